package mapinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The search panel's tab bar (p2pjp_view_search_view_browsing_tabbar1): the history, heavy rail
 * and light rail tabs, each a label over an indicator line, in topBar. Each tab's tag is its
 * place among the three, which the talkback text reads.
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

    protected FromToSectionBinding(Object bindingComponent, View root, int localFieldCount,
                                   LinearLayout topBar,
                                   RelativeLayout historyTab, TextView historyLabel, View historyIndicator,
                                   RelativeLayout mtrTab, TextView mtrLabel, View mtrIndicator,
                                   RelativeLayout lrTab, TextView lrLabel, View lrIndicator) {
        super(bindingComponent, root, localFieldCount);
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

    @NonNull
    public static FromToSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FromToSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FromToSectionBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.p2pjp_view_search_view_browsing_tabbar1, root, attachToRoot, bindingComponent);
    }
}
