/*
 * Concrete binding for the rounded dashed-line row. mapBindings fills a four-slot array from the
 * root: slot 0 is the root, and slots 1 to 3 are the ids in the static table. The constructor
 * hands those slots to the base class. With no variables, a bind pass only clears the dirty flag.
 */
package app.binding.station;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class RoundDashLineBindingImpl extends RoundDashLineBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    includes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the view with id walkIconV and is passed on as container. Slot 2, id
    // walkShortLine, becomes roundWrapper, and slot 3, id dashLineV, becomes dashLine.
    sViewsWithIds.put(R.id.walkIconV, 1);
    sViewsWithIds.put(R.id.walkShortLine, 2);
    sViewsWithIds.put(R.id.dashLineV, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;
  public RoundDashLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  private RoundDashLineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.fenbetec.mtrmobile.v3.widget.DashLine) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Narrows the initial all-ones flag to bit 0 and requests a rebind; hasPendingBindings stays
    // true until executeBindings resets the flag to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
