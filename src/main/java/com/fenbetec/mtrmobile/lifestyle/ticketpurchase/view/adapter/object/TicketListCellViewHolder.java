/*
 * Renders one ticket card in a CardStackView list and runs its QR-code lifecycle. onBind picks a
 * layout by ticket type, puts a header into centerFrame and the detail body into leftFrame, and
 * registers LiveData observers on the ticket and on the activity-scoped LSTicketListViewModel that
 * redraw the card later. For HeavyRail and ZalveLor cards, onItemExpand starts a 30-second
 * CountDownTimer (timer) that asks SJQRWrapper or TPQRWrapper for a fresh code; replies are
 * written back into the ticket's LiveData, which those observers draw. Ride payloads posted to the
 * view model swap the body for a result panel and start a second countdown (timer2) back to the
 * ticket. The fields expanded, autoRefresh, refreshingTimer and currentExpandPosition decide when
 * timers restart and which card reacts.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.binding.checkbox.QrCodeUtils;
import app.binding.checkbox.ViewVisibilityUtils;
import app.binding8.TicketListCellBinding;
import app.config2.AppConfig;

import com.zenmeria.taglogger.LogManager;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser2;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.cardstack.CardStackView;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRPayload;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRPayload;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketListStackAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSCopies;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.CitySaveInfoResponse;
import com.fenbetec.mtrmobile.v3.common.DateFormatters;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.CitySaveInfo;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicketDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ui.dialog.NetworkDialogs;

import utilV2.AppLogger;

/**
 * Holds per-card state that outlives a single bind: onBind resets ticketType and the frames'
 * children, but timers, listeners, hideViews, coverPosition and the expand flags persist until
 * overwritten, so they carry across successive onBind calls on the same holder.
 */
public class TicketListCellViewHolder extends CardStackView.ViewHolder {

    /**
     * Generated binding for the card: centerFrame holds the header, leftFrame the detail body
     * whose visibility onItemExpand toggles, and rightFrame is the container whose height
     * listenChangeOverSizeUI measures.
     */
    private TicketListCellBinding binding;
    private LSTicketListStackObject ticketData;
    /**
     * Ticket kind resolved by the latest onBind, or null when neither a ticket object nor a ticket
     * view was supplied; onItemExpand uses it to pick the QR refresh to start and whether to add
     * FLAG_SECURE.
     */
    private LSTicket.LSTicketType ticketType = null;
    /**
     * timer drives the repeating QR refresh while expanded; timer2 is the short countdown that
     * returns from a ride-result panel to the ticket. A null value means nothing is running, which
     * the ZalveLor changeTicketState observer checks for timer2.
     */
    private CountDownTimer timer, timer2;
    /**
     * Position passed to the latest onBind; observers compare it with currentExpandPosition so
     * that only the expanded card draws changes from shared LiveData.
     */
    private int position;
    /**
     * Height of rightFrame recorded by listenChangeOverSizeUI; 0 means the frame had not been laid
     * out, in which case the first layout pass records the height instead of triggering the size
     * check.
     */
    int contentHeight = 0;
    /**
     * Position of the Unknown cover card, -1 until one is bound; onItemExpand does not change
     * leftFrame visibility at this position, so the cover card keeps its empty body.
     */
    private int coverPosition = -1;
    /**
     * Seconds shown in the return countdown; startReturnTimer sets it to 5 for HeavyRail and 10
     * for ZalveLor before building timer2, and the push handlers read it for the first label
     * before that reset.
     */
    private int totalSeconds = 5;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Display formatter for ZalveLor validity end dates, used both for the header subtitle and for
     * the activation reminder text.
     */
    private SimpleDateFormat dateFormat2 = DateFormatters.createDisplayDateFormat();
    private SimpleDateFormat dateFormat3 = new SimpleDateFormat("");
    /**
     * Position of the currently expanded card, or -1; it is set before the first refresh on expand
     * so the QR observer accepts the reply, and reset on collapse so later replies clear the image
     * instead of drawing it.
     */
    private int currentExpandPosition = -1;
    /**
     * Mirrors the last onItemExpand argument; both CountDownTimer onFinish handlers check it
     * before doing anything.
     */
    private boolean expanded = false;
    /**
     * Detail view inflated by the latest HeavyRail or ZalveLor bind; the QR request failure
     * callbacks look up the no-QR layout inside it when a request fails.
     */
    private View currentOnBindView;
    /**
     * True while a QR request is in flight; the timer onFinish handlers skip restarting while it
     * is set, so a reply still pending when the 30 seconds end stops the chain until the next
     * expand, tap or resume call.
     */
    private boolean refreshingTimer;
    /**
     * The single refresh alert this card may show; both alert methods dismiss a still-visible
     * previous dialog before creating the next one.
     */
    private AlertDialog ticketAlertDialog;
    /**
     * Set on expand and cleared on collapse or on a refresh failure with the matched error code;
     * while false, the timer onFinish handlers do nothing.
     */
    private boolean autoRefresh = false;
    /**
     * Callbacks into the adapter's owner for expand events, show-more sizing, ticket updates after
     * an alert, ZalveLor banner and link taps, and ZalveLor exits. Any of them may be null, and
     * each call site checks before use.
     */
    private LSTicketListStackAdapter.OnItemExpandListener listener;
    private LSTicketListStackAdapter.TicketUIListener ticketUIListener;
    private LSTicketListStackAdapter.TicketListener ticketListener;
    private LSTicketListStackAdapter.ZalveLorTicketListener zalveLorTicketListener;
    private LSTicketListStackAdapter.ZalveLorOnExitListener zalveLorOnExitListener;
    /**
     * Scoped to the activity, so every card in it shares payload, tpqrPayload, netStatus,
     * citySaveInfo and the other LiveData read here.
     */
    private LSTicketListViewModel viewModel;
    /**
     * Whether the rows in hideViews are visible; listenChangeOverSizeUI resets it to false on each
     * HeavyRail bind.
     */
    private boolean isShowMore = false;
    /**
     * isChecking keeps listenChangeOverSizeUI from adding a second pair of layout listeners while
     * one is pending; isCheckUiSize tells the pre-draw listener that the height has changed and
     * the size check may run.
     */
    boolean isCheckUiSize = false, isChecking = false;
    /**
     * Rows folded behind the show-more toggle, built only when the adapter reports the card as too
     * tall; while null or empty, setShowMore does nothing.
     */
    private List<View> hideViews;
    private TextView showMoreView;
    private boolean inCounting = false;
    /**
     * Header frame that shows the Alipay ticket snapshot, obtained from
     * AlipayCardHeaderViewInstance so updateAlipayScreenShot can draw into it later.
     */
    private FrameLayout aliPayFrameLayout;

    // Shortcut constants
    private static final String SHORTCUT_ID = "ecity_saver_ticket_shortcut";
    /**
     * SharedPreferences file and key that remember a shortcut request on devices below API 26,
     * where isShortcutAlreadyCreated reads this flag instead of querying ShortcutManager.
     */
    private static final String SHORTCUT_PREFS_NAME = "ecity_saver_shortcuts";
    private static final String SHORTCUT_CREATED_KEY = "shortcut_created";

    /**
     * The binding's context must be a FragmentActivity because it is cast to scope the view model;
     * later code also casts it to Activity and LifecycleOwner.
     */
    public TicketListCellViewHolder(TicketListCellBinding binding, LSTicketListStackAdapter.OnItemExpandListener listener, LSTicketListStackAdapter.TicketListener ticketListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.ticketListener = ticketListener;
        viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LSTicketListViewModel.class);
    }

    /**
     * Same as the three-argument form, plus the listener for ZalveLor banner and link taps.
     */
    public TicketListCellViewHolder(TicketListCellBinding binding, LSTicketListStackAdapter.OnItemExpandListener listener, LSTicketListStackAdapter.TicketListener ticketListener, LSTicketListStackAdapter.ZalveLorTicketListener zalveLorTicketListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.ticketListener = ticketListener;
        this.zalveLorTicketListener = zalveLorTicketListener;
        viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LSTicketListViewModel.class);
    }

    /**
     * Adds the listener that is told when a ZalveLor ticket exits, is terminated, or is closed
     * through its alert.
     */
    public TicketListCellViewHolder(TicketListCellBinding binding, LSTicketListStackAdapter.OnItemExpandListener listener, LSTicketListStackAdapter.TicketListener ticketListener, LSTicketListStackAdapter.ZalveLorTicketListener zalveLorTicketListener, LSTicketListStackAdapter.ZalveLorOnExitListener zalveLorOnExitListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.ticketListener = ticketListener;
        this.zalveLorTicketListener = zalveLorTicketListener;
        this.zalveLorOnExitListener = zalveLorOnExitListener;
        viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(LSTicketListViewModel.class);
    }

    /**
     * True whenever a ticket object is bound, whatever its type; refreshQRCodeOnResume then
     * decides which refresh, if any, applies.
     */
    public Boolean getIfNeedToRefreshQRCode() {
        if (ticketData != null && ticketData.getTicketObj() != null) {
            return true;
        } else {
            return false;
        }
    }

    public LSTicketListStackObject getTicketData() {
        return ticketData;
    }

    public void setListener(LSTicketListStackAdapter.OnItemExpandListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before onBind for the show-more sizing to run, because listenChangeOverSizeUI
     * returns early when it is null.
     */
    public void setTicketUIListener(LSTicketListStackAdapter.TicketUIListener ticketUIListener) {
        this.ticketUIListener = ticketUIListener;
    }

    @Override
    protected void onAnimationStateChange(int state, boolean willBeSelected) {
        super.onAnimationStateChange(state, willBeSelected);
    }

    /**
     * Applies expand or collapse to the window and the refresh timer, clears both shared push
     * payloads, then forwards the event with the binding, ticket and position to the adapter
     * listener.
     */
    @Override
    public void onItemExpand(boolean b) {
        // The cover card's leftFrame is left as it is; every other card shows its body only while
        // expanded.
        if (position != coverPosition) {
            binding.leftFrame.setVisibility(b ? View.VISIBLE : View.GONE);
        }
        expanded = b;
        binding.dividerView.setVisibility(b ? View.GONE : View.VISIBLE);
        if (b) {
            // Reads the system brightness setting before the window override below takes effect.
            currentBrightness = getScreenBrightness();
            autoRefresh = true;
            Window window = ((Activity) getContext()).getWindow();
            // Only Alipay cards keep the screen on and block screenshots with FLAG_SECURE; the
            // collapse branch clears both flags for every type, and clearing a flag that was never
            // added has no effect.
            if (ticketType != null && ticketType == LSTicket.LSTicketType.Alipay) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 1f asks for full brightness for this window only; the collapse branch's -1f hands
            // brightness back to the user's system setting.
            layoutParams.screenBrightness = 1f;
            window.setAttributes(layoutParams);

            // Must be set before the refresh calls below, because the QR observers draw only when
            // currentExpandPosition equals this card's position.
            currentExpandPosition = position;

            // Only HeavyRail and ZalveLor start a refresh on expand; AEL cards show a stored image
            // file and Alipay cards a supplied view.
            if (ticketType == LSTicket.LSTicketType.HeavyRail) {
                refreshSJQRQRCode(ticketData.getTicketObj());
            }
            if (ticketType == LSTicket.LSTicketType.ZalveLor) {
                refreshZalveLorQRCodeWithNetStatus(ticketData.getTicketObj());
            }

        } else {
            Window window = ((Activity) getContext()).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = -1f;
            window.setAttributes(layoutParams);

            // Resetting these ends the refresh chain; a reply already in flight still updates
            // LiveData, but the observers now blank the image because the positions no longer
            // match.
            currentExpandPosition = -1;
            autoRefresh = false;
            refreshingTimer = false;

            // timer2 is not cancelled here; for HeavyRail cards, clearing payload below makes the
            // observer call handlePushRideStatusChanges, which cancels timer2 and restores the
            // body, while the ZalveLor observer ignores a null tpqrPayload.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        // Both shared payloads are reset to null on every expand and collapse; LiveData.setValue
        // must run on the main thread.
        viewModel.payload.setValue(null);
        viewModel.tpqrPayload.setValue(null);

        if (listener != null) {
            listener.onItemExpand(binding, ticketData, position, b);
        }
    }

    /**
     * Restarts the refresh for the given ticket, picking the TPQR or SJQR path by its type; null
     * and other types are ignored. Both paths replace timer, whose onFinish still checks expanded
     * and autoRefresh before continuing.
     */
    public void refreshQRCodeOnResume(LSTicket ticketObj) {
        if (ticketObj == null) {
            return;
        }
        if (ticketObj.getTicketType() == LSTicket.LSTicketType.ZalveLor) {
            refreshZalveLorQRCodeWithNetStatus(ticketObj);
        } else if (ticketObj.getTicketType() == LSTicket.LSTicketType.HeavyRail) {
            refreshSJQRQRCode(ticketObj);
        }
    }

    /**
     * Stops both countdowns without touching the expand state; the next expand, tap or resume call
     * creates new timers.
     */
    public void removeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
    }

    /**
     * Rebuilds the card for one ticket: clears the header frame, resolves ticketType, inflates and
     * fills a type-specific header and body, registers observers tied to the activity's lifecycle,
     * and finally routes leftFrame taps to the CardStackView. A null ticketData only clears
     * centerFrame and ticketType.
     */
    public void onBind(LSTicketListStackObject ticketData, int position) {
        binding.centerFrame.removeAllViews();
        this.ticketData = ticketData;
        this.position = position;
        ticketType = null;
        if (ticketData != null && ticketData.getTicketObj() != null) {
            LSTicket.LSTicketType ticketType = ticketData.getTicketObj().getTicketType();
            // Ticket types without a case here, such as Alipay, add no header or body.
            switch (ticketType) {
                case AEL: {
                    this.ticketType = LSTicket.LSTicketType.AEL;
                    binding.dividerView.setBackgroundResource(R.color.my_ticket_header_end);
                    // Only QRTicket instances can be drawn; any other AEL object leaves the card
                    // without header or body even though ticketType is already AEL.
                    QRTicket qrTicket = null;
                    if (ticketData.getTicketObj() instanceof QRTicket) {
                        qrTicket = (QRTicket) ticketData.getTicketObj();
                    }
                    if (qrTicket != null) {
                        // Inflated with a null parent, so the XML root's layout params are not
                        // applied; addView gives the view default params instead.
                        View header = LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_ticket_list_header, null, false);
                        View content = LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_ticket_list_content, null, false);
                        content.findViewById(R.id.freeTicketHintContainer).setVisibility(View.GONE);
                        ViewVisibilityUtils.setVisible(content.findViewById(R.id.interchangeRemind), false);
                        TextView tvProductName = header.findViewById(R.id.tv_productName);
                        TextView tvStationSummary = header.findViewById(R.id.tv_station_summary);
                        LinearLayout layStationSummaryRj = header.findViewById(R.id.lay_station_summary_rj);
                        TextView tvStationSummaryRj = header.findViewById(R.id.tv_station_summary_rj);
                        ImageView ivQrCode = content.findViewById(R.id.iv_qrCode);
                        TextView tvTo = content.findViewById(R.id.tv_station_to);
                        TextView tvTripInfo = content.findViewById(R.id.trip_info_value);
                        TextView tvTripTitle = content.findViewById(R.id.trip_info_title);

                        View vInfoLine = content.findViewById(R.id.infoLine);
                        TextView tvValidUntil = content.findViewById(R.id.valid_until_value);
                        TextView tvTicketId = content.findViewById(R.id.ticket_id_value);
                        TextView tvToFrom = content.findViewById(R.id.tvToFrom);
                        TextView tvScan = content.findViewById(R.id.tvScan);
                        ImageView ivRt = content.findViewById(R.id.ivRt);
                        // leftFrame visibility reflects the previous onItemExpand: when hidden,
                        // the header carries the full route (round trips through the
                        // lay_station_summary_rj row, single journeys as highlighted airport
                        // to/from text); when shown, only a short label.
                        if (binding.leftFrame.getVisibility() == View.GONE) {
                            if (qrTicket.isAelRt()) {
                                tvProductName.setText(R.string.v3_ael_productName_round_2);
                                tvStationSummary.setVisibility(View.GONE);
                                layStationSummaryRj.setVisibility(View.VISIBLE);
                                tvStationSummaryRj.setText(qrTicket.getStationName());
                            } else if (qrTicket.isAelSj()) {
                                tvProductName.setText(R.string.v3_ael_productName_single_2);
                                layStationSummaryRj.setVisibility(View.GONE);
                                tvStationSummary.setVisibility(View.VISIBLE);
                                tvStationSummary.setText(MtrUtils.highlightToFrom(getContext().getString(R.string.airport) + " " + getContext().getString(R.string.tp_to_from) + " " + qrTicket.getStationName(), 14, getContext()));
                            }
                        } else {
                            tvStationSummary.setVisibility(View.VISIBLE);
                            layStationSummaryRj.setVisibility(View.GONE);
                            if (qrTicket.isAelRt()) {
                                tvProductName.setText(R.string.v3_ael_productName_round_2);
                                tvStationSummary.setText(getContext().getString(R.string.ls_ticket_rt));
                            } else if (qrTicket.isAelSj()) {
                                tvProductName.setText(R.string.v3_ael_productName_single_2);
                            }
                        }

                        // Round trips show the round-trip icon; single journeys show the to/from
                        // label and drop the trip-count row and its separator.
                        if (qrTicket.isAelRt()) {
                            tvToFrom.setVisibility(View.GONE);
                            ivRt.setVisibility(View.VISIBLE);
                        } else if (qrTicket.isAelSj()) {
                            tvToFrom.setVisibility(View.VISIBLE);
                            ivRt.setVisibility(View.GONE);
                            tvTripTitle.setVisibility(View.GONE);
                            tvTripInfo.setVisibility(View.GONE);
                            vInfoLine.setVisibility(View.GONE);
                        }

                        // AEL tickets carry a QR image file on disk rather than a payload string;
                        // a null path or a missing file leaves the ImageView unchanged.
                        displayQrCodeImage(qrTicket.getQrLocalPath(), ivQrCode);
                        tvTo.setText(MtrUtils.isEnglish() ? qrTicket.getStationChinese() : qrTicket.getStationEnglish());
                        tvTripTitle.setText(R.string.v3_city_saver_journey_left);

                        // setStatus maps the backend status to a localized label shown under the
                        // journeys-left title.
                        setStatus(tvTripInfo, qrTicket.getTicketTypeCode(), qrTicket.getStatus());
                        tvTicketId.setText(qrTicket.getTicketNo());

                        // Connectivity is checked once per bind, not observed: offline, the
                        // trip-count row is hidden and the validity field shows an error text
                        // instead of the date.
                        if (!MtrUtils.isNetworkAvailable(MTRMobileApplication.getInstance())) {
                            tvTripTitle.setVisibility(View.GONE);
                            vInfoLine.setVisibility(View.GONE);
                            tvTripInfo.setVisibility(View.GONE);
                            tvValidUntil.setText(getContext().getText(R.string.ls_ticket_show_error));
                        } else {
                            tvValidUntil.setText(qrTicket.getValidDateText());
                        }
                        // isNearAir must already hold a value, because the Boolean is unboxed
                        // directly in the condition.
                        Boolean nearAir = (Boolean) viewModel.isNearAir.getValue();
                        if (nearAir) {
                            tvScan.setText(getContext().getText(R.string.ls_ticket_read_to_ride));
                        } else {
                            tvScan.setText(getContext().getText(R.string.ls_ticket_scan_and_go));
                        }
                        binding.centerFrame.addView(header);

                        // The body replaces any previous child of leftFrame, while the header went
                        // into centerFrame, which was cleared at the start of onBind.
                        binding.leftFrame.removeAllViews();
                        binding.leftFrame.addView(content);
                    }
                    break;
                }
                case HeavyRail: {
                    LSTicket ticketObj = ticketData.getTicketObj();
                    View header = LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_ticket_list_header, null, false);
                    View content = LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_ticket_list_content, null, false);
                    // Remembered for refreshQRCode's failure path, which shows the no-QR layout
                    // inside this view.
                    this.currentOnBindView = content;
                    ViewVisibilityUtils.setVisible(currentOnBindView.findViewById(R.id.interchangeRemind), true);
                    setupRemarkIcon(content);

                    // Free-ride tickets drop the header inside the body and use the free-ride
                    // divider colour; paid tickets take the adult or concessionary colour from
                    // their seat type.
                    ViewVisibilityUtils.setVisible(content.findViewById(R.id.ticket_header), !ticketObj.getIsFreeRide());
                    if (ticketObj.getIsFreeRide()) {
                        binding.dividerView.setBackgroundColor(getContext().getColor(R.color.ticket_header_free_ride));
                    } else {
                        int headerColor = ticketObj.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult ?
                                getContext().getColor(R.color.ticket_header_hr_adult_end) : getContext().getColor(R.color.ticket_header_hr_concessionary_end);
                        binding.dividerView.setBackgroundColor(headerColor);
                    }

                    binding.centerFrame.addView(header);

                    ((ImageView) header.findViewById(R.id.iv_productIcon)).setImageResource(R.drawable.v3_icon_function_transport_ttp);
                    View llProductHeader = header.findViewById(R.id.ll_productHeader);
                    TextView tvScan = content.findViewById(R.id.tvScan);
                    View vInfoLine = content.findViewById(R.id.infoLine);
                    // Initial prompt from the stored state; the changeTicketState observer below
                    // repeats the same choice when a refresh reports a new state.
                    if (ticketObj.getTicketState() == LSTicket.LSTicketState.Used) {
                        tvScan.setText(R.string.ls_my_ticket_scan_for_exit_2);
                    } else {
                        tvScan.setText(R.string.ls_my_ticket_scan_for_entry);
                    }
                    // Only a used free-ride ticket hides its validity rows.
                    boolean hideValidDate = false;
                    if (ticketObj.getIsFreeRide()) {
                        if (ticketObj.getTicketState() == LSTicket.LSTicketState.Used) {
                            hideValidDate = true;
                        }
                        llProductHeader.setBackgroundResource(R.drawable.shape_mtr_free_ride_ticket_card_header_corner);
                    } else {
                        llProductHeader.setBackgroundResource((ticketObj.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) ?
                                R.drawable.shape_mtr_adult_ticket_card_header_cornner : R.drawable.shape_mtr_concessary_ticket_card_header_cornner);
                    }
                    ((TextView) header.findViewById(R.id.tv_productName))
                            .setText(ticketObj.getIsFreeRide() ? R.string.hr_free_ticket_header_name : R.string.hr_ticket_header_name);

                    header.findViewById(R.id.iv_first_class)
                            .setVisibility(ticketObj.getTicketSeatClass() == LSTicket.LSTicketsSeatClass.FirstClass ? View.VISIBLE : View.GONE);

                    TextView tvStationSummary = header.findViewById(R.id.tv_station_summary);

                    TextView tvFrom = content.findViewById(R.id.tv_station_from);
                    TextView tvTo = content.findViewById(R.id.tv_station_to);
                    ImageView ivRt = content.findViewById(R.id.ivRt);
                    ivRt.setImageResource(R.drawable.icon_trip_planner_arrow_old_v3);
                    View allSummaryContainer = content.findViewById(R.id.freeTicketHintContainer);
                    TextView freeTicketHint = allSummaryContainer.findViewById(R.id.freeTicketHint);
                    // Both stations must be known to show the route, in English or TC names per
                    // MtrUtils.isEnglish(); otherwise the route row is made INVISIBLE, keeping its
                    // space, and free-ride tickets show the general hint instead.
                    if (ticketObj.getFrom() != null && ticketObj.getTo() != null) {
                        allSummaryContainer.setVisibility(View.GONE);
                        tvStationSummary.setText(String.format("", MtrUtils.isEnglish() ? ticketObj.getFrom().getName() : ticketData.getTicketObj().getFrom().getNameTC(), "", MtrUtils.isEnglish() ? ticketObj.getTo().getName() : ticketData.getTicketObj().getTo().getNameTC()));
                        String start = MtrUtils.isEnglish() ? ticketObj.getFrom().getName() : ticketObj.getFrom().getNameTC();
                        String end = MtrUtils.isEnglish() ? ticketObj.getTo().getName() : ticketObj.getTo().getNameTC();
                        tvFrom.setText(start);
                        tvTo.setText(end);
                    } else {
                        if (ticketObj.getIsFreeRide()) {
                            allSummaryContainer.setVisibility(View.VISIBLE);
                        } else {
                            allSummaryContainer.setVisibility(View.GONE);
                        }
                        freeTicketHint.setText(getContext().getString(R.string.ticket_list_free_ticket_hint));

                        tvFrom.setVisibility(View.INVISIBLE);
                        tvTo.setVisibility(View.INVISIBLE);
                        ivRt.setVisibility(View.INVISIBLE);
                    }

                    // Free rides have no fare, so the fare title, value and separator are cleared
                    // and hidden; paid tickets show the fare row.
                    TextView tvTripTitle = content.findViewById(R.id.trip_info_title);
                    if (ticketObj.getIsFreeRide()) {
                        tvTripTitle.setText(null);
                        tvTripTitle.setVisibility(View.GONE);
                        vInfoLine.setVisibility(View.GONE);
                        TextView tvTripInfo = content.findViewById(R.id.trip_info_value);
                        tvTripInfo.setText(null);
                        tvTripInfo.setVisibility(View.GONE);
                    } else {
                        tvTripTitle.setText(R.string.hr_ticket_fare);
                        tvTripTitle.setVisibility(View.VISIBLE);
                        vInfoLine.setVisibility(View.VISIBLE);
                        TextView tvTripInfo = content.findViewById(R.id.trip_info_value);

                        // The fare goes through Double.toString, so 12.5 prints as "12.5" and 10
                        // as "10.0" inside the resource pattern.
                        tvTripInfo.setText(String.format(getContext().getString(R.string.hr_ticket_fare_value), Double.toString(ticketData.getTicketObj().getFare())));
                        tvTripInfo.setVisibility(View.VISIBLE);
                    }

                    TextView tvValidUntil = content.findViewById(R.id.valid_until_value);
                    tvValidUntil.setText(ticketObj.getValidUntilDateV3());

                    tvValidUntil.setVisibility(hideValidDate ? View.GONE : View.VISIBLE);
                    content.findViewById(R.id.valid_until_title).setVisibility(hideValidDate ? View.GONE : View.VISIBLE);

                    TextView tvTicketId = content.findViewById(R.id.ticket_id_value);
                    tvTicketId.setText(ticketObj.getTicketId());

                    content.findViewById(R.id.ib_info).setVisibility(View.VISIBLE);

                    if (ticketObj.getIsFreeRide()) {
                        content.findViewById(R.id.tvScan)
                                .setBackgroundResource(R.drawable.shape_ticket_card_bottom_corner_hr_free_ride);
                    } else {
                        content.findViewById(R.id.tvScan)
                                .setBackgroundResource((ticketObj.getTicketSeatType() == LSTicket.LSTicketSeatType.Adult) ?
                                        R.drawable.shape_ticket_card_bottom_corner_hr_adult : R.drawable.shape_ticket_card_bottom_corner_hr_consessionary);
                    }

                    binding.leftFrame.removeAllViews();

                    // Colours only the leading characters of the refresh text: 10 in English, 2
                    // otherwise. The localized string must be at least that long, or setSpan
                    // throws IndexOutOfBoundsException.
                    TextView tvRefreshQR = content.findViewById(R.id.tvRefreshQR);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getColor(R.color.v3_color_2D70AD));
                    String tvRefreshQRStr = getContext().getString(R.string.v3_city_saver_refresh_qr);
                    tvRefreshQR.setText(tvRefreshQRStr);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(tvRefreshQR.getText().toString());
                    if (MtrUtils.isEnglish())
                        ssb.setSpan(foregroundColorSpan, 0, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    else
                        ssb.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvRefreshQR.setText(ssb);

                    TextView tvRefreshQR_w_qrcode = content.findViewById(R.id.tvRefreshQR_w_qrcode);
                    tvRefreshQR_w_qrcode.setText(getContext().getString(R.string.v3_city_saver_refresh_qr));
                    // Tapping the refresh text or the QR image runs one immediate refreshQRCode;
                    // the 30-second timer is left as it is.
                    tvRefreshQR_w_qrcode.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            refreshQRCode(ticketObj);
                            // Each click handler here ends by reporting the view to
                            // SensorsDataAutoTrackHelper.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    ImageView qrCode = content.findViewById(R.id.iv_qrCode);
                    ProgressBar progressBar = content.findViewById(R.id.qr_code_progress);
                    TextView tvRefreshQr = content.findViewById(R.id.tvRefreshQR_w_qrcode);
                    // Draws the last known code at once: the Base64 string is decoded with NO_WRAP
                    // and rendered at 160 dp, while the progress bar stays visible until the
                    // observer below receives a value.
                    if (ticketObj.qrCode.getValue() != null && !TextUtils.isEmpty((String) ticketObj.qrCode.getValue())) {
                        qrCode.setImageBitmap(QrCodeUtils.encodeQrCode(Base64.decode((String) ticketObj.qrCode.getValue(), Base64.NO_WRAP), QrCodeUtils.dpToPx(getContext(), 160f)));
                    } else {
                        qrCode.setImageBitmap(null);
                    }
                    qrCode.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    tvRefreshQr.setVisibility(View.VISIBLE);
                    LinearLayout no_QrCode_Layout = content.findViewById(R.id.qrcode_wrapper_no);
                    // Registered against the activity's lifecycle, so the observer stays until the
                    // activity is destroyed; if the ticket's LiveData already holds a value, it is
                    // delivered as soon as the activity is started, which hides the progress bar.
                    ticketData.getTicketObj().qrCode.observe((LifecycleOwner) getContext(), new Observer<String>() {
                        @Override
                        public void onChanged(String v) {
                            progressBar.setVisibility(View.GONE);
                            // A null or empty code, or a card that is not the expanded one, gets a
                            // blank image; a valid code also hides the no-QR layout left by a
                            // failed request and restores the reminder rows.
                            if (v != null && !TextUtils.isEmpty(v) && currentExpandPosition == position) {
                                no_QrCode_Layout.setVisibility(View.GONE);
                                ViewVisibilityUtils.setVisible(content.findViewById(R.id.interchangeRemind), true);
                                if (ticketObj.getIsFreeRide()) {
                                    content.findViewById(R.id.freeTicketHintContainer).setVisibility(View.VISIBLE);
                                }
                                qrCode.setImageBitmap(QrCodeUtils.encodeQrCode(Base64.decode(v, Base64.NO_WRAP), QrCodeUtils.dpToPx(getContext(), 160f)));
                            } else {
                                qrCode.setImageBitmap(null);
                            }
                        }
                    });

                    // State updates come from refreshQRCode through setChangeTicketState; only the
                    // expanded card changes its entry or exit prompt.
                    ticketData.getTicketObj().changeTicketState.observe((LifecycleOwner) getContext(), new Observer<LSTicket.LSTicketState>() {
                        @Override
                        public void onChanged(LSTicket.LSTicketState v) {
                            if (v != null) {
                                if (currentExpandPosition == position) {
                                    if (v == LSTicket.LSTicketState.Used) {
                                        tvScan.setText(R.string.ls_my_ticket_scan_for_exit_2);
                                    } else {
                                        tvScan.setText(R.string.ls_my_ticket_scan_for_entry);
                                    }
                                }
                            }
                        }
                    });
                    qrCode.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            refreshQRCode(ticketObj);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    this.ticketType = ticketObj.getTicketType();

                    // Every bound HeavyRail card observes the shared payload;
                    // handlePushRideStatusChanges shows the result panel only on the expanded card
                    // and restores the body when the value is null.
                    viewModel.payload.observe((LifecycleOwner) getContext(), new Observer<SJQRPayload>() {
                        @Override
                        public void onChanged(SJQRPayload v) {
                            handlePushRideStatusChanges(position, content);
                        }
                    });
                    binding.leftFrame.addView(content);
                    // Runs after layout only if the adapter's checkOverSize reports the card as
                    // too tall: the validity, ticket-id, interchange and separator rows are
                    // gathered into hideViews and folded behind a toggle, with 40 dp of bottom
                    // space added for it.
                    listenChangeOverSizeUI(new Runnable() {
                        @Override
                        public void run() {
                            hideViews = new ArrayList<>();
                            hideViews.add(content.findViewById(R.id.valid_until_title));
                            hideViews.add(content.findViewById(R.id.valid_until_value));
                            hideViews.add(content.findViewById(R.id.ticket_id_title));
                            hideViews.add(content.findViewById(R.id.ticket_id_value));
                            hideViews.add(content.findViewById(R.id.interchangeRemind));
                            hideViews.add(content.findViewById(R.id.line3));
                            showMoreView = content.findViewById(R.id.showMoreV);
                            ViewVisibilityUtils.setVisible(showMoreView, true);
                            ViewVisibilityUtils.setHeight(content.findViewById(R.id.bottomSpaceV), MtrUtils.dpToPx(40));
                            // isShowMore was reset to false by listenChangeOverSizeUI, so the
                            // folded rows start hidden.
                            setShowMore(isShowMore);

                            showMoreView.setOnClickListener(new View.OnClickListener() {
                                @SensorsDataInstrumented
                                @Override
                                public void onClick(View view) {
                                    // Each tap flips the state, updates the rows and label, and
                                    // reports the new state to ticketUIListener through
                                    // setShowMore.
                                    isShowMore = !isShowMore;
                                    setShowMore(isShowMore);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });

                        }

                    });
                    break;
                }

                case ZalveLor: {
                    // ZalveLor cards use the v3 header and body layouts, attached to the frames
                    // before they are filled.
                    View cityHeader = LayoutInflater.from(getContext()).inflate(R.layout.v3_cell_ls_ticket_list_header, null, false);
                    View cityContent = LayoutInflater.from(getContext()).inflate(R.layout.v3_cell_ls_ticket_list_content, null, false);
                    this.currentOnBindView = cityContent;
                    binding.centerFrame.addView(cityHeader);
                    binding.leftFrame.removeAllViews();
                    binding.leftFrame.addView(cityContent);
                    LSTicket tpqrTicketObj = ticketData.getTicketObj();

                    TextView subTitle2 = cityHeader.findViewById(R.id.subTitle2);
                    TextView subTitle3 = cityHeader.findViewById(R.id.subTitle3);
                    TextView date = cityContent.findViewById(R.id.date);

                    LinearLayout llShortcutContainer = cityContent.findViewById(R.id.ll_shortcut_container);
                    // The shortcut row is shown only when the remote config value is exactly "1";
                    // Objects.equals keeps a null config value from throwing.
                    String cityShortcutConfig = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ECITY_SAVER_SHORTCUT_ENABLE);
                    if (Objects.equals(cityShortcutConfig, "1")) {
                        llShortcutContainer.setVisibility(View.VISIBLE);
                        llShortcutContainer.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View view) {
                                createHomeScreenShortcut();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    } else {
                        llShortcutContainer.setVisibility(View.GONE);
                    }
                    String endDate = "";
                    // Both statuses format the same validity end time and differ only in the label
                    // above it; any exception leaves endDate at its initial value for both date
                    // fields.
                    try {
                        if (ticketData.getTicketObj().getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Unused) {
                            endDate = dateFormat2.format(tpqrTicketObj.getTpqrTicket().getValidityEndTime());
                            subTitle2.setText(R.string.v3_city_saver_activate_valid_until_local);
                        } else {
                            endDate = dateFormat2.format(tpqrTicketObj.getTpqrTicket().getValidityEndTime());
                            subTitle2.setText(R.string.v3_city_saver_valid_until_local);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    subTitle3.setText(endDate);
                    date.setText(endDate);

                    TextView tvStatus = cityHeader.findViewById(R.id.tvStatus);
                    ImageView ivStatus = cityHeader.findViewById(R.id.ivStatus);
                    // Icon and text come from MtrUtils using the status and remaining rides; the
                    // text is overridden below for tickets in progress.
                    ivStatus.setBackgroundResource(MtrUtils.getTicketStatusIcon(tpqrTicketObj.getTpqrTicket().getTicketStatus(), tpqrTicketObj.getTpqrTicket().getRemainRides()));
                    tvStatus.setText(MtrUtils.getTicketStatusText(tpqrTicketObj.getTpqrTicket().getTicketStatus(), tpqrTicketObj.getTpqrTicket().getRemainRides().intValue()));
                    // && binds tighter than ||, so the override covers any Used ticket, or a
                    // Transfer ticket with rides left: Transfer with 3 rides shows the active text
                    // with "3", Transfer with 0 keeps the MtrUtils text, and Used with 0 shows
                    // "0".
                    if (tpqrTicketObj.getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Used || tpqrTicketObj.getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Transfer && tpqrTicketObj.getTpqrTicket().getRemainRides() > 0) {
                        tvStatus.setText(String.format(getContext().getString(R.string.v3_city_saver_status_active), tpqrTicketObj.getTpqrTicket().getRemainRides().toString()));
                    }

                    TextView deviceLine = cityContent.findViewById(R.id.deviceLine);
                    // Connectivity is sampled once here; deviceLine is later refreshed through
                    // netStatus, but the journey text, here and in the tpqrTicketData observer,
                    // keeps using this bound value.
                    boolean onLine = MtrUtils.isNetworkAvailable(getContext());
                    deviceLine.setText(getContext().getString(onLine ? R.string.v3_city_saver_onLine : R.string.v3_city_saver_offLine));
                    TextView tvRefreshQR = cityContent.findViewById(R.id.tvRefreshQR);
                    RelativeLayout qrCode_Layout = cityContent.findViewById(R.id.qrcode_wrapper);
                    LinearLayout no_QrCode_Layout = cityContent.findViewById(R.id.qrcode_wrapper_no);
                    ImageView qrCode = cityContent.findViewById(R.id.iv_qrCode);
                    ProgressBar progressBar = cityContent.findViewById(R.id.qr_code_progress);

                    //init view status
                    String codeStr = (String) tpqrTicketObj.getTpqrTicket().qrCode.getValue();
                    // Same decode path as the HeavyRail card, but rendered at 220 dp.
                    if (codeStr != null && !TextUtils.isEmpty(codeStr)) {
                        qrCode.setImageBitmap(QrCodeUtils.encodeQrCode(Base64.decode(codeStr, Base64.NO_WRAP), QrCodeUtils.dpToPx(getContext(), 220f)));
                    } else {
                        qrCode.setImageBitmap(null);
                    }
                    // A tap re-checks the network, requests a fresh code and restarts the
                    // 30-second timer.
                    qrCode.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            refreshZalveLorQRCodeWithNetStatus(tpqrTicketObj);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    qrCode.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    // A valid code for the expanded card also re-shows the QR wrapper that the
                    // failure path hides.
                    ticketData.getTicketObj().getTpqrTicket().qrCode.observe((LifecycleOwner) getContext(), new Observer<String>() {
                        @Override
                        public void onChanged(String v) {
                            progressBar.setVisibility(View.GONE);
                            if (v != null && !TextUtils.isEmpty(v) && currentExpandPosition == position) {
                                qrCode_Layout.setVisibility(View.VISIBLE);
                                no_QrCode_Layout.setVisibility(View.GONE);
                                qrCode.setImageBitmap(QrCodeUtils.encodeQrCode(Base64.decode(v, Base64.NO_WRAP), QrCodeUtils.dpToPx(getContext(), 220f)));

                            } else {
                                qrCode.setImageBitmap(null);
                            }
                        }
                    });

                    tvRefreshQR.setText(getContext().getString(R.string.v3_city_saver_refresh_qr));
                    tvRefreshQR.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            refreshZalveLorQRCodeWithNetStatus(tpqrTicketObj);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    TextView style3 = cityContent.findViewById(R.id.style3);
                    style3.setText(MtrUtils.getTicketJourneyText(style3.getContext(), tpqrTicketObj.getTpqrTicket(), onLine));
                    TextView style = cityContent.findViewById(R.id.style);
                    style.setText(tpqrTicketObj.getTpqrTicket().getTicketId());

                    TextView tvScan = cityContent.findViewById(R.id.tvScan);

                    //banner
                    LinearLayout topBannerContainer = cityContent.findViewById(R.id.topBannerContainer);
                    // The banner follows the Transfer status at bind time and is updated by the
                    // changeTicketState observer after each refresh.
                    topBannerContainer.setVisibility(tpqrTicketObj.getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Transfer ? View.VISIBLE : View.GONE);
                    LinearLayout ll_bg = cityContent.findViewById(R.id.ll_bg);
                    TextView tv_msg = cityContent.findViewById(R.id.tv_msg);
                    ConstraintLayout time = cityContent.findViewById(R.id.time);
                    View timeSplitView = cityContent.findViewById(R.id.timeSplitView);

                    // Fed by refreshZalveLorNetStatus on each ZalveLor refresh and applied on
                    // every bound ZalveLor card, expanded or not.
                    viewModel.netStatus.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean v) {
                            deviceLine.setText(getContext().getString(v ? R.string.v3_city_saver_onLine : R.string.v3_city_saver_offLine));
                        }
                    });

                    // Fresh ticket data from refreshZalveLorQRCode updates the journey text, only
                    // on the expanded card.
                    ticketData.getTicketObj().getTpqrTicket().tpqrTicketData.observe((LifecycleOwner) getContext(), new Observer<TPQRTicket>() {
                        @Override
                        public void onChanged(TPQRTicket v) {
                            if (v != null) {

                                if (currentExpandPosition == position) {
                                    style3.setText(MtrUtils.getTicketJourneyText(style3.getContext(), v, onLine));
                                }
                            }
                        }
                    });

                    // Runs when a refresh reports a status: leaving Unused hides the activation
                    // reminder, Transfer shows the top banner, and the scan label is reset only
                    // while no return countdown runs, so it does not overwrite the seconds shown
                    // by timer2.
                    ticketData.getTicketObj().getTpqrTicket().changeTicketState.observe((LifecycleOwner) getContext(), new Observer<TPQRTicket.TPQRTicketStatus>() {
                        @Override
                        public void onChanged(TPQRTicket.TPQRTicketStatus v) {
                            if (v != null && currentExpandPosition == position) {
                                if (v != TPQRTicket.TPQRTicketStatus.Unused) {
                                    ll_bg.setVisibility(View.GONE);
                                }
                                if (v == TPQRTicket.TPQRTicketStatus.Transfer) {
                                    topBannerContainer.setVisibility(View.VISIBLE);
                                } else {
                                    topBannerContainer.setVisibility(View.GONE);
                                }
                                if (timer2 == null) {
                                    tvScan.setText(R.string.v3_city_saver_scan_exit);
                                }
                            }
                        }
                    });


                    // Unused tickets show an activation reminder whose text comes from the
                    // city-saver info resource; the time row and its separator are hidden for
                    // them.
                    if (ticketData.getTicketObj().getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Unused) {
                        ll_bg.setVisibility(View.VISIBLE);
                        String endDate2 = "";
                        try {
                            endDate2 = dateFormat2.format(tpqrTicketObj.getTpqrTicket().getValidityEndTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a formatting failure a single space is used, so the date
                            // placeholder becomes blank.
                            endDate2 = " ";
                        }
                        String finalEndDate = endDate2;
                        // LOADING is skipped; on SUCCESS with at least one entry, the first
                        // entry's reminder message has every "<DATE>" placeholder replaced by the
                        // end date, so "Activate before <DATE>" becomes "Activate before " plus
                        // the formatted date. Other outcomes leave tv_msg unchanged.
                        viewModel.citySaveInfo.observeResource((LifecycleOwner) getContext(), new Observer<Resource2<CitySaveInfoResponse>>() {
                            @Override
                            public void onChanged(Resource2<CitySaveInfoResponse> citySaveInfoResponseResource) {
                                if (citySaveInfoResponseResource.status == Resource2.Status.LOADING) {
                                    return;
                                }
                                if (citySaveInfoResponseResource.status == Resource2.Status.SUCCESS) {

                                    if (citySaveInfoResponseResource.data != null && citySaveInfoResponseResource.data.entries.size() > 0) {
                                        CitySaveInfo citySaveInfo = citySaveInfoResponseResource.data.entries.get(0);
                                        if (citySaveInfo != null) {
                                            if (citySaveInfo.getReminderBannerMsg() != null) {
                                                tv_msg.setText(citySaveInfo.getReminderBannerMsg().replace("<DATE>", finalEndDate));
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        time.setVisibility(View.GONE);
                        timeSplitView.setVisibility(View.GONE);
                    } else {
                        ll_bg.setVisibility(View.GONE);
                    }
                    // Banner taps hand the ticket and this holder to the ZalveLor listener.
                    ll_bg.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            if (zalveLorTicketListener != null) {
                                zalveLorTicketListener.onTicketBannerListener(tpqrTicketObj, TicketListCellViewHolder.this);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    // This listener only reports the click to the analytics helper.
                    tvScan.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {

                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    //PTFSS link
                    TextView ptfssTextview = cityContent.findViewById(R.id.ptfss_textview);
                    // Only the prefix part is clickable: the span covers 0 to prefix.length(), so
                    // with a 4-character prefix characters 0 to 3 respond. LinkMovementMethod is
                    // needed for a ClickableSpan to receive taps, and a transparent highlight
                    // stops the pressed text from being tinted.
                    String prefix = getContext().getString(R.string.v3_city_saver_view_ptfss_prefix);
                    String fullText = prefix + getContext().getString(R.string.v3_city_saver_view_ptfss);
                    SpannableString spannableString = new SpannableString(fullText);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            if (zalveLorTicketListener != null) {
                                zalveLorTicketListener.onPtfssClickListener(tpqrTicketObj);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Keeps the link colour set by the base class but drops the underline.
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(clickableSpan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ptfssTextview.setText(spannableString);
                    ptfssTextview.setMovementMethod(LinkMovementMethod.getInstance());
                    ptfssTextview.setHighlightColor(Color.TRANSPARENT);


                    this.ticketType = LSTicket.LSTicketType.ZalveLor;

                    // Each ZalveLor card logs every tpqrPayload when AppConfig.enabled is set, but
                    // acts only on payloads for its own ticket ID; types 5 and 6 are ignored.
                    viewModel.tpqrPayload.observe((LifecycleOwner) getContext(), new Observer<TPQRPayload>() {
                        @Override
                        public void onChanged(TPQRPayload v) {
                            TPQRPayload payload = v;
                            if (AppConfig.enabled) {
                                LogManager.getInstance(getContext()).writeZalveLorLog(String.valueOf(payload));
                            }
                            // getTicketData() is read when the payload arrives, so the ID check
                            // uses the ticket bound at that moment, while position and the views
                            // come from the bind that registered this observer.
                            if (payload != null && getTicketData().getTicketObj().getTicketId().equals(payload.getTicketID())) {
                                if (payload.getType() != 5 && payload.getType() != 6) {
                                    handleZalveLorPushRideStatusChanges(position, cityContent, cityHeader);
                                }
                            }

                        }
                    });

                    break;
                }
                case Unknown: {
                    // Marks this position as the cover card so onItemExpand leaves its leftFrame
                    // visibility alone.
                    this.coverPosition = position;
                    View headerUnknown = LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_ticket_tip_header, null, false);
                    TextView tvLearnMore = headerUnknown.findViewById(R.id.tvLearnMore);
                    tvLearnMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    WebView webviewContainer = headerUnknown.findViewById(R.id.webview_container);
                    TextView tvCoverTitle = headerUnknown.findViewById(R.id.tvCoverTitle);
                    TextView tvContent = headerUnknown.findViewById(R.id.tvContent);
                    ImageView coverImage = headerUnknown.findViewById(R.id.ivCover);
                    // This listener only records the click; it consumes taps on the header itself.
                    headerUnknown.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    String serviceBusNamespace = AppConfig.serviceBusNamespace;
                    LiveData<Boolean> nonLinkCase = viewModel.isNonLinkCase;
                    String mMobileUrl = "";
                    // In the non-link case the CMS cover HTML is shown in a WebView and the native
                    // title, text and learn-more link are hidden; otherwise the native tutorial
                    // texts and linked cover image are shown. Both branches pick the same
                    // localized learn-more URL.
                    if (nonLinkCase != null && Boolean.TRUE.equals(nonLinkCase.getValue())) {
                        mMobileUrl = MtrUtils.isEnglish() ? AppConfig.garreVioUrlEn : AppConfig.garreVioUrlZh;
                        webviewContainer.setVisibility(View.VISIBLE);
                        tvCoverTitle.setVisibility(View.GONE);
                        tvContent.setVisibility(View.GONE);
                        tvLearnMore.setVisibility(View.GONE);

                        viewModel.copiesObservable.observeResource((LifecycleOwner) getContext(), new Observer<Resource2<LSCMSCopiesResponse>>() {
                            @Override
                            public void onChanged(Resource2<LSCMSCopiesResponse> lsCmsCopiesResponseResource2) {
                                // Only a SUCCESS whose first entry has non-empty cover content is
                                // loaded; links in the HTML are recoloured by
                                // TextSpanUtils.colorizeLinks and the result is loaded as UTF-8
                                // text/html.
                                if (lsCmsCopiesResponseResource2.status == Resource2.Status.SUCCESS) {
                                    if (lsCmsCopiesResponseResource2.data != null && lsCmsCopiesResponseResource2.data.entries != null && lsCmsCopiesResponseResource2.data.entries.size() > 0) {
                                        LSCopies lsCopies = lsCmsCopiesResponseResource2.data.entries.get(0);
                                        if (lsCopies != null && lsCopies.ticket_cover_content != null && !lsCopies.ticket_cover_content.isEmpty()) {
                                            String updatedHtml = TextSpanUtils.colorizeLinks(lsCopies.ticket_cover_content, "rgb(0, 95, 191)");
                                            JSHookAop.loadData(webviewContainer,updatedHtml, "text/html", "UTF-8");
                                            webviewContainer.loadData(updatedHtml, "text/html", "UTF-8");
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        webviewContainer.setVisibility(View.GONE);
                        tvCoverTitle.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvLearnMore.setVisibility(View.VISIBLE);
                        mMobileUrl = MtrUtils.isEnglish() ? AppConfig.garreVioUrlEn : AppConfig.garreVioUrlZh;
                        tvCoverTitle.setText(getContext().getString(R.string.ticket_tutorial_title));
                        tvContent.setText(getContext().getString(R.string.ticket_tutorial_message));
                        coverImage.setImageResource(R.drawable.img_smart_ticketing_cover_card_linked);
                    }

                    String finalMMobileUrl = mMobileUrl;
                    // Opens InAppWebBrowser2 with the chosen URL, a fixed title, the function bar
                    // disabled and a back-button flag, all passed as bundle extras.
                    tvLearnMore.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key_webURL",
                                    finalMMobileUrl);
                            bundle.putBoolean("key_disableWebviewFunctionBar", true);
                            bundle.putString("key_title",
                                    getContext().getResources().getString(R.string.ls_my_ticket_tutorial));
                            bundle.putString("key_flag", "backbutton");
                            Intent startInAppWebBrowserIntent = new Intent(getContext(),
                                    InAppWebBrowser2.class);
                            startInAppWebBrowserIntent.putExtras(bundle);
                            getContext().startActivity(startInAppWebBrowserIntent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    binding.centerFrame.addView(headerUnknown);
                    // The cover card removes rightFrame's padding and has no body.
                    binding.rightFrame.setPadding(0, 0, 0, 0);
                    binding.leftFrame.removeAllViews();
                    break;
                }
            }
        } else if (ticketData != null) {
            View aliPayHeaderView;
            // Without a ticket object the card is drawn from a supplied ticket view and treated as
            // the Alipay type; when that view is also null nothing is drawn.
            if (ticketData.getTicketView() != null) {
                ticketType = LSTicket.LSTicketType.Alipay;
                aliPayHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.cell_ls_ticket_list_header, null, false);
                aliPayHeaderView.findViewById(R.id.ll_productHeader).setBackgroundResource(R.drawable.shape_alipay_ticket_card_header_corner);
                ((ImageView) aliPayHeaderView.findViewById(R.id.iv_productIcon)).setImageResource(R.drawable.icon_shortcut_tickets_heavy_rail);
                ((TextView) aliPayHeaderView.findViewById(R.id.tv_productName)).setText(getContext().getString(R.string.ticket_type_qr_code_ticket));
                ((TextView) aliPayHeaderView.findViewById(R.id.tv_station_summary)).setText(getContext().getString(R.string.ticket_linked_to_payment_source));

                // The header frame shows a bitmap snapshot of the ticket view, drawn by
                // addScreenshotToFrameLayout.
                addScreenshotToFrameLayout(binding.centerFrame, ticketData.getTicketView());

                // The first bind registers centerFrame with AlipayCardHeaderViewInstance and keeps
                // what it returns, so later snapshot updates target that header frame.
                if (aliPayFrameLayout == null) {
                    AlipayCardHeaderViewInstance.setAlipayHeaderLayout(binding.centerFrame);
                    aliPayFrameLayout = AlipayCardHeaderViewInstance.getAlipayHeaderLayout();
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                binding.leftFrame.removeAllViews();
                // A View can have only one parent and addView throws IllegalStateException
                // otherwise, so the ticket view is detached first; removeAllViews empties its
                // whole previous container.
                if (ticketData.getTicketView().getParent() != null) {
                    ((ViewGroup) ticketData.getTicketView().getParent()).removeAllViews();
                }
                binding.leftFrame.addView(ticketData.getTicketView(), params);
                if (binding.leftFrame.getLayoutParams() != null && binding.leftFrame.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.leftFrame.getLayoutParams();
                    layoutParams.topMargin = 0; // Remove the default margin
                    binding.leftFrame.setLayoutParams(layoutParams);
                }
            }
        }
        // Taps on the body are passed to CardStackView.performItemClick for this holder, but only
        // when leftFrame's direct parent is a CardStackView.
        binding.leftFrame.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (binding.leftFrame.getParent() != null && binding.leftFrame.getParent() instanceof CardStackView) {
                    ((CardStackView) binding.leftFrame.getParent()).performItemClick(TicketListCellViewHolder.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Publishes connectivity, fires one immediate TPQR request, then replaces any running timer.
     * Each onFinish restarts the same timer before requesting again, so requests repeat while the
     * card is expanded, autoRefresh is on and no request is pending; once a check fails the chain
     * stops until the next expand, tap or resume call.
     */
    private void refreshZalveLorQRCodeWithNetStatus(LSTicket ticketObj) {
        refreshZalveLorNetStatus(ticketObj);
        refreshZalveLorQRCode(ticketObj);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //auto refresh the QR code every 30 seconds
        timer = new CountDownTimer(30 * 1000, 1000) {
            // Ticks are one second apart but unused; only the finish matters.
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The repeat request reads ticketData at fire time rather than the argument, so
                // after a rebind it refreshes the newly bound ticket.
                if (expanded && autoRefresh && !refreshingTimer && getContext() != null) {
                    start();
                    refreshZalveLorQRCode(ticketData.getTicketObj());
                }

            }
        };
        timer.start();
    }

    /**
     * Last brightness read from system settings on expand; 125 until the first expand.
     */
    int currentBrightness = 125;

    /**
     * Returns the user's system-wide brightness setting, or 125 when it is not present; this is
     * not the window override applied on expand.
     */
    private int getScreenBrightness() {
        return Settings.System.getInt(getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Publishes current connectivity to netStatus, which every bound ZalveLor card observes to
     * switch its online/offline label; a null ticket skips it.
     */
    private void refreshZalveLorNetStatus(LSTicket ticketObj) {
        if (ticketObj == null) {
            return;
        }
        Boolean netStatus = MtrUtils.isNetworkAvailable(getContext());
        viewModel.setNetStatus(netStatus);
    }

    /**
     * Asks TPQRWrapper for the ticket detail and copies the result into the ticket's TPQR LiveData
     * on the main thread; refreshingTimer is set here and cleared in the callbacks.
     */
    private void refreshZalveLorQRCode(LSTicket ticketObj) {
        if (ticketObj == null) {
            return;
        }
        refreshingTimer = true;
        TPQRWrapper.getInstance().getTicketsDetailWithOrder(ticketObj.getTicketId(), new TPQRWrapper.TPQRWrapperCallback<TPQRMobileSDKProductTicketDetail>() {
            @Override
            public void onFailed(TPQRWrapper.TPQRError error) {
                refreshingTimer = false;
                // Only errors whose code equals the literal compared here get the no-QR handling;
                // other failures just clear refreshingTimer and leave the previous code on screen.
                if (error.getErrorCode().equals("")) {
                    final Context context = getContext();
                    if (context == null || !(context instanceof Activity)) {
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    } else {
                        // Turning autoRefresh off ends the timer chain at its next finish.
                        autoRefresh = false;
                        //Default empty qrcode
                        ticketObj.setQrCode("");
                    }

                    // runOnUiThread runs at once when already on the main thread and posts
                    // otherwise, so the activity is checked again before the QR wrapper is swapped
                    // for the no-QR layout and the network error dialog is shown.
                    activity.runOnUiThread(() -> {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        RelativeLayout qrCode_Layout = currentOnBindView.findViewById(R.id.qrcode_wrapper);
                        LinearLayout no_QrCode_Layout = currentOnBindView.findViewById(R.id.qrcode_wrapper_no);
                        qrCode_Layout.setVisibility(View.GONE);
                        no_QrCode_Layout.setVisibility(View.VISIBLE);
                        NetworkDialogs.showCityNetworkError(getContext(), null);
                    });
                }
            }

            @Override
            public void onResult(TPQRMobileSDKProductTicketDetail mobileTicketDetail) {

                // A null detail only clears refreshingTimer.
                if (mobileTicketDetail != null) {
                    final Context context = getContext();
                    if (context == null || !(context instanceof Activity)) {
                        refreshingTimer = false;
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // packTicketDetailData turns the SDK detail into an LSTicket; its status,
                        // QR code and ticket data are then pushed into this ticket's TPQR
                        // LiveData, which the observers registered in onBind draw.
                        LSTicket tpqrTicketObj = TPQRWrapper.getInstance().packTicketDetailData(mobileTicketDetail);
                        AppLogger.logErrorMessage("refreshZalveLorQRCode", new Gson().toJson(tpqrTicketObj));
                        ticketObj.getTpqrTicket().setChangeTicketState(tpqrTicketObj.getTpqrTicket().getTicketStatus());
                        ticketObj.getTpqrTicket().setQrCode(tpqrTicketObj.getQrCode());
                        ticketObj.getTpqrTicket().setTpqrTicketData(tpqrTicketObj.getTpqrTicket());
                        refreshingTimer = false;
                        // Voided or Expired opens the alert after a 200 ms delay; Terminated calls
                        // the exit listener directly, without an alert.
                        if (tpqrTicketObj.getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Voided || tpqrTicketObj.getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Expired) {
                            showZalveLorRefreshQRCodeAlert(tpqrTicketObj);
                        }
                        AppLogger.logErrorMessage("TPQRExitLogging", new Gson().toJson(tpqrTicketObj));
                        if(tpqrTicketObj.getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Terminated)
                        {
                            if(zalveLorOnExitListener!= null) {
                                zalveLorOnExitListener.onExit(tpqrTicketObj, TicketListCellViewHolder.this);
                            }
                        }
                    });
                } else {
                    refreshingTimer = false;
                }
            }
        });
    }

    /**
     * SJQR counterpart of the TPQR refresh: requests a new code for the ticket ID, passing the
     * context, which must be an Activity for the cast.
     */
    private void refreshQRCode(LSTicket ticketObj) {
        if (ticketObj == null) {
            return;
        }
        refreshingTimer = true;
        SJQRWrapper.getInstance().requestTicketQRCode((Activity) getContext(), ticketObj.getTicketId(), new SJQRWrapper.SJQRWrapperCallback<LSTicket>() {
            @Override
            public void onFailed(SJQRWrapper.SJQRError error) {
                refreshingTimer = false;
                // Same literal match as the TPQR path; any other error only clears
                // refreshingTimer.
                if (error.getErrorCode().equals("")) {
                    final Context context = getContext();
                    if (context == null || !(context instanceof Activity)) {
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    } else {
                        autoRefresh = false;
                        //Default empty qrcode
                        ticketObj.setQrCode("");
                    }

                    activity.runOnUiThread(() -> {
                        // currentOnBindView is checked too; then the no-QR layout is shown, the
                        // refresh prompt and interchange reminder hidden, the free-ride hint
                        // hidden for free rides, and the network error dialog opened.
                        if (activity.isFinishing() || activity.isDestroyed() || currentOnBindView == null) {
                            return;
                        }
                        LinearLayout no_QrCode_Layout = currentOnBindView.findViewById(R.id.qrcode_wrapper_no);
                        TextView tvRefreshQR = currentOnBindView.findViewById(R.id.tvRefreshQR);
                        no_QrCode_Layout.setVisibility(View.VISIBLE);
                        tvRefreshQR.setVisibility(View.GONE);
                        currentOnBindView.findViewById(R.id.interchangeRemind).setVisibility(View.GONE);
                        if(ticketObj.getIsFreeRide()) {
                            currentOnBindView.findViewById(R.id.freeTicketHintContainer)
                                    .setVisibility(View.GONE);
                        }
                        NetworkDialogs.showCityNetworkError(getContext(), null);
                    });
                }
            }

            @Override
            public void onResult(LSTicket tpqrTicketObj) {
                if (tpqrTicketObj != null) {
                    final Context context = getContext();
                    if (context == null || !(context instanceof Activity)) {
                        refreshingTimer = false;
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Only Active or Used replies update the ticket's state and code; any
                        // other state opens the alert instead and leaves the previous code in
                        // place.
                        if (tpqrTicketObj.getTicketState() == LSTicket.LSTicketState.Active || tpqrTicketObj.getTicketState() == LSTicket.LSTicketState.Used) {
                            ticketObj.setChangeTicketState(tpqrTicketObj.getTicketState());
                            ticketObj.setQrCode(tpqrTicketObj.getQrCode());
                            refreshingTimer = false;
                        } else {
                            showRefreshQRCodeAlert(tpqrTicketObj);
                        }
                    });
                } else {
                    refreshingTimer = false;
                }
            }
        });
    }

    /**
     * Posted 200 ms later on the card's root view. The dialog cannot be cancelled, so only OK
     * closes it, and OK reports an exit to zalveLorOnExitListener; this inside the lambda is the
     * holder.
     */
    private void showZalveLorRefreshQRCodeAlert(LSTicket tpqrTicketObj) {
        binding.getRoot().postDelayed(() -> {
                    if (ticketAlertDialog != null && ticketAlertDialog.isShowing()) {
                        ticketAlertDialog.dismiss();
                        ticketAlertDialog = null;
                    }
                    // Terminated is the default message, replaced for Voided or Expired according
                    // to the packed ticket's getTicketState.
                    int msgId = R.string.ticket_city_saver_expand_terminated;
                    if (tpqrTicketObj.getTicketState() == LSTicket.LSTicketState.Voided) {
                        msgId = R.string.ticket_city_saver_expand_void;
                    }
                    if (tpqrTicketObj.getTicketState() == LSTicket.LSTicketState.Expired) {
                        msgId = R.string.ticket_city_saver_expand_expired_v2;
                    }
                    ticketAlertDialog = new ApiErrorDialogs.DialogBuilder(getContext())
                            .setTitle(getContext().getString(msgId))
                            .setCancelable(false)
                            .setPositiveButtonRes(R.string.Button_OK, (dialog, which) -> {
                                if (zalveLorOnExitListener != null) {
                                    zalveLorOnExitListener.onExit(tpqrTicketObj, this);
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            })
                            .create();
                    ticketAlertDialog.show();
                }
                , 200);
    }

    /**
     * Same flow for SJQR tickets with the ticket_* strings; OK passes the ticket to
     * ticketListener.onTicketUpdateListener instead of reporting an exit.
     */
    private void showRefreshQRCodeAlert(LSTicket tpqrTicketObj) {
        binding.getRoot().postDelayed(() -> {
                    if (ticketAlertDialog != null && ticketAlertDialog.isShowing()) {
                        ticketAlertDialog.dismiss();
                        ticketAlertDialog = null;
                    }
                    int msgId = R.string.ticket_expand_terminated;
                    if (tpqrTicketObj.getTicketState() == LSTicket.LSTicketState.Voided) {
                        msgId = R.string.ticket_expand_void;
                    }
                    if (tpqrTicketObj.getTicketState() == LSTicket.LSTicketState.Expired) {
                        msgId = R.string.ticket_expand_expired_v2;
                    }
                    ticketAlertDialog = new ApiErrorDialogs.DialogBuilder(getContext())
                            .setTitle(getContext().getString(msgId))
                            .setCancelable(false)
                            .setPositiveButtonRes(R.string.Button_OK, (dialog, which) -> {
                                if (ticketListener != null) {
                                    ticketListener.onTicketUpdateListener(tpqrTicketObj, this);
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                            }).create();
                    ticketAlertDialog.show();
                }
                , 200);
    }

    /**
     * Same pattern as the ZalveLor refresh, without the network status update: one immediate
     * request, then a replacement 30-second timer that repeats while the card stays expanded and
     * idle.
     */
    private void refreshSJQRQRCode(LSTicket ticketObj) {
        refreshQRCode(ticketObj);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (expanded && autoRefresh && !refreshingTimer && getContext() != null) {
                    start();
                    // As in the ZalveLor timer, the repeat uses the ticket bound at fire time.
                    refreshQRCode(ticketData.getTicketObj());
                }

            }
        };
        timer.start();
    }


    /**
     * Shows a HeavyRail ride result from the shared payload. A null payload restores the ticket
     * body and cancels timer2; otherwise only the expanded card swaps to the notification panel,
     * which is filled, given a 5-second return countdown, and wired so OK returns early.
     */
    private void handlePushRideStatusChanges(int position, View content) {
        if (viewModel.payload.getValue() == null) {
            content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.VISIBLE);
            content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.GONE);
            totalSeconds = 5;
            startReturnTimer(true, content, LSTicket.LSTicketType.HeavyRail);
            return;
        } else {
            if (currentExpandPosition == position) {
                content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.GONE);
                content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.VISIBLE);

            } else {
                content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.VISIBLE);
                content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.GONE);
            }
        }
        Button btnOK = content.findViewById(R.id.btnOK);
        SJQRPayload payload = (SJQRPayload) viewModel.payload.getValue();
        // && binds tighter than ||: type 1, or any type with exactly one non-null station, uses
        // the entry layout. Type 1 with ["A"] shows entry success at A; type 2 with ["A"] uses the
        // entry layout titled exit success; type 2 with ["A","B"] uses the exit layout from A to
        // B. Other combinations leave both wrappers as they were.
        if (payload.getType() == 1 || payload.getList() != null && payload.getList().length == 1 && payload.getList()[0] != null) {
            TextView headerTitle = content.findViewById(R.id.entry_station_title_header);
            headerTitle.setText(payload.getType() == 1 ? R.string.ticket_ride_entry_success : R.string.ticket_ride_exit_success);
            TextView entryStationTitle = content.findViewById(R.id.entry_station);
            if (payload.getList() != null && payload.getList().length > 0) {
                entryStationTitle.setText(payload.getList()[0]);
            }

            content.findViewById(R.id.ride_entry_wrapper).setVisibility(View.VISIBLE);
            content.findViewById(R.id.ride_exit_wrapper).setVisibility(View.GONE);
            //show for entry success
        } else {
            if (payload.getType() == 2) {
                TextView rideExitOrigin = content.findViewById(R.id.ride_exit_origin_station);
                TextView rideExitDestination = content.findViewById(R.id.ride_exit_destination_origin_station);
                if (payload.getList() != null && payload.getList().length > 1) {
                    rideExitOrigin.setText(payload.getList()[0]);
                    rideExitDestination.setText(payload.getList()[1]);
                }
                btnOK.setText(R.string.ls_sjqr_ticket_scan_back);
                content.findViewById(R.id.ride_entry_wrapper).setVisibility(View.GONE);
                content.findViewById(R.id.ride_exit_wrapper).setVisibility(View.VISIBLE);
            }
        }
        TextView tvScan = content.findViewById(R.id.tvScan);
        // The first label uses the current totalSeconds, 5 unless a ZalveLor countdown on this
        // holder last set 10, before startReturnTimer resets it to 5.
        String sec = "" + totalSeconds;
        tvScan.setText(String.format(getContext().getString(R.string.v3_ticket_time_return), sec));
        startReturnTimer(false, content, LSTicket.LSTicketType.HeavyRail);

        // OK cancels the countdown, restores the body and sets the scan-for-exit prompt whatever
        // the payload type was.
        content.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                startReturnTimer(true, content, LSTicket.LSTicketType.HeavyRail);
                content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.VISIBLE);
                content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.GONE);
                tvScan.setText(R.string.ls_my_ticket_scan_for_exit_2);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Cancels the running return timer; unless only cancelling, starts a new countdown that shows the
     * remaining seconds and returns to the ticket content when it finishes.
     */
    private void startReturnTimer(boolean cancelOnly, View content, LSTicket.LSTicketType type) {
        // Any running countdown is cancelled first, so a card has at most one return countdown.
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        AppLogger.logErrorMessage("startReturnTimer ", "status= " + cancelOnly);
        if (cancelOnly) {
            return;
        }
        // ZalveLor gets 10 seconds, HeavyRail and every other type 5; a ZalveLor call builds
        // CountDownTimer(10000, 1000).
        switch (type) {
            case HeavyRail:
                totalSeconds = 5;
                break;
            case ZalveLor:
                totalSeconds = 10;
                break;
            default:
                totalSeconds = 5;
                break;
        }
        timer2 = new CountDownTimer(totalSeconds * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // TimeUnit.toSeconds truncates, so a first tick at 9998 ms shows 9 rather than 10.
                TextView tvScan = content.findViewById(R.id.tvScan);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                AppLogger.logErrorMessage("startReturnTimer", "CountDownTimer onTick " + unit.toSeconds(l));
                if (type == LSTicket.LSTicketType.ZalveLor) {
                    String sec = "".replace("%second%", " " + unit.toSeconds(l) + " ");
                    // The ZalveLor label is parsed as HTML, while the HeavyRail label is plain
                    // formatted text.
                    tvScan.setText(Html.fromHtml(String.format(getContext().getString(R.string.v3_city_saver_time_return), sec)));
                } else if (type == LSTicket.LSTicketType.HeavyRail) {
                    tvScan.setText(String.format(getContext().getString(R.string.v3_ticket_time_return), "" + unit.toSeconds(l)));
                }
            }

            @Override
            public void onFinish() {
                // When the card is still expanded and idle, the finish cancels itself, restores
                // the body and clicks OK in code so its listener runs, which for a ZalveLor type-2
                // result reports an exit. If any check fails, the result panel stays until OK is
                // tapped.
                if (expanded && autoRefresh && !refreshingTimer && getContext() != null) {
                    if (type == LSTicket.LSTicketType.HeavyRail) {
                        startReturnTimer(true, content, LSTicket.LSTicketType.HeavyRail);
                    } else {
                        startReturnTimer(true, content, LSTicket.LSTicketType.ZalveLor);
                    }
                    content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.VISIBLE);
                    content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.GONE);
                    content.findViewById(R.id.btnOK).performClick();
                }
            }
        };
        timer2.start();
    }

    /**
     * Replaces the frame's layout params with MATCH_PARENT in both directions and 20-pixel side
     * margins; the values are raw pixels, not dp.
     */
    private void setMargin(FrameLayout frameLayout) {
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(20, 0, 20, 0);
        frameLayout.setLayoutParams(params);
    }

    /**
     * Maps the backend status codes "not-used", "in-use", "used" and "expired" to localized
     * labels; any other status is shown as the raw string, and null shows empty text.
     */
    private void setStatus(TextView textView, String ticketTypeCode, String status) {
        if ("not-used".equals(status) && "".equals(ticketTypeCode)) {
            textView.setText(getContext().getResources().getString(R.string.tp_status_2rj));
        } else if ("not-used".equals(status) && "".equals(ticketTypeCode)) {
            textView.setText(getContext().getResources().getString(R.string.tp_status_v));
        } else if ("in-use".equals(status)) {
            textView.setText(getContext().getResources().getString(R.string.tp_status_1rj));
        } else if ("used".equals(status)) {
            textView.setText(getContext().getResources().getString(R.string.tp_status_u));
        } else if ("expired".equals(status)) {
            textView.setText(getContext().getResources().getString(R.string.tp_status_e));
        } else {
            textView.setText(status);
        }
    }

    private void setViewVisible(List<View> hideViews, boolean v) {
        for (View view : hideViews) {
            ViewVisibilityUtils.setVisible(view, v);
        }
    }

    /**
     * Builds the remark text with an info icon: two spaces are prepended and the first is replaced
     * by a centred ImageSpan, leaving the second as a gap. setBounds with the intrinsic size gives
     * the drawable a size to draw at; when the drawable is missing, only the spaced text is shown.
     */
    private void setupRemarkIcon(View content) {

        TextView remarkTextview = content.findViewById(R.id.tvSingleRemark);

        Drawable heroNoteDrawable = ContextCompat.getDrawable(getContext(), R.drawable.v3_remark_info);
        if (heroNoteDrawable != null) {
            heroNoteDrawable.setBounds(0, 0, heroNoteDrawable.getIntrinsicWidth(), heroNoteDrawable.getIntrinsicHeight());
        }

        String noteText = "  " + getContext().getString(R.string.ls_sjqr_ticket_purchase_walk_alter_txt);
        SpannableString noteSpannableString = new SpannableString(noteText);
        if (heroNoteDrawable != null) {
            noteSpannableString.setSpan(new ImageSpan(heroNoteDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        remarkTextview.setText(noteSpannableString);
    }


    /**
     * Does nothing until hideViews exists; then shows or hides those rows, sets the toggle label
     * to show less or show more, and reports the state with this card's position to
     * ticketUIListener.
     */
    public void setShowMore(boolean isShowMore) {
        if (hideViews == null || hideViews.isEmpty()) {
            return;
        }

        this.isShowMore = isShowMore;
        setViewVisible(hideViews, isShowMore);
        if (showMoreView != null) {
            showMoreView.setText(getContext().getString(this.isShowMore ? R.string.ls_my_ticket_info_show_less : R.string.ls_my_ticket_info_show_more));
        }
        if (ticketUIListener != null) {
            ticketUIListener.onShowTicketInfo(isShowMore, position);
        }
    }

    /**
     * Decides once, after layout settles, whether the body makes the card too tall. rightFrame's
     * height is recorded, a global layout listener waits for a different height, then a pre-draw
     * listener passes the new height to ticketUIListener.checkOverSize and, on true, runs the
     * runnable and cancels that frame so the folded layout draws instead.
     */
    private void listenChangeOverSizeUI(Runnable runnable) {
        isShowMore = false;
        if (hideViews != null) {
            hideViews.clear();
            hideViews = null;
        }
        // Without a ticketUIListener the check is skipped and no toggle appears.
        LSTicketListStackAdapter.TicketUIListener listener = ticketUIListener;
        if (listener == null) {
            return;
        }
        contentHeight = binding.rightFrame.getHeight();
        isCheckUiSize = false;
        // While a check is pending its listeners keep the earlier runnable, and the one passed in
        // this call is dropped.
        if (isChecking) {
            return;
        }
        isChecking = true;
        ViewTreeObserver vto = binding.rightFrame.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: bound before layout, contentHeight is 0; the first pass records 600,
                // later passes at 600 return early, and a pass at 900 removes this listener and
                // lets the pre-draw check run.
                if (contentHeight == 0) {
                    contentHeight = binding.rightFrame.getHeight();
                    return;
                }
                if (binding.rightFrame.getHeight() == contentHeight) {
                    return;
                }
                vto.removeOnGlobalLayoutListener(this);
                isChecking = false;
                isCheckUiSize = true;
            }
        });

        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Until the height has changed, the pre-draw listener stays registered and lets
                // every frame draw; once it runs, it removes itself whether or not the card is
                // oversize.
                if (isCheckUiSize) {
                    vto.removeOnPreDrawListener(this);
                    boolean needMoreView = listener.checkOverSize(binding.rightFrame.getHeight());
                    if (needMoreView) {
                        runnable.run();
                        // Returning false cancels the current draw, so the next frame shows the
                        // rows already hidden.
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Builds a type-1 payload with a one-element station list, the entry shape
     * handleZalveLorPushRideStatusChanges reads.
     */
    public TPQRPayload test() {
        String[] list = {""};
        return new TPQRPayload(list, 1, "", "", "", "");
    }

    /**
     * Builds a type-2 payload with a two-element list, the exit shape with origin and destination.
     */
    public TPQRPayload test2() {
        String[] list = {"", ""};
        return new TPQRPayload(list, 2, "", "", "", "");
    }

    /**
     * Draws a new snapshot into the shared Alipay header frame; addScreenshotToFrameLayout appends
     * a new ImageView on each call rather than replacing one.
     */
    public void updateAlipayScreenShot(View screenShot) {
        if (aliPayFrameLayout == null) {
            aliPayFrameLayout = AlipayCardHeaderViewInstance.getAlipayHeaderLayout();
        }
        addScreenshotToFrameLayout(aliPayFrameLayout, screenShot);
    }

    /**
     * Sizes the stored QR image to 1.5 inches wide: widthPixels / xdpi is the screen width in
     * inches, so the width works out to 1.5 × xdpi; 1080 px at 420 xdpi gives 2.57 in and 630 px.
     * Height keeps the file's aspect ratio, read with inJustDecodeBounds so only the size is
     * decoded; a 400×500 file gives 787 px. Exceptions are logged and leave the view as it was.
     */
    private void displayQrCodeImage(String imagePath, ImageView imageView) {
        if (imagePath == null) {
            return;
        }
        try {
            File imgFile = new File(imagePath);
            if (imgFile.exists()) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                float density = metrics.xdpi;
                float widthInInches = widthPixels / density;
                double qrCodeWidth = 1.5;
                double mQRCodeWSize = widthPixels * (qrCodeWidth / widthInInches);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                int actualWidth = options.outWidth;
                int actualHeight = options.outHeight;
                double mQRCodeHSize = ((double) actualHeight / (double) actualWidth) * mQRCodeWSize;
                String path = imgFile.getAbsolutePath();
                imageView.setImageBitmap(AppUtils.decodeSampledBitmap(path, (int) (mQRCodeWSize), (int) (mQRCodeHSize)));
                imageView.getLayoutParams().width = (int) mQRCodeWSize;
                imageView.getLayoutParams().height = (int) mQRCodeHSize;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Snapshots the view into a bitmap 80 dp tall, scales it to the full screen width by 80 dp,
     * and appends it to the frame as a new ImageView; a null bitmap is only logged, and an
     * IllegalArgumentException from bitmap creation is caught.
     */
    public void addScreenshotToFrameLayout(FrameLayout frameLayout, View view) {
        try {
            int desiredHeightDp = 80;
            Bitmap bitmap = getBitmapFromView(view, desiredHeightDp);
            if (bitmap != null) {
                // Define the width and height you want for the bitmap
                int widthPixels = ScreenUtils.getScreenWidth(getContext());
                int heightPixels = MtrUtils.dpToPx(desiredHeightDp);

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true);
                BitmapDrawable drawable = new BitmapDrawable(frameLayout.getResources(), scaledBitmap);

                ImageView imageView = new ImageView(frameLayout.getContext());
                imageView.setImageDrawable(drawable);
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                AppLogger.logErrorMessage("Bitmap Error", "Bitmap is null");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures the view at exactly the screen width with unconstrained height, lays it out, then
     * draws it into a bitmap of the requested height: taller views are cut to their top part and
     * shorter ones leave the rest transparent. Returns null when either size is zero.
     */
    public Bitmap getBitmapFromView(View view, int heightDp) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0 /* height */, View.MeasureSpec.UNSPECIFIED)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int width = view.getMeasuredWidth();
        int height = MtrUtils.dpToPx(heightDp);

        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            AppLogger.logErrorMessage("Bitmap Error", "Bitmap created with width: " + width + ", height: " + height + ", view height: " + view.getMeasuredHeight() + ", view Width: " + view.getMeasuredWidth());
            return bitmap;
        }
        AppLogger.logErrorMessage("Bitmap Error", "Invalid width or height");
        return null;
    }

    /**
     * Handle City Saver push ride status changes for entry, exit, etc.
     * This is similar to handlePushRideStatusChanges but for City Saver push notifications
     */
    private void handleZalveLorPushRideStatusChanges(int position, View content, View header) {
        // When AppConfig.enabled is set, each call is written to the ZalveLor log with a timestamp
        // and both positions.
        if (AppConfig.enabled) {
            String dateStringCity = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            LogManager.getInstance(getContext()).writeZalveLorLog(dateStringCity+" ZalveLorTestLog: currentExpandPosition: " + currentExpandPosition + " position: " + position);
        }
        // A null payload restores the body and cancels any return countdown, like the HeavyRail
        // handler.
        if (viewModel.tpqrPayload.getValue() == null) {
            content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.VISIBLE);
            content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.GONE);
            totalSeconds = 10;
            startReturnTimer(true, content, LSTicket.LSTicketType.ZalveLor);
            return;
        } else {
            if (currentExpandPosition == position) {
                content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.GONE);
                content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.VISIBLE);
            } else {
                content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.VISIBLE);
                content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.GONE);

            }
        }
        TPQRPayload payload = (TPQRPayload) viewModel.tpqrPayload.getValue();
        TextView headerTitle = content.findViewById(R.id.entry_station_title_header);
        headerTitle.setText(payload.getType() == 1 ? R.string.ticket_ride_entry_success : R.string.ticket_ride_exit_success);
        // OK is relabelled for going back; a type-1 result shows the entry station from the first
        // list item and hides the sub-header.
        Button btnOK = content.findViewById(R.id.btnOK);
        btnOK.setText(R.string.v3_city_saver_scan_back);
        //show for entry success
        if (payload.getType() == 1) {
            // Handle entry - show entry station
            TextView entryStationTitle = content.findViewById(R.id.entry_station_title);
            if (payload.getList() != null && payload.getList().length > 0) {
                entryStationTitle.setText(payload.getList()[0]);
            }
            TextView entryStationSummary = content.findViewById(R.id.entry_station_title_sub_header);
            entryStationSummary.setVisibility(View.GONE);
            content.findViewById(R.id.ride_entry_wrapper).setVisibility(View.VISIBLE);
            content.findViewById(R.id.ride_exit_wrapper).setVisibility(View.GONE);

        } else if (payload.getType() == 2 || payload.getType() == 3 || payload.getType() == 4) {
            // Handle exit
            TextView rideExitOrigin = content.findViewById(R.id.ride_exit_left);
            // Types 2, 3 and 4 show origin and destination when the list has at least two items
            // and pick the sub-header text by type; any other type leaves both wrappers as they
            // were.
            TextView rideExitDestination = content.findViewById(R.id.ride_exit_right);
            if (payload.getList() != null && payload.getList().length > 1) {
                rideExitOrigin.setText(payload.getList()[0]);
                rideExitDestination.setText(payload.getList()[1]);
            }
            TextView entryStationTitleSubHeader = content.findViewById(R.id.entry_station_title_sub_header);
            String entryStationTitleSubHeaderStr = "";
            switch (payload.getType()) {
                case 2:
                    entryStationTitleSubHeaderStr = getContext().getString(R.string.v3_city_saver_used_desc);
                    break;
                case 3:
                    entryStationTitleSubHeaderStr = getContext().getString(R.string.v3_city_saver_used_inj_desc);
                    break;
                case 4:
                    entryStationTitleSubHeaderStr = getContext().getString(R.string.v3_city_saver_used_incident_exit_desc);
                    break;
            }
            entryStationTitleSubHeader.setText(entryStationTitleSubHeaderStr);
            entryStationTitleSubHeader.setVisibility(View.VISIBLE);
            content.findViewById(R.id.ride_entry_wrapper).setVisibility(View.GONE);
            content.findViewById(R.id.ride_exit_wrapper).setVisibility(View.VISIBLE);
        }
        TextView tvScan = content.findViewById(R.id.tvScan);
        String sec = "".replace("%second%", " " + totalSeconds + " ");
        // The first label shows the current totalSeconds before the 10-second countdown starts.
        tvScan.setText(Html.fromHtml(String.format(getContext().getString(R.string.v3_city_saver_time_return), sec)));
        startReturnTimer(false, content, LSTicket.LSTicketType.ZalveLor);

        content.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                startReturnTimer(true, content, LSTicket.LSTicketType.ZalveLor);
                content.findViewById(R.id.ticket_item_content_wrapper).setVisibility(View.VISIBLE);
                content.findViewById(R.id.ticket_item_receive_notification_layout).setVisibility(View.GONE);
                // Only a type-2 result reports an exit when OK is pressed or the countdown clicks
                // it; types 1, 3 and 4 just return to the ticket.
                if(zalveLorOnExitListener!= null && payload.getType() == 2) {
                    zalveLorOnExitListener.onExit(ticketData.getTicketObj(), TicketListCellViewHolder.this);
                }
                tvScan.setText(R.string.v3_city_saver_scan_exit);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Creates a shortcut on the home screen for eCity Saver tickets
     */
    private void createHomeScreenShortcut() {
        // Without a context nothing happens; a shortcut that is already known only produces a
        // toast.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Check if shortcut already exists
        if (isShortcutAlreadyCreated(context)) {
            // Show message indicating shortcut already exists
            Toast.makeText(context, 
                context.getString(R.string.v3_city_saver_shortcut_already_exists), 
                Toast.LENGTH_SHORT).show();
            return;
        }

        // Check if the device supports shortcuts (API 26+ for pinned shortcuts)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // API 26 and later go through ShortcutManager; older devices use the launcher install
            // broadcast.
            createShortcut(context);
        } else {
            createLegacyShortcut(context);
        }
    }

    /**
     * Creates a legacy shortcut for devices below API 26
     */
    private void createLegacyShortcut(Context context) {
        // Create intent for the shortcut
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
        // The shortcut opens the app's own deep link through ACTION_VIEW limited to this package;
        // NEW_TASK is needed because the launcher starts it outside any task, and CLEAR_TOP
        // removes activities above an existing instance.
        shortcutIntent.setData(Uri.parse("mtrmobile://ecity_saver_shortcut"));
        shortcutIntent.setPackage(context.getPackageName());
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Create shortcut intent
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.v3_city_saver_shortcut_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.ecity_saver_shortcut));
        // INSTALL_SHORTCUT is a launcher broadcast; whether a shortcut appears depends on the
        // launcher, and no result comes back.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        // Send broadcast to create shortcut
        context.sendBroadcast(intent);
        
        // Remember that we created the shortcut for legacy devices
        SharedPreferences prefs = context.getSharedPreferences(SHORTCUT_PREFS_NAME, Context.MODE_PRIVATE);
        // The flag is written right after sending, with no confirmation from the launcher;
        // isShortcutAlreadyCreated reads it on these devices.
        prefs.edit().putBoolean(SHORTCUT_CREATED_KEY, true).apply();
    }

    /**
     * Creates a shortcut for devices API 26+
     */
    private void createShortcut(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // When pinning is unsupported nothing happens and no message is shown; otherwise the
            // launcher is asked to pin a shortcut with the fixed SHORTCUT_ID, and the null
            // callback means no result is reported back.
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                // Create intent for the shortcut
                Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
                shortcutIntent.setData(Uri.parse("mtrmobile://ecity_saver_shortcut"));
                shortcutIntent.setPackage(context.getPackageName());
                shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Build shortcut
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                        .setShortLabel(context.getString(R.string.v3_city_saver_shortcut_name))
                        .setLongLabel(context.getString(R.string.v3_city_saver_shortcut_name))
                        .setIcon(Icon.createWithResource(context, R.drawable.ecity_saver_shortcut))
                        .setIntent(shortcutIntent)
                        .build();

                // Request to pin the shortcut
                shortcutManager.requestPinShortcut(shortcutInfo, null);
            }
        }
    }

    /**
     * Checks if the ecity saver shortcut is already created
     */
    private boolean isShortcutAlreadyCreated(Context context) {
        // API 26 and later look for SHORTCUT_ID among this app's pinned shortcuts, so a shortcut
        // the user has since removed is no longer found; older devices rely on the stored flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // For Android O+, check using ShortcutManager
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                for (ShortcutInfo shortcut : shortcutManager.getPinnedShortcuts()) {
                    if (SHORTCUT_ID.equals(shortcut.getId())) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            // For devices below API 26, use SharedPreferences to track shortcut creation
            SharedPreferences prefs = context.getSharedPreferences(SHORTCUT_PREFS_NAME, Context.MODE_PRIVATE);
            return prefs.getBoolean(SHORTCUT_CREATED_KEY, false);
        }
    }

}
