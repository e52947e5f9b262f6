/*
 * Parcelable triple of audience, action_name and link_name strings, written and read in that
 * order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group;

import android.os.Parcel;
import android.os.Parcelable;

public class CallToAction implements Parcelable{

    public String audience;
    public String action_name;
    public String link_name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audience);
        dest.writeString(action_name);
        dest.writeString(link_name);
    }

    /**
     * The only constructor is private, which leaves CREATOR as the way to build one. Reordering
     * the reads without the writes would swap field values.
     */
    private CallToAction(Parcel in) {
        audience = in.readString();
        action_name = in.readString();
        link_name = in.readString();
    }

    public static final Creator<CallToAction> CREATOR = new Creator<CallToAction>() {
        @Override
        public CallToAction createFromParcel(Parcel in) {
            return new CallToAction(in);
        }

        @Override
        public CallToAction[] newArray(int size) {
            return new CallToAction[size];
        }
    };
}
