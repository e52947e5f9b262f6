/*
 * Binds the main menu layout for view lookup only. The constructor fills slots 0 to 6 through
 * mapBindings, keeps the FrameLayout root as rootLayout5 and hands the six identified views to the
 * parent. With no variables or observed fields, executeBindings has nothing to apply and only
 * clears the dirty flags.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public class MainMenuBindingImpl extends MainMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final FrameLayout rootLayout5;

  // State
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root and slots 1 to 6 follow these ids. snackbar is slot 6 and
    // viewPager slot 5, which matches the cast order in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.autoDownload_View, 1);
    sViewsWithIds.put(R.id.autoDownload_View_v2, 2);
    sViewsWithIds.put(R.id.mainMenuMaskImage, 3);
    sViewsWithIds.put(R.id.rootLayout, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.snackbar, 6);
  }

  public MainMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (View) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (LSSnackBar) bindings[6]
        , (LSMainMenuViewPager) bindings[5]
    );
    // View Views
    {
      this.rootLayout5 = (FrameLayout) bindings[0];
      this.rootLayout5.setTag(null);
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
        // This bit only keeps hasPendingBindings true until the next executeBindings clears it.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
