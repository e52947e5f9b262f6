/*
 * Binds the coupon info layout's views to fields and tracks when that binding needs refreshing. A
 * static table gives each view id a slot in a 40-entry array. mapBindings fills that array from
 * the inflated root, and the private constructor hands the slots to the superclass as typed views.
 * One long of dirty bits, guarded by synchronizing on this, records pending work. invalidateAll
 * and a whole-object change of the observed CouponViewModel set bits, hasPendingBindings reports
 * them, and executeBindings clears them without writing any values to the views.
 */
package com.zenmeria.pmpmap.datamodel.coupon;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmeria.pmpmap.viewmodel.CouponViewModel;
import com.zenmeria.pmpmapsdk.BR;
import com.zenmeria.pmpmapsdk.R;

public class PMPCouponInfoBindingImpl extends PMPCouponInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is not listed because it
     * holds the root, so numbering starts at 1, and each id needs a distinct slot below 40.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.roundBg, 1);
        sViewsWithIds.put(R.id.imageViewClose, 2);

        sViewsWithIds.put(R.id.iv_Title, 3);
        sViewsWithIds.put(R.id.tv_Title, 4);
        sViewsWithIds.put(R.id.rl_MTRClubItem, 5);
        sViewsWithIds.put(R.id.ll_InfoView, 6);
        sViewsWithIds.put(R.id.wv_Campaign, 7);

        sViewsWithIds.put(R.id.sv_CouponInfo, 8);

        sViewsWithIds.put(R.id.iv_image, 9);
        sViewsWithIds.put(R.id.shopInfoLayout, 10);
        sViewsWithIds.put(R.id.iv_location, 11);
        sViewsWithIds.put(R.id.tv_ShopTitle, 12);
        sViewsWithIds.put(R.id.tv_shopLocation, 13);
        sViewsWithIds.put(R.id.iv_date, 14);
        sViewsWithIds.put(R.id.tv_Date, 15);
        sViewsWithIds.put(R.id.tv_DateTime, 16);
        sViewsWithIds.put(R.id.rl_CouponWebView, 17);
        sViewsWithIds.put(R.id.wv_Tnc, 18);

        // bottom
        sViewsWithIds.put(R.id.bottomButtonsContainer, 19);
        sViewsWithIds.put(R.id.takeMeToContainer, 20);
        sViewsWithIds.put(R.id.imageViewTakeMeTo, 21);
        sViewsWithIds.put(R.id.textViewTakeMeTo, 22);
        sViewsWithIds.put(R.id.detailContainer, 23);
        sViewsWithIds.put(R.id.imageViewDetail, 24);
        sViewsWithIds.put(R.id.textViewDetail, 25);
        sViewsWithIds.put(R.id.shareContainer, 26);
        sViewsWithIds.put(R.id.imageViewShare, 27);
        sViewsWithIds.put(R.id.textViewSaveAndExit, 28);

        // Redeem info
        sViewsWithIds.put(R.id.ll_RedeemView, 29);
        sViewsWithIds.put(R.id.iv_RedeemImage, 30);
        // enter redeem id
        sViewsWithIds.put(R.id.et_Num1, 31);
        sViewsWithIds.put(R.id.iv_Num1, 32);
        sViewsWithIds.put(R.id.et_Num2, 33);
        sViewsWithIds.put(R.id.iv_Num2, 34);
        sViewsWithIds.put(R.id.et_Num3, 35);
        sViewsWithIds.put(R.id.iv_Num3, 36);
        sViewsWithIds.put(R.id.et_Num4, 37);
        sViewsWithIds.put(R.id.iv_Num4, 38);

        // lower button
        sViewsWithIds.put(R.id.longButton, 39);

    }
    // views
    private final RelativeLayout mboundView0;

    public PMPCouponInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 40 passed to mapBindings is the slot count, covering slots 0 to 39. A view added to
        // the table needs a new slot and a larger count, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private PMPCouponInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, at local id 0, as
        // onFieldChange shows. Each cast must match the view type at that slot and the
        // superclass's parameter order. That order does not follow slot numbers: the first view
        // passed is slot 19, then 23, then the edit texts at 31, 33, 35 and 37.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.EditText) bindings[31]
                , (android.widget.EditText) bindings[33]
                , (android.widget.EditText) bindings[35]
                , (android.widget.EditText) bindings[37]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[39]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.ScrollView) bindings[8]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.webkit.WebView) bindings[7]
                , (android.webkit.WebView) bindings[18]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root view, then setRootTag attaches this binding to the root
        // so it can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, replacing them with 0x2 and
        // scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, while bit 0x1 is set for view model changes,
                // so the two causes stay distinct.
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
        // Only BR.couponViewModel is accepted. Any other id returns false so the caller can tell it was
        // ignored.
        if (BR.couponViewModel == variableId) {
            setCouponViewModel((CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponViewModel(CouponViewModel CouponViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so calling
        // this alone leaves hasPendingBindings unchanged.
        this.mCouponViewModel = CouponViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCouponViewModel((CouponViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponViewModel(CouponViewModel CouponViewModel, int fieldId) {
        // Only a change reported as BR._all marks the binding dirty. A change to any single
        // property returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing all bits is the whole effect, since no view reads a value from the view
            // model here. Afterwards hasPendingBindings returns false until a new change or
            // invalidateAll sets a bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
