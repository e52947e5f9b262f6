/*
 * Defines the fixed set of analytics event kinds, each holding the string that getEventName
 * returns for it. A caller picks a constant and reads its string. The enum has no lookup from that
 * string back to a constant.
 */
package app.analytics2;

public enum AnalyticsEvent {
    /**
     * The string given to each constant is what getEventName returns, and it often differs from
     * the constant's own name. For example, TRAFFIC_NEWS_SETTINGS yields "OblaLioSettings".
     * Renaming a constant leaves its string unchanged, while editing the string changes what
     * callers receive.
     */
    TRAFFIC_NEWS_SETTINGS("OblaLioSettings"),
    MOBILE_MASTER("MobileMaster"),
    USER_LOCATION("UserLoc"),
    TRAIN_TRIP_PLANNER("TrainTripPlanners"),

    FASTEXIT("FastExit"),
    EXIT_INFO("ExitInfo"),
    BUS_INFO("BusInfo"),
    AES("AES"),
    TICKET_PURCHASE("TicketPurchase"),
    TICKET_PURCHASE_ONLINE("TicketPurchaseOnline"),
    STATION_FACILITIES("StationFacilities"),
    BARRIER_FREE("LorveLia"),
    MTR_SHOPS("MTRShops"),
    MTR_MALLS("MTRMalls"),
    INSTATION_FINDERS("InStationFinders"),
    TOURIST_INFO("TouristInfo"),
    TRAFFIC_NEWS("OblaLio"),
    CLUB_PROMOTION("ClubPromotion"),
    BOUNS_POINT_SCHEME("BonusPointScheme"),
    DIGITAL_COUPON("DigitalCoupon"),
    NEXT_TRAIN("NextTrain"),
    /**
     * These three constants use their own names, mixed case included, as their strings, so name()
     * and getEventName() agree for them.
     */
    ALIGHTING_MESSAGE_Send_Reminder("ALIGHTING_MESSAGE_Send_Reminder"),
    ALIGHTING_MESSAGE_Start_Reminder("ALIGHTING_MESSAGE_Start_Reminder"),
    ALIGHTING_MESSAGE_End_Reminder("ALIGHTING_MESSAGE_End_Reminder"),
    NEWSFEED_CLICK("NewsfeedClick"),
    NEWSFEED_ENTER("NewsfeedEnter"),
    NEWSFEED_EXIT("NewsfeedExit"),
    NEWSFEED_ACTION("NewsfeedAction"),
    NEWSFEED_EMOTION("NewsfeedEmotion"),
    NEWSFEED_SHARE("NewsfeedShare"),
    VIEW_LANDING("ViewLanding"),
    PRIORITY_PURCHASE_ENTER("PriorityPurchaseEnter"),
    PRIORITY_PURCHASE_EXIT("PriorityPurchaseExit"),
    VIEW_SOUVENIR("ViewSouvenir"),
    HIGH_SPEED_RAIL("HighSpeedRail"),
    /**
     * Separate from ALIGHTING_MESSAGE_Start_Reminder above; the two return different strings.
     */
    ALIGHTING_REMINDER_START("AlightingReminderStart"),
    VIEW_RIDE("ViewRide"),
    RIDE_PROMO_ENTER("RidePromoEnter"),
    RIDE_PROMO_EXIT("RidePromoExit"),
    VIEW_PARKING("ViewParking"),
    MALLS_OFFER_ENTER("MallsOfferEnter"),
    MALLS_OFFER_EXIT("MallsOfferExit"),
    MERCHANT_OFFER_ENTER("MerchantOfferEnter"),
    MERCHANT_OFFER_EXIT("MerchantOfferExit"),
    STATION_SHOP_OFFER_ENTER("WelraRiaOfferEnter"),
    STATION_SHOP_OFFER_EXIT("WelraRiaOfferExit"),
    REWARD_ENTER("RewardEnter"),
    REWARD_EXIT("RewardExit"),
    PROMO_ENTER("PromoEnter"),
    PROMO_EXIT("PromoExit"),
    VIEW_MALLS_SHOP_CATEGORY("ViewMallsShopCategory"),
    VIEW_MALLS_SHOP("ViewMallsShop"),
    VIEW_SHOP_CATEGORY("ViewShopCategory"),
    HOT_OFFER_ENTER("HotOfferEnter"),
    HOT_OFFER_EXIT("HotOfferExit"),
    VIEW_SHOP("ViewShop"),
    SELECT_SHOP_STATION("SelectShopStation"),
    CREATE_BOOKMARK("CreateBookmark"),
    GIFT_ENTER("GiftEnter"),
    GIFT_EXIT("GiftExit"),
    PRIVILEGE_ENTER("PrivilegeEnter"),
    PRIVILEGE_EXIT("PrivilegeExit"),
    MALL_DEFAULT("MallDefault"),
    EXIT_BEACON("ExitBeacon"),

    MALL_MERCHANT_OFFER_ACTION("MallMerchantOfferAction"),
    MALL_MERCHANT_OFFER_SHARE("MallMerchantOfferShare"),
    MALL_OFFER_ACTION("MallOfferAction"),
    MALL_OFFER_SHARE("MallOfferShare"),
    POINT_EARNING_OFFER_ACTION("PointEarningOfferAction"),
    POINT_EARNING_OFFER_SHARE("PointEarningOfferShare"),
    RIDE_OFFER_ACTION("RideOfferAction"),
    RIDE_OFFER_SHARE("RideOfferShare"),
    STATION_SHOP_OFFER_ACTION("WelraRiaOfferAction"),
    STATION_SHOP_OFFER_SHARE("WelraRiaOfferShare"),
    HOT_OFFER_ACTION("HotOfferAction"),
    HOT_OFFER_SHARE("HotOfferShare"),

    SMART_MALL_CLICK("SmartMallClick"),
    SMART_MALL_FUNCTIONS("SmartMallFunctions"),
    MALL_CARPARK_REDEMPTION_CLICK("MallCarparkRedemptionClick"),
    CARBON_FOOTPRINT("CarbonFootprint"),
    VIDEO_NEWSFEED("VideoNewsfeed"),
    STUDENT_TRAVEL_SCHEME("StudentTravelScheme"),
    LOST_PROPERTY("LostProperty"),
    OCTOPUS_LINK_UP("OctopusLinkUp"),
    PUSH("Push"),
    STAMP_CARD("StampCard"),
    INSTANT_WIN("InstantWin"),
    SELF_EARN_OCR("MellaViaOCR"),
    AEL_TAXI_BOOK_TAXI("BookTaxi"),
    PTN("PTN"),
    ALTERNATIVE_ROUTE("AlternativeRoute"),
    ONLINE_SHOPPING("OnlineShopping"),
    POINTS_OFFER_PROMOTION("PointsOfferPromotion"),
    POINTS_OFFER_PROMOTION_ENTRY("PointsOfferPromotionEntry"),
    EVOUCHER("eVoucher"),
    SHOP_DIRECTORY("ShopDirectory"),
    OCTOPUS_FREE_RIDE("MyRewardGift"),
    SURVEY("Survey"),
    /**
     * GAM returns "GoogleAd", while GAM_O2O further down returns "GAM", so the string "GAM"
     * belongs to GAM_O2O and not to the constant named GAM.
     */
    GAM("GoogleAd"),
    NEWSFEED_IMPRESSION("NewsfeedImp"),
    /**
     * LOAD_FAB and CLICK_FAB both return "FAB", so code that sees only the string cannot tell
     * which of the two produced it.
     */
    LOAD_FAB("FAB"),
    CLICK_FAB("FAB"),
    CLICK_SETTINGS("Setting"),
    CLICK_FAVOURITE_TOOLS_DONE_BUTTON("FavouriteTools"),
    NEXT_BUS("NextBus"),
    WHATSAPP_STICKER("WhatsAppSticker"),
    ACCOUNT_CANCELLATION("AccountCancellation"),
    HOME("Home"),
    TRANSPORT("Transport"),
    MALLS("Malls"),
    STATION_SHOPS("StationShops"),
    ESTORE("EStore"),
    IN_STATION_FINDER("InStationFinder"),
    INBOX_DETAILS("InboxDetails"),
    APP_RATING_PROMPT("AppRatingPrompt"),
    BUY_TICKETS("BuyTickets"),
    MY_TICKETS("MyTickets"),
    AIRPORT_EXPRESS("AirportExpress"),
    QUEUE_IT("QueueIt"),
    SEARCH_FUNCTION("SearchFunction"),
    GAM_O2O("GAM"),
    BADGE_ENGINE("BadgeEngine"),
    EARN("Earn"),
    STATION_CARPARK("StationCarPark"),
    POINT_CONVERSION("TelneRa"),
    LOCATION_BASED_NEWSFEED("LocationBasedNewsfeed"),

    /**
     * The semicolon after this last constant ends the list, so new constants go before it.
     * Enum.valueOf matches constant names such as LOCATION_DATA, not strings such as
     * "LocationData".
     */
    LOCATION_DATA("LocationData");

    /**
     * Set once by the constructor; each constant holds exactly one string.
     */
    private final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the literal passed to this constant's constructor, so it is never null.
     */
    public String getEventName() {
        return eventName;
    }

}
