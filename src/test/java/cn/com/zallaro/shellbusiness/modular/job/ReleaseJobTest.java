/*
 * Robolectric tests for the offline job form, ReleaseJobActivity, driven against a test backend
 * whose jobs, drafts and accounts live in server.store. main() signs a company in, marks it
 * certified and builds the main screen; publishScreen then reaches the form through the "+" menu,
 * while open() builds it directly for a stored job. Most pickers here are dialogs or separate
 * activities, so inDialog looks views up across shown dialogs and result() hands activity results
 * back by hand. Tests fill the form, submit, and check the stored job map or the toast of the
 * first failing check. A location fix can be set per test through LocationClient.setTestLocation
 * and is cleared after each test.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvelio.shellbusiness.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Company;
import backend.Jobs;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.modular.location.ChooseCityActivity;
import cn.com.zallaro.shellbusiness.modular.location.LocationSearchActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import timessquare.CalendarPickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an offline job from the main screen's "+" against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseJobTest extends AppHarness.WithBackend {

    @After
    public void noFix() {
        // Without this, a fix set by one test would still be returned in the next one.
        LocationClient.setTestLocation(null);
    }

    /** A certified company on the main screen (which loads the dictionaries), the user allowed location. */
    private static MainActivity main(String phone) {
        // Permissions are granted before the main screen is built, so no permission request
        // interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHarness.signIn(server, phone, "Sample Co");
        server.store.accounts.get(phone).company.put("identityStatus", Company.CERTIFIED); // the reviewer passed it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records started services and does not run them; runStartedServices runs
        // what the main screen started.
        AppHarness.runStartedServices();
        return main;
    }

    /** "+" on the main screen, then "normal" publishing. */
    private static ReleaseJobActivity publishScreen(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_add);
        // Runs the work the menu selection posted, so the publish chooser dialog is showing before
        // inDialog looks for it.
        idle();
        inDialog(R.id.rl_dialog_choose_normal).performClick();
        // openNext builds the activity the main screen started, which is the form.
        return AppHarness.openNext(main);
    }

    /**
     * type 0 edits the stored job in place and type 5 publishes it again as a new job, as the
     * tests below show.
     */
    private static ReleaseJobActivity open(String parttimeId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseJobActivity.class)
                .putExtra("parttimeId", parttimeId).putExtra("type", type);
        ReleaseJobActivity screen = Robolectric.buildActivity(ReleaseJobActivity.class, intent).setup().get();
        AppHarness.settle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void result(Activity caller, Activity callee) {
        // receiveResult finds the pending request by an intent that filter-equals the started one;
        // filterEquals ignores extras, so an intent naming only the callee's class matches.
        shadowOf(caller).receiveResult(new Intent(caller, callee.getClass()), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view with this id in the newest dialog that has one. */
    private static View inDialog(int id) {
        // Searches the newest dialog first, so with several dialogs open the top one wins; returns
        // null if no shown dialog has the id.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).getWindow().getDecorView().findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing this text in the newest dialog that has one. */
    private static View inDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Same newest-first order as the id lookup, with the text matched exactly by find.
            View found = find(dialogs.get(i).getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root showing this text. */
    private static View find(View root, String text) {
        // Depth-first and exact match, so the first matching view in layout order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View root, Class<?> type, List<View> into) {
        // Pre-order, depth-first, so views are collected in layout order; fillBasics relies on
        // this to pick the first and third NumberPicker.
        if (type.isInstance(root)) {
            into.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
    }

    private static List<Map<String, Object>> jobsOf(String phone) {
        String owner = server.store.accounts.get(phone).userId;
        List<Map<String, Object>> jobs = new ArrayList<>();
        // Keeps the store's iteration order; the republish test reads index 1 as the job added
        // second.
        for (Map<String, Object> job : server.store.jobs.values()) {
            if (owner.equals(job.get("userId"))) {
                jobs.add(job);
            }
        }
        return jobs;
    }

    /** Taps a day of the month shown first (the current one) on the calendar. */
    private static void tapDay(CalendarPickerView calendar, int dayOfMonth) {
        View month = calendar.getChildAt(0);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Column of the 1st is DAY_OF_WEEK minus SUNDAY, so 0 for Sunday. Example: the 1st on a
        // Wednesday gives 3, and day 10 gives cell 3 + 9 = 12, which is column 5, row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + dayOfMonth - 1;
        float density = calendar.getResources().getDisplayMetrics().density;
        // x is the centre of the column across width / 7; y is a 40 dp header plus the centre of
        // the row at 44 dp per row.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f, y = 40 * density + (cell / 7 + 0.5f) * 44 * density;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap the month view handles as a
        // click.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Job type, title, work dates on the calendar, one work period, head count, pay. */
    private static void fillBasics(ReleaseJobActivity form) {
        ChooseJobTypeActivity types = AppHarness.openNext(clicked(form, R.id.tv_job_type));
        // Row 1 of the type list; its dictionary value becomes jobType.
        AppHarness.click(((RecyclerView) types.findViewById(R.id.job_type_recycler_view)).getChildAt(1));
        result(form, types);
        type(form, R.id.et_job_title, "Flyers at the mall");

        CalendarChooseActivity dates = AppHarness.openNext(clicked(form, R.id.tv_release_work_time));
        CalendarPickerView calendar = dates.findViewById(R.id.calendar_view);
        Calendar today = Calendar.getInstance();
        tapDay(calendar, today.get(Calendar.DAY_OF_MONTH));
        // Tomorrow is tapped only if it is still in the month shown first; on the last day of the
        // month only today is picked.
        if (today.get(Calendar.DAY_OF_MONTH) < today.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            tapDay(calendar, today.get(Calendar.DAY_OF_MONTH) + 1);
        }
        AppHarness.click(dates, R.id.tv_title_right);
        assertTrue(dates.isFinishing());
        assertFalse(text(form, R.id.tv_release_work_time).isEmpty());

        AppHarness.click(form, R.id.btn_add_time);
        List<View> pickers = new ArrayList<>();
        // The pickers are collected from the root of the dialog that shows "开始时间"; picker 0 is set
        // to 9 and picker 2 to 18, which the publish test reads back as scheduling "09:00|18:00".
        collect(inDialog("开始时间").getRootView(), NumberPicker.class, pickers);
        ((NumberPicker) pickers.get(0)).setValue(9);
        ((NumberPicker) pickers.get(2)).setValue(18);
        AppHarness.click(inDialog("确定"));
        type(form, R.id.et_employ_num, "5");
        type(form, R.id.et_job_money, "150");
    }

    private static Activity clicked(Activity screen, int id) {
        // The screen is returned so the click can be passed straight to openNext.
        AppHarness.click(screen, id);
        return screen;
    }

    @Test
    public void publishANewJobAndItAwaitsReview() {
        String phone = "13700002001";
        MainActivity main = main(phone);
        ReleaseJobActivity form = publishScreen(main);
        fillBasics(form);
        AppHarness.click(form, R.id.tv_pay_type);
        // Row 1 of the payment-type dialog, stored as the second balance_type value from the
        // seeded dictionaries.
        AppHarness.click(((RecyclerView) inDialog(R.id.dialog_dict_rv)).getChildAt(1));
        AppHarness.click(((RecyclerView) form.findViewById(R.id.rv_job_welfare)).getChildAt(0).findViewById(R.id.cb_item_welfare));
        AppHarness.click(form, R.id.rl_special_require);
        ((RadioButton) inDialog(R.id.dialog_rg_sex_man)).setChecked(true);
        ((RadioButton) inDialog(R.id.dialog_rg_identity_student)).setChecked(true);
        ((RadioButton) inDialog(R.id.dialog_rg_health_need)).setChecked(true);
        AppHarness.click(inDialog(R.id.tv_confirm));
        // Ticking the address checkbox is stored as isAreaUnlimited "1", so no address has to be
        // added.
        AppHarness.click(form, R.id.cb_job_address);
        type(form, R.id.et_job_description, "Hand out flyers.");
        type(form, R.id.et_contact_name, "Li Lei");
        AppHarness.click(form, R.id.cb_agreement);

        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(AppHarness.waitFor(() -> jobsOf(phone).size() == 1, 10000));
        Map<String, Object> job = jobsOf(phone).get(0);
        assertEquals(Jobs.WAITING, job.get("state"));
        assertEquals("Flyers at the mall", job.get("name"));
        JsonArray dicts = server.store.seed("dicts").getAsJsonObject().get("job_type").getAsJsonArray();
        assertEquals(dicts.get(1).getAsJsonObject().get("value").getAsString(), job.get("jobType"));
        // jobTime is one or more yyyy-MM-dd dates joined with "|".
        assertTrue(((String) job.get("jobTime")).matches("\\d{4}-\\d\\d-\\d\\d(\\|\\d{4}-\\d\\d-\\d\\d)*"));
        assertEquals("09:00|18:00", job.get("scheduling"));
        assertEquals("5", job.get("number"));
        assertEquals("150", job.get("money"));
        assertEquals(server.store.seed("dicts").getAsJsonObject().get("balance_type").getAsJsonArray().get(1)
                .getAsJsonObject().get("value").getAsString(), job.get("balanceType"));
        assertEquals(server.store.seed("dicts").getAsJsonObject().get("welfare_type").getAsJsonArray().get(0)
                .getAsJsonObject().get("value").getAsString(), job.get("welfare"));
        // Checking each of the three radio buttons stores "1" in sex, identity and
        // needHealthCertificate.
        assertEquals("1", job.get("sex"));
        assertEquals("1", job.get("identity"));
        assertEquals("1", job.get("needHealthCertificate"));
        assertEquals("1", job.get("isAreaUnlimited"));
        assertTrue(AppHarness.waitFor(() -> inDialog("发布成功") != null, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the notice closes itself
        // The form finishes once the success notice has closed.
        assertTrue(form.isFinishing());
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(main).contains("Flyers at the mall"), 10000)); // under "awaiting review"
    }

    @Test
    public void saveADraftAndResumeItNextTime() {
        String phone = "13700002002";
        MainActivity main = main(phone);
        ReleaseJobActivity form = publishScreen(main);
        ChooseJobTypeActivity types = AppHarness.openNext(clicked(form, R.id.tv_job_type));
        // Row 2 of the type list, which the resumed draft must show again.
        AppHarness.click(((RecyclerView) types.findViewById(R.id.job_type_recycler_view)).getChildAt(2));
        result(form, types);
        type(form, R.id.et_job_title, "Waiter for a wedding");
        type(form, R.id.et_employ_num, "3");
        CalendarChooseActivity dates = AppHarness.openNext(clicked(form, R.id.tv_release_work_time));
        // Choosing long-term hiring replaces the dates with the long-term label.
        AppHarness.click(dates, R.id.cb_long_job);
        AppHarness.click(dates, R.id.tv_title_right);
        assertEquals("长期招聘", text(form, R.id.tv_release_work_time));
        AppHarness.click(form, R.id.cb_agreement);
        // Pressing back on a form with input shows a dialog with a save-draft choice.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AppHarness.click(inDialog("保存草稿"));
        assertTrue(AppHarness.waitFor(form::isFinishing, 10000));
        // The draft is kept under key "1" on the account and is not a published job.
        assertEquals("1", ((Map<?, ?>) server.store.accounts.get(phone).drafts.get("1")).get("isLongTerm"));
        assertTrue(jobsOf(phone).isEmpty());

        ReleaseJobActivity again = publishScreen(main);
        // A saved draft makes the form show the continue banner while the fields stay empty until
        // it is tapped.
        assertEquals(View.VISIBLE, again.findViewById(R.id.fl_go_on_publish).getVisibility());
        assertEquals("", text(again, R.id.et_job_title));
        AppHarness.click(again, R.id.tv_go_on_publish);
        assertEquals("Waiter for a wedding", text(again, R.id.et_job_title));
        assertEquals("3", text(again, R.id.et_employ_num));
        assertEquals("长期招聘", text(again, R.id.tv_release_work_time));
        // The expected type name is read from the first chooser, which is still in memory.
        assertEquals(((TextView) ((RecyclerView) types.findViewById(R.id.job_type_recycler_view)).getChildAt(2)
                .findViewById(R.id.tv_job_type_name)).getText().toString(), text(again, R.id.tv_job_type));
    }

    /** A job as the stand-in keeps it after a publish. */
    private static String storedJob(String phone, String jobTime) {
        // A waiting job with any area, no scheduling and no special requirements; tests change
        // single fields after it is stored.
        Map<String, Object> job = new LinkedHashMap<>();
        String id = server.store.newId();
        job.put("parttimeId", id);
        job.put("userId", server.store.accounts.get(phone).userId);
        job.put("state", Jobs.WAITING);
        job.put("partTimeType", "1");
        job.put("jobType", "2");
        job.put("name", "Old title");
        job.put("isLongTerm", "0");
        job.put("jobTime", jobTime);
        job.put("isTimeUnlimited", "1");
        job.put("scheduling", "");
        job.put("number", "4");
        job.put("money", "120");
        job.put("payUnit", "1");
        job.put("balanceType", "1");
        job.put("welfare", "");
        job.put("isAreaUnlimited", "1");
        job.put("address", "[]");
        job.put("describe", "Old description");
        job.put("contactName", "Li Lei");
        job.put("contactPhone", phone);
        job.put("contactMail", "hr@company.example");
        job.put("sex", "0");
        job.put("identity", "0");
        job.put("needHealthCertificate", "0");
        server.store.jobs.put(id, job);
        return id;
    }

    private static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Local date in yyyy-MM-dd, the format jobTime uses; negative days give past dates.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    @Test
    public void editAWaitingJobAndRepublishAFinishedOne() {
        String phone = "13700002003";
        main(phone);
        // Dates tomorrow and the day after keep the job republishable; welfare "1|3" is set after
        // storing.
        String id = storedJob(phone, inDays(1) + "|" + inDays(2));
        server.store.jobs.get(id).put("welfare", "1|3");
        ReleaseJobActivity edit = open(id, 0);
        assertEquals("Old title", text(edit, R.id.et_job_title));
        assertEquals("4", text(edit, R.id.et_employ_num));
        assertTrue(AppHarness.texts(edit).contains("无")); // no special requirement restored as a tag
        type(edit, R.id.et_job_title, "New title");
        AppHarness.click(edit, R.id.cb_agreement);
        AppHarness.click(edit, R.id.btn_submit_publish);
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHarness.waitFor(() -> inDialog("发布成功") != null, 10000));
        assertEquals("New title", server.store.jobs.get(id).get("name"));
        // Editing with no special requirement keeps needHealthCertificate at "0".
        assertEquals("0", server.store.jobs.get(id).get("needHealthCertificate"));
        assertEquals("1|3", server.store.jobs.get(id).get("welfare")); // the any-area job keeps its welfare
        assertEquals(1, jobsOf(phone).size());

        // Republishing adds a second job that copies welfare and the any-area flag.
        ReleaseJobActivity republish = open(id, 5);
        assertEquals("New title", text(republish, R.id.et_job_title));
        AppHarness.click(republish, R.id.cb_agreement);
        AppHarness.click(republish, R.id.btn_submit_publish);
        assertTrue(AppHarness.waitFor(() -> jobsOf(phone).size() == 2, 10000));
        assertEquals("1|3", jobsOf(phone).get(1).get("welfare"));
        assertEquals("1", jobsOf(phone).get(1).get("isAreaUnlimited"));
    }

    @Test
    public void formChecksStopThePublish() {
        String phone = "13700002004";
        MainActivity main = main(phone);
        ReleaseJobActivity form = publishScreen(main);
        // Checks run in a fixed order, and each click here fails on the next one: type, title,
        // count, payment type, address, email, agreement.
        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(ShadowToast.showedToast("请选择兼职类型"));
        fillBasics(form);
        type(form, R.id.et_job_title, "");
        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(ShadowToast.showedToast("兼职名称不能为空"));
        type(form, R.id.et_job_title, "Flyers");
        type(form, R.id.et_employ_num, "0");
        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(ShadowToast.showedToast("招聘人数不能为0"));
        type(form, R.id.et_employ_num, "2");
        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(ShadowToast.showedToast("请选择结算方式"));
        AppHarness.click(form, R.id.tv_pay_type);
        AppHarness.click(((RecyclerView) inDialog(R.id.dialog_dict_rv)).getChildAt(0));
        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(ShadowToast.showedToast("请添加工作地点"));
        AppHarness.click(form, R.id.cb_job_address);
        type(form, R.id.et_job_description, "Hand out flyers.");
        type(form, R.id.et_contact_name, "Li Lei");
        // "hr@company" has no dot after the @ and is refused.
        type(form, R.id.et_contact_email, "hr@company");
        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(ShadowToast.showedToast("请输入合法有效的邮箱"));
        type(form, R.id.et_contact_email, "hr@company.example");
        AppHarness.click(form, R.id.btn_submit_publish);
        // The agreement is checked last; a valid form without it still publishes nothing.
        assertTrue(ShadowToast.showedToast("您还未同意兼职贝发布协议"));
        AppHarness.waitFor(() -> false, 500);
        assertTrue(jobsOf(phone).isEmpty());

        // a job whose work dates are over is not republished until new dates are chosen
        String id = storedJob(phone, inDays(-5) + "|" + inDays(-3));
        ReleaseJobActivity old = open(id, 5);
        AppHarness.click(old, R.id.cb_agreement);
        AppHarness.click(old, R.id.btn_submit_publish);
        assertTrue(ShadowToast.showedToast("结束日期不能早于今天"));
        AppHarness.waitFor(() -> false, 500);
        assertEquals(1, jobsOf(phone).size());
    }

    @Test
    public void pickTheWorkAddressNearbyOrInAnotherCity() {
        String phone = "13700002005";
        BDLocation here = new BDLocation();
        here.setLatitude(23.1327);
        here.setLongitude(113.3260);
        here.setProvince("广东省");
        here.setCity("广州市");
        here.setDistrict("天河区");
        here.setStreet("天河路");
        here.setAddrStr("广东省广州市天河区天河路208号");
        // The fix is in Guangzhou, so the search opens with that city.
        LocationClient.setTestLocation(here);
        ReleaseJobActivity form = publishScreen(main(phone));
        LocationSearchActivity search = AppHarness.openNext(clicked(form, R.id.btn_add_address));
        assertEquals("广州市", text(search, R.id.tv_city_location));
        assertTrue(AppHarness.texts(search).contains("广东省广州市天河区天河路208号"));
        type(search, R.id.et_search_add_location, "天河城");
        AppHarness.settle();
        RecyclerView places = search.findViewById(R.id.suggestion_recycler_view);
        assertEquals(2, places.getAdapter().getItemCount()); // the located address and one place
        // Row 1 of the suggestions is picked, and the form then lists the located street address.
        AppHarness.click(places.getChildAt(1));
        assertTrue(search.isFinishing());
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(form).contains("广州市天河区天河路208号"), 10000));

        LocationSearchActivity other = AppHarness.openNext(clicked(form, R.id.btn_add_address));
        // Changing the city goes through the city list, which returns its choice as an activity
        // result.
        ChooseCityActivity cities = AppHarness.openNext(clicked(other, R.id.tv_city_location));
        type(cities, R.id.et_search_city_header, "深圳");
        AppHarness.click(cities, R.id.btn_search_header);
        RecyclerView list = cities.findViewById(R.id.city_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        AppHarness.click(list.getChildAt(0));
        result(other, cities);
        assertEquals("深圳市", text(other, R.id.tv_city_location));
        type(other, R.id.et_search_add_location, "深圳湾");
        AppHarness.settle();
        AppHarness.click(((RecyclerView) other.findViewById(R.id.suggestion_recycler_view)).getChildAt(1));
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(form).contains("深圳市南山区滨海大道"), 10000));

        fillBasics(form);
        type(form, R.id.et_job_description, "Hand out flyers.");
        type(form, R.id.et_contact_name, "Li Lei");
        AppHarness.click(form, R.id.tv_pay_type);
        AppHarness.click(((RecyclerView) inDialog(R.id.dialog_dict_rv)).getChildAt(0));
        AppHarness.click(form, R.id.cb_agreement);
        AppHarness.click(form, R.id.btn_submit_publish);
        assertTrue(AppHarness.waitFor(() -> jobsOf(phone).size() == 1, 10000));
        JsonArray address = JsonParser.parseString((String) jobsOf(phone).get(0).get("address")).getAsJsonArray();
        // Two addresses were added, one per city, and each entry carries an area field.
        assertEquals(2, address.size());
        JsonObject first = address.get(0).getAsJsonObject();
        assertEquals("广州市天河区天河路208号", first.get("address").getAsString());
        assertEquals("440106", first.get("area").getAsString());
        assertEquals("440305", address.get(1).getAsJsonObject().get("area").getAsString());
    }

    @Test
    public void pickTheLocatedAddressFarFromEveryKnownPlace() {
        BDLocation here = new BDLocation();
        here.setLatitude(22.5240);
        here.setLongitude(114.0100);
        here.setProvince("广东省");
        here.setCity("深圳市");
        here.setDistrict("福田区");
        here.setStreet("滨海大道");
        here.setAddrStr("广东省深圳市福田区滨海大道");
        LocationClient.setTestLocation(here);
        // A fix in Shenzhen, far from the one place the map search returns there.
        ReleaseJobActivity form = publishScreen(main("13700002006"));
        // the user picks the located address, about 6.6 km from the only place the map search knows there
        LocationSearchActivity search = AppHarness.openNext(clicked(form, R.id.btn_add_address));
        AppHarness.click((View) search.findViewById(R.id.tv_header_current_address).getParent());
        assertTrue(search.isFinishing());
        // The picked address comes back as a result, but the form stays open and does not list it.
        result(form, search);
        AppHarness.settle();
        assertFalse(form.isFinishing());
        assertFalse(AppHarness.texts(form).contains("广东省深圳市福田区滨海大道"));
    }

    @Test
    public void aFixWithoutAnAddressLeavesTheTypedOneToPick() {
        BDLocation here = new BDLocation();
        // The fix has a city but no address string or street.
        here.setCity("广州市"); // a fix without address or street
        LocationClient.setTestLocation(here);
        ReleaseJobActivity form = publishScreen(main("13700002007"));
        LocationSearchActivity search = AppHarness.openNext(clicked(form, R.id.btn_add_address));
        type(search, R.id.et_search_add_location, "天河城");
        AppHarness.settle();
        View header = (View) search.findViewById(R.id.tv_header_current_address).getParent();
        // The current-address header still shows, and picking it returns the typed search text as
        // "address".
        assertEquals(View.VISIBLE, header.getVisibility());
        AppHarness.click(header);
        assertTrue(search.isFinishing());
        assertEquals("天河城", shadowOf(search).getResultIntent().getStringExtra("address"));
    }
}
