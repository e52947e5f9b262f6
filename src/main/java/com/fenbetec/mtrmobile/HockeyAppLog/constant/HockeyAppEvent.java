package com.fenbetec.mtrmobile.HockeyAppLog.constant;

import app.analytics2.AnalyticsEvent;

/**
 * The events the older screens send through HockeyAppLogManager.trackEvent, under their older
 * names; each is the AnalyticsEvent of the same event.
 */
public final class HockeyAppEvent {
    private HockeyAppEvent() {
    }

    public static final AnalyticsEvent AES = AnalyticsEvent.AES;
    public static final AnalyticsEvent BARRIER_FREE = AnalyticsEvent.BARRIER_FREE;
    public static final AnalyticsEvent BOUNS_POINT_SCHEME = AnalyticsEvent.BOUNS_POINT_SCHEME;
    public static final AnalyticsEvent BUS_INFO = AnalyticsEvent.BUS_INFO;
    public static final AnalyticsEvent CLUB_PROMOTION = AnalyticsEvent.CLUB_PROMOTION;
    public static final AnalyticsEvent DIGITAL_COUPON = AnalyticsEvent.DIGITAL_COUPON;
    public static final AnalyticsEvent EXIT_INFO = AnalyticsEvent.EXIT_INFO;
    public static final AnalyticsEvent FASTEXITS = AnalyticsEvent.FASTEXIT;
    public static final AnalyticsEvent INSTATION_FINDERS = AnalyticsEvent.INSTATION_FINDERS;
    public static final AnalyticsEvent MOBILE_MASTER = AnalyticsEvent.MOBILE_MASTER;
    public static final AnalyticsEvent MTR_MALLS = AnalyticsEvent.MTR_MALLS;
    public static final AnalyticsEvent MTR_SHOPS = AnalyticsEvent.MTR_SHOPS;
    public static final AnalyticsEvent STATION_FACILITIES = AnalyticsEvent.STATION_FACILITIES;
    public static final AnalyticsEvent TICKET_PURCHASE = AnalyticsEvent.TICKET_PURCHASE;
    public static final AnalyticsEvent TRAIN_TRIP_PLANNER = AnalyticsEvent.TRAIN_TRIP_PLANNER;
    public static final AnalyticsEvent USER_LOCATION = AnalyticsEvent.USER_LOCATION;
}
