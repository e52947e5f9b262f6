/*
 * Renders LSTicket rows of the ticket history list and opens the detail screen when a row is
 * tapped. bind fills four views through public static helpers, each of which reads the ticket's
 * TPQRTicket. It then tags the row root with the ticket and registers this adapter as the row's
 * click listener. onClick reads the ticket back from the tag, so one adapter instance serves every
 * row.
 */
package app.ui.zalvelor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding6.TicketHistoryItemBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3ZalveLorDetailPageActivity;

import util.ViewUtils;

import java.util.Date;

public class ZalveLorTicketAdapter extends MultiBindingAdapter.BindingItemBinder<TicketHistoryItemBinding, LSTicket>
    implements View.OnClickListener {

  /**
   * Overwritten on every bind, so it holds only the last ticket bound; onClick does not read it.
   */
  private LSTicket boundTicket;

  @Override
  protected boolean isBindable(Object data) {
    return data instanceof LSTicket;
  }

  @Override
  protected int getItemId(LSTicket ticket) {
    // The id comes from the hash of the ticket id, so a null ticket id throws here.
    return ticket.getTicketId().hashCode();
  }

  @Override
  protected TicketHistoryItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
    return TicketHistoryItemBinding.inflate(inflater, parent, false);
  }

  @Override
  protected void bind(TicketHistoryItemBinding binding, LSTicket ticket) {
    bindStatusText(binding.detailText, ticket);
    bindStatusBackground(binding.icon, ticket);
    bindIssueTime(binding.titleText, ticket);
    bindFare(binding.dateText, ticket);
    // The tag is how onClick learns which ticket the tapped row shows.
    binding.getRoot().setTag(ticket);
    ViewUtils.setClickListener(binding.getRoot(), this);
    binding.divider.setVisibility(View.VISIBLE);
    boundTicket = ticket;
  }

  @Override
  public void onClick(View view) {
    Context context = view.getContext();
    if (view.getTag() != null && view.getTag() instanceof LSTicket) {
      LSTicket ticket = (LSTicket) view.getTag();
      Intent intent = new Intent(context, V3ZalveLorDetailPageActivity.class);
      // Only the ticket id travels in the intent, under the key the detail activity exposes
      // through its companion.
      intent.putExtra(V3ZalveLorDetailPageActivity.Companion.getTicketInfoKey(), ticket.getTicketId());
      context.startActivity(intent);
    }
  }

  public static void bindFare(TextView textView, LSTicket ticket) {
    textView.setText(String.valueOf(ticket.getFare()));
  }

  public static void bindStatusBackground(ImageView imageView, LSTicket ticket) {
    TPQRTicket tpqr = ticket.getTpqrTicket();
    // The background is chosen from both the status and the number of remaining rides.
    imageView.setBackgroundResource(AppUtils.getTicketStatusBackground(tpqr.getTicketStatus(), tpqr.getRemainRides()));
  }

  public static void bindStatusText(TextView textView, LSTicket ticket) {
    TPQRTicket tpqr = ticket.getTpqrTicket();
    TPQRTicket.TPQRTicketStatus status = tpqr.getTicketStatus();
    Context context = textView.getContext();
    // The default text is set first and then replaced in two cases. For example, a Transfer ticket
    // with 3 rides left shows the active string formatted with "3", while one with 0 left keeps
    // the default; a Used ticket always gets the active string.
    textView.setText(AppUtils.getTicketStatusText(tpqr.getTicketStatus(), tpqr.getRemainRides().intValue()));
    if (status == TPQRTicket.TPQRTicketStatus.Used
        || (status == TPQRTicket.TPQRTicketStatus.Transfer && tpqr.getRemainRides().intValue() > 0)){
      textView.setText(String.format(context.getString(R.string.v3_city_saver_status_active), tpqr.getRemainRides().toString()));
    } else if (status == TPQRTicket.TPQRTicketStatus.Expired && tpqr.getRemainRides() != tpqr.getRideMaxCount()) {
      textView.setText(context.getString(R.string.v3_city_saver_status_expired_used));
    }
  }

  public static void bindIssueTime(TextView textView, LSTicket ticket) {
    Date date = ticket.getTpqrTicket().getIssueTime();
    // With no issue time, the text is left as it was.
    if (date != null) {
      textView.setText(String.format("%s", DateFormats.getDateTimeFormat().format(date)));
    }
  }


}
