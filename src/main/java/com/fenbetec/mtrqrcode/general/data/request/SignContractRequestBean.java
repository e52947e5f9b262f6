/*
 * Describes the sign contract request under the "user" parent path, with a body that pairs a
 * channel id with a nested tree of risk information: device, order, user and extension data. The
 * caller sets the channel id and calls initRiskInfo with an Android Context. That call gathers
 * device facts from RiskInfoHelper, android.os.Build and the default Locale into a new
 * RiskInfoBean and attaches it. The getters of nested beans create them on first access, so chains
 * such as getDeviceInfo().setOsName(...) never meet null. The exception is getOrderInfos, which
 * returns null until a list is set.
 */
package com.fenbetec.mtrqrcode.general.data.request;

import android.content.Context;
import android.os.Build;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmRequestBean;

import java.util.List;
import java.util.Locale;

import risk.info.RiskInfoHelper;

public class SignContractRequestBean extends BaseTcmRequestBean {
    public static final String TAG = "SignContractRequestBean";
    public static final String PATH = "signContract";

    private BodyBean body;

    /**
     * Creates the body on first access; a body cleared with setBody(null) comes back as a new body
     * with no channel id and no risk info.
     */
    public BodyBean getBody() {
        if (body == null) {
            body = new BodyBean();
        }
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public String getRequestName() {
        return TAG;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getParentPath() {
        return "user";
    }

    public static class BodyBean {
        private String channelId;
        private RiskInfoBean riskinfo;

        public String getChannelId() {
            return channelId;
        }

        /**
         * Builds an empty RiskInfoBean when none is attached, so reading before initRiskInfo gives
         * a bean without device data rather than null.
         */
        public RiskInfoBean getRiskinfo() {
            if (riskinfo == null) {
                riskinfo = new RiskInfoBean();
            }
            return riskinfo;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * Package-private, so code outside this package can only replace the risk info through
         * initRiskInfo or edit it in place through getRiskinfo.
         */
        void setRiskInfo(RiskInfoBean riskinfo) {
            this.riskinfo = riskinfo;
        }

        /**
         * Collects a snapshot of the device into a fresh RiskInfoBean and replaces any risk info
         * attached earlier, so edits made through getRiskinfo before this call are lost. The
         * context is passed only to the helper calls for flight mode and screen size. Device
         * fields it does not set, such as device name, serial number or session id, stay null, and
         * the user info, order infos and extension info of the new bean are left unset.
         */
        public void initRiskInfo(Context context) {
            // A local bean is filled and attached only at the end, so if any helper call throws,
            // the risk info attached before stays unchanged.
            RiskInfoBean riskinfo = new RiskInfoBean();

            // getDeviceInfo creates the device bean on this first call, and each later line reuses
            // that same instance.
            riskinfo.getDeviceInfo().setClientIp(RiskInfoHelper.getClientIp());
            // Terminal type and OS name are fixed literals, while brand, model and OS release come
            // from android.os.Build; the release is a string such as "13".
            riskinfo.getDeviceInfo().setTerminalType("APP");
            riskinfo.getDeviceInfo().setDeviceBrand(android.os.Build.BRAND);
            riskinfo.getDeviceInfo().setDeviceModel(android.os.Build.MODEL);
            riskinfo.getDeviceInfo().setOsName("android");
            riskinfo.getDeviceInfo().setOsVersion(android.os.Build.VERSION.RELEASE);
            // The helper's string results for flight mode and the values below are stored as
            // returned, with no conversion here.
            riskinfo.getDeviceInfo().setFlightMode(RiskInfoHelper.getAirplaneMode(context));
            // Boot time and last unlock time come from two separate getTimestamp calls rather than
            // one shared value, so they can differ if the helper returns different values on
            // successive calls.
            riskinfo.getDeviceInfo().setDeviceBootTime(RiskInfoHelper.getTimestamp());
            riskinfo.getDeviceInfo().setLastUnlockTime(RiskInfoHelper.getTimestamp());
            riskinfo.getDeviceInfo().setScreenResolution(RiskInfoHelper.getScreenSize(context));
            // Stores only the language code of the default locale, for example "en" for an English
            // locale, without the region.
            riskinfo.getDeviceInfo().setSystemLanguage(Locale.getDefault().getLanguage());
            riskinfo.getDeviceInfo().setTimeZone(RiskInfoHelper.getTimeZone());

            this.setRiskInfo(riskinfo);
        }

        /**
         * Top-level risk container: the getters create the device and user children lazily, while
         * the order list and the extension string are plain fields that stay null until set.
         */
        public static class RiskInfoBean {
            private DeviceInfoBean deviceInfo;

            private List<OrderInfosBean> orderInfos;

            private String riskExtendInfo;

            private UserInfoBean userInfo;

            public DeviceInfoBean getDeviceInfo() {
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfoBean();
                }
                return deviceInfo;
            }

            /**
             * Returns the stored list itself rather than a copy, so changes made to the returned
             * list show up in this bean; the result is null until setOrderInfos runs.
             */
            public List<OrderInfosBean> getOrderInfos() {
                return orderInfos;
            }

            public String getRiskExtendInfo() {
                return riskExtendInfo;
            }

            public UserInfoBean getUserInfo() {
                if (userInfo == null) {
                    userInfo = new UserInfoBean();
                }
                return userInfo;
            }

            public void setDeviceInfo(DeviceInfoBean deviceInfo) {
                this.deviceInfo = deviceInfo;
            }

            public void setOrderInfos(List<OrderInfosBean> orderInfos) {
                this.orderInfos = orderInfos;
            }

            public void setRiskExtendInfo(String riskExtendInfo) {
                this.riskExtendInfo = riskExtendInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * Flat set of 23 device attributes, all strings and all null until set. initRiskInfo
             * fills twelve of them, and the other eleven, such as deviceName, macAddress or
             * wirelessCarrier, stay null unless a caller sets them.
             */
            public static class DeviceInfoBean {
                private String clientIp;

                private String deviceBootTime;

                private String deviceBrand;

                private String deviceModel;

                private String deviceName;

                /**
                 * Yes/no attributes such as this one and flightMode are held as strings rather
                 * than booleans, so their encoding is whatever the code filling them supplies.
                 */
                private String fingerPrintEnabled;

                private String flightMode;

                private String idfa;

                private String imei;

                private String isJailbreaked;

                private String lastUnlockTime;

                /**
                 * Latitude and longitude share one string field; this bean fixes neither their
                 * order nor a separator.
                 */
                private String latitudeLongitude;

                private String macAddress;

                private String osName;

                private String osVersion;

                private String screenResolution;

                private String serialNo;

                private String sessionId;

                private String systemLanguage;

                private String terminalType;

                private String timeZone;

                private String wirelessCarrier;

                private String wirelessNetwork;

                public String getClientIp() {
                    return clientIp;
                }

                public String getDeviceBootTime() {
                    return deviceBootTime;
                }

                public String getDeviceBrand() {
                    return deviceBrand;
                }

                public String getDeviceModel() {
                    return deviceModel;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                public String getFingerPrintEnabled() {
                    return fingerPrintEnabled;
                }

                public String getFlightMode() {
                    return flightMode;
                }

                public String getIdfa() {
                    return idfa;
                }

                public String getImei() {
                    return imei;
                }

                public String getIsJailbreaked() {
                    return isJailbreaked;
                }

                public String getLastUnlockTime() {
                    return lastUnlockTime;
                }

                public String getLatitudeLongitude() {
                    return latitudeLongitude;
                }

                public String getMacAddress() {
                    return macAddress;
                }

                public String getOsName() {
                    return osName;
                }

                public String getOsVersion() {
                    return osVersion;
                }

                public String getScreenResolution() {
                    return screenResolution;
                }

                public String getSerialNo() {
                    return serialNo;
                }

                public String getSessionId() {
                    return sessionId;
                }

                public String getSystemLanguage() {
                    return systemLanguage;
                }

                public String getTerminalType() {
                    return terminalType;
                }

                public String getTimeZone() {
                    return timeZone;
                }

                public String getWirelessCarrier() {
                    return wirelessCarrier;
                }

                public String getWirelessNetwork() {
                    return wirelessNetwork;
                }

                public void setClientIp(String clientIp) {
                    this.clientIp = clientIp;
                }

                public void setDeviceBootTime(String deviceBootTime) {
                    this.deviceBootTime = deviceBootTime;
                }

                public void setDeviceBrand(String deviceBrand) {
                    this.deviceBrand = deviceBrand;
                }

                public void setDeviceModel(String deviceModel) {
                    this.deviceModel = deviceModel;
                }

                public void setDeviceName(String deviceName) {
                    this.deviceName = deviceName;
                }

                public void setFingerPrintEnabled(String fingerPrintEnabled) {
                    this.fingerPrintEnabled = fingerPrintEnabled;
                }

                public void setFlightMode(String flightMode) {
                    this.flightMode = flightMode;
                }

                public void setIdfa(String idfa) {
                    this.idfa = idfa;
                }

                public void setImei(String imei) {
                    this.imei = imei;
                }

                public void setIsJailbreaked(String isJailbreaked) {
                    this.isJailbreaked = isJailbreaked;
                }

                public void setLastUnlockTime(String lastUnlockTime) {
                    this.lastUnlockTime = lastUnlockTime;
                }

                public void setLatitudeLongitude(String latitudeLongitude) {
                    this.latitudeLongitude = latitudeLongitude;
                }

                public void setMacAddress(String macAddress) {
                    this.macAddress = macAddress;
                }

                public void setOsName(String osName) {
                    this.osName = osName;
                }

                public void setOsVersion(String osVersion) {
                    this.osVersion = osVersion;
                }

                public void setScreenResolution(String screenResolution) {
                    this.screenResolution = screenResolution;
                }

                public void setSerialNo(String serialNo) {
                    this.serialNo = serialNo;
                }

                public void setSessionId(String sessionId) {
                    this.sessionId = sessionId;
                }

                public void setSystemLanguage(String systemLanguage) {
                    this.systemLanguage = systemLanguage;
                }

                public void setTerminalType(String terminalType) {
                    this.terminalType = terminalType;
                }

                public void setTimeZone(String timeZone) {
                    this.timeZone = timeZone;
                }

                public void setWirelessCarrier(String wirelessCarrier) {
                    this.wirelessCarrier = wirelessCarrier;
                }

                public void setWirelessNetwork(String wirelessNetwork) {
                    this.wirelessNetwork = wirelessNetwork;
                }
            }

            /**
             * One order entry in the risk data; getItemPrice creates the nested price bean on
             * first call, while the three product strings stay null until set.
             */
            public static class OrderInfosBean {

                private ItemPriceBean itemPrice;

                private String productCategory;

                private String productName;

                private String productSubCategory;

                public ItemPriceBean getItemPrice() {
                    if (itemPrice == null) {
                        itemPrice = new ItemPriceBean();
                    }
                    return itemPrice;
                }

                public String getProductCategory() {
                    return productCategory;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductSubCategory() {
                    return productSubCategory;
                }

                public void setItemPrice(ItemPriceBean itemPrice) {
                    this.itemPrice = itemPrice;
                }

                public void setProductCategory(String productCategory) {
                    this.productCategory = productCategory;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setProductSubCategory(String productSubCategory) {
                    this.productSubCategory = productSubCategory;
                }

                /**
                 * Currency and amount are both strings, so no parsing or rounding happens here; a
                 * value such as "12.50" is stored and returned unchanged.
                 */
                public static class ItemPriceBean {
                    private String currency;

                    private String value;

                    public String getCurrency() {
                        return currency;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setCurrency(String currency) {
                        this.currency = currency;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            /**
             * User history fields, all strings and null until set. initRiskInfo never fills them,
             * though getUserInfo creates this bean on demand.
             */
            public static class UserInfoBean {
                private String lastLoginTime;

                private String merchantUserId;

                private String signupTime;

                public String getLastLoginTime() {
                    return lastLoginTime;
                }

                public String getMerchantUserId() {
                    return merchantUserId;
                }

                public String getSignupTime() {
                    return signupTime;
                }

                public void setLastLoginTime(String lastLoginTime) {
                    this.lastLoginTime = lastLoginTime;
                }

                public void setMerchantUserId(String merchantUserId) {
                    this.merchantUserId = merchantUserId;
                }

                public void setSignupTime(String signupTime) {
                    this.signupTime = signupTime;
                }
            }
        }
    }
}
