/*
 * Lists the steps of an online task, each with a numbered title, a description and a horizontal
 * strip of screenshot thumbnails. On every bind the step's screenshot string is split into
 * PhotoInfo entries and stored in photosPerStep under the row's position, and a fresh
 * ChoosePhotoListAdapter is built over that list. Tapping a thumbnail opens a full preview through
 * Navigator. A child click removes that photo from the step's list, but only until the row is
 * bound again and rebuilt from the bean.
 */
package cn.com.zallaro.shellbusiness.modular.job.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import cn.com.zallaro.shellbusiness.bean.online.OnlineStepBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.ytlibrary.galleryfinal.ChoosePhotoListAdapter;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.List;

public class OnlineDetailStepListAdapter extends BaseQuickAdapter<OnlineStepBean, BaseViewHolder> {

    private Activity activity;

    /**
     * Chinese numerals used in the step titles, keyed by adapter position 0 to 4.
     */
    SparseArray<String> stepNumbers = new SparseArray<>();

    /**
     * Per-row photo lists indexed by layout position; putPhotos grows this list as rows are bound
     * and replaces a row's entry on each bind.
     */
    private List<List<PhotoInfo>> photosPerStep = new ArrayList<>();

    private SparseArray<String> stepTitles = new SparseArray<>();

    public OnlineDetailStepListAdapter(Activity activity, @Nullable List<OnlineStepBean> data) {
        super(R.layout.item_online_detail_step, data);

        this.activity = activity;

        stepNumbers.put(0, "一");
        stepNumbers.put(1, "二");
        stepNumbers.put(2, "三");
        stepNumbers.put(3, "四");
        stepNumbers.put(4, "五");

    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineStepBean item) {
        convertStep(helper, item);
    }

    protected void convertStep(BaseViewHolder holder, OnlineStepBean stepBean) {
        final int position = holder.getLayoutPosition();

        // The connector line under the last step is hidden, and the others are set visible again
        // because holders are recycled.
        if (position == getData().size() - 1) {
            holder.getView(R.id.item_line_view).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_line_view).setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isBlank(stepBean.getScreenshot())) {//有截图
            final List<PhotoInfo> photos = new ArrayList<>();

            // Several screenshots share one string separated by '|', so "a.png|b.png" becomes two
            // PhotoInfo entries, each with imageBaseUrl prefixed; the pipe is escaped because
            // split takes a regex.
            if (stepBean.getScreenshot().contains("|")) {//多张
                for (String path : stepBean.getScreenshot().split("\\|")) {
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(ImageHelper.imageBaseUrl + path);
                    photos.add(info);
                }
            } else {//单张
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(ImageHelper.imageBaseUrl + stepBean.getScreenshot());
                photos.add(info);
            }

            putPhotos(position, photos);
        } else {//没有截图

            // A row without screenshots still gets an empty list, so photosPerStep.get(position)
            // below always finds an entry.
            putPhotos(position, new ArrayList<PhotoInfo>());

        }


        // The title wraps this row's numeral, so row 1 reads 第二步.
        holder.setText(R.id.tv_item_step_title, String.format("第%s步", stepNumbers.get(holder.getAdapterPosition())));

        holder.setText(R.id.tv_step_task_desc, stepBean.getDescription());

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.step_sample_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
        final ChoosePhotoListAdapter photoAdapter = new ChoosePhotoListAdapter(activity, photosPerStep.get(position), R.layout.item_photo_gallery, false);
        recyclerView.setAdapter(photoAdapter);

        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int photoIndex) {
                // position is the row index captured from the bind, and photoIndex is the tapped
                // child; the photo leaves that row's list and the strip is redrawn.
                photosPerStep.get(position).remove(photoIndex);
                photoAdapter.notifyDataSetChanged();
            }

        });
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Inside this listener, position is the tapped thumbnail's index and shadows the
                // row position captured above.
                Navigator.openPicturePreview(activity, ((PhotoInfo) photoAdapter.getData().get(position)).getPhotoPath());
            }

        });
    }

    /**
     * Pads photosPerStep with empty lists up to position so that set stays in range; binding row 3
     * first on an empty list adds four lists and then replaces index 3.
     */
    private void putPhotos(int position, List<PhotoInfo> photos) {
        while (photosPerStep.size() <= position) {
            photosPerStep.add(new ArrayList<PhotoInfo>());
        }
        photosPerStep.set(position, photos);
    }
}
