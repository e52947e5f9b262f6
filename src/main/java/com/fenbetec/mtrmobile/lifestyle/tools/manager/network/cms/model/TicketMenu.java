/*
 * Describes one ticket menu entry, made of two int values, localUrl and name, plus a type string,
 * and can be passed through a Parcel. writeToParcel and the protected constructor keep the order
 * localUrl, name, type. The nested enum turns a type string into one of a fixed set of kinds, with
 * Unknown as the fallback.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketMenu implements Parcelable {


    public int localUrl;
    public int name;
    public String type;

    /**
     * name is taken as an Integer and unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    public TicketMenu(int localUrl, Integer name, String type){
        this.localUrl = localUrl;
        this.name = name;
        this.type = type;
    }

    public int getLocalUrl() {
        return localUrl;
    }

    public int getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setLocalUrl(int localUrl) {
        this.localUrl = localUrl;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public enum TicketMenuType {
        HR_Single_Journey_Ticket, ZalveLor, mp_monthly_pass, Airport_Express, Tourist_Ticket,Unknown;

        /**
         * Compares case-sensitively against each constant's name. "Airport_Express" gives
         * Airport_Express, while "airport_express", null or any other string gives Unknown, so the
         * method never throws.
         */
        public static TicketMenuType valueToEnum(String value) {
            if (HR_Single_Journey_Ticket.name().equals(value)){
                return HR_Single_Journey_Ticket;
            }
            if (ZalveLor.name().equals(value)){
                return ZalveLor;
            }
            if (mp_monthly_pass.name().equals(value)){
                return mp_monthly_pass;
            }
            if (Airport_Express.name().equals(value)){
                return Airport_Express;
            }
            if (Tourist_Ticket.name().equals(value)){
                return Tourist_Ticket;
            }
            return Unknown;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.localUrl);
        dest.writeInt(this.name);
        dest.writeString(this.type);
    }

    protected TicketMenu(Parcel in) {
        this.localUrl = in.readInt();
        this.name = in.readInt();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<TicketMenu> CREATOR = new Parcelable.Creator<TicketMenu>() {
        @Override
        public TicketMenu createFromParcel(Parcel source) {
            return new TicketMenu(source);
        }

        @Override
        public TicketMenu[] newArray(int size) {
            return new TicketMenu[size];
        }
    };
}
