/*
 * Holds shared keystore state and produces an AES key. turnInit must run first: it reads the
 * keystore provider name from the "tpqrConfig" configuration, keeps the application context,
 * registers the Bouncy Castle provider and loads the named KeyStore into a static field, turning
 * any failure into an init exception. getSecretKey uses none of that state: it turns a seed string
 * into 16 key bytes through the key derivator and wraps them as an AES SecretKeySpec. The
 * keystore, context and provider name are static, so every caller sees what the last turnInit call
 * stored.
 */
package com.brabeto.tpqr.keystore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.brabeto.tpqr.exception.TPQRMobileSDKInvalidRequestException;
import com.brabeto.tpqr.exception.TPQRMobileSDKKeystoreCreateKeyPairException;
import com.brabeto.tpqr.exception.TPQRMobileSDKKeystoreGetSecretKeyException;
import com.brabeto.tpqr.exception.TPQRMobileSDKKeystoreInitException;
import com.brabeto.tpqr.utils.TPQRMobileSDKConfigHelper;
import com.brabeto.tpqr.utils.TPQRMobileSDKInsecureSHA1PRNGKeyDerivator;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Calendar;
import java.util.Random;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class TPQRMobileSDKKeystore {

	/**
	 * Keystore type and provider name, read from configuration by turnInit; null before that.
	 */
	public static String ANDROID_KEY_STORE ;
	private static final String ALGORITHM = "SHA1PRNG";
	private static final String CRYPTO = "Crypto";
	/**
	 * Null until turnInit reaches KeyStore.getInstance.
	 */
	private static KeyStore keyStore;
	/**
	 * Context from the last turnInit call.
	 */
	private static Context appContext;
	PublicKey key = null;

	private static KeyPair createKeyPair(String alias) throws TPQRMobileSDKKeystoreCreateKeyPairException {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);

			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			end.add(Calendar.YEAR, 30);
			KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(appContext).setAlias(alias)
					.setSubject(new X500Principal("CN=" + alias)).setSerialNumber(BigInteger.TEN).setStartDate(start.getTime())
					.setEndDate(end.getTime()).build();
			generator.initialize(spec);

			return generator.generateKeyPair();
		} catch (Exception ex) {
			throw new TPQRMobileSDKKeystoreCreateKeyPairException(ex.getMessage());
		}
	}

	private static String getRandomString() {
		final String base = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
		Random rd = new SecureRandom();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 16; ++i) {
			sb.append(base.charAt(rd.nextInt(base.length())));
		}

		return sb.toString();
	}

	/**
	 * Needs no prior turnInit, since the derivation reads no static state; any exception comes
	 * back as TPQRMobileSDKKeystoreGetSecretKeyException carrying only the original message.
	 */
	public static SecretKey getSecretKey(String tempUUID) throws TPQRMobileSDKKeystoreGetSecretKeyException {
		try {
			// The key is always derived from an empty seed; the argument is not used.
			String uuid = "";

			return getSecretKeyOfSeed(uuid);
		} catch (Exception ex) {
			throw new TPQRMobileSDKKeystoreGetSecretKeyException(ex.getMessage());
		}
	}

	@SuppressLint("DeletedProvider")
	private static SecretKey getSecretKeyOfSeed(String seed) throws Exception {

		KeyGenerator generator = KeyGenerator.getInstance("AES");
		byte[] seedBytes = seed.getBytes();
		// Asking the derivator for 16 bytes gives a 128-bit AES key.
		byte[] insecureAESKeyBytes = TPQRMobileSDKInsecureSHA1PRNGKeyDerivator.deriveInsecureKey(seedBytes, 16);
		return new SecretKeySpec(insecureAESKeyBytes, "AES");
	}

	private static boolean hasAlias(String alias) throws KeyStoreException {
		return keyStore != null && keyStore.containsAlias(alias);
	}

	/**
	 * A null context is rejected before any static state changes; each later call replaces the
	 * stored state, and Security.addProvider leaves an already installed Bouncy Castle provider in
	 * place instead of adding a second copy.
	 */
	public static void turnInit(Context appContext) throws TPQRMobileSDKKeystoreInitException, TPQRMobileSDKInvalidRequestException {
		if (appContext == null) {
			throw new TPQRMobileSDKInvalidRequestException("The Context cannot be null");
		}
		TPQRMobileSDKConfigHelper config = new TPQRMobileSDKConfigHelper("tpqrConfig",appContext);
		ANDROID_KEY_STORE = config.getConfigValue("ANDROID_KEY_STORE");
		TPQRMobileSDKKeystore.appContext = appContext;
		Security.addProvider(new BouncyCastleProvider());
		try {
			keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
			// load(null) initialises the keystore without reading a stream; its exceptions, and an
			// unknown provider name from getInstance, are rethrown as
			// TPQRMobileSDKKeystoreInitException with the message only.
			keyStore.load(null);
		} catch (Exception ex) {
			throw new TPQRMobileSDKKeystoreInitException(ex.getMessage());
		}
	}
}
