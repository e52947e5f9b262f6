/*
 * Checks one QR ticket with the server on a background thread and updates the ticket from the
 * reply. run posts the ticket number and id as JSON over TLS 1.2 to a validateTicket URL derived
 * from the payment cart URL, reads the whole reply, and on error code "00" stores the valid date
 * and state on the ticket. The CountDownLatch is counted down once when run ends, on every path.
 * Server certificates go through CertificateTrustManager, which checks the auth type and leaf
 * dates and then defers to the platform's default trust manager.
 */
package app.ticket.validation;

import app.config.DataUpdateManager;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import utilV2.AppLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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

public class ValidateTicketThread extends Thread {

    private CountDownLatch latch;
    /**
     * The ticket is changed in place on a "00" reply. A thread returning from the latch's await
     * sees those changes, because countDown comes after them.
     */
    private QRTicket ticket;

    public ValidateTicketThread(CountDownLatch latch, QRTicket ticket) {
        this.latch = latch;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        try {
            String resultString = "";
            URL myUrl;
            HttpsURLConnection urlConnection = null;
            OutputStreamWriter os = null;
            BufferedReader responseBuffer = null;
            JSONObject jsonRequest = new JSONObject();
            String jsonString;

            try {
                String validateTicketBaseUrl = DataUpdateManager.getInstance().getPaymentCartUrl();
                // replace removes every "/cart". For example ".../pay/cart/" becomes ".../pay/",
                // and the request then goes to ".../pay/validateTicket".
                if (validateTicketBaseUrl.contains("/cart")) {
                    validateTicketBaseUrl = validateTicketBaseUrl.replace("/cart", "");
                }
                String REQUEST_URL = validateTicketBaseUrl + "validateTicket";
                AppLogger.logError("TestH", "REQUEST_URL : " + REQUEST_URL);

                // A JSON error returns before any connection is opened, and both finally blocks
                // still run, so the latch is released.
                try {
                    jsonRequest.put("ticketNo", ticket.getTicketNo());
                    jsonRequest.put("tid", ticket.getTicketId());
                    jsonString = jsonRequest.toString();
                } catch (JSONException ex) {
                    AppLogger.logErrorMessage("ValidateTicketRequestThread", ex.toString());
                    return;
                }

                myUrl = new URL(REQUEST_URL);
                urlConnection = (HttpsURLConnection) myUrl.openConnection();
                SSLContext sc;
                sc = SSLContext.getInstance("TLSv1.2");
                // Null key managers and a null SecureRandom make init use its defaults, so only
                // the server trust check is replaced.
                sc.init(null, new TrustManager[] { new CertificateTrustManager() }, null);
                urlConnection.setSSLSocketFactory(sc.getSocketFactory());
                // 10000 ms gives ten seconds to connect and ten seconds for each read before an
                // exception.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf8");
                os = new OutputStreamWriter(urlConnection.getOutputStream());
                os.write(jsonString);
                os.flush();

                String line;
                // For an HTTP error status, getInputStream throws IOException, so the reply is not
                // parsed.
                responseBuffer = new BufferedReader(new InputStreamReader((urlConnection.getInputStream())));
                // readLine drops line breaks, so a multi-line reply is joined into one string.
                while ((line = responseBuffer.readLine()) != null) {
                    resultString += line;
                }

                urlConnection.disconnect();

                AppLogger.logError("TestH", "resultString : " + resultString);
            } catch (MalformedURLException ex) {
                AppLogger.logErrorMessage("ValidateTicketRequestThread", ex.toString());
                return;
            } catch (IOException ex) {
                AppLogger.logErrorMessage("ValidateTicketRequestThread", ex.toString());
                return;
            } catch (Exception ex) {
                AppLogger.logErrorMessage("ValidateTicketRequestThread", ex.toString());
                return;
            } finally {
                // Each close has its own try, so a failed writer close cannot skip the reader
                // close or the disconnect.
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (responseBuffer != null) {
                        responseBuffer.close();
                    }
                } catch (IOException ignored) {
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            try {
                // Parse errors and missing keys are only printed. Both state and validDate are
                // read before the ticket is changed, so a missing key leaves the ticket as it was.
                JSONObject json = new JSONObject(resultString);
                AppLogger.logErrorMessage("ChrisTam", "AEL Loading: " + json);

                // Only the exact string "00" updates the ticket. Any other code leaves the ticket
                // unchanged and logs nothing.
                String errorCode = json.getString("errorCode");
                if ("00".equals(errorCode)) {
                    String state = json.getString("state");
                    // If parseValidDate throws, setStatus is never reached and the status stays as
                    // it was.
                    ticket.parseValidDate(json.getString("validDate"));
                    ticket.setStatus(state);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            // This runs after success, after every early return and after any exception, so each
            // run takes exactly one count off the latch.
            latch.countDown();
        }
    }

    /**
     * Server trust check for this thread's connection. It rejects empty input and unlisted auth
     * types, checks the leaf certificate's dates, and then requires the platform's first X509
     * trust manager to accept the chain.
     */
    class CertificateTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            if (x509Certificates == null || x509Certificates.length == 0) {
                throw new IllegalArgumentException("Certificate is null or empty");
            }
            if (s == null || s.length() == 0) {
                throw new IllegalArgumentException("Authtype is null or empty");
            }
            // Auth types are matched against five names, ignoring case: "ecdhe_rsa" passes and
            // "DHE_RSA" is rejected.
            if (!s.equalsIgnoreCase("ECDHE_RSA") && !s.equalsIgnoreCase("ECDHE_ECDSA") && !s.equalsIgnoreCase("RSA") && !s.equalsIgnoreCase("GENERIC") && !s.equalsIgnoreCase("ECDSA")) {
                throw new CertificateException("Certificate is not trust");
            } else {
                try {
                    X509Certificate x509Certificate = x509Certificates[0];
                    // Only the leaf certificate's dates are checked here. checkValidity throws if
                    // the current time falls outside its validity window.
                    x509Certificate.checkValidity();
                    // Verify the chain against the platform's trusted CAs
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    boolean verified = false;
                    // Only the first X509TrustManager is asked. verified stays false only if the
                    // factory returns none.
                    for (TrustManager manager : factory.getTrustManagers()) {
                        if (manager instanceof X509TrustManager) {
                            ((X509TrustManager) manager).checkServerTrusted(x509Certificates, s);
                            verified = true;
                            break;
                        }
                    }
                    if (!verified) {
                        throw new CertificateException("Certificate is not trust");
                    }
                } catch (Exception e) {
                    // Every failure above, including the inner CertificateException, becomes this
                    // one exception with no cause attached.
                    throw new CertificateException("Certificate is not valid or trusted");
                }
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
