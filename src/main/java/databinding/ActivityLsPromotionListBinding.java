package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.search.binding.LifestyleRecyclerAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import viewmodel.LSPromotionListViewModel;

/**
 * Binds the layout activity_ls_promotion_list: a toolbar (back button, title) and the list of the
 * category's promotions, shown by the adapter from the view model's promotions.
 */
public class ActivityLsPromotionListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    /** The toolbar views. */
    public static class ToolbarViews {
        @NonNull
        public final ImageView backButton;
        @NonNull
        public final TextView titleView;

        ToolbarViews(ImageView backButton, TextView titleView) {
            this.backButton = backButton;
            this.titleView = titleView;
        }
    }

    @NonNull
    public final ToolbarViews toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected LifestyleRecyclerAdapter mAdapter;
    @Nullable
    protected LSPromotionListViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ActivityLsPromotionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLsPromotionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = new ToolbarViews((ImageView) bindings[1], (TextView) bindings[2]);
        this.recyclerView = (RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityLsPromotionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_ls_promotion_list, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityLsPromotionListBinding bind(@NonNull View view) {
        return new ActivityLsPromotionListBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setAdapter(@Nullable LifestyleRecyclerAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public LifestyleRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public void setViewModel(@Nullable LSPromotionListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Nullable
    public LSPromotionListViewModel getViewModel() {
        return mViewModel;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x6L) != 0 && mAdapter != null && mViewModel != null) {
            MultiBindingAdapter.setAdapter(recyclerView, mAdapter, mViewModel.promotions.getValue());
        }
        if ((dirtyFlags & 0x4L) != 0 && mViewModel != null && mViewModel.title.getValue() != null) {
            toolbar.titleView.setText(mViewModel.title.getValue());
        }
    }
}
