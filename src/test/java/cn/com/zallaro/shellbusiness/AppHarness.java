package cn.com.zallaro.shellbusiness;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.OnlineTasks;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.RegisterBean;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests and the run command: the backend stand-in, signing in, taps, dialogs and next screens, a screen's texts and its picture. */
public final class AppHarness {
    public static final String PASSWORD = "abc123";

    private AppHarness() {
    }

    /**
     * The base of a test class that runs against the backend stand-in: started before the class's
     * tests, stopped after them.
     */
    public abstract static class WithBackend {
        /** How long a test waits for the stand-in's replies, in milliseconds. */
        protected static final long WAIT = 15000;
        protected static BackendServer server;
        private static int phones;

        @BeforeClass
        public static void startBackend() throws IOException {
            server = startServer();
        }

        @AfterClass
        public static void stopBackend() {
            stopServer(server);
        }

        /** Signs a new employer in with a company profile (see AppHarness.signIn) and gives its account. */
        protected static Store.Account signInEmployer(String companyName) {
            String phone = String.format("1370000%04d", phones++);
            signIn(server, phone, companyName);
            return server.store.accounts.get(phone);
        }

        /** A recruiting offline job (state 1) of the account with one more field, kept by the stand-in; gives its parttimeId. */
        protected static String recruitingJob(Store.Account account, String name, String field, Object value) {
            Map<String, Object> job = new LinkedHashMap<>();
            String id = server.store.newId();
            job.put("parttimeId", id);
            job.put("userId", account.userId);
            job.put("name", name);
            job.put("state", 1);
            job.put(field, value);
            server.store.jobs.put(id, job);
            return id;
        }

        /** An online task of the account (20 × 2.50 yuan) as the wizard would send it, put in the given state. */
        protected static Map<String, Object> onlineTask(Store.Account account, String name, int state) throws Exception {
            Map<String, String> params = new HashMap<>();
            params.put("taskId", "");
            params.put("taskType", "4");
            params.put("taskName", name);
            params.put("taskNum", "20");
            params.put("taskPrice", "250.0");
            params.put("endTime", (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-06-30");
            params.put("description", "填写一份问卷");
            params.put("submitArchivalRequired", "问卷完成页截图");
            params.put("submitScreenshotRequired", "upload/sample.png");
            params.put("steps", "[{\"description\":\"打开问卷链接\",\"screenshot\":\"upload/step.png\"}]");
            params.put("submitTimeLimit", "180");
            synchronized (server.store) {
                Map<String, Object> task = OnlineTasks.publish(server.store, account, params);
                task.put("taskState", state);
                return task;
            }
        }
    }

    /**
     * Starts a fresh backend stand-in on 127.0.0.1 and points the app's host setting at it. Every
     * test class of a run gets the same port, since the app keeps the first base URL in statics.
     */
    public static BackendServer startServer() throws IOException {
        BackendServer server = new BackendServer().start(Integer.getInteger("backend.port", 0));
        System.setProperty("backend.port", String.valueOf(server.url().replaceAll(".*:", "")));
        System.setProperty("backend.host", server.url());
        return server;
    }

    public static void stopServer(BackendServer server) {
        server.stop();
        System.clearProperty("backend.host");
    }

    /**
     * Registers the phone through the app's own requests, signs in as the app does, and, with a
     * company name, completes the profile and keeps it in the local database.
     */
    public static RegisterBean signIn(BackendServer server, String phone, String companyName) {
        Context context = RuntimeEnvironment.getApplication();
        ApiRequest.getInstance().getValidateCode(phone, 1).blockingFirst();
        RegisterBean account = ApiRequest.getInstance()
                .register(phone, server.store.smsCodes.get(phone), PASSWORD).blockingFirst().getData();
        AppSettings.saveUserId(context, account.getUserId());
        AppSettings.saveAuthToken(context, account.getToken());
        if (companyName != null) {
            Map<String, String> profile = new HashMap<>();
            profile.put("simpleName", companyName);
            profile.put("email", "hr@company.example");
            ApiRequest.getInstance().saveCompanyInfo(profile).blockingFirst();
            reloadCompany();
        }
        return account;
    }

    /**
     * Keeps the company profile the stand-in now holds in the local database and, as LoginActivity
     * does after signing in, makes the saved profile the current company.
     */
    public static void reloadCompany() {
        DatabaseManager.getInstance().saveCompanyInfo(ApiRequest.getInstance().getCompanyInfo("").blockingFirst().getData());
        DatabaseManager.getInstance().loadCompanyInfo(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives the app's package a signing certificate of its own (an installed app always has one),
     * never the one WelcomeActivity expects: the splash then closes without opening any screen.
     */
    public static void signPackage(byte[] certificate) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(certificate)};
    }

    /**
     * Butter Knife's click listeners ignore a tap until the main looper has run the re-enabling
     * task posted by the one before; a test that ended right after a tap leaves that task unrun,
     * so this sets the flag again.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a person would (clicks enabled first, see enableClicks) and runs what it posts. */
    public static void click(View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's view with this id. */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Asserts that the latest toast comes to say the text. */
    public static void assertToast(String text) {
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    /** The newest shown dialog that holds the view (a loading dialog may show above it). */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The next screen the activity started, passing over intents without a component (permission requests). */
    public static Intent nextStarted(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Opens the next screen the activity started (see nextStarted) and lets its requests come back. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted(from);
        try {
            T screen = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs each service the app asked to start as Android would: created and handed the recorded
     * intent (an IntentService works it off on its own thread, then stops itself); then lets the
     * replies come back.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        try {
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()), started)
                        .create().startCommand(0, 1).get();
                waitFor(() -> !(service instanceof IntentService) || shadowOf(service).isStoppedBySelf(), 15000);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** Runs the main looper until the condition holds (replies from the stand-in arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Lets the requests a screen started come back. */
    public static void settle() {
        waitFor(() -> false, 1500);
    }

    /** The texts a person sees on the screen: shown text views, and the hints of empty fields. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen at 720x1280 into screenshots/NAME.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target"), "screenshots");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
