/*
 * Answers exit and transfer lookups from the local "E_ExitStrategy.db" file through a single
 * shared instance, opening a fresh DatabaseManager with the stored context for each query and
 * closing it in a finally block. queryExits and queryTransfers build a SQL where string from
 * escaped equality tests, a facility rule, the Active flag and substring LIKE tests on direction,
 * then prune the rows in place with filterByTime followed by filterByDay. filterByDay reads the
 * PublicHoliday table through queryPublicHolidays to decide whether today counts as a holiday.
 * setContext must be called before any query.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.content.Context;
import android.text.TextUtils;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSExitDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSExitMappingDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSPublicHolidayDAO;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSResult;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.BSTransferDAO;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.config.DataUpdateManager2;

import utilV2.LogUtil2;

public class ExitStrategyDatabase {
	private static final String TAG = "com.fenbetec.mtrmobile.boardingSuggestionV2.e";
	private static final ExitStrategyDatabase INSTANCE = new ExitStrategyDatabase();
	/**
	 * Read once, when the static singleton is built at class load, so a later change of file
	 * location is not picked up.
	 */
	private final String databaseKey = DataUpdateManager2.getInstance().getFileLocation();
	private final String EXIT_DA_NAME=BSExitDAO.class.getName();
	private final String TRANSFER_DA_NAME= BSTransferDAO.class.getName();
	private final String PUBLICHOLIDAY_DA_NAME= BSPublicHolidayDAO.class.getName();
	private final String EXITMAPPING_DA_NAME=BSExitMappingDAO.class.getName();

	/**
	 * Stays null until setContext is called; every query passes it to DatabaseManager.
	 */
	Context context;
	private final String stationIdColumn="StationID";
	private final String lineColumn="Line";
	private final String directionColumn="Direction";
	private final String exitColumn="Exit";
	private final String fleetColumn="Fleet";
	private final String facilityColumn="Facility";
	private final String carColumn="Car";
	private final String mappingStationIdColumn="StationID";
	private final String stationColumn="Station";
	private final String toLineColumn="ToLine";
	private final String toDirectionColumn="ToDirection";
	private final String toPlatformColumn="ToPlatform";
	private final String enterToCarColumn="EnterToCar";
	private final String enterToDoorColumn="EnterToDoor";
	private final String fromLineColumn="FromLine";
	private final String fromDirectionColumn="FromDirection";
	private final String fromPlatformColumn="FromPlatform";
	private final String exitFromFleetColumn="ExitFromFleet";
	private final String exitFromCarColumn="ExitFromCar";
	private final String exitFromDoorColumn="ExitFromDoor";
	private final String transferFacilityColumn="Facility";
	private final String activeColumn="Active";
	private final String dayColumn="Day";
	private final String startTimeColumn="StartTime";
	private final String endTimeColumn="EndTime";
	private final String escalatorNoColumn="EscalatorNo";
	private final String exitStationIdColumn="StationID";
	private final String originalExitColumn="OriginalExit";
	/**
	 * Both formats wrap the value in single quotes, so callers pass values through escapeLiteral
	 * first.
	 */
	private final String equalsFormat="%s = '%s'";
	private final String notEqualsFormat="%s != '%s'";

	public enum ExitPreference {
		Quickest,
		ByLift
	}

	private ExitStrategyDatabase() {
	}

	/**
	 * Removes in place each row whose comma-separated Day list lacks today's entry, so the list
	 * must be mutable. On a public holiday only the token "PH" keeps a row: "Sat,Sun" is removed
	 * on a Sunday holiday, while "Mon,PH" survives a Wednesday holiday. A failure on one row
	 * removes only that row. A failure outside the per-row handling clears the whole list.
	 */
	public void filterByDay(List<? extends BSResult> list) {
		if (list == null) {
			return;
		}
		try {
			// Null when the table is empty or unreadable, in which case no day is treated as a
			// holiday.
			List<BSPublicHolidayDAO> listHoliDay = queryPublicHolidays();   //All public holidays
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			dateFormat.setTimeZone(AppUtils.getHongKongTimeZone());

			SimpleDateFormat sdfDay = new SimpleDateFormat("EEE", Locale.US);
			sdfDay.setTimeZone(AppUtils.getHongKongTimeZone());

			for (int i = 0; i < list.size(); i++) {
				try {
					BSResult result = list.get(i);
					// A null Day throws here, and the catch below drops the row.
					String days[] = result.getDay().split(",");
					// "EEE" in Locale.US gives "Mon" to "Sun" for the Hong Kong date. The match is
					// exact and case-sensitive, so a token with a space after its comma never
					// matches.
					String day = sdfDay.format(new Date());
					boolean isRemove = false;

					boolean isPublicHoliday = false;
					if (listHoliDay != null) {
						for (int j = 0; j < listHoliDay.size(); j++) {
							BSPublicHolidayDAO publicHoliday = listHoliDay.get(j);
							// Holiday dates must be stored as eight digits (year, month, day) with
							// no separators to match this string.
							String currentDay = dateFormat.format(new Date());
							String publicHolidayDate = publicHoliday.getDate();
							if (TextUtils.isEmpty(publicHolidayDate)) {
								continue;
							}
							if (currentDay.equals(publicHolidayDate)) {
								isPublicHoliday = true;
								break;
							}
						}
					}

					if (isPublicHoliday) {
						boolean isFalg = true;
						for (int m = 0; m < days.length; m++) {
							if (days[m].equals("PH")) {
								isFalg = false;
							}
						}
						isRemove = isFalg;
					} else {
						boolean isFlag = true;
						for (int m = 0; m < days.length; m++) {
							if (day.equals(days[m])) {
								isFlag = false;
							}
						}
						isRemove = isFlag;
					}

					if (isRemove) {
						list.remove(i);
						// Stepping back keeps the element that shifted into index i from being
						// skipped.
						i--;
					}
				} catch (Exception e) {
					list.remove(i);
					i--;
					LogUtil2.logErrorMessage("", e.getMessage());
				}

			}
		} catch (Exception e) {
			list.clear();
		}

	}

	/**
	 * Keeps rows whose StartTime to EndTime window, inclusive at both ends, contains the current
	 * Hong Kong time. Times are parsed as "HHmm" only, so they all land on the same epoch day and
	 * compare as minute of day. With start "0600", end "2359" and now 14:30 ("1430"), the row is
	 * kept. A window crossing midnight, such as "2200" to "0100", has start after end and is
	 * always removed. A null or unparseable time also drops the row.
	 */
	public void filterByTime(List<? extends BSResult> list) {
		if (list == null) {
			return;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
			sdf.setTimeZone(AppUtils.getHongKongTimeZone());
			Date curDate;
			Date startDate;
			Date endDate;
			for (int i = 0; i < list.size(); i++) {
				try {
					BSResult result = list.get(i);
					String startTimeStr = result.getStartTime();
					String endTimeStr = result.getEndTime();

					startDate = sdf.parse(startTimeStr);
					endDate = sdf.parse(endTimeStr);
					long startTime = startDate.getTime();
					long endTime = endDate.getTime();
					// Formatting and reparsing strips the date and seconds, so the current time
					// sits on the same base day as the parsed bounds.
					String curDateStr = sdf.format(new Date());
					curDate = sdf.parse(curDateStr);
					long curTime = curDate.getTime();

					LogUtil2.logErrorMessage(TAG, "startTimeStr = " + startTimeStr + " endTimeStr = " + endTimeStr + " curTimeStr = " + curDateStr);
					if (curTime >= startTime && curTime <= endTime) {
					} else{
						list.remove(i);
						i--;
					}
				} catch (Exception e) {
					list.remove(i);
					i--;
					LogUtil2.logErrorMessage("", e.getMessage());
				}
			}
		} catch (Exception e) {
			list.clear();
		}
	}

	private static String escapeLiteral(String value) {
		// Doubling single quotes lets the value sit inside the quoted SQL literal. Null stays
		// null, and String.format then writes the text "null" into the condition.
		return value == null ? null : value.replace("'", "''");
	}

	public String activeCondition(){
		// Rows count only when Active is the text '1'.
		return String.format("%s = '%s'", activeColumn, "1");
	}

	/**
	 * Returns every ExitMapping row for the station, without time or day filtering, or null if the
	 * query throws.
	 */
	public List<BSExitMappingDAO> queryExitMappings(String stationID){
		String[] selectColumn=null;
		String tableName = "ExitMapping";
		String where=String.format(equalsFormat,mappingStationIdColumn,escapeLiteral(stationID));
		List<BSExitMappingDAO> list = null;
		String orderBy = null;
		DatabaseManager dbManager = null;
		try {
			dbManager = new DatabaseManager(context, "E_ExitStrategy.db", databaseKey, 1);
			list = dbManager.selectDB(EXITMAPPING_DA_NAME, selectColumn, tableName, where, null, orderBy);
		} catch (Exception e) {
			LogUtil2.logErrorMessage(TAG, e.getMessage());
		} finally {
			if (dbManager != null) {
				dbManager.closeDB();
			}
		}
		return list;

	}

	public List<BSTransferDAO> queryTransfers(ExitPreference exitPreference,String StationId,String ToLine,
											  String ToDirection,String EnterToCar,String EnterToDoor,String FromLine,String FromDirection){
		String tableName = "Transfer";
		// The "distinct " prefix on the first column turns the select into SELECT DISTINCT over
		// all listed columns, provided the columns are placed after SELECT as given.
		String[] selectColumn = new String[] {"distinct "+stationIdColumn,stationColumn,toLineColumn,toDirectionColumn,toPlatformColumn,
				enterToCarColumn,enterToDoorColumn,fromLineColumn,fromDirectionColumn,fromPlatformColumn,exitFromFleetColumn,exitFromCarColumn,exitFromDoorColumn,
				transferFacilityColumn,activeColumn,dayColumn,startTimeColumn,endTimeColumn,escalatorNoColumn};

		String where=String.format(equalsFormat,stationIdColumn, escapeLiteral(StationId)) + " and " +
					 String.format(equalsFormat, toLineColumn, escapeLiteral(ToLine))+ " and " +
					 String.format(equalsFormat,enterToCarColumn,escapeLiteral(EnterToCar))+ " and " +
					 String.format(equalsFormat,enterToDoorColumn,escapeLiteral(EnterToDoor))+ " and " +
					 String.format(equalsFormat,fromLineColumn,escapeLiteral(FromLine));

		List<String> whereItems = new ArrayList<String>();
		whereItems.add(facilityCondition(exitPreference));
		whereItems.add(activeCondition());
		// Wrapping in % matches the direction anywhere in the stored value; a null direction
		// becomes the pattern '%null%'.
		whereItems.add(toDirectionColumn+" like '%"+escapeLiteral(ToDirection)+"%'");
		whereItems.add(fromDirectionColumn+" like '%"+escapeLiteral(FromDirection)+"%'");
		for (int i = 0; i < whereItems.size(); i++) {
			// The facility condition is empty for a null preference and is skipped here, leaving
			// facility unrestricted.
			if (!TextUtils.isEmpty(whereItems.get(i))) {
				where += " and " + whereItems.get(i);
			}
		}

		String orderBy = null;
		DatabaseManager dbManager = null;
		List<BSTransferDAO> list = null;
		try {
			dbManager = new DatabaseManager(context, "E_ExitStrategy.db", databaseKey, 1);
			// Ordering by fleet ascending survives the filters because they only remove rows in
			// place.
			orderBy = exitFromFleetColumn+" asc";
			list = dbManager.selectDB(TRANSFER_DA_NAME, selectColumn, tableName, where, null, orderBy);
			if (list != null && list.size() > 0) {
				filterByTime(list);
				filterByDay(list);
			} else {
				// An empty result returns null, and the finally block still closes the database. A
				// list emptied by the filters is returned empty, not null.
				return null;
			}
		} catch (Exception e) {
			LogUtil2.logErrorMessage(TAG, e.getMessage());
		} finally {
			if (dbManager != null) {
				dbManager.closeDB();
			}
		}
		return list;

	}
	/**
	 * Returns null for an empty table or a failed query, and filterByDay treats both the same way.
	 */
	public List<BSPublicHolidayDAO> queryPublicHolidays(){
		String tableName = "PublicHoliday";
		String[] selectColumn = null;
		DatabaseManager dbManager = null;
		List<BSPublicHolidayDAO> list = null;
		try {
			dbManager = new DatabaseManager(context, "E_ExitStrategy.db", databaseKey, 1);
			list = dbManager.selectDB(PUBLICHOLIDAY_DA_NAME, selectColumn, tableName);
			if (list == null || list.isEmpty()) {
				return null;
			}
		} catch (Exception e) {
			LogUtil2.logErrorMessage(TAG, e.getMessage());
		} finally {
			if (dbManager != null) {
				dbManager.closeDB();
			}
		}
		return list;
	}

	/**
	 * A row with an empty Facility satisfies ByLift and also passes Quickest's two != tests. A row
	 * whose Facility is SQL NULL fails every comparison in both branches. A null preference yields
	 * "", meaning no restriction.
	 */
	public String facilityCondition(ExitPreference exitPreference){
		String result = "";
		if(exitPreference!=null){
			switch(exitPreference){
				case ByLift:
					result = String.format("(%s = '%s' or %s = '%s' or %s = '%s')", facilityColumn, "Lift",facilityColumn, "",facilityColumn, "Ramp");
					break;
				case Quickest:
					result = String.format("(%s != '%s' and %s != '%s')", facilityColumn, "Lift",facilityColumn, "Ramp");
					break;
			}
		}
		return result;
	}

	/**
	 * Works like queryTransfers against the Exit table, matching station, line and exit exactly,
	 * matching direction as a substring, and ordering by Fleet before the time and day filters.
	 */
	public List<BSExitDAO> queryExits(ExitPreference exitPreference,String StationId,String Line,String Direction,String exit){
		String tableName = "Exit";
		String[] selectColumn = null;
		String orderBy = null;
		String where=String.format(equalsFormat,stationIdColumn,escapeLiteral(StationId)) +  " and " +
					 String.format(equalsFormat, lineColumn,escapeLiteral(Line)) + " and " +
					 String.format(equalsFormat, exitColumn,escapeLiteral(exit));
		List<String> whereItems = new ArrayList<String>();
		whereItems.add(facilityCondition(exitPreference));
		whereItems.add(activeCondition());
		whereItems.add(directionColumn+" like '%"+escapeLiteral(Direction)+"%'");

		for (int i = 0; i < whereItems.size(); i++) {
			if (!TextUtils.isEmpty(whereItems.get(i))) {
				where += " and " + whereItems.get(i);
			}
		}

		DatabaseManager dbManager = null;
		List<BSExitDAO> list = null;
		try {
			dbManager = new DatabaseManager(context, "E_ExitStrategy.db", databaseKey, 1);
			orderBy = fleetColumn+" asc";
			list = dbManager.selectDB(EXIT_DA_NAME, selectColumn, tableName, where, null, orderBy);
			if (list != null && !list.isEmpty()) {
				filterByTime(list);
				filterByDay(list);
			} else {
				return null;
			}
		} catch (Exception e) {
			LogUtil2.logDebug("sam_test", "db error: "+e.getMessage());
			LogUtil2.logErrorMessage(TAG, e.getMessage());
		} finally {
			if (dbManager != null) {
				dbManager.closeDB();
			}
		}
		return list;
	}



	public static ExitStrategyDatabase getInstance() {
		return INSTANCE;
	}
	/**
	 * Must be called before any query, since each one opens DatabaseManager with this context.
	 */
	public void setContext(Context c) {
		context = c;
	}
}
