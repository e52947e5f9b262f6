/*
 * Holds the views of a list layout for subclasses to bind: a frame, a linear layout, a title, a
 * recycler view and two included sub-layout bindings. It has no binding logic of its own.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListContentBinding extends ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView titleView;
    public final common.FilterNearbyBinding contentView;
    public final common.FooterBinding footerView;

    /**
     * Parameter order differs from field order. The included bindings arrive as
     * filterNearbyBinding and footerBinding and are stored as contentView and footerView.
     */
    protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.LinearLayout linearLayout
        , common.FilterNearbyBinding filterNearbyBinding
        , android.widget.TextView titleView
        , common.FooterBinding footerBinding
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.contentView = filterNearbyBinding;
        this.titleView = titleView;
        this.footerView = footerBinding;
        this.recyclerView = recyclerView;
    }
}
