package com.valdenix.utspmtrsdk.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.valdenix.utspmtrsdk.entity.request.ExchangeKeyRequest;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Signs and checks the key exchange messages. A message is signed (SHA256withRSA, Base64) over
 * msgID + timestamp + the sender's public key + accessToken: a request with the app's keystore key
 * (UPI_UTSP_SDK_KEY_ALIAS), a response with the key it hands over (utspSignPublicKey), so a
 * response is taken only from the holder of that key.
 */
public final class SignatureVerifier {

    private static final String TAG = "SignatureVerifier";
    private static final String KEY_ALIAS = "UPI_UTSP_SDK_KEY_ALIAS";

    private SignatureVerifier() {
    }

    public static ExchangeKeyRequest signRequest(ExchangeKeyRequest request, TcmProviderContext context) {
        byte[] signature = CipherManager.getInstance().sign(
                signedText(request, request.getAppSignPublicKey()).getBytes(StandardCharsets.UTF_8), KEY_ALIAS);
        request.setSignature(Base64.encodeToString(signature, Base64.NO_WRAP));
        return request;
    }

    public static boolean verify(String responseJson, TcmProviderContext context) {
        ExchangeKeyRequest response = JsonUtil.fromJson(responseJson, ExchangeKeyRequest.class);
        if (response == null || TextUtils.isEmpty(response.getSignature()) || TextUtils.isEmpty(response.getUtspSignPublicKey())) {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(response.getUtspSignPublicKey(), Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedText(response, response.getUtspSignPublicKey()).getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(response.getSignature(), Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "verify", e);
            return false;
        }
    }

    private static String signedText(ExchangeKeyRequest message, String publicKey) {
        return nonNull(message.getMsgID()) + nonNull(message.getTimestamp()) + nonNull(publicKey) + nonNull(message.getAccessToken());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
