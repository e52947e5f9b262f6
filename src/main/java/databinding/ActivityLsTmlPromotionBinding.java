package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reward.RewardCheckInViewModel;

import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_tml_promotion (the stamp promotion page: title, stamp and reward tabs, the bluetooth error banner, the redeem button). The views are found by id; the page fills them
 * itself, so a pass only clears the dirty flag.
 */
public class ActivityLsTmlPromotionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView titleText;
    public final TextView stampTab;
    public final TextView rewardTab;
    public final View errorBanner;
    public final View redeemButton;
    protected RewardCheckInViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ActivityLsTmlPromotionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityLsTmlPromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.titleText);
        this.stampTab = root.findViewById(R.id.stampTab);
        this.rewardTab = root.findViewById(R.id.rewardTab);
        this.errorBanner = root.findViewById(R.id.errorBanner);
        this.redeemButton = root.findViewById(R.id.redeemButton);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable RewardCheckInViewModel viewModel) {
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
