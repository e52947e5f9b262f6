/*
 * Writes the promotion's name into a single TextView of the QR-code redemption layout.
 * setPromotion or invalidateAll sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the mask under the lock and, if either bit is set, writes promotion.name, or null
 * without a promotion, through TextBindingAdapter.setText. No observable is watched, so an edit to
 * the fields of a promotion that is already set is shown only after setPromotion or invalidateAll
 * runs again.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

import bindingadapter.TextBindingAdapter;

public class LSPrivilegePromotionRedeemByQrCodeBindingImpl extends LSPrivilegePromotionRedeemByQrCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id in slots 2 to 8; slot 0, the root, and slot 1, the name TextView, are
     * found through their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootLayout1, 2);
        sViewsWithIds.put(R.id.appBar1, 3);
        sViewsWithIds.put(R.id.bar_code_view, 4);
        sViewsWithIds.put(R.id.fl_layout, 5);
        sViewsWithIds.put(R.id.rootLayout2, 6);
        sViewsWithIds.put(R.id.appBar2, 7);
        sViewsWithIds.put(R.id.snackbar, 8);
    }
    // views
    private final android.widget.TextView mboundView1;

    public LSPrivilegePromotionRedeemByQrCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LSPrivilegePromotionRedeemByQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[7]
            , (com.journeyapps.barcodescanner.BarcodeView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar) bindings[8]
            );
        // The name TextView; it has no public field and is written only in executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it lies inside the 0x3 mask, so the name is
                // written on the first pass even before a promotion is set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 135 is the variable id of promotion
        if (135 == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException; null
            // clears the promotion.
            setPromotion((PrivilegePromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPromotion(PrivilegePromotion Promotion) {
        this.mPromotion = Promotion;
        synchronized(this) {
            // 0x1 marks the promotion as changed; it also lies inside 0x3, so the name is
            // rewritten on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots exist, so every field change reports false and triggers nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock keeps a bit set after this point for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String promotionName = null;
        PrivilegePromotion promotion = mPromotion;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null promotion leaves promotionName null, which is passed on to setText
                // unchanged.
                if (promotion != null) {
                    // read promotion.name
                    promotionName = promotion.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.mboundView1, promotionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promotion
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
