/*
 * Binds LSTicket items to the ticket transaction row inside a binding-based recycler, picking one
 * of three panels by ticket type and opening a detail screen when a row is tapped. getBinding
 * inflates the row and stores the parent's Context in groupContext, which the AEL paths read
 * later, so a row must be inflated before any AEL ticket is bound. bind casts the item and passes
 * it to bindTicket. bindTicket fills the panel for the ticket's type and then, for every type
 * except LSTicketType.Alipay, lays station names and the state indicator over it. Each shown panel
 * carries its ticket as a view tag, and onClick reads that tag to choose the target activity.
 */
package app.ticket.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormatters;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3LSTicketTransactionDetailActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.TicketTransactionItemBinding;

public class LSTicketAdapter extends BindingAdapter.BindingItemBinder implements View.OnClickListener {

    /**
     * Parent context taken in getBinding; used to read string resources in setStatusLabel and in
     * the AEL_SJ caption.
     */
    private Context groupContext;

    /**
     * Maps the ticket state to a coloured dot in iconFour and a label in textNine. A null state
     * returns at once, and a state outside the five cases matches nothing, so either way a
     * recycled row keeps its previous dot and label.
     */
    private void setStateIndicator(LSTicket.LSTicketState state, TicketTransactionItemBinding binding) {
        if (state == null) {
            return;
        }
        switch (state) {
            case Active:
                binding.iconFour.setImageResource(R.drawable.v3_blue_oval);
                binding.textNine.setText(R.string.ticket_purchase_status_active);
                break;
            case Used:
                binding.iconFour.setImageResource(R.drawable.v3_green_oval);
                binding.textNine.setText(R.string.hr_ticket_transaction_record_state_used);
                break;
            case Expired:
                binding.iconFour.setImageResource(R.drawable.v3_red_oval);
                binding.textNine.setText(R.string.hr_ticket_transaction_record_state_expired);
                break;
            case Terminated:
                binding.iconFour.setImageResource(R.drawable.v3_gray_oval);
                binding.textNine.setText(R.string.ticket_state_terminated);
                break;
            case Voided:
                binding.iconFour.setImageResource(R.drawable.v3_gray_oval);
                binding.textNine.setText(R.string.ticket_state_voided);
                break;

        }

    }

    /**
     * Station names are shown only when both ends exist. English uses getName and other locales
     * use getNameTC, but the null test is always on getName, so a station with no English name
     * shows a blank in every language. If either station is missing, a free ride shows the
     * free-ticket header in textSeven and hides the destination and arrow; INVISIBLE keeps their
     * space so the row layout does not shift. A non-free ticket missing a station changes nothing
     * here.
     */
    private void setStations(LSTicket ticket, TicketTransactionItemBinding binding) {
        LSStation fromStation = ticket.getFrom();
        LSStation toStation = ticket.getTo();

        if (fromStation != null && toStation != null) {
            binding.textEight.setVisibility(View.VISIBLE);
            binding.iconThree.setVisibility(View.VISIBLE);

            if (fromStation.getName() != null) {
                binding.textSeven.setText(AppUtils.isEnglish() ? fromStation.getName() : fromStation.getNameTC());
            } else {
                binding.textSeven.setText("");
            }

            if (toStation.getName() != null) {
                binding.textEight.setText(AppUtils.isEnglish() ? toStation.getName() : toStation.getNameTC());
            } else {
                binding.textEight.setText("");
            }
        } else {
            if (ticket.getIsFreeRide()) {
                binding.textSeven.setText(binding.getRoot().getContext().getString(R.string.hr_free_ticket_header_name));
                binding.textEight.setVisibility(View.INVISIBLE);
                binding.iconThree.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Chooses the label and dot from the status string, with the ticket type code deciding only
     * the "not-used" case. For example, "used" gives the used label and a gray dot, and "expired"
     * gives a red dot. Any status that matches no case, including "not-used" with a code other
     * than AEL_RT or AEL_SJ, is shown as raw text and leaves iconImage as it was.
     */
    private void setStatusLabel(TextView textLabel, ImageView iconImage, String ticketTypeCode, String ticketStatus, String validityText) {

        if ("not-used".equals(ticketStatus) && "AEL_RT".equals(ticketTypeCode)) {
            textLabel.setText(groupContext.getResources().getString(R.string.tp_status_2rj));
            iconImage.setImageResource(R.drawable.v3_green_oval);
        } else if ("not-used".equals(ticketStatus) && "AEL_SJ".equals(ticketTypeCode)) {
            textLabel.setText(groupContext.getResources().getString(R.string.tp_status_v));
            iconImage.setImageResource(R.drawable.v3_green_oval);
        } else if ("in-use".equals(ticketStatus)) {
            textLabel.setText(groupContext.getResources().getString(R.string.tp_status_1rj));
            iconImage.setImageResource(R.drawable.v3_green_oval);
        } else if ("used".equals(ticketStatus)) {
            textLabel.setText(groupContext.getResources().getString(R.string.tp_status_u));
            iconImage.setImageResource(R.drawable.v3_gray_oval);
        } else if ("expired".equals(ticketStatus)) {
            textLabel.setText(groupContext.getResources().getString(R.string.tp_status_e));
            iconImage.setImageResource(R.drawable.v3_red_oval);
        } else {
            textLabel.setText(ticketStatus);
        }

    }

    /**
     * Rows are recycled, so each branch sets the visibility of all three panels itself rather than
     * relying on layout defaults.
     */
    protected void bindTicket(TicketTransactionItemBinding binding, LSTicket ticket) {

        // LSTicketType.Alipay shows only panelThree and is the one type that skips setStations and
        // setStateIndicator at the end, so everything it shows is set in this branch.
        if (ticket.getTicketType() == LSTicket.LSTicketType.Alipay) {

            binding.panelTwo.setVisibility(View.GONE);
            binding.panelThree.setVisibility(View.VISIBLE);
            binding.panelOne.setVisibility(View.GONE);

            binding.layoutOne.setVisibility(View.VISIBLE);
            binding.iconThree.setImageResource(R.drawable.icon_trip_planner_arrow_old);
            binding.iconSix.setBackgroundResource(R.drawable.v3_icon_alipay_ticket);

            LSStation fromStation = ticket.getFrom();
            LSStation toStation = ticket.getTo();
            // Raw getName values with no language choice; because setStations is skipped for this
            // type, these texts are final.
            binding.textSeven.setText(fromStation.getName());
            binding.textEight.setText(toStation.getName());
            binding.textEight.setVisibility(View.VISIBLE);
            binding.iconThree.setVisibility(View.VISIBLE);

            String transactionDate = TextUtils.isEmpty(ticket.getTicketClassName()) ? DateFormatters.INSTANCE.getPurchaseDateFormat().format(ticket.getPurchaseOn()) : DateFormatters.INSTANCE.getPurchaseDateFormat().format(ticket.getPurchaseOn());

            binding.textTen.setText(transactionDate);
            binding.textFive.setText(Double.toString(ticket.getFare()));
            // Hides the state dot and label because this type never gets a state indicator.
            binding.textNine.setVisibility(View.GONE);
            binding.iconFour.setVisibility(View.GONE);

            // onClick reads this tag to open the Alipay detail page.
            binding.panelThree.setTag(ticket);
            binding.panelThree.setOnClickListener(this);

        } else if (ticket.getTicketType() == LSTicket.LSTicketType.AEL) {

            binding.panelThree.setVisibility(View.GONE);
            binding.panelTwo.setVisibility(View.GONE);
            binding.panelOne.setVisibility(View.VISIBLE);

            // AEL and TOUR tickets must be QRTicket instances; any other LSTicket with these types
            // throws ClassCastException here.
            QRTicket qrTicket = (QRTicket) ticket;

            binding.textOne.setText(qrTicket.getTicketPrice());

            binding.textNineteen.setText(qrTicket.getTripType());

            // AEL_RT shows layoutTwo with the station name and a status label. AEL_SJ shows
            // layoutThree with a composed caption and a status label. Any other AEL code shows the
            // product category and hides the status views.
            if ("AEL_RT".equals(qrTicket.getTicketTypeCode())) {

                binding.layoutThree.setVisibility(View.GONE);
                binding.textEighteen.setVisibility(View.GONE);

                binding.layoutTwo.setVisibility(View.VISIBLE);
                binding.textFourteen.setVisibility(View.VISIBLE);
                binding.iconNine.setVisibility(View.VISIBLE);

                binding.textThirteen.setText(qrTicket.getStationName());
                setStatusLabel(binding.textFourteen, binding.iconNine, qrTicket.getTicketTypeCode(), qrTicket.getStatus(), qrTicket.getValidDateText());
                binding.textSixteen.setText(qrTicket.getFormattedPurchaseDate());
            } else if ("AEL_SJ".equals(qrTicket.getTicketTypeCode())) {

                binding.textEighteen.setVisibility(View.VISIBLE);
                binding.layoutThree.setVisibility(View.VISIBLE);
                binding.textFourteen.setVisibility(View.VISIBLE);
                binding.iconNine.setVisibility(View.VISIBLE);

                binding.layoutTwo.setVisibility(View.GONE);

                // Caption is the airport string, a space, the to/from string, a space, then the
                // station name, styled at size 14 by AppUtils.applyTextSize.
                binding.textEighteen.setText(AppUtils.applyTextSize(groupContext.getResources().getString(R.string.airport) + " " + groupContext.getResources().getString(R.string.tp_to_from) + " " + qrTicket.getStationName(), 14, groupContext));
                setStatusLabel(binding.textFourteen, binding.iconNine, qrTicket.getTicketTypeCode(), qrTicket.getStatus(), qrTicket.getValidDateText());
                binding.textSixteen.setText(qrTicket.getFormattedPurchaseDate());
            } else {
                binding.textEighteen.setVisibility(View.VISIBLE);

                binding.layoutTwo.setVisibility(View.GONE);

                binding.iconNine.setVisibility(View.GONE);
                binding.textFourteen.setVisibility(View.GONE);
                binding.layoutThree.setVisibility(View.VISIBLE);
                binding.textEighteen.setText(qrTicket.getProductCategory());
                binding.textSixteen.setText(qrTicket.getFormattedPurchaseDate());
            }

            // Every AEL sub-type reaches this line, so the trip type text set earlier is never
            // visible for AEL.
            binding.textNineteen.setVisibility(View.GONE);

            binding.panelOne.setTag(ticket);
            binding.panelOne.setOnClickListener(this);
        } else if (ticket.getTicketType() == LSTicket.LSTicketType.TOUR) {
            binding.panelThree.setVisibility(View.GONE);
            binding.panelTwo.setVisibility(View.GONE);
            binding.panelOne.setVisibility(View.VISIBLE);

            // TOUR uses the same QR panel as AEL, with a tourist icon and the product category in
            // place of a station caption.
            binding.iconSeven.setBackgroundResource(R.drawable.shortcut_ride_tourist_info);

            QRTicket qrTicket = (QRTicket) ticket;

            binding.textOne.setText(qrTicket.getTicketPrice());

            binding.textNineteen.setText(qrTicket.getTripType());

            binding.layoutThree.setVisibility(View.VISIBLE);
            binding.textEighteen.setVisibility(View.VISIBLE);

            binding.layoutTwo.setVisibility(View.GONE);

            binding.iconNine.setVisibility(View.GONE);
            binding.textFourteen.setVisibility(View.GONE);
            binding.textEighteen.setText(qrTicket.getProductCategory());
            binding.textSixteen.setText(qrTicket.getFormattedPurchaseDate());

            if ("TOUR_DP".equals(qrTicket.getTicketTypeCode())) {
                binding.textNineteen.setVisibility(View.GONE);
                binding.textSixteen.setText(qrTicket.getFormattedPurchaseDate());
            }

            binding.textNineteen.setVisibility(View.GONE);

            binding.panelOne.setTag(ticket);
            binding.panelOne.setOnClickListener(this);
        } else if (ticket.getTicketType() == LSTicket.LSTicketType.HeavyRail) {

            // HeavyRail uses panelThree, as LSTicketType.Alipay does, but keeps the state views
            // and gets its stations from setStations.
            binding.panelThree.setVisibility(View.VISIBLE);
            binding.panelTwo.setVisibility(View.GONE);
            binding.panelOne.setVisibility(View.GONE);

            binding.layoutOne.setVisibility(View.VISIBLE);
            binding.iconThree.setImageResource(R.drawable.icon_trip_planner_arrow_old);

            // A free ride shows the free-ticket icon and a "not available" fare text instead of a
            // number. Otherwise the fare is shown through String.valueOf.
            if (ticket.getIsFreeRide()) {
                binding.iconSix.setBackgroundResource(R.drawable.v3_icon_free_ticket);
                binding.textFive.setText(R.string.hr_ticket_not_available_short);
            } else {
                binding.iconSix.setBackgroundResource(R.drawable.v3_icon_free_no_ticket);
                binding.textFive.setText(String.valueOf(ticket.getFare()));
            }

            // Both paths format the purchase date with the shared purchase date format.
            String transactionDate;
            if (TextUtils.isEmpty(ticket.getTicketClassName())) {
                transactionDate = DateFormatters.INSTANCE.getPurchaseDateFormat().format(ticket.getPurchaseOn());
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
                transactionDate = DateFormatters.INSTANCE.getPurchaseDateFormat().format(ticket.getPurchaseOn());
            }


            binding.textTen.setText(transactionDate);
            // Shown again explicitly because a recycled row last bound to an LSTicketType.Alipay
            // ticket would have them hidden.
            binding.iconFour.setVisibility(View.VISIBLE);
            binding.textNine.setVisibility(View.VISIBLE);

            binding.panelThree.setTag(ticket);
            binding.panelThree.setOnClickListener(this);
        }

        // Runs after the type branch, so for AEL, TOUR and HeavyRail it writes textSeven,
        // textEight, iconFour and textNine over whatever the branch left.
        if (ticket.getTicketType() != LSTicket.LSTicketType.Alipay) {
            setStations(ticket, binding);
            setStateIndicator(ticket.getTicketState(), binding);
        }
    }

    @Override
    protected TicketTransactionItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        TicketTransactionItemBinding binding = TicketTransactionItemBinding.inflate(inflater, parent, false);
        // Captured here because setStatusLabel and the AEL_SJ caption need resources, and bind
        // receives no context.
        groupContext = parent.getContext();
        return binding;
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindTicket((TicketTransactionItemBinding) binding, (LSTicket) item);
    }

    /**
     * Row id is the hash of the ticket id, so two tickets whose ids have the same hash share a row
     * id, and a null ticket id throws.
     */
    protected int hashTicket(LSTicket ticket) {
        return ticket.getTicketId().hashCode();
    }

    @Override
    protected int getItemId(Object item) {
        return hashTicket((LSTicket) item);
    }

    @Override
    protected boolean isBindable(Object item) {
        // Claims only LSTicket items; other items in the list go to other binders.
        return item instanceof LSTicket;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The tag is set only on panels bound in bindTicket; a view without an LSTicket tag opens
        // nothing but is still tracked below.
        if (view.getTag() != null && view.getTag() instanceof LSTicket) {
            LSTicket lsTicket = (LSTicket) view.getTag();
            LSTicket.LSTicketType ticketType = lsTicket.getTicketType();
            // HeavyRail and every type other than LSTicketType.Alipay open the same transaction
            // detail activity, and all of them pass the whole ticket under "key_ticket", so
            // LSTicket must be Parcelable or Serializable to match a putExtra overload.
            if (LSTicket.LSTicketType.HeavyRail.equals(ticketType)) {
                Intent intent = new Intent(context, V3LSTicketTransactionDetailActivity.class);
                intent.putExtra("key_ticket", lsTicket);
                context.startActivity(intent);
            } else if (LSTicket.LSTicketType.Alipay.equals(ticketType)) {
                Intent intent = new Intent(context, V3AlipayDetailPageActivity.class);
                intent.putExtra("key_ticket", lsTicket);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, V3LSTicketTransactionDetailActivity.class);
                intent.putExtra("key_ticket", lsTicket);
                context.startActivity(intent);
            }
        }
        // Runs on every click, whether or not a detail page was opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
