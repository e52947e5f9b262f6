/*
 * Keeps app-wide alert and line-status state in a lazily created singleton and fetches both feeds
 * on background threads. fetchNotice runs OblaLioXmlTask, which sets HTTPS defaults, parses the
 * alert XML with OblaLioControls, stores the item and hands it to a softly held listener.
 * fetchLineStatus runs OblaLioLineTask, which parses the line feed with BookmarkEntry into lines
 * and reports to an XMLListener. Callers then derive state from the results through updateNowType,
 * updateRygLineStatus and isAllLinesNormal. The user's notice switch is persisted in
 * SharedPreferences named by TAG. Each fetch cancels the previous task of the same kind.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.XmlFactory;

import util.ViewUtils;

import config.AppConfig;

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

import ui.dialog.LoadingDialog;
import utilV2.LogUtil2;

public class OblaLioManager {
    private static final String TAG = "OblaLioHelper";
    private static final String KEY_UNREAD = "unread";
    private static final String KEY_ALLOW_NOTICE = "allow_notice";
    // platform hostname check, kept before the default verifier is replaced below
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
    private String xmlUrl = AppConfig.alertDataUrl;
    private String lineUrl = AppConfig.lineStatusUrl;
    private List<LineStatus> lines;
    /**
     * Set only through setPushEnabled; canShowPush needs both this flag and the stored user switch
     * to be true.
     */
    private boolean pushEnabled = false;
    /**
     * Current alert type: 0 by default and after a failed updateNowType, 1 for a red alert;
     * isNormalAlert treats 0, 99 and 101 as normal.
     */
    private int nowType = 0;
    private boolean allowNotice = true;//init by sp, flag of user switch close/open notice
    private boolean rygLineEnabled = false;

    private LoadingDialog dialog;

    private static OblaLioManager instance;
    private OblaLioXmlTask xmlTask;
    private OblaLioLineTask lineTask;
    /** The last notice fetchNotice received; null until one has arrived. */
    private OblaLioControls.OblaLioItem message;

    public static String valueL = "";
    public static String valueM = "";
    public static String valueN = "";

    /**
     * Synchronized so two threads calling it first cannot create two instances; after reset sets
     * instance to null, the next call builds a manager with default state.
     */
    public static synchronized OblaLioManager getInstance() {
        if(instance == null)
        {
            instance = new OblaLioManager();
        }

        return instance;
    }

    public interface OblaLioListener
    {
        void xmlReceive(OblaLioControls.OblaLioItem item);
    }

    public interface PushNotificationListener
    {
        void onFinishCheckPustNotification(boolean useAPI);
    }

    /**
     * Shows the pop view when canShowPush allows it; otherwise only messages of type 506, 495, 211
     * or 333 are still shown. A non-null listener is called in every case and receives pushEnabled
     * itself, not the result of canShowPush.
     */
    public void checkPushNotification(Context context, PushNotificationListener listener, OblaLioPopView.PopViewInfo message) {
        LogUtil2.logErrorMessage("OblaLioHelper", "checkPustNotification");
        if (canShowPush(context)) {

            LogUtil2.logErrorMessage("OblaLioHelper", "showPopView");
            OblaLioPopView.getInstance().showPopView(context, message);
        }
        else {
            if (message.type == 506) {
                LogUtil2.logErrorMessage("OblaLioHelper", "showPopView: PTN case");
                OblaLioPopView.getInstance().showPopView(context, message);
            }
            else if (message.type == 495) {
                LogUtil2.logErrorMessage("OblaLioHelper", "showPopView: Alighting Reminder case");
                OblaLioPopView.getInstance().showPopView(context, message);
            }
            else if(message.type == 211){
                OblaLioPopView.getInstance().showPopView(context, message);
            }
            else if(message.type == 333){
                OblaLioPopView.getInstance().showPopView(context, message);
            }
        }
        if (listener != null) {
            listener.onFinishCheckPustNotification(pushEnabled);
        }
    }

    /**
     * Reads the user switch, defaulting to true when it was never saved, and caches it in
     * allowNotice. canShowPush calls this each time, so the stored value overwrites the field on
     * every check.
     */
    public boolean loadAllowNotice(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        allowNotice = pref.getBoolean(KEY_ALLOW_NOTICE, true);
        LogUtil2.logDebug(TAG, " allowNotice = " + allowNotice);
        return allowNotice;
    }

    public boolean isNormalAlert()
    {
        LogUtil2.logError("=======", "checkNomalAlert - nowType: " + nowType);
        if(nowType == 99 || nowType == 0 || nowType ==101)
            return true;
        return false;
    }

    public boolean canShowPush(Context context)
    {
        if(loadAllowNotice(context))
            return pushEnabled;
        else
            return false;
    }

    @SuppressLint("NewApi")
    public void fetchLineStatus(XMLListener oblaLioCallback) {
        // An earlier request still in flight is cancelled, so AsyncTask calls its onCancelled
        // instead of onPostExecute; its result then neither replaces lines nor reaches its
        // callback.
        if (lineTask != null) {
            lineTask.cancel(true);
        }

        lineTask = new OblaLioLineTask(oblaLioCallback);
        // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of waiting
        // in the default serial queue; the URL arrives as params[0].
        lineTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, lineUrl);

    }

    @SuppressLint("NewApi")
    public void fetchNotice(Context context, OblaLioListener oblaLioListener)
    {
        // With no URL or no network nothing is fetched, and the listener is never called.
        if(xmlUrl == null)
            return;

        if(AppUtils.isNetworkConnected(context))
        {
            if(xmlTask != null)
            {
                xmlTask.cancel(true);
                // release also sets the task's own flag, which makes doInBackground return at once
                // if it has not yet begun and makes onPostExecute skip storing message.
                xmlTask.release();
            }
            xmlTask = new OblaLioXmlTask(oblaLioListener);
            // The context goes in as params[0] and the URL as params[1], matching what
            // doInBackground reads.
            xmlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, xmlUrl);
        }
    }

    private class OblaLioLineTask extends AsyncTask<Object, Integer, List<LineStatus>> {

        private XMLListener callback;

        public OblaLioLineTask(XMLListener callback) {
            super();
            this.callback = callback;
        }

        @Override
        protected List<LineStatus> doInBackground(Object... params) {
            SAXParserFactory spf = XmlFactory.newSaxParserFactory();
            BookmarkEntry ev = new BookmarkEntry();

            // Any failure, including the two logged separately below, returns null so
            // onPostExecute reports xmlOnFail; ev.getLines() is also null when the feed had no
            // <line>.
            try {
                URL url = new URL((String) params[0]);
                SAXParser sp = spf.newSAXParser();
                URLConnection urlConnection = url.openConnection();
                // Both timeouts are 10 seconds, so a stalled server ends in SocketTimeoutException
                // and a null result rather than a blocked thread.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);

                InputStream is = new BufferedInputStream(ViewUtils.getInputStream(urlConnection));
                try {
                    sp.parse(is, ev);
                } finally {
                    is.close();
                }
            } catch (UnknownHostException e) {
                LogUtil2.logInfo(TAG, "OblaLioHelper CheckPageConfigTask UnknownHostException " + e);
                return null;
            } catch (SocketTimeoutException e) {
                LogUtil2.logInfo(TAG, "OblaLioHelper CheckPageConfigTask SocketTimeoutException " + e);
                return null;
            } catch (Exception e) {
                LogUtil2.logInfo(TAG, "OblaLioHelper CheckPageConfigTask Error " + e);
                return null;
            }
            return ev.getLines();
        }

        @Override
        protected void onPostExecute(List<LineStatus> linesList) {
            // lines is replaced before the cancel and callback checks, so a failed fetch sets it
            // to null and isConfigLoaded turns false even without a callback.
            lines = linesList;

            if (isCancelled() || callback == null) {
                return;
            }

            if (lines == null || lines.size() == 0) {
                callback.xmlOnFail();
                return;
            }

            callback.xmlOnSuccess();
        }
    }

    /**
     * Returns false when any line's status is red, yellow, pink or typhoon in any letter case; for
     * example, ["green", "Yellow"] gives false. When lines is null or a status is null, the loop
     * throws and the catch reports true, as if all lines were normal.
     */
    public boolean isAllLinesNormal() {
        boolean isAllLinesNormal = true;

        try {
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).getStatus().equalsIgnoreCase("red")
                    || lines.get(i).getStatus().equalsIgnoreCase("yellow")
                    || lines.get(i).getStatus().equalsIgnoreCase("pink")
                    || lines.get(i).getStatus().equalsIgnoreCase("typhoon")) {

                    isAllLinesNormal = false;
                }
            }
        } catch (Exception e) {
            isAllLinesNormal = true;
        }

        return isAllLinesNormal;
    }

    public void reset() {
        instance = null;
        if(dialog!=null){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

    }


    public  void setAllowNotice(Context context, boolean allowNotice)
    {
        SharedPreferences pref = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // commit writes synchronously, so the switch is saved before this returns, unlike the
        // apply used in setUnreadState.
        pref.edit().putBoolean(KEY_ALLOW_NOTICE, allowNotice).commit();
        this.allowNotice = allowNotice;
    }

    /** Stores whether traffic news has something unread (a followed line is on). */
    public void setUnreadState(Context context, boolean unread)
    {
        SharedPreferences pref = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        pref.edit().putBoolean(KEY_UNREAD, unread).apply();
    }

    public void setNowType(int nowType)
    {
        this.nowType = nowType;
        LogUtil2.logErrorMessage(TAG, "set Now Type = " + nowType);
    }

    /**
     * If any entry has type 1, the result is 1 regardless of minIndex; otherwise it is the type at
     * getMinIndex, which an earlier selectItemType or selectSmallItem call sets. Types ["3","1"]
     * give 1, and ["5","3"] with minIndex 1 give 3. A null item, an empty list or a non-integer
     * type throws, is logged and leaves nowType at 0.
     */
    public void updateNowType(OblaLioControls.OblaLioItem item)
    {
        int type = 0;

        try {
            boolean selectRedAler = false;
            for(int i = 0; i < item.type.size(); i++)
            {
                if(Integer.parseInt(item.type.get(i)) == 1)
                    selectRedAler = true;
            }

            if(selectRedAler)
                type = 1;
            else
                type = Integer.parseInt(item.type.get(item.getMinIndex()));
        } catch (Exception e) {
            LogUtil2.logErrorMessage(TAG, e.getMessage());
        }

        setNowType(type);
    }
    public boolean isRedAlert()
    {
        return nowType == 1;
    }

    /** The line-status config has been fetched (fetchLineStatus delivered a list). */
    public boolean isConfigLoaded() {
        return lines != null;
    }

    /** A notice message has been fetched (fetchNotice delivered one). */
    public boolean isMessageLoaded() {
        return message != null;
    }

    /** The notice config URL, which the traffic news page reads as its "config" extra. */
    public String getConfig() {
        return xmlUrl;
    }

    public String getXmlUrl()
    {
        return xmlUrl;
    }
    public void setPushEnabled(boolean enabled, Context context) {
        pushEnabled = enabled;
    }

    public List<LineStatus> getLines() {
        return lines;
    }

    public void updateRygLineStatus(OblaLioControls.OblaLioItem item) {
        rygLineEnabled = item.isRYGLineStatusEnabled();
    }

    public boolean  isRygLineEnabled() {
        return rygLineEnabled;
    }

    /**
     * The listener is held through a SoftReference; if the garbage collector clears it, the result
     * is still stored in message but nobody is notified.
     */
    private class OblaLioXmlTask extends AsyncTask<Object, Integer, OblaLioControls.OblaLioItem>
    {
        /**
         * Set only by release; it is checked at the start of doInBackground and in onPostExecute.
         */
        private boolean cancelled = false;
        private SoftReference<OblaLioListener> listenerRef;

        public OblaLioXmlTask(OblaLioListener oblaLioListener)
        {
            super();
            listenerRef = new SoftReference<OblaLioListener>(oblaLioListener);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected OblaLioControls.OblaLioItem doInBackground(Object... params) {

            if(cancelled)
                return null;

            SAXParserFactory spf = XmlFactory.newSaxParserFactory();
            OblaLioControls ev = new OblaLioControls();

            // Accepts a server chain only if all of these hold: the chain is non-empty, authType
            // is one of the five listed names, the first certificate is within its validity dates,
            // and the platform's default trust manager accepts the whole chain. An empty chain or
            // authType throws IllegalArgumentException rather than CertificateException.
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    if (certs != null && certs.length != 0) {
                        if (authType != null && authType.length() != 0) {
                            if (!authType.equalsIgnoreCase("ECDHE_RSA") && !authType.equalsIgnoreCase("ECDHE_ECDSA") && !authType.equalsIgnoreCase("RSA") && !authType.equalsIgnoreCase("GENERIC") && !authType.equalsIgnoreCase("ECDSA"))
                                throw new CertificateException("Certificate is not trust");
                            else {
                                try {
                                    certs[0].checkValidity();
                                } catch (Exception e) {
                                    throw new CertificateException("Certificate is not valid or trusted");
                                }
                                // the chain must also be trusted by the system trust store
                                X509TrustManager systemTrustManager;
                                try {
                                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                                    // Initialising with a null KeyStore makes the factory load the
                                    // platform's default trust store, and the first trust manager
                                    // it returns is cast to X509TrustManager.
                                    factory.init((KeyStore) null);
                                    systemTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
                                } catch (GeneralSecurityException e) {
                                    throw new CertificateException(e);
                                }
                                systemTrustManager.checkServerTrusted(certs, authType);
                            }
                        } else {
                            throw new IllegalArgumentException("Authtype is null or empty");
                        }
                    } else {
                        throw new IllegalArgumentException("Certificate is null or empty");
                    }
                }
            }};

            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");

                sc.init(null, trustAllCerts, new SecureRandom());
                // These defaults are static, so every HttpsURLConnection opened afterwards in the
                // process uses this context and verifier, including the line-status fetch.
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String hostname, SSLSession session) {
                        return !hostname.equalsIgnoreCase("www.transit-feed.example")
                                && PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
                    }
                });
                URL url = new URL((String) params[1]);
                SAXParser sp = spf.newSAXParser();
                URLConnection urlConnection = url.openConnection();
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);

                InputStream is = new BufferedInputStream(ViewUtils.getInputStream(urlConnection));
                try {
                    sp.parse(is, ev);
                } finally {
                    is.close();
                }
            } catch (UnknownHostException e) {
                LogUtil2.logInfo(TAG, "OblaLioHelper CheckPageConfigTask UnknownHostException " + e);
                return null;
            } catch (SocketTimeoutException e) {
                LogUtil2.logInfo(TAG, "OblaLioHelper CheckPageConfigTask SocketTimeoutException " + e);
                return null;
            } catch (Exception e) {
                LogUtil2.logInfo(TAG, "OblaLioHelper CheckPageConfigTask Error " + e);
                return null;
            }

            // getItem is null when the document had no <itemsListRSS> element, and onPostExecute
            // passes that null on to the listener.
            return ev.getItem();
        }

        @Override
        protected void onPostExecute(OblaLioControls.OblaLioItem oblaLioItem)
        {
            if(cancelled)
                return;

            // Only a non-null result replaces message, so a failed fetch keeps the previous notice
            // while the listener still receives null.
            if(oblaLioItem != null)
                message = oblaLioItem;

            if(listenerRef == null)
                return;

            OblaLioListener listener = listenerRef.get();
            if(listener == null)
                return;

            listener.xmlReceive(oblaLioItem);
        }

        public void release() {
            cancelled = true;
        }
    }
}
