package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.databinding.SearchViewDebugOverlayBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel;

/**
 * Binding of lslrticket_purchase_search_fragment: header (back button, title), search bar, the
 * history/station tabs over the browse list, the search result list and the debug progress row
 * (include). The fragment fills the views itself; the view model is the page's one variable.
 */
public abstract class LslrticketPurchaseSearchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final SearchBox searchBar;
    @NonNull
    public final RelativeLayout historyTab;
    @NonNull
    public final TextView historyTabText;
    @NonNull
    public final RelativeLayout stationTab;
    @NonNull
    public final TextView stationTabText;
    @NonNull
    public final FrameLayout browseContainer;
    @NonNull
    public final RecyclerView browseList;
    @NonNull
    public final RecyclerView searchResultList;
    @Nullable
    public final SearchViewDebugOverlayBinding searchProgress;

    @Bindable
    protected LSTicketPurchaseSearchViewModel mViewModel;

    protected LslrticketPurchaseSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , TextView headerTitle
        , SearchBox searchBar
        , RelativeLayout historyTab
        , TextView historyTabText
        , RelativeLayout stationTab
        , TextView stationTabText
        , FrameLayout browseContainer
        , RecyclerView browseList
        , RecyclerView searchResultList
        , SearchViewDebugOverlayBinding searchProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.headerTitle = headerTitle;
        this.searchBar = searchBar;
        this.historyTab = historyTab;
        this.historyTabText = historyTabText;
        this.stationTab = stationTab;
        this.stationTabText = stationTabText;
        this.browseContainer = browseContainer;
        this.browseList = browseList;
        this.searchResultList = searchResultList;
        this.searchProgress = searchProgress;
        if (this.searchProgress != null) {
            setContainedBinding(this.searchProgress);
        }
    }

    public abstract void setViewModel(@Nullable LSTicketPurchaseSearchViewModel viewModel);

    @Nullable
    public LSTicketPurchaseSearchViewModel getViewModel() {
        return mViewModel;
    }
}
