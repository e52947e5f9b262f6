/*
 * Runs one receipt recognition request on its own thread and reports the result through a single
 * Handler message. run() builds a JSON body with the member id, receipt type, trainable flag and
 * an images array. Each image is a JPEG re-encoding of a file, passed through
 * EncryptionHelper.encryptAesWithIv. The text is then signed, POSTed over HTTPS and the reply
 * read. The handler's message carries the response String on success, the caught Exception on
 * failure, or null if building the JSON body fails.
 */
package app.receipt2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.config2.AppConfig;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.EncryptionHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;
import app.update.Checksum;

/**
 * Posts the receipt image (and an optional bank slip) to the OCR recognition endpoint
 * and hands the response text, or the failure, to the handler.
 */
public class RecognizeReceiptThread extends Thread{

	private static final String tag = AppConfig.deviceKey;

	private String responseBody;
	private Uri imageUri,bankSlipUri;
	private String memberId;
	private String receiptType;
	private boolean trainable;

    private Handler handler;

	public RecognizeReceiptThread(String memberId, String receiptType, boolean trainable, Uri imageUri, Uri bankSlip, Handler handler) {
        this.imageUri = imageUri;
		this.bankSlipUri = bankSlip;
		this.memberId = memberId;
		this.receiptType = receiptType;
		this.trainable = trainable;
        this.handler = handler;
    }

	@Override
	public void run() {

        // Obtained before any work so the finally block below can send it on every path, whatever
        // the outcome.
        Message message = handler.obtainMessage();

		try {

		    String url = AppConfig.ocrBaseUrl+"/recognize";
			BufferedReader reader;
			JSONObject body = new JSONObject();
			JSONArray images = new JSONArray();

			String map = null;
			try {
				JSONObject receiptJson = new JSONObject();
				JSONObject bankSlip = new JSONObject();

				// A null or empty memberId is sent as the literal "xx" rather than omitted.
				String id = TextUtils.isEmpty(memberId)?"xx":memberId;
				body.put("memberId",id);
				body.put("receiptType",receiptType);

				// BitmapFactory.decodeFile returns null for a path it cannot decode; compress then
				// throws NullPointerException, which the last Exception catch turns into the
				// message's error. The Uri must carry a file path.
				Bitmap receipt = BitmapFactory.decodeFile(imageUri.getPath());
				ByteArrayOutputStream receiptStream = new ByteArrayOutputStream();
				receipt.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, receiptStream);
				byte[] receiptData = receiptStream.toByteArray();
				String base64Receipt = EncryptionHelper.encryptAesWithIv(AppConfig.ocrDeviceKey,receiptData);

				receiptJson.put("type","receipt");
				receiptJson.put("image",base64Receipt);
				images.put(receiptJson);

				// The bank slip is optional; when present it becomes the second entry of the
				// images array, after the receipt.
				if(bankSlipUri != null){
					Bitmap slip = BitmapFactory.decodeFile (bankSlipUri.getPath ());
					ByteArrayOutputStream slipStream = new ByteArrayOutputStream();
					slip.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, slipStream);
					byte[] slipData = slipStream.toByteArray();
					String base64Slip = EncryptionHelper.encryptAesWithIv(AppConfig.ocrDeviceKey,slipData);

					bankSlip.put("type","bankSlip");
					bankSlip.put("image",base64Slip);
					images.put(bankSlip);
				}

				body.put("images",images);
				body.put("trainable",trainable);

				map = body.toString();
			} catch (JSONException e) {
				AppLogger.logErrorMessage("RecognizeReceiptImagesRequestThread",e.toString());
				return;
			}

            // The signature covers a fixed prefix plus the same JSON text that is later written as
            // the body, so the signed text matches the sent text.
            String xEdgeAISignature = Checksum.checksumString("SIGNATURE_SALT:" + body.toString ());

            URL murl = new URL(url);
			HttpsURLConnection connection = (HttpsURLConnection) murl.openConnection();
			int timeout = 30*1000;
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			// The declared length and the OutputStreamWriter both use the platform default
			// charset, so this byte count matches what is written; changing one encoding without
			// the other would break the fixed-length stream.
			connection.setFixedLengthStreamingMode(map.getBytes().length);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf8");
			connection.setRequestProperty("X-EdgeAI-Key", AppConfig.ocrApiKey);
			connection.setRequestProperty("X-EdgeAI-Signature", xEdgeAISignature);

			try {
			OutputStreamWriter os = new OutputStreamWriter(connection.getOutputStream());
			os.write(map);
			os.flush();

			// For an HTTP error status getInputStream throws IOException, so error replies end in
			// the IOException branch rather than as response text.
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			responseBody = "";
			String line = null;
			while ((line = reader.readLine()) != null) {
				responseBody += line;
			}

			} finally {
				connection.disconnect();
			}
            message.obj = (Object)responseBody;
		} catch (MalformedURLException e) {
			AppLogger.logErrorMessage("RecognizeReceiptImagesRequestThread",e.toString());
            message.obj = e;
		} catch (IOException e) {
			AppLogger.logErrorMessage("RecognizeReceiptImagesRequestThread",e.toString());
            message.obj = e;
		} catch(IllegalArgumentException e){
            AppLogger.logErrorMessage("RecognizeReceiptImagesRequestThread",e.toString());
            message.obj = e;
        } catch(Exception e){
            AppLogger.logErrorMessage("RecognizeReceiptImagesRequestThread",e.toString());
            message.obj = e;
        } finally {
            // Sent from finally so the handler hears back exactly once, whether run() succeeds,
            // fails or returns early.
            handler.sendMessage(message);
        }
	}
}
