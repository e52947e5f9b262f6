/*
 * Produces and checks a "signature" field inside JSON messages using AES/ECB keyed by the MD5
 * digest of the context's channel user id. encrypt serializes a request whose signature holds the
 * placeholder "00000000", encrypts that whole JSON, and puts the base64 ciphertext in place of the
 * placeholder. verify reverses this: it takes out the signature value, restores the placeholder,
 * decrypts the value and compares bytes.
 */
package payment;

import android.util.Base64;
import android.util.Log;

import com.fenbetec.tcm.interfacesdk.TcmProviderContext;
import com.valdenix.utspmtrsdk.entity.request.ExchangeKeyRequest;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SignatureCipher {


    private static final Pattern SIGNATURE_PATTERN = Pattern.compile("\"signature\":\"(\\S+?)\"");
    private static final Charset CHARSET = StandardCharsets.UTF_8;

    private static final String TAG = "f";


    /**
     * 使用channelUserId对报文内容签名并替换原来\"signature\":\"00000000\".
     *
     * @return 返回加签名字段后的报文内容
     */
    public static String encrypt(ExchangeKeyRequest exchangeKeyRequest, TcmProviderContext tcmProviderContext) {

        String plainText = JsonUtil.toJson(exchangeKeyRequest);
        try {
            // The 16-byte MD5 digest gives an AES-128 key, so the same channel user id always
            // yields the same key on both sides.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(tcmProviderContext.getChannelUserId().getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher;
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the base64 on one line so it fits in a JSON string without escaped
            // line breaks.
            String encryptStr = Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String decryptStr = Base64.encodeToString(cipher.doFinal(Base64.decode(encryptStr, Base64.DEFAULT)), Base64.DEFAULT);
            // Only the exact placeholder is replaced; if the serialized request lacks it, the text
            // comes back without a signature.
            plainText = plainText.replaceAll("\"signature\":\"00000000\"", "\"signature\":\"" + encryptStr + "\"");

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // Callers get null on any failure in key setup, encryption or encoding.
            plainText = null;
        }
        return plainText;
    }

    /**
     * 取出"signature"字段并替换为"00000000"，对签名字段做AES解密，结果与替换后的报文一致时返回true
     */
    public static boolean verify(String responseString, TcmProviderContext tcmProviderContext) {
        try {
            /*"signature":"xxxxx" */
            Matcher matcher = SIGNATURE_PATTERN.matcher(responseString);
            if (!matcher.find()) {
                return false;
            }
            String signature = matcher.group(1);
            responseString = matcher.replaceAll("\"signature\":\"00000000\"");

            //对签名字段解密，与替换后的报文比较
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(tcmProviderContext.getChannelUserId().getBytes(StandardCharsets.UTF_8)), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Undoes JSON escaping of the base64: literal \n and \r sequences are dropped and \/
            // becomes /.
            String signatureBase64 = signature.replace("\\n", "").replace("\\r", "").replace("\\/", "/");
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(signatureBase64, Base64.DEFAULT));
            // The restored text must equal the decrypted bytes exactly; a mismatch, bad padding or
            // bad base64 all give false.
            if (MessageDigest.isEqual(responseString.getBytes(StandardCharsets.UTF_8), decryptedBytes)) {
                return true;
            }

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return false;
        }
        return false;
    }

}
