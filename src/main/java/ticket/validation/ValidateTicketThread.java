/*
 * Validates one QR ticket on a background thread. It posts the ticket number and id as JSON to a
 * validateTicket endpoint derived from the payment cart URL and reads the whole response. When
 * errorCode is "00", it writes the returned state and validDate into the shared QRTicket. The
 * caller supplies a CountDownLatch and waits on it, and run releases it in its finally block,
 * including after failures. TLS goes through TicketTrustManager, which screens the auth type and
 * the leaf certificate's validity before deferring to the platform's default trust managers.
 */
package ticket.validation;

import com.fenbetec.mtrmobile.ticket.data.QRTicket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.DataUpdateManager;
import instrumentation.ViewUtils;
import utilV2.LogUtil2;

public class ValidateTicketThread extends Thread {

    /**
     * Counted down once per run, so a latch created with count N lets a caller wait for N such
     * threads.
     */
    private CountDownLatch doneLatch;
    /**
     * Mutated from this thread when validation succeeds, so the caller reads it once the latch
     * opens.
     */
    private QRTicket ticket;

    public ValidateTicketThread(CountDownLatch latch, QRTicket ticket) {

        doneLatch = latch;
        this.ticket = ticket;
    }

    public void run() {
        HttpsURLConnection connection = null;
        try {
            String JOBBER_URL = DataUpdateManager.getInstance().getPaymentCartUrl();
            // Every occurrence of "/cart" is removed; for example, a base ending in "/api/cart/"
            // becomes "/api/", and then ".../api/validateTicket", because the name is appended
            // with no separator.
            if(JOBBER_URL.contains("/cart"))
                JOBBER_URL = JOBBER_URL.replace("/cart","");
            String REQUEST_URL = JOBBER_URL + "validateTicket";
            LogUtil2.logError("TestH","REQUEST_URL : "+REQUEST_URL);

            JSONObject json = new JSONObject();
            try {
                json.put("ticketNo",ticket.getTicketNo());
                json.put("tid",ticket.getTicketId());
            }catch (JSONException e){
                LogUtil2.logErrorMessage("ValidateTicketRequestThread",e.toString());
                // This return still runs the finally block, so the latch is released even though
                // no request was sent.
                return;
            }
            URL url = new URL(REQUEST_URL);
            connection = (HttpsURLConnection) url.openConnection();
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // Null key managers mean no client certificate is offered, and null randomness lets
            // the provider choose its default source.
            context.init(null, new TrustManager[]{new TicketTrustManager()}, null);
            connection.setSSLSocketFactory(context.getSocketFactory());
            // Ten-second connect and read limits turn a stalled server into a
            // SocketTimeoutException, which the IOException handler below catches.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf8");
            ViewUtils.prepareConnection(connection);
            String requestString = json.toString();
            OutputStream outputStream;
            try {
                outputStream = connection.getOutputStream();
                ViewUtils.onOutputStreamOpened(connection);
            } catch (IOException e) {
                ViewUtils.onRequestFailed(connection, e);
                // Rethrown after reporting, so the outer IOException handler logs it and the
                // finally block cleans up.
                throw e;
            }
            OutputStreamWriter ow = new OutputStreamWriter(outputStream);
            StringBuilder result = new StringBuilder();
            try {
                ow.write(requestString);
                ow.flush();
                InputStream inputStream = ViewUtils.getResponseStream(connection);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                try {
                    String str;
                    // Lines are joined without separators; the JSON still parses because line
                    // breaks are only whitespace between tokens.
                    while ((str = bufferedReader.readLine()) != null) {
                        result.append(str);
                    }
                } finally {
                    // Closing the reader also closes the underlying response stream.
                    bufferedReader.close();
                }
            } finally {
                try {
                    // A failure to close is ignored because the request body has already been
                    // flushed.
                    ow.close();
                } catch (IOException ignored) {
                }
            }
            String resultString = result.toString();
            LogUtil2.logError("TestH","resultString : "+resultString);
            // A body that is not JSON, or a missing key, makes the parse or getString throw; the
            // catch prints it and leaves the ticket unchanged.
            try {
                JSONObject obj = new JSONObject(resultString);
                LogUtil2.logErrorMessage("SamLee","AEL Loading: " + obj);
                String errorCode = obj.getString("errorCode");
                if ("00".equals(errorCode)){
                    // state is read before validDate is fetched, so if validDate is missing,
                    // setStatus is skipped as well and neither field changes.
                    String state = obj.getString("state");
                    ticket.parseValidDate(obj.getString("validDate"));
                    ticket.setStatus(state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch(MalformedURLException e) {
            LogUtil2.logErrorMessage("ValidateTicketRequestThread",e.toString());
        } catch(IOException e) {
            LogUtil2.logErrorMessage("ValidateTicketRequestThread",e.toString());
        }catch (Exception e){
            LogUtil2.logErrorMessage("ValidateTicketRequestThread",e.toString());
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every exit path, including the early return and rethrown failures, so
            // waiters are not left blocked by this thread.
            doneLatch.countDown();
        }
    }

    /**
     * Screens the server's chain in three stages: non-empty arguments, an allowed auth type, then
     * the leaf certificate's validity and the platform CA check.
     */
    class TicketTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            if (x509Certificates == null || x509Certificates.length == 0){
                // An unchecked IllegalArgumentException thrown outside the try, so it is not
                // rewrapped as a CertificateException.
                throw new IllegalArgumentException("Certificate is null or empty");
            }

            if (s == null || s.length() == 0){
                throw new IllegalArgumentException("Authtype is null or empty");
            }

            // Case-insensitive allow-list: "ecdhe_rsa" passes, while a type such as "DHE_RSA" is
            // rejected.
            if (! (s.equalsIgnoreCase("ECDHE_RSA") || s.equalsIgnoreCase("ECDHE_ECDSA") || s.equalsIgnoreCase("RSA") || s.equalsIgnoreCase("GENERIC") || s.equalsIgnoreCase("ECDSA"))){
                throw new CertificateException("Certificate is not trust");
            }

            try {
                // Only the leaf certificate's dates are checked here; an expired or not-yet-valid
                // leaf throws.
                x509Certificates[0].checkValidity();
                // verify the chain against the platform's trusted CAs
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted CAs.
                factory.init((KeyStore) null);
                // Every X509 manager the factory returns must accept the chain; a single rejection
                // fails the whole check.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(x509Certificates, s);
                    }
                }
            }catch (Exception e){
                // Any failure, whether from the date check or from the platform managers, surfaces
                // as this one message, without the original cause.
                throw new CertificateException("Certificate is not valid or trusted");
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] returnCertificates = new X509Certificate[0];
            return returnCertificates;
        }
    }
}
