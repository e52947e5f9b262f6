/*
 * Decrypts RSA-OAEP ciphertexts with a Base64 PKCS#8 private key and joins the plaintexts of a
 * comma-separated list of them. It also picks a ticket key from configuration by version number.
 * decryptEncTicket calls decrypt once per list element, so each element must be a complete Base64
 * ciphertext.
 */
package com.brabeto.tpqr.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class TPQRMobileSDKRSAUtil {
    private static final String RSA_MODE_OAEP = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    public static String decrypt(String basePrivateKey, String baseEncryptMsg) throws Exception {
        byte[] privateKey = Base64.decode(basePrivateKey, Base64.NO_WRAP);
        byte[] encryptMsg = Base64.decode(baseEncryptMsg, Base64.NO_WRAP);
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(privateKey);
        KeyFactory keyf = KeyFactory.getInstance("RSA");
        PrivateKey priKey = keyf.generatePrivate(priPKCS8);
        // These explicit parameters set SHA-256 as the OAEP digest and SHA-1 for MGF1, with an
        // empty label. The encrypting side must use the same pair.
        OAEPParameterSpec params = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
        Cipher cipher = Cipher.getInstance(RSA_MODE_OAEP);
        cipher.init(Cipher.DECRYPT_MODE, priKey, params);
        byte[] decryptedData = cipher.doFinal(encryptMsg);
        String result = null;
        if (decryptedData != null) {
            // The bytes are read with the platform default charset, which is UTF-8 on Android.
            result = new String(decryptedData);
        }
        return result;
    }

    public static String decryptEncTicket(String privateKey, String ticketKey) throws Exception {
        // Each comma-separated piece is trimmed and decrypted on its own, and the plaintexts are
        // joined in order with no separator.
        String[] ticketSplit = ticketKey.split(",");
        StringBuilder decryptString = new StringBuilder();
        for (String ticket : ticketSplit) {
            ticket = ticket.trim();
            decryptString.append(decrypt(privateKey, ticket));
        }
        return decryptString.toString();
    }

    /**
     * Checks keyVer1 before keyVer2, so if both hold the same value the first wins. Returns ""
     * when neither matches.
     */
    public static String getKeyVerValueByVersionNum(String versionNum, TPQRMobileSDKConfigHelper mTPQRMobileSDKConfigHelper) {
        String versionValue = mTPQRMobileSDKConfigHelper.getConfigValue("keyVer1");
        String versionValue2 = mTPQRMobileSDKConfigHelper.getConfigValue("keyVer2");
        if (versionNum.equals(versionValue)) {
            //ticket key version1 base 64
            boolean isPro = TextUtils.equals("pro", "pro");
            // Both arguments of the comparison are the same literal, so isPro is true and the pro
            // key is the one returned.
            return isPro ? mTPQRMobileSDKConfigHelper.getConfigValue("proTicketKeyVer1Base64") : mTPQRMobileSDKConfigHelper.getConfigValue("ticketKeyVer1Base64");
        } else if (versionNum.equals(versionValue2)) {
            //ticket key version2 base 64
            boolean isPro = TextUtils.equals("pro", "pro");
            return isPro ? mTPQRMobileSDKConfigHelper.getConfigValue("proTicketKeyVer2Base64") : mTPQRMobileSDKConfigHelper.getConfigValue("ticketKeyVer2Base64");
        } else {
            return "";
        }
    }
}
