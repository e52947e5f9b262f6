/*
 * Downloads the facility outage XML feed in the background and hands the parsed report to a
 * listener on the main thread. fetch starts a FetchTask on the shared thread pool after cancelling
 * any earlier one, so only the newest task delivers a result. The task sets process-wide TLS
 * defaults for HttpsURLConnection, opens the feed and parses it with OutageXmlHandler, and any
 * failure yields null. deliverResult replaces a null with an empty report stamped with the current
 * time, stores it in the static cachedReport and passes it to the listener if the listener is
 * still reachable.
 */
package lorvelia;

import android.content.Context;
import android.os.AsyncTask;

import config.AppConfig;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.XmlFactory;

import java.io.BufferedInputStream;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;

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

public class OutageFetcher {
    private static OutageFetcher instance = null;
    // the verifier in place before this class replaces the default one
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Feed address; fetch does nothing while it is null.
     */
    private String url = com.fenbetec.mtrmobile.AppManager.AppConfig.BF_REALTIME_NEWS_XML_URL;
    private FetchTask fetchTask;
    /**
     * The last report delivered by any fetch, including the empty report that stands in for a
     * failed download. clearCachedReport resets it to null.
     */
    public static OutageXmlHandler.OutageReport cachedReport;

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public synchronized static OutageFetcher getInstance() {
        if (instance == null) instance = new OutageFetcher();
        return instance;
    }

    public void clearCachedReport() {
        cachedReport = null;
    }

    /**
     * Returns without ever calling the listener when there is no URL or no network.
     */
    public void fetch(Context context, OutageListener resultListener) {
        if (url == null) return;
        if (!AppUtils.isNetworkAvailable(context)) return;
        // cancel(true) asks AsyncTask to interrupt the old task. cancel() sets the task's own
        // flag, which doInBackground and deliverResult check, so the old task delivers nothing.
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask.cancel();
        }
        fetchTask = new FetchTask(resultListener);
        long t = System.currentTimeMillis();
        // Appends the current time in milliseconds, truncated to int, as a query string, so
        // successive requests use different URLs.
        String completeUrl = url + "?" + (int) t;
        // params[0] is the context and params[1] the URL; doInBackground reads only the URL.
        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, completeUrl);
    }

    private class FetchTask extends AsyncTask<Object, Integer, OutageXmlHandler.OutageReport> {
        /**
         * Held softly, so a listener that nothing else references can be collected and then
         * receives no result.
         */
        private SoftReference<OutageListener> listenerRef;
        /**
         * Set only by cancel(); it is separate from AsyncTask's own cancelled state.
         */
        private boolean cancelled = false;

        public FetchTask(OutageListener listener) {
            this.listenerRef = new SoftReference<>(listener);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected OutageXmlHandler.OutageReport doInBackground(Object... params) {
            // A task cancelled before it starts running returns null without touching the network.
            if (cancelled) return null;
            SAXParserFactory spf = XmlFactory.getSaxParserFactory();
            OutageXmlHandler saxHandler = new OutageXmlHandler();

            // Trust manager for the feed connection; only checkServerTrusted does any work.
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
                    String keyExchangeAlgorithm = authType;
                    // Null or empty inputs throw IllegalArgumentException rather than
                    // CertificateException.
                    if (x509Certificates == null || x509Certificates.length == 0)
                        throw new IllegalArgumentException("Certificate is null or empty");
                    if (authType == null || authType.length() == 0) throw new IllegalArgumentException("Authtype is null or empty");
                    // Only these authType names go on to the certificate checks; any other name is
                    // rejected.
                    if (keyExchangeAlgorithm.equalsIgnoreCase("ECDHE_RSA")
                            || keyExchangeAlgorithm.equalsIgnoreCase("ECDHE_ECDSA")
                            || keyExchangeAlgorithm.equalsIgnoreCase("RSA")
                            || keyExchangeAlgorithm.equalsIgnoreCase("GENERIC")
                            || keyExchangeAlgorithm.equalsIgnoreCase("ECDSA")) {
                        try {
                            // The first certificate in the chain must be within its validity
                            // period.
                            x509Certificates[0].checkValidity();
                        } catch (Exception e) {
                            throw new CertificateException("Certificate is not valid or trusted");
                        }
                        // the chain must also be trusted by the platform
                        try {
                            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            factory.init((KeyStore) null);
                            // Delegates to the first X509 trust manager from the platform's
                            // default store and returns if it accepts the chain. If the platform
                            // offers no such manager, the loop falls through to the rejection
                            // below.
                            for (TrustManager manager : factory.getTrustManagers()) {
                                if (manager instanceof X509TrustManager) {
                                    ((X509TrustManager) manager).checkServerTrusted(x509Certificates, authType);
                                    return;
                                }
                            }
                        } catch (GeneralSecurityException e) {
                            throw new CertificateException("Certificate is not valid or trusted");
                        }
                        throw new CertificateException("Certificate is not valid or trusted");
                    } else throw new CertificateException("Certificate is not trust");
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};

            try {
                // A TLSv1.2 context built around the trust manager above.
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null,trustManagers, new SecureRandom());
                // Both defaults are static on HttpsURLConnection, so every HTTPS connection
                // created afterwards in the process uses them, not just this one.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                // Hostnames other than the one listed go to the verifier that was captured before
                // any replacement.
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession sslSession) {
                        if(hostname.equalsIgnoreCase("www.rail-operator.example")){
                            return false;
                        }
                        return platformHostnameVerifier.verify(hostname, sslSession);
                    }
                });
                URL sourceUrl = new URL((String) params[1]);
                SAXParser saxParser = spf.newSAXParser();
                URLConnection connection = sourceUrl.openConnection();
                // Connecting and reading each time out after 10 seconds, and a timeout reaches the
                // SocketTimeoutException branch.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                BufferedInputStream bi = new BufferedInputStream(connection.getInputStream());
                // The stream is closed whether or not parsing succeeds.
                try {
                    saxParser.parse(bi, saxHandler);
                } finally {
                    bi.close();
                }
            } catch (UnknownHostException e) {
                // Every failure, including a parse error, is logged and becomes null, which
                // deliverResult replaces with an empty report.
                AppLogger.logWarning("LorveLiaRealTimeHelper","LorveLiaRealTimeHelper CheckPageConfigTask UnknownHostException "+e);
                return null;
            } catch (SocketTimeoutException e) {
                AppLogger.logWarning("LorveLiaRealTimeHelper","LorveLiaRealTimeHelper CheckPageConfigTask SocketTimeoutException "+e);
                return null;
            } catch (Exception e) {
                AppLogger.logWarning("LorveLiaRealTimeHelper","LorveLiaRealTimeHelper CheckPageConfigTask Error "+e);
                return null;
            }
            // Null when the document had no outagemessages element, because the handler creates
            // its report only there.
            return saxHandler.getReport();
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(OutageXmlHandler.OutageReport outageReport) {
            // AsyncTask runs this on the main thread after doInBackground. It is not called for a
            // task cancelled through AsyncTask.
            deliverResult(outageReport);
        }

        /**
         * Returns quietly when the task was cancelled or the listener has been collected, and in
         * that case cachedReport is left unchanged.
         */
        protected void deliverResult(OutageXmlHandler.OutageReport report) {
            if (cancelled) return;
            if (this.listenerRef == null) return;
            OutageListener listener = this.listenerRef.get();
            if (listener == null) return;
            // A failed fetch still produces a report, with empty lists and the current time in
            // yyyy-MM-dd HH:mm, so the listener never receives null from here.
            if (report == null) {
                report = new OutageXmlHandler.OutageReport();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Calendar cal = Calendar.getInstance();
                report.updateTime = df.format(cal.getTime());
            }
            // Cached before the listener runs, so a listener that reads cachedReport sees this
            // same report.
            cachedReport = report;
            listener.xmlReceive(report);
        }

        public void cancel() {
            this.cancelled = true;
        }
    }

    public interface OutageListener {
        void xmlReceive(OutageXmlHandler.OutageReport result);
    }
}
