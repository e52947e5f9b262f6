/*
 * Holds typed references to the four views of a location row: its RelativeLayout container, an
 * icon and two text views. It declares no bindable variables; the constructor only stores the
 * views passed in by LocationItemBindingImpl.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LocationItemBinding extends ViewDataBinding {
  public final RelativeLayout locationLayout;

  public final ImageView locationIcon;

  public final TextView locationNearbyText;

  public final TextView selectOtherText;

  protected LocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout locationLayout, ImageView locationIcon, TextView locationNearbyText,
      TextView selectOtherText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationLayout = locationLayout;
    this.locationIcon = locationIcon;
    this.locationNearbyText = locationNearbyText;
    this.selectOtherText = selectOtherText;
  }
}
