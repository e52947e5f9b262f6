/*
 * Concrete binding that puts the date variable into one text view and a string-resource text
 * formatted with couponName into another, and applies window insets to the root layout and app
 * bar. Each setter records a dirty bit and requests a rebind; executeBindings snapshots and clears
 * the bits under the object lock and runs only the updates whose bits are set. Bit 0 is date, bit
 * 1 couponName and bit 2 a full invalidation, which triggers every update.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LSCollectDigitalCouponSuccessBindingImpl extends LSCollectDigitalCouponSuccessBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the app bar, snackbar and OK button need ids; slots 1 and 2 hold the two text views bound
   * by expression and slot 0 the root, giving 6 slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.appBar, 3);
    sViewsWithIds.put(R.ViewIds.snackbar, 4);
    sViewsWithIds.put(R.ViewIds.btnOK, 5);
  }
  // views
  private final android.widget.TextView mboundView1;
  private final android.widget.TextView mboundView2;

  public LSCollectDigitalCouponSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LSCollectDigitalCouponSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[5]
      , (android.widget.LinearLayout) bindings[0]
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar) bindings[4]
      );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment may drop pending date or name bits, but bit 2 alone matches every mask
        // in executeBindings, so no update is skipped.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 34 and 31 are the date and couponName variables; any other id returns false, and a
    // non-String value would fail the cast.
    if (34 == variableId) {
      setDate((String) variable);
    }
    else if (31 == variableId) {
      setCouponName((String) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setDate(String Date) {
    this.mDate = Date;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setCouponName(String CouponName) {
    this.mCouponName = CouponName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String date = mDate;
    java.lang.String couponName = mCouponName;
    // description text built from the coupon name
    java.lang.String description = null;
    // Mask 0x6 is couponName or invalidateAll; both checks share it, so the null default is never
    // written to the view. E.g. after only setDate, flags 0x1 skip this, pass 0x5 for the date and
    // skip 0x4.
    if ((dirtyFlags & 0x6L) != 0) {
        description = this.mboundView1.getResources().getString(R.string.ls_reserved_success_description, couponName);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, description);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, date);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      bit 0 = date
      bit 1 = couponName
      bit 2 = flag invalidateAll on [CONTENTS CHANGED]
  flag mapping end*/
}
