package com.valdenix.utspmtrsdk.util;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.Cipher;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * RSA key pair held in the Android keystore under an alias, made on first use. Encrypts with the
 * public key, decrypts and signs with the private key; keystore failures are thrown unchecked.
 */
public final class CipherManager {
  private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
  private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
  private static CipherManager instance;

  private CipherManager() {
  }

  public static synchronized CipherManager getInstance() {
    if (instance == null) {
      instance = new CipherManager();
    }
    return instance;
  }

  public byte[] encrypt(byte[] data, String alias) {
    try {
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(alias));
      return cipher.doFinal(data);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public byte[] decrypt(byte[] data, String alias) {
    try {
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(alias));
      return cipher.doFinal(data);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public byte[] sign(byte[] data, String alias) {
    try {
      Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initSign(getPrivateKey(alias));
      signature.update(data);
      return signature.sign();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public RSAPublicKey getPublicKey(String alias) {
    try {
      return (RSAPublicKey) keyStore(alias).getCertificate(alias).getPublicKey();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private PrivateKey getPrivateKey(String alias) throws Exception {
    return (PrivateKey) keyStore(alias).getKey(alias, null);
  }

  private KeyStore keyStore(String alias) throws Exception {
    KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
    keyStore.load(null);
    if (!keyStore.containsAlias(alias)) {
      KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
      generator.initialize(new KeyGenParameterSpec.Builder(alias,
              KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
          .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
          .setDigests(KeyProperties.DIGEST_SHA256)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
          .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
          .build());
      generator.generateKeyPair();
    }
    return keyStore;
  }
}
