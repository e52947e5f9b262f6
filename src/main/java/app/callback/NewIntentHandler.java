package app.callback;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.v3.ui.main.SwitchTabEvent;
import com.fenbetec.mtrmobile.v3.utils.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hands the extras of the home screen's new intents (MenuActivity posts them as a SwitchTabEvent)
 * to a tab's onBundle. While the tab is paused the latest extras wait and are handed over on
 * resume. Registered on the event bus until the owner is destroyed.
 */
public class NewIntentHandler {
    private final BundleCallback callback;
    private boolean resumed = false;
    private boolean hasPending = false;
    private Bundle pendingExtras;

    public NewIntentHandler(LifecycleOwner owner, BundleCallback callback) {
        this.callback = callback;
        EventBusManager.getInstance().register(owner, this);
    }

    public void pause() {
        resumed = false;
    }

    public void resume() {
        resumed = true;
        if (hasPending) {
            Bundle extras = pendingExtras;
            hasPending = false;
            pendingExtras = null;
            callback.onBundle(extras);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(SwitchTabEvent event) {
        if (resumed) {
            callback.onBundle(event.getExtras());
        } else {
            pendingExtras = event.getExtras();
            hasPending = true;
        }
    }
}
