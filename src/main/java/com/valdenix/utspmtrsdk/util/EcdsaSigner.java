package com.valdenix.utspmtrsdk.util;

import android.util.Base64;
import android.util.Log;

import com.valdenix.utspmtrsdk.e.a.ac_2;
import com.valdenix.utspmtrsdk.e.a.ae_2;
import com.valdenix.utspmtrsdk.e.a.by;
import com.valdenix.utspmtrsdk.e.a.d.i_2;
import com.valdenix.utspmtrsdk.e.b.a.h_2;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

public final class EcdsaSigner {

    public static String signData(String plainData, String privateKey) {
        try {
            CipherManager cipherManager = CipherManager.getInstance();


            byte[] cipherText = Base64.decode(privateKey, Base64.DEFAULT);
            byte[] decrypted = cipherManager.decrypt(cipherText, "UPI_UTSP_SDK_KEY_ALIAS");

            String hex = HexUtil.bytesToHex(decrypted);

            byte[] encoded2 = new PKCS8EncodedKeySpec(decrypted).getEncoded();

            com.valdenix.utspmtrsdk.e.a.a.a_2 spec = encoded2 != null
                    ? new com.valdenix.utspmtrsdk.e.a.a.a_2(ae_2.a(encoded2))
                    : null;

            // only EC keys are accepted
            ac_2 ag=spec.a.a;
            if (!ag.b(i_2.p))
            {
                throw new IOException("algorithm identifier " + ag + " in key not recognised");
            }
            com.valdenix.utspmtrsdk.e.d.a_2 pubIn2 = new com.valdenix.utspmtrsdk.e.d.a_2("EC", spec);

            com.valdenix.utspmtrsdk.e.a.d.c_2 ecP = com.valdenix.utspmtrsdk.e.a.b.b_2.a("secp192k1");

            com.valdenix.utspmtrsdk.e.b.a.f_2 ecDomainParameters = new com.valdenix.utspmtrsdk.e.b.a.f_2(ecP.a,
                    ecP.b.a(), ecP.c,
                    ecP.d);

            h_2 pubIn = new h_2(pubIn2.a, ecDomainParameters);

            com.valdenix.utspmtrsdk.e.b.b.b_2 ecsa = new com.valdenix.utspmtrsdk.e.b.b.b_2();
            SecureRandom r = com.valdenix.utspmtrsdk.e.b.c_2.a(null);
            com.valdenix.utspmtrsdk.e.b.a.i_2 randomParams = new com.valdenix.utspmtrsdk.e.b.a.i_2(pubIn, r);

            ecsa.a = (h_2) randomParams.b;

            ecsa.b = com.valdenix.utspmtrsdk.e.b.c_2.a(randomParams.a);

            MessageDigest md = MessageDigest.getInstance("sha1");
            byte[] message = HexUtil.hexToBytes(plainData);
            byte[] digest = md.digest(message);
            BigInteger[] value=ecsa.a(digest);
            System.out.println(value[0].toString(16));
            System.out.println(value[1].toString(16));
            com.valdenix.utspmtrsdk.e.b.b.d_2 util = com.valdenix.utspmtrsdk.e.b.b.d_2.a;
            BigInteger group = ecsa.a.b.b;
            BigInteger rInt=value[0];
            BigInteger sInt=value[1];
            com.valdenix.utspmtrsdk.e.a.i_2 seq = new com.valdenix.utspmtrsdk.e.a.i_2();
            com.valdenix.utspmtrsdk.e.b.b.d_2.a(group, seq, rInt);
            com.valdenix.utspmtrsdk.e.b.b.d_2.a(group, seq, sInt);
            byte[] value1 =new by(seq).a("DER");
            hex=HexUtil.bytesToHex(value1);
            return HexUtil.bytesToHex(value1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e("sign","AlgorithmException");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sign","OtherException");
        }
        return "";
    }
}
