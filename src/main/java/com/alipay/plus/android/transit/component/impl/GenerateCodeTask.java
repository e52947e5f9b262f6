/*
 * Timer task that produces one signed offline code per run for its OfflineCodeComponent, reading
 * the owner's package-private cert, config model and listener directly. Each call first checks
 * configModel.allowGenerateOfflineCode, cert expiry and the time sync component. It then signs
 * under the class-wide lock on OfflineCodeComponent, stores the generate count and hands the
 * decoded code to the listener. Last, it requests a silent retrieve. Any failure is reported as an
 * IAPError through the owner and stops the schedule, so a further code needs startGenerate again.
 */
package com.alipay.plus.android.transit.component.impl;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.TimerTaskManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.sign.OfflineCodeSigner;

class GenerateCodeTask extends TimerTaskManager.BaseTask {
    private static final String TAG = "BelvoRia";
    final OfflineCodeComponent owner;

    GenerateCodeTask(OfflineCodeComponent owner) {
        this.owner = owner;
    }

    @Override
    public int nextDelayMillSeconds() {
        // Reads whichever config model is current at call time, and updateConfigModel may have
        // replaced that model.
        return owner.configModel.autoRefreshTimeInterval;
    }

    @Override
    public void run() {
        // When runImmediately is set, call runs directly; otherwise the BaseTask run is used
        // instead.
        if (owner.runImmediately) {
            call();
        } else {
            super.run();
        }
    }

    @Override
    public void call() {
        if (!owner.configModel.allowGenerateOfflineCode()) {
            LoggerWrapper.i(TAG, "Not allow to generate qr code.");
            MonitorWrapper.behaviour("iap_transit_generate_l", null);
            owner.notifyError(new IAPError("1024", "Do not allow to generate qr code"));
            owner.stopGenerateTask();
            return;
        }
        if (owner.isCertExpired()) {
            LoggerWrapper.i(TAG, "offline data has expired");
            owner.notifyError(new IAPError("1022", "offline data has expired."));
            owner.stopGenerateTask();
            return;
        }
        // The server time supplies the timestamp given to the signer. Unlike isCertExpired, which
        // falls back to the device clock, there is no fallback here.
        ITimeSyncComponent timeSyncComponent = owner.getComponent(ITimeSyncComponent.class);
        if (timeSyncComponent == null) {
            LoggerWrapper.e(TAG, "Can not get server time, cause of could not find time sync component.");
            owner.notifyError(new IAPError("1025", "can not get server time"));
            owner.stopGenerateTask();
            return;
        }

        try {
            String cipherText;
            // updateConfigModel and saveCertData hold the same class-wide lock while they replace
            // these fields, so signing does not interleave with those updates.
            synchronized (OfflineCodeComponent.class) {
                cipherText = OfflineCodeSigner.buildSignedCode(
                        owner.certData,
                        owner.publicKey,
                        timeSyncComponent.getServerTime(),
                        owner.configModel.getCertType(),
                        owner.getManager().getTransitDelegate());
            }
            // The count is raised before the hex is checked, so a malformed result still
            // increments it in memory. storeGenerateTimes persists the count only on the success
            // path.
            owner.configModel.increaseGenerateTimes();
            byte[] byteCode = owner.hexToBytes(cipherText);
            if (byteCode == null || byteCode.length == 0) {
                LoggerWrapper.e(TAG, "failed to parse hex string");
                throw new Exception("failed to parse hex string");
            }
            // ISO-8859-1 maps every byte value to exactly one char, so a 40-char hex string
            // becomes a 20-char code with no byte lost.
            String result = new String(byteCode, "ISO-8859-1");
            //store the success generate times
            owner.lastGenerateTime = System.currentTimeMillis();
            owner.storeGenerateTimes();
            LoggerWrapper.d(TAG, String.format("Success to generate qr code, generate time stamp=%s, has generated times=%s",
                    owner.lastGenerateTime, owner.configModel.getGenerateTimes()));
            // With no listener there is nothing to receive codes, so the schedule stops. The count
            // has already been stored at this point.
            if (owner.listener == null) {
                LoggerWrapper.i(TAG, "business listener is null");
                owner.stopGenerateTask();
                return;
            }
            MonitorWrapper.behaviour("iap_transit_generate_s", null);
            // The manual refresh interval goes to the listener together with the code.
            owner.listener.onBelvoRiaStatusChanged(new TransitCodeRefreshResult(result, owner.configModel.manualRefreshTimeInterval));
            // Reached only after a code has been delivered to a listener.
            owner.requestSilentRetrieve();
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "failed to generate qr code", e);
            owner.notifyError(new IAPError("1025", "generating qr code is failure"));
            owner.stopGenerateTask();
            MonitorWrapper.behaviour("iap_transit_generate_f", null);
        }
    }
}
