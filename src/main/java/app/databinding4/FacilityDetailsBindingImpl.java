/*
 * Builds the facility-details binding from an inflated layout. The static id table tells
 * mapBindings which views to collect into an array, and the constructor hands each array slot to
 * the base class. No variables or observable fields are bound. The invalidateAll,
 * hasPendingBindings and executeBindings cycle therefore only sets and clears one dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class FacilityDetailsBindingImpl extends FacilityDetailsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. The constructor reads
   * slot 0 as the root, so these ids fill slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar1, 1);
    sViewsWithIds.put(R.id.tv_Facility_Title, 2);
    sViewsWithIds.put(R.id.ll_Facilities_Details, 3);
  }

  // views

  private final LinearLayout rootLayout;

  /**
   * Starts at -1 so the binding counts as pending from the start. The constructor's invalidateAll
   * narrows it to 1, and executeBindings resets it to 0.
   */
  private long dirtyFlags = -1;

  // methods
  public FacilityDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for 4 slots: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FacilityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LSAppBar) bindings[1]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared first, and then setRootTag stores this binding on the root so it
    // can later be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so executing only clears the flag, after which hasPendingBindings
      // returns false.
      this.dirtyFlags = 0;
    }
  }
}
