/*
 * Runs an editor for a task's steps, each a card with a description box and a strip of
 * screenshots. The lists steps, photosPerStep and screenshotUrlsPerStep are kept parallel by card
 * position, and descriptionViews caches each bound card's EditText under the same position.
 * Adding, deleting and photo picks must change all of them at the same index. loadTask fills them
 * from a saved task. PhotoPickCallback compresses with Luban, uploads the picked photos and writes
 * the resulting relative URLs into the step's screenshot string, joined by "|".
 * collectDescriptions copies the typed text back into the beans.
 */
package cn.com.zallaro.shellbusiness.modular.job.fragment;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.FileUploadRequest;
import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.job.OnLineTaskBean;
import cn.com.zallaro.shellbusiness.bean.online.OnlineStepBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.com.zallaro.ytlibrary.galleryfinal.ChoosePhotoListAdapter;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.input.LengthLimitWatcher;
import com.melvelio.shellbusiness.input.TextResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 步骤界面
 */
public class OnlineStepTwoFragment extends BaseViewFragment {


    /**
     * Assigned by OnlineStepTwoFragment_ViewBinding from step_recycler_view; it holds one card per
     * entry of steps.
     */
    @BindView(R.id.step_recycler_view)
    RecyclerView stepRecyclerView;

    private StepCardAdapter stepAdapter;

    /**
     * Backing list of stepAdapter; its index is the card position that the parallel lists below
     * also use.
     */
    private List<OnlineStepBean> steps = new ArrayList<>();

    /**
     * Title text for positions 0 to 4; a sixth card would find no entry, so this ties in with the
     * five-step limit in initView.
     */
    private SparseArray<String> stepNumbers = new SparseArray<>();

    /**
     * Filled as each card is bound, keyed by position; it is cleared on delete because positions
     * shift and old keys would point at the wrong cards.
     */
    private SparseArray<EditText> descriptionViews = new SparseArray<>();

    private final int requestCode = 1001;

    /**
     * One photo list per step; each card's ChoosePhotoListAdapter is handed the inner list itself,
     * so changing it in place changes that card's strip.
     */
    private List<List<PhotoInfo>> photosPerStep = new ArrayList<>();

    /**
     * Relative URLs of each step's uploaded screenshots; it can be shorter than steps, so readers
     * check its size before get and writers pad it first.
     */
    private List<List<String>> screenshotUrlsPerStep = new ArrayList<>();

    /**
     * Set when a card is deleted, so an upload result arriving afterwards is dropped rather than
     * filed under a shifted position; a new successful pick clears it.
     */
    private boolean uploadsCancelled = false;

    /**
     * Seeds the step titles and one empty photo list; initView then adds the matching first step,
     * so both lists start with one entry.
     */
    public OnlineStepTwoFragment() {
        stepNumbers.put(0, "一");
        stepNumbers.put(1, "二");
        stepNumbers.put(2, "三");
        stepNumbers.put(3, "四");
        stepNumbers.put(4, "五");

        photosPerStep.add(new ArrayList<>());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_two_online;
    }

    @Override
    protected void initView(View view) {
        // The first card's bean; it pairs with the photo list added in the constructor.
        steps.add(new OnlineStepBean());

        // 设置步骤列表
        stepRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stepRecyclerView.setHasFixedSize(true);
        // Leaves a 10dp gap below every card.
        stepRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ViewUtils.dpToPx(getActivity(), 10.0F);
            }
        });
        stepAdapter = new StepCardAdapter(steps);

        // 在设置 Adapter 之前关闭条目动画
        stepRecyclerView.setItemAnimator(null);
        stepRecyclerView.setAdapter(stepAdapter);
        // One listener serves the three child ids that convertStep registers on every card.
        stepAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.btn_add_step:
                    // Five matches the number of titles in stepNumbers.
                    if (steps.size() == 5) {
                        toast("最多只能添加5个步骤");
                        return;
                    }

                    // The add button is shown only on the last card, so position is always the
                    // last index here and its EditText is cached.
                    String description = descriptionViews.get(position).getText().toString().trim();

                    if (StringUtils.isBlank(description)) {
                        toast("请输入步骤描述");
                        return;
                    }
                    // The text is stored before rebinding, because convertStep resets each
                    // EditText from its bean.
                    steps.get(position).setDescription(description);
                    // Because position is the last index, appending here lands at position + 1,
                    // which keeps it aligned with the insert into steps.
                    photosPerStep.add(new ArrayList<>());
                    steps.add(position + 1, new OnlineStepBean());
                    stepAdapter.notifyItemInserted(position + 1);
                    // Rebinds the former last card so that it hides its add button and shows its
                    // delete button now that there are two or more cards.
                    stepAdapter.notifyItemChanged(position);
                    stepRecyclerView.scrollToPosition(position + 1);
                    break;
                case R.id.iv_delete_card:
                    //取消上传操作（防止删除后截图分类错误）
                    uploadsCancelled = true;
                    // Saves every card's typed text into its bean before the positions shift, so
                    // the text survives the rebind from setNewData.
                    collectDescriptions();

                    //截图集合里有本步骤的数据时才移除
                    if (screenshotUrlsPerStep.size() > 0 && screenshotUrlsPerStep.size() >= position + 1) {
                        //移除本步骤上传的截图
                        screenshotUrlsPerStep.remove(position);
                    }

                    // Removing at the same index from both lists keeps the photos aligned with
                    // their steps.
                    photosPerStep.remove(position);
                    steps.remove(position);
                    descriptionViews.clear();
                    // Rebinds every card, which renumbers the titles and fills descriptionViews
                    // again under the new positions.
                    stepAdapter.setNewData(steps);
                    break;
                case R.id.iv_step_card_add_photo:
                    // Saves the text first, because the pick result calls notifyItemChanged and
                    // the card's text is then reloaded from the bean.
                    steps.get(position).setDescription(descriptionViews.get(position).getText().toString().trim());
                    // The callback is given the position and the card's add-photo view, which may
                    // be null; the callback checks for null before using it.
                    GalleryFinal.a(requestCode,
                            new FunctionConfig.Builder().a(3).a(photosPerStep.get(position)).e(false).d(false).a(false)
                                    .b(false).f(false).c(false).a(),
                            new PhotoPickCallback(position, (ImageView) stepAdapter.getViewByPosition(stepRecyclerView, position, R.id.iv_step_card_add_photo)));
                    break;
            }
        });
    }


    /**
     * 收集所有的步骤描述信息
     */
    public List<OnlineStepBean> collectDescriptions() {
        for (int i = 0; i < descriptionViews.size(); i++) {
            EditText editText = descriptionViews.get(i);
            if (editText != null) {
                steps.get(i).setDescription(editText.getText().toString().trim());
            }
        }
        return steps;
    }

    /**
     * Does nothing for a null or empty step list; otherwise it replaces steps and photosPerStep
     * and appends one URL list per step to screenshotUrlsPerStep.
     */
    public void loadTask(OnLineTaskBean task) {
        if (task.getSteps() != null && task.getSteps().size() > 0) {
            steps.clear();
            photosPerStep.clear();
            List<String> urls;
            steps.addAll(task.getSteps());
            for (OnlineStepBean step : task.getSteps()) {
                urls = new ArrayList<>();
                List<PhotoInfo> photos = new ArrayList<>();
                if (!StringUtils.isBlank(step.getScreenshot())) {
                    if (step.getScreenshot().contains("|")) {
                        // split takes a regex, so the pipe is escaped; for example "a|b" gives the
                        // URLs [a, b] and two photos whose paths are imageBaseUrl followed by a
                        // and by b.
                        String[] sss = step.getScreenshot().split("\\|");
                        for (String ss : sss) {
                            //同时添加到截图链接集合里面
                            urls.add(ss);
                            if (ss != null) {
                                PhotoInfo photo = new PhotoInfo();
                                photo.setPhotoPath(ImageHelper.imageBaseUrl + ss);
                                photos.add(photo);
                            }
                        }
                    } else {
                        //同时添加到截图链接集合里面
                        urls.add(step.getScreenshot());
                        PhotoInfo photo = new PhotoInfo();
                        photo.setPhotoPath(ImageHelper.imageBaseUrl + step.getScreenshot());
                        photos.add(photo);
                    }
                }
                // Added even when it is empty, so that each step has a photo list at its own
                // index.
                photosPerStep.add(photos);
                //把每个步骤的截图链接临时保存
                screenshotUrlsPerStep.add(urls);
            }

            stepAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds each card from its bean and from the fragment's lists at the holder's adapter
     * position.
     */
    private class StepCardAdapter extends BaseQuickAdapter<OnlineStepBean, BaseViewHolder> {

        StepCardAdapter(@Nullable List<OnlineStepBean> data) {
            super(R.layout.item_online_step_card, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, OnlineStepBean item) {
            convertStep(holder, item);
        }


        protected void convertStep(BaseViewHolder helper, OnlineStepBean item) {
            // The index used to read photosPerStep and to key descriptionViews for this card.
            int position = helper.getAdapterPosition();

            ImageView cameraImageView = helper.getView(R.id.iv_step_card_add_photo);
            // The camera button is hidden once the step holds three photos.
            if (photosPerStep.get(position).size() == 3) {
                cameraImageView.setVisibility(View.GONE);
            } else {
                cameraImageView.setVisibility(View.VISIBLE);
            }
            LogUtils.errorMessage(position + " >>>>>>>>>>>>> " + item.toString() + " <<<<<<<<<<< ");
            // When the bean holds several "|"-joined URLs and the step has no photos yet, the
            // photos are rebuilt from them; a single URL without "|" is not rebuilt here.
            if (!StringUtils.isBlank(item.getScreenshot())) {
                if (item.getScreenshot().contains("|")) {
                    String[] ss = item.getScreenshot().split("\\|");
                    if (photosPerStep.get(position).size() == 0) {
                        for (String s : ss) {
                            PhotoInfo photo = new PhotoInfo();
                            photo.setPhotoPath(ImageHelper.imageBaseUrl + s);
                            photosPerStep.get(position).add(photo);
                        }
                    } else {
                        // Hides the button once the stored or held photos reach three.
                        if (ss.length == 3 || photosPerStep.get(position).size() >= 3) {
                            cameraImageView.setVisibility(View.GONE);
                        } else {
                            cameraImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Deleting is offered only while more than one card exists, so the list never becomes
            // empty.
            if (getItemCount() > 1) {
                helper.getView(R.id.iv_delete_card).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_delete_card).setVisibility(View.GONE);
            }

            // Only the last card can add a step, which is what the add handler in initView relies
            // on.
            if (position == steps.size() - 1) {
                helper.getView(R.id.btn_add_step).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btn_add_step).setVisibility(View.GONE);
            }

            // For example, position 2 gets the third entry of stepNumbers.
            helper.setText(R.id.tv_step_title, String.format("步骤%s", stepNumbers.get(helper.getAdapterPosition())));

            helper.addOnClickListener(R.id.btn_add_step);
            helper.addOnClickListener(R.id.iv_delete_card);
            helper.addOnClickListener(R.id.iv_step_card_add_photo);

            EditText editText = helper.getView(R.id.et_step_description);
            // Caches the view for the add, delete and collect paths; text is restored from the
            // bean on every bind.
            descriptionViews.put(position, editText);
            editText.setText(item.getDescription());
            // A new watcher is attached on each bind, with a limit of 100 and the count TextView;
            // its result listener does nothing.
            editText.addTextChangedListener(new LengthLimitWatcher(100,
                    (TextView) helper.getView(R.id.tv_count_size),
                    new TextResultListener() {
                        @Override
                        public void onTextResult(String text) {

                        }
                    }));

            RecyclerView imageRecyclerView =
                    helper.getView(R.id.step_image_recycler_view);

            // Horizontal strip of this step's photos.
            imageRecyclerView
                    .setLayoutManager(new LinearLayoutManager(
                            getActivity(),
                            LinearLayoutManager.HORIZONTAL, false));
            // Shares the step's list, so notifyDataSetChanged after a removal shows the new
            // contents.
            ChoosePhotoListAdapter imageAdapter = new ChoosePhotoListAdapter(getActivity(), photosPerStep.get(position), R.layout.item_photo_gallery);

            imageRecyclerView.setAdapter(imageAdapter);

            // Removes the photo and, from the URL list, the URL its path holds without the image
            // base URL, then rejoins the rest. For example, [a, b, c] with b removed becomes
            // "a|c", and an empty list becomes "".
            imageAdapter.setOnItemChildClickListener((adapter, view, imgPosition) -> {
                List<PhotoInfo> photos = photosPerStep.get(position);
                // When the step has no URL list yet, the removal acts on a throwaway empty list
                // and only the photo is removed.
                List<String> urls = position < screenshotUrlsPerStep.size() ? screenshotUrlsPerStep.get(position) : new ArrayList<>();
                urls.remove(photos.remove(imgPosition).getPhotoPath().replace(ImageHelper.imageBaseUrl, ""));

                StringBuilder newPicUrls = new StringBuilder();
                if (urls.size() > 0) {
                    for (String p : urls) {
                        newPicUrls.append(p);
                        newPicUrls.append("|");
                    }
                    steps.get(position).setScreenshot(newPicUrls.substring(0, newPicUrls.length() - 1));
                } else {
                    steps.get(position).setScreenshot("");
                }

                // Shows the add button again after a removal.
                helper.getView(R.id.iv_step_card_add_photo).setVisibility(View.VISIBLE);
                imageAdapter.notifyDataSetChanged();
            });

            imageAdapter.setOnItemClickListener((adapter, view, imgPosition) -> {
                // Tapping a photo opens a preview of its path, which is either local or
                // imageBaseUrl plus a URL.
                Navigator.openPicturePreview(getActivity(), ((PhotoInfo) imageAdapter.getData().get(imgPosition)).getPhotoPath());
            });
        }
    }

    /**
     * One instance per picker opening, bound to one step position; it collects that pick's URLs
     * and saves them when all are done.
     */
    private class PhotoPickCallback implements GalleryFinal.OnHanlderResultCallback {
        private int position;
        private ImageView addPhotoButton;
        /**
         * Each entry is followed by "|"; the last pipe is cut off when the string is saved into
         * the bean.
         */
        private StringBuilder uploadedUrls = new StringBuilder();
        private List<PhotoInfo> photos = new ArrayList<>();

        PhotoPickCallback(int position, ImageView mAddPhotoButton) {
            this.position = position;
            this.addPhotoButton = mAddPhotoButton;
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> list) {
            // A null result is ignored and the step keeps its current photos.
            if (list != null) {
                //开启上传
                uploadsCancelled = false;
                photos.clear();
                photos.addAll(list);
                List<String> urls = new ArrayList<>();

                // Replaces the step's photo list with the pick, so the rebind shows the new photos
                // before the uploads finish.
                photosPerStep.set(position, photos);
                stepAdapter.notifyItemChanged(position);
                // Closed by dismiss when every photo is uploaded, when an upload is rejected or
                // when an error occurs.
                showLoading(false);

                for (PhotoInfo photo : list) // 遍历压缩上传
                {
                    // A photo picked before already holds its uploaded path; it is kept, not
                    // compressed and uploaded again.
                    if (photo.getPhotoPath().startsWith(ImageHelper.imageBaseUrl)) {
                        // Strips the base so that only the relative URL is stored, matching the
                        // form that loadTask splits out.
                        urls.add(photo.getPhotoPath().replace(ImageHelper.imageBaseUrl, ""));
                        uploadedUrls.append(urls.get(urls.size() - 1)).append("|");
                        continue;
                    }
                    Luban.with(getActivity())
                            .load(photo.getPhotoPath())
                            .putGear(4)      //设置压缩级别
                            .ignoreBy(50)                       //低于50K的图片就不压缩了
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 上传
                                    FileUploadRequest.getInstance().uploadFile(file, 4)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .unsubscribeOn(Schedulers.io())
                                            .subscribe(new Consumer() {
                                                @Override
                                                public void accept(Object o) throws Exception {
                                                    handleUpload((ApiBean<JsonObject>) o);
                                                }

                                                /**
                                                 * 接收返回结果
                                                 * @param resultBean
                                                 * @throws Exception
                                                 */
                                                private void handleUpload(ApiBean<JsonObject> resultBean) throws Exception {
                                                    // Code 0 counts as success; any other code only
                                                    // closes the loading view and records nothing.
                                                    if (resultBean.getCode() == 0) {
                                                        //在异步里面做个中断判断
                                                        if (uploadsCancelled) {
                                                            return;
                                                        }
                                                        // The relative URL is read from the "uri" member of
                                                        // the response data.
                                                        String url = resultBean.getData().get("uri").getAsString();
                                                        uploadedUrls.append(url).append("|");

                                                        //把每张截图上传的结果,按不同的步骤分开保存
                                                        urls.add(url);
                                                        // The photo then holds its own URL, as loadTask's do.
                                                        photo.setPhotoPath(ImageHelper.imageBaseUrl + url);
                                                        // List.set needs an existing index, so the list is
                                                        // padded with empty lists up to position.
                                                        while (screenshotUrlsPerStep.size() <= position) {
                                                            screenshotUrlsPerStep.add(new ArrayList<String>());
                                                        }
                                                        screenshotUrlsPerStep.set(position, urls);

                                                        // Results can arrive in any order, so the joined
                                                        // string follows arrival order; for example, with
                                                        // three photos the third result saves "u1|u2|u3".
                                                        if (urls.size() == photos.size()) {
                                                            steps.get(position).setScreenshot(uploadedUrls.toString().substring(0, uploadedUrls.length() - 1));
                                                            dismiss();
                                                        }

                                                        //根据图片列表的长度，来判断是否展示添加图片的按钮
                                                        if (addPhotoButton != null) {
                                                            if (urls.size() == 3) {
                                                                addPhotoButton.setVisibility(View.GONE);
                                                            } else {
                                                                addPhotoButton.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    } else {
                                                        dismiss();
                                                    }
                                                }
                                            }, new Consumer() {
                                                @Override
                                                public void accept(Object o) throws Exception {
                                                    handleUploadError((Throwable) o);
                                                }

                                                /**
                                                 * 上传出错
                                                 * @param throwable
                                                 * @throws Exception
                                                 */
                                                private void handleUploadError(Throwable throwable) throws Exception {
                                                    // Closes the loading view and keeps the URLs
                                                    // uploaded so far; for example "a|" is saved as "a",
                                                    // and with none uploaded the bean is left unchanged.
                                                    dismiss();
                                                    if (uploadedUrls.length() == 0) return;
                                                    steps.get(position).setScreenshot(uploadedUrls.toString().substring(0, uploadedUrls.length() - 1));

                                                    stepAdapter.notifyItemChanged(position);
                                                }
                                            });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Compression failures follow the same path as upload errors:
                                    // the URLs uploaded so far are saved, or the bean is left
                                    // unchanged if there are none.
                                    dismiss();
                                    if (uploadedUrls.length() == 0) return;
                                    steps.get(position).setScreenshot(uploadedUrls.toString().substring(0, uploadedUrls.length() - 1));

                                    stepAdapter.notifyItemChanged(position);
                                }
                            }).launch();    //启动压缩
                }
                // When every photo was picked before, nothing is uploaded and the step is saved here.
                if (!urls.isEmpty() && urls.size() == photos.size()) {
                    while (screenshotUrlsPerStep.size() <= position) {
                        screenshotUrlsPerStep.add(new ArrayList<String>());
                    }
                    screenshotUrlsPerStep.set(position, urls);
                    // For example, old photos a and b give "a|b|", which is saved as "a|b".
                    steps.get(position).setScreenshot(uploadedUrls.toString().substring(0, uploadedUrls.length() - 1));
                    dismiss();
                }
            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {

        }
    }
}
