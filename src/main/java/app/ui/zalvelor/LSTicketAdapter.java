/*
 * Binds each LSTicket in a list to a reused ItemLsTicketBinding row and opens a detail screen when
 * the row is tapped. getBinding inflates the row and stores the parent's Context in a shared
 * field, which setStatus and the AEL branch of bind read later, so a row must be inflated before
 * it is bound. bind picks the visible sub-layout by ticket type, fills its views, tags that layout
 * with the ticket and registers this object as its click listener. For every type except Alipay,
 * bind then calls bindStations and bindState. onClick reads the tag back to choose the target
 * activity.
 */
package app.ui.zalvelor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3LSTicketTransactionDetailActivity;

import util.ViewUtils;

import app.databinding.ItemLsTicketBinding;

public class LSTicketAdapter extends MultiBindingAdapter.BindingItemBinder<ItemLsTicketBinding, LSTicket> implements View.OnClickListener {

    /**
     * Context of the most recently inflated row's parent; it is overwritten on every getBinding
     * call and is null until the first one.
     */
    private Context context;

    /**
     * Maps a state to a coloured oval and a label; Used, for example, gives the green oval and the
     * "used" record text. A null state, or one with no case here, returns without touching the
     * views, so a reused row keeps whatever the previous ticket set.
     */
    private void bindState(LSTicket.LSTicketState state, ItemLsTicketBinding binding) {
        if (state == null) {
            return;
        }
        switch (state) {
            case Active:
                binding.statusIcon.setImageResource(R.drawable.v3_blue_oval);
                binding.statusText.setText(R.string.ticket_purchase_status_active);
                break;
            case Used:
                binding.statusIcon.setImageResource(R.drawable.v3_green_oval);
                binding.statusText.setText(R.string.hr_ticket_transaction_record_state_used);
                break;
            case Expired:
                binding.statusIcon.setImageResource(R.drawable.v3_red_oval);
                binding.statusText.setText(R.string.hr_ticket_transaction_record_state_expired);
                break;
            case Terminated:
                binding.statusIcon.setImageResource(R.drawable.v3_gray_oval);
                binding.statusText.setText(R.string.ticket_state_terminated);
                break;
            case Voided:
                binding.statusIcon.setImageResource(R.drawable.v3_gray_oval);
                binding.statusText.setText(R.string.ticket_state_voided);
                break;
        }
    }

    /**
     * When both ends exist, the destination and arrow are made visible again because a free-ride
     * row bound earlier may have hidden them. The English name is shown when AppUtils.isEnglish()
     * is true, the TC name otherwise, and empty text when the English name is null.
     */
    private void bindStations(LSTicket ticket, ItemLsTicketBinding binding) {
        LSStation from = ticket.getFrom();
        LSStation to = ticket.getTo();
        if (from != null && to != null) {
            binding.toStation.setVisibility(View.VISIBLE);
            binding.arrowIcon.setVisibility(View.VISIBLE);
            if (from.getName() != null) {
                binding.fromStation.setText(AppUtils.isEnglish()
                        ? from.getName()
                        : from.getNameTC());
            } else {
                binding.fromStation.setText("");
            }
            if (to.getName() != null) {
                binding.toStation.setText(AppUtils.isEnglish()
                        ? to.getName()
                        : to.getNameTC());
            } else {
                binding.toStation.setText("");
            }

        } else {
            if (ticket.getIsFreeRide()) {
                binding.fromStation.setText(binding.getRoot().getContext().getString(R.string.hr_free_ticket_header_name));
                binding.toStation.setVisibility(View.INVISIBLE);
                binding.arrowIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Conditions are tested in order and the first match wins. "not-used" gives a different label
     * for AEL_RT and AEL_SJ, while "in-use", "used" and "expired" ignore the type. For example,
     * "expired" gives tp_status_e with the red oval. Any other code, including null, is written as
     * raw text and leaves the icon unchanged. Reads the context field.
     */
    private void setStatus(TextView status, ImageView line, String ticketType, String statusCode, String cardNo) {
        if ("not-used".equals(statusCode) && "AEL_RT".equals(ticketType)) {
            status.setText(context.getResources().getString(R.string.tp_status_2rj));
            line.setImageResource(R.drawable.v3_green_oval);
        } else if ("not-used".equals(statusCode) && "AEL_SJ".equals(ticketType)) {
            status.setText(context.getResources().getString(R.string.tp_status_v));
            line.setImageResource(R.drawable.v3_green_oval);
        } else if ("in-use".equals(statusCode)) {
            status.setText(context.getResources().getString(R.string.tp_status_1rj));
            line.setImageResource(R.drawable.v3_green_oval);
        } else if ("used".equals(statusCode)) {
            status.setText(context.getResources().getString(R.string.tp_status_u));
            line.setImageResource(R.drawable.v3_gray_oval);
        } else if ("expired".equals(statusCode)) {
            status.setText(context.getResources().getString(R.string.tp_status_e));
            line.setImageResource(R.drawable.v3_red_oval);
        } else {
            status.setText(statusCode);
        }
    }


    /**
     * Each branch sets every sub-layout's visibility explicitly because rows are recycled and a
     * row may still carry another ticket type's layout. The layout made visible is the one tagged
     * and given the click listener, so onClick always receives the ticket of the tapped row.
     */
    @Override
    protected void bind(ItemLsTicketBinding binding, LSTicket ticket) {
        if (ticket.getTicketType() == LSTicket.LSTicketType.Alipay) {
            binding.extraTicketLayout.setVisibility(View.GONE);
            binding.railTicketLayout.setVisibility(View.VISIBLE);
            binding.qrTicketLayout.setVisibility(View.GONE);
            binding.railTicketDetail.setVisibility(View.VISIBLE);
            binding.arrowIcon.setImageResource(R.drawable.icon_trip_planner_arrow_old);
            binding.ticketIcon.setBackgroundResource(R.drawable.v3_icon_alipay_ticket);

            LSStation from = ticket.getFrom();
            LSStation to = ticket.getTo();
            // The Alipay type reads names straight from getFrom() and getTo(), with no language
            // choice and no null check, because bindStations is skipped for this type.
            binding.fromStation.setText(from.getName());
            binding.toStation.setText(to.getName());

            String date = TextUtils.isEmpty(ticket.getTicketClassName()) ?
                    DateFormats.getDateFormat().format(ticket.getPurchaseOn())
                    : DateFormats.getDateFormat().format(ticket.getPurchaseOn());
            binding.purchaseDate.setText(date);

            // Double.toString always keeps the decimal part, so a fare of 12 is shown as "12.0".
            binding.fare.setText(Double.toString(ticket.getFare()));
            // Alipay rows hide the status views because bindState is not called for them.
            binding.statusText.setVisibility(View.GONE);
            binding.statusIcon.setVisibility(View.GONE);
            binding.railTicketLayout.setTag(ticket);
            ViewUtils.setOnClickListener(binding.railTicketLayout, this);
        } else if (ticket.getTicketType() == LSTicket.LSTicketType.AEL) {
            binding.railTicketLayout.setVisibility(View.GONE);
            binding.extraTicketLayout.setVisibility(View.GONE);
            binding.qrTicketLayout.setVisibility(View.VISIBLE);
            // This cast assumes every AEL-type ticket is a QRTicket; any other subclass throws
            // ClassCastException here.
            QRTicket aelTicket = (QRTicket) ticket;
            binding.qrTicketName.setText(aelTicket.getTicketPrice());
            binding.qrTicketSubtitle.setText(aelTicket.getTripType());
            binding.qrStatusIcon.setVisibility(View.VISIBLE);
            binding.qrStatusText.setVisibility(View.VISIBLE);
            // AEL_RT shows the return-journey layout with the station name. AEL_SJ shows a
            // single-journey line built from the airport text, the to/from text and the station.
            // Any other code shows the product category and hides the status views. All three set
            // the validity line to the formatted purchase date.
            if ("AEL_RT".equals(aelTicket.getTicketTypeCode())) {
                binding.singleJourneyLayout.setVisibility(View.GONE);
                binding.singleJourneyText.setVisibility(View.GONE);
                binding.returnJourneyLayout.setVisibility(View.VISIBLE);
                binding.returnJourneyStation.setText(aelTicket.getStationName());
                setStatus(binding.qrStatusText, binding.qrStatusIcon, aelTicket.getTicketTypeCode(), aelTicket.getStatus(), aelTicket.getValidDateText());
                binding.qrValidity.setText(aelTicket.getFormattedPurchaseDate());
            } else {
                if ("AEL_SJ".equals(aelTicket.getTicketTypeCode())) {
                    binding.singleJourneyText.setVisibility(View.VISIBLE);
                    binding.singleJourneyLayout.setVisibility(View.VISIBLE);
                    binding.returnJourneyLayout.setVisibility(View.GONE);
                    binding.singleJourneyText.setText(AppUtils.highlightTpText(context.getResources().getString(R.string.airport) + " " + context.getResources().getString(R.string.tp_to_from) + " " + aelTicket.getStationName(), 14, context));
                    setStatus(binding.qrStatusText, binding.qrStatusIcon, aelTicket.getTicketTypeCode(), aelTicket.getStatus(), aelTicket.getValidDateText());
                    binding.qrValidity.setText(aelTicket.getFormattedPurchaseDate());
                } else {
                    binding.singleJourneyText.setVisibility(View.VISIBLE);
                    binding.returnJourneyLayout.setVisibility(View.GONE);
                    binding.qrStatusIcon.setVisibility(View.GONE);
                    binding.qrStatusText.setVisibility(View.GONE);
                    binding.singleJourneyLayout.setVisibility(View.VISIBLE);
                    binding.singleJourneyText.setText(aelTicket.getProductCategory());
                    binding.qrValidity.setText(aelTicket.getFormattedPurchaseDate());
                }
            }
            // The subtitle text set above stays on the view but is hidden for every AEL row.
            binding.qrTicketSubtitle.setVisibility(View.GONE);
            binding.qrTicketLayout.setTag(ticket);
            ViewUtils.setOnClickListener(binding.qrTicketLayout, this);
        } else if (ticket.getTicketType() == LSTicket.LSTicketType.TOUR) {
            binding.railTicketLayout.setVisibility(View.GONE);
            binding.extraTicketLayout.setVisibility(View.GONE);
            binding.qrTicketLayout.setVisibility(View.VISIBLE);
            // This branch sets the QR icon and always hides the QR status views, so tour rows
            // never call setStatus.
            binding.qrTicketIcon.setBackgroundResource(R.drawable.shortcut_ride_tourist_info);
            QRTicket tour = (QRTicket) ticket;
            binding.qrTicketName.setText(tour.getTicketPrice());
            binding.qrTicketSubtitle.setText(tour.getTripType());
            binding.singleJourneyLayout.setVisibility(View.VISIBLE);
            binding.singleJourneyText.setVisibility(View.VISIBLE);
            binding.returnJourneyLayout.setVisibility(View.GONE);
            binding.qrStatusIcon.setVisibility(View.GONE);
            binding.qrStatusText.setVisibility(View.GONE);
            binding.singleJourneyText.setText(tour.getProductCategory());
            binding.qrValidity.setText(tour.getFormattedPurchaseDate());

            if ("TOUR_DP".equals(tour.getTicketTypeCode())) {
                binding.qrTicketSubtitle.setVisibility(View.GONE);
                binding.qrValidity.setText(tour.getFormattedPurchaseDate());
            }
            binding.qrTicketSubtitle.setVisibility(View.GONE);
            binding.qrTicketLayout.setTag(ticket);
            ViewUtils.setOnClickListener(binding.qrTicketLayout, this);
        } else if (ticket.getTicketType() == LSTicket.LSTicketType.HeavyRail) {
            binding.railTicketLayout.setVisibility(View.VISIBLE);
            binding.extraTicketLayout.setVisibility(View.GONE);
            binding.qrTicketLayout.setVisibility(View.GONE);
            binding.railTicketDetail.setVisibility(View.VISIBLE);
            binding.arrowIcon.setImageResource(R.drawable.icon_trip_planner_arrow_old);

            // A free ride shows the free-ticket icon and a "not available" fare; any other ride
            // shows the numeric fare through String.valueOf.
            if (ticket.getIsFreeRide()) {
                binding.ticketIcon.setBackgroundResource(com.fenbetec.mtrmobile.R.drawable.v3_icon_free_ticket);
                binding.fare.setText(R.string.hr_ticket_not_available_short);
            } else {
                binding.ticketIcon.setBackgroundResource(com.fenbetec.mtrmobile.R.drawable.v3_icon_free_no_ticket);
                binding.fare.setText(String.valueOf(ticket.getFare()));
            }

            // Both paths assign the same formatted purchase date, so the ticket class name does
            // not change the date shown.
            String date;
            if (TextUtils.isEmpty(ticket.getTicketClassName())) {
                date = DateFormats.getDateFormat().format(ticket.getPurchaseOn());
            } else {
                if (ticket.getIsFreeRide()) {
                    binding.getRoot().getContext().getString(R.string.hr_free_ticket_header_name);
                } else if (ticket.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) {
                    if (ticket.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass) {
                        binding.getRoot().getContext().getString(R.string.ticket_purchase_adult_first_class);
                    } else {
                        binding.getRoot().getContext().getString(R.string.lr_ticket_purchase_summary_adult);
                    }
                } else {
                    if (ticket.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass) {
                        binding.getRoot().getContext().getString(R.string.ticket_purchase_concessionary_first_class);
                    } else {
                        binding.getRoot().getContext().getString(R.string.ticket_purchase_concessionary);
                    }
                }
                date = DateFormats.getDateFormat().format(ticket.getPurchaseOn());
            }
            binding.purchaseDate.setText(date);
            // Alipay rows hide statusIcon and statusText, so they are shown again here for a reused row.
            binding.statusIcon.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.VISIBLE);
            binding.railTicketLayout.setTag(ticket);
            ViewUtils.setOnClickListener(binding.railTicketLayout, this);
        }

        // This also runs for AEL and TOUR rows, where bindStations and bindState write to the
        // views of the hidden rail layout. A type matching none of the branches above reaches here
        // with its layout visibility unchanged from the previous binding.
        if (ticket.getTicketType() != LSTicket.LSTicketType.Alipay) {
            bindStations(ticket, binding);
            bindState(ticket.getTicketState(), binding);
        }
    }


    @Override
    protected ItemLsTicketBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row view itself.
        ItemLsTicketBinding binding = ItemLsTicketBinding.inflate(inflater, parent, false);
        context = parent.getContext();
        return binding;
    }

    @Override
    protected boolean isBindable(Object data) {
        return data instanceof LSTicket;
    }

    @Override
    public void onClick(View view) {
        // This local Context comes from the clicked view, not from the shared field.
        Context context = view.getContext();

        // instanceof is already false for null, so a view without an LSTicket tag does nothing.
        if (view.getTag() != null && view.getTag() instanceof LSTicket) {
            LSTicket ticket = (LSTicket) view.getTag();
            LSTicket.LSTicketType type = ticket.getTicketType();

            // Alipay tickets open their own detail page, and every other type, including
            // HeavyRail, opens the transaction detail screen. Passing the ticket through putExtra
            // requires LSTicket to be Parcelable or Serializable.
            if (LSTicket.LSTicketType.HeavyRail.equals(type)) {
                Intent intent = new Intent(context, V3LSTicketTransactionDetailActivity.class);
                intent.putExtra("key_ticket", ticket);
                context.startActivity(intent);
            } else if (LSTicket.LSTicketType.Alipay.equals(type)) {
                Intent intent = new Intent(context, V3AlipayDetailPageActivity.class);
                intent.putExtra("key_ticket", ticket);
                context.startActivity(intent);
            } else {
                Intent i = new Intent(context, V3LSTicketTransactionDetailActivity.class);
                i.putExtra("key_ticket", ticket);
                context.startActivity(i);
            }


        }
    }

    @Override
    protected int getItemId(LSTicket data) {
        // The ID comes from the ticket ID's hashCode, so two distinct IDs can produce the same
        // value, and a null ticket ID throws NullPointerException.
        return data.getTicketId().hashCode();
    }
}
