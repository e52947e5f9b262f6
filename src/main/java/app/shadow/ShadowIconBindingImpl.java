/*
 * Binds a LoyaltyHomeItem's title into the tile's title view. setItem, called directly or through
 * setVariable, stores the item and sets dirty bit 1, while invalidateAll sets bit 2.
 * executeBindings, run by the framework after requestRebind, clears the flags and updates the
 * title when either bit is set. The icon and shadow views are only located, never bound here.
 */
package app.shadow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

import binding.TextBindingAdapter;
import loyalty.LoyaltyHomeItem;

public class ShadowIconBindingImpl extends ShadowBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate; the constructor's -1 is replaced at once
     * by invalidateAll.
     */
    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Ids for slots 2 and 3; slot 0 is the root ConstraintLayout and slot 1 is the title view,
        // which has no id entry here.
        sparseIntArray.put(R.id.bg_layout, 2);
        sparseIntArray.put(R.id.iconV, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    public ShadowIconBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Four slots: root, title, shadow layout and icon.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includes, viewsWithIds));
    }

    private ShadowIconBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ShadowLayout) objArr[2], (ImageView) objArr[3], (TextView) objArr[1]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setItem arriving during binding
            // sets a fresh bit and causes another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoyaltyHomeItem loyaltyHomeItem = this.item;
        // Mask 3 covers both bits: setItem leaves j = 1 and invalidateAll leaves j = 2, and since
        // 1 & 3 and 2 & 3 are both nonzero, either one refreshes the title.
        if ((j & 3) != 0) {
            // A null item clears the title.
            TextBindingAdapter.setText(this.titleView, loyaltyHomeItem != null ? loyaltyHomeItem.getTitle() : null);
        }
    }

    @Override
    public void setItem(LoyaltyHomeItem loyaltyHomeItem) {
        this.item = loyaltyHomeItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of property id 32, the same id that setVariable accepts.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false and leaves the item unchanged.
        if (32 != variableId) {
            return false;
        }
        setItem((LoyaltyHomeItem) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
