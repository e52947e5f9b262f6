package com.fenbetec.mtrqrcode.general.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import manager.BaseManager;

/**
 * Session data of the QR ticket module: the host app's member, device and language, the state of
 * the last customer-info and QR-code requests, and when the module was last used.
 * <p>
 * Customer-info status: 0 not requested, 1 requested, 2 QR-code customer, 3 other customer,
 * 4 network failure, 5 server failure, 6 failure reported by the MTR side.
 * QR-code status: 0 not requested, 1 received, 2 failed (the SDK error code tells why).
 */
public class TcmDataManager extends BaseManager {
    public static final String TAG = "TcmDataManager";
    private static final String PREFS = "tcm_data_manager";
    private static final String KEY_TICKET_TYPE_SHOWN = "ticket_type_shown";
    private static final String KEY_FIRST_CLASS_TIPS_SHOWN = "first_class_free_trip_tips_shown";
    private static volatile TcmDataManager mInstance = null;

    private Context context;
    private String mtrMemberId;
    private String deviceId;
    private String deviceToken;
    private String language = "";
    private String embededModuleVersion;
    private String sdkErrorCode;
    private String introPicUrl;
    private String issueOfTicketsUrl;
    private String carriageOfLuggageUrl;
    private int customerInfoStatus = 0;
    private int qrCodeStatus = 0;
    private boolean mtrUsedTcm;
    private long lastUseTcmTime = -1L;
    private boolean shownFirstClassWithFreeTripTips;
    private TcmFixedEnterStationData fixedEnterStationData;

    public static TcmDataManager getInstance() {
        if (mInstance == null) {
            synchronized (TcmDataManager.class) {
                if (mInstance == null) {
                    mInstance = new TcmDataManager();
                }
            }
        }
        return mInstance;
    }

    private TcmDataManager() {
    }

    @Override
    public String getManagerName() {
        return TAG;
    }

    @Override
    public boolean destroy() {
        mInstance = null;
        return true;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getMtrMemberId() {
        return mtrMemberId;
    }

    public void setMtrMemberId(String mtrMemberId) {
        this.mtrMemberId = mtrMemberId;
    }

    /** The member id as shown on screen, without surrounding blanks. */
    public String getMtrMemberIdDisplayUi() {
        return mtrMemberId == null ? null : mtrMemberId.trim();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEmbededModuleVersion() {
        return embededModuleVersion;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language == null ? "" : language;
    }

    public void setEmbededModuleVersion(String embededModuleVersion) {
        this.embededModuleVersion = embededModuleVersion;
    }

    public String getSdkErrorCode() {
        return sdkErrorCode;
    }

    public void setSdkErrorCode(String sdkErrorCode) {
        this.sdkErrorCode = sdkErrorCode;
    }

    public String getIntroPicUrl() {
        return introPicUrl;
    }

    /** The stored link, or the given default when none is stored. */
    public String getIssueOfTicketsUrl(String defaultUrl) {
        return TextUtils.isEmpty(issueOfTicketsUrl) ? defaultUrl : issueOfTicketsUrl;
    }

    public String getCarriageOfLuggageUrl(String defaultUrl) {
        return TextUtils.isEmpty(carriageOfLuggageUrl) ? defaultUrl : carriageOfLuggageUrl;
    }

    public int getCustomerInfoStatus() {
        return customerInfoStatus;
    }

    public void setCustomerInfoExecuted() {
        customerInfoStatus = 1;
    }

    public void setReceiveCustomerInfoQrCodeSuccess() {
        customerInfoStatus = 2;
    }

    public void setReceiveCustomerInfoOtherSuccess() {
        customerInfoStatus = 3;
    }

    public void setReceiveCustomerInfoNetworkFailed() {
        customerInfoStatus = 4;
    }

    public void setReceiveCustomerInfoServerFailed() {
        customerInfoStatus = 5;
    }

    public void setReceiveCustomerInfoMTRFailed() {
        customerInfoStatus = 6;
    }

    public int getQrCodeStatus() {
        return qrCodeStatus;
    }

    public void setReceiveQrCodeSuccess() {
        qrCodeStatus = 1;
    }

    public void setReceivedQrCodeFailed() {
        qrCodeStatus = 2;
    }

    public boolean isMtrUsedTcm() {
        return mtrUsedTcm;
    }

    public void setMtrUsedTcm(boolean mtrUsedTcm) {
        this.mtrUsedTcm = mtrUsedTcm;
    }

    /** -1 when no use has been recorded. */
    public Long getLastUseTcmTime() {
        return lastUseTcmTime;
    }

    public void saveCurrentUseTcmTime() {
        lastUseTcmTime = System.currentTimeMillis();
    }

    /** The picked entry station, with the fare and ticket type of the current customer info. */
    public void setFixedEnterStationId(String stationId) {
        TcmCustomerInfoManager info = TcmCustomerInfoManager.getInstance();
        fixedEnterStationData = new TcmFixedEnterStationData(stationId, info.getFareType(), info.getTicketTypeId());
    }

    public TcmFixedEnterStationData getFixedEnterStationData() {
        return fixedEnterStationData;
    }

    /** True until the first call on this device; the ticket-type choice is offered once. */
    public boolean isTicketTypeFirst(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean(KEY_TICKET_TYPE_SHOWN, false);
        if (first) {
            prefs.edit().putBoolean(KEY_TICKET_TYPE_SHOWN, true).apply();
        }
        return first;
    }

    public boolean hasBeenShownFirstClassWithFreeTripTips() {
        if (context != null) {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_FIRST_CLASS_TIPS_SHOWN, false);
        }
        return shownFirstClassWithFreeTripTips;
    }

    public void setShownFirstClassWithFreeTripTips(boolean shown) {
        shownFirstClassWithFreeTripTips = shown;
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_CLASS_TIPS_SHOWN, shown).apply();
        }
    }
}
