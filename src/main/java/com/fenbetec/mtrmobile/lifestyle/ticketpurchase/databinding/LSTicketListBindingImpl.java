/*
 * Concrete binding for activity_ls_ticket_list that maps the layout's views into fields and tracks
 * dirty state, but writes nothing to views. The static table maps each view id to a slot in the
 * array that mapBindings fills, with slot 0 holding the root. The private constructor casts each
 * slot into the matching superclass parameter. setVariable routes the viewModel id to
 * setViewModel, which only stores the model. invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings clears the flag, and both read and write mDirtyFlags under the instance
 * lock.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.cardstack.CardStackView;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketListViewModel;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

public class LSTicketListBindingImpl extends LSTicketListBinding {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array; slots 1 to 29 are used, and slot 0 is
     * left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.alertContainer, 2);
        sViewsWithIds.put(R.id.alertBanner, 3);
        sViewsWithIds.put(R.id.tabDots, 4);
        sViewsWithIds.put(R.id.sl_originateView, 5);
        sViewsWithIds.put(R.id.image_map, 6);
        sViewsWithIds.put(R.id.text_ticket_Name, 7);
        sViewsWithIds.put(R.id.webview, 8);
        sViewsWithIds.put(R.id.text_ticket_detail, 9);
        sViewsWithIds.put(R.id.text_ticket_desc, 10);
        sViewsWithIds.put(R.id.sl_QRCodeLinkPayment, 11);
        sViewsWithIds.put(R.id.sl_GotoTicketPurchase, 12);
        sViewsWithIds.put(R.id.fl_ticketErrorView, 13);
        sViewsWithIds.put(R.id.fl_ticketListView, 14);
        sViewsWithIds.put(R.id.fl_bottom_view, 15);
        sViewsWithIds.put(R.id.v_bottom_view, 16);
        sViewsWithIds.put(R.id.ll_more_ticket, 17);
        sViewsWithIds.put(R.id.tv_purchase_btn, 18);
        sViewsWithIds.put(R.id.ll_more_ticket_round_corner, 19);
        sViewsWithIds.put(R.id.tv_more_ticket, 20);
        sViewsWithIds.put(R.id.fl_card_stack_view, 21);
        sViewsWithIds.put(R.id.tv_bottom_view_more, 22);
        sViewsWithIds.put(R.id.stack_view_main, 23);
        sViewsWithIds.put(R.id.fl_bottom_view_more, 24);
        sViewsWithIds.put(R.id.arrowContainer, 25);
        sViewsWithIds.put(R.id.arrow_up_1, 26);
        sViewsWithIds.put(R.id.sl_bottom_purchase_ticket, 27);
        sViewsWithIds.put(R.id.btn_view, 28);
        sViewsWithIds.put(R.id.btn_purchase_ticket, 29);
    }

    public LSTicketListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 30 covers slot 0 for the root plus the 29 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private LSTicketListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange returning
        // false. Arguments follow the superclass parameter order, not slot order: alertBanner is
        // slot 3 yet comes before alertContainer, which is slot 2.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView) bindings[29]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[27]
            , (com.lihang.ShadowLayout) bindings[12]
            , (android.widget.ScrollView) bindings[5]
            , (com.lihang.ShadowLayout) bindings[11]
            , (com.fenbetec.mtrmobile.cardstack.CardStackView) bindings[23]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[16]
            , (android.webkit.WebView) bindings[8]
            );
        // Clears the view tag left on the root layout by inflation; setRootTag then stores this
        // binding on the root so lookups from the view return it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Called last, so the flag set here replaces the all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205: id of the viewModel binding variable
        if (205 == variableId) {
            // A value of another type throws ClassCastException; null is accepted.
            setViewModel((LSTicketListViewModel) variable);
        }
        else {
            // Unknown ids return false and leave the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSTicketListViewModel ViewModel) {
        // Only assigns the field; it neither marks the binding dirty nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2; instance
     * initialisers run before the constructor body, so that order holds.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
