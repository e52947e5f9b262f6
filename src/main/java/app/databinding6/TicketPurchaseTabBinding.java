/*
 * Abstract binding for a tabbed ticket-purchase view holding a pager, a round wrapper, a
 * journey-path widget and a tab layout. It also has a view model field that a subclass fills
 * through the abstract setViewModel.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

public abstract class TicketPurchaseTabBinding extends ViewDataBinding {
@NonNull
    public final ViewPager2 pager;
@NonNull
    public final RoundWrapperView roundWrapper;
@NonNull
    public final SimpleJourneyPathLayout journeyPath;
@NonNull
    public final TabLayout tabLayout;
    /**
     * Protected; this base never assigns it, and leaves that to the subclass's setViewModel.
     */
    protected LSHRTicketPurchaseViewModel viewModel;
    protected TicketPurchaseTabBinding(Object _bindingComponent, View _root, int _localFieldCount,@NonNull ViewPager2 pager,@NonNull RoundWrapperView roundWrapper,@NonNull SimpleJourneyPathLayout journeyPath,@NonNull TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.roundWrapper = roundWrapper;
        this.journeyPath = journeyPath;
        this.tabLayout = tabLayout;
    }
    /**
     * Marked nullable, so an implementation must handle a model being cleared.
     */
    public abstract void setViewModel(@Nullable LSHRTicketPurchaseViewModel viewModel);

}
