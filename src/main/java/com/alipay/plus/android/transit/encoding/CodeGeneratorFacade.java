package com.alipay.plus.android.transit.encoding;

import com.alipay.plus.android.transit.delegate.ITransitDelegate;

/**
 * Entry point for building code content.
 */
public class CodeGeneratorFacade {

    /**
     * generate the content of code. <br>
     *
     * @param offlineData      the offline data, which contains the user info and cert. <br>
     * @param privateKey       the private key which is used for sign the payload. <br>
     * @param expiredTime      the expired time for the offline data. <br>
     * @param certType         the cert type, which specifies the verify way. <br>
     * @param iTransitDelegate the transit delegate, which allows adding the custom reserve tlv data. <br>
     * @return the content of the generated Alipay code.
     * @throws Exception throw it if exception occurs
     */
    public static String generate(String offlineData, String privateKey, long expiredTime, String certType, ITransitDelegate iTransitDelegate) throws Exception {

        // The class lock allows only one generation at a time across the process, including the
        // native digest and sign calls.
        synchronized (CodeGeneratorFacade.class) {
            return new OfflineCodeGenerator().generate(offlineData, privateKey, expiredTime, certType, iTransitDelegate);
        }
    }
}
