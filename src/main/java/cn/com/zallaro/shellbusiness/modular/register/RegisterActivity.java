/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code, then
 * enters the code and a password and submits. Submission validates input locally, then asks the
 * code presenter to verify the SMS code. Its callback, startCountdown, saves the phone number and
 * calls the register presenter. syncData reads install channel info, reports it when present, then
 * opens RegisterPerfectActivity. The screen closes itself on CountHolder events of 0 or 1, and
 * back asks for confirmation through CancelRegisterDialog.
 */
package cn.com.zallaro.shellbusiness.modular.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.contract.verify.VerifyContract;
import cn.com.zallaro.shellbusiness.contract.sync.SyncContract;
import cn.com.zallaro.shellbusiness.event.CountHolder;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.presenter.StatisticsPresenter;
import cn.com.zallaro.shellbusiness.presenter.VerifyCodePresenter;
import cn.com.zallaro.shellbusiness.presenter.register.RegisterPresenter;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.CodeCountDownTimer;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.TextViewUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//注册
public class RegisterActivity extends BaseBusinessActivity implements VerifyContract.View2, SyncContract.View2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone_register)
    EditText etPhoneRegister;
    @BindView(R.id.et_code_register)
    EditText etCodeRegister;
    @BindView(R.id.tv_get_code_register)
    TextView tvGetCodeRegister;
    @BindView(R.id.et_pass_word_register)
    EditText etPassWordRegister;
    @BindView(R.id.btn_submit_register)
    AppCompatButton btnSubmitRegister;
    @BindView(R.id.tv_register_agree_ment)
    TextView tvRegisterAgreeMent;
    //客户注册 presenter
    private RegisterPresenter registerPresenter;
    //验证码presenter
    private VerifyCodePresenter codePresenter;

    /**
     * Built on the first successful code send and reused for later sends; it is cancelled in
     * onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Created in syncData, so it is null until syncData first runs.
     */
    private StatisticsPresenter statisticsPresenter;

    /**
     * Channel values parsed from ShareInstall info; both syncData and onNewIntent overwrite them.
     */
    private String channel,channelType;
    @Override
    protected void initView() {
        toolbar.setTitle("");
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SpannableString spannableString = new SpannableString("注册即代表您已阅读并同意《兼职贝用户协议》");

        ClickableSpan clickableSpan = new ClickableAgreementSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H5UrlManager.getInstance().openUserAgreement(context);
            }
        });

        // Characters 12 to 20 (end index 21 is exclusive) are the nine characters of the bracketed
        // agreement title, both brackets included, which is the tail of the 21-character string.
        spannableString.setSpan(clickableSpan, 12, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterAgreeMent.setText(spannableString);
        // A transparent highlight keeps the default tap highlight from showing over the link text.
        tvRegisterAgreeMent.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tvRegisterAgreeMent.setMovementMethod(LinkMovementMethod.getInstance());

        // The extra may be absent from the launching intent, in which case telephone is null.
        String telephone = getIntent().getStringExtra("telephone");
        TextViewUtils.setEditTextValue(etPhoneRegister,telephone);
    }

    /**
     * CountHolder(1), which RegisterPerfectActivity posts after saving company info, and
     * CountHolder(0), which CancelRegisterDialog posts when leaving is confirmed, close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRegister(CountHolder countHolder) {
        // A null event is ignored, and any other count leaves the screen open.
        if (countHolder != null && (countHolder.getCount() == 1 || countHolder.getCount() == 0)) {
            finishAnim();
        }
    }

    /**
     * Leaving asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the screen directly; closing goes through the
        // dialog's confirm, which posts CountHolder(0) to onCloseRegister. The toolbar navigation
        // routes here too.
        new CancelRegisterDialog(this).show();
    }
    @Override
    public void initData() {
        super.initData();
        //客户注册
        registerPresenter = new RegisterPresenter(this);
        //验证码
        codePresenter = new VerifyCodePresenter(this);
    }
    /**
     * 设置“用户协议”高亮以及点击事件
     */
    private class ClickableAgreementSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        ClickableAgreementSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(true);
        }
    }

    @OnClick({R.id.tv_get_code_register, R.id.btn_submit_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends the raw phone field with no local checks, passing 1 to the presenter as is.
            case R.id.tv_get_code_register:
                //验证码获取
                codePresenter.sendValidateCode(ViewUtils.getText(etPhoneRegister), 1);
                break;
            case R.id.btn_submit_register:
                //提交
                String telephone = ViewUtils.getText(etPhoneRegister);
                String validateCode = ViewUtils.getText(etCodeRegister);
                String passWord = ViewUtils.getText(etPassWordRegister);
                // Checks run in order, and the first failure toasts and returns, so one tap shows
                // at most one message.
                if (TextUtils.isEmpty(telephone)) {
                    toast("手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobileNumber(telephone)) {
                    toast("手机号格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(validateCode)) {
                    toast("请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(passWord)) {
                    toast("请设置登录密码");
                    return;
                }
                // The password must pass StringUtils.isAlphanumeric before verification is
                // requested.
                if (!StringUtils.isAlphanumeric(passWord)) {
                    toast("密码为6-12位数字或字母");
                    return;
                }

                //验证验证码是否正确
                codePresenter.verifySmsCode2(ViewUtils.getText(etPhoneRegister),ViewUtils.getText(etCodeRegister));

                // The request above only verifies the code. Registration waits for the
                // startCountdown callback, which reads the three fields again.
                break;
        }
    }

    @Override
    public void syncData() {
        // A new presenter is made on each call, including calls through reloadSync.
        statisticsPresenter = new StatisticsPresenter();
        ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
            @Override
            public void onGetInfoFinish(String wakeUpInfo) {
                try {
                    // A parse failure or missing key is caught and printed. If "channel" parses
                    // but "channelType" is missing, channel is updated while channelType keeps its
                    // earlier value.
                    JSONObject mObject = new JSONObject(wakeUpInfo);
                    channel = mObject.getString("channel");
                    channelType = mObject.getString("channelType");
                    LogUtils.debug("onGetInfoFinish:", wakeUpInfo);
                    // The statistics report goes out only for a non-blank channel; "3" is passed
                    // as is.
                    if (!StringUtils.isBlank(channel)) statisticsPresenter.statistics(channel,channelType,"3");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the company-info screen opens whether or not the
                // channel info parsed.
                startActivity(new Intent(context, RegisterPerfectActivity.class), true);
            }
        });
    }

    @Override
    public void reloadSync() {
        // Repeats the whole channel fetch, the statistics report and the navigation.
        syncData();
    }

    //验证码发送成功，开始倒计时
    @Override
    public void clearVerifyCode() {
        // Built lazily so repeated sends share one timer: 60000 ms total in 1000 ms ticks, which
        // gives 60 ticks shown on tvGetCodeRegister.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(this, tvGetCodeRegister, 60000L, 1000L);
        }
        toast("短信已发送");
        countDownTimer.start();
        // Focus moves to the code field so the user can type the received code.
        etCodeRegister.requestFocus();
    }

    /**
     * 开始注册
     */
    @Override
    public void startCountdown() {
        // The fields are read at callback time, so edits made after the checks in onViewClicked
        // are what get registered.
        String telephone = ViewUtils.getText(etPhoneRegister);
        String verify = ViewUtils.getText(etCodeRegister);
        String password = ViewUtils.getText(etPassWordRegister);

        // The phone number is saved before the request, so it stays stored even if registration
        // then fails.
        AppSettings.saveTelephone(telephone);
        registerPresenter.register2(telephone,verify,password);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_register);

        ActivityHelper.setupWindow(this,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the code view after the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent only refreshes channel and channelType; unlike syncData, it neither reports
        // statistics nor navigates.
        ShareInstall.getInstance().getInfo(
                intent,
                new AppGetInfoListener() {
                    @Override
                    public void onGetInfoFinish(String wakeUpInfo) {
                        try {
                            JSONObject mObject = new JSONObject(wakeUpInfo);
                            channel = mObject.getString("channel");
                            channelType = mObject.getString("channelType");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
