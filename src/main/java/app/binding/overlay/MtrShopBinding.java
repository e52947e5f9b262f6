package app.binding.overlay;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout v3_cell_mtr_shop, a station shop row: the views come from their binding_N tags;
 * description is the name (titleV), subtitle the category (timeV), label the station and exit
 * (valueV), hint the points multiple (countV, shown when active); selected shows the e-voucher badge
 * (badgeV) and visible the cash coupon flag (flagV).
 */
public class MtrShopBinding extends SelectableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public MtrShopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MtrShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[9],
                (LinearLayout) bindings[1], (View) bindings[10], (TextView) bindings[3], (TextView) bindings[4],
                (ImageView) bindings[6], (TextView) bindings[5], (ImageView) bindings[7]);
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        invalidateAll();
    }

    @Override
    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        invalidateAll();
    }

    @Override
    public void setLabel(String label) {
        mLabel = label;
        invalidateAll();
    }

    @Override
    public void setVisible(boolean visible) {
        mVisible = visible;
        invalidateAll();
    }

    @Override
    public void setActive(boolean active) {
        mActive = active;
        invalidateAll();
    }

    @Override
    public void setHint(String hint) {
        mHint = hint;
        invalidateAll();
    }

    @Override
    public void setDescription(String description) {
        mDescription = description;
        invalidateAll();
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
        titleV.setText(mDescription);
        timeV.setText(mSubtitle);
        valueV.setText(mLabel);
        countV.setText(mHint);
        countV.setVisibility(mActive ? View.VISIBLE : View.GONE);
        badgeV.setVisibility(mSelected ? View.VISIBLE : View.GONE);
        flagV.setVisibility(mVisible ? View.VISIBLE : View.GONE);
    }
}
