/*
 * Abstract binding for a layout with an app bar, a footer action button and a RelativeLayout
 * container, exposing each as a final field set once by the subclass constructor.
 */
package ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class AppBarFooterBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSFooterActionButton footerActionButton;

  public final RelativeLayout container;

  protected AppBarFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton footerActionButton, RelativeLayout container) {
    // _localFieldCount is passed through unchanged; the subclass passes 0, as it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.footerActionButton = footerActionButton;
    this.container = container;
  }
}
