/*
 * Shows one shared loading dialog while any tracked key is loading and hides it once no key is.
 * Keys enter and leave pendingKeys through startLoading and finishLoading, which can be called
 * directly or driven by observed Resource2 LiveData: LOADING starts the key and any other status
 * finishes it. Every change goes through updateDialog, which posts the show or hide step to a
 * Handler and cancels the opposite step, so the dialog follows the current set of keys rather than
 * each individual call.
 */
package app.common.time;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.v3.common.dialog.LoadingDialog;

import java.util.HashMap;

public class LoadingDialogController {
  // Map of pending loading keys
  private HashMap<String, Void> pendingKeys;
  private String lastKey;

  /**
   * new Handler() binds to the looper of the constructing thread, so the show and hide steps run
   * there; a thread without a looper makes this initializer throw.
   */
  private Handler handler = new Handler();
  private Context context;
  private LoadingDialog dialog;

  public LoadingDialogController(Context context) {
    this.pendingKeys = new HashMap<>();
    this.context = context;
  }

  /**
   * A null resource is ignored, and the key keeps whatever state it had.
   */
  private void handleResource(String key, Resource2 resource) {
    if (resource == null) return;
    if (resource.status == Resource2.Status.LOADING) {
      startLoading(key);
    } else {
      finishLoading(key);
    }
  }

  private Runnable showRunnable = () -> showDialog();

  private Runnable hideRunnable = () -> hideDialog();

  /**
   * On destroy, this drops only this key and cancels both pending steps, then dismisses the dialog
   * directly even if other keys are still pending.
   */
  private void releaseOnDestroy(String key) {
    pendingKeys.remove(key);
    handler.removeCallbacks(showRunnable);
    handler.removeCallbacks(hideRunnable);
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  private void showDialog() {
    if (pendingKeys.size() > 0) {
      if (dialog == null) {
        dialog = new LoadingDialog(context);
      }
      dialog.show();
    }
  }

  private void hideDialog() {
    if (pendingKeys.size() == 0) {
      if (dialog != null) {
        dialog.dismiss();
        dialog = null;
      }
    }
  }

  private void updateDialog() {
    if (pendingKeys != null && pendingKeys.size() > 0) {
      handler.removeCallbacks(hideRunnable);
      handler.post(showRunnable);
    } else if (handler != null) {
      handler.removeCallbacks(showRunnable);
      handler.post(hideRunnable);
    }
  }

  public <U extends Resource2> LoadingDialogController observeDefault(LiveData<U> source,
                                                                      LifecycleOwner owner) {
    return observeWithKey(source, owner, "DEFAULT");
  }

  /**
   * The map acts as a set, so a key started twice still needs only one finishLoading to be
   * cleared.
   */
  public void startLoading(String key) {
    pendingKeys.put(key, null);
    updateDialog();
  }

  public void finishLoading(String key) {
    if (pendingKeys != null) {
      pendingKeys.remove(key);
    }
    updateDialog();
    if (pendingKeys != null && pendingKeys.size() == 0) {
      lastKey = null;
    }
  }

  public <U extends Resource2> LoadingDialogController observeWithKey(LiveData<U> source,
                                                                      LifecycleOwner owner,
                                                                      String key) {
    source.observe(owner, it -> handleResource(key, it));
    owner.getLifecycle().addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> {
      if (event == Lifecycle.Event.ON_DESTROY) {
        releaseOnDestroy(key);
      }
    });
    return this;
  }

  public LoadingDialogController withKey(String key) {
    return this;
  }
}
