/*
 * Holds mobile ticketing settings: text and terms fields, an int beacon_detection_purchase_time,
 * overnight date strings, station opening and closing hours, and lists of payment methods and
 * ticket types. The nested PaymentMethod and TicketType classes parcel themselves and are written
 * as typed lists inside the outer parcel. Station hours travel as strings formatted with
 * DateFormatUtils.slashDateTimeFormat and are parsed back on read. writeToParcel and the Parcel
 * constructor must therefore agree on both field order and date format.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class LSMobileTicketingContent implements Parcelable {

    public String about_single_journey_ticket;
    public int beacon_detection_purchase_time;
    public List<String> date_for_overnight;
    public String purchase_t_c;
    public String non_service_hour_popup;

    public List<PaymentMethod> payment_method;
    /**
     * Each payment method's enabled flag is parceled as an int: it is written as 1 or 0 and read
     * back as true only for 1.
     */
    public static class PaymentMethod implements Parcelable {
        public String payment_method_name;
        public String payment_method_code;
        public boolean payment_method_enabled_disabled;
        public File payment_method_icon;

        /**
         * The read order is name, code, icon, then flag, matching writeToParcel, so the icon comes
         * before the flag even though the flag is declared before it.
         */
        protected PaymentMethod(Parcel in) {
            payment_method_name = in.readString();
            payment_method_code = in.readString();
            payment_method_icon = in.readParcelable(File.class.getClassLoader());
            payment_method_enabled_disabled = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(payment_method_name);
            dest.writeString(payment_method_code);
            dest.writeParcelable(payment_method_icon, flags);
            dest.writeInt(payment_method_enabled_disabled ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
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
    }

    public String service_suspension_popup;
    public Date station_closing_hour;
    public Date station_opening_hour;
    public String ticket_t_c;

    public List<TicketType> ticket_type;

    /**
     * ticket_type_enable_disable uses the same 1-or-0 int encoding as the payment method flag, and
     * max_of_purchase is carried unchanged.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ticket_type_name);
            dest.writeInt(max_of_purchase);
            dest.writeInt(ticket_type_enable_disable ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that differs from their declaration order, with
        // non_service_hour_popup before payment_method and purchase_t_c; the constructor must read
        // the same sequence.
        dest.writeString(about_single_journey_ticket);
        dest.writeInt(beacon_detection_purchase_time);
        dest.writeStringList(date_for_overnight);
        dest.writeString(non_service_hour_popup);
        dest.writeTypedList(payment_method);
        dest.writeString(purchase_t_c);
        dest.writeString(service_suspension_popup);
        // DateFormat.format also accepts a Number, so the millisecond long from getTime() is
        // formatted as that instant. Only what the format's pattern shows survives the round trip,
        // and a null hour is written as a null string.
        dest.writeString(station_closing_hour == null ? null : DateFormatUtils.slashDateTimeFormat.format(station_closing_hour.getTime()));
        dest.writeString(station_opening_hour == null ? null : DateFormatUtils.slashDateTimeFormat.format(station_opening_hour.getTime()));
        dest.writeString(ticket_t_c);
        dest.writeTypedList(ticket_type);
    }

    protected LSMobileTicketingContent(Parcel in) {
        about_single_journey_ticket = in.readString();
        beacon_detection_purchase_time = in.readInt();
        date_for_overnight = in.createStringArrayList();
        non_service_hour_popup = in.readString();
        payment_method = in.createTypedArrayList(PaymentMethod.CREATOR);
        purchase_t_c = in.readString();
        service_suspension_popup = in.readString();
        DateFormat df = DateFormatUtils.slashDateTimeFormat;
        // Both strings are read before parsing, so the parcel moves past them whatever the parse
        // outcome and ticket_t_c and ticket_type stay aligned.
        String closing = in.readString();
        String opening = in.readString();
        try {
            station_closing_hour = closing == null ? null : df.parse(closing);
            station_opening_hour = opening == null ? null : df.parse(opening);
        } catch (ParseException e) {
            station_closing_hour = null;
            station_opening_hour = null;
        }
        ticket_t_c = in.readString();
        ticket_type = in.createTypedArrayList(TicketType.CREATOR);
    }

    public static final Creator<LSMobileTicketingContent> CREATOR = new Creator<LSMobileTicketingContent>() {
        @Override
        public LSMobileTicketingContent createFromParcel(Parcel in) {
            return new LSMobileTicketingContent(in);
        }

        @Override
        public LSMobileTicketingContent[] newArray(int size) {
            return new LSMobileTicketingContent[size];
        }
    };
}
