/*
 * Turns LSTicket models into rows of a recycler list. bind chooses among three cell layouts by
 * ticket type: an Alipay cell, one cell shared by AEL and tour tickets, and a heavy-rail cell. It
 * fills the chosen cell, then runs the station and state helpers for every model, and tags the
 * shown cell with its ticket so onClick can open LSTicketTransactionDetailActivity with it.
 * getBinding stores the parent's Context in a field that the AEL branch and setStatus read later,
 * so getBinding must run on this instance before bind.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.tools.LocaleUtils;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketTransactionListItemBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketTransactionDetailActivity;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;

import util.ViewUtils;

import java.text.SimpleDateFormat;

public class LSTicketTransactionItemBinder extends BindingAdapter.BindingItemBinder<LSTicketTransactionListItemBinding, LSTicket> implements View.OnClickListener {

    /**
     * Shared by every row for valid-until and purchase dates, giving year/month/day then
     * hours:minutes on a 24-hour clock.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Null until getBinding runs; the AEL branch of bind and setStatus dereference it to load
     * strings.
     */
    private Context context;

    @Override
    protected boolean isBindable(Object model) {
        // Accepts any object, so no model is filtered out at this level.
        return true;
    }

    @Override
    protected int getItemId(LSTicket model) {
        // The item id comes from the ticket id's hash, so getTicketId must not return null or this
        // throws NullPointerException.
        return model.getTicketId().hashCode();
    }

    @Override
    protected LSTicketTransactionListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        LSTicketTransactionListItemBinding binding = LSTicketTransactionListItemBinding.inflate(inflater, parent, false);
        // Captured here because bind only receives the binding and model, not a parent or context.
        context = parent.getContext();
        return binding;
    }

    @Override
    protected void bind(LSTicketTransactionListItemBinding binding, LSTicket model) {

        if (model.getTicketType() == LSTicket.LSTicketType.Alipay) {

            // Each branch sets the visibility of all three cells because a recycled row may still
            // show the cell of a different ticket type.
            binding.rlTicketCellAlipay.setVisibility(View.VISIBLE);
            binding.rlTicketCellAel.setVisibility(View.GONE);
            binding.rlTicketCellHr.setVisibility(View.GONE);
            // The currency label is loaded through the fare view's context, so this branch does
            // not depend on the context field.
            binding.fareDollar.setText(binding.fare.getContext().getString(R.string.ls_ticket_currency_hkd));
            binding.fareAlipay.setText(String.valueOf(model.getFare()));

            // The route text is set only when both ends exist. Otherwise the view is cleared.
            if ( model.getFrom() != null && model.getTo() != null) {

                String tmp = model.getFrom().getName() + " \u2192 " + model.getTo().getName();
                binding.route.setText(tmp);
            } else {
                binding.route.setText("");
            }

            String sClassAndDate = "";

            // TextUtils.isEmpty is true for null or "", so a missing class name gives the date
            // alone; a name such as "Adult" gives "Adult, " followed by the formatted date.
            if (TextUtils.isEmpty(model.getTicketClassName())) {
                sClassAndDate = String.format("%s", formatter.format(model.getValidUntilDate()));
            } else {
                sClassAndDate = String.format("%s, %s", model.getTicketClassName(), formatter.format(model.getValidUntilDate()));
            }

            binding.ticketClassAndDateAlipay.setText(sClassAndDate);

            // Only a known, non-Unknown state is written, and it appears as the enum constant's
            // name, for example "Active".
            if (model.getTicketState() != null && model.getTicketState() != LSTicket.LSTicketState.Unknown) {
                binding.stateLabelAlipay.setText(model.getTicketState().name());
            }
            // The tag carries the ticket to onClick, which reads it back from the clicked view.
            binding.rlTicketCellAlipay.setTag(model);
            ViewUtils.setClickListener(binding.rlTicketCellAlipay, this);

        } else if (model.getTicketType() == LSTicket.LSTicketType.AEL) {
            binding.rlTicketCellAlipay.setVisibility(View.GONE);
            binding.rlTicketCellAel.setVisibility(View.VISIBLE);
            binding.rlTicketCellHr.setVisibility(View.GONE);
            // The cast requires AEL tickets to be QRTicket instances; any other subclass would
            // throw ClassCastException here.
            QRTicket qrTicket = (QRTicket)model;
            binding.fare.setText(qrTicket.getTicketPrice());
            binding.tvType.setText(qrTicket.getTripType());
            binding.tvType.setVisibility(View.VISIBLE);

            // Calling equals on the constant means a null type code does not throw and falls
            // through to the final else branch.
            if ("AEL_RT".equals(qrTicket.getTicketTypeCode())) {
                binding.tvName.setVisibility(View.GONE);
                // A return ticket hides the single name line and shows the destination in the
                // second name layout instead.
                binding.layName2.setVisibility(View.VISIBLE);
                binding.routeTo.setText(qrTicket.getStationName());
                binding.stateIndicator.setVisibility(View.VISIBLE);
                binding.stateLabel.setVisibility(View.VISIBLE);
                setStatus(binding.stateLabel, binding.stateIndicator, qrTicket.getTicketTypeCode(), qrTicket.getStatus(), qrTicket.getValidDateText());
                String tmp = qrTicket.getProfileDisplay() + ", " + qrTicket.getValidDateText();
                binding.ticketClassAndDate.setText(tmp);
            } else if ("AEL_SJ".equals(qrTicket.getTicketTypeCode())) {
                binding.tvName.setVisibility(View.VISIBLE);
                binding.layName2.setVisibility(View.GONE);
                // The name is three strings joined with no added separator, so any spacing must
                // come from the airport and to/from resources.
                binding.tvName.setText(context.getResources().getString(R.string.airport) + context.getResources().getString(R.string.tp_to_from) + qrTicket.getStationName());
                binding.stateIndicator.setVisibility(View.VISIBLE);
                binding.stateLabel.setVisibility(View.VISIBLE);
                setStatus(binding.stateLabel, binding.stateIndicator, qrTicket.getTicketTypeCode(), qrTicket.getStatus(), qrTicket.getValidDateText());
                String tmp = qrTicket.getProfileDisplay() + ", " + qrTicket.getValidDateText();
                binding.ticketClassAndDate.setText(tmp);
            } else {
                // Codes other than the two AEL codes hide the status row and show the product
                // category in place of a route.
                binding.tvName.setVisibility(View.VISIBLE);
                binding.layName2.setVisibility(View.GONE);
                binding.stateIndicator.setVisibility(View.GONE);
                binding.stateLabel.setVisibility(View.GONE);
                binding.tvName.setText(qrTicket.getProductCategory());
                binding.ticketClassAndDate.setText(qrTicket.getValidDateText());
            }

            binding.rlTicketCellAel.setTag(model);
            ViewUtils.setClickListener(binding.rlTicketCellAel, this);

        } else if (model.getTicketType() == LSTicket.LSTicketType.TOUR) {
            // Tour tickets reuse the AEL cell, so they must reset the same views the AEL branch
            // toggles.
            binding.rlTicketCellAlipay.setVisibility(View.GONE);
            binding.rlTicketCellAel.setVisibility(View.VISIBLE);
            binding.rlTicketCellHr.setVisibility(View.GONE);

            QRTicket qrTicket = (QRTicket)model;
            binding.fare.setText(qrTicket.getTicketPrice());
            binding.tvType.setText(qrTicket.getTripType());
            binding.tvType.setVisibility(View.VISIBLE);

            // These are the defaults for every tour; TOUR_DP then hides the trip type and replaces
            // the class/date text with profile plus valid date.
            binding.tvName.setVisibility(View.VISIBLE);
            binding.layName2.setVisibility(View.GONE);
            binding.stateIndicator.setVisibility(View.GONE);
            binding.stateLabel.setVisibility(View.GONE);
            binding.tvName.setText(qrTicket.getProductCategory());
            binding.ticketClassAndDate.setText(qrTicket.getValidDateText());

            if ("TOUR_DP".equals(qrTicket.getTicketTypeCode())) {
                binding.tvType.setVisibility(View.GONE);
                String tmp = qrTicket.getProfileDisplay() + ", " + qrTicket.getValidDateText();
                binding.ticketClassAndDate.setText(tmp);
            }
            binding.rlTicketCellAel.setTag(model);
            ViewUtils.setClickListener(binding.rlTicketCellAel, this);

        } else if (model.getTicketType() == LSTicket.LSTicketType.HeavyRail) {

            binding.rlTicketCellHr.setVisibility(View.VISIBLE);
            binding.rlTicketCellAlipay.setVisibility(View.GONE);
            binding.rlTicketCellAel.setVisibility(View.GONE);
            binding.hrlayName2.setVisibility(View.VISIBLE);
            binding.hrIvWay.setImageResource(R.drawable.icon_trip_planner_arrow_old);

            if ( model.getIsFreeRide()) {
                // INVISIBLE, not GONE, keeps the fare prefix's space so the "not available" text
                // stays aligned.
                binding.hrFareLeft.setVisibility(View.INVISIBLE);
                binding.hrFare.setText(R.string.hr_ticket_not_available_short);
            } else {
                binding.hrFareLeft.setVisibility(View.VISIBLE);
                binding.hrFare.setText(String.valueOf(model.getFare()));
            }


            String
            sClassAndDate = "";

            // The model's class name is only tested for emptiness here; when present, the text
            // shown is a label rebuilt from the free-ride flag, seat type and seat class, followed
            // by the purchase time.
            if (TextUtils.isEmpty(model.getTicketClassName())) {
                sClassAndDate = String.format("%s", formatter.format(model.getPurchaseOn()));
            } else {

                String sTicketClassName = "";
                // Free ride is checked first and wins over seat type; any seat type other than
                // Adult counts as concessionary. Example: an Adult ticket in FirstClass gives the
                // adult first-class label, then ", " and the formatted purchase time.
                if (model.getIsFreeRide() ) {
                    sTicketClassName = binding.getRoot().getContext().getString(R.string.hr_free_ticket_header_name);
                } else if (model.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) {
                    if (model.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass) {
                        sTicketClassName = binding.getRoot().getContext().getString(R.string.ticket_purchase_adult_first_class);
                    } else {
                        sTicketClassName = binding.getRoot().getContext().getString(R.string.lr_ticket_purchase_summary_adult);
                    }
                } else {
                    if (model.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass) {
                        sTicketClassName = binding.getRoot().getContext().getString(R.string.ticket_purchase_concessionary_first_class);
                    } else {
                        sTicketClassName = binding.getRoot().getContext().getString(R.string.ticket_purchase_concessionary);
                    }
                }


                sClassAndDate = String.format("%s, %s", sTicketClassName, formatter.format(model.getPurchaseOn()));
            }

            binding.hrTicketClassAndDate.setText(sClassAndDate);

            // The indicator's image and label are filled later by handleTicketState, which runs
            // after this branch.
            binding.hrStateIndicator.setVisibility(View.VISIBLE);


            binding.rlTicketCellHr.setTag(model);
            ViewUtils.setClickListener(binding.rlTicketCellHr, this);
        }

        // These two calls run for every ticket type, including a type that matched no branch
        // above.
        handleTicketStations(model, binding);
        handleTicketState(model.getTicketState(), binding);

    }

    private String getHRStationName(String stationId) {

        String sResult = "";
        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

        if (hrStationsResponse != null) {
            HRStation hStation  = hrStationsResponse.getStation(stationId);

            if (hStation != null) {
                sResult = LocaleUtils.isEnglish() ? hStation.getNameEN() : hStation.getNameTC();
            }
        }

        return sResult;
    }

    private String getStateStr(String state) {
        String str = " - - ";
        if ("not-used".equals(state)) {
            str = "Active / 2 Remaining Journey";
        } else if ("in-use".equals(state)) {
            str = "1 Remaining Journey";
        } else if ("used".equals(state)) {
            str = "Used";
        } else if ("used".equals(state)) {
            str = "Expired";
        }

        return str;
    }

    private void handleTicketStations(LSTicket ticket, LSTicketTransactionListItemBinding binding) {

        LSStation orgStation = ticket.getFrom();
        LSStation desStation = ticket.getTo();

        // The language setting selects between the English and traditional Chinese names, but only
        // the English name is checked for null before an end is treated as present.
        if (orgStation != null && orgStation.getName() != null) {
            String stationName = (AppUtils.isEnglish()) ? orgStation.getName() : orgStation.getNameTC();
            binding.cyraNiaFrom.setText(stationName);
        } else {
            binding.cyraNiaFrom.setText("");
        }

        if (desStation != null && desStation.getName() != null) {
            String stationName = AppUtils.isEnglish() ? desStation.getName() : desStation.getNameTC();
            binding.cyraNiaTo.setText(stationName);
        } else {
            binding.cyraNiaTo.setText("");
        }

        // The arrow is hidden only when both ends are missing. With one end present, it is
        // shown.
        if (orgStation == null && desStation == null) {
            // INVISIBLE keeps the arrow's space in the layout so the station texts do not shift.
            binding.hrIvWay.setVisibility(View.INVISIBLE);
        } else {
            binding.hrIvWay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes only the heavy-rail indicator and label, whatever the ticket type; a null state, or a
     * state with no case below, leaves both views as they were.
     */
    private void handleTicketState(LSTicket.LSTicketState status, LSTicketTransactionListItemBinding binding) {

        if (status == null) {
            return;
        }

        switch (status) {

            case Active:
                // Active alone gets a green dot; every other handled state gets a red dot.
                binding.hrStateIndicator.setImageResource(R.drawable.shape_indicator_green_dot);
                binding.hrStateLabel.setText(R.string.ticket_purchase_status_active);
                break;

            case Used:
                binding.hrStateIndicator.setImageResource(R.drawable.shape_indicator_red_dot);
                binding.hrStateLabel.setText(R.string.hr_ticket_transaction_record_state_used);
                break;

            case Expired:
                binding.hrStateIndicator.setImageResource(R.drawable.shape_indicator_red_dot);
                binding.hrStateLabel.setText(R.string.hr_ticket_transaction_record_state_expired);
                break;

            case Terminated:
                binding.hrStateIndicator.setImageResource(R.drawable.shape_indicator_red_dot);
                binding.hrStateLabel.setText(R.string.ticket_state_terminated);
                break;

            case Voided:
                binding.hrStateIndicator.setImageResource(R.drawable.shape_indicator_red_dot);
                binding.hrStateLabel.setText(R.string.ticket_state_voided);
                break;
        }
    }

    /**
     * Maps an AEL status string and type code to a label and dot colour; the conditions are tested
     * in order, so "not-used" counts only for AEL_RT or AEL_SJ, while "in-use", "used" and
     * "expired" apply to any code.
     */
    private void setStatus(TextView tvStatus, ImageView ivStatus, String sClass, String status, String effectiveOn) {
        if ("not-used".equals(status) && "AEL_RT".equals(sClass)) {
            // An unused return ticket shows the two-remaining-journeys text, while an unused
            // single journey shows the valid text below.
            tvStatus.setText(context.getResources().getString(R.string.tp_status_2rj));
            ivStatus.setImageResource(R.drawable.shape_indicator_green_dot);
        } else if ("not-used".equals(status) && "AEL_SJ".equals(sClass)) {
            tvStatus.setText(context.getResources().getString(R.string.tp_status_v));
            ivStatus.setImageResource(R.drawable.shape_indicator_green_dot);
        } else if ("in-use".equals(status)) {
            tvStatus.setText(context.getResources().getString(R.string.tp_status_1rj));
            ivStatus.setImageResource(R.drawable.shape_indicator_green_dot);
        } else if ("used".equals(status)) {
            tvStatus.setText(context.getResources().getString(R.string.tp_status_u));
            ivStatus.setImageResource(R.drawable.shape_indicator_red_dot);
        } else if ("expired".equals(status)) {
            tvStatus.setText(context.getResources().getString(R.string.tp_status_e));
            ivStatus.setImageResource(R.drawable.shape_indicator_red_dot);
        } else {
            // Any status not matched above is shown as its raw string, and the dot image is left
            // as it was.
            tvStatus.setText(status);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context is used here rather than the field, so a click does not
        // depend on getBinding having run.
        Context context = v.getContext();

        Object tag = v.getTag();
        // Clicks on views whose tag is not an LSTicket are ignored, and so are views with no tag,
        // since instanceof is false for null.
        if (tag == null || !(tag instanceof LSTicket)) {
            return ;
        }

        Intent intent = new Intent(context, LSTicketTransactionDetailActivity.class);
        LSTicket ticket = (LSTicket)v.getTag();
        // The whole ticket travels in the Intent under the "key_ticket" extra key.
        intent.putExtra("key_ticket", ticket);
        context.startActivity(intent);
    }
}
