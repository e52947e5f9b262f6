// Stand-in for the Alipay+ transit SDK (not served here): entry point that builds a signed offline code, one at a time.
package com.alipay.plus.android.transit.sign;

import com.alipay.plus.android.transit.delegate.ITransitDelegate;

public final class OfflineCodeSigner {
    private OfflineCodeSigner() {}

    public static String buildSignedCode(String certData, String privateKey, long serverTimeMillis, String certType,
                                         ITransitDelegate delegate) throws Exception {
        synchronized (OfflineCodeSigner.class) {
            return new OfflineCodeGenerator().buildSignedCode(certData, privateKey, serverTimeMillis, certType, delegate);
        }
    }
}
