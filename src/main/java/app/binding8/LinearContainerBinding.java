/*
 * Exposes a single LinearLayout container as a final field, which the constructor sets once from
 * the view a concrete binding passes in.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
   public final LinearLayout container;

   protected LinearContainerBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container) {
      super(bindingComponent, view, localFieldCount);
      this.container = container;
   }
}
