/*
 * Abstract data-binding holder exposing twelve views of a card layout (header, body, footer and
 * root layouts, an icon, a close button and six texts) as final public fields, so callers reach
 * them without lookups. A concrete subclass supplies the views already resolved and passes them
 * through the constructor, which only stores them; the class declares no binding variables.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {

   public final LinearLayout bodyLayout;
   public final ImageButton closeButton;
   public final TextView dateText;
   public final TextView noticeText;
   public final TextView priceText;
   public final LinearLayout rootLayout;
   public final TextView statusText;
   public final TextView subtitleText;
   public final LinearLayout footerLayout;
   public final LinearLayout headerLayout;
   public final ImageView iconImage;
   public final TextView titleText;

   /**
    * Parameter order differs from field declaration order; a subclass must pass views in this
    * parameter order, since each is assigned by position, and a swapped pair of same-typed views
    * such as two TextViews would still compile but bind the wrong widget.
    */
   protected CardItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageView iconImage, ImageButton closeButton, LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText, TextView statusText, TextView noticeText) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.closeButton = closeButton;
      this.headerLayout = headerLayout;
      this.bodyLayout = bodyLayout;
      this.footerLayout = footerLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.dateText = dateText;
      this.statusText = statusText;
      this.noticeText = noticeText;
   }
}
