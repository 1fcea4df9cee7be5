package cn.com.zallaro.ytlibrary.galleryfinal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import cn.com.zallaro.ytlibrary.R;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Shows picked or uploaded photos in a grid or strip. A photo with a path is loaded from the web
 * (http paths) or from the file; a photo without a path is the "add photo" cell and shows its
 * icon resource (photo id) instead. The delete mark (iv_choose_item_delete) is a child click and is
 * shown only on real photos of an editable list.
 */
public class ChoosePhotoListAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    private final Activity activity;
    private final boolean deletable;

    public ChoosePhotoListAdapter(Activity activity, List<PhotoInfo> list) {
        this(activity, list, R.layout.item_photo_gallery, true);
    }

    public ChoosePhotoListAdapter(Activity activity, List<PhotoInfo> list, int layoutResId) {
        this(activity, list, layoutResId, true);
    }

    public ChoosePhotoListAdapter(Activity activity, List<PhotoInfo> list, int layoutResId, boolean deletable) {
        super(layoutResId, list);
        this.activity = activity;
        this.deletable = deletable;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {
        ImageView imageView = helper.getView(R.id.iv_choose_item);
        View deleteView = helper.getView(R.id.iv_choose_item_delete);
        String path = item.getPhotoPath();
        if (TextUtils.isEmpty(path)) {
            if (item.getPhotoId() != 0) {
                imageView.setImageResource(item.getPhotoId());
            } else {
                imageView.setImageDrawable(null);
            }
            if (deleteView != null) {
                deleteView.setVisibility(View.GONE);
            }
            return;
        }
        if (path.startsWith("http")) {
            Glide.with(activity).load(path).centerCrop().into(imageView);
        } else {
            Glide.with(activity).load(new File(path)).centerCrop().into(imageView);
        }
        if (deleteView != null) {
            deleteView.setVisibility(deletable ? View.VISIBLE : View.GONE);
            if (deletable) {
                helper.addOnClickListener(R.id.iv_choose_item_delete);
            }
        }
    }
}
