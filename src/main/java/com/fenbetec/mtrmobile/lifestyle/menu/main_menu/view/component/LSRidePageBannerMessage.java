/*
 * Carries a list of ride page messages through an Android Parcel. The constructor reads the list
 * with the message type's CREATOR, and writeToParcel writes it as a typed list, so both sides must
 * keep the same type and order.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRidePageMessage;

import java.util.List;

public class LSRidePageBannerMessage implements Parcelable {

    public List<LSRidePageMessage> messages;

    public LSRidePageBannerMessage(Parcel in) {
        // A list that was written as null reads back as null here, so messages can be null after
        // unparceling.
        messages = in.createTypedArrayList(LSRidePageMessage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(messages);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LSRidePageBannerMessage> CREATOR = new Creator<LSRidePageBannerMessage>() {
        @Override
        public LSRidePageBannerMessage createFromParcel(Parcel in) {
            return new LSRidePageBannerMessage(in);
        }

        @Override
        public LSRidePageBannerMessage[] newArray(int size) {
            return new LSRidePageBannerMessage[size];
        }
    };

}
