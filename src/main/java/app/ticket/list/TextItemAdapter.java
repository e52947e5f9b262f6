/*
 * Binds DateHeader items from TicketsByIssueDateAdapter to a header row, so a ticket list can show
 * date section titles between its ticket rows. isBindable claims those items, getBinding inflates
 * the row, and bind writes the header's date into headerTitle.
 */
package app.ticket.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

import app.binding8.TicketHistoryHeaderBinding;

import app.search.adapter.TicketsByIssueDateAdapter;

public class TextItemAdapter extends BindingAdapter.BindingItemBinder {

    protected void bindText(TicketHistoryHeaderBinding binding, TicketsByIssueDateAdapter.DateHeader header) {
        binding.headerTitle.setText(header.date);
    }

    @Override
    protected TicketHistoryHeaderBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return TicketHistoryHeaderBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(Object item) {
        return hashItem((TicketsByIssueDateAdapter.DateHeader) item);
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof TicketsByIssueDateAdapter.DateHeader;
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindText((TicketHistoryHeaderBinding) binding, (TicketsByIssueDateAdapter.DateHeader) item);
    }

    /**
     * Row id comes from DateHeader's own hashCode, so ids are only as stable and distinct as that
     * method makes them.
     */
    protected int hashItem(TicketsByIssueDateAdapter.DateHeader header) {
        return header.hashCode();
    }
}
