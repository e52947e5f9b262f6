/*
 * Holds the four views of the last-train route layout as final fields, set once by the subclass
 * constructor. The static inflate methods inflate rttp_view_last_train_route1 and return the
 * binding; the three-argument form uses the default binding component.
 */
package app.transit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class RttpLastTrainRouteBinding extends ViewDataBinding {

  @NonNull
  public final TextView lastTrainTip;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout displayRouteLayout;

  @NonNull
  public final LinearLayout stationNameLayout;

  /**
   * Stores the arguments as given; the subclass supplies them from its mapped bindings array.
   */
  protected RttpLastTrainRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lastTrainTip, LinearLayout rootLayout, LinearLayout displayRouteLayout,
      LinearLayout stationNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastTrainTip = lastTrainTip;
    this.rootLayout = rootLayout;
    this.displayRouteLayout = displayRouteLayout;
    this.stationNameLayout = stationNameLayout;
  }

  @NonNull
  public static RttpLastTrainRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RttpLastTrainRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent and attach flag and casts the result to this type.
    return (RttpLastTrainRouteBinding)inflateInternal(inflater, R.layout.rttp_view_last_train_route1, root, attachToRoot, component);
  }
}
