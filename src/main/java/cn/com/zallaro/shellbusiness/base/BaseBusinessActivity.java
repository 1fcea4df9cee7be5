/*
 * Base screen for business activities. It adds each instance to ActivityStack in onCreate and
 * removes it in onDestroy. setContentMainView inflates a subclass layout into the
 * fl_content_main_base frame, binds it with ButterKnife, then runs initView, initData and
 * registerEvent(true) in that order. onResume and onPause report page start and end to
 * MobclickAgent. A CountFlag event is handled only by the screen that isTopBusinessScreen picks:
 * it logs out of IM, clears the account, then either opens login or shows one notice dialog.
 * emptyView and noNetWorkView build full-size placeholders, and the retry button on the second one
 * calls reLoadData.
 */
package cn.com.zallaro.shellbusiness.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zallaro.shellbusiness.event.CountFlag;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.WelcomeActivity;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.register.RegisterPerfectActivity;
import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.account.AccountManager;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseBusinessActivity extends BaseActivity {

    /**
     * Set only by setContentMainView; the frame is looked up in the current content view, so that
     * method must run after the base layout is in place.
     */
    FrameLayout flContentMainBase;

    private View view;
    /**
     * Stays null unless setContentMainView ran, which is why onDestroy checks it before unbinding.
     */
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so only screens that have not been destroyed
        // stay in the stack.
        ActivityStack.getInstance().pushActivity(this);
    }

    /**
     * The subclass layout is inflated without a parent, bound, then added, so bound fields are
     * ready by the time initView and initData run.
     */
    public void setContentMainView(int layoutId) {
        flContentMainBase = findViewById(R.id.fl_content_main_base);
        view = LayoutInflater.from(this).inflate(layoutId, null);
        unbinder = ButterKnife.bind(this, view);
        flContentMainBase.addView(view);
        initView();
        initData();
        registerEvent(true);
    }

    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_business;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Start and end both use getLocalClassName, so each page start pairs with its end.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The stack entry goes before super.onDestroy, and bindings are released after it.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Built on the first handled event and then reused, so a later event with a different count
     * still shows the first message.
     */
    private BaseNoticeDialog dialog;

    @SuppressLint("NewApi")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(CountFlag countFlag) {
        if (!isTopBusinessScreen()) {
            return;
        }
        final Activity activity = ActivityStack.getInstance().getActivities().lastElement();
        IMManager.logout(false);
        AccountManager.clearLoginState(activity);
        AccountManager.clearAccountData(activity);
        if (activity instanceof WelcomeActivity) {
            return;
        }
        if (activity instanceof LoginActivity) {
            return;
        } else if (activity instanceof RegisterPerfectActivity) {
            AppSettings.saveAuthToken(context, "");
            Intent intent = new Intent(BaseBusinessActivity.this, LoginActivity.class);
            startActivity(intent, true);
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        EventBus.getDefault().post(new IntHolder(2));

        if (dialog == null) {
            dialog = new BaseNoticeDialog(BaseBusinessActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setDialogTitle("下线通知");
            // A count of 10005 picks the first message, and any other count picks the second.
            if (countFlag.getCount() == 10005) {
                dialog.setMessageText("您的账号存在违规操作，已被迫下线");
            } else {
                dialog.setMessageText("您的账号在其他设备登录，如非本人操作，请及时修改密码。");
            }
            dialog.setConfirmText("确定");
            dialog.setCancelText("退出");
            // Back and outside touches are off and cancel is hidden, so confirm is the only way to
            // leave the dialog.
            dialog.hideCancelButton();
            dialog.setConfirmClickListener(new DialogConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent, true);
                }

                @Override
                public void onCancelClick() {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent, true);
                }
            });
        }
        // Keeps a second event from showing the notice again while it is already open.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

    }

    /**
     * Scans the stack from the end and answers whether the first business screen registered with
     * EventBus is this one. It returns true when none is found. Example: in the stack [A, B, C], C
     * is not registered and B is, so B answers true and A answers false.
     */
    private boolean isTopBusinessScreen() {
        List<?> activities = ActivityStack.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Object a = activities.get(i);
            if (a instanceof BaseBusinessActivity && EventBus.getDefault().isRegistered(a)) {
                return a == this;
            }
        }
        return true;
    }

    /**
     * A new placeholder is inflated on each call and sized to fill its parent.
     */
    public View emptyView(int imageId, String promptText) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_base_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ImageView ivEmptyIcon = emptyView.findViewById(R.id.iv_empty_icon);
        final TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);

        ivEmptyIcon.setImageResource(imageId);
        tvEmptyText.setText(promptText);
        return emptyView;
    }

    /**
     * Tapping refresh hides this view and then calls reLoadData, which does nothing until a
     * subclass overrides it.
     */
    public View noNetWorkView() {
        final View netErrorView = LayoutInflater.from(BaseBusinessActivity.this).inflate(R.layout.empty_net_work_error, null);
        netErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View btnNetRefresh = netErrorView.findViewById(R.id.btn_load_refresh);
        // 从新加载数据
        btnNetRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netErrorView.setVisibility(View.GONE);
                reLoadData();

            }
        });
        return netErrorView;
    }


    public void reLoadData() {

    }
}
