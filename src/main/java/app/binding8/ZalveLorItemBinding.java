/*
 * Binds a ZalveLor list item: an icon, a container and three texts. Two static inflate overloads
 * create it from its item layout, differing only in the component argument.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class ZalveLorItemBinding extends ViewDataBinding {
  public final ImageView cityIcon;

  public final LinearLayout cityContainer;

  public final TextView cityName;

  public final TextView cityDetail;

  public final TextView cityStatus;

  protected ZalveLorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cityIcon, LinearLayout cityContainer, TextView cityName, TextView cityDetail,
      TextView cityStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityIcon = cityIcon;
    this.cityContainer = cityContainer;
    this.cityName = cityName;
    this.cityDetail = cityDetail;
    this.cityStatus = cityStatus;
  }

  public static ZalveLorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null component.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static ZalveLorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the item layout and returns the binding typed by the explicit type
    // argument; parent receives the view only when attachToParent is true.
    return ViewDataBinding.<ZalveLorItemBinding>inflateInternal(inflater, R.layout.v3_item_city_saver_item, parent, attachToParent, component);
  }
}
