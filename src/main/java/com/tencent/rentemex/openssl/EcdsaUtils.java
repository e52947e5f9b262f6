/*
 * Loads the native libEcdsa library when the class initializes and declares one native method that
 * takes data and key bytes.
 */
package com.tencent.rentemex.openssl;

public class EcdsaUtils {

    static {
        System.loadLibrary("libEcdsa");
    }

    public native byte[] ecdsaSourceHex(
            byte[] data,
            byte[] key
    );


}
