/*
 * Queries an on-device exit-strategy database for platform-to-exit and line-to-line transfer
 * guidance, then narrows the rows to those valid at the current Hong Kong time and day. A single
 * shared instance holds the Context given by setContext, which every query needs to open the
 * database, plus the file location read when the instance was created. Each query method composes
 * an SQL where clause from quoted, escaped values plus an optional facility filter and the Active
 * flag, opens a DatabaseManager, selects, and closes it in a finally block. queryExits and
 * queryTransfers pass their rows through filterByTime and then removeInactiveDays, both of which
 * drop rows from the list in place.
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
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.config.DataUpdateManager2;

import utilV2.AppLogger;

public class ExitStrategyRepository {

    private static final String TAG = "com.fenbetec.mtrmobile.boardingSuggestionV2.e";

    public enum ExitPreference {Quickest, ByLift};
    private static final ExitStrategyRepository INSTANCE = new ExitStrategyRepository();
    /**
     * Read once when the singleton is built and passed as the key argument to every
     * DatabaseManager opened here.
     */
    private final String databaseKey = DataUpdateManager2.getInstance().getFileLocation();

    private final String exitDaoName = BSExitDAO.class.getName();
    private final String transferDaoName = BSTransferDAO.class.getName();
    private final String publicHolidayDaoName = BSPublicHolidayDAO.class.getName();
    private final String exitMappingDaoName = BSExitMappingDAO.class.getName();

    private final String stationIdColumn = "StationID";
    private final String lineColumn = "Line";
    private final String directionColumn = "Direction";
    private final String exitColumn = "Exit";
    private final String fleetColumn = "Fleet";
    private final String facilityColumn = "Facility";
    private final String carColumn = "Car";

    private final String mappingStationIdColumn = "StationID";
    private final String stationNameColumn = "Station";

    private final String toLineColumn = "ToLine";
    private final String toDirectionColumn = "ToDirection";
    private final String toPlatformColumn = "ToPlatform";
    private final String enterToCarColumn = "EnterToCar";
    private final String enterToDoorColumn = "EnterToDoor";

    private final String fromLineColumn = "FromLine";
    private final String fromDirectionColumn = "FromDirection";
    private final String fromPlatformColumn = "FromPlatform";
    private final String exitFromFleetColumn = "ExitFromFleet";
    private final String exitFromCarColumn = "ExitFromCar";
    private final String exitFromDoorColumn = "ExitFromDoor";

    private final String exitFacilityColumn = facilityColumn;
    private final String activeColumn = "Active";
    private final String dayColumn = "Day";
    private final String startTimeColumn = "StartTime";
    private final String endTimeColumn = "EndTime";

    private final String escalatorNoColumn = "EscalatorNo";
    /**
     * Same column name as the Exit and ExitMapping station columns; queryTransfers uses it against
     * the Transfer table.
     */
    private final String transferStationIdColumn = mappingStationIdColumn;

    private final String originalExitColumn = "OriginalExit";

    /**
     * Both formats wrap the value in single quotes, so values from callers go through
     * escapeLiteral first; the constant 1 and the facility names Lift, Ramp and empty are the only
     * values passed in unescaped.
     */
    private final String equalsFormat = "%s = '%s'";
    private final String notEqualsFormat = "%s != '%s'";

    private ExitStrategyRepository() {

    }

    public static ExitStrategyRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Doubles each single quote so the value stays one SQL string literal, e.g. a'b becomes a''b.
     * A null passes through, and String.format then writes the text null inside the quotes.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Must be set before any query, since every DatabaseManager here is opened with it.
     */
    Context context;
    public void setContext(Context context){
        this.context = context;
    }

    /**
     * Keeps a row only if its comma-separated Day value lists PH when today's Hong Kong date
     * (yyyyMMdd) equals a holiday date, or otherwise lists today's English three-letter weekday;
     * every other row is removed in place. E.g. Day "Mon,Tue,Wed" keeps the row on a Tuesday,
     * while on a holiday only rows whose Day contains PH survive. Tokens are compared exactly, so
     * a space after a comma prevents a match.
     */
    public void removeInactiveDays(List result) {
        if(result == null){
            return;
        }
        try {
            List dr = getPublicHolidays();

            DateFormat formatYMD = new SimpleDateFormat("yyyyMMdd");
            formatYMD.setTimeZone(MtrUtils.getHongKongTimeZone());

            DateFormat formatE = new SimpleDateFormat("EEE", Locale.US);
            formatE.setTimeZone(MtrUtils.getHongKongTimeZone());

            for (int i = 0; i < result.size(); i++) {

                try {
                    // A null Day throws here and the inner catch removes just this row.
                    String temp = ((BSResult) result.get(i)).getDay();
                    String[] days = temp.split(",");

                    String curDayOfWeek = formatE.format(new Date());
                    boolean isPublicHoliDay = false;
                    if (null != dr) {
                        for (int y = 0; y < dr.size(); y++) {
                            BSPublicHolidayDAO hd = (BSPublicHolidayDAO) dr.get(y);

                            String today = formatYMD.format(new Date());

                            String holiday = hd.getDate();
                            if (!TextUtils.isEmpty(holiday) && today.equals(holiday)) {
                                isPublicHoliDay = true;
                            }
                        }
                    }
                    boolean remove = false;
                    if (isPublicHoliDay) {
                        for (int x = 0; x < days.length; x++) {
                            if (days[x].equals("PH")) {
                                remove = true;
                                break;
                            }
                        }
                    } else {
                        for (int x = 0; x < days.length; x++) {
                            if (curDayOfWeek.equals(days[x])) {
                                remove = true;
                                break; // based on curDayOfWeek, jump out.
                            }
                        }
                    }

                    if (!remove) {
                        result.remove(i);
                        // Stepping i back keeps the loop on the element that shifted into this
                        // slot after the removal.
                        i--;
                    }
                } catch (Exception e) {
                    result.remove(i);
                    i--;
                    AppLogger.logErrorMessage("", e.getMessage());
                }
            }


        } catch (Exception e) {
            // Any exception not handled per row empties the whole list.
            result.clear();
        }
    }

    /**
     * Keeps a row only while the current Hong Kong time of day, as HHmm, lies within its StartTime
     * to EndTime inclusive. E.g. 0700 to 1000 keeps the row at 0815 and at exactly 1000, but drops
     * it at 1001. An end earlier than the start matches no time, and a missing or unparsable time
     * removes the row.
     */
    public void filterByTime(List result) {
        if(result == null)
            return;
        try {
            DateFormat format = new SimpleDateFormat("HHmm");
            format.setTimeZone(MtrUtils.getHongKongTimeZone());

            for (int i = 0; i < result.size(); i++) {

                try {
                    BSResult r = (BSResult) result.get(i);
                    String startTimeStr = r.getStartTime(); //0000-2359
                    String endTimeStr = r.getEndTime(); //0000-2359

                    Date start = format.parse(startTimeStr); //0000-2359
                    Date end = format.parse(endTimeStr); //0000-2359

                    long startTimestamp = start.getTime();
                    long endTimestamp = end.getTime();

                    String curTimeStr = format.format(new Date());
                    // Formatting now and parsing it back drops the date and seconds, putting the
                    // current time on the same base date as the parsed start and end.
                    long curTimestamp = format.parse(curTimeStr).getTime();

                    AppLogger.logErrorMessage(TAG, "startTimeStr = " + startTimeStr + " endTimeStr = " + endTimeStr + " curTimeStr = " + curTimeStr);

                    boolean remove = false;
                    if (curTimestamp >= startTimestamp && curTimestamp <= endTimestamp) {
                        remove = false;
                    } else {
                        remove = true;
                    }

                    if (remove) {
                        result.remove(i);
                        i--;
                    }
                } catch (Exception e) {
                    result.remove(i);
                    i--;
                    AppLogger.logErrorMessage("", e.getMessage());
                }
            }


        } catch (Exception e) {
            result.clear();
        }
    }

    public String buildActiveFilter() {
        return String.format(equalsFormat, activeColumn, "1");
    }

    /**
     * Returns the ExitMapping rows for the station as selectDB gives them, with no time or day
     * filtering; null if opening or querying fails.
     */
    public List getExitMappings(String stationId){
        List result = null;
        DatabaseManager dbManager = null;
        try{
            dbManager = new DatabaseManager(context, "E_ExitStrategy.db", this.databaseKey, 1);

            String select = null;
            select = String.format(equalsFormat, this.mappingStationIdColumn, escapeLiteral(stationId));
            result = dbManager.selectDB(exitMappingDaoName, null, "ExitMapping", select, null, null);

        }catch (Exception e){
            AppLogger.logErrorMessage(TAG, e.getMessage());
        }finally {
            if(dbManager != null){
                dbManager.closeDB();
            }
        }
        return result;
    }

    /**
     * Builds the where clause from exact matches on station, target line, boarding car, boarding
     * door and source line, then ANDs the facility filter, Active = 1 and substring LIKE matches
     * on both directions. Rows are sorted by ExitFromFleet ascending and then pass filterByTime
     * and removeInactiveDays, so a non-empty select can still yield an empty list; null means no
     * matching rows or a failure.
     */
    public List queryTransfers(ExitPreference exitPreference, String stationId, String toLine, String toDirection, String toCar, String toDoor,String fromLine, String fromDirection) {
        // The distinct prefix applies to the whole row of listed columns, so identical transfer
        // rows collapse to one.
        String[] columns = {
                "distinct " + stationIdColumn,
                stationNameColumn,
                toLineColumn,
                toDirectionColumn,
                toPlatformColumn,
                enterToCarColumn,
                enterToDoorColumn,

                fromLineColumn,
                fromDirectionColumn,
                fromPlatformColumn,

                exitFromFleetColumn,
                exitFromCarColumn,
                exitFromDoorColumn,

                exitFacilityColumn,
                activeColumn,
                dayColumn,
                startTimeColumn,
                endTimeColumn,

                escalatorNoColumn
        };

        DatabaseManager dbManager = null;
        List result = null;
        try{
            List append = new ArrayList();
            String facility = buildFacilityFilter(exitPreference);
            append.add(facility);
            String activeFilter = buildActiveFilter();
            append.add(activeFilter);

            // The direction is wrapped in % on both sides, so any stored direction containing it
            // matches; a null direction becomes the text null.
            String toDirectionMatch = toDirectionColumn + " like '%" + escapeLiteral(toDirection) + "%'";
            append.add(toDirectionMatch);

            String fromDirectionMatch = fromDirectionColumn + " like '%" + escapeLiteral(fromDirection) + "%'";
            append.add(fromDirectionMatch);

            dbManager = new DatabaseManager(context, "E_ExitStrategy.db", this.databaseKey, 1);
            String select = String.format("%s = '%s' and %s = '%s' and %s = '%s' and %s = '%s' and %s = '%s'", this.transferStationIdColumn, escapeLiteral(stationId),
                    this.toLineColumn, escapeLiteral(toLine),
                    this.enterToCarColumn, escapeLiteral(toCar),
                    this.enterToDoorColumn, escapeLiteral(toDoor),
                    this.fromLineColumn, escapeLiteral(fromLine));

            // Empty entries, such as the facility filter for a null preference, are skipped so no
            // dangling and is appended.
            for (int i = 0; i < append.size(); i++) {
                if(!TextUtils.isEmpty((String)append.get(i))){
                    select = select + " and " + append.get(i);
                }
            }

            String sort = exitFromFleetColumn + " asc";

            result = dbManager.selectDB(transferDaoName, columns, "Transfer", select, null, sort);

            if(result != null && !result.isEmpty()){
                filterByTime(result);
                removeInactiveDays(result);
                return result;
            }
            return null;

        }catch (Exception e){
            AppLogger.logErrorMessage(TAG, e.getMessage());
        }finally {
            if(dbManager != null){
                dbManager.closeDB();
            }
        }
        return result;
    }

    /**
     * Reads every PublicHoliday row; returns null both when the table is empty and when the read
     * fails, and removeInactiveDays treats either case as no holiday today.
     */
    public List getPublicHolidays(){
        List result = null;
        DatabaseManager dbManager = null;
        try{
            dbManager = new DatabaseManager(context, "E_ExitStrategy.db", this.databaseKey, 1);
            result = dbManager.selectDB(publicHolidayDaoName, null, "PublicHoliday");
            if(result != null && !result.isEmpty()){
                return result;
            }
            return null;

        }catch (Exception e){
            AppLogger.logErrorMessage(TAG, e.getMessage());
        }finally {
            if(dbManager != null){
                dbManager.closeDB();
            }
        }
        return result;
    }

    /**
     * Quickest excludes rows whose Facility is Lift or Ramp; ByLift keeps only Lift, Ramp or empty
     * Facility. The parentheses keep the or-terms together once ANDed into the larger clause. A
     * null preference returns an empty string, which the query builders leave out.
     */
    public String buildFacilityFilter(ExitPreference exitPreference){
        String facility = "";
        if(exitPreference != null){
            switch(exitPreference){
                case Quickest:
                    facility = "(" + String.format(notEqualsFormat, this.facilityColumn, "Lift")
                            + " and " + String.format(notEqualsFormat, this.facilityColumn, "Ramp") + ")";
                    break;
                case ByLift:
                    facility = "(" + String.format(equalsFormat, this.facilityColumn, "Lift")
                            + " or " + String.format(equalsFormat, this.facilityColumn, "")
                            + " or " + String.format(equalsFormat, this.facilityColumn, "Ramp") + ")";
                    break;
            }
        }
        return facility;
    }

    /**
     * Same pattern as queryTransfers against the Exit table, matching station, line and exit
     * exactly and direction by substring, sorted by Fleet ascending. Unlike queryTransfers it
     * returns the filtered list even when filtering empties it, and null when the select finds
     * nothing or throws.
     */
    public List queryExits(ExitPreference exitPreference, String stationId, String line, String direction, String exit) {

        DatabaseManager dbManager = null;
        List result = null;
        try {
            List append = new ArrayList();
            String facility = buildFacilityFilter(exitPreference);
            append.add(facility);
            String activeFilter = buildActiveFilter();
            append.add(activeFilter);

            String directionMatch = directionColumn + " like '%" + escapeLiteral(direction) + "%'";
            append.add(directionMatch);

            dbManager = new DatabaseManager(context, "E_ExitStrategy.db", this.databaseKey, 1);
            String select = String.format("%s = '%s' and %s = '%s' and %s = '%s'", this.stationIdColumn, escapeLiteral(stationId), this.lineColumn, escapeLiteral(line), this.exitColumn, escapeLiteral(exit));

            for (int i = 0; i < append.size(); i++) {
                if(!TextUtils.isEmpty((String)append.get(i))){
                    select = select + " and " + append.get(i);
                }
            }

            String sort = fleetColumn + " asc";

            result = dbManager.selectDB(exitDaoName, null, "Exit", select, null, sort);

            if(result == null || result.isEmpty()){
                return null;
            }

            filterByTime(result);
            removeInactiveDays(result);

        } catch (Exception e) {
            AppLogger.logDebug("dev_test", "db error: " + e.getMessage());
            AppLogger.logErrorMessage(TAG, e.getMessage());

        } finally {
            if(dbManager != null){
                dbManager.closeDB();
            }
        }
        return result;
    }
}
