/*
 * Parcelable holder for four display strings of the main page, carried inside AELTaxi.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class AELMainPage implements Parcelable {

    public String information_title;
    public String promotion_title;
    public String select_ticket_title;
    public String ticket_button_text;

    /**
     * The only constructor reads from a Parcel. Fields must be read in the same order
     * writeToParcel writes them, or values land in the wrong fields.
     */
    protected AELMainPage(Parcel in) {
        information_title = in.readString();
        promotion_title = in.readString();
        select_ticket_title = in.readString();
        ticket_button_text = in.readString();
    }

    public static final Creator<AELMainPage> CREATOR = new Creator<AELMainPage>() {
        @Override
        public AELMainPage createFromParcel(Parcel in) {
            return new AELMainPage(in);
        }

        @Override
        public AELMainPage[] newArray(int size) {
            return new AELMainPage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(information_title);
        parcel.writeString(promotion_title);
        parcel.writeString(select_ticket_title);
        parcel.writeString(ticket_button_text);
    }
}
