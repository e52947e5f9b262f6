package sdkconfig;

import android.content.Context;

import com.alipay.iap.android.common.log.LoggerWrapper;

/** First step of the payment SDK set-up: its logging, bound to the application context. */
public class SdkInitializer {

    public static void initialize(Context context) {
        LoggerWrapper.init(context.getApplicationContext());
    }
}
