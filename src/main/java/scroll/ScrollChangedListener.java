/*
 * Callback for scroll changes, passing the ObservableScrollView and four int coordinates.
 */
package scroll;

import com.fenbetec.mtrmobile.carbonInfo.view.ObservableScrollView;

public interface ScrollChangedListener {
    void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
}
