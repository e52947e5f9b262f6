/*
 * Maps a survey record from JSON field names through Gson annotations and copies it through a
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Small encodings pack the dates and the nullable Boolean into primitive slots, so null can be
 * told apart on the way back.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Survey implements Parcelable {

    public String uid;
    @SerializedName("survey_code") public String surveyCode;
    @SerializedName("survey_name") public String surveyName;
    public String title;
    @SerializedName("start_date") public Date startDate;
    @SerializedName("end_date") public Date endDate;
    @SerializedName("is_hidden") public Boolean isHidden;
    @SerializedName("display_order") public float displayOrder;
    @SerializedName("target_audience") public List<String> targetAudience;

    protected Survey(Parcel in) {
        uid = in.readString();
        surveyCode = in.readString();
        surveyName = in.readString();
        title = in.readString();
        // A stored 0 stands for a null date, so any Date whose time is exactly 0 also comes back
        // as null.
        startDate = readDate(in.readLong());
        endDate = readDate(in.readLong());
        byte tmpIsHidden = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, normally
        // 2, gives false.
        isHidden = tmpIsHidden == 0 ? null : tmpIsHidden == 1;
        displayOrder = in.readFloat();
        targetAudience = in.createStringArrayList();
    }

    private Date readDate(long time){
        return time == 0 ? null: new Date(time);
    }

    private long writeDate(Date date){
        return date == null ? 0: date.getTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(surveyCode);
        dest.writeString(surveyName);
        dest.writeString(title);
        dest.writeLong(writeDate(startDate));
        dest.writeLong(writeDate(endDate));
        // Encodes null as 0, true as 1 and false as 2, which matches the decoding in the
        // constructor.
        dest.writeByte((byte) (isHidden == null ? 0 : isHidden ? 1 : 2));
        dest.writeFloat(displayOrder);
        dest.writeStringList(targetAudience);
    }

    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel in) {
            return new Survey(in);
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };
}
