package callback;

import android.widget.CompoundButton;

/** Data-binding listener that hands a check change to its binding, tagged with the source id. */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedChangeCallback {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked);
    }

    private final CheckedChangeCallback callback;
    private final int sourceId;

    public CheckedChangeListener(CheckedChangeCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback._internalCallbackOnCheckedChanged(sourceId, buttonView, isChecked);
    }
}
