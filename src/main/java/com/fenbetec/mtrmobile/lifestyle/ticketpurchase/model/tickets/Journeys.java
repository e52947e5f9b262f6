/*
 * Bundles a list of JourneyTaps with a ride count so both travel together as one Parcelable, with
 * the list items rebuilt through the JourneyTaps CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Journeys implements Parcelable {
    private List<JourneyTaps> taps;
    public int deduceRideCount ;

    public int getDeduceRideCount() {
        return deduceRideCount;
    }

    public List<JourneyTaps> getTaps() {
        return taps;
    }

    public void setDeduceRideCount(int deduceRideCount) {
        this.deduceRideCount = deduceRideCount;
    }

    public void setTaps(List<JourneyTaps> taps) {
        this.taps = taps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a marker that createTypedArrayList turns back into null, so an
        // unset taps field stays null after a round trip rather than becoming an empty list.
        parcel.writeTypedList(this.taps);
        parcel.writeInt(this.deduceRideCount);
    }

    public Journeys () {}

    protected Journeys(Parcel in) {
        // The list must be read before the int, matching the order in writeToParcel.
        this.taps = in.createTypedArrayList(JourneyTaps.CREATOR);
        this.deduceRideCount = in.readInt();
    }

    public static final Creator<Journeys> CREATOR = new Creator<Journeys>() {
        @Override
        public Journeys createFromParcel(Parcel in) {
            return new Journeys(in);
        }

        @Override
        public Journeys[] newArray(int size) {
            return new Journeys[size];
        }
    };
}
