/*
 * Binds a promotion screen layout through a dirty-bit scheme. The constructor picks views out of a
 * slot array and requests a first pass. Bit 0x1 is set by setPromotion and bit 0x2 by
 * invalidateAll. executeBindings copies and clears the bits under the instance lock, writes the
 * promotion name into a text view when either bit is set, and applies window insets to the top and
 * bottom containers only when 0x2 is set.
 */
package app.privilege.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.text.TextBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public class PrivilegePromotionBindingImpl extends PrivilegePromotionBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 8 are views located by id. The constructor reads slots 0 to 3 directly for
        // the root, the two containers and the name text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar1, 4);
        sViewsWithIds.put(R.id.bar_code_view, 5);
        sViewsWithIds.put(R.id.fl_layout, 6);
        sViewsWithIds.put(R.id.appBar2, 7);
        sViewsWithIds.put(R.id.snackbar, 8);
    }

    // views
    @NonNull
    private final TextView promotionNameView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public PrivilegePromotionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the slot array, indexes 0 to 8, that the layout is scanned into before
        // the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PrivilegePromotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LSAppBar) bindings[4], (LSAppBar) bindings[7], (BarcodeView) bindings[5],
                (FrameLayout) bindings[6], (WindowInsetsFrameLayout) bindings[0], (LinearLayout) bindings[1],
                (LinearLayout) bindings[2], (LSSnackBar) bindings[8]);
        // view bindings
        this.promotionNameView = (TextView) bindings[3];
        this.promotionNameView.setTag(null);
        this.windowInsetsLayout.setTag(null);
        this.topContainer.setTag(null);
        this.bottomContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the name and the insets are applied even if setPromotion is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1. 0x2 alone still refreshes the
            // name, because executeBindings tests both bits with 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits that cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivilegePromotion promotion = this.promotion;
        java.lang.String promotionName = null;


        // Example: after only setPromotion the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // name is rebound. 0x1 & 0x2 is zero, so the insets are left alone. A null promotion
        // passes a null name to setText.
        if ((dirtyFlags & 0x3L) != 0) {


            if (promotion != null) {
                // read promotion.name
                promotionName = promotion.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.setText(this.promotionNameView, promotionName);
        }
        // Insets are applied only on a full refresh, meaning the first pass after construction or
        // an explicit invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.topContainer, this.appBar1, null);
            WindowInsetsFrameLayout.applyInsets(this.bottomContainer, this.appBar2, null);
        }
    }

    public void setPromotion(PrivilegePromotion promotion) {
        // The field is written before the bit is set, so whichever pass consumes 0x1 reads the new
        // promotion.
        this.promotion = promotion;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 144 and schedules a pass. The text view changes on that
        // pass, not inside this call.
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 144 is the data binding variable id of the promotion
        if (144 == variableId) {
            setPromotion((PrivilegePromotion) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
