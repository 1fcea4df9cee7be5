/*
 * Walks the company screens reached from MainActivity's Me tab: profile editing, industry choice,
 * email change, the company-size picker and certification. Runtime permissions are granted first.
 * Each test signs in with its own phone number, so accounts in server.store never overlap. The
 * helpers click a view and open the screen it started through AppHarness.openNext, and results are
 * handed back by hand with receiveResult. Validation is checked through toasts, and what was saved
 * is checked in the company map stored under the account. noFix clears the test location on
 * LocationClient after each test.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.melvelio.shellbusiness.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.Company;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company profile, e-mail, industry and certification, from the Me tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends AppHarness.WithBackend {

    @After
    public void noFix() {
        // setTestLocation is static, so a location set by one test would otherwise still apply in
        // the next.
        LocationClient.setTestLocation(null);
    }

    /** Signs in (the user has allowed storage, camera and location), opens the main screen on the Me tab. */
    private static MainActivity meTab(String phone) {
        // Granting these up front means the screens' permission checks pass without any prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Signing in happens before MainActivity is built, so the activity starts with a session
        // for this phone.
        AppHarness.signIn(server, phone, "Sample Co");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_me);
        // Lets the Me tab's pending loading finish before the test reads or clicks it.
        AppHarness.settle();
        return main;
    }

    /** Clicks the view and opens the screen it starts. */
    private static <T extends Activity> T follow(Activity from, int viewId) {
        AppHarness.click(from, viewId);
        return AppHarness.openNext(from);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void result(Activity caller, Activity callee) {
        // The request intent is rebuilt from the callee's class, and the result code and data are
        // whatever the callee set before finishing.
        shadowOf(caller).receiveResult(new Intent(caller, callee.getClass()), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> company(String phone) {
        // The live company map of the account, read again on each call so later asserts see later
        // saves.
        return server.store.accounts.get(phone).company;
    }

    /** A picture picked from the gallery of the photo picker's dialog. */
    private static void pickPhoto(Activity screen) throws Exception {
        // The newest dialog is taken to be the photo picker opened by the preceding click;
        // choosing a photo starts a gallery activity for a result.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_choose_photo).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A real 40x40 PNG is written to the cache directory, so the screen gets a file it can
        // decode through the returned Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void editTheProfileAndSeeItWhenReopened() throws Exception {
        BDLocation here = new BDLocation();
        here.setCity("广州市"); // a fix without a district
        // The fix is set before the screens are opened, so any location request they make receives
        // it.
        LocationClient.setTestLocation(here);
        MainActivity main = meTab("13700001001");
        CompanyInfoActivity info = follow(main, R.id.iv_logo_company_mine);
        type(info, R.id.et_company_name_info, "Sample");
        type(info, R.id.et_company_contact_name, "Li Lei");
        type(info, R.id.et_company_introduce_info, "We hire students.");
        AppHarness.click(info, R.id.iv_company_logo_info);
        pickPhoto(info);
        // After the pick, the screen starts a crop for a result with an EXTRA_OUTPUT Uri. The test
        // writes the PNG there, creating parent directories first, and returns RESULT_OK with no
        // data, so the upload must rely on the output file.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        new File(cropped.getPath()).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(AppHarness.waitFor(() -> ShadowToast.showedToast("上传成功"), 10000));

        // Saving through the bar's right button finishes the screen and shows a success toast.
        AppHarness.click(info, R.id.bar_right_btn);
        assertTrue(AppHarness.waitFor(info::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("修改成功"));
        Map<String, Object> saved = company("13700001001");
        assertEquals("Li Lei", saved.get("adminName"));
        assertEquals("We hire students.", saved.get("introduction"));
        // The saved logo must be a key of store.files, meaning it refers to the uploaded file.
        assertTrue(server.store.files.containsKey(saved.get("logo")));
        // The city is saved as 440100 even though the fix named only a city and no district.
        assertEquals("440100", saved.get("city"));

        // A condition that is never true turns waitFor into a plain 1.5-second pause; its result
        // is ignored while the Me tab reloads.
        AppHarness.waitFor(() -> false, 1500); // the Me tab reloads the profile
        CompanyInfoActivity again = follow(main, R.id.iv_logo_company_mine);
        assertEquals("Sample", text(again, R.id.et_company_name_info));
        assertEquals("Li Lei", text(again, R.id.et_company_contact_name));
        assertEquals("We hire students.", text(again, R.id.et_company_introduce_info));
    }

    @Test
    public void pickTheIndustryFromTheDictionary() {
        CompanyInfoActivity info = follow(meTab("13700001002"), R.id.iv_logo_company_mine);
        CompanyTradeActivity trades = follow(info, R.id.tv_company_trade_choose);
        RecyclerView list = trades.findViewById(R.id.rv_company_trade);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // Picks the second row, which is why the list must hold more than one item; the chosen
        // label comes back in the result's "label" extra.
        list.getChildAt(1).performClick();
        assertTrue(trades.isFinishing());
        String label = shadowOf(trades).getResultIntent().getStringExtra("label");
        result(info, trades);
        assertEquals(label, text(info, R.id.tv_company_trade_choose));

        AppHarness.click(info, R.id.bar_right_btn);
        assertTrue(AppHarness.waitFor(info::isFinishing, 10000));
        // The server stores the dictionary value at index 1 of industry_type, not the label that
        // was displayed.
        String value = server.store.seed("dicts").getAsJsonObject().get("industry_type").getAsJsonArray()
                .get(1).getAsJsonObject().get("value").getAsString();
        assertEquals(value, company("13700001002").get("trade"));
    }

    @Test
    public void changeTheEmailWithAnSmsCode() {
        CompanyInfoActivity info = follow(meTab("13700001003"), R.id.iv_logo_company_mine);
        CompanyEmailActivity email = follow(info, R.id.et_company_email_info);
        // The checks run in order: an empty address, an invalid format, the account's current
        // address, then a missing code, each stopping submission with a toast.
        AppHarness.click(email, R.id.btn_submit_update_email);
        assertTrue(ShadowToast.showedToast("请输入新邮箱"));
        type(email, R.id.et_new_email, "hr@company");
        AppHarness.click(email, R.id.btn_submit_update_email);
        assertTrue(ShadowToast.showedToast("请输入合法有效的邮箱"));
        type(email, R.id.et_new_email, "hr@company.example");
        AppHarness.click(email, R.id.btn_submit_update_email);
        assertTrue(ShadowToast.showedToast("新旧邮箱不能相同"));
        type(email, R.id.et_new_email, "jobs@company.example");
        AppHarness.click(email, R.id.btn_submit_update_email);
        assertTrue(ShadowToast.showedToast("请输入验证码"));

        AppHarness.click(email, R.id.tv_get_code_email);
        // Requesting a code makes the server store it under the account's phone.
        assertTrue(AppHarness.waitFor(() -> server.store.smsCodes.containsKey("13700001003"), 10000));
        String code = server.store.smsCodes.get("13700001003");
        // Picks a code sure to differ from the issued one: 111111 when the server issued 000000,
        // otherwise 000000. The rejection must keep the screen open.
        type(email, R.id.et_msg_code_email, code.equals("000000") ? "111111" : "000000");
        AppHarness.click(email, R.id.btn_submit_update_email);
        assertTrue(AppHarness.waitFor(() -> ShadowToast.showedToast("验证码错误"), 10000));
        assertTrue(!email.isFinishing());

        type(email, R.id.et_msg_code_email, code);
        AppHarness.click(email, R.id.btn_submit_update_email);
        assertTrue(AppHarness.waitFor(email::isFinishing, 10000));
        // After the result comes back, the profile shows the new address; saving the profile then
        // writes it to the server.
        result(info, email);
        assertEquals("jobs@company.example", text(info, R.id.et_company_email_info));
        AppHarness.click(info, R.id.bar_right_btn);
        assertTrue(AppHarness.waitFor(() -> "jobs@company.example".equals(company("13700001003").get("email")), 10000));
    }

    @Test
    public void tapTheCompanySizeBeforeItsListArrives() {
        // the user taps the size field at once: nothing happens; once the list is in, the picker opens
        AppHarness.signIn(server, "13700001006", "Sample Co");
        CompanyAuthInfoActivity form;
        // The first click happens inside a synchronized block on server.store. Only after the lock
        // is released does settle let loading finish, and the second click must then open an
        // AlertDialog.
        synchronized (server.store) {
            form = Robolectric.buildActivity(CompanyAuthInfoActivity.class).create().start().resume().get();
            AppHarness.click(form, R.id.tv_company_scale);
        }
        AppHarness.settle();
        AppHarness.click(form, R.id.tv_company_scale);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void submitTheCertificationAndSeeItUnderReview() throws Exception {
        MainActivity main = meTab("13700001004");
        CompanyAuthenActivity auth = follow(main, R.id.rl_company_auth);
        AppHarness.click(auth, R.id.btn_submit_authen);
        assertTrue(ShadowToast.showedToast("请输入企业名称"));
        type(auth, R.id.et_company_full_name, "Sample Company Ltd");
        AppHarness.click(auth, R.id.btn_submit_authen);
        assertTrue(ShadowToast.showedToast("请输入企业统一信用代码"));
        // The trailing "]" makes the credit code fail the format check; the same code without it
        // is accepted.
        type(auth, R.id.et_social_credit_code, "91110000MA01ABCD1X]");
        AppHarness.click(auth, R.id.btn_submit_authen);
        assertTrue(ShadowToast.showedToast("请正确填写企业信用代码"));
        type(auth, R.id.et_social_credit_code, "91110000MA01ABCD1X");
        AppHarness.click(auth, R.id.btn_submit_authen);
        assertTrue(ShadowToast.showedToast("请上传营业执照"));
        // Nothing is stored until the licence photo has been uploaded.
        assertNull(company("13700001004").get("identification"));

        AppHarness.click(auth, R.id.tv_add_license_photo);
        pickPhoto(auth);
        assertTrue(AppHarness.waitFor(() -> ShadowToast.showedToast("上传成功"), 10000));
        AppHarness.click(auth, R.id.btn_submit_authen);
        // A complete submission stores the identification, sets the status to REVIEWING, and the
        // Me tab's tip then reports the review.
        assertTrue(AppHarness.waitFor(() -> company("13700001004").get("identification") != null, 10000));
        assertEquals(Company.REVIEWING, company("13700001004").get("identityStatus"));
        assertTrue(AppHarness.waitFor(() -> text(main, R.id.tv_unauth_tip).contains("认证审核中"), 10000));
    }

    @Test
    public void seeTheCertificationFailedAndStartAgain() throws Exception {
        MainActivity first = meTab("13700001005");
        CompanyAuthenActivity auth = follow(first, R.id.rl_company_auth);
        type(auth, R.id.et_company_full_name, "Sample Company Ltd");
        type(auth, R.id.et_social_credit_code, "91110000MA01ABCD1X");
        AppHarness.click(auth, R.id.tv_add_license_photo);
        pickPhoto(auth);
        assertTrue(AppHarness.waitFor(() -> ShadowToast.showedToast("上传成功"), 10000));
        AppHarness.click(auth, R.id.btn_submit_authen);
        assertTrue(AppHarness.waitFor(() -> Company.REVIEWING == (Integer) company("13700001005").get("identityStatus"), 10000));
        // Fails the certification with a reason directly in the store, without going through any
        // screen.
        Company.review(server.store, "13700001005", false, "营业执照不清晰");

        // A freshly built MainActivity loads the failed status onto the Me tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_me);
        assertTrue(AppHarness.waitFor(() -> text(main, R.id.tv_unauth_tip).contains("未通过"), 10000));
        // With a failed status, the certification row opens CompanyAuthFailActivity instead of the
        // form.
        CompanyAuthFailActivity failed = follow(main, R.id.rl_company_auth);
        assertTrue(AppHarness.texts(failed).contains("企业认证失败"));
        CompanyAuthenActivity again = follow(failed, R.id.btn_go_to_auth_again);
        // The new form is prefilled from the earlier submission. Changing the name and
        // resubmitting returns the status to REVIEWING and stores the new name in the
        // identification.
        assertTrue(AppHarness.waitFor(() -> "91110000MA01ABCD1X".equals(text(again, R.id.et_social_credit_code)), 10000));
        assertEquals("Sample Company Ltd", text(again, R.id.et_company_full_name));
        type(again, R.id.et_company_full_name, "Sample Company Limited");
        AppHarness.click(again, R.id.btn_submit_authen);
        assertTrue(AppHarness.waitFor(() -> Company.REVIEWING == (Integer) company("13700001005").get("identityStatus"), 10000));
        @SuppressWarnings("unchecked")
        Map<String, Object> item = (Map<String, Object>) company("13700001005").get("identification");
        assertEquals("Sample Company Limited", item.get("companyName"));
    }
}
