/*
 * Runs the launch sequence. onCreate prepares the database and the request clients, initData
 * starts an update check, and the check's finish listener starts a two-second splash animation.
 * The animation's start sends a startup statistics post. Its end runs a signature check and then
 * chooses the guide, login, profile-completion or main screen from stored settings, the auth token
 * and the company-info table. onDestroy unregisters the update manager created in initData.
 */
package cn.com.zallaro.shellbusiness.modular;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.register.RegisterPerfectActivity;
import cn.com.zallaro.shellbusiness.modular.update.UpdateFinishListener;
import cn.com.zallaro.shellbusiness.modular.update.UpdateManager;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.HashUtil;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;

import java.util.HashMap;

/**
 * 启动页
 */

public class WelcomeActivity extends BaseBusinessActivity {

    @BindView(R.id.iv_welcome_splash)
    ImageView ivWelcomeSplash;

    private UpdateManager updateManager;

    /**
     * Alpha from 1 to 1 produces no visible change, so the animation acts as a 2000 ms delay whose
     * end triggers navigation.
     */
    Animation fadeAnimation = new AlphaAnimation(1, 1);
    AnimationSet animationSet = new AnimationSet(true);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before anything else so the DAO session read in onAnimationEnd is available.
        DatabaseManager.getInstance().initDatabase(getApplicationContext());
        setContentMainView(R.layout.activity_welcome);
        ActivityHelper.setStatusBarColor(WelcomeActivity.this, Color.TRANSPARENT, null);

        // The host setting is saved before both request singletons call update, so they run with
        // it in place.
        AppSettings.saveHostWay(context, 1);
        ApiRequest.getInstance().update();
        BaseApiRequest.getInstance().update();
    }

    private void startSplashAnimation() {
        fadeAnimation.setDuration(2000);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                sendStartupStatistics();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bound view is null once bindings have been cleared, hence the check.
                if (ivWelcomeSplash != null) {
                    ivWelcomeSplash.clearAnimation();
                }

                // When the app's signature hash does not match this fixed value, ignoring case,
                // the activity finishes without opening any screen.
                if (!HashUtil.getAppSignature(context)
                           .equalsIgnoreCase("4BB12029170240925CD2C522CB9CB28D")) {
                    WelcomeActivity.this.finish();
                    return;
                }

                // The guide opens when isFirstStart returns false; otherwise the token and the
                // stored company info decide.
                if (!AppSettings.isFirstStart(context)) {
                    startActivity(new Intent(context, GuideActivity.class), true);
                } else {
                    if (StringUtils.isBlank(AppSettings.getAuthToken(context))) {
                        startActivity(new Intent(context, LoginActivity.class), true);
                    } else {
                        // No stored company-info rows sends the user to RegisterPerfectActivity
                        // with a prompt, after removing this activity from ActivityStack.
                        long count = DatabaseManager.getInstance().getDaoSession().getCompanyInfoBeanDao().count();
                        if (count == 0) {
                            toast("请先完善资料");
                            ActivityStack.getInstance().removeActivity(WelcomeActivity.this);
                            startActivity(new Intent(context, RegisterPerfectActivity.class), true);
                            return;
                        }
                        // updateManager is assigned in initData before the listener that started
                        // this animation is set, so it is non-null here. isCurVerEnable's result
                        // travels to MainActivity as the forceUpdate extra.
                        startActivity(new Intent(context, MainActivity.class)
                                .putExtra("forceUpdate", updateManager.isCurVerEnable()), true);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.addAnimation(fadeAnimation);
        ivWelcomeSplash.startAnimation(animationSet);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();

        updateManager = new UpdateManager(WelcomeActivity.this);
        updateManager.setFinishListener(new UpdateFinishListener() {
            @Override
            public void onFinish() {
                startSplashAnimation();
            }
        });
        // The splash and all navigation wait for the update check to report finish; if onFinish
        // never fires, the activity stays on the welcome screen.
        updateManager.checkUpdate(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 发送启动记录到服务器
     */
    private void sendStartupStatistics() {
        // Fire-and-forget: an empty body is posted and both callbacks ignore the outcome, so
        // navigation never waits on it.
        BaseApiRequest.getInstance()
                .post("app/statistics/times/startup",
                        new HashMap<>(),
                        new BaseCallback() {
                            @Override
                            public void error(ErrorTyp errorTyp) {

                            }

                            @Override
                            public void responseData(String responseStr) {

                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes initData ran, since updateManager is only assigned there.
        updateManager.unregister();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
