/*
 * Builds the purchase-complete summary from public fields the host sets before the fragment is
 * attached. The first ticket supplies the reference number, route and validity date. All tickets
 * together supply the seat-type counts and the total fare. The Done button returns the host's own
 * launching intent as RESULT_OK, with payment_success and GoBackHome flags added. The view-ticket
 * button opens a deep link to the first ticket and finishes the host.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import databinding.LsticketPurchaseCompleteFragmentBinding;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseCompleteViewModel;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LSTicketPurchaseCompleteFragment extends LSSJQRBaseFragment {
    private static final String TAG = "TicketPurchaseComplete";

    private LsticketPurchaseCompleteFragmentBinding binding;
    private LSTicketPurchaseCompleteViewModel mViewModel;

    /**
     * Set by the host before the fragment is attached, like the two fields below. None of them is
     * saved in the arguments, so a fragment the system re-creates starts with these defaults.
     */
    public LSOPSPaymentSummaryResponse.PaymentSummarySource paymentSummarySource = LSOPSPaymentSummaryResponse.PaymentSummarySource.NotSpecify;

    /**
     * While null, no saved-card line is produced. Otherwise its text follows the saved-card label.
     */
    public String createTokenErrorMessage = null;

    public List<LSTicket> ticketsDetail = null;

    public static LSTicketPurchaseCompleteFragment newInstance() {
        return new LSTicketPurchaseCompleteFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, not to the host activity.
        mViewModel = ViewModelProviders.of(this).get(LSTicketPurchaseCompleteViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.lsticket_purchase_complete_fragment, container, false);

        initUI();

        setListener();

        // A null list is replaced by an empty one, so fillTicketDetail takes its no-ticket path
        // and still shows a "Total" line.
        if (ticketsDetail != null){
            fillTicketDetail(ticketsDetail);
        }else{
            fillTicketDetail(new ArrayList<>());
        }

        return binding.getRoot();
    }

    @Override
    public void onInitialized(boolean initialized) {}

    private void initUI() {

        // Logged-out users see a different completion text from logged-in users.
        if (!SessionManager.getInstance().isLoggedIn()) {
            binding.tvCompleteContent.setText(getString(R.string.ls_ticket_transaction_complete_content2));
        } else {
            binding.tvCompleteContent.setText(getString(R.string.ls_ticket_transaction_complete_content));
        }

    }

    private void setListener() {
        binding.toolbar.btnDone.setOnClickListener(v -> {
            // The host's own launching intent, with the two flags added, becomes the result the
            // caller receives.
            Intent i = getActivity().getIntent();
            i.putExtra("payment_success", true);
            i.putExtra("GoBackHome", true);
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();
        });
    }

    private void fillTicketDetail(List<LSTicket> ticketDetail) {

        binding.additionalInfo.setVisibility(View.GONE);

        String refNo = "";

        LSTicket ticket;
        // Only the first ticket provides the reference number, route and validity date; the others
        // count only toward quantities and fare.
        if (ticketDetail != null && ticketDetail.size() != 0){
            ticket = ticketDetail.get(0);
        } else {
            ticket = null;
        }

        refNo = ticket == null? "" : String.format(getString(R.string.transaction_complete_ref_no), ticket.getSalesId());

        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

        String from = null;
        String displayStation = null;
        if (ticket != null) {
            // Both stations are resolved by id from the cached station list. The English or the
            // other name is chosen by AppUtils.isEnglish and joined with an arrow, as in "X → Y".
            HRStation fromStation = hrStationsResponse.getStation(ticket.getFrom().getStationId());
            HRStation toStation = hrStationsResponse.getStation(ticket.getTo().getStationId());

            displayStation = String.format("%s \u2192 %s",
                    AppUtils.isEnglish() ? fromStation.getNameEN() : fromStation.getName(),
                    AppUtils.isEnglish() ? toStation.getNameEN() : toStation.getName());
            from = String.format(getString(R.string.transaction_complete_from_to), displayStation);
        }

        int adultQty = 0;
        int concessionaryQty = 0;
        BigDecimal totalFare = BigDecimal.valueOf(0.0);
        if (ticketDetail != null) {
            for (int i = 0; i < ticketDetail.size(); i++) {
                // Every seat type other than Adult is counted as concessionary.
                if (ticketDetail.get(i).getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) {
                    adultQty += 1;
                } else {
                    concessionaryQty += 1;
                }

                // The fare is summed as a BigDecimal built from each fare's decimal form, and
                // printed with toPlainString; for example, 12.5 and 10.0 give "22.5", and an empty
                // list gives "0.0".
                totalFare = totalFare.add(BigDecimal.valueOf(ticketDetail.get(i).getFare()));
            }
        }

        // Empty only when the list is null, which never happens from onCreateView.
        String total = ticketDetail == null? "" : String.format(getString(R.string.transaction_complete_total_amount), totalFare.toPlainString());
        String ticketTypeFormat = getString(R.string.transaction_complete_ticket_type_adult);

        String adult = String.format(ticketTypeFormat, adultQty);
        ticketTypeFormat = getString(R.string.transaction_complete_ticket_type_concessionary);
        String concessionary = String.format(ticketTypeFormat, concessionaryQty);

        String type = "";
        // Shows just one type when only that type occurs. In every other case both are joined,
        // including when both counts are zero. For example, 2 adults and 1 concessionary give
        // "adult-text, concessionary-text", and an empty list gives both with 0.
        if (adultQty > 0 && concessionaryQty == 0) {
            type = adult;
        } else if (adultQty == 0 && concessionaryQty > 0) {
            type = concessionary;
        } else {
            type = String.format("%s, %s", adult, concessionary);
        }
        type = String.format(getString(R.string.transaction_complete_ticket_type), type);

        // No time zone is set, so the date is formatted in the device's default zone, unlike the
        // info fragment, which uses GMT+08:00.
        DateFormat sFormat = new SimpleDateFormat("yyyy/MM/dd");

        String validUntil = null;
        if (ticket != null) {
            Date expDate = ticket.getValidUntilDate();
            String expDateString = sFormat.format(expDate);
            validUntil = String.format(getString(R.string.transaction_complete_valid_until), expDateString);
        }

        String savedCreditCard = "";
        if (createTokenErrorMessage != null){
            savedCreditCard = getString(R.string.transaction_complete_saved_credit_card) + createTokenErrorMessage;
        }
        // Six sections separated by blank lines. A missing section becomes an empty string, so its
        // blank lines still appear.
        String contentString = String.format("%s\n\n%s\n\n%s\n\n%s\n\n%s\n\n%s",
                refNo,
                from == null?"":from,
                type,
                validUntil == null?"":validUntil,
                total,
                savedCreditCard);
        SpannableString ss = new SpannableString(contentString);

        binding.tvTicketDetail.setText(ss);

        // Opens the first ticket's detail through the deep-link handler, passing a null id when
        // there is no ticket. It then finishes the host without setting a result here.
        binding.btnViewTicket.getBtnButton().setOnClickListener(v -> {
            DeepLinkHandler.getInstance().openTicketDetail(getActivity(), ticket == null ? null : ticket.getTicketId());
            getActivity().finish();
        });
    }

}
