/*
 * Holds the views of a home-screen station cell and the station bound to it. The constructor
 * receives views already located in the inflated layout; setStation, implemented by
 * HomeStationCellBindingImpl, stores the station and schedules the view update.
 */
package app.binding9;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.HomeStationCell;

public abstract class HomeStationCellBinding extends ViewDataBinding {
  public final FrameLayout contentLayout;

  public final HomeStationCell homeStationCell;

  public final TextView nameView;

  public final TextView titleView;

  /**
   * Last station passed to setStation, read on each rebind; it may be null.
   */
  protected AbstractStation mStation;

  protected HomeStationCellBinding(Object bindingComponent, View root,
      int localFieldCount, FrameLayout contentLayout, HomeStationCell homeStationCell,
      TextView nameView, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.homeStationCell = homeStationCell;
    this.nameView = nameView;
    this.titleView = titleView;
  }

  public abstract void setStation(AbstractStation station);
}
