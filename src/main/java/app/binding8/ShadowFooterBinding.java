/*
 * Binds a footer area: a shadow container, an action button and a text view. It also keeps a
 * protected ticket purchase view model slot with no setter declared in this class. All three views
 * are set once in the protected constructor after ViewDataBinding is initialised.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search3.TicketPurchaseViewModel;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class ShadowFooterBinding extends ViewDataBinding {
  public final ShadowLayout shadowContainer;

  public final LSFooterActionButton footerButton;

  public final TextView footerText;

  protected TicketPurchaseViewModel footerViewModel;

  protected ShadowFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout shadowContainer, LSFooterActionButton footerButton, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowContainer = shadowContainer;
    this.footerButton = footerButton;
    this.footerText = footerText;
  }

}
