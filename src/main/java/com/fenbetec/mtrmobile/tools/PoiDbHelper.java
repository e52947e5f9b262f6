/*
 * Builds and refreshes a local SQLite store of station exit locations and signage points, and
 * reads rows back as plain arrays. createTables makes four tables and a unique index on thread
 * ids, seeds StationExit with fixed rows, then loads any signage JSON cached by MTRAPI through
 * insertSignages. insertSignages and insertStationExits each replace a table's whole contents
 * inside one transaction, so a failure partway through keeps the previous rows. queryStringRows
 * and queryDoubleRows turn the result of any query into an array of per-row arrays, or null when
 * nothing matches. The tables must exist, through createTables, before either insert method runs,
 * and the class keeps no state besides its shared instance.
 */
package com.fenbetec.mtrmobile.tools;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.object.StationExit;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Holds only constant SQL text and no database handle. Every method takes the SQLiteDatabase as an
 * argument, so one instance can work on whichever database the caller passes. Opening, closing and
 * threading of that database stay with the caller.
 */
public class PoiDbHelper {
	/**
	 * Set on the first getInstance call and returned by every later call. Nothing clears it, so
	 * the helper lives as long as the class stays loaded.
	 */
	private static PoiDbHelper instance;
	/**
	 * Has eleven placeholders in the order of the column list. insertSignages binds positions 1 to
	 * 11 by counting up from 1, so position 9 lands on IS_SIGNAGE and position 11 on
	 * ATTRACTION_TYPE_ID. Adding or moving a column here means changing the bind order there to
	 * match.
	 */
	private final String insertThreadSql = "INSERT INTO Threads (MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_SUBJECT, MTR_THREAD_ADDR, MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, PHOTO_URL, MTR_ADDR_EN, IS_SIGNAGE , POI_TYPE, ATTRACTION_TYPE_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; 
	/**
	 * Has no WHERE clause and so empties Threads entirely. insertSignages runs it only inside its
	 * transaction, which is what lets a failed reload roll the old rows back.
	 */
	private final String deleteThreadsSql = "DELETE FROM Threads";
	/**
	 * IF EXISTS lets this run without error on a database where the index was never made, or was
	 * already dropped by an earlier step.
	 */
	private final String dropThreadIndexSql = "DROP INDEX IF EXISTS in_thread_id";
	/**
	 * Same text as the index statement in createTables. The lower-case table name still reaches
	 * Threads because SQLite matches table names without regard to case. Because the index is
	 * UNIQUE, building it fails if the new rows hold one MTR_THREAD_ID twice, and insertSignages
	 * then rolls back the whole reload.
	 */
	private final String createThreadIndexSql = "CREATE UNIQUE INDEX IF NOT EXISTS in_thread_id ON threads ( mtr_thread_id ASC)";
	/**
	 * Also clears the whole table. It runs in the same transaction as the Threads delete, so the
	 * two tables are emptied and refilled together.
	 */
	private final String deletePoiExitMapSql = "DELETE FROM POIExitMap";
	/**
	 * Four placeholders: thread id, station id, one exit label and the light-rail flag.
	 * insertSignages runs this once per exit label of a signage.
	 */
	private final String insertPoiExitMapSql = "INSERT INTO POIExitMap (MTR_THREAD_ID, MTR_STATION_ID, MTR_STATION_EXIT, IS_LIGHT_RAIL) VALUES (?, ?, ?, ?)";

	/**
	 * SQLite fills in CURRENT_TIMESTAMP as UTC text in the form YYYY-MM-DD HH:MM:SS. Only a
	 * committed insertSignages call adds a row, and no code here deletes from VERSION, so the
	 * table gains one row per successful reload.
	 */
	private final String insertVersionSql = "INSERT INTO VERSION (LAST_UPDATE_TIME) VALUES (CURRENT_TIMESTAMP)";
	private final String separator = "/";
	/**
	 * Removes every StationExit row, including the ones createTables seeded. After
	 * insertStationExits the table holds only the list passed to it.
	 */
	private final String deleteStationExitSql = "DELETE FROM StationExit";
	/**
	 * Seven placeholders in the column order of the StationExit table. insertStationExits binds
	 * them by fixed positions 1 to 7.
	 */
	private final String insertStationExitSql = "INSERT INTO StationExit (MTR_STATION_ID, MTR_STATION_EXIT, IS_LIGHT_RAIL, MTR_EXIT_MAP_X, MTR_EXIT_MAP_Y, MTR_EXIT_DESC, MTR_EXIT_DESC_EN) VALUES (?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Public and empty, so code can still make its own instances beside the shared one. No field
	 * is set per instance, so any of them behaves the same.
	 */
	public PoiDbHelper(){

	}

	/**
	 * Creates the shared helper lazily. Because the method is synchronized on the class, two
	 * threads making the first call at once cannot each see null and build separate objects. Every
	 * later call returns the same instance.
	 */
	public static synchronized PoiDbHelper getInstance() {
		if (instance==null){
			instance = new PoiDbHelper();
		}
		return instance;
	}
	/**
	 * Loads signage rows from the JSON text that MTRAPI keeps cached, so a freshly created
	 * database has points before any other load. The text is parsed with Gson into an
	 * MTRSignagesResponse and init is called on it. Its signage list then goes to insertSignages,
	 * which does the table work in its own transaction.
	 */
	private void injectCachedSignages(SQLiteDatabase db) {
		MTRAPI lApi = MTRAPI.getInstance();
		String signages = lApi.getCacheSignage();
		// A null cache means nothing is loaded. Threads and POIExitMap then stay as empty as
		// createTables made them.
		if (signages!=null){
			try {
				// Gson maps the JSON fields onto MTRSignagesResponse. Text that is not valid JSON
				// for that shape raises JsonSyntaxException, which the catch below handles.
				MTRSignagesResponse response = new Gson().fromJson(signages, MTRSignagesResponse.class);
				response.init();
				insertSignages(db, response.getSignages());
			} catch (JsonSyntaxException e) {
				utilV2.AppLogger.logException(PoiDbHelper.class.getSimpleName(), "Failed in inject bundle data into database", e);
			}
		}
	}
	/**
	 * Makes the schema, seeds the exit table, then loads cached signages. The order matters
	 * because the seed rows and injectCachedSignages both need the tables to exist first. The
	 * CREATE TABLE statements have no IF NOT EXISTS, so on a database that already has these
	 * tables the first execSQL throws, and the exception leaves this method uncaught.
	 */
	public void createTables(SQLiteDatabase db) {
		// Holds only LAST_UPDATE_TIME. insertSignages appends to it after each successful reload,
		// and nothing in this class reads it.
		db.execSQL("CREATE TABLE VERSION( LAST_UPDATE_TIME TEXT)");
		// Links a Threads row to station exits with one row per exit label, so a signage with
		// three exits gives three rows with the same MTR_THREAD_ID. The table has no key or index,
		// so nothing stops repeated pairs.
		db.execSQL("CREATE TABLE POIExitMap( MTR_THREAD_ID INT, MTR_STATION_ID TEXT, MTR_STATION_EXIT TEXT, IS_LIGHT_RAIL INT )");
		// Has no primary key or unique index, so the same station id and exit label could appear
		// more than once. The seed rows below give each label once per station.
		db.execSQL("CREATE TABLE StationExit( MTR_STATION_ID TEXT, MTR_STATION_EXIT TEXT, IS_LIGHT_RAIL INT, MTR_EXIT_MAP_X REAL, MTR_EXIT_MAP_Y REAL, MTR_EXIT_DESC TEXT, MTR_EXIT_DESC_EN TEXT)");
		// Holds one row per signage point. MAP_X and MAP_Y are REAL, so the coordinate strings
		// that insertSignages binds are stored as numbers when they read as numeric literals. The
		// INT columns take the constant strings bound there as integers.
		db.execSQL("CREATE TABLE Threads( MTR_THREAD_ID INT, MTR_THREAD_SUBJECT_EN TEXT, MTR_THREAD_SUBJECT TEXT, MTR_THREAD_ADDR TEXT, MTR_THREAD_MAP_X REAL, MTR_THREAD_MAP_Y REAL, PHOTO_URL TEXT, MTR_ADDR_EN TEXT, IS_SIGNAGE INT, POI_TYPE INT, ATTRACTION_TYPE_ID INT)");
		// Built here so lookups by thread id have an index even if no cached signages load.
		// insertSignages drops it and builds it again around each reload; on an empty Threads
		// table the build has no rows to check.
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS in_thread_id ON threads ( mtr_thread_id ASC)");

		// The seed rows use positional VALUES in the CREATE TABLE column order: station id, exit
		// label, light-rail flag, the two map coordinates, then the two descriptions with TC
		// first. The station id is written as a number, but the TEXT column stores it as text, so
		// this row's id is '1'. That is the same form insertStationExits binds with
		// String.valueOf. Every seeded row sets IS_LIGHT_RAIL to 0. The first coordinate (about
		// 22.28 here) goes to MTR_EXIT_MAP_X and the second (about 114.16) to MTR_EXIT_MAP_Y.
		db.execSQL("INSERT INTO StationExit VALUES (1, 'A', 0, 22.282746, 114.157882, '干諾道中', 'Connaught Road Central')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'B', 0, 22.282557, 114.157667, '環球大廈', 'World-wide House')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'C', 0, 22.282155, 114.157464, '利源東/西街', 'Li Yuen Street (East & West)')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'D1', 0, 22.281822, 114.157246, '畢打街', 'Pedder Street')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'D2', 0, 22.281933, 114.157093, '蘭桂坊', 'Lan Kwai Fong')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'E', 0, 22.282, 114.158164, '遮打大廈', 'Chater House')");
		// Inside an SQL string literal a doubled single quote stands for one, so the English
		// description stored here contains a single apostrophe. Any new row with an apostrophe
		// needs the same doubling, or the statement fails to parse.
		db.execSQL("INSERT INTO StationExit VALUES (1, 'F', 0, 22.2819, 114.158609, '聖佐治大廈', 'St George''s Building')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'G', 0, 22.281702, 114.157608, '置地廣場', 'LANDMARK')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'H', 0, 22.281665, 114.158786, '歷山大廈', 'Alexandra House')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'J1', 0, 22.281226, 114.160489, '昃臣道', 'Jackson Road')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'J2', 0, 22.281112, 114.160918, '遮打花園', 'Chater Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'J3', 0, 22.281269, 114.160939, '香港會所大廈', 'The Hong Kong Club Building')");
		db.execSQL("INSERT INTO StationExit VALUES (1, 'K', 0, 22.281102, 114.159545, '皇后像廣場', 'Statue Square')");
		// A coordinate with more decimals, like the fifteen significant digits here, is stored as
		// a REAL, an eight-byte double, so it keeps about that precision. queryStringRows later
		// turns it back into text through Java's Double conversion.
		db.execSQL("INSERT INTO StationExit VALUES (1, 'L', 0, 22.2812330211227, 114.16132812381, '中國建設銀行大廈', 'CCB Tower')");

		// Exit labels are free text: this station mixes single letters such as 'A' with
		// letter-digit labels such as 'C1'. Matching an exit by label has to compare the whole
		// string, because 'C' and 'C1' would be distinct rows.
		db.execSQL("INSERT INTO StationExit VALUES (2, 'A', 0, 22.2794, 114.165204, '海富中心', 'Admiralty Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (2, 'B', 0, 22.279448, 114.163925, '德立街', 'Drake Street')");
		db.execSQL("INSERT INTO StationExit VALUES (2, 'C1', 0, 22.278518, 114.164808, '金鐘廊', 'Queensway Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (2, 'C2', 0, 22.278861, 114.164899, '的士站', 'Taxi Stand')");
		db.execSQL("INSERT INTO StationExit VALUES (2, 'D', 0, 22.27881, 114.16528, '統一中心', 'United Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (2, 'F', 0, 22.2778, 114.165929, '太古廣場', 'Pacific Place')");

		// This station has ten rows, including the 'R' exit further down. Across the seed data,
		// the number of rows per station ranges from one to fifteen.
		db.execSQL("INSERT INTO StationExit VALUES (3, 'A1', 0, 22.298283, 114.171832, '九龍公園', 'Kowloon Park')");
		db.execSQL("INSERT INTO StationExit VALUES (3, 'A2', 0, 22.298168, 114.172369, '堪富利士道', 'Humphreys Avenue')");
		db.execSQL("INSERT INTO StationExit VALUES (3, 'B1', 0, 22.298729, 114.172304, '加連威老道', 'Granville Road')");
		db.execSQL("INSERT INTO StationExit VALUES (3, 'B2', 0, 22.298739, 114.172487, '金馬倫道', 'Cameron Road')");
		db.execSQL("INSERT INTO StationExit VALUES (3, 'C1', 0, 22.297003, 114.17211, '北京道', 'Peking Road')");
		db.execSQL("INSERT INTO StationExit VALUES (3, 'C2', 0, 22.297549, 114.172003, '海防道', 'Haiphong Road')");
		db.execSQL("INSERT INTO StationExit VALUES (3, 'E', 0, 22.296217, 114.172163, '半島酒店', 'The Peninsula')");
		db.execSQL("INSERT INTO StationExit VALUES (3, 'H', 0, 22.296767, 114.172113, '國際廣場', 'iSQUARE')");
		// This 'R' row carries the same two descriptions as the 'H' row above it. A search by
		// description therefore returns two exits for this station, told apart only by label and
		// coordinates.
		db.execSQL("INSERT INTO StationExit VALUES (3, 'R', 0, 22.2976124542065, 114.171928837895, '國際廣場', 'iSQUARE')");
		// Rows are not inserted in label order (D2 comes after R here), and SQLite gives no row
		// order without ORDER BY. Any reader that needs exits sorted must ask for that in its
		// query.
		db.execSQL("INSERT INTO StationExit VALUES (3, 'D2', 0, 22.2976533083307, 114.172811362168, '尖沙咀加拿芬道', 'Carnarvon Road, Tsim Sha Tsui')");

		db.execSQL("INSERT INTO StationExit VALUES (4, 'A', 0, 22.305486, 114.171288, '裕華國貨', 'Yue Hwa Emporium')");
		db.execSQL("INSERT INTO StationExit VALUES (4, 'B1', 0, 22.305502, 114.1718, '香港逸東酒店', 'Eaton, Hong Kong')");
		db.execSQL("INSERT INTO StationExit VALUES (4, 'B2', 0, 22.305587, 114.172014, '伊利沙伯醫院', 'Queen Elizabeth Hospital')");
		db.execSQL("INSERT INTO StationExit VALUES (4, 'C1', 0, 22.304343, 114.171545, '新樂酒店', 'Shamrock Hotel')");
		db.execSQL("INSERT INTO StationExit VALUES (4, 'C2', 0, 22.304313, 114.171199, '寶靈街', 'Bowring Street')");
		db.execSQL("INSERT INTO StationExit VALUES (4, 'D', 0, 22.303808, 114.171938, '四海大廈', 'Fourseas Building')");
		db.execSQL("INSERT INTO StationExit VALUES (4, 'E', 0, 22.304327, 114.172033, '恆豐中心', 'Prudential Hotel / Centre')");

		db.execSQL("INSERT INTO StationExit VALUES (5, 'A1', 0, 22.313842, 114.170295, '碧街', 'Pitt Street')");
		db.execSQL("INSERT INTO StationExit VALUES (5, 'A2', 0, 22.313877, 114.170721, '廣華醫院', 'Kwong Wah Hospital')");
		db.execSQL("INSERT INTO StationExit VALUES (5, 'B1', 0, 22.313097, 114.17048, '彌敦道', 'Nathan Road')");
		db.execSQL("INSERT INTO StationExit VALUES (5, 'B2', 0, 22.313053, 114.170226, '砵蘭街', 'Portland Street')");
		db.execSQL("INSERT INTO StationExit VALUES (5, 'C', 0, 22.311788, 114.170644, '文明里', 'Man Ming Lane')");
		db.execSQL("INSERT INTO StationExit VALUES (5, 'D', 0, 22.312922, 114.170891, '窩打老道', 'Waterloo Road')");

		db.execSQL("INSERT INTO StationExit VALUES (6, 'A1', 0, 22.320262, 114.168961, '旺角道', 'Mong Kok Road')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'A2', 0, 22.320217, 114.168664, '砵蘭街', 'Portland Street')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'B1', 0, 22.320343, 114.169397, '工業貿易署大樓', 'Trade and Industry Department Tower')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'B2', 0, 22.320389, 114.169644, '花園街市政大廈', 'Fa Yuen Street Municipal Services Building')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'B3', 0, 22.32054, 114.169695, '新世紀廣場', 'MOKO')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'C1', 0, 22.319381, 114.169169, '恒生旺角大廈', 'Hang Seng Mongkok Building')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'C2', 0, 22.319339, 114.168856, '上海街', 'Shanghai Street')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'C3', 0, 22.318783, 114.16852, '朗豪坊', 'Langham Place')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'C4', 0, 22.319128, 114.168901, '旺角滙豐大廈', 'HSBC Building Mong Kok')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'D1', 0, 22.319471, 114.169566, '上海商業銀行大廈', 'Shanghai Commercial Bank Building')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'D2', 0, 22.319508, 114.169814, '旺角中心', 'Argyle Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'D3', 0, 22.319205, 114.170103, '通菜街(女人街)', 'Tung Choi Street (Ladies Market)')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'E1', 0, 22.318356, 114.169361, '雅蘭中心', 'Grand Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (6, 'E2', 0, 22.318418, 114.169753, '永隆銀行中心', 'Wing Lung Bank Centre')");
		// B4 comes after E2 and shares its descriptions with B2. The two are separate rows whose
		// first coordinates differ by less than 0.0001 (22.320468 against 22.320389).
		db.execSQL("INSERT INTO StationExit VALUES (6, 'B4', 0, 22.320468494231, 114.169462024537, '花園街市政大廈', 'Fa Yuen Street Municipal Services Building')");

		db.execSQL("INSERT INTO StationExit VALUES (7, 'A', 0, 22.331683, 114.168577, '南昌街', 'Nam Cheong Street')");
		db.execSQL("INSERT INTO StationExit VALUES (7, 'B1', 0, 22.331482, 114.169111, '窩仔街', 'Woh Chai Street')");
		db.execSQL("INSERT INTO StationExit VALUES (7, 'B2', 0, 22.331673, 114.169028, '大坑西邨', 'Tai Hang Sai Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (7, 'C', 0, 22.332691, 114.168864, '偉智街', 'Wai Chi Street')");

		db.execSQL("INSERT INTO StationExit VALUES (8, 'A1', 0, 22.336916, 114.177924, '沙福道', 'Suffolk Road')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'A2', 0, 22.336909, 114.178146, '香港浸會醫院', 'Hong Kong Baptist Hospital')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'B', 0, 22.336989, 114.176496, '沙福道', 'Suffolk Road')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'C1', 0, 22.337093, 114.17537, '香港生產力促進局', 'Hong Kong Productivity Council')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'C2', 0, 22.336493, 114.175569, '又一城', 'Festival Walk')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'D', 0, 22.336347, 114.176653, '公共運輸交匯處(添福道)', 'Public Transport Interchange (Tim Fuk Road)')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'E', 0, 22.336757, 114.177696, '教育局教育服務中心', 'EDB Education Services Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'F', 0, 22.337115, 114.176159, '根德道', 'Kent Road')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'G1', 0, 22.337099, 114.175983, '根德道', 'Kent Road')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'G2', 0, 22.337269, 114.175912, '又一城', 'Festival Walk')");
		db.execSQL("INSERT INTO StationExit VALUES (8, 'H', 0, 22.337199, 114.175596, '香港生產力促進局', 'Hong Kong Productivity Council')");

		db.execSQL("INSERT INTO StationExit VALUES (9, 'A', 0, 22.338063, 114.187649, '樂富廣場(UNY生活創庫)', 'Lok Fu Plaza (UNY)')");
		db.execSQL("INSERT INTO StationExit VALUES (9, 'B', 0, 22.33784, 114.18766, '聯合道', 'Junction Road')");

		db.execSQL("INSERT INTO StationExit VALUES (10, 'A', 0, 22.341931, 114.194484, '新光中心', 'Hsin Kuang Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'B1', 0, 22.341803, 114.192888, '黃大仙上邨', 'Upper Wong Tai Sin Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'B2', 0, 22.3418, 114.19341, '黃大仙祠牌', 'Temple Arch')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'B3', 0, 22.34194, 114.19325, '嗇色園黃大仙祠', 'Sik Sik Yuen Wong Tai Sin Temple')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'C1', 0, 22.341549, 114.193011, '龍翔道', 'Lung Cheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'D1', 0, 22.341579, 114.195205, '龍翔道', 'Lung Cheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'D2', 0, 22.341273, 114.194607, '正德街', 'Ching Tak Street')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'D3', 0, 22.341351, 114.19452, '黃大仙中心南館', 'Temple Mall South')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'E', 0, 22.341926, 114.194639, '沙田坳道', 'Shatin Pass Road')");
		db.execSQL("INSERT INTO StationExit VALUES (10, 'C2', 0, 22.3412435593766, 114.193106219172, '黃大仙下邨', 'Lower Wong Tai Sin Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (11, 'A1', 0, 22.340947, 114.20083, '龍蟠苑', 'Lung Poon Court')");
		db.execSQL("INSERT INTO StationExit VALUES (11, 'A2', 0, 22.340188, 114.200712, '新蒲崗', 'San Po Kong')");
		db.execSQL("INSERT INTO StationExit VALUES (11, 'B', 0, 22.339617, 114.201656, '采\u9823花園', 'Rhythm Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (11, 'C1', 0, 22.340308, 114.202069, '大磡道', 'Tai Hom Road')");
		db.execSQL("INSERT INTO StationExit VALUES (11, 'C2', 0, 22.340353, 114.202364, '荷里活廣場', 'Plaza Hollywood')");

		db.execSQL("INSERT INTO StationExit VALUES (12, 'A1', 0, 22.334061, 114.209595, '巴士總站', 'Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (12, 'A2', 0, 22.334022, 114.209391, '坪石邨', 'Ping Shek Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (12, 'A3', 0, 22.334041, 114.209842, '彩虹泊車轉乘公眾停車場', 'Choi Hung Park & Ride Public Car Park')");
		db.execSQL("INSERT INTO StationExit VALUES (12, 'B', 0, 22.334384, 114.209359, '牛池灣文娛中心', 'Ngau Chi Wan Civic Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (12, 'C1', 0, 22.33488, 114.208214, '牛池灣村', 'Ngau Chi Wan Village')");
		db.execSQL("INSERT INTO StationExit VALUES (12, 'C2', 0, 22.335415, 114.207964, '龍翔道', 'Lung Cheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (12, 'C3', 0, 22.335069, 114.207708, '彩虹邨（紫薇樓方向）', 'Choi Hung Estate (Chi Mei House direction)')");
		db.execSQL("INSERT INTO StationExit VALUES (12, 'C4', 0, 22.335464, 114.207534, '彩虹邨（錦雲樓方向）', 'Choi Hung Estate (Kam Wan House direction)')");

		db.execSQL("INSERT INTO StationExit VALUES (13, 'A', 0, 22.322578, 114.214082, '港鐵總部大樓', 'MTR Headquarters Building')");
		db.execSQL("INSERT INTO StationExit VALUES (13, 'B', 0, 22.324365, 114.213948, '德寶花園/商場', 'Tak Bo Garden/TBG Mall')");
		db.execSQL("INSERT INTO StationExit VALUES (13, 'C', 0, 22.323626, 114.213769, '德福廣場', 'Telford Plaza')");

		db.execSQL("INSERT INTO StationExit VALUES (14, 'A', 0, 22.315515, 114.219388, '創紀之城', 'Millennium City')");
		db.execSQL("INSERT INTO StationExit VALUES (14, 'B1', 0, 22.315752, 114.21949, '玉蓮台', 'Lotus Tower')");
		db.execSQL("INSERT INTO StationExit VALUES (14, 'B2', 0, 22.315924, 114.219254, '花園大廈', 'Garden Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (14, 'B3', 0, 22.316063, 114.218744, '寶馬會診所', 'Jockey Club Clinic')");
		db.execSQL("INSERT INTO StationExit VALUES (14, 'B4', 0, 22.315914, 114.218562, '定安街', 'Ting On Street')");
		db.execSQL("INSERT INTO StationExit VALUES (14, 'B5', 0, 22.315063, 114.218779, '鴻圖道', 'Hung To Road')");
		db.execSQL("INSERT INTO StationExit VALUES (14, 'B6', 0, 22.314979, 114.21847, '勵業街', 'Lai Yip Street')");
		// A plain 'B' is stored next to B1 through B6. An equality match on 'B' returns just this
		// row, while a prefix match such as LIKE 'B%' would return all seven.
		db.execSQL("INSERT INTO StationExit VALUES (14, 'B', 0, 22.3154622, 114.2191418, '花園大廈', 'Garden Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (15, 'A1', 0, 22.312862, 114.225619, '裕民坊', 'Yue Man Square')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'A2', 0, 22.312404, 114.225581, 'apm', 'apm')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'B1', 0, 22.311589, 114.226227, '觀塘碼頭海濱', 'Kwun Tong Ferry Pier Harbour front')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'B2', 0, 22.311448, 114.226265, '觀塘廣場', 'Kwun Tong Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'B3', 0, 22.311731, 114.226037, '開源道', 'Hoi Yuen Road')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'C1', 0, 22.312448, 114.226933, '月華街', 'Yuet Wah Street')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'C2', 0, 22.312264, 114.226885, '鯉魚門道', 'Lei Yue Mun Road')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'C3', 0, 22.312748, 114.226034, '協和街', 'Hip Wo Street')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'D1', 0, 22.311768, 114.227552, '巴士總站', 'Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'D2', 0, 22.311969, 114.227249, '協和街', 'Hip Wo Street')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'D3', 0, 22.311661, 114.226981, '開源道', 'Hoi Yuen Road')");
		db.execSQL("INSERT INTO StationExit VALUES (15, 'D4', 0, 22.311435, 114.227287, '鯉魚門道', 'Lei Yue Mun Road')");

		db.execSQL("INSERT INTO StationExit VALUES (16, 'A', 0, 22.325086, 114.168394, '旺角大球場', 'Mong Kok Stadium')");
		db.execSQL("INSERT INTO StationExit VALUES (16, 'B1', 0, 22.32417, 114.168568, '旺角警署', 'Mong Kok Police Station')");
		db.execSQL("INSERT INTO StationExit VALUES (16, 'B2', 0, 22.323921, 114.169008, '聯合廣場', 'Allied Plaze')");
		db.execSQL("INSERT INTO StationExit VALUES (16, 'C1', 0, 22.324092, 114.168182, '金都商埸', 'Golden Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (16, 'C2', 0, 22.324046, 114.167941, '旺角維景酒店', 'Metropark Hotel Mongkok')");
		db.execSQL("INSERT INTO StationExit VALUES (16, 'D', 0, 22.325129, 114.167691, '汝州街', 'Yu Chau Street')");
		db.execSQL("INSERT INTO StationExit VALUES (16, 'E', 0, 22.3251895291502, 114.167969226837, '長沙灣道', 'Cheung Sha Wan Road')");

		db.execSQL("INSERT INTO StationExit VALUES (17, 'A1', 0, 22.330265, 114.162624, '長沙灣道', 'Cheung Sha Wan Road')");
		db.execSQL("INSERT INTO StationExit VALUES (17, 'A2', 0, 22.330032, 114.162477, '北河街市政大廈', 'Pei Ho Street Municipal Services Building')");
		db.execSQL("INSERT INTO StationExit VALUES (17, 'B1', 0, 22.330525, 114.162925, '南昌街', 'Nam Cheong Street')");
		db.execSQL("INSERT INTO StationExit VALUES (17, 'B2', 0, 22.330762, 114.163067, '郵政局', 'Post office')");
		db.execSQL("INSERT INTO StationExit VALUES (17, 'C1', 0, 22.330922, 114.161728, '西九龍中心', 'Dragon Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (17, 'C2', 0, 22.330685, 114.161594, '鴨寮街', 'Apliu Street')");
		db.execSQL("INSERT INTO StationExit VALUES (17, 'D1', 0, 22.331191, 114.162056, '欽州街', 'Yen Chow Street')");
		db.execSQL("INSERT INTO StationExit VALUES (17, 'D2', 0, 22.331436, 114.162214, '黃金電腦商場', 'Golden Computer Arcade')");

		db.execSQL("INSERT INTO StationExit VALUES (18, 'A1', 0, 22.334343, 114.157228, '麗閣邨', 'Lai Kok Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (18, 'A2', 0, 22.334874, 114.157716, '東京街', 'Tonkin Street')");
		db.execSQL("INSERT INTO StationExit VALUES (18, 'A3', 0, 22.334933, 114.157152, '長沙灣邨', 'Cheung Sha Wan Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (18, 'B', 0, 22.335787, 114.155431, '幸福邨', 'Fortune Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (18, 'C1', 0, 22.335576, 114.15645, '李鄭屋邨', 'Lei Cheng Uk Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (18, 'C2', 0, 22.336402, 114.155267, '長沙灣體育館', 'Cheung Sha Wan Sports Centre')");

		db.execSQL("INSERT INTO StationExit VALUES (19, 'A', 0, 22.337231, 114.148691, '長沙灣廣場', 'Cheung Sha Wan Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (19, 'B1', 0, 22.337789, 114.148997, '大南西街', 'Tai Man West Street')");
		db.execSQL("INSERT INTO StationExit VALUES (19, 'C', 0, 22.337066, 114.146915, '通州西街', 'Tung Chau West Street')");
		db.execSQL("INSERT INTO StationExit VALUES (19, 'D1', 0, 22.336456, 114.148217, '長順街', 'Cheung Shun Street')");
		db.execSQL("INSERT INTO StationExit VALUES (19, 'D2', 0, 22.336253, 114.148276, '長義街', 'Cheung Yee Street')");
		// The English column is not restricted to ASCII; this row's value has an accented letter.
		// It is stored as Unicode text, the same as the TC column.
		db.execSQL("INSERT INTO StationExit VALUES (19, 'D3', 0, 22.335352, 114.148831, '昇悅居', 'liberté')");
		db.execSQL("INSERT INTO StationExit VALUES (19, 'D4', 0, 22.335258, 114.149285, '荔枝角道', 'Lai Chi Kok Road')");
		db.execSQL("INSERT INTO StationExit VALUES (19, 'B2', 0, 22.3375460798936, 114.14831969887, '長沙灣道', 'Cheung Sha Wan Road')");

		db.execSQL("INSERT INTO StationExit VALUES (20, 'A', 0, 22.33666, 114.140228, '百老滙街', 'Broadway')");
		db.execSQL("INSERT INTO StationExit VALUES (20, 'B', 0, 22.337682, 114.139874, '萬事達廣場', 'Mount Sterling Mall')");
		db.execSQL("INSERT INTO StationExit VALUES (20, 'C1', 0, 22.338373, 114.138396, '荔灣道', 'Lai Wan Road')");
		db.execSQL("INSERT INTO StationExit VALUES (20, 'C2', 0, 22.338216, 114.138696, '蘭秀道', 'Nassau Street')");
		db.execSQL("INSERT INTO StationExit VALUES (20, 'D', 0, 22.338046, 114.137806, '\u8318枝角公園(\u8318灣道)', 'Lai Chi Kok Park (Lai Wan Road)')");
		// The '+' is also just a character inside the quoted literal; SQLite does no arithmetic on
		// text within quotes.
		db.execSQL("INSERT INTO StationExit VALUES (20, 'E', 0, 22.338211, 114.138479, '升降機標誌 + \u8318灣道', 'Lift pictogram + Lai Wan Road')");
		db.execSQL("INSERT INTO StationExit VALUES (20, 'F', 0, 22.338691, 114.136735, '\u8318枝角公園', 'Lai Chi Kok Park')");
		db.execSQL("INSERT INTO StationExit VALUES (20, 'G', 0, 22.339782, 114.136735, '\u8318景山路', 'Lai King Hill Road')");

		db.execSQL("INSERT INTO StationExit VALUES (21, 'A1', 0, 22.348003, 114.126593, '荔景山路', 'Lai King Hill Road')");
		db.execSQL("INSERT INTO StationExit VALUES (21, 'A2', 0, 22.34848, 114.126306, '荔景邨（日景樓方向）', 'Lai King Estate (Yat King House direction)')");
		db.execSQL("INSERT INTO StationExit VALUES (21, 'A3', 0, 22.347949, 114.126255, '荔景邨（仰景樓方向）', 'Lai King Estate (Yeung King House direction)')");
		db.execSQL("INSERT INTO StationExit VALUES (21, 'B', 0, 22.348782, 114.125649, '貨櫃碼頭', 'Container Terminal')");
		db.execSQL("INSERT INTO StationExit VALUES (21, 'C', 0, 22.34913, 114.125778, '賢麗苑(停車場)', 'Yin Lai Court (Car park)')");

		db.execSQL("INSERT INTO StationExit VALUES (22, 'A', 0, 22.357319, 114.128217, '葵芳邨', 'Kwai Fong Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (22, 'B', 0, 22.356472, 114.127595, '新葵芳花園', 'New Kwai Fong Gardens')");
		db.execSQL("INSERT INTO StationExit VALUES (22, 'C', 0, 22.356532, 114.127477, '貨櫃馬頭路', 'Container Port Road')");
		db.execSQL("INSERT INTO StationExit VALUES (22, 'D', 0, 22.357372, 114.128099, '葵涌廣場', 'Kwai Chung Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (22, 'E', 0, 22.357091, 114.12787, '新都會廣場', 'Metroplaza')");

		db.execSQL("INSERT INTO StationExit VALUES (23, 'A', 0, 22.363789, 114.131296, '葵興邨', 'Kwai Hing Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (23, 'B', 0, 22.362869, 114.131232, '巴士總站', 'Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (23, 'C', 0, 22.362623, 114.131146, '葵康苑', 'Kwai Hong Court')");
		db.execSQL("INSERT INTO StationExit VALUES (23, 'D', 0, 22.363663, 114.131191, '新葵興花園', 'Sun Kwai Hing Gardens')");
		db.execSQL("INSERT INTO StationExit VALUES (23, 'E', 0, 22.363015, 114.131265, '九龍貿易中心', 'Kowloon Commerce Centre')");

		db.execSQL("INSERT INTO StationExit VALUES (24, 'A', 0, 22.37101, 114.126342, '國瑞路', 'Kwok Shui Road')");
		db.execSQL("INSERT INTO StationExit VALUES (24, 'B', 0, 22.370653, 114.124373, '青山公路', 'Castle Peak Road')");

		db.execSQL("INSERT INTO StationExit VALUES (25, 'A1', 0, 22.373712, 114.116828, '南豐中心', 'Nan Fung Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'A2', 0, 22.37381, 114.116579, '巴士總站', 'Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'A3', 0, 22.374027, 114.116061, '愉景新城', 'Discovery Park')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'A4', 0, 22.374223, 114.116496, '西樓角路', 'Sai Lau Kok Road')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'B1', 0, 22.373124, 114.118208, '富華中心', 'Fou Wah Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'B2', 0, 22.373032, 114.118502, '荃灣千色匯I及II', 'KOLOUR Tsuen Wan I & II')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'B3', 0, 22.373127, 114.118668, '蕙荃路', 'Wai Tsuen Road')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'C', 0, 22.37331, 114.118746, '綠楊新邨', 'Luk Yeung Sun Chuen')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'D', 0, 22.373752, 114.117472, '專綫小巴站', 'Green Minibus Stop')");
		db.execSQL("INSERT INTO StationExit VALUES (25, 'E', 0, 22.373368, 114.118271, '三棟屋博物館', 'Sam Tung Uk Museum')");

		db.execSQL("INSERT INTO StationExit VALUES (26, 'A1', 0, 22.286378, 114.152155, '東協商業大廈', 'Tung Hip Commercial Building')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'A2', 0, 22.286226, 114.152118, '永樂街', 'Wing Lok Street')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'B', 0, 22.28676, 114.151986, '禧利街', 'Hillier Street')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'C', 0, 22.287073, 114.152067, '干諾道中', 'Connaught Road Central')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'D', 0, 22.287752, 114.152252, '港澳碼頭', 'HK Macau Ferry Terminal')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'E1', 0, 22.286028, 114.153376, '金龍中心', 'Golden Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'E2', 0, 22.285884, 114.153341, '中遠大廈', 'Cosco Tower')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'E3', 0, 22.286284, 114.153555, '李寶樁大廈', 'Li Po Chun Chambers')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'E4', 0, 22.28661, 114.153593, '林士街多層停車場', 'Rumsey Street Multi-storey Car Park')");
		db.execSQL("INSERT INTO StationExit VALUES (26, 'E5', 0, 22.286441, 114.153866, '無限極廣場', 'Infinitus Plaza')");

		db.execSQL("INSERT INTO StationExit VALUES (27, 'A1', 0, 22.278105, 114.17324, '駱克道', 'Lockhart Road')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'A2', 0, 22.27774, 114.173321, '軒尼詩道', 'Hennessy Road')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'A3', 0, 22.27684, 114.173332, '莊士敦道', 'Johnston Road')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'A4', 0, 22.27742, 114.173315, '灣仔電腦城', 'Wan Chai Computer Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'A5', 0, 22.277265, 114.173337, '香港會議展覽中心', 'Hong Kong Convention & Exhibition Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'B1', 0, 22.277374, 114.172666, '修頓球場', 'Southern Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'B2', 0, 22.277245, 114.172661, '合和中心', 'Hopewell Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'C', 0, 22.278029, 114.17279, '駱克道', 'Lockhart Road')");
		db.execSQL("INSERT INTO StationExit VALUES (27, 'D', 0, 22.2761482712134, 114.172518253326, '利東街', 'Lee Tung Avenue')");

		db.execSQL("INSERT INTO StationExit VALUES (28, 'A', 0, 22.278566, 114.182537, '時代廣場', 'Times Square')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'B', 0, 22.280221, 114.182866, '銅鑼灣廣場一期', 'Causeway Bay Plaza I')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'C', 0, 22.280427, 114.182792, '信和廣場', 'Sino Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'D1', 0, 22.280535, 114.184216, '世界貿易中心', 'World Trade Centre/WTC more')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'D2', 0, 22.280318, 114.184187, '東角中心', 'East Point Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'D3', 0, 22.280385, 114.184385, '崇光百貨', 'SOGO')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'D4', 0, 22.280457, 114.183996, '崇光百貨', 'SOGO')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'E', 0, 22.280359, 114.185005, '維多利亞公園', 'Victoria Park')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'F1', 0, 22.279865, 114.184354, '渣甸坊', 'Jardine''s Crescent')");
		db.execSQL("INSERT INTO StationExit VALUES (28, 'F2', 0, 22.279899, 114.184008, '希慎廣場', 'Hysan Place')");

		db.execSQL("INSERT INTO StationExit VALUES (29, 'A1', 0, 22.282924, 114.192057, '銀幕街', 'Ngan Mok Street')");
		db.execSQL("INSERT INTO StationExit VALUES (29, 'A2', 0, 22.282898, 114.19177, '維多利亞公園', 'Victoria Park')");
		db.execSQL("INSERT INTO StationExit VALUES (29, 'B', 0, 22.282408, 114.191748, '香港中央圖書館', 'Hong Kong Central Library')");

		db.execSQL("INSERT INTO StationExit VALUES (30, 'A', 0, 22.28822, 114.193841, '油街', 'Oil Street')");
		db.execSQL("INSERT INTO StationExit VALUES (30, 'B', 0, 22.288384, 114.193939, '康澤花園', 'Fortress Metro Tower')");

		db.execSQL("INSERT INTO StationExit VALUES (31, 'A1', 0, 22.292202, 114.200237, '渣華道', 'Java Road')");
		db.execSQL("INSERT INTO StationExit VALUES (31, 'A2', 0, 22.291861, 114.200158, '馬寶道', 'Marble Road')");
		db.execSQL("INSERT INTO StationExit VALUES (31, 'A3', 0, 22.29192, 114.200304, '國賓商場', 'Odeon Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (31, 'A4', 0, 22.291743, 114.2005, '華滙中心', 'China united Centre')");
		// This row and the next carry identical descriptions and differ only in label and in the
		// second coordinate (114.200532 against 114.20065). Description text alone therefore
		// cannot pick out one exit.
		db.execSQL("INSERT INTO StationExit VALUES (31, 'B1', 0, 22.291004, 114.200532, '英皇道', 'King''s Road')");
		db.execSQL("INSERT INTO StationExit VALUES (31, 'B2', 0, 22.290988, 114.20065, '英皇道', 'King''s Road')");
		db.execSQL("INSERT INTO StationExit VALUES (31, 'B3', 0, 22.29109, 114.20094, '琴行街', 'Kam Hong Street')");
		db.execSQL("INSERT INTO StationExit VALUES (31, 'B4', 0, 22.290748, 114.200677, '七姊妹道', 'Tsat Tsz Mui Road')");

		db.execSQL("INSERT INTO StationExit VALUES (32, 'A', 0, 22.287819, 114.209885, '太古坊', 'Taikoo Place')");
		db.execSQL("INSERT INTO StationExit VALUES (32, 'B', 0, 22.288021, 114.209802, '芬尼街', 'Finnie Street')");
		db.execSQL("INSERT INTO StationExit VALUES (32, 'C', 0, 22.290519, 114.20794, '模範里', 'Model Lane')");

		db.execSQL("INSERT INTO StationExit VALUES (33, 'A1', 0, 22.285093, 114.215112, '康山花園1至4座', 'Kornhill Gardens Block 1-4')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'A2', 0, 22.284826, 114.215423, '康怡廣場商場', 'Kornhill Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'B', 0, 22.284512, 114.215032, '康怡花園', 'Kornhill')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'C', 0, 22.284418, 114.216732, 'AEON STYLE 康怡', 'AEON STYLE Kornhill')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'D1', 0, 22.286038, 114.21663, '太古城道', 'Taikoo Shing Road')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'D2', 0, 22.285862, 114.217255, '太古城中心一座', 'Cityplaza One')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'E1', 0, 22.285569, 114.217215, '太古城中心三及四座', 'Cityplaza Three & Four')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'E2', 0, 22.285276, 114.217019, '康山花園8至10座', 'Kornhill Gardens Block 8-10')");
		db.execSQL("INSERT INTO StationExit VALUES (33, 'E3', 0, 22.285336, 114.216901, '康山花園5至7座', 'Kornhill Gardens Block 5-7')");

		db.execSQL("INSERT INTO StationExit VALUES (34, 'A', 0, 22.282129, 114.222304, '欣景花園', 'Felicity Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (34, 'B', 0, 22.28198, 114.222264, '西灣河文娛中心', 'Sai Wai Ho Civic Centre')");

		db.execSQL("INSERT INTO StationExit VALUES (35, 'A1', 0, 22.278927, 114.22865, '峻峰花園E座', 'Perfect Mount Gardens Block E')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'A2', 0, 22.278735, 114.228613, '峻峰花園A至D座', 'Perfect Mount Gardens Block A-D')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'A3', 0, 22.278662, 114.228318, '愛秩序街', 'Aldrich Street')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'B1', 0, 22.279188, 114.229648, '明華大廈', 'Ming Wah Dai Ha')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'B2', 0, 22.279872, 114.22991, '東喜道東', 'Tung Hei Road East')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'B3', 0, 22.279511, 114.228457, '愛秩序灣道', 'Aldrich Bay Road')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'C', 0, 22.278832, 114.229723, '望隆街', 'Mong Lung Street')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'D1', 0, 22.280309, 114.229789, '愛禮街', 'Oi Lai Street')");
		db.execSQL("INSERT INTO StationExit VALUES (35, 'D2', 0, 22.279746, 114.228929, '愛蝶灣', 'Aldrich Garden')");

		db.execSQL("INSERT INTO StationExit VALUES (36, 'A1', 0, 22.277324, 114.239647, '杏花新城西翼', 'Paradise Mall (West)')");
		db.execSQL("INSERT INTO StationExit VALUES (36, 'A2', 0, 22.276579, 114.240216, '杏花新城東翼', 'Paradise Mall (East)')");

		db.execSQL("INSERT INTO StationExit VALUES (37, 'A', 0, 22.2638, 114.236778, '新翠花園', 'New Jade Gardens')");
		db.execSQL("INSERT INTO StationExit VALUES (37, 'B', 0, 22.264333, 114.236928, '吉勝街', 'Kut Shing Street')");
		db.execSQL("INSERT INTO StationExit VALUES (37, 'C', 0, 22.264879, 114.237198, '利眾街', 'Lee Chung Street')");
		db.execSQL("INSERT INTO StationExit VALUES (37, 'D', 0, 22.265395, 114.237469, '怡翠苑', 'Yee Tsui Court')");
		db.execSQL("INSERT INTO StationExit VALUES (37, 'E', 0, 22.263844, 114.236671, '興華邨', 'Hing Wah Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (38, 'A', 0, 22.308003, 114.233566, '啟田道', 'Kai Tin Road')");
		db.execSQL("INSERT INTO StationExit VALUES (38, 'B', 0, 22.306763, 114.233663, '交通交匯處', 'Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (38, 'C', 0, 22.306058, 114.23366, '鯉魚門道', 'Lei Yue Mun Road')");
		db.execSQL("INSERT INTO StationExit VALUES (38, 'D1', 0, 22.307108, 114.231847, '麗港城', 'Laguna City')");
		db.execSQL("INSERT INTO StationExit VALUES (38, 'D2', 0, 22.307254, 114.23201, '匯景花園', 'Sceneway Garden')");

		db.execSQL("INSERT INTO StationExit VALUES (39, 'B1', 0, 22.284215, 114.158579, '交易廣埸一及二期', 'Exchange Square I &II')");
		db.execSQL("INSERT INTO StationExit VALUES (39, 'B2', 0, 22.284085, 114.158982, '巴士總站', 'Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (39, 'C', 0, 22.283157, 114.157152, '德忌利士街', 'Douglas Street')");
		db.execSQL("INSERT INTO StationExit VALUES (39, 'D', 0, 22.284884, 114.157421, '交易廣場三期', 'Exchange Square III')");
		db.execSQL("INSERT INTO StationExit VALUES (39, 'F', 0, 22.285386, 114.158585, '國際金融中心商場', 'IFC Mall')");
		db.execSQL("INSERT INTO StationExit VALUES (39, 'E', 0, 22.2848400677988, 114.157752692699, '國際金融中心一期', 'One IFC')");
		db.execSQL("INSERT INTO StationExit VALUES (39, 'A', 0, 22.284482677334, 114.158372282982, '國際金融中心二期', 'Two IFC')");

		db.execSQL("INSERT INTO StationExit VALUES (40, 'A', 0, 22.30549, 114.162228, '車站停車場', 'Station Car Park')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'B', 0, 22.304091, 114.161536, '機場快綫穿梭巴士', 'Airport Express shuttle bus')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'C1', 0, 22.30469, 114.162032, '圓方', 'Elements')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'C2', 0, 22.304698, 114.16158, '天璽', 'The Cullinan')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'D1', 0, 22.305232, 114.160694, '圓方', 'Elements')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'D2', 0, 22.304915, 114.161102, '天璽', 'The Cullinan')");
		// E4 and E5 are inserted before E1 to E3 and E6, and insertion order carries no meaning.
		// Four of these rows (E1, E2, E3 and E6) share one description pair.
		db.execSQL("INSERT INTO StationExit VALUES (40, 'E4', 0, 22.3053525006976, 114.160759449005, '西九文化區', 'West Kowloon Cultural District')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'E5', 0, 22.305357463719, 114.160716533661, '西九文化區', 'West Kowloon Cultural District')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'E1', 0, 22.3048053265039, 114.160383939743, '落客區', 'Drop off area')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'E2', 0, 22.3049864773814, 114.160453677177, '落客區', 'Drop off area')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'E3', 0, 22.3051452943957, 114.160518050194, '落客區', 'Drop off area')");
		db.execSQL("INSERT INTO StationExit VALUES (40, 'E6', 0, 22.3055745957337, 114.160727262497, '落客區', 'Drop off area')");

		db.execSQL("INSERT INTO StationExit VALUES (41, 'A1', 0, 22.318706, 114.158971, '連翔道', 'Lin Cheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'A2', 0, 22.318327, 114.158971, '維港灣', 'Island Harbourview')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'B', 0, 22.318671, 114.160586, '滙豐中心二及三座', 'HSBC Centre Tower 2 & 3')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'C1', 0, 22.318418, 114.160901, '深旺道', 'Sham Mong Road')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'C2', 0, 22.318113, 114.160969, '櫻桃街', 'Cherry Street')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'C3', 0, 22.318315, 114.160737, '匯豐中心二及三座', 'HSBC Centre Tower 2 & 3')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'C4', 0, 22.318258, 114.161065, '匯豐中心一座', 'HSBC Centre Tower 1')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'C5', 0, 22.318136, 114.161294, '西九匯', 'West9Zone')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'D1', 0, 22.317094, 114.161354, '櫻桃街', 'Cherry Street')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'D2', 0, 22.316635, 114.161231, '連翔道', 'Lin Cheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'D3', 0, 22.31694, 114.16111, '奧海城二期', 'Olympian City 2')");
		db.execSQL("INSERT INTO StationExit VALUES (41, 'E', 0, 22.317858, 114.159082, '海帆道', 'Hoi Fan Road')");

		db.execSQL("INSERT INTO StationExit VALUES (42, 'A1', 0, 22.359239, 114.107576, '巴士總站', 'Bus terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (42, 'A2', 0, 22.359147, 114.108177, '青衣城（一樓）', 'Maritime Square')");
		db.execSQL("INSERT INTO StationExit VALUES (42, 'B', 0, 22.358018, 114.10816, '青衣市鎮公園', 'Tsing Yi Town Park')");
		db.execSQL("INSERT INTO StationExit VALUES (42, 'C', 0, 22.357872, 114.107772, '青敬路', 'Tsing King Road')");
		db.execSQL("INSERT INTO StationExit VALUES (42, 'F', 0, 22.358537, 114.108347, '青衣城(三樓)', 'Maritime Square (3/F)')");
		db.execSQL("INSERT INTO StationExit VALUES (42, 'G', 0, 22.358463, 114.108365, '青衣城(二樓)', 'Maritime Square (2/F)')");

		// The second coordinate for this station is near 113.94, below the roughly 114 of most
		// earlier rows. The REAL columns accept any value, so no range is enforced.
		db.execSQL("INSERT INTO StationExit VALUES (43, 'A', 0, 22.288896, 113.941057, '東堤灣畔(1至3座)', 'Tung Chung Crescent (Block 1 to 3)')");
		db.execSQL("INSERT INTO StationExit VALUES (43, 'B', 0, 22.289004, 113.940958, '昂坪360', 'Ngong Ping 360')");
		db.execSQL("INSERT INTO StationExit VALUES (43, 'C', 0, 22.28949, 113.941571, '東薈城名店倉', 'Citygate Outlets')");
		db.execSQL("INSERT INTO StationExit VALUES (43, 'D', 0, 22.289372, 113.941687, '富東街', 'Fu Tung Street')");

		// Seven exits, A to G, share only three distinct description pairs among them. Apart from
		// the coordinates, the label is the only field that tells these rows apart.
		db.execSQL("INSERT INTO StationExit VALUES (47, 'A', 0, 22.315410942283, 113.936440944672, '1號客運大樓(出境大堂)', 'Terminal 1 (Departure Hall)')");
		db.execSQL("INSERT INTO StationExit VALUES (47, 'B', 0, 22.3158278054371, 113.936258554459, '1號客運大樓(出境大堂)', 'Terminal 1 (Departure Hall)')");
		db.execSQL("INSERT INTO StationExit VALUES (47, 'C', 0, 22.3161801530847, 113.936212956905, '1號客運大樓(出境大堂)', 'Terminal 1 (Departure Hall)')");
		db.execSQL("INSERT INTO StationExit VALUES (47, 'D', 0, 22.3155151581882, 113.936430215836, '1號客運大樓(入境大堂)', 'Terminal 1 (Arrival Hall)')");
		db.execSQL("INSERT INTO StationExit VALUES (47, 'E', 0, 22.3161975223119, 113.936167359352, '1號客運大樓(入境大堂)', 'Terminal 1 (Arrival Hall)')");
		db.execSQL("INSERT INTO StationExit VALUES (47, 'F', 0, 22.3156739632275, 113.936891555786, '2號客運大樓(出境大堂)', 'Terminal 2 (Departure Hall)')");
		db.execSQL("INSERT INTO StationExit VALUES (47, 'G', 0, 22.3165771634529, 113.936550915241, '2號客運大樓(出境大堂)', 'Terminal 2 (Departure Hall)')");

		db.execSQL("INSERT INTO StationExit VALUES (48, 'A1', 0, 22.297233, 114.237627, '油塘邨', 'Yau Tong Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (48, 'A2', 0, 22.297147, 114.237514, '高輝道', 'Ko Fai Road')");
		db.execSQL("INSERT INTO StationExit VALUES (48, 'B1', 0, 22.29848, 114.236749, '油麗邨／商場', 'Yau Lai Estate/Shopping Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (48, 'B2', 0, 22.29842, 114.236584, '茶果嶺道', 'Cha Kwo Ling Road')");

		db.execSQL("INSERT INTO StationExit VALUES (49, 'A1', 0, 22.304429, 114.252698, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (49, 'A2', 0, 22.304301, 114.252811, '香港知專設計學院', 'Hong Kong Design Institute')");
		db.execSQL("INSERT INTO StationExit VALUES (49, 'B', 0, 22.304091, 114.25232, '都會駅/城中駅', 'Metro Town/LePoint')");

		db.execSQL("INSERT INTO StationExit VALUES (50, 'A1', 0, 22.30776, 114.260898, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (50, 'A2', 0, 22.307596, 114.260946, '將軍澳廣場', 'Tseung Kwan O Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (50, 'B1', 0, 22.307018, 114.259203, '將軍澳中心', 'Park Central')");
		db.execSQL("INSERT INTO StationExit VALUES (50, 'B2', 0, 22.307202, 114.259141, '將軍澳中心', 'Park Central')");
		db.execSQL("INSERT INTO StationExit VALUES (50, 'C', 0, 22.307436, 114.25978, 'PopCorn', 'PopCorn')");

		db.execSQL("INSERT INTO StationExit VALUES (51, 'A1', 0, 22.315961, 114.264103, '蔚藍灣畔', 'Residence Oasis')");
		db.execSQL("INSERT INTO StationExit VALUES (51, 'A2', 0, 22.315785, 114.263932, '安寧花園', 'On Ning Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (51, 'B1', 0, 22.315255, 114.264731, '連理街商埸', 'The Lane')");
		db.execSQL("INSERT INTO StationExit VALUES (51, 'B2', 0, 22.315237, 114.264385, '將軍澳運動場', 'Tseung Kwan O Sports Ground')");

		db.execSQL("INSERT INTO StationExit VALUES (52, 'A1', 0, 22.322966, 114.25743, '新都城商場三期', 'Metro City Plaza III')");
		db.execSQL("INSERT INTO StationExit VALUES (52, 'A2', 0, 22.323032, 114.257518, '新都城商場二期', 'Metro City Plaza II')");
		db.execSQL("INSERT INTO StationExit VALUES (52, 'B1', 0, 22.321997, 114.258288, '新都城商場二期', 'Metro City Plaza II')");
		db.execSQL("INSERT INTO StationExit VALUES (52, 'C', 0, 22.322534, 114.257722, '貿業路', 'Mau Yip Road')");
		db.execSQL("INSERT INTO StationExit VALUES (52, 'B2', 0, 22.3219056776971, 114.258147776127, '新都城商場一期', 'Metro City Plaza I')");
		db.execSQL("INSERT INTO StationExit VALUES (52, 'B3', 0, 22.321785338643, 114.258397221565, '景林邨', 'King Lam Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (53, 'A', 0, 22.327754, 114.152968, '富昌邨', 'Fu Cheong Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (53, 'B', 0, 22.326307, 114.152619, '副食品批發市場', 'Wholesale Food Market')");
		db.execSQL("INSERT INTO StationExit VALUES (53, 'C', 0, 22.325161, 114.15417, '連翔道', 'Lin Cheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (53, 'D1', 0, 22.325769, 114.155245, '深旺道', 'Sham Mong Road')");

		db.execSQL("INSERT INTO StationExit VALUES (54, 'A', 0, 22.3317991778869, 114.028523862362, '公共運輸交滙處', 'Public Transport Interchange')");

		db.execSQL("INSERT INTO StationExit VALUES (55, 'A', 0, 22.3154431995953, 114.045530408621, '香港迪士尼樂園', 'Hong Kong Disneyland')");

		db.execSQL("INSERT INTO StationExit VALUES (56, 'A', 0, 22.3222567693961, 113.943654075265, '博覽館東大堂', 'AsiaWorld-Expo East Lobby')");
		db.execSQL("INSERT INTO StationExit VALUES (56, 'B', 0, 22.3214801484115, 113.94077539444, '博覽館西大堂', 'AsiaWorld-Expo West Lobby')");

		db.execSQL("INSERT INTO StationExit VALUES (57, 'A', 0, 22.293936, 114.267698, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (57, 'C1', 0, 22.295296, 114.269887, '日出康城', 'LOHAS Park')");
		db.execSQL("INSERT INTO StationExit VALUES (57, 'C2', 0, 22.295048, 114.269592, '日出康城', 'LOHAS Park')");
		// A bare 'C' sits beside C1 and C2, and its descriptions repeat the label text rather than
		// naming a place. The row is stored exactly as written.
		db.execSQL("INSERT INTO StationExit VALUES (57, 'C', 0, 22.2959435357867, 114.269606173038, 'Exit C', 'Exit C')");

		db.execSQL("INSERT INTO StationExit VALUES (64, 'A1', 0, 22.303434, 114.181122, '香港理工大學', 'The Hong Kong Polytechnic University')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'A2', 0, 22.303823, 114.181414, '巴士總站', 'Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'A3', 0, 22.303948, 114.181689, '機利士南路', 'Gillies Avenue South')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'B1', 0, 22.303738, 114.182498, '紅磡區', 'Hong Hom District')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'B2', 0, 22.303427, 114.182252, '置富都會', 'Fortune Metropolis')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'C1', 0, 22.303331, 114.182377, '巴士總站', 'Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'C2', 0, 22.302833, 114.182323, '置富都會', 'Fortune Metropolis')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'C3', 0, 22.302283, 114.182263, '香港體育館', 'Hong Kong Coliseum')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'D1', 0, 22.302088, 114.180982, '尖沙咀東部', 'Tsim Sha Tsui East')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'D2', 0, 22.301814, 114.182045, '香港體育館', 'Hong Kong Coliseum')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'D3', 0, 22.301273, 114.181043, '香港體育館', 'Hong Kong Coliseum')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'D4', 0, 22.300667, 114.181037, '香港體育館', 'Hong Kong Coliseum')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'D5', 0, 22.300758, 114.180946, '尖沙咀海濱花園', 'Tsim Sha Tsui Promenade')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'D6', 0, 22.302272, 114.181229, '置富都會', 'Fortune Metropolis')");
		db.execSQL("INSERT INTO StationExit VALUES (64, 'C', 0, 22.302428, 114.181758, '置富都會', 'Fortune Metropolis')");

		db.execSQL("INSERT INTO StationExit VALUES (65, 'B', 0, 22.321721, 114.172554, '旺角政府合署', 'Mong Kok Government Offices')");
		db.execSQL("INSERT INTO StationExit VALUES (65, 'C', 0, 22.322304, 114.172534, '洗衣街', 'Sai Yee Street')");
		db.execSQL("INSERT INTO StationExit VALUES (65, 'D', 0, 22.322778, 114.172662, '新世紀廣場', 'MOKO')");
		db.execSQL("INSERT INTO StationExit VALUES (65, 'A', 0, 22.321718, 114.172617, '旺角政府合署停車場', 'Mong Kok Government Offices Carpark')");

		db.execSQL("INSERT INTO StationExit VALUES (67, 'A', 0, 22.373465, 114.178852, '村南道', 'Tsuen Nam Road')");
		db.execSQL("INSERT INTO StationExit VALUES (67, 'B', 0, 22.372952, 114.179244, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (67, 'C', 0, 22.372588, 114.178135, '新翠邨', 'Sun Chui Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (67, 'D', 0, 22.372947, 114.178113, '富嘉花園', 'Grandway Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (67, 'F', 0, 22.372239, 114.177864, '美田路', 'Mei Tin Road')");
		db.execSQL("INSERT INTO StationExit VALUES (67, 'G', 0, 22.372347, 114.177225, '海福花園', 'Holford Garden')");

		db.execSQL("INSERT INTO StationExit VALUES (68, 'A3', 0, 22.382554, 114.187541, '新城市廣場', 'New Town Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (68, 'B', 0, 22.382891, 114.187582, '新城市中央廣場', 'Grand Central Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (68, 'A1', 0, 22.382817, 114.187838, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (68, 'A4', 0, 22.382326, 114.187066, '排頭村', 'Pai Tau Village')");
		db.execSQL("INSERT INTO StationExit VALUES (68, 'A2', 0, 22.3820783189648, 114.186744689941, '連城廣場', 'Citylink Plaza')");

		db.execSQL("INSERT INTO StationExit VALUES (69, 'A', 0, 22.394767, 114.198003, '火炭鐵路大樓', 'Fo Tan Railway House')");
		db.execSQL("INSERT INTO StationExit VALUES (69, 'B', 0, 22.394858, 114.197777, '穗輝工廠大廈', 'Sui Fai Factory Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (69, 'C', 0, 22.395745, 114.198597, '御龍山', 'The Palazzo')");
		db.execSQL("INSERT INTO StationExit VALUES (69, 'D', 0, 22.395903, 114.198421, '坳背灣街', 'Au Pui Wan Street')");

		db.execSQL("INSERT INTO StationExit VALUES (70, 'A', 0, 22.4006136898104, 114.203014969826, '馬場看台(閘口1及2)', 'Racecourse Grandstand (Gate 1 & 2)')");
		db.execSQL("INSERT INTO StationExit VALUES (70, 'B', 0, 22.4007674382403, 114.20311152935, '馬場看台(閘口3及4)', 'Racecourse Grandstand (Gate 3 & 4)')");
		db.execSQL("INSERT INTO StationExit VALUES (70, 'C', 0, 22.4009162268816, 114.203208088875, '馬場看台(閘口5及6))', 'Racecourse Grandstand (Gate 5 & 6)')");

		db.execSQL("INSERT INTO StationExit VALUES (71, 'A', 0, 22.413737, 114.209954, '香港中文大學', 'The Chinese University of Hong Kong')");
		db.execSQL("INSERT INTO StationExit VALUES (71, 'B', 0, 22.413224, 114.210259, '澤祥街', 'Chak Cheung Street')");
		db.execSQL("INSERT INTO StationExit VALUES (71, 'C', 0, 22.414082, 114.210076, '香港中文大學', 'The Chinese University of Hong Kong')");
		db.execSQL("INSERT INTO StationExit VALUES (71, 'D', 0, 22.414304, 114.210096, '綜合教學樓', 'Integrated Teaching Blocks')");

		db.execSQL("INSERT INTO StationExit VALUES (72, 'A1', 0, 22.444534, 114.169393, '新達廣埸', 'Uptown Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (72, 'A2', 0, 22.444688, 114.169203, '大埔墟', 'Tai Po Market')");
		db.execSQL("INSERT INTO StationExit VALUES (72, 'A3', 0, 22.444465, 114.16998, '運頭塘邨', 'Wan Tau Tong Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (72, 'B', 0, 22.444395, 114.171174, '廣福邨', 'Kwong Fuk Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (73, 'A', 0, 22.450785, 114.160905, '太和廣場', 'Tai Wo Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (73, 'B', 0, 22.45061, 114.160695, '太和邨', 'Tai Wo Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (74, 'A1', 0, 22.492175, 114.138776, '粉嶺名都', 'Fanling Town Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (74, 'A2', 0, 22.491965, 114.139065, '粉嶺中心', 'Fanling Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (74, 'A3', 0, 22.492346, 114.138577, '小巴站', 'Minibus stop')");
		db.execSQL("INSERT INTO StationExit VALUES (74, 'B', 0, 22.491796, 114.138695, '蓬瀛仙館', 'Fung Ying Seen Koon')");
		db.execSQL("INSERT INTO StationExit VALUES (74, 'C', 0, 22.492525, 114.138389, '政府合署', 'Government Offices')");

		db.execSQL("INSERT INTO StationExit VALUES (75, 'A1', 0, 22.501389, 114.127626, '彩園邨', 'Choi Yuen Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'A2', 0, 22.502009, 114.126896, '彩園路', 'Choi Yuen Road')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'A3', 0, 22.502284, 114.12692, '石湖墟', 'Shek Wu Hui')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'A4', 0, 22.501528, 114.127776, '上水廣場', 'Landmark North')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'B1', 0, 22.500812, 114.128299, '太平邨', 'Tai Ping Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'C', 0, 22.501612, 114.127376, '彩園路', 'Choi Yuen Road')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'D1', 0, 22.501994, 114.127258, '新運路', 'San Wan Road')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'D2', 0, 22.501781, 114.127494, '上水中心', 'Sheung Shui Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'E', 0, 22.501109, 114.128264, '龍琛路', 'Lung Sum Avenue')");
		db.execSQL("INSERT INTO StationExit VALUES (75, 'B2', 0, 22.5009553468755, 114.128390550613, '上水中心', 'Sheung Shui Centre')");

		// With a single exit, a lookup by this station id returns exactly one row.
		db.execSQL("INSERT INTO StationExit VALUES (76, 'A', 0, 22.5280473727611, 114.113284349442, '羅湖村', 'Lo Wu Village')");

		db.execSQL("INSERT INTO StationExit VALUES (78, 'A', 0, 22.5146630790545, 114.065782427788, '下灣村', 'Ha Wan Tsuen')");

		// This station's labels begin at J and include letter-digit forms up to P3. The table
		// imposes no label scheme and accepts any string.
		db.execSQL("INSERT INTO StationExit VALUES (80, 'J', 0, 22.294582, 114.173914, '香港太空館', 'Hong Kong Space Museum')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'K', 0, 22.295542, 114.173908, '中間道', 'Middle Road')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'L1', 0, 22.295736, 114.17323, '國際電信大廈', 'Hermes House')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'L3', 0, 22.295632, 114.172025, '半島酒店', 'The Peninsula')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'L4', 0, 22.295648, 114.171432, '九龍酒店', 'The Kowloon Hotel')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'L5', 0, 22.296219, 114.170327, '北京道', 'Peking Road')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'L6', 0, 22.294785, 114.170749, '香港文化中心', 'Hong Kong Cultural Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'N1', 0, 22.29751, 114.174353, '麼地道', 'Mody Road')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'N2', 0, 22.29777, 114.174001, '河內道', 'Hanoi Road')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'N3', 0, 22.29738, 114.174245, 'K11 購物藝術館', 'K11 Art Mall')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'N4', 0, 22.297243, 114.173659, 'K11 購物藝術館', 'K11 Art Mall')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'N5', 0, 22.297088, 114.172453, '金域假日酒店', 'Holiday Inn Golden Mile')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'P1', 0, 22.297006, 114.176057, '九龍香格里拉酒店', 'Kowloon Shangri-La Hotel')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'P2', 0, 22.297322, 114.176121, '尖沙咀東部', 'Tsim Sha Tsui East')");
		db.execSQL("INSERT INTO StationExit VALUES (80, 'P3', 0, 22.297209, 114.175261, '漆咸道南', 'Chatham Road South')");

		db.execSQL("INSERT INTO StationExit VALUES (81, 'A1', 0, 22.286992, 114.144472, '皇后酒店', 'Queen''s Hotel')");
		db.execSQL("INSERT INTO StationExit VALUES (81, 'A2', 0, 22.287772, 114.144105, '威華商業中心', 'Wai Wah Commercial Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (81, 'B1', 0, 22.286485, 114.141799, '第一街', 'First Street')");
		db.execSQL("INSERT INTO StationExit VALUES (81, 'B2', 0, 22.2861976468629, 114.141833782196, '第二街', 'Second Street')");
		db.execSQL("INSERT INTO StationExit VALUES (81, 'C', 0, 22.284398, 114.143395, '般咸道', 'Bonham Road')");
		db.execSQL("INSERT INTO StationExit VALUES (81, 'B3', 0, 22.2876284266165, 114.141451567411, '德輔道西', 'Des Voeux Road West')");

		// Here A2 comes before A1, and A1 shares its descriptions with C1 further down. Row order
		// and labels are independent of each other.
		db.execSQL("INSERT INTO StationExit VALUES (82, 'A2', 0, 22.2832764777704, 114.136738926172, '香港大學', 'The University of Hong Kong')");
		db.execSQL("INSERT INTO StationExit VALUES (82, 'B1', 0, 22.2857049985802, 114.136847555637, '屈地街', 'Whitty Street')");
		db.execSQL("INSERT INTO StationExit VALUES (82, 'B2', 0, 22.2855076905947, 114.135140329599, '山道', 'Hill Road')");
		db.execSQL("INSERT INTO StationExit VALUES (82, 'C1', 0, 22.2844752316896, 114.134559631348, '薄扶林道', 'Pok Fu Lam Road')");
		db.execSQL("INSERT INTO StationExit VALUES (82, 'C2', 0, 22.2857757315638, 114.132585525513, '卑路乍街', 'Belcher''s Street')");
		db.execSQL("INSERT INTO StationExit VALUES (82, 'A1', 0, 22.2832541406433, 114.136624932289, '薄扶林道', 'Pok Fu Lam Road')");

		db.execSQL("INSERT INTO StationExit VALUES (83, 'A', 0, 22.280689, 114.128653, '士美菲路', 'Smithfield')");
		db.execSQL("INSERT INTO StationExit VALUES (83, 'B', 0, 22.281839, 114.129117, '石山街', 'Rock Hill Street')");
		db.execSQL("INSERT INTO StationExit VALUES (83, 'C', 0, 22.281681, 114.128119, '科士街', 'Forbes Street')");

		db.execSQL("INSERT INTO StationExit VALUES (84, 'A1', 0, 22.3105052627218, 114.183826446533, '仁風街', 'Yan Fung Street')");
		db.execSQL("INSERT INTO StationExit VALUES (84, 'A2', 0, 22.3114556430387, 114.183349013329, '佛光街', 'Fat Kwong Street')");
		db.execSQL("INSERT INTO StationExit VALUES (84, 'A3', 0, 22.3105772238599, 114.182217121124, '何文田邨/愛民邨', 'Ho Man Tin Estate/Oi Man Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (84, 'B1', 0, 22.3091379940518, 114.182844758034, '漆咸道北', 'Chatham Road North')");
		db.execSQL("INSERT INTO StationExit VALUES (84, 'B2', 0, 22.3092124373367, 114.182056188583, '忠孝街', 'Chung Hau Street')");

		db.execSQL("INSERT INTO StationExit VALUES (85, 'A', 0, 22.3058897467431, 114.1888448596, '民兆街', 'Man Siu Street')");
		db.execSQL("INSERT INTO StationExit VALUES (85, 'B', 0, 22.305306592741, 114.188439846039, '紅磡道', 'Hung Hom Road')");
		db.execSQL("INSERT INTO StationExit VALUES (85, 'C1', 0, 22.3044393017537, 114.189790338278, '黃埔新天地時尚坊', 'Wonderful Worlds of Whampoa Fashion World')");
		db.execSQL("INSERT INTO StationExit VALUES (85, 'C2', 0, 22.3045025806774, 114.189823865891, '船景街', 'Shung King Street')");
		db.execSQL("INSERT INTO StationExit VALUES (85, 'D1', 0, 22.3042246495048, 114.190456867218, 'AEON STYLE黃埔', 'AEON STYLE Whampoa')");
		db.execSQL("INSERT INTO StationExit VALUES (85, 'D2', 0, 22.3040459791733, 114.190977215767, '德安街', 'Tak On Street')");

		db.execSQL("INSERT INTO StationExit VALUES (86, 'A', 0, 22.2481754870194, 114.173768162727, '海洋公園道', 'Ocean Park Road')");
		db.execSQL("INSERT INTO StationExit VALUES (86, 'B', 0, 22.2480712209128, 114.174492359161, '香港海洋公園', 'Ocean Park Hong Kong')");
		db.execSQL("INSERT INTO StationExit VALUES (86, 'C', 0, 22.2487762568833, 114.174964427948, '黃竹坑道', 'Wong Chuk Hang Road')");

		db.execSQL("INSERT INTO StationExit VALUES (87, 'A1', 0, 22.2482449977139, 114.167655408382, '香葉道', 'Heung Yip Road')");
		db.execSQL("INSERT INTO StationExit VALUES (87, 'A2', 0, 22.2483418161239, 114.168052375317, '業發街', 'Yip Fat Street')");
		db.execSQL("INSERT INTO StationExit VALUES (87, 'B', 0, 22.2477931775824, 114.166799783707, '南朗山道', 'Nam Long Shan Road')");

		db.execSQL("INSERT INTO StationExit VALUES (88, 'A1', 0, 22.2438632739828, 114.155258238316, '鴨脷洲大街', 'Main Street, Ap Lei Chau')");
		db.execSQL("INSERT INTO StationExit VALUES (88, 'A2', 0, 22.2434784701679, 114.15557205677, '鴨脷洲橋道', 'Ap Lei Chau Bridge Road')");
		db.execSQL("INSERT INTO StationExit VALUES (88, 'B', 0, 22.2409486690961, 114.156103134155, '利東邨', 'Lei Tung Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (89, 'A', 0, 22.2435057788605, 114.148944318295, '鴨脷洲邨/海怡半島一及四期', 'Ap Lei Chau Estate/ South Horizons Phase 1 & 4')");
		db.execSQL("INSERT INTO StationExit VALUES (89, 'B', 0, 22.2428913319878, 114.148131608963, '海怡半島二及三期', 'South Horizons Phase 2 & 3')");
		db.execSQL("INSERT INTO StationExit VALUES (89, 'C', 0, 22.242811888155, 114.149006009102, '海怡半島三及四期', 'South Horizons Phase 3 & 4')");

		db.execSQL("INSERT INTO StationExit VALUES (96, 'A', 0, 22.374905, 114.185958, '香港文化博物館', 'Hong Kong Heritage Museum')");
		db.execSQL("INSERT INTO StationExit VALUES (96, 'B', 0, 22.374593, 114.185963, '車公廟', 'Che Kung Temple')");
		db.execSQL("INSERT INTO StationExit VALUES (96, 'C', 0, 22.374888, 114.186492, '城門河', 'Shing Mun River')");
		db.execSQL("INSERT INTO StationExit VALUES (96, 'D', 0, 22.374578, 114.186513, '沙田頭', 'Sha Tin Tau')");
		db.execSQL("INSERT INTO StationExit VALUES (96, 'F', 0, 22.374868, 114.18701, '溱岸8號', 'The Riverpark')");
		db.execSQL("INSERT INTO StationExit VALUES (96, 'E', 0, 22.3748584287158, 114.186542183161, '溱岸8號', 'The Riverpark')");

		db.execSQL("INSERT INTO StationExit VALUES (97, 'A', 0, 22.376858, 114.194629, '乙明邨', 'Jat Min Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (97, 'B', 0, 22.376744, 114.19472, '博康邨', 'Pok Hong Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (97, 'C', 0, 22.377254, 114.195207, '沙角邨', 'Sha Kok Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (97, 'D', 0, 22.377169, 114.195261, '沙田圍', 'Sha Tin Wai')");

		db.execSQL("INSERT INTO StationExit VALUES (98, 'A', 0, 22.38281, 114.203349, '愉田苑', 'Yue Tin Court')");
		db.execSQL("INSERT INTO StationExit VALUES (98, 'B', 0, 22.382686, 114.203494, '威爾斯親王醫院', 'Prince of Wales Hospital')");
		db.execSQL("INSERT INTO StationExit VALUES (98, 'C', 0, 22.383323, 114.20392, '沙田第一城', 'City One Statin')");
		db.execSQL("INSERT INTO StationExit VALUES (98, 'D', 0, 22.383204, 114.204051, '愉翠苑', 'Yu Chui Court')");

		db.execSQL("INSERT INTO StationExit VALUES (99, 'A', 0, 22.387668, 114.208124, '永得利中心', 'Ever Gain Centre')");
		db.execSQL("INSERT INTO StationExit VALUES (99, 'B', 0, 22.387549, 114.208254, '碩門邨', 'Shek Mun Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (99, 'C', 0, 22.388097, 114.208564, '達利廣場', 'Technology Park')");
		db.execSQL("INSERT INTO StationExit VALUES (99, 'D', 0, 22.387998, 114.208694, '浸大國際學院', 'HKBU CIE')");

		// From here on, station ids have three digits. Because MTR_STATION_ID is a TEXT column,
		// ORDER BY on it sorts as text, so '100' comes before '2' and '888' after '80'. A numeric
		// order needs a cast such as CAST(MTR_STATION_ID AS INTEGER).
		db.execSQL("INSERT INTO StationExit VALUES (100, 'A', 0, 22.407807, 114.22233, '錦泰苑', 'Kam Tai Court')");
		db.execSQL("INSERT INTO StationExit VALUES (100, 'B', 0, 22.407751, 114.222438, '富安花園', 'Chevalier Garden')");

		db.execSQL("INSERT INTO StationExit VALUES (101, 'A', 0, 22.417952, 114.22584, '聽濤雅苑', 'Vista Paradiso')");
		db.execSQL("INSERT INTO StationExit VALUES (101, 'C', 0, 22.418337, 114.22605, '錦豐苑', 'Kam Fung Court')");
		db.execSQL("INSERT INTO StationExit VALUES (101, 'B', 0, 22.4179291574494, 114.225927740335, '恆安邨', 'Heng On Estate')");

		db.execSQL("INSERT INTO StationExit VALUES (102, 'B', 0, 22.4247343990785, 114.231572495701, '新港城中心', 'Sunshine City Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (102, 'A2', 0, 22.4250418423793, 114.232143806221, '馬鞍山廣場', 'Ma On Shan Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (102, 'A1', 0, 22.4248406077173, 114.231540262699, '馬鞍山廣場', 'Ma On Shan Plaza')");

		db.execSQL("INSERT INTO StationExit VALUES (103, 'A1', 0, 22.4293704945773, 114.2438006866, '迎海', 'Double Cove')");
		db.execSQL("INSERT INTO StationExit VALUES (103, 'B', 0, 22.4291013608796, 114.243862330914, '銀湖天峰', 'Lake Silver')");
		db.execSQL("INSERT INTO StationExit VALUES (103, 'A2', 0, 22.4293114819245, 114.24394749105, '西沙路', 'Sai Sha Road')");

		// Labels B1 to B5 and D1 to D4 are spread through this block, with B3, B4, D3, D4 and C
		// added after F. B4, D4 and C share one description pair.
		db.execSQL("INSERT INTO StationExit VALUES (111, 'A', 0, 22.305887, 114.166161, '渡船街', 'Ferry Street')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'B1', 0, 22.305721, 114.165662, '匯翔道（北）', 'Wui Cheung Road (N)')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'B2', 0, 22.305416, 114.165812, '匯翔道（北）', 'Wui Cheung Road (N)')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'B5', 0, 22.305964, 114.165909, '圓方', 'Elements')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'D1', 0, 22.303704, 114.166695, '柯士甸道西', 'Austin Road West')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'D2', 0, 22.303391, 114.166711, '柯士甸道西', 'Austin Road West')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'F', 0, 22.303031, 114.167709, '柯士甸道', 'Austin Road')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'B3', 0, 22.3054207252633, 114.1665745713, 'The Austin', 'The Austin')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'D3', 0, 22.3036117100535, 114.1673630476, 'Grand Austin', 'Grand Austin')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'B4', 0, 22.3054976586445, 114.16582979239, '香港西九龍站', 'Hong Kong West Kowloon Station')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'D4', 0, 22.3037719632617, 114.166715644288, '香港西九龍站', 'Hong Kong West Kowloon Station')");
		db.execSQL("INSERT INTO StationExit VALUES (111, 'C', 0, 22.3042842409911, 114.166477726181, '香港西九龍站', 'Hong Kong West Kowloon Station')");

		db.execSQL("INSERT INTO StationExit VALUES (114, 'A1', 0, 22.368948, 114.109317, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (114, 'A2', 0, 22.369151, 114.109464, '祈德尊新邨', 'Claque Garden Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (114, 'B', 0, 22.368939, 114.108946, '麗城花園', 'Belvedere Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (114, 'D', 0, 22.367277, 114.110963, '荃灣碼頭', 'Tsuen Wan Pier')");
		db.execSQL("INSERT INTO StationExit VALUES (114, 'E1', 0, 22.36767, 114.110698, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (114, 'E2', 0, 22.367843, 114.110824, '海貴路', 'Hoi Kwai Road')");

		db.execSQL("INSERT INTO StationExit VALUES (115, 'A', 0, 22.435362, 114.06289, '港鐵錦田大樓', 'MTR Kam Tin Building')");
		db.execSQL("INSERT INTO StationExit VALUES (115, 'B', 0, 22.435471, 114.063075, '錦上路', 'Kam Sheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (115, 'C', 0, 22.434105, 114.064049, '公共運輸交匯處', 'Public Transport Interchange')");
		db.execSQL("INSERT INTO StationExit VALUES (115, 'D', 0, 22.433966, 114.063853, '錦河路', 'Kam Ho Road')");

		// E and G1 share one description pair, yet every seeded row still has IS_LIGHT_RAIL 0. The
		// flag column is not derived from the description.
		db.execSQL("INSERT INTO StationExit VALUES (116, 'A', 0, 22.446224, 114.033649, '朗日路', 'Long Yat Road')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'B', 0, 22.446115, 114.033469, '南邊圍', 'Nam Bin Wai')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'E', 0, 22.446004, 114.034887, '輕鐵', 'Light Rail')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'F', 0, 22.446004, 114.035241, '形點II', 'YOHO MALL II')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'G1', 0, 22.446376, 114.035098, '輕鐵', 'Light Rail')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'G2', 0, 22.446368, 114.035333, '東頭村', 'Tung Tau Tsuen')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'H', 0, 22.446026, 114.036587, '博愛醫院', 'Pok Oi Hospital')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'J', 0, 22.446247, 114.036686, '英龍圍', 'Ying Lung Wai')");
		db.execSQL("INSERT INTO StationExit VALUES (116, 'K', 0, 22.4459497032688, 114.036565124989, '形點I', 'YOHO MALL I')");


		db.execSQL("INSERT INTO StationExit VALUES (117, 'A', 0, 22.447623, 114.024387, '宏樂街', 'Wang Lok Street')");
		db.execSQL("INSERT INTO StationExit VALUES (117, 'B1', 0, 22.447508, 114.024367, '屏信街', 'Ping Shun Street')");
		db.execSQL("INSERT INTO StationExit VALUES (117, 'B2', 0, 22.447525, 114.023951, '朗屏邨', 'Long Ping Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (117, 'C', 0, 22.447538, 114.025169, '寶樂坊', 'Po Lok Square')");
		db.execSQL("INSERT INTO StationExit VALUES (117, 'D', 0, 22.447547, 114.025845, '保輝徑', 'Po Fai Path')");
		db.execSQL("INSERT INTO StationExit VALUES (117, 'E', 0, 22.447545, 114.026266, '大橋村', 'Tai Kiu Tsuen')");
		db.execSQL("INSERT INTO StationExit VALUES (117, 'F', 0, 22.447649, 114.02629, '東頭工業區', 'Tung Tau Industrial Area')");

		db.execSQL("INSERT INTO StationExit VALUES (118, 'A', 0, 22.446754, 114.003574, '屏廈路(南)', 'Ping Ha Road (South)')");
		db.execSQL("INSERT INTO StationExit VALUES (118, 'B', 0, 22.446928, 114.003446, '天盛苑', 'Tin Shing Court')");
		db.execSQL("INSERT INTO StationExit VALUES (118, 'C', 0, 22.448071, 114.004545, '天耀邨', 'Tin Yiu Estate')");
		db.execSQL("INSERT INTO StationExit VALUES (118, 'D', 0, 22.449032, 114.005484, '天祐苑', 'Tin Yau Court')");
		db.execSQL("INSERT INTO StationExit VALUES (118, 'E1', 0, 22.44961, 114.005951, '天福路', 'Tin Fuk Road')");
		db.execSQL("INSERT INTO StationExit VALUES (118, 'E2', 0, 22.449513, 114.006069, '輕鐵（天水圍）', 'Light Rail (Tin Shui Wai)')");
		db.execSQL("INSERT INTO StationExit VALUES (118, 'E3', 0, 22.449415, 114.006163, '聚星樓', 'Tsui Sing Lau Pagoda')");

		db.execSQL("INSERT INTO StationExit VALUES (119, 'A', 0, 22.411045, 113.978631, '彩暉花園', 'Brilliant Garden')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'B1', 0, 22.411403, 113.978685, '輕鐵', 'Light Rail')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'B2', 0, 22.412417, 113.978948, '輕鐵', 'Light Rail')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'C1', 0, 22.411668, 113.978224, '輕鐵', 'Light Rail')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'C2', 0, 22.412152, 113.977747, '兆康苑', 'Siu Hong Court')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'C3', 0, 22.412335, 113.978388, '輕鐵', 'Light Rail')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'D', 0, 22.411872, 113.978712, '失物及學生乘車優惠計劃辦事處', 'Lost Property & Student Travel Scheme Office')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'E', 0, 22.412726, 113.979129, '新慶村', 'San Hing Tsuen')");
		db.execSQL("INSERT INTO StationExit VALUES (119, 'F', 0, 22.411837, 113.979023, '嶺南大學', 'Lingnan University')");

		db.execSQL("INSERT INTO StationExit VALUES (120, 'A', 0, 22.394377, 113.972738, '杯渡路', 'Pui To Road')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'B', 0, 22.394159, 113.972873, '輕鐵屯門站', 'Light Rail Tuen Mun Stop')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'C1', 0, 22.394233, 113.973342, '屯門鄉事會路', 'Tsuen Mun Heung Sze Wui Road')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'C3', 0, 22.394575, 113.973401, 'V City', 'V City')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'F1', 0, 22.396443, 113.973442, '建豐街', 'Kin Fung Circuit')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'F2', 0, 22.396403, 113.973651, '輕鐵（河田站）', 'Light Rail (Hoi Tin)')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'D', 0, 22.395361, 113.973393, 'Vcity', 'Vcity')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'E', 0, 22.396234, 113.973597, 'Vcity', 'Vcity')");
		db.execSQL("INSERT INTO StationExit VALUES (120, 'C2', 0, 22.394237319885, 113.973347470164, '公共運輸交匯處', 'Public Transport Interchange')");

		// Last seeded station. Its id 888 is stored as the text '888' like every other id, and
		// nothing here limits ids to a range.
		db.execSQL("INSERT INTO StationExit VALUES (888, 'A', 0, 22.3042097569358, 114.165628679678, '柯士甸站', 'Austin Station')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'C', 0, 22.3039776430531, 114.16337317407, '連翔道', 'Lin Cheung Road')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'B', 0, 22.3049625189243, 114.16559776911, '匯民道上落客區', 'Wui Man Road Pick-up / Drop-off')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'D', 0, 22.3036026838685, 114.164545782912, '綠化空間', 'Green Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'F', 0, 22.303717060092, 114.164529743195, '綠化空間', 'Green Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'G', 0, 22.3027336034569, 114.167164785844, '戲曲中心(尚未啟用)', '戲曲中心(尚未啟用)Xiqu Centre(not yet open) (not yet open)')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'H', 0, 22.3038904368677, 114.164514052037, '綠化空間', 'Green Plaza')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'J', 0, 22.3040638589115, 114.166078250271, '旅遊巴士上落客區', 'Coach Pick-up / Drop-off')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'K', 0, 22.3053202222155, 114.165279274622, '西九龍站巴士總站', 'West Kowloon Station Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'K1', 0, 22.3056294698115, 114.165242557275, '柯士甸站', 'Austin Station')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'K2', 0, 22.3060314801828, 114.164948167801, '西九龍站巴士總站', 'West Kowloon Station Bus Terminus')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'K4', 0, 22.3056443658503, 114.164905252457, '天空走廊 /觀景台', 'Sky Corridor / Sightseeing Deck')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'M', 0, 22.3035400332735, 114.164143505096, '圓方/九龍站', 'ELEMENTS/Kowloon Station')");
		db.execSQL("INSERT INTO StationExit VALUES (888, 'N', 0, 22.3038629927764, 114.165729355113, '柯士甸站', 'Austin Station')");

		// Runs last so that all four tables exist. insertSignages drops the index built above,
		// fills Threads and POIExitMap, builds the index again and adds a VERSION row, all in its
		// own transaction. If the cache is null or unparsable, the seeded exits stay and the
		// signage tables stay empty.
		injectCachedSignages(db);
	}
	/**
	 * Replaces every Threads and POIExitMap row with the given signages in one transaction. It
	 * drops the thread index, empties both tables, inserts one Threads row per signage and one
	 * POIExitMap row per exit label, rebuilds the unique index, adds a VERSION row, then marks
	 * success. Any exception on the way is logged and leaves the success flag unset, so
	 * endTransaction rolls back and the old rows and index return. An empty list commits empty
	 * tables plus a VERSION row.
	 */
	public void insertSignages(SQLiteDatabase db, List signages) {
		SQLiteStatement threadStatement = null;
		SQLiteStatement exitMapStatement = null;
		try{
			// Android starts this in SQLite's IMMEDIATE mode, which takes the write lock at the
			// start while other connections may still read.
			db.beginTransactionNonExclusive();
			// The index is dropped before the bulk insert so that it is not updated row by row.
			// Uniqueness is then checked once, when the index is rebuilt after the loop.
			db.execSQL(dropThreadIndexSql);
			// The delete is undone along with everything else if a later step throws, so a bad
			// list never leaves Threads empty.
			db.execSQL(deleteThreadsSql);
			db.execSQL(deletePoiExitMapSql);

			// Each statement is compiled once and reused for every row. Between uses,
			// clearBindings and resetting index prepare it for the next set of values.
			threadStatement = db.compileStatement(insertThreadSql);
			exitMapStatement = db.compileStatement(insertPoiExitMapSql);
			String[] tempStationExitArray;

			// Bind positions are 1-based. The counter walks 1 to 11 for a Threads row and 1 to 4
			// for an exit row, and is set back to 1 after each execute so the next row starts at
			// the first placeholder.
			int index = 1;
			// The raw List is cast per element. An element that is not a Signage throws
			// ClassCastException here, which the catch below turns into a logged rollback.
			for(Signage signage : (List<Signage>)signages)
			{
				// Android's bindString rejects null with IllegalArgumentException. A signage with
				// a null value from any of these getters therefore aborts and rolls back the whole
				// reload instead of storing an empty value.
				threadStatement.bindString(index++, signage.getID());
				threadStatement.bindString(index++, signage.getNameEN());
				// The TC name goes into MTR_THREAD_SUBJECT and the TC address into
				// MTR_THREAD_ADDR, positions 3 and 4 of the insert's column list.
				threadStatement.bindString(index++, signage.getNameTC());					
				threadStatement.bindString(index++, signage.getAddressTC());	
				// Coordinates arrive as strings. MAP_X and MAP_Y have REAL affinity, so text such
				// as "22.3" is stored as the number 22.3, while text that is not a numeric literal
				// is kept as text.
				threadStatement.bindString(index++, signage.getCoorX());
				threadStatement.bindString(index++, signage.getCoorY());	
				threadStatement.bindString(index++, signage.getPhotoURL());
				// Position 8 is MTR_ADDR_EN, the one column outside the THREAD naming pattern. The
				// English address is therefore bound after the photo URL, not next to the TC
				// address.
				threadStatement.bindString(index++, signage.getAddressEN());
				// Positions 9 to 11 are the same for every row: IS_SIGNAGE 1, POI_TYPE 1 and
				// ATTRACTION_TYPE_ID 0. The INT columns' affinity stores them as integers.
				threadStatement.bindString(index++, "1");
				threadStatement.bindString(index++, "1");
				threadStatement.bindString(index++, "0");
				threadStatement.execute();
				// clearBindings empties every placeholder after the row is written, so a value
				// bound for one signage cannot carry over to the next.
				threadStatement.clearBindings();
				index = 1;

				// Exit rows are written only when both the station id and the exit string are
				// non-empty. A signage with either one blank still gets its Threads row but no
				// POIExitMap rows. A null from either getter throws here and rolls back the
				// reload.
				if( !signage.getStationID().isEmpty() && !signage.getStationExit().isEmpty()) {
					// Each element of getStationExitsList becomes its own POIExitMap row. For
					// example, three labels give three rows that share this signage's thread id
					// and station id.
					tempStationExitArray = signage.getStationExitsList();
					if(tempStationExitArray.length > 0) {
						for (String s : tempStationExitArray) {
							// The same thread id is bound to MTR_THREAD_ID in the Threads row
							// above, and that shared value is what joins the two tables.
							exitMapStatement.bindString(index++, signage.getID());
							exitMapStatement.bindString(index++, signage.getStationID());
							exitMapStatement.bindString(index++, s);
							// The light-rail flag is always 0 for rows written from signages, the
							// same as in the seeded StationExit rows.
							exitMapStatement.bindString(index++, "0");
							exitMapStatement.execute();
							exitMapStatement.clearBindings();
							index = 1;
						}
					}
				}
			}

			// Rebuilding the unique index checks all the new thread ids at once. If two signages
			// have the same id, this statement throws, the catch logs it, and the deletes and
			// every insert of this call roll back.
			db.execSQL(createThreadIndexSql);
			// Added inside the transaction, so the timestamp row exists only when the signage rows
			// it marks are committed.
			db.execSQL(insertVersionSql);
			// Must stay the final step in the try, because endTransaction commits whenever this
			// flag was set, even if a later statement threw.
			db.setTransactionSuccessful();
			
		}catch (Exception e) {
			// Only the message is logged and nothing is rethrown, so the caller gets no sign of
			// failure. The tables keep their previous rows and VERSION gets no new row.
			utilV2.AppLogger.logErrorMessage("PoiDbHelper", e.getMessage());
		}finally{
			// Statements are closed in finally whether or not the loop finished. The null checks
			// cover a failure before compileStatement ran.
			if (threadStatement != null) threadStatement.close();
			if (exitMapStatement != null) exitMapStatement.close();
			// Commits if setTransactionSuccessful ran; otherwise rolls back everything done since
			// beginTransactionNonExclusive.
			db.endTransaction();
		}
	}	
	/**
	 * Replaces all StationExit rows, seeded ones included, with the given list in one transaction.
	 * Each element's coordinate string is split on a comma into the two map columns, and the
	 * light-rail flag is always 0. Unlike insertSignages, this method touches no index and adds no
	 * VERSION row. An empty list commits an empty table; any exception is logged and rolls back to
	 * the earlier rows.
	 */
	public void insertStationExits(SQLiteDatabase db, List stationExits) {
		SQLiteStatement exitStatement = null;
		try{
			db.beginTransactionNonExclusive();
			// The delete is undone along with everything else if a later row fails, so the seeded
			// or previous exits survive a bad list.
			db.execSQL(deleteStationExitSql);
			exitStatement = db.compileStatement(insertStationExitSql);
			// This is an unchecked cast, as in insertSignages; an element that is not a
			// StationExit throws and rolls back the call.
			for(StationExit se : (List<StationExit>)stationExits) {
				// String.valueOf turns the station id into text, the same form the TEXT column
				// gives the seeded numeric ids, so the table holds one form for both.
				exitStatement.bindString(1, String.valueOf(se.stationID));
				exitStatement.bindString(2, se.getStationExit());
				exitStatement.bindString(3, String.valueOf(0));
				String[] tempCoordinate;
				// The coordinate is taken as two values joined by a comma: "22.28,114.15" splits
				// into "22.28" and "114.15" for positions 4 and 5. With no comma the array has one
				// element, so reading index 1 throws and the whole call rolls back. No trimming is
				// done, so spaces around the comma stay in the bound strings.
				tempCoordinate = se.coordinate.split(",");
				exitStatement.bindString(4, tempCoordinate[0]);
				exitStatement.bindString(5, tempCoordinate[1]);						
				// Positions 6 and 7 take the TC description and then the EN description, the same
				// order the seed rows use. bindString throws on null, so an exit with a null
				// description aborts the call.
				exitStatement.bindString(6, se.descriptionTC);
				exitStatement.bindString(7, se.descriptionEN);						
				exitStatement.execute();
				// Bindings are cleared after each execute. The positions here are fixed numbers,
				// so no counter needs resetting.
				exitStatement.clearBindings();
			}
			// Reached only after every row is inserted; endTransaction in finally then commits.
			db.setTransactionSuccessful();
		}catch (Exception e) {
			// As in insertSignages, only the message is logged and the caller is not told. The
			// previous StationExit rows stay.
			utilV2.AppLogger.logErrorMessage("PoiDbHelper", e.getMessage());
		}finally{
			if (exitStatement != null) exitStatement.close();
			// Commits if the flag was set; otherwise restores the rows deleted at the start.
			db.endTransaction();
		}
	}
	/**
	 * Runs the given SQL and copies each row into a String[] as long as the column count, returned
	 * as an Object[] so callers cast each element back to String[]. REAL cells become text through
	 * Java's Double conversion and other cells through Cursor.getString. When the query yields no
	 * rows it returns null, not an empty array, so callers must check for null first.
	 */
	public Object[] queryStringRows(SQLiteDatabase db, String query) {
		// An empty argument array is passed, so the query text must carry its values inline; a ?
		// placeholder in it would have nothing bound.
		Cursor cursor = db.rawQuery(query, new String[0]);
		// getCount makes the cursor run through the query to learn the row count. That count sizes
		// the result array before any row is read.
		int rows = cursor.getCount();
		int cols = cursor.getColumnCount();

		Object[] dataArray = null;
		if (rows != 0) {
			dataArray = new Object[rows];
			// Moves to the first row. The loop then reads exactly rows rows and calls moveToNext
			// after each, so no end-of-cursor check is needed.
			cursor.moveToFirst();

			for (int j = 0; j < rows; j++) {
				String[] dataRow = new String[cols];
				for (int i = 0; i < cols; i++) {
					// The type is checked for each cell, not once per column, because SQLite lets
					// one column hold different storage types in different rows. A REAL value of
					// 22.282746 comes back as the string "22.282746" from Double's own conversion.
					if (cursor.getType(i) == Cursor.FIELD_TYPE_FLOAT){
						dataRow[i] = String.valueOf((cursor.getDouble(i)));
					}else{
						// Integer, text and other cells go through getString, so their text form
						// is whatever the Cursor implementation produces for that type.
						dataRow[i] = cursor.getString(i);					
					}						
				}
				dataArray[j] = dataRow;
				cursor.moveToNext();
			}
		}
		// Closed once all rows are copied. The returned arrays hold their own values and do not
		// depend on the cursor.
		cursor.close();
		return dataArray;
	}
	/**
	 * Works like queryStringRows, but reads every cell with getDouble into a Double[]. It suits
	 * queries whose columns are all numeric, such as selecting the two map coordinates, and it
	 * also returns null when there are no rows.
	 */
	public Object[] queryDoubleRows(SQLiteDatabase db, String query) {
		Cursor cursor = db.rawQuery(query, new String[0]);
		int rows = cursor.getCount();
		int cols = cursor.getColumnCount();

		Object[] dataArray = null;
		if (rows != 0) {
			dataArray = new Object[rows];
			cursor.moveToFirst();
			for (int j = 0; j < rows; j++) {
				Double[] dataRow = new Double[cols];
				for (int i = 0; i < cols; i++){
					// getDouble is used whatever the cell's type, and the value is boxed into a
					// Double element of the row array.
					dataRow[i] = cursor.getDouble(i);
				}
				dataArray[j] = dataRow;
				cursor.moveToNext();
			}
		}
		// Closed after copying, as in queryStringRows. Callers cast each element of the result to
		// Double[].
		cursor.close();
		return dataArray;
	}
}
