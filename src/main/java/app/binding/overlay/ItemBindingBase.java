/*
 * Holds direct references to an item layout's shadow container, icon and title text, plus its
 * ConstraintLayout root exposed as rootLayout so callers can act on the whole item; a concrete
 * subclass supplies them.
 */
package app.binding.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ItemBindingBase extends ViewDataBinding {
  public final ShadowLayout shadowLayout;

  public final ImageView iconV;

  public final ConstraintLayout rootLayout;

  public final TextView titleV;

  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout shadowLayout, ImageView iconV, ConstraintLayout rootLayout, TextView titleV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = shadowLayout;
    this.iconV = iconV;
    this.rootLayout = rootLayout;
    this.titleV = titleV;
  }
}
