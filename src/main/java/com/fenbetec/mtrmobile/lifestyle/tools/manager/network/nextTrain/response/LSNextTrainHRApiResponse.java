/*
 * Holds a deserialized heavy rail next-train response: top-level status fields plus a map of
 * HeavyRailSchedule entries, each with UP and DOWN lists of HeavyRailData trains. Schedule helpers
 * turn the lists into display data. They resolve destination aliases to station names through
 * Repository's station info, trim each direction to at most four trains, and add a blank
 * placeholder when none remain. HeavyRailData converts its arrival time into seconds from a given
 * current time, and PaxLoad exposes per-car availability with a fallback code. Several accessors
 * return empty or zero values in place of null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response;

import com.cp.mtrapi.Repository;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LSNextTrainHRApiResponse extends LSNextTrainAPIBaseResponse implements Serializable {

    public String sys_time;
    public String curr_time;
    public String url;
    public String isOblaLio;
    public int resultCode;
    public int status;
    public String message;
    /**
     * Starts as true until setEnableStation or a direct assignment changes it.
     */
    public boolean enableStation = true;

    public String getCurrTime() {
        // Returns an empty string rather than null when curr_time is null.
        if (curr_time == null) return "";
        return curr_time;
    }

    /**
     * Keyed schedules; each value carries its own curr_time and the UP and DOWN train lists.
     */
    public Map<String, HeavyRailSchedule> data;
    private String timestamp;

    public boolean isEnableStation() {
        return enableStation;
    }

    public int serverStatus() {
        // An isOblaLio value of exactly "Y" (case-sensitive) overrides resultCode and yields 0;
        // any other value, including null, returns resultCode unchanged.
        if ((isOblaLio != null) && isOblaLio.equals("Y")) return 0;
        return resultCode;
    }

    public void setEnableStation(boolean enable) {
        enableStation = enable;
    }

    public String sys_time() {
        // As with getCurrTime, null becomes an empty string.
        if (sys_time == null) return "";
        return sys_time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "LSNextTrainHRApiResponse{" +
                "sys_time='" + sys_time + '\'' +
                ", curr_time='" + curr_time + '\'' +
                ", url='" + url + '\'' +
                ", isOblaLio='" + isOblaLio + '\'' +
                ", resultCode=" + resultCode +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", enableStation=" + enableStation +
                ", data=" + data +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing LSNextTrainHRApiResponse.
     */
    public class HeavyRailSchedule implements Serializable {
        public String curr_time;
        public String isPaxLoadEnabled;
        public ArrayList<HeavyRailData> UP;
        public ArrayList<HeavyRailData> DOWN;

        /**
         * Set to true by upPlatformList or downPlatformList when they return a placeholder;
         * neither method clears them.
         */
        public boolean isUpListException;
        public boolean isDownListException;

        public boolean isDownToHKOCase() {
            // Resolves the "HOK" alias to a station name on every call and tests it as a substring
            // of the joined DOWN destination names, so a match inside a longer name also counts.
            String hko = Repository.getStationBaseInfo().getHRStationsResponse().getStationNameByStationAlias("HOK");
            return downDepartStation().contains(hko);
        }

        public boolean isUpToHKOCase() {
            // Same check as isDownToHKOCase, but against the UP destinations.
            String hko = Repository.getStationBaseInfo().getHRStationsResponse().getStationNameByStationAlias("HOK");
            return upDepartStation().contains(hko);
        }

        public String getUpOrDownLine() {
            // Returns "DOWN" whenever UP is null or empty, even if DOWN is empty too.
            if (UP != null && UP.size() > 0) {
                return "UP";
            }
            return "DOWN";
        }

        public String upDepartStation() {
            // Joins the resolved destination names of all UP trains in list order with "/",
            // skipping a name already present; destinations A, B, A give "A/B". Empty string when
            // UP is null or empty.
            String retStr = "";
            if (UP != null && UP.size() > 0) {
                String temp;
                for (HeavyRailData k : UP) {
                    temp = Repository.getStationBaseInfo().getHRStationsResponse().getStationNameByStationAlias(k.dest);
                    if (retStr.length() > 0) {
                        // The containment test runs on the whole joined string, so a name that is
                        // a substring of an earlier name is dropped as well.
                        if (!retStr.contains(temp)) {
                            retStr = String.format("%s/%s", retStr, temp);
                        }
                    } else {
                        retStr = temp;
                    }
                }
            }
            return retStr;
        }

        public String downDepartStation() {
            String retStr = "";
            if (DOWN != null && DOWN.size() > 0) {
                String temp;
                for (HeavyRailData k : DOWN) {
                    temp = Repository.getStationBaseInfo().getHRStationsResponse().getStationNameByStationAlias(k.dest);
                    if (retStr.length() > 0) {
                        if (!retStr.contains(temp)) {
                            // Unlike upDepartStation, DOWN names are separated by " / " with
                            // spaces.
                            retStr = String.format("%s / %s", retStr, temp);
                        }
                    } else {
                        retStr = temp;
                    }
                }
            }
            return retStr;
        }

        public ArrayList<HeavyRailData> upPlatformList(Boolean isFromStationsList) {
            // Copies at most the first four UP trains in order; the loop still visits the rest but
            // adds nothing once four are held.
            ArrayList<HeavyRailData> trainList = new ArrayList<>();
            if (UP != null && UP.size() > 0) {
                for (HeavyRailData train : UP) {
                    if (trainList.size() < 4) {
                        trainList.add(train);
                    }
                }
            }
            // An empty result gets one blank HeavyRailData so callers always receive a non-empty
            // list, and the flag marks it as a placeholder.
            if (trainList.size() <= 0) {
                isUpListException = true;
                HeavyRailData ex = new HeavyRailData();
                trainList.add(ex);
            }
            return trainList;
        }

        public ArrayList<HeavyRailData> downPlatformList(Boolean isFromStationsList) {
            // Mirrors upPlatformList for DOWN, setting isDownListException for the placeholder.
            ArrayList<HeavyRailData> trainList = new ArrayList<>();
            if (DOWN != null && DOWN.size() > 0) {
                for (HeavyRailData train : DOWN) {
                    if (trainList.size() < 4) {
                        trainList.add(train);
                    }
                }
            }
            if (trainList.size() <= 0) {
                isDownListException = true;
                HeavyRailData ex = new HeavyRailData();
                trainList.add(ex);
            }
            return trainList;
        }

        @Override
        public String toString() {
            return "HeavyRailSchedule{" +
                    "curr_time='" + curr_time + '\'' +
                    ", isPaxLoadEnabled='" + isPaxLoadEnabled + '\'' +
                    ", UP=" + UP +
                    ", DOWN=" + DOWN +
                    ", isUpListException=" + isUpListException +
                    ", isDownListException=" + isDownListException +
                    '}';
        }
    }

    /**
     * One train entry; its time is compared with a current time string in getMinuteSecond.
     */
    public class HeavyRailData implements Serializable {
        public String time; // Arrival time, format "yyyy-MM-dd HH:mm:ss"
        public String timeType;
        public String dest;
        public String length;
        public String route;
        public String source;
        public int ttnt;
        public String plat; // platform No

        public String valid;

        public List<PaxLoad> paxLoad;

        public double getMinuteSecond(String currentTime) {
            // Both currentTime and time must match this pattern; a parse failure or a null value
            // throws, and the catch returns 0.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date curDate = formatter.parse(currentTime);
                Date firstDate = formatter.parse(time);
                // Positive when the train time is after currentTime, negative once it has passed.
                long diffInMillies = firstDate.getTime() - curDate.getTime();
                long diff = TimeUnit.MILLISECONDS.toSeconds(diffInMillies);
                // Values from 3541 to 3600 seconds are capped at 3540, so 3570 becomes 3540; other
                // values, including those above 3600, pass unchanged. The result is truncated to
                // int and widened back to double.
                if (diff >= 3541 && diff <= 3600) {
                    diff = 3540;
                }
                return (int) diff;
            } catch (Exception e) {
                return 0;
            }
        }

        public int getLength() {
            try {
                // A null or non-numeric length makes parseInt throw NumberFormatException, which
                // yields 0.
                return Integer.parseInt(length);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public int getPaxLoadSize() {
            // A null paxLoad counts as zero cars.
            if (paxLoad == null) {
                return 0;
            }
            return paxLoad.size();
        }
    }

    public class PaxLoad implements Serializable {
        String car;
        String availability;

        public String getCar() {
            return car;
        }

        public String getAvailability() {
            // A null availability is reported as "M".
            return availability == null ? "M" : availability;
        }
    }

}
