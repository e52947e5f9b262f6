/*
 * Binds an app-bar layout whose root is a LinearLayout. The constructor locates the root, appBar
 * and rootLayout views, then marks everything dirty, so the first executeBindings pass hands the
 * root and appBar to WindowInsetsFrameLayout.applyInsets. onFieldChange reports no changes and
 * setVariable stores nothing. Apart from the initial value, only invalidateAll sets the dirty bit
 * that triggers that call again.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class AppBarBindingImpl extends AppBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // State
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot numbers index the array that mapBindings fills. Slot 0 is the root, 1 the appBar and 2
    // the rootLayout, so the count of 3 passed below must cover the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.rootLayout, 2);
  }

  public AppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LSAppBar) bindings[1]
        , (FrameLayout) bindings[2]
    );
    // View Views
    {
      this.mboundView0 = (LinearLayout) bindings[0];
      // Clears the layout tag that mapBindings used to find this view, leaving the tag free for
      // other use.
      this.mboundView0.setTag(null);
    }

    setRootTag(root);
    invalidateAll();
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {
      WindowInsetsFrameLayout.applyInsets(this.mboundView0, this.appBar, null);
    }
  }
}
