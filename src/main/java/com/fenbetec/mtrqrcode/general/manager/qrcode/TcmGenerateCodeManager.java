/*
 * Generates QR code strings through TcmFundSourceManager, keeps them fresh with a timed loop, and
 * reports each result to one IGenerateCodeCallback. Requests come in through
 * startGenerateCodeNormal or startGenerateCodeImmediately and run one at a time on a single-thread
 * executor. The normal path regenerates only when the channel, access token, ticket type or fare
 * type has changed, or the refresh time is due; otherwise it resumes the timer. After a successful
 * immediate generation, an AutoRefresh is started: its main-looper Handler regenerates after the
 * configured interval and reschedules itself after each success. stopGenerateCode cancels the
 * loop, and destroy tears down the singleton.
 */
package com.fenbetec.mtrqrcode.general.manager.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.belvoria.EmbeddedBelvoRiaManager;

import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import manager.BaseManager;
import com.fenbetec.mtrqrcode.general.sdk.TcmFundSourceManager;
import network.NetworkStateUtil;
import threadpool.ThreadPoolFactory;
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.fenbetec.tcm.interfacesdk.BelvoRiaConfig;

import notification.CustomerNotificationManager;
import tcm.logging.TcmLogger;

import java.util.concurrent.ExecutorService;

public class TcmGenerateCodeManager extends BaseManager {
    public static final String TAG = "TcmGenerateCodeManager";

    /**
     * getAutoRefreshTimeInterval returns 0 to mean "schedule nothing". The other two values are
     * fallbacks used when there is no BelvoRiaConfig. The auto value is multiplied by 1000 in
     * start, so 6 becomes a 6000 ms delay.
     */
    private static final int STOP_AUTO_REFRESH_TIME = 0;
    private static final int DEFAULT_AUTO_REFRESH_TIME = 6;
    private static final int DEFAULT_MANUAL_REFRESH_TIME = 1;

    public interface IGenerateCodeCallback {
        void onSuccess(String qrCode);
        void onFailed(String errorCode, String errorMsg);
    }

    /**
     * One refresh loop. Each instance owns its Handler and cancel flag, and is replaced rather
     * than reused after stop.
     */
    private class AutoRefresh {
        private static final int MESSAGE_REFRESH = 0;
        /**
         * removeMessages clears only pending messages. This flag also drops a refresh already
         * being handled and any generation result that arrives after stop.
         */
        private boolean cancel = false;

        private void stop() {
            cancel = true;
            mHandle.removeMessages(MESSAGE_REFRESH);
        }

        /**
         * Returns false when no message is pending. That happens after a failed auto generation,
         * or when start found an interval of 0.
         */
        boolean isRunning() {
            if (mHandle == null) {
                return false;
            }
            boolean isSendMessage = mHandle.hasMessages(MESSAGE_REFRESH);
            TcmLogger.getLogHelper().debug(TAG, "pending posts of messages : " + isSendMessage);
            return isSendMessage;
        }

        private Handler mHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_REFRESH:
                        if (cancel) {
                            return true;
                        }
                        // Each auto cycle pushes the latest access token to the fund source and
                        // reads the ticket and fare types fresh. The cached mTicketType, mFareType
                        // and mAccessToken are not updated here.
                        String accessToken = TcmCustomerInfoManager.getInstance().getAccessToken();
                        if (!TextUtils.isEmpty(accessToken)) {
                            TcmFundSourceManager.getInstance().setAccessToken(accessToken);
                        }
                        String ticketType = TcmCustomerInfoManager.getInstance().getTicketTypeId();
                        String seatType = TcmCustomerInfoManager.getInstance().getFareType();
                        // A fare type of "00" is sent as an empty seat type.
                        if ("00".equalsIgnoreCase(seatType)) {
                            seatType = "";
                        }
                        generateCodeString(ticketType, seatType, mAutoGenerateCodeCallback);
                        break;
                }
                return true;
            }
        });

        public void start() {
            int autoRefreshTimeInterval = getAutoRefreshTimeInterval();
            if (autoRefreshTimeInterval == STOP_AUTO_REFRESH_TIME) {
                return;
            }
            // Records the due time so a later normal start can resume the timer. For example, an
            // interval of 6 sets mNextRefreshTime to now plus 6000 ms.
            mNextRefreshTime = System.currentTimeMillis() + autoRefreshTimeInterval * 1000;
            mHandle.sendEmptyMessageDelayed(MESSAGE_REFRESH, autoRefreshTimeInterval * 1000);
        }

        /**
         * Resumes with the remaining time. For example, a due time 2500 ms ahead fires in 2500 ms.
         * The caller passes only future timestamps.
         */
        public void start(long nextAutoRefreshTimestamp) {
            long autoRefreshTimeInterval = nextAutoRefreshTimestamp - System.currentTimeMillis();
            mHandle.sendEmptyMessageDelayed(MESSAGE_REFRESH, autoRefreshTimeInterval);
        }

        /**
         * The loop's own result handler. On success it reports and schedules the next cycle
         * through start(). On error it reports and schedules nothing, which ends the loop.
         */
        private IBelvoRiaCallback mAutoGenerateCodeCallback = new IBelvoRiaCallback() {
            @Override
            public void onResult(String qrCode, String errCode, String errMsg) {
                TcmLogger.getLogHelper().debug(TAG, "generate qrcode: " + qrCode + " errorCode: " + errCode);
                if (cancel) {
                    return;
                }
                if (TextUtils.isEmpty(errCode)) {
                    if (mCallback != null) {
                        mCallback.onSuccess(qrCode);
                    }
                    start();
                } else {
                    if (mCallback != null) {
                        mCallback.onFailed(errCode, errMsg);
                    }
                }
            }
        };
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TcmGenerateCodeManager mInstance;
    private IGenerateCodeCallback mCallback = null;
    private ExecutorService mSingleExecutor;

    /**
     * These are the last values used for generation, which startGenerateCodeNormalNow compares
     * against. mNextRefreshTime starts at 0, so the refresh is treated as already due.
     */
    private String mChannelId = "";
    private String mChannelUserId = "";
    private String mTicketType = "";
    private String mFareType = "";
    private String mAccessToken = "";
    private long mNextRefreshTime = 0;

    private AutoRefresh mAutoRefresh = null;
    /**
     * volatile so results delivered on other threads see destroy() at once.
     */
    private volatile boolean mDestroyed = false;

    private TcmGenerateCodeManager() {
        mSingleExecutor = ThreadPoolFactory.newSingleThreadExecutor("GenerateCode");
    }

    public static TcmGenerateCodeManager getInstance() {
        if (mInstance == null) {
            synchronized (TcmGenerateCodeManager.class) {
                if (mInstance == null) {
                    mInstance = new TcmGenerateCodeManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * The result handler for immediate generations. On success it starts a fresh loop, unless
     * another card is showing, in which case no timer runs. On error it reports and starts no
     * loop.
     */
    private IBelvoRiaCallback mBelvoRiaCallBack = new IBelvoRiaCallback() {
        @Override
        public void onResult(String qrCode, String errCode, String errMsg) {
            TcmLogger.getLogHelper().debug(TAG, "generate qrcode: " + qrCode + " errorCode: " + errCode);
            // A destroyed manager drops late results and starts no loop.
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(errCode)) {
                if (mCallback != null) {
                    mCallback.onSuccess(qrCode);
                }
                if (EmbeddedBelvoRiaManager.getInstance().isShowingOtherCard()) {
                    TcmLogger.getLogHelper().debug(TAG, "show other card in qr code page.");
                    return;
                }
                startAutoRefresh();
            } else {
                if (mCallback != null) {
                    mCallback.onFailed(errCode, errMsg);
                }
            }
        }
    };

    private void startAutoRefresh() {
        // Stopping first cancels the old loop's Handler; otherwise two loops could fire.
        stopGenerateCode();
        mAutoRefresh = new AutoRefresh();
        mAutoRefresh.start();
    }

    private int getAutoRefreshTimeInterval() {
        // Offline returns 0, so start schedules nothing. The configured value is used as-is, so a
        // configured 0 also stops the loop.
        if (!NetworkStateUtil.isNetworkAvailable(TcmDataManager.getInstance().getContext())) {
            return STOP_AUTO_REFRESH_TIME;
        }
        BelvoRiaConfig belvoRiaConfig = TcmFundSourceManager.getInstance().getBelvoRiaConfig();
        if (belvoRiaConfig == null) {
            return DEFAULT_AUTO_REFRESH_TIME;
        } else {
            return belvoRiaConfig.getAutoGenQRTime();
        }
    }

    public int getManualRefreshTimeInterval() {
        BelvoRiaConfig belvoRiaConfig = TcmFundSourceManager.getInstance().getBelvoRiaConfig();
        // Falls back to 1 when no BelvoRiaConfig is available.
        if (belvoRiaConfig == null) {
            return DEFAULT_MANUAL_REFRESH_TIME;
        } else {
            return belvoRiaConfig.getManualGenQRTime();
        }
    }

    public void setCodeCallback(IGenerateCodeCallback callback) {
        mCallback = callback;
    }

    public void startGenerateCodeNormal() {
        // Queued on the single executor, so normal and immediate requests run in the order
        // submitted.
        mSingleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                startGenerateCodeNormalNow();
            }
        });
    }

    /**
     * The checks run in order, and the first one that matches regenerates at once. Only when none
     * match are the cached values updated and the timer resumed.
     */
    private void startGenerateCodeNormalNow() {
        TcmLogger.getLogHelper().info(TAG, "start Generate Code Normal");
        // check fund source update, start generate code immediately
        if (updateFundSource()) {
            startGenerateCodeImmediatelyReal();
            return;
        }

        // check access token changed, start generate code immediately
        String accessToken = TcmCustomerInfoManager.getInstance().getAccessToken();
        // An empty current token skips this check, and a new token is compared case-insensitively.
        // Ticket and fare types are checked the same way.
        if (!TextUtils.isEmpty(accessToken)) {
            if (!accessToken.equalsIgnoreCase(mAccessToken)) {
                startGenerateCodeImmediatelyReal();
                return;
            }
        }

        // check some customer info changed, start generate code immediately
        String ticketType = TcmCustomerInfoManager.getInstance().getTicketTypeId();
        if (!TextUtils.isEmpty(ticketType)) {
            if (!ticketType.equalsIgnoreCase(mTicketType)) {
                startGenerateCodeImmediatelyReal();
                return;
            }
        }
        String fareType = TcmCustomerInfoManager.getInstance().getFareType();
        if (!TextUtils.isEmpty(fareType)) {
            if (!fareType.equalsIgnoreCase(mFareType)) {
                startGenerateCodeImmediatelyReal();
                return;
            }
        }

        // check may refresh qr code
        if (mNextRefreshTime <= System.currentTimeMillis()) {
            startGenerateCodeImmediatelyReal();
            return;
        }

        mAccessToken = accessToken;
        mTicketType = ticketType;
        mFareType = fareType;

        // An existing loop is left running. Otherwise a new one fires at the stored due time.
        if (mAutoRefresh != null) {
            return;
        }

        mAutoRefresh = new AutoRefresh();
        mAutoRefresh.start(mNextRefreshTime);
    }

    public void startGenerateCodeImmediately() {
        mSingleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                startGenerateCodeImmediatelyReal();
            }
        });
    }

    private void startGenerateCodeImmediatelyReal() {
        TcmLogger.getLogHelper().info(TAG, "start Generate Code Immediately");
        // The loop is stopped first so no auto refresh overlaps this request. updateFundSource
        // re-initialises only if the channel differs from what is cached, for example when the
        // normal path has not just stored it.
        stopGenerateCode();
        updateFundSource();

        String accessToken = TcmCustomerInfoManager.getInstance().getAccessToken();
        mAccessToken = accessToken;
        if (!TextUtils.isEmpty(accessToken)) {
            TcmFundSourceManager.getInstance().setAccessToken(accessToken);
        }

        String ticketType = TcmCustomerInfoManager.getInstance().getTicketTypeId();
        mTicketType = ticketType;
        String seatType = TcmCustomerInfoManager.getInstance().getFareType();
        // mFareType keeps the raw "00" so later comparisons match the manager's value; only the
        // request gets the empty string.
        mFareType = seatType;
        if ("00".equalsIgnoreCase(seatType)) {
            seatType = "";
        }
        generateCodeString(ticketType, seatType, mBelvoRiaCallBack);
    }

    private void generateCodeString(String ticketType, String seatType, IBelvoRiaCallback callback) {
        // This notification is sent before every request, including auto refreshes.
        CustomerNotificationManager.getInstance().send("notice_refresh_code_text");
        TcmLogger.getLogHelper().info(TAG, "GenerateCode: ticketType: " + ticketType + " seatType: " + seatType);
        TcmProviderCodeInfo codeInfo = new TcmProviderCodeInfo(ticketType, seatType, 1, -1L);
        TcmFundSourceManager.getInstance().generateCodeString(codeInfo, callback);
    }

    /**
     * Returns true only when a loop object exists but has no pending message.
     */
    public boolean isNeedRestartRefresh() {
        if (mAutoRefresh == null) {
            return false;
        }
        return !mAutoRefresh.isRunning();
    }

    public void stopGenerateCode() {
        if (mAutoRefresh != null) {
            // Clearing the reference makes isNeedRestartRefresh return false until a new loop
            // starts.
            mAutoRefresh.stop();
            mAutoRefresh = null;
        }
    }

    /**
     * Returns true and rebuilds the provider setup when a cached id is empty or differs
     * case-insensitively. For example, on the first call mChannelId is "", so it returns true. Any
     * language containing "en" maps to "en"; every other language maps to "zh_HK".
     */
    private boolean updateFundSource() {

        String channelId = TcmCustomerInfoManager.getInstance().getChannelId();
        String channelUserId = TcmCustomerInfoManager.getInstance().getChannelUserId();
        if (TextUtils.isEmpty(mChannelId) || TextUtils.isEmpty(mChannelUserId) || !mChannelId.equalsIgnoreCase(channelId) || !mChannelUserId.equalsIgnoreCase(channelUserId)) {
            // reset channel id
            mChannelId = channelId;
            mChannelUserId = channelUserId;
            TcmFundSourceManager.getInstance().init(channelId);

            // reset provider context
            TcmProviderContext context = new TcmProviderContext();
            context.setContext(TcmDataManager.getInstance().getContext().getApplicationContext());
            if (TcmDataManager.getInstance().getLanguage().contains("en")) {
                context.setLanguageId("en");
            } else {
                context.setLanguageId("zh_HK");
            }
            // set channel user id
            context.setChannelUserId(channelUserId);
            TcmFundSourceManager.getInstance().setProviderContext(context);

            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean destroy() {
        // The flag is set first so results arriving during teardown return early.
        mDestroyed = true;
        if (mAutoRefresh != null) {
            mAutoRefresh.stop();
            mAutoRefresh = null;
        }
        mCallback =  null;
        mBelvoRiaCallBack = null;
        mChannelId = "";
        mChannelUserId = "";
        mTicketType = "";
        mFareType = "";
        mAccessToken = "";
        if (mSingleExecutor != null) {
            // shutdown lets already queued requests finish but refuses new ones.
            mSingleExecutor.shutdown();
            mSingleExecutor = null;
        }

        // Clearing the singleton makes the next getInstance build a new manager with a new
        // executor.
        mInstance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return TAG;
    }
}
