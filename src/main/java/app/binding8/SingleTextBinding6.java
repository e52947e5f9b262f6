/*
 * Abstract data-binding holder for a layout with one TextView, exposed as a final labelText field
 * assigned once in the constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding6 extends ViewDataBinding {

   public final TextView labelText;

   protected SingleTextBinding6(Object bindingComponent, View root, int localFieldCount, TextView labelText) {
      super(bindingComponent, root, localFieldCount);
      this.labelText = labelText;
   }
}
