/*
 * Stores SDK settings and two id sets through TPQRMobileSDKSharedPreferencesUtils, pointing that
 * utility at the right store before each read or write. The "data" store holds request times,
 * language, query time, the sellable limit and two recovery flags. Two stores under the configured
 * root directory hold sale ids and ticket ids, each saved as key and value alike. Each accessor
 * first configures the instance returned by newInstantiate and then calls it again to read or
 * write. It relies on both calls giving the same configured object. Every public accessor is
 * synchronized, so within this class the switch of store and the access that follows are not
 * interleaved.
 */
package com.brabeto.tpqr.database.dao;

import android.content.Context;
import android.text.TextUtils;

import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKSharedPreferencesUtils;

import java.util.List;

public class TPQRMobileSDKFileDao {

    /**
     * Volatile so the double-checked locking in newInstantiate publishes a fully built instance.
     */
    private volatile static TPQRMobileSDKFileDao mDao = null;

    private Context mContext;
    /**
     * Read once from the "tpqrConfig" configuration in the constructor and fixed for the life of
     * the object.
     */
    private final String rootDir, ticketFile, salesFile;

    /**
     * The context of the first call is kept; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static TPQRMobileSDKFileDao newInstantiate(Context context) {
        if (mDao == null) {
            synchronized (TPQRMobileSDKFileDao.class) {
                if (mDao == null) {
                    mDao = new TPQRMobileSDKFileDao(context);
                }
            }
        }
        return mDao;
    }

    /**
     * Public, so code can also build separate instances outside the shared one.
     */
    public TPQRMobileSDKFileDao(Context context) {
        this.mContext = context;
        TPQRMobileSDKConfigHelper tpqrConfigHelper = new TPQRMobileSDKConfigHelper
                ("tpqrConfig", context);
        rootDir = tpqrConfigHelper.getConfigValue("TPQRMobileSDK_ROOT_DIR");
        salesFile = tpqrConfigHelper.getConfigValue("TPQRMobileSDK_SALES_FILE_NAME");

        ticketFile = tpqrConfigHelper.getConfigValue("TPQRMobileSDK_TICKET_FILE_NAME");
    }

    /**
     * Only drops the context; the shared instance stays, so later accessors pass a null context to
     * newInstantiate.
     */
    public void cleanParam() {
        mContext = null;
    }

    /**
     * Sets only the file name "data", leaving any file path set earlier on the shared utility
     * unchanged.
     */
    private void initDataSharedPreferences() {
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).setFileName("data");
    }

    /**
     * Points the utility at the sales file inside the configured root directory.
     */
    private void initSaleIdSharedPreferences() {
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext)
                .setFilePath(rootDir).setFileName(salesFile);
    }



    private void initTicketIdSharedPreferences() {
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).setFilePath(rootDir).setFileName(ticketFile);
    }

    /**
     * Gets next request time
     *
     * @return next request time
     */
    public synchronized String getNextRequestTime() {
        initDataSharedPreferences();
        // Returns the fixed epoch timestamp when nothing is stored; the cast assumes the value was
        // stored as a String.
        return (String) TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).get("tpqrNextRequestTime", "1970-01-01T00:00:00.000+08:00");
    }

    /**
     * Gets next Ticket Key request time
     *
     * @return next request time
     */
    public synchronized String getNextTicketKeyRequestTime() {
        initDataSharedPreferences();
        // Same default and cast as getNextRequestTime, but under the ticket key request time key.
        return (String) TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).get("tpqrNextTicketKeyRequestTime", "1970-01-01T00:00:00.000+08:00");
    }


    /**
     * Gets list of sales id(key) from local file
     *
     * @return List of sales id
     */
    public synchronized List<Object> getLocalFileSaleIdsFromLocalFile() {
        initSaleIdSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils instance = TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        // Returns the stored values, which are the sale ids themselves because
        // saveSaleId2LocalFile writes each id as both key and value.
        return instance.getAllValue();
    }


    /**
     * Gets list of ticket id(key) from local file
     *
     * @return List of ticket id
     */
    public synchronized List<Object> getLocalFileTicketIdsFromLocalFile() {
        initTicketIdSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils instance = TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext);
        // Returns the ticket ids, stored as both key and value by saveTicketId2LocalFile.
        return instance.getAllValue();
    }


    /**
     * Gets LanguageId
     *
     * @return LanguageId
     */
    public synchronized String getLanguageId() {
        initDataSharedPreferences();
        // Empty string when no language has been saved.
        return (String) TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).get("LanguageId", "");
    }


    /**
     * Gets RequestBackendTimeForTicketQuery
     *
     * @return RequestBackendTimeForTicketQuery
     */
    public synchronized String getRequestBackendTimeForTicketQuery() {
        initDataSharedPreferences();
        // Empty string when no query time has been saved.
        return (String) TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).get("requestBackendTimeForTicketQuery", "");
    }



    /**
     * Gets SellableMaxNum value
     *
     * @return SellableMaxNum
     */
    public synchronized String getSellableMaxNum() {
        initDataSharedPreferences();
        // Stored as an int by saveSellableMaxNum; the default 2 becomes "2" through
        // String.valueOf.
        return String.valueOf(TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).get("sellableMaxNum", 2));
    }



    /**
     * Gets TPQR Travel Product Recovery Status
     *
     * @return true | false
     */
    public synchronized boolean getTravelProductRecoveryStatus() {
        initDataSharedPreferences();
        // Unboxed from the stored Boolean; defaults to true when never saved.
        boolean travelProductRecovery = (boolean) TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).get("tpqrTravelProductRecovery", true);
        return travelProductRecovery;
    }

    /**
     * Gets TPQR Purchased Ticket Recovery Status
     *
     * @return true | false
     */
    public synchronized boolean getPurchasedTicketRecoveryStatus() {
        initDataSharedPreferences();
        // Same handling as the travel product flag: it defaults to true and is unboxed from the
        // stored value.
        boolean purchasedTicketRecovery = (boolean) TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).get("tpqrPurchasedTicketRecovery", true);
        return purchasedTicketRecovery;
    }


    /**
     * Writes the same epoch value getNextRequestTime uses as its default, so after clearing it
     * reads as if it had never been set.
     */
    public synchronized void clearNextRequestTime() {
        initDataSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("tpqrNextRequestTime", "1970-01-01T00:00:00.000+08:00");
    }

    public synchronized void clearNextTicketKeyRequestTime() {
        initDataSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("tpqrNextTicketKeyRequestTime", "1970-01-01T00:00:00.000+08:00");

    }

    /**
     * Empties the whole sales file, not just one id.
     */
    public synchronized void removeLocalFileAllSaleIds() {
        initSaleIdSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).clear();
    }

    public synchronized void removeLocalFileSaleId(final String saleId) {
        // Null or empty ids are ignored and no store is touched.
        if (!TextUtils.isEmpty(saleId)) {
            initSaleIdSharedPreferences();
            TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).remove(saleId);
        }
    }

    public synchronized void removeLocalFileTicketId(final String ticketId) {
        if (!TextUtils.isEmpty(ticketId)) {
            initTicketIdSharedPreferences();
            TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).remove(ticketId);
        }
    }

    public synchronized void saveLanguageId(String newLanguageId) {
        initDataSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("LanguageId", newLanguageId);
    }

    /**
     * Save next request time
     *
     * @param newNextRequestTime next request time
     */
    public synchronized void saveNextRequestTime(String newNextRequestTime) {
        // Null or empty times are ignored, so this cannot reset the value; clearNextRequestTime
        // does that.
        if (!TextUtils.isEmpty(newNextRequestTime)) {
            initDataSharedPreferences();
            TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("tpqrNextRequestTime", newNextRequestTime);
        }
    }

    /**
     * Save next request Ticket Key time
     *
     * @param newTicketKeyNextRequestTime next request time
     */
    public synchronized void saveNextTicketKeyRequestTime(String newTicketKeyNextRequestTime) {
        // The same empty check applies here; clearNextTicketKeyRequestTime is the way to reset it.
        if (!TextUtils.isEmpty(newTicketKeyNextRequestTime)) {
            initDataSharedPreferences();
            TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("tpqrNextTicketKeyRequestTime", newTicketKeyNextRequestTime);
        }

    }


    /**
     * Saves sales id(key) to local file
     */
    public synchronized void saveSaleId2LocalFile(final String saleId) {
        if (!TextUtils.isEmpty(saleId)) {
            initSaleIdSharedPreferences();
            // Key and value are both the id, so saving the same id twice leaves one entry.
            TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put(saleId, saleId);
        }
    }

    /**
     * Saves ticket id(key) to local file
     */
    public synchronized void saveTicketId2LocalFile(final String ticketId) {
        if (!TextUtils.isEmpty(ticketId)) {
            initTicketIdSharedPreferences();
            TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put(ticketId, ticketId);
        }
    }


    /**
     * Save RequestBackendTimeForTicketQuery
     */
    public synchronized void saveRequestBackendTimeForTicketQuery(String requestBackendTime) {
        // No empty check here, unlike the request time savers; the value is passed to put as
        // given.
        initDataSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("requestBackendTimeForTicketQuery", requestBackendTime);
    }


    /**
     * Saves SellableMaxNum
     */
    public synchronized void saveSellableMaxNum(int sellableMaxNum) {
        initDataSharedPreferences();
        // Kept as an int; getSellableMaxNum reads it back as its decimal string.
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("sellableMaxNum", sellableMaxNum);
    }


    /**
     * Saves TPQR Travel Product Recovery Status
     */
    public synchronized void saveTravelProductRecoveryStatus(boolean newTravelProductRecovery) {
        initDataSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("tpqrTravelProductRecovery", newTravelProductRecovery);
    }

    /**
     * Saves TPQR Purchased Ticket Recovery Status
     */
    public synchronized void savePurchasedTicketRecoveryStatus(boolean newPurchasedTicketRecovery) {
        initDataSharedPreferences();
        TPQRMobileSDKSharedPreferencesUtils.newInstantiate(mContext).put("tpqrPurchasedTicketRecovery", newPurchasedTicketRecovery);
    }


}
