/*
 * Holds process-wide settings in public static fields: fixed URLs and tuning values set when the
 * class loads, plus keys, tokens and sign-in URLs that applyEnvironment fills. applyEnvironment
 * picks an environment index from the server environment, then reads each key at that index from
 * the LSConfigWrapper singleton. getConfigValue later reads further keys at the same index.
 * serverUrl can move a URL under a root given by the app.server system property. Fields with no
 * initializer hold null, false or 0 until something assigns them.
 */
package app.config2;

import config.AppConfig.ServerEnvironment;
import com.fenbetec.mtrmobile.lifestyle.tools.LSConfigWrapper;

public abstract class AppConfig {
  public static String adb2cClientId;
  public static String alipayAuthToken;
  public static String apiVersion;
  /**
   * Starts at Java's default of 0. getConfigValue and the wrapper lookups use 0 until
   * applyEnvironment replaces it with 1, 4, 6 or 7.
   */
  public static int configEnvironmentIndex;
  public static long sessionTimeout = 30600000L;
  public static float ocrConfidenceThreshold = 0.8F;
  public static int pageSize = 15;
  public static String paydollarAppAccessUrl =
          "https://merchant.paydollar.example/b2c2/cart/appAccess.do?prodCode=GT7&app=T&appRedirect=T";
  public static String paydollarShopUrlEn =
          "https://merchant.paydollar.example/b2c2/PUSControlServlet?action=pusshop&lang=eng";
  public static String paymeAppStoreUrl =
          "https://play.google.com/store/apps/details?id=hk.com.hsbc.paymefromhsbc";
  public static String ticketProjectId = "21760759521";
  public static String awsApiBaseUrl = "https://aws-api.example/production/v1/";
  /**
   * authorizeUrl and authorizeUrlZh are built only by applyEnvironment, from b2cBaseUrl and the
   * client id, and stay null before it runs.
   */
  public static String authorizeUrl;
  public static String authorizeUrlZh;
  public static String b2cBaseUrl;
  public static String b2cTokenUrl;
  public static String badgeCdnUrl = "https://badge-cdn.example";
  public static String citiBaseAuthKey;
  public static String citiClientIdKey;
  public static String collectionPointUrlEn =
          "https://www.corporate.example/en/customer/tickets/location_of_collection_point.html";
  public static String collectionPointUrlZh =
          "https://www.corporate.example/ch/customer/tickets/location_of_collection_point.html";
  public static String crmServiceApiKey;
  public static String deviceKeyB;
  public static String digitalCouponServerApiKey;
  public static String digitalRewardServerApiKey;
  public static String termsUrlEn =
          "https://www.corporate.example/en/customer/main/mobile-terms-and-conditions.html#03";
  public static String termsUrlZh =
          "https://www.corporate.example/ch/customer/main/mobile-terms-and-conditions.html#03";
  public static String environment = "prod";
  public static String eStoreApiToken;
  public static String eStoreCpslKey;
  public static String eStoreSlcpKey;
  /**
   * serverUrl leaves the literal %s untouched, so eStoreUrl keeps that placeholder whether or not
   * the property redirects it.
   */
  public static String eStoreUrl = serverUrl("https://estore.example/%s");
  public static String eZalveLorUrlEn =
          "https://www.corporate.example/mobile/en/transport/garrevio/ticket-purchase/e-city-saver/";
  public static String eZalveLorUrlZh =
          "https://www.corporate.example/mobile/ch/transport/garrevio/ticket-purchase/e-city-saver/";
  public static String lrntMobLinkUrl = "https://links.example/moblink/?";
  public static String loginTokenUrl;
  public static String garreVioUrlEn =
          "https://www.corporate.example/mobile/en/transport/garrevio/ticket-purchase/";
  public static String garreVioUrlZh =
          "https://www.corporate.example/mobile/ch/transport/garrevio/ticket-purchase/";
  public static String paydollarShopUrlZh =
          "https://merchant.paydollar.example/b2c2/PUSControlServlet?action=pusshop&lang=chi";
  public static int requestTimeoutMs = 10000;
  public static String serviceBusConnectionString =
          "Endpoint=sb://servicebus.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
  public static String serviceBusNamespace = "YOUR_SERVICE_BUS_NAMESPACE";
  public static String systemCode;
  /**
   * Fills both %s slots of the sign-in base URL and the scope in both authorize URLs. A new value
   * takes effect at the next applyEnvironment call.
   */
  public static String tenantName = "YOUR_B2C_TENANT";
  public static boolean enabled;
  public static boolean zoomLocked;
  public static String apiRoot = "https://gateway.example/";
  public static String mbmaProdApiUrl = "https://analytics.example/sa?project=production";
  public static String arcadeBaseUrl = "https://arcade.example";
  /**
   * Computed once, during class initialization, so a later change to the app.server property does
   * not reach it.
   */
  public static String odServiceBaseUrl = serverUrl("https://gateway.example/lifestyle-odservice/v1/api/");
  public static String virtualToolUrl = "https://arcade.example/process/virtual-tool";

  public static String crmServerApiKey;
  public static String cmsApiKey;
  public static String cmsAccessToken;
  public static String realTimeCmsApiKey;
  public static String realTimeCmsAccessToken;
  public static String pushServiceApiKey;
  public static String appDBaseUrl;
  public static String appDynamicApiKey;
  /**
   * applyEnvironment rebuilds this from the same literal, so after each call it reflects the
   * property as it stands at that moment.
   */
  public static String nextBusBaseUrl = serverUrl("https://gateway.example/nextbus-mobile-api/v1/");
  public static String nextTrainApiUrl = serverUrl("https://gateway.example/nexttrain-api/v1/");
  public static String nextBusDataVersionUrl = serverUrl("https://nextbus.example/dataversion/DataVersion.json?sp=r&st=2021-11-08T05:31:32Z&se=2121-11-08T13:31:32Z&spr=https&sv=2020-08-04&sr=b&sig=YOUR_SAS_SIGNATURE");
  public static String nextTrainHeavyRailApiKey;
  public static String nextTrainLightRailApiKey;
  public static String minoLixApiKey;
  public static String carbonApiKey;
  public static String deviceKey;
  public static String gcmDeviceKey;
  public static String queueItApiKey;
  /**
   * Not passed through serverUrl, so the app.server property never redirects it. The same holds
   * for apiRoot, awsApiBaseUrl and the other plain literals.
   */
  public static String sscpCpBaseUrl = "https://gateway.example/sscp/v1/cp/";
  public static String sscpSubscriptionKey;
  public static String argDeviceKey;
  public static String ocrApiKey;
  /**
   * Its request casts the connection to HTTPS: on this machine's stand-in server (which also answers TLS) it stays https.
   */
  public static String ocrBaseUrl = serverUrl("https://ocr.example/api/v1").replaceFirst("^http:", "https:");
  public static String ocrDeviceKey;
  public static String badgeApiKey;
  public static String badgeDeviceKey;
  public static String lrDeviceKey;
  public static String opsPaymentApiKey;
  public static String opsPaymentBaseUrl = serverUrl("https://payments-gateway.example/ops-paymentservice-api/v1/api/");
  public static String gameArcadeDeviceKey;
  public static String odServiceApiKey;
  public static String earnPointKioskDeviceKey;
  public static String citiDeviceKey;
  public static String citiProxyAgentApiKey;
  public static String proxyAgentBaseUrl = serverUrl("https://gateway.example/lifestyle-proxyagent-api/v1/");
  public static String reserveRewardBaseUrl = serverUrl("https://gateway.example/lifestyle-reservereward-api/v1/app/");

  /**
   * The URL on the stand-in server of this machine when the system property "app.server" (its root
   * URL) is set: root + the URL without its scheme. Otherwise, or for a null URL, the URL unchanged.
   * The property is read on each call.
   */
  public static String serverUrl(String url) {
    String server = System.getProperty("app.server");
    return server == null || url == null ? url : server + url.replaceFirst("^https?://", "");
  }

  /**
   * Looks up the key in the key set chosen by the most recent applyEnvironment call, or at index 0
   * if none has run. What comes back for an unknown key depends on LSConfigWrapper.
   */
  public static String getConfigValue(String key) {
    LSConfigWrapper configWrapper = LSConfigWrapper.getInstance();
    return configWrapper.getKey(configEnvironmentIndex, key);
  }

  /**
   * Must run before anything reads the keys or sign-in URLs. A null env makes the switch throw
   * NullPointerException before any field changes. Each call reassigns all these fields, so a call
   * with another environment replaces the whole set.
   */
  public static void applyEnvironment(ServerEnvironment env) {
    LSConfigWrapper configWrapper = LSConfigWrapper.getInstance();
    // Selects the key set of LSConfigWrapper that belongs to the server environment.
    switch (env) {
      case FAM:
        configEnvironmentIndex = 1;
        break;
      case DEVELOPER_TESTING:
      case CP_DEVELOPMENT:
      case CP_SIT:
      case MTR_TESTING:
        configEnvironmentIndex = 4;
        break;
      case CP_UAT:
      case MTR_UAT:
      case MTR_UAT_EXTERNAL:
        configEnvironmentIndex = 6;
        break;
      // Every constant not listed above goes to index 7, including constants added to
      // ServerEnvironment later.
      default:
        configEnvironmentIndex = 7;
        break;
    }
    // Set first because b2cTokenUrl, both authorize URLs and, through b2cTokenUrl, loginTokenUrl
    // are all built from it. The tenant name fills both placeholders, and serverUrl may then move
    // the result under the app.server root.
    b2cBaseUrl = serverUrl(
            String.format(
                    "https://%s.b2clogin.com/%s.onmicrosoft.com/oauth2/v2.0/",
                    tenantName, tenantName));
    // The base ends in a slash, so the token path is appended directly.
    b2cTokenUrl = b2cBaseUrl + "token?p=B2C_1_lifestyle-sign-in";
    // Read before the authorize URLs are built, since both embed it as the client_id parameter. If
    // getKey returns null, string concatenation writes the text null into them.
    adb2cClientId = configWrapper.getKey(configEnvironmentIndex, "ADB2C_ClientID");
    authorizeUrl =
            b2cBaseUrl
                    + "authorize?p=B2C_1_lifestyle-sign-in&client_id="
                    + adb2cClientId
                    + String.format(
                    "&nonce=defaultNonce&redirect_uri=com.example.lifestyle.mobile.app://authen&scope=offline_access+https://%s.onmicrosoft.com/lifestyle-loe/member_all_actions&response_type=code&prompt=login&ui_locales=en-US",
                    tenantName);
    // Identical to authorizeUrl except that ui_locales is zh-Hant instead of en-US.
    authorizeUrlZh =
            b2cBaseUrl
                    + "authorize?p=B2C_1_lifestyle-sign-in&client_id="
                    + adb2cClientId
                    + String.format(
                    "&nonce=defaultNonce&redirect_uri=com.example.lifestyle.mobile.app://authen&scope=offline_access+https://%s.onmicrosoft.com/lifestyle-loe/member_all_actions&response_type=code&prompt=login&ui_locales=zh-Hant",
                    tenantName);
    // Ends up as the same string as b2cTokenUrl.
    loginTokenUrl = b2cTokenUrl;

    crmServerApiKey = configWrapper.getKey(configEnvironmentIndex, "CRM_SERVER_API_KEY");
    deviceKey = configWrapper.getKey(configEnvironmentIndex, "DEVICE_KEY");

    cmsApiKey = configWrapper.getKey(configEnvironmentIndex, "CMS_API_KEY");
    cmsAccessToken = configWrapper.getKey(configEnvironmentIndex, "CMS_ACCESS_TOKEN");

    crmServiceApiKey = configWrapper.getKey(configEnvironmentIndex, "CRM_SERVICE_API_KEY");
    // Reads the same DEVICE_KEY entry as deviceKey, so both fields hold one value.
    deviceKeyB = configWrapper.getKey(configEnvironmentIndex, "DEVICE_KEY");
    gcmDeviceKey = configWrapper.getKey(configEnvironmentIndex, "GCM_DEVICE_KEY");

    realTimeCmsApiKey = configWrapper.getKey(configEnvironmentIndex, "REAL_TIME_CMS_API_KEY");
    realTimeCmsAccessToken =
            configWrapper.getKey(configEnvironmentIndex, "REAL_TIME_CMS_ACCESS_TOKEN");

    digitalCouponServerApiKey =
            configWrapper.getKey(configEnvironmentIndex, "DIGITAL_COUPON_SERVER_API_KEY");
    digitalRewardServerApiKey =
            configWrapper.getKey(configEnvironmentIndex, "DIGITAL_REWARD_SERVER_API_KEY");
    pushServiceApiKey = configWrapper.getKey(configEnvironmentIndex, "PUSH_SERVICE_API_KEY");

    carbonApiKey = configWrapper.getKey(configEnvironmentIndex, "CARBON_API_KEY");
    appDynamicApiKey = configWrapper.getKey(configEnvironmentIndex, "APP_DYNAMIC_API_KEY");

    nextTrainLightRailApiKey =
            configWrapper.getKey(configEnvironmentIndex, "NEXT_TRAIN_LIGHT_RAIL_API_KEY");
    nextTrainHeavyRailApiKey =
            configWrapper.getKey(configEnvironmentIndex, "NEXT_TRAIN_HEAVY_RAIL_API_KEY");
    // A fixed literal assigned on every call and not routed through serverUrl, so the app.server
    // property does not affect it.
    appDBaseUrl = "https://gateway.example/appdlifestyle-api/AppD/";

    // Like apiVersion below, a constant that is not looked up in the wrapper.
    systemCode = "YOUR_APP_KEY";
    alipayAuthToken = configWrapper.getKey(configEnvironmentIndex, "ALIPAY_AUTH_TOKEN");

    sscpSubscriptionKey =
            configWrapper.getKey(configEnvironmentIndex, "SSCP_SERVER_SUBSCRIPTION_KEY");

    carbonApiKey = configWrapper.getKey(configEnvironmentIndex, "CARBON_API_KEY");

    nextTrainLightRailApiKey =
            configWrapper.getKey(configEnvironmentIndex, "NEXT_TRAIN_LIGHT_RAIL_API_KEY");
    nextTrainHeavyRailApiKey =
            configWrapper.getKey(configEnvironmentIndex, "NEXT_TRAIN_HEAVY_RAIL_API_KEY");
    minoLixApiKey = configWrapper.getKey(configEnvironmentIndex, "TRANSIT_ETA_API_KEY");
    // Re-evaluates serverUrl with the current property, replacing the value computed when the
    // class loaded. nextBusDataVersionUrl is refreshed the same way.
    nextBusBaseUrl = serverUrl("https://gateway.example/nextbus-mobile-api/v1/");
    nextBusDataVersionUrl =
            serverUrl("https://nextbus.example/dataversion/DataVersion.json?sp=r&st=2021-11-08T05:31:32Z&se=2121-11-08T13:31:32Z&spr=https&sv=2020-08-04&sr=b&sig=YOUR_SAS_SIGNATURE");

    eStoreApiToken = configWrapper.getKey(configEnvironmentIndex, "E_STORE_API_TOKEN");
    eStoreCpslKey = configWrapper.getKey(configEnvironmentIndex, "E_STORE_CPSL_PR");
    eStoreSlcpKey = configWrapper.getKey(configEnvironmentIndex, "E_STORE_SLCP_PU");

    argDeviceKey = configWrapper.getKey(configEnvironmentIndex, "ARG_DEVICE_KEY");

    apiVersion = "30.0";

    queueItApiKey = configWrapper.getKey(configEnvironmentIndex, "QUEUE_IT_API_KEY");
    ocrDeviceKey = configWrapper.getKey(configEnvironmentIndex, "OCR_DEVICE_KEY");
    ocrApiKey = configWrapper.getKey(configEnvironmentIndex, "OCR_API_KEY");
    badgeApiKey = configWrapper.getKey(configEnvironmentIndex, "BADGE_API_KEY");
    badgeDeviceKey = configWrapper.getKey(configEnvironmentIndex, "BADGE_DEVICE_KEY");
    lrDeviceKey = configWrapper.getKey(configEnvironmentIndex, "LR_DEVICE_KEY");

    opsPaymentApiKey = configWrapper.getKey(configEnvironmentIndex, "OPS_PAYMENT_API_KEY");

    earnPointKioskDeviceKey =
            configWrapper.getKey(configEnvironmentIndex, "EARN_POINT_KIOSK_DEVICE_KEY");

    citiBaseAuthKey = configWrapper.getKey(configEnvironmentIndex, "CITI_BASE_AUTH_KEY");

    citiClientIdKey = configWrapper.getKey(configEnvironmentIndex, "CITI_CLIENT_ID_KEY");

    citiDeviceKey = configWrapper.getKey(configEnvironmentIndex, "CITI_DEVICE_KEY");

    citiProxyAgentApiKey = configWrapper.getKey(configEnvironmentIndex, "CITI_PROXY_AGENT_API_KEY");

    odServiceApiKey = configWrapper.getKey(configEnvironmentIndex, "OD_SERVICE_API_KEY");
    gameArcadeDeviceKey = configWrapper.getKey(configEnvironmentIndex, "GAME_ARCADE_DEVICE_KEY");
  }
}
