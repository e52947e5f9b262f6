/*
 * Keeps a LinearLayout container and a text label as final fields, set once through the
 * constructor by a concrete binding that has found both views.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding3 extends ViewDataBinding {
   public final LinearLayout container;
   public final TextView label;

   protected LinearTextBinding3(Object bindingComponent, View view, int localFieldCount, LinearLayout container, TextView label) {
      super(bindingComponent, view, localFieldCount);
      this.container = container;
      this.label = label;
   }
}
