/*
 * Binds a light rail station, an active flag and a selected flag to an LRStationCell. Each setter
 * stores its value, sets its own dirty bit (0x1 station, 0x2 active, 0x4 selected) and schedules a
 * rebind; invalidateAll sets 0x8. executeBindings takes and clears the bits under a lock. If any
 * bit is set, it passes all three current values to LRStationCell.bindStation in one call.
 */
package app.binding9;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;

public class LRStationCellBindingImpl extends LRStationCellBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to array slots 2 to 7. Slots 0 and 1, the root layout and the station cell, have
   * no entry here and are located by mapBindings from the layout's tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.history_icon, 2);
    sViewsWithIds.put(R.id.tvLabel, 3);
    sViewsWithIds.put(R.id.llContainer1, 4);
    sViewsWithIds.put(R.id.llContainer2, 5);
    sViewsWithIds.put(R.id.llContainer3, 6);
    sViewsWithIds.put(R.id.line, 7);
  }
  private long mDirtyFlags = -1L;

  public LRStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight slots, matching indexes 0 to 7 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LRStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7, the view with id line, becomes divider; the three containers come from slots 4 to 6.
    super(bindingComponent, root, 0
        , (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.LRStationCell) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[3]
        );
    // Both views located by tag have their binding tags cleared once they are mapped.
    this.stationCell.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks bit 0x8 so the first executeBindings binds the cell even if no setter is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // These ids match those each setter sends to notifyPropertyChanged. The boolean casts unbox,
    // so a null value for 85 or 49 throws.
    if (106 == variableId) {
      setLrStation((LRStation) variable);
    }
    else if (85 == variableId) {
      setActive((boolean) variable);
    }
    else if (49 == variableId) {
      setSelected((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLrStation(LRStation LrStation) {
    this.mLrStation = LrStation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(106);
    super.requestRebind();
  }
  /**
   * Exists only on the implementation class; callers holding LRStationCellBinding reach it through
   * setVariable with id 85.
   */
  public void setActive(boolean Active) {
    this.mActive = Active;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }
  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        LRStation lrStation = mLrStation;
        boolean active = mActive;
        boolean selected = mSelected;

    // Mask 0xf covers all four bits, so a change to any one input rebinds with all three. Example:
    // setSelected(true) alone gives 0x4, and 0x4 & 0xf is nonzero.
    if ((dirtyFlags & 0xfL) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.LRStationCell.bindStation(this.stationCell, lrStation, selected, active);
    }
  }
}
