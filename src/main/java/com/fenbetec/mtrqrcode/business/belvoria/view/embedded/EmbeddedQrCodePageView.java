/*
 * Drives the embedded QR code page: it builds the code image asynchronously and shows the
 * online/offline status text, the seat-type buttons, the free-ride expiry notice and a refresh
 * tip. findViews looks up every view, wires the click handlers and shows the first refresh tip, so
 * the other methods depend on it having run. The refresh tip and refreshPending form a loop.
 * showRefreshTip sets the flag, and onRefreshCompleted clears it, shows a refreshed message and
 * posts a delayed message that refreshHandler turns back into showRefreshTip. Image generation
 * returns through imageCallback, which posts the bitmap to the UI thread before showing it.
 */
package com.fenbetec.mtrqrcode.business.belvoria.view.embedded;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmClickableSpan;
import com.fenbetec.mtrqrcode.general.util.uictrl.LinkTextHelper;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.qrcode.callback.TcmScanCallback;
import tcm.logging.TcmLogger;
import ui.errorview.BaseErrorPageView;
import app.tcm.qrcode.BitmapCallback;
import app.tcm.qrcode.TcmQrCodeImageManager;
import resource.ResourceStrings;
import tcm.util.TcmUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EmbeddedQrCodePageView extends BaseErrorPageView {
    private LinearLayout freeRideLayout = null;
    private TextView freeRideDateText = null;
    private LinearLayout firstClassSeatLayout = null;
    private LinearLayout standardSeatLayout = null;
    private RelativeLayout firstClassButton = null;
    private LinearLayout standardClassButton = null;
    private TextView networkStatusText = null;
    private ImageView qrCodeImage = null;
    private TextView refreshText = null;
    private ProgressBar loadingProgress = null;
    private RelativeLayout activeCodeLayout = null;
    /**
     * True while the refresh tip is pending. onRefreshCompleted does nothing unless this is set,
     * so each tip leads to only one refreshed message and one rescheduled tip.
     */
    private boolean refreshPending = false;
    /**
     * Only message what 1 is acted on, and it brings back the refresh tip that onRefreshCompleted
     * scheduled. Other messages are consumed and dropped.
     */
    private final Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                EmbeddedQrCodePageView.this.showRefreshTip();
            }
            return true;
        }
    });
    /**
     * Forwards the generated bitmap through qrCodeImage.post so that it is applied on the UI
     * thread. Nothing happens if the image view was never found.
     */
    private BitmapCallback imageCallback = new BitmapCallback() {
        @Override
        public void onBitmapReady(final Bitmap bitmap) {
            if (qrCodeImage == null) {
                return ;
            }

            qrCodeImage.post(new Runnable() {
                @Override
                public void run() {
                    showQrCodeBitmap(bitmap);
                }
            });
        }
    };

    public EmbeddedQrCodePageView(Context context, TcmScanCallback tcmScanCallback, View rootView, boolean isLandscape) {
        super(context, tcmScanCallback);
        bindViews(rootView, isLandscape);
    }

    private void showQrCodeBitmap(Bitmap bitmap) {
        TcmLogger.getLogHelper().info("TcmEmbeddedQrCodePageView", "end build image");
        if (qrCodeImage == null) {
            TcmLogger.getLogHelper().warn("TcmEmbeddedQrCodePageView", "mIvQrCodeView == null");
            return ;
        }

        // A null bitmap leaves the previous image in place, but the spinner below is still hidden.
        if (bitmap != null) {
            TcmLogger.getLogHelper().info("TcmEmbeddedQrCodePageView", "setImageBitmap: " + bitmap.getByteCount());
            qrCodeImage.setImageBitmap(bitmap);
        }

        // The spinner is hidden only while the image view itself is VISIBLE. Otherwise the
        // spinner's state is left unchanged.
        if (qrCodeImage.getVisibility() == android.view.View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private void showFreeExpired(String expireTimestamp) {
        if (freeRideDateText == null || freeRideLayout == null) {
            return ;
        }

        // Parses the expiry as epoch milliseconds and formats it in the default time zone as
        // year/month/day hours:minutes. Long.valueOf throws NumberFormatException for text that is
        // not a whole number or that overflows a long, so callers pass a value already checked by
        // TcmUtil.isNumeric, as updateFreeRide does.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        long timestamp = Long.valueOf(expireTimestamp);
        String dateString = dateFormat.format(new Date(timestamp));
        // The empty span array means the formatted tip is rendered from HTML with no clickable
        // links added.
        CharSequence spanned = TcmUtil.toHtmlWithSpans(ResourceStrings.getFormattedString(R.string.QRCode_Card_FreeExpired_Tip, dateString),
                new TcmClickableSpan[0]);
        freeRideDateText.setText(spanned);
        freeRideLayout.setVisibility(View.VISIBLE);
    }

    private void refreshNetworkStatus() {
        if (listener == null || contextRef == null || contextRef.get() == null) {
            return ;
        }

        // The wording and colour follow listener.isCameraReady(): true selects the online tip and
        // colour, and false selects the offline ones.
        boolean network = listener.isCameraReady();
        TcmLogger.getLogHelper().info("TcmEmbeddedQrCodePageView", "refreshNetworkStatus network: " + network);
        if (network) {
            networkStatusText.setText(ResourceStrings.getString(R.string.QRCode_NetworkStatus_Online_Tip));
            networkStatusText.setTextColor(((Context) contextRef.get()).getResources().getColor(R.color.MTR_QRCODE_BODY_ONLINE));
        } else {
            networkStatusText.setText(ResourceStrings.getString(R.string.QRCode_NetworkStatus_Offline_Tip));
            networkStatusText.setTextColor(((Context) contextRef.get()).getResources().getColor(R.color.MTR_QRCODE_BODY_OFFLINE));
        }
    }

    private void hideFreeRideLayout() {
        if (freeRideLayout != null) {
            freeRideLayout.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        // The first-class button turns the torch on and the standard-class button turns it off, in
        // each case only when a listener is set.
        firstClassButton.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                if (listener != null) {
                    listener.setTorchEnabled(true);
                }
            }
        });

        standardClassButton.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                if (listener != null) {
                    listener.setTorchEnabled(false);
                }
            }
        });

        // Overrides onClick rather than onActionClick and reports the click itself through
        // SensorsDataAutoTrackHelper.trackViewOnClick. Tapping the code restarts the scanner.
        qrCodeImage.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onClick(View v) {
                TcmLogger.getLogHelper().info("TcmEmbeddedQrCodePageView", "click image refresh");
                listener.startScanner();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showRefreshTip() {
        // Set before the context check, so the flag is true even when the tip text cannot be
        // built.
        refreshPending = true;
        if (contextRef == null || contextRef.get() == null) {
            return ;
        }

        String refreshMessage = ResourceStrings.getString(R.string.QRCodeAOS_Card_RefreshCode_Tip);
        // The link span inside the tip restarts the scanner. LinkMovementMethod, set below, is
        // what lets that span receive clicks.
        CharSequence linkedText = TcmUtil.toLinkedText(refreshMessage, new TcmClickableSpan(true, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                TcmLogger.getLogHelper().info("TcmEmbeddedQrCodePageView", "click btn refresh");
                listener.startScanner();
            }
        }));
        refreshText.setText(linkedText);
        refreshText.setMovementMethod(LinkMovementMethod.getInstance());
        // When accessibility is enabled, a click anywhere on the text view also restarts the
        // scanner, not just a click on the link span.
        if (TcmUtil.isAccessibilityEnabled(TcmDataManager.getInstance().getContext())) {
            refreshText.setOnClickListener(new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    TcmLogger.getLogHelper().info("TcmEmbeddedQrCodePageView", "click btn refresh");
                    listener.startScanner();
                }
            });
        }
    }

    public void scheduleNetworkStatusRefresh() {
        if (networkStatusText == null) {
            return;
        }
        // Posted to the view's queue so that refreshNetworkStatus runs on the UI thread whichever
        // thread calls this method.
        networkStatusText.post(new Runnable() {
            @Override
            public void run() {
                refreshNetworkStatus();
            }
        });
    }

    public void onRefreshCompleted() {
        if (!refreshPending) {
            return ;
        }

        refreshPending = false;
        if (contextRef != null && contextRef.get() != null) {
            CharSequence refreshedText = TcmUtil.toHtmlWithSpans(ResourceStrings.getString(R.string.QRCode_Card_Refreshed_Tip),
                    new TcmClickableSpan[0]);
            refreshText.setText(refreshedText);
        }

        // Show the refresh tip again after the reported number of seconds, or one second by default
        int scanMode = listener.getScanMode();
        // For example, getScanMode returning 5 gives 5000 ms, while 0 or a negative value keeps
        // 1000 ms.
        int delay = 1000;
        if (scanMode > 0) {
            delay = scanMode * 1000;
        }
        // refreshHandler handles message 1 by calling showRefreshTip, which sets refreshPending
        // again and closes the loop.
        refreshHandler.sendEmptyMessageDelayed(1, delay);
    }

    public void buildQrCode(String qrData) {
        if (qrCodeImage == null) {
            TcmLogger.getLogHelper().warn("TcmEmbeddedQrCodePageView", "mIvQrCodeView is null");
            return;
        }

        // getWidth is 0 until the image view has been laid out, so the size of the generated code
        // depends on this being called after layout.
        int width = qrCodeImage.getWidth();
        TcmLogger.getLogHelper().info("TcmEmbeddedQrCodePageView", "start build image");
        // Returns at once, and the bitmap arrives later through imageCallback.
        TcmQrCodeImageManager.getInstance().generateAsync(qrData, width, imageCallback);
    }

    void setRefreshRichText(String explainText) {
        if (contextRef.get() == null) {
            return ;
        }

        if (refreshText == null) {
            return ;
        }

        // LinkTextHelper fills refreshText from explainText, replacing any tip text set by
        // showRefreshTip or onRefreshCompleted.
        LinkTextHelper.setLinkText((Context) contextRef.get(), explainText, refreshText);
    }

    @Override
    public void hide() {
        // INVISIBLE rather than GONE keeps the layout's space. show and isShown test only for
        // VISIBLE, and hide and show each return early when the layout is already in their target
        // state.
        if (activeCodeLayout == null || activeCodeLayout.getVisibility() == View.INVISIBLE) {
            return ;
        }

        activeCodeLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void findViews(View rootView) {
        activeCodeLayout = (RelativeLayout) rootView.findViewById(R.id.ll_code_active);
        freeRideLayout = (LinearLayout) rootView.findViewById(R.id.rl_free_ride);
        freeRideDateText = (TextView) rootView.findViewById(R.id.tv_free_ride_date);
        TextView freeTipFirst = (TextView) rootView.findViewById(R.id.tv_free_tip_first);
        freeTipFirst.setText(TcmUtil.toHtmlWithSpans(ResourceStrings.getString(R.string.QRCode_Card_Free_Tip),
                new TcmClickableSpan[0]));
        networkStatusText = (TextView) rootView.findViewById(R.id.tv_network_status);
        qrCodeImage = (ImageView) rootView.findViewById(R.id.iv_qrcode);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.pb_loading_qrcode);
        firstClassSeatLayout = (LinearLayout) rootView.findViewById(R.id.ll_seat_type_first_class);
        // Each seat layout holds the button for the other class: the standard-class button sits
        // inside the first-class layout, and the first-class button inside the standard layout.
        standardClassButton = (LinearLayout) firstClassSeatLayout.findViewById(R.id.ll_btn_standard_class);
        standardSeatLayout = (LinearLayout) rootView.findViewById(R.id.ll_seat_type_standard);
        firstClassButton = (RelativeLayout) standardSeatLayout.findViewById(R.id.rl_btn_first_class);
        refreshText = (TextView) rootView.findViewById(R.id.tv_qrcode_refresh);
        // Must follow the lookups above, because bindClickListeners and showRefreshTip use the
        // views found here.
        bindClickListeners();
        showRefreshTip();
    }

    @Override
    public boolean isShown() {
        if (activeCodeLayout == null) {
            return false;
        }

        return activeCodeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        if (activeCodeLayout == null || activeCodeLayout.getVisibility() == View.VISIBLE) {
            return ;
        }

        activeCodeLayout.setVisibility(View.VISIBLE);
    }

    public void updateSeatType() {
        if (listener == null) {
            return ;
        }

        // With camera permission, the first-class layout is shown and the standard one hidden;
        // without it, the reverse.
        if (listener.hasCameraPermission()) {
            firstClassSeatLayout.setVisibility(View.VISIBLE);
            standardSeatLayout.setVisibility(View.GONE);
        } else {
            firstClassSeatLayout.setVisibility(View.GONE);
            standardSeatLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateFreeRide() {
        TcmCustomerInfoData customerInfoData = null;
        if (listener != null && listener.getCustomerInfo() != null) {
            customerInfoData = listener.getCustomerInfo();
        }

        // The notice is shown only when free-trip data exists, its hasFreeTrip value is non-empty
        // and is not "0" in any case, and overtime passes TcmUtil.isNumeric. In every other case
        // the layout is hidden.
        if (customerInfoData != null &&
                customerInfoData.getFreeTrip() != null &&
                !TextUtils.isEmpty(customerInfoData.getFreeTrip().getHasFreeTrip()) &&
                !"0".equalsIgnoreCase(customerInfoData.getFreeTrip().getHasFreeTrip()) &&
                TcmUtil.isNumeric(customerInfoData.getFreeTrip().getOvertime())) {
            showFreeExpired(customerInfoData.getFreeTrip().getOvertime());
        } else {
            hideFreeRideLayout();
        }
    }

}
