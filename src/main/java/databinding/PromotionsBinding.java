package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.bookmark.history.AllOffersAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import viewmodel.RideBookmarkViewModel;

/**
 * Binds the layout fragment_ls_bookmark_promotions: a header, the ad cell and the list of bookmarked
 * offers, which the handler shows from the view model's bookmarked point earning, ride, mall,
 * station shop and taxi offers.
 */
public class PromotionsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(R.id.adLayout, 2);
        sViewsWithIds.put(R.id.promotionsList, 3);
    }

    /** The ad cell: the container the ad is shown and played in. */
    public static class AdLayoutViews {
        private final FrameLayout container;

        AdLayoutViews(FrameLayout container) {
            this.container = container;
        }

        public FrameLayout getContainer() {
            return container;
        }
    }

    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final AdLayoutViews adLayout;
    @NonNull
    public final RecyclerView promotionsList;
    @Nullable
    protected RideBookmarkViewModel mViewModel;
    @Nullable
    protected AllOffersAdapter mHandler;

    private long mDirtyFlags = -1L;

    public PromotionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PromotionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        this.headerContainer = (FrameLayout) bindings[1];
        this.adLayout = new AdLayoutViews((FrameLayout) bindings[2]);
        this.promotionsList = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable RideBookmarkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Nullable
    public RideBookmarkViewModel getViewModel() {
        return mViewModel;
    }

    public void setHandler(@Nullable AllOffersAdapter handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Nullable
    public AllOffersAdapter getHandler() {
        return mHandler;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static <T> T data(LiveData<Resource2<T>> live) {
        return live == null || live.getValue() == null ? null : live.getValue().data;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RideBookmarkViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        updateLiveDataRegistration(0, viewModel.bookmarkedPointEarningOffers);
        updateLiveDataRegistration(1, viewModel.bookmarkedRideOffers);
        updateLiveDataRegistration(2, viewModel.bookmarkedMallOffers);
        updateLiveDataRegistration(3, viewModel.bookmarkedWelraRiaOffers);
        updateLiveDataRegistration(4, viewModel.bookmarkedTaxiOffers);
        AllOffersAdapter.bindAllOffers(promotionsList, mHandler,
                data(viewModel.bookmarkedPointEarningOffers),
                data(viewModel.bookmarkedRideOffers),
                data(viewModel.bookmarkedMallOffers),
                data(viewModel.bookmarkedWelraRiaOffers),
                data(viewModel.bookmarkedTaxiOffers));
    }
}
