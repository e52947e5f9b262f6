/*
 * Reads boarding-suggestion rows (station exits, interchange transfers, exit mappings and public
 * holidays) from a SQLite database file and keeps only the exit and transfer rows that apply at
 * the current time and day. The exit and transfer queries follow the same path: build an SQL where
 * clause from exact-match terms plus optional facility, Active and direction terms, select the
 * rows ordered by fleet, then run the time filter and then the day filter, which reads the holiday
 * table. Callers use the single shared instance, and init must supply a Context before any query,
 * because every query hands the stored ctx to DatabaseManager.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion;

import Util.LogUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.DatabaseUpdateManager;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSExitDAO;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSExitMappingDAO;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSPublicHolidayDAO;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSResult;
import com.fenbetec.mtrmobile.BoardingSuggestion.dao.BSTransferDAO;
import com.fenbetec.mtrmobile.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BoardingSuggestionManager {
    private static final String TAG = BoardingSuggestionManager.class.getName();

    /**
     * Created eagerly when the class loads. The constructor is private, so getInstance is the only
     * way to reach it, and ctx stays null until init runs.
     */
    private static final BoardingSuggestionManager mInstance = new BoardingSuggestionManager();

    public static final String DB = "E_ExitStrategy.db";
    /**
     * This is read once, when the singleton is built during class loading, so a later change to
     * the update manager's path is not picked up.
     */
    private final String DB_PATH = DatabaseUpdateManager.getDBUpdateManager().getDatabasePath();

    public static final String TB_EXIT = "Exit";
    public static final String TB_TRANSFER = "Transfer";
    public static final String TB_PUBLIC_HOLIDAY = "PublicHoliday";
    public static final String TB_EXIT_MAPPING = "ExitMapping";
    /**
     * These class names are passed as strings to selectDB, one for each table queried below.
     */
    private final String CLASS_BS_EXIT_DAO = BSExitDAO.class.getName();
    private final String CLASS_BS_TRANSFER_DAO = BSTransferDAO.class.getName();
    private final String CLASS_BS_PUBLIC_HOLIDAY_DAO = BSPublicHolidayDAO.class.getName();
    private final String CLASS_BS_EXIT_MAPPING_DAO = BSExitMappingDAO.class.getName();

    private final String COL_STATION_ID = "StationID";
    private final String COL_LINE = "Line";
    private final String COL_DIRECTION = "Direction";
    private final String COL_EXIT = "Exit";
    private final String COL_FLEET = "Fleet";
    private final String COL_FACILITY = "Facility";
    private final String COL_CAR = "Car";

    private final String COL_TF_STATION_ID = "StationID";
    private final String COL_TF_STATION = "Station";
    private final String COL_TF_TO_LINE = "ToLine";
    private final String COL_TF_TO_DIRECTION = "ToDirection";
    private final String COL_TF_TO_PLATFORM = "ToPlatform";
    private final String COL_TF_ENTER_TO_CAR = "EnterToCar";
    private final String COL_TF_ENTER_TO_DOOR = "EnterToDoor";
    private final String COL_TF_FROM_LINE = "FromLine";
    private final String COL_TF_FROM_DIRECTION = "FromDirection";
    private final String COL_TF_FROM_PLATFORM = "FromPlatform";
    private final String COL_TF_EXIT_FROM_FLEET = "ExitFromFleet";
    private final String COL_TF_EXIT_FROM_CAR = "ExitFromCar";
    private final String COL_TF_EXIT_FROM_DOOR = "ExitFromDoor";
    private final String COL_TF_FACILITY = "Facility";
    /**
     * getActiveRecordClause uses this column for both the Exit and Transfer queries, so both
     * tables need an Active column.
     */
    private final String COL_TF_ACTIVE = "Active";
    private final String COL_TF_DAY = "Day";
    private final String COL_TF_START_TIME = "StartTime";
    private final String COL_TF_END_TIME = "EndTime";
    private final String COL_TF_ESCALATOR_NO = "EscalatorNo";

    private final String COL_EM_STATION_ID = "StationID";
    private final String COL_EM_ORIGINAL_EXIT = "OriginalExit";

    /**
     * Both templates put the value in single quotes, so every caller must escape the value first.
     */
    private final String SQL_COL_EQUAL_VALUE = "%s = '%s'";
    private final String SQL_COL_NON_EQUAL_VALUE = "%s != '%s'";

    /**
     * ByLift keeps rows whose Facility is Lift, Ramp or empty. Quickest drops rows whose Facility
     * is Lift or Ramp.
     */
    public enum SuggestionMode{
        Quickest,
        ByLift
    }

    /**
     * A Day token that matches a row only on dates listed in the PublicHoliday table.
     */
    public static final String VALUE_PUBLIC_HOLIDAY = "PH";

    public static final String VALUE_FACILITY_LIFT = "Lift";
    public static final String VALUE_FACILITY_RAMP = "Ramp";
    public static final String VALUE_FACILITY_STAIR = "Stair";
    public static final String VALUE_FACILITY_ESCALATOR = "Escalator";
    public static final String VALUE_FACILITY_ESCALATOR_STAIR = "Escalator+Stair";

    /**
     * Shared by all callers of the singleton and set only through init.
     */
    Context ctx;

    public static BoardingSuggestionManager getInstance() {
        return mInstance;
    }

    private BoardingSuggestionManager() {

    }

    /**
     * Calling this again replaces the context for every later query from any caller.
     */
    public void init(Context ctx) {
        this.ctx = ctx;
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeSql(String value) {
        // For example, O'Neil becomes O''Neil. A null value stays null, and String.format then
        // writes it as the text null, so the column is compared with 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns exit rows that match station, line and exit exactly, contain toDirection, pass the
     * mode and Active terms, and apply at the current time and day. The rows are ordered by Fleet.
     * It returns null when nothing matches or any exception is caught. It can return an empty list
     * when the filters remove every row.
     */
    public List<BSExitDAO> getToStationExit(SuggestionMode mdoe, String toStationId, String toLine, String toDirection, String toExit) {
        DatabaseManager dm = null;
        List<BSExitDAO> result = null;

        try {
            List<String> whereClauseList = new ArrayList<String>();
            whereClauseList.add(this.getSuggestionModeClause(mdoe));
            whereClauseList.add(this.getActiveRecordClause());
            // LIKE with % on both sides matches a substring. escapeSql only doubles quotes, so any
            // % or _ inside toDirection still acts as a wildcard.
            whereClauseList.add(COL_DIRECTION + " like '%" + escapeSql(toDirection) + "%'");

            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);

            // These three exact-match terms are always present, and the optional terms are
            // appended after them with and.
            String whereCauseTmp = "%s = '%s' and %s = '%s' and %s = '%s'";
            String whereCause = String.format(whereCauseTmp,
                    COL_STATION_ID, escapeSql(toStationId),
                    COL_LINE, escapeSql(toLine),
                    COL_EXIT, escapeSql(toExit));

            // Empty clauses are skipped, so a null mode adds no Facility filter. With Quickest,
            // the result reads StationID = 'S' and Line = 'L' and Exit = 'E' and (Facility !=
            // 'Lift' and Facility != 'Ramp') and Active = '1' and Direction like '%D%'.
            for (int i=0; i<whereClauseList.size(); i++) {
                if (!TextUtils.isEmpty(whereClauseList.get(i))) {
                    whereCause += " and " + whereClauseList.get(i);
                }
            }

            String orderby = COL_FLEET + " asc";
            result = dm.selectDB(CLASS_BS_EXIT_DAO, null, TB_EXIT, whereCause, null, orderby);

            // Returning inside try still runs the finally block, so the database is closed on this
            // path as well.
            if (result == null || result.isEmpty()) {
                return null;
            }

            // The time filter runs first. The day filter then opens a second DatabaseManager for
            // the holiday table while dm is still open, and dm is closed only in finally.
            filterBSResultByTime(result);

            filterBSResultByDay(result);

        } catch (Exception dbEx) {
            Log.i("dev_test", "db error: "+dbEx.getMessage());
            LogUtil.Debug(TAG, dbEx.getMessage());
            result = null;
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }

        return result;
    }

    /**
     * Works the same way as getToStationExit on the Transfer table, matching station, destination
     * line, entry car and door, and source line exactly, and both directions as substrings.
     * Results are ordered by ExitFromFleet, and it returns null when nothing matches or on error.
     */
    public List<BSTransferDAO> getInterchangeTransfer(SuggestionMode mdoe, String stationId, String toLine, String toDirection, String enterToCar, String enterToDoor, String fromLine, String fromDirection) {
        // In SQL, distinct placed before the first selected column applies to the whole row of
        // listed columns, which removes duplicate transfer rows.
        String[] col = {
                "distinct " + COL_TF_STATION_ID,
                COL_TF_STATION,
                COL_TF_TO_LINE,
                COL_TF_TO_DIRECTION,
                COL_TF_TO_PLATFORM,
                COL_TF_ENTER_TO_CAR,
                COL_TF_ENTER_TO_DOOR,
                COL_TF_FROM_LINE,
                COL_TF_FROM_DIRECTION,
                COL_TF_FROM_PLATFORM,
                COL_TF_EXIT_FROM_FLEET,
                COL_TF_EXIT_FROM_CAR,
                COL_TF_EXIT_FROM_DOOR,
                COL_TF_FACILITY,
                COL_TF_ACTIVE,
                COL_TF_DAY,
                COL_TF_START_TIME,
                COL_TF_END_TIME,
                COL_TF_ESCALATOR_NO
        };

        DatabaseManager dm = null;
        List<BSTransferDAO> result = null;

        try {
            List<String> whereClauseList = new ArrayList<String>();
            whereClauseList.add(this.getSuggestionModeClause(mdoe));
            whereClauseList.add(this.getActiveRecordClause());
            whereClauseList.add(COL_TF_TO_DIRECTION + " like '%" + escapeSql(toDirection) + "%'");
            // Both directions must contain their argument as a substring. With a null argument,
            // the term becomes like '%null%'.
            whereClauseList.add(COL_TF_FROM_DIRECTION + " like '%" + escapeSql(fromDirection) + "%'");

            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);

            String whereCauseTmp = "%s = '%s' and %s = '%s' and %s = '%s' and %s = '%s' and %s = '%s'";
            String whereCause = String.format(whereCauseTmp,
                    COL_TF_STATION_ID, escapeSql(stationId),
                    COL_TF_TO_LINE, escapeSql(toLine),
                    COL_TF_ENTER_TO_CAR, escapeSql(enterToCar),
                    COL_TF_ENTER_TO_DOOR, escapeSql(enterToDoor),
                    COL_TF_FROM_LINE, escapeSql(fromLine));

            for (int i=0; i<whereClauseList.size(); i++) {
                if (!TextUtils.isEmpty(whereClauseList.get(i))) {
                    whereCause += " and " + whereClauseList.get(i);
                }
            }

            String orderby = COL_TF_EXIT_FROM_FLEET + " asc";
            result = dm.selectDB(CLASS_BS_TRANSFER_DAO, col, TB_TRANSFER, whereCause, null, orderby);

            if (result == null || result.isEmpty()) {
                return null;
            }

            filterBSResultByTime(result);

            filterBSResultByDay(result);
        } catch (Exception dbEx) {
            LogUtil.Debug(TAG, dbEx.getMessage());
            result = null;
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }

        return result;
    }

    /**
     * Reads the whole PublicHoliday table with no where clause. It returns null when the table is
     * empty or the read fails, and filterBSResultByDay treats that as "no holidays".
     */
    public List<BSPublicHolidayDAO> getPublicHoliday() {
        DatabaseManager dm = null;
        List<BSPublicHolidayDAO> result = null;

        try {
            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);

            result = dm.selectDB(CLASS_BS_PUBLIC_HOLIDAY_DAO, null, TB_PUBLIC_HOLIDAY);
            if (result == null || result.isEmpty()) {
                return null;
            }
        } catch (Exception dbEx) {
            LogUtil.Debug(TAG, dbEx.getMessage());
            result = null;
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }

        return result;
    }

    /**
     * Unlike the other queries, an empty selection is not turned into null, and no time or day
     * filter is applied. Only a caught exception yields null.
     */
    public List<BSExitMappingDAO> getExitMapping(String stationId) {
        DatabaseManager dm = null;
        List<BSExitMappingDAO> result = null;

        try {

            dm = new DatabaseManager(ctx, DB, DB_PATH, 1);

            String whereCauseTmp = SQL_COL_EQUAL_VALUE;
            String whereCause = String.format(whereCauseTmp,
                    COL_EM_STATION_ID, escapeSql(stationId));

            result = dm.selectDB(CLASS_BS_EXIT_MAPPING_DAO, null, TB_EXIT_MAPPING, whereCause, null, null);
        } catch (Exception dbEx) {
            LogUtil.Debug(TAG, dbEx.getMessage());
            result = null;
        } finally {
            if (dm != null) {
                dm.closeDB();
            }
        }

        return result;
    }



    /**
     * ByLift gives (Facility = 'Lift' or Facility = '' or Facility = 'Ramp'). Quickest gives
     * (Facility != 'Lift' and Facility != 'Ramp'). A null mode gives an empty string. In SQL a
     * NULL Facility satisfies neither form, so such rows are excluded in both modes.
     */
    public String getSuggestionModeClause(SuggestionMode mode) {
        String modeClause = "";


        if (mode != null) {

            switch (mode) {

                case ByLift:
                    modeClause = "("+SQL_COL_EQUAL_VALUE+" or "+SQL_COL_EQUAL_VALUE+" or "+SQL_COL_EQUAL_VALUE+")";
                    modeClause = String.format(modeClause,
                            COL_FACILITY, VALUE_FACILITY_LIFT,
                            COL_FACILITY, "",
                            COL_FACILITY, VALUE_FACILITY_RAMP);

                    break;
                case Quickest:
                    modeClause = "("+SQL_COL_NON_EQUAL_VALUE+" and "+SQL_COL_NON_EQUAL_VALUE+")";
                    modeClause = String.format(modeClause,
                            COL_FACILITY, VALUE_FACILITY_LIFT,
                            COL_FACILITY, VALUE_FACILITY_RAMP);
                    break;
                default:
                    break;
            }
        }
        return modeClause;
    }

    /**
     * Produces Active = '1', comparing against the text 1.
     */
    public String getActiveRecordClause() {
        String clause = SQL_COL_EQUAL_VALUE;
        return String.format(clause, COL_TF_ACTIVE, "1");
    }

    /**
     * Removes rows whose StartTime to EndTime window, with both ends included, does not contain
     * the current hour and minute in the app time zone. For example, with a window of 0600 to
     * 2359, a row is removed at 0015 and kept at 0600. When the end is earlier than the start, as
     * in 2300 to 0100, no time satisfies the test, so the row is always removed.
     */
    public void filterBSResultByTime(List<? extends BSResult> list) {
        if (list != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
                sdf.setTimeZone(Tools.getAppTimeZone());

                for (int i = 0; i < list.size(); i++) {
                    try {
                        BSResult item = list.get(i);

                        String startTimeStr = item.getStartTime();
                        String endTimeStr = item.getEndTime();

                        Date startDate = sdf.parse(startTimeStr);
                        Date endDate = sdf.parse(endTimeStr);

                        long startTime = startDate.getTime();
                        long endTime = endDate.getTime();

                        // The current time is formatted to HHmm and parsed back so it lands on the
                        // same base date as the parsed row times. Only hours and minutes are
                        // compared.
                        String curTimeStr = sdf.format(new Date());
                        Date curDate = sdf.parse(curTimeStr);
                        long curTime = curDate.getTime();

                        Log.d(TAG, "startTimeStr = " + startTimeStr
                                + " endTimeStr = " + endTimeStr + " curTimeStr = " + curTimeStr);

                        if (curTime < startTime || curTime > endTime) {
                            list.remove(i);
                            // Stepping back one index re-examines the element that shifted into
                            // slot i after the removal.
                            i--;
                        }
                    } catch (Exception e) {
                        // A row whose times are null or not in HHmm form is dropped rather than
                        // kept.
                        list.remove(i);
                        i--;
                        LogUtil.Debug("", e.getMessage());
                    }
                }
            } catch (Exception e) {
                // If anything outside the per-row handling fails, every row is discarded.
                list.clear();
            }
        }
    }

    /**
     * Keeps rows whose comma-separated Day list contains today's short weekday name. When today's
     * yyyyMMdd date is in the holiday table, it instead keeps rows containing PH, and the weekday
     * is ignored. For example, on a holiday Saturday, Sat,Sun is removed and Sat,PH is kept. On a
     * normal Monday, Mon,PH is kept.
     */
    public void filterBSResultByDay(List<? extends BSResult> list) {
        if (list != null) {
            try {
                // The holiday table is read once per call, not once per row.
                List<BSPublicHolidayDAO> holidayList = this.getPublicHoliday();

                SimpleDateFormat sdfDB = new SimpleDateFormat("yyyyMMdd");
                sdfDB.setTimeZone(Tools.getAppTimeZone());
                // Locale.US keeps the names as Mon, Tue and so on, whatever the device language
                // is, so they can match the tokens stored in Day.
                SimpleDateFormat sdfWD = new SimpleDateFormat("EEE", Locale.US);
                sdfWD.setTimeZone(Tools.getAppTimeZone());

                for (int i = 0; i < list.size(); i++) {

                    try {
                        BSResult item = list.get(i);
                        String days = item.getDay();
                        // Tokens are not trimmed, so a list such as Mon, Tue produces " Tue",
                        // which never equals a weekday name.
                        String[] dayArr = days.split(",");
                        boolean shouldRemove = true;

                        String curWeekDay = sdfWD.format(new Date());
                        boolean isTodayHoliday = false;

                        if (holidayList != null) {
                            for (int k=0; k<holidayList.size(); k++) {
                                BSPublicHolidayDAO holiday = holidayList.get(k);
                                String curDateStr = sdfDB.format(new Date());
                                String dbDateStr = holiday.getDate();

                                // The match uses exact string equality with the stored Date text,
                                // so that text must be in yyyyMMdd form.
                                if (!TextUtils.isEmpty(dbDateStr) && curDateStr.equals(dbDateStr)) {
                                    isTodayHoliday = true;
                                }
                            }
                        }

                        if (isTodayHoliday) {
                            for (int j = 0; j < dayArr.length; j++) {
                                if (dayArr[j].equals(VALUE_PUBLIC_HOLIDAY)) {
                                    shouldRemove = false;
                                    break;
                                }
                            }
                        } else if (!isTodayHoliday) {
                            for (int j = 0; j < dayArr.length; j++) {
                                if (curWeekDay.equals(dayArr[j])) {
                                    shouldRemove = false;
                                    break;
                                }
                            }
                        }



                        if (shouldRemove) {
                            list.remove(i);
                            i--;
                        }
                    } catch (Exception e) {
                        // A null Day throws at split and lands here, so the row is removed.
                        list.remove(i);
                        i--;
                        LogUtil.Debug("", e.getMessage());
                    }
                }
            } catch (Exception e) {
                // A failure outside the per-row handling, such as setting up the formatters,
                // empties the whole list.
                list.clear();
            }
        }
    }

}
