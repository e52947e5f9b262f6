/*
 * Connects the loyalty menu layout to its binding. mapBindings collects the root and six id-tagged
 * views into a seven-slot array, and the private constructor hands them to the base class by slot.
 * Variables arrive through setVariable or the typed setters, which only store references.
 * executeBindings then clears the dirty flags without touching any view.
 */
package binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.LoyaltyMenuFragment;
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.LoyaltyHomeMenuViewModel;

public class LoyaltyMenuBindingImpl extends LoyaltyMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. For example, bannerMsgContainer goes to
   * slot 3, which the private constructor casts to recyclerView.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.topSectionContainer, 1);
    sViewsWithIds.put(R.id.mainContainer, 2);
    sViewsWithIds.put(R.id.bannerMsgContainer, 3);
    sViewsWithIds.put(R.id.slideContainer, 4);
    sViewsWithIds.put(R.id.llScrollContainer, 5);
    sViewsWithIds.put(R.id.vDragBar, 6);
  }
  // views
  @NonNull
  private final FrameLayout frameContainer;

  /**
   * Starts at -1, so hasPendingBindings reports true before the first invalidateAll. Zero means
   * nothing is left to bind.
   */
  private long mDirtyFlags = -1L;

  public LoyaltyMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: slot 0 holds the root and slots 1 to 6 hold the mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LoyaltyMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.lihang.ShadowLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.view.View) bindings[6]
        );
    this.frameContainer = (FrameLayout) bindings[0];
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Unknown ids leave both variables untouched and return false, which tells the caller this
    // binding has no such variable.
    if (45 == variableId) {
      setFragment((LoyaltyMenuFragment) variable);
    }
    else if (220 == variableId) {
      setViewModel((LoyaltyHomeMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoyaltyHomeMenuViewModel ViewModel) {
    // Stores the reference only. No dirty flag is set and no rebind is requested.
    this.viewModel = ViewModel;
  }

  public void setFragment(@Nullable LoyaltyMenuFragment Fragment) {
    this.fragment = Fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, which ends the pending state reported by hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
}
