package com.tencent.rentemex.appsdk;

public abstract class SdkConstants {
    public static final Boolean DEBUG = false;
    public static final Integer SDK_ID = 810000;
    /**
     * TEST_MODE and OFFLINE_MODE both follow DEBUG, so all three are false.
     */
    public static final Boolean TEST_MODE = DEBUG;
    public static final Boolean OFFLINE_MODE = TEST_MODE;
    public static final Boolean IS_TEST = TEST_MODE;
    public static final Integer APP_CODE = 10000365;
    /**
     * The transit card (ykt) id and city code the QR code is fetched for: build settings of the
     * SDK whose values the tree does not give; null until the host sets them.
     */
    public static String ykt_id;
    public static String city_code;
}
