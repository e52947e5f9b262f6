/*
 * Holds typed references to the three views of the ls_ride_banner layout: the root LinearLayout, a
 * footer action button and a text view. It also inflates that layout through the data binding
 * library. The three-argument inflate passes the default binding component to the four-argument
 * one. That overload has ViewDataBinding.inflateInternal inflate the layout and casts the result,
 * and the concrete subclass fills the fields through the protected constructor.
 */
package app.databinding.rideoffer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class RideBannerBinding extends ViewDataBinding {
  public final LinearLayout root;

  public final LSFooterActionButton footerButton;

  public final TextView text;

  protected RideBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, LSFooterActionButton footerButton, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.footerButton = footerButton;
    this.text = text;
  }

  public static RideBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the library binds R.layout.ls_ride_banner to a RideBannerBinding
    // subclass; otherwise it throws ClassCastException.
    return (RideBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ls_ride_banner, root, attachToRoot, component);
  }
}
