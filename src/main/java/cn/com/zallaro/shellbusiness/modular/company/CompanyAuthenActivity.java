/*
 * Collects a company's full name, unified credit code and business-license photo, and submits them
 * for company verification. initData creates the upload, photo-picker and auth presenters. When
 * the stored company has identity status 1 or 3, it also asks for existing auth info, which
 * showCompanyAuth writes back into the form. An image from the album, camera or crop step returns
 * through onActivityResult and is compressed (except a cropped one) and uploaded. The shared
 * formData map gathers companyName, licenseNumber and licenseUrl, and showTip stores the string it
 * receives as licenseUrl. onViewClicked submits only once all three are present; showAuthEmpty
 * then posts an OptionalFlag event and closes the screen after the success dialog.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.company.CompanyAuthInfoBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.contract2.CommonContract;
import cn.com.zallaro.shellbusiness.contract.company.CompanyContract;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.modular.SubmitSuccessDialog;
import cn.com.zallaro.shellbusiness.presenter.FileUploadPresenter;
import cn.com.zallaro.shellbusiness.presenter.company.CompanyAuthPresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.PhotoPicker;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.util.FileUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 公司管理资质认证界面
 *
 */

public class CompanyAuthenActivity extends BaseBusinessActivity implements CommonContract.View2, CompanyContract.View2{

    private FileUploadPresenter licensePresenter;//营业执照上传图片

    private PhotoPicker photoPicker;//拍照
    /**
     * Parameters for saveIdentification. Entries live as long as the activity, so a licenseUrl set
     * by showTip or showCompanyAuth stays in place across later submit attempts until it is
     * replaced.
     */
    private Map<String,String> formData = new HashMap<>();

    //所需要提交业务参数
    /**
     *     licenseUrl    是    String    营业执照照片
     licenseNumber    是    String    营业执照编号
     companyName    是    String    公司名称
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_company_full_name)
    EditText etCompanyFullName;
    @BindView(R.id.et_social_credit_code)
    EditText etSocialCreditCode;
    @BindView(R.id.iv_company_license)
    ImageView ivCompanyLicense;
    @BindView(R.id.tv_add_license_photo)
    TextView tvAddLicensePhoto;
    @BindView(R.id.btn_submit_authen)
    AppCompatButton btnSubmitAuthen;
    @BindView(R.id.fl_license)
    FrameLayout flLicense;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    private CompanyAuthPresenter authenPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_company_authen);
    }

    /**
     *
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("企业认证");
        setToolbar(toolbar);
    }


    /***
     *初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        //营业执照上传
        licensePresenter = new FileUploadPresenter(this);
        photoPicker = new PhotoPicker(this);
        authenPresenter = new CompanyAuthPresenter(this);
        CompanyInfoBean companyInfo = DatabaseManager.getInstance().getCurrentCompany();
        // Existing auth data is fetched only when a company is stored and its identity status is 1
        // or 3; any other status leaves the form empty for fresh input.
        if (companyInfo != null && (companyInfo.getIdentityStatus() == 1 || companyInfo.getIdentityStatus() == 3)){
            authenPresenter.loadAuthInfo();
        }
    }

    @OnClick({R.id.iv_company_license, R.id.tv_add_license_photo, R.id.btn_submit_authen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_company_license://营业执照
            // The license image and the "add photo" text open the same picker dialog.
            case R.id.tv_add_license_photo:
                photoPicker.showPickerDialog();
                break;
            case R.id.btn_submit_authen://提交
                String companyName = etCompanyFullName.getText().toString().trim();
                if (StringUtils.isBlank(companyName)) {
                    toast("请输入企业名称");
                    return;
                }
                // The name goes into the map before the credit code is checked, so a failed later
                // check leaves it there; the next submit overwrites it.
                formData.put("companyName",companyName);

                String creditCode = etSocialCreditCode.getText().toString().trim();
                if (StringUtils.isBlank(creditCode)) {
                    toast("请输入企业统一信用代码");
                    return;
                }
                //用户输入的值不是统一社会信用代码
                if (!isValidCreditCode(creditCode)){
                    toast("请正确填写企业信用代码");
                    return;
                }
                formData.put("licenseNumber",creditCode);
                // Submission needs a non-blank licenseUrl, which comes only from showTip or
                // showCompanyAuth. While an upload has not yet reported back, the user gets the
                // upload prompt instead.
                if (!(formData.containsKey("licenseUrl") && !StringUtils.isBlank(formData.get("licenseUrl")))){
                    toast("请上传营业执照");
                    return;
                }
                // The loading indicator shown here is dismissed in showAuthEmpty.
                showLoading();
                authenPresenter.saveIdentification(formData);
                break;
        }
    }

    @Override
    public void showTip(String s) {
        // Each call replaces the previous value, so the latest string received is what gets
        // submitted.
        formData.put("licenseUrl",s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, leaving the current image and licenseUrl
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 3021://相册返回
                // An album result without an Intent is skipped; otherwise its Uri is resolved to a
                // File before compression.
                if (data != null) {
                    compressAndUpload(FileUtils.getFileFromUri(data.getData(), this));
                }
                break;
            case 3022://拍照返回
                // The camera result carries no data that is used here; the picture is the file
                // PhotoPicker created for the shot.
                compressAndUpload(photoPicker.getPhotoFile());
                break;
            case 3023://裁剪完成
                Uri cropUri = photoPicker.getCropUri();
                // The cropped image is uploaded as is, without Luban compression. The placeholder
                // is hidden only if the crop Uri resolves to a file, but the upload is called
                // either way.
                Logger2.logInfo(cropUri.getPath());
                licenseFile = FileUtils.getFileFromUri(cropUri,this);
                if (FileUtils.getFileFromUri(photoPicker.getCropUri(),context) != null){
                    tvAddLicensePhoto.setVisibility(View.GONE);
                    flLicense.setBackgroundColor(Color.WHITE);
                }
                licensePresenter.uploadFile2(licenseFile,0);
                break;
        }
    }

    /**
     * Holds whichever file was last sent for upload: the Luban output or the cropped file.
     */
    private File licenseFile;//压缩后的营业执照文件
    private void compressAndUpload(final File imageFile) {

        // Luban compresses asynchronously. onStart shows loading, and both onSuccess and onError
        // dismiss it.
        Luban.with(context)
                .load(imageFile)
                .putGear(4)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File outFile) {
                        dismiss();
                        // The preview shows the original imageFile, and only if it still exists;
                        // the upload below sends the compressed outFile.
                        if (FileUtils.getFileIfExists(imageFile) != null) {
                            tvAddLicensePhoto.setVisibility(View.GONE);
                            flLicense.setBackgroundColor(Color.WHITE);
                            ImageHelper.loadLocalImage(context, ivCompanyLicense, imageFile.getPath());
                        }
                        licenseFile = outFile;

                        licensePresenter.uploadFile2(licenseFile,0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is uploaded, so formData keeps any earlier
                        // licenseUrl.
                        dismiss();
                    }
                }).launch();
    }

    @Override
    public void showIndustryType(IndustryTypeBean industryList) {

    }

    /**
     * 提交结果回来，
     */
    @Override
    public void showAuthEmpty() {
        dismiss();
        //认证提交成功，发送通知
        EventBus.getDefault().post(new OptionalFlag());
        // The screen closes only when the success dialog is dismissed, so the user sees the
        // confirmation first.
        SubmitSuccessDialog submitSuccessDialog = new SubmitSuccessDialog(context);
        submitSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishAnim();
            }
        });
        submitSuccessDialog.show();
    }

    /**
     * 显示企业信息回显
     */
    @Override
    public void showCompanyAuth(CompanyAuthInfoBean companyAuth) {
        // A null result leaves the form untouched.
        if (companyAuth != null){
            etCompanyFullName.setText(companyAuth.getCompanyName());
            etSocialCreditCode.setText(companyAuth.getLicenseNumber());
            ImageHelper.loadDefaultImage(context,ivCompanyLicense,companyAuth.getLicenseUrl());
            tvAddLicensePhoto.setVisibility(View.GONE);
            // Reusing the stored license URL lets the user resubmit without uploading a new photo.
            formData.put("licenseUrl",companyAuth.getLicenseUrl());
        }
    }

    /**
     * "^[A-Z0-9]{18}$"
     * 正则校验统一信用代码
     */
    private boolean isValidCreditCode(String creditCode){
        // The code must be exactly 18 uppercase letters or digits. "91110000ABCDEFGH12" passes. A
        // 17-character string, a lowercase letter or an inner space fails. No check digit is
        // verified. Surrounding spaces were already trimmed by the caller.
        String regex = "^[A-Z0-9]{18}$";
        String creditCode2 = creditCode;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(creditCode2);
        return matcher.matches();
    }

}
