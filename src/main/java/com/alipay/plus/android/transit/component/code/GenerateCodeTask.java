/*
 * Produces one transit QR code payload each time a repeating timer fires for its
 * QrCodeGenerateComponent owner. call() checks in order that generation is allowed, that the
 * certificate has not expired and that a time-sync component exists; each failed check notifies an
 * error and cancels the repeating task. On success it builds a hex code from the owner's offline
 * data, private key and server time, turns it into a byte string and delivers it to the listener.
 * The owner's configModel sets the delay between runs.
 */
package com.alipay.plus.android.transit.component.code;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.TimerTaskManager;
import com.alipay.plus.android.transit.TransitCodeRefreshResult;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.encoding.CodeGeneratorFacade;

class GenerateCodeTask extends TimerTaskManager.BaseTask{

    GenerateCodeTask(QrCodeGenerateComponent owner) {
        this.owner = owner;
    }

    final QrCodeGenerateComponent owner;

    @Override
    public void call() {
        if (!this.owner.configModel.allowGenerateOfflineCode()) {
            LoggerWrapper.i("BelvoRia", "Not allow to generate qr code.");
            MonitorWrapper.behaviour("iap_transit_generate_l", null);

            owner.notifyError(new IAPError("1024", "Do not allow to generate qr code"));
            owner.cancelGenerateTask();
            return;
        }

        if (this.owner.isCertExpired()) {
            LoggerWrapper.i("BelvoRia", "offline data has expired");
            this.owner.notifyError(new IAPError("1022", "offline data has expired."));
            this.owner.cancelGenerateTask();
            return;
        }

        ITimeSyncComponent timeSyncComponent = (ITimeSyncComponent) this.owner.getComponent(ITimeSyncComponent.class);
        if (timeSyncComponent == null) {
            LoggerWrapper.e("BelvoRia", "Can not get server time, cause of could not find time sync component.");

            this.owner.notifyError(new IAPError("1025", "can not get server time"));
            this.owner.cancelGenerateTask();
            return;
        }

        String strToEncrypt;
        try {
            String hexStr;
            // Locking on the class object serializes the server time read and code generation
            // across all owner instances.
            synchronized (QrCodeGenerateComponent.class) {
                long serverTimestamp = timeSyncComponent.getServerTime();
                hexStr = CodeGeneratorFacade.generate(owner.offlineDataCode, owner.privateKey, serverTimestamp,
                        owner.configModel.getCertType(), owner.getManager().getTransitDelegate());
            }
            // The count is raised as soon as generation returns, before the hex is parsed, but it
            // is persisted only after parsing succeeds.
            this.owner.configModel.increaseGenerateTimes();
            byte[] byteArray = this.owner.hexToBytes(hexStr);
            if (byteArray == null || byteArray.length == 0) {
                LoggerWrapper.e("BelvoRia", "failed to parse hex string");
                throw new Exception("failed to parse hex string");
            }
            // ISO-8859-1 maps each byte from 0 to 255 to exactly one char, so the raw payload
            // survives as a String; for example, byte 0xFF becomes char U+00FF.
            strToEncrypt = new String(byteArray, "ISO-8859-1");

            this.owner.lastRefreshTime = System.currentTimeMillis();
            this.owner.storeGenerateTimes();

            LoggerWrapper.d("BelvoRia", String.format("Success to generate qr code, generate time stamp=%s, has generated times=%s",
                    this.owner.lastRefreshTime,
                    this.owner.configModel.getGenerateTimes()));

            // With no listener the payload is dropped and the timer is stopped, so later runs stop
            // too.
            if (this.owner.listener == null) {
                LoggerWrapper.i("BelvoRia", "business listener is null");
                this.owner.cancelGenerateTask();
                return;
            } else {
                MonitorWrapper.behaviour("iap_transit_generate_s", null);
                this.owner.listener.onBelvoRiaStatusChanged(new TransitCodeRefreshResult(strToEncrypt,this.owner.configModel.manualRefreshTimeInterval));
                // Each delivered code is followed by a silent authorization refresh through the
                // owner.
                this.owner.retrieveAuthSilently();
            }
        } catch (Exception e) {
            LoggerWrapper.e("BelvoRia", "failed to generate qr code", e);
            // Every exception, whether from generation, parsing or the listener, is reported as
            // 1025 and stops the task.
            this.owner.notifyError(new IAPError("1025", "generating qr code is failure"));
            this.owner.cancelGenerateTask();
            MonitorWrapper.behaviour("iap_transit_generate_f", null);
            return;
        }
    }

    @Override
    public int nextDelayMillSeconds() {
        // The delay before the next run is read on each scheduling, so a change to configModel
        // takes effect from the next tick.
        return this.owner.configModel.autoRefreshTimeInterval;
    }

    @Override
    public void run() {
        // When a forced refresh is requested, call() runs directly and BaseTask's own run logic is
        // skipped.
        if (this.owner.forceRefreshRequested) {
            call();
        } else {
            super.run();
        }
    }
}
