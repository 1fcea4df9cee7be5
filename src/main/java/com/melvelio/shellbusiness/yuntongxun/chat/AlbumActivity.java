/*
 * Shows the device's image albums in a grid and hands the chosen album on to picture selection.
 * TYPE and PRE_COUNT arrive as intent extras and are forwarded unchanged, together with the
 * clicked album's image list, to SelectPictureActivity, after which this screen finishes. The
 * album list comes from the AlbumLoader singleton after it is initialised with this activity.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ImageAlbum;

import java.util.List;

public class AlbumActivity extends BaseBusinessActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gv_image_list_folders)
    GridView gvImageListFolders;

    private String selectType;

    /**
     * Static, so the decoded bitmap stays reachable after this activity finishes; each initView
     * replaces it.
     */
    public static Bitmap defaultThumbnail;
    /**
     * Falls back to 0 when the PRE_COUNT extra is absent.
     */
    private int preCount;

    private ImageBucketAdapter adapter;
    private List<ImageAlbum> albums;
    private AlbumLoader albumManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_image_list);
        // Uses gvImageListFolders, so it has to follow setContentMainView.
        setupItemClick();
    }


    @Override
    public void initView() {
        // Any failure is logged and reported to the user, and the screen is closed.
        try {
            Intent intent = getIntent();
            selectType = intent.getStringExtra("TYPE");
            preCount = intent.getIntExtra("PRE_COUNT", 0);
            tvTitle.setText("相册");
            setToolbar(toolbar);
            albumManager = AlbumLoader.getInstance();
            // init has to run before getAlbums.
            albumManager.init(this);
            albums = albumManager.getAlbums();
            defaultThumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.chat_select_photo_normal);
            // The adapter and the click handler share the same albums list, so a grid position is
            // also an index into it.
            adapter = new ImageBucketAdapter(AlbumActivity.this, albums);
            gvImageListFolders.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("AlbumActivity", "Failed to load albums", e);
            Toast.makeText(this, "相册加载失败", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void setupItemClick() {
        gvImageListFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(AlbumActivity.this, SelectPictureActivity.class);
                intent.putExtra("TYPE", selectType);
                intent.putExtra("PRE_COUNT", preCount);
                // position comes from the grid backed by albums, so it stays within the list as
                // long as the list is not changed after the adapter is set.
                intent.putExtra("LIST", albums.get(position).imageList);
                startActivity(intent);
                // Finishing here means the picker that was started replaces this screen instead of
                // returning to it.
                finish();
            }
        });
    }

}
