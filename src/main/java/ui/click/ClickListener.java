package ui.click;

import android.view.View;

/**
 * item click listener
 */
public interface ClickListener {

    /**
     * deal with click event
     *
     * @param view clicked view
     */
    void onClick(View view);
}
