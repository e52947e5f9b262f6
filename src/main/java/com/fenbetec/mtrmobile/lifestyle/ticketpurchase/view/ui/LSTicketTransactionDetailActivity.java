/*
 * Shows the detail page of one purchased ticket, and what it shows depends on the ticket type
 * carried in the launch intent. onCreate stores the parcelable ticket in one field by type:
 * myTicket for AEL or TOUR, lsTicket for HeavyRail. For the Alipay type it keeps no ticket and
 * asks the payment manager to fetch the details instead. setAelOrTourData then fills the shared
 * header, status and detail views from whichever field is set. Alipay details come back as a
 * broadcast, which is received only between onStart and onStop, parsed into
 * viewModel.ticketDetail, and shown by the observer added in setObserve. Terms text reaches the
 * same view from the view model for AEL and TOUR tickets, or from CMS content for HeavyRail
 * tickets.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia.CyraNiaPath;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.CyraNia;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayLinkupManager;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketTransactionDetailBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayTicketDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.line.LineResources;
import utilV2.AccessibilityUtils;
import app.format.DateFormatter;
import app.binding.checkbox.QrCodeUtils;

/**
 * The layout binding, the view model and at most one of the two ticket fields together hold the
 * state for one ticket; every helper below reads them after onCreate has set them.
 */
public class LSTicketTransactionDetailActivity extends LifeStyleBaseActivity {
    /**
     * Callers put the parcelable LSTicket under this key. onCreate reads the same text as a
     * literal, so the two strings must stay equal.
     */
    public static final String KEY_TICKET = "key_ticket";
    private LSTicketTransactionDetailBinding binding;
    /**
     * Set only for HeavyRail tickets; it stays null when myTicket is used, and both stay null for
     * Alipay tickets.
     */
    private LSTicket lsTicket;
    /**
     * Set only for AEL and TOUR tickets. setAelOrTourData checks this field first, so it takes
     * precedence over lsTicket.
     */
    private QRTicket myTicket;
    private LSTicket.LSTicketType ticketType;
    /**
     * Terms category sent to the view model; the AEL and TOUR branches choose it from the ticket
     * type code. A TOUR ticket with an unmatched code keeps the empty default, and that empty
     * value is still requested.
     */
    private String tncType = "";
    private LSTicketDetailViewModel viewModel;

    /**
     * Hides the purchase time, fare, auto-load (sales id) and purchase date rows for free rides,
     * and shows them otherwise. It runs after those rows get their text, so a free ride also loses
     * the seat text written into buyTicketTime.
     */
    private void configTicketDetailUI(boolean freeRide) {
        this.binding.icDetail.buyTicketTimeLine.setVisibility(freeRide ? View.GONE : View.VISIBLE);
        this.binding.icDetail.buyTicketTime.setVisibility(freeRide ? View.GONE : View.VISIBLE);
        this.binding.icDetail.ticketFareLine.setVisibility(freeRide ? View.GONE : View.VISIBLE);
        this.binding.icDetail.textAutoLoad.setVisibility(freeRide ? View.GONE : View.VISIBLE);
        this.binding.icDetail.ticketFare.setVisibility(freeRide ? View.GONE : View.VISIBLE);
        this.binding.icDetail.ticketPurchaseDate.setVisibility(freeRide ? View.GONE : View.VISIBLE);
    }

    private void initUI() {
        // Keeps the ticket out of screenshots and the recents preview
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Keeps the first path seen on each distinct line ID, in route order, then appends the route's
     * final path unless it is already the last one kept. Example: A(L1), B(L1), C(L2), D(L2) gives
     * A and C, then D is appended, so the result is A, C, D. A single path A gives just A. A null
     * or empty list gives an empty list.
     */
    private List<CyraNiaPath> pickupFirstLastStationWithRoutes(List<CyraNiaPath> paths) {
        List<CyraNiaPath> result = new ArrayList<>();
        if (paths != null && !paths.isEmpty()) {
            // LinkedHashMap keeps insertion order, so the output follows the order in which the
            // lines first appear. Line IDs are matched by equals.
            Map<Object, CyraNiaPath> firstPathByLine = new LinkedHashMap<>();
            for (CyraNiaPath path : paths) {
                if (!firstPathByLine.containsKey(path.getLineID())) {
                    firstPathByLine.put(path.getLineID(), path);
                }
            }

            if (firstPathByLine.isEmpty()) {
                return result;
            }

            result.addAll(firstPathByLine.values());
            CyraNiaPath lastPath = paths.get(paths.size() - 1);
            // This is an identity check: the last path is skipped only when that very object is
            // already at the end of the result.
            if (lastPath != result.get(result.size() - 1)) {
                result.add(lastPath);
            }
        }

        return result;
    }

    /**
     * Fills the page from myTicket (AEL or TOUR) if it is set, otherwise from lsTicket
     * (HeavyRail). When both are null, as for Alipay tickets, it changes nothing, and the
     * ticketDetail observer fills the page instead.
     */
    private void setAelOrTourData() {
        if (this.myTicket != null) {
            // QR tickets use the general detail layout, so the payment-only section is hidden.
            this.binding.icDetailAlipay.alipayLayout.setVisibility(View.GONE);
            this.binding.icHeader.ticketName.setText(this.myTicket.getTicketName());
            this.binding.icHeader.fare.setText(this.myTicket.getTicketPrice());
            this.binding.icDetail.ticketPurchaseDate.setText(this.myTicket.getFormattedPurchaseDate());
            // ticketType was copied from the same parcel in onCreate; myTicket is only assigned
            // when that type is AEL or TOUR.
            switch (this.ticketType) {
                case AEL: {
                    this.binding.icHeader.ticketImage.setImageResource(R.drawable.icon_ticketdetails_ael);
                    // The view button appears only for a usable ticket. Its click opens the ticket
                    // screen through the deep-link handler using this ticket's id, then records
                    // the click for analytics.
                    if (this.myTicket.isUsable()) {
                        this.binding.btnView.setVisibility(View.VISIBLE);
                        this.binding.btnView.getBtnButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DeepLinkHandler.getInstance().navigateToTicket(LSTicketTransactionDetailActivity.this, LSTicketTransactionDetailActivity.this.myTicket.getTicketId());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }

                    // The ticket type code picks the layout. AEL_RT puts the station name in the
                    // validMin row and uses the RJ route block. AEL_SJ builds the header from the
                    // airport and to/from strings plus the station name. Any other code shows the
                    // ticket name and the order reference.
                    if ("AEL_RT".equals(this.myTicket.getTicketTypeCode())) {
                        this.tncType = "ael_rt";
                        this.binding.icHeader.validMin.setVisibility(View.VISIBLE);
                        this.binding.icHeader.ticketValidDate.setVisibility(View.GONE);
                        this.binding.icHeader.validMinText.setText(this.myTicket.getStationName());
                        // Uses the string-status overload of setStatus, since QR tickets report
                        // their status as text, such as "not-used", rather than as an enum value.
                        this.setStatus(this.binding.icStatus.ticketStatus, this.binding.icStatus.icStatusSignal, this.myTicket.getTicketTypeCode(), this.myTicket.getStatus(), this.myTicket.getValidDateText());
                        this.binding.icDetail.tickerNumb.setText(this.myTicket.getTicketNo());
                        this.binding.layJourneyPathRJ.setVisibility(View.VISIBLE);
                        this.binding.layRouteRJ.time.setText(routeText(this.myTicket));
                    }
                    else if ("AEL_SJ".equals(this.myTicket.getTicketTypeCode())) {
                        this.tncType = "ael_sj";
                        this.binding.icHeader.validMin.setVisibility(View.GONE);
                        this.binding.icHeader.ticketValidDate.setVisibility(View.VISIBLE);
                        this.binding.icHeader.ticketValidDate.setText(this.getResources().getString(R.string.airport) + this.getResources().getString(R.string.tp_to_from) + this.myTicket.getStationName());
                        this.setStatus(this.binding.icStatus.ticketStatus, this.binding.icStatus.icStatusSignal, this.myTicket.getTicketTypeCode(), this.myTicket.getStatus(), this.myTicket.getValidDateText());
                        this.binding.icDetail.tickerNumb.setText(this.myTicket.getTicketNo());
                        // The HeavyRail journey path widget is hidden here; the SJ route block
                        // shows the route text in both of its rows.
                        this.binding.journeyPathLayout.setVisibility(View.GONE);
                        this.binding.layRouteSJ.layJourneyPath.setVisibility(View.VISIBLE);
                        this.binding.layRouteSJ.time.setText(routeText(this.myTicket));
                        this.binding.layRouteSJ.setTime.setText(routeText(this.myTicket));
                    }
                    else {
                        this.tncType = "ael_tp";
                        this.binding.icHeader.validMin.setVisibility(View.GONE);
                        this.binding.icHeader.ticketValidDate.setVisibility(View.VISIBLE);
                        this.binding.icHeader.ticketValidDate.setText(this.myTicket.getTicketName());
                        // For this variant the status dot, the status line and the expand line are
                        // hidden, so the status area is left without a signal.
                        this.binding.icStatus.indicatorDot.setVisibility(View.GONE);
                        this.binding.lineStatus.setVisibility(View.GONE);
                        this.binding.icDetail.buyTicketTimeLine.setVisibility(View.VISIBLE);
                        this.binding.icDetail.buyTicketTime.setVisibility(View.VISIBLE);
                        this.binding.icDetail.buyTicketTime.setText(this.myTicket.getFormattedPurchaseDate());
                        this.binding.expandLine.setVisibility(View.GONE);
                        // Relabels the number row as an order number so that it matches
                        // getOrderRef below, in place of the ticket number used by the RJ and SJ
                        // variants.
                        this.binding.icDetail.textBuyTime.setText(this.getString(R.string.tp_ticket_order_no));
                        this.binding.icDetail.tickerNumb.setText(this.myTicket.getOrderRef());
                    }

                    break;
                }
                // Every TOUR ticket gets the tourist header name, whatever name the ticket itself
                // carries. The time row then shows the purchase date for TOUR_CBTP, the valid-date
                // text for TOUR_DP, and no new text for other codes.
                case TOUR: {
                    this.binding.icHeader.ticketName.setText(this.getString(R.string.ls_ticket_purchase_tourist));
                    this.binding.icHeader.ticketImage.setImageResource(R.drawable.icon_ticketdetails_tour);
                    this.binding.icHeader.validMin.setVisibility(View.GONE);
                    this.binding.icHeader.ticketValidDate.setVisibility(View.VISIBLE);
                    this.binding.icStatus.indicatorDot.setVisibility(View.GONE);
                    this.binding.lineStatus.setVisibility(View.GONE);
                    this.binding.icDetail.buyTicketTimeLine.setVisibility(View.VISIBLE);
                    this.binding.icDetail.buyTicketTime.setVisibility(View.VISIBLE);
                    this.binding.expandLine.setVisibility(View.GONE);
                    this.binding.icHeader.ticketValidDate.setText(this.myTicket.getTicketName());
                    this.binding.icDetail.textBuyTime.setText(this.getString(R.string.tp_ticket_order_no));
                    this.binding.icDetail.tickerNumb.setText(this.myTicket.getOrderRef());
                    if ("TOUR_CBTP".equals(this.myTicket.getTicketTypeCode())) {
                        this.tncType = "tour_cbtp";
                        this.binding.icDetail.buyTicketTime.setText(this.myTicket.getFormattedPurchaseDate());
                    }
                    else if ("TOUR_DP".equals(this.myTicket.getTicketTypeCode())) {
                        this.tncType = "tour_dp";
                        this.binding.icDetail.buyTicketTime.setText(this.myTicket.getValidDateText());
                    }

                    break;
                }
                case Alipay: {
                    this.binding.icStatus.indicatorDot.setVisibility(View.GONE);
                    this.binding.expandLine.setVisibility(View.GONE);
                    break;
                }
                default:
                    break;
            }

            // The result arrives later through viewModel.tnc, which setListener observes to fill
            // tvTncDetail.
            this.viewModel.getTnc(this.tncType);
        }
        else if (this.lsTicket != null) {
            this.binding.icDetailAlipay.alipayLayout.setVisibility(View.GONE);
            // setText is given a string resource id here, picked by the free-ride flag.
            this.binding.icHeader.ticketName.setText((this.lsTicket.getIsFreeRide() ? R.string.hr_free_ticket_header_name : R.string.hr_ticket_header_name));
            if (this.lsTicket.getIsFreeRide()) {
                this.binding.icHeader.textViewRemark.setVisibility(View.GONE);
                // Free rides show a not-available text in the fare row. Paid fares use
                // Double.toString, so 12.5 shows as "12.5" and 10 shows as "10.0", with no
                // currency formatting.
                this.binding.icHeader.fare.setText(this.getString(R.string.hr_ticket_not_available_short));
            }
            else {
                this.binding.icHeader.fare.setText(Double.toString(this.lsTicket.getFare()));
            }

            this.binding.icHeader.ticketImage.setVisibility(View.GONE);
            this.binding.icHeader.headerLayout.setVisibility(View.VISIBLE);
            if (this.lsTicket.getIsFreeRide()) {
                this.binding.icHeader.headerLayout.setBackgroundColor(this.getColor(R.color.ticket_header_free_ride));
            }
            else {
                // Only the Adult seat type gets the adult colour; every other seat type falls
                // through to the concessionary colour.
                int headerColor = this.lsTicket.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult ? R.color.ticket_header_hr_adult : R.color.ticket_header_hr_concessionary;
                this.binding.icHeader.headerLayout.setBackgroundColor(this.getColor(headerColor));
            }

            this.binding.icHeader.validMin.setVisibility(View.GONE);
            if (this.lsTicket.getFrom() != null && this.lsTicket.getTo() != null) {
                String routeFormat = this.getString(R.string.ticket_route_single_journey);
                // Station names follow the app locale: English names when AppUtils reports
                // English, the TC names otherwise. They fill the single-journey route format in
                // from, to order.
                String fromName = AppUtils.isEnglishLocale() ? this.lsTicket.getFrom().getName() : this.lsTicket.getFrom().getNameTC();
                String toName = AppUtils.isEnglishLocale() ? this.lsTicket.getTo().getName() : this.lsTicket.getTo().getNameTC();
                this.binding.icHeader.ticketValidDate.setText(String.format(routeFormat, fromName, toName));
            }
            else {
                // The row keeps its space even though it has no route text.
                this.binding.icHeader.ticketValidDate.setVisibility(View.INVISIBLE);
            }

            // The valid-until date uses the pattern yyyy/MM/dd in the default locale and is passed
            // to the enum-status overload of setStatus.
            String validUntil = new SimpleDateFormat("yyyy/MM/dd").format(this.lsTicket.getValidUntilDate());
            ImageView statusSignal = this.binding.icStatus.icStatusSignal;
            TextView statusText = this.binding.icStatus.ticketStatus;
            this.setStatus(statusText, statusSignal, this.lsTicket.getTicketState(), validUntil);
            if (this.lsTicket.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) {
                // Seat type and seat class together pick one of four labels: adult, adult first
                // class, concessionary, or concessionary first class.
                int seatText = this.lsTicket.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass ? R.string.ticket_purchase_adult_first_class : R.string.ticket_purchase_adult;
                this.binding.icDetail.buyTicketTime.setText(seatText);
            }
            else {
                int seatText = this.lsTicket.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass ? R.string.ticket_purchase_concessionary_first_class : R.string.ticket_purchase_concessionary;
                this.binding.icDetail.buyTicketTime.setText(seatText);
            }

            // This must run after the detail rows above have their text, because it only toggles
            // their visibility.
            this.configTicketDetailUI(this.lsTicket.getIsFreeRide());
            // When there is no sales id, the auto-load row keeps whatever text the layout gives
            // it.
            if (this.lsTicket.getSalesId() != null) {
                this.binding.icDetail.textAutoLoad.setText(this.lsTicket.getSalesId());
            }

            this.binding.icDetail.tickerNumb.setText(this.lsTicket.getTicketId());
            // Clears any rows left in the SJ route container before the route is looked up again.
            this.binding.layRouteSJ.layJourneyPath.removeAllViews();
            if (this.lsTicket.getFrom() == null || this.lsTicket.getTo() == null) {
                this.binding.layJourneyPathSJ.setVisibility(View.GONE);
            }
            else {
                this.binding.layJourneyPathSJ.setVisibility(View.VISIBLE);
                // Loads routes for the from and to station ids and observes isLoaded with this
                // activity as lifecycle owner, so the callback stops once the page is destroyed. A
                // suitable route with paths switches display to journeyPathLayout. No route or no
                // paths hides the whole SJ section. If station info is not loaded yet, the SJ
                // route block is hidden and nothing takes its place.
                CyraNia cyraNia = Repository.getCyraNia(this.lsTicket.getFrom().getStationId(), this.lsTicket.getTo().getStationId());
                cyraNia.reload();
                cyraNia.isLoaded.observe(this, loaded -> {
                    // isLoaded can report false while loading is in progress; only a true value
                    // leads to reading the routes response.
                    if (!loaded) {
                        return;
                    }

                    com.cp.mtrapi.object.CyraNia route = cyraNia.getRoutesResponse().findSJQRSuitableRoute();
                    if (route != null) {
                        List<CyraNiaPath> paths = route.pickupFirstLastStationWithRoutes();
                        if (paths.size() > 0) {
                            binding.layRouteSJ.layJourneyPath.setVisibility(View.GONE);
                            HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();
                            if (stations != null) {
                                binding.journeyPathLayout.setVisibility(View.VISIBLE);
                                binding.journeyPathLayout.setRoutePaths(paths, stations);
                            }
                        }
                        else {
                            binding.layJourneyPathSJ.setVisibility(View.GONE);
                        }
                    }
                    else {
                        binding.layJourneyPathSJ.setVisibility(View.GONE);
                    }
                });
            }

            // The T&C layout is shown for every HeavyRail ticket, but its text comes only from CMS
            // content. On SUCCESS the about section is shown, and entry 0's about and
            // purchase-terms texts are used only when entries exist and the field is non-null.
            this.binding.icDetail.layoutTC.setVisibility(View.VISIBLE);
            CmsApiManager.getInstance().getMobileTicketingContent().observe(this, content -> {
                Resource2 resource = content;
                if (resource != null && resource.status == Resource2.Status.SUCCESS) {
                    binding.aboutSignleJourneyTicket.setVisibility(View.VISIBLE);
                    if (((LSCMSLRMobileTicketingContentResponse) resource.data).getEntries().size() > 0 && ((LSCMSLRMobileTicketingContentResponse) resource.data).getEntry(0).about_single_journey_ticket != null) {
                        binding.tvAboutSjDetail.setVisibility(View.VISIBLE);
                        binding.tvAboutSjDetail.setText(((LSCMSLRMobileTicketingContentResponse) resource.data).getEntry(0).about_single_journey_ticket);
                    }

                    if (((LSCMSLRMobileTicketingContentResponse) resource.data).getEntries().size() > 0 && ((LSCMSLRMobileTicketingContentResponse) resource.data).getEntry(0).purchase_t_c != null) {
                        binding.tvTncDetail.setText(((LSCMSLRMobileTicketingContentResponse) resource.data).getEntry(0).purchase_t_c);
                    }
                }
            });
            // Purchase time uses the pattern yyyy/MM/dd, HH:mm in the default locale.
            String purchaseTime = new SimpleDateFormat("yyyy/MM/dd, HH:mm").format(this.lsTicket.getPurchaseOn());
            this.binding.icDetail.ticketPurchaseDate.setText(purchaseTime);
            // Requests the QR payload for this ticket id. A failure is ignored and a null ticket
            // returns early; in both cases the QR image keeps its layout default. On success the
            // base64 text is decoded to bytes and encoded as a QR bitmap 220dp wide, converted to
            // pixels for this screen. runOnUiThread makes sure the image view is set on the main
            // thread, whichever thread calls back.
            SJQRWrapper.getInstance().requestTicketQRCode(this, this.lsTicket.getTicketId(), new SJQRWrapper.SJQRWrapperCallback<LSTicket>() {
                @Override
                public void onFailed(SJQRWrapper.SJQRError error) {
                }

                @Override
                public void onResult(LSTicket ticket) {
                    if (ticket == null) {
                        return;
                    }

                    LSTicketTransactionDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            byte[] qrData = Base64.decode(ticket.getQrCode(), 2);
                            Bitmap qrBitmap = QrCodeUtils.encodeQrCode(qrData, QrCodeUtils.dpToPx(LSTicketTransactionDetailActivity.this, 220f));
                            LSTicketTransactionDetailActivity.this.binding.icDetail.qrcode.setImageBitmap(qrBitmap);
                        }
                    });
                }
            });
            // Only an Active HeavyRail ticket gets the view button, which deep-links to the ticket
            // by its id.
            if (this.lsTicket.getTicketState() == LSTicket.LSTicketState.Active) {
                this.binding.btnView.setVisibility(View.VISIBLE);
                this.binding.btnView.getBtnButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeepLinkHandler.getInstance().navigateToTicket(LSTicketTransactionDetailActivity.this, LSTicketTransactionDetailActivity.this.lsTicket.getTicketId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    /**
     * The tnc LiveData is observed with this activity as lifecycle owner, so updates arrive only
     * while the page is started; each value is cast to String and written to the terms view.
     */
    private void setListener() {
        this.viewModel.tnc.observe(this, tnc -> this.binding.tvTncDetail.setText((String) tnc));
    }

    private void setObserve() {
        // observeForever delivers every change to ticketDetail whatever the lifecycle state. Its
        // value is set by the broadcast receiver below. The Alipay layout is filled only when the
        // value is an LSTicketAlipay and this page's type is Alipay. Any other value, including
        // null, just hides the general detail layout.
        this.viewModel.ticketDetail.observeForever(detail -> {
            LSTicket ticket = (LSTicket) detail;
            if (ticket != null && ticket instanceof LSTicketAlipay && LSTicket.LSTicketType.Alipay.equals(ticketType)) {
                LSTicketAlipay alipay = (LSTicketAlipay) ticket;
                this.binding.icHeaderAlipay.headerHRImage.setImageResource(R.drawable.img_hr_transaction_details);
                this.binding.icDetail.detailLayout.setVisibility(View.GONE);
                this.binding.icDetailAlipay.alipayLayout.setVisibility(View.VISIBLE);
                this.binding.icDetailAlipay.reProductName.setText(alipay.getChannelName());
                this.binding.icDetailAlipay.tapTimeInLayout.setVisibility(View.VISIBLE);
                // Tap-in, tap-out and payment times all share the same local date-time formatter.
                this.binding.icDetailAlipay.tapInTime.setText(DateFormatter.localDateTimeFormat.format(alipay.getTapTimeIn()));
                this.binding.icDetailAlipay.tapTimeOutLayout.setVisibility(View.VISIBLE);
                this.binding.icDetailAlipay.tapOutTime.setText(DateFormatter.localDateTimeFormat.format(alipay.getTapTimeOut()));
                this.binding.icDetailAlipay.payTimeLayout.setVisibility(View.VISIBLE);
                this.binding.icDetailAlipay.payTime.setText(DateFormatter.localDateTimeFormat.format(alipay.getPayTime()));
                this.binding.icDetailAlipay.payOrderLayout.setVisibility(View.VISIBLE);
                // A null or empty channel pay order is shown as "N/A".
                this.binding.icDetailAlipay.payOrderNumber.setText((TextUtils.isEmpty(alipay.getChannelPayOrder()) ? "N/A" : alipay.getChannelPayOrder()));
                this.binding.icDetailAlipay.orderNumberLayout.setVisibility(View.VISIBLE);
                this.binding.icDetailAlipay.orderNumber.setText(alipay.getMerchantOrder());
                this.binding.icDetailAlipay.ticketType.setText(alipay.getTicketTypeName());
                this.binding.icDetailAlipay.seatType.setText(alipay.getSeatTypeName());
            }
            else {
                this.binding.icDetail.detailLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds one row per path with an upper station dot. Hidden connectors and dots are INVISIBLE,
     * so they keep their space and the rows stay aligned. Walk-interchange rows show the walking icon
     * and line instead of a coloured line.
     */
    private void setPath(ViewGroup group, List<CyraNiaPath> paths) {
        // Station info is fetched once and reused for every row. Both the first row and the later
        // rows show the upper dot and hide the lower one; the difference is that the last row
        // (index == size - 1) hides its connector. With three paths, rows 0 and 1 draw connectors
        // and row 2 does not. A list with a single path goes through the index 0 branch, so its
        // connector stays visible.
        group.removeAllViews();
        HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();
        int index = 0;
        for (CyraNiaPath path : paths) {
            View item = View.inflate(this, R.layout.item_ticket_detail_route_hr_sj, null);
            View line = item.findViewById(R.id.line);
            View walkingLine = item.findViewById(R.id.walking_line);
            View upStation = item.findViewById(R.id.up_station);
            View downStation = item.findViewById(R.id.down_station);
            View walkingIcon = item.findViewById(R.id.walking_icon);
            TextView stationTc = item.findViewById(R.id.station_tc);
            TextView stationEn = item.findViewById(R.id.station_en);
            if (index == 0) {
                upStation.setVisibility(View.VISIBLE);
                downStation.setVisibility(View.INVISIBLE);
                // A path is treated as a walking interchange only when its link type is exactly
                // "WALKINTERCHANGE". Any other value draws a connector coloured for its line.
                if (path.getLinkType().equals("WALKINTERCHANGE")) {
                    walkingIcon.setVisibility(View.VISIBLE);
                    line.setVisibility(View.INVISIBLE);
                    walkingLine.setVisibility(View.VISIBLE);
                }
                else {
                    walkingIcon.setVisibility(View.INVISIBLE);
                    // The colour comes from a chain: the line ID finds the line in the station
                    // info, its alias is mapped by LineResources to a colour resource, and
                    // getColor resolves that resource.
                    int lineColor = LineResources.getLineColor(stations.getLineByID(path.getLineID()).getAlias());
                    line.setVisibility(View.VISIBLE);
                    walkingLine.setVisibility(View.INVISIBLE);
                    line.setBackgroundColor(this.getColor(lineColor));
                }
            }
            else {
                boolean isLast = index == paths.size() - 1;
                if (path.getLinkType().equals("WALKINTERCHANGE")) {
                    walkingIcon.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
                    line.setVisibility(View.INVISIBLE);
                    walkingLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
                }
                else {
                    int lineColor = LineResources.getLineColor(stations.getLineByID(path.getLineID()).getAlias());
                    walkingIcon.setVisibility(View.INVISIBLE);
                    line.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
                    walkingLine.setVisibility(View.INVISIBLE);
                    line.setBackgroundColor(this.getColor(lineColor));
                }

                upStation.setVisibility(View.VISIBLE);
                downStation.setVisibility(View.INVISIBLE);
            }

            // Station names in both languages are shown on each row, looked up by the path's id,
            // whatever the app locale.
            HRStation station = stations.getStation(path.getID());
            stationTc.setText(station.getNameTC());
            stationEn.setText(station.getNameEN());
            // Each row is full width and as tall as its content.
            group.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ++index;
        }
    }

    /**
     * Handles states given as an enum. Active shows a green dot with "valid until" and the date.
     * Used shows a red dot with no date. Expired, Terminated and Voided show a red dot with "on"
     * and the date. Any other state, including null, leaves both views unchanged.
     */
    private void setStatus(TextView statusText, ImageView statusSignal, LSTicket.LSTicketState state, String date) {
        if (LSTicket.LSTicketState.Active == state) {
            statusText.setText(String.format("%s - %s %s", this.getString(R.string.ticket_purchase_status_active), this.getString(R.string.ticket_state_valid_until), date));
            statusSignal.setImageResource(R.drawable.shape_indicator_green_dot);
        }
        else if (LSTicket.LSTicketState.Used == state) {
            statusText.setText(this.getResources().getString(R.string.hr_ticket_transaction_record_state_used));
            statusSignal.setImageResource(R.drawable.shape_indicator_red_dot);
        }
        else if (LSTicket.LSTicketState.Expired == state) {
            statusText.setText(String.format("%s - %s %s", this.getString(R.string.tp_status_e), this.getString(R.string.tp_on), date));
            statusSignal.setImageResource(R.drawable.shape_indicator_red_dot);
        }
        else if (LSTicket.LSTicketState.Terminated == state) {
            statusText.setText(String.format("%s - %s %s", this.getString(R.string.ticket_state_terminated), this.getString(R.string.tp_on), date));
            statusSignal.setImageResource(R.drawable.shape_indicator_red_dot);
        }
        else if (LSTicket.LSTicketState.Voided == state) {
            statusText.setText(String.format("%s - %s %s", this.getString(R.string.ticket_state_voided), this.getString(R.string.tp_on), date));
            statusSignal.setImageResource(R.drawable.shape_indicator_red_dot);
        }
    }

    /**
     * The ticket's two route ends (its from and to stations), tab-separated in one text; a missing
     * end gives an empty name, as in LSTicket.getFromToStationString.
     */
    private static String routeText(LSTicket ticket) {
        return (ticket.getFrom() != null ? ticket.getFrom().getName() : "") + "\t\t\t"
                + (ticket.getTo() != null ? ticket.getTo().getName() : "");
    }

    /**
     * Handles states given as status strings; the first matching branch wins. "not-used" becomes a
     * two-line text for AEL_RT and a one-line text for AEL_SJ. "in-use", "used" and "expired"
     * match for any product type. Anything else shows the raw status and leaves the signal
     * unchanged. Example: status "not-used" with product "AEL_TP" matches no branch, so the text
     * reads "not-used".
     */
    private void setStatus(TextView statusText, ImageView statusSignal, String productType, String status, String validUntil) {
        if ("not-used".equals(status) && "AEL_RT".equals(productType)) {
            statusText.setText(this.getResources().getString(R.string.tp_status_2rj) + "\n" + this.getResources().getString(R.string.tp_until) + " " + validUntil);
            statusSignal.setImageResource(R.drawable.shape_indicator_green_dot);
        }
        else if ("not-used".equals(status) && "AEL_SJ".equals(productType)) {
            statusText.setText(this.getResources().getString(R.string.tp_status_v) + " - " + this.getResources().getString(R.string.tp_until) + " " + validUntil);
            statusSignal.setImageResource(R.drawable.shape_indicator_green_dot);
        }
        else if ("in-use".equals(status)) {
            statusText.setText(this.getResources().getString(R.string.tp_status_1rj) + "\n" + this.getResources().getString(R.string.tp_until) + " " + validUntil);
            statusSignal.setImageResource(R.drawable.shape_indicator_green_dot);
        }
        else if ("used".equals(status)) {
            statusText.setText(this.getResources().getString(R.string.tp_status_u));
            statusSignal.setImageResource(R.drawable.shape_indicator_red_dot);
        }
        else if ("expired".equals(status)) {
            statusText.setText(this.getResources().getString(R.string.tp_status_e) + " - " + this.getResources().getString(R.string.tp_until) + " " + validUntil);
            statusSignal.setImageResource(R.drawable.shape_indicator_red_dot);
        }
        else {
            statusText.setText(status);
        }
    }

    /**
     * The check is on the application's current activity, not on this one. When it is null or
     * finishing, the title and back button get no spoken descriptions.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(this.binding.appBar.titleTextView, this.getString(R.string.REDEEM_LIST_PAGE_HEADER_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this);
            AccessibilityUtils.setContentDescription(this.binding.appBar.backButton, this.getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity, so it survives configuration changes.
        // ticketType is pushed into it for the layout binding.
        this.viewModel = ViewModelProviders.of(this).get(LSTicketDetailViewModel.class);
        // Finishing here skips inflating the layout; the return also keeps the helpers below from
        // touching a null binding.
        if (this.getIntent() == null) {
            this.finish();
            return;
        }

        // A missing ticket leaves every field unset. The layout is still inflated, but
        // setAelOrTourData then fills nothing.
        LSTicket ticket = this.getIntent().getParcelableExtra("key_ticket");
        if (ticket != null) {
            this.ticketType = ticket.getTicketType();
            this.viewModel.ticketType.setValue(this.ticketType);
            // Alipay tickets are fetched by id, and the result arrives through
            // alipayWrapperReceiver. Any type other than AEL or TOUR sets lsTicket only when it is
            // HeavyRail; other types leave both fields null. AEL and TOUR parcels must really be
            // QRTicket instances, or the cast throws.
            if (LSTicket.LSTicketType.Alipay.equals(this.ticketType)) {
                AlipayManager.getInstance(MTRMobileApplication.authHandler).fetchTicketDetail(this, ticket.getTicketId());
            }
            else if (!LSTicket.LSTicketType.AEL.equals(this.ticketType) && !LSTicket.LSTicketType.TOUR.equals(this.ticketType)) {
                if (LSTicket.LSTicketType.HeavyRail.equals(this.ticketType)) {
                    this.lsTicket = ticket;
                }
            }
            else {
                this.myTicket = (QRTicket) ticket;
            }
        }

        // The binding has to exist before the calls that follow, since each of them dereferences
        // it. setLifecycleOwner lets LiveData-backed expressions in the layout update themselves.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_ticket_transaction_detail);
        this.binding.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        this.initUI();
        this.setListener();
        this.setObserve();
        this.setAelOrTourData();
        this.setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared linkup manager and clears its running flag before the base class
        // tears the activity down.
        AlipayLinkupManager.getInstance(MTRMobileApplication.getInstance()).release();
        AlipayLinkupManager.getInstance(MTRMobileApplication.getInstance()).isRunning = false;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Paired with the registration in onStart, so the receiver listens only while the page is
        // visible. A detail broadcast sent while the page is stopped is not received.
        this.unregisterReceiver(this.alipayWrapperReceiver);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        // The action string must match the one checked in onReceive and the one broadcast with the
        // fetched detail.
        filter.addAction("com.fenbetec.mtrmobile.alipay.ticket.detail.callback");
        // The three-argument registerReceiver overload with flags exists from API 26 onward; older
        // devices use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 4 = RECEIVER_NOT_EXPORTED
            this.registerReceiver(this.alipayWrapperReceiver, filter, 4);
        }
        else {
            this.registerReceiver(this.alipayWrapperReceiver, filter);
        }
    }

    /**
     * Turns the fetched Alipay detail broadcast into a ticket value. The event is first passed to
     * the push analytics helper. Then the action is matched, the "response" parcel's body is read,
     * and LSTicketAlipay.parseData runs on it. The result is set on viewModel.ticketDetail, which
     * triggers the observer from setObserve. setValue must run on the main thread; a receiver
     * registered without a handler is called there.
     */
    public BroadcastReceiver alipayWrapperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null && "com.fenbetec.mtrmobile.alipay.ticket.detail.callback".equals(intent.getAction())) {
                LSAlipayTicketDetailResponse.Response response = intent.getParcelableExtra("response");
                if (response != null && response.getBody() != null) {
                    LSAlipayTicketDetailResponse.BodyBean body = response.getBody();
                    if (body != null) {
                        viewModel.ticketDetail.setValue(LSTicketAlipay.parseData(body));
                    }
                }
            }
        }
    };

}
