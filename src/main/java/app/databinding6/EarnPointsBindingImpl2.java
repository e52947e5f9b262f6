/*
 * Binds a layout made of a LinearLayout root and one TextView, with no variables or observed
 * fields. mapBindings fills a two-slot array: the root at slot 0 and the text view at slot 1 from
 * sViewsWithIds. The private constructor passes both to LinearTextBinding, and the dirty-flag
 * methods only track whether the pending rebind has run.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class EarnPointsBindingImpl2 extends LinearTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_earn_points, 1);
  }

  /**
   * -1 marks everything dirty until the constructor calls invalidateAll, which narrows it to bit
   * 1.
   */
  private long mDirtyFlags = -1L;

  public EarnPointsBindingImpl2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private EarnPointsBindingImpl2(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Here the root is the container, so its tag is cleared before setRootTag ties this binding to
    // it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings, which only resets the flags because no view depends
    // on data.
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
    // Every id is reported as accepted, even though no value is kept.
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
