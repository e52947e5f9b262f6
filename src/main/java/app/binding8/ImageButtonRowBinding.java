/*
 * Exposes the views of a row as final fields set once by the constructor: left and right layouts,
 * an image, an image button, a footer layout and three text views.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonRowBinding extends ViewDataBinding {
   public final LinearLayout left;
   public final LinearLayout right;
   public final ImageView image;
   public final ImageButton button;
   public final LinearLayout footer;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView valueView;

   /**
    * Arguments bind by position. Three LinearLayouts and three TextViews share types, so a
    * subclass that swaps two of them still compiles but fills the wrong fields.
    */
   protected ImageButtonRowBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout left, LinearLayout right, ImageView image, ImageButton button, LinearLayout footer, TextView titleView, TextView subtitleView, TextView valueView) {
      super(bindingComponent, view, localFieldCount);
      this.left = left;
      this.right = right;
      this.image = image;
      this.button = button;
      this.footer = footer;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
   }
}
