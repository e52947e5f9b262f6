/*
 * Binds the action bar layout. The public constructor lets mapBindings walk the view tree into
 * five slots. The private one hands those slots to the base fields, clears their tags and calls
 * invalidateAll, which marks the single dirty bit. On the next rebind, executeBindings reads and
 * clears that bit and sets the action bar title from the Label_Setting string. The layout has no
 * variables and no observed fields, so nothing else sets the bit.
 */
package app.ui.filter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class ActionBarBindingImpl extends ActionBarBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id take slots 2 to 4; slot 0 is the root and slot 1, the action bar, is found
    // by its binding tag.
    sViewsWithIds.put(R.id.tipV, 2);
    sViewsWithIds.put(R.id.btn_tutorial_home, 3);
    sViewsWithIds.put(R.id.btn_tutorial_ttp, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1;

  public ActionBarBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActionBarBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot number, not name, decides each field: titleView gets tipV (2), shadowLeft gets
    // btn_tutorial_home (3) and shadowRight gets btn_tutorial_ttp (4).
    super(bindingComponent, root, 0
        , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
        , (com.lihang.ShadowLayout) bindings[3]
        , (com.lihang.ShadowLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.actionBar.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    long dirtyFlags = 0;
    // The bits are copied and reset under the lock, so a bit set while this pass runs survives for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so the title is reapplied once per full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      this.actionBar.setTitle(actionBar.getResources().getString(R.string.Label_Setting));
    }
  }
}
