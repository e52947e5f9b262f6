/*
 * Binds the nearby filter layout, with no variables: a root ConstraintLayout, an action bar that
 * gets a title, an included nearby-filter binding and the remaining views. A full invalidation
 * sets the action bar title from a string resource. Every binding pass then runs the included
 * binding's pass, while changes reported by the included binding only set a bit. Invalidation,
 * pending checks and the lifecycle owner are forwarded to the included binding.
 */
package app.binding.carpark;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.LocationBase;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class NearbyFilterBinding extends NearbyFilterBaseBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a change in the included binding, and 0x2 marks a full invalidation.
   */
  private long mDirtyFlags = -1L;
  static {
    sIncludes = new IncludedLayouts(8);
    // The included layout sits directly under the root (slot 0), and its binding goes into slot 2,
    // which the constructor casts to LocationBase.
    sIncludes.setIncludes(0, 
            new String[] {"v3_component_filter_nearby"},
            new int[] {2},
            new int[] {com.fenbetec.mtrmobile.R.layout.v3_component_filter_nearby});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.horizontalScrollView, 3);
    sViewsWithIds.put(R.id.filterBtnContainer, 4);
    sViewsWithIds.put(R.id.favouriteTipV, 5);
    sViewsWithIds.put(R.id.favouriteArrowV, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }

  public NearbyFilterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private NearbyFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (MTRActionBar) bindings[1]
        , (ImageView) bindings[6]
        , (RoundWrapperView) bindings[5]
        , (LinearLayout) bindings[4]
        , (HorizontalScrollView) bindings[3]
        , (LocationBase) bindings[2]
        , (RecyclerView) bindings[7]
        );
    // Its tag is cleared like the root's; the action bar is the one view whose content
    // executeBindings sets.
    this.actionBar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.filterNearby);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    filterNearby.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (filterNearby.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Reports every variable id as set, though nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFilterNearbyChanged((LocationBase) object, fieldId);
    }
    return false;
  }
  private boolean onFilterNearbyChanged(LocationBase object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                // Bit 0x1 falls outside the 0x2 test in executeBindings, so a change from the
                // included binding leaves the title alone and only reruns the child's pass.
                this.mDirtyFlags |= 0x1L;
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
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    // The title is re-read from resources only on a full invalidation, such as the first pass
    // after construction.
    if ((dirtyFlags & 0x2L) != 0) {
        // read actionBar.getResources().getString(R.string.v3_select_shop_title)
        actionBar.setTitle(actionBar.getResources().getString(R.string.v3_select_shop_title));
    }
    executeBindingsOn(filterNearby);
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner as this one.
    this.filterNearby.setLifecycleOwner(lifecycleOwner);
  }
}
