/*
 * Binds a layout made of header, body, top, content, footer and bottom linear sections, a
 * NestedScrollView, an action RelativeLayout, a title text and two custom overlays. All eleven
 * references arrive ready and are stored as public final fields. Whoever drives the screen toggles
 * the overlays and fills the sections directly. Nothing is observed or rebound in this type, and
 * ViewDataBinding only receives the component, root and field count.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;

public abstract class OverlayBinding extends ViewDataBinding {
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    /**
     * The overlays keep their custom types, so callers can use those classes' own methods without
     * casting.
     */
    public final ErrorReloadOverlay errorOverlay;
    public final LoadingOverlay loadingOverlay;
    /**
     * NestedScrollView is the androidx scroll container that supports nested scrolling with
     * parents and children.
     */
    public final NestedScrollView scrollView;
    public final LinearLayout topLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout bottomLayout;
    public final RelativeLayout actionLayout;
    public final TextView titleText;

    protected OverlayBinding(final Object _bindingComponent, final View _root,
                             final int _localFieldCount, final LinearLayout headerLayout,
                             final LinearLayout bodyLayout, final ErrorReloadOverlay errorOverlay,
                             final LoadingOverlay loadingOverlay, final NestedScrollView scrollView,
                             final LinearLayout topLayout, final LinearLayout contentLayout,
                             final LinearLayout footerLayout, final LinearLayout bottomLayout,
                             final RelativeLayout actionLayout, final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.errorOverlay = errorOverlay;
        this.loadingOverlay = loadingOverlay;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
    }
}
