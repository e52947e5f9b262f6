/*
 * Binds a wait-time layout to the views declared by PanelBinding, and binds no variables.
 * mapBindings gathers seven slots: the root FrameLayout in slot 0 and six id-mapped views after
 * it. The private constructor hands those six to the parent in its parameter order and keeps the
 * root in a private field. Dirty flags begin at -1, invalidateAll sets them and schedules a
 * rebind, and executeBindings only clears them, so hasPendingBindings becomes false after the
 * first rebind.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class WaitTimeBinding extends PanelBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * For example, ll_ResultMainView maps to slot 2, which is passed first as a LinearLayout, and
   * timeFl maps to slot 1, passed third as a FrameLayout.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timeFl, 1);
    sViewsWithIds.put(R.id.ll_ResultMainView, 2);
    sViewsWithIds.put(R.id.rl_stationPoint, 3);
    sViewsWithIds.put(R.id.tvTimeLayout, 4);
    sViewsWithIds.put(R.id.tv_Time, 5);
    sViewsWithIds.put(R.id.waitTimeTv, 6);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.FrameLayout rootFrame;

  public WaitTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private WaitTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.FrameLayout) bindings[3]
      , (android.widget.FrameLayout) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.TextView) bindings[6]
      );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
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
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
