/*
 * Keeps the push token and a "registered on server" flag in a private shared-preferences table,
 * and starts device registration with the backend. updateServer runs three checks in turn:
 * emulator config, network, then a non-empty regId. Each failed check clears the flag and reports
 * onError straight away on the caller's thread. When all three pass, an AsyncTask calls
 * ServerUtilities.register off the main thread; register writes the flag itself, and the listener
 * hears the outcome in onPostExecute.
 */
package com.fenbetec.mtrmobile.FCM;

import Util.LogUtil;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.Tools;

public class FCMHelper {
	private final static String TAG = "FCMHelper";
	private final static String SP_TABLE_NAME_PUSH = "mtr_mobile_fcm";
	private final static String SP_V_NAME_PUSH_TOKEN = "push_token";
	private final static String SP_V_NAME_REGISTERED_ON_SERVER = "reg_ed_on_server";

	/**
	 * The fallback token from FirebaseInstanceId is not written back here, so only savePushToken
	 * fills the stored value.
	 */
	public static String getPushToken() {
		String ori_token = MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME_PUSH, Context.MODE_PRIVATE).getString(SP_V_NAME_PUSH_TOKEN, "");

		// A non-empty saved token is returned as is. Otherwise the current token comes from
		// FirebaseInstanceId.
		if (!TextUtils.isEmpty(ori_token)) {
			return ori_token;
		}
		else {
			return FirebaseInstanceId.getInstance().getToken();
		}
	}

	/**
	 * Null or empty tokens are ignored, so an empty value can never overwrite a stored token;
	 * apply() writes asynchronously.
	 */
	public static void savePushToken(String push_token) {
		if (!TextUtils.isEmpty(push_token))
			MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME_PUSH, Context.MODE_PRIVATE).edit().putString(SP_V_NAME_PUSH_TOKEN, push_token).apply();
	}

    /**
     * Defaults to false when the flag was never written.
     */
    public static boolean isRegisteredOnServer() {
        return MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME_PUSH, Context.MODE_PRIVATE)
                .getBoolean(SP_V_NAME_REGISTERED_ON_SERVER, false);
    }

	public static void setIsRegisteredOnServer(boolean value) {
        MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME_PUSH, Context.MODE_PRIVATE)
				.edit().putBoolean(SP_V_NAME_REGISTERED_ON_SERVER, value).apply();
	}

	/**
	 * @DevGuide: FCM updateServer() will create an AsyncTask to ServerUtilities.register()
	 */
	public static void updateServer(Context context, final String regId, final FCMCallBackListener fcmCallBackListener)
    {
		LogUtil.Debug(TAG, "start updateServer");

		// Emulator builds never try to register, and the flag is cleared so isRegisteredOnServer
		// stays false there.
		if (AppConfig.IS_Emulator) {
			setIsRegisteredOnServer(false);
			if (fcmCallBackListener != null)
				fcmCallBackListener.onError("updateServer IS_Emulator = true");
			return;
		}

		// Ensure that the device has internet connectivity before proceeding with any API calls.
		if (!Tools.isNetworkAvailable(context)) {
			LogUtil.Debug(TAG, "No network");
			setIsRegisteredOnServer(false);
			if (fcmCallBackListener != null)
				fcmCallBackListener.onError("No network");

			return;
		}
        // Ensure that the devices FCM is enabled, otherwise, our infrastructure cannot create any message
        // routes for this particular device.
        else if (TextUtils.isEmpty(regId)) {
            LogUtil.Debug(TAG, "Push Token is Empty!");
			setIsRegisteredOnServer(false);
			if (fcmCallBackListener != null)
				fcmCallBackListener.onError("Push Token is Empty!");

			return;
        }
        else {
            // create new task to do registeration to server.
			new AsyncTask<Void, Void, Void>() {
				// Set on the worker thread and read in onPostExecute; AsyncTask synchronizes
				// memory between doInBackground and onPostExecute, so no volatile is needed.
				boolean registered = false;

				@Override
				protected Void doInBackground(Void... params) {
					// Registers whatever getPushToken() returns, not regId, so a saved token takes
					// precedence over the argument; regId only has to pass the emptiness check.
					registered = ServerUtilities.register(FCMHelper.getPushToken());

					LogUtil.Debug(TAG, "updateServer() doInBackground: registered = " + registered);
					return null;
				}

				@Override
				protected void onPostExecute(Void v) {
					// With a null listener the call is fire-and-forget; register has already
					// updated the flag either way.
					if (fcmCallBackListener != null) {
						if (registered)
							fcmCallBackListener.onFinish("updateServer onPostExecute");
						else
							fcmCallBackListener.onError("updateServer onPostExecute Error");
					}

					boolean mayInterruptIfRunning = true;
					cancel(mayInterruptIfRunning);
					LogUtil.Debug(TAG, "Registration -- service Stop");
				}

				// Runs instead of onPostExecute if the task is cancelled before it completes; the
				// message says "No network" whatever caused the cancel.
				@Override
				protected void onCancelled() {
					if (fcmCallBackListener!=null)
						fcmCallBackListener.onError("updateServer No network");
				}
			}.execute(null, null, null);
        }
    }

	/**
	 * onFinish and onError are called on the main thread when the task runs; the early-exit errors
	 * in updateServer are delivered synchronously to the caller.
	 */
	public interface FCMCallBackListener {
		void onFinish(String result);
		void onError(String error);
	}
}
