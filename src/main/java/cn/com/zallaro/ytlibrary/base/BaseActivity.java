package cn.com.zallaro.ytlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import cn.com.zallaro.ytlibrary.R;
import cn.com.zallaro.ytlibrary.loading.LoadingDialogManager;
import cn.com.zallaro.ytlibrary.util.PermissionHelper;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

/**
 * Base of every screen: sets the layout of getLayoutId, offers loading, toast, toolbar and
 * navigation helpers, and keeps the EventBus registration of the screen (dropped on destroy).
 * bindToLifecycle comes from RxAppCompatActivity.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    protected Context context;

    private boolean eventRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showLoading() {
        LoadingDialogManager.showCancelable(this);
    }

    public void dismiss() {
        LoadingDialogManager.dismiss();
    }

    @Override
    public void showNetWorkErrorView() {
        dismiss();
    }

    /**
     * Registers (true) or unregisters (false) this screen's @Subscribe methods on the default
     * EventBus.
     */
    public void registerEvent(boolean register) {
        EventBus bus = EventBus.getDefault();
        if (register && !bus.isRegistered(this)) {
            bus.register(this);
        } else if (!register && bus.isRegistered(this)) {
            bus.unregister(this);
        }
        eventRegistered = register;
    }

    /**
     * Uses the toolbar as action bar with an up button that closes the screen.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // the screens show their titles in their own centred text views
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnim();
            }
        });
    }

    /**
     * Starts the screen; with finish true this screen closes behind it.
     */
    public void startActivity(Intent intent, boolean finish) {
        startActivity(intent);
        overridePendingTransition(R.anim.start_in_left, R.anim.start_in_right);
        if (finish) {
            finish();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean finish) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.start_in_left, R.anim.start_in_right);
        if (finish) {
            finish();
        }
    }

    /**
     * Closes the screen with a slide-out animation.
     */
    public void finishAnim() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Opens the system settings page of this app (e.g. to grant a denied permission).
     */
    public void goAppDetailSettingIntent(Context context) {
        new PermissionHelper(context).openSettings(context);
    }

    @Override
    protected void onDestroy() {
        if (eventRegistered) {
            registerEvent(false);
        }
        super.onDestroy();
    }
}
