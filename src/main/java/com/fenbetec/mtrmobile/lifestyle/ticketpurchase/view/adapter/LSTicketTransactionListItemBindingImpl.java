/*
 * Binds the ticket-transaction list item layout by finding 34 views by id, plus the root
 * FrameLayout at slot 0, and passing them to the superclass, which exposes them as fields. The
 * layout has no bound variables or observed fields, so setVariable, onFieldChange and
 * executeBindings do no view work. The only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it, and both take the object's lock. hasPendingBindings just reports
 * whether it is nonzero.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSTicketTransactionListItemBindingImpl extends LSTicketTransactionListItemBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array the private constructor reads. Slot 0 is left
        // for the root, so the ids fill slots 1 through 34 and mapBindings is asked for 35 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_ticket_cell_alipay, 1);
        sViewsWithIds.put(R.id.arrow_alipay, 2);
        sViewsWithIds.put(R.id.fare_dollar, 3);
        sViewsWithIds.put(R.id.fare_alipay, 4);
        sViewsWithIds.put(R.id.stateIndicator_alipay, 5);
        sViewsWithIds.put(R.id.stateLabel_alipay, 6);
        sViewsWithIds.put(R.id.ticketClassAndDate_alipay, 7);
        sViewsWithIds.put(R.id.route, 8);
        sViewsWithIds.put(R.id.rl_ticket_cell_ael, 9);
        sViewsWithIds.put(R.id.arrow, 10);
        sViewsWithIds.put(R.id.layName2, 11);
        sViewsWithIds.put(R.id.iv_way, 12);
        sViewsWithIds.put(R.id.route_from, 13);
        sViewsWithIds.put(R.id.route_to, 14);
        sViewsWithIds.put(R.id.stateIndicator, 15);
        sViewsWithIds.put(R.id.stateLabel, 16);
        sViewsWithIds.put(R.id.ticketClassAndDate, 17);
        sViewsWithIds.put(R.id.fare_left, 18);
        sViewsWithIds.put(R.id.tvName, 19);
        sViewsWithIds.put(R.id.tv_type, 20);
        sViewsWithIds.put(R.id.fare, 21);
        sViewsWithIds.put(R.id.rl_ticket_cell_hr, 22);
        sViewsWithIds.put(R.id.hr_arrow, 23);
        sViewsWithIds.put(R.id.hrlayName2, 24);
        sViewsWithIds.put(R.id.hr_route_from, 25);
        sViewsWithIds.put(R.id.hr_iv_way, 26);
        sViewsWithIds.put(R.id.hr_route_to, 27);
        sViewsWithIds.put(R.id.hrStateIndicator, 28);
        sViewsWithIds.put(R.id.hrStateLabel, 29);
        sViewsWithIds.put(R.id.hrTicketClassAndDate, 30);
        sViewsWithIds.put(R.id.hr_fare_left, 31);
        sViewsWithIds.put(R.id.hrTvName, 32);
        sViewsWithIds.put(R.id.hr_tv_type, 33);
        sViewsWithIds.put(R.id.hr_fare, 34);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LSTicketTransactionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills the 35-element array from
        // sViewsWithIds; for example, the view with id fare_dollar lands in slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private LSTicketTransactionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle. The casts follow the superclass parameter order, not slot order, so slot 10
        // (arrow) comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it; setRootTag then stores this binding
        // on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit, since there are no per-variable bits to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a binding is pending from construction until
            // executeBindings first clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions to evaluate; after this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
