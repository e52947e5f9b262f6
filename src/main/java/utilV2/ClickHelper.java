package utilV2;

import android.os.SystemClock;

/**
 * Button presses of the pages that call it first thing in a button's click handler (the airport
 * express home page): keeps the time of the last press.
 */
public class ClickHelper {

    /** Time of the last button press (SystemClock.elapsedRealtime), 0 before the first. */
    public static long lastClickTime = 0L;

    public static void onButtonClick() {
        lastClickTime = SystemClock.elapsedRealtime();
    }
}
