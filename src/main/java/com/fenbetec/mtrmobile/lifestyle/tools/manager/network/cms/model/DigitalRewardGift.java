/*
 * Describes one gift in a digital reward, mapped from JSON with Gson keys and carried between
 * components as a Parcelable. The redemption dates are kept as the raw strings received. The
 * convert methods reparse them with DateFormatUtils.dashDateFormat and print them with
 * slashDateFormat for display. Parcel reads and writes use the same field order, with image as a
 * nested Parcelable.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

import java.text.ParseException;

public class DigitalRewardGift implements Parcelable {

    public static final Creator<DigitalRewardGift> CREATOR = new Creator<DigitalRewardGift>() {
        @Override
        public DigitalRewardGift createFromParcel(Parcel in) {
            return new DigitalRewardGift(in);
        }

        @Override
        public DigitalRewardGift[] newArray(int size) {
            return new DigitalRewardGift[size];
        }
    };
    public String                 uid;
    @SerializedName("gift_id")
    public String                 giftId;
    public String                 name;
    public String                 description;
    public File                   image;
    @SerializedName("redemption_start_date")
    public String                 redemptionStartDate;
    @SerializedName("redemption_end_date")
    public String                 redemptionEndDate;
    @SerializedName("terms_and_conditions")
    public String                 termsAndConditions;

    protected DigitalRewardGift(Parcel in) {
        uid = in.readString();
        giftId = in.readString();
        name = in.readString();
        description = in.readString();
        image = in.readParcelable(File.class.getClassLoader());
        redemptionStartDate = in.readString();
        redemptionEndDate = in.readString();
        termsAndConditions = in.readString();
    }

    public String convertRedeemedStartDate() {
        // Starts as the empty string, which is what callers get when redemptionStartDate cannot be
        // parsed.
        String redeemedStart = "";
        try {
            redeemedStart = DateFormatUtils.slashDateFormat.format(DateFormatUtils.dashDateFormat.parse(redemptionStartDate));
        } catch (ParseException e) {

        }
        return redeemedStart;
    }

    public String convertRedemptionPeriodDate() {
        // Falls back to a bare " - ": the assignment below runs only after both dates parse, so a
        // single bad date yields " - " rather than half a range.
        String redemptionPeriod = " - ";
        try {
            redemptionPeriod = DateFormatUtils.slashDateFormat.format(DateFormatUtils.dashDateFormat.parse(redemptionStartDate)) + " - "
                    + DateFormatUtils.slashDateFormat.format(DateFormatUtils.dashDateFormat.parse(redemptionEndDate));

        } catch (ParseException e) {

        }
        return redemptionPeriod;
    }

    public String getImageURL() {
        return image != null ? image.url : null;
    }

    /**
     * Delegates to convertRedemptionPeriodDate, so it returns the same "start - end" text or the "
     * - " fallback.
     */
    public String getValidityPeriod() {
        return convertRedemptionPeriodDate();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor: uid, giftId, name,
        // description, image, the two dates, then the terms.
        dest.writeString(uid);
        dest.writeString(giftId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(image, flags);
        dest.writeString(redemptionStartDate);
        dest.writeString(redemptionEndDate);
        dest.writeString(termsAndConditions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
