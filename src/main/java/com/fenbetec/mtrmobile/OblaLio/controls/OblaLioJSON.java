/*
 * Holds a registration id, opt-in, platform and language values plus a Handler, and derives a
 * digest from the id joined with the app-wide secret key. getMD5 hashes that joined text, and
 * getMD5_ReplaceCharacter turns each "/" in the digest into "A". The display methods log these
 * values but print the secret only as a mask.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import utilV2.Md5Util;
import Util.LogUtil;

import android.os.Handler;

import com.fenbetec.mtrmobile.AppManager.AppConfig;

public class OblaLioJSON {

	public static class TNJSONHolder {

		private final static String TAG = "OblaLioJSON";

		public String regid;
		public int optin;
		public int platform;
		public int language;
		public Handler handler;
		/**
		 * Static, so every holder shares the same key.
		 */
		public final static String secret_key = AppConfig.SECRET_KEY;

		public TNJSONHolder(String regid, int optin, int platform, int language, Handler handler) {
			super();
			this.regid = regid;
			this.optin = optin;
			this.platform = platform;
			this.language = language;
			this.handler = handler;
		}

		public void display() {

			LogUtil.Debug(TAG, "JSON send holder id: " + regid + " optin: "
					+ optin
					+ " platform: " + platform
					+ " language: " + language);
		}

		public void displayRegisId() {

			LogUtil.Info(TAG, "Regid: " + getRegid());
		}

		public void displaySecret_key() {

			LogUtil.Info(TAG, "Secret_key: ***");
		}

		public void displayMD5() {

			LogUtil.Info(TAG, "MD5: " + getMD5());
		}

		public void displayMD5ReplaceCharacter() {

			LogUtil.Info(TAG, "MD5_ReplaceCharacter: " + getMD5_ReplaceCharacter());
		}

		public void displayRegister() {

			LogUtil.Info(
					TAG,
					"Regid: " + getRegid()
							+ " \nSecret_key: ***"
							+ " \nMD5: " + getMD5()
							+ " \nMD5_ReplaceCharacter: " + getMD5_ReplaceCharacter());
		}

		// getter

		public String getRegid() {
			return this.regid;
		}

		public String getSecret_key() {
			return secret_key;
		}

		public String getMD5() {
			// The id and key are joined with no separator, and a null id is joined as the text
			// "null".
			return Md5Util.md5(getRegid() + getSecret_key());
		}

		public String getMD5_ReplaceCharacter() {

			// Only "/" changes.
			return getMD5().replaceAll("/", "A");
		}
	}
}
