/*
 * Holds the app's shared constants. These are enums for the screen a flow started from, for
 * station facility categories and for a main function; preference and intent key strings; database
 * table and column names; station IDs in int and string form; and per-line station tables. The
 * only work done is static initialization, where DATA_PATH is built from the external storage
 * directory when the class first loads. Each station table is a set of four arrays (ID, English
 * name, Chinese name, coordinate) whose entries line up by position. isClubLogin,
 * INTENT_KEY_START_BY and the four unsuffixed googleMapStation arrays are not final, so they are
 * process-wide state that any code can reassign.
 */
package com.cp.mtr.constant;

import android.os.Environment;

public class MTRConstant {

	// StartBy Enum
	public enum StartBy {

		/**
		 * Undefined is declared first, so its ordinal is 0. Appending new constants at the end
		 * keeps the ordinals of existing ones, while inserting one in the middle shifts every
		 * later ordinal by one.
		 */
		Undefined,

		JP_Result,

		JP_POI_Detail,

		LR_Result,

		Exit_Detail,

		Barrier_Free_Detail,

		Attraction,

		Mall_Detail,

		Exit_Info_Home,

		Exit_Info_Station,

		Mall_Home,

		Boarding_Suggestion_Result,
		
		LR_List_Map,
		JP_List_Map,
		
		/**
		 * These constants are upper case, unlike the mixed-case ones above. name() and valueOf are
		 * case-sensitive, so valueOf("P2PJP_MAP_VIEW") works but valueOf("P2pjp_Map_View") throws
		 * IllegalArgumentException.
		 */
		P2PJP_MAP_VIEW,
		P2PJP_ROUTE_HR,
		P2PJP_ROUTE_LR,
		P2PJP_ROUTE_MTR_CASE,
		P2PJP_ROUTE_NON_MTR_CASE,

		/**
		 * JP_Home is the twentieth constant, so its ordinal is 19. Counting runs from Undefined at
		 * 0 through NON_MTR_CASE at 18.
		 */
		JP_Home
		
	}

	/**
	 * StationInfoNoResult takes ordinal 0, which leaves the facility categories at ordinals 1
	 * (ICentreIdx) through 6 (ToiletIdx).
	 */
	public enum StationInfoIdx {

		StationInfoNoResult,

		StationInfoICentreIdx,

		StationInfoPostBoxIdx,

		StationInfoWiFiIdx,

		StationInfoEIBIdx,

		StationInfoFareSaverIdx,
		
	 	StationInfoToiletIdx
	}

	/**
	 * There is one key per dataset named in the constant. Each string is distinct, so the update
	 * value of one dataset is never stored under another's key.
	 */
	public static final String MTR_INFO_lastUpdate 				= "mtr_info_lastUpdate";
	public static final String MTR_SHOPS_lastUpdate 			= "mtr_shops_lastUpdate";
	public static final String MTR_JP_lastUpdate 				= "mtr_jp_lastUpdate";
	public static final String MTR_JPFLTrain_lastUpdate 		= "mtr_jpfltrain_lastUpdate";
	public static final String MTR_NOBLOCKFACILITIES_lastUpdate = "mtr_noblockfacilities_lastUpdate";

	public static final String HRMTS_FUNCTION_ENABLED_DISABLED = "hrmts_function_enabled_disabled";

	/**
	 * Key names for user settings. Their string values are the lowercase form of the constant
	 * names, e.g. VIDEO_AUTO_PLAY is "video_auto_play".
	 */
	public static final String APP_SETTING = "app_setting";
	public static final String VIDEO_AUTO_PLAY = "video_auto_play";
	public static final String TICKET_RECORD_DEFAULT_SHOW = "ticket_record_default_show";
	public static final String FARE_TYPE_WITH_SINGLE_RIDE_TICKET = "fare_type_with_single_ride_ticket";

	public static final String defaultKey_is_force_DB_download_completed 	= "is_force_DB_download_completed";

	public static final String PREFS_NAME 		= "VCPrefsFile";

	/**
	 * Several shop fields come in _ENG/_CHI pairs (station name, category, name, characteristic),
	 * and NEAREST_EXIT pairs with NEAREST_EXIT_CHI. A shop record therefore carries both languages
	 * side by side.
	 */
	public static final String SHOP_STATION_CODE = "STATION_CODE";
	public static final String SHOP_STATION_NAME_ENG = "STATION_NAME_ENG";
	public static final String SHOP_STATION_NAME_CHI = "STATION_NAME_CHI";
	public static final String SHOP_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
	public static final String SHOP_IS_ACCEPT_CASH_COUPON = "IS_ACCEPT_CASH_COUPON";
	public static final String SHOP_NEAREST_EXIT = "NEAREST_EXIT";
	public static final String SHOP_NEAREST_EXIT_CHI = "NEAREST_EXIT_CHI";
	public static final String SHOP_LOCATION_CODE = "LOCATION_CODE";
	public static final String SHOP_CATEGORY_ENG = "CATEGORY_ENG";
	public static final String SHOP_CATEGORY_CHI = "CATEGORY_CHI";
	public static final String SHOP_NAME_CHI = "NAME_CHI";
	public static final String SHOP_NAME_ENG = "NAME_ENG";
	public static final String SHOP_OPEN_DATE = "OPEN_DATE";
	public static final String SHOP_BUSINESS_HOUR = "BUSINESS_HOUR";
	public static final String SHOP_PHONE_NO = "PHONE_NO";
	public static final String SHOP_CHARACTERISTIC_CHI = "CHARACTERISTIC_CHI";
	public static final String SHOP_CHARACTERISTIC_ENG = "CHARACTERISTIC_ENG";
	public static final String SHOP_URL = "URL";
	public static final String SHOP_URL_DISABLE = "URL_DISABLE";
	public static final String SHOP_PHOTO_URL = "PHOTO_URL";
	public static final String SHOP_IS_NEW = "IS_NEW";
	
	/**
	 * Table names are written in mixed styles (all caps, capitalized, camel case), and each string
	 * is used exactly as spelled here.
	 */
	public static final String TABLE_SHOP = "SHOPS";
	public static final String TABLE_FACILITIES = "FACILITIES";
	public static final String TABLE_DISABLED = "Disabled";
	public static final String TABLE_DISABLED_TYPE = "Disabled_Type";
	public static final String TABLE_STATION_FACILITIES_INFO = "stationFacilitiesInfo";
	public static final String TABLE_STATION_FACILITIES_TYPE = "stationFacilitiesType";

	/**
	 * A raw SQL ORDER BY fragment that casts Sorting_Order to Integer so rows sort by number.
	 * Compared as text, "10" would fall between "1" and "2"; after the cast it follows "9".
	 */
	public static final String DISABLED_ORDERBY = "CAST (Sorting_Order AS Integer)";

	/**
	 * Field names in mixed case: STATION_ID upper case, Key and Value capitalized, Station_No
	 * mixed. Each must be passed with this exact spelling.
	 */
	public static final String SI_STATION_ID = "STATION_ID";
	public static final String SI_KEY = "Key";
	public static final String SI_Value = "Value";
	public static final String SI_STATION_NO = "Station_No";

	public static final String INTENT_KEY_SELECTED_INDEX = "intent_key_selected_index";
	public static final int REQUEST_CODE_GET_SELECTED_ITEM_IDX = 1000;
	
	//--- DB Check ---
	public static final String ShopDatabaseLastUpdate = "ShopDatabase";
	/**
	 * These strings parallel the lowercase *_lastUpdate keys above but are different strings. A
	 * value recorded under one name is not found under the other.
	 */
	public static final String InfoDatabaseLastUpdate = "InfoDatabase";
	public static final String JPFLTrainLastUpdate = "JPFLTrainDatabase";
	public static final String JPDatabaseLastUpdate = "JPDatabase";
	public static final String NoblockfacilitiesDatabaseLastUpdate = "NoblockfacilitiesDatabase";
	/**
	 * Mutable static flag that starts false and is shared by every reader in the process until
	 * something assigns it.
	 */
	public static boolean isClubLogin = false;

	/**
	 * Some stations carry two IDs, one per AEL/TCL variant: Hong Kong 39 and 44, Kowloon 40 and
	 * 45, Tsing Yi 42 and 46. The string twins must equal their ints: HK_STATION_ID "39" matches
	 * 39, HK_STATION_2_ID "44" matches 44, KOW_STATION_ID "40" matches 40.
	 */
	public static final int HONG_KONG_AEL_STATION_ID_INT = 44;
	public static final String HK_STATION_2_ID = "44";
	public static final int HONG_KONG_TCL_STATION_ID_INT = 39;
	public static final String HK_STATION_ID = "39";
	public static final int KOWLOON_AEL_STATION_ID_INT = 45;
	public static final int KOWLOON_TCL_STATION_ID_INT = 40;
	public static final int TSING_YI_AEL_STATION_ID_INT = 46;
	public static final String KOW_STATION_ID = "40";
	public static final int TSING_YI_TCL_STATION_ID_INT = 42;
	public static final int CHOI_HUNG_STATION_ID_INT = 12;
	public static final int KOWLOON_TONG_STATION_ID_INT = 8;
	public static final int TIU_KENG_LENG_STATION_ID_INT = 49;
	public static final int TSEUNG_KWAN_O_STATION_ID_INT = 50;
	public static final int HANG_HAU_STATION_ID_INT = 51;
	public static final int PO_LAM_STATION_ID_INT = 52;
	public static final int TSIM_SHA_TSUI_STATION_ID_INT = 3;
	/**
	 * 90 is also the first ID in googleMapStationID_TML and googleMapStationID_TML_p2, whose
	 * English name at that index is Hin Keng.
	 */
	public static final int HIN_KENG_STATION_ID_INT = 90;

	public static final int UNIVERSITY_STATION_ID_INT 			= 71;
	public static final int SHEUNG_SHUI_STATION_ID_INT 			= 75;
	public static final int LO_WU_STATION_ID_INT 				= 76;

	public static final int LOHAS_PARK_STATION_ID_INT = 57;

	/**
	 * ID "78" also appears in googleMapStationID_WIL, at the same position as "Lok Ma Chau" in
	 * googleMapStationNamee_WIL.
	 */
	public static final int LOK_MA_CHAU_STATION_ID_INT = 78;

	public static final int EAST_TSIM_SHA_TSUI_STATION_ID_INT = 80;
	/**
	 * The string form must stay equal to EAST_TSIM_SHA_TSUI_STATION_ID_INT, here "80" and 80.
	 */
	public static final String EST_STATION_ID = "80";

	public static final int FO_TAN_STATION_ID_INT = 69;
	public static final int SHA_TIN_STATION_ID_INT = 68;

	/**
	 * Each string ID here matches an int constant: "3" equals TSIM_SHA_TSUI_STATION_ID_INT, "70"
	 * equals RAC_STATION_ID_INT, and "1" equals CENTRAL_STATION_ID_INT.
	 */
	public static final String TST_STATION_ID = "3";
	public static final String RAC_STATION_ID = "70";
	public static final int RAC_STATION_ID_INT = 70;
	public static final String CEN_STATION_ID = "1";
	public static final int CENTRAL_STATION_ID_INT = 1;
	
	/**
	 * Only a string form is kept for this ID; no int twin with value 56 is declared.
	 */
	public static final String AWE_STATION_ID = "56";

	// Austin
	public static final int AUSTIN_STATION_ID_INT = 111;
	/**
	 * "111" equals AUSTIN_STATION_ID_INT and also appears in googleMapStationID_WIL, lined up with
	 * "Austin" in the English name table.
	 */
	public static final String AUS_STATION_ID = "111";

	/**
	 * 888 is also the only entry of googleMapStationID_HSR, named "Hong Kong West Kowloon".
	 */
	public static final String WEK_STATION_ID = "888";
	public static final int WEST_KOWLOON_STATION_ID_INT 		= 888;

	// Airport
	public static final int AIRPORT_STATION_ID_INT = 47;
	/**
	 * Matches AIRPORT_STATION_ID_INT above; "47" also appears in googleMapStationID_WIL.
	 */
	public static final String AIR_STATION_ID = "47";
	
	public static final String MKK_STATION_ID                     = "65";

	public static final String SOURCE_TYPE = "source_type";

	/**
	 * Evaluated once at class initialization by concatenating the File returned by
	 * getExternalStorageDirectory with a fixed suffix. The value ends in a slash, so a database
	 * file name can be appended directly.
	 */
	public static final String DATA_PATH = Environment.getExternalStorageDirectory()
			+ "/Android/data/com.fenbetec.mtrmobile/files/databases/";	// Database directory on external storage
	
	public static final String INTENT_KEY_POI_X												= "intent_key_poi_x";
	public static final String INTENT_KEY_POI_Y												= "intent_key_poi_y";
	public static final String INTENT_KEY_POI_ID												= "intent_key_poi_id";
	public static final String INTENT_KEY_STATION_ID										= "intent_key_station_id";
	/**
	 * Not final, so an assignment anywhere changes the key for every later reader. Its value
	 * "StartBy" is the simple name of the StartBy enum.
	 */
	public static String INTENT_KEY_START_BY 												= "StartBy";
	public static final String INTENT_KEY_SELECTED_EXIT										= "intent_key_selected_exit";
	public static final String INTENT_KEY_HASHTABLE_DATA									= "intent_key_hashtable_data";
	public static final String INTENT_KEY_TARGET_EXIT										= "intent_key_target_exit";
	public static final String INTENT_KEY_SHOW_MAP_BTN										= "intent_key_show_map_btn";
	public static final String INTENT_KEY_TO_POI_ID 										= "intent_key_to_poi_id";
	public static final String INTENT_KEY_FROM_POI_ID 										= "intent_key_from_poi_id";
	public static final String INTENT_KEY_PATH_DIRECTION									= "intent_key_path_direction";
	public static final String INTENT_KEY_TO_EXIT											= "intent_key_to_exit";
	public static final String INTENT_KEY_ENABLE_FIRST_POPUP								= "intent_enable_first_popup";
	public static final String INTENT_KEY_DETAIL_PAGE_TO_EXIT								= "intent_key_detail_to_exit";
	public static final String INTENT_KEY_DETAIL_PAGE_NUMBER								= "intent_key_detail_to_number";
	public static final String INTENT_KEY_SHOW_ROUTE_MAP_BTN								= "intent_key_show_route_map_btn";
	public static final String INTENT_KEY_RAIL_TYPE											= "intent_key_rail_type";

	public static final String FARE_TYPE													= "fare_type";
	public static final String CLASS_TYPE													= "class_type";

	public static final String INTENT_KEY_SPECIFY_STATION_ID 								= "specify_station_id";

	public static final String HTTPS = "https";
	/**
	 * Codes are in the same order as the KTE name arrays: HOM sits beside Ho Man Tin and WHA
	 * beside Whampoa.
	 */
	public static final String[] StationCode_KTE = new String[] { "HOM",
			"WHA" };
	/**
	 * Four codes in the same order as the SIL name arrays, from OCP (Ocean Park) to SOH (South
	 * Horizons).
	 */
	public static final String[] StationCode_SIL = new String[] { "OCP",
			"WCH", "LET", "SOH" };
	public static final String[] StationCode_HSR = new String[] { "HSR" };

	/**
	 * These four have no initializer, so they hold null until assigned. Their types match the
	 * per-line arrays below.
	 */
	public static String[] googleMapStationID;
	public static String[] googleMapStationNamee;
	public static String[] googleMapStationNamec;
	public static String[] googleMapStationLagLong;

	// ================ WIL List ================
	public static final String[] googleMapStationID_WIL = new String[] { "35",
			"36", "33", "34", "39", "37", "38", "531", "601", "530", "600",
			"535", "43", "534", "42", "533", "41", "532", "40", "539", "609",
			"538", "608", "537", "607", "536", "606", "605", "604", "603",
			"602", "22", "23", "24", "25", "26", "27", "28", "29", "540", "3",
			"2", "542", "1", "541", "544", "30", "7", "543", "6", "546", "32",
			"5", "545", "31", "4", "548", "547", "9", "549", "8", "19", "17",
			"18", "15", "16", "13", "14", "11", "12", "513", "21", "512", "20",
			"511", "510", "519", "518", "517", "516", "515", "514", "522",
			"521", "524", "10", "523", "610", "612", "520", "611", "614",
			"613", "529", "616", "615", "618", "526", "617", "525", "528",
			"527", "116", "117", "78", "114", "115", "571", "570", "111", "118",
			"119", "574", "575", "572", "80", "573", "578", "579", "576", "577",
			"67", "69", "68", "580", "582", "581", "583", "584", "70", "585",
			"120", "71", "586", "72", "587", "73", "588", "74", "589", "75",
			"76", "57", "56", "55", "558", "559", "556", "64", "557", "65",
			"554", "62", "555", "552", "553", "61", "550", "551", "49", "48",
			"560", "47", "569", "565", "51", "566", "52", "567", "53", "568",
			"54", "561", "562", "563", "564", "50", "103", "102", "99", "101",
			"100", "595", "98", "594", "97", "597", "96", "596", "599", "598",
			"590", "591", "592", "593", "505", "506", "503", "504", "509",
			"507", "508", "501", "502", "81", "82", "83", "94" };

	/**
	 * Two IDs, aligned by index with StationCode_KTE and the KTE name and coordinate arrays.
	 */
	public static final String[] googleMapStationID_KTE = new String[] { "84",
			"85" };

	/**
	 * IDs "86" to "89", aligned with the four SIL codes, names and coordinates.
	 */
	public static final String[] googleMapStationID_SIL = new String[] { "86",
			"87", "88", "89" };

	public static final String[] googleMapStationID_HSR = new String[] { "888" };

	/**
	 * Two IDs, matching the two TML names and two TML coordinates.
	 */
	public static final String[] googleMapStationID_TML = new String[] { "90",
			"91" };

	/**
	 * Repeats both TML entries at indices 0 and 1 and appends "92" and "93". Code switching
	 * between the two sets keeps the first two stations at the same positions.
	 */
	public static final String[] googleMapStationID_TML_p2 = new String[] { "90",
			"91", "92", "93" };
	
	/**
	 * Aligned by index with googleMapStationID_WIL: index 0 ("35") is Shau Kei Wan and the last
	 * ("94") is Exhibition Centre. "Hong Kong" and "Kowloon" each occur twice, so a name alone
	 * does not pick one entry.
	 */
	public static final String[] googleMapStationNamee_WIL = new String[] {
			"Shau Kei Wan", "Heng Fa Chuen", "Tai Koo", "Sai Wan Ho",
			"Hong Kong", "Chai Wan", "Lam Tin", "Hi-Tech Park", "Honglang North",
			"Baishizhou", "Lingzhi", "Liyumen", "Tung Chung", "Daxin",
			"Tsing Yi", "Taoyuan", "Olympic", "Shenzhen University", "Kowloon",
			"Bao'an Stadium", "Wuhe", "Bao'an Center", "Minzhi", "Xinan",
			"Changlingpi", "Qianhaiwan", "Tanglang", "University Town", "Xili",
			"Liuxiandong", "Xingdong", "Kwai Fong", "Kwai Hing", "Tai Wo Hau",
			"Tsuen Wan", "Sheung Wan", "Wan Chai", "Causeway Bay", "Tin Hau",
			"Pingzhou", "Tsim Sha Tsui", "Admiralty", "Gushu", "Central",
			"Xixiang", "Airport East", "Fortress Hill", "Shek Kip Mei",
			"Hourui", "Mong Kok", "Shekou Port", "Quarry Bay", "Yau Ma Tei",
			"Chiwan", "North Point", "Jordan", "Shuiwan", "Sea World",
			"Lok Fu", "Dongjiaotou", "Kowloon Tong", "Lai Chi Kok",
			"Sham Shui Po", "Cheung Sha Wan", "Kwun Tong", "Prince Edward",
			"Kowloon Bay", "Ngau Tau Kok", "Diamond Hill", "Choi Hung",
			"Longsheng", "Lai King", "Shangtang", "Mei Foo", "Hongshan",
			"Shenzhen North Station", "Grand Theater", "Laojie", "Guomao",
			"Luohu", "Qinghu", "Longhua", "Gangxia", "Huaqiang Rd",
			"Xiangmihu", "Wong Tai Sin", "Shopping Park", "Bantian",
			"Shangshuijing", "Science Museum", "Yangmei", "Changlong",
			"Xiashuijing", "Window of the World", "Buxin", "Baigelong",
			"Yijing", "Zhuzilin", "Tai'an", "Chegongmiao", "OCT",
			"Qiaocheng East", "Yuen Long", "Long Ping", "Lok Ma Chau",
			"Tsuen Wan West", "Kam Sheung Road", "Yitian", "Xinxiu", "Austin",
			"Tin Shui Wai", "Siu Hong", "Huaxin", "Tongxinling", "Shixia",
			"East Tsim Sha Tsui", "Lianhuacun", "Cuizhu", "Tianbei",
			"Hongling", "Shaibu", "Tai Wai", "Fo Tan", "Sha Tin", "Shuibei",
			"Buji", "Caopu", "Mumianwan", "Dafen", "Racecourse", "Danzhutou",
			"Tuen Mun", "University", "Liuyue", "Tai Po Market", "Tangkeng",
			"Tai Wo", "Henggang", "Fanling", "Yonghu", "Sheung Shui", "Lo Wu",
			"LOHAS Park", "AsiaWorld-Expo", "Disneyland Resort", "Antuo Hill",
			"Qiaoxiang", "Qiaocheng North", "Hung Hom", "Shenkang",
			"Mong Kok East", "Keyuan", "Kowloon", "Hongshuwan", "Dengliang",
			"Houhai", "Hong Kong", "Wanxia", "Haiyue", "Tiu Keng Leng",
			"Yau Tong", "Xiangmi", "Airport", "Huangbeiling", "Gangxia North",
			"Hang Hau", "Huaqiang North", "Po Lam", "Yannan", "Nam Cheong",
			"Hubei", "Sunny Bay", "Xiangmei North", "Jingtian", "Lianhua West",
			"Futian", "Tseung Kwan O", "Wu Kai Sha", "Ma On Shan", "Shek Mun",
			"Heng On", "Tai Shui Hang", "Nanlian", "City One", "Longcheng Square",
			"Sha Tin Wai", "Linhai", "Che Kung Temple", "Shuanglong", "Fanshen",
			"Baohua", "He'ao", "Universiade", "Ailian", "Jixiang",
			"Children's Palace", "Lianhua North", "Convention & Exhibition Center",
			"Civic Center", "Baishilong", "Shangmeilin", "Minle", "Futian Checkpoint",
			"Fumin", "Sai Ying Pun", "HKU", "Kennedy Town", "Exhibition Centre" };
	
	/**
	 * English names in the same order as StationCode_KTE and googleMapStationID_KTE.
	 */
	public static final String[] googleMapStationNamee_KTE = new String[] {
			"Ho Man Tin", "Whampoa" };
	
	public static final String[] googleMapStationNamee_SIL = new String[] {
			"Ocean Park", "Wong Chuk Hang", "Lee Tung", "South Horizons" };
	
	/**
	 * A single entry, lined up with ID "888" and StationCode_HSR "HSR".
	 */
	public static final String[] googleMapStationNamee_HSR = new String[] { "Hong Kong West Kowloon" };
	
	public static final String[] googleMapStationNamee_TML = new String[]{ "Hin Keng", "Kai Tak" };
	
	/**
	 * Extends googleMapStationNamee_TML with the same first two names, then adds two more at
	 * indices 2 and 3.
	 */
	public static final String[] googleMapStationNamee_TML_p2 = new String[]{ "Hin Keng", "Kai Tak", "Sung Wong Toi", "To Kwa Wan" };

	/**
	 * Chinese names in the same order as the English WIL names, starting with 筲箕灣 for Shau Kei
	 * Wan. Two entries carry a (深圳) suffix that separates them from same-named ones, matching the
	 * English pairs Luohu/Lo Wu and Chegongmiao/Che Kung Temple.
	 */
	public static final String[] googleMapStationNamec_WIL = new String[] {
			"筲箕灣", "杏花邨", "太古", "西灣河", "香港", "柴灣", "藍田", "高新園", "洪浪北",
			"白石洲", "靈芝", "鯉魚門", "東涌", "大新", "青衣", "桃園", "奧運", "深大", "九龍",
			"寶體", "五和", "寶安中心", "民治", "新安", "長嶺陂", "前海灣", "塘朗", "大學城",
			"西麗", "留仙洞", "興東", "葵芳", "葵興", "大窩口", "荃灣", "上環", "灣仔", "銅鑼灣", "天后",
			"坪洲", "尖沙咀", "金鐘", "固戍", "中環", "西鄉", "機場東", "炮台山", "石硤尾", "後瑞", "旺角",
			"蛇口港", "鰂魚涌", "油麻地", "赤灣", "北角", "佐敦", "水灣", "海上世界", "樂富", "東角頭",
			"九龍塘", "荔枝角", "深水埗", "長沙灣", "觀塘", "太子", "九龍灣", "牛頭角", "鑽石山", "彩虹",
			"龍勝", "荔景", "上塘", "美孚", "紅山", "深圳北站", "大劇院", "老街", "國貿", "羅湖(深圳)",
			"清湖", "龍華", "崗夏", "華強路", "香蜜湖", "黃大仙", "購物公園", "坂田", "上水徑", "科學館",
			"楊美", "長龍", "下水徑", "世界之窗", "布心", "百鴿籠", "怡景", "竹子林", "太安", "車公廟(深圳)",
			"華僑城", "僑城東", "元朗", "朗屏", "落馬洲", "荃灣西", "錦上路", "益田", "新秀", "柯士甸",
			"天水圍", "兆康", "華新", "通新嶺", "石廈", "尖東", "蓮花村", "翠竹", "田貝", "紅嶺", "曬布", "大圍",
			"火炭", "沙田", "水貝", "布吉", "草埔", "木棉灣", "大芬", "馬場", "丹竹頭", "屯門", "大學", "六約",
			"大埔墟", "塘坑", "太和", "橫崗", "粉嶺", "永湖", "上水", "羅湖", "康城", "博覽館", "迪士尼", "安托山",
			"僑香", "僑城北", "紅磡", "深康", "旺角東", "科苑", "九龍", "紅樹灣", "登良", "后海", "香港", "灣廈", "海月",
			"調景嶺", "油塘", "香蜜", "機場", "黃貝嶺", "崗廈北", "坑口", "華強北", "寶琳", "燕南", "南昌", "湖貝", "欣澳",
			"香梅北", "景田", "蓮花西", "福田", "將軍澳", "烏溪沙", "馬鞍山", "石門", "恆安", "大水坑", "南聯", "第一城", "龍城廣場",
			"沙田圍", "臨海", "車公廟", "雙龍", "翻身", "寶華", "荷坳", "大運", "愛聯", "吉祥", "少年宮", "蓮花北", "會展中心",
			"市民中心", "白石龍", "上梅林", "民樂", "福田口岸", "福民", "西營盤", "香港大學", "堅尼地城", "會展" };
	
	/**
	 * Same order as the English KTE names: 何文田 first, 黃埔 second.
	 */
	public static final String[] googleMapStationNamec_KTE = new String[] {
			"何文田", "黃埔" };
	
	public static final String[] googleMapStationNamec_SIL = new String[] {
			"海洋公園", "黃竹坑", "利東", "海怡半島" };
	
	/**
	 * A single entry, matching the English name "Hong Kong West Kowloon".
	 */
	public static final String[] googleMapStationNamec_HSR = new String[] { "香港西九龍" };
	
	public static final String[] googleMapStationNamec_TML = new String[] { "顯徑", "啟德" };
	
	/**
	 * The first two entries repeat googleMapStationNamec_TML, keeping positions equal across the
	 * two sets.
	 */
	public static final String[] googleMapStationNamec_TML_p2 = new String[] { "顯徑", "啟德","宋皇臺","土瓜灣" };

	/**
	 * Each entry is "latitude,longitude" text; index 0, "22.279189,114.228921", belongs to Shau
	 * Kei Wan. Entries spelled "null" are the four-letter string, not a null reference: splitting
	 * one on the comma yields a single part, and parsing it as a number fails.
	 */
	public static final String[] googleMapStationLagLong_WIL = new String[] {
			"22.279189,114.228921", "22.276666,114.239701",
			"22.284649,114.216359", "22.282096,114.221905",
			"22.284681,114.158177", "22.264625,114.237139",
			"22.306855,114.232733", "null", "null", "null",
			"null", "null", "22.289163,113.941269",
			"null", "22.358487,114.107261", "null",
			"22.317771,114.16022", "null", "22.304306,114.161475",
			"null", "null", "null", "null", "null",
			"null", "null", "null", "null", "null",
			"null", "null", "22.356718,114.127693",
			"22.363056,114.131207", "22.370758,114.124951",
			"22.373644,114.11778", "22.286555,114.151868",
			"22.277608,114.172967", "22.280209,114.184116",
			"22.282174,114.191802", "null", "22.297604,114.172175",
			"22.279412,114.164559", "null", "22.282079,114.157775",
			"null", "null", "22.287913,114.193661",
			"22.331728,114.168813", "null", "22.319253,114.169355",
			"null", "22.28858,114.208713",
			"22.312828,114.170682", "null", "22.291123,114.200018",
			"22.304787,114.171664", "null", "null",
			"22.338026,114.187022", "null", "22.336918,114.175852",
			"22.337265,114.148033", "22.33107,114.161876",
			"22.335606,114.156017", "22.312238,114.226367",
			"22.32474,114.168252", "22.323385,114.214014",
			"22.315547,114.218913", "22.340017,114.201698",
			"22.334969,114.20905", "null", "22.348416,114.126161",
			"null", "22.337751,114.136401", "null", "null",
			"null", "null", "null", "null", "null", "null", "null",
			"null", "null", "22.341656,114.193851", "null",
			"null", "null", "null", "null", "null", "null", "null",
			"null", "null", "null", "null", "null", "null", "null",
			"null", "22.446113,114.034706",
			"22.44766,114.02485", "22.514464,114.065647",
			"22.368313,114.10978", "22.434798,114.063441", "null",
			"null", "22.304981,114.16627", "22.448281,114.004687",
			"22.411341,113.978772", "null", "null", "null",
			"22.295263,114.174586", "null", "null", "null",
			"null", "null", "22.372746,114.178677",
			"22.395003,114.198037", "22.382049,114.186856", "null",
			"null", "null", "null", "null",
			"22.39984,114.202709", "null", "22.394875,113.973132",
			"22.413123,114.209953", "null",
			"22.444547,114.170482", "null", "22.450932,114.16135",
			"null", "22.492073,114.138691", "null",
			"22.501257,114.127945", "22.527801,114.113192",
			"22.295398,114.2686", "22.321812,113.941218",
			"22.315474,114.044921", "null", "null", "null",
			"22.303067,114.181527", "null", "22.322051,114.172604",
			"null", "22.304403,114.161569", "null", "null", "null",
			"22.284753,114.158142", "null", "null",
			"22.3038,114.252098", "22.298112,114.236966", "null",
			"22.316058,113.936503", "null", "null",
			"22.315596,114.264393", "null", "22.322511,114.257832",
			"null", "22.326734,114.153599", "null",
			"22.332071,114.029067", "null", "null", "null", "null",
			"22.307436,114.260018", "22.429145,114.243841",
			"22.424807,114.23163", "22.387694,114.208349",
			"22.417319,114.225701", "22.408425,114.222716",
			"null", "22.38282,114.20349", "null",
			"22.377042,114.195034", "null", "22.37476,114.185953",
			"null", "null", "null", "null", "null", "null",
			"null", "null", "null", "null", "null",
			"null", "null", "null", "null", "null",
			"22.285533,114.142733",
			"22.283984,114.135042", "22.281294,114.12853",
			"22.2816670,114.1752780" };

	/**
	 * Coordinates for Ho Man Tin and Whampoa, written with six decimal places.
	 */
	public static final String[] googleMapStationLagLong_KTE = new String[] {
			"22.309521,114.182839", "22.305079,114.189438" };

	/**
	 * Four coordinates matching the SIL order, from Ocean Park to South Horizons.
	 */
	public static final String[] googleMapStationLagLong_SIL = new String[] {
			"22.248669,114.174556", "22.248018,114.167896",
			"22.241898,114.156172", "22.242750,114.148912" };

	public static final String[] googleMapStationLagLong_HSR = new String[] { "22.304991,114.165348" };

	/**
	 * Written with seven decimal places, unlike the six used in the KTE table, so any reader of
	 * these strings sees both precisions.
	 */
	public static final String[] googleMapStationLagLong_TML = new String[] { "22.3639720,114.1707740", "22.3304980,114.1993680" };

	/**
	 * The first two strings equal googleMapStationLagLong_TML exactly, and the two added points
	 * line up with IDs "92" and "93".
	 */
	public static final String[] googleMapStationLagLong_TML_p2 = new String[] { "22.3639720,114.1707740", "22.3304980,114.1993680", "22.3259500,114.1911750", "22.3171740,114.1875730" };

	/**
	 * Undefined has ordinal 0 and Exit_Info ordinal 1. The trailing comma after the last constant
	 * is legal Java and adds no value.
	 */
	public enum MainFunction{
		Undefined,
		Exit_Info,
	}
}
