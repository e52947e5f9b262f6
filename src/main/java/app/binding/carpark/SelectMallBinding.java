/*
 * Binds a mall selection screen whose action bar, title view and tip view react to three boolean
 * inputs held in the parent class. Each setter stores its flag, sets one dirty bit and requests a
 * rebind. executeBindings then applies only the views whose bit, or the full-refresh bit 8, is
 * set. Nothing is observed, so onFieldChange never triggers a rebind.
 */
package app.binding.carpark;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import app.ui.view.ViewExtensionsKt;

public class SelectMallBinding extends CarParkSearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views reached by id rather than by binding tag take slots 4 to 8 of the nine-entry array
     * that mapBindings builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tipV, 4);
        sViewsWithIds.put(R.id.horizontalScrollView, 5);
        sViewsWithIds.put(R.id.filterBtnContainer, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.bottomContainer, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 filter active, 2 shadow visible, 4 shop selected, 8 full refresh; read and written
     * under synchronized(this) outside the constructor.
     */
    private long mDirtyFlags;

    public SelectMallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SelectMallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this binding observes no fields; view slots are passed in
        // the parent constructor's argument order.
        super(bindingComponent, root, 0, (MTRActionBar) bindings[1], (ShadowLayout) bindings[8], (TextView) bindings[3], (LinearLayout) bindings[6], (HorizontalScrollView) bindings[5], (RecyclerView) bindings[7], (TextView) bindings[2], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.actionBar.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tipView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 8 is part of every mask in executeBindings, so setting it alone refreshes all views,
     * including the fixed action bar title.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The setters take primitive boolean, so a null variable for ids 26, 167 or 154 throws
     * NullPointerException on unboxing; other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (26 == variableId) {
            setFilterActive((Boolean) variable);
        } else if (167 == variableId) {
            setShadowVisible((Boolean) variable);
        } else if (154 != variableId) {
            return false;
        } else {
            setShopSelected((Boolean) variable);
        }
        return true;
    }

    /**
     * Stores the flag, marks bit 4, notifies property 154 and schedules a rebind; the two setters
     * below follow the same order with bits 2 and 1.
     */
    @Override // app.binding.carpark.CarParkSearchBaseBinding
    public void setShopSelected(boolean shopSelected) {
        this.isShopSelected = shopSelected;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override // app.binding.carpark.CarParkSearchBaseBinding
    public void setShadowVisible(boolean shadowVisible) {
        this.isShadowVisible = shadowVisible;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override // app.binding.carpark.CarParkSearchBaseBinding
    public void setFilterActive(boolean filterActive) {
        this.isFilterActive = filterActive;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean filterActive = this.isFilterActive;
        boolean shopSelected = this.isShopSelected;
        boolean shadowVisible = this.isShadowVisible;
        // Each mask pairs one input bit with 8: 9 for filter active, 10 for shadow, 12 for shop
        // selected. Example: setShadowVisible(true) sets bit 2, so on the next pass only the tip
        // view's visibility is updated.
        long dirtyFlags2 = dirtyFlags & 9;
        long dirtyFlags3 = 10 & dirtyFlags;
        long dirtyFlags4 = dirtyFlags & 12;
        if (dirtyFlags4 != 0) {
            this.actionBar.setLeftIconVisible(shopSelected);
        }
        if ((dirtyFlags & 8) != 0) {
            MTRActionBar bar = this.actionBar;
            bar.setTitle(bar.getResources().getString(R.string.v3_setting_select_mall_title));
        }
        if (dirtyFlags2 != 0) {
            this.titleView.setEnabled(filterActive);
        }
        if (dirtyFlags3 != 0) {
            ViewExtensionsKt.setViewVisible(this.tipView, shadowVisible);
        }
    }
}
