/*
 * Builds English or Chinese alighting-reminder texts from a JSON message set, filling the
 * [STATION], [PLATFORM], [LINE] and [TIME] placeholders, and works out interchange timeouts. Each
 * public getter picks a numbered template under "generic_message", choosing the "_en" or "_zh-hk"
 * key by the isEnglish flag. It then fills in names looked up in Repository's station base info
 * and platform text shaped by formatPlatform. The JSON is read anew on every call from the private
 * shared preferences "AlightingReminderMessageJson". The embedded defaultJson stands in whenever
 * the stored text is absent, unparsable or lacks the requested section. JSON errors are absorbed,
 * so getters return an empty string and timeouts fall back to 25.
 */
package alighting2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers use it as a utility without
 * creating instances.
 */
public abstract class AlightingMessages {
    /**
     * Built-in message set with four sections: "generic_message" holds templates keyed
     * "<number>_<lang>"; "specified_message" holds interchange texts keyed
     * "<upLine>-<station>_<downLine>-<station>_3_<lang>"; "specified_timeout" is keyed by the same
     * pair without suffix; "generic_timeout" is a single number. Timeout values are shown as
     * minutes when getSpecifiedInterchangeMessage fills [TIME].
     */
    private static String defaultJson = "{  \n" +
            "  \"generic_message\": {\n" +
            "    \"1_en\": \"Please go to [STATION], [PLATFORM]\",\n" +
            "    \"1_zh-hk\": \"請前往[STATION][PLATFORM]\",\n" +
            "    \"2_en\": \"You have reached your destination. Please exit\",\n" +
            "    \"2_zh-hk\": \"已到達目的地，請落車\",\n" +
            "    \"3_en\": \"Interchange station for the [LINE]. Please exit and go to [PLATFORM]\",\n" +
            "    \"3_zh-hk\": \"請落車，並前往[PLATFORM]轉乘[LINE]\",\n" +
            "    \"4_en\": \"[STATION]. Please exit and follow signs to [STATION1]\",\n" +
            "    \"4_zh-hk\": \"已到達[STATION]，請落車並步行往[STATION1]\",\n" +
            "    \"5_en\": \"Your current location is not on the selected route. Please re-select your route\",\n" +
            "    \"5_zh-hk\": \"你身處的車站不在選定路綫上，請重新選擇路綫\",\n" +
            "    \"6_en\": \"Please make sure you are at [PLATFORM]\",\n" +
            "    \"6_zh-hk\": \"請確定你在[PLATFORM]\",\n" +
            "    \"7_en\": \"Please interchange at the next station\",\n" +
            "    \"7_zh-hk\": \"請於下一站轉車\",\n" +
            "    \"8_en\": \"2 Stations Before Interchange.\",\n" +
            "    \"8_zh-hk\": \"請在下兩個站轉乘列車。\",\n" +
            "    \"9_en\": \"Please exit at the next station\",\n" +
            "    \"9_zh-hk\": \"請於下一站落車\",\n" +
            "    \"10_en\": \"2 Stations Before Destination.\",\n" +
            "    \"10_zh-hk\": \"距離目的地還有兩個站。\",\n" +
            "    \"11_en\": \"Timeout. Please re-select your route\",\n" +
            "    \"11_zh-hk\": \"超出時限，請重新選擇路綫\",\n" +
            "    \"12_en\": \"Please take [LINE] at [STATION] [PLATFORM].\",\n" +
            "    \"12_zh-hk\": \"請到達[STATION][PLATFORM]乘搭[LINE]。\",\n" +
            "    \"13_en\": \"Please go to [STATION], [PLATFORM] and take a train stopping at Racecourse Station (Race days only)\",\n" +
            "    \"13_zh-hk\": \"請前往[STATION][PLATFORM]乘搭途經馬場站的列車(只限賽馬日)\",\n" +
            "    \"14_en\": \"Please go to [STATION], [PLATFORM] (Race days only)\",\n" +
            "    \"14_zh-hk\": \"請前往[STATION][PLATFORM](只限賽馬日)\",\n" +
            "    \"15_en\": \"Please make sure this train will stop at Racecourse. If not, exit at the next station and change to another train (Race days only)\",\n" +
            "    \"15_zh-hk\": \"請確定本班列車會途經馬場站，否則，請於下一站落車及轉車(只限賽馬日)\",\n" +
            "    \"16_en\": \"Please exit, go to Platform 1 or 2 and take another train stopping at Racecourse Station (Race days only)\",\n" +
            "    \"16_zh-hk\": \"請落車，並前往1號/2號月台乘搭途經馬場站的列車(只限賽馬日)\",\n" +
            "    \"17_en\": \"Please make sure this train is going to your destination. If not, exit at the next station and change to another train at the same platform\",\n" +
            "    \"17_zh-hk\": \"請確定本班列車正前往你的目的地。否則，請於下一站落車，並於同一月台轉車\",\n" +
            "    \"18_en\": \"Please alight and interchange here if your train is not going to your destination.\",\n" +
            "    \"18_zh-hk\": \"如果你正乘坐的列車不是前往你的目的地，請在此站轉車。\",\n" +
            "    \"19_en\": \"Please go to [STATION], [PLATFORM] and make sure the train is going to your destination before boarding\",\n" +
            "    \"19_zh-hk\": \"請前往[STATION][PLATFORM]，並確定到站列車將前往你的目的地\",\n" +
            "    \"20_en\": \"Please follow signs to [STATION] and take the train at [PLATFORM]\",\n" +
            "    \"20_zh-hk\": \"請步行往[STATION]，並於[PLATFORM]乘車\",\n" +
            "    \"21_en\": \"Please move away from the door area\",\n" +
            "    \"21_zh-hk\": \"請勿站近車門通道\",\n" +
            "    \"22_en\": \"Please go to [STATION], [LINE] [PLATFORM]\",\n" +
            "    \"22_zh-hk\": \"請前往[STATION][LINE][PLATFORM]\",\n" +
            "    \"23_en\": \"Please make sure this train is going to your destination. If not, exit at the next station and change to another train at the same platform\",\n" +
            "    \"23_zh-hk\": \"請確定本班列車正前往你的目的地。否則，請於下一站落車，並於同一月台轉車\",\n" +
            "    \"24_en\": \"Please exit. Go to [PLATFORM] and make sure the train is going to your destination before boarding\",\n" +
            "    \"24_zh-hk\": \"請落車，前往[PLATFORM]轉車，並確定到站列車將前往你的目的地\"\n" +
            "  },\n" +
            "  \"specified_message\": {\n" +
            "    \"ISL-1_TCL-39_3_en\": \"Interchange station for the [LINE]. Please exit, follow signs to [STATION] and take the train at [PLATFORM]\",\n" +
            "    \"ISL-1_TCL-39_3_zh-hk\": \"請落車，步行往[STATION]，並於[PLATFORM]轉乘[LINE]\",\n" +
            "    \"TWL-1_TCL-39_3_en\": \"Interchange station for the [LINE]. Please exit, follow signs to [STATION] and take the train at [PLATFORM]\",\n" +
            "    \"TWL-1_TCL-39_3_zh-hk\": \"請落車，步行往[STATION]，並於[PLATFORM]轉乘[LINE]\",\n" +
            "    \"TCL-39_ISL-1_3_en\": \"Interchange station for the [LINE]. Please exit, follow signs to [STATION] and take the train at [PLATFORM]\",\n" +
            "    \"TCL-39_ISL-1_3_zh-hk\": \"請落車，步行往[STATION]，並於[PLATFORM]轉乘[LINE]\",\n" +
            "    \"TCL-39_TWL-1_3_en\": \"Interchange station for the [LINE]. Please exit, follow signs to [STATION] and take the train at [PLATFORM]\",\n" +
            "    \"TCL-39_TWL-1_3_zh-hk\": \"請落車，步行往[STATION]，並於[PLATFORM]轉乘[LINE]\",\n" +
            "    \"TWL-3_WRL-80_3_en\": \"Interchange station for the [LINE]. Please exit, follow signs to [STATION] and take the train at [PLATFORM]\",\n" +
            "    \"TWL-3_WRL-80_3_zh-hk\": \"請落車，步行往[STATION]，並於[PLATFORM]轉乘[LINE]\",\n" +
            "    \"WRL-80_TWL-3_3_en\": \"Interchange station for the [LINE]. Please exit, follow signs to [STATION] and take the train at [PLATFORM]\",\n" +
            "    \"WRL-80_TWL-3_3_zh-hk\": \"請落車，步行往[STATION]，並於[PLATFORM]轉乘[LINE]\"\n" +
            "  },\n" +
            "  \"specified_timeout\": {\n" +
            "    \"ISL-1_TCL-39\": 30,\n" +
            "    \"TCL-39_ISL-1\": 30,\n" +
            "    \"WRL-80_TWL-3\": 45,\n" +
            "    \"TWL-3_WRL-80\": 45\n" +
            "  },\n" +
            " \"generic_timeout\":25\n" +
            "}";

    /**
     * Fills template 20 with the name of station to, the formatted platform and the line name.
     * With the defaults the English result reads like "Please follow signs to X Station and take
     * the train at Platform 2". [LINE] is replaced too, which changes the output only when a
     * stored template contains that placeholder.
     */
    public static String getFollowSignsMessage(boolean isEnglish, int to, String platformStr, String line) {
        try {
            // getGenericMessages reparses the JSON, so this null test and the lookup below each
            // parse it again. Null here means even the built-in defaults failed to parse.
            if (getGenericMessages() == null)
                return "";
            else {
                // JSONObject.get throws JSONException for a missing key. A stored message set
                // lacking "20_en" or "20_zh-hk" therefore lands in the catch and yields an empty
                // string; it does not fall back to the defaults, because that fallback applies
                // only to a missing section.
                String originMsg = isEnglish ? getGenericMessages().get("20_en").toString() : getGenericMessages().get("20_zh-hk").toString();
                String newMsg = originMsg.replace("[STATION]", AlightingMessages.getStationName(isEnglish, String.valueOf(to)));
                newMsg = newMsg.replace("[PLATFORM]",  AlightingMessages.formatPlatform(isEnglish, platformStr));
                newMsg = newMsg.replace("[LINE]", AlightingMessages.getLineName(isEnglish, line));
                return newMsg;
            }
        } catch (JSONException ex) {
            // The exception is swallowed and control falls through to the empty-string return.
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 17 as stored; the default text has no placeholders to fill.
     */
    public static String getDestinationCheckMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("17_en").toString() : getGenericMessages().get("17_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Reads template 23 instead of 17. The defaults give both the same text, but a stored message
     * set can word them independently.
     */
    public static String getDestinationCheckSecondMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("23_en").toString() : getGenericMessages().get("23_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 10 unchanged, in the chosen language.
     */
    public static String get2StationsBeforeDestinationMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("10_en").toString() : getGenericMessages().get("10_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 8 unchanged, in the chosen language.
     */
    public static String get2StationsBeforeInterchangeMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("8_en").toString() : getGenericMessages().get("8_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 5 unchanged, in the chosen language.
     */
    public static String getOffRouteMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("5_en").toString() : getGenericMessages().get("5_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Builds the special interchange text for a line/station pair listed under
     * "specified_message". It returns "" when either table is null, any of the four required
     * entries is empty, or no template exists for the pair. The upline table is read under
     * "UpLine" and "StationID", and the downline table under "downLine" and "StationID", so the
     * case of the line key differs between them.
     */
    public static String getSpecifiedInterchangeMessage(boolean isEnglish, Hashtable upline, Hashtable downline, int interchangeNo) {

        if (upline == null || downline == null)
            return "";

        // All four values must be non-empty. A missing entry comes back as null, which
        // TextUtils.isEmpty treats as empty.
        if (TextUtils.isEmpty((CharSequence) upline.get("UpLine")) || TextUtils.isEmpty((CharSequence) upline.get("StationID")) || TextUtils.isEmpty((CharSequence) downline.get("downLine")) || TextUtils.isEmpty((CharSequence) downline.get("StationID")))
            return "";

        try {
            String upLine = (String) upline.get("UpLine");
            if (!TextUtils.isEmpty(upLine)) {
                // AEL and AIR are folded into TCL only for building the key; the original downLine
                // code is still passed to getLineName for [LINE] below.
                if (upLine.equals("AEL") || upLine.equals("AIR"))
                    upLine = "TCL";
            }

            // Station IDs go through transUpStation, so that, for example, "44" becomes "39" and
            // the pair can match keys such as "TCL-39_ISL-1".
            String upStationID = (String) upline.get("StationID");
            if (!TextUtils.isEmpty(upLine))
                upStationID = transUpStation(upStationID);

            String downLine = (String) downline.get("downLine");
            if (!TextUtils.isEmpty(downLine)) {
                if (downLine.equals("AEL") || downLine.equals("AIR"))
                    downLine = "TCL";
            }

            String downStationID = (String) downline.get("StationID");
            if (!TextUtils.isEmpty(downStationID))
                downStationID = transUpStation(downStationID);

            // Worked example: UpLine "ISL", StationID "1", downLine "AEL", StationID "44", in
            // English, gives "ISL-1_TCL-39_3_en", which exists in the defaults. The fixed "3"
            // matches the number carried by every specified key.
            String messageKey = String.format("%s-%s_%s-%s_%s%s", upLine, upStationID, downLine, downStationID, "3", isEnglish ? "_en" : "_zh-hk");
            if (getSpecifiedMessages() != null && getSpecifiedMessages().get(messageKey) != null) {
                String msg = getSpecifiedMessages().get(messageKey).toString();
                // [LINE] and [STATION] use the untranslated downline values, so the names come
                // from the raw code and ID ("AEL" and "44" in the example), not from the
                // normalised key parts.
                msg = msg.replace("[LINE]", AlightingMessages.getLineName(isEnglish, (String) downline.get("downLine")));
                msg = msg.replace("[STATION]", AlightingMessages.getStationName(isEnglish, String.valueOf(downline.get("StationID"))));
                String platformStr = "";
                // The platform is the title of the alert at index interchangeNo in
                // AlightingReminderManager's list. An out-of-range index or a null entry leaves it
                // empty, and formatPlatform then turns the placeholder into nothing.
                if (AlightingReminderManager.getInstance().getAlertInfoList().size() > interchangeNo && AlightingReminderManager.getInstance().getAlertInfoList().get(interchangeNo) != null)
                    platformStr = AlightingReminderManager.getInstance().getAlertInfoList().get(interchangeNo).getTitle();
                msg = msg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platformStr));
                // The timeout uses the raw IDs parsed as integers. In the example,
                // getTransferTimeout(1, 44) reads "ISL-1_TCL-39" and gives 30, so [TIME] would
                // become "30 mins " or "30分鐘". No default specified template contains [TIME], so
                // this step changes only stored templates.
                long timeOut = getTransferTimeout(Integer.parseInt((String) upline.get("StationID")), Integer.parseInt((String) downline.get("StationID")));
                msg =  msg.replace("[TIME]", String.valueOf(timeOut) + (isEnglish ? " mins " : "分鐘"));
                return msg;
            } else
                return "";
        } catch (JSONException ex) {
            // A JSONException from any lookup above ends in an empty message.
            ex.getMessage();
            return "";
        }
    }

    // Maps alternative station IDs to the IDs used in the message keys
    private static String transUpStation(String upStation) {
        // Any ID other than the three listed is returned unchanged.
        if (upStation.equals("44"))
            return "39";
        else if (upStation.equals("45"))
            return "40";
        else if (upStation.equals("46"))
            return "42";

        return upStation;
    }

    /**
     * Turns a platform string such as "2" or "1/2" into display text. Empty or null input gives
     * "". A single character gives "Platform 2" or "2號月台". Anything longer is split on "/" and
     * joined with " or " in English or "/" in Chinese, each Chinese part followed by 號.
     */
    private static String formatPlatform(boolean isEnglish, String platformStr1) {
        if (TextUtils.isEmpty(platformStr1))
            return "";
        String platformStr = "";
        String[] platformArr = platformStr1.split("/");
        // The single-character path has no trailing space. A two-digit value such as "12" goes
        // through the loop instead and becomes "Platform 12 ".
        if (platformStr1.length() == 1) {
            if (isEnglish)
                return "Platform " + platformStr1;
            else
                return platformStr1 + "號月台";
        }

        if (isEnglish)
            platformStr = "Platform ";

        // Trace for "1/2": English builds "Platform 1 or 2 " and Chinese builds "1號/2號月台".
        for (int i = 0; i < platformArr.length; i++) {
            platformStr = platformStr + (isEnglish ? platformArr[i] : (platformArr[i] + "號"));
            if (i < platformArr.length - 1)
                platformStr = platformStr +  (isEnglish ? " or " : "/");
        }

        platformStr = platformStr + (isEnglish ? " " : "月台");
        return platformStr;
    }

    /**
     * Resolves a line code to its English or Chinese name from Repository's station base info. It
     * returns "" when the code is empty, the data is not loaded or no line matches.
     */
    private static String getLineName(boolean isEnglish, String lineCode) {
        if (TextUtils.isEmpty(lineCode))
            return "";
        HRStationsResponse list = Repository.getStationBaseInfo().getHRStationsResponse();
        if (list != null) {
            Line line;
            // AIR and AEL are treated as one line, as are EAL and ERL. The lookup tries the first
            // alias and falls back to the second, so either code finds the line under whichever
            // alias the data uses.
            if (lineCode.equals("AIR") || lineCode.equals("AEL")) {
                line = list.getLineByAlias("AIR");
                if (line == null)
                    line = list.getLineByAlias("AEL");
            } else if (lineCode.equals("EAL") || lineCode.equals("ERL")) {
                line = list.getLineByAlias("EAL");
                if (line == null)
                    line = list.getLineByAlias("ERL");
            } else
                line = list.getLineByAlias(lineCode);

            if (line != null)
                return isEnglish ? line.getNameEN() : line.getNameTC();
        }

        return "";
    }

    /**
     * Looks up the station by ID and appends " Station" or 站. When the data or the station is
     * missing it still returns the bare suffix, so a [STATION] placeholder is left blank only when
     * the ID itself is empty.
     */
    private static String getStationName(boolean isEnglish, String stationId) {
        if (TextUtils.isEmpty(stationId))
            return "";
        HRStationsResponse list = Repository.getStationBaseInfo().getHRStationsResponse();
        if (list != null) {
            HRStation station = list.getStation(stationId);
            if (station != null)
                return isEnglish ? (station.getNameEN() + " Station") : station.getNameTC() + "站";
        }

        return isEnglish ? "Station" : "站";
    }

    /**
     * Reads the stored JSON from the private shared preferences "AlightingReminderMessageJson"
     * under "jsonString" and returns its "generic_message" object. Nothing is cached, so newly
     * stored JSON takes effect on the next call. An absent value reads as "", which JSONObject
     * rejects, so without stored data defaultJson is used; the same fallback covers unparsable
     * text or a missing section.
     */
    private static JSONObject getGenericMessages() {
        try {
            String jsonString = MTRMobileApplication.getInstance().getSharedPreferences("AlightingReminderMessageJson", Activity.MODE_PRIVATE).getString("jsonString", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            return (JSONObject) jsonObject.get("generic_message");
        } catch (JSONException ex) {
            ex.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                return (JSONObject) jsonObject.get("generic_message");

            } catch (JSONException ex2) {
                ex2.getMessage();
            }

            // Reached only when defaultJson itself cannot be read. Callers treat null as having no
            // messages and return "".
            return null;
        }
    }

    //when timeout not found, return -1
    private static int getGenericTimeout() {
        // Same stored-then-default lookup as getGenericMessages; with the defaults this returns
        // 25.
        try {
            String jsonString = MTRMobileApplication.getInstance().getSharedPreferences("AlightingReminderMessageJson", Activity.MODE_PRIVATE).getString("jsonString", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject.getInt("generic_timeout");
        } catch (JSONException ex) {
            ex.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                return jsonObject.getInt("generic_timeout");

            } catch (JSONException ex2) {
                ex2.getMessage();
            }

            return -1;
        }
    }

    /**
     * Same stored-then-default lookup for "specified_message". A stored JSON that has this section
     * replaces every default interchange text, including pairs it omits.
     */
    private static JSONObject getSpecifiedMessages() {
        try {
            String jsonString = MTRMobileApplication.getInstance().getSharedPreferences("AlightingReminderMessageJson", Activity.MODE_PRIVATE).getString("jsonString", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            return (JSONObject) jsonObject.get("specified_message");
        } catch (JSONException ex) {
            ex.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                return (JSONObject) jsonObject.get("specified_message");

            } catch (JSONException ex2) {
                ex2.getMessage();
            }

            return null;
        }
    }

    /**
     * Same lookup for "specified_timeout". If the stored section lacks a pair's key,
     * getTransferTimeout gets a JSONException and returns 25, without consulting the default table
     * or the generic timeout.
     */
    private static JSONObject getSpecifiedTimeouts() {
        try {
            String jsonString = MTRMobileApplication.getInstance().getSharedPreferences("AlightingReminderMessageJson", Activity.MODE_PRIVATE).getString("jsonString", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            return (JSONObject) jsonObject.get("specified_timeout");
        } catch (JSONException ex) {
            ex.getMessage();
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                return (JSONObject) jsonObject.get("specified_timeout");
            } catch (JSONException ex2) {
                ex2.getMessage();
            }

            return null;
        }
    }

    /**
     * Returns template 2 unchanged, in the chosen language.
     */
    public static String getDestinationReachedMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("2_en").toString() : getGenericMessages().get("2_zh-hk").toString();
        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills template 4 with two station names: [STATION] from from and [STATION1] from to.
     */
    public static String getExitFollowSignsMessage(boolean isEnglish, int from, int to) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("4_en").toString() : getGenericMessages().get("4_zh-hk").toString();
                // Replacing "[STATION]" leaves "[STATION1]" intact because the text after
                // "STATION" differs, so the two substitutions do not interfere.
                String newMsg = originMsg.replace("[STATION]", getStationName(isEnglish, String.valueOf(from)));
                newMsg = newMsg.replace("[STATION1]", getStationName(isEnglish, String.valueOf(to)));
                return newMsg;
            }

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills template 3 with the line name and platform. In English this reads like "Interchange
     * station for the <line>. Please exit and go to Platform 3".
     */
    public static String getInterchangeExitMessage(boolean isEnglish, String line, String platformStr) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("3_en").toString() : getGenericMessages().get("3_zh-hk").toString();
                String newMsg = originMsg.replace("[LINE]", getLineName(isEnglish, line));
                newMsg = newMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platformStr));
                return newMsg;
            }

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 16 unchanged; its platform numbers are fixed in the text rather than filled
     * in.
     */
    public static String getPlatformOneOrTwoMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("16_en").toString() : getGenericMessages().get("16_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills only [PLATFORM] in template 24 with the formatted platform argument.
     */
    public static String getExitBeforeBoardingMessage(boolean isEnglish, String platform) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("24_en").toString() : getGenericMessages().get("24_zh-hk").toString();
                return originMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platform));
            }

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 15 unchanged, in the chosen language.
     */
    public static String getRaceCourseStopCheckMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("15_en").toString() : getGenericMessages().get("15_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills template 19, taking [STATION] from the from ID and [PLATFORM] from the platform
     * argument.
     */
    public static String getConfirmBoardingMessage(boolean isEnglish, int from, String platform) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("19_en").toString() : getGenericMessages().get("19_zh-hk").toString();
                String newMsg = originMsg.replace("[STATION]", getStationName(isEnglish, String.valueOf(from)));
                newMsg = newMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platform));
                return newMsg;
            }
        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns the timeout for an interchange between two raw station IDs. Four ordered ID pairs
     * map to named keys in "specified_timeout", every other pair gets "generic_timeout", and 25 is
     * the last resort.
     */
    public static long getTransferTimeout(int upStationId, int downStationId) {
        try {
            // The specified table is consulted only when the specified message section is
            // available. If that section is null, even the listed pairs get the generic timeout.
            if (getSpecifiedMessages() != null) {
                // Pairs are ordered: (44, 1) reads "TCL-39_ISL-1" while (1, 44) reads
                // "ISL-1_TCL-39". Both are 30 in the defaults, and (3, 80) and (80, 3) give 45.
                if (upStationId == 44 && downStationId == 1) {
                    JSONObject timeObject = getSpecifiedTimeouts();
                    if (timeObject != null)
                        return Long.parseLong(timeObject.get("TCL-39_ISL-1").toString());
                } else if (upStationId == 1 && downStationId == 44) {
                    JSONObject timeObject = getSpecifiedTimeouts();
                    if (timeObject != null)
                        return Long.parseLong(timeObject.get("ISL-1_TCL-39").toString());
                } else if (upStationId == 3 && downStationId == 80) {
                    JSONObject timeObject = getSpecifiedTimeouts();
                    if (timeObject != null)
                        return Long.parseLong(timeObject.get("TWL-3_WRL-80").toString());
                } else if (upStationId == 80 && downStationId == 3) {
                    JSONObject timeObject = getSpecifiedTimeouts();
                    if (timeObject != null)
                        return Long.parseLong(timeObject.get("WRL-80_TWL-3").toString());
                }
            }

            // Reached for unlisted pairs or when no specified timeout table is available.
            // getGenericTimeout is called twice, reparsing the JSON each time, and -1 means
            // neither the stored nor the default JSON had the value.
            if (getGenericTimeout() != -1)
                return getGenericTimeout();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        // Hard fallback, equal to the default generic_timeout. It is used after a JSONException or
        // when no generic value is found.
        return 25L;
    }

    /**
     * Fills template 1 with the station name and platform, giving, for example, "Please go to X
     * Station, Platform 1 or 2 " in English.
     */
    public static String getPleaseGoToMessage(boolean isEnglish, int to, String platformStr, String line) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("1_en").toString() : getGenericMessages().get("1_zh-hk").toString();
                // Writes the raw template to the error log on every call.
                Log.e("bfbsdfs", originMsg);
                String newMsg = originMsg.replace("[STATION]", getStationName(isEnglish, String.valueOf(to)));
                newMsg = newMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platformStr));
                return newMsg;
            }
        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills template 13 with the destination station name and formatted platform.
     */
    public static String getRaceDayTrainMessage(boolean isEnglish, int to, String platformStr) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("13_en").toString() : getGenericMessages().get("13_zh-hk").toString();
                String newMsg = originMsg.replace("[STATION]", getStationName(isEnglish, String.valueOf(to)));
                newMsg = newMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platformStr));
                return newMsg;
            }
        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills only [PLATFORM] in template 6 with the formatted platform argument.
     */
    public static String getMakeSurePlatformMessage(boolean isEnglish, String platform) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("6_en").toString() : getGenericMessages().get("6_zh-hk").toString();
                return originMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platform));
            }
        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 11 unchanged, in the chosen language.
     */
    public static String getTimeoutMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("11_en").toString() : getGenericMessages().get("11_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 21 unchanged, in the chosen language.
     */
    public static String getMoveAwayFromDoorMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("21_en").toString() : getGenericMessages().get("21_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 9 unchanged, in the chosen language.
     */
    public static String getExitAtNextStationMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("9_en").toString() : getGenericMessages().get("9_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Returns template 7 unchanged, in the chosen language.
     */
    public static String getInterchangeNextStationMessage(boolean isEnglish) {
        try {
            if (getGenericMessages() == null)
                return "";
            else
                return isEnglish ? getGenericMessages().get("7_en").toString() : getGenericMessages().get("7_zh-hk").toString();

        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills template 22 with station, line and platform, giving, for example, "Please go to X
     * Station, <line name> Platform 4". The line code goes through getLineName's alias handling.
     */
    public static String getGoToStationLinePlatformMessage(boolean isEnglish, int to, String platformStr, String line) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("22_en").toString() : getGenericMessages().get("22_zh-hk").toString();
                String newMsg = originMsg.replace("[STATION]", getStationName(isEnglish, String.valueOf(to)));
                newMsg = newMsg.replace("[LINE]", getLineName(isEnglish, line));
                newMsg = newMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platformStr));
                return newMsg;
            }
        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }

    /**
     * Fills template 14. [STATION] always gets the name looked up for ID "70", and only the
     * platform comes from the caller.
     */
    public static String getRaceDayPlatformMessage(boolean isEnglish, String platform) {
        try {
            if (getGenericMessages() == null)
                return "";
            else {
                String originMsg = isEnglish ? getGenericMessages().get("14_en").toString() : getGenericMessages().get("14_zh-hk").toString();
                String newMsg = originMsg.replace("[STATION]", getStationName(isEnglish, "70"));
                newMsg = newMsg.replace("[PLATFORM]", AlightingMessages.formatPlatform(isEnglish, platform));
                return newMsg;
            }
        } catch (JSONException ex) {
            ex.getMessage();
        }

        return "";
    }
}
