package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.mobeta.android.dslv.DragSortListView;
import viewmodel.RideBookmarkViewModel;

/**
 * Binds the layout fragment_ls_bookmark_ride: the bookmark and history tab buttons, the drag-sort
 * list of rows, the empty view (bookmark or history message and the ad container) and the ad
 * layout. The page drives the views itself; the view model is held for the page.
 */
public class LSBookmarkRideFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBookmark, 1);
        sViewsWithIds.put(R.id.btnHistory, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
        sViewsWithIds.put(R.id.emptyBookmarkView, 5);
        sViewsWithIds.put(R.id.emptyHistoryView, 6);
        sViewsWithIds.put(R.id.adContainer, 7);
        sViewsWithIds.put(R.id.adLayout, 8);
    }

    @NonNull
    public final TextView btnBookmark;
    @NonNull
    public final TextView btnHistory;
    @NonNull
    public final DragSortListView listView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView emptyBookmarkView;
    @NonNull
    public final TextView emptyHistoryView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout adLayout;
    @Nullable
    protected RideBookmarkViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public LSBookmarkRideFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LSBookmarkRideFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBookmark = (TextView) bindings[1];
        this.btnHistory = (TextView) bindings[2];
        this.listView = (DragSortListView) bindings[3];
        this.emptyView = (LinearLayout) bindings[4];
        this.emptyBookmarkView = (TextView) bindings[5];
        this.emptyHistoryView = (TextView) bindings[6];
        this.adContainer = (FrameLayout) bindings[7];
        this.adLayout = (FrameLayout) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable RideBookmarkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public RideBookmarkViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
