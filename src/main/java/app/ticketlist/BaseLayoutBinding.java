/*
 * Shared binding base holding the app bar, footer button and root layout views of layouts built on
 * it, as final fields marked non-null.
 */
package app.ticketlist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton footerButton;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Subclasses pass the views they found in the inflated layout; _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton footerButton, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.footerButton = footerButton;
    this.rootLayout = rootLayout;
  }
}
