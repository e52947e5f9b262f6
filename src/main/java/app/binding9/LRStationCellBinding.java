/*
 * Holds the views of a light rail station cell and the three values that drive it: the station,
 * whether it is active and whether it is selected. Views arrive through the constructor already
 * located in the inflated layout. The setters, implemented by LRStationCellBindingImpl, store a
 * value and schedule a rebind.
 */
package app.binding9;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.LRStationCell;

public abstract class LRStationCellBinding extends ViewDataBinding {
  public final LRStationCell stationCell;

  public final ImageView historyIcon;

  public final View divider;

  public final LinearLayout container1;

  public final LinearLayout container2;

  public final LinearLayout container3;

  public final LinearLayout rootLayout;

  public final AutoResizeTextView label;

  /**
   * Station, active flag and selected flag are read together on every rebind of the cell.
   */
  protected LRStation mLrStation;

  /**
   * There is no abstract setter for this value; code holding this type sets it through
   * setVariable.
   */
  protected boolean mActive;

  protected boolean mSelected;

  protected LRStationCellBinding(Object bindingComponent, View root,
      int localFieldCount, LRStationCell stationCell, ImageView historyIcon, View divider,
      LinearLayout container1, LinearLayout container2, LinearLayout container3,
      LinearLayout rootLayout, AutoResizeTextView label) {
    super(bindingComponent, root, localFieldCount);
    this.stationCell = stationCell;
    this.historyIcon = historyIcon;
    this.divider = divider;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.rootLayout = rootLayout;
    this.label = label;
  }

  public abstract void setLrStation(LRStation lrStation);

  /** The search and station list adapters set the station under this name. */
  public void setStation(LRStation station) {
    setLrStation(station);
  }

  public abstract void setSelected(boolean selected);
}
