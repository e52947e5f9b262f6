/*
 * Shows a LoadingDialog while at least one request key is pending and dismisses it when none
 * remain. Keys come from three places: Resource2 streams, where LOADING adds the key and any other
 * non-null status removes it; Boolean flags; and direct startRequest and finishRequest calls. Each
 * change posts a show or dismiss task to a Handler, and that task checks the pending count again
 * when it runs.
 */
package barcode;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import java.util.HashMap;

import ui.dialog.LoadingDialog;

public class LoadingManager {
    private Context context;
    private Handler handler;
    private String currentKey;
    // Keys of requests that are still loading; only the keys are used
    private HashMap pendingRequests;
    private LoadingDialog loadingDialog;
    private Runnable showDialogTask = () -> showDialog();
    private Runnable dismissDialogTask = () -> dismissDialog();


    public LoadingManager(Context context) {
        this.pendingRequests = new HashMap();
        // The no-argument Handler binds to the calling thread's Looper, so the manager must be
        // built on a thread that has one, and the dialog tasks run on that thread.
        this.handler = new Handler();
        this.context = context;
    }

    /**
     * Null resources are ignored, and any status other than LOADING, SUCCESS included, finishes
     * the key.
     */
    private void handleResource(String key, Resource2 resource) {
        if (resource == null) return;
        if (resource.status == Resource2.Status.LOADING) {
            startRequest(key);
        } else {
            finishRequest(key);
        }
    }

    /**
     * Re-checks the count because the task runs some time after it was posted; if every key
     * finished in between, nothing is shown.
     */
    private void showDialog() {
        if (pendingRequests.size() > 0) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }
    }

    private void dismissDialog() {
        if (pendingRequests.size() == 0) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                // Dropping the reference makes the next show build a fresh dialog.
                loadingDialog = null;
            }
        }
    }

    /**
     * Removing the opposite task first means only the most recent direction runs. Example: a start
     * followed by a finish before the handler runs leaves only the dismiss task.
     */
    private void refreshDialog() {
        if (pendingRequests != null && pendingRequests.size() > 0) {
            handler.removeCallbacks(dismissDialogTask);
            handler.post(showDialogTask);
        } else {
            if (handler != null) {
                handler.removeCallbacks(showDialogTask);
                handler.post(dismissDialogTask);
            }
        }
    }

    /**
     * Keys form a set, so requests that share a key count as one: two "DEFAULT" streams loading
     * together are cleared by whichever finishes first. Removing an unknown key changes nothing
     * but still posts a dismiss when nothing is pending.
     */
    public void finishRequest(String key) {
        if (pendingRequests != null) {
            pendingRequests.remove(key);
        }
        refreshDialog();

        if (pendingRequests != null && pendingRequests.size() == 0) {
            currentKey = null;
        }
    }

    public LoadingManager observeWithDefaultKey(LiveData liveData, LifecycleOwner owner) {
        return observeWithKey(liveData, owner, "DEFAULT");
    }

    public LoadingManager observeWithKey(LiveData liveData, LifecycleOwner owner, String key) {
        liveData.observe(owner, res -> handleResource(key, (Resource2) res));
        return this;
    }

    /** Shows the dialog while the flag (a view model's loading state) is true. */
    public void bindLoading(LiveData<Boolean> loading, LifecycleOwner owner) {
        // Deriving the key from the LiveData's identity keeps separate bound flags from clearing
        // each other's keys.
        String key = "FLAG_" + System.identityHashCode(loading);
        loading.observe(owner, value -> {
            // Both null and false finish the key.
            if (Boolean.TRUE.equals(value)) startRequest(key);
            else finishRequest(key);
        });
    }

    public LoadingManager withRequestKey(String key) {
        return this;
    }

    public void startRequest(String key) {
        this.pendingRequests.put(key, null);
        refreshDialog();
    }
}
