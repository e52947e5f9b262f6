/*
 * Drives the QR code area of the screen. It builds the code bitmap asynchronously and places it on
 * the UI thread, switches the seat-class layouts by screen.isConnected(), shows or hides a
 * free-ride expiry notice from customer info, and updates a network status line. The refresh tip
 * alternates between two texts. showRefreshLink shows a clickable refresh link and sets
 * refreshPending. scheduleNextRefresh runs only while that flag is set; it shows the refreshed tip
 * and posts a delayed message whose handler puts the link back. Tapping the link, the refresh view
 * or the code image calls screen.startScan().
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
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmTextHelper;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.taldera.TcmLogger;

import errorpage.BaseErrorPage;

import qrcode.QrCodeImageListener;
import qrcode.QrCodeImageManager;

import ticket.qrcode.QrCodeScreen;

import app.tcm.parse.TcmResourceUtil;

import textutil.DateUtils2;

import viewutil.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TcmEmbeddedQrCodePageView extends BaseErrorPage
{
    /**
     * Message code for the delayed switch from the refreshed tip back to the refresh link.
     */
    private static final int MSG_CHANGE_TIP_TYPE = 1;

    private RelativeLayout activeCodeLayout = null;
    private LinearLayout freeRideLayout = null;
    private TextView freeRideDateView = null;
    private LinearLayout firstClassSeatLayout = null;
    private LinearLayout standardSeatLayout = null;
    private RelativeLayout firstClassButton = null;
    private LinearLayout standardClassButton = null;
    private TextView networkStatusView = null;
    private ImageView qrCodeImage = null;
    private TextView refreshView = null;
    private ProgressBar loadingProgress = null;
    /**
     * Set by showRefreshLink and cleared by scheduleNextRefresh. This allows only one delayed
     * switch-back for each time the link is shown.
     */
    private boolean refreshPending = false;

    /**
     * Built with the Handler(Callback) constructor, so it uses the Looper of the thread that
     * creates this view. The delayed message therefore calls showRefreshLink on that thread.
     */
    private final Handler refreshHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            if (msg.what == MSG_CHANGE_TIP_TYPE)
            {
                showRefreshLink();
            }
            return true;
        }
    });

    private QrCodeImageListener bitmapCallback = new QrCodeImageListener()
    {
        @Override
        public void onImageReady(final Bitmap bitmap)
        {
            if (qrCodeImage == null)
            {
                return;
            }
            // Posting to the ImageView makes showQrCodeBitmap run on the UI thread, whichever
            // thread delivers the image.
            qrCodeImage.post(new Runnable()
            {
                @Override
                public void run()
                {
                    showQrCodeBitmap(bitmap);
                }
            });
        }
    };

    public TcmEmbeddedQrCodePageView(Context context, QrCodeScreen mContainer, View baseView, boolean isDestroyed)
    {
        super(context, mContainer);
        init(baseView, isDestroyed);
    }

    private void showQrCodeBitmap(final Bitmap bitmap)
    {
        TcmLogger.getLogger().debug("TcmEmbeddedQrCodePageView", "end build image");
        if (qrCodeImage == null)
        {
            TcmLogger.getLogger().error("TcmEmbeddedQrCodePageView", "mIvQrCodeView == null");
            return;
        }
        // A null bitmap leaves the previous image in place, but the spinner can still be hidden
        // below.
        if (bitmap != null)
        {
            TcmLogger.getLogger().debug("TcmEmbeddedQrCodePageView", "setImageBitmap: " + bitmap.getByteCount());
            qrCodeImage.setImageBitmap(bitmap);
        }
        // The loading spinner is removed only when the image view itself is visible.
        if (qrCodeImage.getVisibility() == View.VISIBLE)
        {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private void showFreeRideExpired(String overtime)
    {
        if (freeRideDateView == null || freeRideLayout == null)
        {
            return;
        }

        // overtime is a time in milliseconds
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        long time = Long.valueOf(overtime);
        String date = format.format(new Date(time));

        String tip = TcmResourceUtil.getFormattedString(R.string.QRCode_Card_FreeExpired_Tip, date);
        freeRideDateView.setText(DateUtils2.applySpans(tip, new TcmClickableSpan[0]));
        freeRideLayout.setVisibility(View.VISIBLE);
    }

    private void refreshNetworkStatus()
    {
        if (screen == null || screenRef == null || screenRef.get() == null)
        {
            return;
        }

        // refresh network status
        boolean isNetworkAvalable = screen.isTorchOn();
        TcmLogger.getLogger().debug("TcmEmbeddedQrCodePageView", "refreshNetworkStatus network: " + isNetworkAvalable);
        if (isNetworkAvalable)
        {
            networkStatusView.setText(TcmResourceUtil.getString3(R.string.QRCode_NetworkStatus_Online_Tip));
            networkStatusView.setTextColor(screenRef.get().getResources().getColor(R.color.MTR_QRCODE_BODY_ONLINE));
        }
        else
        {
            networkStatusView.setText(TcmResourceUtil.getString3(R.string.QRCode_NetworkStatus_Offline_Tip));
            networkStatusView.setTextColor(screenRef.get().getResources().getColor(R.color.MTR_QRCODE_BODY_OFFLINE));
        }
    }

    private void hideFreeRide()
    {
        if (freeRideLayout == null)
        {
            return;
        }
        freeRideLayout.setVisibility(View.GONE);
    }

    private void bindClickListeners()
    {
        // bind listener for firstClassButton
        ViewUtils.bindClick(this.firstClassButton, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View actionView)
            {
                if (screen == null)
                {
                    return;
                }
                screen.setScanning(true);
            }
        });

        // bind listener for standardClassButton
        ViewUtils.bindClick(this.standardClassButton, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View actionView)
            {
                if (screen == null)
                {
                    return;
                }
                screen.setScanning(false);
            }
        });

        // bind listener for imageQrcode
        ViewUtils.bindClick(this.qrCodeImage, new TcmViewOnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TcmLogger.getLogger().debug("TcmEmbeddedQrCodePageView", "click image refresh");
                screen.startScan();
            }
        });
    }

    private void showRefreshLink()
    {
        // Set before the screenRef check, so scheduleNextRefresh will still act even if the link
        // text cannot be built yet.
        refreshPending = true;

        if (screenRef == null || screenRef.get() == null)
        {
            return;
        }

        // Only the span inside the tip text starts a new scan when tapped.
        CharSequence redText = DateUtils2.createClickableText(
                TcmResourceUtil.getString3(R.string.QRCodeAOS_Card_RefreshCode_Tip),
                new TcmClickableSpan(true, new TcmViewOnClickListener()
                {
                    @Override
                    public void onActionClick(View actionView)
                    {
                        TcmLogger.getLogger().debug("TcmEmbeddedQrCodePageView", "click btn refresh");
                        screen.startScan();
                    }
                }));

        refreshView.setText(redText);
        // LinkMovementMethod is needed so the clickable span receives touch events.
        refreshView.setMovementMethod(LinkMovementMethod.getInstance());

        Context context = TcmDataManager.getInstance().getContext();
        // The whole-view click is bound only if the network is available at this moment. Otherwise
        // only the span responds. Once bound, the listener stays on the view.
        if (DateUtils2.isNetworkAvailable(context))
        {
            ViewUtils.bindClick(refreshView, new TcmViewOnClickListener()
            {
                @Override
                public void onActionClick(View actionView)
                {
                    TcmLogger.getLogger().debug("TcmEmbeddedQrCodePageView", "click btn refresh");
                    screen.startScan();
                }
            });
        }
    }

    // update the status of the network
    public void updateNetworkStatus()
    {
        if (networkStatusView == null)
        {
            return;
        }
        // Posting defers the status refresh to the view's UI thread, so callers may use this from
        // any thread.
        networkStatusView.post(new Runnable()
        {
            @Override
            public void run()
            {
                refreshNetworkStatus();
            }
        });
    }

    // shows the refreshed tip, then brings the refresh link back after the interval
    public void scheduleNextRefresh()
    {
        // Runs at most once for each time the refresh link is shown; later calls are ignored until
        // showRefreshLink sets the flag again.
        if (!refreshPending)
        {
            return;
        }
        refreshPending = false;

        if (screenRef != null && screenRef.get() != null)
        {
            CharSequence tip = DateUtils2.applySpans(
                    TcmResourceUtil.getString3(R.string.QRCode_Card_Refreshed_Tip), new TcmClickableSpan[0]);
            refreshView.setText(tip);
        }

        int brightness = screen.getBrightness();
        // The delay is the screen brightness in seconds, for example 5 gives 5000 ms; zero or
        // negative falls back to 1000 ms.
        int interval = brightness > 0 ? 1000 * brightness : 1000;
        refreshHandler.sendEmptyMessageDelayed(MSG_CHANGE_TIP_TYPE, interval);
    }

    public void buildQrCode(String barcode)
    {
        if (qrCodeImage == null)
        {
            TcmLogger.getLogger().error("TcmEmbeddedQrCodePageView", "mIvQrCodeView is null");
            return;
        }
        // The image view's current width is used as the code size, so it reads 0 if the view has
        // not been laid out yet.
        int qrcodeWidth = qrCodeImage.getWidth();
        TcmLogger.getLogger().debug("TcmEmbeddedQrCodePageView", "start build image");
        QrCodeImageManager.getInstance().generateAsync(barcode, qrcodeWidth, bitmapCallback);
    }

    void setRefreshText(String value)
    {
        if (screenRef.get() != null && refreshView != null)
        {
            TcmTextHelper.setTextWithLinks(screenRef.get(), value, refreshView);
        }
    }

    @Override
    public void hide()
    {
        // INVISIBLE hides the code area but keeps its space in the layout.
        if (activeCodeLayout != null
                && activeCodeLayout.getVisibility() != View.INVISIBLE)
        {
            activeCodeLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindViews(View baseView)
    {
        activeCodeLayout = (RelativeLayout) baseView.findViewById(R.id.ll_code_active);
        freeRideLayout = (LinearLayout) baseView.findViewById(R.id.rl_free_ride);
        freeRideDateView = (TextView) baseView.findViewById(R.id.tv_free_ride_date);
        TextView freeTips = (TextView) baseView.findViewById(R.id.tv_free_tip_first);
        freeTips.setText(DateUtils2.applySpans(TcmResourceUtil.getString3(R.string.QRCode_Card_Free_Tip),
                new TcmClickableSpan[0]));
        networkStatusView = (TextView) baseView.findViewById(R.id.tv_network_status);
        qrCodeImage = (ImageView) baseView.findViewById(R.id.iv_qrcode);
        loadingProgress = (ProgressBar) baseView.findViewById(R.id.pb_loading_qrcode);
        firstClassSeatLayout = (LinearLayout) baseView.findViewById(R.id.ll_seat_type_first_class);
        // Each seat layout holds the button that switches to the other class: the standard button
        // is inside the first-class layout, and the first-class button is inside the standard
        // layout.
        standardClassButton = (LinearLayout) firstClassSeatLayout.findViewById(R.id.ll_btn_standard_class);
        standardSeatLayout = (LinearLayout) baseView.findViewById(R.id.ll_seat_type_standard);
        firstClassButton = (RelativeLayout) standardSeatLayout.findViewById(R.id.rl_btn_first_class);
        refreshView = (TextView) baseView.findViewById(R.id.tv_qrcode_refresh);
        bindClickListeners();
        // Binding ends by showing the refresh link, so refreshPending is true from the start.
        showRefreshLink();
    }

    @Override
    public boolean isShown()
    {
        return (activeCodeLayout != null)
                && (activeCodeLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void show()
    {
        if (activeCodeLayout != null
                && activeCodeLayout.getVisibility() != View.VISIBLE)
        {
            activeCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    // 更新乘車等級顯示狀況
    public void updateSeatTypeView()
    {
        if (screen == null)
        {
            return;
        }
        // When connected, the first-class layout is shown; when not, the standard layout is shown.
        if (screen.isConnected())
        {
            firstClassSeatLayout.setVisibility(View.VISIBLE);
            standardSeatLayout.setVisibility(View.GONE);
        }
        else
        {
            firstClassSeatLayout.setVisibility(View.GONE);
            standardSeatLayout.setVisibility(View.VISIBLE);
        }
    }

    // 需要Screen對象來獲得免費乘車狀況
    public void refreshFreeRide()
    {
        TcmCustomerInfoData customerInfo = null;
        if (screen != null && screen.getCustomerInfo() != null)
        {
            customerInfo = screen.getCustomerInfo();
        }
        if (customerInfo == null)
        {
            hideFreeRide();
            return;
        }
        if (customerInfo.getFreeTrip() != null)
        {
            String overtime = customerInfo.getFreeTrip().getOvertime();
            String isFreeRide = customerInfo.getFreeTrip().getHasFreeTrip();
            // The notice is hidden when the flag is empty, when it is "0" (case ignored), or when
            // overtime is not valid. For example, "1" with a valid overtime shows the expiry date.
            if (TextUtils.isEmpty(isFreeRide) || "0".equalsIgnoreCase(isFreeRide)
                    || !DateUtils2.isOvertimeValid(overtime))
            {
                hideFreeRide();
            }
            else
            {
                showFreeRideExpired(customerInfo.getFreeTrip().getOvertime());
            }
        }
        else
        {
            hideFreeRide();
        }
    }
}
