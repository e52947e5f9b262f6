/*
 * Payment-success screen. The caller sets tickets and savedCreditCard before the view is created.
 * onCreateView clears the auth session's force-logout flag, wires the home button and runs
 * bindTickets, passing an empty list when tickets is null. bindTickets takes the sales id,
 * stations and validity from the first ticket, and counts seat types and sums fares over all
 * tickets. It then picks the payment icon and card text from savedCreditCard, and moves the
 * destination to its own line when both names are too wide. Close, view-ticket and home all finish
 * the activity; home also sets a result.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.facebook.soloader.LogUtil;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSSJQRBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.PaySuccessBinding;
import app.deeplink.DeepLinkHandler;

import java.util.ArrayList;
import java.util.List;

public class LSTicketPurchaseSuccessFragment extends LSSJQRBaseFragment {

    private PaySuccessBinding binding;

    public LSOPSPaymentSummaryResponse.PaymentSummarySource paymentSource = LSOPSPaymentSummaryResponse.PaymentSummarySource.NotSpecify;

    /**
     * Null hides the saved-card section; a value equal to the saved-success string shows the green
     * state, and any other value is shown in red.
     */
    public String savedCreditCard = null;
    /**
     * Raw list whose elements are cast to LSTicket in bindTickets.
     */
    public List tickets = null;
    /**
     * An empty list gives ticketId "", null station names and "$0.0", since the list itself is
     * non-null.
     */
    private void bindTickets(List tickets) {

        // Only the first ticket supplies the sales id, the stations and the valid-until date.
        LSTicket lsTicket = tickets == null || tickets.size() == 0 ? null : (LSTicket) tickets.get(0);
        String ticketId = lsTicket == null ? "" : lsTicket.getSalesId();
        // Station ids are resolved through the station base info, taking the English name when
        // MtrUtils.isEnglish is true.
        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        HRStation fromStation = null, toStation = null;
        String fromStop = null, toStop = null;
        if (lsTicket != null) {
            fromStation = hrStationsResponse.getStation(lsTicket.getFrom().getStationId());
            toStation = hrStationsResponse.getStation(lsTicket.getTo().getStationId());
            fromStop = MtrUtils.isEnglish() ? fromStation.getNameEN() : fromStation.getName();
            toStop = MtrUtils.isEnglish() ? toStation.getNameEN() : toStation.getName();
        }
        int numberOfAdult = 0;
        int numberOfConcession = 0;
        double totalPrice = 0;
        // Every ticket that is not Adult counts as concession. For example, two adults at 10.0 and
        // one concession at 5.0 give 2, 1 and totalPrice 25.0, shown as "$25.0".
        if (tickets != null) {
            for (int i = 0; i < tickets.size(); i++) {
                if (((LSTicket) tickets.get(i)).getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) {
                    numberOfAdult++;
                } else {
                    numberOfConcession++;
                }
                totalPrice += ((LSTicket) tickets.get(i)).getFare();
            }
        }

        // Index 2 is filled after the seat types are counted; indexes 3 and 4 feed the valid-until
        // and price texts below.
        String[] lines = new String[]{
                ticketId, // ticket id
                fromStop == null ? "" : fromStop, // origin
                "", // seat type
                lsTicket == null ? null : lsTicket.getValidUntilDateV3(), // valid until
                tickets == null ? "" : "$" + totalPrice, // total price
                savedCreditCard == null ? "" : getString(R.string.transaction_complete_saved_credit_card) + savedCreditCard,
        };
        // Adult only shows the adult text and concession only the concession text. Both, or
        // neither, show "adult, concession", so zero tickets shows both counts as 0.
        String seatTypeString = String.format(getString(R.string.transaction_complete_ticket_type_adult), numberOfAdult);
        String concessionarySeatType = String.format(getString(R.string.transaction_complete_ticket_type_concessionary), numberOfConcession);
        if (numberOfAdult > 0 && numberOfConcession == 0) {
            seatTypeString = seatTypeString;
        } else if (numberOfAdult == 0 && numberOfConcession > 0) {
            seatTypeString = concessionarySeatType;
        } else {
            seatTypeString = String.format("%s, %s", seatTypeString, concessionarySeatType);
        }
        lines[2] = String.format(getString(R.string.transaction_complete_ticket_type), seatTypeString);

        String detail = String.format("%s\n\n%s\n\n%s\n\n%s\n\n%s\n\n%s", lines);
        SpannableString ssDetail = new SpannableString(detail);

        binding.salesIdText.setText(ticketId);
        binding.seatTypeText.setText(seatTypeString);
        binding.fromStationText.setText(fromStop);
        binding.toStationText.setText(toStop);
        binding.toStationNewLineText.setText(toStop);

        binding.validUntilText.setText(lines[3]);
        binding.totalPriceText.setText(lines[4]);

        // The icon and text colour mark the outcome: red when no card text was given or it is not
        // the saved-success string, green when it matches.
        if (savedCreditCard == null) {
            binding.root.setVisibility(View.GONE);
            binding.paymentIcon.setBackgroundResource(R.drawable.v3_icon_pay_red);
        } else {
            binding.root.setVisibility(View.VISIBLE);

            if (getString(R.string.ls_sjqr_ticket_success_saved).equals(savedCreditCard)) {
                binding.paymentIcon.setBackgroundResource(R.drawable.v3_icon_pay_green);
                binding.savedCardText.setTextColor(requireContext().getColor(R.color.v3_color_2C363D));
                binding.savedCardText.setText(getString(R.string.ls_sjqr_ticket_success_saved));
            } else {
                binding.paymentIcon.setBackgroundResource(R.drawable.v3_icon_pay_red);
                binding.savedCardText.setTextColor(requireContext().getColor(R.color.v3_color_D5004E));
                binding.savedCardText.setText(savedCreditCard);
            }

        }

        // If both stations don't fit in one row, show the destination on its own line
        // and limit the width of the origin.
        final int reservedRatio_1		  = 48;
        final int reservedRatio_2		  = 12;
        final int reservedRatio_3		  = 20;
        final int reservedRatio_4		  = 12;

        // Measured with UNSPECIFIED specs to get the natural one-row width of both names, whatever
        // the current layout.
        binding.stationsWrapper.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int dual_txt_wid = binding.stationsWrapper.getMeasuredWidth();

        // Reserved width is 48dp plus 12dp. If dpToPx gives 144 and
        // 36, 180px is reserved, leaving 900px on a 1080px screen.
        int viewStandardWidth =
                                   (MtrUtils.dpToPx(reservedRatio_1) + MtrUtils.dpToPx(reservedRatio_2))
                                 ;

        // Space left for the stations row after the fixed reserved margins.
        int actualViewAvailableWidth = MtrUtils.getScreenWidth() - viewStandardWidth;

        // When both names don't fit in one row, the destination moves to its own line. The origin
        // is then capped at the remaining width minus 12dp twice: 900 - 72 = 828px in the example
        // above.
        if(dual_txt_wid > actualViewAvailableWidth){
            // The in-row destination is hidden and the separate-line copy shown; both were given
            // the same text above.
            binding.toStationText.setVisibility(View.GONE);
            binding.toStationNewLineText.setVisibility(View.VISIBLE);

            // This value only appears in the log line below.
            int availableDualTextWrapperWidth = binding.stationsWrapper.getWidth()
                                                - binding.dividerView.getWidth()
                                                - MtrUtils.dpToPx(reservedRatio_3);

            int mybtnWid = actualViewAvailableWidth;
                mybtnWid =  mybtnWid - MtrUtils.dpToPx(reservedRatio_4)
                                     - MtrUtils.dpToPx(reservedRatio_4);


                binding.fromStationText.setMaxWidth(mybtnWid);
            LogUtil.e("nnnnnnn", "nnnnnnnnn---執行 ++ "+availableDualTextWrapperWidth+"vvvvvv = "+mybtnWid);
        }




        // lsTicket is null when there are no tickets, and openTicket then receives a null id.
        binding.viewTicketButton.setOnClickListener(v -> onViewTicketClick(lsTicket, v));

        binding.closeButton.setOnClickListener(v -> onCloseClick(v));


    }

    @Override
    public void onInitialized(boolean logined) {

    }

    private void clearSession() {
        // the session's retry flag, as a request that succeeds clears it (the member's device session stays)
        AuthSession.clearForceLogout();
    }

    /**
     * Opens the ticket through the deep-link handler, then finishes this activity.
     */
    private void onViewTicketClick(LSTicket lsTicket, View view) {
        DeepLinkHandler.getInstance().openTicket(getActivity(), lsTicket == null ? null : lsTicket.getTicketId());
        requireActivity().finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setListener() {
        binding.appBar.homeButton.setOnClickListener(v -> onHomeClick(v));
    }


    private void onCloseClick(View view) {
        requireActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reuses the activity's launching intent and adds payment_success and GoBackHome flags. It
     * returns that intent with RESULT_OK so the caller can go back home, then finishes.
     */
    private void onHomeClick(View view) {
        Intent intent = getActivity().getIntent();
        intent.putExtra("payment_success", true);
        intent.putExtra("GoBackHome",true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before setListener and bindTickets, since both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_activity_pay_success, container, false);

        // The auth session's force-logout flag is cleared every time the view is created, before any binding.
        clearSession();
        setListener();
        if (tickets != null) {
            bindTickets(tickets);
        } else {
            bindTickets(new ArrayList());
        }

        return binding.getRoot();
    }


}
