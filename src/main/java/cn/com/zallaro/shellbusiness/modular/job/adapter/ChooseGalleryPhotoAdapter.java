/*
 * Adapts gallery PhotoInfo items for BaseQuickAdapter by sending each bind to convertPhoto, whose
 * body is empty, so any real view binding comes from a subclass overriding it through the
 * protected constructor.
 */
package cn.com.zallaro.shellbusiness.modular.job.adapter;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseGalleryPhotoAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    protected ChooseGalleryPhotoAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {
        convertPhoto(helper, item);
    }

    protected void convertPhoto(BaseViewHolder holder, PhotoInfo photoInfo) {
    }

}
