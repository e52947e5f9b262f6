/*
 * OkHttp wrapper that posts JSON to the gateway and reports results on the Android main thread
 * through ResultCallback. postSigned serialises the payload, builds a detached JWS value signed
 * with the SDK key alias and sends it in the UPI-JWS header; postJson sends the body unsigned.
 * execute enqueues the call and, for signed requests, checks the response's UPI-JWS against a
 * public key read from SystemParams before passing the body on. One client built by getClient
 * serves every call.
 */
package com.valdenix.utspmtrsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.valdenix.utspmtrsdk.UtspApiService;
import com.valdenix.utspmtrsdk.db.SystemParams;
import com.valdenix.utspmtrsdk.exception.NotInitializedException;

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

public class UtspHttpClient {
    static final String TAG = "com.valdenix.utspmtrsdk.d.b";

    private static OkHttpClient client;
    private static Handler mainHandler;

    /**
     * Double-checked locking on the class object ensures concurrent first calls build only one
     * client; read and connect timeouts are both 60 seconds.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            synchronized (UtspHttpClient.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // built but never added to the client
                    Interceptor addHeaderInterceptor = new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request.Builder requestBuilder = chain.request().newBuilder();
                            requestBuilder.addHeader("os", "Android");
                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    };
                    client = builder.readTimeout(60, TimeUnit.SECONDS)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .build();

                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return client;
    }

    /**
     * Unsigned path: the body is sent exactly as given, and execute skips response signature
     * checking.
     */
    public static void postJson(final String url, String body, final ResultCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        execute(false, request, callback);
    }

    /**
     * Gson serialises the payload once, and that same string is both signed and sent, so the
     * signature and the HTTP body match byte for byte.
     */
    public static void postSigned(final String url, Object payload, final ResultCallback callback) {
        String body = JsonUtil.toJson(payload);

        // The key id in the header is fixed at 1.
        BigInteger kid = BigInteger.ONE;

        Map<String, Object> header = new HashMap<>();
        header.put("alg", "HS256");
        header.put("kid", kid.toString());
        // crit lists the four custom UPI fields. Because it is a plain string holding a JSON
        // array, Gson emits it as a quoted string, not as an array.
        header.put("crit", "[\"UPI-UUID\", \"UPI-TIMESTAMP\", \"UPI-APPID\", \"UPI-REQPATH\"]");
        // The random UUID and the seconds-since-epoch timestamp make each signed header distinct;
        // UPI-REQPATH carries the full URL.
        header.put("UPI-UUID", UUID.randomUUID());
        header.put("UPI-TIMESTAMP", String.valueOf(new Date().getTime() / 1000));
        header.put("UPI-APPID", "YOUR_APP_ID");
        header.put("UPI-REQPATH", url);

        String headerStr = JsonUtil.toJson(header);
        String headerStrEncBase64 = android.util.Base64.encodeToString(headerStr.getBytes(StandardCharsets.UTF_8), 11);
        String payLoad = headerStrEncBase64 + "." + android.util.Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), 11);
        // The signature covers header and body joined by one dot, but the sent JWS leaves the
        // middle part empty (header..signature), so the receiver must rebuild it from the HTTP
        // body.
        byte[] signature = CipherManager.getInstance().sign(payLoad.getBytes(StandardCharsets.UTF_8), "UPI_UTSP_SDK_KEY_ALIAS");
        String jws = headerStrEncBase64 + ".." + android.util.Base64.encodeToString(signature, 11);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(requestBody);
        requestBuilder.addHeader("UPI-JWS", jws);

        Request request = requestBuilder.build();

        execute(true, request, callback);
    }

    /**
     * Results are posted to the main looper. Transport failures report code -200; non-2xx
     * responses and database errors report 99. Everything else reaches onSuccess, including a
     * substitute body with responseCode 96 when the signature check fails.
     */
    private static void execute(final boolean verifySig, Request request, final ResultCallback callback) {
        OkHttpClient client = getClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback silently drops the failure.
                        if (callback == null) return;
                        callback.onError(-200, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    // The body is read on OkHttp's worker thread because reading it does network
                    // I/O; a read error is routed to onFailure with the same call.
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A non-2xx status is reported with the HTTP reason phrase and code
                            // 99.
                            if (!response.isSuccessful()) {
                                String message = response.message();
                                callback.onError(99, message);
                                return;
                            }

                            try {
                                String jws = response.header("UPI-JWS");
                                SystemParams.getInstance();
                                // The verification key is the backup value stored under the
                                // channel user id.
                                String walletPublicKey = SystemParams.getBackupValue(UtspApiService.getInstance().getContext().getChannelUserId());
                                // Verification runs only for signed requests whose body contains
                                // the exact text "responseCode":"00", so other response codes pass
                                // through unchecked. A failed check is reported through onSuccess
                                // with a substitute body, not through onError.
                                if (body.contains("\"responseCode\":\"00\"") && verifySig && !verifySignature(jws, body, walletPublicKey)) {
                                    callback.onSuccess("{\"msgID\":\"\",\"msgResponse\":{\"responseCode\":\"96\",\"responseMsg\":\" Verify signature fail\"}}");
                                    return;
                                }
                                callback.onSuccess(body);
                            } catch (NotInitializedException | SQLException e) {
                                e.printStackTrace();
                                callback.onError(99, e.getMessage());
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

    /**
     * Returns false for a null context or when there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {

        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo != null) {
                return networkInfo.isAvailable();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * When invoked from execute, both methods run on the main thread.
     */
    public interface ResultCallback {
        void onSuccess(String result);

        void onError(int code, String error);
    }

    /**
     * Expects sign to have three dot-separated parts: header, an ignored middle, and a Base64url
     * signature. The signed input is the header part, a dot, and the unpadded Base64url encoding
     * of the response body, verified with SHA256withRSA against an X.509 RSA public key given as
     * Base64 text. An empty sign gives false directly; any parse or crypto exception is printed
     * and also gives false.
     */
    static boolean verifySignature(String sign, String httpResBody, String mchtPubKeyStr) throws NotInitializedException, SQLException{
        if(TextUtils.isEmpty(sign)) return false;

            String messageStr = Base64.encodeToString(httpResBody.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            // For header..signature the middle element is the empty string. If there is no third
            // part, signArray[2] throws inside the try below and the result stays false.
            String[] signArray = sign.split("\\.");

            boolean result = false;
            try {
                byte[] keyBytes = Base64.decode(mchtPubKeyStr, 0);
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
                KeyFactory factory = KeyFactory.getInstance("RSA");
                PublicKey pubKey = factory.generatePublic(keySpec);

                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(pubKey);
                messageStr = signArray[0]+"."+messageStr;
                byte[]decrypted=Base64.decode(signArray[2], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                sig.update(messageStr.getBytes());
                result=sig.verify(decrypted);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
}
