/*
 * Keeps one process-wide copy of the current customer's transit info and answers getters from it,
 * using fixed defaults when it is absent. It also mirrors that info into shared preferences so it
 * can be rebuilt offline. setAndSaveBelvoRiaData installs a copy of fresh data, records the member
 * id and stores a stripped copy, and getCustomerInfoData reloads from that stored copy when memory
 * holds null or data that reports invalid. getOfflineCustomerInfoInUsedRespJson first drops
 * everything if the member id has changed, then rebuilds a head-plus-body JSON response from the
 * cached data.
 */
package com.fenbetec.mtrqrcode.general.data;

import android.content.Context;
import android.text.TextUtils;

import app.json.JsonManager;
import app.tcm.storage.TcmSharedPrefs;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.general.data.response.TcmCustomerInfoResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;
import java.nio.charset.StandardCharsets;
import manager.BaseManager;
import tcm.logging.TcmLogger;

public class TcmCustomerInfoManager extends BaseManager {
    public static final String TAG = "TcmCustomerInfoManager";
    private static final String MTR_OFFLINE_CUSTOMER_INFO_DATA = "mtr_offline_customer_info_data";
    /**
     * Created lazily on the first getInstance call; because getInstance is synchronized, threads
     * calling it at the same time get the same instance.
     */
    private static volatile TcmCustomerInfoManager mInstance = null;

    public synchronized static TcmCustomerInfoManager getInstance() {
        if (mInstance == null) {
            mInstance = new TcmCustomerInfoManager();
        }
        return mInstance;
    }

    private TcmCustomerInfoManager() {
        mCustomerInfoData = new TcmCustomerInfoData();
    }

    @Override
    public String getManagerName() {
        return TAG;
    }

    @Override
    public boolean destroy() {
        return true;
    }

    //保存服务器返回的交通码body信息
    private TcmCustomerInfoData mCustomerInfoData = null;
    /**
     * Held apart from mCustomerInfoData and only set and read through its own three methods;
     * nothing here persists it.
     */
    private TcmCustomerInfoResponseBean mCustomerInfoResponseBean = null;
    /**
     * Member id captured at the last setAndSaveBelvoRiaData call; checkUser compares it with the
     * current member id to spot a user switch.
     */
    private String mMemberId = null;

    public String getFareType() {
        if (mCustomerInfoData == null) {
            return "00";
        }
        return mCustomerInfoData.getFareType();
    }

    public String getAccessToken() {
        if (mCustomerInfoData == null) {
            return "";
        }
        return mCustomerInfoData.getAccessToken();
    }

    public String getUsingChannelValidTime() {
        if (mCustomerInfoData == null) {
            return "";
        }
        return mCustomerInfoData.getUsingChannelValidTime();
    }

    public String getUsingChannelName() {
        if (mCustomerInfoData == null) {
            return "";
        }
        return mCustomerInfoData.getUsingChannelName();
    }

    public String getSafeUseMaxTime() {
        if (mCustomerInfoData == null) {
            return "72";
        }
        return mCustomerInfoData.getConfig().getSafeUseMaxTime();
    }

    /**
     * Integer.parseInt throws NumberFormatException if the config value is not a decimal integer;
     * with no data loaded, the fixed text "240" parses to 240.
     */
    public int getQueryMaxInterval() {
        return Integer.parseInt(mCustomerInfoData==null?"240":mCustomerInfoData.getConfig()
                .getQueryMaxInterval());
    }

    public int getDefaultQueryInterval() {
        return Integer.parseInt(mCustomerInfoData==null?"240":mCustomerInfoData.getConfig()
                .getDefaultQueryInterval());
    }

    //获取乘客类型
    public String getTicketTypeId() {
        if (mCustomerInfoData == null) {
            return TcmTicketTypeData.getAdultTicketTypeId();
        }
        return mCustomerInfoData.getTicketType();
    }

    public String getTicketTypeName() {
        if (mCustomerInfoData == null) {
            return TcmTicketTypeData.getTicketTypeShowName(TcmTicketTypeData.getAdultTicketTypeId());
        }
        return TcmTicketTypeData.getTicketTypeShowName(mCustomerInfoData.getTicketType());
    }

    public String getChannelId() {
        if (mCustomerInfoData == null) {
            return "";
        }
        return mCustomerInfoData.getChannelId();
    }

    public String getChannelUserId() {
        if (mCustomerInfoData == null) {
            return "";
        }
        return mCustomerInfoData.getChannelUserId();
    }

    /**
     * Only a free-trip flag equal to "1", case ignored, counts; a missing data object or a missing
     * FreeTripBean gives false.
     */
    public boolean hasFreeTrip() {
        if (mCustomerInfoData == null || mCustomerInfoData.getFreeTrip() == null) {
            return false;
        }
        return "1".equalsIgnoreCase(mCustomerInfoData.getFreeTrip()
                .getHasFreeTrip());
    }

    /**
     * Reads the mate tap value and is true only when it equals "1", case ignored.
     */
    public boolean getMateTypeNo() {
        if (mCustomerInfoData == null) {
            return false;
        }
        return "1".equalsIgnoreCase(mCustomerInfoData.getMateTapNo());
    }

    //是否是一等座
    public boolean isFirstClass() {
        if (mCustomerInfoData == null) {
            return false;
        }
        return mCustomerInfoData.isFareTypeFirstClass();
    }

    /**
     * When the field is null or invalid, this returns null without touching the field if there is
     * no context or nothing is stored. Otherwise it rebuilds the data from the stored text, in
     * which the fields blanked by saveCustomerInfoOfflineData come back empty.
     */
    public TcmCustomerInfoData getCustomerInfoData() {
        if (mCustomerInfoData == null || !mCustomerInfoData.isValid()) {
            Context ctx = TcmDataManager.getInstance().getContext();
            if (ctx == null) {
                return null;
            }
            String offlineJsonData = getCustomerInfoOfflineData(ctx);
            if (TextUtils.isEmpty(offlineJsonData)) {
                return null;
            }
            mCustomerInfoData = new TcmCustomerInfoData();
            mCustomerInfoData.setFromOfflineData(offlineJsonData);
        }
        return mCustomerInfoData;
    }

    public void setFreeTrip(TcmCustomerInfoData.FreeTripBean freeTrip) {
        if (mCustomerInfoData == null) {
            return;
        }
        mCustomerInfoData.setFreeTrip(freeTrip);
    }

    public void clearCustomerInfoData() {
        setAndSaveBelvoRiaData(null);
    }

    private void destroyData() {
        mCustomerInfoData = null;
        mCustomerInfoResponseBean = null;
    }

    /**
     * Empty tokens are ignored, and the token lives only in memory, because
     * saveCustomerInfoOfflineData blanks it on every write.
     */
    public void setAccessToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            if (mCustomerInfoData != null) {
                mCustomerInfoData.setAccessToken(token);
            }
        }
    }

    /**
     * Updates memory, then rewrites the stored copy. With no data loaded nothing happens, and with
     * no context only the in-memory value changes.
     */
    public void saveTicketType(String ticketTypeId) {
        if (mCustomerInfoData == null) {
            return;
        }
        mCustomerInfoData.setTicketType(ticketTypeId);
        Context ctx = TcmDataManager.getInstance().getContext();
        if (ctx == null) {
            return;
        }
        saveCustomerInfoOfflineData(ctx, mCustomerInfoData);
    }

    public void saveFareType(String fareType) {
        if (mCustomerInfoData == null) {
            return;
        }
        mCustomerInfoData.setFareType(fareType);
        Context ctx = TcmDataManager.getInstance().getContext();
        if (ctx == null) {
            return;
        }
        saveCustomerInfoOfflineData(ctx, mCustomerInfoData);
    }

    /**
     * Unlike saveTicketType and saveFareType, this is not written to storage, and the stored copy
     * always holds "0" here.
     */
    public void saveMateTapNo(String mateTapNo) {
        if (mCustomerInfoData == null) {
            return;
        }
        mCustomerInfoData.setMateTapNo(mateTapNo);
    }

    public void saveCustomerInfoResponseBean(TcmCustomerInfoResponseBean customerInfoResponseBean) {
        mCustomerInfoResponseBean = customerInfoResponseBean;
    }

    public TcmCustomerInfoResponseBean getCustomerInfoResponseBean() {
        return mCustomerInfoResponseBean;
    }

    /**
     * Does nothing until saveCustomerInfoResponseBean has stored a bean. The passed head is
     * changed in place, so the caller's object also carries the new result code.
     */
    public void updateCustomerInfoResponseBean(BaseTcmResponseBean.HeadBean head, TcmCustomerInfoBodyBean bodyData) {
        if (mCustomerInfoResponseBean == null) {
            return;
        }

        head.setResultCode("800000");
        mCustomerInfoResponseBean.setHead(head);
        mCustomerInfoResponseBean.setCustomerInfoBody(bodyData);
    }

    /**
     * Null writes an empty string under the key. Otherwise a copy is made so the live object keeps
     * its session fields; the copy's token, mate tap flag, free trip and channel valid time are
     * reset, and its toString text is stored as UTF-8 bytes.
     */
    private void saveCustomerInfoOfflineData(Context ctx, TcmCustomerInfoData data) {
        if (data == null) {
            TcmSharedPrefs.writeString(ctx, MTR_OFFLINE_CUSTOMER_INFO_DATA, "");
        } else {
            TcmCustomerInfoData tmp = new TcmCustomerInfoData();
            tmp.clone(data);
            tmp.setAccessToken("");
            tmp.setMateTapNo("0");
            tmp.setFreeTrip(new TcmCustomerInfoData.FreeTripBean("", ""));
            tmp.setUsingChannelValidTime("");
            TcmSharedPrefs.writeBytes(ctx, MTR_OFFLINE_CUSTOMER_INFO_DATA, tmp.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Gives an empty string for a missing or zero-length entry, which getCustomerInfoData treats
     * as nothing stored.
     */
    private String getCustomerInfoOfflineData(Context ctx) {
        byte[] offlineData = TcmSharedPrefs.readBytes(ctx, MTR_OFFLINE_CUSTOMER_INFO_DATA);
        if (offlineData == null || offlineData.length <= 0) {
            return "";
        }
        return new String(offlineData, StandardCharsets.UTF_8);
    }

    /**
     * The live field gets its own copy, so later changes to the caller's object do not reach it,
     * while the stored copy is built from data itself. Passing null clears both memory and
     * storage.
     */
    public void setAndSaveBelvoRiaData(TcmCustomerInfoData data) {
        if (data != null) {
            mCustomerInfoData = new TcmCustomerInfoData();
            mCustomerInfoData.clone(data);
        } else {
            mCustomerInfoData = null;
        }
        // Recorded even when data is null, which is how clearCustomerInfoData resets the member
        // that checkUser compares against.
        mMemberId = TcmDataManager.getInstance().getMtrMemberId();
        //保存离线交通码body信息
        Context ctx = TcmDataManager.getInstance().getContext();
        if (ctx == null) {
            return;
        }
        saveCustomerInfoOfflineData(ctx, data);
    }

    /**
     * With no recorded member id, no check is made. After a mismatch, clearCustomerInfoData
     * records the current member id, so later calls pass until the member changes again.
     */
    private void checkUser() {
        if (TextUtils.isEmpty(mMemberId)) {
            return;
        }

        if (mMemberId.equals(TcmDataManager.getInstance().getMtrMemberId())) {
            return;
        }

        TcmLogger.getLogHelper().info(TAG,String.format("Inconsistent users, (old)%s != %s.", mMemberId, TcmDataManager.getInstance().getMtrMemberId()));
        // The in-memory data and the stored offline copy are both dropped, so getCustomerInfoData
        // cannot reload the previous member's data.
        destroyData();
        clearCustomerInfoData();
    }

    public String getOfflineCustomerInfoInUsedRespJson() {
        // Runs before loading so that data cached for a previous member is dropped and cannot be
        // returned.
        checkUser();

        TcmCustomerInfoData info = getCustomerInfoData();
        if (info == null || info.getHead() == null) {
            TcmLogger.getLogHelper().info(TAG,"The customer information cache data is null.");
            return "";
        }

        // Works on a copy so that nulling the head below leaves the cached data intact.
        TcmCustomerInfoData data = new TcmCustomerInfoData();
        data.clone(info);
        // 转换resultCode
        String resultCode = data.getHead().getResultCode();
        // Head and body are serialised separately: the head through JsonManager, and the body
        // through toString after its head is removed so the head is not repeated.
        String headJson = JsonManager.getInstance().toJson(data.getHead());
        data.setHead(null);
        String bodyJson = data.toString();
        if (TextUtils.isEmpty(headJson) || TextUtils.isEmpty(bodyJson)) {
            return "";
        }
        headJson = TcmNetworkUtil.resetHeadJson(headJson);
        // Every occurrence of the original result code text in the head JSON is swapped for the
        // code given by getCustomerInfoResultMapCode.
        headJson = headJson.replace(resultCode, TcmGeneralData.getCustomerInfoResultMapCode(resultCode));
        bodyJson = TcmNetworkUtil.resetBodyJson(bodyJson);
        // The response is the reset head text followed directly by the reset body text.
        return headJson + bodyJson;
    }
}
