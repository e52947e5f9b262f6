/*
 * Derives a 256-bit AES key with PBKDF2 (HMAC-SHA1, 999 iterations) from a passphrase and salt,
 * then runs AES in CBC mode with PKCS5 padding. The four-argument decrypt takes a hex salt, a hex
 * IV and Base64 ciphertext, and returns UTF-8 text. The no-argument decrypt encrypts a fixed
 * plaintext with the class's static phrase and salt, then decrypts it with the IV the encrypting
 * cipher chose, so it returns that plaintext. hexStringToByteArray and bytesToHex convert between
 * byte arrays and hex text for these calls.
 */
package com.fenbetec.mtrmobile.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class MTRClubAESCrypt {
    /**
     * Passed to PBEKeySpec in bits, so PBKDF2 yields 32 key bytes and the cipher runs as AES-256.
     */
    static final  int keyLength = 256;//256 bit
    static final int interationCount = 999;//999 iterations to construct key
    static String ctStr = "12345678901234567890123456789012";
    /**
     * Converted from hex once, when the class is initialised, and the same bytes are reused by
     * every call to the no-argument decrypt.
     */
    static byte[] mSalt = hexStringToByteArray("e3716587fb767349b4ca8270e6d58a8cc4cf8c35086d60211d03fe00ef180b663d513a87825f559659e9ff5e521788b8a8c2c16ac8ae5e1f28b549fbcc5897a0a8cc170da0ad4f2bc45d15332b6806ecf21ceaa48f5170f99118081154cbbf28d141fd063cf20d361bdfa3704ffd197ef6dd3c82a2d4c6730a38794bf88b355cf63f55359265b55992dc2e5c68f9e0e4dd0d0f1683ca90bc98a14bfd787aa92b67c2deee5ceaeddddca9a1f1aadd2ce3486763f436866ff25dd46279a3de7c93e5a4fd5bbc802958f1d4790a6b28264fd3c3642d58908aa4c4ba08f497d4334feb0ddeb99d638787877a55602e1450acf555c2552283ef421f15108297eff146");

    /**
     * Decrypts AES/CBC ciphertext with a key derived from the phrase by PBKDF2.
     * @param cipherText Base64 encoded ciphertext
     * @param phrase password used to derive the key
     * @param salt salt as hex string
     * @param iv IV as hex string
     * @return the decrypted text
     * @throws Exception
     */
    public static String decrypt(String cipherText, String phrase, String salt, String iv) throws Exception {
        byte[] readSalt = hexStringToByteArray(salt);
        // The IV must decode to 16 bytes, the AES block size, or init below throws.
        byte[] myIV = hexStringToByteArray(iv);

        PBEKeySpec spec = new PBEKeySpec(phrase.toCharArray(), readSalt, interationCount, keyLength);
        SecretKey rawKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec);
        // PBKDF2 returns a generic secret, so its bytes are wrapped again with the "AES" algorithm
        // name so that Cipher.init accepts them as an AES key.
        SecretKey key = new SecretKeySpec(rawKey.getEncoded(), "AES");


        Cipher aesCipherForDecryption = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Phrase, salt, IV, iteration count and key length must all match the encrypting side;
        // otherwise doFinal usually throws a padding error or returns wrong text.
        aesCipherForDecryption.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(myIV));

        /* Decrypt the message, given derived private key. */
        byte[] byteDecryptedCipherText = aesCipherForDecryption.doFinal(Base64.decode(cipherText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        return new String(byteDecryptedCipherText, StandardCharsets.UTF_8);
    }

    /**
     * Reads two hex characters per byte, high nibble first: "1aFF" gives {0x1A, (byte)0xFF}. An
     * odd-length string throws StringIndexOutOfBoundsException on the last pair. For a non-hex
     * character Character.digit returns -1, and that value is stored without an error.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Inverse of hexStringToByteArray, always in uppercase: {0x1A, (byte)0xFF} becomes "1AFF".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // The 0xFF mask undoes sign extension, so (byte)0xFF becomes 255 rather than -1 and
            // both table indexes stay in 0..15.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    // Encrypts a fixed text and decrypts it again with the same derived key.
    public  static String decrypt() throws Exception{
        PBEKeySpec spec = new PBEKeySpec(ctStr.toCharArray(), mSalt, interationCount, keyLength);
        SecretKey rawKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec);
        SecretKey key = new SecretKeySpec(rawKey.getEncoded(), "AES");

        Cipher aesCipherForEncryption = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // No IV is supplied here, so the cipher generates one itself; it has to be read back with
        // getIV after init before decrypting.
        aesCipherForEncryption.init(Cipher.ENCRYPT_MODE, key);

        String plaintext = "123567";
        /* Encrypt the message. */
        String byteCipherText = new String(Base64.encode(aesCipherForEncryption.doFinal(plaintext.getBytes()),Base64.DEFAULT), StandardCharsets.UTF_8);
        byte[] byteDataToEncrypt = aesCipherForEncryption.getIV();
        String myIVHexString = bytesToHex(byteDataToEncrypt);



        //call decrypt
        Cipher aesCipherForDecryption = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The round trip succeeds only because the encryptor's own IV is reused; any other IV
        // would change the first decrypted block.
        aesCipherForDecryption.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(aesCipherForEncryption.getIV()));

        /* Decrypt the message, given derived private key. */
        byte[] byteDecryptedCipherText = aesCipherForDecryption.doFinal(Base64.decode(byteCipherText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        return new String(byteDecryptedCipherText, StandardCharsets.UTF_8);// plaintext

    }

}
