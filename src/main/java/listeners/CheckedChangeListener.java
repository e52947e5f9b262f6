/*
 * Adapts a compound button's checked callback to a handler that also receives a fixed position, so
 * one handler can serve many list rows and tell them apart.
 */
package listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedChangeHandler {
        void onItemChecked(int position, CompoundButton buttonView, boolean isChecked);
    }

    final CheckedChangeHandler handler;
    final int position;

    public CheckedChangeListener(CheckedChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is the one captured at construction, so it is stale if rows move without a
        // new listener being created.
        handler.onItemChecked(position, buttonView, isChecked);
    }
}
