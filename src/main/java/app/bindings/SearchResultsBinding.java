/*
 * Declares the view fields shared by search-result bindings, plus a protected view model that
 * subclasses bind. The constructor only stores the nine view references it receives. Subclasses
 * supply those references from their mapped slots and implement setViewModel to decide how a new
 * view model triggers rebinding.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TicketHeaderView;

import com.fenbetec.mtrmobile.nextTrain.TrainTripPlannerSearchViewModel;

public abstract class SearchResultsBinding extends ViewDataBinding {
    public final TicketHeaderView searchBarLayout;
    public final ImageView imageView;
    public final RelativeLayout searchContainer;
    public final TextView noResultText;
    public final RecyclerView resultsList;
    public final RecyclerView suggestionList;
    public final LinearLayout headerContainer;
    public final FrameLayout loadingContainer;
    public final RelativeLayout noResultOverlay;
    protected TrainTripPlannerSearchViewModel viewModel;

    /**
     * Parameter order differs from field order: noResultOverlay comes before loadingContainer, and
     * headerContainer comes last. Subclass casts must follow this signature, not the field list.
     */
    protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount, TicketHeaderView searchBarLayout,  ImageView imageView, RelativeLayout searchContainer, TextView noResultText, RelativeLayout noResultOverlay, FrameLayout loadingContainer, RecyclerView resultsList, RecyclerView suggestionList, LinearLayout headerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBarLayout = searchBarLayout;
        this.imageView = imageView;
        this.searchContainer = searchContainer;
        this.noResultText = noResultText;
        this.noResultOverlay = noResultOverlay;
        this.loadingContainer = loadingContainer;
        this.resultsList = resultsList;
        this.suggestionList = suggestionList;
        this.headerContainer = headerContainer;

    }
    /**
     * Implementations decide whether setting the view model marks bindings dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(TrainTripPlannerSearchViewModel viewModel);
}
