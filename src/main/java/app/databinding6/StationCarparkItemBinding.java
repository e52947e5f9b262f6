/*
 * Base binding for a list item that shows one station car park record. It holds an included header
 * binding, an icon, and content, detail and footer layouts. The station is a bindable variable set
 * through the abstract setter, and the static inflate methods create the item from its layout
 * resource, with the short form supplying the default binding component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;

public abstract class StationCarparkItemBinding extends ViewDataBinding {

  // sub views
  public final CarparkElectricBinding carparkHeader;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout footerLayout;
  // variables
  @Bindable
  protected StationCarpark station;

  protected StationCarparkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarparkElectricBinding carparkHeader, ImageView iconImage, LinearLayout contentLayout,
      LinearLayout detailLayout, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carparkHeader = carparkHeader;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
  }

  /**
   * Null is allowed by the annotation.
   */
  public abstract void setStation(
      @Nullable StationCarpark station);

  @NonNull
  public static StationCarparkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static StationCarparkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the layout resource is bound to another type.
    return (StationCarparkItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_station_carpark_view, root, attachToRoot, bindingComponent);
  }
}
