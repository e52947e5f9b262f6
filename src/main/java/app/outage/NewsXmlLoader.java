/*
 * Fetches an XML feed from a configured URL on a background thread and hands the parsed
 * OutageXmlHandler.OutageReport to a callback on the main thread. A shared instance from
 * getInstance keeps the latest PageConfigTask, and loadNews cancels the previous task before
 * starting a new one. The task installs a process-wide TLS socket factory and hostname verifier,
 * then opens the URL with 10-second timeouts. It streams the body through a SAX OutageXmlHandler.
 * A failed fetch yields null, which onPostExecute replaces with an empty report stamped with the
 * current time. The delivered report is also kept in the static lastResult until clearCache.
 */
package app.outage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.XmlFactory;

import instrumentation.ViewUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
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

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import utilV2.LogUtil2;

public class NewsXmlLoader
{
    // resource
    private String url = AppConfig.BF_REALTIME_NEWS_XML_URL;
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * loader and one task field.
     */
    private static NewsXmlLoader instance = null;
    // Platform hostname verifier, captured before any replacement
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * The most recently started task, which loadNews cancels before replacing it.
     */
    private PageConfigTask task;
    /**
     * Static, so it outlives the loader's tasks. It is written in onPostExecute and set back to
     * null by clearCache.
     */
    public static OutageXmlHandler.OutageReport lastResult;

    //Get instance
    public static synchronized NewsXmlLoader getInstance()
    {
        if(instance==null)
        {
            instance = new NewsXmlLoader();
        }
        return instance;
    }

    //Load News
    @SuppressLint("NewApi")
    public void loadNews(Context context, final ReceiveCallback delegate)
    {
        // With no URL configured, nothing starts and the callback is never invoked; the same holds
        // when the network check below fails.
        if(url==null) return;
        if(AppUtils.isNetworkConnected(context))
        {
            if(task!=null)
            {
                // cancel(true) is AsyncTask's own and interrupts a running thread. The no-argument
                // cancel sets the task's flag, which doInBackground and onPostExecute check.
                task.cancel(true);
                task.cancel();
            }
            task = new PageConfigTask(delegate);
            // The cast to int keeps only the low 32 bits of the millisecond clock, so the value
            // can be negative. It becomes the whole query string, which makes each request URL
            // differ.
            int nowMs = (int) System.currentTimeMillis();
            // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of queuing it
            // on the serial default executor. params[1] is read as the URL.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url + "?" + nowMs);
        }
    }

    public void clearCache()
    {
        lastResult = null;
    }

    //--------------------------------------------------------------------------------------------
    // Async - Check Page Config Task
    //--------------------------------------------------------------------------------------------
    private class PageConfigTask extends AsyncTask<Object, Integer, OutageXmlHandler.OutageReport>
    {
        /**
         * Held softly so the task does not keep the callback reachable. If the callback has been
         * cleared by the time the result arrives, the result is dropped and lastResult is not
         * updated.
         */
        private SoftReference<ReceiveCallback> listener;
        /**
         * Checked only at the start of doInBackground and in onPostExecute, so a fetch already
         * past the first check runs to completion.
         */
        private boolean cancelled = false;

        public PageConfigTask(ReceiveCallback delegate)
        {
            super();
            listener = new SoftReference<ReceiveCallback>(delegate);
        }
        protected void onPreExecute()
        {
        }
        @Override
        protected OutageXmlHandler.OutageReport doInBackground(Object... params)
        {
            if(cancelled) return null;
            // --------------------------------------------
            // Prepare sax parser factory
            // --------------------------------------------
            SAXParserFactory factory = XmlFactory.getSaxParserFactory();
            // Collects the parsed report during parser.parse. Its getReport result is returned
            // only when parsing finishes without an exception.
            OutageXmlHandler handler = new OutageXmlHandler();
            // --------------------------------------------
            // Trust manager need to override
            // --------------------------------------------
            TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager()
            {
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[]{};
                }
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // The checks run in order: a non-empty chain and authType, an accepted
                    // key-exchange type, the validity dates of the first certificate, then every
                    // X509TrustManager from the platform default store.
                    if (chain != null && chain.length != 0)
                    {
                        if (authType != null && authType.length() != 0)
                        {
                            // authType is compared against the five accepted values, ignoring
                            // case. Any other value, such as DHE_RSA, is rejected before any
                            // certificate is examined.
                            if (
                                    !authType.equalsIgnoreCase("ECDHE_RSA") &&
                                            !authType.equalsIgnoreCase("ECDHE_ECDSA") &&
                                            !authType.equalsIgnoreCase("RSA") &&
                                            !authType.equalsIgnoreCase("GENERIC") &&
                                            !authType.equalsIgnoreCase("ECDSA"))
                            {
                                throw new CertificateException("Certificate is not trust");
                            }
                            else
                            {
                                try
                                {
                                    // Only chain[0] has its dates checked here; the whole chain is
                                    // judged by the platform trust managers below.
                                    chain[0].checkValidity();
                                }
                                catch(Exception e)
                                {
                                    throw new CertificateException("Certificate is not valid or trusted");
                                }
                                // Verify the chain against the platform trust store
                                try
                                {
                                    // Passing a null KeyStore to init loads the platform's default
                                    // trusted certificate authorities.
                                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                                    tmf.init((KeyStore) null);
                                    // Each X509TrustManager throws CertificateException if it
                                    // rejects the chain, so every one of them must accept it.
                                    for (TrustManager tm : tmf.getTrustManagers())
                                    {
                                        if (tm instanceof X509TrustManager)
                                        {
                                            ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                                        }
                                    }
                                }
                                catch(CertificateException e)
                                {
                                    // CertificateException extends GeneralSecurityException, so it
                                    // is caught first and rethrown unchanged rather than wrapped
                                    // by the next catch.
                                    throw e;
                                }
                                catch(GeneralSecurityException e)
                                {
                                    // Failures to look up or initialise the factory, such as
                                    // NoSuchAlgorithmException or KeyStoreException, are wrapped
                                    // so that only CertificateException leaves this block.
                                    throw new CertificateException(e);
                                }
                            }
                        }
                        else
                        {
                            // A null or empty authType ends in an unchecked exception rather than
                            // CertificateException, and so does a null or empty chain below.
                            throw new IllegalArgumentException("Authtype is null or empty");
                        }
                    }
                    else
                    {
                        throw new IllegalArgumentException("Certificate is null or empty");
                    }
                }
            }};

            // --------------------------------------------
            // Install the trust manager
            // --------------------------------------------
            try
            {
                SSLContext sc = null;
                // Built anew on every run with no key managers, so no client certificate is
                // offered; only the trust manager above is installed.
                sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, trustAllCerts, new SecureRandom());
                // Both setters change the process-wide defaults, so every HttpsURLConnection
                // opened afterwards uses this factory and verifier, not just this one.
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier()
                {
                    public boolean verify(String hostname, SSLSession session)
                    {
                        // One fixed host name is always rejected, and every other host goes to the
                        // verifier captured before any replacement. Because that verifier was
                        // captured first, this wrapper never ends up calling itself.
                        if(hostname.equalsIgnoreCase("www.legacy-host.example"))
                        {
                            return false;
                        }
                        else
                        {
                            return platformHostnameVerifier.verify(hostname, session);
                        }
                    }
                });
                // params[1] is the URL with the query string that loadNews built.
                URL url = new URL((String) params[1]);
                Log.e("cndsssed",url.toString());
                SAXParser parser = factory.newSAXParser();       // Parser XML file
                // openConnection does not connect yet, so the timeouts set next apply when the
                // stream is obtained.
                URLConnection tc = url.openConnection();
                // Set timeout to 10 seconds
                tc.setConnectTimeout(10000);
                tc.setReadTimeout(10000);
                // Declared outside the inner try so the finally block can close it, but only if it
                // was opened.
                InputStream inputStream = null;
                try
                {
                    inputStream = ViewUtils.getInputStream(tc);
                    parser.parse(new BufferedInputStream(inputStream), handler);
                }
                finally
                {
                    // The nested finally makes disconnect run even when close throws.
                    try
                    {
                        if(inputStream!=null) inputStream.close();
                    }
                    finally
                    {
                        if(tc instanceof HttpURLConnection) ((HttpURLConnection) tc).disconnect();
                    }
                }
            }
            catch(UnknownHostException e)
            {
                // Each failure is logged and turned into null, and onPostExecute then delivers an
                // empty report in place of an error.
                LogUtil2.logInfo("LorveLiaRealTimeHelper","LorveLiaRealTimeHelper CheckPageConfigTask UnknownHostException "+e);
                return null;
            }
            catch(SocketTimeoutException e)
            {
                LogUtil2.logInfo("LorveLiaRealTimeHelper","LorveLiaRealTimeHelper CheckPageConfigTask SocketTimeoutException "+e);
                return null;
            }
            catch(Exception e)
            {
                // Catches anything else thrown in the try block, including parser setup,
                // connection and XML parsing errors.
                LogUtil2.logInfo("LorveLiaRealTimeHelper","LorveLiaRealTimeHelper CheckPageConfigTask Error "+e);
                return null;
            }
            return handler.getReport();
        }
        @Override
        protected void onPostExecute(OutageXmlHandler.OutageReport dataList)
        {
            // Results from a task that a later loadNews call has superseded are discarded here.
            if(cancelled) return;
            if(listener==null) return;
            ReceiveCallback delegate = listener.get();
            if(delegate==null) return;
            // A failed fetch still reaches the callback as an empty report. Its updateTime is the
            // current local time in year-month-day hour:minute form.
            if(dataList==null) {
                dataList = new OutageXmlHandler.OutageReport();
                dataList.updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime());
            }
            // Stored before the callback runs, so the callback can read this report from
            // lastResult.
            NewsXmlLoader.lastResult = dataList;
            Gson gson = new Gson();
            LogUtil2.logLong("advfff",gson.toJson(NewsXmlLoader.lastResult));
            delegate.xmlReceive(dataList);
        }
        protected void onCancelled()
        {
        }
        public void cancel()
        {
            // Only sets the flag; loadNews cancels the AsyncTask itself with cancel(true).
            cancelled = true;
        }
    }

    //--------------------------------------------------------------------------------------------
    // Interface ReceiveCallback
    //--------------------------------------------------------------------------------------------
    public interface ReceiveCallback
    {
        /**
         * Called on the main thread with a non-null report, either a parsed one or an empty
         * placeholder.
         */
        void xmlReceive(OutageXmlHandler.OutageReport dataList);
    }

}
