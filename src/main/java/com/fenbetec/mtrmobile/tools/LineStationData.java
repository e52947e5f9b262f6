/*
 * Builds per-line station lists from a station table keyed by numeric code strings and holds them
 * in shared static arrays, alongside static lookups from line codes to colours, resources, display
 * names, drawables and display order. load must run before any station lookup: it loads contact
 * numbers once, fills each per-line array through the init methods, and then stores references to
 * those arrays in stationLines, lineGroups, lineGroupsOne and lineGroupsAlt in an order picked by
 * the current feature version ("2", "1" or anything else). getStation, getStationTitle and
 * getStationSubtitle then scan stationLines by code. The grouping arrays share the per-line arrays
 * rather than copying them, so one line's array can appear in several groupings at once.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import app.config.DataUpdateManager;
import com.cp.mtr.dao.Station;
import com.fenbetec.mtrmobile.ContactInfo.dao.StationContactInfo;
import com.fenbetec.mtrmobile.R;
import utilV2.LogUtil2;
import app.contactdb.ContactRepository;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Every member is static, so the class is used without an instance and all callers share one set
 * of arrays.
 */
@Deprecated
public class LineStationData {
	
	/**
	 * One row per line, in the same order as getLineOrder(true) for the version load saw; light
	 * rail has no row here, so code lookups never return the light-rail entry. load replaces this
	 * array with 11 rows for version "2" and 12 otherwise.
	 */
	public static StationDAO[][] stationLines = new StationDAO[11][];
	/**
	 * Rows follow getLineOrder(false) for the same version, so index i here and index i of that
	 * order name the same line.
	 */
	static StationDAO[][] lineGroupsOne = new StationDAO[11][];
	/**
	 * Unlike stationLines, this grouping includes lrStations at index 5, followed at index 6 by
	 * tmlStations (versions "2" and "1") or molStations (other versions); load sizes it 12 or 13.
	 */
	public static StationDAO[][] lineGroups = new StationDAO[12][];
	/**
	 * Same order as lineGroupsOne with lrStations inserted just before aelStations; load sizes it
	 * 12 or 13.
	 */
	static StationDAO[][] lineGroupsAlt = new StationDAO[12][];	
	
	/**
	 * Each per-line array's length equals the number of codes its init method writes; islStations
	 * and tmlStations are reallocated inside their init methods and ktlStations and aelStations
	 * inside load, while the rest are refilled in place on each load.
	 */
	static StationDAO[] islStations = new StationDAO[17];
	static StationDAO[] silStations = new StationDAO[5];
	static StationDAO[] ktlStations = new StationDAO[17];
	static StationDAO[] twlStations = new StationDAO[16];
	static StationDAO[] tklStations = new StationDAO[8];
	/**
	 * Evaluated during class initialization, so DataUpdateManager must be usable the first time
	 * any member of this class is touched; the sizes 27 and 12 match the two code lists in
	 * initTmlStations, which reallocates this array anyway.
	 */
	static StationDAO[] tmlStations = DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")? new StationDAO[27] : new StationDAO[12];
	static StationDAO[] tclStations = new StationDAO[8];
	static StationDAO[] drlStations = new StationDAO[2];
	static StationDAO[] erlStations = new StationDAO[14];
	static StationDAO[] molStations = new StationDAO[9];
	static StationDAO[] wrlStations = new StationDAO[12];
	static StationDAO[] aelStations = new StationDAO[5];
	/**
	 * Both single-slot arrays hold exactly one entry: hsrStations is filled from the table,
	 * lrStations from fixed values in initLrStations.
	 */
	static StationDAO[] hsrStations = new StationDAO[1];
	static StationDAO[] lrStations = new StationDAO[1];

 	/**
 	 * Filled by load on its first call only and never reassigned afterwards; getContactNumber
 	 * iterates it directly, so calling any init method before load throws a NullPointerException.
 	 */
 	private static List<StationContactInfo> contactInfos = null;
 	
	/**
	 * Used only for LineCode.LR in getLineDisplayName, because the lineNames arrays have no
	 * light-rail slot.
	 */
	public static String lightRailNameEn = "Light Rail";
	public static String lightRailNameAlt = "輕鐵";

	/**
	 * getLineDisplayName reads both arrays by fixed position, so they must stay parallel and in
	 * this order; the last two positions, 12 and 13, are the two TML names chosen by feature
	 * version.
	 */
	public static String[] lineNamesEn = new String[]{"Airport Express", "Disneyland Resort Line", "East Rail Line",
	    "Island Line", "Kwun Tong Line", "Ma On Shan Line", "South Island Line", "Tseung Kwan O Line",
		"Tsuen Wan Line", "Tung Chung Line", "West Rail Line", "High Speed Rail", "Tuen Ma Line Phase 1", "Tuen Ma Line"};
	public static String[] lineNamesAlt = new String[]{"機場快綫", "迪士尼綫", "東鐵綫",
		"港島綫", "觀塘綫", "馬鞍山綫", "南港島綫", "將軍澳綫", "荃灣綫", "東涌綫", "西鐵綫", "高速鐵路" ,"屯馬綫一期", "屯馬綫"};

	/**
	 * The mapping methods below switch on or compare each constant explicitly, so reordering these
	 * constants does not change any name, colour or drawable they return.
	 */
	public enum LineCode{DRL,ERL,ISL,SIL,KTL,MOL,TKL,TWL,TML,TCL,WRL,LR,AEL,HSR};
	
	@Deprecated
	public static int getLineColor(String lineCode) {
		if (lineCode == null) {
			return 0;
		}
		else if (lineCode.equals("AEL") || lineCode.equals("AIR")) {
			return Color.rgb(  0, 124, 133);
		}
		else if (lineCode.equals("DRL")) {
			return Color.rgb(213, 122, 176);
		}
		else if (lineCode.equals("ERL") || lineCode.equals("EAL")) {
			return Color.rgb( 55, 176, 231);
		}
		else if (lineCode.equals("ISL")) {
			return Color.rgb(  0, 125, 195);
		}
		else if (lineCode.equals("SIL")) {
			return Color.rgb(167, 205,  69);
		}
		else if (lineCode.equals("KTL")) {
			return Color.rgb(  0, 178,  89);
		}
		else if (lineCode.equals("MOL")) {
			return Color.rgb(168,  77,  16);
		}
		else if (lineCode.equals("TKL")) {
			return Color.rgb(147, 112, 177);
		}
		else if (lineCode.equals("TWL")) {
			return Color.rgb(238,  49,  36);
		}
		else if (lineCode.equals("TCL")) {
			return Color.rgb(242, 142,  16);
		}
		else if (lineCode.equals("WRL")) {
			return Color.rgb(173,  32, 142);
		}
		else if (lineCode.equals("LR")) {
			return Color.rgb(170, 170,   0);
		}
		else if (lineCode.equals("HSR")) {
			return Color.rgb(170, 170,   0);			
		}		
		else if (lineCode.equals("TML")) {
			return Color.rgb(168,  77,  16);
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Builds a new array on each call and reads the feature version at call time. Version "2"
	 * gives 11 lines without WRL and MOL, "1" gives 12 with both TML and WRL, and any other value
	 * gives 12 with MOL in place of TML; no order includes LR. The English order matches the rows
	 * of stationLines and the other order matches lineGroupsOne.
	 */
	public static LineCode[] getLineOrder(boolean isEnglish) {
		boolean isSL = DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2");
		boolean isT10 = DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("1");
		if (isEnglish) {
			if (isSL) {
				return new LineCode[] {LineCode.AEL, LineCode.DRL, LineCode.ERL, LineCode.ISL,
					LineCode.KTL, LineCode.SIL, LineCode.TKL, LineCode.TWL, LineCode.TML, LineCode.TCL, LineCode.HSR};
			} else if (isT10) {
				return new LineCode[] {LineCode.AEL, LineCode.DRL, LineCode.ERL, LineCode.ISL,
					LineCode.KTL, LineCode.SIL, LineCode.TKL, LineCode.TWL, LineCode.TML, LineCode.TCL,
					LineCode.WRL, LineCode.HSR};
			} else {
				return new LineCode[] {LineCode.AEL, LineCode.DRL, LineCode.ERL, LineCode.ISL,
					LineCode.KTL, LineCode.MOL, LineCode.SIL, LineCode.TKL, LineCode.TWL, LineCode.TCL,
					LineCode.WRL, LineCode.HSR};
			}
		} else {
			if (isSL) {
				return new LineCode[] {LineCode.TML, LineCode.TCL, LineCode.ERL, LineCode.DRL,
					LineCode.SIL, LineCode.TWL, LineCode.TKL, LineCode.ISL, LineCode.AEL, LineCode.KTL, LineCode.HSR};
			} else if (isT10){
				return new LineCode[] {LineCode.TML, LineCode.WRL ,LineCode.TCL, LineCode.ERL, LineCode.DRL,
					LineCode.SIL, LineCode.TWL, LineCode.TKL, LineCode.ISL, LineCode.AEL, LineCode.KTL, LineCode.HSR};	
			} else {
				return new LineCode[] {LineCode.WRL, LineCode.TCL, LineCode.ERL, LineCode.DRL,
					LineCode.SIL, LineCode.MOL, LineCode.TWL, LineCode.TKL, LineCode.ISL, LineCode.AEL, LineCode.KTL, LineCode.HSR};												
			}
		}
	}
	
	/**
	 * Unlike getLineColor there is no null check, so a null code throws NullPointerException.
	 * Several codes share one resource: MOL, WRL and TML all return R.color.line_tml. An unknown
	 * code returns 0, which is not a valid resource id.
	 */
	public static int getLineColorRes(String lineCode) {
		if (lineCode.equals("AEL") || lineCode.equals("AIR")) {
			return R.color.line_ael;
		}
		else if (lineCode.equals("DRL")) {
			return R.color.line_drl;
		}
		else if (lineCode.equals("EAL") || lineCode.equals("ERL")) {
			return R.color.line_eal;
		}
		else if (lineCode.equals("ISL")) {
			return R.color.line_isl;
		}
		else if (lineCode.equals("SIL")) {
			return R.color.line_sil;
		}
		else if (lineCode.equals("KTL")) {
			return R.color.line_ktl;
		}
		else if (lineCode.equals("MOL")) {
			return R.color.line_tml;
		}
		else if (lineCode.equals("TKL")) {
			return R.color.line_tkl;
		}
		else if (lineCode.equals("TWL")) {
			return R.color.line_twl;
		}
		else if (lineCode.equals("TCL")) {
			return R.color.line_tcl;
		}
		else if (lineCode.equals("WRL")) {
			return R.color.line_tml;
		}
		else if (lineCode.equals("HSR")) {
			return R.color.line_hsr;
		}	
		else if (lineCode.equals("TML")) {
			return R.color.line_tml;
		}
		else if (lineCode.equals("LR")) {
			return R.color.line_lr;
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Maps ERL to "EAL" and every other constant to its own name. For example,
	 * getLineColorRes(getLineCodeName(LineCode.ERL)) passes "EAL" and returns R.color.line_eal. A
	 * null argument matches no branch and yields the empty string.
	 */
	public static String getLineCodeName(LineCode lineCode) {
		if (lineCode == LineCode.AEL) {
			return "AEL";
		} else if (lineCode == LineCode.DRL) {
			return "DRL";
		} else if (lineCode == LineCode.ERL) {
			return "EAL";
		} else if (lineCode == LineCode.ISL) {
			return "ISL";
		} else if (lineCode == LineCode.SIL) {
			return "SIL";
		} else if (lineCode == LineCode.KTL) {
			return "KTL";
		} else if (lineCode == LineCode.MOL) {
			return "MOL";
		} else if (lineCode == LineCode.TKL) {
			return "TKL";
		} else if (lineCode == LineCode.TWL) {
			return "TWL";
		} else if (lineCode == LineCode.TCL) {
			return "TCL";
		} else if (lineCode == LineCode.WRL) {
			return "WRL";
		} else if (lineCode == LineCode.LR) {
			return "LR";
		} else if (lineCode == LineCode.HSR) {
			return "HSR";
		} else if (lineCode == LineCode.TML) {
			return "TML";
		} else {
			return "";
		}
	}
	
	/**
	 * Switching on a null lineCode throws NullPointerException; every LineCode constant has a case
	 * here, so a non-null argument always yields a name. For example, TML with isEnglish false
	 * under version "2" reads lineNamesAlt[13].
	 */
	public static String getLineDisplayName(boolean isEnglish, LineCode lineCode) {
		String name = null;
		switch (lineCode) {
		case AEL:
			name = isEnglish? lineNamesEn[0] : lineNamesAlt[0];
			break;
		case DRL:
			name = isEnglish? lineNamesEn[1] : lineNamesAlt[1];
			break;
		case ERL:
			name = isEnglish? lineNamesEn[2] : lineNamesAlt[2];
			break;
		case ISL:
			name = isEnglish? lineNamesEn[3] : lineNamesAlt[3];
			break;
		case KTL:
			name = isEnglish? lineNamesEn[4] : lineNamesAlt[4];
			break;
		case MOL:
			name = isEnglish? lineNamesEn[5] : lineNamesAlt[5];
			break;
		case SIL:
			name = isEnglish? lineNamesEn[6] : lineNamesAlt[6];
			break;
		case TKL:
			name = isEnglish? lineNamesEn[7] : lineNamesAlt[7];
			break;
		case TWL:
			name = isEnglish? lineNamesEn[8] : lineNamesAlt[8];
			break;
		case TCL:
			name = isEnglish? lineNamesEn[9] : lineNamesAlt[9];
			break;			
		case WRL:
			name = isEnglish? lineNamesEn[10] : lineNamesAlt[10];
			break;
		case HSR:
			name = isEnglish? lineNamesEn[11] : lineNamesAlt[11];
			break;				
		case TML:
			// The version is read at call time, not at load time, so a version change after load
			// can pick a TML name that differs from the arrays load built.
			if (DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")) {			
				name = isEnglish? lineNamesEn[13] : lineNamesAlt[13];
			} else {
				name = isEnglish? lineNamesEn[12] : lineNamesAlt[12];
			}
			break;
		case LR:
			name = isEnglish? lightRailNameEn : lightRailNameAlt;
			break;
		default:
			break;
		}
		return name;
	}
	
	/**
	 * Linear scan over the cached contact list; the first entry whose station id equals the code
	 * wins, and null entries are skipped. Returns null when nothing matches, and the init methods
	 * pass that null straight into the StationDAO constructor.
	 */
	private static String getContactNumber(String stationCode) {
		for (StationContactInfo contactInfo : LineStationData.contactInfos) {
			if (contactInfo != null && contactInfo.getStationId().equals(stationCode)) {
				return contactInfo.getContactNumber();
			}
		}
		return null;
	}
	
	
	/**
	 * Rows are visited in stationLines order, so a code present on several lines resolves to the
	 * earliest row. For example, under version "2" code 67 sits in erlStations (row 2) and
	 * tmlStations (row 8), so the ERL entry is returned. Before load runs, the rows are null and
	 * the resulting exception yields null.
	 */
	public static StationDAO getStation(String stationCode) {
		try{
			int stnCode=Integer.parseInt(stationCode);
			// Scans in stationLines order and returns the first station whose code matches. Null
			// slots are skipped. Any exception ends the scan and leads to null, including a
			// non-numeric code in parseInt.
			for(int a=0;a<stationLines.length;a++){
				for(int b=0;b<stationLines[a].length;b++){
					// The aelStations test compares references, which works because load stores
					// that same array object in stationLines[0]; it fires on the first AEL slot
					// that does not match.
					if(stationLines[a][b]!=null && stnCode==stationLines[a][b].getStationCode()){
						return stationLines[a][b];
					}else if(stationLines[a]==aelStations && stnCode==121){
						// code 121 resolves to the first Airport Express station
						return aelStations[0];
					}
				}
			}
		}catch(Exception e){}
		return null;
	}
	
	/**
	 * Uses the same scan, precedence and special case for code 121 as getStation, but returns
	 * getNameTc of the match, and the empty string instead of null when nothing matches or the
	 * scan throws.
	 */
	public static String getStationTitle(String stationCode) {
		try{
			int stnCode=Integer.parseInt(stationCode);
			for(int a=0;a<stationLines.length;a++){
				for(int b=0;b<stationLines[a].length;b++){
					if(stationLines[a][b]!=null && stnCode==stationLines[a][b].getStationCode()){						
						return stationLines[a][b].getNameTc();
					}else if(stationLines[a]==aelStations && stnCode==121){
						return aelStations[0].getNameTc();
					}
				}
			}
		}catch(Exception e){}
		return "";
	}
	
	/**
	 * Same scan and fallbacks as getStationTitle, returning getNameSc of the match instead.
	 */
	public static String getStationSubtitle(String stationCode) {
		try{
			int stnCode=Integer.parseInt(stationCode);
			for(int a=0;a<stationLines.length;a++){
				for(int b=0;b<stationLines[a].length;b++){
					if(stationLines[a][b]!=null && stnCode==stationLines[a][b].getStationCode()){						
						return stationLines[a][b].getNameSc();
					}else if(stationLines[a]==aelStations && stnCode==121){
						return aelStations[0].getNameSc();
					}
				}
			}
		}catch(Exception e){}
		return "";
	}
	
	/**
	 * Each of the five fixed codes must be present in stationTable; a missing one makes temp null,
	 * and the following call aborts load with a NullPointerException. Slot order here is the
	 * station order the groupings expose.
	 */
	private static void initAelStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("56");
		aelStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("56"), 56,LineCode.AEL);
		temp = stationTable.get("47");
		aelStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("47"), 47,LineCode.AEL);
		temp = stationTable.get("46");
		aelStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("46"), 46,LineCode.AEL);
		temp = stationTable.get("45");
		aelStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("45"), 45,LineCode.AEL);
		temp = stationTable.get("44");
		aelStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("44"), 44,LineCode.AEL);
	}

	/**
	 * Code 54 is also written by initTclStations; each init method builds its own StationDAO, so a
	 * shared code yields separate objects tagged with their own LineCode.
	 */
	private static void initDrlStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("54");
		drlStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("54"), 54,LineCode.DRL);
		temp = stationTable.get("55");
		drlStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("55"), 55,LineCode.DRL);
	}

	/**
	 * Fourteen codes fill the fourteen slots; code 8 is also on the KTL list and code 67 also on
	 * the MOL and TML lists, so getStation picks whichever row comes first.
	 */
	private static void initErlStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("78");
		erlStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("78"), 78,LineCode.ERL);
		temp = stationTable.get("76");
		erlStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("76"), 76,LineCode.ERL);
		temp = stationTable.get("75");
		erlStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("75"), 75,LineCode.ERL);
		temp = stationTable.get("74");
		erlStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("74"), 74,LineCode.ERL);
		temp = stationTable.get("73");
		erlStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("73"), 73,LineCode.ERL);
		temp = stationTable.get("72");
		erlStations[5] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("72"), 72,LineCode.ERL);
		temp = stationTable.get("71");
		erlStations[6] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("71"), 71,LineCode.ERL);
		temp = stationTable.get("70");
		erlStations[7] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("70"), 70,LineCode.ERL);
		temp = stationTable.get("69");
		erlStations[8] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("69"), 69,LineCode.ERL);
		temp = stationTable.get("68");
		erlStations[9] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("68"), 68,LineCode.ERL);
		temp = stationTable.get("67");
		erlStations[10] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("67"), 67,LineCode.ERL);
		temp = stationTable.get("8");
		erlStations[11] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("8"), 8,LineCode.ERL);
		temp = stationTable.get("65");
		erlStations[12] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("65"), 65,LineCode.ERL);
		temp = stationTable.get("64");
		erlStations[13] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("64"), 64,LineCode.ERL);
	}
	
	/**
	 * The only code read here is 888; as elsewhere, its absence from the table aborts load.
	 */
	private static void initHsrStations(Context context,Hashtable<String, Station> stationTable){
		Station temp = stationTable.get("888");
		hsrStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("888"), 888,LineCode.HSR);
	}

	private static void initIslStations(Context context, Hashtable<String, Station> stationTable) {
		// Reallocated on every load, so a reference to the previous array held elsewhere keeps the
		// old entries, while stationLines and the groupings get the new array when load wires them
		// afterwards.
		islStations = new StationDAO[17];
		Station temp = stationTable.get("83");
		islStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("83"), 83,LineCode.ISL);
		temp = stationTable.get("82");
		islStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("82"), 82,LineCode.ISL);
		temp = stationTable.get("81");
		islStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("81"), 81,LineCode.ISL);
		temp = stationTable.get("26");
		islStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("26"), 26,LineCode.ISL);
		temp = stationTable.get("1");
		islStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("1"), 1,LineCode.ISL);
		temp = stationTable.get("2");
		islStations[5] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("2"), 2,LineCode.ISL);
		temp = stationTable.get("27");
		islStations[6] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("27"), 27, LineCode.ISL);
		temp = stationTable.get("28");
		islStations[7] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("28"), 28, LineCode.ISL);
		temp = stationTable.get("29");
		islStations[8] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("29"), 29, LineCode.ISL);
		temp = stationTable.get("30");
		islStations[9] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("30"), 30, LineCode.ISL);
		temp = stationTable.get("31");
		islStations[10] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("31"), 31, LineCode.ISL);
		temp = stationTable.get("32");
		islStations[11] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("32"), 32, LineCode.ISL);
		temp = stationTable.get("33");
		islStations[12] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("33"), 33, LineCode.ISL);
		temp = stationTable.get("34");
		islStations[13] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("34"), 34, LineCode.ISL);
		temp = stationTable.get("35");
		islStations[14] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("35"), 35, LineCode.ISL);
		temp = stationTable.get("36");
		islStations[15] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("36"), 36, LineCode.ISL);
		temp = stationTable.get("37");
		islStations[16] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("37"), 37, LineCode.ISL);
		
		// drop empty slots
		List<StationDAO> data = new ArrayList<StationDAO>();
		// Copies the non-null entries in their original order into a list; with all 17 slots
		// assigned above, the result keeps length 17.
		for(int i=0;i<islStations.length;i++) {
			if(islStations[i]!=null)data.add(islStations[i]);
		}
		// toArray fills the presized array of exactly data.size() and returns it, so islStations
		// ends with no null slots.
		islStations = new StationDAO[data.size()];
		islStations = data.toArray(islStations);
	}
	
	/**
	 * The loop bound is the length of this code table, which must not exceed ktlStations' length
	 * of 17 set in load; adding a code means enlarging both.
	 */
	private static void initKtlStations(Context context, Hashtable<String, Station> stationTable) {
		int[] stationCodes = new int[17];
		stationCodes[0] = 85;
		stationCodes[1] = 84;
		stationCodes[2] = 5;
		stationCodes[3] = 6;
		stationCodes[4] = 16;
		stationCodes[5] = 7;
		stationCodes[6] = 8;
		stationCodes[7] = 9;
		stationCodes[8] = 10;
		stationCodes[9] = 11;
		stationCodes[10] = 12;
		stationCodes[11] = 13;
		stationCodes[12] = 14;
		stationCodes[13] = 15;
		stationCodes[14] = 38;
		stationCodes[15] = 48;
		stationCodes[16] = 49;
		
		for (int i=0; i<stationCodes.length; i++) {
			// The table is keyed by the decimal string of the code, so 85 is looked up as "85".
			String stationCode = String.valueOf(stationCodes[i]);
			Station temp = stationTable.get(stationCode);
			ktlStations[i] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber(stationCode), stationCodes[i], LineCode.KTL);
		}
	}
	
	/**
	 * Built from fixed values rather than from stationTable, with code -1; its contact number is
	 * looked up under the key "-1".
	 */
	private static void initLrStations(Context context, Hashtable<String, Station> stationTable) {		
    	String lrNum = getContactNumber("-1");
    	// isEmpty treats both null (no contact found) and an empty string as missing, so either
    	// case takes the fixed fallback number.
    	if (TextUtils.isEmpty(lrNum)) {
    		lrNum = "2000 0000";
    	}
		lrStations[0] = new StationDAO("Light Rail stops", "輕鐵站", "LRS", lrNum, -1, LineCode.LR);//LR
	}

	/**
	 * load calls this only when the feature version is neither "2" nor "1"; in those versions
	 * molStations keeps whatever an earlier load or nothing left in it.
	 */
	private static void initMolStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("67");
		molStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("67"), 67,LineCode.MOL);
		temp = stationTable.get("96");
		molStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("96"), 96,LineCode.MOL);
		temp = stationTable.get("97");
		molStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("97"), 97,LineCode.MOL);
		temp = stationTable.get("98");
		molStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("98"), 98,LineCode.MOL);
		temp = stationTable.get("99");
		molStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("99"), 99,LineCode.MOL);
		temp = stationTable.get("100");
		molStations[5] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("100"), 100,LineCode.MOL);
		temp = stationTable.get("101");
		molStations[6] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("101"), 101,LineCode.MOL);
		temp = stationTable.get("102");
		molStations[7] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("102"), 102,LineCode.MOL);
		temp = stationTable.get("103");
		molStations[8] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("103"), 103,LineCode.MOL);		
	}
	
	/**
	 * Code 2 is the first entry here and is also written by initIslStations and initTwlStations.
	 */
	private static void initSilStations(Context context, Hashtable<String, Station> stationTable) {
		int[] stationCodes = new int[5];
		stationCodes[0] = 2;
		stationCodes[1] = 86;
		stationCodes[2] = 87;
		stationCodes[3] = 88;
		stationCodes[4] = 89;
		
		for (int i=0; i<stationCodes.length; i++) {
			String stationCode = String.valueOf(stationCodes[i]);
			Station temp = stationTable.get(stationCode);
			silStations[i] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber(stationCode), stationCodes[i], LineCode.SIL);
		}
	}

	/**
	 * Eight codes for eight slots; like the other hand-written init methods, a missing code aborts
	 * load.
	 */
	private static void initTklStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("31");
		tklStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("31"), 31,LineCode.TKL);
		temp = stationTable.get("32");
		tklStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("32"), 32,LineCode.TKL);
		temp = stationTable.get("48");
		tklStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("48"), 48,LineCode.TKL);
		temp = stationTable.get("49");
		tklStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("49"), 49,LineCode.TKL);
		temp = stationTable.get("50");
		tklStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("50"), 50,LineCode.TKL);
		temp = stationTable.get("51");
		tklStations[5] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("51"), 51,LineCode.TKL);
		temp = stationTable.get("52");
		tklStations[6] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("52"), 52,LineCode.TKL);
		temp = stationTable.get("57");
		tklStations[7] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("57"), 57,LineCode.TKL);
	}

	/**
	 * Codes run from 25 down to 1 with a jump from 16 to 6, and the slot order follows that list.
	 */
	private static void initTwlStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("25");
		twlStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("25"), 25,LineCode.TWL);
		temp = stationTable.get("24");
		twlStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("24"), 24,LineCode.TWL);
		temp = stationTable.get("23");
		twlStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("23"), 23,LineCode.TWL);
		temp = stationTable.get("22");
		twlStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("22"), 22,LineCode.TWL);
		temp = stationTable.get("21");
		twlStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("21"), 21,LineCode.TWL);
		temp = stationTable.get("20");
		twlStations[5] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("20"), 20,LineCode.TWL);
		temp = stationTable.get("19");
		twlStations[6] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("19"), 19,LineCode.TWL);
		temp = stationTable.get("18");
		twlStations[7] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("18"), 18,LineCode.TWL);
		temp = stationTable.get("17");
		twlStations[8] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("17"), 17,LineCode.TWL);
		temp = stationTable.get("16");
		twlStations[9] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("16"), 16,LineCode.TWL);
		temp = stationTable.get("6");
		twlStations[10] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("6"), 6, LineCode.TWL);
		temp = stationTable.get("5");
		twlStations[11] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("5"), 5, LineCode.TWL);
		temp = stationTable.get("4");
		twlStations[12] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("4"), 4, LineCode.TWL);
		temp = stationTable.get("3");
		twlStations[13] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("3"), 3, LineCode.TWL);
		temp = stationTable.get("2");
		twlStations[14] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("2"), 2, LineCode.TWL);
		temp = stationTable.get("1");
		twlStations[15] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("1"), 1, LineCode.TWL);
	}
	
	/**
	 * The array size comes from the version read here while the code list comes from the
	 * parameter; load passes the current version, so 27 codes fill 27 slots or 12 fill 12. The two
	 * must agree for the loop to stay within the array.
	 */
	private static void initTmlStations(Context context, Hashtable<String, Station> stationTable, String featureConfigVersion) {
		if (DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")) {
			tmlStations =  new StationDAO[27];
		} else {
			tmlStations =  new StationDAO[12];
		}
		int[] stationCodes;
		
		if (featureConfigVersion.equals("2")) {
			stationCodes = new int[] {103, 102, 101, 100, 99, 98, 97, 96, 67, 90, 11, 91, 92, 93, 84, 64, 80, 111, 53, 20, 114, 115, 116, 117, 118, 119, 120};
		} else {
			stationCodes = new int[] {103, 102, 101, 100, 99, 98, 97, 96, 67, 90, 11, 91};
		}
		
		for (int i=0; i<stationCodes.length; i++) {
			String stationCode = String.valueOf(stationCodes[i]);
			Station temp = stationTable.get(stationCode);
			// Unlike the other init methods, a missing station is logged and its slot left null
			// instead of aborting load; getStation skips null slots, but the groupings still hold
			// them, so their readers must tolerate nulls.
			if(temp!=null){
				tmlStations[i] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber(stationCode), stationCodes[i], LineCode.TML);
			} else {
				LogUtil2.logError("StationDetailinfo","MTR DB TML station not exist: "+stationCode+" tmlMode:"+featureConfigVersion);
			}
		}
	}
	
	private static void initTclStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("43");
		tclStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("43"), 43,LineCode.TCL);
		temp = stationTable.get("54");
		tclStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("54"), 54,LineCode.TCL);
		temp = stationTable.get("42");
		tclStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("42"), 42,LineCode.TCL);
		temp = stationTable.get("21");
		tclStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("21"), 21,LineCode.TCL);
		temp = stationTable.get("53");
		tclStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("53"), 53,LineCode.TCL);
		temp = stationTable.get("41");
		tclStations[5] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("41"), 41,LineCode.TCL);
		temp = stationTable.get("40");
		tclStations[6] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("40"), 40,LineCode.TCL);
		temp = stationTable.get("39");
		tclStations[7] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("39"), 39,LineCode.TCL);
	}
	
	private static void initWrlStations(Context context, Hashtable<String, Station> stationTable) {
		Station temp = stationTable.get("120");
		wrlStations[0] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("120"), 120,LineCode.WRL);
		temp = stationTable.get("119");
		wrlStations[1] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("119"), 119,LineCode.WRL);
		temp = stationTable.get("118");
		wrlStations[2] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("118"), 118,LineCode.WRL);
		temp = stationTable.get("117");
		wrlStations[3] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("117"), 117,LineCode.WRL);
		temp = stationTable.get("116");
		wrlStations[4] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("116"), 116,LineCode.WRL);
		temp = stationTable.get("115");
		wrlStations[5] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("115"), 115,LineCode.WRL);
		temp = stationTable.get("114");
		wrlStations[6] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("114"), 114,LineCode.WRL);
		temp = stationTable.get("20");
		wrlStations[7] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("20"), 20,LineCode.WRL);
		temp = stationTable.get("53");
		wrlStations[8] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("53"), 53,LineCode.WRL);
		temp = stationTable.get("111");
		wrlStations[9] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("111"), 111,LineCode.WRL);
		temp = stationTable.get("80");
		wrlStations[10] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("80"), 80,LineCode.WRL);
		temp = stationTable.get("64");
		wrlStations[11] = new StationDAO(temp.getLong_name(), temp.getChi_long_name(), temp.getAlias(), getContactNumber("64"), 64,LineCode.WRL);
	}
	
	/**
	 * Builds the per-line station arrays and the line groupings for the current feature version.
	 */
	public static void load(Context context, Hashtable<String, Station> stationTable) {
		// Runs before any init method because getContactNumber iterates this list; later calls
		// reuse the cached list.
		if (contactInfos == null) {
			contactInfos = ContactRepository.getInstance().loadStationContacts(context);
		}
		
		// The version is read once here, while getLineOrder and getLineDisplayName read it on each
		// call, so after a version change their results can disagree with these arrays until load
		// runs again.
		String featureConfigVersion = DataUpdateManager.getInstance().getCurrentFeatureVersion();
		// Version "2" has one line fewer, so each structure is one row shorter: 11, 11, 12 and 12
		// rows instead of 12, 12, 13 and 13.
		if (featureConfigVersion.equals("2")) {
			stationLines = new StationDAO[11][];
			lineGroupsOne = new StationDAO[11][];
			lineGroups = new StationDAO[12][];
			lineGroupsAlt = new StationDAO[12][];
		} else {
			stationLines = new StationDAO[12][];
			lineGroupsOne = new StationDAO[12][];
			lineGroups = new StationDAO[13][];
			lineGroupsAlt = new StationDAO[13][];
		}
		// Fresh arrays for these two lines; the other per-line arrays, apart from islStations and
		// tmlStations, are refilled in place.
		ktlStations = new StationDAO[17];
		aelStations = new StationDAO[5];
		
		// Every init method must finish before the wiring below, because the wiring stores
		// references to the arrays as they are now, including those that initIslStations and
		// initTmlStations reallocate.
		initIslStations(context, stationTable);
		initSilStations(context, stationTable);
		initKtlStations(context, stationTable);
		initTwlStations(context, stationTable);
		initTklStations(context, stationTable);
		initTclStations(context, stationTable);
		initDrlStations(context, stationTable);
		initErlStations(context, stationTable);
		// Version "2" builds TML only, "1" builds TML and WRL, and any other value builds MOL and
		// WRL; each branch fills exactly the lines its wiring below uses.
		if (featureConfigVersion.equals("2")) {
			initTmlStations(context, stationTable, featureConfigVersion);
		} else if (featureConfigVersion.equals("1")) {
			initTmlStations(context, stationTable, featureConfigVersion);
			initWrlStations(context, stationTable);
		} else {
			initMolStations(context, stationTable);
			initWrlStations(context, stationTable);
		}
		initAelStations(context, stationTable);
		initLrStations(context, stationTable);
		initHsrStations(context, stationTable);
		// stationLines rows follow getLineOrder(true) for the same version, and light rail is left
		// out of every branch.
		if (featureConfigVersion.equals("2")) {
		stationLines[0]=aelStations;stationLines[1]=drlStations;stationLines[2]=erlStations;stationLines[3]=islStations;stationLines[4]=ktlStations;
		stationLines[5]=silStations;stationLines[6]=tklStations;stationLines[7]=twlStations;stationLines[8]=tmlStations;stationLines[9]=tclStations;stationLines[10]=hsrStations;
		} else if (featureConfigVersion.equals("1")) {
		stationLines[0]=aelStations;stationLines[1]=drlStations;stationLines[2]=erlStations;stationLines[3]=islStations;stationLines[4]=ktlStations;
		stationLines[5]=silStations;stationLines[6]=tklStations;stationLines[7]=twlStations;stationLines[8]=tmlStations;stationLines[9]=tclStations;
		stationLines[10]=wrlStations;stationLines[11]=hsrStations;				
		} else {
		stationLines[0]=aelStations;stationLines[1]=drlStations;stationLines[2]=erlStations;stationLines[3]=islStations;stationLines[4]=ktlStations;
		stationLines[5]=molStations;stationLines[6]=silStations;stationLines[7]=tklStations;stationLines[8]=twlStations;stationLines[9]=tclStations;
		stationLines[10]=wrlStations;stationLines[11]=hsrStations;
		}
		
		// The first six rows are the same in every version, including lrStations at index 5; the
		// version only changes what follows.
		lineGroups[0] = aelStations;
		lineGroups[1] = drlStations;
		lineGroups[2] = erlStations;
		lineGroups[3] = islStations;
		lineGroups[4] = ktlStations;
		lineGroups[5] = lrStations;
		if (featureConfigVersion.equals("2")) {		
		lineGroups[6] = tmlStations;
		lineGroups[7] = silStations;
		lineGroups[8] = tklStations;
		lineGroups[9] = twlStations;
		lineGroups[10] = tclStations;
		lineGroups[11] = hsrStations;	
		} else if (featureConfigVersion.equals("1")) {
		lineGroups[6] = tmlStations;
		lineGroups[7] = silStations;
		lineGroups[8] = tklStations;
		lineGroups[9] = twlStations;
		lineGroups[10] = tclStations;
		lineGroups[11] = wrlStations;
		lineGroups[12] = hsrStations;			
		} else {
		lineGroups[6] = molStations;
		lineGroups[7] = silStations;
		lineGroups[8] = tklStations;
		lineGroups[9] = twlStations;
		lineGroups[10] = tclStations;
		lineGroups[11] = wrlStations;
		lineGroups[12] = hsrStations;
		}
		// Rows follow getLineOrder(false) for the same version, and no branch includes light rail.
		if (featureConfigVersion.equals("2")) {		
		lineGroupsOne[0] = tmlStations;lineGroupsOne[1] = tclStations;lineGroupsOne[2] = erlStations;lineGroupsOne[3] = drlStations;
		lineGroupsOne[4] = silStations;lineGroupsOne[5] = twlStations;
		lineGroupsOne[6] = tklStations;lineGroupsOne[7] = islStations;
		lineGroupsOne[8] = aelStations;lineGroupsOne[9] = ktlStations;lineGroupsOne[10] = hsrStations;		
		} else if (featureConfigVersion.equals("1")) {
		lineGroupsOne[0] = tmlStations;lineGroupsOne[1] = wrlStations;lineGroupsOne[2] = tclStations;lineGroupsOne[3] = erlStations;lineGroupsOne[4] = drlStations;
		lineGroupsOne[5] = silStations;lineGroupsOne[6] = twlStations;
		lineGroupsOne[7] = tklStations;lineGroupsOne[8] = islStations;
		lineGroupsOne[9] = aelStations;lineGroupsOne[10] = ktlStations;lineGroupsOne[11] = hsrStations;		
		} else {
		lineGroupsOne[0] = wrlStations;lineGroupsOne[1] = tclStations;lineGroupsOne[2] = erlStations;lineGroupsOne[3] = drlStations;
		lineGroupsOne[4] = silStations;lineGroupsOne[5] = molStations;lineGroupsOne[6] = twlStations;
		lineGroupsOne[7] = tklStations;lineGroupsOne[8] = islStations;
		lineGroupsOne[9] = aelStations;lineGroupsOne[10] = ktlStations;lineGroupsOne[11] = hsrStations;
		}
		// Each branch matches lineGroupsOne for the same version with lrStations added just before
		// aelStations, which shifts the last three rows down by one.
		if (featureConfigVersion.equals("2")) {		
		lineGroupsAlt[0] = tmlStations;lineGroupsAlt[1] = tclStations;lineGroupsAlt[2] = erlStations;lineGroupsAlt[3] = drlStations;
		lineGroupsAlt[4] = silStations;lineGroupsAlt[5] = twlStations;
		lineGroupsAlt[6] = tklStations;lineGroupsAlt[7] = islStations;lineGroupsAlt[8] = lrStations;
		lineGroupsAlt[9] = aelStations;lineGroupsAlt[10] = ktlStations;lineGroupsAlt[11] = hsrStations;		
		} else if (featureConfigVersion.equals("1")) {
		lineGroupsAlt[0] = tmlStations;lineGroupsAlt[1] = wrlStations;lineGroupsAlt[2] = tclStations;lineGroupsAlt[3] = erlStations;lineGroupsAlt[4] = drlStations;
		lineGroupsAlt[5] = silStations;lineGroupsAlt[6] = twlStations;
		lineGroupsAlt[7] = tklStations;lineGroupsAlt[8] = islStations;lineGroupsAlt[9] = lrStations;
		lineGroupsAlt[10] = aelStations;lineGroupsAlt[11] = ktlStations;lineGroupsAlt[12] = hsrStations;		
		} else {
		lineGroupsAlt[0] = wrlStations;lineGroupsAlt[1] = tclStations;lineGroupsAlt[2] = erlStations;lineGroupsAlt[3] = drlStations;
		lineGroupsAlt[4] = silStations;lineGroupsAlt[5] = molStations;lineGroupsAlt[6] = twlStations;
		lineGroupsAlt[7] = tklStations;lineGroupsAlt[8] = islStations;lineGroupsAlt[9] = lrStations;
		lineGroupsAlt[10] = aelStations;lineGroupsAlt[11] = ktlStations;lineGroupsAlt[12] = hsrStations;
		}
	}


	/**
	 * Always uses the English order, which holds the same lines as the other order for the current
	 * version, only arranged differently.
	 */
	public static LineCode[] getActiveLines() {
		boolean isEnglish = true;
		return getLineOrder(isEnglish);
	}
	
    /**
     * Switching on a null lineCode throws NullPointerException; -1 is returned only when no case
     * matches the constant.
     */
    public static int getLineMarkedDrawable(LineCode lineCode) {
    	switch (lineCode) {
		case AEL:
    		return R.drawable.mtr_push_setting_line_marked_ael;
		case DRL:
    		return R.drawable.mtr_push_setting_line_marked_drl;
		case ERL:
    		return R.drawable.mtr_push_setting_line_marked_erl;
		case ISL:
    		return R.drawable.mtr_push_setting_line_marked_isl;
		case KTL:
    		return R.drawable.mtr_push_setting_line_marked_ktl;
		case MOL:
    		return R.drawable.mtr_push_setting_line_marked_mol;
		case SIL:
    		return R.drawable.mtr_push_setting_line_marked_sil;
		case TKL:
    		return R.drawable.mtr_push_setting_line_marked_tkl;
		case TWL:
    		return R.drawable.mtr_push_setting_line_marked_twl;
		case TCL:
    		return R.drawable.mtr_push_setting_line_marked_tcl;    		
		case WRL:
    		return R.drawable.mtr_push_setting_line_marked_wrl;
		case HSR:
    		return R.drawable.mtr_push_setting_line_marked_hsr;
		case TML:
    		return R.drawable.mtr_push_setting_line_marked_tml;
		case LR:
    		return R.drawable.mtr_push_setting_line_marked_lr;
		default:
			break;
		}
		return -1;
	}
	
}
