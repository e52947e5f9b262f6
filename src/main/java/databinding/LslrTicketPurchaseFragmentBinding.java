package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel;

/**
 * Binding of lslrticket_purchase_fragment: the system map section (include) in the map frame, the
 * sliding ticket panel, the bottom bar and the pop-up notice over the map (includes). The page's
 * view model and the purchase activity's view model are its variables.
 */
public abstract class LslrTicketPurchaseFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mapFrame;
    @NonNull
    public final SystemMapSectionBinding systemMapSection;
    @NonNull
    public final LslrTicketPurchaseMaskPopBinding maskPop;
    @NonNull
    public final LslrTicketPurchasePanelBinding ticketPanel;
    @NonNull
    public final LslrTicketPurchaseBottomBarBinding bottomBar;

    @Bindable
    protected LSHRTicketPurchaseViewModel mViewModel;
    @Bindable
    protected LSTicketPurchaseActivityViewModel mActivityViewModel;

    protected LslrTicketPurchaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mapFrame
        , SystemMapSectionBinding systemMapSection
        , LslrTicketPurchaseMaskPopBinding maskPop
        , LslrTicketPurchasePanelBinding ticketPanel
        , LslrTicketPurchaseBottomBarBinding bottomBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapFrame = mapFrame;
        this.systemMapSection = systemMapSection;
        setContainedBinding(this.systemMapSection);
        this.maskPop = maskPop;
        setContainedBinding(this.maskPop);
        this.ticketPanel = ticketPanel;
        setContainedBinding(this.ticketPanel);
        this.bottomBar = bottomBar;
        setContainedBinding(this.bottomBar);
    }

    public abstract void setViewModel(@Nullable LSHRTicketPurchaseViewModel viewModel);

    @Nullable
    public LSHRTicketPurchaseViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setActivityViewModel(@Nullable LSTicketPurchaseActivityViewModel activityViewModel);

    @Nullable
    public LSTicketPurchaseActivityViewModel getActivityViewModel() {
        return mActivityViewModel;
    }
}
