/*
 * Signs hex-encoded data with an EC private key and returns the DER-encoded (r, s) pair as
 * uppercase hex. The key arrives in base64; KeyStoreHelper.decrypt under the SDK alias yields
 * PKCS#8 bytes, which are parsed for the algorithm identifier and the private scalar. Signing uses
 * the named secp192k1 parameters and a SHA-1 digest of the decoded message. Any exception is
 * logged and gives an empty string.
 */
package payment;

import android.util.Base64;
import android.util.Log;

import com.valdenix.utspmtrsdk.crypto.asn1.Asn1Sequence;
import com.valdenix.utspmtrsdk.crypto.asn1.DerSequence;
import com.valdenix.utspmtrsdk.crypto.asn1.EncodableVector;
import com.valdenix.utspmtrsdk.crypto.asn1.ObjectIdentifier;
import com.valdenix.utspmtrsdk.crypto.ec.ECPrivateKeyImpl;

import curves.NamedCurves;

import crypto.ecdsa.EcdsaSigner;
import crypto.ecdsa.RangeCheckedWriter;

import ecspec.CurveParameters;
import ecspec.ObjectIdentifiers;

import keyparams.DomainParameters;
import keyparams.ParametersWithRandom;
import keyparams.PrivateKeyParameters;

import pkcs.PrivateKeyInfo;

import random.RandomSource;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

public final class SignatureUtil {

    public static String sign(String msgData, String pk){

        try {
            byte[] keyBytes =
                KeyStoreHelper.getInstance().decrypt(Base64.decode(pk, Base64.DEFAULT), "UPI_UTSP_SDK_KEY_ALIAS");

            String test = HexUtil.toHex(keyBytes);

            PKCS8EncodedKeySpec ks=new PKCS8EncodedKeySpec(keyBytes);
            byte[] pkcsBytes = ks.getEncoded();
            // The PKCS#8 bytes are parsed as an ASN.1 sequence; the algorithm must be the EC
            // public-key OID, or the IOException below ends signing with "".
            PrivateKeyInfo privKeyInfo=pkcsBytes!=null ? new PrivateKeyInfo(Asn1Sequence.fromEncoded(pkcsBytes)):null;
            ObjectIdentifier algId = privKeyInfo.privateKeyAlgorithm.algorithm;
            if (!algId.matches(ObjectIdentifiers.EC_PUBLIC_KEY)) {
                throw new IOException("algorithm identifier " + algId + " in key not recognised");
            }

            ECPrivateKeyImpl priKey = new ECPrivateKeyImpl("EC", privKeyInfo);
            // The curve comes from its name, not from the key, so the key's scalar has to belong
            // to secp192k1 for the signature to verify.
            CurveParameters params2 = NamedCurves.getByName("secp192k1");
            DomainParameters curveSpec = new DomainParameters(params2.curve, params2.generator.normalize(), params2.order, params2.cofactor);
            //私钥d
            PrivateKeyParameters ecPriSpec3 = new PrivateKeyParameters(priKey.scalar,curveSpec);


            EcdsaSigner signer = new EcdsaSigner();
            SecureRandom rand = RandomSource.getOrCreate(null);
            ParametersWithRandom gene = new ParametersWithRandom(ecPriSpec3, rand);

            // The signer's key and random source are assigned directly from the
            // ParametersWithRandom wrapper.
            signer.keyParams = (PrivateKeyParameters) gene.parameters;
            signer.random = RandomSource.getOrCreate(gene.random);    //这一步目的设置随机数

            // msgData is hex, decoded before hashing, e.g. "0A0B" hashes the two bytes 0x0A 0x0B,
            // not the four characters.
            byte[] digestByte = MessageDigest.getInstance("sha1").digest(HexUtil.fromHex(msgData));
            // signature[0] is r and signature[1] is s, as the DER step below uses them.
            BigInteger[] signature = signer.signHash(digestByte);

            System.out.println(signature[0].toString(16));
            System.out.println(signature[1].toString(16));

            //DER编码
            RangeCheckedWriter heck = RangeCheckedWriter.INSTANCE;
            BigInteger n = signer.keyParams.parameters.order;
            BigInteger r = signature[0];
            BigInteger s = signature[1];


            EncodableVector vec2 = new EncodableVector();

            // Each value is written with the curve order n; r goes first, then s, giving SEQUENCE
            // { r, s }.
            RangeCheckedWriter.writeInRange(n,vec2, r);
            RangeCheckedWriter.writeInRange(n,vec2, s);

            byte[] data = (new DerSequence(vec2)).getEncoded("DER");

            String mystrttt = HexUtil.toHex(data);

            // The hex of a DER sequence starts with "30", the SEQUENCE tag.
            return HexUtil.toHex(data);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e("sign", "AlgorithmException");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sign", "OtherException");

        }
        // Both catch branches reach here, so callers must treat "" as failure.
        return "";
    }
}
