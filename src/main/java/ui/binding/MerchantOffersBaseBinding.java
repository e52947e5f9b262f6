package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bookmarked merchant offers binding (MerchantBookmarkBinding): ads container, list and error
 * overlay; variables offerState and viewModel.
 */
public abstract class MerchantOffersBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llAdsContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorOverlay;

    @Nullable
    protected app.bookmark.history.MallOffersAdapter offerState;

    @Nullable
    protected app.bookmark.BookmarkViewModel viewModel;

    protected MerchantOffersBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llAdsContainer,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAdsContainer = llAdsContainer;
        this.recyclerView = recyclerView;
        this.errorOverlay = errorOverlay;
    }

    public abstract void setOfferState(@Nullable app.bookmark.history.MallOffersAdapter offerState);

    @Nullable
    public app.bookmark.history.MallOffersAdapter getOfferState() {
        return offerState;
    }

    public abstract void setViewModel(@Nullable app.bookmark.BookmarkViewModel viewModel);

    @Nullable
    public app.bookmark.BookmarkViewModel getViewModel() {
        return viewModel;
    }
}
