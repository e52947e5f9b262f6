/*
 * Models a purchased ticket: route, fare, type, seat type and class, validity and purchase dates,
 * state, invoice and sales IDs, free-ride flag and an attached TPQRTicket. Nested enums turn
 * server strings or int codes into types, falling back to Unknown for anything unmatched. The
 * getters turn those enums into labels through string resources of the current activity. The QR
 * code and a requested state change sit in MutableLiveData so observers react when they are set.
 * writeToParcel and the Parcel constructor share one fixed field order, storing enums by name and
 * dates as epoch milliseconds.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.util.Date;

public class LSTicket implements Parcelable {
    private String ticketId;
    private LSTicketType type ;
    private double fare;
    /**
     * Starts as Unknown until set; for that value getTicketClassName and getTicketTypeString
     * return their empty results.
     */
    private LSTicketSeatType ticketSeatType = LSTicketSeatType.Unknown;
    /**
     * Starts as StandardClass, unlike seat type and state, which start as Unknown. A parcel string
     * that matches neither class still reads back as Unknown.
     */
    private LSTicketsSeatClass ticketSeatClass = LSTicketsSeatClass.StandardClass;
    private Date validUntilDate;
    private LSStation from;
    private LSStation to;
    private LSTicketState state = LSTicketState.Unknown;
    private String invoiceNo;
    private String salesId;
    private Date purchaseOn;
    private boolean isFreeRide;
    private TPQRTicket tpqrTicket;
    /**
     * Holds the QR string in a raw MutableLiveData. getQrCode casts the stored value, so it
     * returns null until setQrCode runs, and a non-String value stored directly would throw
     * ClassCastException there. Neither LiveData field is parcelled.
     */
    public MutableLiveData qrCode = new MutableLiveData();
    /**
     * Holds a requested LSTicketState for observers, kept apart from the state field. Because it
     * is not parcelled, a rebuilt ticket starts with it empty.
     */
    public MutableLiveData changeTicketState = new MutableLiveData();

    public LSTicketState getChangeTicketState () {
        // Returns null until setChangeTicketState has been called.
        return (LSTicketState)this.changeTicketState.getValue();
    }

    public double getFare() {
        return fare;
    }

    public LSStation getFrom() {
        return from;
    }

    public String getFromToStationString() {
        // A missing station becomes an empty name, so with only from set to a station named X the
        // result is X, a space, the arrow and a trailing space.
        String r = String.format("%s \u2794 %s"
                , this.from != null ? this.from.getName() : ""
                , this.to != null ? this.to.getName() : "");

        return r;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }
    public boolean getIsFreeRide() {return isFreeRide;}
    public Date getPurchaseOn() {
        return purchaseOn;
    }

    public String getQrCode () {
        return (String)this.qrCode.getValue();
    }

    public String getSalesId() {
        return salesId;
    }

    /**
     * Built from the seat type, not the seat class. Adult and Concessionary give their enum names
     * and Unknown gives an empty string; a null seat type would reach name() and throw.
     */
    public String getTicketClassName() {
        if (this.ticketSeatType == LSTicketSeatType.Unknown) {
            return "";
        }
        return ticketSeatType.name();
    }

    public String getTicketClassString() {
        String r = "";

        // StandardClass and FirstClass map to their labels, and Unknown falls to the empty-string
        // resource. A null seat class, which setTicketSeatClass allows, throws
        // NullPointerException at the switch.
        switch (ticketSeatClass) {
            case StandardClass ->{
                r = MTRMobileApplication.getCurrentActivity().getString(R.string.Label_Standard);
            }
            case FirstClass -> {
                r= MTRMobileApplication.getCurrentActivity().getString(R.string.Label_First_class);
            }
            default -> {
                r = MTRMobileApplication.getCurrentActivity().getString(R.string.le_empty_string);
            }
        }

        return r;
    }

    public String getTicketId() {
        return ticketId;
    }

    public LSTicketsSeatClass getTicketSeatClass() {
        return ticketSeatClass;
    }

    public LSTicketSeatType getTicketSeatType() {
        return ticketSeatType;
    }

    public LSTicketState getTicketState() {
        return state;
    }
    public LSTicketType getTicketType() {
        // Replaces a null type with Unknown in the field itself, so every caller, including the
        // switches in getTravelTypeString and requestDetail, sees a non-null value.
        if(this.type==null){ this.type = LSTicketType.Unknown;}
        return this.type;
    }
    public String getTicketTypeString() {
        String r = "";

        // Adult and Concessionary get their labels; Unknown, or any seat type not listed, gets the
        // empty-string resource.
        switch (this.ticketSeatType) {
            case Adult -> {
                r = MTRMobileApplication.getCurrentActivity().getString(R.string.Label_Adult);
            }
            case Concessionary -> {
                r= MTRMobileApplication.getCurrentActivity().getString(R.string.Label_Concessionary);
            }
            default -> {
                r = MTRMobileApplication.getCurrentActivity().getString(R.string.le_empty_string);
            }
        }

        return r;
    }

    public LSStation getTo() {
        return to;
    }

    public TPQRTicket getTpqrTicket() {
        return tpqrTicket;
    }

    public String getTravelTypeString() {
        String r = "";
        // Each known type maps to its own transaction-record label. Unknown, which is also used
        // when no type was ever set, falls to the empty-string resource.
        switch (this.getTicketType()){
            case Alipay->    r = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_ticket_transaction_record_tab_qr_code);
            case HeavyRail-> r = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_ticket_transaction_record_tab_hr);
            case AEL->       r = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_ticket_transaction_record_tab_ael);
            case TOUR->      r = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_ticket_transaction_record_tab_tourist);
            case LightRail-> r = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_ticket_transaction_record_tab_lr);
            case ZalveLor->      r = MTRMobileApplication.getCurrentActivity().getString(R.string.v3_ticket_style_city_save);


            default ->       r = MTRMobileApplication.getCurrentActivity().getString(R.string.le_empty_string);
        }
        return r;
    }

    public Date getValidUntilDate() {
        return validUntilDate;
    }

    public String getValidUntilDateV3 () {
        // This placeholder is shown when no validity date is set; otherwise the date goes through
        // the shared DateFormats date format.
        String r = " - - ";
        if (this.validUntilDate == null) {
            return r;
        }
        r = DateFormats.Companion.getDateFormat().format(this.validUntilDate);
        return r;
    }

    public void setChangeTicketState (LSTicketState changeTicketState) {
        // LiveData.setValue notifies active observers and must be called on the main thread, so
        // this setter has the same precondition.
        this.changeTicketState.setValue(changeTicketState);
    }

    public void setFare(double fare) {
        this.fare = fare;
    }
    public void setFrom(LSStation from) {
        this.from = from;
    }
    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
    public void setIsFreeRide (boolean isFreeRide) {
        this.isFreeRide = isFreeRide;
    }
    public void setPurchaseOn(Date purchaseOn) {
        this.purchaseOn = purchaseOn;
    }

    public void setQrCode (String qrCode) {
        // Same main-thread rule as setChangeTicketState, since this also calls setValue.
        this.qrCode.setValue(qrCode);
    }
    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
    public void setTicketSeatClass(LSTicketsSeatClass ticketSeatClass) {
        this.ticketSeatClass = ticketSeatClass;
    }

    public void setTicketSeatType(LSTicketSeatType ticketSeatType) {
        this.ticketSeatType = ticketSeatType;
    }

    public void setTicketState(LSTicketState lsTicketState) {
        this.state = lsTicketState;
    }
    public void setTicketType(LSTicketType ticketType) {
        this.type = ticketType;
    }
    public void setTo(LSStation to) {
        this.to = to;
    }
    public void setTpqrTicket(TPQRTicket tpqrTicket) {
        this.tpqrTicket = tpqrTicket;
    }
    public void setValidUntilDate(Date validUntilDate) {
        this.validUntilDate = validUntilDate;
    }

    /**
     * Ticket product types. The String converter matches exact constant names, while the two int
     * mappings below use different numberings.
     */
    public enum LSTicketType {
        Alipay,
        HeavyRail,
        AEL,
        TOUR,
        LightRail,
        ZalveLor,
        Unknown;

        /**
         * Case-sensitive exact name match. Null, empty text, the string Unknown or any other text
         * all yield Unknown.
         */
        public static LSTicketType valueToEnum (String v) {
            LSTicketType e = LSTicketType.Unknown;

            if (LSTicketType.Alipay.name().equals(v)) {
                e = LSTicketType.Alipay;
            }
            else if (LSTicketType.HeavyRail.name().equals(v)) {
                e = LSTicketType.HeavyRail;
            }
            else if (LSTicketType.AEL.name().equals(v)) {
                e = LSTicketType.AEL;
            }
            else if (LSTicketType.TOUR.name().equals(v)) {
                e = LSTicketType.TOUR;
            }
            else if (LSTicketType.LightRail.name().equals(v)) {
                e = LSTicketType.LightRail;
            }
            else if (LSTicketType.ZalveLor.name().equals(v)) {
                e = LSTicketType.ZalveLor;
            }
            return e;
        }

        /**
         * Codes follow declaration order, 0 Alipay through 5 ZalveLor. Anything else, including
         * negatives, gives Unknown.
         */
        public static LSTicketType valueToEnum (int v) {
            LSTicketType e;
            switch (v) {
                case 0 -> e = LSTicketType.Alipay;
                case 1 -> e = LSTicketType.HeavyRail;
                case 2 -> e = LSTicketType.AEL;
                case 3 -> e = LSTicketType.TOUR;
                case 4 -> e = LSTicketType.LightRail;
                case 5 -> e = LSTicketType.ZalveLor;
                default -> e = LSTicketType.Unknown;
            }
            return e;
        }

        /**
         * This numbering is separate from valueToEnum(int): HeavyRail 0, Alipay 1, ZalveLor 2,
         * AEL 3, TOUR 4, LightRail 5, Unknown -1. A null argument throws NullPointerException from
         * the switch.
         */
        public static Integer EnumToValue (LSTicketType e) {
            int r = -1;
            switch (e) {
                case Alipay -> r = 1;
                case HeavyRail -> r = 0;
                case AEL -> r = 3;
                case TOUR -> r = 4;
                case LightRail -> r = 5;
                case ZalveLor -> r = 2;
                default -> r = -1;
            }
            return r;
        }
    }

    public enum LSTicketState {
        Unknown,
        Active,
        Expired,
        Used,
        Terminated,
        Voided;

        /**
         * Exact name match; null or any unlisted text yields Unknown, which the Parcel constructor
         * relies on.
         */
        public static LSTicketState valueToEnum (String v) {
            LSTicketState e = LSTicketState.Unknown;

            if (LSTicketState.Active.name().equals(v)) {
                e = LSTicketState.Active;
            }
            else if (LSTicketState.Expired.name().equals(v)) {
                e = LSTicketState.Expired;
            }
            else if (LSTicketState.Used.name().equals(v)) {
                e = LSTicketState.Used;
            }
            else if (LSTicketState.Terminated.name().equals(v)) {
                e = LSTicketState.Terminated;
            }
            else if (LSTicketState.Voided.name().equals(v)) {
                e = LSTicketState.Voided;
            }

            return e;
        }

    }

    public enum LSTicketsSeatClass {
        FirstClass,
        StandardClass,
        Unknown;
        /**
         * Exact name match on the two real classes. Anything else, including null, gives Unknown
         * rather than the field's StandardClass default.
         */
        public static LSTicketsSeatClass valueToEnum (String v) {
            LSTicketsSeatClass e = LSTicketsSeatClass.Unknown;

            if (LSTicketsSeatClass.FirstClass.name().equals(v)) {
                e = LSTicketsSeatClass.FirstClass;
            }
            else if (LSTicketsSeatClass.StandardClass.name().equals(v)) {
                e = LSTicketsSeatClass.StandardClass;
            }

            return e;
        }
    }

    public enum LSTicketSeatType {
        Adult,
        Concessionary,
        Unknown;

        /**
         * Exact name match; anything else, including null, gives Unknown.
         */
        public static LSTicketSeatType valueToEnum (String v) {
            LSTicketSeatType e = LSTicketSeatType.Unknown;

            if (LSTicketSeatType.Adult.name().equals(v)) {
                e = LSTicketSeatType.Adult;
            }
            else if (LSTicketSeatType.Concessionary.name().equals(v)) {
                e = LSTicketSeatType.Concessionary;
            }

            return e;
        }
    }

    public enum TicketEnum {
        PAYG ,
        AEL ,
        ESJT ,
        ESJTFREE ,
        ZalveLor ,
        Unknown
    }


    public LSTicket() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null or empty ID is written as an empty string, so a null ticketId comes back as an
        // empty string after a round trip. The same holds for invoiceNo and salesId.
        dest.writeString(TextUtils.isEmpty(this.ticketId) ? "" :this.ticketId);
        // Enums are written by name, not ordinal, and the constructor maps each name back through
        // the matching valueToEnum. A null field is written as its fallback constant.
        dest.writeString((this.type == null ? LSTicketType.Unknown :this.type).name());
        dest.writeDouble(this.fare);
        dest.writeString((this.ticketSeatType == null ? LSTicketSeatType.Unknown :this.ticketSeatType).name());
        // A null seat class is written as StandardClass, matching the field's initial value.
        dest.writeString((this.ticketSeatClass == null ? LSTicketsSeatClass.StandardClass :this.ticketSeatClass).name());
        // Dates travel as epoch milliseconds, with 0 standing for null; see readDate.
        dest.writeLong(writeDate(this.validUntilDate));
        dest.writeParcelable(this.from , flags);
        dest.writeParcelable(this.to , flags);
        dest.writeString((this.state == null ? LSTicketState.Unknown :this.state).name());
        dest.writeString(TextUtils.isEmpty(this.invoiceNo) ? "" :this.invoiceNo );
        dest.writeString(TextUtils.isEmpty(this.salesId) ? "" : this.salesId );
        dest.writeLong(writeDate(this.purchaseOn));
        // Both branches put a 1 or 0 into the parcel, which the constructor reads back with
        // readByte whatever the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.isFreeRide);
        }
        else {
            dest.writeByte((byte)(this.isFreeRide ? 1 : 0));
        }
        dest.writeParcelable(this.tpqrTicket , flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one must be
     * mirrored in the other.
     */
    protected LSTicket(Parcel in) {
        this.ticketId = in.readString();
        this.type = LSTicketType.valueToEnum(in.readString());
        this.fare = in.readDouble();
        this.ticketSeatType = LSTicketSeatType.valueToEnum(in.readString());
        this.ticketSeatClass = LSTicketsSeatClass.valueToEnum(in.readString());
        this.validUntilDate = readDate(in.readLong());
        this.from = in.readParcelable(LSStation.class.getClassLoader());
        this.to = in.readParcelable(LSStation.class.getClassLoader());
        String state = in.readString();
        // A null state string is first replaced by the name Unknown. valueToEnum would give
        // Unknown for null anyway, so the result is the same either way.
        this.state = LSTicketState.valueToEnum(state == null ? LSTicketState.Unknown.name() : state);
        this.invoiceNo = in.readString();
        this.salesId = in.readString();
        this.purchaseOn = readDate(in.readLong());

        this.isFreeRide = (in.readByte() != 0);

        this.tpqrTicket = in.readParcelable(TPQRTicket.class.getClassLoader());
    }

    /**
     * Turns 0 back into null, so a real date at epoch millisecond 0 also reads back as null.
     */
    private Date readDate (long time) {
        Date date = null;
        if (time != 0) {
            date = new Date(time);
        }
        return date;
    }
    private long writeDate (Date date) {
        long time = 0;
        if (date != null) {
            time = date.getTime();
        }
        return time;
    }
    public void requestDetail () {
        this.requestDetail(false);
    }
    public void requestDetail (boolean forceUpdate) {
        switch (this.getTicketType()) {
            case Alipay -> {}
            case HeavyRail -> {}
            case AEL -> {}
            case TOUR -> {}
            case LightRail -> {}
            case ZalveLor -> {}
            default -> {
                return;
            }
        }
    }

    /**
     * This is Android's entry point for rebuilding tickets; it always builds a base LSTicket
     * through the Parcel constructor.
     */
    public static final Creator<LSTicket> CREATOR = new Creator<LSTicket>() {
        @Override
        public LSTicket createFromParcel(Parcel in) {
            return new LSTicket(in);
        }

        @Override
        public LSTicket[] newArray(int size) {
            return new LSTicket[size];
        }
    };
}
