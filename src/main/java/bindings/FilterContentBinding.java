/*
 * Binds the content layout that includes the filter-sort widget, and it has no data variables of
 * its own. The static tables tell mapBindings how to place the included layout and nine views with
 * ids into an eleven-slot array. The private constructor hands those slots to ContentBindingBase
 * and registers the included binding as observed field 0. Invalidation, pending-binding checks,
 * the lifecycle owner and bind passes are all forwarded to that included binding, while
 * mDirtyFlags only records that a pass is due.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

import app.binding.station.VisibilityIconBinding;

public class FilterContentBinding extends ContentBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root ConstraintLayout, includes v3_component_filter_sort_widget, whose binding
    // lands in slot 1; slots 2 to 10 come from the id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
      new String[] {"v3_component_filter_sort_widget"},
      new int[] {1},
      new int[] {R.layout.v3_component_filter_sort_widget});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.newsFeedTitleV, 2);
    sViewsWithIds.put(R.id.filterContainer, 3);
    sViewsWithIds.put(R.id.filterButtonContainer, 4);
    sViewsWithIds.put(R.id.stationContainer, 5);
    sViewsWithIds.put(R.id.selectedStationPrefix, 6);
    sViewsWithIds.put(R.id.selectedStation, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
    sViewsWithIds.put(R.id.noNetWorkContainer, 9);
    sViewsWithIds.put(R.id.titleV, 10);
  }
  private final ConstraintLayout mboundView0;
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 straight
   * away.
   */
  private long mDirtyFlags = -1L;
  public FilterContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FilterContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed field, the included filterSortWidget. Each cast must match the
    // slot number in sViewsWithIds; for example, R.id.filterContainer is slot 3.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[4]
        , (HorizontalScrollView) bindings[3]
        , (TextView) bindings[2]
        , (NestedScrollView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (VisibilityIconBinding) bindings[1]
        , (ShadowLayout) bindings[5]
        , (TextView) bindings[10]
        , (ViewPager2) bindings[8]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included binding as a child of this one, which is what lets onFieldChange hear
    // from it as local field 0.
    setContainedBinding(this.filterSortWidget);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Cascades the invalidation so that the included layout also rebinds on the next pass.
    filterSortWidget.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (filterSortWidget.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    filterSortWidget.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only local field 0, the included widget, exists; any other id reports no change.
            return onFilterSortWidgetChanged((VisibilityIconBinding) object, fieldId);
    }
    return false;
  }
  private boolean onFilterSortWidgetChanged(VisibilityIconBinding FilterSortWidget, int fieldId) {
    switch (fieldId) {
      // Only field id 0 from the widget sets bit 0x1; any other field id returns false and
      // schedules nothing.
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
    synchronized(this) {
        // This binding has nothing of its own to set, so a pass only clears the flags and then
        // runs the included binding's pending work.
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(filterSortWidget);
  }
  /* flag mapping
      flag 0 (0x1L): filterSortWidget
      flag 1 (0x2L): null
    flag mapping end*/
}
