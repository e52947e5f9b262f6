/*
 * Abstract data-binding holder for a layout whose only exposed view is an MTRActionBar, stored as
 * a final field when a subclass constructs it.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ActionBarBinding2 extends ViewDataBinding {

   public final MTRActionBar actionBar;

   protected ActionBarBinding2(Object bindingComponent, View root, int localFieldCount, MTRActionBar actionBar) {
      super(bindingComponent, root, localFieldCount);
      this.actionBar = actionBar;
   }
}
