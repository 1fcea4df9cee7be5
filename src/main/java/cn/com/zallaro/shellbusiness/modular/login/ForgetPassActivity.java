/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password. A
 * tap on the get-code text asks the presenter to send a code, and when the presenter calls
 * clearVerifyCode a countdown starts on that text. The next button checks the inputs locally and
 * then asks the presenter to verify the code. The presenter's startCountdown callback sends the
 * reset request, and a zero result code closes the screen. The timer is made in initData and
 * cancelled in onDestroy.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.contract.verify.VerifyContract;
import cn.com.zallaro.shellbusiness.presenter.VerifyCodePresenter;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.loading.LoadingTransformer;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.CodeCountDownTimer;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

public class ForgetPassActivity extends BaseBusinessActivity implements VerifyContract.View2 {

  @BindView(R.id.et_mobile_forget)
  AppCompatEditText etMobileForget;

  @BindView(R.id.et_msg_code_forget)
  AppCompatEditText etMsgCodeForget;

  @BindView(R.id.tv_get_code_forget)
  TextView tvGetCodeForget;

  @BindView(R.id.btn_next_forget)
  Button btnNextForget;

  @BindView(R.id.et_new_pass)
  AppCompatEditText etNewPass;

  /**
   * Drives the get-code text over 60000 ms with 1000 ms ticks, so at most 60 updates; it stays
   * null until initData runs, which onDestroy checks for.
   */
  private CodeCountDownTimer countDownTimer;

  private VerifyCodePresenter presenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentMainView(R.layout.activity_forget_pass);
    ActivityHelper.init(this, null);
  }

  @Override
  public void initData() {
    super.initData();
    presenter = new VerifyCodePresenter(this);
    countDownTimer = new CodeCountDownTimer(this, tvGetCodeForget, 60000L, 1000L);
  }

  @Override
  protected void initView() {

  }

  @OnClick({ R.id.iv_close_forget, R.id.btn_next_forget, R.id.tv_get_code_forget })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close_forget:
        finishAnim();
        break;
      case R.id.btn_next_forget:
        // The checks run in a fixed order and stop at the first failure, so one tap shows one
        // toast; for example, a blank phone number is reported even when every other field is also
        // empty.
        if (StringUtils.isBlank(ViewUtils.getText(etMobileForget))) {
          toast("手机号不能为空!");
        }
        else if (!StringUtils.isMobileNumber(ViewUtils.getText(etMobileForget))) {
          toast("手机号格式不正确！");
        }
        else if (StringUtils.isBlank(ViewUtils.getText(etMsgCodeForget))) {
          toast("短信验证码不能为空!");
        }
        else if (StringUtils.isBlank(ViewUtils.getText(etNewPass))) {
          toast("请输入新密码");
        }
        else if (!StringUtils.isPasswordValid(ViewUtils.getText(etNewPass))) {
          toast("请输入6-12位数字或字母新密码");
        } else {
          // Only the phone and code go to the presenter; the new password is read from its field
          // again when the reset request is sent.
          presenter.verifySmsCode2(ViewUtils.getText(etMobileForget),ViewUtils.getText(etMsgCodeForget));
        }
        break;
      case R.id.tv_get_code_forget:
        // The phone number goes out without the local checks the next button applies, and the 3 is
        // passed to the presenter as is.
        presenter.sendValidateCode(ViewUtils.getText(etMobileForget), 3);
        break;
    }
  }

  @Override
  public void clearVerifyCode() {
    toast("短信已发送");
    // The countdown starts only once the presenter reports the send, and focus moves to the code
    // field so the user can type the code.
    countDownTimer.start();
    etMsgCodeForget.requestFocus();
  }

  @Override
  public void startCountdown() {
    // All three fields are read when the request is sent, so later edits are what gets sent; the
    // request is bound to the activity lifecycle and shows the shared loading UI while it runs.
    ApiRequest.getInstance().reSetPwd(ViewUtils.getText(etMobileForget),
        ViewUtils.getText(etMsgCodeForget),ViewUtils.getText(etNewPass))
        .compose(getAppContext().bindToLifecycle())
        .compose(LoadingTransformer.defaultLoadingTransformer(getAppContext()))
        .subscribe(new LoadingObserver<ApiBean>() {
          @Override
          public void onSuccess(ApiBean apiBean) {
            // Any non-zero code leaves the screen open with no message.
            if (apiBean.getCode() == 0) {
              ForgetPassActivity.this.toast("设置成功，请重新登录");
              ForgetPassActivity.this.finishAnim();
            }
          }

          @Override
          public void onFailure(Throwable e) {

          }
        });

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) countDownTimer.cancel();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result code of 110 from any activity started from here also closes this screen.
    if (resultCode == 110) {
      finishAnim();
    }
  }
}
