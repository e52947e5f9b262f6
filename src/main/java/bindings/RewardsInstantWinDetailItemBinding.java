package bindings;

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

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale;

import adapters.TextBindingAdapter;

/**
 * A sale row of the instant-win detail page (layout item_ls_rewards_instant_win_detail): shop and
 * amount; the adapter sets the status text and icon.
 */
public class RewardsInstantWinDetailItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shopNameText, 1);
        sViewsWithIds.put(R.id.amountText, 2);
        sViewsWithIds.put(R.id.statusIcon, 3);
        sViewsWithIds.put(R.id.statusText, 4);
    }

    @NonNull
    public final TextView shopNameText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;

    @Nullable
    protected Sale mSale;

    private long mDirtyFlags = -1L;

    public RewardsInstantWinDetailItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RewardsInstantWinDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.shopNameText = (TextView) bindings[1];
        this.amountText = (TextView) bindings[2];
        this.statusIcon = (ImageView) bindings[3];
        this.statusText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /** A new row view of the list, not attached unless asked. */
    @NonNull
    public static RewardsInstantWinDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ls_rewards_instant_win_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new RewardsInstantWinDetailItemBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setSale(@Nullable Sale sale) {
        this.mSale = sale;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof Sale) {
            setSale((Sale) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TextBindingAdapter.setText(this.shopNameText, mSale != null ? mSale.getShopName() : null);
        TextBindingAdapter.setText(this.amountText, mSale != null ? mSale.getPurchaseAmt() : null);
    }
}
