/*
 * Shows a ticket menu row and passes its taps to an optional outside listener. bind stores the
 * TicketMenu in the root tag and makes this binder the click listener. onClick reads the tag back
 * and forwards the view and the item to the OnItemClickListener, if one has been set.
 */
package app.ride.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu;

import app.databinding6.TicketMenuItemBinding;

import viewutil.ViewUtils;

public class TicketMenuBinder
        extends BindingItemBinder<TicketMenuItemBinding, TicketMenu>
        implements View.OnClickListener {

  private OnItemClickListener listener;

  @Override
  protected void bind(TicketMenuItemBinding binding, TicketMenu ticketMenu) {
    binding.setTicketMenu(ticketMenu);
    binding.getRoot().setTag(ticketMenu);
    ViewUtils.setClickListener(binding.getRoot(), this);
  }

  @Override
  public void onClick(View v) {
    // Without a listener, taps are dropped. A listener set after binding still receives later
    // taps, because the lookup happens at click time.
    if (getOnItemClickListener() != null) {
      TicketMenu ticketMenu = (TicketMenu) v.getTag();
      getOnItemClickListener().onItemClick(v, ticketMenu);
    }
  }

  @Override
  protected TicketMenuItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
    return TicketMenuItemBinding.inflate(inflater, parent, false);
  }

  @Override
  protected int getItemId(TicketMenu item) {
    // Ids come from the menu type, so two menus of the same type share an id.
    return item.getType().hashCode();
  }

  @Override
  protected boolean isBindable(Object item) {
    return item instanceof TicketMenu;
  }

  public OnItemClickListener getOnItemClickListener() {
    return listener;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.listener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, TicketMenu ticketMenu);
  }
}
