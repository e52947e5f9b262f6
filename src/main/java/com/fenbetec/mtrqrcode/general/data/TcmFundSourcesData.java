/*
 * Keeps the list of payment channels shown to the user, with the valid time of the channel in use
 * and the effective time of the target channel. The three setData methods turn response list
 * elements into FundSourceBean entries and append them to the list. They skip any channel for
 * which the SDK-side TcmFundSourceManager reports no package name. The lookup methods scan the
 * list in order and return the first entry whose channel id or sign status matches, ignoring case.
 * Sign status codes are the SIGN_STATUS_* constants of TcmGeneralData.
 */
package com.fenbetec.mtrqrcode.general.data;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;
import com.fenbetec.mtrqrcode.general.sdk.TcmFundSourceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TcmFundSourcesData implements Serializable {
    private static final String TAG = TcmFundSourcesData.class.getSimpleName();

    /**
     * Entries in the order the responses listed them; starts empty, and getList recreates it if it
     * is ever null.
     */
    private List<FundSourceBean> mPayList;

    /**
     * Set from outside, for instance by TcmFundSourcesManager after a pay-change response; this
     * class only reads it back and prints it.
     */
    private String usingChannelValidTime;

    private String targetChannelEffectiveTime;

    public TcmFundSourcesData() {
        this.mPayList = new ArrayList<>();
    }

    /**
     * Static pass-through to TcmGeneralData; gives the display text for a sign status code, or an
     * empty string when the code is unknown or the text table could not be built.
     */
    public static String getSignStatusShow(String signStatus) {
        return TcmGeneralData.getSignStatusShowName(signStatus);
    }

    /**
     * Returns the first entry whose channel id equals the given one ignoring case, e.g. "ABC"
     * matches a stored "abc"; null when nothing matches.
     */
    public FundSourceBean getChannelIdBean(String channelId) {
        for(FundSourceBean fundSourceBean : mPayList) {
            if(fundSourceBean.channelId.equalsIgnoreCase(channelId)) {
                return fundSourceBean;
            }
        }
        return null;
    }

    /**
     * First entry with status "00" (SIGN_STATUS_BINDING_ID), or null when the list is null or has
     * no such entry.
     */
    public FundSourceBean getFirstBindingData() {
        if(mPayList == null) {
            return null;
        }

        for(FundSourceBean fundSourceBean : mPayList) {
            if(TcmGeneralData.SIGN_STATUS_BINDING_ID.equalsIgnoreCase(fundSourceBean.signStatus)) {
                return fundSourceBean;
            }
        }
        return null;
    }

    /**
     * First entry with status "01" (SIGN_STATUS_UNBIND_ID), or null when the list is null or has
     * no such entry.
     */
    public FundSourceBean getFirstUnBindData() {
        if(mPayList == null) {
            return null;
        }

        for(FundSourceBean fundSourceBean : mPayList) {
            if(TcmGeneralData.SIGN_STATUS_UNBIND_ID.equalsIgnoreCase(fundSourceBean.signStatus)) {
                return fundSourceBean;
            }
        }
        return null;
    }

    /**
     * Name of the first entry with status "04" (SIGN_STATUS_IN_USED_ID); an empty string, not
     * null, when no channel is in use.
     */
    public String getInUsedChannelName() {
        for(FundSourceBean fundSourceBean : mPayList) {
            if(TcmGeneralData.SIGN_STATUS_IN_USED_ID.equalsIgnoreCase(fundSourceBean.signStatus)) {
                return fundSourceBean.channelName;
            }
        }
        return "";
    }

    /**
     * Replaces a null list with a new empty one before returning it, so the caller always gets a
     * list; it is the list held here, not a copy, so changes to it change this data.
     */
    public List<FundSourceBean> getList() {
       if(mPayList == null) {
           mPayList = new ArrayList<>();
       }
       return mPayList;
    }

    /**
     * Name of the first entry with status "02" (SIGN_STATUS_SWITCH_ID), or an empty string when
     * none has it.
     */
    public String getSwitchedChannelName() {
        for(FundSourceBean fundSourceBean : mPayList) {
            if(TcmGeneralData.SIGN_STATUS_SWITCH_ID.equalsIgnoreCase(fundSourceBean.signStatus)) {
                return fundSourceBean.channelName;
            }
        }
        return "";
    }

    public String getTargetChannelEffectiveTime() {
        return targetChannelEffectiveTime;
    }

    public String getUsingChannelValidTime() {
        return usingChannelValidTime;
    }

    /**
     * Goes through getList, so a null list counts as empty.
     */
    public boolean isEmpty() {
        return getList().size() <= 0;
    }

    /**
     * A channel counts as valid only when the SDK-side manager returns a non-empty package name
     * for it; a null or empty name gives false.
     */
    public boolean isSdkValid(String channelId) {
        String packageName = TcmFundSourceManager.getInstance().get3rdSdkPackageName(channelId);
        if(TextUtils.isEmpty(packageName)) {
            return false;
        }

        return true;
    }

    /**
     * Copies only the sign status of the given bean onto every entry with the same channel id,
     * ignoring case; the bean's other fields are ignored, and nothing is added when no entry
     * matches.
     */
    public void setChannelIdBean(FundSourceBean bean) {
        for(FundSourceBean fundSourceBean : mPayList) {
            if(fundSourceBean.channelId.equalsIgnoreCase(bean.getChannelId())) {
                fundSourceBean.setSignStatus(bean.getSignStatus());
            }
        }
    }

    /**
     * Appends without clearing first, so calling this twice with the same list doubles the
     * entries; a null list leaves the data unchanged.
     */
    public void setDataFromChannelListResponse(List<TcmFundSourceListBodyBean.ListBean> list) {
        if(list == null) {
            return;
        }

        for (TcmFundSourceListBodyBean.ListBean element : list) {
            FundSourceBean item = new FundSourceBean();

            // 过滤掉没有第三方SDK包名的支付渠道
            if(!isSdkValid(element.getChannelId())) {
                continue;
            }

            // Seven fields are copied; select keeps its default of false.
            item.setChannelId(element.getChannelId());
            item.setChannelName(element.getChannelName());
            item.setChannelUrl(element.getChannelUrl());
            item.setDownloadUrl(element.getDownloadUrl());
            item.setSignStatus(element.getSignStatus());
            item.setIconUrl(element.getIconUrl());
            item.setLogoUrl(element.getLogoUrl());

            mPayList.add(item);
        }
    }

    /**
     * 设置支付列表数据，来源：{@link com.fenbetec.mtrqrcode.general.data.response.TcmCustomerInfoResponseBean}
     * @param list 列表单元实体数据
     */
    public void setDataFromCustomerInfoResponse(List<TcmFundSourceListBodyBean.ListBean> list) {
        if(list == null) {
            return;
        }

        for (TcmFundSourceListBodyBean.ListBean element : list) {
            FundSourceBean item = new FundSourceBean();

            // 过滤掉没有第三方SDK包名的支付渠道
            if(!isSdkValid(element.getChannelId())) {
                continue;
            }

            item.setChannelId(element.getChannelId());
            item.setChannelName(element.getChannelName());
            item.setChannelUrl(element.getChannelUrl());
            item.setDownloadUrl(element.getDownloadUrl());
            item.setSignStatus(element.getSignStatus());
            item.setIconUrl(element.getIconUrl());
            item.setLogoUrl(element.getLogoUrl());

            mPayList.add(item);
        }
    }

    /**
     * Same conversion and filtering as setDataFromChannelListResponse, for a list from the auth
     * response.
     */
    public void setDataFromMtrAuthResponse(List<TcmFundSourceListBodyBean.ListBean> list) {
        if(list == null) {
            return;
        }

        for (TcmFundSourceListBodyBean.ListBean element : list) {
            FundSourceBean item = new FundSourceBean();

            // 过滤掉没有第三方SDK包名的支付渠道
            if(!isSdkValid(element.getChannelId())) {
                continue;
            }

            item.setChannelId(element.getChannelId());
            item.setChannelName(element.getChannelName());
            item.setChannelUrl(element.getChannelUrl());
            item.setDownloadUrl(element.getDownloadUrl());
            item.setSignStatus(element.getSignStatus());
            item.setIconUrl(element.getIconUrl());
            item.setLogoUrl(element.getLogoUrl());

            mPayList.add(item);
        }
    }

    public void setTargetChannelEffectiveTime(String targetChannelEffectiveTime) {
        this.targetChannelEffectiveTime = targetChannelEffectiveTime;
    }

    public void setUsingChannelValidTime(String usingChannelValidTime) {
        this.usingChannelValidTime = usingChannelValidTime;
    }

    @Override
    public String toString() {
        // The two times come first, then each entry's own bracketed block in list order.
        StringBuilder result = new StringBuilder("fundsources: " + "\n" +
                "usingChannelValidTime: " + usingChannelValidTime + "\n" +
                "targetChannelEffectiveTime: " + targetChannelEffectiveTime + "\n");
        for(FundSourceBean item : mPayList) {
            result.append(item.toString());
        }
        return result.toString();
    }

    /**
     * 列表单元实体类
     */
    public static class FundSourceBean implements Serializable {
        /**
         * 支付平台id
         */
        private String channelId;
        /**
         * 支付平台名称
         */
        private String channelName;
        /**
         * 支付平台落地页
         */
        private String channelUrl;
        /**
         * 第三方sdk下载地址
         */
        private String downloadUrl;
        /**
         * 签约状态，取值见 TcmGeneralData 中的 SIGN_STATUS_* 常量
         */
        private String signStatus;

        /**
         * 渠道的图标链接
         */
        private String iconUrl;

        /**
         * 渠道的logo链接
         */
        private String logoUrl;

        /**
         * 是否选中
         */
        private boolean select = false;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelUrl() {
            return channelUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public boolean isSelect() {
            return select;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChannelUrl(String channelUrl) {
            this.channelUrl = channelUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        /**
         * Shows only channel id, name and sign status; the URLs and the select flag are left out.
         */
        @Override
        public String toString() {
            return "[" +
                    "channelId: " + channelId + "\n" +
                    "channelName: " + channelName + "\n" +
                    "signStatus: " + signStatus + "]\n";
        }
    }
}
