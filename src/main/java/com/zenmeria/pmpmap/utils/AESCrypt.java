/*
 * Encrypts and decrypts strings with AES in CBC mode using PKCS7 padding, under a key made by
 * hashing a password with SHA-256. encrypt returns Base64 text, and decrypt takes that text back
 * to the original string. One Cipher object is held and re-initialised on every call, so an
 * instance should not be used from several threads at once.
 */
package com.zenmeria.pmpmap.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {
    private final Cipher cipher;
    private final SecretKeySpec key;
    private AlgorithmParameterSpec spec;

    public AESCrypt(String password) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        // hash password with SHA-256 and use the full 256-bit output as key
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(password.getBytes("UTF-8"));
        byte[] keyBytes = new byte[32];
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

        this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        this.key = new SecretKeySpec(keyBytes, "AES");
        // The IV is fixed when the object is built, so encrypting the same text twice with the
        // same password gives identical output.
        this.spec = getIV();
    }

    public String decrypt(String encrypted)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // Re-initialising each call resets the shared cipher's mode; a wrong password or damaged
        // input usually surfaces as BadPaddingException from doFinal.
        cipher.init(Cipher.DECRYPT_MODE, key, spec);
        byte[] decodedBytes = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] decrypted = cipher.doFinal(decodedBytes);
        return new String(decrypted, "UTF-8");
    }

    public String encrypt(String plaintext)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        byte[] encrypted = cipher.doFinal(plaintext.getBytes("UTF-8"));
        // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline; decrypt's
        // DEFAULT decode accepts that form.
        return new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");
    }

    /**
     * Builds a new 16-byte array, the AES block size, on every call, so instances made from the
     * same password decrypt each other's output.
     */
    public AlgorithmParameterSpec getIV() {
        byte[] iv = new byte[16];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        return ivParameterSpec;
    }
}
