/*
 * Receives either an action with its g_2 result or an error message.
 */
package work.callback;

import androidx.work.g_2;

public interface WorkCallback {

    public void onResult(String action, g_2 result);

    public void onError(String error);
}
