/*
 * Holds one Handler bound to the main looper, created once when the class loads.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandler {
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        // 任何线程使用
        return mainHandler;
    }
}
