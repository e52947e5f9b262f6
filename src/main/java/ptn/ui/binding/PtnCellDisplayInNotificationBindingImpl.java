/*
 * Concrete binding for the notification cell. Its constructor maps the inflated view tree into a
 * slot array, hands the four id'd views to the abstract base, then marks itself dirty and requests
 * a rebind. Pending state lives in one dirty-flag word that invalidateAll, hasPendingBindings and
 * executeBindings share, each guarded by the instance lock. executeBindings clears that word and
 * writes nothing to the views.
 */
package ptn.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;

import utilV2.CustomToggleButtonV2;

public class PtnCellDisplayInNotificationBindingImpl extends PtnCellDisplayInNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to a slot index in the array that mapBindings builds; slot 0 is the root, so
    // indexes 1 to 4 line up with the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fromToStationContainer, 1);
    sViewsWithIds.put(R.id.tv_FromToStation, 2);
    sViewsWithIds.put(R.id.tv_TimeSlotAndFrequency, 3);
    sViewsWithIds.put(R.id.switchBtnReceive, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // Non-zero while a rebind is pending
  private long dirtyFlags = -1L;

  public PtnCellDisplayInNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four id'd views listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PtnCellDisplayInNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares zero observed local fields, which matches onFieldChange returning false for every
    // input.
    super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (CustomToggleButtonV2) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any earlier bits are replaced by the single full-refresh bit
      // 0x2.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 146 is the only variable id this binding accepts; any other id leaves the binding unchanged
    // and returns false.
    if (146 == variableId) {
      setPtnObject((PTNObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPtnObject(@Nullable PTNObject ptnObject) {
    this.ptnObject = ptnObject;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears every pending bit under the lock, so hasPendingBindings reports false afterwards
      // until invalidateAll runs again.
      this.dirtyFlags = 0;
    }
  }
}
