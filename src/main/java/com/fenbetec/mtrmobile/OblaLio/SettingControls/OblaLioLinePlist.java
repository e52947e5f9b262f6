/*
 * Builds the rows for the line notification settings and maps their checks to stored flags and to
 * a subscription score. The constructor opens the settings store and runs loadPerference once.
 * That method fills lineKey from the route name table, then builds the rows: an all-lines row at 0
 * and one row per route. It then gives a default to SIL rows with no stored value, adds a Light
 * Rail row when the table lacks one, and finally derives the all-lines state from the rest.
 * getLinesHodler hands out that same list, so callers edit it in place. getOptinScore turns the
 * checked rows into a bit-coded integer, and static helpers keep the last sync time in the same
 * store.
 */
package com.fenbetec.mtrmobile.OblaLio.SettingControls;

import Util.LogUtil;
import Util.SavePlist;

import android.content.Context;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class OblaLioLinePlist {

	public static final String ALL_LINE = "all_line_key";
	private static final String TAG = "OblaLioLinePlist";

	private SavePlist mSavePlist;
	/**
	 * English route names in table order; getCheck(MTRLine) reads keys from it by fixed position.
	 */
	private List<String> lineKey;
	/**
	 * Position where Light Rail goes into lineKey when the route table lacks it; its row goes at
	 * this index plus one because row 0 of mLinesHodler is the all-lines row.
	 */
	public static int lightRailIndex = 5;

	private ArrayList<LinesHodler> mLinesHodler;

	public OblaLioLinePlist(Context ct) {
		this.mSavePlist = new SavePlist(ct, SavePlist.PUSH_SETTING_DB_V10);
		this.lineKey = new ArrayList<String>();
		this.mLinesHodler = new ArrayList<LinesHodler>();

		this.loadPerference(ct);
	}

	private void loadPerference(Context ct) {
		boolean haveLightRail = false;
		for (String str : StationDetailinfo.Route_name_eng) {

			if (str.equals(StationDetailinfo.LightRail_en)) {
				haveLightRail = true;
			}

			this.lineKey.add(str);
		}

		// Runs before any getCheck(MTRLine) call below, since that method reads lineKey by
		// position.
		if (!haveLightRail) {
			this.lineKey.add(lightRailIndex, StationDetailinfo.LightRail_en);
		}

		// Row 0 has no icon (resId 0) and no MTRLine, so its getScore is 0.
		this.mLinesHodler.add(new LinesHodler(this.ALL_LINE, 0, ct.getString(R.string.PS_All_lines), this
				.getCheck(this.ALL_LINE), null));
		StationDetailinfo.MTRLine[] line = StationDetailinfo.getAllRoute();
		List<LinesHodler> tmpLinesHolderList = new ArrayList<LinesHodler>();
		for (StationDetailinfo.MTRLine l : line) {
			// Keys use the English route name, while the label follows the current language.
			mLinesHodler.add(new LinesHodler(StationDetailinfo.getRouteName(true, l), StationDetailinfo
					.getRouteLineIcon(l), StationDetailinfo.getRouteName(Tools.getIsEng(), l), this.getCheck(l), l));

			// SIL rows are set aside and get their default only after every route row exists.
			switch (l) {
			case SIL:
				tmpLinesHolderList.add(mLinesHodler.get(mLinesHodler.size() - 1));
				break;
			default:
				break;
			}
		}

		for (LinesHodler linesHolder : tmpLinesHolderList) {
			// Only when the store has never held this key, so a saved choice is kept.
			if (!this.mSavePlist.contains(linesHolder.getKey())) {
				setDefaultCheckedBaseOnOtherLines(linesHolder);
			}
		}

		// Added after the SIL defaults, so Light Rail is not among the rows those defaults look
		// at.
		if (!haveLightRail) {
			mLinesHodler.add(lightRailIndex + 1, new LinesHodler(StationDetailinfo.getRouteName(true,
					StationDetailinfo.MTRLine.LR), StationDetailinfo.getRouteLineIcon(StationDetailinfo.MTRLine.LR),
					StationDetailinfo.getRouteName(Tools.getIsEng(), StationDetailinfo.MTRLine.LR), this
							.getCheck(StationDetailinfo.MTRLine.LR), StationDetailinfo.MTRLine.LR));
		}

		// Row 0 is recomputed from rows 1 onward and saved over its stored value; for example, one
		// unchecked line makes it false.
		LinesHodler allLineHolder = mLinesHodler.get(0);
		boolean allLineCheck = true;
		for (int i = 1; i < mLinesHodler.size(); i++) {
			if (!mLinesHodler.get(i).isCheck) {
				allLineCheck = false;
				break;
			}
		}
		allLineHolder.isCheck = allLineCheck;
		mSavePlist.saveBool(allLineHolder.getKey(), allLineCheck);

		for (String key : lineKey) {
			LogUtil.Debug(TAG, "Link Key = " + key);
		}

	}

	public ArrayList<LinesHodler> getLinesHodler() {
		return this.mLinesHodler;
	}

	/**
	 * Each constant is a distinct single bit, so summing them for different checked lines gives
	 * the same result as OR-ing them.
	 */
	public static final int AEL = 0x0000040;
	public static final int TWL = 0x0000020;
	public static final int TCL = 0x0000080;
	public static final int DRL = 0x0000100;
	public static final int KTL = 0x0000200;
	public static final int TKL = 0x0000400;
	public static final int ISL = 0x0000800;
	public static final int SIL = 0x0002000;
	public static final int LR = 0x0001000;
	public static final int EAL = 0x0000004;
	public static final int WRL = 0x0000010;
	public static final int MOL = 0x0000008;
	public static final int PROMOTION_MSG = 0x0000001;
	public static final int SERVICE_MSG_OTHER_THAN_RED_ALERT = 0x0000002;

	public static final String OTHER_NOTIFICATION = "other_notification";
	public static final String SERVICE_NOTIFICATION = "service_notification";
	private static final String PS_LAST_SYNCHRONIZATION = "PS_Last_synchronization";

	/**
	 * Fields are package-private, so the adapter reads and sets isCheck directly.
	 */
	public class LinesHodler {
		String key;
		int resId;
		String line;
		Boolean isCheck;
		private StationDetailinfo.MTRLine mtrLine;

		public LinesHodler(String key, int resId, String line, Boolean isCheck, StationDetailinfo.MTRLine mtrLine) {
			this.key = key;
			this.resId = resId;
			this.line = line;
			this.isCheck = isCheck;
			this.mtrLine = mtrLine;
		}

		public StationDetailinfo.MTRLine getMTRLine() {
			return this.mtrLine;
		}

		public String getKey() {
			return this.key;
		}

		public boolean getCheck() {
			return isCheck;
		}

		/**
		 * Gives this line's bit when checked and 0 when unchecked or when there is no MTRLine, as
		 * for row 0.
		 */
		public int getScore() {
			int score = 0;
			if (isCheck && mtrLine != null) {
				score = getOptinSubscriptionValue(mtrLine);
			}

			return score;
		}
	}

	public void saveBool(String vKey, boolean vbool) {
		LogUtil.Debug(TAG, "saveBool key = " + vKey + " value = " + vbool);
		this.mSavePlist.saveBool(vKey, vbool);
	}

	/**
	 * Reads the saved checked state of the given line.
	 * 
	 * @param line the MTR line
	 * @return true, Checked; false, Unchecked;
	 * */
	public boolean getCheck(StationDetailinfo.MTRLine line) {
		boolean checkLine = false;
		// Each line reads the key at a fixed position of lineKey, so these indices depend on the
		// route table's order plus the Light Rail insertion.
		switch (line) {
		case AEL:
			checkLine = checkLine(lineKey.get(0));
			break;
		case TWL:
			checkLine = checkLine(lineKey.get(9));
			break;
		case TCL:
			checkLine = checkLine(lineKey.get(10));
			break;
		case DRL:
			checkLine = checkLine(lineKey.get(1));
			break;
		case KTL:
			checkLine = checkLine(lineKey.get(4));
			break;
		case TKL:
			checkLine = checkLine(lineKey.get(8));
			break;
		case ISL:
			checkLine = checkLine(lineKey.get(3));
			break;
		case SIL:
			checkLine = checkLine(lineKey.get(7));
			break;
		case LR:
			checkLine = checkLine(lineKey.get(5));
			break;
		case ERL:
			checkLine = checkLine(lineKey.get(2));
			break;
		case WRL:
			checkLine = checkLine(lineKey.get(11));
			break;
		case MOL:
			checkLine = checkLine(lineKey.get(6));
			break;
		default:
			checkLine = checkLine("");
			break;
		}

		return checkLine;
	}

	public boolean getCheck(String key) {
		return checkLine(key);
	}

	private boolean checkLine(String key) {
		return this.mSavePlist.getBool(key);
	}

	/**
	 * The result is true only if every other row, row 0 included, is checked. Rows are compared by
	 * reference to their line string, which skips the target itself. For example, rows
	 * all-lines=true, A=true, B=false give false. The result is saved at once.
	 */
	private void setDefaultCheckedBaseOnOtherLines(LinesHodler linesHodler) {
		boolean checked = true;
		for (int i = 0; i < mLinesHodler.size(); i++) {
			if (linesHodler.line != mLinesHodler.get(i).line) {
				if (!mLinesHodler.get(i).getCheck()) {
					checked = false;
					break;
				}
			}
		}

		linesHodler.isCheck = checked;
		mSavePlist.saveBool(linesHodler.getKey(), checked);
	}

	/**
	 * Worked example: rows AEL and TWL checked and other_notification unset give 2 + 0x40 + 0x20 =
	 * 98; with nothing checked and other_notification set the result is 1.
	 */
	public int getOptinScore() {
		int score = 0;

		// Adds 2 once if any row, row 0 included, is checked; 2 is the
		// SERVICE_MSG_OTHER_THAN_RED_ALERT bit.
		for (int i = 0; i < mLinesHodler.size(); i++) {
			if (mLinesHodler.get(i).getCheck()) {
				score = score + 2;
				break;
			}
		}

		for (int i = 0; i < mLinesHodler.size(); i++) {
			score = mLinesHodler.get(i).getScore() + score;
		}

		// Adds 1, the PROMOTION_MSG bit.
		if (getCheck(OTHER_NOTIFICATION)) {
			score++;
		}

		LogUtil.Debug(TAG, "OblaLioLinePlist getOptinScore() score = " + score);

		return score;
	}

	/**
	 * ERL maps to the EAL bit; lines not listed give 0.
	 */
	private int getOptinSubscriptionValue(StationDetailinfo.MTRLine line) {
		int returnValue = 0;
		switch (line) {
		case AEL:
			returnValue = OblaLioLinePlist.AEL;
			break;
		case TWL:
			returnValue = OblaLioLinePlist.TWL;
			break;
		case TCL:
			returnValue = OblaLioLinePlist.TCL;
			break;
		case DRL:
			returnValue = OblaLioLinePlist.DRL;
			break;
		case KTL:
			returnValue = OblaLioLinePlist.KTL;
			break;
		case TKL:
			returnValue = OblaLioLinePlist.TKL;
			break;
		case ISL:
			returnValue = OblaLioLinePlist.ISL;
			break;
		case SIL:
			returnValue = OblaLioLinePlist.SIL;
			break;
		case LR:
			returnValue = OblaLioLinePlist.LR;
			break;
		case ERL:
			returnValue = OblaLioLinePlist.EAL;
			break;
		case WRL:
			returnValue = OblaLioLinePlist.WRL;
			break;
		case MOL:
			returnValue = OblaLioLinePlist.MOL;
			break;
		}

		return returnValue;
	}

	/**
	 * Static, so it opens its own store object on the same settings file.
	 */
	public static void saveLastUpdateTime(Context ct, String tpTime) {
		SavePlist mSavePlist = new SavePlist(ct, SavePlist.PUSH_SETTING_DB_V10);
		mSavePlist.saveValue(PS_LAST_SYNCHRONIZATION, tpTime);
	}

	public static String getTime(Context ct) {
		SavePlist mSavePlist = new SavePlist(ct, SavePlist.PUSH_SETTING_DB_V10);
		String strTime = mSavePlist.getValue(PS_LAST_SYNCHRONIZATION);

		return strTime;
	}

	public static String getLastUpdateTime(Context ct) {
		String str = getTime(ct);

		// A null or empty stored time is shown as " - ".
		if (str != null && !str.isEmpty()) {
			return String.format(ct.getString(R.string.PS_Last_synchronization), str);
		} else {
			return String.format(ct.getString(R.string.PS_Last_synchronization), " - ");
		}
	}

}
