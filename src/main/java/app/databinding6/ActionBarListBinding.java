/*
 * Binds a vertical linear layout that includes an action bar layout and holds a sort row, a sort
 * image and a list view, and keeps its rebind state in step with that included binding. The
 * constructor maps the root into a five-slot array, hands the included binding and the views to
 * the base class, then marks everything dirty. No variables are bound: executeBindings only clears
 * the flags and flushes the included binding, while a change it reports sets a dirty bit that
 * leads to a rebind.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

public class ActionBarListBinding extends SectionBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 (the root) contains one include, whose binding is stored in slot 1; the size of 5
    // matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            0,
            new String[] {"v3_activity_exit_info_actionbar"},
            new int[] {1},
            new int[] {R.layout.v3_activity_exit_info_actionbar});
    // Views with ids land in slots 2 to 4, which the private constructor casts to the sort row,
    // the sort image and the list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.choose_sort_rl, 2);
    sViewsWithIds.put(R.id.choose_sort_image, 3);
    sViewsWithIds.put(R.id.rv, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bit 0x1 marks a change reported by the action bar and bit 0x2 a full invalidate; the starting
   * -1 is replaced when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActionBarListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActionBarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageButtonBarBinding) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // Makes this binding the container of the included binding, so rebind requests from it go
    // through this binding.
    this.setContainedBinding(this.actionBarBinding);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, once every view is mapped, so a full rebind is pending from the start.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The included layout keeps its own dirty state, so it has to be flushed here as well.
    ViewDataBinding.executeBindingsOn(actionBarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here too, even when this binding's
    // own flags are zero.
    if (actionBarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    // The included binding is invalidated too before the rebind is requested.
    actionBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onActionBarChanged((ImageButtonBarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true; any other id is ignored and returns false.
   */
  private boolean onActionBarChanged(ImageButtonBarBinding ActionBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the included binding observes with the same lifecycle.
    actionBarBinding.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so every id is reported as set and nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

}
