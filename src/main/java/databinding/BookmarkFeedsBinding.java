package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.bookmark.history.BookmarkNewsAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import viewmodel.RideBookmarkViewModel;

/**
 * Binds the layout fragment_ls_bookmark_feeds: the banner ad container and the list of bookmarked
 * news, which the handler shows from the view model's bookmarked news.
 */
public class BookmarkFeedsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.feedsList, 2);
    }

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RecyclerView feedsList;
    @Nullable
    protected RideBookmarkViewModel mViewModel;
    @Nullable
    protected BookmarkNewsAdapter mHandler;

    private long mDirtyFlags = -1L;

    public BookmarkFeedsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BookmarkFeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.adContainer = (FrameLayout) bindings[1];
        this.feedsList = (RecyclerView) bindings[2];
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

    public void setHandler(@Nullable BookmarkNewsAdapter handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Nullable
    public BookmarkNewsAdapter getHandler() {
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
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RideBookmarkViewModel viewModel = mViewModel;
        if (viewModel == null || mHandler == null) {
            return;
        }
        updateLiveDataRegistration(0, viewModel.bookmarkedNews);
        MultiBindingAdapter.setAdapter(feedsList, mHandler,
                viewModel.bookmarkedNews.getValue() == null ? null : viewModel.bookmarkedNews.getValue().data);
    }
}
