/*
 * Registers the device for push messages and reports the outcome through a GCMCallBackListener.
 * updateServer and register both stop early on an emulator build or with no network, marking the
 * device as not registered on the server. Next they read the stored push token. With no token they
 * start GCM registration. With a token they run an AsyncTask that calls ServerUtilities.register
 * off the UI thread. The listener, waitingDialog and mRegisterTask fields are shared by both
 * paths, and a new call cancels the previous task so only one runs at a time. destory should be
 * called when the owner goes away, to cancel the task and close the dialog.
 */
package com.fenbetec.mtrmobile.GCM;

import Util.CallBackListener;
import Util.LogUtil;
import Util.StaticTool;
import Util.WaitingDialog;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.GCMIntentService;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.IOException;

public class GCMHelper {
	/**
	 * Progress dialog shown while updateServer's task runs. Every path that ends the work
	 * dismisses it and sets it to null, so a later path never dismisses a stale dialog.
	 */
	public WaitingDialog waitingDialog;
	private static final String TAG = "GCMHelper";
	private String tag = TAG;

	/**
	 * Read when each callback fires, not when a task is created, so replacing it during a request
	 * sends the result to the new listener.
	 */
	private GCMCallBackListener listener = null;

	public interface GCMCallBackListener extends push.FcmHelper.TokenCallback {
		/**
		 * Called when the registration finished.
		 * 
		 * @param state
		 */
		abstract public void onFinish(String state);

		/**
		 * Called when the registration failed.
		 */
		abstract public void onError(String error);
	}

	public void setGCMCallBackListener(GCMCallBackListener listener) {
		this.listener = listener;
	}

	public GCMHelper() {
	}

	/**
	 * Unlike register, this reports an outcome on every shown path, and it shows a waiting dialog
	 * while the server request runs.
	 */
	public void updateServer(final Context c) {
		LogUtil.Debug(tag, tag + " updateServer");

		try {

			// Emulator builds never register and report the same "No network" error as an offline
			// device.
			if (AppConfig.IS_Emulator) {
				GCMRegistrar.setRegisteredOnServer(c, false);
				if (listener != null) {
					listener.onError("updateServer No network");
				}
				return;
			}

			if (!Tools.isNetworkAvailable(c)) {
				LogUtil.Debug(TAG, "updateServer no network");
				GCMRegistrar.setRegisteredOnServer(c, false);
				if (listener != null) {
					listener.onError("updateServer No network");
				}
				return;
			}

			final Context context = c.getApplicationContext();
			final String regId = Tools.getPushToken(c.getApplicationContext());
			// A null or empty token means GCM registration has not happened. In FAM mode the call
			// fails at once. Otherwise a timeout dialog is shown and GCM registration starts, and
			// the result comes back through GCMIntentService, which receives the listener first.
			if (regId == null || regId.isEmpty()) {
				if (AppConfig.ENABLE_FAM_MODE) {
					listener.onError("register dialog TimeOut");

				} else {
					// Device is not registered on GCM
					Log.e(tag, tag + " regId == null");
					// Both dialog callbacks dismiss the StaticTool dialog and this helper's dialog
					// before reporting the same timeout error, so the caller gets one error
					// whichever way the dialog ends.
					StaticTool.getInstance().setWaitingTimeOutDialog(c, 30,
							new CallBackListener() {

								@Override
								public void onFinish(int index) {
									LogUtil.Debug(tag, "WaitingTimeOutDialog finish");
									if (StaticTool.getInstance().waitingDialog != null) {
										if (StaticTool.getInstance().waitingDialog.isShowing()) {
											StaticTool.getInstance().waitingDialog.dismiss();
										}
										StaticTool.getInstance().waitingDialog = null;
									}
									if (waitingDialog != null) {
										if (waitingDialog.isShowing()) {
											waitingDialog.dismiss();
										}
										waitingDialog = null;
									}
									if (listener != null) {
										listener.onError("register dialog TimeOut");
									}
								}

								@Override
								public void onError() {
									if (StaticTool.getInstance().waitingDialog != null) {
										if (StaticTool.getInstance().waitingDialog.isShowing()) {
											StaticTool.getInstance().waitingDialog.dismiss();
										}
										StaticTool.getInstance().waitingDialog = null;
									}
									if (waitingDialog != null) {
										if (waitingDialog.isShowing()) {
											waitingDialog.dismiss();
										}
										waitingDialog = null;
									}
									if (listener != null) {
										listener.onError("register dialog TimeOut");
									}
									LogUtil.Debug(tag, "WaitingTimeOutDialog error");
								}
							});
					GCMIntentService.setGCMCallBackListener(listener);
					GCMRegistrar.register(c.getApplicationContext(),
							CommonUtilities.SENDER_ID);
				}
			} else {
				// Device is already registered on GCM, check server.
				if (mRegisterTask != null) {
					// The field is set to null before the new task is assigned, so the old task's
					// onCancelled sees that it is no longer current and returns without reporting.
					mRegisterTask.cancel(true);
					mRegisterTask = null;
					if (waitingDialog != null) {
						if (waitingDialog.isShowing()) {
							waitingDialog.dismiss();
						}
						waitingDialog = null;
					}
				}

				mRegisterTask = new AsyncTask<Void, Void, Void>() {
					// Written on the background thread and read in onPostExecute; AsyncTask runs
					// onPostExecute only after doInBackground returns.
					boolean registered = false;

					@Override
					protected Void doInBackground(Void... params) {
						// Try to register again, but not in the UI thread.
						// It's also necessary to cancel the task in
						// onDestroy().
						try {
							registered = ServerUtilities.register(context,
									regId);

							LogUtil.Debug(tag, "updateServer() doInBackground: registered = " + registered);
						} catch (IOException e) {
							Log.e(TAG, TAG, e);
						}
						// A failed server registration drops the GCM registration instead of
						// retrying in a loop.
						if (!registered) {
							// If there is an error, don't just keep trying
							// to
							// register.
							// Require the user to click a button again, or
							// perform
							// exponential back-off.
							GCMRegistrar.unregister(context);
						}
						return null;
					}

					@Override
					protected void onPreExecute() {
						if (waitingDialog != null) {
							if (waitingDialog.isShowing()) {
								waitingDialog.dismiss();
							}
							waitingDialog = null;
						}
						waitingDialog = new WaitingDialog(c);
						waitingDialog.startLoading();
					}

					@Override
					protected void onPostExecute(Void result) {
						if (waitingDialog != null) {
							if (waitingDialog.isShowing()) {
								waitingDialog.dismiss();
							}
							waitingDialog = null;
						}

						// refresh UI
						if (listener != null) {
							// The boolean from ServerUtilities.register decides between onFinish
							// and onError.
							if (registered) {
								listener.onFinish("updateServer onPostExecute");
							} else {
								listener.onError("updateServer onPostExecute Error");
							}
						}

						// Clears the field so the next call does not treat this finished task as
						// still running.
						if (mRegisterTask != null) {
							mRegisterTask.cancel(true);
							mRegisterTask = null;
						}
						LogUtil.Debug(tag, "Registration -- service start");
					}

					@Override
					protected void onCancelled() {
						// A task replaced by a newer call must not close the newer dialog or
						// report an error for it.
						if (mRegisterTask != this) {
							return;
						}
						if (waitingDialog != null) {
							if (waitingDialog.isShowing()) {
								waitingDialog.dismiss();
							}
							waitingDialog = null;
						}
						if (mRegisterTask != null) {
							mRegisterTask.cancel(true);
							mRegisterTask = null;
						}
						if (listener != null) {
							listener.onError("updateServer No network");
						}

					}
				};
				// execute AsyncTask without parameters
				mRegisterTask.execute(null, null, null);
			}
		} catch (Exception e) {
			// Any other exception, including those from GCMRegistrar, is reported as "updateServer
			// Error".
			Log.e(TAG, TAG, e);
			if (listener != null) {
				listener.onError("updateServer Error");
			}
		}
	}

	/**
	 * Task that registers the device on the server
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;

	/**
	 * The listener is handed to GCMIntentService before any checks, so a GCM registration started
	 * here reports to the current listener.
	 */
	public void register(final Context c) {

		LogUtil.Debug(tag, tag + " register");

		GCMIntentService.setGCMCallBackListener(listener);
		try {
			if (AppConfig.IS_Emulator) {
				GCMRegistrar.setRegisteredOnServer(c, false);
				if (listener != null) {
					listener.onError("updateServer No network");
				}
				return;
			}

			if (!Tools.isNetworkAvailable(c)) {
				LogUtil.Debug(TAG, "no network");
				GCMRegistrar.setRegisteredOnServer(c, false);
				if (listener != null) {
					listener.onError("register No network");
				}
				return;
			}

			// checkNotNull throws a NullPointerException whose message comes from
			// R.string.error_config. The catch below turns it into onError("register error").
			checkNotNull(CommonUtilities.SERVER_URL,
					CommonUtilities.SERVER_URL, c);
			checkNotNull(CommonUtilities.SENDER_ID, CommonUtilities.SENDER_ID,
					c);

			// These GCM library checks throw if the device or the manifest does not support GCM,
			// and the catch below reports that as "register error".
			GCMRegistrar.checkDevice(c.getApplicationContext());
			GCMRegistrar.checkManifest(c.getApplicationContext());

			final String regId = Tools.getPushToken(c.getApplicationContext());

			// Only an empty token starts GCM registration here; a null token goes to the else
			// branch.
			if ("".equals(regId)) {
				Log.e(tag, tag + " regId == null regId = " + regId);
				GCMRegistrar.register(c.getApplicationContext(),
						CommonUtilities.SENDER_ID);
			} else {
				Log.e(tag, tag + " regId != null");
				// When the device is already registered on the server, only a log line is written
				// and the listener gets no callback.
				if (GCMRegistrar.isRegisteredOnServer(c.getApplicationContext())) {
					Log.e(tag, tag + " isRegistered On Server");
				} else {
					Log.e(tag, tag + " is not Registered On Server");
					final Context context = c.getApplicationContext();
					if (mRegisterTask != null) {
						mRegisterTask.cancel(true);
						mRegisterTask = null;
					}
					mRegisterTask = new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
							// Try to register again, but not in the UI thread.
							// It's also necessary to cancel the task in
							// onDestroy().
							boolean registered = false;
							try {

								registered = ServerUtilities.register(context,
										regId);
							} catch (IOException e) {
								Log.e(TAG, TAG, e);
							}
							if (!registered) {
								// If there is an error, don't just keep trying
								// to register.
								// Require the user to click a button again, or
								// perform exponential back-off.
								GCMRegistrar.unregister(context);
							}
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							if (listener != null) {
								// onFinish is called whether or not the server accepted the token.
								// The outcome shows only in GCMRegistrar's registered-on-server
								// flag and in the unregister call.
								listener.onFinish(" register onPostExcute");
							}
							if (mRegisterTask != null) {
								mRegisterTask.cancel(true);
								mRegisterTask = null;
							}
						}

						@Override
						protected void onCancelled() {
							if (mRegisterTask != this) {
								return;
							}
							if (mRegisterTask != null) {
								mRegisterTask.cancel(true);
								mRegisterTask = null;
							}
							if (listener != null) {
								listener.onError("updateServer No network");
							}

						}
					};
					// execute AsyncTask without parameters
					mRegisterTask.execute(null, null, null);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, TAG, e);
			if (listener != null) {
				listener.onError("register error");
			}
		}
	}

	/**
	 * Reads the flag that ServerUtilities.register sets after each attempt.
	 */
	public boolean checkRegisteredOnServer(Context c) {
		return GCMRegistrar.isRegisteredOnServer(c.getApplicationContext());
	}

	private void checkNotNull(Object reference, String name, Context c) {
		if (reference == null) {
			throw new NullPointerException(c.getString(R.string.error_config,
					name));
		}
	}

	/**
	 * The task is cancelled but the field is kept, so a running task's onCancelled still sees
	 * itself as current and reports onError("updateServer No network") to the listener.
	 */
	public void destory() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		if (waitingDialog != null) {
			if (waitingDialog.isShowing()) {
				waitingDialog.dismiss();
			}
			waitingDialog = null;
		}
	}
}
