/*
 * Holds a PTFSS registration record (a status code, a registration time string and a card number)
 * as a Parcelable. The time is kept as the raw server string and is parsed only when getPtffsTime
 * formats it for display.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import utilV2.AppLogger;

public class PTFSSRegistrationDetails implements Parcelable {

    private int ptfssStatus;
    private String ptfssRegDateTime;
    private String octopusCardNum;
    /**
     * Expects the date and time with milliseconds, followed by the text +08:00. The quoted offset
     * is matched as literal text and not applied, so parsing uses the formatter's time zone, which
     * is the device default.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.CHINA);

    public PTFSSRegistrationDetails() {}

    public String getOctopusCardId() {
        return this.octopusCardNum;
    }
    /**
     * Returns an empty string when no time is stored or the text does not match the pattern. Parse
     * failures are logged, not thrown.
     */
    public String getPtffsTime() {
        String r = "";

        try {

            if (this.ptfssRegDateTime != null) {
                Date d = dateFormat.parse( this.ptfssRegDateTime );
                r = DateFormats.getDateTimeFormat().format( d );
            }

        }
        catch (ParseException e) {
            AppLogger.logErrorMessage("PTFSSRegistrationDetails", "Date Parse Error"+e);
        }

        return r;
    }

    public int getPtfssStatus() {
        return ptfssStatus;
    }

    public void setOctopusCardId(String cardId) {
        this.octopusCardNum = cardId;
    }

    public void setPtffsTime(String ptffsTime) {
        this.ptfssRegDateTime = ptffsTime;
    }

    public void setPtfssStatus(int ptfssStatus) {
        this.ptfssStatus = ptfssStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel order is card number, time, status, which differs from the constructor's argument
        // order. The Parcel constructor reads in this same order.
        parcel.writeString(this.octopusCardNum);
        parcel.writeString(this.ptfssRegDateTime);
        parcel.writeInt(this.ptfssStatus);
    }

    public PTFSSRegistrationDetails(int status, String regDateTime, String cardNum) {
        this.ptfssStatus = status;
        this.ptfssRegDateTime = regDateTime;
        this.octopusCardNum = cardNum;
    }

    protected PTFSSRegistrationDetails(Parcel in) {
        this.octopusCardNum = in.readString();
        this.ptfssRegDateTime = in.readString();
        this.ptfssStatus = in.readInt();
    }

    public static final Creator<PTFSSRegistrationDetails> CREATOR = new Creator<PTFSSRegistrationDetails>() {
        @Override
        public PTFSSRegistrationDetails createFromParcel(Parcel in) {
            return new PTFSSRegistrationDetails(in);
        }

        @Override
        public PTFSSRegistrationDetails[] newArray(int size) {
            return new PTFSSRegistrationDetails[size];
        }
    };
}
