/*
 * Singleton that downloads two XML documents on background AsyncTasks and keeps the state derived
 * from them: an alert and news document parsed by OblaLioXmlHandler, and a line status list parsed
 * by LineStatusXmlHandler. Callers start downloads with loadAlerts or loadPageConfig, and results
 * come back on the main thread through listener interfaces. The line status result is also stored
 * in newsList, which isAllLinesNormal and getNewsList read. Push popups go through OblaLioPopView,
 * depending on the stored allow-notice preference, the popupShowing flag and the push type.
 * Checksums of downloaded content are kept in the "OblaLioHelper" preferences so callers can tell
 * whether content changed since the last check.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import config.AppConfig;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.XmlFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import utilV2.AppLogger;
import utilV2.Md5Util;
import utilV2.WaitingDialog;

public class OblaLioHelper {

    // Platform hostname check, captured before this class installs its own default
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Created lazily by getInstance; reset() sets it back to null so the next getInstance builds a
     * new helper, without cancelling this object's running tasks.
     */
    private static OblaLioHelper instance;
    /**
     * Only reset() touches this field: it dismisses the dialog if showing and clears the
     * reference.
     */
    private WaitingDialog waitingDialog;
    /**
     * One task of each kind is tracked, and starting a new load cancels the tracked one first.
     */
    private AlertPageLoadTask alertTask;
    private PageConfigLoadTask pageConfigTask;
    /**
     * Raw list of LineStatus objects, replaced on every completed line status load, including with
     * null when that load fails.
     */
    private List newsList;

    /**
     * Both URLs are read from AppConfig when the helper is built; a null alertUrl makes loadAlerts
     * return without doing anything.
     */
    private String alertUrl = AppConfig.alertDataUrl;
    private String pageConfigUrl = AppConfig.lineStatusUrl;

    /**
     * Changed only by setPopupShowing; isNotificationAllowed returns it when the allow-notice
     * preference is on, and checkPushNotification hands it to its listener.
     */
    private boolean popupShowing = false;

    /**
     * Alert type code; 0 is both the start value and the fallback when type parsing fails, and
     * isNormalAlert treats 0, 99 and 101 as normal.
     */
    private int nowType = 0;
    private boolean allowNotice = true;
    private boolean rygStatusEnabled = false;

    /** Category and task id of the push that opened the app, read by the menu's open tracking. */
    public static String msgType = "";
    public static String msgId = "";
    /** Category and source of the last push received while the app was in front. */
    public static String pushType = "";
    public static String pushSource = "";
    /** Ids of the last push and push message tracked, so each is tracked once. */
    public static String lastPushId = "";
    public static String lastMsgId = "";

    public interface AlertReceiveListener {
        void xmlReceive(OblaLioXmlHandler.OblaLioItems newsItems);
    }

    /** The older menu's receiver of the traffic news document (MTROblaLioHandler). */
    public interface OblaLioXMLListener {
        void xmlReceive(MTROblaLioHandler.OblaLioXML configData);
    }

    public interface NotificationCheckListener {
        void onFinishCheckPustNotification(boolean isPopViewShowing);
    }

    /**
     * Synchronized so two threads calling for the first time cannot each create an instance.
     */
    public static synchronized OblaLioHelper getInstance() {
        if (instance == null) {
            instance = new OblaLioHelper();
        }
        return instance;
    }

    public boolean isNormalAlert() {
        AppLogger.logError("=======", "checkNomalAlert - nowType: " + nowType);
        // For example nowType 1 gives false, while 99 gives true.
        return nowType == 99 || nowType == 0 || nowType == 101;
    }

    /**
     * Shows the pop view when notifications are allowed; otherwise it is still shown for types
     * 506, 495, 211 and 333 regardless of the setting, and any other type is dropped. The listener
     * gets popupShowing as it was, since this method never changes it.
     */
    public void checkPushNotification(Context context, NotificationCheckListener listener, OblaLioPopView.PopViewInfo popViewInfo) {
        AppLogger.logErrorMessage("OblaLioHelper", "checkPustNotification");

        // Also reloads allowNotice from preferences as a side effect.
        if (isNotificationAllowed(context)) {
            AppLogger.logErrorMessage("OblaLioHelper", "showPopView");
            OblaLioPopView.getInstance().showPopView(context, popViewInfo);
        } else if (popViewInfo.type == 506) {
            AppLogger.logErrorMessage("OblaLioHelper", "showPopView: PTN case");
            OblaLioPopView.getInstance().showPopView(context, popViewInfo);
        } else if (popViewInfo.type == 495) {
            AppLogger.logErrorMessage("OblaLioHelper", "showPopView: Alighting Reminder case");
            OblaLioPopView.getInstance().showPopView(context, popViewInfo);
        } else if (popViewInfo.type == 211) {
            OblaLioPopView.getInstance().showPopView(context, popViewInfo);
        } else if (popViewInfo.type == 333) {
            OblaLioPopView.getInstance().showPopView(context, popViewInfo);
        }

        if (listener != null) {
            listener.onFinishCheckPustNotification(popupShowing);
        }
    }

    public boolean isNowTypeOne() {
        return nowType == 1;
    }

    /**
     * Caches the stored value in allowNotice; it defaults to true when nothing was ever saved.
     */
    public boolean loadAllowNotice(Context context) {
        SharedPreferences setting = context.getSharedPreferences("OblaLioHelper", Context.MODE_PRIVATE);
        allowNotice = setting.getBoolean("allow_notice", true);
        AppLogger.logDebug("OblaLioHelper", " allowNotice = " + allowNotice);
        return allowNotice;
    }

    /**
     * True only when the allow_notice preference is on and popupShowing is set.
     */
    public boolean isNotificationAllowed(Context context) {
        if (loadAllowNotice(context)) {
            return popupShowing;
        }
        return false;
    }

    public String getAlertUrl() {
        return alertUrl;
    }

    public List getNewsList() {
        return newsList;
    }

    public void loadPageConfig(XmlLoadListener listener) {
        if (pageConfigTask != null) {
            // A task cancelled this way does not run onPostExecute, so the previous listener is
            // never told of its result.
            pageConfigTask.cancel(true);
        }

        pageConfigTask = new PageConfigLoadTask(listener);
        // The thread pool executor lets this load run in parallel with an alert load instead of
        // queuing behind it on the serial executor.
        pageConfigTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pageConfigUrl);
    }

    public void loadAlerts(Context context, AlertReceiveListener listener) {
        // In this case, and when no network is available, the listener is never called.
        if (alertUrl == null) {
            return;
        }

        if (AppUtils.isNetworkAvailable(context)) {
            if (alertTask != null) {
                // cancel(true) stops onPostExecute; cancelTask sets the task's own flag, so
                // doInBackground returns early if not yet started and deliverResult drops any
                // result.
                alertTask.cancel(true);
                alertTask.cancelTask();
            }

            alertTask = new AlertPageLoadTask(listener);
            // The context goes in as params[0] and the URL as params[1], which is the index
            // doInBackground reads.
            alertTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, alertUrl);
        }
    }

    // 確認所有線是否正常 ==============================================================================================
    public boolean isAllLinesNormal() {
        // Starts true, so a null newsList or a line with null status throws, is caught and yields
        // true; an exception after a red line was seen also yields true, since allNormal is not
        // copied back.
        boolean result = true;
        try {
            boolean allNormal = true;
            for (int i = 0; i < newsList.size(); i++) {
                // Case-insensitive: any line with red, yellow, pink or typhoon makes the result
                // false, and any other status counts as normal. Example: green, red gives false.
                if (((LineStatus) newsList.get(i)).getStatus().equalsIgnoreCase("red")
                        || ((LineStatus) newsList.get(i)).getStatus().equalsIgnoreCase("yellow")
                        || ((LineStatus) newsList.get(i)).getStatus().equalsIgnoreCase("pink")
                        || ((LineStatus) newsList.get(i)).getStatus().equalsIgnoreCase("typhoon")) {
                    allNormal = false;
                }
            }
            result = allNormal;
        } catch (Exception e) {
        }
        return result;
    }

    public boolean isRygStatusEnabled() {
        return rygStatusEnabled;
    }

    public void reset() {
        // Only the static reference is cleared; callers already holding this object keep using it
        // and its fields.
        instance = null;

        if (waitingDialog != null) {
            if (waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }

            waitingDialog = null;
        }
    }

    public void saveAllowNotice(Context context, boolean allowNotice) {
        SharedPreferences setting = context.getSharedPreferences("OblaLioHelper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean("allow_notice", allowNotice);
        // commit writes synchronously on the calling thread, unlike apply in compareAndKeep.
        editor.commit();

        this.allowNotice = allowNotice;
    }

    /**
     * The context argument is not used.
     */
    public void setPopupShowing(boolean showingValue, Context context) {
        this.popupShowing = showingValue;
    }

    public void setRygStatusEnabled(OblaLioXmlHandler.OblaLioItems newsItems) {
        // newsItems must not be null, or this throws.
        this.rygStatusEnabled = newsItems.isRYGLineStatusEnabled();
    }

    public void setNowType(int value) {
        this.nowType = value;
        AppLogger.logErrorMessage("OblaLioHelper", "set Now Type = " + nowType);
    }

    /**
     * Picks 1 if any type parses to 1, else the type at getMinIndex. Example: types "3","1","5"
     * give 1. A parse failure, even before a later "1", or an empty list leaves tempType at 0.
     */
    public void updateNowType(OblaLioXmlHandler.OblaLioItems newsItems) {
        int tempType = 0;
        try {
            boolean foundRed = false;
            for (int i = 0; i < newsItems.type.size(); i++) {
                if (Integer.parseInt(newsItems.type.get(i)) == 1) {
                    foundRed = true;
                }
            }

            if (foundRed) {
                tempType = 1;
            } else {
                tempType = Integer.parseInt(newsItems.type.get(newsItems.getMinIndex()));
            }
        } catch (Exception e) {
            AppLogger.logErrorMessage("OblaLioHelper", e.getMessage());
        }

        setNowType(tempType);
    }

    /** Alert type and red/yellow/green flag from the older news document, as updateNowType does. */
    public void setType(MTROblaLioHandler.OblaLioXML news) {
        int tempType = 0;
        try {
            // Matches only the exact string "1" here, while updateNowType parses each entry, so
            // "01" counts as red there but not here.
            tempType = news.type.contains("1") ? 1 : Integer.parseInt(news.type.get(news.getMinIndex()));
        } catch (Exception e) {
            AppLogger.logErrorMessage("OblaLioHelper", e.getMessage());
        }
        setNowType(tempType);
    }

    public void setRYGLineStatusEnable(MTROblaLioHandler.OblaLioXML news) {
        this.rygStatusEnabled = news.isRYGLineStatusEnabled();
    }

    /** Loads the line status list (as loadPageConfig) and tells the older listener. */
    public void getRYGLineStatusXML(final XMLListener listener) {
        // listener must not be null; the wrapper forwards both outcomes of loadPageConfig to the
        // older XMLListener.
        loadPageConfig(new XmlLoadListener() {
            public void xmlOnFail() {
                listener.xmlOnFail();
            }

            public void xmlOnSuccess() {
                listener.xmlOnSuccess();
            }
        });
    }

    /** Checksum of the line statuses (code and status of each line). */
    public String calcMd5(List lines) {
        // Hashes text of the form "code:status;" per line, so the order of lines changes the
        // checksum; a null list and an empty list hash the same text.
        StringBuilder text = new StringBuilder();
        if (lines != null) {
            for (Object line : lines) {
                LineStatus status = (LineStatus) line;
                text.append(status.getLine_code()).append(':').append(status.getStatus()).append(';');
            }
        }
        return Md5Util.md5(text.toString());
    }

    /** Checksum of the news items (type and both messages of each). */
    public String calcMd5(MTROblaLioHandler.OblaLioXML news) {
        StringBuilder text = new StringBuilder();
        // news must not be null, and type, msg_tc and msg_en each need at least getCount entries,
        // or an index exception is thrown.
        for (int i = 0; i < news.getCount(); i++) {
            text.append(news.type.get(i)).append(':').append(news.msg_tc.get(i)).append(':').append(news.msg_en.get(i)).append(';');
        }
        return Md5Util.md5(text.toString());
    }

    /**
     * Compares the news checksum with the one of the last check and keeps the new one: the news
     * counts as already watched (getWatchNotic) while it is unchanged since then.
     */
    public void compareMd5(Context context, String md5) {
        compareAndKeep(context, "news_md5", "news_watched", md5);
    }

    public void compareMd5RYG(Context context, String md5) {
        compareAndKeep(context, "ryg_md5", "ryg_watched", md5);
    }

    public boolean getWatchNotic(Context context) {
        return context.getSharedPreferences("OblaLioHelper", Context.MODE_PRIVATE).getBoolean("news_watched", false);
    }

    public boolean getWatchNoticeRYGLineStatus(Context context) {
        return context.getSharedPreferences("OblaLioHelper", Context.MODE_PRIVATE).getBoolean("ryg_watched", false);
    }

    private void compareAndKeep(Context context, String md5Key, String watchedKey, String md5) {
        SharedPreferences setting = context.getSharedPreferences("OblaLioHelper", Context.MODE_PRIVATE);
        // Unchanged only when md5 is non-null and equals the stored value, so the first call with
        // any checksum reports false and the second identical call reports true.
        boolean unchanged = md5 != null && md5.equals(setting.getString(md5Key, null));
        // The new checksum is stored on every call; putting null removes the key. apply writes
        // asynchronously.
        setting.edit().putString(md5Key, md5).putBoolean(watchedKey, unchanged).apply();
    }

    private class AlertPageLoadTask extends AsyncTask {

        /**
         * Soft reference: under memory pressure the listener may be collected and the result
         * dropped silently, so callers must keep their own strong reference.
         */
        private SoftReference listenerRef;
        private boolean cancelled = false;

        public AlertPageLoadTask(AlertReceiveListener listener) {
            listenerRef = new SoftReference(listener);
        }

        public void cancelTask() {
            cancelled = true;
        }

        protected void onPreExecute() {
        }

        @Override
        protected OblaLioXmlHandler.OblaLioItems doInBackground(Object... params) {
            // Skips the download when cancelTask ran before the task started.
            if (cancelled) {
                return null;
            }

            SAXParserFactory saxfactory = XmlFactory.createFactory();
            OblaLioXmlHandler saxhandler = new OblaLioXmlHandler();
            // Trust manager that restricts the key exchange type and checks the certificate's validity and chain
            TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }

                        public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        }

                        // Checks in order: null or empty chain and auth type throw
                        // IllegalArgumentException, then the auth type must be in the allow-list,
                        // then the leaf dates, then full chain validation by the platform.
                        public void checkServerTrusted(X509Certificate[] certs, String authType)
                                throws CertificateException {
                            if (certs == null || certs.length == 0) {
                                throw new IllegalArgumentException("Certificate is null or empty");
                            }

                            if (authType == null || authType.length() == 0) {
                                throw new IllegalArgumentException("Authtype is null or empty");
                            }

                            if (!(authType.equalsIgnoreCase("ECDHE_RSA") ||
                                    authType.equalsIgnoreCase("ECDHE_ECDSA") ||
                                    authType.equalsIgnoreCase("RSA") ||
                                    authType.equalsIgnoreCase("GENERIC") ||
                                    authType.equalsIgnoreCase("ECDSA"))) {

                                throw new CertificateException("Certificate is not trust");
                            }

                            try {
                                // Only the first certificate's validity dates are checked here;
                                // the rest of the chain is left to the platform trust manager.
                                certs[0].checkValidity();
                            } catch (Exception e) {
                                throw new CertificateException("Certificate is not valid or trusted");
                            }

                            // Validate the chain against the system's trusted CAs
                            platformTrustManager().checkServerTrusted(certs, authType);
                        }

                        // Builds a new factory on every check; init with a null KeyStore uses the
                        // system CA store, and the first X509TrustManager found is returned.
                        private X509TrustManager platformTrustManager() throws CertificateException {
                            try {
                                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                                factory.init((KeyStore) null);
                                for (TrustManager manager : factory.getTrustManagers()) {
                                    if (manager instanceof X509TrustManager) {
                                        return (X509TrustManager) manager;
                                    }
                                }
                            } catch (GeneralSecurityException e) {
                                throw new CertificateException(e);
                            }
                            throw new CertificateException("No system trust manager");
                        }
                    }
            };

            // Install the trust manager as the default for HTTPS connections
            SSLContext sc;
            try {
                sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, trustAllCerts, new SecureRandom());
                // These defaults are process-wide: every HttpsURLConnection opened afterwards,
                // including the line status download, uses them, and each alert load installs them
                // again.
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    // Rejects one host and otherwise applies the platform's hostname check
                    public boolean verify(String string, SSLSession sslSession) {
                        // The host name is compared case-insensitively; any other host must also
                        // pass the platform check captured in PLATFORM_HOSTNAME_VERIFIER.
                        return !string.equalsIgnoreCase("www.traffic-news.example")
                                && PLATFORM_HOSTNAME_VERIFIER.verify(string, sslSession);
                    }
                });

                URL url = new URL((String) params[1]);
                SAXParser saxparser = saxfactory.newSAXParser();
                URLConnection connection = url.openConnection();
                // Ten seconds each for connect and read; a timeout ends in the
                // SocketTimeoutException branch and a null result.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream stream = new BufferedInputStream(connection.getInputStream());
                try {
                    saxparser.parse(stream, saxhandler);
                } finally {
                    // Closed in finally so the stream is released even when parsing throws.
                    stream.close();
                }

            } catch (UnknownHostException unknownHost) {
                AppLogger.logWarning("OblaLioHelper", "OblaLioHelper CheckPageConfigTask UnknownHostException " + unknownHost);
                return null;
            } catch (SocketTimeoutException socketTimeout) {
                AppLogger.logWarning("OblaLioHelper", "OblaLioHelper CheckPageConfigTask SocketTimeoutException " + socketTimeout);
                return null;
            } catch (Exception ex) {
                AppLogger.logWarning("OblaLioHelper", "OblaLioHelper CheckPageConfigTask Error " + ex);
                return null;
            }

            return saxhandler.getItems();
        }

        @Override
        protected void onPostExecute(Object o) {
            // AsyncTask skips this method after cancel(), and deliverResult also checks the task's
            // own flag.
            deliverResult((OblaLioXmlHandler.OblaLioItems) o);
        }

        protected void deliverResult(OblaLioXmlHandler.OblaLioItems result) {
            if (cancelled) {
                return;
            }
            if (listenerRef == null) {
                return;
            }
            AlertReceiveListener listener = (AlertReceiveListener) listenerRef.get();
            if (listener == null) {
                return;
            }
            listener.xmlReceive(result);
        }

        protected void onCancelled() {
        }
    }

    private class PageConfigLoadTask extends AsyncTask {

        private XmlLoadListener listener;

        public PageConfigLoadTask(XmlLoadListener listener) {
            super();
            this.listener = listener;
        }

        protected void deliverNewsList(List list) {
            // The list is stored before any check, so a null or empty result still replaces the
            // previous newsList.
            OblaLioHelper.this.newsList = list;

            if (isCancelled()) {
                return;
            }
            if (listener == null) {
                return;
            }
            // Success needs a non-empty list; null from a failed download or an empty parse both
            // give xmlOnFail.
            if (newsList != null && newsList.size() != 0) {
                listener.xmlOnSuccess();
            } else {
                listener.xmlOnFail();
            }
        }

        @Override
        protected List doInBackground(Object... params) {
            SAXParserFactory saxfactory = XmlFactory.createFactory();
            LineStatusXmlHandler saxhandler = new LineStatusXmlHandler();
            try {
                // The URL is params[0] here, unlike the alert task, which reads params[1].
                URL url = new URL((String) params[0]);
                SAXParser saxparser = saxfactory.newSAXParser();
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream stream = new BufferedInputStream(connection.getInputStream());
                try {
                    saxparser.parse(stream, saxhandler);
                } finally {
                    stream.close();
                }

            } catch (UnknownHostException unknownHost) {
                AppLogger.logWarning("OblaLioHelper", "OblaLioHelper CheckPageConfigTask UnknownHostException " + unknownHost);
                return null;
            } catch (SocketTimeoutException socketTimeout) {
                AppLogger.logWarning("OblaLioHelper", "OblaLioHelper CheckPageConfigTask SocketTimeoutException " + socketTimeout);
                return null;
            } catch (Exception ex) {
                AppLogger.logWarning("OblaLioHelper", "OblaLioHelper CheckPageConfigTask Error " + ex);
                return null;
            }

            return saxhandler.getLines();
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverNewsList((List) result);
        }
    }

}
