/*
 * Base for a filter bar with five tab views and three show flags. Subclasses implement the setters
 * that store and act on the flags.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout tabAll;
    @NonNull
    public final LinearLayout tabMtr;
    @NonNull
    public final LinearLayout tabBus;
    @NonNull
    public final LinearLayout tabTrain;
    @NonNull
    public final LinearLayout tabOther;

    /**
     * Written by the subclass setters; this class only declares the flags.
     */
    protected boolean showFooter;
    protected boolean showRouteMap;
    protected boolean showTicketDetail;

    /**
     * Tabs are assigned in the order all, MTR, bus, train, other; five LinearLayouts of the same
     * type means a swapped argument still compiles.
     */
    protected FilterBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout allTab, LinearLayout mtrTab, LinearLayout busTab, LinearLayout trainTab, LinearLayout otherTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabAll = allTab;
        this.tabMtr = mtrTab;
        this.tabBus = busTab;
        this.tabTrain = trainTab;
        this.tabOther = otherTab;
    }

    public abstract void setShowFooter(boolean showFooter);

    public abstract void setShowRouteMap(boolean showRouteMap);

    public abstract void setShowTicketDetail(boolean showTicketDetail);
}
