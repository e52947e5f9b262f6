/*
 * Holds one shared TcmFundSourcesData and keeps its sign statuses in step with pay-change and
 * unbind responses. getInstance creates the single instance lazily. destroy drops both the data
 * and the instance, so the next getInstance starts over with a fresh empty list. The unbind flow
 * needs setUnbindChannelId to run before changeDataFromPayUnbindResponse, which applies the
 * response status to that stored channel. getFundSourceType classifies a channel by its own sign
 * status and the statuses of the other channels.
 */
package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.general.data.response.TcmPayChangeResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmPayUnbindResponseBean;

import core.manager.BaseManager;

import java.util.List;

/**
 * 支付渠道列表数据的单例缓存
 */
public class TcmFundSourcesManager extends BaseManager {
    public static final String TAG = "TcmFundSourcesManager";
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile TcmFundSourcesManager mInstance = null;
    /**
     * Starts as an empty list; clearPaymentListData, destroy and setPaymentListData(null) can make
     * it null, which is why most methods check it first.
     */
    private TcmFundSourcesData mPaymentListData = new TcmFundSourcesData();
    /**
     * Channel id read by changeDataFromPayUnbindResponse; empty until setUnbindChannelId is
     * called.
     */
    private String mUnbindChannelId = "";

    /**
     * Result codes of getFundSourceType.
     */
    public static final int TYPE_UNKNOWN = -1;

    public static final int TYPE_IN_USED_ITEM = 0;

    public static final int TYPE_IN_USED_WITH_UNBIND_ITEM = 1;

    public static final int TYPE_IN_USED_WITH_BOUND_AND_UNBIND_ITEM = 2;

    public static final int TYPE_BOUND_OR_SWITCH_ITEM = 3;

    public static final int TYPE_BINDING_ITEM = 4;

    public static TcmFundSourcesManager getInstance() {
        if(mInstance == null) {
            synchronized (TcmFundSourcesManager.class) {
                if(mInstance == null) {
                    mInstance = new TcmFundSourcesManager();
                }
            }
        }
        return mInstance;
    }

    private TcmFundSourcesManager() {
    }

    /**
     * Sets the status of every listed channel already in the data and skips unknown ids. It then
     * overwrites both times from the body, even with null. Nothing changes when the response,
     * body, status list or data is null.
     */
    public void changeDataFromPayChangeResponse(TcmPayChangeResponseBean response) {
        if(response == null || response.getBody() == null) {
            return;
        }

        List<TcmPayChangeResponseBean.BodyBean.ChannelStatusInfoBean> channelStatusInfo = response.
                getBody().getChannelStatusInfo();

        if(channelStatusInfo == null || mPaymentListData == null) {
            return ;
        }

        for(TcmPayChangeResponseBean.BodyBean.ChannelStatusInfoBean item : channelStatusInfo) {
            TcmFundSourcesData.FundSourceBean fundSourceBean = mPaymentListData.getChannelIdBean(item.getChannelId());
            if(fundSourceBean == null) {
                continue;
            }

            fundSourceBean.setSignStatus(item.getSignStatus());
        }

        mPaymentListData.setUsingChannelValidTime(response.getBody().getUsingChannelValidTime());
        mPaymentListData.setTargetChannelEffectiveTime(response.getBody().getTargetChannelEffectiveTime());
    }

    /**
     * Sets the status of the channel saved by setUnbindChannelId to the body's unbind status; if
     * that id is not in the list, nothing changes.
     */
    public void changeDataFromPayUnbindResponse(TcmPayUnbindResponseBean response) {
        if(response == null || response.getBody() == null || mPaymentListData == null) {
            return;
        }

        TcmFundSourcesData.FundSourceBean fundSourceBean = mPaymentListData.getChannelIdBean(mUnbindChannelId);
        if(fundSourceBean == null) {
            return ;
        }

        fundSourceBean.setSignStatus(response.getBody().getUnbindChannelStatus());
    }

    /**
     * Afterwards lookups return null or -1 and getFundSourcesData returns null until
     * setPaymentListData supplies new data.
     */
    public void clearPaymentListData() {
        mPaymentListData = null;
    }

    @Override
    public boolean destroy() {
        mPaymentListData = null;
        mInstance = null;
        return true;
    }

    /**
     * For an in-use ("04") channel: alone in the list gives 0; the list 04, 01, 01 gives
     * unbindCount 2 and boundCount 0, so 1; 04, 00 or 04, 02 gives 2, as does any case except
     * unbound-only. Status 02 or 00 gives 3 and 06 gives 4. Other statuses, an unknown id or
     * missing data give -1. The literals equal the SIGN_STATUS_* constants.
     */
    public int getFundSourceType(String channelId) {
        if(mPaymentListData == null) {
            return -1;
        }

        TcmFundSourcesData.FundSourceBean fundSourceBean = mPaymentListData.getChannelIdBean(channelId);
        if(fundSourceBean == null) {
            return -1;
        }

        if("04".equalsIgnoreCase(fundSourceBean.getSignStatus())) {
            // 正在使用
            if(mPaymentListData.getList().size() <= 1) {
                return TYPE_IN_USED_ITEM;
            } else {
                // 统计待解绑(01)与已绑定(00)的数量
                int unbindCount = 0;
                int boundCount = 0;
                for(TcmFundSourcesData.FundSourceBean fundSourceBeanEach : mPaymentListData.getList()) {
                    if("01".equalsIgnoreCase(fundSourceBeanEach.getSignStatus())) {
                        unbindCount++;
                    }
                    if("00".equalsIgnoreCase(fundSourceBeanEach.getSignStatus())) {
                        boundCount++;
                    }
                }

                if(unbindCount > 0 && boundCount <= 0) {
                    return TYPE_IN_USED_WITH_UNBIND_ITEM;
                } else {
                    return TYPE_IN_USED_WITH_BOUND_AND_UNBIND_ITEM;
                }
            }
        } else if("02".equalsIgnoreCase(fundSourceBean.getSignStatus())
                || "00".equalsIgnoreCase(fundSourceBean.getSignStatus())) {
            // 待生效 或 已绑定
            return TYPE_BOUND_OR_SWITCH_ITEM;
        } else if("06".equalsIgnoreCase(fundSourceBean.getSignStatus())) {
            // 已签约、待绑定
            return TYPE_BINDING_ITEM;
        } else {
            return TYPE_UNKNOWN;
        }
    }

    public TcmFundSourcesData getFundSourcesData() {
        return mPaymentListData;
    }

    @Override
    public String getManagerName() {
        return TAG;
    }

    /**
     * First entry whose status is exactly "04"; unlike the data class, this comparison is
     * case-sensitive. Null when the data is missing or empty or has no entry in use.
     */
    public TcmFundSourcesData.FundSourceBean getPrimaryChannel() {
        if(mPaymentListData != null &&
                !mPaymentListData.isEmpty() &&
                !mPaymentListData.getList().isEmpty()) {
            for(TcmFundSourcesData.FundSourceBean item : mPaymentListData.getList()) {
                if(item.getSignStatus().equals(TcmGeneralData.SIGN_STATUS_IN_USED_ID)) {
                    return item;
                }
            }
        }

        return null;
    }

    public TcmFundSourcesData.FundSourceBean getSelectPaymentData(String channelId) {
        if(mPaymentListData == null) {
            return null;
        }

        return mPaymentListData.getChannelIdBean(channelId);
    }

    public String getUnbindChannelId() {
        return mUnbindChannelId;
    }

    /**
     * Keeps the given object itself, so later changes by the caller show here; null clears the
     * cache like clearPaymentListData.
     */
    public void setPaymentListData(TcmFundSourcesData body) {
        mPaymentListData = body;
    }

    /**
     * Only the sign status is copied, to every matching channel, as in
     * TcmFundSourcesData.setChannelIdBean.
     */
    public void setSelectPaymentData(TcmFundSourcesData.FundSourceBean fundSourceBean) {
        if(mPaymentListData == null) {
            return;
        }

        this.mPaymentListData.setChannelIdBean(fundSourceBean);
    }

    public void setUnbindChannelId(String unbindChannelId) {
        this.mUnbindChannelId = unbindChannelId;
    }
}
