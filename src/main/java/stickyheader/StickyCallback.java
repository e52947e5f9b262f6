/*
 * Lets StickyHeaderDecoration ask which layout to pin and which rows count as headers.
 */
package stickyheader;

import android.view.View;

public interface StickyCallback {

    int getLayoutId();

    boolean isStickyView(View view);

    boolean isSectionHeader(View view);
}
