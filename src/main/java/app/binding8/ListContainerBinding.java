/*
 * Abstract data-binding holder exposing a content LinearLayout and an action view as fields, plus
 * a MallViewModel3 variable that subclasses store through setViewModel.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.mall2.MallViewModel3;

public abstract class ListContainerBinding extends ViewDataBinding {

   public final LinearLayout contentLayout;
   /** The click target of the included state view (retry; DistrictButtonBinding: its district button). */
   public final View actionButton;
   /**
    * Assigned by the subclass's setViewModel; nothing in this class sets it.
    */
   protected MallViewModel3 mViewModel;

   protected ListContainerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, View actionButton) {
      super(bindingComponent, root, localFieldCount);
      this.contentLayout = contentLayout;
      this.actionButton = actionButton;
   }

   public abstract void setViewModel(MallViewModel3 viewModel);
}
