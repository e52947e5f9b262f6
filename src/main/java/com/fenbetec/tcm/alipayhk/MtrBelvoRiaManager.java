/*
 * Produces transit QR code strings through the Alipay transit-code library for the IMtrBelvoRia
 * interface and reports each result to the caller's IBelvoRiaCallback. setContext registers the
 * user, sets the client-id cookie and compares the stored channel user id. generateCodeString
 * builds the TransitCodeManager lazily in initSdk and attaches two interceptors to certificate
 * retrieval: one fills in institution data on each request, and one reads refresh timings and
 * account status from each response. Library results pass through mCallbackListener, which maps
 * error codes, swallows retryable ones, stops generation on blocking codes and forwards the QR
 * string, code and message.
 */
package com.fenbetec.tcm.alipayhk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.alipay.iap.android.common.config.ConfigProxy;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.extensions.interceptor.IFilterInterceptor;
import com.alipay.iap.android.common.log.IMonitor;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.iap.android.common.securitydata.SecurityDataManager;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.plus.android.transit.component.IRetrieveAuthInfoComponent;
import com.alipay.plus.android.transit.delegate.ITransitDelegate;
import com.alipay.plus.android.transit.model.ConfigModel;
import com.sellania.mobile.component.common.facade.transit.model.InstitutionInfo;
import com.sellania.mobile.component.common.facade.transit.model.TLVData;
import com.sellania.mobile.component.common.rpc.transit.request.TransitCertRetrieveRpcRequest;
import com.sellania.mobile.component.common.rpc.transit.result.TransitCertRetrieveRpcResult;
import com.fenbetec.tcm.interfacesdk.IMtrBelvoRia;
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback;
import com.fenbetec.tcm.interfacesdk.SdkConfig;
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo;
import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.fenbetec.tcm.interfacesdk.BelvoRiaConfig;

import sdkhelper.AlipayPlusHelper;
import sdkconfig.ConfigStore;
import sdkconfig.SdkInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects IMtrBelvoRia to the transit-code library. setContext must run before
 * generateCodeString, because the context is needed for the lazy setup in initSdk.
 */
public class MtrBelvoRiaManager implements IMtrBelvoRia {
  private static final String TAG = "MtrBelvoRiaManager";
  private static final String STATUS_KEY = "status";
  private static final String ARREARS_KEY = "inArrear";
  private static final String AFFORDABLE_KEY = "affordable";
  private static final String STATUS_DISABLED = "disabled";
  private static final String STATUS_UNSIGNED = "unsigned";
  private static final String STATUS_PAUSE = "pause";
  private static final int AUTO_REFRESH_TIME_INTERVAL = Integer.MAX_VALUE;
  private static final String TRUE_RESULT = "true";
  private static final String FALSE_RESULT = "false";

  /**
   * Seconds reported by getBelvoRiaConfig as the auto-generate time. The default is 60, and a
   * non-zero QR_AR_SEC from a cert response replaces it.
   */
  private int mAutoRefreshSec = 60;
  /**
   * Stays null until initSdk succeeds. destroy does not clear it.
   */
  private TransitCodeManager mBelvoRiaManager = null;
  /**
   * Set to true before the context check and reset to false when no context is available, so a
   * failed attempt is retried on the next call.
   */
  private boolean mHasInit = false;
  private TcmProviderContext mTcmProviderContext = null;
  private TcmProviderCodeInfo mTcmProviderCodeInfo = null;
  /**
   * Replaced on every generateCodeString call, so results always go to the most recent caller.
   */
  private IBelvoRiaCallback mIBelvoRiaCallback = null;
  /**
   * The store registered with ConfigProxy. It is created once in initConfigService and set to null
   * by destroy.
   */
  private ConfigStore configService;
  private SecurityDataManager mSecurityDataManager = null;

  /**
   * Inspects each certificate retrieval result. Status checks run in order: pause, unsigned or
   * disabled give -40004, then arrears gives -40005, then not affordable gives -40006. Anything
   * else, including a null object, gives null. For example, status "active" with inArrear "true"
   * yields -40005.
   */
  private final IFilterInterceptor<Object, Object> mIFilterInterceptor =
          new IFilterInterceptor<Object, Object>() {

            @Override
            public IAPError afterExecute(Object o) {
              if (o == null) {
                return null;
              }

              if (o instanceof TransitCertRetrieveRpcResult) {
                TransitCertRetrieveRpcResult result = (TransitCertRetrieveRpcResult) o;
                if (!TextUtils.isEmpty(result.config)) {
                  try {
                    JSONObject oConfig = new JSONObject(
                            ((TransitCertRetrieveRpcResult) o).config);
                    // Keys that are missing read as 0. For {"QR_AR_SEC":30} the auto time becomes
                    // 30 and maxGenerateTime is left unchanged. A JSON parse error is only
                    // printed, and the status checks still run.
                    int iAutoRefreshSec = oConfig.optInt("QR_AR_SEC", 0);
                    int iRefreshThresholdSec = oConfig.optInt("QR_MR_SEC", 0);
                    int iBarCodeTimeOutSec = oConfig.optInt("QR_OG_TIM", 0);
                    setBelvoRiaConfig(
                            iRefreshThresholdSec, iAutoRefreshSec, iBarCodeTimeOutSec);
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
                Map<String, String> extendInfo = result.extendInfo;
                if (extendInfo != null) {
                  String status = extendInfo.get(STATUS_KEY);
                  if (STATUS_PAUSE.equalsIgnoreCase(status)) {
                    return new IAPError("-40004", "transit code is pause");
                  }
                  if (STATUS_UNSIGNED.equalsIgnoreCase(status)) {
                    return new IAPError("-40004", "transit code is unsigned");
                  }
                  if (STATUS_DISABLED.equalsIgnoreCase(status)) {
                    return new IAPError("-40004", "transit code is disabled");
                  }
                  if (TRUE_RESULT.equalsIgnoreCase(result.extendInfo.get(ARREARS_KEY))) {
                    return new IAPError("-40005", "transit code extendInfo in arrears");
                  }
                  if (FALSE_RESULT.equalsIgnoreCase(result.extendInfo.get(AFFORDABLE_KEY))) {
                    return new IAPError("-40006",
                            "transit code extendInfo unable to pay");
                  }
                }
              }
              return null;
            }

            @Override
            public IAPError beforeExecute(Object o) {
              return null;
            }
          };

  /**
   * Translates library results for the caller; it does nothing when no callback is set. A null
   * result reports empty QR, code and message.
   */
  private final ITransitCodeListener mCallbackListener = new ITransitCodeListener() {

    @Override
    public void onBelvoRiaStatusChanged(TransitCodeRefreshResult result) {
      if (mIBelvoRiaCallback == null) {
        return;
      }
      String code = "";
      String qrCode = "";
      String msg = "";
      boolean innerSilentUpdate = false;
      String lang;
      if (result != null &&
              result.extendInfo != null) {
        // This is true unless the flag is literally "0". A missing key also counts as true, but a
        // missing extendInfo leaves it false.
        innerSilentUpdate =
                !"0".equalsIgnoreCase(result.extendInfo.get("inner_silent_update"));
      }
      if (result != null) {
        IAPError error = result.error;
        if (error != null) {
          code = error.errorCode;
          // The message is always the HTML retry text, in Chinese when the language id contains
          // "zh" and in English otherwise. The library's own error message is not used.
          lang = mTcmProviderContext != null && mTcmProviderContext.getLanguageId()
                  .contains("zh") ? AlipayHkConfig.getRetryMessageZh() :
                  AlipayHkConfig.getRetryMessageEn();
          msg = lang;
        }
        code = AlipayResultCodes.mapErrorCode(code);
        // A retryable code returns here without notifying the callback, so the caller hears
        // nothing for that refresh.
        if (AlipayResultCodes.shouldRetry(code, innerSilentUpdate)) {
          return;
        }
        code = AlipayResultCodes.normalizeIpayCode(code);
        // Runs before the QR string is forwarded, so a blocking code has already stopped
        // generation when the caller receives it.
        processErrorCodeBefore(code);
        if (!TextUtils.isEmpty(result.qrCode)) {
          qrCode = result.qrCode;
        }
      }
      mIBelvoRiaCallback.onResult(qrCode, code, msg);
    }
  };

  /**
   * Builds a fresh model when the library has none. The result is stored as JSON under
   * "offlinecode_section_config" in the ConfigProxy store. configService must exist first, which
   * initSdk ensures before any certificate response can arrive.
   */
  private void setBelvoRiaConfig(
          int iRefreshThresholdSec, int iAutoRefreshSec, int iBarCodeTimeOutSec) {
    ConfigModel config = mBelvoRiaManager.getConfigModel();
    if (config == null) {
      config = ConfigModel.createNewConfigModel(null);
    }
    //关闭自动刷码功能
    config.autoRefreshTimeInterval = 6000000;
    // A zero or missing QR_AR_SEC restores the default of 60, so a later response can undo an
    // earlier override.
    if (iAutoRefreshSec != 0) {
      mAutoRefreshSec = iAutoRefreshSec;
    } else {
      mAutoRefreshSec = 60;
    }
    // A manual refresh interval of 0 is written on every certificate response, and
    // getBelvoRiaConfig later reports it.
    config.manualRefreshTimeInterval = 0;
    if (iBarCodeTimeOutSec != 0) {
      config.maxGenerateTime = iBarCodeTimeOutSec;
    }
    configService.put("offlinecode_section_config", config.toJsonString());
  }

  /**
   * These four codes stop generation and clear the cached code, so the next generateCodeString
   * starts from a clean state. They match the three codes the result interceptor can return, plus
   * -40003.
   */
  private void processErrorCodeBefore(String errorCode) {
    if ("-40004".equalsIgnoreCase(errorCode)
            || "-40005".equalsIgnoreCase(errorCode)
            || "-40006".equalsIgnoreCase(errorCode)
            || "-40003".equalsIgnoreCase(errorCode)) {
      mBelvoRiaManager.stopGeneratingBelvoRia();
      mBelvoRiaManager.clearCache();
    }
  }

  private void updateUserInfo() {
    if (mTcmProviderContext == null) {
      return;
    }

    IAPLoginUserInfo userInfo = new IAPLoginUserInfo();
    userInfo.userID = mTcmProviderContext.getChannelUserId();
    UserInfoManager.instance().loginNotify(userInfo);
    // The permission check accepts every user.
    UserInfoManager.instance().setICheckPermissionCallback(new UserInfoManager.ICheckPermission() {
      @Override public boolean checkPermission(IAPLoginUserInfo i) {
        return true;
      }
    });
  }

  private void initClientId() {
    String clientId = AlipayHkConfig.getClientId();
    String url = AlipayHkConfig.getImageUrl();
    // Sets the client id as an HttpOnly cookie on the image gateway URL, where setAccessToken also
    // stores its cookie.
    String value = String.format("CLIENTID=%s; Path=/; HttpOnly", clientId);
    CookieManager.getInstance().setCookie(url, value);
  }

  /**
   * 注册CertRetrieve以便为rpc请求设置参数
   */
  private void setCertRetrieve(TransitCodeManager belvoRiaManager) {
    // Before every certificate request, sets the V3 certificate version and fills institution
    // info. Existing institution info is kept, but its ids, a single TLV entry with tag 1 and the
    // card type are overwritten each time.
    belvoRiaManager.getComponent(IRetrieveAuthInfoComponent.class)
            .addFilterInterceptor(new IFilterInterceptor<TransitCertRetrieveRpcRequest,
                    TransitCertRetrieveRpcResult>() {
              @Override
              public IAPError beforeExecute(TransitCertRetrieveRpcRequest request) {
                request.certVersion = "ALIPAY_OFFLINE_CERT_V3";
                if (request.institutionInfo == null) {
                  request.institutionInfo = new InstitutionInfo();
                }
                request.institutionInfo.transitInstitutionId =
                        AlipayHkConfig.getTransitInstitutionId();
                request.institutionInfo.paymentInstitutionId =
                        AlipayHkConfig.getPaymentInstitutionId();

                TLVData tlvData = new TLVData();
                tlvData.tag = 1;
                tlvData.data = AlipayHkConfig.getTlvDataValue();
                List<TLVData> tlvDataList = new ArrayList<>();;
                tlvDataList.add(tlvData);
                request.institutionInfo.tlvList = tlvDataList;
                request.institutionInfo.cardType = "T0HK0000";
                return null;
              }

              @Override
              public IAPError afterExecute(TransitCertRetrieveRpcResult result) {
                return null;
              }
            });
  }


  /**
   * Supplies the ticket type (tag 193) and, when present, the seat type (tag 2)
   * as V3 user reserves.
   */
  private void setDelegate() {
    // The ticket entry is always added, even when its value is empty. Values are read on each call
    // from the code info of the latest generateCodeString. For example, ticket "A" with an empty
    // seat yields one entry.
    mBelvoRiaManager.setTransitDelegate(new ITransitDelegate.Adapter() {

      @Override
      public List getV3UserReserves() {
        String ticketTypeValue = "";
        String seatTypeValue = "";
        if (mTcmProviderCodeInfo != null) {
          ticketTypeValue = mTcmProviderCodeInfo.getTicketType();
          seatTypeValue = mTcmProviderCodeInfo.getSeatType();
        }

        List<com.alipay.plus.android.transit.model.TLVData> reservedList = new ArrayList<>();
        com.alipay.plus.android.transit.model.TLVData ticketTypeTlvData =
                new com.alipay.plus.android.transit.model.TLVData();
        ticketTypeTlvData.setTag(193);
        ticketTypeTlvData.setValue(ticketTypeValue);
        reservedList.add(ticketTypeTlvData);
        DebugServiceManager.getInstance().pushSetting(TAG,
                "TICKET_TYPE_TAG: 193 " + ticketTypeValue);
        if (!TextUtils.isEmpty(seatTypeValue)) {
          com.alipay.plus.android.transit.model.TLVData seatTypeTlvData =
                  new com.alipay.plus.android.transit.model.TLVData();
          seatTypeTlvData.setTag(2);
          seatTypeTlvData.setValue(seatTypeValue);
          reservedList.add(seatTypeTlvData);
          DebugServiceManager.getInstance().pushSetting(TAG,
                  "TICKET_TYPE_TAG: 2 " + seatTypeValue);
        }
        return reservedList;
      }

      @Override
      public boolean isTrustClientMode() {
        // Trust-client mode is always reported as true.
        return true;
      }

    });
  }

  private void initSecDataManager() {
    if (mTcmProviderContext == null) {
      return;
    }
    // Opens a secure store under a fixed product name. initChannelUserId depends on this store, so
    // this must run first.
    String productName = "mtr_transit_code";
    mSecurityDataManager = SecurityDataManager.newDefaultInstance(
            mTcmProviderContext.getContext(), productName);
  }

  private void initChannelUserId() {
    if (mTcmProviderContext == null || mSecurityDataManager == null) {
      return;
    }
    // If a stored id exists and differs from the new one, ignoring case, the access token cookie
    // is blanked. The current id is then saved, so on first use there is only the save.
    String channelUserId = mSecurityDataManager.fetch("channel_user_id");
    if (!TextUtils.isEmpty(channelUserId)) {
      if (!channelUserId.equalsIgnoreCase(mTcmProviderContext.getChannelUserId())) {
        setAccessToken("");
      }
    }
    mSecurityDataManager.save("channel_user_id", mTcmProviderContext.getChannelUserId());
  }

  private void initLog(Context context) {
    String TAG = "MtrBelvoRiaManager";
    LoggerWrapper.init(context);
    LoggerWrapper.activateDebug(AlipayHkConfig.isDebugEnabled(context));
    // Only behaviour and exception events are logged at debug level, and the overloads without a
    // message forward a null message. Performance, page, spm, alive and flush calls are discarded.
    MonitorWrapper.customizeMonitor(new IMonitor() {

      @Override
      public void behaviour(String seedID, Map<String, String> map) {
        behaviour(seedID, null, map);
      }

      @Override
      public void exception(String seedID, String msg, Map<String, String> map) {
        LoggerWrapper.d(TAG,
                String.format("Monitor exception: seed = %s, bizType = %s, extras = %s",
                        seedID, msg, map));
      }

      @Override
      public void performance(String seedID, String msg, String msg2, Map<String, String> map) {
      }

      @Override
      public void behaviour(String seedID, String msg, Map<String, String> map) {
        LoggerWrapper.d(TAG,
                String.format("Monitor behaviour: seed = %s, bizType = %s, extras = %s",
                        seedID, msg, map));
      }

      @Override
      public void exception(String seedID, Map<String, String> map) {
        exception(seedID, null, map);
      }

      @Override
      public void performance(String seedID, String msg, Map<String, String> map) {
      }

      @Override
      public void aliveReport() {
      }

      @Override
      public void flush() {
      }

      @Override
      public void pageOnDestroy(Object o) {
      }

      @Override
      public void pageOnEnd(Object o, String s, String s1, Map<String, String> map) {
      }

      @Override
      public void pageOnStart(Object o, String s) {
      }

      @Override
      public void spmClick(Object o, String s, String s1, Map<String, String> map) {
      }

      @Override
      public void spmExpose(Object o, String s, String s1, Map<String, String> map) {
      }
    });
  }

  private boolean initSdk() {
    // Reuses an existing manager, so interceptors and the delegate are attached only once for each
    // built manager.
    if (mHasInit && mBelvoRiaManager != null) {
      return true;
    }
    mHasInit = true;
    Context context = null;
    if (mTcmProviderContext != null) {
      context = mTcmProviderContext.getContext();
    }
    if (context == null) {
      mHasInit = false;
      return false;
    }

    initLog(context);
    // Setup order: logging, SDK initialisation, language, the config store registered with
    // ConfigProxy, helper initialisation, then the manager with its request filter, result
    // interceptor and delegate.
    SdkInitializer.initialize(context);
    AlipayPlusHelper.configureLanguage(context, mTcmProviderContext != null
            ? mTcmProviderContext.getLanguageId()
            : null);
    initConfigService();
    AlipayPlusHelper.init(context);
    mBelvoRiaManager = new TransitCodeManager(context);
    setCertRetrieve(mBelvoRiaManager);
    setFilterIntercept(mBelvoRiaManager, mIFilterInterceptor);
    setDelegate();
    return true;
  }

  private void initConfigService() {
    // Creates and registers the store only once. It is recreated only after destroy has set it to
    // null.
    if (configService == null) {
      configService = new ConfigStore();
      ConfigProxy.getInstance().setConfigProvider(configService);
    }
  }

  /**
   * The parameter uses a raw type so the Object-typed interceptor can be added to the component's
   * typed filter list.
   */
  private void setFilterIntercept(TransitCodeManager belvoRiaManager,
                                  IFilterInterceptor filterInterceptor) {
    IRetrieveAuthInfoComponent retrieveComponent = belvoRiaManager
            .getComponent(IRetrieveAuthInfoComponent.class);
    retrieveComponent.addFilterInterceptor(filterInterceptor);
  }

  /**
   * 注销操作
   */
  public void destroy() {
    // Stops generation and resets the manager. With mHasInit false, the next initSdk builds a new
    // manager and config store.
    mBelvoRiaManager.stopGeneratingBelvoRia();
    mBelvoRiaManager.resetBelvoRia();
    configService = null;
    mHasInit = false;
  }

  @Override
  public SdkConfig getSdkConfig() {
    SdkConfig sdkConfig = new SdkConfig();
    sdkConfig.setSdkVersion("1.23");
    return sdkConfig;
  }

  @Override
  public void setContext(TcmProviderContext context) {
    mTcmProviderContext = context;
    // Reads the context field directly, so a null provider context fails here before any of the
    // null checks in the init helpers.
    DebugServiceManager.getInstance().init(mTcmProviderContext.context);

    // initSecDataManager must precede initChannelUserId. Otherwise the store is null and the
    // user-change check is skipped.
    updateUserInfo();
    initClientId();
    initSecDataManager();
    initChannelUserId();
  }

  @Override
  public void setAccessToken(String accessToken) {
    LoggerWrapper.d(TAG, "set access token");
    String url = AlipayHkConfig.getImageUrl();
    // Sets the token as a cookie on the image gateway URL. An empty token, as used on a user
    // change, leaves the value blank.
    String value = String.format("ACCESSTOKEN=%s;", accessToken);
    CookieManager.getInstance().setCookie(url, value);
  }

  @Override
  public void generateCodeString(
          TcmProviderCodeInfo oCodeInfo, IBelvoRiaCallback iBelvoRiaCallback) {
    // Stores the info and callback before initialising, so even the failure path can reach the
    // caller.
    mTcmProviderCodeInfo = oCodeInfo;
    mIBelvoRiaCallback = iBelvoRiaCallback;

    if (!initSdk()) {
      // A failed setup is reported as a synthetic -100 result through the same listener. That
      // listener applies the usual mapping and retry rules and replaces the message with its own
      // retry text.
      IAPError error = new IAPError("-100", "Please provide the QR Code to AlipayHk via 22453201 or");
      if (mTcmProviderContext != null && mTcmProviderContext.getLanguageId().contains("zh")) {
        error.errorMessage = AlipayHkConfig.getRetryMessageZh();
      } else {
        error.errorMessage = AlipayHkConfig.getRetryMessageEn();
      }
      TransitCodeRefreshResult refreshResult = new TransitCodeRefreshResult(error);
      mCallbackListener.onBelvoRiaStatusChanged(refreshResult);
      return;
    }

    try {
      mBelvoRiaManager.startGeneratingBelvoRia(mCallbackListener);
    } catch (Throwable e) {
      Log.e(TAG, e.getMessage());
    }
  }

  @Override
  public BelvoRiaConfig getBelvoRiaConfig() {
    // The manual time comes from the library's config model, if present. The auto time is 60 until
    // a certificate response supplies QR_AR_SEC.
    BelvoRiaConfig belvoRiaConfig = new BelvoRiaConfig();
    belvoRiaConfig.setBelvoRiaVersion(mBelvoRiaManager.getSdkVersion());
    ConfigModel configModel = mBelvoRiaManager.getConfigModel();
    if (configModel != null) {
      belvoRiaConfig.setManualGenQRTime(configModel.manualRefreshTimeInterval);
    }
    belvoRiaConfig.setAutoGenQRTime(mAutoRefreshSec);
    return belvoRiaConfig;
  }

}
