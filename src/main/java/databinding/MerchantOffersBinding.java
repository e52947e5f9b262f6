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
import app.bookmark.history.MallOffersAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import viewmodel.RideBookmarkViewModel;

/**
 * Binds the layout fragment_ls_bookmark_merchant_offers: a header, the ad cell and the list of bookmarked
 * merchant offers, which the handler shows from the view model.
 */
public class MerchantOffersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(R.id.adLayout, 2);
        sViewsWithIds.put(R.id.offersList, 3);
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
    public final RecyclerView offersList;
    @Nullable
    protected RideBookmarkViewModel mViewModel;
    @Nullable
    protected MallOffersAdapter mHandler;

    private long mDirtyFlags = -1L;

    public MerchantOffersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MerchantOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.headerContainer = (FrameLayout) bindings[1];
        this.adLayout = new AdLayoutViews((FrameLayout) bindings[2]);
        this.offersList = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable RideBookmarkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public RideBookmarkViewModel getViewModel() {
        return mViewModel;
    }

    public void setHandler(@Nullable MallOffersAdapter handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Nullable
    public MallOffersAdapter getHandler() {
        return mHandler;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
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
        updateLiveDataRegistration(0, viewModel.bookmarkedMerchantOffers);
        MallOffersAdapter.bindMallOffers(offersList, mHandler, data(viewModel.bookmarkedMerchantOffers));
    }
}
