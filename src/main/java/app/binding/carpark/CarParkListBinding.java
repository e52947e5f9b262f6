/*
 * Binds the car park list layout to three variables and an included bottom-button binding. Each
 * setter stores its value, sets its dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock, then updates only the views whose inputs changed. carParkCount
 * drives the available section and the tabs, showContainer drives rootLayout, and
 * useNegativeMargin drives the refresh padding and the bottom button. Invalidation, pending
 * checks, the lifecycle owner and every binding pass are passed on to the included binding.
 */
package app.binding.carpark;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.station.ShadowButtonBase;
import app.ui.view.ViewExtensionsKt;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CarParkListBinding extends CarParkListBaseBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout fareContainer;

  private final ConstraintLayout carParkLayout;

  private final LinearLayout availableLayout;

  /**
   * Bit 0x1 marks a bottom button change, 0x2 showContainer, 0x4 useNegativeMargin, 0x8
   * carParkCount and 0x10 a full invalidation; the bits are read and written under this object's
   * lock.
   */
  private long mDirtyFlags = -1L;
  static {
    // The included bottom-button layout is found under slot 1 (carParkLayout), and its binding
    // goes into slot 6, which the constructor casts to ShadowButtonBase.
    sIncludes = new IncludedLayouts(18);
    sIncludes.setIncludes(1, 
            new String[] {"v3_layout_bottom_button"},
            new int[] {6},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 7);
    sViewsWithIds.put(R.id.nestedScrollView, 8);
    sViewsWithIds.put(R.id.promotionContainer, 9);
    sViewsWithIds.put(R.id.bannerViewPager, 10);
    sViewsWithIds.put(R.id.spaceV, 11);
    sViewsWithIds.put(R.id.availableCarParkRv, 12);
    sViewsWithIds.put(R.id.cardParkFareContainer, 13);
    sViewsWithIds.put(R.id.barrier, 14);
    sViewsWithIds.put(R.id.moreCarParkTipV, 15);
    sViewsWithIds.put(R.id.stationCarParkWrapper, 16);
    sViewsWithIds.put(R.id.stationCarParkV, 17);
  }

  public CarParkListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private CarParkListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 is the single observed slot, which onFieldChange maps to the
    // bottom button. Each cast must match the slot that mapBindings filled.
    super(bindingComponent, root, 1
        , (MTRActionBar) bindings[7]
        , (RecyclerView) bindings[12]
        , (ViewPager2) bindings[10]
        , (Barrier) bindings[14]
        , (LinearLayout) bindings[13]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[15]
        , (NestedScrollView) bindings[8]
        , (RoundWrapperView) bindings[9]
        , (ShadowButtonBase) bindings[6]
        , (View) bindings[11]
        , (PtrFrameLayout) bindings[2]
        , (TextView) bindings[17]
        , (RoundWrapperView) bindings[16]
        , (TabLayout) bindings[4]
        );
    this.fareContainer = (LinearLayout) bindings[0];
    this.fareContainer.setTag(null);
    this.carParkLayout = (ConstraintLayout) bindings[1];
    this.carParkLayout.setTag(null);
    this.availableLayout = (LinearLayout) bindings[3];
    this.availableLayout.setTag(null);
    this.rootLayout.setTag(null);
    // Makes the bottom-button binding a child of this one, so its rebind requests are forwarded
    // here.
    setContainedBinding(this.bottomButton);
    this.refreshLayout.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them. Every mask in executeBindings includes
        // 0x10, so the next pass recomputes every view; the child binding is invalidated too.
        mDirtyFlags = 0x10L;
    }
    bottomButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (bottomButton.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Each id goes to the setter that notifies that same id. An unknown id changes nothing and
    // returns false. The casts unbox, so a null value for one of these ids throws.
    if (163 == variableId) {
      setShowContainer((boolean) variable);
    }
    else if (168 == variableId) {
      setUseNegativeMargin((boolean) variable);
    }
    else if (136 == variableId) {
      setCarParkCount((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowContainer(boolean showContainer) {
    this.showContainer = showContainer;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }

  @Override
  public void setUseNegativeMargin(boolean useNegativeMargin) {
    this.useNegativeMargin = useNegativeMargin;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(168);
    super.requestRebind();
  }

  @Override
  public void setCarParkCount(int carParkCount) {
    this.carParkCount = carParkCount;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(136);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onBottomButtonChanged((ShadowButtonBase) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets 0x1. No mask in executeBindings contains 0x1, so a pass with only that
   * bit set updates none of this binding's views; executeBindingsOn(bottomButton) still runs.
   */
  private boolean onBottomButtonChanged(ShadowButtonBase object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter that runs during the pass sets
      // its bit again and causes another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showContainer = this.showContainer;
    boolean useNegativeMargin = this.useNegativeMargin;
    int carParkCount = this.carParkCount;
    boolean carParkCountInt0 = false;
    float useNegativeMarginFloatDimensionTypedValueUseNegativeMargin0 = 0.0f;
    boolean carParkCountInt12 = false;

    // The padding is read from resources only when useNegativeMargin changed or everything was
    // invalidated: true gives the _negative_4dp dimension and false gives _0dp, both in pixels as
    // getDimension returns them.
    if ((dirtyFlags & 0x14L) != 0) {



        if ((dirtyFlags & 0x14L) != 0) {
            if(useNegativeMargin) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
        }

                // read useNegativeMargin ? @dimen/_negative_4dp : @dimen/_0dp
                useNegativeMarginFloatDimensionTypedValueUseNegativeMargin0 = useNegativeMargin ? 
                    (refreshLayout.getResources().getDimension(R.dimen._negative_4dp))
                    : (refreshLayout.getResources().getDimension(R.dimen._0dp));
    }
    // For example, carParkCount 1 makes carParkCountInt0 true and carParkCountInt12 false, so the
    // available section shows and the tab row hides. A count of 0 hides both, and 2 or more shows
    // both.
    if ((dirtyFlags & 0x18L) != 0) {
                // read carParkCount > 1
                carParkCountInt12 = (carParkCount > 1);
                // read carParkCount > 0
                carParkCountInt0 = (carParkCount > 0);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        ViewExtensionsKt.setViewVisible(this.availableLayout, carParkCountInt0);
        ViewExtensionsKt.setViewVisible(this.tabLayout, carParkCountInt12);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        ViewExtensionsKt.setViewVisible(this.rootLayout, showContainer);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.bottomButton.setVisible(useNegativeMargin);
        ViewExtensionsKt.setViewPaddingDp(this.refreshLayout, useNegativeMarginFloatDimensionTypedValueUseNegativeMargin0);
    }
    // Runs the child's pending bindings last, even when none of this binding's own bits were set.
    executeBindingsOn(bottomButton);
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner as this one.
    this.bottomButton.setLifecycleOwner(lifecycleOwner);
  }
}
