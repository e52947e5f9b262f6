package app.callback;

import android.widget.CompoundButton;

/**
 * Check-change listener of a binding: hands each change to the binding with the id of the
 * callback, so one binding can serve several check boxes.
 */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    public interface Listener {
        void onCheckedChanged(int callbackId, CompoundButton button, boolean checked);
    }

    private final Listener listener;
    private final int callbackId;

    public CheckedChangeCallback(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(callbackId, button, checked);
    }
}
