/*
 * Plain nested field holders that describe when and where a message may be prompted. They hold
 * caps on prompt counts, sets of date ranges, hour slots, stations and platforms, and waiting-time
 * conditions. StationReference and StationPlatformReference are shared by both the location sets
 * and the waiting-time indicators. No code here parses or checks any value.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import java.util.List;

public class MobileLocationBasedMessageRule {
    public String uid;
    /**
     * Counts are plain ints, so a missing value defaults to 0; any meaning of 0 is decided by the
     * code that reads these rules.
     */
    public int max_total_number_of_prompts;
    public int max_number_of_prompts_per_day;
    public List<DateTimeLocation> date_time_and_locations;
    public List<WaitingTimeIndicator> waiting_time_indicator;

    public static class DateTimeLocation {
        public List<DateTimeRange> date_time_ranges;
        public List<TimeSlot> time_slots;
        public List<StationReference> station;
        public List<StationPlatform> station_platforms;
        public static class DateTimeRange {
            /**
             * Date-times are kept as raw strings; nothing here parses them.
             */
            public String from_date_time;
            public String to_date_time;
        }
        public static class TimeSlot {
            /**
             * Hours are plain ints with no range check applied here.
             */
            public int from_hour;
            public int to_hour;
        }
        public static class StationPlatform {
            public List<StationReference> station;
            public List<StationPlatformReference> station_platform;
        }
    }

    public static class WaitingTimeIndicator {
        public List<StationReference> station;
        public List<StationPlatformReference> station_platform;
        public int estimated_waiting_minutes;
    }

    /**
     * Shared by DateTimeLocation, StationPlatform and WaitingTimeIndicator for naming a station.
     */
    public static class StationReference {
        public String station_name;
        public String alias;
    }

    public static class StationPlatformReference {
        public String code;
    }
}
