/*
 * A serializable CMS payload made of a url and a list of message entries; callers read the first
 * entry through getStaticMsg. CmsMessages keeps display texts and per-line feature flags, and its
 * getters turn null texts into "" so callers need no null checks. The LMC and LOW station states
 * are derived rather than read: initEnableStation must run on an entry before isEnableLMCStation,
 * isEnableLOWStation or getStationErrorMsg give useful answers. Until then, both flags stay false
 * and both messages stay "".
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

public class CmsResponse extends LSCMSResponse implements Serializable {

    public String url;
    public ArrayList<CmsMessages> entries;

    /**
     * A null or empty list gives a new blank entry each call, whose text getters return "" and
     * whose flags are all false.
     */
    public CmsMessages getStaticMsg() {
        if (this.entries != null && this.entries.size() > 0)
            return this.entries.get(0);
        else
            return new CmsMessages();
    }

    public class CmsMessages implements Serializable {

        String end_of_service_message;
        String all_route_exception_message;
        String no_train_message;
        String no_train_message_display_time;
        public String pax_load_legend;
        String pax_load_message; //This is train loading message
        public String pax_load_full_message; //This is train loading message
        public String pax_load_not_available_message;
        public String traffic_news_message;
        String remind_message;
        String uid;
        ArrayList<String> static_message;
        String route_exception_message;
        String system_error_message;
        String pax_load_no_train_loading_message; //show this when no train representing the whole green bar
        String pax_load_no_train_loading_message_for_12_car; //show this when no train representing the whole green bar
        public String racecourse_label;

        /**
         * Each per-line flag is false unless the payload sets it, so an absent line means the
         * feature is off.
         */
        boolean enable_ael_pax_load;
        boolean enable_eal_pax_load;
        boolean enable_tcl_pax_load;
        boolean enable_tkl_pax_load;
        boolean enable_tml_pax_load;
        boolean enable_sil_pax_load;
        boolean enable_isl_pax_load;
        boolean enable_ktl_pax_load;
        boolean enable_twl_pax_load;
        boolean enable_drl_pax_load;
        /**
         * These two are overwritten by initEnableStation, and their messages are filled in only
         * for disabled stations.
         */
        boolean enableLMC;
        boolean enableLOW;

        boolean enable_drl_in_next_train;
        boolean enable_eal_in_next_train;
        boolean enable_isl_in_next_train;
        boolean enable_ktl_in_next_train;
        boolean enable_twl_in_next_train;
        boolean enable_sil_in_next_train;

        boolean enable_eal_car_no_field;

        ArrayList<StationControl> station_control;

        String LMCErrorMsg = "";
        String LOWErrorMsg = "";

        public String all_route_exception_message() {
            return this.all_route_exception_message == null ? "" : this.all_route_exception_message;
        }

        public String end_of_service_message() {
            return this.end_of_service_message == null ? "" : this.end_of_service_message;
        }

        public String getLMCErrorMsg() {
            return LMCErrorMsg;
        }

        public String getLOWErrorMsg() {
            return LOWErrorMsg;
        }

        /**
         * The checks run in a fixed order: a 12-car train wins first, then the _paxLoadAvailable
         * flag, then the paxLoad count. For example, an 8-car train with the flag false and three
         * paxLoad entries gets pax_load_message, while one entry gets the no-train-loading
         * message. A null paxLoad throws once the third check is reached.
         */
        public String getMarkMsg(LSNextTrainHRApiResponse.HeavyRailData _heavyRailData, boolean _paxLoadAvailable) {
            if (_heavyRailData.getLength() == 12) {
                return this.pax_load_no_train_loading_message_for_12_car == null
                        ? ""
                        : pax_load_no_train_loading_message_for_12_car;
            }
            if (_paxLoadAvailable) {
                return this.pax_load_not_available_message == null
                        ? ""
                        : pax_load_not_available_message;
            } else if (_heavyRailData.paxLoad.size() > 1) {
                return pax_load_message();
            } else {
                return this.pax_load_no_train_loading_message == null
                        ? ""
                        : pax_load_no_train_loading_message;
            }
        }

        /**
         * Unlike static_message(), this returns the raw list, which may be null.
         */
        public ArrayList<String> getStatic_message() {
            return static_message;
        }

        public List<StationControl> getStationControlList() {
            // The same list is returned, not a copy, so changes made by a caller affect this
            // entry.
            return station_control == null ? new ArrayList<>() : station_control;
        }

        /**
         * An exact match is required here, while initEnableStation matches keys by substring.
         */
        public String getStationErrorMsg(String _lineStation) {
            if("LMC".equals(_lineStation)) {
                return LMCErrorMsg;
            } else if("LOW".equals(_lineStation)) {
                return LOWErrorMsg;
            }
            return "";
        }

        /**
         * Both stations are reset to enabled, then any entry whose key contains the code and whose
         * enable is false disables that station. A later match overwrites the message, and a key
         * containing both codes counts only for LMC. Messages are not reset, so a second call
         * keeps texts from the first.
         */
        public void initEnableStation() {
            enableLMC = true;
            enableLOW = true;

            if(getStationControlList().size() > 0) {
                // Iterating the field directly is fine here because the size check above only
                // passes when it is non-null.
                for (StationControl findStn : station_control) {
                    if(findStn.key != null && findStn.key.contains("LMC") && !findStn.enable) {
                        enableLMC = false;
                        LMCErrorMsg = findStn.error_msg;
                    } else if(findStn.key != null && findStn.key.contains("LOW") && !findStn.enable) {
                        enableLOW = false;
                        LOWErrorMsg = findStn.error_msg;
                    }
                }
            }
        }

        public boolean isEALCarNoFieldEnable() {
            return enable_eal_car_no_field;
        }

        public boolean isEnableDRLInNextTrain() {
            return enable_drl_in_next_train;
        }

        public boolean isEnableEALInNextTrain() {
            return enable_eal_in_next_train;
        }

        public boolean isEnableISLInNextTrain() {
            return enable_isl_in_next_train;
        }

        public boolean isEnableKTLInNextTrain() {
            return enable_ktl_in_next_train;
        }

        public boolean isEnableTWLInNextTrain() {
            return enable_twl_in_next_train;
        }

        public boolean isEnableSILInNextTrain() {
            return enable_sil_in_next_train;
        }

        public boolean isEnableLMCStation() {
            return enableLMC;
        }

        public boolean isEnableLOWStation() {
            return enableLOW;
        }

        /**
         * Null or empty input becomes "", which matches no code, so the result is false; otherwise
         * the case-insensitive line code must match and its flag must be set.
         */
        public boolean isPaxLoad(String mLine) {

            mLine = TextUtils.isEmpty(mLine) ? "" : mLine;

            if (mLine.toLowerCase().equals("ael") && enable_ael_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("eal") && enable_eal_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("tcl") && enable_tcl_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("tkl") && enable_tkl_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("tml") && enable_tml_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("sil") && enable_sil_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("isl") && enable_isl_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("ktl") && enable_ktl_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("twl") && enable_twl_pax_load) {
                return true;
            }

            if (mLine.toLowerCase().equals("drl") && enable_drl_pax_load) {
                return true;
            }

            return false;
        }

        public String no_train_message() {
            return no_train_message == null ? "" : no_train_message;
        }

        public String no_train_message_display_time() {
            // The value must start with an HH:mm time or it becomes "". The format is lenient and
            // ignores trailing text, so "25:99" and "12:30 x" both come back unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = no_train_message_display_time == null ? "" : no_train_message_display_time;
            try {
                sdf.parse(time);
            } catch (ParseException e) {
                time = "";
            }

            return time;
        }

        public String pax_load_full_message() {
            return pax_load_full_message == null ? "" : pax_load_full_message;
        }

        public String pax_load_legend() {
            return pax_load_legend == null ? "" : pax_load_legend;
        }

        public String pax_load_message() {
            return pax_load_message == null ? "" : pax_load_message;
        }

        public String pax_load_no_train_loading_message_for_12_car() {
            return pax_load_no_train_loading_message_for_12_car == null ? "" : pax_load_no_train_loading_message_for_12_car;
        }

        /**
         * This reads the same field as getMarkMsg's _paxLoadAvailable branch.
         */
        public String pax_load_not_available() {
            return pax_load_not_available_message == null ? "" : pax_load_not_available_message;
        }

        public String racecourse_label() {
            return racecourse_label == null ? "" : racecourse_label;
        }

        public String remind_message() {
            return remind_message == null ? "" : remind_message;
        }

        public String route_exception_message() {
            return route_exception_message == null ? "" : route_exception_message;
        }

        public String static_message() {

            if (static_message != null && static_message.size() > 0) {

                // One entry is picked at random on each call, so with three messages the index is
                // 0, 1 or 2, and repeated calls can differ.
                SecureRandom rand = new SecureRandom();
                int rand_int = rand.nextInt(static_message.size());

                return static_message.get(rand_int);

            } else {
                return "";
            }

        }

        public String system_error_message() {
            return system_error_message == null ? "" : system_error_message;
        }

        public String traffic_news_message() {
            return traffic_news_message == null ? "" : traffic_news_message;
        }

    }

    /**
     * There are no setters; the outer entry's initEnableStation reads these private fields
     * directly, and a null key is skipped there.
     */
    class StationControl implements Serializable {
        private boolean enable;
        private String error_msg;
        private String key;
    }
}
