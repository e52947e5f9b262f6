/*
 * Worker thread that sends one or two receipt images for recognition and posts the outcome to the
 * caller's Handler. run decodes each image file, re-encodes it as full-quality JPEG and encrypts
 * the bytes. It packs them with the member id, receipt type and trainable flag into a JSON body.
 * It then signs that body, POSTs it over HTTPS and reads the whole reply as text. The Handler gets
 * one message whose obj is the reply string on success, the caught exception on failure, or null
 * if the JSON could not be built.
 */
package receipt.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;

import instrumentation.ViewUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilV2.LogUtil2;
import app.update.Checksum;

public class RecognizeReceiptImagesRequestThread extends Thread {

    private static final String ocrPathPrefix = AppConfig.secondaryDeviceKey;

    /**
     * Set only inside run; holds the reply with its lines joined.
     */
    private String responseText;

    private String memberId;
    private String receiptType;
    private Uri receiptUri;
    private Uri bankSlipUri;
    private boolean trainable;
    private Handler handler;

    public RecognizeReceiptImagesRequestThread(String memberId,
                                               String receiptType,
                                               boolean trainable,
                                               Uri receiptUri,
                                               Uri bankSlipUri,
                                               Handler handler) {
        this.receiptUri = receiptUri;
        this.bankSlipUri = bankSlipUri;
        this.memberId = memberId;
        this.receiptType = receiptType;
        this.trainable = trainable;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Obtained before any work, so the finally block can send it whichever path run takes.
        Message message = handler.obtainMessage();

        try {
            try {
                String path = AppConfig.ocrBaseUrl + "/recognize";

                // construct JSON request body
                JSONObject jsonObject = new JSONObject();
                JSONArray imageArray = new JSONArray();
                try {
                    JSONObject receiptImageObject = new JSONObject();
                    JSONObject bankSlipImageObject = new JSONObject();
                    // A null or empty member id is replaced by a fixed placeholder, so the field
                    // is never empty in the request.
                    jsonObject.put("memberId", TextUtils.isEmpty(memberId) ? "xx" : memberId);
                    jsonObject.put("receiptType", receiptType);

                    // receipt
                    Bitmap bitmap = BitmapFactory.decodeFile(this.receiptUri.getPath());
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // decodeFile returns null for a missing or unreadable file, so this call then
                    // throws and the general catch below posts that exception.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    // Each image is encrypted separately with the same device key, and only the
                    // encrypted string goes into the JSON.
                    String image = EncryptionHelper.encryptAesWithIv(AppConfig.ocrDeviceKey, byteArray);
                    receiptImageObject.put("type", "receipt");
                    receiptImageObject.put("image", image);
                    imageArray.put(receiptImageObject);

                    //bankSlip
                    if (this.bankSlipUri != null) {
                        Bitmap bankSlipBitmap = BitmapFactory.decodeFile(this.bankSlipUri.getPath());
                        ByteArrayOutputStream bankSlipByteArrayOutputStream = new ByteArrayOutputStream();
                        bankSlipBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bankSlipByteArrayOutputStream);
                        byte[] bankSlipByteArray = bankSlipByteArrayOutputStream.toByteArray();
                        String bankSlipImage = EncryptionHelper.encryptAesWithIv(AppConfig.ocrDeviceKey, bankSlipByteArray);
                        bankSlipImageObject.put("type", "bankSlip");
                        bankSlipImageObject.put("image", bankSlipImage);
                        imageArray.put(bankSlipImageObject);
                    }

                    jsonObject.put("images", imageArray);
                    jsonObject.put("trainable", this.trainable);
                } catch (JSONException e) {
                    LogUtil2.logErrorMessage("RecognizeReceiptImagesRequestThread", e.toString());
                    // Returning here still runs the outer finally, so the Handler receives a
                    // message whose obj is null.
                    return;
                }

                String postData = jsonObject.toString();
                // The signature covers the same serialized text that is sent as postData; the
                // JSONObject is not changed between the two toString calls, so both strings match.
                String signature = Checksum.checksumString("cnr-example-ocr:" + jsonObject.toString());

                HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(path).openConnection());
                urlConnection.setConnectTimeout(30 * 1000);
                urlConnection.setReadTimeout(30 * 1000);
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod("POST");
                // Fixed-length mode needs the byte count up front. getBytes uses the platform
                // default charset, which is also what the OutputStreamWriter below writes with, so
                // the declared length matches the bytes written.
                urlConnection.setFixedLengthStreamingMode(postData.getBytes().length);

                urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf8");
                urlConnection.setRequestProperty("X-EdgeAI-Key", AppConfig.ocrApiKey);
                urlConnection.setRequestProperty("X-EdgeAI-Signature", signature);


                ViewUtils.configureConnection(urlConnection);
                OutputStream out;
                try {
                    out = urlConnection.getOutputStream();
                    ViewUtils.confirmOutputStream(urlConnection);
                } catch (IOException e) {
                    ViewUtils.reportConnectionFailure(urlConnection, e);
                    urlConnection.disconnect();
                    // The failure is reported and the connection closed before rethrowing, so the
                    // IOException handler below posts it.
                    throw e;
                }

                OutputStreamWriter writer = new OutputStreamWriter(out);
                BufferedReader bufferedReader = null;
                try {
                    writer.write(postData);
                    writer.flush();

                    InputStream in = ViewUtils.openResponseStream(urlConnection);
                    InputStreamReader reader = new InputStreamReader(in);
                    bufferedReader = new BufferedReader(reader);
                    String line;
                    // Lines are concatenated with no separator, so line breaks in the reply are
                    // dropped.
                    responseText = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        responseText += line;
                    }
                } finally {
                    // Each close is attempted on its own with errors ignored, so disconnect still
                    // runs even when a stream fails to close.
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException ignored) {
                        }
                    }
                    urlConnection.disconnect();
                }
                // Reached only after a complete read; any exception skips it, and a catch below
                // puts the exception in obj instead.
                message.obj = responseText;

            } catch (MalformedURLException e) {
                // Every catch logs the error and posts the exception itself, so the receiver tells
                // failure from success by checking whether obj is an Exception or a String.
                LogUtil2.logErrorMessage("RecognizeReceiptImagesRequestThread", e.toString());
                message.obj = e;
            } catch (IOException e) {
                LogUtil2.logErrorMessage("RecognizeReceiptImagesRequestThread", e.toString());
                message.obj = e;
            } catch (IllegalArgumentException e) {
                LogUtil2.logErrorMessage("RecognizeReceiptImagesRequestThread", e.toString());
                message.obj = e;
            } catch (Exception e) {
                LogUtil2.logErrorMessage("RecognizeReceiptImagesRequestThread", e.toString());
                message.obj = e;
            }
        } finally {
            // Sent from this worker thread; the Handler delivers it on its own looper, where the
            // caller reads obj.
            handler.sendMessage(message);
        }

    }
}
