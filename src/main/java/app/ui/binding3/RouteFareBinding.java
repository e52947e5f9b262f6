/*
 * Abstract binding that exposes twelve views of one layout, from the close button and route header
 * to the remark texts, progress bar and error overlay. They are public final fields set once by
 * the constructor. No bindable variables are declared, so implementations only hold view
 * references.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_Route_Header;

public abstract class RouteFareBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout firstLastOpeningTime;

  @NonNull
  public final LinearLayout firstLastTrainItemContainer;

  @NonNull
  public final ErrorReloadOverlay connectionErrorOverlay;

  @NonNull
  public final ProgressBar fareProgress;

  /**
   * P2PJP_Route_Header is a custom view type, filled from the slot mapped to the
   * p2pjp_route_header id.
   */
  @NonNull
  public final P2PJP_Route_Header routeHeader;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView stationOpeningHour;

  @NonNull
  public final TextView titleText;

  /**
   * The twelve views arrive in this order. RouteFareBindingImpl fills them from slots numbered
   * differently, for example slot 12 supplies the fifth argument, connectionErrorOverlay.
   */
  protected RouteFareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, LinearLayout content, LinearLayout firstLastOpeningTime,
      LinearLayout firstLastTrainItemContainer, ErrorReloadOverlay connectionErrorOverlay,
      ProgressBar fareProgress, P2PJP_Route_Header routeHeader, TextView remarkText,
      TextView remarkTitle, TextView stationName, TextView stationOpeningHour, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.content = content;
    this.firstLastOpeningTime = firstLastOpeningTime;
    this.firstLastTrainItemContainer = firstLastTrainItemContainer;
    this.connectionErrorOverlay = connectionErrorOverlay;
    this.fareProgress = fareProgress;
    this.routeHeader = routeHeader;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.stationName = stationName;
    this.stationOpeningHour = stationOpeningHour;
    this.titleText = titleText;
  }
}
