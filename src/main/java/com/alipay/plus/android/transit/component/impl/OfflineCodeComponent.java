/*
 * Holds the offline cert (cert data, public key, expiry) and drives periodic code generation
 * through a GenerateCodeTask on the shared TimerTaskManager. Certs arrive through startGenerate or
 * saveCertData, which persist them to the StorageComponent under short keys; startGenerate reloads
 * from storage when the in-memory copy is incomplete. updateConfigModel builds the ConfigModel
 * from the section config, or from the stored cert key id when that config is empty. initialize
 * must run first, because it supplies the timer manager used to schedule and cancel. After
 * cancelGenerate or uninitialize, startGenerate schedules nothing until setBelvoRiaListener clears
 * the canceled flag.
 */
package com.alipay.plus.android.transit.component.impl;

import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.iap.android.common.task.TimerTaskManager;
import com.alipay.iap.android.common.utils.NetworkUtils;
import com.alipay.plus.android.transit.ITransitCodeListener;
import com.alipay.plus.android.transit.TransitCodeManager;
import com.alipay.plus.android.transit.callback.ErrorCallback;
import com.alipay.plus.android.transit.component.CertCodeService;
import com.alipay.plus.android.transit.component.ConfigComponent;
import com.alipay.plus.android.transit.component.ITimeSyncComponent;
import com.alipay.plus.android.transit.component.StorageComponent;
import com.alipay.plus.android.transit.model.ConfigModel;
import com.alipay.plus.android.transit.model.OfflineCertData;

public class OfflineCodeComponent extends BaseComponent implements CertCodeService {
    private static final String TAG = "BelvoRia";
    private TimerTaskManager timerTaskManager;

    //cache for the offline data
    volatile String certData;
    /**
     * Passed to the signer as its key argument. It comes from the cert's certId and is stored
     * under k_p_k.
     */
    volatile String publicKey;
    /**
     * Expiry in milliseconds, compared with server time by isCertExpired. It is 0 until a cert is
     * set or loaded, so any positive time counts as expired.
     */
    private volatile long certExpireTime;

    // the last generate time stamp
    long lastGenerateTime;

    /**
     * Receives each generated code. The generate task stops itself when this is null.
     */
    ITransitCodeListener listener = null;
    /**
     * Replaced on every startGenerate call, including calls that return early. notifyError drops
     * errors while this is null.
     */
    private ErrorCallback errorCallback = null;

    /**
     * Replaced as a whole by updateConfigModel under the class lock. It is null until the first
     * update; loadCertData creates it when missing.
     */
    volatile ConfigModel configModel;

    /**
     * Read by GenerateCodeTask.run. enableImmediateRun sets it, and nothing in this class clears
     * it.
     */
    volatile boolean runImmediately = false;

    /**
     * Set by cancelGenerate and uninitialize, and cleared only by setBelvoRiaListener. A
     * listener must be set again before startGenerate can schedule.
     */
    private boolean canceled = false;
    /**
     * Prevents scheduling the task twice. stopGenerateTask resets it so the next startGenerate
     * schedules again.
     */
    private boolean scheduled = false;

    public OfflineCodeComponent() {
        certExpireTime = 0;
        lastGenerateTime = 0;
        // One task instance is reused across starts and stops, so scheduleTask and cancelTask
        // always act on the same object.
        generateTask = new GenerateCodeTask(this);
    }
    private TimerTaskManager.BaseTask generateTask;

    @Override
    public void setBelvoRiaListener(ITransitCodeListener listener) {
        this.listener = listener;
        canceled = false;
    }

    /**
     * Creates a fresh ConfigModel from the section config, or from the key id stored under k_c
     * when that config is empty. It then applies the cert type from k_c_t and the persisted count
     * from k_g_t. If either component is missing it returns early and leaves the previous model,
     * possibly null, in place.
     */
    @Override
    public void updateConfigModel() {
        synchronized (OfflineCodeComponent.class) {
            LoggerWrapper.d(TAG, "start to update config model");
            ConfigComponent configComponent = getComponent(ConfigComponent.class);
            StorageComponent storageComponent = getComponent(StorageComponent.class);
            if (configComponent == null || storageComponent == null) {
                LoggerWrapper.w(TAG, "lack of necessary component(config or storage) to deal with config, return directly");
                return;
            }
            String config = configComponent.getSectionConfig();
            String certConfig = storageComponent.load("k_c");
            String certType = storageComponent.load("k_c_t");
            String generateTimes = storageComponent.load("k_g_t");

            if (!TextUtils.isEmpty(config)) {
                LoggerWrapper.d(TAG, "config is not empty, create config model from config");
                configModel = ConfigModel.createNewConfigModel(config);
            } else {
                LoggerWrapper.d(TAG, "config is empty, create config model from cert config");
                configModel = ConfigModel.createNewConfigModel(certConfig);
            }
            configModel.setCertType(certType);
            if (!TextUtils.isEmpty(generateTimes)) {
                try {
                    // Integer.valueOf on text such as "abc" throws; the catch keeps whatever count
                    // the new model was created with.
                    configModel.resetGenerateTimes(Integer.valueOf(generateTimes));
                    LoggerWrapper.d(TAG, LoggerWrapper.buildMessage("config has generated %s times", generateTimes));
                } catch (Exception e) {
                    LoggerWrapper.e(TAG, "parse generate times exception");
                }
            }
        }
    }

    /**
     * store the success generate times into storage
     */
    boolean storeGenerateTimes(){
        // lastGenerateTime stays 0 until the task's first successful code, so nothing is written
        // before then. In that case saveCertData's call writes nothing.
        if (lastGenerateTime <= 0){
            return false;
        }
        LoggerWrapper.i(TAG, "Start to store generate info into storage.");
        StorageComponent storageComponent = getComponent(StorageComponent.class);
        if (null == storageComponent) {
            LoggerWrapper.w(TAG, "can not access offline data from storage.");
            return false;
        }
        // Writes the in-memory count as text under k_g_t, the key that updateConfigModel and
        // loadGenerateTimes read back.
        return storageComponent.store("k_g_t", String.valueOf(configModel.generateTimes));
    }

    @Override
    public void initialize(TransitCodeManager belvoRiaManager) {
        super.initialize(belvoRiaManager);
        // startGenerate, cancelGenerate and uninitialize use this timer manager through
        // scheduleTask or stopGenerateTask, so initialize must come before them.
        this.timerTaskManager = TimerTaskManager.getInstance();
    }

    @Override
    public void uninitialize() {
        super.uninitialize();
        this.stopGenerateTask();
        this.listener = null;
        this.errorCallback = null;
        this.canceled = true;
        // Only the cert data and key are dropped; certExpireTime and configModel keep their
        // values. The cleared fields fail isCertValid, so the next startGenerate reloads the cert
        // from storage.
        this.certData = null;
        this.publicKey = null;
    }

    /**
     * With a cert, it adopts the cert in memory only if complete, stores it, rebuilds the config
     * model and zeroes the count. Then, unless canceled, it ensures a valid unexpired cert,
     * throttles forced refreshes (calls without a cert) and schedules the task if it is not
     * already scheduled.
     */
    @Override
    public synchronized void startGenerate(OfflineCertData cert, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        LoggerWrapper.i(TAG, "start generate qr code task.");
        if (cert != null){
            if (isCertValid(cert.certData, cert.certId, cert.expireTime)) {
                LoggerWrapper.i(TAG, "The input cert data is valid.");
                certData = cert.certData;
                publicKey = cert.certId;
                certExpireTime = cert.expireTime;
            }
            // Called even for an incomplete cert. storeCertData rejects such input, so storage
            // keeps the previous cert for the reload below. certSignature is stored as the cert
            // type.
            storeCertData(cert.certData, cert.certId, cert.expireTime, cert.certKeyId, cert.certSignature);
            updateConfigModel();
            // The count is reset only in memory; storage keeps the old k_g_t until the next
            // successful generation.
            configModel.resetGenerateTimes(0);
        }

        // Checked after storing, so a canceled component still saves the cert it was given.
        if (canceled) {
            LoggerWrapper.i(TAG, "generate code has canceled.");
            return;
        }
        // When the cached cert is incomplete (for example after uninitialize cleared it), the cert
        // is loaded from storage. Error 1021 is reported only if that load fails too.
        if (!isCertValid(certData, publicKey, certExpireTime)) {
            LoggerWrapper.i(TAG, "the cert data is empty.");
            if (!loadCertData()) {
                notifyError(new IAPError("1021", "offline data has expired"));
                return;
            }
        }
        if (isCertExpired()) {
            LoggerWrapper.i(TAG, "the cert data is expired.");
            notifyError(new IAPError("1022", "offline data has expired"));
            return;
        }
        //a call without cert data is a forced refresh, which the config may throttle
        if (cert == null && !configModel.isAllowForceRefresh(lastGenerateTime)) {
            LoggerWrapper.i(TAG, "Ignore: too busy to force refresh");
            notifyError(new IAPError("1026", "too busy to force refresh"));
            return;
        }
        //cancel the last task if force to refresh
        if (cert == null) {
            // Cancelling here also clears scheduled, so the block below schedules again and the
            // forced refresh starts a new cycle.
            stopGenerateTask();
        }
        // When a cert is given while the task is already scheduled, nothing new is scheduled. The
        // running task reads the new cert fields on its next run.
        if (!scheduled){
            scheduled = true;
            this.timerTaskManager.scheduleTask(generateTask);
        }
    }

    /**
     * Uses the synced server time when that component is available, otherwise the device clock.
     * For example, with certExpireTime 1000, a time of 1001 is expired while 1000 is not. Each
     * expired result also emits a monitor event.
     */
    final boolean isCertExpired() {
        long serverTimeMillis = System.currentTimeMillis();
        ITimeSyncComponent timeSyncComponent = getComponent(ITimeSyncComponent.class);
        if (timeSyncComponent != null) {
            serverTimeMillis = timeSyncComponent.getServerTime();
        }
        boolean expired = serverTimeMillis > certExpireTime;
        if (expired){
            MonitorWrapper.behaviour("iap_transit_data_ood", null);
        }
        return expired;
    }

    /**
     * Returns null for empty or odd-length input such as "ABC". "0aFF" gives {0x0A, -1}, because
     * byteValue wraps values above 127. A non-hex pair throws NumberFormatException, which
     * GenerateCodeTask catches as a failure.
     */
    final byte[] hexToBytes(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        int len = src.length();
        if (len % 2 != 0) {
            return null;
        }
        int index = 0;
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i=i+2) {
            result[index++] = Integer.valueOf(src.substring(i, i+2), 16).byteValue();
        }
        return result;
    }

    /**
     * Unlike uninitialize, this keeps the cert in memory and in storage, so after
     * setBelvoRiaListener a later startGenerate can continue from the cached cert.
     */
    @Override
    public synchronized void cancelGenerate() {
        LoggerWrapper.i(TAG, "Cancel generate qr code task.");
        stopGenerateTask();
        listener = null;
        canceled = true;
    }

    /**
     * Checks only that the fields are present and the expiry is positive; whether the expiry has
     * passed is decided by isCertExpired.
     */
    private boolean isCertValid(String certData, String certId, long expireTime) {
        return !TextUtils.isEmpty(certData) && !TextUtils.isEmpty(certId) && expireTime > 0;
    }

    /**
     * save cert data into storage
     */
    private synchronized boolean storeCertData(String certData, String publicKey, long expireTime, String certKeyId, String certType){
        LoggerWrapper.i(TAG, "Start to store cert data.");
        // Incomplete input writes nothing, so any cert stored earlier stays intact.
        if (TextUtils.isEmpty(certData) || TextUtils.isEmpty(publicKey) || expireTime <= 0){
            LoggerWrapper.e(TAG, "can not store offline data into storage with empty value");
            return false;
        }
        // A missing key id becomes an empty string, so k_c always receives a non-null value.
        if (TextUtils.isEmpty(certKeyId)){
            certKeyId = "";
        }
        StorageComponent storageComponent = getComponent(StorageComponent.class);
        if (null == storageComponent) {
            LoggerWrapper.w(TAG, "can not store offline data into storage.");
            return false;
        }
        // Every write runs even after an earlier one fails. The result is true only if all five
        // succeed, and writes that succeeded are not undone.
        boolean result = storageComponent.store("k_o_d", certData);
        result &= storageComponent.store("k_p_k", publicKey);
        result &= storageComponent.store("k_e_t", String.valueOf(expireTime));
        result &= storageComponent.store("k_c", certKeyId);
        result &= storageComponent.store("k_c_t", certType);
        LoggerWrapper.i(TAG, "the result of storing offline data = " + result);
        return result;
    }

    private synchronized boolean loadCertData() {
        LoggerWrapper.i(TAG, "Start to read cert data from storage.");
        StorageComponent storageComponent = getComponent(StorageComponent.class);
        if (null == storageComponent) {
            LoggerWrapper.w(TAG, "can not access offline data from storage.");
            return false;
        }
        // These fields are assigned before the check below, so an incomplete load leaves them with
        // the loaded values. certExpireTime keeps its old value whenever the load fails.
        certData = storageComponent.load("k_o_d");
        publicKey = storageComponent.load("k_p_k");
        String certTime = storageComponent.load("k_e_t");
        if (TextUtils.isEmpty(certData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(certTime)){
            LoggerWrapper.i(TAG, "the retrieve data from storage is incomplete.");
            return false;
        }
        try {
            // Text such as "abc" makes Long.valueOf throw, and the load then fails.
            certExpireTime = Long.valueOf(certTime);
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "can not get the expired time of offline data", e);
            return false;
        }
        // The config model is created here when absent, because the generate task and
        // loadGenerateTimes dereference it.
        if (configModel == null) {
            updateConfigModel();
            String certType = storageComponent.load("k_c_t");
            configModel.setCertType(certType);
        }
        loadGenerateTimes();
        LoggerWrapper.i(TAG, "Success to read cert data from storage.");
        return true;
    }

    private void loadGenerateTimes() {
        // A positive in-memory count is never overwritten by the stored one. A missing k_g_t value
        // makes Integer.valueOf(null) throw, which is caught and logged.
        if (configModel.generateTimes > 0) {
            return;
        }
        LoggerWrapper.i(TAG, "Start to read generate times from storage.");
        StorageComponent storageComponent = getComponent(StorageComponent.class);
        if (null == storageComponent) {
            LoggerWrapper.w(TAG, "can not access offline data from storage.");
            return;
        }
        String certGenerateTimes = storageComponent.load("k_g_t");
        try {
            configModel.resetGenerateTimes(Integer.valueOf(certGenerateTimes));
            LoggerWrapper.i(TAG, "Success to read generate times from storage.");
        } catch (Exception e) {
            LoggerWrapper.e(TAG, "can not fetch last generate time stamp");
        }
    }

    /**
     * Persists a complete cert without starting generation; invalid input, or a failed store,
     * changes nothing in memory. On success it swaps the in-memory cert under the class lock also
     * used by the task's signing step, then rebuilds the config model and resets the count.
     */
    @Override
    public void saveCertData(OfflineCertData offlineCert) {
        if (offlineCert == null) {
            return;
        }
        if (!isCertValid(offlineCert.certData, offlineCert.certId, offlineCert.expireTime)) {
            return;
        }
        LoggerWrapper.i(TAG, "The input cert data is valid.");
        if (!storeCertData(offlineCert.certData, offlineCert.certId, offlineCert.expireTime, offlineCert.certKeyId, offlineCert.certSignature)){
            return;
        }
        synchronized (OfflineCodeComponent.class) {
            certData = offlineCert.certData;
            publicKey = offlineCert.certId;
            certExpireTime = offlineCert.expireTime;

            updateConfigModel();
            this.configModel.resetGenerateTimes(0);
            // This is the same certSignature that storeCertData just wrote under k_c_t.
            this.configModel.setCertType(offlineCert.certSignature);
            // The zero count is persisted only when lastGenerateTime is positive, that is, after
            // some earlier successful generation.
            storeGenerateTimes();
        }
    }

    /**
     * Called both by this component and by the generate task. Clearing scheduled lets the next
     * startGenerate schedule again.
     */
    final void stopGenerateTask(){
        LoggerWrapper.i(TAG, "stop generate QR code task.");
        timerTaskManager.cancelTask(generateTask);
        scheduled = false;
    }

    /**
     * Asks the manager to retrieve auth once enough codes have been generated. Switch "0" never
     * retrieves, "1" retrieves on any network, "2" only on network type 3, and any other value
     * does nothing. For example, with index "3", a count of 2 skips and a count of 3 retrieves.
     */
    final void requestSilentRetrieve(){
        LoggerWrapper.d(TAG, "start retrieve auth silently");
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            LoggerWrapper.w(TAG, "network not available, return directly");
            return;
        }
        ConfigComponent configComponent = getManager().getConfigComponent();
        if (configComponent == null) {
            LoggerWrapper.w(TAG, "configComponent not available, return directly");
            return;
        }
        String retrieveSwitch = configComponent.getSilentRetrieveSwitch();
        String retrieveIndex = configComponent.getSilentRetrieveIndex();
        if (TextUtils.isEmpty(retrieveIndex)){
            retrieveIndex = "1";
        }
        int index = 1;
        try {
            // An unparsable index keeps the value 1 set just above.
            index = Integer.valueOf(retrieveIndex);
        } catch (Exception e){
            LoggerWrapper.e(TAG, "parse config network switch index exception");
        }
        int generateTimes = configModel.getGenerateTimes();
        switch (retrieveSwitch) {
            case "0":
                LoggerWrapper.d(TAG, "network retrieve strategy does not allow to retrieve");
                break;
            case "1":
                LoggerWrapper.d(TAG, "network retrieve strategy is all network retrieve");
                if (generateTimes >= index) {
                    LoggerWrapper.d(TAG, "network retrieve index strategy meet the demands, start to retrieve silently");
                    getManager().retrieveAuth();
                }
                break;
            case "2":
                int netWorkType = NetworkUtils.getNetworkType(getContext());
                LoggerWrapper.d(TAG, "network retrieve strategy is wifi only");
                // network type 3 is wifi
                if (netWorkType == 3 && generateTimes >= index) {
                    LoggerWrapper.d(TAG, "network retrieve meet the network demand and index demand, " +
                            "start to retrieve silently");
                    getManager().retrieveAuth();
                }
                break;
            default:
                //do nothing
        }
    }

    /**
     * Errors are only logged and dropped when startGenerate was given no callback, or after
     * uninitialize has cleared it.
     */
    final void notifyError(IAPError error){
        if (error == null){
            return;
        }
        if (errorCallback == null) {
            LoggerWrapper.i(TAG, "ignore: error callback is null");
            return;
        }
        errorCallback.onError(error);
    }

    /**
     * let the generate task do its work directly whenever it runs
     */
    @Override
    public void enableImmediateRun() {
        this.runImmediately = true;
    }
}
