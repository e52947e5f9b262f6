/*
 * Declares the view fields and variables shared by the all-offers binding: an ad container, the
 * recycler, the error overlay, an AllOffersAdapter and the bookmark view model. A subclass hands
 * in the found views through the protected constructor and implements both setters, which assign
 * the two protected variables.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import app.bookmark.BookmarkViewModel;
import app.bookmark.history.AllOffersAdapter;

public abstract class OffersBaseBinding extends ViewDataBinding {
    public final LinearLayout adsContainer;
    public final RecyclerView recyclerView;
    public final LSErrorReloadOverlay errorOverlay;
    protected AllOffersAdapter offerState;
    protected BookmarkViewModel viewModel;

    protected OffersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adsContainer
        , RecyclerView recyclerView
        , LSErrorReloadOverlay errorOverlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adsContainer = adsContainer;
        this.recyclerView = recyclerView;
        this.errorOverlay = errorOverlay;
    }

    public abstract void setOfferState(AllOffersAdapter offerState);

    public abstract void setViewModel(BookmarkViewModel viewModel);

}
