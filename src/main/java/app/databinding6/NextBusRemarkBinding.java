/*
 * Binds the v3_next_bus_remark layout, whose single view is the remark TextView. The
 * three-argument inflate fills in DataBindingUtil's default component and delegates to the
 * deprecated four-argument form, which performs the inflation.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class NextBusRemarkBinding extends ViewDataBinding {
  public final TextView remarkText;

  protected NextBusRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkText = remarkText;
  }

  public static NextBusRemarkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextBusRemarkBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root, and component is handed to
    // inflateInternal unchanged.
    return ViewDataBinding.<NextBusRemarkBinding>inflateInternal(inflater, R.layout.v3_next_bus_remark, root, attachToRoot, component);
  }
}
