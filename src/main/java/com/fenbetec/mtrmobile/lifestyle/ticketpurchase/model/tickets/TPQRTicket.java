/*
 * Holds one QR ticket record and lets it pass between Android components as a Parcelable. Nested
 * enums turn raw codes (ints, letters or digit strings) into named constants through value2Enum or
 * the int valueToEnum. They turn stored constant names back into constants through the String
 * valueToEnum, and unmatched values fall to a fallback constant. writeToParcel stores each enum by
 * name and each Date as epoch milliseconds, and the Parcel constructor reads the same fields in
 * the same order, so both must change together. Four public MutableLiveData holders carry
 * observable state (QR text, a status change, a nested ticket, a network flag) and are never
 * parcelled.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.List;

public class TPQRTicket implements Parcelable {
    /**
     * Unknown is the fallback of both decoders and is also written in place of a null type when
     * parcelling.
     */
    public enum TPQRTicketType {
        SingleJourney, FreeRideTicket, ExitTicket, ZalveLor, Unknown;

        /**
         * Codes 20, 21, 26 and 30 give the four named kinds; any other int, for example 25, gives
         * Unknown.
         */
        public static TPQRTicketType valueToEnum(int value) {
            switch (value) {
                case 20:
                    return SingleJourney;
                case 21:
                    return FreeRideTicket;
                case 26:
                    return ExitTicket;
                case 30:
                    return ZalveLor;
                default:
                    return Unknown;
            }
        }

        /**
         * Matches exact, case-sensitive constant names, so "singleJourney" or null give Unknown;
         * the Parcel constructor uses this decoder because writeToParcel stores name().
         */
        public static TPQRTicketType valueToEnum(String value) {
            if (SingleJourney.name().equals(value)) {
                return SingleJourney;
            } else if (FreeRideTicket.name().equals(value)) {
                return FreeRideTicket;
            } else if (ExitTicket.name().equals(value)) {
                return ExitTicket;
            } else if (ZalveLor.name().equals(value)) {
                return ZalveLor;
            } else {
                return Unknown;
            }
        }
    }

    /**
     * Unknown is the fallback and is never matched by name: valueToEnum("Unknown") reaches the
     * else branch and returns Unknown anyway.
     */
    public enum TPQRTicketStatus {
        Unknown, Expired, Unused, Terminated, Used, Voided, Transfer;

        /**
         * Decodes one-letter codes, for example "N" gives Unused and "J" gives Transfer; matching
         * is case-sensitive, so "n" gives Unknown, and a null value throws NullPointerException
         * because switching on a null String does.
         */
        public static TPQRTicketStatus value2Enum(String value) {
            switch (value) {
                case "E":
                    return Expired;
                case "N":
                    return Unused;
                case "T":
                    return Terminated;
                case "U":
                    return Used;
                case "V":
                    return Voided;
                case "J":
                    return Transfer;
                default:
                    return Unknown;
            }
        }

        public static TPQRTicketStatus valueToEnum(String value) {
            if (Expired.name().equals(value)) {
                return Expired;
            } else if (Unused.name().equals(value)) {
                return Unused;
            } else if (Terminated.name().equals(value)) {
                return Terminated;
            } else if (Used.name().equals(value)) {
                return Used;
            } else if (Voided.name().equals(value)) {
                return Voided;
            } else if (Transfer.name().equals(value)) {
                return Transfer;
            } else {
                return Unknown;
            }
        }
    }

    public enum TPQRTicketPassengerType {
        Adult, Concessionary, Unknown;

        /**
         * Only 0 gives Adult and only 5 gives Concessionary; values in between, such as 3, give
         * Unknown.
         */
        public static TPQRTicketPassengerType valueToEnum(int value) {
            switch (value) {
                case 0:
                    return Adult;
                case 5:
                    return Concessionary;
                default:
                    return Unknown;
            }
        }

        public static TPQRTicketPassengerType valueToEnum(String value) {
            if (Adult.name().equals(value)) {
                return Adult;
            } else if (Concessionary.name().equals(value)) {
                return Concessionary;
            } else {
                return Unknown;
            }
        }
    }

    public enum TPQRTicketProductType {
        Default, SingleJourney, FreeRide, ExitTicket;

        /**
         * Needs an exact whole-string match of one of the three listed digit strings, otherwise
         * Default; as with any String switch, null throws NullPointerException.
         */
        public static TPQRTicketProductType value2Enum(String value) {
            switch (value) {
                case "020000000":
                    return SingleJourney;
                case "021000000":
                    return FreeRide;
                case "026000000":
                    return ExitTicket;
                default:
                    return Default;
            }
        }

        public static TPQRTicketProductType valueToEnum(String value) {
            if (SingleJourney.name().equals(value)) {
                return SingleJourney;
            } else if (FreeRide.name().equals(value)) {
                return FreeRide;
            } else if (ExitTicket.name().equals(value)) {
                return ExitTicket;
            } else {
                return Default;
            }
        }
    }

    public enum TPQRTicketCurrencyType {
        HKD, Unknown;

        /**
         * Only code 0 maps to HKD; every other int gives Unknown.
         */
        public static TPQRTicketCurrencyType valueToEnum(int value) {
            switch (value) {
                case 0:
                    return HKD;
                default:
                    return Unknown;
            }
        }

        public static TPQRTicketCurrencyType valueToEnum(String value) {
            if (HKD.name().equals(value)) {
                return HKD;
            } else {
                return Unknown;
            }
        }
    }

    public enum TPQRTicketTestMode {
        Normal, Testing;

        /**
         * Only 1 selects Testing; 0 and every other int give Normal, so this enum has no Unknown
         * constant and Normal is the fallback.
         */
        public static TPQRTicketTestMode value2Enum(int value) {
            switch (value) {
                case 1:
                    return Testing;
                default:
                    return Normal;
            }
        }

        /**
         * Unmatched or null names also give Normal, the same value the mode field starts with.
         */
        public static TPQRTicketTestMode valueToEnum(String value) {
            if (Normal.name().equals(value)) {
                return Normal;
            } else if (Testing.name().equals(value)) {
                return Testing;
            } else {
                return Normal;
            }
        }
    }

    public enum TPQRTicketClass {
        Standard, First_class;

        /**
         * Only 1 selects First_class; every other int gives Standard.
         */
        public static TPQRTicketClass value2Enum(int value) {
            switch (value) {
                case 1:
                    return First_class;
                default:
                    return Standard;
            }
        }

        public static TPQRTicketClass valueToEnum(String value) {
            if (Standard.name().equals(value)) {
                return Standard;
            } else if (First_class.name().equals(value)) {
                return First_class;
            } else {
                return Standard;
            }
        }
    }

    /**
     * name() of failed is the lowercase "failed", so the name-based decoder matches only that
     * exact spelling.
     */
    public enum TPQRTicketSalesStatus {
        Unknown, Complete, failed, Pre_payment_complete, Pre_payment_Failed, Pre_payment_Pending;

        /**
         * "PPC", "PPF" and "PPP" are matched whole, so a prefix such as "PP" gives Unknown; null
         * throws as with any String switch.
         */
        public static TPQRTicketSalesStatus value2Enum(String value) {
            switch (value) {
                case "C":
                    return Complete;
                case "F":
                    return failed;
                case "PPC":
                    return Pre_payment_complete;
                case "PPF":
                    return Pre_payment_Failed;
                case "PPP":
                    return Pre_payment_Pending;
                default:
                    return Unknown;
            }
        }

        public static TPQRTicketSalesStatus valueToEnum(String value) {
            if (Complete.name().equals(value)) {
                return Complete;
            } else if (failed.name().equals(value)) {
                return failed;
            } else if (Pre_payment_complete.name().equals(value)) {
                return Pre_payment_complete;
            } else if (Pre_payment_Failed.name().equals(value)) {
                return Pre_payment_Failed;
            } else if (Pre_payment_Pending.name().equals(value)) {
                return Pre_payment_Pending;
            } else {
                return Unknown;
            }
        }

    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray gives an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<TPQRTicket> CREATOR = new Parcelable.Creator<TPQRTicket>() {
        @Override
        public TPQRTicket createFromParcel(Parcel source) {
            return new TPQRTicket(source);
        }

        @Override
        public TPQRTicket[] newArray(int size) {
            return new TPQRTicket[size];
        }
    };

    private String ticketId;
    /**
     * Starts null, unlike the enum fields below; getTicketType swaps a null for Unknown when read.
     */
    private TPQRTicketType type;
    private double fare;
    /**
     * Initial values apply to the no-arg constructor; the Parcel constructor overwrites every one
     * of them.
     */
    private TPQRTicketCurrencyType currencyType = TPQRTicketCurrencyType.Unknown;
    private TPQRTicketPassengerType passengerType = TPQRTicketPassengerType.Unknown;
    private TPQRTicketProductType productType = TPQRTicketProductType.Default;
    private TPQRTicketTestMode mode = TPQRTicketTestMode.Normal;
    private TPQRTicketClass ticketClass = TPQRTicketClass.Standard;
    private TPQRTicketSalesStatus ticketSalesStatus = TPQRTicketSalesStatus.Unknown;
    private Date validUntilDate;
    /**
     * Null until setTicketStatus runs; after unparcelling it is never null, since a missing name
     * decodes to Unknown.
     */
    private TPQRTicketStatus status;
    private String invoiceNo;
    private String salesId;
    private Date purchaseOn;
    private Date activationExpireTime;
    private Date validityEndTime;
    private Date issueTime;
    private Date ticketStatusUpdateTime;
    /**
     * Nullable counters; parcelling writes null as 0, so after a round trip a null comes back as
     * 0.
     */
    private Integer rideMaxDay;
    private Integer rideMaxCount;
    private Integer remainRides;
    private List<Journeys> journeys;
    private PTFSSRegistrationDetails ptfssRegistrationDetails;

    /**
     * The holders are raw-typed, so the typed getters cast their values and throw
     * ClassCastException if a different type was stored; an unparcelled ticket gets fresh holders
     * whose values read as null.
     */
    public MutableLiveData qrCode = new MutableLiveData();
    public MutableLiveData changeTicketState = new MutableLiveData();
    public MutableLiveData tpqrTicketData = new MutableLiveData();
    public MutableLiveData netStatus = new MutableLiveData();

    /**
     * Leaves the enum fields at their initial values and type, status, dates, counters, strings
     * and lists null until setters run.
     */
    public TPQRTicket() {
    }

    // 0 stands for a missing date in the parcel
    private Date readDate(long index) {
        // A Date exactly at the epoch also has time 0, so it reads back as null after a round
        // trip.
        return index == 0 ? null : new Date(index);
    }

    /**
     * Inverse of readDate: null becomes 0 so each date always takes exactly one long in the
     * parcel.
     */
    private long writeDate(Date date) {
        return date == null ? 0 : date.getTime();
    }

    public Date getActivationExpireTime() {
        return activationExpireTime;
    }

    /**
     * Returns whatever was last set or posted, or null if the holder was never given a value.
     */
    public TPQRTicketStatus getChangeTicketState() {
        return (TPQRTicketStatus) changeTicketState.getValue();
    }

    /**
     * Returns the constant's name, for example "HKD"; currencyType must not be null here because
     * name() on null throws, whereas writeToParcel substitutes Unknown.
     */
    public String getCurrencyType() {
        return currencyType.name();
    }

    public double getFare() {
        return fare;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public Date getIssueTime() {
        return issueTime;
    }

    public List<Journeys> getJourneys() {
        return journeys;
    }

    public String getMode() {
        return mode.name();
    }

    /**
     * Returns null, not false, when no network status has been set.
     */
    public Boolean getNetStatus() {
        return (Boolean) netStatus.getValue();
    }

    public String getPassengerType() {
        return passengerType.name();
    }

    public String getProductType() {
        return productType.name();
    }

    public PTFSSRegistrationDetails getPtfssRegistrationDetails() {
        return ptfssRegistrationDetails;
    }

    public Date getPurchaseOn() {
        return purchaseOn;
    }

    public String getQrCode() {
        return (String) qrCode.getValue();
    }

    public Integer getRemainRides() {
        return remainRides;
    }

    public Integer getRideMaxCount() {
        return rideMaxCount;
    }

    public Integer getRideMaxDay() {
        return rideMaxDay;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getTicketClass() {
        return ticketClass.name();
    }

    public String getTicketId() {
        return ticketId;
    }

    public TPQRTicketSalesStatus getTicketSalesStatus() {
        return ticketSalesStatus;
    }

    public TPQRTicketStatus getTicketStatus() {
        return status;
    }

    public Date getTicketStatusUpdateTime() {
        return ticketStatusUpdateTime;
    }

    /**
     * Stores Unknown into the field when it is null, so this getter mutates the object and later
     * parcelling writes "Unknown".
     */
    public TPQRTicketType getTicketType() {
        if (type == null)
            type = TPQRTicketType.Unknown;
        return type;
    }

    public TPQRTicket getTpqrTicketData() {
        return (TPQRTicket) tpqrTicketData.getValue();
    }

    public Date getValidUntilDate() {
        return validUntilDate;
    }

    public Date getValidityEndTime() {
        return validityEndTime;
    }

    /**
     * postValue may run on any thread and delivers on the main thread, keeping only the last of
     * several posts made before delivery; setQrCode uses setValue instead, which must run on the
     * main thread.
     */
    public void postQrCode(String datum) {
        qrCode.postValue(datum);
    }

    public void setActivationExpireTime(Date activationExpireTime) {
        this.activationExpireTime = activationExpireTime;
    }

    /**
     * setValue must run on the main thread and notifies active observers at once.
     */
    public void setChangeTicketState(TPQRTicketStatus state) {
        changeTicketState.setValue(state);
    }

    public void setCurrencyType(TPQRTicketCurrencyType currencyType) {
        this.currencyType = currencyType;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setIssueTime(Date issueTime) {
        this.issueTime = issueTime;
    }

    public void setJourneys(List<Journeys> journeys) {
        this.journeys = journeys;
    }

    public void setMode(TPQRTicketTestMode mode) {
        this.mode = mode;
    }

    /**
     * Same main-thread rule as the other setValue-based setters.
     */
    public void setNetStatus(Boolean status) {
        netStatus.setValue(status);
    }

    public void setPassengerType(TPQRTicketPassengerType passengerType) {
        this.passengerType = passengerType;
    }

    public void setProductType(TPQRTicketProductType productType) {
        this.productType = productType;
    }

    public void setPtfssRegistrationDetails(PTFSSRegistrationDetails ptfssRegistrationDetails) {
        this.ptfssRegistrationDetails = ptfssRegistrationDetails;
    }

    public void setPurchaseOn(Date purchaseOn) {
        this.purchaseOn = purchaseOn;
    }

    public void setQrCode(String qrCode) {
        this.qrCode.setValue(qrCode);
    }

    public void setRemainRides(Integer remainRides) {
        this.remainRides = remainRides;
    }

    public void setRideMaxCount(Integer rideMaxCount) {
        this.rideMaxCount = rideMaxCount;
    }

    public void setRideMaxDay(Integer rideMaxDay) {
        this.rideMaxDay = rideMaxDay;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public void setTicketClass(TPQRTicketClass ticketClass) {
        this.ticketClass = ticketClass;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketSalesStatus(TPQRTicketSalesStatus ticketSalesStatus) {
        this.ticketSalesStatus = ticketSalesStatus;
    }

    public void setTicketStatus(TPQRTicketStatus status) {
        this.status = status;
    }

    public void setTicketStatusUpdateTime(Date ticketStatusUpdateTime) {
        this.ticketStatusUpdateTime = ticketStatusUpdateTime;
    }

    public void setTicketType(TPQRTicketType type) {
        this.type = type;
    }

    /**
     * Keeps another ticket in this ticket's holder; that nested ticket is not written by
     * writeToParcel.
     */
    public void setTpqrTicketData(TPQRTicket tpqrTicketData) {
        this.tpqrTicketData.setValue(tpqrTicketData);
    }

    public void setValidUntilDate(Date validUntilDate) {
        this.validUntilDate = validUntilDate;
    }

    public void setValidityEndTime(Date validityEndTime) {
        this.validityEndTime = validityEndTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null or empty id is written as an empty string, so a null id reads back as an empty
        // string rather than null.
        dest.writeString(TextUtils.isEmpty(ticketId) ? "" : ticketId);
        // Each enum goes out by name with null replaced by the fallback its name decoder returns,
        // for example a null productType is written as "Default" and reads back as Default.
        dest.writeString((type == null ? TPQRTicketType.Unknown : type).name());
        dest.writeDouble(fare);
        dest.writeString((currencyType == null ? TPQRTicketCurrencyType.Unknown : currencyType).name());
        dest.writeString((passengerType == null ? TPQRTicketPassengerType.Unknown : passengerType).name());
        dest.writeString((productType == null ? TPQRTicketProductType.Default : productType).name());
        dest.writeString((mode == null ? TPQRTicketTestMode.Normal : mode).name());
        dest.writeString((ticketClass == null ? TPQRTicketClass.Standard : ticketClass).name());
        dest.writeString((ticketSalesStatus == null ? TPQRTicketSalesStatus.Unknown : ticketSalesStatus).name());
        // Dates pass through writeDate so each occupies one long at a fixed position in the
        // sequence.
        dest.writeLong(writeDate(validUntilDate));
        dest.writeString((status == null ? TPQRTicketStatus.Unknown : status).name());
        dest.writeString(TextUtils.isEmpty(invoiceNo) ? "" : invoiceNo);
        dest.writeString(TextUtils.isEmpty(salesId) ? "" : salesId);
        dest.writeLong(writeDate(purchaseOn));
        dest.writeLong(writeDate(activationExpireTime));
        dest.writeLong(writeDate(validityEndTime));
        dest.writeLong(writeDate(issueTime));
        dest.writeLong(writeDate(ticketStatusUpdateTime));
        // Null counters are written as 0, so the reader cannot tell null from a real zero.
        dest.writeInt(rideMaxDay == null ? 0 : rideMaxDay);
        dest.writeInt(rideMaxCount == null ? 0 : rideMaxCount);
        dest.writeInt(remainRides == null ? 0 : remainRides);
        // writeTypedList writes a length and each element's own fields; a null list is written as
        // -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(journeys);
        // Passes the same flags to the nested object; the reader must supply a class loader that
        // can find its class.
        dest.writeParcelable(ptfssRegistrationDetails, flags);
    }

    /**
     * Reads every value in exactly the order writeToParcel wrote it; inserting, removing or
     * reordering a field on one side only misaligns every later read.
     */
    protected TPQRTicket(Parcel in) {
        this.ticketId = in.readString();
        // Uses the name-based decoder because names were written; the letter and digit-string
        // decoders would map these names to their fallbacks.
        this.type = TPQRTicketType.valueToEnum(in.readString());
        this.fare = in.readDouble();
        this.currencyType = TPQRTicketCurrencyType.valueToEnum(in.readString());
        this.passengerType = TPQRTicketPassengerType.valueToEnum(in.readString());
        this.productType = TPQRTicketProductType.valueToEnum(in.readString());
        this.mode = TPQRTicketTestMode.valueToEnum(in.readString());
        this.ticketClass = TPQRTicketClass.valueToEnum(in.readString());
        this.ticketSalesStatus = TPQRTicketSalesStatus.valueToEnum(in.readString());
        this.validUntilDate = readDate(in.readLong());
        String strTemp = in.readString();
        // Turning null into Unknown's name gives the same result the name decoder would give for
        // null, Unknown.
        this.status = TPQRTicketStatus.valueToEnum(strTemp == null ? TPQRTicketStatus.Unknown.name() : strTemp);
        this.invoiceNo = in.readString();
        this.salesId = in.readString();
        this.purchaseOn = readDate(in.readLong());
        this.activationExpireTime = readDate(in.readLong());
        this.validityEndTime = readDate(in.readLong());
        this.issueTime = readDate(in.readLong());
        this.ticketStatusUpdateTime = readDate(in.readLong());
        // The int is autoboxed, so these counters are never null after unparcelling.
        this.rideMaxDay = in.readInt();
        this.rideMaxCount = in.readInt();
        this.remainRides = in.readInt();
        // Must use Journeys.CREATOR to match the typed list written above.
        this.journeys = in.createTypedArrayList(Journeys.CREATOR);
        // A null written by writeParcelable reads back as null, so this field may still be null.
        this.ptfssRegistrationDetails = (PTFSSRegistrationDetails) in.readParcelable(PTFSSRegistrationDetails.class.getClassLoader());
    }
}
