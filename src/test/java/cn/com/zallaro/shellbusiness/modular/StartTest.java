/*
 * Runs WelcomeActivity, GuideActivity and the update check under Robolectric against the server's
 * seeded "version" entry and its "startup" statistics counter. isolate runs both before and after
 * each test: it resets lastVersion and minVersion and unregisters and clears every activity left
 * in ActivityStack, so no screen from an earlier test keeps receiving events. The welcome tests
 * sign the package with foreign bytes, build WelcomeActivity, then wait either for it to finish or
 * for an UpdateDialog. The startup count shows whether the splash ran to its end. advanceUntil
 * moves the main looper's clock forward because the splash needs time to pass.
 */
package cn.com.zallaro.shellbusiness.modular;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.update.UpdateDialog;
import cn.com.zallaro.shellbusiness.util.ActivityStack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the splash behind the signature check, the onboarding guide, the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness.WithBackend {
    /**
     * Robolectric's application context, used for reading AppSettings flags.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void isolate() {
        // Changes made to the seeded JsonObject appear in later version replies, which is how the
        // update tests raise lastVersion and minVersion.
        JsonObject version = server.store.seed("version").getAsJsonObject();
        version.addProperty("lastVersion", "1.7.0");
        version.addProperty("minVersion", "1.0.0");
        // Each leftover activity is unregistered from EventBus before the list is cleared;
        // clearing the list alone would leave it subscribed.
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            EventBus.getDefault().unregister(activity);
        }
        ActivityStack.getInstance().getActivities().clear();
    }

    /** Lets the main looper's clock run on (the splash is a two-second animation) until the condition holds. */
    private static boolean advanceUntil(BooleanSupplier condition) {
        // Each probe advances the main looper by 200 ms and then tests the condition; after 15000
        // the wait gives up, and the result reports whether the condition ever held.
        return AppHarness.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        }, 15000);
    }

    private static int startups() {
        // Number of "startup" reports the server has received, 0 before the first one.
        return server.store.statistics.getOrDefault("startup", 0);
    }

    private static UpdateDialog updateDialog() {
        // Looks only at the newest dialog and returns it only when it is an UpdateDialog that is
        // still showing; anything else gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UpdateDialog && dialog.isShowing() ? (UpdateDialog) dialog : null;
    }

    @Test
    public void welcomeUnderAForeignCertificateClosesWithoutOpeningAnyScreen() {
        // Signs the package with bytes from a different signer; the asserts show the splash still
        // reports one start but opens no next screen.
        AppHarness.signPackage("another signer".getBytes(StandardCharsets.UTF_8));
        int before = startups();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // same version on the stand-in: no dialog, the splash runs and reports the start
        assertTrue(advanceUntil(welcome::isFinishing));
        assertNull(updateDialog());
        assertEquals(before + 1, startups());
        // No activity was launched: under the foreign certificate, welcome finishes on its own.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Drags the guide one page on, as a finger would. */
    private static void dragOnePage(ViewPager pager) {
        // A fake drag of minus one full width moves the pager forward one page; idling afterwards
        // lets the page-change callbacks run.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guideShowsItsPagesAndItsLastStepOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(AppSettings.isFirstStart(context));
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View go = guide.findViewById(R.id.btn_go);
        // Three pages: after one drag the button stays hidden, and it shows only once the pager
        // reaches the third and last page.
        assertEquals(3, pager.getAdapter().getCount());
        dragOnePage(pager);
        assertEquals(View.GONE, go.getVisibility());
        dragOnePage(pager);
        assertEquals(View.VISIBLE, go.getVisibility());
        AppHarness.click(go);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void newerVersionOffersAnUpdateThatCanBeClosed() {
        AppHarness.signPackage("another signer".getBytes(StandardCharsets.UTF_8));
        // Raising lastVersion above isolate's 1.7.0 makes the check offer an update, shown as
        // "v1.8.0".
        server.store.seed("version").getAsJsonObject().addProperty("lastVersion", "1.8.0");
        int before = startups();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(AppHarness.waitFor(() -> updateDialog() != null, 10000));
        UpdateDialog dialog = updateDialog();
        assertEquals("v1.8.0", ((TextView) dialog.findViewById(R.id.tv_new_version_update)).getText().toString());
        // While the dialog is open the splash has not reported a start; closing the dialog lets it
        // go on and report exactly one.
        assertEquals(before, startups());
        dialog.findViewById(R.id.iv_update_close).performClick();
        assertFalse(dialog.isShowing());
        // the start goes on
        assertTrue(advanceUntil(welcome::isFinishing));
        assertEquals(before + 1, startups());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndIsCheckedAgainOnTheLoginScreen() {
        AppHarness.signPackage("another signer".getBytes(StandardCharsets.UTF_8));
        JsonObject version = server.store.seed("version").getAsJsonObject();
        version.addProperty("lastVersion", "1.8.0");
        // With minVersion also at 1.8.0 the update is forced: the close icon is gone and back does
        // not dismiss the dialog.
        version.addProperty("minVersion", "1.8.0");
        int before = startups();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(AppHarness.waitFor(() -> updateDialog() != null, 10000));
        UpdateDialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_update_close).getVisibility());
        dialog.onBackPressed();
        // Five seconds of looper time is longer than the two-second splash, so an unblocked start
        // would already have finished welcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(dialog.isShowing());
        assertFalse(welcome.isFinishing());
        assertEquals(before, startups());
        // The forced state is kept in AppSettings.
        assertTrue(AppSettings.isForceUpdate(context));

        // The dialog is dismissed from code; building LoginActivity afterwards must show a new
        // UpdateDialog, different from this one and still without a close icon.
        dialog.dismiss();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(AppHarness.waitFor(() -> updateDialog() != null && updateDialog() != dialog, 10000));
        assertEquals(View.GONE, updateDialog().findViewById(R.id.iv_update_close).getVisibility());
    }
}
