/*
 * Binds one station to a home station cell. setStation records the value and raises dirty bit 0x1,
 * and requestRebind schedules executeBindings. executeBindings copies and clears the bits under a
 * lock, then hands the station to HomeStationCell.bindStation. Bit 0x2, set by invalidateAll at
 * the end of construction, forces a full rebind, so the first pass binds the cell even if no
 * station was set.
 */
package app.binding9;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.R;
import com.cp.mtrapi.object.AbstractStation;

public class HomeStationCellBindingImpl extends HomeStationCellBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout view ids to slots in the array that mapBindings returns; slot 0, the root
   * HomeStationCell, needs no entry here.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_Home_Title, 2);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_Home_Name, 3);
  }
  /**
   * All bits are set until invalidateAll replaces the value with 0x2 at the end of construction.
   */
  private long mDirtyFlags = -1L;

  public HomeStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a four-slot array from the root view; the private constructor then casts
    // each slot to its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HomeStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.HomeStationCell) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tag that mapBindings used to locate the root cell.
    this.homeStationCell.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 188 is the id setStation passes to notifyPropertyChanged; any other id returns false and
    // leaves the binding unchanged.
    if (188 == variableId) {
      setStation((AbstractStation) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStation(AbstractStation Station) {
    this.mStation = Station;
    synchronized(this) {
      // The lock keeps this bit update from racing the copy-and-clear in executeBindings, so a
      // change made meanwhile triggers another pass instead of being lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(188);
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
        AbstractStation Station = mStation;

    // Example: after setStation alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the cell is
    // rebound. A null station is passed on unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.HomeStationCell.bindStation(this.homeStationCell, Station);
    }
  }
}
