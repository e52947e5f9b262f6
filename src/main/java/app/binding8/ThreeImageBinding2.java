/*
 * Keeps a container, three images and a label as final fields set once by the constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeImageBinding2 extends ViewDataBinding {
   public final LinearLayout container;
   public final ImageView imageOne;
   public final ImageView imageTwo;
   public final ImageView imageThree;
   public final TextView label;

   /**
    * The three ImageViews share a type, so only their argument position decides which field each
    * one fills.
    */
   protected ThreeImageBinding2(Object bindingComponent, View view, int localFieldCount, LinearLayout container, ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView label) {
      super(bindingComponent, view, localFieldCount);
      this.container = container;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.label = label;
   }
}
