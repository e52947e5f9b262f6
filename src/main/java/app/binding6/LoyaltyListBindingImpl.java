/*
 * Binds a layout whose root is a FrameLayout holding one RecyclerView with an id, and which has no
 * variables or expressions. The constructor maps the view tree into two slots, hands the
 * RecyclerView to the base class and marks the binding dirty. executeBindings then only clears
 * that flag.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

public class LoyaltyListBindingImpl extends AbstractLoyaltyListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the RecyclerView and slot 0 is the root, which is why mapBindings is asked for
    // 2 slots.
    sViewsWithIds.put(R.ViewIds.rvLoyaltyHomeItem, 1);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public LoyaltyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LoyaltyListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties the root view to this binding once the root's own tag has been cleared above.
    setRootTag(root);
    // Sets the only dirty bit, so hasPendingBindings reports true until the first executeBindings
    // runs.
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
    // Nothing is stored, and true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // Zero observable fields were registered with the base class, so no change is ever handled
        // here.
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; with no bound expressions there is nothing to apply to views.
      mDirtyFlags = 0;
    }
  }
}
