/*
 * Exposes the views of a row with three ImageViews and a label inside a root LinearLayout, each
 * stored once by the constructor after the superclass is set up. No variables are bound, so code
 * updates these views directly.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final TextView label;

  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.label = label;
  }
}
