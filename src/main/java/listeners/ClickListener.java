/*
 * Wraps a click handler with a position fixed at construction, letting one handler serve many
 * rows; each click forwards that position and the clicked view.
 */
package listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onItemClick(int position, View view);
    }

    final ClickHandler handler;
    final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        handler.onItemClick(position, v);
    }

}
