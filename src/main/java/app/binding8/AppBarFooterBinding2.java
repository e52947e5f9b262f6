/*
 * Holds the app bar and the footer action button of a layout as final fields, which the
 * constructor sets once from the views a concrete binding passes in.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class AppBarFooterBinding2 extends ViewDataBinding {
   public final LSAppBar appBar;
   public final LSFooterActionButton footerButton;

   protected AppBarFooterBinding2(Object bindingComponent, View view, int localFieldCount, LSAppBar appBar, LSFooterActionButton footerButton) {
      super(bindingComponent, view, localFieldCount);
      this.appBar = appBar;
      this.footerButton = footerButton;
   }
}
