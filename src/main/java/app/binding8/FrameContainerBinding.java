/*
 * Abstract data-binding holder exposing a single FrameLayout container as a final field, set once
 * by the subclass constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

   public final FrameLayout container;

   protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
   }
}
