/*
 * Declares visibility and click-listener hooks for a toolbar's full-screen and menu buttons.
 */
package app.toolbar;

import android.view.View;

public interface ToolbarButtons {
    void setFullScreenButtonVisible(boolean visible);

    void setMenuButtonVisible(boolean visible);

    void setFullScreenButtonClickListener(View.OnClickListener listener);

    void setMenuButtonClickListener(View.OnClickListener listener);
}
