/*
 * Binds date header items to the ticket history header layout inside a MultiBindingAdapter. It
 * claims only DateHeader objects, inflates a new header binding without attaching it to the
 * parent, and writes the header's label into the header text.
 */
package app.ui.zalvelor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding6.TicketHistoryHeaderBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import lists.IssuedTicketListAdapter;

public class TitleItemAdapter extends MultiBindingAdapter.BindingItemBinder<TicketHistoryHeaderBinding, IssuedTicketListAdapter.DateHeader> {

  @Override
  protected boolean isBindable(Object data){
    return data instanceof IssuedTicketListAdapter.DateHeader;
  }

  @Override
  protected int getItemId(IssuedTicketListAdapter.DateHeader dateInfo){
    // The item id is the header's hashCode, so headers with equal hash codes share an id.
    return dateInfo.hashCode();
  }

  @Override
  protected TicketHistoryHeaderBinding getBinding(LayoutInflater inflater, ViewGroup parent){
    return TicketHistoryHeaderBinding.inflate(inflater, parent, false);
  }

  @Override
  protected void bind(TicketHistoryHeaderBinding binding, IssuedTicketListAdapter.DateHeader dateInfo){
    binding.headerText.setText(dateInfo.label);
  }


}
