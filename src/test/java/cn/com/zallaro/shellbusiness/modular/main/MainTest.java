/*
 * Drives the main screen under Robolectric against the backend that AppHarness.WithBackend
 * provides. Each test signs in an employer through signIn, builds MainActivity with main() or an
 * ActivityController, then acts on the bottom bar, the dialogs and the Me tab views. Small helpers
 * read the results back: shown() finds the single visible page fragment, next() gives the class of
 * the next activity the screen started, and company() rewrites the account's company record on the
 * server side and reloads it locally. Results are read through Robolectric shadows of toasts,
 * dialogs, the main looper and the package manager, and the looper is advanced with idle or
 * idleFor so posted work and delays run.
 */
package cn.com.zallaro.shellbusiness.modular.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.Manifest;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Company;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthFailActivity;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.modular.company.CompanyInfoActivity;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseOnlineJobActivity;
import cn.com.zallaro.shellbusiness.modular.main.fragment.MessageFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.MineFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.job.JobFragment;
import cn.com.zallaro.shellbusiness.modular.main.fragment.seeker.JobSeekerFragment;
import cn.com.zallaro.shellbusiness.modular.system.HelpActivity;
import cn.com.zallaro.shellbusiness.modular.system.SettingActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.MyWalletActivity;
import cn.com.zallaro.shellbusiness.util.LocationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen: its tabs, leaving by back twice, the publish chooser, the Me tab's card and entries, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppHarness.WithBackend {
    /**
     * The employer signed in before each test. Its company map is the server-side record, which
     * company() and the Me tab test edit directly.
     */
    private Store.Account account;

    @Before
    public void signIn() {
        // Runs before any screen is built, so MainActivity always starts already signed in.
        account = signInEmployer("主页公司");
        // As the main screen does after login: requests go to the signed-in account's server.
        BaseApiRequest.getInstance().update();
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // and bottom bar exist when the test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void select(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Selecting an item leaves queued work such as the fragment transaction; idling the main
        // looper lets it run before shown() inspects the fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one fragment of the main screen that shows. */
    private static Fragment shown(MainActivity main) {
        // Only the four page types are considered, and any other fragment the manager holds is
        // ignored.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            boolean page = fragment instanceof JobFragment || fragment instanceof JobSeekerFragment
                    || fragment instanceof MessageFragment || fragment instanceof MineFragment;
            if (page && !fragment.isHidden()) {
                // Fails the test as soon as a second visible page turns up, so a non-null result
                // is the only page showing and null means none shows.
                assertNull("two pages show", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static String next(MainActivity main) {
        // Permission requests made at start-up are skipped.
        Intent intent = AppHarness.nextStarted(main);
        // Null means nothing was started; otherwise tests compare only the target class name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The company state as the server now holds it, kept locally as the app does after login. */
    private void company(int identityStatus) {
        // Writes straight into the server's company map; reloadCompany then brings the app's copy
        // in line, so status checks made from that copy see the new value.
        account.company.put("identityStatus", identityStatus);
        account.company.put("fullName", "主页科技有限公司");
        AppHarness.reloadCompany();
    }

    @Test
    public void eachBarItemShowsItsPage() {
        MainActivity main = main();
        assertTrue(shown(main) instanceof JobFragment);
        // Walks through all four pages and then back to the jobs page, so a page shown again after
        // being hidden is checked too.
        select(main, R.id.navigation_release_job);
        assertTrue(shown(main) instanceof JobSeekerFragment);
        select(main, R.id.navigation_notifications);
        assertTrue(shown(main) instanceof MessageFragment);
        select(main, R.id.navigation_me);
        assertTrue(shown(main) instanceof MineFragment);
        select(main, R.id.navigation_part_time_job);
        assertTrue(shown(main) instanceof JobFragment);
        // "+" opens the publish chooser and leaves the page as it is.
        select(main, R.id.menu_add);
        assertTrue(shown(main) instanceof JobFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The chooser is recognised by the presence of its normal-job option view in the latest
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_choose_normal) != null);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = main();
        // The first press only shows the exit hint toast and leaves the activity running.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A second press more than two seconds later only asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This second press goes through onKeyDown rather than onBackPressed and falls within two
        // seconds of the previous press, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Lets delayed work posted by the presses run before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void publishChooserOpensTheJobOrTaskFormOnlyForACertifiedCompany() {
        MainActivity main = main();
        AppHarness.click(main.findViewById(R.id.iv_release));
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Each chooser option checks the company's certification first; with the account's initial
        // status, the normal option only toasts.
        AppHarness.click(chooser.findViewById(R.id.rl_dialog_choose_normal));
        assertEquals("商家未认证", ShadowToast.getTextOfLatestToast());
        // company() changes the status between taps while the same chooser stays open, so each tap
        // reads the newly reloaded status.
        company(Company.REVIEWING);
        AppHarness.click(chooser.findViewById(R.id.rl_dialog_choose_online));
        assertEquals("商家认证中", ShadowToast.getTextOfLatestToast());
        company(Company.FAILED);
        AppHarness.click(chooser.findViewById(R.id.rl_dialog_choose_online));
        assertEquals("商家认证失败", ShadowToast.getTextOfLatestToast());
        // None of the three refused taps started an activity, and the chooser remains open for
        // another try.
        assertNull(next(main));
        assertTrue(chooser.isShowing());

        // Once the company is certified, the normal option starts the job form and dismisses the
        // chooser.
        company(Company.CERTIFIED);
        AppHarness.click(chooser.findViewById(R.id.rl_dialog_choose_normal));
        assertEquals(ReleaseJobActivity.class.getName(), next(main));
        assertFalse(chooser.isShowing());
        AppHarness.click(main.findViewById(R.id.iv_release));
        // The first chooser reference is still used after iv_release is tapped again, so this step
        // relies on the screen reopening that same dialog.
        AppHarness.click(chooser.findViewById(R.id.rl_dialog_choose_online));
        assertEquals(ReleaseOnlineJobActivity.class.getName(), next(main));
    }

    @Test
    public void meTabShowsTheCompanyCardAndOpensItsEntries() {
        // NONE is set before the screen is built, so the Me tab shows an uncertified company the
        // first time it appears.
        company(Company.NONE);
        MainActivity main = main();
        select(main, R.id.navigation_me);
        // The company card fills in asynchronously, so waitFor polls the visible texts for up to
        // WAIT before the telephone and status are checked.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(main).contains("主页科技有限公司"), WAIT));
        assertTrue(AppHarness.texts(main).contains(account.telephone));
        assertTrue(AppHarness.texts(main).contains("未认证"));

        // next() consumes each started intent right after its click, so each assertion sees only
        // the intent its own entry started.
        AppHarness.click(main.findViewById(R.id.iv_logo_company_mine));
        assertEquals(CompanyInfoActivity.class.getName(), next(main));
        AppHarness.click(main.findViewById(R.id.rl_company_auth));
        assertEquals(CompanyAuthenActivity.class.getName(), next(main));
        AppHarness.click(main.findViewById(R.id.tv_money_package_mine));
        assertEquals(MyWalletActivity.class.getName(), next(main));
        AppHarness.click(main.findViewById(R.id.tv_setting_mine));
        assertEquals(SettingActivity.class.getName(), next(main));
        AppHarness.click(main.findViewById(R.id.tv_feed_back_mine));
        assertEquals(HelpActivity.class.getName(), next(main));
        AppHarness.click(main.findViewById(R.id.tv_download));
        assertEquals(WebPageActivity.class.getName(), next(main));

        // Certification failed: the auth row opens the failure page; once certified it is gone.
        account.company.put("identityStatus", Company.FAILED);
        // Only the server map was changed, with no reloadCompany, so the new text appearing after
        // this OptionalFlag post shows that the tab read the server again.
        EventBus.getDefault().post(new OptionalFlag(false));
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(main).contains("企业认证未通过，请重新认证"), WAIT));
        AppHarness.click(main.findViewById(R.id.tv_unauth_tip));
        assertEquals(CompanyAuthFailActivity.class.getName(), next(main));
        account.company.put("identityStatus", Company.CERTIFIED);
        EventBus.getDefault().post(new OptionalFlag(false));
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(main).contains("已认证"), WAIT));
        // Once certified, the auth row is hidden entirely (GONE), not just emptied.
        assertEquals(View.GONE, main.findViewById(R.id.rl_company_auth).getVisibility());
    }

    @Test
    public void recommendingTheAppGoesToTheShareServiceWhenTheClientIsThere() {
        MainActivity main = main();
        select(main, R.id.navigation_me);
        // This Me tab entry opens the share dialog.
        AppHarness.click(main.findViewById(R.id.tv_find_job_mine));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.findViewById(R.id.iv_share_wechat) != null && share.isShowing());
        AppHarness.click(share.findViewById(R.id.iv_share_wechat));
        // With no client package installed, each of these buttons only toasts and the dialog stays
        // open.
        assertEquals("您还没有安装微信，请先下载并安装后登录", ShadowToast.getTextOfLatestToast());
        AppHarness.click(share.findViewById(R.id.iv_share_qq));
        assertEquals("您还没有安装QQ，请先下载并安装后登录", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isShowing());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager makes the installed-client check
        // succeed for the share buttons that follow.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Clearing toasts first lets the later assertNull show that no toast at all followed the
        // share.
        ShadowToast.reset();
        AppHarness.click(share.findViewById(R.id.iv_share_pyq));
        // Handed to the share service, which answers with an error here: no success toast.
        assertFalse(share.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Reopens the dialog through the same entry and reuses the earlier dialog reference for
        // the second share target.
        AppHarness.click(main.findViewById(R.id.tv_find_job_mine));
        AppHarness.click(share.findViewById(R.id.iv_share_sina));
        assertFalse(share.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locatingStartsAgainWhenTheUserComesBackToTheMainScreen() {
        // Location permissions are granted before the screen is built, so its locating at start-up
        // is allowed to run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BDLocation here = new BDLocation();
        here.setLongitude(113.94);
        // The location client reports the location set through setTestLocation; the first value is
        // 113.94.
        LocationClient.setTestLocation(here);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The user leaves the app, moves elsewhere and comes back: the new place is located.
        controller.pause().stop();
        BDLocation there = new BDLocation();
        there.setLongitude(121.47);
        LocationClient.setTestLocation(there);
        // restart, start and resume replay the return to the screen, which must locate again and
        // pick up the second value.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared before asserting so later tests do not inherit it; the helper's stored longitude
        // must be the second value, 121.47, not 113.94.
        LocationClient.setTestLocation(null);
        assertEquals(121.47, LocationHelper.getInstance().getLocation().getLongitude(), 0);
    }
}
