/*
 * Connects the receipt detail layout to its binding by finding 39 views by id plus the root and
 * handing them to the superclass. The layout has no binding expressions: invalidateAll sets one
 * dirty bit, executeBindings only clears it, and onFieldChange observes nothing. setVariable
 * accepts a single id and stores a PointsProfileViewModel as the summary.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.viewmodel4.PointsProfileViewModel;

public class ReceiptDetailBindingImpl extends ReceiptDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 0, the layout root, kept as a LinearLayout with no public field.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set until the constructor's invalidateAll narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each id to its slot. Slots 1 to 39 follow layout order, which differs from the
    // alphabetical order of the superclass parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.tv_point_header, 2);
    sViewsWithIds.put(R.id.ll_profile_detail, 3);
    sViewsWithIds.put(R.id.ll_approval_date_layout, 4);
    sViewsWithIds.put(R.id.tv_approval_date, 5);
    sViewsWithIds.put(R.id.ll_status_layout, 6);
    sViewsWithIds.put(R.id.tv_status, 7);
    sViewsWithIds.put(R.id.iv_status_icon, 8);
    sViewsWithIds.put(R.id.ll_remark_layout, 9);
    sViewsWithIds.put(R.id.tv_remark_title, 10);
    sViewsWithIds.put(R.id.tv_remark, 11);
    sViewsWithIds.put(R.id.ll_submission_date_layout, 12);
    sViewsWithIds.put(R.id.tv_submission_date, 13);
    sViewsWithIds.put(R.id.ll_receipt_type_layout, 14);
    sViewsWithIds.put(R.id.tv_receipt_type, 15);
    sViewsWithIds.put(R.id.ll_mtr_shop_layout, 16);
    sViewsWithIds.put(R.id.tv_mtr_shop, 17);
    sViewsWithIds.put(R.id.ll_mall_layout, 18);
    sViewsWithIds.put(R.id.tv_mall_name, 19);
    sViewsWithIds.put(R.id.ll_shop_layout, 20);
    sViewsWithIds.put(R.id.tv_shop_name, 21);
    sViewsWithIds.put(R.id.ll_campaign_layout, 22);
    sViewsWithIds.put(R.id.tv_campaign_name, 23);
    sViewsWithIds.put(R.id.ll_receipt_no_layout, 24);
    sViewsWithIds.put(R.id.tv_receipt_no, 25);
    sViewsWithIds.put(R.id.ll_receipt_date_layout, 26);
    sViewsWithIds.put(R.id.tv_receipt_date, 27);
    sViewsWithIds.put(R.id.ll_spending_amount_layout, 28);
    sViewsWithIds.put(R.id.tv_amount, 29);
    sViewsWithIds.put(R.id.ll_bonus_layout, 30);
    sViewsWithIds.put(R.id.tv_bonus, 31);
    sViewsWithIds.put(R.id.tv_receipts, 32);
    sViewsWithIds.put(R.id.fl_receipts, 33);
    sViewsWithIds.put(R.id.flViewReceipt, 34);
    sViewsWithIds.put(R.id.ivViewReceipt, 35);
    sViewsWithIds.put(R.id.flViewPayment, 36);
    sViewsWithIds.put(R.id.ivViewPayment, 37);
    sViewsWithIds.put(R.id.flNoPayment, 38);
    sViewsWithIds.put(R.id.tvNoPayment, 39);
  }

  public ReceiptDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 40 slots: the root at 0 and the ids at 1 to 39.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  private ReceiptDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing is observed. Each cast takes the slot whose id
    // matches the parameter; for example, flNoPayment comes from slot 38 and tvPointHeader from
    // slot 2.
    super(bindingComponent, root, 0, (LSAppBar) bindings[1], (ShadowLayout) bindings[38],
        (FrameLayout) bindings[33], (ShadowLayout) bindings[36], (ShadowLayout) bindings[34],
        (ImageView) bindings[8], (ImageView) bindings[37], (ImageView) bindings[35],
        (LinearLayout) bindings[4], (LinearLayout) bindings[30], (LinearLayout) bindings[22],
        (LinearLayout) bindings[18], (LinearLayout) bindings[16], (LinearLayout) bindings[3],
        (LinearLayout) bindings[26], (LinearLayout) bindings[24], (LinearLayout) bindings[14],
        (LinearLayout) bindings[9], (LinearLayout) bindings[20], (LinearLayout) bindings[28],
        (LinearLayout) bindings[6], (LinearLayout) bindings[12], (TextView) bindings[29],
        (TextView) bindings[5], (TextView) bindings[31], (TextView) bindings[23],
        (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[39],
        (TextView) bindings[2], (TextView) bindings[27], (TextView) bindings[25],
        (TextView) bindings[15], (TextView) bindings[32], (TextView) bindings[11],
        (TextView) bindings[10], (TextView) bindings[21], (TextView) bindings[7],
        (TextView) bindings[13]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the tag that marked the root for mapBindings before setRootTag attaches this binding
    // to the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding pending. The rebind it requests only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 0x2 only. Any nonzero value is enough for hasPendingBindings to return true.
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
    // 205 is the only id accepted, the same number the points history binding uses for its view
    // model. Any other id returns false and is ignored.
    if (205 == variableId) {
      setSummary((PointsProfileViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only: it sets no dirty bit and requests no rebind.
   */
  public void setSummary(@Nullable PointsProfileViewModel Summary) {
    this.mSummary = Summary;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change report returns false, so no rebind follows.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock makes up the whole pass. hasPendingBindings then returns
    // false until invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
