/*
 * Shows a text field and a grid of evidence photos for a task step, and hands the caller the text
 * and a "|"-joined list of uploaded image paths. showTask fills both once from the task's saved
 * values; it shows relative paths as full URLs and keeps the relative form in uploadedUrls. Photos
 * picked in the gallery replace the grid: remote ones count as uploaded at once, and local ones
 * are compressed with Luban and uploaded. Each upload success adds the returned uri to
 * uploadedUrls and each failure raises failCount, until their sum equals the selection size and
 * dismiss is called. photoItems may hold addPhotoItem, a path-less cell that opens the gallery.
 */
package cn.com.zallaro.shellbusiness.modular.job.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.FileUploadRequest;
import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.job.OnLineTaskBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.ytlibrary.util.TextViewUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.galleryfinal.ChoosePhotoListAdapter;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.JsonObject;
import com.melvelio.shellbusiness.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 通用的第三步，上传有关凭证
 */
public class OnlineStepThreeFragment extends BaseViewFragment {
    /**
     * Created in initView; showTask and the gallery callback call it, so initView must have run
     * before either.
     */
    ChoosePhotoListAdapter photoAdapter;

    /**
     * Lays the photos out in a three-column grid and wires two handlers: a child click that
     * deletes a photo and an item click that opens the gallery or a preview.
     */
    @Override
    protected void initView(View view) {
        addPhotoItem.setPhotoId(R.mipmap.ic_step_add_photo);
        simpleImageRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        photoAdapter = new ChoosePhotoListAdapter(getActivity(), photoItems, R.layout.item_photo_gallery);
        simpleImageRecyclerView.setAdapter(photoAdapter);
        // Deleting a cell removes its photo and, from uploadedUrls (which fills in the order
        // uploads finish), the URL its path holds without the base URL. After a deletion there is
        // room again, so the add cell can reappear.
        photoAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            // List.remove(Object) drops only the first equal entry and does nothing when none
            // matches. For example, a shown path of the base URL plus "a/b.jpg" removes "a/b.jpg".
            uploadedUrls.remove(photoItems.remove(position).getPhotoPath().replace(ImageHelper.imageBaseUrl, ""));
            // The placeholder is re-added only when absent, so repeated deletions never add a
            // second add cell.
            if (!photoAdapter.getData().contains(addPhotoItem)) {
                photoAdapter.addData(addPhotoItem);
            }

            photoAdapter.notifyDataSetChanged();
            // Rebuilds joinedUrls from the remaining items, each path followed by "|"; the
            // placeholder has a blank path and is skipped. When no items remain the loop does not
            // run.
            if (photoItems.size() > 0) {
                joinedUrls.setLength(0);
                for (PhotoInfo photoInfo : photoItems) {
                    LogUtils.debugMessage(photoInfo.getPhotoPath() + " ;" + photoInfo.getPhotoId());
                    if (!StringUtils.isBlank(photoInfo.getPhotoPath())) {
                        // A remote path loses its base URL, so the base plus "x.png" is appended
                        // as "x.png|"; a local path is appended whole.
                        if (photoInfo.getPhotoPath().contains("http")) {
                            joinedUrls.append(photoInfo.getPhotoPath().replace(ImageHelper.imageBaseUrl, ""));
                        } else {
                            joinedUrls.append(photoInfo.getPhotoPath());
                        }
                        joinedUrls.append("|");
                    }
                }
            }
        });
        photoAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // With an empty list there is no cell to act on.
            if (photoItems.size() == 0) {
                return;
            }
            // an item without a path is the "add photo" placeholder
            if (StringUtils.isBlank(photoItems.get(position).getPhotoPath())) {
                openGallery();
            } else {
                Navigator.openPicturePreview(getActivity(), photoItems.get(position).getPhotoPath());
            }
        });
    }

    @BindView(R.id.et_task_need_info)
    EditText etTaskNeedInfo;
    @BindView(R.id.simple_image_recycler_view)
    RecyclerView simpleImageRecyclerView;
    @BindView(R.id.iv_step_simple_add_photo)
    ImageView ivStepSimpleAddPhoto;
    /**
     * Relative image paths in the order they became available; getScreenshotUrls builds its result
     * from this list.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Rows shown in the grid; the last one may be addPhotoItem.
     */
    private List<PhotoInfo> photoItems = new ArrayList<>();
    /**
     * The latest gallery result; its size is the count of outcomes needed before dismiss is
     * called.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();
    /**
     * Scratch buffer shared by several methods, each of which clears it with setLength(0) before
     * use.
     */
    private StringBuilder joinedUrls = new StringBuilder();
    /**
     * Set on the first showTask call so that later calls leave the user's edits alone.
     */
    private boolean dataLoaded = false;
    /**
     * A single shared placeholder whose path stays blank, which is how both click paths recognise
     * the add cell.
     */
    private PhotoInfo addPhotoItem = new PhotoInfo();

    public String getTaskNeedInfo() {
        return etTaskNeedInfo.getText().toString().trim();
    }

    public String getScreenshotUrls() {
        // Example: ["a.jpg", "b.jpg"] becomes "a.jpg|b.jpg|", and the trailing bar is then cut to
        // give "a.jpg|b.jpg". An empty list gives "".
        joinedUrls.setLength(0);
        for (String photoUrl : uploadedUrls) {
            joinedUrls.append(photoUrl).append("|");
        }
        if (joinedUrls.length() > 0 && joinedUrls.toString().contains("|") && joinedUrls.toString().endsWith("|")) {
            return joinedUrls.substring(0, joinedUrls.length() - 1);
        }
        return joinedUrls.toString().trim();
    }

    @OnClick(R.id.iv_step_simple_add_photo)
    public void onViewClicked() {
        openGallery();
    }

    private void openGallery() {
        // The placeholder must not be handed to the gallery with the current selection. With no
        // items there is nothing to remove.
        if (photoItems.size() > 0) {
            photoItems.remove(addPhotoItem);
        }
        final FunctionConfig functionConfig = new FunctionConfig.Builder()
                .a(5)
                .a(photoItems)
                .e(false)
                .d(false)
                .a(false)
                .d(false)
                .b(false)
                .f(false)
                .c(false)
                .a();
        GalleryFinal.a(1001, functionConfig, galleryCallback);

    }

    public void showTask(OnLineTaskBean task) {
        // the task data is only filled in once
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        joinedUrls.setLength(0);
        // joinedUrls starts as the raw saved string, before any splitting.
        joinedUrls.append(task.getSubmitScreenshotRequired());
        uploadedUrls.clear();
        photoItems.clear();
        TextViewUtils.setEditTextValue(etTaskNeedInfo, task.getSubmitArchivalRequired());
        // A blank saved value leaves the grid empty and the standalone add icon visible.
        if (!StringUtils.isBlank(task.getSubmitScreenshotRequired())) {
            LogUtils.debugMessage("stepThree ======= >>>> " + task.getSubmitScreenshotRequired());
            if (task.getSubmitScreenshotRequired().contains("|")) {
                for (String photo : task.getSubmitScreenshotRequired().split("\\|")) {
                    if (!TextUtils.isEmpty(photo)) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        if (photo.contains("http")) {
                            photoInfo.setPhotoPath(photo);
                            uploadedUrls.add(photo.replace(ImageHelper.imageBaseUrl, ""));
                        } else {
                            photoInfo.setPhotoPath(ImageHelper.imageBaseUrl + photo);
                            uploadedUrls.add(photo);
                        }
                        photoItems.add(photoInfo);
                    }
                }
            } else {
                // A value without a bar is one photo, handled by the same remote/relative rule.
                PhotoInfo photoInfo = new PhotoInfo();
                if (task.getSubmitScreenshotRequired().contains("http")) {
                    photoInfo.setPhotoPath(task.getSubmitScreenshotRequired());
                    uploadedUrls.add(task.getSubmitScreenshotRequired().replace(ImageHelper.imageBaseUrl, ""));
                } else {
                    photoInfo.setPhotoPath(ImageHelper.imageBaseUrl + task.getSubmitScreenshotRequired());
                    uploadedUrls.add(task.getSubmitScreenshotRequired());
                }
                photoItems.add(photoInfo);
            }


            // With five stored paths no add cell is appended; otherwise the placeholder goes at
            // the end.
            if (uploadedUrls.size() == 5) {
                photoAdapter.notifyItemRemoved(uploadedUrls.size());
            } else {
                photoAdapter.addData(addPhotoItem);
            }
            // Once saved photos exist, the grid's own add cell replaces the standalone icon.
            ivStepSimpleAddPhoto.setVisibility(View.GONE);
            photoAdapter.notifyDataSetChanged();

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_step_three;
    }

    /**
     * Compression and upload failures in the current batch; reset on each new gallery result.
     */
    int failCount = 0;
    GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> list) {
            // A null list leaves every field unchanged.
            if (list != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(list);

                // The new selection replaces everything. uploadedUrls is refilled with remote
                // photos straight away and local ones as their uploads finish, so its order
                // follows completion.
                photoItems.clear();
                uploadedUrls.clear();
                photoItems.addAll(list);
                ivStepSimpleAddPhoto.setVisibility(View.GONE);
                // Fewer than five picked photos leaves room, so the placeholder is appended.
                if (list.size() != 5) {
                    if (!photoItems.contains(addPhotoItem)) {
                        photoItems.add(addPhotoItem);
                    }
                }
                photoAdapter.setNewData(photoItems);
                showLoading(false);
                joinedUrls.setLength(0);
                failCount = 0;
                // The loop also visits the placeholder; its blank path sends it past both
                // branches.
                for (PhotoInfo photoInfo : photoItems) {
                    if (!StringUtils.isBlank(photoInfo.getPhotoPath()) && photoInfo.getPhotoPath().contains("http")) {
                        uploadedUrls.add(photoInfo.getPhotoPath().replace(ImageHelper.imageBaseUrl, ""));
                        // Example: with 3 picked, 1 remote and 2 local, the loop leaves
                        // uploadedUrls at 1. One later success and one failure make 2 + 1 = 3, and
                        // dismiss runs.
                        if ((uploadedUrls.size() + failCount) == selectedPhotos.size()) {
                            dismiss();
                        }
                    } else if (!StringUtils.isBlank(photoInfo.getPhotoPath())) {
                        // Each local file is compressed first, and the upload starts only from
                        // onSuccess, so a compression error never reaches the server.
                        Luban.with(getActivity())
                                .load(photoInfo.getPhotoPath())
                                .putGear(4)
                                .ignoreBy(60)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The upload runs on the io scheduler and its results
                                        // arrive on the main thread, so the handlers can touch
                                        // views and the shared lists.
                                        FileUploadRequest.getInstance()
                                                .uploadFile(file, 4)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .unsubscribeOn(Schedulers.io())
                                                .subscribe(o -> {
                                                    handleUploadResult((ApiBean<JsonObject>) o);
                                                }, throwable -> {
                                                    handleUploadError((Throwable) throwable);
                                                });
                                    }

                                    public void handleUploadResult(ApiBean<JsonObject> result) throws Exception {
                                        LogUtils.debugMessage(result.toString());
                                        if (result.getCode() == 0) {
                                            // The response data must hold a "uri" string. The
                                            // displayed path becomes the base URL plus that uri,
                                            // so stripping the base later yields the stored value
                                            // again.
                                            String uri = result.getData().get("uri").getAsString();
                                            uploadedUrls.add(uri);
                                            photoInfo.setPhotoPath(ImageHelper.imageBaseUrl + uri);
                                            ivStepSimpleAddPhoto.setVisibility(View.GONE);
                                            // Only the fifth stored path triggers a full grid
                                            // refresh.
                                            if (uploadedUrls.size() == 5) {
                                                photoAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // A non-zero code counts as a failure, so the batch
                                            // can still finish.
                                            failCount++;
                                        }
                                        if ((uploadedUrls.size() + failCount) == selectedPhotos.size()) {
                                            dismiss();
                                        }
                                    }

                                    // A transport or stream error also counts toward the batch
                                    // total.
                                    public void handleUploadError(Throwable throwable) throws Exception {
                                        failCount++;
                                        if ((uploadedUrls.size() + failCount) == selectedPhotos.size()) {
                                            dismiss();
                                        }
                                        LogUtils.debugMessage(throwable.toString());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        failCount++;
                                        if ((uploadedUrls.size() + failCount) == selectedPhotos.size()) {
                                            dismiss();
                                        }
                                    }
                                }).launch();
                    }
                }


            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {
            // The gallery's failure text is shown to the user as a short toast.
            Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
        }
    };
}
