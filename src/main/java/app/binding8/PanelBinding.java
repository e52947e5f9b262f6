/*
 * Abstract data-binding holder for a panel layout with top and bottom FrameLayout containers, a
 * content LinearLayout and title and description texts, all exposed as final fields assigned once
 * in the constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends ViewDataBinding {

   public final FrameLayout bottomContainer;
   public final LinearLayout contentLayout;
   public final TextView descriptionText;
   public final LinearLayout rootLayout;
   public final FrameLayout topContainer;
   public final TextView titleText;

   /**
    * The two FrameLayouts and two LinearLayouts are told apart only by parameter position.
    */
   protected PanelBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, FrameLayout topContainer, FrameLayout bottomContainer, TextView titleText, LinearLayout contentLayout, TextView descriptionText) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.topContainer = topContainer;
      this.bottomContainer = bottomContainer;
      this.titleText = titleText;
      this.contentLayout = contentLayout;
      this.descriptionText = descriptionText;
   }
}
