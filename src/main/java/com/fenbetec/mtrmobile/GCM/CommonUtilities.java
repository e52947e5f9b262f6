/*
 * Shared constants for push registration: the server URL and sender id are copied from AppConfig,
 * with a log tag and a broadcast action and extra key. displayMessage only logs its text.
 */
package com.fenbetec.mtrmobile.GCM;

import android.content.Context;
import android.util.Log;

import com.fenbetec.mtrmobile.AppManager.AppConfig;

public final class CommonUtilities {

	// Server registration url
	public static final String SERVER_URL = AppConfig.SERVER_URL;

	// Google project id
	public static final String SENDER_ID = AppConfig.SENDER_ID;

	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "GCMDemo";

	public static final String DISPLAY_MESSAGE_ACTION = "com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2";

	public static final String EXTRA_MESSAGE = "message";

	public static void pushNotification(final Context context,
			final String regisID) {
	}

	/**
	 * Writes the message to the error log only; the context is not used.
	 */
	public static void displayMessage(Context context, String message) {
		Log.e("CommonUtilities", "displayMessage " + message);
	}

}
