/*
 * Builds the English or Traditional Chinese alighting-reminder texts and exit timeouts from a JSON
 * configuration with four sections: generic messages, station-pair messages, station-pair timeouts
 * and a generic timeout. Each public getter loads the section it needs, first from the JSON text
 * stored in a private SharedPreferences entry and otherwise from the copy embedded in this class.
 * It then picks a template by message number and language suffix and fills the bracketed
 * placeholders through the private station-name, line-name and platform formatters. Names come
 * from the Repository's station data when it has them, and from StationDetailinfo otherwise.
 * Nothing is cached, so every lookup re-reads and re-parses the preference, and a newly stored
 * JSON takes effect on the next call. JSON failures end as an empty string or a default timeout
 * instead of propagating.
 */
package com.fenbetec.mtrmobile.AlightingReminder;

import alighting2.AlightingReminderManager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static except one private helper, so no per-instance state exists; all
 * configuration comes from SharedPreferences or the embedded string.
 */
public class AlightingReminderJsonConstant
{
    /**
     * Log tag for the verbose log lines written when a JSON lookup fails.
     */
    private static final String TAG = "ARRJsonConstant";

    /**
     * Preference file and key holding the stored JSON. Every reader opens this file in private
     * mode and reads this key, so the code that saves the configuration must use the same two
     * names for it to be seen.
     */
    public static final String SP_TABLE_NAME = "AlightingReminderMessageJson";
    public static final String SP_VALUE_NAME = "jsonString";

    /**
     * Top-level section names, which must match both the embedded JSON and any stored JSON; a
     * missing section makes the loaders fall back to the embedded copy.
     */
    private static final String GENERIC_MESSAGE = "generic_message";
    private static final String SPECIFIED_MESSAGE = "specified_message";
    private static final String SPECIFIED_TIMEOUT = "specified_timeout";
    private static final String GENERIC_TIMEOUT = "generic_timeout";

    /**
     * Generic message keys are a message number plus a language suffix. Each EN/TC pair differs
     * only by "_en" or "_zh-hk", the same suffixes that engSubStr and tcSubStr add when the
     * station-pair keys are built.
     */
    private static final String INITIAL_MESSAGE_EN = "1_en";
    private static final String INITIAL_MESSAGE_TC = "1_zh-hk";

    private static final String DESTINATION_MESSAGE_EN = "2_en";
    private static final String DESTINATION_MESSAGE_TC = "2_zh-hk";

    private static final String INTERCHANGE_MESSAGE_EN = "3_en";
    private static final String INTERCHANGE_MESSAGE_TC = "3_zh-hk";

    private static final String DESTINATION_WITH_WALK_MESSAGE_EN = "4_en";
    private static final String DESTINATION_WITH_WALK_MESSAGE_TC = "4_zh-hk";

    private static final String WRONG_WAY_MESSAGE_EN = "5_en";
    private static final String WRONG_WAY_MESSAGE_TC = "5_zh-hk";

    private static final String INTERCHANGE_WRONG_PLATFORM_MESSAGE_EN = "6_en";
    private static final String INTERCHANGE_WRONG_PLATFORM_MESSAGE_TC = "6_zh-hk";

    private static final String ONE_STATION_BEFORE_INTERCHANGE_MESSAGE_EN = "7_en";
    private static final String ONE_STATION_BEFORE_INTERCHANGE_MESSAGE_TC = "7_zh-hk";

    /**
     * Message numbers 8 and 10 are read only by the deprecated two-stations-before getters below.
     */
    private static final String TWO_STATION_BEFORE_INTERCHANGE_MESSAGE_EN = "8_en";
    private static final String TWO_STATION_BEFORE_INTERCHANGE_MESSAGE_TC = "8_zh-hk";

    private static final String ONE_STATION_BEFORE_DESTINATION_MESSAGE_EN = "9_en";
    private static final String ONE_STATION_BEFORE_DESTINATION_MESSAGE_TC = "9_zh-hk";

    private static final String TWO_STATION_BEFORE_DESTINATION_MESSAGE_EN = "10_en";
    private static final String TWO_STATION_BEFORE_DESTINATION_MESSAGE_TC = "10_zh-hk";

    private static final String NO_SIGNAL_MESSAGE_EN = "11_en";
    private static final String NO_SIGNAL_MESSAGE_TC = "11_zh-hk";

    private static final String A_MESSAGE_EN = "12_en";
    private static final String A_MESSAGE_TC = "12_zh-hk";

    private static final String INITIAL_MESSAGE_FOR_RACECOURSE_EN = "13_en";
    private static final String INITIAL_MESSAGE_FOR_RACECOURSE_TC = "13_zh-hk";

    private static final String START_FROM_RACECOURSE_MESSAGE_EN = "14_en";
    private static final String START_FROM_RACECOURSE_MESSAGE_TC = "14_zh-hk";

    private static final String CHECK_CAN_GO_RACECOURSE_MESSAGE_EN = "15_en";
    private static final String CHECK_CAN_GO_RACECOURSE_MESSAGE_TC = "15_zh-hk";

    private static final String CONFIRM_GOING_RACECOURSE_MESSAGE_EN = "16_en";
    private static final String CONFIRM_GOING_RACECOURSE_MESSAGE_TC = "16_zh-hk";

    /**
     * Numbers 17 and 23 have identical embedded text, but they stay separate keys so a stored
     * configuration can word them differently.
     */
    private static final String TRAINS_CAN_GO_MULTIPLE_STATION_EN = "17_en";
    private static final String TRAINS_CAN_GO_MULTIPLE_STATION_TC = "17_zh-hk";

    private static final String CHECK_TRAIN_GOING_RIGHT_PLACE_MESSAGE_EN = "18_en";
    private static final String CHECK_TRAIN_GOING_RIGHT_PLACE_MESSAGE_TC = "18_zh-hk";

    private static final String CONFIRM_GOING_RIGHT_PLACE_MESSAGE_EN = "19_en";
    private static final String CONFIRM_GOING_RIGHT_PLACE_MESSAGE_TC = "19_zh-hk";

    private static final String START_FROM_WALKING_CASE_MESSAGE_EN = "20_en";
    private static final String START_FROM_WALKING_CASE_MESSAGE_TC = "20_zh-hk";

    private static final String NORMAL_MESSAGE_EN = "21_en";
    private static final String NORMAL_MESSAGE_TC = "21_zh-hk";

    private static final String START_FROM_2_SAME_PLATFORM_IN_STATION_MESSAGE_EN = "22_en";
    private static final String START_FROM_2_SAME_PLATFORM_IN_STATION_MESSAGE_TC = "22_zh-hk";

    private static final String TRAINS_CAN_GO_MULTIPLE_STATION_HOM_EN = "23_en";
    private static final String TRAINS_CAN_GO_MULTIPLE_STATION_HOM_TC = "23_zh-hk";

    /**
     * Last-resort timeout returned by getExitTimeOutDuration when no configured value can be read.
     * It equals the embedded generic_timeout of 25, so callers see the same number whether or not
     * the stored JSON parses. The message text appends "mins" to it.
     */
    private static final long DEFAULT_TIMEOUT = 25;

    private static final String ARRIVE_SPECIAL_CASE_INTERCHANGE_MESSAGE_EN = "24_en";
    private static final String ARRIVE_SPECIAL_CASE_INTERCHANGE_MESSAGE_TC = "24_zh-hk";

    /**
     * Keys into specified_timeout. They hold the station ID after convert2TCLStationID (44 becomes
     * 39), so the key reads TCL-39 while getExitTimeOutDuration matches the raw ID 44 before
     * choosing it.
     */
    private static final String ISL_1_TCL_44_TIMEOUT = "ISL-1_TCL-39";
    private static final String TCL_44_ISL_1_TIMEOUT = "TCL-39_ISL-1";

    /**
     * The string values say TWL while the constant names say TCL. Only the strings are matched
     * against the specified_timeout keys, so the values decide the lookup.
     */
    private static final String TCL_3_WRL_80_TIMEOUT = "TWL-3_WRL-80";
    private static final String WRL_80_TCL_3_TIMEOUT = "WRL-80_TWL-3";


    /**
     * Placeholder tokens replaced with String.replace, which substitutes every literal occurrence.
     * "[STATION]" never occurs inside "[STATION1]", so replacing one leaves the other intact
     * whatever the order.
     */
    private static final String stationStr = "[STATION]";
    private static final String station1Str = "[STATION1]";
    private static final String station2Str = "[STATION2]";
    /**
     * Filled only in checkIfHaveSpecialInterchangeString. No embedded template contains it, so it
     * matters only for a stored template that does.
     */
    private static final String timeStr = "[TIME]";
    private static final String platformStr = "[PLATFORM]";
    private static final String lineStr = "[LINE]";

    /**
     * Language suffixes appended to station-pair message keys, chosen by isEng.
     */
    private static final String engSubStr = "_en";
    private static final String tcSubStr = "_zh-hk";

    /**
     * Embedded fallback configuration, in the shape any stored JSON must also have.
     * generic_message uses keys "1" to "24" plus a suffix. specified_message keys follow
     * "<upLine>-<upStation>_<downLine>-<downStation>_3_<suffix>", reusing number 3 of the generic
     * interchange message. specified_timeout keys are the same station pair without the message
     * part. generic_timeout is a bare number.
     */
    private static String alightingReminderJsonStr = "{  \n" +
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
     * Returns the generic_message object. On any JSONException from the stored text (absent,
     * unparsable or lacking the section) it logs and parses the embedded copy instead. It returns
     * null only if that also fails. Public getters call it twice per message, once for the null
     * check and once to read, and each call parses afresh.
     */
    private static JSONObject getAlightingReminderJsonGenericMessage()
    {
        try
        {
            // Reads through the application instance, so this works without an Activity context;
            // the key must have been written to the same private file.
            SharedPreferences ARR_Prefs = MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME, Activity.MODE_PRIVATE);
            String spJsonStr = ARR_Prefs.getString(SP_VALUE_NAME, "");

            // A section present but not holding an object makes this cast throw
            // ClassCastException, which the JSONException handler does not catch.
            return (JSONObject) new JSONObject(spJsonStr).get(GENERIC_MESSAGE);
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            try
            {
                // Embedded fallback, used only at section level: a stored section that exists but
                // lacks a single key does not trigger it.
                return (JSONObject) new JSONObject(alightingReminderJsonStr).get(GENERIC_MESSAGE);
            }
            catch (JSONException ex)
            {
                Log.v(TAG, ex.getMessage());
                return null;
            }
        }
    }

    /**
     * Same stored-then-embedded loading as the generic loader, for the station-pair message
     * section read by checkIfHaveSpecialInterchangeString and checked by getExitTimeOutDuration.
     */
    private static JSONObject getAlightingReminderJsonSpecificMessage()
    {
        try
        {
            SharedPreferences ARR_Prefs = MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME, Activity.MODE_PRIVATE);
            String spJsonStr = ARR_Prefs.getString(SP_VALUE_NAME, "");

            return (JSONObject) new JSONObject(spJsonStr).get(SPECIFIED_MESSAGE);
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            try
            {
                return (JSONObject) new JSONObject(alightingReminderJsonStr).get(SPECIFIED_MESSAGE);
            }
            catch (JSONException ex)
            {
                Log.v(TAG, ex.getMessage());
                return null;
            }
        }
    }

    /**
     * Loads the station-pair timeout section, with the same fallback; getExitTimeOutDuration reads
     * one of four fixed keys from it.
     */
    private static JSONObject getAlightingReminderJsonSpecificTimeout()
    {
        try
        {
            SharedPreferences ARR_Prefs = MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME, Activity.MODE_PRIVATE);
            String spJsonStr = ARR_Prefs.getString(SP_VALUE_NAME, "");

            return (JSONObject) new JSONObject(spJsonStr).get(SPECIFIED_TIMEOUT);
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            try
            {
                return (JSONObject) new JSONObject(alightingReminderJsonStr).get(SPECIFIED_TIMEOUT);
            }
            catch (JSONException ex)
            {
                Log.v(TAG, ex.getMessage());
                return null;
            }
        }
    }

    /**
     * Loads the generic timeout as an int. getInt also accepts a numeric string. When both sources
     * fail it returns -1, the sentinel getExitTimeOutDuration tests for.
     */
    private static int getAlightingReminderJsonGenericTimeout()
    {
        try
        {
            SharedPreferences ARR_Prefs = MTRMobileApplication.getInstance().getSharedPreferences(SP_TABLE_NAME, Activity.MODE_PRIVATE);
            String spJsonStr = ARR_Prefs.getString(SP_VALUE_NAME, "");

            return new JSONObject(spJsonStr).getInt(GENERIC_TIMEOUT);
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            try
            {
                return new JSONObject(alightingReminderJsonStr).getInt(GENERIC_TIMEOUT);
            }
            catch (JSONException ex)
            {
                Log.v(TAG, ex.getMessage());
                // -1 cannot be a valid minute count, which is what lets the caller tell failure
                // apart from a value.
                return -1;
            }
        }
    }


    //generic message
    public static String getInitialMessage(boolean isEng, int destStationID, String departPlatform, String settingValue)
    {
        // Builds message 1. [STATION] becomes the name of destStationID and [PLATFORM] the
        // departure platform text.
        try
        {
            // The empty string is also the result when no generic section can be loaded at all.
            String message = "";
            // A null here means the embedded copy also failed, because the loader already tried
            // both sources.
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                // Example: platform "1" and a station whose English name is X give "Please go to X
                // Station, Platform 1".
                message = getAlightingReminderJsonGenericMessage().get(INITIAL_MESSAGE_EN).toString();
                message = message.replace(stationStr, genStationName(true, String.valueOf(destStationID)));
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(INITIAL_MESSAGE_TC).toString();
            message = message.replace(stationStr, genStationName(false, String.valueOf(destStationID)));
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            // Reached when the loaded section lacks the requested key, for example a stored config
            // without "1_en". The result is "" instead of the embedded text, because the fallback
            // works only on whole sections.
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 2 has no placeholders and is returned exactly as configured in the chosen language.
     */
    public static String getArriveDestinationMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(DESTINATION_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(DESTINATION_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 3. [LINE] becomes the display name of departLine and [PLATFORM] the departure
     * platform. For example, platform "2" gives "...Please exit and go to Platform 2".
     */
    public static String getArriveInterchangeMessage(boolean isEng, String departLine, String departPlatform)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(INTERCHANGE_MESSAGE_EN).toString();

                // The line is replaced before the platform; the two tokens differ, so swapping the
                // order gives the same text.
                message = message.replace(lineStr, genStationLine(true, departLine));
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(INTERCHANGE_MESSAGE_TC).toString();
            message = message.replace(lineStr, genStationLine(false, departLine));
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 4 names two stations: [STATION] is the station being reached and [STATION1] the one
     * to walk to.
     */
    public static String getArriveDestinationWithWalkMessage(boolean isEng, int currentStationID, int goToStationID)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(DESTINATION_WITH_WALK_MESSAGE_EN).toString();
                // [STATION] is replaced first, and this leaves "[STATION1]" untouched because that
                // token has a "1" before its closing bracket.
                message = message.replace(stationStr, genStationName(true, String.valueOf(currentStationID)));
                message = message.replace(station1Str, genStationName(true, String.valueOf(goToStationID)));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(DESTINATION_WITH_WALK_MESSAGE_TC).toString();
            message = message.replace(stationStr, genStationName(false, String.valueOf(currentStationID)));
            message = message.replace(station1Str, genStationName(false, String.valueOf(goToStationID)));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 5, returned unchanged with no placeholders.
     */
    public static String getWrongWayMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(WRONG_WAY_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(WRONG_WAY_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 6, filling only [PLATFORM] from departPlatform; an empty platform leaves "Please
     * make sure you are at ".
     */
    public static String getInterchangeWrongPlatformMessage(boolean isEng, String departPlatform)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(INTERCHANGE_WRONG_PLATFORM_MESSAGE_EN).toString();
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(INTERCHANGE_WRONG_PLATFORM_MESSAGE_TC).toString();
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 7, returned unchanged.
     */
    public static String getOneStationBeforeInterchangeMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(ONE_STATION_BEFORE_INTERCHANGE_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(ONE_STATION_BEFORE_INTERCHANGE_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 8 is still readable through this deprecated getter, with the same loading and
     * failure rules as the others.
     */
    @Deprecated
    public static String getTwoStationBeforeInterchangeMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(TWO_STATION_BEFORE_INTERCHANGE_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(TWO_STATION_BEFORE_INTERCHANGE_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 9, returned unchanged.
     */
    public static String getOneStationBeforeDestinationMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(ONE_STATION_BEFORE_DESTINATION_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(ONE_STATION_BEFORE_DESTINATION_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 10 is still readable through this deprecated getter.
     */
    @Deprecated
    public static String getTwoStationBeforeDestinationMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(TWO_STATION_BEFORE_DESTINATION_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(TWO_STATION_BEFORE_DESTINATION_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 11. The embedded text is a timeout notice asking the user to re-select the route; it
     * has no placeholders.
     */
    public static String getNoBeaconSignalMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(NO_SIGNAL_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(NO_SIGNAL_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 22 fills three tokens: the current station, the departure line and the departure
     * platform.
     */
    public static String getStartFrom2SamePlatformInStationMessage(boolean isEng, int currentStationID, String departPlatform, String departLine)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                // Example: platform "1/2" gives "Please go to X Station, Y Platform 1 or 2 ",
                // where X and Y are the looked-up station and line names.
                message = getAlightingReminderJsonGenericMessage().get(START_FROM_2_SAME_PLATFORM_IN_STATION_MESSAGE_EN).toString();
                message = message.replace(stationStr, genStationName(true, String.valueOf(currentStationID)));
                message = message.replace(lineStr, genStationLine(true, departLine));
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(START_FROM_2_SAME_PLATFORM_IN_STATION_MESSAGE_TC).toString();
            message = message.replace(stationStr, genStationName(false, String.valueOf(currentStationID)));
            message = message.replace(lineStr, genStationLine(false, departLine));
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 13. It fills station and platform the same way as message 1, but the template adds
     * the race-day wording.
     */
    public static String getInitialMessageForRacecourse(boolean isEng, int destStationID, String departPlatform)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(INITIAL_MESSAGE_FOR_RACECOURSE_EN).toString();
                message = message.replace(stationStr, genStationName(true, String.valueOf(destStationID)));
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(INITIAL_MESSAGE_FOR_RACECOURSE_TC).toString();
            message = message.replace(stationStr, genStationName(false, String.valueOf(destStationID)));
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 14 takes no station parameter.
     */
    public static String getStartFromRacecourseMessage(boolean isEng, String departPlatform)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(START_FROM_RACECOURSE_MESSAGE_EN).toString();
                // [STATION] is always the name of the fixed station ID "70"; only the platform
                // comes from the caller.
                message = message.replace(stationStr, genStationName(true, "70"));
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(START_FROM_RACECOURSE_MESSAGE_TC).toString();
            message = message.replace(stationStr, genStationName(false, "70"));
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 15, returned unchanged.
     */
    public static String getCheckCanGoRacecourseMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(CHECK_CAN_GO_RACECOURSE_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(CHECK_CAN_GO_RACECOURSE_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Reads message 16. The embedded text names platforms 1 and 2 literally, so nothing is
     * substituted.
     */
    public static String getArriveSpecialCaseInterchangeForRacecourseMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(CONFIRM_GOING_RACECOURSE_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(CONFIRM_GOING_RACECOURSE_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 17, returned unchanged.
     */
    public static String getTrainsCanGoMultipleStationMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(TRAINS_CAN_GO_MULTIPLE_STATION_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(TRAINS_CAN_GO_MULTIPLE_STATION_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 23. In the embedded config it has the same text as message 17, but it is read under
     * its own key.
     */
    public static String getTrainsCanGoMultipleStationMessage_HOM(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(TRAINS_CAN_GO_MULTIPLE_STATION_HOM_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(TRAINS_CAN_GO_MULTIPLE_STATION_HOM_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 18 is still readable through this deprecated getter.
     */
    @Deprecated
    public static String getCheckTrainGoingRightPlaceMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(CHECK_TRAIN_GOING_RIGHT_PLACE_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(CHECK_TRAIN_GOING_RIGHT_PLACE_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 19, filling the station and platform the same way as message 1.
     */
    public static String getConfirmGoingRightPlaceMessage(boolean isEng, int destStationID, String departPlatform)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(CONFIRM_GOING_RIGHT_PLACE_MESSAGE_EN).toString();
                message = message.replace(stationStr, genStationName(true, String.valueOf(destStationID)));
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(CONFIRM_GOING_RIGHT_PLACE_MESSAGE_TC).toString();
            message = message.replace(stationStr, genStationName(false, String.valueOf(destStationID)));
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 20. It also replaces [LINE], which the embedded template lacks, so departLine
     * affects only a stored template that contains it.
     */
    public static String getStartFromWalkingCaseMessage(boolean isEng, int destStationID, String departPlatform, String departLine)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(START_FROM_WALKING_CASE_MESSAGE_EN).toString();
                message = message.replace(stationStr, genStationName(true, String.valueOf(destStationID)));
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                message = message.replace(lineStr, genStationLine(true, departLine));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(START_FROM_WALKING_CASE_MESSAGE_TC).toString();
            message = message.replace(stationStr, genStationName(false, String.valueOf(destStationID)));
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            message = message.replace(lineStr, genStationLine(false, departLine));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Message 21, returned unchanged.
     */
    public static String getNormalMessage(boolean isEng)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(NORMAL_MESSAGE_EN).toString();
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(NORMAL_MESSAGE_TC).toString();
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }


    //specific message
    public static String checkIfHaveSpecialInterchangeString(boolean isEng, Hashtable<String, String> htUpDeviceInfo, Hashtable<String, String> htDownDeviceInfo, int stationIndex)
    {
        // Builds a station-pair interchange message. The key comes from the up and down device
        // tables, and the result is "" when either table is null, any of the four entries is
        // empty, or no pair message exists.
        try
        {
            String upRouteCode;
            String upStationCode;
            String downRouteCode;
            String downStationCode;
            if (htUpDeviceInfo != null && htDownDeviceInfo != null)
            {
                // Entries are read by exact names, "UpLine" in the up table and "downLine" in the
                // down table, each beside "StationID"; callers must use this casing.
                if (TextUtils.isEmpty(htUpDeviceInfo.get("UpLine")) || TextUtils.isEmpty(htUpDeviceInfo.get("StationID")) || TextUtils.isEmpty(htDownDeviceInfo.get("downLine")) || TextUtils.isEmpty(htDownDeviceInfo.get("StationID")))
                {
                    return "";
                }

                upRouteCode = htUpDeviceInfo.get("UpLine");

                if (!TextUtils.isEmpty(upRouteCode))
                {
                    // AEL and AIR are folded into TCL for key building only; the [LINE] text later
                    // uses the original downLine.
                    if (upRouteCode.equals("AEL") || upRouteCode.equals("AIR"))
                        upRouteCode = "TCL";
                }

                upStationCode = htUpDeviceInfo.get("StationID");

                if (!TextUtils.isEmpty(upRouteCode))
                {
                    // convert2TCLStationID maps IDs 44, 45 and 46 to 39, 40 and 42 and leaves
                    // other IDs unchanged. The entry was already checked non-empty above.
                    upStationCode = convert2TCLStationID(upStationCode);
                }

                downRouteCode = htDownDeviceInfo.get("downLine");

                if (!TextUtils.isEmpty(downRouteCode))
                {
                    if (downRouteCode.equals("AEL") || downRouteCode.equals("AIR"))
                        downRouteCode = "TCL";
                }

                downStationCode = htDownDeviceInfo.get("StationID");

                if (!TextUtils.isEmpty(downStationCode))
                {
                    downStationCode = convert2TCLStationID(downStationCode);
                }
            }
            else
            {
                return "";
            }

            // Example: UpLine "AEL", StationID "44", downLine "ISL", StationID "1" and isEng true
            // give "TCL-39_ISL-1_3_en", which exists in the embedded config.
            String specificMessageKey = String.format("%s-%s_%s-%s_%s%s", upRouteCode, upStationCode, downRouteCode, downStationCode, "3", (isEng) ? engSubStr : tcSubStr);
            // JSONObject.get throws JSONException for a missing key instead of returning null, so
            // a pair with no message ends in the catch and returns "".
            if (getAlightingReminderJsonSpecificMessage() == null || getAlightingReminderJsonSpecificMessage().get(specificMessageKey) == null)
                return "";

            String message = getAlightingReminderJsonSpecificMessage().get(specificMessageKey).toString();

            // Uses the unconverted downLine; genStationLine resolves AIR and AEL on its own.
            message = message.replace(lineStr, genStationLine(isEng, htDownDeviceInfo.get("downLine")));

            // [STATION] names the unconverted down station, "1" in the example above.
            message = message.replace(stationStr, genStationName(isEng, String.valueOf(htDownDeviceInfo.get("StationID"))));
            String platform = "";
            // The platform comes from the manager's alert list at stationIndex. If the index is at
            // or past the end, or the entry is null, platform stays "" and [PLATFORM] is replaced
            // with nothing.
            if (AlightingReminderManager.getInstance().getAlertInfoList().size() > stationIndex && AlightingReminderManager.getInstance().getAlertInfoList().get(stationIndex) != null)
            {
                platform = AlightingReminderManager.getInstance().getAlertInfoList().get(stationIndex).getDepartPlatformID();
            }
            message = message.replace(platformStr, genPlatformText(isEng, platform));

            // The timeout uses the raw IDs, so the example gives getExitTimeOutDuration(44, 1),
            // which is 30. A non-numeric StationID throws NumberFormatException, which this catch
            // does not handle.
            String duration = String.valueOf(getExitTimeOutDuration(Integer.parseInt(htUpDeviceInfo.get("StationID")), Integer.parseInt(htDownDeviceInfo.get("StationID"))));
            // A stored template containing [TIME] would read, for example, "30 mins " in English
            // or "30分鐘" in Chinese.
            message = message.replace(timeStr, duration + (isEng ? " mins " : "分鐘"));

            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Picks the exit timeout in three steps. First, a pair value for exactly four raw ID pairs.
     * Next, the generic timeout. Last, DEFAULT_TIMEOUT. The pair step runs only when the
     * station-pair message section loads.
     */
    public static long getExitTimeOutDuration(int srcID, int destID)
    {
        try
        {
            if (getAlightingReminderJsonSpecificMessage() != null)
            {
                // Raw IDs 44 and 1 select the key "TCL-39_ISL-1"; the embedded value is 30.
                if (srcID == 44 && destID == 1)
                {
                    JSONObject jsonTimeout = getAlightingReminderJsonSpecificTimeout();
                    // When the timeout section is null, control skips the return and continues to
                    // the generic timeout below.
                    if (jsonTimeout != null)
                    {
                        // If this key is missing from a loaded section, JSONException jumps to the
                        // catch and DEFAULT_TIMEOUT is returned without trying generic_timeout. A
                        // non-numeric value throws NumberFormatException, which is not caught.
                        String mObj = jsonTimeout.get(TCL_44_ISL_1_TIMEOUT).toString();
                        return Long.parseLong(mObj);
                    }
                }
                else if (srcID == 1 && destID == 44)
                {
                    JSONObject jsonTimeout = getAlightingReminderJsonSpecificTimeout();
                    if (jsonTimeout != null)
                    {
                        String mObj = jsonTimeout.get(ISL_1_TCL_44_TIMEOUT).toString();
                        return Long.parseLong(mObj);
                    }
                }
                else if (srcID == 3 && destID == 80)
                {
                    // Pairs 3 to 80 and 80 to 3 use the TWL/WRL keys, each 45 in the embedded
                    // config.
                    JSONObject jsonTimeout = getAlightingReminderJsonSpecificTimeout();
                    if (jsonTimeout != null)
                    {
                        String mObj = jsonTimeout.get(TCL_3_WRL_80_TIMEOUT).toString();
                        return Long.parseLong(mObj);
                    }
                }
                else if (srcID == 80 && destID == 3)
                {
                    JSONObject jsonTimeout = getAlightingReminderJsonSpecificTimeout();
                    if (jsonTimeout != null)
                    {
                        String mObj = jsonTimeout.get(WRL_80_TCL_3_TIMEOUT).toString();
                        return Long.parseLong(mObj);
                    }
                }
            }

            // The generic loader runs twice, once to test and once to return. A stored
            // generic_timeout of -1 matches the failure sentinel, so it also ends at
            // DEFAULT_TIMEOUT.
            if (getAlightingReminderJsonGenericTimeout() != -1)//try GENERIC_TIMEOUT
            {
                return getAlightingReminderJsonGenericTimeout();
            }
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
        }

        return DEFAULT_TIMEOUT; //If everything fails just return 25
    }

    /**
     * Message 24, filling only the platform. For example, "3" gives "Please exit. Go to Platform 3
     * and make sure...".
     */
    public static String getArriveSpecialCaseInterchangeMessage(boolean isEng, String departPlatform)
    {
        try
        {
            String message = "";
            if (getAlightingReminderJsonGenericMessage() == null)
                return message;

            if (isEng)
            {
                message = getAlightingReminderJsonGenericMessage().get(ARRIVE_SPECIAL_CASE_INTERCHANGE_MESSAGE_EN).toString();
                message = message.replace(platformStr, genPlatformText(true, departPlatform));
                return message;
            }

            message = getAlightingReminderJsonGenericMessage().get(ARRIVE_SPECIAL_CASE_INTERCHANGE_MESSAGE_TC).toString();
            message = message.replace(platformStr, genPlatformText(false, departPlatform));
            return message;
        }
        catch (JSONException e)
        {
            Log.v(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Turns a station ID into a display name with a language suffix. For example, a station named
     * X gives "X Station" or "X站". An empty ID gives "".
     */
    private static String genStationName(boolean isEng, String stationID)
    {
        if (TextUtils.isEmpty(stationID))
            return "";

        // Prefers the Repository's station data. If that response is null or lacks the ID,
        // StationDetailinfo's lookup supplies the name, with the same suffix added.
        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        if (hrStationsResponse != null)
        {
            HRStation stations = hrStationsResponse.getStation(stationID);
            if (stations != null)
            {
                if (isEng)
                {
                    return stations.getNameEN() + " Station";
                }
                else
                {
                    return stations.getNameTC() + "站";
                }
            }
        }

        if (isEng)
        {
            return StationDetailinfo.getStationName_EN(stationID) + " Station";
        }
        else
        {
            return StationDetailinfo.getStationName_ZH(stationID) + "站";
        }
    }

    /**
     * Turns a line code into a line display name. The Repository's line data is tried first, then
     * StationDetailinfo.getRouteName. An empty code gives "".
     */
    private static String genStationLine(boolean isEng, String lineCode)
    {
        if (TextUtils.isEmpty(lineCode))
            return "";

        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        Line line = null;
        if (hrStationsResponse != null)
        {
            // AIR and AEL, and EAL and ERL, are treated as pairs: the first alias is tried, then
            // the other. Either code of a pair therefore finds whichever alias the data holds.
            if (lineCode.equals("AIR") || lineCode.equals("AEL"))
            {
                line = hrStationsResponse.getLineByAlias("AIR");
                if (line == null)
                {
                    line = hrStationsResponse.getLineByAlias("AEL");
                }
            }
            else if (lineCode.equals("EAL") || lineCode.equals("ERL"))
            {
                line = hrStationsResponse.getLineByAlias("EAL");
                if (line == null)
                {
                    line = hrStationsResponse.getLineByAlias("ERL");
                }
            }
            else
            {
                line = hrStationsResponse.getLineByAlias(lineCode);
            }

            if (line != null)
            {
                if (isEng)
                {
                    return line.getNameEN();
                }
                else
                {
                    return line.getNameTC();
                }
            }
        }
        // Used when the Repository has no station response or no line matched any alias tried.
        return StationDetailinfo.getRouteName(isEng, lineCode);
    }

    /**
     * Formats a platform string, where several platforms are separated by "/". An empty string
     * gives "".
     */
    private static String genPlatformText(boolean isEng, String platform)
    {
        if (TextUtils.isEmpty(platform))
            return "";

        String[] platformArray = platform.split("/");

        // The test is on the string length, not the number of parts. "1" gives "Platform 1" or
        // "1號月台", while "10" takes the loop and gives "Platform 10 " or "10號月台".
        if (platform.length() == 1)
        {
            if (isEng)
            {
                return "Platform " + platform;
            }
            else
            {
                return platform + "號月台";
            }
        }
        else
        {
            String text = "";
            if (isEng)
                text = "Platform ";
            // Example: "1/2" builds "Platform 1 or 2 " in English and "1號/2號月台" in Chinese. Each
            // Chinese part gets "號", and the parts are joined by "/".
            for (int i = 0; i < platformArray.length; i++)
            {
                if (isEng)
                    text += platformArray[i];
                else
                    text += platformArray[i] + "號";
                if (i < platformArray.length - 1)
                {
                    if (isEng)
                        text += " or ";
                    else
                        text += "/";

                }
            }
            // English ends with a space and Chinese with "月台". Single-character platforms returned
            // above get neither ending.
            if (isEng)
                text += " ";
            else
                text += "月台";
            return text;
        }
    }

    /**
     * String form of the station-ID mapping used for pair keys: "44" to "39", "45" to "40", "46"
     * to "42", all others unchanged. The argument must be non-null because equals is called on it.
     */
    private static String convert2TCLStationID(String stationID)
    {
        if (stationID.equals("44"))
            return "39";
        else if (stationID.equals("45"))
            return "40";
        else if (stationID.equals("46"))
            return "42";
        else
            return stationID;
    }

    /**
     * Returns the first index in the manager's alert list whose station ID equals the argument, or
     * -1 when the list is null or no entry matches. Null entries are skipped.
     */
    private int getCurrentStationChildIndex(int destationID)
    {
        ArrayList<AlightStationInfo> infos = AlightingReminderManager.getInstance().getAlertInfoList();
        if (infos != null)
        {
            for (int i = 0; i < infos.size(); i++)
            {
                if (infos.get(i) != null && infos.get(i).getStationID() == destationID)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Integer form of the same mapping, giving identical results for the same IDs.
     */
    private static int convert2TCLStationID(int stationID)
    {
        if (stationID == 44)
            return 39;
        else if (stationID == 45)
            return 40;
        else if (stationID == 46)
            return 42;
        else
            return stationID;
    }

}
