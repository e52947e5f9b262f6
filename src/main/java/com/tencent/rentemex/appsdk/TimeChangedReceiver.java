/*
 * Reacts to any broadcast it receives: after reporting it to PushAutoTrackHelper, it restarts SDK
 * startup when privacy consent exists, otherwise resets QrCodeManager's last fetch time.
 */
package com.tencent.rentemex.appsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.rentemex.appsdk.data.QrCodeManager;

import app.ccm.StartupLauncher;
import privacy.PrivacyChecker;

public class TimeChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (PrivacyChecker.INSTANCE.isAgreed(context)) {
            // Stores the receiver's context as given, not its application context as CcmSdk.init2
            // does.
            CcmSdk.setContext(context);
            StartupLauncher.start(context, new ReadyCallback() {
                @Override
                public void onReady() {
                }
            });
        } else {
            QrCodeManager.resetLastFetchTime();
        }
    }

}
