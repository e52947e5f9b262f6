/*
 * Produces a hex DER ECDSA signature over hex-encoded data using a private key stored encrypted.
 * The key arrives as Base64 ciphertext, is decrypted with CipherManager under the SDK alias,
 * parsed as PKCS#8 with BouncyCastle and checked to be an EC key. Its private scalar is then used
 * on the secp192k1 curve, the message bytes are hashed with SHA-1, and the resulting r and s are
 * DER-encoded. Any exception is logged and an empty string is returned instead.
 */
package com.valdenix.utspmtrsdk.util;

import android.util.Base64;
import android.util.Log;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

public final class EcdsaSigner {

    /**
     * Returns uppercase hex of the DER signature, or an empty string on any failure, so callers
     * must check for empty output.
     */
    public static String signData(String plainData, String privateKey) {
        try {
            CipherManager cipherManager = CipherManager.getInstance();


            byte[] cipherText = Base64.decode(privateKey, Base64.DEFAULT);
            byte[] decrypted = cipherManager.decrypt(cipherText, "UPI_UTSP_SDK_KEY_ALIAS");

            String hex = HexUtil.bytesToHex(decrypted);

            // The spec only wraps the decrypted key bytes, so encoded2 holds those same bytes,
            // which are parsed as an ASN.1 sequence below.
            byte[] encoded2 = new PKCS8EncodedKeySpec(decrypted).getEncoded();

            org.bouncycastle.asn1.pkcs.PrivateKeyInfo spec = encoded2 != null
                    ? org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(ASN1Sequence.getInstance(encoded2))
                    : null;

            // only EC keys are accepted
            ASN1ObjectIdentifier ag=spec.getPrivateKeyAlgorithm().getAlgorithm();
            if (!ag.equals(X9ObjectIdentifiers.id_ecPublicKey))
            {
                throw new IOException("algorithm identifier " + ag + " in key not recognised");
            }
            // KeyFactorySpi.EC turns the PrivateKeyInfo into a BouncyCastle EC key, and only its
            // private scalar D is used below.
            org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey pubIn2 = (org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey) new org.bouncycastle.jcajce.provider.asymmetric.ec.KeyFactorySpi.EC().generatePrivate(spec);

            // The curve is fixed here rather than read from the key, so D is applied on secp192k1
            // whatever curve the key names.
            org.bouncycastle.asn1.x9.X9ECParameters ecP = org.bouncycastle.asn1.sec.SECNamedCurves.getByName("secp192k1");

            org.bouncycastle.crypto.params.ECDomainParameters ecDomainParameters = new org.bouncycastle.crypto.params.ECDomainParameters(ecP.getCurve(),
                    ecP.getG(), ecP.getN(),
                    ecP.getH());

            ECPrivateKeyParameters pubIn = new ECPrivateKeyParameters(pubIn2.getD(), ecDomainParameters);

            org.bouncycastle.crypto.signers.ECDSASigner ecsa = new org.bouncycastle.crypto.signers.ECDSASigner();
            // The registrar's random source supplies the per-signature nonce, so repeated calls
            // with the same input give different signatures.
            SecureRandom r = org.bouncycastle.crypto.CryptoServicesRegistrar.getSecureRandom(null);
            org.bouncycastle.crypto.params.ParametersWithRandom randomParams = new org.bouncycastle.crypto.params.ParametersWithRandom(pubIn, r);

            ecsa.init(true, randomParams);

            // plainData must be hex. It is decoded to bytes, and an odd length gains a leading
            // zero in HexUtil; the SHA-1 digest of those bytes is what gets signed.
            MessageDigest md = MessageDigest.getInstance("sha1");
            byte[] message = HexUtil.hexToBytes(plainData);
            byte[] digest = md.digest(message);
            BigInteger[] value=ecsa.generateSignature(digest);
            System.out.println(value[0].toString(16));
            System.out.println(value[1].toString(16));
            org.bouncycastle.crypto.signers.StandardDSAEncoding util = org.bouncycastle.crypto.signers.StandardDSAEncoding.INSTANCE;
            // StandardDSAEncoding needs the curve order to range-check r and s before encoding
            // them as a DER SEQUENCE of two INTEGERs.
            BigInteger group = ecsa.getOrder();
            BigInteger rInt=value[0];
            BigInteger sInt=value[1];
            byte[] value1 =util.encode(group, rInt, sInt);
            hex=HexUtil.bytesToHex(value1);
            return HexUtil.bytesToHex(value1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e("sign","AlgorithmException");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sign","OtherException");
        }
        // Reached only after an exception has been caught and logged.
        return "";
    }
}
