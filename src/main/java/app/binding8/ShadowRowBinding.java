/*
 * Holds a row made of left and right icons, a content LinearLayout, a label and a surrounding
 * ShadowLayout, each stored once by the constructor. There are no bound variables.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowRowBinding extends ViewDataBinding {
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final LinearLayout content;
    public final TextView label;
    public final ShadowLayout shadowContainer;

    /**
     * Both icons are ImageViews, so passing them in swapped order compiles but puts each one on
     * the wrong side.
     */
    protected ShadowRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, ImageView iconRight, LinearLayout content, TextView label,
      ShadowLayout shadowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.content = content;
    this.label = label;
    this.shadowContainer = shadowContainer;
  }
}
