/*
 * Holds the views of a card built on a ShadowLayout: an icon, an arrow, a content LinearLayout and
 * a title, each stored once in the constructor. No variables are bound, so callers set these views
 * directly.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding3 extends ViewDataBinding {
  public final ImageView iconView;

  public final ImageView arrowView;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final ShadowLayout shadowLayout;

  protected ShadowCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView arrowView, LinearLayout contentLayout, TextView titleText,
      ShadowLayout shadowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.shadowLayout = shadowLayout;
  }
}
