/*
 * Drives offline QR code generation. It keeps the current credential (offline data code, private
 * key, expiry in milliseconds) in memory, persists it through the StorageComponent found via the
 * manager, and tracks a generate-times counter inside a ConfigModel built from config.
 * startGenerate takes fresh AuthInfo or falls back to stored data. It reports missing, expired or
 * throttled requests through the ErrorCallback, then schedules one shared GenerateCodeTask on the
 * TimerTaskManager. initialize must run before startGenerate or cancel, since taskManager is only
 * assigned there. cancel and uninitialize unschedule the task and set canceled, which stops
 * startGenerate until setListener clears it.
 */
package com.alipay.plus.android.transit.component.code;

import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.TimerTaskManager;
import com.alipay.iap.android.common.utils.NetworkUtils;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.component.ConfigComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.component.QrCodeComponent;
import com.alipay.plus.android.transit.component.StorageComponent;
import com.alipay.plus.android.transit.model.AuthInfo;
import com.alipay.plus.android.transit.model.ConfigModel;

/**
 * This component is used to control the core procedure of generator
 */
public class QrCodeGenerateComponent extends BaseComponent implements QrCodeComponent{

    /**
     * Null until initialize; cancelGenerateTask and startGenerate dereference it without a check.
     */
    private TimerTaskManager taskManager;
    ITransitCodeListener listener = null;
    /**
     * Replaced on every startGenerate call and read by notifyError; uninitialize clears it but
     * cancel does not.
     */
    private ErrorCallback errorCallback = null;
    volatile boolean forceRefreshRequested = false;
    /**
     * Expiry in epoch milliseconds, compared with server or device time in isCertExpired; 0 means
     * no credential, which isCertDataValid rejects.
     */
    private volatile long expireTime = 0L;

    volatile String offlineDataCode;
    volatile String privateKey;
    volatile ConfigModel configModel;

    long lastRefreshTime = 0L;
    /**
     * Set by cancel and uninitialize and cleared only by setListener; while true, startGenerate
     * still stores incoming AuthInfo but schedules nothing.
     */
    private boolean canceled = false;

    /**
     * Keeps generateTask from being scheduled twice; only cancelGenerateTask resets it.
     */
    private boolean taskScheduled = false;
    /**
     * A single task instance is reused so cancelTask can match the one that was scheduled.
     */
    private TimerTaskManager.BaseTask generateTask = new GenerateCodeTask(this);

    /**
     * Writes configModel.generateTimes as a decimal string under k_g_t, but only once
     * lastRefreshTime is positive; otherwise, or without storage, it returns false and writes
     * nothing. configModel must already be set.
     */
    final boolean storeGenerateTimes(){
        if(lastRefreshTime <= 0) return false;

        LoggerWrapper.i("BelvoRia", "Start to store generate info into storage.");

        final StorageComponent storage = (StorageComponent) getComponent(StorageComponent.class);
        if(storage == null){
            LoggerWrapper.w("BelvoRia", "can not access offline data from storage.");
            return false;
        }

        final boolean stored = storage.store("k_g_t", String.valueOf(configModel.generateTimes));
        return stored;
    }

    final void cancelGenerateTask(){
        LoggerWrapper.i("BelvoRia", "stop generate QR code task.");

        taskManager.cancelTask(generateTask);
        // Clearing the flag lets the next startGenerate schedule the task again.
        taskScheduled = false;
    }

    /**
     * Asks the manager to retrieve auth when the network is up and the configured switch and index
     * allow it. Switch "0" never retrieves, "1" retrieves on any network and "2" only when the
     * network type is 3. Any other value does nothing.
     */
    final void retrieveAuthSilently(){
        LoggerWrapper.d("BelvoRia", "start retrieve auth silently");
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            LoggerWrapper.w("BelvoRia", "network not available, return directly");
            return;
        }
        final ConfigComponent configComponent = getManager().getConfigComponent();
        if(configComponent == null) {
            LoggerWrapper.w("BelvoRia", "configComponent not available, return directly");
            return;
        }

        final String strRetrieveSwitch = configComponent.getSilentRetrieveSwitch();
        final String strRetrieveIndex = configComponent.getSilentRetrieveIndex();
        // An empty index and a non-numeric one such as "abc" both end up as 1, so retrieval is
        // allowed after the first generation.
        final String retrieveIndexValue = TextUtils.isEmpty(strRetrieveIndex) ? "1" : strRetrieveIndex;

        int retrieveIndex;
        try {
            retrieveIndex = Integer.valueOf(retrieveIndexValue);
        } catch (Exception e) {
            LoggerWrapper.e("BelvoRia", "parse config network switch index exception");
            retrieveIndex = 1;
        }

        // Example: with index "50" and switch "1", 49 generations do nothing and the 50th triggers
        // getManager().retrieveAuth(); the check is >=, so later calls keep triggering until the
        // count is reset.
        final int generateIndex = configModel.getGenerateTimes();

        switch (strRetrieveSwitch) {
            case "0":
                LoggerWrapper.d("BelvoRia", "network retrieve strategy does not allow to retrieve");
                break;

            case "1":
                LoggerWrapper.d("BelvoRia", "network retrieve strategy is all network retrieve");
                if(generateIndex >= retrieveIndex) {
                    LoggerWrapper.d("BelvoRia", "network retrieve index strategy meet the demands, start to retrieve silently");
                    getManager().retrieveAuth();
                }
                break;

            case "2":
                final int networkType = NetworkUtils.getNetworkType(getContext());
                LoggerWrapper.d("BelvoRia", "network retrieve strategy is wifi only");
                // network type 3 stands for wifi
                if(networkType == 3 && generateIndex >= retrieveIndex) {
                    LoggerWrapper.d("BelvoRia", "network retrieve meet the network demand and index demand, start to retrieve silently");
                    getManager().retrieveAuth();
                }
                break;

            default:
                break;
        }
    }

    final void notifyError(IAPError error){
        if(error == null) return;

        // The field is copied into a local so the null check and the call use the same reference
        // even if startGenerate or uninitialize replaces it meanwhile.
        final ErrorCallback callback = errorCallback;
        if(callback == null){
            LoggerWrapper.i("BelvoRia", "ignore: error callback is null");
            return;
        }
        callback.onError(error);
    }

    /**
     * Valid means both strings are non-empty and the expiry is positive; it says nothing about
     * whether the expiry has passed.
     */
    private boolean isCertDataValid(String offlineDataCode, String privateKey, long expireTime){
        return !TextUtils.isEmpty(offlineDataCode)
                && !TextUtils.isEmpty(privateKey)
                && expireTime > 0;
    }

    /**
     * store cert data. <br>
     *
     * @param offlineDataCode the user info and related info signed by cert data. <br>
     * @param privateKey      the private key which is used for sign the payload. <br>
     * @param expireTime      the offline data will be expired if the current time has passed though the value. <br>
     * @param cert            the cert string info.
     */
    private synchronized boolean storeCertData(String offlineDataCode, String privateKey, long expireTime
            , String cert, String certType) {
        LoggerWrapper.i("BelvoRia", "Start to store cert data.");

        // Rejects the same incomplete credentials that isCertDataValid rejects, so startGenerate
        // can pass unchecked AuthInfo here and only complete data reaches storage.
        if(TextUtils.isEmpty(offlineDataCode) || TextUtils.isEmpty(privateKey) || expireTime <= 0){
            LoggerWrapper.e("BelvoRia", "can not store offline data into storage with empty value");
            return false;
        }
        if(TextUtils.isEmpty(cert)){
            cert = "";
        }
        final StorageComponent storage = (StorageComponent) getComponent(StorageComponent.class);
        if(storage == null){
            LoggerWrapper.w("BelvoRia", "can not store offline data into storage.");
            return false;
        }

        // &= rather than && makes every key be written even after an earlier write fails; the
        // result is true only if all five stores succeed.
        boolean stored = storage.store("k_o_d", offlineDataCode);
        stored &= storage.store("k_p_k", privateKey);
        stored &= storage.store("k_e_t", String.valueOf(expireTime));
        stored &= storage.store("k_c", cert);
        stored &= storage.store("k_c_t", certType);

        LoggerWrapper.i("BelvoRia", "the result of storing offline data = " + stored);

        return stored;
    }

    /**
     * Parses two hex digits per byte and returns null for empty or odd-length input; for example,
     * "0aff" gives {10, -1}. A non-hex pair throws NumberFormatException.
     */
    final byte[] hexToBytes(String keyExpCert) {
        if (TextUtils.isEmpty(keyExpCert)) {
            return null;
        }

        int length = keyExpCert.length();
        if (length % 2 != 0) {
            return null;
        }
        byte[] data = new byte[length / 2];
        for (int i = 0, j = 0; i < length; i += 2, j++) {
            data[j] = Integer.valueOf(keyExpCert.substring(i, i + 2), 16).byteValue();
        }

        return data;
    }

    final boolean isCertExpired(){
        final long currentTime = System.currentTimeMillis();

        final ITimeSyncComponent timeSyncComponent = (ITimeSyncComponent)getComponent(ITimeSyncComponent.class);
        // Prefers the time-sync component's server time and falls back to the device clock when
        // that component is absent.
        long utcTime = (timeSyncComponent != null ? timeSyncComponent.getServerTime() : currentTime);

        // Strictly greater, so a time equal to expireTime still counts as valid; for example,
        // expireTime 1000 and server time 1001 is expired and emits the iap_transit_data_ood
        // event.
        boolean isExpire = utcTime > expireTime;
        if (isExpire) {
            MonitorWrapper.behaviour("iap_transit_data_ood", null);
        }
        return isExpire;
    }


    /**
     * Fills the in-memory credential from storage and returns false when any of the three keys is
     * empty or the expiry is not a long. Fields loaded before the failing check stay overwritten.
     */
    private synchronized boolean loadCertData(){
        LoggerWrapper.i("BelvoRia", "Start to read cert data from storage.");

        final StorageComponent storage = (StorageComponent) getComponent(StorageComponent.class);
        if(storage == null){
            LoggerWrapper.w("BelvoRia", "can not access offline data from storage.");
            return false;
        }

        offlineDataCode = storage.load("k_o_d");
        privateKey = storage.load("k_p_k");
        final String timeStamp = storage.load("k_e_t");
        if(TextUtils.isEmpty(offlineDataCode) || TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(timeStamp)){
            LoggerWrapper.i("BelvoRia", "the retrieve data from storage is incomplete.");
            return false;
        }


        try {
            expireTime = Long.valueOf(timeStamp);
        } catch (Exception e) {
            LoggerWrapper.e("BelvoRia", "can not get the expired time of offline data", e);
            return false;
        }

        // Builds the config model only when none exists yet, then applies the certificate type
        // stored under k_c_t.
        if (configModel == null) {
            updateConfigModel();
            final String certType = storage.load("k_c_t");
            configModel.setCertType(certType);
        }

        loadGenerateTimes();

        LoggerWrapper.i("BelvoRia", "Success to read cert data from storage.");

        return true;
    }

    private void loadGenerateTimes() {
        // A positive in-memory count wins over the stored one; a missing or non-numeric k_g_t
        // leaves the count unchanged.
        if(configModel.generateTimes > 0 ){
            return;
        }

        LoggerWrapper.i("BelvoRia", "Start to read generate times from storage.");

        final StorageComponent storage = (StorageComponent) getComponent(StorageComponent.class);
        if(storage == null){
            LoggerWrapper.w("BelvoRia", "can not access offline data from storage.");
            return ;
        }

        final String generateTimes = storage.load("k_g_t");

        try{
            configModel.resetGenerateTimes(Integer.valueOf(generateTimes));
            LoggerWrapper.i("BelvoRia", "Success to read generate times from storage.");
        } catch (Exception e) {
            LoggerWrapper.e("BelvoRia", "can not fetch last generate time stamp");
        }
    }

    @Override
    public void setListener(ITransitCodeListener listener){
        this.listener = listener;
        // Clearing canceled here is the only way startGenerate resumes scheduling after cancel.
        this.canceled = false;
    }

    @Override
    public void updateConfigModel(){
        // Locks on the class, the same monitor as the block in saveCertData; the lock is
        // reentrant, so the nested call from there does not block. If the config or storage
        // component is missing, configModel is left as it was.
        synchronized (QrCodeGenerateComponent.class) {
            LoggerWrapper.d("BelvoRia", "start to update config model");

            final ConfigComponent configComponent = (ConfigComponent) getComponent(ConfigComponent.class);
            final StorageComponent storageComponent = (StorageComponent) getComponent(StorageComponent.class);
            if (configComponent == null || storageComponent == null) {
                LoggerWrapper.w("BelvoRia", "lack of necessary component(config or storage) to deal with config, return directly");
                return;
            }

            String configString = configComponent.getSectionConfig();
            String certConfig = storageComponent.load("k_c");
            String certType = storageComponent.load("k_c_t");
            String generateTimes = storageComponent.load("k_g_t");
            // Non-empty section config takes priority, and the stored certificate string under k_c
            // is the fallback source for the model.
            if (!TextUtils.isEmpty(configString)) {
                LoggerWrapper.d("BelvoRia", "config is not empty, create config model from config");
                configModel = ConfigModel.createNewConfigModel(configString);
            } else {
                LoggerWrapper.d("BelvoRia", "config is empty, create config model from cert config");
                configModel = ConfigModel.createNewConfigModel(certConfig);
            }

            configModel.setCertType(certType);

            if (!TextUtils.isEmpty(generateTimes)) {
                try {
                    // A non-numeric stored count is logged and skipped, keeping whatever count
                    // createNewConfigModel produced.
                    configModel.resetGenerateTimes(Integer.valueOf(generateTimes));
                    LoggerWrapper.d("BelvoRia", LoggerWrapper.buildMessage("config has generated %s times", generateTimes));
                } catch (Exception e) {
                    LoggerWrapper.e("BelvoRia", "parse generate times exception");
                }
            }
        }
    }

    @Override
    public void forceRefresh() {
        forceRefreshRequested = true;
    }

    @Override
    public void initialize(TransitCodeManager manager) {
        super.initialize(manager);

        taskManager = TimerTaskManager.getInstance();
    }

    @Override
    public void uninitialize() {
        // The manager is cleared first; the remaining steps use only taskManager and fields, which
        // is why they still work after it.
        super.uninitialize();

        cancelGenerateTask();
        listener = null;
        errorCallback = null;
        canceled = true;
        offlineDataCode = null;
        privateKey = null;
    }

    /**
     * Order matters. Incoming AuthInfo is applied and persisted first, then canceled is checked,
     * then memory or storage must yield a complete, unexpired credential. Calls without AuthInfo
     * are throttled and restart the task; finally the task is scheduled if it is not already.
     */
    @Override
    public synchronized void startGenerate(AuthInfo authInfo, ErrorCallback errorCallback){
        this.errorCallback = errorCallback;
        LoggerWrapper.i("BelvoRia", "start generate qr code task.");

        if(authInfo != null) {
            if (isCertDataValid(authInfo.offlineDataCode, authInfo.privateKey, authInfo.expireTime)) {
                LoggerWrapper.i("BelvoRia", "The input cert data is valid.");
                offlineDataCode = authInfo.offlineDataCode;
                privateKey = authInfo.privateKey;
                expireTime = authInfo.expireTime;
            }

            // Called even when the AuthInfo failed validation; storeCertData then refuses to
            // write, so stored data is never replaced by incomplete values.
            storeCertData(authInfo.offlineDataCode, authInfo.privateKey, authInfo.expireTime, authInfo.cert, authInfo.certType);

            // reset
            updateConfigModel();
            // New AuthInfo always restarts the counter at 0 in memory, after updateConfigModel has
            // loaded any stored count.
            configModel.resetGenerateTimes(0);
        }

        if(canceled) {
            LoggerWrapper.i("BelvoRia", "generate code has canceled.");
            return;
        }

        // Example: after uninitialize nulls the key, this reloads from storage; if k_p_k is empty
        // the caller gets error 1021.
        if(! isCertDataValid(offlineDataCode, privateKey, expireTime)){
            LoggerWrapper.i("BelvoRia", "the cert data is empty.");

            if(! loadCertData()){
                notifyError(new IAPError("1021", "offline data has expired"));
                return;
            }
        }

        if(isCertExpired()){
            LoggerWrapper.i("BelvoRia", "the cert data is expired.");
            notifyError(new IAPError("1022", "offline data has expired"));
            return;
        }

        // The throttle only applies to calls without AuthInfo, using lastRefreshTime as the
        // reference point for isAllowForceRefresh.
        if(authInfo == null && !configModel.isAllowForceRefresh(lastRefreshTime)) {
            LoggerWrapper.i("BelvoRia", "Ignore: too busy to force refresh");
            notifyError(new IAPError("1026", "too busy to force refresh"));
            return;
        }

        if (authInfo == null) {
            // A refresh without AuthInfo unschedules the running task so the block below schedules
            // it anew. With AuthInfo, an already scheduled task is kept.
            cancelGenerateTask();
        }

        if(!taskScheduled) {
            taskScheduled = true;
            taskManager.scheduleTask(generateTask);
        }
    }

    @Override
    public synchronized void cancel() {
        LoggerWrapper.i("BelvoRia", "Cancel generate qr code task.");

        cancelGenerateTask();

        listener = null;
        canceled = true;
    }

    @Override
    public void saveCertData(AuthInfo authInfo) {

        if(authInfo == null) return;
        if(! isCertDataValid(authInfo.offlineDataCode, authInfo.privateKey, authInfo.expireTime)){
            return;
        }
        LoggerWrapper.i("BelvoRia", "The input cert data is valid.");

        if(! storeCertData(authInfo.offlineDataCode, authInfo.privateKey, authInfo.expireTime, authInfo.cert, authInfo.certType)){
            return;
        }

        synchronized (QrCodeGenerateComponent.class) {
            offlineDataCode = authInfo.offlineDataCode;
            privateKey = authInfo.privateKey;
            expireTime = authInfo.expireTime;

            updateConfigModel();
            configModel.resetGenerateTimes(0);
            configModel.setCertType(authInfo.certType);
            storeGenerateTimes();
        }
    }

}
