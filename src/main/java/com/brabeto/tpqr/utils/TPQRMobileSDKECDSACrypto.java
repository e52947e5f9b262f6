/*
 * Signs and verifies byte data with SHA256withECDSA through the BouncyCastle provider.
 * sha256WithECDSA records the key in Base64 in the static PrivateKey field and runs initKey, which
 * registers the provider again, before signing. sign expects PKCS#8-encoded private key bytes, and
 * verity expects X.509-encoded public key bytes. getPrivateKey and getPublicKey read encoded keys
 * back from a map laid out like the one initKey builds.
 */
package com.brabeto.tpqr.utils;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

public class TPQRMobileSDKECDSACrypto {

    public static final String KEY_ALGORITHM = "ECDSA";
    public static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";
    public static String PublicKey = "";
    /**
     * Holds the Base64 key from the most recent sha256WithECDSA call. It is shared static state,
     * so concurrent callers overwrite each other.
     */
    public static String PrivateKey = "";
    private static final String PUBLIC_NAME = "ECDSAPublic";
    public static String PRIVATE_NAME = "ECDSAPrivate";

    /**
     * Throws NullPointerException when the map has no entry under PRIVATE_NAME.
     */
    public static byte[] getPrivateKey(Map<String, Object> map) {
        Key key = (Key) map.get(PRIVATE_NAME);
        return key.getEncoded();
    }

    public static byte[] getPublicKey(Map<String, Object> map) {
        Key key = (Key) map.get(PUBLIC_NAME);
        return key.getEncoded();
    }

    /**
     * Replaces any registered "BC" provider with a new BouncyCastle instance, which addProvider
     * places last in preference order. It then generates a key pair on the named curve and returns
     * it keyed by PUBLIC_NAME and PRIVATE_NAME.
     */
    private static Map<String, Object> initKey() throws Exception {

        BouncyCastleProvider provider = new BouncyCastleProvider();
        Security.removeProvider("BC");
        Security.addProvider(provider);

        SecureRandom secureRandom = new SecureRandom();
        ECNamedCurveParameterSpec definedCurve = ECNamedCurveTable.getParameterSpec("secp112r1");
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM, "BC");

        keyPairGenerator.initialize(definedCurve, secureRandom);

        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        PublicKey castedecdsaPublicKeyParameters = keyPair.getPublic();
        PrivateKey castedecdsaPrivateKeyParameters = keyPair.getPrivate();

        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_NAME, castedecdsaPublicKeyParameters);
        keyMap.put(PRIVATE_NAME, castedecdsaPrivateKeyParameters);
        return keyMap;
    }

    public static byte[] sha256WithECDSA(byte[] data, byte[] privateKey) throws Exception {
        String encodedPrivateKey = Base64.encodeToString(privateKey, Base64.NO_WRAP);
        PrivateKey = encodedPrivateKey;
        initKey();

        // Base64 encoding followed by decoding returns the original bytes, so sign receives the
        // same key bytes that the caller passed in.
        byte[] privateKeyByte1 = encodedPrivateKey.getBytes("ISO8859-1");
        privateKey = Base64.decode(privateKeyByte1, Base64.NO_WRAP);

        return sign(data, privateKey);
    }

    public static byte[] sign(byte[] data, byte[] privateKey) throws Exception {

        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
        // The key factory is looked up by algorithm name alone, so it resolves through whichever
        // providers are registered at the time.
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM, "BC");
        signature.initSign(priKey);
        signature.update(data);

        return signature.sign();
    }

    /**
     * Returns false when the signature does not match the data. Malformed key bytes throw from
     * generatePublic instead.
     */
    public static boolean verity(byte[] data, byte[] publicKey, byte[] sign) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey pubKey = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM, "BC");
        signature.initVerify(pubKey);
        signature.update(data);
        return signature.verify(sign);
    }
}
