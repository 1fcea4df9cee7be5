/*
 * Settings screen with entries for account password, about, message notices, clearing the cache
 * and logging out. Clicks either open another activity or show one of two dialogs that are created
 * once in initView. Cache and logout results arrive as EventBus events. An EmptyBean refreshes the
 * cache size label. An IntHolder value either runs the server logout in logout2, does nothing, or
 * opens LoginActivity. logout2 calls the logout API off the main thread. On either accepted code
 * or on any error, clearLocalData wipes the session and posts IntHolder(0).
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.password.AccountPasswordActivity;
import cn.com.zallaro.shellbusiness.modular.system.dialog.CleanCacheDialog;
import cn.com.zallaro.shellbusiness.modular.system.dialog.LogotDialog;
import cn.com.zallaro.shellbusiness.modular.system.misc.EmptyBean;
import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;
import cn.com.zallaro.ytlibrary.image.CacheManager;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.account.AccountManager;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseBusinessActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.accountpsdLayout)
    RelativeLayout accountpsdLayout;
    @BindView(R.id.aboutLayout)
    RelativeLayout aboutLayout;
    @BindView(R.id.clearBtn)
    Button clearBtn;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    private CleanCacheDialog clearCacheDialog;
    private LogotDialog logoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets content draw under the status bar; the flag is set
        // only on API 23 and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(   View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentMainView(R.layout.activity_setting);
        ActivityHelper.setStatusBarColor(this, this.getResources().getColor(R.color.colorPrimary), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the two @Subscribe methods stop receiving events from the default
        // EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void cleanCacheEvent(EmptyBean bean){
        tvCacheSize.setText(String.format("清除缓存（%s)", CacheManager.getInstance().getCacheSize(context)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(IntHolder holder) {
        int val= holder.getValue();
        if(val ==1){
            logout2();
        } else if(val ==2){
            // 不做处理
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
    }



    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText("设置");
        // A blank auth token means no logged-in session, so the logout button is shown only when a
        // token is stored.
        if(StringUtils.isBlank(AppSettings.getAuthToken(getApplicationContext()))){
            logoutBtn.setVisibility(View.GONE);
        } else {
            logoutBtn.setVisibility(View.VISIBLE);
        }

        // Both dialogs are built once here and reused on every click.
        clearCacheDialog = new CleanCacheDialog(context);
        logoutDialog = new LogotDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the same label format as cleanCacheEvent, so the text reads the same before and
        // after a clear.
        tvCacheSize.setText(String.format("清除缓存（%s)", CacheManager.getInstance().getCacheSize(this)));
    }

    @OnClick({R.id.accountpsdLayout, R.id.aboutLayout, R.id.clearBtn, R.id.logoutBtn, R.id.rl_msg_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.accountpsdLayout:
                AnalyticsHelper.recordEvent(context, "page_into_set_password", "进入设置密码");
                Intent intent = new Intent(context, AccountPasswordActivity.class);
                startActivity(intent, false);
                break;
            case R.id.aboutLayout:
                AnalyticsHelper.recordEvent(context, "page_into_about_us", "进入关于我们");
                Intent intentAbout = new Intent(context, AboutActivity.class);
                startActivity(intentAbout, false);
                break;
            case R.id.clearBtn:
                AnalyticsHelper.recordEvent(context, "click_clean_cache", "点击清除缓存");
                // Returning early means a second tap does not call show on a dialog that is
                // already on screen.
                if (clearCacheDialog.isShowing())
                    return;
                clearCacheDialog.show();
                break;
            case R.id.logoutBtn:
                AnalyticsHelper.recordEvent(context, "click_logout", "点击退出登录");
                logoutDialog.show();
                break;
            case R.id.rl_msg_notice:
                AnalyticsHelper.recordEvent(context, "page_into_message_notice", "点击消息通知");
                Intent intentMsg = new Intent(context, SystemMessageSettingActivity.class);
                startActivity(intentMsg, false);
                break;
            default:
                break;
        }
    }

    /**
     * subscribe returns a Disposable that is not kept, and this annotation silences the lint check
     * about that ignored result.
     */
    @SuppressLint("CheckResult")
    private void logout2() {
        // Both the success handler and the error handler call dismiss, so every outcome hides this
        // loading indicator.
        showLoading();
        // 开启被观察者，使用主线程来执行返回数据后的操作
        ApiRequest.getInstance().logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ApiBean>() {
                            // 登出请求返回
                            @Override
                            public void accept(ApiBean apiBean) throws Exception {
                                handleLogoutResponse(apiBean);
                            }

                            public void handleLogoutResponse(ApiBean apiBean) throws Exception {
                                dismiss();
                                // Only codes 0 and 10004 clear the session. Any other code just
                                // hides the loading indicator and leaves the local login in place.
                                // For example, a response with code 10004 goes through
                                // clearLocalData exactly as 0 does.
                                if (0 == apiBean.getCode() || 10004 == apiBean.getCode()) {
                                    clearLocalData();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            // 登出失败
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handleLogoutError(throwable);
                            }

                            public void handleLogoutError(Throwable throwable) throws Exception {
                                dismiss();
                                // A failed request, such as a network error, still clears local
                                // data, so the user is logged out locally even when the server
                                // call does not complete.
                                clearLocalData();
                            }
                        });
    }

    private void clearLocalData() {
        // The IM session, the stored account info and cache, and the app settings are cleared
        // before the event is posted, so any subscriber reacting to IntHolder(0) already sees the
        // logged-out state.
        IMManager.logout(false);
        AccountManager.clearAccountInfo(context);
        AccountManager.clearAccountCache(context);
        AppSettings.logout(context);
        EventBus.getDefault().post(new IntHolder(0));

    }
}
