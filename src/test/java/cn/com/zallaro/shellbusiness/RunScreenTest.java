package cn.com.zallaro.shellbusiness;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import cn.com.zallaro.shellbusiness.presenter.AppDataPresenter;
import com.melvelio.shellbusiness.service.InitializeService;

import static org.junit.Assert.assertTrue;

/**
 * The run command: starts the backend stand-in, opens one screen of the app, prints its visible
 * texts and saves its picture (see the README). Properties: screen (an activity's simple or full
 * class name; default the login screen, the first one behind the signature check), extras
 * ("name=value;name:int=1;name:long=2;name:boolean=true"), signedIn (true: a registered account
 * with a company profile, and the start-up data that MainActivity's InitializeService loads).
 * Services the app asks to start run as Android would run them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunScreenTest {

    @Test
    public void opensTheNamedScreen() throws Exception {
        String screen = System.getProperty("screen", "LoginActivity");
        BackendServer server = AppHarness.startServer();
        try {
            if (Boolean.getBoolean("signedIn")) {
                AppHarness.signIn(server, "13700000001", "Sample Co");
                InitializeService.start(RuntimeEnvironment.getApplication(), new AppDataPresenter(null)); // as MainActivity starts it
                AppHarness.runStartedServices();
            }
            AppHarness.signPackage("run command".getBytes(StandardCharsets.UTF_8));
            Class<? extends Activity> type = activity(screen);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            putExtras(intent, System.getProperty("extras", ""));
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            AppHarness.runStartedServices();
            List<String> texts = AppHarness.texts(activity);
            File picture = AppHarness.screenshot(activity, type.getSimpleName());
            System.out.println("== screen " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            for (String text : texts) {
                System.out.println("  " + text);
            }
            System.out.println("== picture " + picture);
            if (System.getProperty("screen") == null) {
                assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("手机号")));
                assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("密码")));
            }
        } finally {
            AppHarness.stopServer(server);
        }
    }

    /** Finds the activity among those the manifest declares. */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(String screen) throws Exception {
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            String name = m.group(1);
            if (name.equals(screen) || name.endsWith("." + screen)) {
                return (Class<? extends Activity>) Class.forName(name);
            }
        }
        throw new IllegalArgumentException("no activity " + screen + " in the manifest");
    }

    private static void putExtras(Intent intent, String extras) {
        for (String extra : extras.split(";")) {
            if (extra.isEmpty()) {
                continue;
            }
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "int":
                    intent.putExtra(key, Integer.parseInt(value));
                    break;
                case "long":
                    intent.putExtra(key, Long.parseLong(value));
                    break;
                case "boolean":
                    intent.putExtra(key, Boolean.parseBoolean(value));
                    break;
                default:
                    intent.putExtra(key, value);
            }
        }
    }
}
