/*
 * Base binding for a card made of a shadow layout, two icons, a content layout and a label text.
 * It has no variables and only stores the views that a subclass passes in.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ShadowLayout shadowLayout;

  protected ShadowCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, ImageView iconSecond, LinearLayout contentLayout, TextView labelText,
      ShadowLayout shadowLayout) {
    // The field count goes to the base class unchanged, and each view is stored once in a final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.shadowLayout = shadowLayout;
  }

}
