/*
 * Keeps small pieces of SDK state in SJQRMobileSDKSharedPreferencesUtils stores. Sale ids and
 * ticket ids each go in their own file under a configured root directory, and each id is saved as
 * both key and value. Two recovery flags and two request-time strings go in an internal store
 * named "data". Each public method first calls one init method, which sets file name, path and
 * outside-path flag, and then gets the utils again to read or write. Because every public method
 * is synchronized on this one shared instance, no other DAO call can switch the target store
 * between those two steps.
 */
package com.brabeto.sjqr.database.dao;

import android.content.Context;
import android.text.TextUtils;

import com.brabeto.sjqr.utils.SJQRMobileSDKConfigHelper;
import com.brabeto.sjqr.utils.SJQRMobileSDKSharedPreferencesUtils;

import java.util.List;

public class SJQRMobileSDKFileDao {

    /**
     * Read once from the "sjqrConfig" entries in the constructor and final. Since newInstantiate
     * builds only one instance, these names never change afterwards.
     */
    private final String rootDir;
    private final String salesFile;
    private final String ticketFile;
    /**
     * Set from the context passed to whichever newInstantiate call first creates the instance;
     * cleanParam sets it to null.
     */
    private Context mContext;
    /**
     * volatile, so a thread that sees a non-null mDao in the unlocked check of newInstantiate also
     * sees a fully built object.
     */
    private static volatile SJQRMobileSDKFileDao mDao;

    public SJQRMobileSDKFileDao(Context mContext) {
        this.mContext = mContext;
        SJQRMobileSDKConfigHelper configHelper = new SJQRMobileSDKConfigHelper("sjqrConfig", mContext);
        rootDir = configHelper.getConfigValue("SJQRMobileSDK_ROOT_DIR");
        salesFile = configHelper.getConfigValue("SALES_FILE_NAME");
        ticketFile = configHelper.getConfigValue("TICKET_FILE_NAME");
    }

    /**
     * Targets the internal store "data" with the outside-path flag off. The two recovery flags and
     * both request times share this store.
     */
    private void initDataSharedPreferences() {
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        utils.setFileName("data")
                .setIsOutsidePath(false);
    }

    /**
     * Targets salesFile under rootDir with the outside-path flag on. Ticket ids use the same
     * rootDir with ticketFile, so the two id lists stay separate only while the two configured
     * names differ.
     */
    private void initSaleIdSharedPreferences() {
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        utils.setFilePath(rootDir)
                .setFileName(salesFile)
                .setIsOutsidePath(true);
    }

    private void initTicketIdSharedPreferences() {
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        utils.setFilePath(rootDir)
                .setFileName(ticketFile)
                .setIsOutsidePath(true);
    }

    /**
     * Double-checked creation: the outer check skips the lock once mDao is set, and the inner
     * check stops two threads that both saw null from building two instances. The context given to
     * any later call is ignored.
     */
    public static SJQRMobileSDKFileDao newInstantiate(Context context) {
        if (mDao == null) {
            synchronized (SJQRMobileSDKFileDao.class) {
                if (mDao == null) {
                    mDao = new SJQRMobileSDKFileDao(context);
                }
            }
        }
        return mDao;
    }

    /**
     * Clears only the Context. mDao still holds this object, so later newInstantiate calls return
     * it with mContext null.
     */
    public void cleanParam() {
        mContext = null;
    }

    /**
     * Returns the values of the sales file. Because saveSaleId2LocalFile stores each id as its own
     * value, this is the list of saved sale ids, in the order getAllValue yields them.
     */
    public synchronized List<Object> getLocalFileSaleIdsFromLocalFile() {
        initSaleIdSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        return utils.getAllValue();
    }

    public synchronized List<Object> getLocalFileTicketIdsFromLocalFile() {
        initTicketIdSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        return utils.getAllValue();
    }

    public synchronized boolean getMemberFreeRideRecoveryStatus() {
        initDataSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        // Returns true when the key was never saved. The cast expects the Boolean that
        // saveMemberFreeRideRecoveryStatus writes.
        return (boolean) utils.get("MemberFreeRideRecovery", true);
    }

    public synchronized String getNextRequestTime() {
        initDataSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        // Returns the fixed 1970-01-01 timestamp with a +08:00 offset, not null, when no time has
        // been saved yet.
        return (String) utils.get("nextRequestTime", "1970-01-01T00:00:00.000+08:00");
    }

    public synchronized String getNextTicketKeyRequestTime() {
        initDataSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        return (String) utils.get("nextTicketKeyRequestTime", "1970-01-01T00:00:00.000+08:00");
    }

    public synchronized boolean getPurchasedTicketRecoveryStatus() {
        initDataSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        return (boolean) utils.get("PurchasedTicketRecovery", true);
    }

    /**
     * A null or empty id leaves the file untouched.
     */
    public synchronized void removeLocalFileSaleId(String salesId) {
        if (!TextUtils.isEmpty(salesId)) {
            initSaleIdSharedPreferences();
            SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
            utils.remove(salesId);
        }
    }

    public synchronized void removeLocalFileTicketId(String ticketId) {
        if (!TextUtils.isEmpty(ticketId)) {
            initTicketIdSharedPreferences();
            SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
            utils.remove(ticketId);
        }
    }

    public synchronized void saveMemberFreeRideRecoveryStatus(boolean recoveryStatus) {
        initDataSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        utils.put("MemberFreeRideRecovery", recoveryStatus);
    }

    public synchronized void saveNextRequestTime(String time) {
        // A null or empty time is skipped, so the earlier saved value, or the 1970 default, stays
        // in place.
        if (!TextUtils.isEmpty(time)) {
            initDataSharedPreferences();
            SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
            utils.put("nextRequestTime", time);
        }
    }

    public synchronized void saveNextTicketKeyRequestTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            initDataSharedPreferences();
            SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
            utils.put("nextTicketKeyRequestTime", time);
        }
    }

    public synchronized void savePurchasedTicketRecoveryStatus(boolean recoveryStatus) {
        initDataSharedPreferences();
        SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        utils.put("PurchasedTicketRecovery", recoveryStatus);
    }

    /**
     * The id is both key and value, so saving the same id again overwrites its one entry. For
     * example, saving "A", "B", "A" leaves two entries, and getLocalFileSaleIdsFromLocalFile
     * returns "A" and "B".
     */
    public synchronized void saveSaleId2LocalFile(String salesId) {
        if (!TextUtils.isEmpty(salesId)) {
            initSaleIdSharedPreferences();
            SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
            utils.put(salesId, salesId);
        }
    }

    /**
     * Uses the same id-as-key scheme as saveSaleId2LocalFile, but in ticketFile.
     */
    public synchronized void saveTicketId2LocalFile(String ticketId) {
        if (!TextUtils.isEmpty(ticketId)) {
            initTicketIdSharedPreferences();
            SJQRMobileSDKSharedPreferencesUtils utils = SJQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
            utils.put(ticketId, ticketId);
        }
    }
}
