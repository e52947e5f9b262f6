/*
 * Abstract data binding base for a ticket menu cell, holding a container layout and a shadow
 * layout. A TicketMenu value reaches concrete subclasses through setTicketMenu and is kept in
 * mTicketMenu. The static inflate overloads build the binding from the cell_ls_ticket_menu_item
 * layout. The short overload supplies DataBindingUtil's default component.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu;

public abstract class TicketMenuItemBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ShadowLayout shadowLayout;

  protected TicketMenu mTicketMenu;

  protected TicketMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ShadowLayout shadowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.shadowLayout = shadowLayout;
  }

  /**
   * No body here, so each concrete binding decides how a new menu item updates the cell.
   */
  public abstract void setTicketMenu(TicketMenu ticketMenu);

  /**
   * Passes on DataBindingUtil's default component, which is null when none has been registered.
   */
  public static TicketMenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketMenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is the binding the registry maps to this fixed layout, returned as this type.
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<TicketMenuItemBinding>inflateInternal(inflater, R.layout.cell_ls_ticket_menu_item, root, attachToRoot, component);
  }

}
