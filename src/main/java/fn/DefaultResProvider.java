package fn;

import android.util.Log;

/**
 * The output StringResUtil writes its SDK messages to: the debug log under the SDK's tag.
 */
public class DefaultResProvider {

    public void log(String msg) {
        Log.d(SBNLog.TAG, String.valueOf(msg));
    }
}
