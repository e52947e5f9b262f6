/*
 * Sends JSON POSTs through one lazily built OkHttp client and hands each outcome to a
 * ResponseCallback on the Android main thread. postSigned serializes the body, builds a JWS-style
 * header and sends a detached signature in the UPI-JWS header. postPlain sends a string as it is.
 * Both go through sendRequest, which, for signed calls, checks the response's UPI-JWS against a
 * public key from KeyValueStore before passing a success body on.
 */
package payment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import app.storage.KeyValueStore;

import exceptions.NotInitializedException;

import http.RequestHeaders;

import com.valdenix.utspmtrsdk.UtspApiService;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {
	
	/**
	 * Created on first use by getClient and reused for every request.
	 */
	private static OkHttpClient client;
    /**
     * Created together with client and bound to the main looper.
     */
    private static Handler mainHandler;
    public static final int DEFAULT_CODE = 0;
    
    /**
     * The first null check skips locking once the client exists; the second, inside the lock,
     * keeps two threads that both saw null from each building a client.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    // built but never added to the client
                    Interceptor header = new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request.Builder _request =
                                chain.a()
                                    .h()
                                    .a("os", "Android");
                            RequestHeaders.apply(_request);
                            return chain.proceed(_request.b());
                        }
                    };

                    client =
                        new OkHttpClient.Builder()
                            .g(60L, TimeUnit.SECONDS)
                            .d(60L, TimeUnit.SECONDS)
                            .b();

                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return client;
    }
    
    /**
     * sendRequest invokes these methods from the main thread, never from the network thread.
     */
    public interface ResponseCallback {
        void onSuccess(String body);

        //99 for an unsuccessful response or a local error, -200 when the call itself fails
        void onError(int code, String msg);
    }
    
    /**
     * The body is serialized once into msg; that same string is both base64url-encoded into the
     * signed input and sent as the HTTP body, so the two cannot differ.
     */
    public static void postSigned(String url, Object body, final ResponseCallback callback) {
        String msg = JsonUtil.toJson(body);
        // The key id sent is therefore always "1".
        String kid = BigInteger.ONE.toString(); //kid=keyid , kid(or key id) for a multiple key sets
        Map<String, Object> headMap = new HashMap();
        headMap.put("alg", "HS256"); // HMAC + SHA256
        headMap.put("kid", kid);
        // Stored as a plain string, so Gson writes it as a quoted string with escaped quotes, not
        // as a JSON array.
        headMap.put("crit", "[\"UPI-UUID\", \"UPI-TIMESTAMP\", \"UPI-APPID\", \"UPI-REQPATH\"]");
        headMap.put("UPI-UUID", UUID.randomUUID());
        // Unix time in whole seconds, e.g. 12345678 ms becomes "12345".
        headMap.put("UPI-TIMESTAMP", new Date().getTime() / 1000 + "");
        headMap.put("UPI-APPID", "YOUR_APP_ID"); 
        // The request URL itself is part of the signed header.
        headMap.put("UPI-REQPATH", url);

        // The three flags are distinct bits, so adding them equals OR-ing them, and the output is
        // base64url with no line breaks and no trailing '='.
        String header = Base64.encodeToString(JsonUtil.toJson(headMap).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING);
        //编码算法：header.msg ____jws encode alg
        String headerAndBody = header + "." + Base64.encodeToString(msg.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING);
        // The UTF-8 bytes of "header.body" go to KeyStoreHelper under the SDK key alias; the
        // returned bytes become the third JWS part.
        byte[] test = KeyStoreHelper.getInstance().encrypt(headerAndBody.getBytes(StandardCharsets.UTF_8), "UPI_UTSP_SDK_KEY_ALIAS");

        String field = Base64.encodeToString(test, Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING);
        
        // The double dot leaves the payload part empty, so the receiver takes the payload from the
        // HTTP body, i.e. msg.
        String jws = header + ".." + field;
        RequestBody requestBody = RequestBody.create(MediaType.d("application/json; charset=utf-8"), msg);
        Request.Builder request = new Request.Builder()
            .k(url)
            .h(requestBody)
            .a("UPI-JWS", jws);
        // RequestHeaders adds the shared headers to both signed and plain requests before the
        // request is built.
        RequestHeaders.apply(request);
        // true makes sendRequest check the UPI-JWS header of a successful response.
        sendRequest(true, request.b(), callback);
    }
    
    /**
     * content is sent as given, and responses to it are never signature-checked.
     */
    public static void postPlain(String url, String content, final ResponseCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.d("application/json; charset=utf-8"), content);
        Request.Builder request = new Request.Builder()
            .k(url)
            .h(requestBody);

        RequestHeaders.apply(request);
        sendRequest(false, request.b(), callback);
    	
    }
    
    /**
     * Gives false for a null context or when there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isAvailable();
            }
        }
        return false;
    }
    
    /**
     * Rebuilds the signing input from the first JWS part plus the base64url form of the received
     * body, then checks the third part with SHA256withRSA against the X.509-encoded RSA key in
     * encodedKey. Gives false for an empty jws or on any exception inside the try.
     */
    static boolean verifyJws(String jws, String content, String encodedKey) throws NotInitializedException, SQLException {
        if (TextUtils.isEmpty(jws)) {
            return false;
        }
        String  msg = Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8),
            Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING);
        //get jws content
        String[] str = jws.split("\\.");

        try{
            // The key is decoded as standard base64, unlike the URL-safe signature below.
            byte[] keyBytes = Base64.decode(encodedKey.getBytes(), Base64.DEFAULT);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            Signature publicSignature = Signature.getInstance("SHA256withRSA");
            publicSignature.initVerify(publicKey);

            String contentStr = str[0]+"."+msg;
            // Decoded with the same URL-safe, unpadded flags used for encoding on the sending
            // side.
            byte[] signatureBytes =Base64.decode(str[2], Base64.URL_SAFE + Base64.NO_WRAP + Base64.NO_PADDING);
            String temp =str[2];
            publicSignature.update(contentStr.getBytes());
            return publicSignature.verify(signatureBytes);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * enqueue runs the call away from the caller's thread; both OkHttp callbacks repost their work
     * to the main looper, so ResponseCallback runs only on the main thread.
     */
    private static void sendRequest(final boolean verifySignature, Request request, final ResponseCallback callback) {
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        int code = DEFAULT_CODE;
                        e.getMessage();
                        if (callback == null) {
                            return;
                        }
                        // -200 marks a transport failure and carries the exception message.
                        callback.onError(-200, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // Evaluated on the callback thread before posting; an IOException here is
                    // routed to onFailure and reported as -200.
                    final String body = response.b().F();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int code = DEFAULT_CODE;
                            // When response.D0() is false, the else branch reports code 99 with
                            // response.B().
                            if (response.D0()) {
                                try {
                                    String jws = response.t("UPI-JWS");
                                    String responseMsg = body;


                                    KeyValueStore.getInstance();

                                    // The public key is looked up by the channel user id from the
                                    // SDK context.
                                    String publicKey = KeyValueStore.readBackup(UtspApiService.getInstance().getContext().getChannelUserId());

                                    // Example: a signed call whose body contains
                                    // "responseCode":"00" but has a bad JWS gets a synthetic
                                    // response code 96 through onSuccess, not onError; bodies with
                                    // any other code pass through unchecked.
                                    if (responseMsg.contains("\"responseCode\":\"00\"")) {  //Only check the response which is success
                                        if (verifySignature && !verifyJws(jws, responseMsg, publicKey)) {
                                            callback.onSuccess("{\"msgID\":\"\",\"msgResponse\":{\"responseCode\":\"96\",\"responseMsg\":\" Verify signature fail\"}}");
                                            return;
                                        }
                                    }
                                    callback.onSuccess(responseMsg);
                                } catch (NotInitializedException | SQLException e) {
                                    e.printStackTrace();
                                    callback.onError(99, e.getMessage());
                                }
                            } else
                            {
                                String errorMsg = response.B();
                                callback.onError(99, errorMsg);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }
        });

    }
    
}
