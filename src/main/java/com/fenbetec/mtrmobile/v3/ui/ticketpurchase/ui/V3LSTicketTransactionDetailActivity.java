/*
 * Shows the details screen for one purchased ticket passed in the launching intent under
 * "key_ticket". onCreate sorts the ticket by type into qrTicket (AEL and TOUR), into ticket
 * (HeavyRail), or into an Alipay detail fetch, then inflates the data-bound layout and calls
 * bindTicketDetails, which fills the views for whichever field is set. Heavy-rail tickets also
 * pull CMS terms, a route from the Repository and a QR image through SJQRWrapper, each delivered
 * later through LiveData observers or a callback. QR tickets request their terms through the view
 * model, and the tnc observer registered in setListener writes the result into the same text view
 * the CMS content uses. Alipay details come back as a broadcast that callbackReceiver handles only
 * between onStart and onStop.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.binding8.TicketDetailBinding2;
import app.deeplink.DeepLinkHandler;
import app.binding.checkbox.QrCodeUtils;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.CyraNia;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.network.LSAlipayTicketDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicketAlipay;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import utilV2.AccessibilityUtils;

public class V3LSTicketTransactionDetailActivity extends LifeStyleBaseActivity {

    /**
     * Obtained in onCreate before the intent check, so it exists even when the activity finishes
     * at once; its ticketType, tnc and ticketDetail LiveData are used across this class.
     */
    private LSTicketDetailViewModel viewModel;
    private TicketDetailBinding2 binding;
    /**
     * Type read from the intent's ticket; it decides which of qrTicket or ticket onCreate fills
     * and which switch branch bindTicketDetails takes.
     */
    private LSTicket.LSTicketType ticketType;
    /**
     * Set only for AEL and TOUR tickets, with the parcel cast to QRTicket; when non-null it takes
     * priority over ticket in bindTicketDetails.
     */
    private QRTicket qrTicket;
    /**
     * Set only for HeavyRail tickets; for those qrTicket stays null, so bindTicketDetails reaches
     * the heavy-rail branch.
     */
    private LSTicket ticket;
    /**
     * Terms key chosen by the AEL and TOUR branches and passed to viewModel.getTnc; a TOUR ticket
     * whose type code is neither TOUR_CBTP nor TOUR_DP keeps the initial value.
     */
    private String tncKey = "";


    /**
     * Receives CMS ticketing content for heavy-rail tickets. Only a SUCCESS resource reveals the
     * ticket section; a null resource or any other status leaves the screen untouched. The first
     * entry's about text goes into label and its purchase terms into value, and a null field keeps
     * whatever text the view had. Because setPurchaseTnc also writes value, whichever of the two
     * arrives last is what the user sees.
     */
    private void bindTicketContent(Resource2<LSCMSLRMobileTicketingContentResponse> resource) {
        if (resource!=null && resource.status == Resource2.Status.SUCCESS){
            binding.ticketSection.setVisibility(View.VISIBLE);

            // An empty entry list still shows the section but changes neither text.
            if (resource.data.getEntries().size()>0){
                HRMobileTicketingContent hrMobileTicketingContent = resource.data.getEntry(0);
                if (hrMobileTicketingContent.about_single_journey_ticket != null) {
                    binding.label.setText(resource.data.getEntry(0).about_single_journey_ticket);
                }
            }

            if (resource.data.getEntries().size()>0){
                HRMobileTicketingContent hrMobileTicketingContent = resource.data.getEntry(0);
                if (hrMobileTicketingContent.purchase_t_c != null) {
                    binding.value.setText(resource.data.getEntry(0).purchase_t_c);
                }
            }
        }
    }


    /**
     * Footer click for an active heavy-rail ticket: opens the ticket list for this ticket's id
     * through the deep-link handler, then reports the click to analytics.
     */
    private void onHeavyRailTicketClick(View v) {
        DeepLinkHandler.getInstance().openTicketList(this, ticket.getTicketId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Target of the viewModel.tnc observer; it overwrites the same value view that
     * bindTicketContent fills with CMS terms.
     */
    private void setPurchaseTnc(String tnc) {
        binding.value.setText(tnc);
    }

    /**
     * Fills the layout from qrTicket if present, otherwise from ticket; when both are null
     * (Alipay, or a missing extra) nothing is bound. Must run after binding is created in
     * onCreate, since every branch writes through it. Views a branch does not touch keep their
     * layout defaults.
     */
    private void bindTicketDetails() {
        if (qrTicket != null) {
            binding.appBar.titleTextView.setText(getString(R.string.v3_ticket_style_ael));
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView,
                    getString(R.string.v3_ticket_style_ael),
                    AccessibilityUtils.AccessibilityRole.NORMAL
                    , this);
            binding.pathDetail.textEleven.setText(qrTicket.getTicketName());
            binding.pathDetail.textEleven.setVisibility(View.GONE);
            // The same price string goes into both price text views.
            binding.pathDetail.textSeven.setText(qrTicket.getTicketPrice());
            binding.pathDetail.textEight.setText(qrTicket.getTicketPrice());
            binding.pathInfo.statusText.setText(qrTicket.getFormattedPurchaseDate());
            binding.pathInfo.rightLayout.setVisibility(View.VISIBLE);
            binding.pathInfo.lineFour.setVisibility(View.VISIBLE);
            binding.pathInfo.valueText.setVisibility(View.GONE);
            binding.pathInfo.hintText.setVisibility(View.GONE);
            binding.pathInfo.leftLayout.setVisibility(View.VISIBLE);
            switch (ticketType) {
                case AEL:
                    binding.pathDetail.iconTwo.setImageResource(R.drawable.v3_icon_ticketdetails_ael);
                    // The footer listener is attached only for usable tickets; the button itself
                    // is set to GONE here.
                    if (qrTicket.isUsable()) {
                        binding.footerButton.setVisibility(View.GONE);
                        binding.footerButton.getBtnButton().setOnClickListener(view -> {
                            onQrTicketClick(view);
                        });
                    }
                    // Round-trip AEL shows both journey rows, the ticket number and an
                    // airport-to-station pair; the origin is a fixed literal picked by
                    // MtrUtils.isEnglish rather than a string resource.
                    if ("AEL_RT".equals(qrTicket.getTicketTypeCode())) {
                        tncKey = "ael_rt";
                        binding.pathDetail.rowOne.setVisibility(View.VISIBLE);
                        binding.pathDetail.rowSeven.setVisibility(View.VISIBLE);
                        binding.pathDetail.rowSix.setVisibility(View.GONE);
                        binding.pathDetail.rowTwo.setVisibility(View.VISIBLE);
                        binding.pathDetail.textSix.setVisibility(View.GONE);
                        binding.pathDetail.textTwelve.setText(qrTicket.getStationName());
                        // The valid-date text is passed as bindAelState's ticketNo argument, so
                        // both date views show that text.
                        bindAelState(binding.pathDetail.textFour, binding.pathDetail.iconOne, binding.pathDetail.textOne, binding.pathDetail.textTwo, qrTicket.getTicketTypeCode(), qrTicket.getStatus(),qrTicket.getValidDateText());
                        binding.pathInfo.lineTwo.setText(qrTicket.getTicketNo());
                        binding.pathDetail.rowFour.setVisibility(View.GONE);
                        binding.section1.setVisibility(View.VISIBLE);
                        binding.dividerC.setVisibility(View.VISIBLE);
                        binding.pathInfo.lineFour.setText(qrTicket.getProfileDisplay());
                        binding.includeA.fromText.setText(MtrUtils.isEnglish()?"Airport":"機場");
                        binding.includeA.toText.setText(MtrUtils.isEnglish()?qrTicket.getStationEnglish():qrTicket.getStationChinese());
                        binding.includeA.titleText.setText(appContext.getString(R.string.v3_tp_from_to));
                    } else if ("AEL_SJ".equals(qrTicket.getTicketTypeCode())) {
                        tncKey = "ael_sj";
                        binding.pathDetail.rowOne.setVisibility(View.GONE);
                        binding.pathDetail.rowSeven.setVisibility(View.GONE);
                        binding.pathDetail.rowFive.setVisibility(View.INVISIBLE);
                        binding.pathDetail.rowSix.setVisibility(View.VISIBLE);
                        binding.pathDetail.rowTwo.setVisibility(View.VISIBLE);
                        binding.pathDetail.textSix.setVisibility(View.VISIBLE);

                        binding.pathDetail.textSix.setText(MtrUtils.highlightToFrom(getResources().getString(R.string.airport) + " " + getResources().getString(R.string.tp_to_from) + " " + qrTicket.getStationName(), 14,this));
                        bindAelState(binding.pathDetail.textFour, binding.pathDetail.iconOne, binding.pathDetail.textOne, binding.pathDetail.textTwo, qrTicket.getTicketTypeCode(), qrTicket.getStatus(), qrTicket.getValidDateText());
                        binding.pathInfo.lineTwo.setText(qrTicket.getTicketNo());
                        binding.pathInfo.lineFour.setText(qrTicket.getProfileDisplay());
                        binding.journeyPath.setVisibility(View.GONE);
                        binding.section1.setVisibility(View.VISIBLE);
                        binding.dividerC.setVisibility(View.VISIBLE);
                        binding.includeA.toText.setText(MtrUtils.isEnglish()?qrTicket.getStationEnglish():qrTicket.getStationChinese());
                        binding.includeA.fromText.setText(MtrUtils.isEnglish()?"Airport":"機場");
                        binding.includeA.iconView.setImageDrawable(getResources().getDrawable(R.drawable.v3_icon_sj));
                        binding.includeA.titleText.setText(appContext.getString(R.string.v3_tp_from_to_2));

                    } else {
                        tncKey = "ael_tp";
                        binding.pathDetail.rowOne.setVisibility(View.GONE);
                        binding.pathDetail.rowSeven.setVisibility(View.GONE);
                        binding.pathDetail.rowSix.setVisibility(View.VISIBLE);
                        binding.pathDetail.rowTwo.setVisibility(View.GONE);
                        binding.pathDetail.rowFive.setVisibility(View.INVISIBLE);
                        binding.pathDetail.textSix.setVisibility(View.VISIBLE);
                        binding.pathDetail.textSix.setText(qrTicket.getTicketName());
                        binding.pathDetail.rowTwo.setVisibility(View.GONE);
                        binding.divider3.setVisibility(View.GONE);
                        binding.pathInfo.rightLayout.setVisibility(View.VISIBLE);
                        binding.pathInfo.lineFour.setVisibility(View.VISIBLE);
                        binding.pathInfo.lineFour.setText(qrTicket.getProductCategory());
                        binding.separator.setVisibility(View.GONE);
                        binding.pathInfo.lineThree.setText(getString(R.string.tp_ticket_order_no));
                        binding.pathInfo.lineTwo.setText(qrTicket.getOrderRef());
                    }
                    break;
                // Tourist tickets share one layout. Only lineFour and tncKey depend on the type
                // code: TOUR_CBTP shows the product category, TOUR_DP the profile text, and other
                // codes leave lineFour unset.
                case TOUR:
                    binding.pathDetail.rowSeven.setVisibility(View.GONE);
                    binding.pathDetail.textEleven.setText(getString(R.string.ls_ticket_purchase_tourist));
                    binding.appBar.titleTextView.setText(getString(R.string.ls_ticket_purchase_tourist));
                    AccessibilityUtils.setContentDescription(binding.appBar.titleTextView,
                            getString(R.string.ls_ticket_purchase_tourist),
                            AccessibilityUtils.AccessibilityRole.NORMAL
                            , this);
                    binding.pathDetail.textEleven.setVisibility(View.GONE);
                    binding.pathDetail.iconTwo.setImageResource(R.drawable.shortcut_ride_tourist_info);
                    binding.pathDetail.rowOne.setVisibility(View.GONE);
                    binding.pathDetail.rowFive.setVisibility(View.INVISIBLE);
                    binding.pathDetail.textSix.setVisibility(View.VISIBLE);
                    binding.pathDetail.rowTwo.setVisibility(View.GONE);
                    binding.divider3.setVisibility(View.GONE);
                    binding.pathInfo.rightLayout.setVisibility(View.VISIBLE);
                    binding.pathInfo.lineFour.setVisibility(View.VISIBLE);
                    binding.separator.setVisibility(View.GONE);
                    binding.pathDetail.textSix.setText(qrTicket.getTicketName());
                    binding.pathInfo.lineThree.setText(getString(R.string.tp_ticket_order_no));
                    binding.pathInfo.lineTwo.setText(qrTicket.getOrderRef());
                    if ("TOUR_CBTP".equals(qrTicket.getTicketTypeCode())) {
                        tncKey = "tour_cbtp";
                        binding.pathInfo.lineFour.setText(qrTicket.getProductCategory());
                    } else if ("TOUR_DP".equals(qrTicket.getTicketTypeCode())) {
                        tncKey = "tour_dp";
                        binding.pathInfo.lineFour.setText(qrTicket.getProfileDisplay());
                    }
                    break;
                // For Alipay only the route row and separator are hidden, and the Alipay icon is
                // shown.
                case Alipay:
                    binding.pathDetail.rowTwo.setVisibility(View.GONE);
                    binding.separator.setVisibility(View.GONE);
                    binding.pathDetail.iconTwo.setImageResource(R.drawable.v3_icon_alipay_ticket_big);
                    break;
            }
            // Applied to every QR ticket after the type-specific setup, so the fare section and
            // its dividers stay hidden whatever the type.
            binding.section4.setVisibility(View.GONE);
            binding.dividerB.setVisibility(View.GONE);
            binding.fareSection.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            // Requests terms for the chosen key; setListener's observer on viewModel.tnc writes
            // whatever that LiveData holds into the value view.
            viewModel.getTnc(tncKey);
        } else if (ticket != null) {
            // A free ride sets the binding's expanded state and swaps the title, content
            // description, icon and header text.
            binding.setExpanded(ticket.getIsFreeRide());
            binding.appBar.titleTextView.setText(ticket.getIsFreeRide() ? R.string.hr_free_ticket_header_name : R.string.hr_ticket_header_name);
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView,
                    getString(ticket.getIsFreeRide() ? R.string.hr_free_ticket_header_name : R.string.hr_ticket_header_name),
                    AccessibilityUtils.AccessibilityRole.NORMAL
                    , this);
            binding.pathDetail.iconTwo.setImageResource(ticket.getIsFreeRide() ? R.drawable.v3_icon_free_ticket_big : R.drawable.v3_icon_free_no_ticket_big);
            binding.pathDetail.textEleven.setText(ticket.getIsFreeRide() ? R.string.hr_free_ticket_header_name : R.string.hr_ticket_header_name);
            binding.pathDetail.textEleven.setVisibility(View.GONE);
            binding.pathDetail.rowSeven.setVisibility(View.GONE);
            // A free ride shows a not-available label instead of a fare. A paid ticket shows the
            // fare through Double.toString, so 12.5 becomes "12.5" and 10 becomes "10.0".
            if (ticket.getIsFreeRide()){
                binding.pathDetail.textNine.setVisibility(View.GONE);
                binding.pathDetail.textSeven.setText(getString(R.string.hr_ticket_not_available_short));
            }else {
                binding.pathDetail.textSeven.setText(Double.toString(ticket.getFare()));
            }
            binding.pathDetail.iconTwo.setVisibility(View.VISIBLE);
            binding.pathDetail.rowOne.setVisibility(View.GONE);
            // Route text needs both stations, named in English or Chinese by MtrUtils.isEnglish.
            // With either station missing, a free ride falls back to the free-ride header, and a
            // paid ticket hides the text but keeps its space (INVISIBLE).
            if (ticket.getFrom() != null && ticket.getTo() != null) {
                String ticketText = getString(R.string.ticket_route_single_journey);
                String starStationText = MtrUtils.isEnglish() ? ticket.getFrom().getName() : ticket.getFrom().getNameTC();
                String destinationStationText = MtrUtils.isEnglish() ? ticket.getTo().getName() : ticket.getTo().getNameTC();
                binding.pathDetail.textSix.setText(String.format(ticketText, starStationText, destinationStationText));
            } else if (ticket.getIsFreeRide()){
                binding.pathDetail.textSix.setText(R.string.hr_free_ticket_header_name);
            }else {
                binding.pathDetail.textSix.setVisibility(View.INVISIBLE);
            }

            // The valid-until text fills both date views; bindTicketState later keeps only one of
            // them visible.
            bindTicketState(binding.pathDetail.textFour, binding.pathDetail.iconOne, binding.pathDetail.textOne, binding.pathDetail.textTwo, ticket.getTicketState(), ticket.getValidUntilDateV3());


            // Any seat type other than Adult is shown as concessionary, and first class picks the
            // first-class variant of either.
            if (ticket.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) {
                binding.pathInfo.lineFour.setText(ticket.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass ? R.string.ticket_purchase_adult_first_class : R.string.ticket_purchase_adult);
            } else {
                binding.pathInfo.lineFour.setText(ticket.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass ? R.string.ticket_purchase_concessionary_first_class : R.string.ticket_purchase_concessionary);
            }

            // Runs after lineFour and statusText are set, so a free ride hides them along with the
            // rest of the info block.
            setPathVisibility(ticket.getIsFreeRide());

            // A null sales id leaves the label's existing text in place.
            if(ticket.getSalesId()!=null){
                binding.pathInfo.labelText.setText(ticket.getSalesId());
            }
            binding.pathInfo.lineTwo.setText(ticket.getTicketId());
            // Cleared before the route load, so a later onRouteLoaded starts from an empty column.
            binding.includeB.columnOne.removeAllViews();
            if (ticket.getFrom() != null && ticket.getTo() != null) {
                // The route section is shown only for paid rides that have both stations.
                binding.section2.setVisibility(ticket.getIsFreeRide()?View.GONE:View.VISIBLE);
                binding.dividerC.setVisibility(ticket.getIsFreeRide()?View.GONE:View.VISIBLE);
                CyraNia cyraNia = Repository.getCyraNia(ticket.getFrom().getStationId(),
                        ticket.getTo().getStationId());
                // The reload starts before observing. onRouteLoaded runs on each isLoaded emission
                // while this activity is active and acts only on true.
                cyraNia.reload();
                cyraNia.isLoaded.observe(this, aBoolean -> onRouteLoaded(cyraNia, aBoolean));
            } else {
                binding.section2.setVisibility(View.GONE);
            }
            // CMS ticketing content is observed with a raw Observer and cast back to its Resource2
            // type; each emission runs bindTicketContent again.
            LifestyleCmsService.getInstance().getTicketingContent().observe(this, new Observer() {
                @Override
                public void onChanged(@Nullable Object o) {
                    Resource2<LSCMSLRMobileTicketingContentResponse> resource = (Resource2<LSCMSLRMobileTicketingContentResponse>) o;
                    bindTicketContent(resource);
                }
            });
            binding.pathInfo.statusText.setText(DateFormats.getDateTimeFormat().format(ticket.getPurchaseOn()));

            // The QR image is fetched asynchronously by ticket id. onResult casts the result to
            // LSTicket, and a failure leaves the QR image view as it was.
            SJQRWrapper.getInstance().requestTicketQRCode(this,
                    ticket.getTicketId(), new SJQRWrapper.SJQRWrapperCallback() {

                        @Override
                        public void onResult(Object object) {
                            this.handleTicket((LSTicket) object);
                        }

                        @Override
                        public void onFailed(SJQRWrapper.SJQRError error) {

                        }

                        private void showQrCode(LSTicket ticket){
                                // The ticket's QR field is Base64 without line breaks; the decoded
                                // bytes are encoded into a bitmap sized at 220 dp converted to
                                // pixels for this screen.
                                byte[] decodedQRCode = Base64.decode(ticket.getQrCode(), Base64.NO_WRAP);
                                Bitmap bitmap = QrCodeUtils.encodeQrCode(decodedQRCode, QrCodeUtils.dpToPx(V3LSTicketTransactionDetailActivity.this,220));
                                binding.icon.setImageBitmap(bitmap);

                        }
                        // A null result is ignored. Otherwise drawing is posted with
                        // runOnUiThread, because the callback thread is not fixed here and views
                        // may be changed only on the main thread; runOnUiThread runs at once if
                        // already on it.
                        public void handleTicket(LSTicket ticket) {
                            if (ticket == null) {
                                return;
                            }
                            runOnUiThread(() -> {
                                showQrCode(ticket);
                            });
                        }
                    });
            // The footer listener for opening the ticket list is attached only to Active tickets.
            if (ticket.getTicketState() == LSTicket.LSTicketState.Active) {
                binding.footerButton.setVisibility(View.GONE);
                binding.footerButton.getBtnButton().setOnClickListener(view -> {
                    onHeavyRailTicketClick(view);
                });
            }
        }
    }

    /**
     * Maps the heavy-rail ticket state to a label and a coloured dot: Active blue, Used green,
     * Expired red, Terminated and Voided gray. Any other state, including null, leaves the text
     * and icon as they were. The same date goes into both text views, so either can be shown once
     * the layout is known.
     */
    private void bindTicketState(TextView ticketStateText, ImageView stateIcon, TextView ticketNoText, TextView ticketNoText2, LSTicket.LSTicketState ticketState, String validDate) {
        ticketNoText.setText(validDate);
        ticketNoText2.setText(validDate);
        if (LSTicket.LSTicketState.Active == ticketState) {
            ticketStateText.setText(getString(R.string.ticket_purchase_status_active));
            stateIcon.setImageResource(R.drawable.v3_blue_oval);
        } else if (LSTicket.LSTicketState.Used == ticketState) {
            ticketStateText.setText(getResources().getString(R.string.hr_ticket_transaction_record_state_used));
            stateIcon.setImageResource(R.drawable.v3_green_oval);
        } else if (LSTicket.LSTicketState.Expired == ticketState) {
            ticketStateText.setText(getString(R.string.tp_status_e));
            stateIcon.setImageResource(R.drawable.v3_red_oval);
        } else if (LSTicket.LSTicketState.Terminated == ticketState) {
            ticketStateText.setText(getString(R.string.ticket_state_terminated));
            stateIcon.setImageResource(R.drawable.v3_gray_oval);
        } else if (LSTicket.LSTicketState.Voided == ticketState) {
            ticketStateText.setText(R.string.ticket_state_voided);
            stateIcon.setImageResource(R.drawable.v3_gray_oval);
        }
        // Use the second text view when the date wraps onto more than one line
        ticketNoText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the check runs once after the date view has been
                // laid out, when getLayout reflects the real wrapping.
                ticketNoText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lineCount = ticketNoText.getLayout().getLineCount();
                // For example, a date that wraps to 2 lines hides ticketNoText and shows
                // ticketNoText2, while a single line does the opposite.
                if (lineCount >= 2) {
                    ticketNoText.setVisibility(View.GONE);
                    ticketNoText2.setVisibility(View.VISIBLE);
                } else {
                    ticketNoText.setVisibility(View.VISIBLE);
                    ticketNoText2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps AEL state strings to labels and dots. "not-used" uses different strings for AEL_RT and
     * AEL_SJ, "in-use" is green, and "used" and "expired" are red. Any other string, including
     * "not-used" on another type code, is shown raw and the icon is left unchanged.
     */
    private void bindAelState(TextView ticketStateText, ImageView stateIcon, TextView ticketNoText, TextView ticketNoText2, String ticketType, String state, String ticketNo) {
        ticketNoText.setText(ticketNo);
        ticketNoText2.setText(ticketNo);

        if ("not-used".equals(state) && "AEL_RT".equals(ticketType)) {
            ticketStateText.setText(getResources().getString(R.string.tp_status_2rj));
            stateIcon.setImageResource(R.drawable.v3_green_oval);
        } else if ("not-used".equals(state) && "AEL_SJ".equals(ticketType)) {
            ticketStateText.setText(getResources().getString(R.string.tp_status_v));
            stateIcon.setImageResource(R.drawable.v3_green_oval);
        } else if ("in-use".equals(state)) {
            ticketStateText.setText(getResources().getString(R.string.tp_status_1rj));
            stateIcon.setImageResource(R.drawable.v3_green_oval);
        } else if ("used".equals(state)) {
            ticketStateText.setText(getResources().getString(R.string.tp_status_u));
            stateIcon.setImageResource(R.drawable.v3_red_oval);
        } else if ("expired".equals(state)) {
            ticketStateText.setText(getResources().getString(R.string.tp_status_e));
            stateIcon.setImageResource(R.drawable.v3_red_oval);
        } else {
            ticketStateText.setText(state);
        }
        ticketNoText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ticketNoText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = ticketNoText.getLayout();
                // If no Layout exists when the callback runs, both views keep their current
                // visibility.
                if (layout != null) {
                    int lineCount = ticketNoText.getLayout().getLineCount();
                    if (lineCount >= 2) {
                        ticketNoText.setVisibility(View.GONE);
                        ticketNoText2.setVisibility(View.VISIBLE);
                    } else {
                        ticketNoText.setVisibility(View.VISIBLE);
                        ticketNoText2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initUI() {
        // Block screenshots and screen recording of the ticket
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void setObserve() {
    }

    /**
     * A value that getTnc sets before the activity starts is still delivered, because LiveData
     * hands its latest value to an observer that becomes active; the cast assumes the LiveData
     * holds a String.
     */
    private void setListener() {
        viewModel.tnc.observe(this, tnc -> {
            setPurchaseTnc((String) tnc);
        });
    }

    /**
     * The back button is labelled only when the application's tracked current activity is non-null
     * and not finishing; this checks that app-wide activity, not this instance.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.appBar.backButton,
                    getString(R.string.back_button_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL
                    , V3LSTicketTransactionDetailActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSTicketDetailViewModel.class);
        if (getIntent() == null) {
            finish();
            return;
        }
        // This local variable shadows the field; only the HeavyRail branch copies it into
        // this.ticket.
        LSTicket ticket = getIntent().getParcelableExtra("key_ticket");
        if (ticket != null) {
            ticketType = ticket.getTicketType();
            // Publishes the type on the view model's ticketType LiveData for the bound layout.
            viewModel.ticketType.setValue(ticketType);
            if (LSTicket.LSTicketType.Alipay.equals(ticketType)) {
                // Alipay details arrive later through the
                // "com.fenbetec.mtrmobile.alipay.ticket.detail.callback" broadcast that
                // callbackReceiver handles. qrTicket and this.ticket both stay null, so
                // bindTicketDetails binds nothing for this type.
                AlipayManager.getInstance(MTRMobileApplication.authHandler).fetchTicketDetail(this, ticket.getTicketId());
            } else if (LSTicket.LSTicketType.AEL.equals(ticketType) || LSTicket.LSTicketType.TOUR.equals(ticketType)) {
                // The cast requires AEL and TOUR parcels to be QRTicket instances.
                qrTicket = (QRTicket) ticket;
            } else if (LSTicket.LSTicketType.HeavyRail.equals(ticketType)) {
                this.ticket = ticket;
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_ls_ticket_transaction_detail);
        // The ticketViewModel variable plus the lifecycle owner let bound layout expressions
        // follow the view model's LiveData while this activity is active.
        binding.setTicketViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setObserve();
        setListener();
        initUI();
        bindTicketDetails();
        setUpContentDescription();
    }

    /**
     * A free ride hides the info block's side layouts, seat-class line, divider, sales id label
     * and purchase date, and a paid ride shows them; only the heavy-rail path calls this.
     */
    private void setPathVisibility(boolean isFreeRide) {
        binding.pathInfo.rightLayout.setVisibility(isFreeRide?View.GONE:View.VISIBLE);
        binding.pathInfo.lineFour.setVisibility(isFreeRide?View.GONE:View.VISIBLE);
        binding.pathInfo.divider.setVisibility(isFreeRide?View.GONE:View.VISIBLE);
        binding.pathInfo.labelText.setVisibility(isFreeRide?View.GONE:View.VISIBLE);
        binding.pathInfo.leftLayout.setVisibility(isFreeRide?View.GONE:View.VISIBLE);
        binding.pathInfo.statusText.setVisibility(isFreeRide?View.GONE:View.VISIBLE);
    }

    /**
     * Footer click for a usable AEL ticket: opens the ticket list for qrTicket's id, then reports
     * the click to analytics.
     */
    private void onQrTicketClick(View v) {
        DeepLinkHandler.getInstance().openTicketList(this, qrTicket.getTicketId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Resets AlipayManager's transit code and ticket-list flag. The receiver that onStart
     * registered is unregistered in onStop.
     */
    @Override
    protected void onDestroy() {
        AlipayManager.getInstance(MTRMobileApplication.authHandler).hideBelvoRia2();
        AlipayManager.getInstance(MTRMobileApplication.authHandler).ticketListShown = false;
        super.onDestroy();
    }

    /**
     * Handles the Alipay ticket-detail broadcast requested in onCreate. It is registered only
     * between onStart and onStop, so a reply that arrives while the activity is stopped is not
     * seen here.
     */
    public BroadcastReceiver callbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook sees every delivery before the action is checked.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                if ("com.fenbetec.mtrmobile.alipay.ticket.detail.callback".equals(action)) {
                    // The response body is converted with LSTicketAlipay.parseData and stored in
                    // viewModel.ticketDetail; a missing response or body is ignored, and nothing
                    // else in this class reads ticketDetail.
                    LSAlipayTicketDetailResponse.Response response = (LSAlipayTicketDetailResponse.Response) intent.getParcelableExtra("response");
                    if (response != null && response.getBody() != null) {
                        LSAlipayTicketDetailResponse.BodyBean body = response.getBody();
                        if (body != null) {
                            viewModel.ticketDetail.setValue(LSTicketAlipay.parseData(body));
                        }
                    }
                }
            }
        }
    };
    /**
     * Acts only on a true load flag. When a suitable route yields at least one path, the
     * placeholder column is hidden and the journey path view gets the paths plus station info. No
     * route, or an empty path list, hides the whole route section. If station info is not yet
     * available, the column is hidden but the journey path is not shown.
     */
    private void onRouteLoaded( CyraNia cyraNia,  Boolean aBoolean) {
        if (aBoolean) {
            com.cp.mtrapi.object.CyraNia sjqrSuitableRoute = cyraNia.getRoutesResponse().findSJQRSuitableRoute();
            if (sjqrSuitableRoute != null) {
                List<com.cp.mtrapi.object.CyraNia.CyraNiaPath> routePaths = sjqrSuitableRoute.pickupFirstLastStationWithRoutes();
                if (routePaths.size() > 0) {
                    binding.includeB.columnOne.setVisibility(View.GONE);
                    HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                    if (stationsResponse!=null){
                        binding.journeyPath.setVisibility(View.VISIBLE);
                        binding.journeyPath.setRoutePaths(routePaths, stationsResponse);
                    }
                } else {
                    binding.section2.setVisibility(View.GONE);
                }
            } else {
                binding.section2.setVisibility(View.GONE);
            }
        }
    }




    /**
     * Registers the Alipay receiver each time the activity starts. onStop unregisters it, keeping
     * registration and unregistration paired.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenbetec.mtrmobile.alipay.ticket.detail.callback");
        // The overload with a flags parameter exists from API 26, so older devices use the
        // two-argument form without the not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(callbackReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(callbackReceiver, intentFilter);
        }
    }

    @Override
    protected void onStop() {
        unregisterReceiver(callbackReceiver);
        super.onStop();
    }


}
