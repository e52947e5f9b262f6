/*
 * Binds a layout whose root is a WindowInsetsFrameLayout holding an app bar, a footer action
 * button and a content frame, and fills the fields declared in AppBarFooterBinding. The
 * constructor collects the views through mapBindings, then invalidateAll sets the single dirty bit
 * and schedules a rebind. executeBindings clears the flags under the lock and, when that bit was
 * set, applies window insets to the content frame relative to the app bar. A view model can be
 * stored, but nothing here reads it.
 */
package app.passwordform;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import password.LoadingViewModel;

public class AppBarCloseBindingImpl extends AppBarFooterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id go to array slots 2 and 3; slots 0 and 1 hold the root layout and the
    // content frame, which are located through their tags.
    sViewsWithIds.put(R.id.appBar2, 2);
    sViewsWithIds.put(R.id.btnClose, 3);
  }

  // views
  @NonNull
  private final WindowInsetsFrameLayout insetsLayout;

  public AppBarCloseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the view array, one slot per bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AppBarCloseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LSAppBar) bindings[2]
        , (LSFooterActionButton) bindings[3]
        , (FrameLayout) bindings[1]
        );
    this.insetsLayout = (WindowInsetsFrameLayout) bindings[0];
    // The tags used to locate these views are cleared once the views are mapped.
    this.insetsLayout.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so afterwards the flags are exactly 0x2 whatever was pending
      // before.
      mDirtyFlags = 0x2L;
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
    if (220 == variableId) {
      setViewModel((LoadingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model without marking any flag or requesting a rebind.
   */
  public void setViewModel(@Nullable LoadingViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable is registered and there is never a
    // field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets under the lock, so a flag set while bindings run triggers a later pass
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
          WindowInsetsFrameLayout.applyInsets(this.contentFrame, this.appBar, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
