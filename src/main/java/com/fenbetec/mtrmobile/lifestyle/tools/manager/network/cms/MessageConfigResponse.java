/*
 * Holds a CMS message configuration response and hands out its first entry through getStaticMsg.
 * Each MessageConfig entry supplies display texts through getters that turn null into "", along
 * with per-line flags for passenger load and next-train display. Its LMC/LOW station state comes
 * from station_control only after initEnableStation runs; before that, both flags read false.
 * getMarkMsg picks one passenger-load caption from the car count and from load availability.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageConfigResponse extends LSCMSResponse implements Serializable {
    public ArrayList<MessageConfig> entries;
    public String url;

    /**
     * Falls back to a blank MessageConfig when entries is null or empty, so callers get "" from
     * the string getters and false from every flag instead of a NullPointerException.
     */
    public MessageConfig getStaticMsg() {
        return entries != null && entries.size() > 0 ? entries.get(0) : new MessageConfig();
    }

    public class MessageConfig implements Serializable {
        public String traffic_news_message;
        public String racecourse_label;
        public String pax_load_legend;
        public String pax_load_full_message;
        public String pax_load_not_available_message;
        ArrayList<String> static_message;
        String remind_message, route_exception_message, end_of_service_message,
                no_train_message,  system_error_message,
                no_train_message_display_time,pax_load_message,pax_load_no_train_loading_message,
                pax_load_no_train_loading_message_for_12_car,
                all_route_exception_message;
        /**
         * Any flag the payload leaves out stays at the Java default of false, so that line's
         * feature counts as disabled.
         */
        boolean enable_eal_pax_load, enable_ael_pax_load, enable_tcl_pax_load, enable_tkl_pax_load, enable_tml_pax_load, enable_sil_pax_load,
                enable_isl_pax_load, enable_ktl_pax_load, enable_twl_pax_load, enable_eal_car_no_field, enable_drl_in_next_train,
                enable_drl_pax_load, enable_sil_in_next_train, enable_isl_in_next_train, enable_twl_in_next_train,enable_ktl_in_next_train, enable_eal_in_next_train;
        String uid;
        ArrayList<StationControl> station_control;

        /**
         * Starts as "" so getStationErrorMsg has something to return before any disabling entry is
         * seen. It can later become null if the disabling entry carries no error_msg.
         */
        String LMCErrorMsg = "";

        String LOWErrorMsg = "";

        boolean enableLMC;
        boolean enableLOW;

        /**
         * Matching is exact and case-sensitive: "lmc" or any other code returns "".
         */
        public String getStationErrorMsg(String station_code) {

            if ("LMC".equals(station_code)) {
                return LMCErrorMsg;
            } else if ("LOW".equals(station_code)) {
                return LOWErrorMsg;
            }
            return "";
        }

        // Stations stay enabled unless a station_control entry disables them
        public void initEnableStation() {

            // Both flags are reset to true on every call, so running it again recalculates them
            // from the current list. The error messages are not reset.
            enableLMC = true;
            enableLOW = true;

            if (getStationControlList().size() > 0) {

                for (StationControl station : this.station_control) {
                    // The key is matched by substring, so "LMC_ENTRY" counts as LMC. Because of
                    // the else-if, a key containing both codes only affects LMC. Entries with
                    // enable true change nothing. When several entries disable the same station,
                    // the last one's error_msg wins.
                    if (station.key != null && station.key.contains("LMC") && !station.enable) {
                        enableLMC = false;
                        LMCErrorMsg = station.error_msg;

                    } else if (station.key != null && station.key.contains("LOW") && !station.enable) {
                        enableLOW = false;
                        LOWErrorMsg = station.error_msg;
                    }
                }
            }
        }

        public List<StationControl> getStationControlList() {
            // The fresh empty list is not stored, so adding to it does not change station_control.
            return station_control == null ? new ArrayList<StationControl>() : station_control;
        }

        public boolean isEnableLMCStation() {
            return enableLMC;
        }

        public boolean isEnableLOWStation() {
            return enableLOW;
        }

        public String racecourse_label() {
            return racecourse_label == null ? "" : racecourse_label;
        }
        public String pax_load_full_message(){
            return pax_load_full_message==null?"":pax_load_full_message;
        }
        public String pax_load_not_available(){
            return pax_load_not_available_message==null?"":pax_load_not_available_message;
        }
        public String pax_load_legend(){return pax_load_legend==null?"":pax_load_legend;}
        /**
         * A null or empty code becomes "" and returns false. The comparison is case-insensitive,
         * so "TWL" and "twl" both check enable_twl_pax_load.
         */
        public boolean isPaxLoad(String station_code) {
            station_code=TextUtils.isEmpty(station_code)?"":station_code;
            if (station_code.toLowerCase().equals("ael")&&enable_ael_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("eal")&&enable_eal_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("tcl")&&enable_tcl_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("tkl")&&enable_tkl_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("tml")&&enable_tml_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("sil")&&enable_sil_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("isl")&&enable_isl_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("ktl")&&enable_ktl_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("twl")&&enable_twl_pax_load){
                return true;
            }
            if (station_code.toLowerCase().equals("drl")&&enable_drl_pax_load){
                return true;
            }
            return false;
        }

        public boolean isEALCarNoFieldEnable(){
            return enable_eal_car_no_field;
        }

        public boolean isEnableTWLInNextTrain(){
            return enable_twl_in_next_train;
        }

        public boolean isEnableKTLInNextTrain() {
            return enable_ktl_in_next_train;
        }

        public boolean isEnableDRLInNextTrain() {
            return enable_drl_in_next_train;
        }

        public boolean isEnableSILInNextTrain() {
            return enable_sil_in_next_train;
        }

        public boolean isEnableISLInNextTrain() {
            return enable_isl_in_next_train;
        }

        public boolean isEnableEALInNextTrain() {
            return enable_eal_in_next_train;
        }

        public String end_of_service_message() {
            return end_of_service_message == null ? "" : end_of_service_message;
        }

        public String all_route_exception_message() {
            return all_route_exception_message == null ? "" : all_route_exception_message;
        }

        public String remind_message() {
            return remind_message == null ? "" : remind_message;
        }

        public String route_exception_message() {
            return route_exception_message == null ? "" : route_exception_message;
        }

        public String no_train_message() {
            return no_train_message == null ? "" : no_train_message;
        }

        public String system_error_message() {
            return system_error_message == null ? "" : system_error_message;
        }

        public String pax_load_message() {
            return pax_load_message == null ? "" : pax_load_message;
        }

       public String traffic_news_message(){
            return traffic_news_message==null ? "" : traffic_news_message;
       }

       public String pax_load_no_train_loading_message_for_12_car() {
           return pax_load_no_train_loading_message_for_12_car == null ? "" : pax_load_no_train_loading_message_for_12_car;
       }

       /**
        * The checks run in a fixed order, so a 12-car train always gets the 12-car message. For
        * example, getLength() of 12 with isNotAvailablePaxLoad true still returns the 12-car text.
        * Next comes not-available, then a paxLoad list of at most one element, which gives the
        * no-loading text. Only a longer list reaches pax_load_message. heavyRailData, and its
        * paxLoad list once the third check is reached, must not be null.
        */
       public String getMarkMsg(LSNextTrainHRApiResponse.HeavyRailData heavyRailData, boolean isNotAvailablePaxLoad) {
           int paxLoadSize = heavyRailData.getLength();
           if(paxLoadSize == 12) {
               return pax_load_no_train_loading_message_for_12_car != null ? pax_load_no_train_loading_message_for_12_car : "";
           } else if(isNotAvailablePaxLoad){
               return pax_load_not_available_message != null ? pax_load_not_available_message : "";
           } else if(heavyRailData.paxLoad.size() <= 1) {
               return pax_load_no_train_loading_message != null ? pax_load_no_train_loading_message : "";
           } else {
               return pax_load_message != null ? pax_load_message : "";
           }
       }

        /**
         * The value is only checked against "HH:mm" and returned unchanged, never reformatted. A
         * ParseException, including for null or empty input, yields "". SimpleDateFormat is
         * lenient and parses only a leading match, so text like "9:5" or "12:30x" passes as it is.
         */
        public String no_train_message_display_time() {

            String time = this.no_train_message_display_time == null ? "" : this.no_train_message_display_time;
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            try {
                sdf.parse(time);
            } catch (ParseException e) {
                time = "";
            }
            return time;
        }

        public String static_message() {

            if (static_message != null && static_message.size() > 0) {
                // Picks an index uniformly in [0, size), so repeated calls can return different
                // messages. With three messages, each is returned with probability one third.
                SecureRandom rand = new SecureRandom();
                int random = rand.nextInt(static_message.size());
                String msg = static_message.get(random);
                return msg;
            } else
                return "";
        }

        /**
         * Returns the live list, which can be null, unlike static_message() which returns "" in
         * that case.
         */
        public ArrayList<String> getStatic_message() {
            return static_message;
        }

        public String getLMCErrorMsg() {
            return LMCErrorMsg;
        }

        public String getLOWErrorMsg() {
            return LOWErrorMsg;
        }
    }

    /**
     * The outer class reads these private fields directly, which Java allows for nested classes.
     * An entry without an enable value reads as false, so a matching key disables its station.
     */
    class StationControl implements Serializable {
        private String key;
        private boolean enable;
        private String error_msg;
    }

}
