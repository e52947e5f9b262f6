/*
 * Holds one customer's channel binding, ticket and fare data, plus a free-trip record, polling and
 * usage limits, and a response header. setFromCustomerInfo fills it from a full customer-info
 * response. The pay bind, pay change and override methods patch the binding fields from a body
 * bean. setFromOfflineData restores it from a JSON string parsed by the same JsonManager that
 * toString writes with, and clears the session fields. The free-trip and config getters never
 * return null, and their nested beans fall back to fixed defaults for empty values.
 */
package com.fenbetec.mtrqrcode.general.data;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmCustomerInfoResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmConfigBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;

import app.json.JsonManager;
import tcm.logging.TcmLogger;

import java.io.Serializable;

/**
 * The nested beans also implement Serializable, so the whole object graph can be serialized
 * together.
 */
public class TcmCustomerInfoData implements Serializable {

  /**
   * Used as the log tag when offline data is parsed.
   */
  public static final String TAG = "TcmCustomerInfoData";

  /* 渠道ID        */   private String channelId;
  /* 渠道用户ID      */   private String channelUserId;
  /* 访问令牌        */   private String accessToken;
  private String ticketType;
  private String fareType;
  /* 绑定状态       */   private String channelSignStatus;
  private String mateTapNo;
  /* 当前使用渠道的名称   */   private String usingChannelName;
  /* 当前使用渠道的有效期 */   private String usingChannelValidTime;
  /* 免费行程信息      */   private FreeTripBean freeTrip;
  /* 配置相关数据      */   private ConfigBean config;
  /**
   * clone and setFromOfflineData take the source's header object by reference, so a later
   * setHeadFromHeadBean on either instance changes both.
   */
  private CustomerHeadBean head;

  /**
   * 从另一份客户数据复制全部字段，免费行程与配置数据会新建对象
   **/
  public void clone(TcmCustomerInfoData newData) {
    channelId = newData.channelId;
    channelUserId = newData.channelUserId;
    accessToken = newData.accessToken;
    ticketType = newData.ticketType;
    fareType = newData.fareType;
    channelSignStatus = newData.channelSignStatus;
    mateTapNo = newData.mateTapNo;
    usingChannelValidTime = newData.usingChannelValidTime;
    usingChannelName = newData.usingChannelName;
    freeTrip = new FreeTripBean(newData.getFreeTrip().hasFreeTrip, newData.getFreeTrip().overtime);
    config = new ConfigBean();
    config.setDefaultQueryInterval(newData.getConfig().getDefaultQueryInterval());
    config.setQueryMaxInterval(newData.getConfig().getQueryMaxInterval());
    config.setSafeUseMaxTime(newData.getConfig().getSafeUseMaxTime());
    config.setConfigVersion(newData.getConfig().getConfigVersion());
    config.setIsCollectLog(newData.getConfig().getIsCollectLog());
    // Unlike the free trip and config, the header is shared rather than rebuilt.
    head = newData.head;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getChannelId() {
    return channelId;
  }

  /* 绑定状态       */

  public String getChannelSignStatus() {
    return channelSignStatus;
  }

  public String getChannelUserId() {
    return channelUserId;
  }

  public ConfigBean getConfig() {
    // Creating an empty ConfigBean on demand means callers always get an object whose getters
    // return defaults.
    if (config == null) {
      config = new ConfigBean();
    }
    return config;
  }

  public String getFareType() {
    return fareType;
  }

  /* 免费行程信息 */

  public FreeTripBean getFreeTrip() {
    // A bean created here reports hasFreeTrip "0" and has a null overtime.
    if (freeTrip == null) {
      freeTrip = new FreeTripBean();
    }
    return freeTrip;
  }

  public CustomerHeadBean getHead() {
    return head;
  }

  public String getMateTapNo() {
    return mateTapNo;
  }

  public String getTicketType() {
    return ticketType;
  }

  /* 当前使用渠道的名称 */

  public String getUsingChannelName() {
    return usingChannelName;
  }

  /* 当前使用渠道的有效期 */

  public String getUsingChannelValidTime() {
    return usingChannelValidTime;
  }

  /* 如果渠道解绑，自然需要更新绑定状态 */

  public boolean changeSignStatusFromPayUnbind(String unbindChannelId,
      String changedSignStatus) {
    boolean isChanged = false;
    // The comparison ignores case, and channelId must be non-null or this call throws. The result
    // is true only when the status was replaced.
    if (channelId.equalsIgnoreCase(unbindChannelId)) {
      isChanged = true;
      channelSignStatus = changedSignStatus;
    }
    return isChanged;
  }

  public boolean isFareTypeFirstClass() {
    // A null fareType gives false, because the comparison is made on the literal.
    return "01".equalsIgnoreCase(fareType);
  }

  /* 判断客户数据是否有效且完整 */

  public boolean isValid() {
    // Valid means a non-empty channelId, a sign status equal to "04" ignoring case, and non-empty
    // ticket and fare types. Any other status value fails the check.
    if (TextUtils.isEmpty(channelId)) {
      return false;
    }
    if (TextUtils.isEmpty(channelSignStatus) || !"04"
        .equalsIgnoreCase(channelSignStatus)) {
      return false;
    }
    if (TextUtils.isEmpty(ticketType)) {
      return false;
    }
    if (TextUtils.isEmpty(fareType)) {
      return false;
    }
    return true;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setChannelSignStatus(String channelSignStatus) {
    this.channelSignStatus = channelSignStatus;
  }

  public void setChannelUserId(String channelUserId) {
    this.channelUserId = channelUserId;
  }

  public void setConfig(ConfigBean config) {
    this.config = config;
  }

  public void setFareType(String fareType) {
    this.fareType = fareType;
  }

  /* 免费行程信息 */

  public void setFreeTrip(FreeTripBean freeTrip) {
    this.freeTrip = freeTrip;
  }

  public void setFromCustomerInfo(TcmCustomerInfoResponseBean response) {
    // A null response leaves every field untouched.
    if (response == null) {
      return;
    }
    BaseTcmResponseBean.HeadBean customerInfoHeadBean = response.getHead();
    // The header is copied before the body is checked, so a response with a header but no body
    // still updates head.
    if (customerInfoHeadBean != null) {
      setHeadFromHeadBean(customerInfoHeadBean);
    }
    TcmCustomerInfoBodyBean customerBodyBean = response.getCustomerInfoBody();
    if (customerBodyBean == null) {
      return;
    }
    setChannelId(customerBodyBean.getChannelId());
    setChannelUserId(customerBodyBean.getChannelUserId());
    setAccessToken(customerBodyBean.getAccessToken());
    setTicketType(customerBodyBean.getTicketType());
    // The body's seat type is what this class keeps as fareType.
    setFareType(customerBodyBean.getSeatType());
    setChannelSignStatus(customerBodyBean.getChannelSignStatus());
    setMateTapNo(customerBodyBean.getMateTapNo());
    setUsingChannelName(customerBodyBean.getUsingChannelName());
    setUsingChannelValidTime(customerBodyBean.getUsingChannelValidTime());
    // Without a free-trip block in the body, the previous FreeTripBean is kept.
    if (customerBodyBean.getFreeTrip() != null) {
      setFreeTrip(new FreeTripBean(
          customerBodyBean.getFreeTrip().getHasFreeTrip(),
          customerBodyBean.getFreeTrip().getOvertime()));
    }
    /* Note: 配置相关数据 */
    TcmConfigBodyBean configBody = response.getConfigBodyBean();
    if (configBody != null) {
      // A fresh ConfigBean replaces the old one wholesale, so no earlier value survives. Skipping
      // empty values leaves those fields null, and the getters then return their defaults.
      ConfigBean configBean = new ConfigBean();
      configBean.setIsCollectLog(configBody.getIsCollectLog());
      configBean.setConfigVersion(configBody.getConfigVersion());
      if (!TextUtils.isEmpty(configBody.getSafeUseMaxTime())) {
        configBean.setSafeUseMaxTime(configBody.getSafeUseMaxTime());
      }
      if (!TextUtils.isEmpty(configBody.getQueryMaxInterval())) {
        configBean.setQueryMaxInterval(configBody.getQueryMaxInterval());
      }
      if (!TextUtils.isEmpty(configBody.getDefaultQueryInterval())) {
        configBean.setDefaultQueryInterval(
            configBody.getDefaultQueryInterval());
      }
      setConfig(configBean);
    }
  }

  /**
   * Note: 离线数据不恢复accessToken和usingChannelValidTime, 免费行程重置为默认值
   */
  public void setFromOfflineData(String content) {
    TcmLogger.getLogHelper().writeLog(TAG, "parse offline data");
    // The string is parsed into a temporary instance. If parsing yields null, nothing changes.
    TcmCustomerInfoData offlineData = (TcmCustomerInfoData) JsonManager
        .getInstance().parseFastjson(content, TcmCustomerInfoData.class);
    if (offlineData == null) {
      return;
    }
    // mateTapNo is not taken from the saved data and keeps its current value.
    channelId = offlineData.channelId;
    channelUserId = offlineData.channelUserId;
    // The token is cleared and stays empty until a response method sets it.
    accessToken = "";
    ticketType = offlineData.ticketType;
    fareType = offlineData.fareType;
    // offlineData.getFreeTrip() creates a bean when none was saved, so this condition always
    // holds. The free trip is therefore always reset to "0" with an empty overtime, whatever was
    // saved.
    if (offlineData.getFreeTrip() != null) {
      freeTrip = new FreeTripBean("0", "");
    }
    /* Note: 配置相关数据 */
    if (offlineData.getConfig() != null) {
      ConfigBean configBean = new ConfigBean();
      configBean.setIsCollectLog(offlineData.getConfig().isCollectLog);
      configBean.setConfigVersion(offlineData.getConfig().configVersion);
      if (!TextUtils.isEmpty(offlineData.getConfig().safeUseMaxTime)) {
        configBean.setSafeUseMaxTime(offlineData.getConfig().safeUseMaxTime);
      }
      if (!TextUtils.isEmpty(offlineData.getConfig().queryMaxInterval)) {
        configBean
            .setQueryMaxInterval(offlineData.getConfig().queryMaxInterval);
      }
      if (!TextUtils
          .isEmpty(offlineData.getConfig().defaultQueryInterval)) {
        configBean.setDefaultQueryInterval(
            offlineData.getConfig().defaultQueryInterval);
      }
      config = configBean;
    }
    channelSignStatus = offlineData.channelSignStatus;
    usingChannelName = offlineData.usingChannelName;
    // The field is assigned directly, bypassing the setter's UI debug override.
    usingChannelValidTime = "";
    head = offlineData.head;
  }

  /* 覆盖数据带来的数据变化 */

  public void setFromOverrideResponse(TcmCustomerInfoBodyBean overrideResponse) {
    // A null body changes nothing. This method never touches mateTapNo, the config or the header.
    if (overrideResponse == null) {
      return;
    }
    setAccessToken(overrideResponse.getAccessToken());
    setChannelUserId(overrideResponse.getChannelUserId());
    setChannelId(overrideResponse.getChannelId());
    setTicketType(overrideResponse.getTicketType());
    setFareType(overrideResponse.getSeatType());
    setChannelSignStatus(overrideResponse.getChannelSignStatus());
    setUsingChannelName(overrideResponse.getUsingChannelName());
    setUsingChannelValidTime(overrideResponse.getUsingChannelValidTime());
    if (overrideResponse.getFreeTrip() != null) {
      setFreeTrip(new FreeTripBean(
          overrideResponse.getFreeTrip().getHasFreeTrip(),
          overrideResponse.getFreeTrip().getOvertime()));
    }
  }

  /* 支付绑定返回值带来的数据变化 */

  public void setFromPayBind(TcmCustomerInfoBodyBean bindResponse) {
    // There is no null check, so bindResponse must not be null.
    setAccessToken(bindResponse.getAccessToken());
    setChannelUserId(bindResponse.getChannelUserId());
    setChannelId(bindResponse.getChannelId());
    setTicketType(bindResponse.getTicketType());
    setFareType(bindResponse.getSeatType());
    setChannelSignStatus(bindResponse.getChannelSignStatus());
    setUsingChannelName(bindResponse.getUsingChannelName());
    setUsingChannelValidTime(bindResponse.getUsingChannelValidTime());
    if (bindResponse.getFreeTrip() != null) {
      setFreeTrip(new FreeTripBean(
          bindResponse.getFreeTrip().getHasFreeTrip(),
          bindResponse.getFreeTrip().getOvertime()));
    }
  }

  /* 切换支付带来的数据变化 */

  public void setFromPayChange(TcmCustomerInfoBodyBean changePayResponse) {
    // Unlike bind and override, this leaves the using-channel name and valid time unchanged.
    // changePayResponse must not be null.
    setChannelId(changePayResponse.getChannelId());
    setChannelUserId(changePayResponse.getChannelUserId());
    setAccessToken(changePayResponse.getAccessToken());
    setTicketType(changePayResponse.getTicketType());
    setFareType(changePayResponse.getSeatType());
    setChannelSignStatus(changePayResponse.getChannelSignStatus());
    if (changePayResponse.getFreeTrip() != null) {
      setFreeTrip(new FreeTripBean(
          changePayResponse.getFreeTrip().getHasFreeTrip(),
          changePayResponse.getFreeTrip().getOvertime()));
    }
  }

  public void setHead(CustomerHeadBean head) {
    this.head = head;
  }

  public void setHeadFromHeadBean(BaseTcmResponseBean.HeadBean baseHeadBean) {
    // A null header clears head rather than keeping the old one.
    if (baseHeadBean == null) {
      head = null;
      return;
    }
    // An existing head object is reused and mutated in place, which also affects any instance that
    // shares it.
    if (head == null) {
      head = new CustomerHeadBean();
    }
    head.setRespTime(baseHeadBean.getRespTime());
    head.setResultCode(baseHeadBean.getResultCode());
    head.setResultInfo(baseHeadBean.getResultInfo());
  }

  public void setMateTapNo(String mateTapNo) {
    this.mateTapNo = mateTapNo;
  }

  public void setTicketType(String ticketType) {
    this.ticketType = ticketType;
  }

  public void setUsingChannelName(String usingChannelName) {
    this.usingChannelName = usingChannelName;
  }

  /**
   * UI调试模式下使用固定的有效期
   */
  public void setUsingChannelValidTime(String usingChannelValidTime) {
    // In UI debug mode the argument is ignored and a fixed value is stored.
    if (TcmLocalConfigData.isUiDebugMode()) {
      this.usingChannelValidTime = "1566812137207";
      return;
    }
    this.usingChannelValidTime = usingChannelValidTime;
  }

  @Override
  public String toString() {
    // The JSON comes from JsonManager, the same helper setFromOfflineData parses with.
    return JsonManager.getInstance().toJson(this);
  }

  /**
   * Mirrors a response header's time, code and info, and is filled field by field by
   * setHeadFromHeadBean.
   */
  public static class CustomerHeadBean implements Serializable {

    private String respTime;
    private String resultCode;
    private String resultInfo;

    public String getRespTime() {
      return respTime;
    }

    public String getResultCode() {
      return resultCode;
    }

    public String getResultInfo() {
      return resultInfo;
    }

    public void setRespTime(String respTime) {
      this.respTime = respTime;
    }

    public void setResultCode(String resultCode) {
      this.resultCode = resultCode;
    }

    public void setResultInfo(String resultInfo) {
      this.resultInfo = resultInfo;
    }
  }

  /**
   * Polling and usage limits are kept as strings. Each getter except getIsCollectLog substitutes a
   * default when the stored value is null or empty.
   */
  public static class ConfigBean implements Serializable {

    private String isCollectLog;
    private String configVersion;
    private String safeUseMaxTime;
    private String queryMaxInterval;
    private String defaultQueryInterval;

    public String getConfigVersion() {
      // A null or "" version reads as "0".
      if (TextUtils.isEmpty(configVersion)) {
        return "0";
      }
      return configVersion;
    }

    public String getDefaultQueryInterval() {
      if (TextUtils.isEmpty(defaultQueryInterval)) {
        return "240";
      }
      return defaultQueryInterval;
    }

    /**
     * There is no default here, so the result may be null.
     */
    public String getIsCollectLog() {
      return isCollectLog;
    }

    public String getQueryMaxInterval() {
      if (TextUtils.isEmpty(queryMaxInterval)) {
        return "240";
      }
      return queryMaxInterval;
    }

    public String getSafeUseMaxTime() {
      if (TextUtils.isEmpty(safeUseMaxTime)) {
        return "72";
      }
      return safeUseMaxTime;
    }

    public void setConfigVersion(String configVersion) {
      this.configVersion = configVersion;
    }

    public void setDefaultQueryInterval(String defaultQueryInterval) {
      this.defaultQueryInterval = defaultQueryInterval;
    }

    public void setIsCollectLog(String isCollectLog) {
      this.isCollectLog = isCollectLog;
    }

    public void setQueryMaxInterval(String queryMaxInterval) {
      this.queryMaxInterval = queryMaxInterval;
    }

    public void setSafeUseMaxTime(String safeUseMaxTime) {
      this.safeUseMaxTime = safeUseMaxTime;
    }
  }

  public static class FreeTripBean implements Serializable {

    private String hasFreeTrip;
    private String overtime;

    /**
     * This constructor sets hasFreeTrip to "0" and leaves overtime null.
     */
    public FreeTripBean() {
      hasFreeTrip = "0";
    }

    public FreeTripBean(String hasFreeTrip, String overtime) {
      this.hasFreeTrip = hasFreeTrip;
      this.overtime = overtime;
    }

    public String getHasFreeTrip() {
      // In UI debug mode both getters ignore the stored values and return fixed ones. clone reads
      // the raw fields instead, so these values are never copied into another instance.
      if (TcmLocalConfigData.isUiDebugMode()) {
        return "1";
      }
      return hasFreeTrip;
    }

    public String getOvertime() {
      if (TcmLocalConfigData.isUiDebugMode()) {
        return "1566812137207";
      }
      return overtime;
    }

    public void setHasFreeTrip(String hasFreeTrip) {
      this.hasFreeTrip = hasFreeTrip;
    }

    public void setOvertime(String overtime) {
      this.overtime = overtime;
    }
  }
}
