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
 * Arguments: [activity] [key=value extras] [steps]; the steps are the user's and the device's input, in order:
 * data=&lt;uri&gt; (the launch intent's data; with no activity named, the link goes where Android sends it),
 * tap=&lt;text or view id name&gt;, type=&lt;view id name&gt;:&lt;text&gt;, location=&lt;lat&gt;,&lt;lng&gt;,
 * push=&lt;key&gt;=&lt;value&gt;&amp;... (a push message to the app's messaging service),
 * publish=&lt;content type&gt;/&lt;entry uid&gt;?&lt;field&gt;=&lt;value&gt;&amp;... (the CMS publishes new values of an entry),
 * beacon=&lt;station id&gt;,&lt;platform&gt; (the beacons: the phone arrives at the station's platform), scan=&lt;text&gt; (a code
 * held to the camera of the scanner shown), back, launch (the app
 * opened again from its icon), allow (the permission dialog answered "Allow"), pick=&lt;file&gt; (the photo the gallery picker or the
 * camera shown answers with) and data=&lt;uri&gt; after another step (a link opened then).
 * Not a test of the suite: surefire's includes don't match its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = com.fenbetec.mtrmobile.PhoneApplication.class,
        shadows = com.google.android.gms.common.PlayServicesStandIn.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
public class Launcher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("os.arch").matches("amd64|x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        System.setProperty("robolectric.bindRealServices", "true");  // a service of the app bound with BIND_AUTO_CREATE is created and bound, as Android does
        int first = args.length > 0 && !args[0].contains("=") && !args[0].equals("back") ? 1 : 0;
        if (first == 1) System.setProperty("activity", args[0]);
        System.setProperty("extras", String.join("\u0001", java.util.Arrays.copyOfRange(args, first, args.length)));
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static final java.util.List<String> STEPS = java.util.Arrays.asList("data", "tap", "type", "location", "push", "publish", "beacon", "scan", "back", "launch", "allow", "drag", "pick", "home");
    /** The activities opened, the one in front last, with the request code each was started for (-1: none). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> stack = new java.util.ArrayList<>();
    private final java.util.List<Integer> requestCodes = new java.util.ArrayList<>();
    private int screens;
    private org.robolectric.shadows.ShadowActivity.IntentForResult picker;  // the last picker asked for a result
    private boolean stepping;

    @Test
    public void launch() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);  // a phone's storage, as the data check wants
        keystore.AndroidKeyStoreStandIn.install();  // the phone's keystore
        com.fenbetec.mtrmobile.alipay.WalletStandIn.install();  // the wallet app, installed
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");  // the device's id, as every phone has one
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();  // the device is online
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        grantInstallTimePermissions();
        // as on a phone, the external storage's Android/data/<package>/files is the app's external files folder (the
        // splash lays the databases down in the one, pages read them from the other)
        File files = new File(com.cp.mtr.constant.MTRConstant.DATA_PATH).getParentFile();
        files.getParentFile().mkdirs();
        if (!files.exists()) java.nio.file.Files.createSymbolicLink(files.toPath(), RuntimeEnvironment.getApplication().getExternalFilesDir(null).toPath());
        String[] args = System.getProperty("extras", "").split("\u0001");
        String data = null;  // the launch intent's data: a data= before any other step
        for (String arg : args) {
            if (arg.startsWith("data=")) data = arg.substring(5);
            if (STEPS.contains(arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg)) break;
        }
        String name = System.getProperty("activity", data == null ? "com.fenbetec.mtrmobile.MTRMobileActivity" : linkActivity(data));
        if (!name.equals("com.fenbetec.mtrmobile.MTRMobileActivity")) copyBundledDatabases();
        Intent intent = new Intent().setClassName("com.fenbetec.mtrmobile", name);
        if (data != null) intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(data));
        for (String extra : args) {  // key=value, strings
            if (extra.contains("=") && !STEPS.contains(extra.substring(0, extra.indexOf('=')))) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        open(intent, -1);
        for (String step : args) {
            String kind = step.contains("=") ? step.substring(0, step.indexOf('=')) : step, value = step.substring(step.indexOf('=') + 1);
            if (!STEPS.contains(kind) || step.equals("data=" + data) && !stepping) continue;
            System.out.println("step: " + step);
            stepping = true;
            if (kind.equals("tap") && !com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn.tap(root(), value)) tap(value);
            if (kind.equals("type") && !com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn.type(root(), value.substring(0, value.indexOf(':')), value.substring(value.indexOf(':') + 1))) type(seenView(value.substring(0, value.indexOf(':'))), value.substring(value.indexOf(':') + 1));
            if (kind.equals("location")) locate(Double.parseDouble(value.split(",")[0]), Double.parseDouble(value.split(",")[1]));
            if (kind.equals("push")) push(value);
            if (kind.equals("scan") && !com.journeyapps.barcodescanner.CameraStandIn.scan(root(), value)) com.budiyev.android.codescanner.CodeScanner.handInForTest(new com.google.zxing.Result(value, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
            if (kind.equals("beacon")) com.zenmeria.starbeacon.transitsdk.TransitEngineStandIn.arrive(Long.parseLong(value.split(",")[0]), value.split(",")[1]);
            if (kind.equals("publish")) publish(value);
            if (kind.equals("home")) home(true);
            if (kind.equals("back")) front().onBackPressed();
            if (kind.equals("allow")) allow();
            if (kind.equals("pick") && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(picker.intent.getAction())) {  // the camera's answer: the photo taken, written where the app asked
                try (java.io.OutputStream photo = front().getContentResolver().openOutputStream((android.net.Uri) picker.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
                    photo.write(java.nio.file.Files.readAllBytes(new File(value).toPath()));
                }
                Shadows.shadowOf(front()).internalCallDispatchActivityResult(null, picker.requestCode, Activity.RESULT_OK, new Intent());
            } else if (kind.equals("pick")) Shadows.shadowOf(front()).internalCallDispatchActivityResult(null, picker.requestCode, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(value).getAbsoluteFile())));  // the gallery's answer: the photo picked
            if (kind.equals("drag")) drag(value.substring(0, value.lastIndexOf(':')), value.substring(value.lastIndexOf(':') + 1));
            if (kind.equals("data")) open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(value)).setClassName("com.fenbetec.mtrmobile", linkActivity(value)), -1);
            if (kind.equals("launch")) {  // the app's icon tapped again, after its screens were closed
                while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
                requestCodes.clear();
                open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.fenbetec.mtrmobile", "com.fenbetec.mtrmobile.MTRMobileActivity"), -1);
            }
            follow();
        }
        View root = root();
        if (System.getenv("DUMP") != null) dump(root, "");  // DUMP=1: the view tree, with ids, sizes and texts
        printTexts(root);
        if (front() instanceof androidx.fragment.app.FragmentActivity) {  // a shown map: what the app put on it (this host draws no map)
            for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) front()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof com.google.android.gms.maps.SupportMapFragment && fragment.isVisible()) com.google.android.gms.maps.GoogleMapStandIn.print();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    /** The activity of the manifest that takes the link, as Android picks it (HandleDeepLinkActivity where none says). */
    private static String linkActivity(String uri) {
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setPackage("com.fenbetec.mtrmobile"), 0);
        return info != null && info.activityInfo != null ? info.activityInfo.name : "com.fenbetec.mtrmobile.HandleDeepLinkActivity";
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        home(false);  // a screen opened: the app is in the foreground again
        // a singleTask screen already open comes to the front with the new intent, the screens above it closed
        android.content.pm.ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent().setComponent(intent.getComponent()), 0);
        if (declared != null && declared.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                if (!stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) continue;
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    requestCodes.remove(requestCodes.size() - 1);
                }
                stack.get(i).newIntent(intent).restart().resume();
                follow();
                return;
            }
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> opened = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        if (requestCode >= 0 && !stack.isEmpty()) Shadows.shadowOf(opened.get()).setCallingActivity(front().getComponentName());  // started for a result: it knows its caller
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();  // the one behind is paused and stopped, as Android leaves it
        stack.add(opened.setup());
        requestCodes.add(requestCode);
        screens++;
        follow();
    }

    private Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the looper (see run), then, as Android would, brings an activity the front one started to the front,
     * and, where the front one finished, hands its result back to the one behind it, which comes to the front again.
     */
    private void follow() throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = run(front());
        boolean destroyed = false;
        for (int i = stack.size() - 2; i >= 0; i--) {  // a screen behind the front one that finished is destroyed, as Android does
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).stop().destroy();
                requestCodes.remove(i);
                destroyed = true;
            }
        }
        if (destroyed && next == null) next = run(front());
        if (next != null && (Intent.ACTION_CHOOSER.equals(next.intent.getAction()) || android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction()))) picker = next;  // a picker or the camera the system shows
        // the system's Bluetooth settings: the user switches Bluetooth on there and comes back
        if (next != null && android.provider.Settings.ACTION_BLUETOOTH_SETTINGS.equals(next.intent.getAction())) Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the wallet app asked to authorize: the user agrees there, and the wallet opens its link back to the app
        if (next != null && com.fenbetec.mtrmobile.alipay.WalletStandIn.takes(next.intent)) {
            String link = com.fenbetec.mtrmobile.alipay.WalletStandIn.answer(next.intent).toString();
            next = new org.robolectric.shadows.ShadowActivity.IntentForResult(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
                    .setClassName("com.fenbetec.mtrmobile", linkActivity(link)), -1, null);
        }
        if (next != null && next.intent.getComponent() != null
                && next.intent.getComponent().getPackageName().equals("com.fenbetec.mtrmobile")) {
            org.robolectric.android.controller.ActivityController<? extends Activity> done = null;
            if (front().isFinishing() && next.requestCode < 0) {  // as Android does, destroyed once the next one is up
                done = stack.remove(stack.size() - 1).pause();
                requestCodes.remove(requestCodes.size() - 1);
            }
            open(next.intent, next.requestCode);
            if (done != null) done.stop().destroy();
        } else if (front().isFinishing() && stack.size() > 1) {
            Activity done = front();
            stack.remove(stack.size() - 1).pause().stop().destroy();
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            if (requestCode >= 0) Shadows.shadowOf(front()).receiveResult(new Intent(done, done.getClass()),
                    Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
            stack.get(stack.size() - 1).restart().resume();
            follow();
        }
    }

    /** The window in front: the last shown dialog of the front activity still showing, else the activity's. */
    private View root() {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {  // one closed (a progress dialog) uncovers the one below it
            android.app.Dialog dialog = dialogs.get(i);
            android.content.Context owner = activityOf(dialog.getContext());
            boolean behind = owner instanceof Activity && owner != front();  // a dialog of a screen behind the front one
            if (dialog.isShowing() && !behind) return dialog.getWindow().getDecorView();
        }
        return front().getWindow().getDecorView();
    }

    /** The activity a window's context belongs to (the context itself where it is no activity's). */
    private static android.content.Context activityOf(android.content.Context owner) {
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        return owner;
    }

    /** The view of that id name, or the shown view holding that text or description (whole, else a part of it). */
    private View find(View root, String what) {
        View view = found(root, what, shown -> true);
        if (view == null) throw new IllegalArgumentException("no view shows " + what);
        return view;
    }

    /** Among the views under root (depth first) that pass the filter: the one of that id name, else a shown one holding
     *  that text or description (whole, else a part of it). */
    private View found(View root, String what, java.util.function.Predicate<View> filter) {
        int id = front().getResources().getIdentifier(what, "id", "com.fenbetec.mtrmobile");
        java.util.List<View> views = new java.util.ArrayList<>();
        views(root, views);
        views.removeIf(filter.negate());
        for (View view : views) if (id != 0 && view.getId() == id) return view;
        for (boolean whole : new boolean[] {true, false}) {
            for (View view : views) {
                // a text view's text, or the description an icon gives a screen reader
                CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
                if (shown != null && view.isShown() && (whole ? shown.toString().equals(what) : shown.toString().contains(what))) return view;
            }
        }
        return null;
    }

    private static void views(View view, java.util.List<View> views) {
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), views);
    }

    /** The popup windows (PopupWindow) the front activity shows above its window, the last shown first. */
    private java.util.List<View> popups() {
        java.util.List<View> popups = new java.util.ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object shown : new java.util.ArrayList<>((java.util.List<?>) views.get(global))) {
                View view = (View) shown;
                if (view.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView") && view.isShown() && activityOf(view.getContext()) == front()) popups.add(0, view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /** The text typed into the field, then the keyboard's Done; a number wheel (NumberPicker) turned to the value that shows it, its listener told as a turn tells it. */
    private static void type(View view, String text) throws Exception {
        if (!(view instanceof android.widget.NumberPicker)) {
            field(view).setText(text);
            field(view).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);  // the keyboard's Done ends the typing, as on a phone
            return;
        }
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) view;
        String[] shown = wheel.getDisplayedValues();
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, shown == null ? Integer.parseInt(text) : wheel.getMinValue() + java.util.Arrays.asList(shown).indexOf(text), true);
    }

    /** The text field itself, or the first one inside the view (a search box that holds one). */
    private static TextView field(View view) {
        if (view instanceof TextView || !(view instanceof ViewGroup)) return (TextView) view;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof android.widget.EditText || child instanceof ViewGroup && field(child) instanceof android.widget.EditText) return field(child);
        }
        return null;
    }

    /** Clicks the view the user sees, or the row or button that holds it (its nearest clickable parent, or its list's
     *  item); one not enabled takes the tap and does nothing, as on a phone. */
    private void tap(String what) {
        View view = seenView(what);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (v.isEnabled()) v.performClick();
                else System.out.println("tap: " + what + " is not enabled");
                return;
            }
        }
        view.performClick();
    }

    /** The view of that id name or text that the user sees (a popup shown above the screen first), else the step fails. */
    private View seenView(String what) {
        View view = null;
        for (View popup : popups()) if (view == null) view = found(popup, what, Launcher::seen);
        if (view == null) view = found(root(), what, Launcher::seen);
        if (view == null) throw new IllegalArgumentException("no view shows " + what + (found(root(), what, shown -> true) != null ? " (one is hidden or off the screen)" : ""));
        return view;
    }

    /** Whether the user sees the view: shown, not 0 px wide or high, and on the screen (it lies within its window). */
    private static boolean seen(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return at[0] < window.getWidth() && at[1] < window.getHeight() && at[0] + view.getWidth() >= 0 && at[1] + view.getHeight() >= 0;
    }

    /** A finger pressed on the view, moved down by that many heights of the list row holding it (up where negative;
     *  "x" and a number: right by that many of its widths, left where negative), held still, lifted (no fling). */
    private void drag(String what, String by) {
        View view = find(root(), what), row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        boolean sideways = by.startsWith("x");
        float rows = Float.parseFloat(sideways ? by.substring(1) : by);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f, dx = sideways ? rows * row.getWidth() : 0, dy = sideways ? 0 : rows * row.getHeight();
        long down = android.os.SystemClock.uptimeMillis();
        root().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);  // a frame between moves
            root().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);  // held still: past the velocity tracker's window
        root().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The device's location fix: location on, allowed, and the fix given to the providers and their listeners. */
    private void locate(double latitude, double longitude) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // the application's location service and the front activity's (a screen may listen on either)
        for (android.content.Context context : new android.content.Context[] {app, front()})
        for (String provider : new String[] {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            org.robolectric.shadows.ShadowLocationManager locations = Shadows.shadowOf((android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE));
            locations.setLocationEnabled(true);
            android.location.Location fix = new android.location.Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            fix.setAccuracy(10);
            locations.setProviderEnabled(provider, true);
            locations.setLastKnownLocation(provider, fix);
            locations.simulateLocation(fix);
        }
    }

    /** The system's permission dialog answered "Allow": the permissions the front activity asked for are granted. */
    private void allow() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(front()).getLastRequestedPermission();
        if (asked == null) throw new IllegalStateException("no permission was asked for");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];  // all PERMISSION_GRANTED (0)
        // as on Android 11 and later, "Allow all the time" is asked apart once the location is granted: the app may explain it
        if (java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION)) Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, true);
        // handed back as Android does (which also ends the activity's pending request, so that it may ask again)
        Shadows.shadowOf(front()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted));
    }

    /** A push message as the push service hands it to the app's messaging service (the manifest's). */
    @SuppressWarnings("unchecked")
    private void push(String message) throws Exception {
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        for (String pair : message.split("&")) data.put(android.net.Uri.decode(pair.substring(0, pair.indexOf('='))), android.net.Uri.decode(pair.substring(pair.indexOf('=') + 1)));
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.fenbetec.mtrmobile");
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0);
        Class<? extends android.app.Service> service = (Class<? extends android.app.Service>) Class.forName(info.serviceInfo.name);
        ((com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService(service).create().get())
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app").setData(data).build());
        // a notification the app posts is what the user taps: its intent opens, as from the notification shade
        android.app.NotificationManager notifications = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> posted = Shadows.shadowOf(notifications).getAllNotifications();
        if (!posted.isEmpty() && posted.get(posted.size() - 1).contentIntent != null) {
            Intent opened = Shadows.shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
            if (opened.getComponent() == null && opened.getData() != null) opened.setClassName("com.fenbetec.mtrmobile", linkActivity(opened.getData().toString()));  // a link: where Android sends it
            if (opened.getComponent() != null) open(opened, -1);
        }
    }

    /** The home key (pressed): the open screen stops and the app is in the background, as Android reports it; else in the foreground. */
    private void home(boolean pressed) {
        if (pressed) stack.get(stack.size() - 1).pause().stop();
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo("com.fenbetec.mtrmobile", android.os.Process.myPid(), new String[] {"com.fenbetec.mtrmobile"});
        process.importance = pressed ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setProcesses(java.util.Collections.singletonList(process));
    }

    /** The CMS publishes new field values of an entry (numbers as numbers), through the stand-in's management API. */
    private static void publish(String entry) throws Exception {
        org.json.JSONObject fields = new org.json.JSONObject();
        for (String pair : entry.substring(entry.indexOf('?') + 1).split("&")) {
            String value = pair.substring(pair.indexOf('=') + 1);
            fields.put(pair.substring(0, pair.indexOf('=')), value.matches("-?\\d+") ? (Object) Integer.valueOf(value) : value);
        }
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.server")
                + "api.contentstack.io/v3/content_types/" + entry.substring(0, entry.indexOf('?')).replace("/", "/entries/")).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new org.json.JSONObject().put("entry", fields).toString().getBytes("UTF-8"));
        if (put.getResponseCode() != 200) throw new IllegalStateException("publish " + entry + ": " + put.getResponseCode());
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
     * another one, at most 20 s (the splash gives up after 30 s); after the first screen, also once what the screen
     * shows has not changed for 3 s with no loading dialog up. Prints the activity and the one it started.
     */
    private org.robolectric.shadows.ShadowActivity.IntentForResult run(Activity activity) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = null;
        String shown = null;
        int unchanged = 0;
        for (int step = 0; step < 200 && next == null && !activity.isFinishing() && (screens == 1 && !stepping || unchanged < 30); step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            finishPageLoads(root());
            frame(root());
            next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            String texts = shownTexts(root()).toString();
            unchanged = texts.equals(shown) && !loading(activity) ? unchanged + 1 : 0;  // a user waits while the app's loading dialog shows
            shown = texts;
        }
        ShadowLooper.idleMainLooper();
        if (next == null) next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (next != null && next.intent.getComponent() != null) System.out.println("started: " + next.intent.getComponent().getClassName());
        return next;
    }

    /** Whether the app's loading dialog shows (a request it waits for is still out); not while the app waits for a
     *  location fix (a listener registered): on a phone the fix comes meanwhile, here the next location= step gives it. */
    private static boolean loading(Activity activity) {
        for (android.content.Context context : new android.content.Context[] {RuntimeEnvironment.getApplication(), activity}) {
            if (!Shadows.shadowOf((android.location.LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty()) return false;
        }
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.getClass().getSimpleName().endsWith("LoadingDialog")) return true;
        return false;
    }

    /** What a drawn frame does on a phone: a view scrolling by an animation (a pager's page change, a scroll to a row) takes its next step;
     *  so does a view's own animation (a panel sliding in), which calls its listener at the end. */
    private static void frame(View view) {
        android.view.animation.Animation animation = view.getAnimation();  // drawn while it runs, even once hidden; at its end taken off the view
        if (animation != null && !animation.getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(), new android.view.animation.Transformation()) && !animation.getFillAfter()) view.clearAnimation();
        if (!view.isShown()) return;
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) frame(((ViewGroup) view).getChildAt(i));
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

    /** The texts of the shown text views under the view, in the order they are laid out. */
    private static java.util.List<String> shownTexts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    private static void dump(View view, String indent) {
        String id = view.getId() >= 0x01000000 && view.getResources() != null ? view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println("view: " + indent + view.getClass().getSimpleName() + " " + id + " " + view.getWidth() + "x" + view.getHeight()
                + (view.isShown() ? "" : " hidden") + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
    }

    private static void printTexts(View view) throws Exception {
        for (String text : shownTexts(view)) {
            if (!text.isEmpty()) System.out.println("text: " + text);
        }
        printPages(view);
    }

    /** As a device's web engine does once a page is in: the client of a web view on the shown screen (hidden too) hears that its page loaded (once per address). */
    private final java.util.Map<android.webkit.WebView, String> finishedPages = new java.util.WeakHashMap<>();

    private void finishPageLoads(View view) {
        if (view instanceof android.webkit.WebView && view.getParent() instanceof View && ((View) view.getParent()).isShown()) {
            android.webkit.WebView web = (android.webkit.WebView) view;
            String url = Shadows.shadowOf(web).getLastLoadedUrl();
            android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
            if (url != null && client != null && !url.equals(finishedPages.put(web, url))) {
                client.onPageStarted(web, url, null);
                android.webkit.WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
                for (int progress = 10; chrome != null && progress <= 100; progress += 30) chrome.onProgressChanged(web, progress);  // 10, 40, 70, 100
                client.onPageFinished(web, url);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) finishPageLoads(((ViewGroup) view).getChildAt(i));
    }

    /** The address each shown web view loaded last (this host draws no page), and the text of a page of the stand-in
     *  (the page the web engine's stand-in fetched to load it). */
    private static void printPages(View view) throws Exception {
        String url = view instanceof android.webkit.WebView && view.isShown() ? Shadows.shadowOf((android.webkit.WebView) view).getLastLoadedUrl() : null;
        if (view instanceof android.webkit.WebView && view.isShown()) System.out.println("page: " + url);
        if (url != null && System.getProperty("app.server") != null && (url.startsWith(System.getProperty("app.server")) || url.startsWith(app.config2.AppConfig.badgeCdnUrl)))
            System.out.println("page text: " + com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn.shown(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) printPages(((ViewGroup) view).getChildAt(i));
    }
}
