/*
 * Callback that receives the View once it has been shown.
 */
package app.callback2;

import android.view.View;

public interface ViewCallback {
    void onViewShown(View view);
}
