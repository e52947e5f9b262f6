package com.brabeto.tpqr.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a seed the way the retired "Crypto" provider's SHA1PRNG did when it was
 * seeded before its first output: block i of the output is SHA-1(seed || i as an 8-byte
 * big-endian counter), i = 0, 1, ..., cut to the asked length. Keys made with that provider on
 * older devices come out the same, so data they encrypted stays readable.
 */
public final class TPQRMobileSDKInsecureSHA1PRNGKeyDerivator {

    private TPQRMobileSDKInsecureSHA1PRNGKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) throws NoSuchAlgorithmException {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] key = new byte[keySizeInBytes];
        int done = 0;
        for (long counter = 0; done < keySizeInBytes; counter++) {
            sha1.update(seed);
            for (int shift = 56; shift >= 0; shift -= 8) {
                sha1.update((byte) (counter >>> shift));
            }
            byte[] block = sha1.digest();
            int n = Math.min(block.length, keySizeInBytes - done);
            System.arraycopy(block, 0, key, done, n);
            done += n;
        }
        return key;
    }
}
