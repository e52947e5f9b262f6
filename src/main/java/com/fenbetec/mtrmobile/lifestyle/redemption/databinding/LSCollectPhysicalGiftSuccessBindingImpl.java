/*
 * Keeps two text views of an inflated layout in step with two string values, a product name and a
 * mall-name-and-date string. Each setter stores its value, sets one bit in mDirtyFlags, notifies
 * listeners and requests a rebind. executeBindings later reads and clears those bits under a lock
 * and rewrites only the views whose bits were set. invalidateAll sets a third bit that both views'
 * masks include, so it forces a full refresh.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

import bindingadapters.TextBindingAdapter;

public class LSCollectPhysicalGiftSuccessBindingImpl extends LSCollectPhysicalGiftSuccessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the app bar is looked up by id, and it lands in slot 3; the root and the two text
        // views fill slots 0 to 2 from their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LSCollectPhysicalGiftSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots match the four views used below: the root frame layout at 0, the text views
        // at 1 and 2, and the app bar at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LSCollectPhysicalGiftSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass can reach both
        // text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits instead of adding to them. 0x4 is part
                // of both masks checked in executeBindings (0x6 and 0x5), so both views get
                // rewritten.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 102 and 133 are the ids these setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false, and a value that is not a String fails the cast with
        // ClassCastException.
        if (102 == variableId) {
            setMallNameAndDate((String) variable);
        }
        else if (133 == variableId) {
            setProductName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMallNameAndDate(@Nullable String MallNameAndDate) {
        this.mMallNameAndDate = MallNameAndDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setProductName(@Nullable String ProductName) {
        this.mProductName = ProductName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mallNameAndDate = mMallNameAndDate;
        java.lang.String productName = mProductName;
        // 0x6 covers productName (0x2) and full invalidation (0x4). For example, after only
        // setProductName, dirtyFlags is 0x2: 0x2 & 0x6 = 0x2, so this view updates, while 0x2 &
        // 0x5 = 0 skips the next block.
        if ((dirtyFlags & 0x6L) != 0) {
            // The product name is not shown on its own; it becomes the format argument of the
            // REDEEM_SUCCESS_DESCRIPTION string resource.
            java.lang.String mboundView1AndroidStringRedeemSuccessDescription = mboundView1.getResources().getString(
                    com.fenbetec.mtrmobile.R.string.REDEEM_SUCCESS_DESCRIPTION, productName);

            TextBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringRedeemSuccessDescription);
        }
        // 0x5 covers mallNameAndDate (0x1) and full invalidation (0x4). The raw string, which may
        // be null, goes straight to the adapter.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.mboundView2, mallNameAndDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mallNameAndDate
        flag 1 (0x2L): productName
        flag 2 (0x4L): null
    flag mapping end*/
}
