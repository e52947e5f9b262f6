/*
 * Singleton that fetches the MTR Club terms text from the network or from bundled assets on an
 * AsyncTask, then hands it to a TNCCallback on the main thread. It also shows a full-screen dialog
 * for accepting the text. init must be called first, since both tasks read the shared context
 * field. Language is picked from Tools.getIsEng() at each load, and null or empty text is reported
 * through onError.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

import Util.AccessibilityTool;
import Util.FileHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.cp.mtr.http.MTRHttpController;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.TAndCHelper;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.File;
import java.util.List;

public class MCTNCManager {

	private static final String TAG = MCTNCManager.class.getSimpleName();
	/**
	 * Set by init and read by both background tasks; null before init.
	 */
	Context context;

	private static final MCTNCManager mInstance = new MCTNCManager();
	private MCTNCManager() {

	}
	public static MCTNCManager getInstance() {
		return mInstance;
	}

	public void init(Context context) {
		this.context = context;
	}

	public static final String FILE_MC_TNC_EN = "MCTnC_En.txt";
	public static final String FILE_MC_TNC_ZH = "MCTnC_Zh.txt";

	public interface TNCCallback {
		void onSuccess(String tnc);
		void onError();
	}

	public void downloadTNC(TNCCallback tncCallback) {
		// Creates a new task per call, since an AsyncTask instance can be executed only once.
		new DownloadTNCTask(tncCallback).execute();
	}

	public void loadDefaultTNC(TNCCallback tncCallback) {
		new LoadDefaultTNCTask(tncCallback).execute();
	}

	private class DownloadTNCTask extends AsyncTask<Void, Void, String> {
		TNCCallback tncCallback;
		public DownloadTNCTask(TNCCallback tncCallback) {
			this.tncCallback = tncCallback;
		}
		@Override
		protected String doInBackground(Void... params) {
			// Stays null if anything throws, because the exception is swallowed, which leads to
			// onError.
			String s = null;
			try {
				if (Tools.getIsEng()) {
					s = downloadTNC(true, context);
				} else {
					s = downloadTNC(false, context);
				}

			} catch (Exception e) {

			}
			return s;
		}

		@Override
		protected void onPostExecute(String s) {
			// TextUtils.isEmpty treats null and "" alike, so a failed, offline or empty load all
			// end in onError.
			if (TextUtils.isEmpty(s)) {
				tncCallback.onError();
			} else {
				tncCallback.onSuccess(s);
			}
		}
	}

	private class LoadDefaultTNCTask extends AsyncTask<Void, Void, String> {
		TNCCallback tncCallback;
		public LoadDefaultTNCTask(TNCCallback tncCallback) {
			this.tncCallback = tncCallback;
		}
		@Override
		protected String doInBackground(Void... params) {
			String s = null;
			try {
				if (Tools.getIsEng()) {
					s = FileHelper.getMTRClubTCFromAssest(context, "eng");
				} else {
					s = FileHelper.getMTRClubTCFromAssest(context, "chi");
				}

			} catch (Exception e) {

			}
			return s;
		}

		@Override
		protected void onPostExecute(String s) {
			if (TextUtils.isEmpty(s)) {
				tncCallback.onError();
			} else {
				tncCallback.onSuccess(s);
			}
		}
	}

	/**
	 * Joins the returned lines, each followed by a blank line, e.g. ["A","B"] gives "A\n\nB\n\n".
	 * Returns "" when offline or when no data comes back, and null after an exception.
	 */
	private String downloadTNC(boolean isEng, Context context) {
		String downloadClubTC = null;
		String languageType = isEng ? "eng" : "chi";
		File file = null;

		try {
			downloadClubTC = "";
			MTRHttpController mtrhttp =  MTRHttpController.shareInstance(context);

			// When offline, no request is made and the empty string is returned.
			if (Tools.isNetworkAvailable(context)) {
				List<String> tncData = mtrhttp.more_page_get_tandc(languageType, AppUpdateManager.getAppUpdateManager().getMTRClubTNCURL());
				if (tncData != null) {
					for (int i = 0; i < tncData.size(); i++) {
						downloadClubTC += tncData.get(i) + "\n\n";
					}
				}
			}

		} catch (Exception e) {
			Log.e(TAG, TAG, e);
			// Null marks failure so the caller's onError path runs.
			downloadClubTC = null;
			try {
				file.delete();
			} catch (Exception ee) {

			}
		}
		return downloadClubTC;
	}

	public interface OnOKCallback {
		void onOKClicked(Dialog dialog);
		void onCancelClicked(Dialog dialog);
	}
	public AlertDialog showTNCDialog(Activity activity, String tnc, OnOKCallback onOKCallback) {
		// With no separate cancel callback, the cancel button falls back to
		// onOKCallback.onCancelClicked.
		return showTNCDialog(activity, tnc, onOKCallback, null);
	}
	public AlertDialog showTNCDialog(Activity activity, String tnc, final OnOKCallback onOKCallback, final OnOKCallback onCancelCallback) {
		AlertDialog.Builder firstTimeDialog = new AlertDialog.Builder(activity);
		final View customView = activity.getLayoutInflater().inflate(R.layout.mc_dialog_tnc, null);
		firstTimeDialog.setView(customView);

		// Back press and outside touch can't close it, so it closes only through the cancel button
		// or through code holding the dialog.
		firstTimeDialog.setCancelable(false);
		firstTimeDialog.setTitle(R.string.Label_TNC_PoTitle);

		ListView listView = (ListView) customView.findViewById(R.id.listView);

		// The text is passed through TAndCHelper.splitText and shown as list rows.
		listView.setAdapter(TAndCHelper.getMenuAdapter(activity, TAndCHelper.splitText(tnc)));
		final AlertDialog dialog = firstTimeDialog.show();

		AccessibilityTool.emptyAccessibility(listView);
		// Gives the dialog's BUTTON1 and BUTTON2 spoken accept and decline labels.
		AccessibilityTool.setDialogContentDescription(activity, AccessibilityTool.DialogType.BUTTON1, activity.getString(R.string.talkback_tnc_accept_btn), dialog);
		AccessibilityTool.setDialogContentDescription(activity, AccessibilityTool.DialogType.BUTTON2, activity.getString(R.string.talkback_tnc_decline_btn), dialog);

		WindowManager.LayoutParams dialogLp = new WindowManager.LayoutParams();
		// Copies the shown window's current attributes so only width and height change when they
		// are set back.
		dialogLp.copyFrom(dialog.getWindow().getAttributes());
		dialogLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(dialogLp);

		final View nextBtn = customView.findViewById(R.id.nextBtn);
		CheckBox checkBox = (CheckBox) customView.findViewById(R.id.checkBox);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unticking disables the button again, so it is enabled exactly while the box is
				// ticked.
				nextBtn.setEnabled(isChecked);
			}
		});
		// the accept button stays disabled until the checkbox is ticked
		nextBtn.setEnabled(false);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button doesn't dismiss the dialog; the callback gets the dialog and decides
				// when to close it.
				if (onOKCallback != null) {
					onOKCallback.onOKClicked(dialog);
				}
			}
		});

		View cancelBtn = customView.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A dedicated cancel callback takes precedence over the OK callback's
				// onCancelClicked, and the dialog is dismissed even when both are null.
				if (onCancelCallback != null) {
					onCancelCallback.onCancelClicked(dialog);
				} else if (onOKCallback != null) {
					onOKCallback.onCancelClicked(dialog);
				}

				dialog.dismiss();
			}
		});
		return dialog;
	}
}
