/*
 * Collects a feedback form and submits it to the feedback endpoint. The user picks a kind in
 * ChooseTypeDialog and a category from options loaded by FeedbackPresenter, types content and
 * contact details, and may attach up to three photos. Each photo is uploaded as soon as it is
 * picked; its returned address goes into pictureUrls and into photoUrls, keyed by photo, so
 * deleting a photo drops its address. params gathers userId, mold, type, content, contact and
 * pictureUrl. The submit button validates the form, joins the addresses and sends everything with
 * an app code and the auth token.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.FileUploadRequest;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.contract.help.DictContract;
import cn.com.zallaro.shellbusiness.event.CountFlag;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.system.dialog.ChooseTypeDialog;
import cn.com.zallaro.shellbusiness.modular.system.dialog.OnTypeSelectedListener;
import cn.com.zallaro.shellbusiness.presenter.help.FeedbackPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.galleryfinal.ChoosePhotoListAdapter;
import cn.com.zallaro.ytlibrary.util.KeyboardUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.com.zallaro.ytlibrary.view.picker.DatePickerDialog;
import cn.com.zallaro.ytlibrary.view.picker.PickerItem;
import cn.com.zallaro.ytlibrary.view.picker.ScalePickerListener;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvelio.shellbusiness.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：我要反馈
 */

public class FeedBackActivity extends BaseBusinessActivity implements DictContract.View2, OnTypeSelectedListener , ScalePickerListener {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_choose_type_feed_back)
    TextView tvChooseTypeFeedBack;
    @BindView(R.id.tv_choose_category_feed_back)
    TextView tvChooseCategoryFeedBack;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.gallery_rv)
    RecyclerView galleryRv;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.et_content_feed_back)
    EditText etContent;

    @BindView(R.id.tv_count_size_fb)
    TextView tvCountSize;

    /**
     * Form fields sent on submit. The keys mold and type appear only after the user chooses them,
     * which is what the submit checks test.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Addresses in the order their uploads finished, which can differ from the order the photos
     * were picked.
     */
    private List<String> pictureUrls = new ArrayList<>();
    /**
     * Uploaded image URL of each selected photo, once its upload has finished.
     */
    private Map<PhotoInfo, String> photoUrls = new HashMap<>();
    private FeedbackPresenter presenter;

    private DatePickerDialog categoryDialog;

    /**
     * onScalePicked reads the same index from the picker options and from this list, so the two
     * must line up entry for entry.
     */
    private List<DictBean> dictList;

    private ChooseTypeDialog typeDialog;

    private final int requestCode = 1001;

    private List<PhotoInfo> selectedPhotos = new ArrayList<>();
    private ChoosePhotoListAdapter photoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_feed_back);
    }

    @Override
    protected void initView() {
        setToolbar(toolbar);
        tvTitle.setText("我要反馈");
        // When this value is 1, a successful submit also closes WebPageActivity.
        intentFrom = getIntent().getIntExtra("intentFrom", 0);

        typeDialog = new ChooseTypeDialog(this);
        typeDialog.setListener(this);
        typeDialog.selectFeedType(R.id.rbtn_dialog_question);
        galleryRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        galleryRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every photo gets a 15-pixel left gap.
                outRect.left = 15;
            }
        });
        photoAdapter = new ChoosePhotoListAdapter(this, selectedPhotos);
        galleryRv.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL of the removed photo is removed only if its upload has finished.
                String removedUrl = photoUrls.remove(selectedPhotos.remove(position));
                if (removedUrl != null){
                    pictureUrls.remove(removedUrl);
                }
                // A photo was just removed, so fewer than three remain and the add button can show
                // again.
                ivAddPhoto.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });

        //反馈内容的输入监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentLength = s.length();
                // The counter shows the current length out of 200; for example, 57 characters
                // display as "57/200".
                tvCountSize.setText(contentLength + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The contact field is pre-filled with the current company's login number and can be
        // edited.
        etContactWay.setText(DatabaseManager.getInstance().getCurrentCompany().getLoginNo());

    }

    @Override
    public void initData() {
        super.initData();
        // userId is the signed-in user's id.
        params.put("userId", ApplicationUtil.getUserId());
        presenter = new FeedbackPresenter(this);
        presenter.loadQuestionTypes();
    }

    @OnClick({R.id.tv_choose_type_feed_back, R.id.tv_choose_category_feed_back, R.id.iv_add_photo, R.id.btn_submit_feed_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_type_feed_back:
                // The check stops the dialog from being shown a second time while it is already
                // open.
                if (typeDialog != null && !typeDialog.isShowing()) {
                    KeyboardUtils.hideKeyboardFromView(etContent);//隐藏键盘
                    typeDialog.show();
                }
                break;
            case R.id.tv_choose_category_feed_back:
                KeyboardUtils.hideKeyboardFromView(etContent);//隐藏键盘
                // categoryDialog stays null until showDictOptions delivers the options, so taps
                // before then do nothing.
                if (categoryDialog != null)
                    categoryDialog.showPicker();
                break;
            case R.id.iv_add_photo:
                KeyboardUtils.hideKeyboardFromView(etContent);//隐藏键盘
                // 只允许选取3张
                GalleryFinal.openGalleryMuti(requestCode, 3, photoCallback);
                break;
            case R.id.btn_submit_feed_back:
                // Checks run in the order kind, category, content; the first one missing shows a
                // toast and stops the submit.
                if (!params.containsKey("mold")){
                    toast("请选择反馈类型");
                    return;
                }
                if (!params.containsKey("type")){
                    toast("请选择分类");
                    return;
                }
                String content = ViewUtils.getText(etContent);
                if (StringUtils.isBlank(content)){
                    toast("请输入您要反馈的内容");
                    return;
                }
                params.put("content", content);
                String contact = ViewUtils.getText(etContactWay);
                // The contact value is sent as entered, even when empty.
                params.put("contact", contact);

                AnalyticsHelper.recordEvent(context, "click_submit_feedback", "点击提交反馈内容");
                //拼接图片地址
                joinPictureUrls();
                submitFeedback();
                break;
        }
    }

    //图片选择回调
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> list) {
            if (list != null) {
                // A new pick replaces the whole selection and forgets every earlier address.
                selectedPhotos.clear();
                selectedPhotos.addAll(list);
                photoAdapter.notifyDataSetChanged();
                pictureUrls.clear();
                photoUrls.clear();
                // One loading indicator covers all the uploads started below.
                showLoading();

                for (final PhotoInfo photoInfo : list) {
                    // Each photo is uploaded separately, with 2 as the second argument. Results
                    // come back on the main thread in whatever order the uploads finish.
                    FileUploadRequest.getInstance().uploadFile(new File(photoInfo.a()), 2)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ApiBean>() {
                                @Override
                                public void accept(ApiBean apiBean) throws Exception {
                                    JsonObject jsonObject = (JsonObject) apiBean.getData();
                                    // The uploaded address is read from the "uri" field of the
                                    // response data.
                                    String url = jsonObject.get("uri").getAsString();
                                    pictureUrls.add(url);
                                    photoUrls.put(photoInfo, url);
                                    // The indicator closes when the number of finished addresses
                                    // equals the number of photos; for example, with 3 photos it
                                    // closes after the third success.
                                    if (pictureUrls.size() == selectedPhotos.size()){
                                        dismiss();
                                    }
                                    // The add button hides once three addresses are stored,
                                    // matching the three-photo limit of the picker.
                                    if (pictureUrls.size()==3){
                                        ivAddPhoto.setVisibility(View.GONE);
                                    }else {
                                        ivAddPhoto.setVisibility(View.VISIBLE);
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // 关闭loading
                                    dismiss();
                                    toast("图片上传失败，请重试");
                                }
                            });
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(FeedBackActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * This is the last observed content length; it is used only for the counter text.
     */
    private int contentLength = 0;

    private void submitFeedback() {
        showLoading();
        // The builder receives the params map, the fixed appCode, the stored auth token and the
        // saveFeedbackSuggest address on BASE_HOST; the Callback below handles the reply.
        OkHttpUtils
                .d()
                .a(params)
                .a("appCode", "JZB_BUS_ADR")
                .a("token", AppSettings.getAuthToken(App.getContext()))
                .a(ApiRequest.getInstance().BASE_HOST + "/question/feedbacksuggest/saveFeedbackSuggest")
                .a()
                .b(new Callback<ApiBean>() {
                    @Override
                    public ApiBean a(Response response, int id) throws Exception {
                        // The body is read as a string and parsed with Gson into an ApiBean, which
                        // is passed on to the result handler below.
                        dismiss();
                        //解析数据
                        String result = response.body().string();
                        Gson gson = new Gson();
                        ApiBean apiBean = gson.fromJson(result, ApiBean.class);
                        LogUtils.infoMessage(apiBean.getCode() + "");
                        return apiBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismiss();
                        toast("提交请求异常，请重试");
                        LogUtils.errorMessage(e.toString());
                    }

                    @Override
                    public void a(ApiBean response, int id) {
                        LogUtils.infoMessage(response.toString());
                        // Code 0 means success: a toast is shown and the screen closes. Codes
                        // 10004 and 10005 are posted on EventBus as a CountFlag, with no toast
                        // here, and any other code shows "提交失败".
                        if (response.getCode() == 0) {
                            toast("提交成功");
                            if (intentFrom == 1) {
                                ActivityStack.getInstance().finishActivity(WebPageActivity.class);
                            }
                            finishAnim();
                        } else if (response.getCode() == 10004 || response.getCode() == 10005){
                            EventBus.getDefault().post(new CountFlag(true, response.getCode()));
                        } else {
                            toast("提交失败");
                        }
                    }
                });
    }

    /**
     * 功能：图片链接拼接
     */
    private void joinPictureUrls() {
        // Joins the addresses with "|"; for example, ["a","b","c"] becomes "a|b|c". With no photos
        // it stores an empty string, so the pictureUrl key is always sent.
        StringBuffer buffer = new StringBuffer();
        if (pictureUrls.size() != 0) {
            for (int i = 0; i < pictureUrls.size(); i++) {
                buffer.append(pictureUrls.get(i));
                try {
                    if (i < pictureUrls.size() - 1) {
                        buffer.append("|");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        this.params.put("pictureUrl", buffer.toString());
    }

    //反馈类型的选择
    @Override
    public void onTypeSelected(String typeName) {
        tvChooseTypeFeedBack.setText(typeName);
        // "问题" maps to mold 0, and any other name maps to 1.
        int type = typeName.equals("问题") ? 0 : 1;
        params.put("mold", type + "");
    }

    @Override
    public void showDictList(List<DictBean> list) {
        dictList = list;
    }

    @Override
    public void showDictOptions(List<PickerItem> options) {
        // The options are passed to the dialog as a raw ArrayList, so the presenter must supply an
        // ArrayList.
        categoryDialog = new DatePickerDialog(context, (ArrayList) options, this);
    }

    @Override
    public void onScalePicked(int first, int second, int third) {
        //点击下拉处理
        tvChooseCategoryFeedBack.setText(((PickerItem) categoryDialog.getOptions().get(first)).getName());
        params.put("type", dictList.get(first).getValue());
    }

    /**
     * This stays 0 unless the launching intent carries an "intentFrom" extra, which initView
     * reads.
     */
    private int intentFrom = 0;
}
