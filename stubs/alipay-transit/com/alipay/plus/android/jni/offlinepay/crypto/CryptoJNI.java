// Stand-in for the Alipay+ transit SDK's native crypto (CryptoJNI, a JNI library not served here), written in Java on
// BouncyCastle: EC key pair, ECDSA signature (DER) and SHA-1, all over hex strings. Each call answers JSON: "resultCode"
// "1" with "result" on success, "0" with "errorMessage" on failure; the key pair answers "publicKey" (uncompressed point)
// and "privateKey" (the scalar).
package com.alipay.plus.android.jni.offlinepay.crypto;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public final class CryptoJNI {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoJNI() {}

    /** SHA-1 of the bytes the hex string stands for, as hex. */
    public static String sha1Digest(String hexData) {
        try {
            return ok("result", toHex(MessageDigest.getInstance("SHA-1").digest(fromHex(hexData))));
        } catch (Throwable e) {
            return fail(e);
        }
    }

    /** ECDSA signature (DER, hex) of the hex-given digest with the private key (hex: the scalar, or PKCS#8). */
    public static String ecdsaSign(String hexDigest, String privateKey, String curveName) {
        try {
            ECDomainParameters domain = domain(curveName);
            ECDSASigner signer = new ECDSASigner();
            signer.init(true, new ParametersWithRandom(privateKey(privateKey, domain), RANDOM));
            BigInteger[] rs = signer.generateSignature(fromHex(hexDigest));
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(new ASN1Integer(rs[0]));
            v.add(new ASN1Integer(rs[1]));
            return ok("result", toHex(new DERSequence(v).getEncoded("DER")));
        } catch (Throwable e) {
            return fail(e);
        }
    }

    /** A fresh key pair on the named curve. */
    public static String ecdsaGenerateKeyPair(String curveName) {
        try {
            ECDomainParameters domain = domain(curveName);
            ECKeyPairGenerator generator = new ECKeyPairGenerator();
            generator.init(new ECKeyGenerationParameters(domain, RANDOM));
            AsymmetricCipherKeyPair pair = generator.generateKeyPair();
            byte[] pub = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
            BigInteger d = ((ECPrivateKeyParameters) pair.getPrivate()).getD();
            JSONObject json = new JSONObject();
            json.put("resultCode", "1");
            json.put("publicKey", toHex(pub));
            json.put("privateKey", toHex(fixed(d, (domain.getN().bitLength() + 7) / 8)));
            return json.toString();
        } catch (Throwable e) {
            return fail(e);
        }
    }

    private static ECDomainParameters domain(String curveName) {
        X9ECParameters p = ECNamedCurveTable.getByName(curveName);
        if (p == null) throw new IllegalArgumentException("unknown curve " + curveName);
        return new ECDomainParameters(p.getCurve(), p.getG(), p.getN(), p.getH());
    }

    private static ECPrivateKeyParameters privateKey(String key, ECDomainParameters domain) throws Exception {
        byte[] raw = fromHex(key);
        BigInteger d = raw.length <= (domain.getN().bitLength() + 7) / 8 + 1 ? new BigInteger(1, raw)
                : ((ECPrivateKeyParameters) PrivateKeyFactory.createKey(raw)).getD();
        if (d.signum() <= 0 || d.compareTo(domain.getN()) >= 0) throw new IllegalArgumentException("bad private key");
        return new ECPrivateKeyParameters(d, domain);
    }

    private static byte[] fixed(BigInteger v, int len) {
        byte[] b = v.toByteArray();
        if (b.length == len) return b;
        byte[] out = new byte[len];
        int n = Math.min(len, b.length);
        System.arraycopy(b, b.length - n, out, len - n, n);
        return out;
    }

    private static boolean isHex(String s) {
        if (s.length() % 2 != 0) return false;
        for (int i = 0; i < s.length(); i++) {
            if (Character.digit(s.charAt(i), 16) < 0) return false;
        }
        return true;
    }

    private static byte[] fromHex(String s) {
        if (s == null || !isHex(s)) throw new IllegalArgumentException("not a hex string");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        return sb.toString();
    }

    private static String ok(String key, String value) throws Exception {
        JSONObject json = new JSONObject();
        json.put("resultCode", "1");
        json.put(key, value);
        return json.toString();
    }

    private static String fail(Throwable e) {
        try {
            JSONObject json = new JSONObject();
            json.put("resultCode", "0");
            json.put("errorMessage", String.valueOf(e.getMessage()));
            return json.toString();
        } catch (Exception ignored) {
            return "{\"resultCode\":\"0\"}";
        }
    }
}
