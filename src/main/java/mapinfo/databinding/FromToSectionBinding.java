package mapinfo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The view references of the station search's tab bar (layout p2pjp_view_search_view_browsing_tabbar1):
 * the history, MTR and Light Rail tabs, each a label over a selection indicator.
 * P2pjpViewSearchViewBrowsingTabbar1Binding passes the views in this parameter order.
 */
public abstract class FromToSectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final RelativeLayout historyTab;
    @NonNull
    public final TextView historyLabel;
    @NonNull
    public final View historyIndicator;
    @NonNull
    public final RelativeLayout mtrTab;
    @NonNull
    public final TextView mtrLabel;
    @NonNull
    public final View mtrIndicator;
    @NonNull
    public final RelativeLayout lrTab;
    @NonNull
    public final TextView lrLabel;
    @NonNull
    public final View lrIndicator;

    protected FromToSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout topBar, RelativeLayout historyTab, TextView historyLabel, View historyIndicator,
            RelativeLayout mtrTab, TextView mtrLabel, View mtrIndicator,
            RelativeLayout lrTab, TextView lrLabel, View lrIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.historyTab = historyTab;
        this.historyLabel = historyLabel;
        this.historyIndicator = historyIndicator;
        this.mtrTab = mtrTab;
        this.mtrLabel = mtrLabel;
        this.mtrIndicator = mtrIndicator;
        this.lrTab = lrTab;
        this.lrLabel = lrLabel;
        this.lrIndicator = lrIndicator;
    }
}
