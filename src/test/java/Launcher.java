import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README, build/start.sh): opens an activity of the manifest in Robolectric, with the
 * Application of the manifest, and prints what its screen holds: the texts shown, the activity in front and
 * the one it started; writes a PNG of the screen (drawn only where Robolectric's native graphics run, x86_64).
 * Not a test of the suite: surefire's includes don't match its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launcher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("os.arch").matches("amd64|x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        if (args.length > 0) System.setProperty("activity", args[0]);
        if (args.length > 1) System.setProperty("extras", String.join(";", java.util.Arrays.copyOfRange(args, 1, args.length)));
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // a phone's storage, as the data check wants
        grantInstallTimePermissions();
        String name = System.getProperty("activity", "com.fenbetec.mtrmobile.MTRMobileActivity");
        if (!name.equals("com.fenbetec.mtrmobile.MTRMobileActivity")) copyBundledDatabases();
        Intent intent = new Intent().setClassName("com.fenbetec.mtrmobile", name);
        for (String extra : System.getProperty("extras", "").split(";")) {  // key=value, strings
            if (extra.contains("=")) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
        Intent next = run(activity);
        // As Android would: an activity that finishes after starting the next one hands over to it (the splash's
        // launch chain ends on the screen it picks).
        for (int hop = 0; hop < 3 && next != null && activity.isFinishing() && next.getComponent() != null; hop++) {
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            next = run(activity);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    /** What the splash lays down before any other page opens: the databases the app ships, in its data folder. */
    private static void copyBundledDatabases() throws Exception {
        new File(com.cp.mtr.constant.MTRConstant.DATA_PATH).mkdirs();
        for (String asset : RuntimeEnvironment.getApplication().getAssets().list("")) {
            if (!asset.endsWith(".db")) continue;
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
                 FileOutputStream out = new FileOutputStream(com.cp.mtr.constant.MTRConstant.DATA_PATH + asset)) {
                in.transferTo(out);
            }
        }
    }

    /**
     * Lets the main looper run in steps of 100 ms, in step with the clock, so that the work of background threads
     * (requests to the stand-in server, database tasks) comes back, until the activity finishes or has started
     * another one, at most 20 s (the splash gives up after 30 s). Prints the activity and the one it started.
     */
    private static Intent run(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int step = 0; step < 200 && next == null && !activity.isFinishing(); step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        ShadowLooper.idleMainLooper();
        if (next == null) next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (next != null && next.getComponent() != null) System.out.println("started: " + next.getComponent().getClassName());
        return next;
    }

    /** As Android does at install: the manifest's normal permissions are granted; the runtime ones stay to be asked for. */
    private static void grantInstallTimePermissions() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.util.List<String> runtime = java.util.Arrays.asList("ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION",
                "ACCESS_BACKGROUND_LOCATION", "BLUETOOTH_SCAN", "BLUETOOTH_CONNECT", "CALL_PHONE", "CAMERA", "POST_NOTIFICATIONS",
                "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE", "READ_MEDIA_IMAGES", "READ_PHONE_STATE", "RECORD_AUDIO");
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        for (String permission : requested == null ? new String[0] : requested) {
            if (!runtime.contains(permission.substring(permission.lastIndexOf('.') + 1))) Shadows.shadowOf(app).grantPermissions(permission);
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
