package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.station2.TripPlannerViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Binds activity_ls_menu_search_shop_list (the class the binder mapper names for it): the app bar,
 * the title bar over the list and the result list. The views are found by id; the page fills them
 * itself, so a pass only clears the dirty flag.
 */
public class LsMenuSearchShopListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.resultList, 3);
    }

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView resultList;
    protected TripPlannerViewModel mViewModel;

    private long mDirtyFlags = -1L;

    /** The bar over the list: its root and title text. */
    public static final class TitleBar {
        private final View root;
        public final TextView titleText;

        TitleBar(View root) {
            this.root = root;
            this.titleText = root.findViewById(R.id.titleText);
        }

        public View getRoot() {
            return root;
        }
    }

    public LsMenuSearchShopListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LsMenuSearchShopListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (LSAppBar) bindings[1];
        this.titleBar = new TitleBar((View) bindings[2]);
        this.resultList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable TripPlannerViewModel viewModel) {
        this.mViewModel = viewModel;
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
