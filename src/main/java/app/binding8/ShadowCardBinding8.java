/*
 * Abstract data-binding holder for a card wrapped in a ShadowLayout, exposing left and right
 * icons, a content LinearLayout, a label and the shadow layout itself as final fields.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding8 extends ViewDataBinding {

   public final LinearLayout contentLayout;
   public final ImageView iconLeft;
   public final ImageView iconRight;
   public final TextView labelText;
   public final ShadowLayout shadowLayout;

   /**
    * iconLeft and iconRight share a type; their parameter order alone decides which is which.
    */
   protected ShadowCardBinding8(Object bindingComponent, View root, int localFieldCount, ImageView iconLeft, ImageView iconRight, LinearLayout contentLayout, TextView labelText, ShadowLayout shadowLayout) {
      super(bindingComponent, root, localFieldCount);
      this.iconLeft = iconLeft;
      this.iconRight = iconRight;
      this.contentLayout = contentLayout;
      this.labelText = labelText;
      this.shadowLayout = shadowLayout;
   }
}
