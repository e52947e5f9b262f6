/*
 * Binds a layout of a LinearLayout root and six text views that has no variables or expressions.
 * The constructor maps the views, hands them to AeTitleBindingBase and queues a rebind. Each
 * rebind only clears the dirty flag, so the class mainly lets the data binding runtime find and
 * hold the views.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class AeTitleBinding extends AeTitleBindingBase {
    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_AE_Adult_Title, 1);
    sViewsWithIds.put(R.id.tv_AE_Adult_Oct_Text, 2);
    sViewsWithIds.put(R.id.tv_AE_Adult_SRT_Text, 3);
    sViewsWithIds.put(R.id.tv_AE_NonAdult_Title, 4);
    sViewsWithIds.put(R.id.tv_AE_NonAdult_Oct_Text, 5);
    sViewsWithIds.put(R.id.tv_AE_NonAdult_SRT_Text, 6);
  }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

  public AeTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
          return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps no value; executeBindings reads nothing.
        return true;
  }

  private AeTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base in its parameter order (2, 3, 1, 5, 6, 4), not in index order; a local
    // field count of zero means no observables are tracked.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first binding pass is queued only after the tags are set.
    invalidateAll();
  }

}
