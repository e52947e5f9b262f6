/*
 * Full detail of one station carpark: opening hours, map position, service counter, linked
 * stations, totals, regular charges with their terms and offers, special offers and smart-parking
 * entries. isEmpty reports whether the detail carries neither a uid nor a carpark code.
 * ServiceCounter.getCounter joins all counter locations into one text block.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartParkingRedemption;

import java.util.List;

public class StationCarparkDetail {

    public String title;
    public String operating_hours;
    public String display_order;
    public String carpark_code;
    private String uid;
    public GoogleMapInfo google_map_info;
    public ServiceCounter service_counter;
    public List<Station> station;
    public String carpark_total;
    public String ev_charging_total;
    public RegularCharge regular_charge;
    public List<Offer> special_offer;
    public List<MTRSmartParkingRedemption> smart_carpark;

    public StationCarparkDetail() {
    }

    /**
     * Counts as empty only when both uid and carpark_code are null or empty. If either one is
     * present, the detail is not empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(uid) && TextUtils.isEmpty(carpark_code);
    }

    public class RegularCharge {
        public String payment_method;
        public List<Charge> charge;
        public List<TnC> term_and_condition;
        public List<Offer> offer;

        public RegularCharge() {
        }
    }

    public class ServiceCounter {
        public String hotline;
        public List<Location> locations;

        public ServiceCounter() {
        }

        public class Location {
            public String counter;

            public Location() {
            }
        }

        /**
         * Prefixes each counter with a blank line, then drops the first two characters. For
         * example, counters "A" and "B" build "\n\nA\n\nB" and return "A\n\nB". No locations gives
         * an empty string.
         */
        public String getCounter() {
            String txt = "";
            if (null != locations && locations.size() > 0) {
                for (Location location : locations) {
                    txt += "\n\n" + location.counter;
                }
            }

            // Strips the leading separator. The length check keeps substring from failing on an
            // empty string.
            if (txt.length() >= 2) {
                txt = txt.substring(2);
            }

            return txt;
        }
    }
}
