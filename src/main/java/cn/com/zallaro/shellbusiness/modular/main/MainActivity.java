/*
 * Runs the app's home screen: a bottom navigation bar switches among four fragments held in a
 * SparseArray under keys 0, 2, 3 and 4, and both the add menu item and the release button open a
 * job type dialog. onCreate sets up the window, statistics, fragments and permission requests,
 * then loads the area dictionary and chat setup on a pool thread, loads company info and may check
 * for a forced update. EventBus subscribers let other screens switch tabs, refresh the job list,
 * update the unread badge or end the session. Exiting needs two back presses within 2000 ms,
 * tracked by a static flag that a static Handler clears.
 */
package cn.com.zallaro.shellbusiness.modular.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.contract2.SettingsContract;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.event.Sentinel;
import cn.com.zallaro.shellbusiness.event.CodeFlag;
import cn.com.zallaro.shellbusiness.event.EnabledHolder;
import cn.com.zallaro.shellbusiness.event.TitleFlag;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.AreaDictManager;
import cn.com.zallaro.shellbusiness.modular.main.dialogs.ChooseJobTypeDialog;
import cn.com.zallaro.shellbusiness.modular.main.fragment.MessageFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.MineFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.JobFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.seeker.JobSeekerFragment;
import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;
import cn.com.zallaro.shellbusiness.modular.update.UpdateManager;
import cn.com.zallaro.shellbusiness.presenter.AppDataPresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.LocationHelper;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;

import com.baidu.mapapi.SDKInitializer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.stats.StatsAgent;
import com.melvelio.shellbusiness.service.InitializeService;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatInitializer;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 应用首页Activity
 */

public class MainActivity extends BaseBusinessActivity implements SettingsContract.View2{

    /**
     * Request code sent with the batched runtime permission request in requestMissingPermissions.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 127;

    @BindView(cn.com.zallaro.ytlibrary.R.id.content)
    FrameLayout content;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Each of the four fragments is created once in initFragments and reused across tab switches.
     */
    private JobFragment jobFragment;
    private JobSeekerFragment jobSeekerFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ChooseJobTypeDialog chooseJobTypeDialog;
    /**
     * Must be the fragment that is visible now, because switchFragment hides it first; every
     * caller of switchFragment sets it straight afterwards.
     */
    private Fragment currentFragment;
    /**
     * Gets one line for each permission the system says needs a rationale; such a permission is
     * not requested again.
     */
    private String permissionDenyLog = "";
    /**
     * Written on every tab switch made through navigationListener.
     */
    private int currentTabIndex;
    private UpdateManager updateManager;
    /**
     * Created in loadData, so it is null until loadData has run; InitializeService.start and
     * onRefreshCompanyAuth both use it.
     */
    private AppDataPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上布局延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ActivityHelper.setStatusBarColor(this, getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary), 0);
        // The layout is set before initFragments, which adds JobFragment into this layout's
        // content container.
        this.setContentMainView(R.layout.activity_main2);
        //百度地图
        SDKInitializer.initialize(getApplicationContext());
        // StatsAgent gets its key and device id before init is called.
        StatsAgent.setAppKey(this, "JZB_BUS_ADR");
        StatsAgent.setDeviceId(this, ApplicationUtil.getUserIdWithoutDash());
        StatsAgent.init(this);
        //初始化Fragment
        initFragments();
        //权限校验
        requestPhonePermission();

        // Loading the area dictionary and setting up chat run on a pool thread, and onCreate does
        // not wait for them.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                AreaDictManager.getInstance().loadAreaDict();
                ChatInitializer.getInstance().init(MainActivity.this);
            }
        });

        // Must come before InitializeService.start, because the presenter it creates is passed
        // there.
        loadData();
        //初始化Service
        InitializeService.start(this, presenter);
        // 软件信息更新提示
        if(AppSettings.isForceUpdate(context)) {
            // Only created when the forced update setting is on; onDestroy unregisters it only
            // when it is non-null.
            updateManager = new UpdateManager(this);
            updateManager.checkUpdate(true);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //底部导航栏设置
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        disableShiftMode();
        // Falls back to 0 when reading the unread total throws, so the badge shows zero and setup
        // goes on.
        int unreadCount;
        try {
            //获取未读消息数量
            unreadCount = ConversationRecordManager.getInstance().getUnreadTotal();
        } catch (Exception ex) {
            ex.printStackTrace();
            unreadCount = 0;
        }
        // updateUnreadBadge ignores the tab index and always attaches to the fourth item view of
        // the menu.
        this.updateUnreadBadge(3, unreadCount);
        //对话框
        chooseJobTypeDialog = new ChooseJobTypeDialog(this);
    }

    @SuppressLint("RestrictedApi")
    private void disableShiftMode() {
        // The first child of the bottom bar is its menu view. Exceptions from the internal calls
        // inside the try are caught, so the bar keeps its default look if they fail.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        try {
            // Labels are shown on every item, not only on the selected one.
            menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化底部导航Fragment
     */
    private void initFragments() {
        // All four fragments are built now, but only jobFragment is added; the others are added by
        // switchFragment the first time they are shown.
        jobFragment = new JobFragment();
        jobSeekerFragment = new JobSeekerFragment();
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(cn.com.zallaro.ytlibrary.R.id.content, jobFragment);
        // commit is asynchronous, so jobFragment is attached after onCreate returns.
        fragmentTransaction.commit();
        //设置默认页面
        currentFragment = jobFragment;
        currentTabIndex = 0;
        // Keys match the indexes used by navigationListener and onRefreshTabPosition. Key 1 has no
        // fragment, so switchFragment must never get 1, since get would return null.
        fragmentsByIndex.put(0, jobFragment);
        fragmentsByIndex.put(2, jobSeekerFragment);
        fragmentsByIndex.put(3, messageFragment);
        fragmentsByIndex.put(4, mineFragment);
    }

    /**
     * A field initializer runs before onCreate, so the map exists when initFragments fills it.
     */
    private SparseArray<Fragment> fragmentsByIndex = new SparseArray<>();

    /**
     * Example: going from jobs (0) to messages (3) for the first time hides jobFragment, adds
     * messageFragment, shows it and commits. Picking the current tab hides and shows the same
     * fragment in one transaction, so it stays visible.
     */
    private void switchFragment(int index) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(currentFragment);
        Fragment toShow = fragmentsByIndex.get(index);
        if (currentFragment != toShow) {
            if (!toShow.isAdded()) {
                fragmentTransaction.add(cn.com.zallaro.ytlibrary.R.id.content, toShow);
            }
        }
        fragmentTransaction.show(toShow);
        // Allowing state loss lets a switch that arrives from an EventBus event after the state is
        // saved go ahead without an IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Returning true marks the item as selected in the bar; returning false leaves the selection
     * unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_part_time_job:
                    switchFragment(0);
                    // switchFragment does not update currentFragment, so each case sets it after
                    // the switch.
                    currentFragment = jobFragment;
                    currentTabIndex = 0;
                    return true;
                // Shows the dialog without changing the visible fragment, so the item is not
                // selected and the current tab stays highlighted.
                case R.id.menu_add:
                    chooseJobTypeDialog.show();
                    return false;
                case R.id.navigation_release_job:
                    switchFragment(2);
                    currentFragment = jobSeekerFragment;
                    currentTabIndex = 2;
                    return true;
                case R.id.navigation_notifications:
                    switchFragment(3);
                    currentFragment = messageFragment;
                    currentTabIndex = 3;
                    return true;
                case R.id.navigation_me:
                    switchFragment(4);
                    currentFragment = mineFragment;
                    currentTabIndex = 4;
                    return true;
            }
            // Unknown item ids change nothing.
            return false;
        }
    };

    /**
     * Android 6.0以上权限检查
     */

    private void requestPhonePermission() {
        // READ_PHONE_STATE is asked for first. IM starts only if it is granted, and both the
        // result and the error path go on to requestMissingPermissions, so the other dialogs come
        // after this one closes.
        RxPermissions.getInstance(this).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            IMManager.init(getApplicationContext(), ECInitParams.LoginMode.FORCE_LOGIN);
                        }
                        requestMissingPermissions();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        requestMissingPermissions();
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        // Below API 23 permissions are granted at install time, so nothing is checked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> requestPermissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // Example: storage was denied before and the system wants a rationale, so
            // requestPermissionIfNeeded returns true, a log line is appended and storage is left
            // out of the request.
            if (requestPermissionIfNeeded(requestPermissions,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionDenyLog += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            if (requestPermissionIfNeeded(requestPermissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionDenyLog += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // No dialog is shown when everything is already granted or only needs a rationale.
            if (requestPermissions.size() > 0) {
                requestPermissions(requestPermissions.toArray(new
                        String[requestPermissions.size()]), REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestPermissionIfNeeded(ArrayList<String> requestPermissions, String permission) {
        if (checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                requestPermissions.add(permission);
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 显示发布类型选择对话框
     */
    @OnClick(R.id.iv_release)
    public void onViewClick() {
        // Opens the same dialog as the add menu item.
        chooseJobTypeDialog.show();
    }

    @Override
    protected void onStop() {
        // Location updates stop when the screen is hidden and are requested again in onResume.
        LocationHelper.getInstance().stopLocation();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationHelper.getInstance().requestLocation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateManager != null) {
            updateManager.unregister();
        }
        Unbinder unbinder = ButterKnife.bind(this);
        unbinder.unbind();
    }

    public void loadData() {
        // Both request singletons are updated before the presenter loads company info on a pool
        // thread.
        ApiRequest.getInstance().update();
        BaseApiRequest.getInstance().update();
        presenter = new AppDataPresenter(this);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                presenter.loadCompanyInfo();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the double press exit check only; the default handling would close
        // the screen at the first press.
        handleBackPress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled on key down and returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static so it can be shared with the static exitHandler, which resets it.
     */
    private static boolean exitPending = false;

    /**
     * Example: a press at 0 ms sets the flag and schedules a reset at 2000 ms; a second press at
     * 1500 ms logs out of IM and finishes the activities. A press at 2500 ms finds the flag
     * cleared and shows the toast again.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtils.showToast("再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            IMManager.logout(false);
            // Other activities are finished first, then this one.
            ActivityStack.getInstance().finishAllExceptMain();
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    static Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };

    /**
     * Created on first use and reused for every later count.
     */
    private QBadgeView unreadBadge;

    private Badge updateUnreadBadge(int tabIndex, int count) {
        if (unreadBadge == null) {
            // The badge is always bound to the fourth item view of the menu, whatever tabIndex is.
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
            final View v = bottomNavigationMenuView.getChildAt(3);
            unreadBadge = new QBadgeView(this);
            unreadBadge.setGravityOffset(12, 2, true).bindTarget(v).setShowShadow(false);
        }

        unreadBadge.setBadgeNumber(count);
        return unreadBadge;
    }

    @Override
    public BaseActivity getAppContext() {
        // Returns null, so callers reaching this through SettingsContract.View2 get no activity.
        return null;
    }

    @Override
    public void toast(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompanyAuth(OptionalFlag flag) {
        if (!flag.getFlag()) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(4).getItemId());
            navigationListener.onNavigationItemSelected(navigation.getMenu().getItem(4));
        }
        presenter.loadCompanyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(IntHolder enabledHolder) {
        // 2 only calls AppSettings.logout and keeps the screen; 3 clears the auth token and then
        // finishes; any other value finishes without clearing the token.
        if (enabledHolder.getValue() == 2) {
            AppSettings.logout(context);
        } else {
            if (enabledHolder.getValue() == 3) {
                AppSettings.saveAuthToken(context, "");
            }
            finishAnim();
        }
    }

    /**
     * 刷新发布的工作Fragment列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWaitingJob(TitleFlag titleFlag) {
        // If jobs is already current, only the refresh is sent. Otherwise the screen first
        // switches to item 0, then posts Sentinel and the refresh. The TitleFlag posted here has a
        // different title, so this handler does not act on it again.
        if (titleFlag.getTitle().equals("refreshJob")) {
            if (currentFragment instanceof JobFragment) {
                EventBus.getDefault().post(new TitleFlag("refreshJobFragment"));
                return;
            }
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
            navigationListener.onNavigationItemSelected(navigation.getMenu().getItem(0));
            EventBus.getDefault().post(new Sentinel());
            EventBus.getDefault().post(new TitleFlag("refreshJobFragment"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnReadCount(EnabledHolder enabledHolder) {
        // Reads the unread total again on the main thread only when the holder is enabled.
        if (enabledHolder.getEnabled()) {
            this.updateUnreadBadge(3, ConversationRecordManager.getInstance().getUnreadTotal());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTabPosition(CodeFlag codeFlag) {
        // The code is used as a menu position, so it must be a valid index into the navigation
        // menu.
        navigation.setSelectedItemId(navigation.getMenu().getItem(codeFlag.getCode()).getItemId());
        navigationListener.onNavigationItemSelected(navigation.getMenu().getItem(codeFlag.getCode()));
    }
}
