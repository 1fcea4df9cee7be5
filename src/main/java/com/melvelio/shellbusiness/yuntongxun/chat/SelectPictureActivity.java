/*
 * Grid screen for picking local pictures to attach in chat, capped so that earlier picks plus new
 * ones stay under three. initView reads the picture list and earlier count from the launching
 * Intent, and tapping a cell opens the preview screen. The check overlay on a cell toggles the
 * picture's checked flag and adds it to or removes it from selectedQueue. The preview screen
 * returns updated selected and deleted queues, which onActivityResult writes back onto pictureList
 * by each model's position. Finish posts the selection through EventBus and closes the picker
 * screens.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;
import com.melvelio.shellbusiness.yuntongxun.chat.widget.ItemImageView;
import com.melvelio.shellbusiness.yuntongxun.data.PictureGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Desc:选择图片界面
 */

public class SelectPictureActivity extends BaseBusinessActivity {
    @BindView(R.id.select_picture_gv_picture_list)
    GridView selectPictureGvPictureList;
    @BindView(R.id.select_picture_llyt_back)
    LinearLayout selectPictureLlytBack;
    @BindView(R.id.select_picture_tv_title)
    TextView selectPictureTvTitle;
    @BindView(R.id.select_picture_tv_cancel)
    TextView selectPictureTvCancel;
    @BindView(R.id.select_picture_llyt_top)
    LinearLayout selectPictureLlytTop;
    @BindView(R.id.select_picture_tv_preview)
    TextView selectPictureTvPreview;
    @BindView(R.id.select_picture_tv_selected_count)
    TextView selectPictureTvSelectedCount;
    @BindView(R.id.select_picture_tv_finish)
    TextView selectPictureTvFinish;
    @BindView(R.id.select_picture_llyt_bottom)
    LinearLayout selectPictureLlytBottom;

    private GridView gridView;
    private PictureAdapter adapter;
    private Animation countAnimation;
    /**
     * Number of pictures chosen before this screen opened, read from PRE_COUNT. It counts toward
     * maxCount.
     */
    private int preCount = 0;
    /**
     * Caps preCount plus the current selection. For example, with preCount 1 two more picks are
     * allowed, and a third tap shows the toast.
     */
    private final int maxCount = 3;

    private ArrayList<PictureModel> pictureList = new ArrayList<PictureModel>();
    /**
     * Keeps selections in tap order. LinkedBlockingQueue is Serializable, so the queue can be put
     * in Intent extras for the preview screen.
     */
    private LinkedBlockingQueue<PictureModel> selectedQueue = new LinkedBlockingQueue<PictureModel>();
    private String type;
    private int itemSize = 0;
    /**
     * These are passed as request codes when launching the preview, but onActivityResult switches
     * on resultCode against these same values. Any other result code, such as RESULT_OK (-1),
     * matches neither case.
     */
    private final int selectResultCode = 1;
    private final int cancelResultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_select_picture);
        ActivityHelper.setStatusBarColor(this,Color.BLACK);
    }

    @Override
    public void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each cell is a square one quarter of the screen width; for example, 1080 px gives 270 px
        // cells.
        itemSize = dm.widthPixels / 4;
        Intent intent = getIntent();
        type = intent.getStringExtra("TYPE");
        // Only the CHAT_ADD_PICTURE type reads PRE_COUNT and LIST. Any other type keeps the empty
        // list, so the grid shows nothing.
        if ("CHAT_ADD_PICTURE".equals(type)) {
            preCount = (int) intent.getIntExtra("PRE_COUNT", 0);
            pictureList = (ArrayList<PictureModel>) intent.getSerializableExtra("LIST");
        }
        countAnimation = AnimationUtils.loadAnimation(this, R.anim.tv_count_anim);
        gridView = (GridView) findViewById(R.id.select_picture_gv_picture_list);
        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
        // A tap opens the preview at the tapped index with the full list and the current queue.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition,
                                    long itemId) {
                Intent intent = new Intent(SelectPictureActivity.this,
                        PicturePriviewActivity.class);
                intent.putExtra("TYPE", type);
                if("CHAT_ADD_PICTURE".equals(type)){
                    intent.putExtra("ACTION", "CHAT_ALL_PICTURE_PREVIEW");
                }
                intent.putExtra("POSITION", (int) itemPosition);
                intent.putExtra("PRE_COUNT", preCount);
                intent.putExtra("QUEUE", selectedQueue);
                intent.putExtra("LIST", pictureList);
                startActivityForResult(intent, selectResultCode);
            }
        });
    }

    /**
     * Opens the album picker and carries the type and earlier count forward so the limit still
     * holds there.
     */
    @OnClick(R.id.select_picture_llyt_back)
    public void onViewClicked() {
        // 切换图片相册
        Intent intent = new Intent();
        intent.setClass(this, AlbumActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("PRE_COUNT", preCount);
        startActivity(intent,true);
    }

    /**
     * One handler serves the cancel, finish and preview buttons and dispatches on the view id.
     */
    @OnClick({R.id.select_picture_tv_cancel, R.id.select_picture_tv_finish,R.id.select_picture_tv_preview})
    public void onViewClicked(View view) {
        ArrayList<PictureModel> list = new ArrayList<>();
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.select_picture_tv_cancel:
                finishAnim();
                break;
            case R.id.select_picture_tv_finish:
                // Finish does nothing unless the type is CHAT_ADD_PICTURE. It copies the queue in
                // tap order, posts it as a PictureGroup, and closes both the preview and picker
                // activities through ActivityStack.
                if ("CHAT_ADD_PICTURE".equals(type)) {
                    Iterator<PictureModel> iterator = selectedQueue.iterator();
                    while (iterator.hasNext()) {
                        list.add(iterator.next());
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PictureGroup("IJ_CHAT_ADD_PICTURE",list));
                    ActivityStack.getInstance().finishActivity(PicturePriviewActivity.class);
                    ActivityStack.getInstance().finishActivity(SelectPictureActivity.class);
                    finishAnim();
                }
                break;
            case R.id.select_picture_tv_preview:

                // Previews only the selected pictures, starting at the first one picked.
                Iterator<PictureModel> iterator1 = selectedQueue.iterator();
                while (iterator1.hasNext()) {
                    list.add(iterator1.next());
                }
                intent.putExtra("TYPE", type);
                if("CHAT_ADD_PICTURE".equals(type)){
                    intent.putExtra("ACTION", "CHAT_SELECTED_PICTURE_PREVIEW");
                }
                intent.putExtra("POSITION", (int) 0);
                intent.putExtra("PRE_COUNT", preCount);
                intent.putExtra("LIST", list);
                intent.putExtra("QUEUE", selectedQueue);
                intent.setClass(this, PicturePriviewActivity.class);
                startActivityForResult(intent, cancelResultCode);
                break;
        }
    }

    static class ViewHolder {
        ImageView image;
        ItemImageView checkBox;
    }

    private class PictureAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(SelectPictureActivity.this);

        @Override
        public int getCount() {
            // The null check covers a LIST extra that is absent, because getSerializableExtra then
            // returns null.
            return pictureList != null ? pictureList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return pictureList != null ? pictureList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PictureModel box = pictureList.get(position);
            ViewHolder holder;
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_select_picture_list, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.select_picture_item_iv_picture);

                // The cell size is set only when a new view is inflated. Recycled views keep the
                // size they already have.
                ViewGroup.LayoutParams params = holder.image.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;
                holder.image.setLayoutParams(params);
                holder.checkBox = (ItemImageView) convertView.findViewById(R.id.select_picture_item_iv_picture_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The checkbox background is set on every bind because a recycled view still shows the
            // state of the picture it held before.
            if (box.isChecked()) {
                holder.checkBox.setBackgroundResource(R.drawable.picture_preview_check_pressed);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.picture_preview_check_normal);
            }
            // The click handler reads the position back from this view to find which picture to
            // toggle.
            holder.checkBox.setmPosition(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        ItemImageView checkBox = (ItemImageView) v;
                        Integer position = checkBox.getmPosition();
                        PictureModel box = pictureList.get(position);
                        if (box.isChecked()) {
                            checkBox.setBackgroundResource(R.drawable.picture_preview_check_normal);
                            box.setChecked(false);
                            selectedQueue.remove(box);
                            selectPictureTvSelectedCount.setText(String.valueOf(selectedQueue.size()));
                        } else {
                            // The limit is checked before adding. For example, preCount 2 with one
                            // picture already selected gives 2 + 1 >= 3, so the pick is refused.
                            if (preCount
                                    + selectedQueue.size() >= maxCount) {
                                Toast.makeText(SelectPictureActivity.this, "最多只能选3张照片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            checkBox.setBackgroundResource(R.drawable.picture_preview_check_pressed);
                            box.setChecked(true);
                            selectedQueue.add(box);
                            selectPictureTvSelectedCount.setText(String.valueOf(selectedQueue.size()));
                        }
                    } catch (Exception e) {

                    }
                }
            });
            String path = pictureList.get(position).getPath();
            // Loads the picture's file path into the cell's ImageView through ImageHelper.
            ImageHelper.loadLocalImage(context,holder.image, pictureList.get(position).getPath());
            return convertView;
        }

    }

    /**
     * Both cases do the same work. selectedQueue becomes QUEUE_SELECT, then every model in
     * QUEUE_SELECT and QUEUE_DELETE copies its checked flag onto the pictureList entry at that
     * model's position, so the grid's own objects match the returned queues.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            LinkedBlockingQueue<PictureModel> queue_select;
            switch (resultCode) {
                case selectResultCode:
                    queue_select = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_SELECT");
                    selectedQueue = queue_select;
                    LinkedBlockingQueue<PictureModel> queue_delete = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_DELETE");
                    Iterator<PictureModel> iterator = queue_select.iterator();
                    PictureModel model = null;
                    while (iterator.hasNext()) {
                        model = iterator.next();
                        if (model.isChecked()) {
                            pictureList.get(model.getPosition()).setChecked(true);
                        } else {
                            pictureList.get(model.getPosition()).setChecked(false);
                        }
                    }
                    iterator = queue_delete.iterator();
                    while (iterator.hasNext()) {
                        model = iterator.next();
                        if (model.isChecked()) {
                            pictureList.get(model.getPosition()).setChecked(true);
                        } else {
                            pictureList.get(model.getPosition()).setChecked(false);
                        }
                    }
                    // The label shows the size of the newly adopted queue, and the grid is redrawn
                    // so the checkbox backgrounds follow the updated flags.
                    selectPictureTvSelectedCount.setText(selectedQueue.size() + "");
                    adapter.notifyDataSetChanged();
                    break;
                case cancelResultCode:
                    queue_select = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_SELECT");
                    selectedQueue = queue_select;
                    LinkedBlockingQueue<PictureModel> queue = (LinkedBlockingQueue<PictureModel>) data.getSerializableExtra("QUEUE_DELETE");
                    Iterator<PictureModel> iterator_select = queue_select.iterator();
                    PictureModel model_select = null;
                    while (iterator_select.hasNext()) {
                        model_select = iterator_select.next();
                        if (model_select.isChecked()) {
                            pictureList.get(model_select.getPosition()).setChecked(true);
                        } else {
                            pictureList.get(model_select.getPosition()).setChecked(false);
                        }
                    }
                    iterator = queue.iterator();
                    PictureModel model2 = null;
                    while (iterator.hasNext()) {
                        model2 = iterator.next();
                        if (model2.isChecked()) {
                            pictureList.get(model2.getPosition()).setChecked(true);
                        } else {
                            pictureList.get(model2.getPosition()).setChecked(false);
                        }
                    }
                    selectPictureTvSelectedCount.setText(selectedQueue.size() + "");
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

}
