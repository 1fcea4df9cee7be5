/*
 * Shows the phone-and-password login screen and acts on the presenter's outcome. A tap on submit
 * checks the network and then gives the phone and password to the presenter. The presenter answers
 * through showToggleState, resetToggle or hideToggle, which finish login and open the next screen,
 * open registration with the phone number, or open the company-details form. The last saved phone
 * number fills the field at start, and showToggleState saves the current one. Other links open the
 * forgot-password and register screens, and a CountHolder event with count 1 closes this screen.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.contract.toggle.ToggleContract;
import cn.com.zallaro.shellbusiness.event.CountHolder;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.register.RegisterActivity;
import cn.com.zallaro.shellbusiness.modular.register.RegisterPerfectActivity;
import cn.com.zallaro.shellbusiness.modular.update.UpdateManager;
import cn.com.zallaro.shellbusiness.presenter.account.LoginPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.NetworkUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseBusinessActivity implements ToggleContract.View2 {

  @BindView(R.id.et_mobile_login)
  AppCompatEditText etMobileLogin;

  @BindView(R.id.et_pass_word_login)
  AppCompatEditText etPassWordLogin;

  @BindView(R.id.tv_dev)
  TextView rgDev;

  @BindView(R.id.iv_pw_visible_login)
  ImageView ivPwVisibleLogin;

  @BindView(R.id.tv_register_login)
  TextView tvRegisterLogin;

  /**
   * Tracks the field's masking so togglePasswordVisibility knows which way to flip; it starts
   * true, so the first tap shows the password.
   */
  private boolean passwordHidden = true;

  private LoginPresenter presenter;

  private int loginType = 0;

  /**
   * Taken from the RETURN_URL extra. After login, WebPageActivity opens it; when it is blank,
   * MainActivity opens instead.
   */
  private String returnUrl;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentMainView(R.layout.activity_login);
    ActivityHelper.init(this, null);
    // With the force-update setting on, an update check runs as soon as the screen opens, before
    // any login attempt.
    if (AppSettings.isForceUpdate(context)) {
      UpdateManager updateManager = new UpdateManager(this);
      updateManager.checkUpdate(true);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloseRegister(CountHolder count) {
    // Only a count of exactly 1 closes the screen; a null event or any other count is ignored.
    if (count != null) {
      if (count.getCount() == 1) {
        finishAnim();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initView() {
    ActivityHelper.init(this, null);
    tvRegisterLogin.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    tvRegisterLogin.getPaint().setAntiAlias(true);
    // Read here so showToggleState can pick where to go after login.
    returnUrl = getIntent().getStringExtra("RETURN_URL");
    // 读取上次保存的账号
    if (!StringUtils.isBlank(AppSettings.getTelephone())) {
      etMobileLogin.setText(AppSettings.getTelephone());
      // Puts the cursor after the filled-in number so typing adds to it.
      etMobileLogin.setSelection(AppSettings.getTelephone().length());
    }
  }

  @OnClick(R.id.logo_iv)
  public void onLogoClicked() {
  }

  @OnClick({ R.id.iv_close_login, R.id.tv_forget_pass_login, R.id.tv_register_login,
      R.id.btn_submit_login, R.id.iv_pw_visible_login })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close_login:
        finishAnim();
        break;
      case R.id.tv_forget_pass_login:
        startActivity(new Intent(context, ForgetPassActivity.class), false);
        break;
      case R.id.tv_register_login:
        // 点击创建新账号
        AnalyticsHelper.recordEvent(context, "click_register", "点击创建新账号");
        startActivity(new Intent(context, RegisterActivity.class), false);
        break;
      case R.id.btn_submit_login: {
        login();
        break;
      }
      case R.id.iv_pw_visible_login: {
        // 密码是否可见
        togglePasswordVisibility();
        break;
      }
    }
  }

  private void login() {
    // With no network the presenter is not called and no analytics event is recorded.
    if (NetworkUtils.isNetworkAvailable(context)) {
      AnalyticsHelper.recordEvent(context, "login_by_pwd_count", "账号密码登录次数");
      // The raw field texts are passed; any checks on them are left to the presenter.
      presenter.login(ViewUtils.getText(etMobileLogin), ViewUtils.getText(etPassWordLogin));
    } else {
      toast("网络异常，请检查网络");
    }
  }

  @Override
  public void initData() {
    super.initData();
    // Finishes every activity on the app's stack except the top one, before the presenter is
    // created.
    ActivityStack.getInstance().finishAllExceptTop();
    presenter = new LoginPresenter(this);
  }

  @Override
  public void showToggleState(boolean result) {
    // Saved before the result is checked, so the typed number is kept for the next prefill
    // whichever way the call goes.
    AppSettings.saveTelephone(ViewUtils.getText(etMobileLogin));
    if (result) {
      // On success the company info is loaded, then a non-blank returnUrl opens WebPageActivity
      // with it as the "url" extra; otherwise MainActivity opens.
      LoadingDialogManager.dismiss();
      toast("登录成功");
      DatabaseManager.getInstance().loadCompanyInfo(context);
      if (!StringUtils.isBlank(returnUrl)) {
        startActivity(new Intent(context, WebPageActivity.class).putExtra("url", returnUrl), true);
      } else {
        startActivity(new Intent(context, MainActivity.class), true);
      }
    } else {
      // A false result shows loading again and asks the presenter to fetch the company info; no
      // message is shown here.
      showLoading();
      presenter.fetchCompanyInfo();
    }
  }

  @Override
  public void resetToggle() {
    // Passes the typed phone number so the register screen can start with it.
    startActivity(new Intent(context, RegisterActivity.class).putExtra("telephone",
        ViewUtils.getText(etMobileLogin)), false);
  }

  @Override
  public void hideToggle() {
    toast("请先完善企业资料");
    startActivity(new Intent(context, RegisterPerfectActivity.class), false);
  }

  public void togglePasswordVisibility() {
    if (passwordHidden) {
      passwordHidden = false;
      ivPwVisibleLogin.setImageResource(R.mipmap.login_password_show);
      etPassWordLogin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      passwordHidden = true;
      ivPwVisibleLogin.setImageResource(R.mipmap.login_password_hide);
      etPassWordLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    // The cursor goes to the trimmed length, which is the end of the text only when there is no
    // whitespace at either end; a blank password leaves the cursor where it was.
    String pass = etPassWordLogin.getText().toString().trim();
    if (!StringUtils.isBlank(pass)) {
      etPassWordLogin.setSelection(pass.length());
    }
  }
}
