/*
 * Holds one schedule entry: origin and destination station IDs, a start and finish time of day,
 * seven weekday flags, the route as a list of path entries, and a map from line alias to station
 * aliases built from that route. The time helpers parse the stored time strings, move hour and
 * minute onto today's date, and test or order entries against the current clock and weekday.
 * getInvolveLine fills the map that getInvolveStationByLine reads, so on a freshly built object
 * the latter returns "" until the former has run or the map has been set. The object travels
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.fenbetec.mtrmobile.ptn.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import utilV2.AppLogger;

@SuppressWarnings("unused")
public class PTNObject implements Parcelable {
    private static final String TAG = PTNObject.class.getSimpleName();
    /**
     * Not copied by update, so an edited copy keeps its own identity.
     */
    private String id;
    /**
     * Stored on/off value; isReceiveForDisplay below can differ from it, and checkEditedReceive
     * reports when it does.
     */
    private boolean isReceive = true;
    private String fromStationID;
    private String toStationID;
    private String startTime; // format HHMM, no include seconds 0800 or 08:00
    private String finishTime; // format HHMM, no include seconds 0800 or 08:00
    private boolean frequency_mon = false; // default is false
    private boolean frequency_tue = false;
    private boolean frequency_wed = false;
    private boolean frequency_thr = false;
    private boolean frequency_fri = false;
    private boolean frequency_sat = false;
    private boolean frequency_sun = false;
    private List<CyraNia.CyraNiaPath> path;
    private Map<String, String> forPushUseData; //Key = Line alias, Value = comma separated station aliases.
    /**
     * Not written to the Parcel and not copied by update, so it is true after a Parcel round trip
     * and keeps its own value across update.
     */
    private boolean isReceiveForDisplay = true;

    // compare by startTime "0800" "1945" ... etc, format no include seconds.
    public static int checkWeekdayForSorting(PTNObject first, PTNObject second){
        //If weekday all same...
        if((first.getWeekdayForSorting().equals(second.getWeekdayForSorting()))){
            // Same day set: both times land on today's date, so comparing the Dates orders by time
            // of day alone, e.g. 0800 sorts before 1945.
            Date date1 = first.getStartTimeDate();
            Date date2 = second.getStartTimeDate();
            if((date1 != null) && (date2 != null)){
                // compare date can also compare time.
                return date1.compareTo(date2);
            }else{
                // Reached when either time fails to parse; plain string order matches time order
                // only when both strings use the same format, e.g. "0800" before "1945".
                return first.getStartTime().compareTo(second.getStartTime());
            }
        }else{
            // compare weekday if different
            return first.getWeekdayForSorting().compareTo(second.getWeekdayForSorting());
        }
    }

    /**
     * Builds a sort key with one letter per selected day, Monday "a" through Sunday "g". Keys
     * compare as strings, so Mon+Wed gives "ac", which sorts before Tue-only "b"; no days gives
     * "", which sorts first.
     */
    private String getWeekdayForSorting(){
        String weekday = "";
        weekday = weekday + (this.frequency_mon ? "a" : "");
        weekday = weekday + (this.frequency_tue ? "b" : "");
        weekday = weekday + (this.frequency_wed ? "c" : "");
        weekday = weekday + (this.frequency_thr ? "d" : "");
        weekday = weekday + (this.frequency_fri ? "e" : "");
        weekday = weekday + (this.frequency_sat ? "f" : "");
        weekday = weekday + (this.frequency_sun ? "g" : "");
        return weekday;
    }

    //Retrun ture if difference
    public boolean checkDifference(PTNObject other){
        // A missing entry counts as different.
        if(other == null) return true;

        boolean ret1 = false, ret2 = false, ret3 = false, ret4 = false, ret5 = false;

        // Only route ends, times and the day set are compared; id, isReceive and path are not. The
        // day set is compared through its localized label from getSelectedDay.
        if(!(other.getFromStationID().equals(this.fromStationID))) ret1 = true;
        if(!(other.getToStationID().equals(this.toStationID))) ret2 = true;
        if(!(other.getStartTime().equals(this.startTime))) ret3 = true;
        if(!(other.getFinishTime().equals(this.finishTime))) ret4 = true;
        if(!(other.getSelectedDay().equals(this.getSelectedDay()))) ret5 = true;
        return (ret1) || (ret2) || (ret3) || (ret4) || (ret5);
    }

    /**
     * Returns true when the on-screen toggle no longer matches the stored isReceive value.
     */
    public boolean checkEditedReceive(){
        //return ture if being edited.
        return (isReceiveForDisplay != isReceive);
    }

    public String getFinishTime() {
        return finishTime;
    }

    //return today at the finish time, seconds 59 and milliseconds 999
    public Date getFinishTimeDate(){
        // Tries the compact form "1945" first; a colon form such as "19:45" fails that parse and
        // is retried with sdf2.
        SimpleDateFormat sdf1 = new SimpleDateFormat("HHmm", new Locale("zh", "HK"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", new Locale("zh", "HK"));
        sdf1.setTimeZone(TimeZone.getTimeZone ("GMT+08:00"));

        Date timeString = null;

        try {
            timeString = sdf1.parse(this.finishTime);
        }catch (Exception e) {
            try {
                timeString = sdf2.parse(this.finishTime);
            }catch (Exception ex) {
                AppLogger.logException(TAG, "Error: ", ex);
                // Returns null when neither format parses, so callers must check for null.
                return null;
            }
        }

        //set date to now...
        try{
            // Only hour and minute are taken from the parsed value and placed on today's date;
            // seconds 59.999 make the whole finish minute count, e.g. "1945" becomes today at
            // 19:45:59.999.
            Calendar c = Calendar.getInstance();
            c.setTime (timeString);

            Calendar today = Calendar.getInstance();
            Date todayTime = new Date();
            today.setTime (todayTime);
            today.set (Calendar.HOUR_OF_DAY, c.get (Calendar.HOUR_OF_DAY));
            today.set (Calendar.MINUTE,      c.get (Calendar.MINUTE));
            today.set (Calendar.SECOND,      59);
            today.set (Calendar.MILLISECOND, 999);
            return today.getTime ();

        }catch(Exception e){
            AppLogger.logException(TAG, "Error: ", e);
            return null;
        }
    }

    public Map<String, String> getForPushUseData() {
        return forPushUseData;
    }

    public String getFromStationID() {
        return fromStationID;
    }

    public String getId() {
        return id;
    }

    /**
     * Walks the route, maps each entry's line alias to a comma-separated list of its station
     * aliases, stores that map as forPushUseData (replacing any earlier one), and returns the line
     * aliases joined by commas. Entries whose line or station is unknown to the station data are
     * skipped.
     */
    public String getInvolveLine(){
        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        Map<String, String> tmpMap = new HashMap<>();
        for(CyraNia.CyraNiaPath ptnPath : path) {
            Line lineObj = hrStationsResponse.getLineByID(ptnPath.getLineID());
            HRStation stationObj = hrStationsResponse.getStation(ptnPath.getID());
            // A station alias is appended to the list of the line it is on; the first station of a
            // line starts that line's list.
            if(lineObj != null && stationObj != null) {
                //Put key, value...
                if (tmpMap.containsKey(lineObj.getAlias())) {
                    String value = tmpMap.get(lineObj.getAlias()) + "," +  stationObj.getAlias();
                    tmpMap.put(lineObj.getAlias(), value);
                } else {
                    tmpMap.put(lineObj.getAlias(), stationObj.getAlias());
                }

                //check if interchange station -> not first station and link is interchange.
                if( (path.indexOf(ptnPath)!=0) && (ptnPath.getLinkType().equals("INTERCHANGE"))){
                    //get the previous station line.
                    CyraNia.CyraNiaPath ptnPathPre = path.get(path.indexOf(ptnPath)-1);
                    // For an INTERCHANGE entry that is not the first and does not follow a
                    // WALKINTERCHANGE entry, the station is also added to the previous entry's
                    // line. E.g. (L1, X) then (L2, Y, INTERCHANGE) gives L1 "X,Y" and L2 "Y".
                    if( (ptnPathPre != null) && !(ptnPathPre.getLinkType().equals("WALKINTERCHANGE")) ){
                        Line lineObjPre = hrStationsResponse.getLineByID(ptnPathPre.getLineID());
                        if (lineObjPre != null) {
                            String preValue = tmpMap.get(lineObjPre.getAlias());
                            String value = (preValue == null ? "" : preValue + ",") + stationObj.getAlias();
                            tmpMap.put(lineObjPre.getAlias(), value);
                        }
                    }
                }
            }
        }
        //set to object.
        this.setForPushUseData(tmpMap);

        // tmpMap is never null here, so this returns "" when no route entry matched a known line
        // and station.
        if (null == forPushUseData || forPushUseData.size() < 1)
            return "";

        StringBuilder result = new StringBuilder();
        // Key order follows the HashMap, not route order; the leading comma is stripped below.
        for(String key : forPushUseData.keySet()){
            result.append(",").append(key);
        }
        if (result.length() > 0)
            return result.substring(1);
        else
            return result.toString();
    }

    /**
     * Returns the comma-separated station aliases stored for the given line alias, or "" when the
     * map is unset or lacks that line. Splitting and rejoining keeps the same order, e.g. "A,B"
     * gives ",A,B" and then "A,B".
     */
    public String getInvolveStationByLine(String line){
        if (null != forPushUseData && forPushUseData.containsKey(line)) {
            //if contain... return value...
            String stations = forPushUseData.get(line);
            StringBuilder result = new StringBuilder();
            if (null != stations && !TextUtils.isEmpty(stations)) {
                String[] stationsArray = stations.split(",");
                for (String station : stationsArray) {
                    result.append(",").append(station);
                }
            }
            if (result.length() < 1)
                return result.toString();
            else
                return result.substring(1);
        }
        return "";
    }

    public List<CyraNia.CyraNiaPath> getPath() {
        return path;
    }

    /**
     * Builds a localized day label, Sunday first and slash-separated. English Mon+Fri gives
     * "Mon/Fri"; all seven days give "EveryDay" or "每天"; no days give "".
     */
    public String getSelectedDay(){
        String tmpWeek = "";
        int count = 0;
        if(frequency_sun) {
            tmpWeek += MtrUtils.isEnglish() ? "/Sun" : "/日";
            count++;
	        }
        if(frequency_mon) {
            tmpWeek += MtrUtils.isEnglish() ? "/Mon" : "/一";
            count++;
        }
        if(frequency_tue)  {
            tmpWeek += MtrUtils.isEnglish() ? "/Tue" : "/二";
            count++;
        }
        if(frequency_wed)  {
            tmpWeek += MtrUtils.isEnglish() ? "/Wed" : "/三";
            count++;
        }
        if(frequency_thr)  {
            tmpWeek += MtrUtils.isEnglish() ? "/Thu" : "/四";
            count++;
        }
        if(frequency_fri)  {
            tmpWeek += MtrUtils.isEnglish() ? "/Fri" : "/五";
            count++;
        }
        if(frequency_sat)  {
            tmpWeek += MtrUtils.isEnglish() ? "/Sat" : "/六";
            count++;
        }
        if (count == 7) {
            return MtrUtils.isEnglish() ? "EveryDay" : "每天";
        }
        // The label starts with a slash, which substring(1) removes in both languages.
        if(TextUtils.isEmpty(tmpWeek)){
            return tmpWeek;
        }else{
            if(MtrUtils.isEnglish()){
                return tmpWeek.substring(1);
            }else{
                return tmpWeek.substring(1);
            }
        }
    }

    /**
     * English-only, Monday first and comma-separated for logs, e.g. Mon+Sun gives "Mon, Sun";
     * substring(2) drops the leading ", ".
     */
    public String getSelectedDayForLogging(){
        String tmpWeek = "";
        if(frequency_mon)  tmpWeek += ", Mon";
        if(frequency_tue)  tmpWeek += ", Tue";
        if(frequency_wed)  tmpWeek += ", Wed";
        if(frequency_thr)  tmpWeek += ", Thu";
        if(frequency_fri)  tmpWeek += ", Fri";
        if(frequency_sat)  tmpWeek += ", Sat";
        if(frequency_sun)  tmpWeek += ", Sun";

        if(TextUtils.isEmpty(tmpWeek)){
            return tmpWeek;
        }else{
            return tmpWeek.substring(2);
        }
    }

    public String getStartTime() {
        return startTime;
    }

    //return today at the start time, seconds and milliseconds 0
    public Date getStartTimeDate(){
        // Same parse and move-to-today steps as getFinishTimeDate, but seconds and milliseconds
        // are 0, so "0800" becomes today at 08:00:00.000. Returns null on a parse failure.
        SimpleDateFormat sdf1 = new SimpleDateFormat("HHmm", new Locale("zh", "HK"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", new Locale("zh", "HK"));
        sdf1.setTimeZone(TimeZone.getTimeZone ("GMT+08:00"));

        Date timeString = null;

        try {
            timeString = sdf1.parse(this.startTime);
        }catch (Exception e) {
            try {
                timeString = sdf2.parse(this.startTime);
            }catch (Exception ex) {
                AppLogger.logException(TAG, "Error: ", ex);
                return null;
            }
        }

        //set date to now...
        try{
            Calendar c = Calendar.getInstance();
            c.setTime (timeString);

            Calendar today = Calendar.getInstance();
            Date todayTime = new Date();
            today.setTime (todayTime);
            today.set (Calendar.HOUR_OF_DAY, c.get (Calendar.HOUR_OF_DAY));
            today.set (Calendar.MINUTE,      c.get (Calendar.MINUTE));
            today.set (Calendar.SECOND,      0);
            today.set (Calendar.MILLISECOND, 0);
            return today.getTime ();

        }catch(Exception e){
            AppLogger.logException(TAG, "Error: ", e);
            return null;
        }
    }

    public String getToStationID() {
        return toStationID;
    }

    public boolean isFrequency_fri() {
        return frequency_fri;
    }

    public boolean isFrequency_mon() {
        return frequency_mon;
    }

    public boolean isFrequency_sat() {
        return frequency_sat;
    }

    public boolean isFrequency_sun() {
        return frequency_sun;
    }

    public boolean isFrequency_thr() {
        return frequency_thr;
    }

    public boolean isFrequency_tue() {
        return frequency_tue;
    }

    public boolean isFrequency_wed() {
        return frequency_wed;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public boolean isReceiveForDisplay() {
        return isReceiveForDisplay;
    }

    /**
     * Uses 0 = Monday through 6 = Sunday, unlike Calendar's numbering; any other index returns
     * false.
     */
    public boolean isSelectedWeekday(int weekIndex){
        switch(weekIndex){
            case 6:
                return this.frequency_sun;

            case 0:
                return this.frequency_mon;

            case 1:
                return this.frequency_tue;

            case 2:
                return this.frequency_wed;

            case 3:
                return this.frequency_thr;

            case 4:
                return this.frequency_fri;

            case 5:
                return this.frequency_sat;

            default:
                return false;
        }
    }

    /**
     * True when at least one weekday flag is set.
     */
    public boolean isSelectedWeekday(){
        return frequency_mon || frequency_tue || frequency_wed || frequency_thr || frequency_fri || frequency_sat || frequency_sun;
    }

    //Check whether today is a selected weekday
    public boolean isWeekdayEligibility(){
        // Calendar.DAY_OF_WEEK runs 1 = Sunday through 7 = Saturday and is read in the device's
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day){
            case 1: return this.frequency_sun;
            case 2: return this.frequency_mon;
            case 3: return this.frequency_tue;
            case 4: return this.frequency_wed;
            case 5: return this.frequency_thr;
            case 6: return this.frequency_fri;
            case 7: return this.frequency_sat;
            default: return false;
        }
    }

    //startTime, finishTime format should no seconds "0801"
    public boolean isWithinTimeSlot(){
        // Builds today's start (seconds 0) and finish (seconds 59.999) instants the same way as
        // getStartTimeDate and getFinishTimeDate, then tests the current time against them. Any
        // parse failure returns false.
        SimpleDateFormat sdf1 = new SimpleDateFormat("HHmm", new Locale("zh", "HK"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", new Locale("zh", "HK"));
        sdf1.setTimeZone(TimeZone.getTimeZone ("GMT+08:00"));
        Date timeNow = new Date();

        Date tmpDate, timeStartTime, timeFinishTime;
        try {
            tmpDate = sdf1.parse(this.startTime);
        }catch (Exception e) {
            try {
                tmpDate = sdf2.parse(this.startTime);
            }catch (Exception ex) {
                AppLogger.logException(TAG, "Error: ", ex);
                return false;
            }
        }

        //set date to now...
        try{
            Calendar c = Calendar.getInstance();
            c.setTime (tmpDate);

            Calendar today = Calendar.getInstance();
            Date todayTime = new Date();
            today.setTime (todayTime);
            today.set (Calendar.HOUR_OF_DAY, c.get (Calendar.HOUR_OF_DAY));
            today.set (Calendar.MINUTE,      c.get (Calendar.MINUTE));
            today.set (Calendar.SECOND,      0);
            today.set (Calendar.MILLISECOND, 0);
            timeStartTime = today.getTime ();

        }catch(Exception e){
            AppLogger.logException(TAG, "Error: ", e);
            return false;
        }

        try {
            tmpDate = sdf1.parse(this.finishTime);
        }catch (Exception e) {
            try {
                tmpDate = sdf2.parse(this.finishTime);
            }catch (Exception ex) {
                AppLogger.logException(TAG, "Error: ", ex);
                return false;
            }
        }
        //set date to now...
        try{
            Calendar c = Calendar.getInstance();
            c.setTime (tmpDate);

            Calendar today = Calendar.getInstance();
            Date todayTime = new Date();
            today.setTime (todayTime);
            today.set (Calendar.HOUR_OF_DAY, c.get (Calendar.HOUR_OF_DAY));
            today.set (Calendar.MINUTE,      c.get (Calendar.MINUTE));
            today.set (Calendar.SECOND,      59);
            today.set (Calendar.MILLISECOND, 999);
            timeFinishTime = today.getTime ();

        }catch(Exception e){
            AppLogger.logException(TAG, "Error: ", e);
            return false;
        }

        Date fromDate, toDate;
        fromDate = timeStartTime;
        toDate = timeFinishTime;

        // A finish earlier than the start is read as a slot that crosses midnight: for 2300 to
        // 0100, 23:30 and 00:30 are inside, and 12:00 is outside.
        if (toDate.before(fromDate)){
            AppLogger.logDebug(TAG, "is toDate.before(fromDate) case!");
            // time slot spans midnight
            return (!timeNow.before(fromDate) || !timeNow.after(toDate));
        } else {
            AppLogger.logDebug(TAG, "not toDate.before(fromDate) case!");
            // Both bounds are exclusive here, so exactly 08:00:00.000 for a 0800 start is outside,
            // while any later moment in that minute is inside.
            return (timeNow.after(fromDate) && timeNow.before(toDate));
        }
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setForPushUseData(Map<String, String> forPushUseData) {
        this.forPushUseData = forPushUseData;
    }

    public void setFrequency_fri(boolean frequency_fri) {
        this.frequency_fri = frequency_fri;
    }

    public void setFrequency_mon(boolean frequency_mon) {
        this.frequency_mon = frequency_mon;
    }

    public void setFrequency_sat(boolean frequency_sat) {
        this.frequency_sat = frequency_sat;
    }

    public void setFrequency_sun(boolean frequency_sun) {
        this.frequency_sun = frequency_sun;
    }

    public void setFrequency_thr(boolean frequency_thr) {
        this.frequency_thr = frequency_thr;
    }

    public void setFrequency_tue(boolean frequency_tue) {
        this.frequency_tue = frequency_tue;
    }

    public void setFrequency_wed(boolean frequency_wed) {
        this.frequency_wed = frequency_wed;
    }

    public void setFromStationID(String fromStationID) {
        this.fromStationID = fromStationID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(List<CyraNia.CyraNiaPath> path) {
        this.path = path;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public void setReceiveForDisplay(boolean receiveForDisplay) {
        isReceiveForDisplay = receiveForDisplay;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setToStationID(String toStationID) {
        this.toStationID = toStationID;
    }

    /**
     * Every field keeps its initializer default: receive flags true, all weekday flags false,
     * strings, path and map null.
     */
    public PTNObject() {

    }

    /**
     * Copies every field except id and isReceiveForDisplay. path and forPushUseData are shared
     * with other rather than copied, so later changes through either object show in both. other
     * must be non-null.
     */
    public void update(PTNObject other) {
        isReceive = other.isReceive;
        fromStationID = other.fromStationID;
        toStationID = other.toStationID;
        startTime = other.startTime;
        finishTime = other.finishTime;
        frequency_mon = other.frequency_mon;
        frequency_tue = other.frequency_tue;
        frequency_wed = other.frequency_wed;
        frequency_thr = other.frequency_thr;
        frequency_fri = other.frequency_fri;
        frequency_sat = other.frequency_sat;
        frequency_sun = other.frequency_sun;

        path = other.path;
        forPushUseData = other.forPushUseData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the reads in PTNObject(Parcel); isReceiveForDisplay is
        // not written.
        dest.writeString(this.id);
        dest.writeInt(this.isReceive ? 1 : 0);
        dest.writeString(this.fromStationID);
        dest.writeString(this.toStationID);
        dest.writeString(this.startTime);
        dest.writeString(this.finishTime);

        dest.writeInt(this.frequency_mon ? 1 : 0);
        dest.writeInt(this.frequency_tue ? 1 : 0);
        dest.writeInt(this.frequency_wed ? 1 : 0);
        dest.writeInt(this.frequency_thr ? 1 : 0);
        dest.writeInt(this.frequency_fri ? 1 : 0);
        dest.writeInt(this.frequency_sat ? 1 : 0);
        dest.writeInt(this.frequency_sun ? 1 : 0);

        // Written with writeTypedList, so the reader rebuilds the list through
        // CyraNiaPath.CREATOR.
        dest.writeTypedList(this.path);

        if (forPushUseData != null && forPushUseData.size() > 0) {
            dest.writeInt(forPushUseData.size());
            for (Map.Entry<String, String> entry : forPushUseData.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            // the reader always expects the map size
            dest.writeInt(0);
        }
    }

    protected PTNObject(Parcel in) {
        // These defaults repeat the field initializers; all of them except isReceiveForDisplay are
        // overwritten by the reads below.
        isReceive = true;
        
        frequency_mon = false;
        frequency_tue = false;
        frequency_wed = false;
        frequency_thr = false;
        frequency_fri = false;
        frequency_sat = false;
        frequency_sun = false;
        
        isReceiveForDisplay = true;
        
        this.id = in.readString();
        this.isReceive = in.readInt() == 1;
        this.fromStationID = in.readString();
        this.toStationID = in.readString();
        this.startTime = in.readString();
        this.finishTime = in.readString();
        
        this.frequency_mon = in.readInt() == 1;
        this.frequency_tue = in.readInt() == 1;
        this.frequency_wed = in.readInt() == 1;
        this.frequency_thr = in.readInt() == 1;
        this.frequency_fri = in.readInt() == 1;
        this.frequency_sat = in.readInt() == 1;
        this.frequency_sun = in.readInt() == 1;
        // A null path written by writeTypedList is read back as null.
        this.path = in.createTypedArrayList(CyraNia.CyraNiaPath.CREATOR);

        // A size of 0 gives an empty map, not null, so after a Parcel round trip forPushUseData is
        // never null.
        int size = in.readInt();
        forPushUseData = new HashMap<>(size);
        for (int i = 0; i < size; i ++) {
            String name = in.readString();
            // This local path holds the station string for the key and hides the path field only
            // inside this loop.
            String path = in.readString();
            // Pairs with a null key or value are dropped, so the restored map can be smaller than
            // size.
            if ((name == null) || (path == null))
                continue;
            forPushUseData.put(name, path);
        }
    }
    /**
     * Android looks up this public static CREATOR to rebuild PTNObject instances from a Parcel.
     */
    public static final Parcelable.Creator<PTNObject> CREATOR = new Parcelable.Creator<PTNObject>() {
        @Override
        public PTNObject createFromParcel(Parcel source) {
            return new PTNObject(source);
        }

        @Override
        public PTNObject[] newArray(int size) {
            return new PTNObject[size];
        }
    };
}
