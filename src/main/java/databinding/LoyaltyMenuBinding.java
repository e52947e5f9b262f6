package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.LoyaltyHomeViewModel;

/**
 * Binding for the points tab (layout v3_fragment_loyalty_meun): the main part with the banner strip
 * and the bottom sheet. The view model is only held; no view reads from it here.
 */
public class LoyaltyMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.bannerMsgContainer, 2);
        sViewsWithIds.put(R.id.bottomSheet, 3);
    }

    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final RecyclerView bannerMsgContainer;
    @NonNull
    public final FrameLayout bottomSheet;
    @Nullable
    protected LoyaltyHomeViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public LoyaltyMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoyaltyMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mainContainer = (LinearLayout) bindings[1];
        this.bannerMsgContainer = (RecyclerView) bindings[2];
        this.bottomSheet = (FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable LoyaltyHomeViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public LoyaltyHomeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LoyaltyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.v3_fragment_loyalty_meun, root, attachToRoot));
    }

    @NonNull
    public static LoyaltyMenuBinding bind(@NonNull View view) {
        return new LoyaltyMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
