/*
 * Binds the car park fare info layout, whose root is a RoundWrapperView holding the time and fare
 * text views, with no variables. Construction maps three views, clears the root's binding tag,
 * tags the root with this binding and marks everything dirty. executeBindings just resets the
 * flag.
 */
package app.binding.carpark;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class CarParkFareInfoBinding extends CarParkFareInfoBaseBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final RoundWrapperView rootView;

  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timeV, 1);
    sViewsWithIds.put(R.id.fareV, 2);
  }

  public CarParkFareInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CarParkFareInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (fareV) goes to fareView and slot 1 (timeV) goes to timeView. This follows the
    // argument order of the base constructor, not the slot order, so swapping the casts would swap
    // the two fields.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootView = (RoundWrapperView) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every variable id as set, without storing anything.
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
