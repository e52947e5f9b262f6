/*
 * Holds typed references to the views of one route item layout so callers can reach each view
 * without looking it up. A subclass finds the views once and passes them to the constructor, which
 * hands the binding component, root view and local field count to ViewDataBinding and stores each
 * view in a final public field.
 */
package app.route.binding;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRouteItemBinding extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar;
    public final android.view.View bottomDecorationLine;
    public final android.widget.ImageView ivSwitch;
    public final android.widget.LinearLayout llRouteRemark;
    public final android.widget.LinearLayout llRouteRemark1;
    public final androidx.recyclerview.widget.RecyclerView obmeRoStationRecyclerView;
    public final android.widget.RelativeLayout rlBg;
    public final android.widget.TextView routeLabel;
    public final android.widget.TextView routeRemark1;
    public final android.view.View spaceView;
    public final android.widget.TextView tvRouteNumber;
    public final android.widget.TextView tvRouteRemark;
    /**
     * Parameters are matched by position, so a subclass must pass the views in exactly this order;
     * RouteItemBinding does this by picking entries from its mapped bindings array.
     */
    protected AbstractRouteItemBinding(Object _bindingComponent,
        android.view.View _root,
        int _localFieldCount,
        com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar,
        android.view.View bottomDecorationLine,
        android.widget.ImageView ivSwitch,
        android.widget.LinearLayout llRouteRemark,
        android.widget.LinearLayout llRouteRemark1,
        androidx.recyclerview.widget.RecyclerView obmeRoStationRecyclerView,
        android.widget.RelativeLayout rlBg,
        android.widget.TextView routeLabel,
        android.widget.TextView routeRemark1,
        android.view.View spaceView,
        android.widget.TextView tvRouteNumber,
        android.widget.TextView tvRouteRemark) {
        // Java requires the superclass constructor to run before any field is assigned, so the
        // view references are stored only after ViewDataBinding has set up the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.bottomDecorationLine = bottomDecorationLine;
        this.ivSwitch = ivSwitch;
        this.llRouteRemark = llRouteRemark;
        this.llRouteRemark1 = llRouteRemark1;
        this.obmeRoStationRecyclerView = obmeRoStationRecyclerView;
        this.rlBg = rlBg;
        this.routeLabel = routeLabel;
        this.routeRemark1 = routeRemark1;
        this.spaceView = spaceView;
        this.tvRouteNumber = tvRouteNumber;
        this.tvRouteRemark = tvRouteRemark;
    }
}
