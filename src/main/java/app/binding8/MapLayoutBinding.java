/*
 * Abstract binding base for a map layout. It exposes six views as public final fields: a
 * FrameLayout container, a panel, an icon, a RelativeLayout toolbar, a SystemMapWebView1 and a
 * title. A concrete subclass maps the layout and passes the views in constructor order, while
 * ViewDataBinding first receives the bindingComponent, root and local field count.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MapLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.LinearLayout panel;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapView;
    @NonNull
    public final android.widget.TextView title;

    protected MapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.LinearLayout panel
        , android.widget.ImageView icon
        , android.widget.RelativeLayout toolbar
        , com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1 mapView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.panel = panel;
        this.icon = icon;
        this.toolbar = toolbar;
        this.mapView = mapView;
        this.title = title;
    }

}
