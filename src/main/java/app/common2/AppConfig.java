/*
 * Holds app-wide configuration in public static mutable fields: timeouts, service base URLs with
 * fixed defaults, and keys that stay null until setEnvironment fills them. setEnvironment maps a
 * ServerEnvironment to an index and builds the sign-in URLs from the tenant name and client id. It
 * then reads each key from LSConfigWrapper under that index, and getConfigValue reads any other
 * key under the same index. Code that reads the key fields or getConfigValue before setEnvironment
 * runs sees null keys and index 0. No field is final, so any class may reassign them at any time.
 */
package app.common2;

import config.AppConfig.ServerEnvironment;

import com.fenbetec.mtrmobile.lifestyle.tools.LSConfigWrapper;

public class AppConfig {
    /**
     * This value is in seconds, while the next field is in milliseconds: 10 * 1000 = 10,000 ms, or
     * 10 s.
     */
    public static int requestTimeoutSeconds = 15;
    public static int connectTimeoutMillis = 10 * 1000;
    public static float imageQualityFactor = 0.8f;
    /**
     * This is in milliseconds: 30,600,000 ms is 30,600 s, or 8.5 hours.
     */
    public static long sessionTimeoutMillis = 30600000;

    /**
     * Fields without an initializer start as null until some code assigns them.
     */
    public static String nextBusServerUrl;
    public static String arcadeUrl = "https://arcade.example";
    public static String gcmDeviceKey;
    public static String nextBusApiUrl;
    public static String moblinkUrl = "https://link.example/moblink/?";
    /**
     * Computed once, when the class is first loaded, by passing the base through
     * app.config2.AppConfig.serverUrl. The string is not recomputed afterwards.
     */
    public static String proxyBaseUrl = app.config2.AppConfig.serverUrl("https://api.example/");
    public static String crmServerApiKey;
    public static String crmServiceApiKey;
    public static String cmsApiKey;
    public static String cmsAccessToken;
    public static String realTimeCmsApiKey;
    public static String realTimeCmsAccessToken;
    public static String badgeCdnUrl = "https://badge.example";
    public static String tokenUrl;
    public static String b2cLoginRootUrl;

    public static String customerHotline = "00000000000";

    public static String paymentShopUrlEn = "https://shop.example/b2c2/PUSControlServlet?action=pusshop&lang=eng";
    public static String paymentShopUrlZh = "https://shop.example/b2c2/PUSControlServlet?action=pusshop&lang=chi";
    public static String paymentCartUrl = "https://shop.example/b2c2/cart/appAccess.do?prodCode=GT7&app=T&appRedirect=T";
    public static String odServiceBaseUrl = "https://api.example/lifestyle-odservice/v1/api/";
    public static String paymentServiceBaseUrl = "https://payment-api.example/ops-paymentservice-api/v1/api/";
    public static String myTicketsUrlEn = "https://www.example/mobile/en/transport/qr-ticket/my-tickets/";
    public static String myTicketsUrlZh = "https://www.example/mobile/ch/transport/qr-ticket/my-tickets/";
    public static String qrTicketUrlEn = "https://www.example/en/customer/tickets/qr_code_ticket.html";
    public static String qrTicketUrlZh = "https://www.example/ch/customer/tickets/qr_code_ticket.html";
    public static String ticketTutorialUrlEn = "https://www.example/en/customer/tickets/my_tickets_tutorial.html";
    public static String ticketTutorialUrlZh = "https://www.example/ch/customer/tickets/my_tickets_tutorial.html";
    public static String collectionPointUrlEn = "https://www.example/en/customer/tickets/location_of_collection_point.html";
    public static String collectionPointUrlZh = "https://www.example/ch/customer/tickets/location_of_collection_point.html";
    /**
     * Holds one %s placeholder, to be filled with String.format.
     */
    public static String eStoreUrlTemplate = "https://estore.example/%s";
    public static String lifeRewardDeviceKey;
    public static String deviceKey;
    public static String secondaryDeviceKey;
    public static String environmentName = "prod";
    public static String authorizeUrlEn;
    public static String defaultTokenUrl;
    public static String authorizeUrlZh;
    public static String termsUrlEn = "https://www.example/en/customer/main/mobile-terms-and-conditions.html#03";
    public static String termsUrlZh = "https://www.example/ch/customer/main/mobile-terms-and-conditions.html#03";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=hk.com.hsbc.paymefromhsbc";
    /**
     * setEnvironment reads this to build both the sign-in root and the scope in the authorize
     * URLs. A new value therefore takes effect only on the next setEnvironment call.
     */
    public static String b2cTenantName = "YOUR_B2C_TENANT";
    public static String adb2cClientId;
    public static String reserveRewardBaseUrl = "https://api.example/lifestyle-reservereward-api/v1/app/";
    public static String proxyAgentBaseUrl = "https://api.example/lifestyle-proxyagent-api/v1/";
    public static String carbonApiKey;
    public static String appDApiUrl;
    public static String appDynamicsApiKey;
    public static String nextTrainLightRailApiKey;
    public static String nextTrainHeavyRailApiKey;
    public static String minoLixBaseUrl;
    public static String minoLixApiKey;
    public static String appCode;
    public static String alipayAuthToken;
    public static String sscpBaseUrl = "https://api.example/sscp/v1/cp/";
    public static String sscpSubscriptionKey;
    public static String digitalCouponApiKey;
    public static String digitalRewardApiKey;
    public static String pushServiceApiKey;
    public static String dataVersionUrl;
    public static String eStoreApiToken;
    public static String eStoreCpslKey;
    public static String eStoreSlcpKey;
    public static String awsApiBaseUrl = "https://gateway.example/production/v1/";
    public static String argDeviceKey;
    public static String appVersion;
    public static String queueItApiKey;
    public static String ocrBaseUrl = "https://ocr.example/api/v1";
    public static String ocrDeviceKey;
    public static String ocrApiKey;
    public static String badgeApiKey;
    public static String badgeDeviceKey;
    public static String earnPointKioskDeviceKey;
    public static String citiBaseAuthKey;
    public static String citiClientIdKey;
    public static String citiDeviceKey;
    public static String citiProxyAgentApiKey;
    public static String opsPaymentApiKey;
    public static String odServiceApiKey;
    public static String gameArcadeDeviceKey;
    public static String serviceBusName = "YOUR_HUB_NAME";
    public static String serviceBusConnectionString = "Endpoint=sb://YOUR_NAMESPACE.servicebus.windows.net/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";

    /**
     * This is the index passed to LSConfigWrapper.getKey. It stays 0 until setEnvironment sets it
     * to 1, 4, 6 or 7.
     */
    public static int environmentIndex;

    /**
     * Looks up any key under the current environmentIndex. The result depends on whether
     * setEnvironment has run, and with which environment.
     */
    public static String getConfigValue(String key) {
        return LSConfigWrapper.getInstance().getKey(environmentIndex, key);
    }


    public static boolean isTestMode;



    /**
     * Must run before the key fields are read. Calling it again with another environment rewrites
     * every field it assigns. Fields it never touches, such as proxyBaseUrl or sscpBaseUrl, keep
     * their declared values in every environment.
     */
    public static void setEnvironment(ServerEnvironment appEnvironment) {
        LSConfigWrapper configWrapper = LSConfigWrapper.getInstance();
        // FAM selects 1, the four testing environments select 4, and the three UAT environments
        // select 6. Every other constant falls to the default of 7.
        switch (appEnvironment) {
            case FAM:
                environmentIndex = 1;
                break;
            case DEVELOPER_TESTING:
            case MTR_TESTING:
            case CP_DEVELOPMENT:
            case CP_SIT:
                environmentIndex = 4;
                break;
            case MTR_UAT:
            case MTR_UAT_EXTERNAL:
            case CP_UAT:
                environmentIndex = 6;
                break;
            default:
                environmentIndex = 7;
                break;
        }
        // This must come first, because tokenUrl, both authorize URLs and defaultTokenUrl are
        // concatenated from this root. Reordering would build them from a stale or null value. The
        // tenant name fills both %s slots.
        b2cLoginRootUrl = app.config2.AppConfig.serverUrl(String.format("https://%s.b2clogin.com/%s.onmicrosoft.com/oauth2/v2.0/", b2cTenantName, b2cTenantName));
        tokenUrl = b2cLoginRootUrl + "token?p=B2C_1_lifestyle-sign-in";
        // Read before the authorize URLs, which embed it as client_id. If getKey returns null,
        // string concatenation writes the text "null" into those URLs.
        adb2cClientId = configWrapper.getKey(environmentIndex, "ADB2C_ClientID");
        // The English and Chinese URLs differ only in ui_locales: en-US versus zh-Hant.
        authorizeUrlEn =  b2cLoginRootUrl + "authorize?p=B2C_1_lifestyle-sign-in&client_id=" + adb2cClientId + String.format("&nonce=defaultNonce&redirect_uri=com.example.lifestyle.app://authen&scope=offline_access+https://%s.onmicrosoft.com/lifestyle-loe/member_all_actions&response_type=code&prompt=login&ui_locales=en-US", b2cTenantName);
        authorizeUrlZh = b2cLoginRootUrl + "authorize?p=B2C_1_lifestyle-sign-in&client_id=" + adb2cClientId + String.format("&nonce=defaultNonce&redirect_uri=com.example.lifestyle.app://authen&scope=offline_access+https://%s.onmicrosoft.com/lifestyle-loe/member_all_actions&response_type=code&prompt=login&ui_locales=zh-Hant", b2cTenantName);
        // Copies tokenUrl's value as it is at this point, so reassigning tokenUrl later leaves
        // defaultTokenUrl unchanged.
        defaultTokenUrl = tokenUrl;
        // From here on, each key is read under environmentIndex, and whatever getKey returns is
        // stored as is.
        crmServerApiKey = configWrapper.getKey(environmentIndex, "CRM_SERVER_API_KEY");
        deviceKey = configWrapper.getKey(environmentIndex, "DEVICE_KEY");
        cmsApiKey = configWrapper.getKey(environmentIndex, "CMS_API_KEY");
        cmsAccessToken = configWrapper.getKey(environmentIndex, "CMS_ACCESS_TOKEN");
        crmServiceApiKey = configWrapper.getKey(environmentIndex, "CRM_SERVICE_API_KEY");
        // Reads the same DEVICE_KEY entry as deviceKey, so both fields start with the same value.
        secondaryDeviceKey = configWrapper.getKey(environmentIndex, "DEVICE_KEY");
        gcmDeviceKey = configWrapper.getKey(environmentIndex, "GCM_DEVICE_KEY");
        realTimeCmsApiKey = configWrapper.getKey(environmentIndex, "REAL_TIME_CMS_API_KEY");
        realTimeCmsAccessToken = configWrapper.getKey(environmentIndex, "REAL_TIME_CMS_ACCESS_TOKEN");
        digitalCouponApiKey = configWrapper.getKey(environmentIndex, "DIGITAL_COUPON_SERVER_API_KEY");
        digitalRewardApiKey = configWrapper.getKey(environmentIndex, "DIGITAL_REWARD_SERVER_API_KEY");
        pushServiceApiKey = configWrapper.getKey(environmentIndex, "PUSH_SERVICE_API_KEY");
        carbonApiKey = configWrapper.getKey(environmentIndex, "CARBON_API_KEY");
        appDynamicsApiKey = configWrapper.getKey(environmentIndex, "APP_DYNAMIC_API_KEY");
        nextTrainLightRailApiKey = configWrapper.getKey(environmentIndex, "NEXT_TRAIN_LIGHT_RAIL_API_KEY");
        nextTrainHeavyRailApiKey = configWrapper.getKey(environmentIndex, "NEXT_TRAIN_HEAVY_RAIL_API_KEY");
        // Fixed literals like this one, and appCode, nextBusApiUrl, dataVersionUrl and appVersion
        // below, are the same for every environment.
        appDApiUrl = "https://api.example/appdlifestyle-api/AppD/";
        appCode = "YOUR_APP_KEY";
        alipayAuthToken = configWrapper.getKey(environmentIndex, "ALIPAY_AUTH_TOKEN");
        sscpSubscriptionKey = configWrapper.getKey(environmentIndex, "SSCP_SERVER_SUBSCRIPTION_KEY");
        carbonApiKey = configWrapper.getKey(environmentIndex, "CARBON_API_KEY");
        nextTrainLightRailApiKey = configWrapper.getKey(environmentIndex, "NEXT_TRAIN_LIGHT_RAIL_API_KEY");
        nextTrainHeavyRailApiKey = configWrapper.getKey(environmentIndex, "NEXT_TRAIN_HEAVY_RAIL_API_KEY");
        // minoLixApiKey is filled from the TRANSIT_ETA_API_KEY entry.
        minoLixApiKey = configWrapper.getKey(environmentIndex, "TRANSIT_ETA_API_KEY");
        nextBusApiUrl = "https://api.example/nextbus-mobile-api/v1/";
        dataVersionUrl = "https://cdn.example/dataversion/DataVersion.json?sp=r&st=2021-11-08T05:31:32Z&se=2121-11-08T13:31:32Z&spr=https&sv=2020-08-04&sr=b&sig=YOUR_SAS_SIGNATURE";
        eStoreApiToken = configWrapper.getKey(environmentIndex, "E_STORE_API_TOKEN");
        eStoreCpslKey = configWrapper.getKey(environmentIndex, "E_STORE_CPSL_PR");
        eStoreSlcpKey = configWrapper.getKey(environmentIndex, "E_STORE_SLCP_PU");
        argDeviceKey = configWrapper.getKey(environmentIndex, "ARG_DEVICE_KEY");
        appVersion = "30.0";
        queueItApiKey = configWrapper.getKey(environmentIndex, "QUEUE_IT_API_KEY");
        ocrDeviceKey = configWrapper.getKey(environmentIndex, "OCR_DEVICE_KEY");
        ocrApiKey = configWrapper.getKey(environmentIndex, "OCR_API_KEY");
        badgeApiKey = configWrapper.getKey(environmentIndex, "BADGE_API_KEY");
        badgeDeviceKey = configWrapper.getKey(environmentIndex, "BADGE_DEVICE_KEY");
        lifeRewardDeviceKey = configWrapper.getKey(environmentIndex, "LR_DEVICE_KEY");
        opsPaymentApiKey = configWrapper.getKey(environmentIndex, "OPS_PAYMENT_API_KEY");
        earnPointKioskDeviceKey = configWrapper.getKey(environmentIndex, "EARN_POINT_KIOSK_DEVICE_KEY");
        citiBaseAuthKey = configWrapper.getKey(environmentIndex, "CITI_BASE_AUTH_KEY");
        citiClientIdKey = configWrapper.getKey(environmentIndex, "CITI_CLIENT_ID_KEY");
        citiDeviceKey = configWrapper.getKey(environmentIndex, "CITI_DEVICE_KEY");
        citiProxyAgentApiKey = configWrapper.getKey(environmentIndex, "CITI_PROXY_AGENT_API_KEY");
        odServiceApiKey = configWrapper.getKey(environmentIndex, "OD_SERVICE_API_KEY");
        gameArcadeDeviceKey = configWrapper.getKey(environmentIndex, "GAME_ARCADE_DEVICE_KEY");
    }
}
