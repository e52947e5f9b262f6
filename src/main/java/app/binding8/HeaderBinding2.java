/*
 * Keeps a container, two text views and the included header's binding as final fields that the
 * constructor sets once.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding2 extends ViewDataBinding {
   /**
    * This is a binding object, not a view; its own views are reached through it.
    */
   public final LinearTextBinding header;
   public final LinearLayout container;
   public final TextView titleView;
   public final TextView subtitleView;

   protected HeaderBinding2(Object bindingComponent, View view, int localFieldCount, LinearTextBinding header, LinearLayout container, TextView titleView, TextView subtitleView) {
      super(bindingComponent, view, localFieldCount);
      this.header = header;
      this.container = container;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }
}
