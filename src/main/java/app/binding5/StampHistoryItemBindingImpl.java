/*
 * Binds one stamp history row. setStamp stores the stamp, sets dirty bit 0x1 and requests a
 * rebind, and executeBindings writes six string getters of the stamp into six text views. Nothing
 * is observed, so edits inside the stamp show only after another setStamp or invalidateAll.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp;

public class StampHistoryItemBindingImpl extends StampHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There are no id-mapped views: all seven views are located by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final TextView mboundView6;

  // 0x1: stamp changed, 0x2: rebind everything
  private long mDirtyFlags = -1;

  public StampHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 7 slots hold the LinearLayout root at 0 and the six text views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private StampHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // There are 0 local fields, as the row watches no LiveData.
    super(bindingComponent, root, 0);

    this.mboundView0 = ((LinearLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((TextView) bindings[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((TextView) bindings[2]);
    this.mboundView2.setTag(null);
    this.mboundView3 = ((TextView) bindings[3]);
    this.mboundView3.setTag(null);
    this.mboundView4 = ((TextView) bindings[4]);
    this.mboundView4.setTag(null);
    this.mboundView5 = ((TextView) bindings[5]);
    this.mboundView5.setTag(null);
    this.mboundView6 = ((TextView) bindings[6]);
    this.mboundView6.setTag(null);

    setRootTag(root);
    // Marks a full rebind so the first pass writes every text view, even before a stamp is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is tested together with 0x1 through the 0x3 mask in executeBindings, so a full rebind
      // refreshes every text view.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 186 is the only accepted variable id; any other id returns false.
    if (186 == variableId) {
      setStamp((DigitalCouponStamp) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStamp(@Nullable DigitalCouponStamp Stamp) {
    this.mStamp = Stamp;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(186);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // With no observed fields, every change notification is ignored and requests no rebind.
      default:
        return false;
    }
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock lets a setStamp during this pass queue
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    java.lang.String stampCheckInAt = null;
    java.lang.String stampCheckOutTime = null;
    java.lang.String stampCheckInTime = null;
    java.lang.String stampStampWeight = null;
    java.lang.String stampCheckOutAt = null;
    java.lang.String stampDisplayDate = null;
    com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp stamp = mStamp;

    if ((dirtyFlags & 0x3L) != 0) {
      // read Stamp != null
      boolean StampJavaLangObjectNull = false;
      // read Stamp.checkInAt
      java.lang.String StampCheckInAt = null;
      // read Stamp.checkOutTime
      java.lang.String StampCheckOutTime = null;
      // read Stamp.checkInTime
      java.lang.String StampCheckInTime = null;
      // read Stamp.stampWeight
      java.lang.String StampStampWeight = null;
      // read Stamp.checkOutAt
      java.lang.String StampCheckOutAt = null;
      // read Stamp.displayDate
      java.lang.String StampDisplayDate = null;

      // A null stamp skips all six getters, leaving every text null.
      StampJavaLangObjectNull = (stamp) != (null);
      if (StampJavaLangObjectNull) {

        StampCheckInAt = stamp.getCheckInAt();
        StampCheckOutTime = stamp.getCheckOutTime();
        StampCheckInTime = stamp.getCheckInTime();
        StampStampWeight = stamp.getStampWeight();
        StampCheckOutAt = stamp.getCheckOutAt();
        StampDisplayDate = stamp.getDisplayDate();
      }
      // The second null check only copies the locals out. With a null stamp, the outer variables
      // keep their null starting values.
      if (StampJavaLangObjectNull) {
        stampCheckInAt = StampCheckInAt;
        stampCheckOutTime = StampCheckOutTime;
        stampCheckInTime = StampCheckInTime;
        stampStampWeight = StampStampWeight;
        stampCheckOutAt = StampCheckOutAt;
        stampDisplayDate = StampDisplayDate;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Slot order in the row is 1 displayDate, 2 stampWeight, 3 checkInTime, 4 checkInAt, 5
      // checkOutTime and 6 checkOutAt. Reordering the layout's views means changing these slot
      // indices.
      binding.TextBindingAdapter.setText(this.mboundView1, stampDisplayDate);
      binding.TextBindingAdapter.setText(this.mboundView2, stampStampWeight);
      binding.TextBindingAdapter.setText(this.mboundView3, stampCheckInTime);
      binding.TextBindingAdapter.setText(this.mboundView4, stampCheckInAt);
      binding.TextBindingAdapter.setText(this.mboundView5, stampCheckOutTime);
      binding.TextBindingAdapter.setText(this.mboundView6, stampCheckOutAt);
    }
  }
}
