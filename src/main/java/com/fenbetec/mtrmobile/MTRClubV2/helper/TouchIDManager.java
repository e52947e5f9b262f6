/*
 * Detects whether the device's fingerprints changed since registration, using an AndroidKeyStore
 * AES key that requires user authentication. registerTouchID generates the key under a fixed
 * alias. isTouchIDChanged later loads the key by that alias and tries to set up a cipher with it.
 * Android invalidates such keys when fingerprint enrollment changes, and that surfaces as
 * InvalidKeyException during cipher setup.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class TouchIDManager {
	Context context;

	public static final String KEY_NAME_CHECK_TOUCH_ID = "key_name_check_touch_id";
	public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
	/**
	 * Must stay in step with the block mode and padding given in createKey, or cipher setup fails
	 * and the check reports a change.
	 */
	public static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
			+ KeyProperties.BLOCK_MODE_CBC + "/"
			+ KeyProperties.ENCRYPTION_PADDING_PKCS7;

	private static final TouchIDManager mInstance = new TouchIDManager();

	public static TouchIDManager getInstance() {
		return mInstance;
	}

	private TouchIDManager() {

	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * True when key generation succeeded; failures are logged in createKey and yield false.
	 */
	public boolean registerTouchID() {
		return createKey() != null;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public boolean isTouchIDChanged() {
		// Starts as true and becomes false only when cipher setup succeeds, so any failure, caught
		// by either handler, reports a change.
		boolean isChanged = true;
		try {
			KeyStore mKeyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
			mKeyStore.load(null);
			SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME_CHECK_TOUCH_ID, null);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// Nothing is encrypted; init alone is where an invalidated key throws.
			cipher.init(Cipher.ENCRYPT_MODE, key);
			isChanged = false;
		} catch (InvalidKeyException e) {
			isChanged = true;
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
		}
		return isChanged;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private SecretKey createKey() {
		SecretKey key = null;
		try {
			// Set the alias of the entry in Android KeyStore where the key will appear
			// and the constrains (purposes) in the constructor of the Builder

			KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
			keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME_CHECK_TOUCH_ID,
					KeyProperties.PURPOSE_ENCRYPT |
							KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setUserAuthenticationRequired(true)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
					.build());
			key = keyGenerator.generateKey();
		} catch (NoSuchAlgorithmException
				| NoSuchProviderException
				| InvalidAlgorithmParameterException e) {
			Log.e("Error", e.getMessage());
		}
		return key;
	}
}
