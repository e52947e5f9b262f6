/*
 * Holds a member-referral promotion: photo, texts, an enabled flag and a redemption window.
 * getRedemptionPeriod formats the window in English or local date format, depending on the app
 * language. Dates travel through a Parcel as epoch milliseconds, with 0 standing for null. The
 * private Parcel constructor reads in the same order writeToParcel writes.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class MemberGetMemberPromotion implements Parcelable{

    public File photo;
    public String title;
    public boolean is_enabled;
    public String invite_message;
    public String description;
    public String terms_and_conditions;
    public java.util.Date redemption_start_date;
    public java.util.Date redemption_end_date;

    /**
     * Treats 0 as "no date". For example, writeDate(null) gives 0 and readDate(0) gives null. A
     * date at exactly the epoch would also come back as null.
     */
    private java.util.Date readDate(long time) {
        return time == 0 ? null : new java.util.Date(time);
    }

    private long writeDate(java.util.Date date) {
        return date == null ? 0 : date.getTime();
    }

    public String getImageURL() {
        return photo != null ? photo.url : null;
    }

    /**
     * Produces "start - end", with both dates in the same format. Any exception thrown while
     * formatting returns "" rather than a partial period.
     */
    public String getRedemptionPeriod() {
        try {
            return AppUtils.isEnglish() ?
                    DateFormatUtils.englishDateFormat.format(redemption_start_date) + " - " + DateFormatUtils.englishDateFormat.format(redemption_end_date) :
                    DateFormatUtils.localDateFormat.format(redemption_start_date) + " - " + DateFormatUtils.localDateFormat.format(redemption_end_date);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is title, photo, flag, description, invite_message, terms, then the two
        // dates. Note that description comes before invite_message, and the constructor keeps that
        // same order.
        dest.writeString(title);
        dest.writeParcelable(photo, flags);
        // The boolean is stored as int 1 or 0, and the constructor treats only 1 as true.
        dest.writeInt(is_enabled ? 1 : 0);
        dest.writeString(description);
        dest.writeString(invite_message);
        dest.writeString(terms_and_conditions);
        dest.writeLong(writeDate(redemption_start_date));
        dest.writeLong(writeDate(redemption_end_date));
    }

    public static final Creator<MemberGetMemberPromotion> CREATOR = new Creator<MemberGetMemberPromotion>() {
        @Override
        public MemberGetMemberPromotion createFromParcel(Parcel in) {
            return new MemberGetMemberPromotion(in);
        }

        @Override
        public MemberGetMemberPromotion[] newArray(int size) {
            return new MemberGetMemberPromotion[size];
        }
    };

    private MemberGetMemberPromotion(Parcel in) {
        this.title = in.readString();
        this.photo = in.readParcelable(File.class.getClassLoader());
        this.is_enabled = in.readInt() == 1;
        this.description = in.readString();
        this.invite_message = in.readString();
        this.terms_and_conditions = in.readString();
        this.redemption_start_date = readDate(in.readLong());
        this.redemption_end_date = readDate(in.readLong());
    }
}
