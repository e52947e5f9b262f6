/*
 * Holds the typed view references and the two variables of the tab screen binding, so callers
 * reach the shop icon, tab layout, top bar views and swipe-lockable view pager without looking up
 * ids. A subclass supplies each view already cast from its bindings array, in this constructor's
 * parameter order.
 */
package app.garrevio;

public abstract class GarreVioTabsBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivShop;
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout layoutTab;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rlTopBar;
    // variables
    protected app.format.NewsFeedUtils passModel;
    @androidx.annotation.NonNull
    public final android.widget.ImageView topBarLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBarRight;
    @androidx.annotation.NonNull
    public final android.widget.TextView topTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCount;
    /**
     * Like passModel, this is protected so that only binding subclasses assign it, through their
     * setViewModel.
     */
    protected ticket.viewmodel.LSTicketPurchaseViewModel viewModel;
    @androidx.annotation.NonNull
    public final com.fenbetec.mtrmobile.lifestyle.garreVio.uicomponents.SwipeLockableViewPager viewpager;
    /**
     * Parameter order differs from the field declaration order. A subclass must pass views in
     * exactly this order, because same-typed parameters such as the two ImageViews or the two
     * TextViews would be swapped without any compile error.
     */
    protected GarreVioTabsBinding(
        Object _bindingComponent, android.view.View _root, int _localFieldCount,
        android.widget.ImageView ivShop
        , com.google.android.material.tabs.TabLayout layoutTab
        , android.widget.LinearLayout rlTopBar
        , android.widget.ImageView topBarLeft
        , androidx.constraintlayout.widget.ConstraintLayout topBarRight
        , android.widget.TextView topTitle
        , android.widget.TextView tvCount
        , com.fenbetec.mtrmobile.lifestyle.garreVio.uicomponents.SwipeLockableViewPager viewpager
        ) {
        // _localFieldCount tells the base class how many observable slots to track;
        // GarreVioMainBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivShop = ivShop;
        this.layoutTab = layoutTab;
        this.rlTopBar = rlTopBar;
        this.topBarLeft = topBarLeft;
        this.topBarRight = topBarRight;
        this.topTitle = topTitle;
        this.tvCount = tvCount;
        this.viewpager = viewpager;
    }

}
