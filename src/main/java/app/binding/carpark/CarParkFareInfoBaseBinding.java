/*
 * Exposes the fare and time text views of the car park fare info layout, and inflates that layout
 * into a binding. The three-argument inflate forwards to the four-argument one with a null
 * component. That overload inflates the layout resource and casts the result to this type.
 */
package app.binding.carpark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class CarParkFareInfoBaseBinding extends ViewDataBinding {
  public final TextView fareView;

  public final TextView timeView;

  protected CarParkFareInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fareView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fareView = fareView;
    this.timeView = timeView;
  }

  public static CarParkFareInfoBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static CarParkFareInfoBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (CarParkFareInfoBaseBinding)inflateInternal(inflater, R.layout.v3_layout_mtr_mall_car_park_info_fare, root, attachToRoot, component);
  }
}
