/*
 * Holds ticketing content, read from JSON through Gson field names and passed between Android
 * components as a Parcelable, with nested Parcelable types for ticket types, banners, a popup,
 * disable settings and payment methods. Each writeToParcel and its matching Parcel constructor
 * walk the fields in one fixed order, so the two must always change together. Beyond plain data,
 * the class moves the configured station opening and closing hours onto the current service day at
 * a fixed +8 hour offset. It caches those Calendars and rebuilds them when the day changes, and
 * the opening and closing getters share one day marker, todayField. Overnight date strings are
 * parsed once into Dates and cached.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ServiceTimeHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HRMobileTicketingContent implements Parcelable {

    /**
     * Locale and zone used for every Calendar and for the overnight parser; the zone is a fixed +8
     * hour offset, so no daylight-saving shift ever applies.
     */
    private static final Locale sHkLocale = new Locale("zh", "HK");
    /**
     * Static parser shared by all instances for date_for_overnight entries in yyyy-MM-dd form;
     * each parsed string becomes midnight at +8 hours on that date.
     */
    private static final SimpleDateFormat sOvernightFormat = new SimpleDateFormat("yyyy-MM-dd", sHkLocale);
    private static TimeZone sHkTimeZone = TimeZone.getTimeZone("GMT+08:00");
    public String about_single_journey_ticket;
    public int beacon_detection_purchase_time;
    public List<String> date_for_overnight;
    /**
     * Gson fills this from racecourse_operation_time2; only the first entry is ever read, through
     * getRacecourseOperationTime.
     */
    @SerializedName("racecourse_operation_time2")
    private List<RacecourseOperationTimeRepo> racecourseOperationTimeRepos;
    /**
     * Gson fills this from reference_typhoon_setting; only the first entry is read, through
     * getTicketTyphoonSetting.
     */
    @SerializedName("reference_typhoon_setting")
    private List<TicketTyphoonSetting> ticketTyphoonSettings;
    public String non_service_hour_popup;
    @SerializedName("disable_sjqr")
    public DisableSetting disableSetting;
    @SerializedName("customised_banner")
    public List<CustomisedBanner> customisedBanners;
    @SerializedName("customised_popup")
    public CustomisedPopup customisedPopup;
    public List<PaymentMethod> payment_method;
    public String purchase_t_c;
    public String service_suspension_popup;
    public int total_maximum_of_purchase;
    /**
     * Only the time of day of these two Dates matters to the today getters, which replace the
     * year, month and day with the current service date.
     */
    public Date station_closing_hour;
    public Date station_opening_hour;
    public String ticket_t_c;
    public List<TicketType> ticket_type;
    /**
     * Built by getOvernights from date_for_overnight; once non-null it is returned as is, even if
     * date_for_overnight is changed later.
     */
    private List<Date> overnightDates;
    /**
     * Cached station hours for the current service day; todayField holds the day of month they
     * were built for and is written by both getters.
     */
    private Calendar todayStationClosingDate;
    private Calendar todayStationOpeningDate;
    private int todayField;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a single mismatch shifts every
     * later read onto the wrong field.
     */
    protected HRMobileTicketingContent(Parcel in) {
        this.about_single_journey_ticket = in.readString();
        this.beacon_detection_purchase_time = in.readInt();
        this.date_for_overnight = in.createStringArrayList();
        this.non_service_hour_popup = in.readString();
        this.payment_method = in.createTypedArrayList(PaymentMethod.CREATOR);
        this.purchase_t_c = in.readString();
        this.service_suspension_popup = in.readString();
        this.total_maximum_of_purchase = in.readInt();
        // Both hours travel as strings in slashDateTimeFormat, or as null when missing. If either
        // string fails to parse, both hours are left null.
        String closingHour = in.readString();
        String openingHour = in.readString();
        try {
            // The same formatter writeToParcel uses, so an hour written by one instance parses
            // back in the next.
            DateFormat dateFormat = DateFormatUtils.slashDateTimeFormat;
            this.station_closing_hour = closingHour == null ? null : dateFormat.parse(closingHour);
            this.station_opening_hour = openingHour == null ? null : dateFormat.parse(openingHour);
        } catch (ParseException e) {
            this.station_closing_hour = null;
            this.station_opening_hour = null;
        }
        this.ticket_t_c = in.readString();
        this.ticket_type = in.createTypedArrayList(TicketType.CREATOR);
        // writeParcelable of a null value reads back here as null, so disableSetting and
        // customisedPopup may be null after unparcelling.
        this.disableSetting = in.readParcelable(HRMobileTicketingContent.class.getClassLoader());
        this.customisedBanners = in.createTypedArrayList(CustomisedBanner.CREATOR);
        this.customisedPopup = in.readParcelable(HRMobileTicketingContent.class.getClassLoader());
        this.racecourseOperationTimeRepos = in.createTypedArrayList(RacecourseOperationTimeRepo.CREATOR);
        this.ticketTyphoonSettings = in.createTypedArrayList(TicketTyphoonSetting.CREATOR);
    }

    /**
     * Keeps the time of day of date, as seen at +8 hours, and replaces its year, month and day
     * with those of the current service time. For example, an opening hour stored as 06:30 on any
     * date becomes 06:30 on today's service date. date must not be null.
     */
    private Calendar covertTodayDate(Date date) {
        Calendar now = getHkCalendarInstance();
        now.setTimeInMillis(ServiceTimeHelper.getServiceTime());

        Calendar ret = getHkCalendarInstance();
        ret.setTimeInMillis(date.getTime());
        ret.set(Calendar.YEAR, now.get(Calendar.YEAR));
        ret.set(Calendar.MONTH, now.get(Calendar.MONTH));
        ret.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        return ret;
    }

    private Calendar getHkCalendarInstance() {
        return Calendar.getInstance(sHkTimeZone, sHkLocale);
    }

    /**
     * Zero is reserved for null: writeDate writes 0 for a null Date and readDate turns 0 back into
     * null, while any other millisecond value round-trips unchanged.
     */
    public static Date readDate(Parcel in) {
        final long lDate = in.readLong();
        if (lDate == 0) {
            return null;
        } else {
            return new Date(lDate);
        }
    }

    public static void writeDate(Parcel out, Date date) {
        if (date == null) {
            out.writeLong(0);
        } else {
            out.writeLong(date.getTime());
        }
    }

    /**
     * Parses date_for_overnight once and caches the result. Null or empty input returns an empty
     * list without caching, so a later call checks again. A string that fails to parse is logged
     * and skipped, so the list can be shorter than its input.
     */
    public List<Date> getOvernights() {
        if (overnightDates != null)
            return overnightDates;

        if (date_for_overnight == null || date_for_overnight.isEmpty())
            return Collections.emptyList();

        overnightDates = new ArrayList<>();
        for (String overnight : date_for_overnight) {
            try {
                // The formatter is static and shared, so its zone is set again right before each
                // parse.
                sOvernightFormat.setTimeZone(sHkTimeZone);
                Date date = sOvernightFormat.parse(overnight);
                overnightDates.add(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return overnightDates;
    }

    /**
     * Null when the list is null or empty; otherwise the first entry, ignoring any others.
     */
    public RacecourseOperationTimeRepo getRacecourseOperationTime() {
        return (racecourseOperationTimeRepos != null && !racecourseOperationTimeRepos.isEmpty()) ? racecourseOperationTimeRepos.get(0) : null;
    }

    public TicketTyphoonSetting getTicketTyphoonSetting() {
        return (ticketTyphoonSettings != null && !ticketTyphoonSettings.isEmpty()) ? ticketTyphoonSettings.get(0) : null;
    }

    /**
     * Returns today's closing time, moved to the next day when it falls before today's opening
     * time. Both hours must be set; a missing opening hour also yields null.
     */
    public Calendar getTodayStationCloseDate() {
        if (station_closing_hour == null)
            return null;

        // Called first because it may rebuild the opening cache and update todayField for a new
        // day.
        Calendar openDate = getTodayStationOpenDate();
        if (openDate == null)
            return null;

        Calendar now = getHkCalendarInstance();
        now.setTimeInMillis(ServiceTimeHelper.getServiceTime());

        // Rebuilds when there is no cache, when the day of month differs from todayField, or when
        // the cached close lies before the fresh open. The last test is needed because the
        // getTodayStationOpenDate call above may already have set todayField to the new day, so
        // the day check alone would keep yesterday's close, which is earlier than today's open.
        if (todayStationClosingDate == null || now.get(Calendar.DAY_OF_MONTH) != todayField
                || todayStationClosingDate.before(openDate)) {
            Calendar closeDate = covertTodayDate(station_closing_hour);
            todayField = closeDate.get(Calendar.DAY_OF_MONTH);
            // Example: opening 06:00 and closing 01:00 first give a close of 01:00 today, which is
            // before 06:00 today, so one day is added and the close becomes 01:00 tomorrow.
            if (openDate.after(closeDate)) {
                // closing time is past midnight, so it belongs to the next day
                closeDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            todayStationClosingDate = closeDate;
        }
        return todayStationClosingDate;
    }

    /**
     * Same cache rule in general form: returns current unchanged unless it is null or todayField
     * no longer matches today's day of month. In that case it rebuilds from date and updates
     * todayField. The caller must keep the returned Calendar itself, since no field is written
     * here.
     */
    protected Calendar getTodayStationDate(Calendar current, Date date) {
        Calendar now = getHkCalendarInstance();
        now.setTimeInMillis(ServiceTimeHelper.getServiceTime());
        if (current == null || now.get(Calendar.DAY_OF_MONTH) != todayField) {
            current = covertTodayDate(date);
            todayField = current.get(Calendar.DAY_OF_MONTH);
        }
        return current;
    }

    /**
     * Returns today's opening time, rebuilt when absent or when the service time's day of month
     * differs from todayField. Updating todayField here also affects the day check in
     * getTodayStationCloseDate.
     */
    public Calendar getTodayStationOpenDate() {
        if (station_opening_hour == null)
            return null;

        Calendar now = getHkCalendarInstance();
        now.setTimeInMillis(ServiceTimeHelper.getServiceTime());

        if (todayStationOpeningDate == null || now.get(Calendar.DAY_OF_MONTH) != todayField) {
            todayStationOpeningDate = covertTodayDate(station_opening_hour);
            todayField = todayStationOpeningDate.get(Calendar.DAY_OF_MONTH);
        }
        return todayStationOpeningDate;
    }

    /**
     * A ticket type's name, purchase limit and on/off flag; the flag travels as an int, where 1
     * reads as true and any other value as false.
     */
    public static class TicketType implements Parcelable {
        public String ticket_type_name;
        public int max_of_purchase;
        public boolean ticket_type_enable_disable;

        protected TicketType(Parcel in) {
            ticket_type_name = in.readString();
            max_of_purchase = in.readInt();
            ticket_type_enable_disable = in.readInt() == 1;
        }

        public static final Creator<TicketType> CREATOR = new Creator<TicketType>() {
            @Override
            public TicketType createFromParcel(Parcel in) {
                return new TicketType(in);
            }

            @Override
            public TicketType[] newArray(int size) {
                return new TicketType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ticket_type_name);
            dest.writeInt(max_of_purchase);
            dest.writeInt(ticket_type_enable_disable ? 1 : 0);
        }
    }

    /**
     * Banner start and end dates travel as millisecond longs through writeDate and readDate.
     * readFromParcel fills an existing instance and reads in the same order as the Parcel
     * constructor.
     */
    public static class CustomisedBanner implements Parcelable {

        @SerializedName("message")
        public String message;

        @SerializedName("url")
        public String url;

        @SerializedName("start_date_time")
        public Date startDateTime;

        @SerializedName("end_date_time")
        public Date endDateTime;

        @SerializedName("link_type")
        public String linkType;

        @SerializedName("mobile_function")
        public List<MobileFunction> mobileFunction;

        public CustomisedBanner() {
        }

        public CustomisedBanner(String message, String url, Date startDateTime, Date endDateTime, String linkType, List<MobileFunction> mobileFunction) {
            this.message = message;
            this.url = url;
            this.startDateTime = startDateTime;
            this.endDateTime = endDateTime;
            this.linkType = linkType;
            this.mobileFunction = mobileFunction;
        }

        /**
         * First entry only; null when the list is null or empty.
         */
        public MobileFunction getMobileFunction() {
            if (mobileFunction != null && !mobileFunction.isEmpty())
                return mobileFunction.get(0);
            return null;
        }


        /**
         * Must read in the same order writeToParcel writes, just as the Parcel constructor does.
         */
        public void readFromParcel(Parcel source) {
            message = source.readString();
            url = source.readString();
            startDateTime = readDate(source);
            endDateTime = readDate(source);
            linkType = source.readString();
            mobileFunction = source.createTypedArrayList(MobileFunction.CREATOR);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            dest.writeString(url);
            writeDate(dest, startDateTime);
            writeDate(dest, endDateTime);
            dest.writeString(linkType);
            dest.writeTypedList(mobileFunction);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        protected CustomisedBanner(Parcel in) {
            message = in.readString();
            url = in.readString();
            startDateTime = readDate(in);
            endDateTime = readDate(in);
            linkType = in.readString();
            mobileFunction = in.createTypedArrayList(MobileFunction.CREATOR);
        }

        public static final Creator<CustomisedBanner> CREATOR = new Creator<CustomisedBanner>() {
            public CustomisedBanner createFromParcel(Parcel source) {
                return new CustomisedBanner(source);
            }

            public CustomisedBanner[] newArray(int size) {
                return new CustomisedBanner[size];
            }
        };
    }

    /**
     * Popup message with an optional start and end date, encoded the same way as in
     * CustomisedBanner.
     */
    public static class CustomisedPopup implements Parcelable {
        @SerializedName("message")
        public String message;

        @SerializedName("start_date_time")
        public Date startDateTime;

        @SerializedName("end_date_time")
        public Date endDateTime;

        public CustomisedPopup() {
        }

        public void readFromParcel(Parcel source) {
            message = source.readString();
            startDateTime = readDate(source);
            endDateTime = readDate(source);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            writeDate(dest, startDateTime);
            writeDate(dest, endDateTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected CustomisedPopup(Parcel in) {
            message = in.readString();
            startDateTime = readDate(in);
            endDateTime = readDate(in);
        }

        public static final Creator<CustomisedPopup> CREATOR = new Creator<CustomisedPopup>() {
            public CustomisedPopup createFromParcel(Parcel source) {
                return new CustomisedPopup(source);
            }

            public CustomisedPopup[] newArray(int size) {
                return new CustomisedPopup[size];
            }
        };
    }

    /**
     * The disable flag travels as a byte, so any non-zero value reads back as true.
     */
    public static class DisableSetting implements Parcelable {

        @SerializedName("disable_sjqr")
        public boolean disable;

        public String message;
        public String url;

        @SerializedName("link_type")
        public String linkType;

        @SerializedName("mobile_function")
        public List<MobileFunction> mobileFunction;

        /**
         * Gson uses this no-arg constructor when present and then sets only the fields found in
         * the JSON, so absent fields keep these defaults.
         */
        public DisableSetting() {
            disable = false;
            message = "";
            url = "";
        }

        /**
         * First entry only; null when the list is null or empty.
         */
        public MobileFunction getMobileFunction() {
            if (mobileFunction != null && !mobileFunction.isEmpty())
                return mobileFunction.get(0);
            return null;
        }

        public void readFromParcel(Parcel source) {
            disable = source.readByte() != 0;
            message = source.readString();
            url = source.readString();
            linkType = source.readString();
            mobileFunction = source.createTypedArrayList(MobileFunction.CREATOR);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
            dest.writeString(this.message);
            dest.writeString(this.url);
            dest.writeString(linkType);
            dest.writeTypedList(mobileFunction);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected DisableSetting(Parcel in) {
            this.disable = in.readByte() != 0;
            this.message = in.readString();
            this.url = in.readString();
            linkType = in.readString();
            mobileFunction = in.createTypedArrayList(MobileFunction.CREATOR);
        }

        public static final Creator<DisableSetting> CREATOR = new Creator<DisableSetting>() {
            public DisableSetting createFromParcel(Parcel source) {
                return new DisableSetting(source);
            }

            public DisableSetting[] newArray(int size) {
                return new DisableSetting[size];
            }
        };
    }

    /**
     * Payment option whose supportTickets list names the ticket kinds it can pay for.
     */
    public static class PaymentMethod implements Parcelable {


        public String payment_method_name;
        public String payment_method_code;
        public File payment_method_icon;

        @SerializedName("support_tickets")
        public List<String> supportTickets;

        protected PaymentMethod(Parcel in) {
            payment_method_name = in.readString();
            payment_method_code = in.readString();
            payment_method_icon = in.readParcelable(File.class.getClassLoader());
            supportTickets = in.createStringArrayList();
        }

        /**
         * Leaves supportTickets null, so isSupportTicket returns false for every name on an
         * instance built here.
         */
        public PaymentMethod(String payment_method_name, String payment_method_code, File payment_method_icon, boolean flag) {
            this.payment_method_name = payment_method_name;
            this.payment_method_code = payment_method_code;
            this.payment_method_icon = payment_method_icon;
        }

        public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
            @Override
            public PaymentMethod createFromParcel(Parcel in) {
                return new PaymentMethod(in);
            }

            @Override
            public PaymentMethod[] newArray(int size) {
                return new PaymentMethod[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(payment_method_name);
            dest.writeString(payment_method_code);
            dest.writeParcelable(payment_method_icon, flags);
            dest.writeStringList(supportTickets);
        }

        public boolean isSupportZalveLor() {
            return isSupportTicket("ecitysaver");
        }

        public boolean isSupportSJQR() {
            return isSupportTicket("sjqr");
        }

        /**
         * Exact, case-sensitive match through List.contains; a null or empty list supports no
         * ticket.
         */
        public boolean isSupportTicket(String ticketName) {
            if (supportTickets == null || supportTickets.isEmpty())
                return false;

            return supportTickets.contains(ticketName);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. A missing station hour is written as a null
     * string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.about_single_journey_ticket);
        dest.writeInt(this.beacon_detection_purchase_time);
        dest.writeStringList(this.date_for_overnight);
        dest.writeString(this.non_service_hour_popup);
        dest.writeTypedList(this.payment_method);
        dest.writeString(this.purchase_t_c);
        dest.writeString(this.service_suspension_popup);
        dest.writeInt(this.total_maximum_of_purchase);
        // Station hours are sent as strings in the format the Parcel constructor parses, not as
        // the millisecond longs writeDate uses.
        DateFormat dateFormat = DateFormatUtils.slashDateTimeFormat;
        dest.writeString(station_closing_hour == null ? null : dateFormat.format(station_closing_hour.getTime()));
        dest.writeString(station_opening_hour == null ? null : dateFormat.format(station_opening_hour.getTime()));
        dest.writeString(this.ticket_t_c);
        dest.writeTypedList(this.ticket_type);
        dest.writeParcelable(this.disableSetting, flags);
        dest.writeTypedList(customisedBanners);
        dest.writeParcelable(this.customisedPopup, flags);
        dest.writeTypedList(this.racecourseOperationTimeRepos);
        dest.writeTypedList(this.ticketTyphoonSettings);
    }

    /**
     * Rebuilds the object through the Parcel constructor, which reads fields in writeToParcel
     * order.
     */
    public static final Creator<HRMobileTicketingContent> CREATOR = new Creator<HRMobileTicketingContent>() {
        @Override
        public HRMobileTicketingContent createFromParcel(Parcel in) {
            return new HRMobileTicketingContent(in);
        }

        @Override
        public HRMobileTicketingContent[] newArray(int size) {
            return new HRMobileTicketingContent[size];
        }
    };
}
