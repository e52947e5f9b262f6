/*
 * Gives callers direct fields for the shadow container, icon image and name text of an icon item
 * layout; the concrete subclass passes these views in from the mapped tree.
 */
package app.binding.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class IconItemBindingBase extends ViewDataBinding {
  public final ShadowLayout shadowLayout;

  public final ImageView iconV;

  public final TextView nameV;

  protected IconItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout shadowLayout, ImageView iconV, TextView nameV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.iconV = iconV;
    this.nameV = nameV;
  }
}
