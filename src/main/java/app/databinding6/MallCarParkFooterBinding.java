/*
 * Abstract data binding base for a car park footer with three rows, two auto-resizing texts and
 * two labels, plus a protected parking fee value for subclasses to bind. The static inflate
 * overloads build it from the item_mall_car_park_footer_view layout. The short overload passes on
 * the default binding component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public abstract class MallCarParkFooterBinding extends ViewDataBinding {
  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  public final AutoResizeTextView firstText;

  public final AutoResizeTextView secondText;

  public final TextView firstLabel;

  public final TextView secondLabel;

  /**
   * Starts as null and is protected so a concrete subclass can read it when it pushes fee values
   * into the text views.
   */
  protected MTRMallCarpark.ParkingFee mParkingFee;

  protected MallCarParkFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      AutoResizeTextView firstText, AutoResizeTextView secondText, TextView firstLabel,
      TextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  /**
   * Takes the component from DataBindingUtil's default, which is null when none has been
   * registered, and hands it to the full overload.
   */
  public static MallCarParkFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @Deprecated
  public static MallCarParkFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is fixed, so the result is whatever binding the registry maps to that layout,
    // returned as this type.
    return ViewDataBinding.<MallCarParkFooterBinding>inflateInternal(inflater, R.layout.item_mall_car_park_footer_view, root, attachToRoot, component);
  }

}
