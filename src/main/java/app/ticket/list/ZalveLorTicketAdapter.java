/*
 * Binds LSTicket history rows from each ticket's TPQR ticket data, showing a status text and icon,
 * the issue time and the fare, and opens a detail page with the ticket id when a row is tapped.
 * Each static setter fills one view from one ticket. bindTicket calls them in turn and tags the
 * root view for onClick. Every setter except setFare reads getTpqrTicket, so a ticket bound here
 * needs that value to be non-null.
 */
package app.ticket.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormatters;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3ZalveLorDetailPageActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Date;

import app.binding8.TicketHistoryItemBinding;

public class ZalveLorTicketAdapter extends BindingAdapter.BindingItemBinder implements View.OnClickListener {

    public static void setIssueTime(TextView view, LSTicket ticket) {
        final Date date = ticket.getTpqrTicket().getIssueTime();
        // A null issue time clears the text, so a reused view shows no date.
        if (date != null) {
            view.setText(String.format("%s", DateFormatters.getIssueTimeFormat().format(date)));
        } else {
            view.setText("");
        }
    }

    public static void setFare(TextView view, LSTicket ticket) {
        view.setText(String.valueOf(ticket.getFare()));
    }

    /**
     * The icon resource comes from AppUtils from the status together with the remaining ride
     * count.
     */
    public static void setStatusBackground(ImageView view, LSTicket ticket) {
        TPQRTicket tpqrTicket = ticket.getTpqrTicket();
        view.setBackgroundResource(AppUtils.getTicketStatusIcon(tpqrTicket.getTicketStatus(), tpqrTicket.getRemainRides()));
    }

    /**
     * Sets the default text from AppUtils first, then may overwrite it. Used, or Transfer with
     * rides left, shows the active format with the remaining count; for example, Transfer with 3
     * rides left fills the format with "3". Expired with a remaining count different from the ride
     * maximum, such as 2 of 5, shows the expired-used text. Expired with 5 of 5 keeps the default.
     */
    public static void setStatusText(TextView view, LSTicket ticket) {
        final TPQRTicket tpqrTicket = ticket.getTpqrTicket();
        final TPQRTicket.TPQRTicketStatus status = tpqrTicket.getTicketStatus();
        final Context context = view.getContext();

        view.setText(AppUtils.getTicketStatusText(tpqrTicket.getTicketStatus(), tpqrTicket.getRemainRides()));

        if (status == TPQRTicket.TPQRTicketStatus.Used || (status == TPQRTicket.TPQRTicketStatus.Transfer && tpqrTicket.getRemainRides() > 0)) {
            view.setText(String.format(context.getString(R.string.v3_city_saver_status_active), tpqrTicket.getRemainRides().toString()));
        } else if (status == TPQRTicket.TPQRTicketStatus.Expired && tpqrTicket.getRemainRides() != tpqrTicket.getRideMaxCount()) {
            view.setText(context.getString(R.string.v3_city_saver_status_expired_used));
        }

    }

    /**
     * The setters run before the tag and listener are set, and the divider is made visible on
     * every row.
     */
    protected void bindTicket(TicketHistoryItemBinding binding, LSTicket lastItem) {
        setStatusText(binding.statusText, lastItem);
        setStatusBackground(binding.leftIcon, lastItem);
        setIssueTime(binding.dateText, lastItem);
        setFare(binding.amountText, lastItem);
        binding.getRoot().setTag(lastItem);
        binding.getRoot().setOnClickListener(this);
        binding.divider.setVisibility(View.VISIBLE);
        this.lastTicket = lastItem;
    }

    @Override
    protected TicketHistoryItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return TicketHistoryItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(Object item) {
        return hashTicket((LSTicket) item);
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof LSTicket;
    }

    /**
     * Set by bindTicket to the ticket most recently bound.
     */
    private LSTicket lastTicket;

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindTicket((TicketHistoryItemBinding) binding, (LSTicket) item);
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (view.getTag() != null && view.getTag() instanceof LSTicket) {
            LSTicket lsTicket = (LSTicket) view.getTag();
            Intent intent = new Intent(context, V3ZalveLorDetailPageActivity.class);
            // Only the ticket id is passed, under the key from the detail activity's companion, so
            // that page must find the ticket from the id.
            intent.putExtra(V3ZalveLorDetailPageActivity.Companion.getTicketInfoKey(), lsTicket.getTicketId());
            context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same id scheme as LSTicketAdapter: the hash of the ticket id, which can collide and throws
     * on a null id.
     */
    protected int hashTicket(LSTicket ticket) {
        return ticket.getTicketId().hashCode();
    }
}
