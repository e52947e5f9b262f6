/*
 * Concrete binding for the ride-entry layout that locates the twenty identified views plus the
 * root LinearLayout and passes them to the abstract parent's fields. No variables or observable
 * fields are bound, so the rebind cycle tracks a single dirty bit. Construction calls
 * invalidateAll to set that bit and request a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view. Every write to mDirtyFlags is guarded by
 * synchronizing on this binding.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSTicketPurchaseRideEntryBindingImpl extends LSTicketPurchaseRideEntryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is kept for the
     * root, so 20 ids plus the root need 21 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so the binding counts as dirty before invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.ticket_ride_status, 2);
        sViewsWithIds.put(R.id.ride_status_wrapper, 3);
        sViewsWithIds.put(R.id.ride_entry_wrapper, 4);
        sViewsWithIds.put(R.id.entry_station_title, 5);
        sViewsWithIds.put(R.id.entry_station, 6);
        sViewsWithIds.put(R.id.entry_success_icon, 7);
        sViewsWithIds.put(R.id.entry_station_title_header, 8);
        sViewsWithIds.put(R.id.ride_exit_wrapper, 9);
        sViewsWithIds.put(R.id.arrow_icon, 10);
        sViewsWithIds.put(R.id.ride_exit_left, 11);
        sViewsWithIds.put(R.id.ride_exit_origin_station_title, 12);
        sViewsWithIds.put(R.id.ride_exit_origin_station, 13);
        sViewsWithIds.put(R.id.ride_exit_right, 14);
        sViewsWithIds.put(R.id.ride_exit_destination_station_title, 15);
        sViewsWithIds.put(R.id.ride_exit_destination_origin_station, 16);
        sViewsWithIds.put(R.id.ride_exit_header, 17);
        sViewsWithIds.put(R.id.exit_success_icon, 18);
        sViewsWithIds.put(R.id.exit_remark, 19);
        sViewsWithIds.put(R.id.btnOK, 20);
    }

    public LSTicketPurchaseRideEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns an array with each view at the
        // slot chosen in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LSTicketPurchaseRideEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order into the parent's parameter order; for example,
        // arrowIcon comes from slot 10 because R.id.arrow_icon was registered at 10. The local
        // field count of 0 matches onFieldChange never reacting to a change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (Button) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[19]
            , (ImageView) bindings[18]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used because there is nothing else to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flag is 0x1, so this returns true until
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag under the lock lets hasPendingBindings see the cleared state; no view
        // is updated because nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
