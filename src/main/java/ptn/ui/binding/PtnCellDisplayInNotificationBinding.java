/*
 * Holds typed references to the four views of the notification cell layout and to the PTNObject
 * variable bound to it, and inflates that layout through the data binding library. The static
 * inflate methods return whatever concrete subclass the library maps to this layout resource. The
 * constructor is reached only from that subclass, which passes in views it has already located in
 * the inflated tree.
 */
package ptn.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;

import utilV2.CustomToggleButtonV2;

public abstract class PtnCellDisplayInNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fromToStationContainer;

  @NonNull
  public final CustomToggleButtonV2 receiveSwitch;

  @NonNull
  public final TextView fromToStationText;

  @NonNull
  public final TextView timeSlotAndFrequencyText;

  /**
   * Bindable variable that subclasses assign through setPtnObject; read it from there rather than
   * setting it directly.
   */
  @Bindable
  protected PTNObject ptnObject;

  protected PtnCellDisplayInNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fromToStationContainer,
      CustomToggleButtonV2 receiveSwitch, TextView fromToStationText,
      TextView timeSlotAndFrequencyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromToStationContainer = fromToStationContainer;
    this.receiveSwitch = receiveSwitch;
    this.fromToStationText = fromToStationText;
    this.timeSlotAndFrequencyText = timeSlotAndFrequencyText;
  }

  public abstract void setPtnObject(@Nullable PTNObject ptnObject);

  @NonNull
  public static PtnCellDisplayInNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the library's default binding component, so a caller that has no custom
    // component needs only the inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PtnCellDisplayInNotificationBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return (PtnCellDisplayInNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ptn_cell_display_in_notification, null, false, component);
  }
}
