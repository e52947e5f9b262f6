/*
 * Binds one station to a nearby station cell through NearbyStationCell.bindStation. setStation
 * stores the value, marks bit 0x1 and schedules a rebind; invalidateAll, called at the end of
 * construction, marks 0x2. executeBindings takes and clears the bits under a lock, then rebinds if
 * either bit is set.
 */
package app.binding9;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.R;
import com.cp.mtrapi.object.AbstractStation;

public class NearbyStationCellBindingImpl extends NearbyStationCellBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 hold content, label, title and icon; slot 0 is the root NearbyStationCell.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.label, 2);
    sViewsWithIds.put(com.parse.R.id.title, 3);
    sViewsWithIds.put(com.parse.R.id.icon, 4);
  }
  private long mDirtyFlags = -1L;

  public NearbyStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots, matching indexes 0 to 4 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private NearbyStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: the icon is slot 4 and the title is slot 3.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
    this.nearbyStationCell.setTag(null);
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
    // Any id other than 188 returns false and stores nothing.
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
    // The bit is set under the lock so it cannot be lost to a concurrent copy-and-clear in
    // executeBindings.
    synchronized(this) {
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

    // A new station (0x1) or a full rebind (0x2) triggers this. The value bound is the one present
    // when executeBindings runs, not when the bit was set.
    if ((dirtyFlags & 0x3L) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell.bindStation(this.nearbyStationCell, Station);
    }
  }
}
