/*
 * Holds one route result from a journey search as Android Parcelables so a route can travel
 * between screens in an Intent or Bundle. It carries the route's totals, fare, waiting time, an
 * ordered list of path entries, status strings and traffic messages. The route-level helpers read
 * the ordered path list to pick out the origin, interchanges, each line's first station and
 * out-station interchange pairs, or to build an ID string. The nested path, wait-time and message
 * types each carry their own parcel code, and each parcel constructor reads fields in exactly the
 * order its writeToParcel writes them. A static helper sends a banner URL to a screen chosen by
 * its scheme prefix.
 */
package com.cp.mtrapi.object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_HRFirstLastTrainPage;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;

import app.transit.ui.LineResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.deeplink.DeepLinkHandler;

import utilV2.AnalyticsTracker;

public class CyraNia implements Parcelable {

    public int time;
    public String routeName;
    public int walkingTime;
    /**
     * Flag read by isSpecialRoute; only the value 1 marks the route as special.
     */
    public int special;

    public List<String> feature;

    public Fare fares;
    public WaitTime waitingTime;

    @Deprecated
    public String routeRemark;
    private String isLastTrain;
    private String isFirstTrain;
    /**
     * Kept as a string; hasInterchangeStationNo treats null, empty and "0" as no interchange
     * count.
     */
    public String interchangeStationsNo;
    /**
     * Ordered entries of the route with the origin first; helpers below assume index 0 is the
     * origin and the last index is the destination.
     */
    public List<CyraNiaPath> path;
    /**
     * Any non-empty list makes isHadRedAlert and needShowInterruptionIcon return true.
     */
    public List<String> routeStatus;
    public List<Promotion> promotions;
    public List<TrafficMessage> messages;

    public static final Creator<CyraNia> CREATOR = new Creator<CyraNia>() {
        @Override
        public CyraNia createFromParcel(Parcel in) {
            return new CyraNia(in);
        }

        @Override
        public CyraNia[] newArray(int size) {
            return new CyraNia[size];
        }
    };

    /**
     * Written with writeSerializable and read back with a cast, so its type must stay
     * Serializable.
     */
    public LSNextTrainHRApiResponse.HeavyRailData nextTrain;

    /**
     * Reads fields in the same order writeToParcel writes them; adding or moving a field in one
     * place without the other shifts every later read. promotions is not part of the parcel, so it
     * is null on a rebuilt instance, and the out-station cache starts empty.
     */
    protected CyraNia(Parcel in) {
        time = in.readInt();
        routeName = in.readString();
        isLastTrain = in.readString();
        isFirstTrain = in.readString();
        interchangeStationsNo = in.readString();
        routeRemark = in.readString();
        path = in.createTypedArrayList(CyraNiaPath.CREATOR);
        fares = in.readParcelable(Fare.class.getClassLoader());
        waitingTime = in.readParcelable(WaitTime.class.getClassLoader());
        routeStatus = in.createStringArrayList();
        walkingTime = in.readInt();
        special = in.readInt();
        feature = in.createStringArrayList();
        messages = in.createTypedArrayList(TrafficMessage.CREATOR);
        nextTrain = (LSNextTrainHRApiResponse.HeavyRailData) in.readSerializable();
    }

    public Fare getFares() {
        return fares;
    }

    public List<String> getFeature() {
        return feature;
    }

    /**
     * Keeps the origin entry plus each entry whose link type is WALKINTERCHANGE or INTERCHANGE, in
     * path order. A null or empty path yields a new empty list. Example: types [RIDE, RIDE,
     * INTERCHANGE, RIDE] give entries 0 and 2.
     */
    public List<CyraNiaPath> getInterchangePaths() {
        List<CyraNiaPath> data = getPath();
        List<CyraNiaPath> interchangeData = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return interchangeData;
        }

        for (int i = 0; i < data.size(); ++i) {
            CyraNiaPath path = data.get(i);
            if (i == 0) {
                interchangeData.add(path);
            } else if (CyraNiaPath.TYPE_WALK_INTERCHANGE.equals(path.linkType) || CyraNiaPath.TYPE_INTERCHANGE.equals(path.linkType)) {
                interchangeData.add(path);
            }
        }

        return interchangeData;
    }

    public String getInterchangeStationsNo() {
        return interchangeStationsNo;
    }

    public String getIsFirstTrain() {
        return isFirstTrain;
    }

    public String getIsLastTrain() {
        return isLastTrain;
    }

    public List<TrafficMessage> getMessages() {
        return messages;
    }

    public List<CyraNiaPath> getPath() {
        return path;
    }

    /**
     * Keeps origin and destination, every interchange entry, and the entry right after a
     * WALKINTERCHANGE. Example: types [RIDE, WALKINTERCHANGE, RIDE, RIDE, RIDE] keep indices 0, 1,
     * 2 and 4. path must be non-null, and with three or more entries every entry before the last
     * needs a non-null link type because equals is called on it.
     */
    public List<CyraNiaPath> getPathOriginDestinationInterchangeOnly() {
        List<CyraNiaPath> newPath = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            CyraNiaPath p = path.get(i);

            if (i == 0 || i == path.size() - 1) { //put origin and destination always
                newPath.add(p);
                continue;
            }

            if (p.getLinkType().equals(CyraNiaPath.TYPE_WALK_INTERCHANGE) || p.getLinkType().equals(CyraNiaPath.TYPE_INTERCHANGE)) {
                newPath.add(p);
            } else if (path.get(i - 1).getLinkType().equals(CyraNiaPath.TYPE_WALK_INTERCHANGE)) {
                //put next interchange if it is start from WALKINTERCHANGE
                newPath.add(p);
            }
        }

        return newPath;
    }

    public String getRouteName() {
        return routeName;
    }

    /**
     * Each ID is appended after a comma and the leading comma is cut off afterwards: IDs 12, 5, 7
     * build ",12,5,7" and then "12,5,7". An empty path gives an empty string.
     */
    public String getRoutePathString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < getPath().size(); i++) {
            CyraNiaPath path = getPath(i);
            stringBuilder.append(",");
            stringBuilder.append(path.getID());
        }

        if (stringBuilder.length() > 1) {
            stringBuilder = new StringBuilder(stringBuilder.substring(1));
        }
        return stringBuilder.toString();
    }

    @Deprecated
    public String getRouteRemark() {
        return routeRemark;
    }

    /**
     * Decimal form of the int time, e.g. 25 becomes "25".
     */
    public String getTime() {
        return time + "";
    }

    public String getWalkingTime() {
        return String.valueOf(walkingTime);
    }

    public boolean hasInterchangeStationNo() {
        return !TextUtils.isEmpty(getInterchangeStationsNo()) && !getInterchangeStationsNo().equals("0");
    }

    public boolean hasOutStationInterchange() {
        // default: no force refresh, cached result is used
        return hasOutStationInterchange(false);
    }

    /**
     * Membership test against two fixed station IDs used by the out-station check; equals is
     * called on the literal, so a null ID returns false.
     */
    private boolean isMaybeOutStation(String stationId) {
        return "3".equals(stationId) ||
                "80".equals(stationId);
    }

    private boolean isMaybeOutStationPath(CyraNiaPath path) {
        return CyraNiaPath.TYPE_WALK_INTERCHANGE.equals(path.linkType) &&
                isMaybeOutStation(path.ID);
    }

    /**
     * Per-instance result of hasOutStationInterchange; null until the first call and not written
     * to the parcel.
     */
    private Boolean hasOutStationInterchangeCache = null;

    /**
     * Looks for an entry with link type WALKINTERCHANGE and an ID in the two-ID set whose next
     * entry's ID is also in that set. The answer is cached, so later calls return it without
     * rescanning; a changed path is only seen when isForceRefresh is true.
     */
    public boolean hasOutStationInterchange(boolean isForceRefresh) {
        if (!isForceRefresh && hasOutStationInterchangeCache != null)
            return hasOutStationInterchangeCache;

        if (getPath() == null) {
            hasOutStationInterchangeCache = false;
            return false;
        }
        List<CyraNiaPath> paths = getPath();
        int idx = 0;
        for (CyraNiaPath path : paths) {
            if (idx == paths.size() - 1) { // the last path has no next one to check
                hasOutStationInterchangeCache = false;
                return false;
            } else if (isMaybeOutStationPath(path)) {
                String nextPathId = paths.get(idx + 1).ID;
                if ( isMaybeOutStation(nextPathId)) {
                    hasOutStationInterchangeCache = true;
                    return true;
                }
            }
            idx++;
        }
        // Reached only for an empty list, since the last element returns false inside the loop.
        hasOutStationInterchangeCache = false;
        return false;
    }

    @Deprecated
    public boolean hasRouteRemark() {
        return !TextUtils.isEmpty(routeRemark);
    }

    /**
     * walkingTime is an int, so its string form is never empty or "0.0"; the result is true
     * exactly when walkingTime is not 0, negatives included.
     */
    public boolean hasWalkingTime() {
        return !TextUtils.isEmpty(getWalkingTime()) && !getWalkingTime().equals("0") && !getWalkingTime().equals("0.0");
    }

    /**
     * Same test as needShowInterruptionIcon: true for any non-empty routeStatus.
     */
    public boolean isHadRedAlert() {
        return routeStatus != null && routeStatus.size() > 0;
    }

    public boolean isSpecialRoute() {
        return special == 1;
    }

    /**
     * True as soon as one message carries banner value "2"; null or empty messages give false.
     */
    public boolean isTyphoonAlert() {
        boolean existTyphoon = false;
        if (messages != null && !messages.isEmpty()) {
            for (CyraNia.TrafficMessage message : messages) {
                if ("2".equals(message.banner)) {
                    existTyphoon = true;
                    break;
                }
            }
        }
        return existTyphoon;
    }

    public boolean needShowInterruptionIcon() {
        return (routeStatus != null && routeStatus.size() > 0);
    }

    /**
     * Inner (non-static) class, so each instance needs an enclosing CyraNia. It is not Parcelable.
     */
    public class Promotion {
        public String title;
        public String discount;
        public String link;
    }

    /**
     * Returns the first entry of each line in order of first appearance, then the final entry if
     * it is not already the last one picked. Example: lines [A, A, B, B] give entries 0, 2 and 3,
     * while lines [A, B] give entries 0 and 1 with nothing added. Entries with a null line ID
     * share one map key.
     */
    public List<CyraNiaPath> pickupFirstLastStationWithRoutes() {
        List<CyraNiaPath> paths = getPath();
        List<CyraNiaPath> firstLastStations = new ArrayList<>();
        if (paths == null || paths.isEmpty()) {
            return firstLastStations;
        }

        // make sure preserve order, so use LinkedHashMap
        Map<String, CyraNiaPath> lineWithFirstStation = new LinkedHashMap<>();
        for (CyraNiaPath path : paths) {
            if (!lineWithFirstStation.containsKey(path.getLineID())) {
                lineWithFirstStation.put(path.getLineID(), path);
            }
        }

        // error handle
        if (lineWithFirstStation.isEmpty()) {
            return firstLastStations;
        }

        // combine path
        firstLastStations.addAll(lineWithFirstStation.values());
        CyraNiaPath last = paths.get(paths.size() - 1);
        // Compares references, so the final entry is skipped only when it is the very object
        // already picked as the last line's first entry.
        if (last != firstLastStations.get(firstLastStations.size() - 1)) {
            firstLastStations.add(last);
        }
        return firstLastStations;
    }

    public void setIsFirstTrain(String isFirstTrain) {
        this.isFirstTrain = isFirstTrain;
    }

    public void setIsLastTrain(String isLastTrain) {
        this.isLastTrain = isLastTrain;
    }

    /**
     * Counts entries whose ID is one of six fixed IDs, counting repeats each time, and returns
     * true when there are at least two. Any entry whose ID LineResources.isSpecialCountryCode
     * accepts makes the result false at once, wherever it sits. path and each checked ID must be
     * non-null.
     */
    public boolean showTCL() {
        int total_dual_lines = 0;
        for (CyraNiaPath path : this.path) {
            String pathId = path.getID();

            if (LineResources.isSpecialCountryCode(pathId))
                return false;

            else if (pathId.equals("39") ||
                    pathId.equals("44") ||
                    pathId.equals("40") ||
                    pathId.equals("45") ||
                    pathId.equals("42") ||
                    pathId.equals("46"))
                total_dual_lines++;
        }

        return total_dual_lines >= 2;
    }

    /**
     * Any index outside 0..size-1 gives null rather than throwing; path itself must be non-null.
     */
    public CyraNiaPath getPath(int index) {
        if (index >= 0 && index < path.size()) {
            return path.get(index);
        } else {
            return null;
        }
    }

    public static void onClickOblaLioBanner(Context context, String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("mtrmobile://")) {
            if (url.contains("train_trip_planner") && url.contains("&action=first_last")) {
                Intent i = new Intent(context, P2PJP_HRFirstLastTrainPage.class);
                i.putExtras(bundle);
                context.startActivity(i);
            } else {
                // The handler takes an Activity, so context must be one on this branch or the cast
                // throws ClassCastException.
                DeepLinkHandler.getInstance().handleDeepLink((Activity) context, Uri.parse(url));
            }
        } else if (url.startsWith("oblalio://")) {
            AnalyticsTracker.trackOblaLio("route result page");

            Intent oblaLioIntent = new Intent(context, MTROblaLioMainPage.class);
            oblaLioIntent.putExtra("config", OblaLioHelper.getInstance().getAlertUrl());
            oblaLioIntent.putExtra("oblaLioMsgURL", url.replace("oblalio://", ""));
            context.startActivity(oblaLioIntent);
        } else if (url.startsWith("web://")) {
            Intent intent = new Intent(context, InAppWebBrowser.class);
            intent.putExtra("key_webURL", url.replace("web://", ""));
            context.startActivity(intent);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeString(routeName);
        dest.writeString(isLastTrain);
        dest.writeString(isFirstTrain);
        dest.writeString(interchangeStationsNo);
        dest.writeString(routeRemark);
        dest.writeTypedList(path);
        dest.writeParcelable(fares, flags);
        dest.writeParcelable(waitingTime, flags);
        dest.writeStringList(routeStatus);
        dest.writeInt(walkingTime);
        dest.writeInt(special);
        dest.writeStringList(feature);
        dest.writeTypedList(messages);
        dest.writeSerializable(nextTrain);
    }

    /**
     * One step of a route: a station ID with its line, link type, platform, direction and times,
     * all kept as strings as received.
     */
    public static class CyraNiaPath implements Parcelable {
        public static final String TYPE_WALK_INTERCHANGE = "WALKINTERCHANGE";
        public static final String TYPE_INTERCHANGE = "INTERCHANGE";
        public static final String TYPE_RIDE = "RIDE";

        String time;
        String linkType;
        String linkStatus;
        String linkText;
        String lineID;
        String platform;
        String walkingTime;
        String towards;
        String ID;
        String stationStatus;

        /**
         * Read order must mirror writeToParcel exactly.
         */
        protected CyraNiaPath(Parcel in) {
            ID = in.readString();
            lineID = in.readString();
            linkType = in.readString();
            time = in.readString();
            walkingTime = in.readString();
            platform = in.readString();
            towards = in.readString();
            linkText = in.readString();
            stationStatus = in.readString();
            linkStatus = in.readString();
        }

        public static final Creator<CyraNiaPath> CREATOR = new Creator<CyraNiaPath>() {
            @Override
            public CyraNiaPath createFromParcel(Parcel in) {
                return new CyraNiaPath(in);
            }

            @Override
            public CyraNiaPath[] newArray(int size) {
                return new CyraNiaPath[size];
            }
        };

        public String getID() {
            return ID;
        }

        /**
         * Looks up this entry's lineID in response and returns that line's alias; returns "" when
         * response is null or has no such line.
         */
        public String getLineAliasByTowardsId(HRStationsResponse response) {
            if (response == null) return "";
            Line lineAlias = response.getLineByID(lineID);

            if (lineAlias == null) return "";

            return lineAlias.getAlias();
        }


        /**
         * Maps the alias to a color resource id through LineResources and resolves it to a color
         * value; returns 0 when the station data or the alias is missing.
         */
        public int getLineColor(Context context, HRStationsResponse stationsJSON) {

            if (stationsJSON == null) return 0;

            String lineAlias = getLineAliasByTowardsId(stationsJSON);

            if (TextUtils.isEmpty(lineAlias)) {
                return 0;
            }

            int id = LineResources.lineColor(lineAlias);
            return context.getResources().getColor(id);
        }

        public String getLineID() {
            return lineID;
        }

        public String getLinkStatus() {
            return linkStatus;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getPlatform() {
            // Replaces null with "" so the regex chain always has a string; the field keeps "", so
            // a later writeToParcel writes "" instead of null.
            if (platform == null) {
                platform = "";
            }
            // Keeps only digit runs and joins them with "/": "Platform 1 & 2" turns into spaces
            // around 1 and 2, is collapsed and trimmed to "1 2", then becomes "1/2". Text with no
            // digits gives "".
            return platform.replaceAll("[^0-9]", " ").replaceAll("\\s+", " ").trim().replaceAll("\\s", "/");
        }

        /**
         * Splits the normalised platform string on "/", so "1/2" gives ["1","2"] and "" gives a
         * one-element array holding "".
         */
        public String[] getPlatforms() {
            String platforms = getPlatform();
            MtrLog.Companion.log("CyraNia platforms: " + platforms);

            if (platforms.contains("/")) {
                return platforms.split("/");
            } else {
                return new String[]{platforms};
            }
        }

        public String getStationNameEN(HRStationsResponse stationsJSON) {
            if (stationsJSON == null) return "";

            return stationsJSON.getStation(ID).getNameEN();
        }

        public String getStationNameTC(HRStationsResponse stationsJSON) {
            if (stationsJSON == null) return "";

            return stationsJSON.getStation(ID).getNameTC();
        }

        public String getStationStatus() {
            return stationStatus;
        }

        public String getTime() {
            return time;
        }

        public String getTowards() {
            // Same null-to-"" replacement as getPlatform, also stored back into the field.
            if (towards == null) {
                towards = "";
            }
            return towards;
        }

        /**
         * Removes whitespace and keeps at most the first two "/"-separated IDs: "12 / 34" gives
         * ["12","34"], "12/34/56" gives ["12","34"], "12" gives ["12"] and "" gives an empty
         * array.
         */
        public String[] getTowardsStationIDArray() {
            String stationID = getTowards();
            if (stationID.contains("/")) {
                stationID = stationID.replaceAll("\\s", "");
                return new String[]{stationID.split("/")[0], stationID.split("/")[1]};
            } else {
                if (!stationID.isEmpty()) {
                    return new String[]{stationID};
                } else {
                    return new String[]{};
                }
            }
        }

        /**
         * Drops a zero fraction: "5.0" becomes "5", while "5.5", non-numeric text and null come
         * back unchanged. The cast truncates, so the comparison only matches whole numbers.
         */
        public String getWalkingTime() {
            if (walkingTime != null) {
                try {
                    double doubleValueWalkingTime = Double.parseDouble(walkingTime);
                    int intValueWalkingTime = (int) doubleValueWalkingTime;

                    if (doubleValueWalkingTime == (double) intValueWalkingTime) {
                        return String.valueOf(intValueWalkingTime);
                    }
                } catch (NumberFormatException e) {

                }
            }

            return walkingTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(lineID);
            dest.writeString(linkType);
            dest.writeString(time);
            dest.writeString(walkingTime);
            dest.writeString(platform);
            dest.writeString(towards);
            dest.writeString(linkText);
            dest.writeString(stationStatus);
            dest.writeString(linkStatus);
        }
    }

    public static class WaitTime implements Parcelable {

        public String time;
        public int visible;
        public String pathIndex;

        /**
         * Read order mirrors writeToParcel: time, pathIndex, then visible.
         */
        protected WaitTime(Parcel in) {
            time = in.readString();
            pathIndex = in.readString();
            visible = in.readInt();
        }

        public static final Creator<WaitTime> CREATOR = new Creator<WaitTime>() {
            @Override
            public WaitTime createFromParcel(Parcel in) {
                return new WaitTime(in);
            }

            @Override
            public WaitTime[] newArray(int size) {
                return new WaitTime[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(pathIndex);
            dest.writeInt(visible);
        }
    }

    /**
     * Message attached to a route; isTyphoonAlert reads its banner field directly.
     */
    public static class TrafficMessage implements Parcelable {
        String msg;
        String seq;
        String banner;
        String bgColor;
        String urlm;
        String msgText;
        String fontSize;
        String fontColor;

        protected TrafficMessage(Parcel in) {
            msg = in.readString();
            seq = in.readString();
            banner = in.readString();
            bgColor = in.readString();
            urlm = in.readString();
            msgText = in.readString();
            fontSize = in.readString();
            fontColor = in.readString();
        }

        public static final Creator<TrafficMessage> CREATOR = new Creator<TrafficMessage>() {
            @Override
            public TrafficMessage createFromParcel(Parcel in) {
                return new TrafficMessage(in);
            }

            @Override
            public TrafficMessage[] newArray(int size) {
                return new TrafficMessage[size];
            }
        };

        public String getBanner() {
            return banner;
        }

        /**
         * Adds a leading "#" when it is missing, so "FF0000" becomes "#FF0000"; null or empty
         * gives "".
         */
        public String getBgColor() {
            if (TextUtils.isEmpty(bgColor)) {
                return "";
            } else {
                return bgColor.startsWith("#") ? bgColor : "#" + bgColor;
            }
        }

        /**
         * Same "#" normalisation as getBgColor.
         */
        public String getFontColor() {
            if (!TextUtils.isEmpty(fontColor)) {
                return fontColor.startsWith("#") ? fontColor : "#" + fontColor;
            } else {
                return "";
            }
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Turns null into "" so callers can use the text directly.
         */
        public String getMsgText() {
            if (!TextUtils.isEmpty(msgText)) {
                return msgText;
            } else {
                return "";
            }
        }

        public String getSeq() {
            return seq;
        }

        public String getUrlm() {
            return urlm;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg);
            dest.writeString(seq);
            dest.writeString(banner);
            dest.writeString(bgColor);
            dest.writeString(urlm);
            dest.writeString(msgText);
            dest.writeString(fontSize);
            dest.writeString(fontColor);
        }
    }

}
