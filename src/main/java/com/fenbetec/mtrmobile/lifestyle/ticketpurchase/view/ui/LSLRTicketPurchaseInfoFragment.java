/*
 * Shows a light-rail ticket's itinerary, issue time and QR code in a data-bound layout whose
 * toolbar back button leaves the screen. setUI draws on two sources: the stored ticket response,
 * and the purchase view model of the host LSTicketPurchaseActivity. It reads the origin zone from
 * the view model, and it looks up the destination zone and both stations' names through
 * LightRailManager. unixToDateTimeConverter formats each response timestamp before display.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import barcode.QrCodeGenerator;

import app.lightrail.LightRailManager;

import databinding.LslrticketPurchaseItineraryFragmentBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LSLRTicketPurchaseInfoFragment extends LifeStyleBaseFragment {

    private LslrticketPurchaseItineraryFragmentBinding binding;

    /**
     * Ticket data that setUI renders. While it is null, setUI leaves every view untouched. Its
     * timestamp fields are treated as Unix seconds.
     */
    private LSLRTicketGetTicketByIDResponse response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which comes before onCreateView, so at this point binding is still
        // null and no view can be touched.
        apiCall();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.lslrticket_purchase_itinerary_fragment, container, false);

        // Must come after inflation, because the listener is attached through binding.
        setListeners();

        return binding.getRoot();
    }

    private void setListeners() {
        binding.toolbar.btnBack.setOnClickListener(view -> {
            AppUtils.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        });
    }

    private void apiCall() {

    }

    /**
     * Renders qrCodeString as a bitmap sized to the ImageView's maximum width and height. A null
     * or empty string keeps whatever image the view already has, since TextUtils.isEmpty is true
     * for both.
     */
    private void setQrCodeForLRTicketing(ImageView qrCodePlacement, String qrCodeString){
        if(!TextUtils.isEmpty(qrCodeString)){
            qrCodePlacement.setImageBitmap(QrCodeGenerator.getInstance().generateQrCode(qrCodeString, qrCodePlacement.getMaxWidth(), qrCodePlacement.getMaxHeight()));
        }
    }

    /**
     * The whole body is wrapped in one try. Any exception, such as the activity cast failing,
     * stops filling at that point and is only logged. Views set before the failure keep their new
     * text, and the rest keep their old text.
     */
    private void setUI() {
        if (response != null)
            try {
                // The host must be an LSTicketPurchaseActivity; any other host makes this cast
                // throw, and the catch below absorbs it.
                LSTicketPurchaseActivityViewModel mViewModel = ((LSTicketPurchaseActivity) getActivity()).mViewModel;
                binding.tvOriginZone.setText(mViewModel.originZoneId.getValue());
                LRStationDAO station =  LightRailManager.getInstance().getStation(getActivity(), mViewModel.originStationId.getValue());
                binding.tvOriginStationEn.setText(station.getStationEngName());
                binding.tvOriginStationCn.setText(station.getStationCnName());

                station =  LightRailManager.getInstance().getStation(getActivity(), mViewModel.destStationId.getValue());
                binding.tvDestinationZone.setText(station.getZone());
                binding.tvDestinationStationEn.setText(station.getStationEngName());
                binding.tvDestinationStationCn.setText(station.getStationCnName());

                // The formatted "yyyy-MM-dd HH:mm" string contains exactly one space, so splitting
                // on it gives the date part at index 0 and the HH:mm part at index 1.
                String[] dateAndTime = unixToDateTimeConverter(response.ticket_issue_date_time).split(" ");
                binding.tvIssueDate.setText(dateAndTime[0]);

                binding.tvIssueTime.setText(dateAndTime[1]);

                binding.tvCurrentTime.setText(unixToDateTimeConverter(response.server_current_timestamp));
                setQrCodeForLRTicketing(binding.ivQrCode, response.qr_code_long_text);
                binding.tvTicketId.setText(response.ticket_id);
                binding.tvIssueDateTime.setText(unixToDateTimeConverter(response.ticket_issue_date_time));

            }catch (Exception e){
                Log.e("LRTicketInfo", "setUI() exception");
            }


    }


    /**
     * Multiplies seconds by 1000 to get the milliseconds Date expects; for example, 60 becomes
     * 60000. The output is always in the fixed GMT+08:00 zone, whatever the device's time zone. A
     * new formatter is built on every call, so no formatter state is shared between calls.
     */
    private String unixToDateTimeConverter(long unixTime){
        Date date = new Date (unixTime * 1000L);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return dateFormat.format(date);
    }
}
