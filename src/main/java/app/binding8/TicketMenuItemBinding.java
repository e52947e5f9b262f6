/*
 * Holds the root LinearLayout and the ShadowLayout of a ticket menu cell, plus a protected
 * TicketMenu slot with an abstract setItem. Two static inflate methods build the binding from a
 * fixed cell layout. The short one passes a null component to the long one, which calls
 * inflateInternal and casts the result.
 */
package app.binding8;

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
    public final LinearLayout root;

    protected TicketMenu item;
    public final ShadowLayout shadowContainer;

    protected TicketMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout root, ShadowLayout shadowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.shadowContainer = shadowContainer;
  }

    public abstract void setItem(TicketMenu item);
    public static TicketMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched but not passed on; inflation uses no component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * The cast to this type holds only when the layout resource was generated for this binding
     * class.
     */
    public static TicketMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TicketMenuItemBinding)inflateInternal(inflater, R.layout.cell_ls_ticket_menu_item, root, attachToRoot, component);
    }

    }
