/*
 * Holds the views of a stamp screen, two linear panels, a tab strip with two tab items and a view
 * pager, as public final fields, plus a protected view model and pager adapter that subclasses
 * receive through the abstract setters. The constructor only stores the views it is handed.
 */
package app.binding.redemption;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampCardPagerAdapter;

public abstract class RewardsStampBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout stampPanel;
    @NonNull
    public final LinearLayout stampInfoPanel;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TabItem firstTab;
    @NonNull
    public final TabItem secondTab;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    protected LSRewardsStampViewModel viewModel;
    @Nullable
    protected StampCardPagerAdapter adapter;
    /**
     * The local field count goes straight to ViewDataBinding and fixes how many observable slots a
     * subclass can register.
     */
    protected RewardsStampBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout StampPanel
        , LinearLayout StampInfoPanel
        , TabLayout TabLayout
        , TabItem FirstTab
        , TabItem SecondTab
        , ViewPager ViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampPanel = StampPanel;
        this.stampInfoPanel = StampInfoPanel;
        this.tabLayout = TabLayout;
        this.firstTab = FirstTab;
        this.secondTab = SecondTab;
        this.viewPager = ViewPager;
    }
    /**
     * Both setters are abstract, so what a new adapter or view model updates is left entirely to
     * the subclass.
     */
    public abstract void setAdapter(@Nullable StampCardPagerAdapter adapter);

    public abstract void setViewModel(@Nullable LSRewardsStampViewModel viewModel);

}
