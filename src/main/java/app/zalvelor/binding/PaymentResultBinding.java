/*
 * Binds a payment result layout that has no variables and observes no data. The constructor finds
 * the root RelativeLayout plus four views by id and passes them to PaymentResultBindingBase.
 * executeBindings only clears the dirty flags.
 */
package app.zalvelor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class PaymentResultBinding extends PaymentResultBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1;

  static {
    // Slots 1 to 4 come from these ids and slot 0 is the root, which is why mapBindings is asked
    // for five slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llSuccessContent, 1);
    sViewsWithIds.put(R.id.llFailContent, 2);
    sViewsWithIds.put(R.id.bottomBar, 3);
    sViewsWithIds.put(R.id.confirmBtn, 4);
  }

  public PaymentResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PaymentResultBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no local fields are observed, which is why onFieldChange below always returns
    // false.
    super(bindingComponent, root, 0, (ShadowLayout) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit only keeps hasPendingBindings true until the first executeBindings clears
        // it.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
