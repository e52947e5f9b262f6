/*
 * Holds the views of a nearby station cell and the station shown in it. The static inflate methods
 * create the cell_nearby_station layout and return its binding. setStation, implemented by
 * NearbyStationCellBindingImpl, stores the station and schedules the view update.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell;

public abstract class NearbyStationCellBinding extends ViewDataBinding {
  public final FrameLayout contentLayout;

  public final ImageView iconView;

  public final TextView labelView;

  public final NearbyStationCell nearbyStationCell;

  public final TextView titleView;

  /**
   * Last station set; it is null until setStation is called.
   */
  protected AbstractStation mStation;

  protected NearbyStationCellBinding(Object bindingComponent, View root,
      int localFieldCount, FrameLayout contentLayout, ImageView iconView, TextView labelView,
      NearbyStationCell nearbyStationCell, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.labelView = labelView;
    this.nearbyStationCell = nearbyStationCell;
    this.titleView = titleView;
  }

  public abstract void setStation(AbstractStation station);

  /**
   * Inflates with the default binding component from DataBindingUtil.
   */
  public static NearbyStationCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearbyStationCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates cell_nearby_station, attaching it to root when asked, and returns
    // the binding created for that layout.
    return ViewDataBinding.<NearbyStationCellBinding>inflateInternal(inflater, R.layout.cell_nearby_station, root, attachToRoot, component);
  }
}
