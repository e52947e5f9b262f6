/*
 * Abstract data-binding holder for a scrolling content layout, exposing seventeen views as final
 * public fields: header, body, footer, action, chip, button and detail containers, a scroll view,
 * a frame layout, three images and five texts. It declares no binding variables; a concrete
 * subclass resolves the views and passes them in.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding3 extends ViewDataBinding {

   public final LinearLayout actionLayout;
   public final RelativeLayout bodyLayout;
   public final LinearLayout buttonLayout;
   public final LinearLayout chipLayout;
   public final RelativeLayout detailLayout;
   public final TextView dateText;
   public final LinearLayout footerLayout;
   public final LinearLayout headerLayout;
   public final ImageView iconImage;
   public final FrameLayout layout;
   public final ImageView logoImage;
   public final TextView noticeText;
   public final ImageView photoImage;
   public final TextView priceText;
   public final ScrollView scrollView;
   public final TextView subtitleText;
   public final TextView titleText;

   /**
    * Arguments are assigned strictly by position; the five LinearLayouts, three ImageViews and
    * five TextViews share types, so a reordered call still compiles but wires views to the wrong
    * fields. The parameter order, not the field declaration order, is what a subclass must follow.
    */
   protected ScrollContentBinding3(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, RelativeLayout bodyLayout, LinearLayout footerLayout, LinearLayout actionLayout, LinearLayout chipLayout, ImageView logoImage, LinearLayout buttonLayout, ImageView iconImage, RelativeLayout detailLayout, TextView titleText, ScrollView scrollView, ImageView photoImage, FrameLayout layout, TextView noticeText, TextView subtitleText, TextView priceText, TextView dateText) {
      super(bindingComponent, root, localFieldCount);
      this.headerLayout = headerLayout;
      this.bodyLayout = bodyLayout;
      this.footerLayout = footerLayout;
      this.actionLayout = actionLayout;
      this.chipLayout = chipLayout;
      this.logoImage = logoImage;
      this.buttonLayout = buttonLayout;
      this.iconImage = iconImage;
      this.detailLayout = detailLayout;
      this.titleText = titleText;
      this.scrollView = scrollView;
      this.photoImage = photoImage;
      this.layout = layout;
      this.noticeText = noticeText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.dateText = dateText;
   }
}
