/*
 * Data-binding base for the ptn_cell_display_in_notification layout. It exposes the container, the
 * two text views and the CustomToggleButtonV2 as fields and holds one PTNObject variable.
 * Subclasses set the fields through the constructor and supply setPtnObject, and inflate builds an
 * instance from the layout.
 */
package app.ui.ptn;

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

public abstract class PtnCellNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomToggleButtonV2 switchReceive;

  @NonNull
  public final TextView fromToStation;

  @NonNull
  public final TextView timeSlotAndFrequency;

  @Bindable
  protected PTNObject mPtnObject;

  protected PtnCellNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, CustomToggleButtonV2 switchReceive, TextView fromToStation,
      TextView timeSlotAndFrequency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.switchReceive = switchReceive;
    this.fromToStation = fromToStation;
    this.timeSlotAndFrequency = timeSlotAndFrequency;
  }

  public abstract void setPtnObject(@Nullable PTNObject ptnObject);

  @NonNull
  public static PtnCellNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so the caller adds the returned root view
   * to its own container.
   */
  @NonNull
  public static PtnCellNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PtnCellNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ptn_cell_display_in_notification, null, false, component);
  }
}
