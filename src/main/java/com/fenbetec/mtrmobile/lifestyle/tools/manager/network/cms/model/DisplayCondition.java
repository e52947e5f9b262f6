/*
 * Holds the rules for when and where a CMS item may be shown: a display window given as start and
 * end strings, section and audience lists, several integer limits and a showing percentage. Gson
 * fills the fields from JSON through the SerializedName keys.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisplayCondition implements Parcelable {
    /**
     * Audience values held as constants; targeteAudience is a list of plain strings, so matching
     * one means a string equality test such as "member".equals(entry).
     */
    public static final String                TARGET_AUDIENCE_MEMBER     = "member";
    public static final String                TARGET_AUDIENCE_NON_MEMBER = "non_member";

    public static final Creator<DisplayCondition> CREATOR                    = new Creator<DisplayCondition>() {
                                                                                    @Override
                                                                                    public DisplayCondition createFromParcel(Parcel in) {
                                                                                        return new DisplayCondition(in);
                                                                                    }

                                                                                    @Override
                                                                                    public DisplayCondition[] newArray(int size) {
                                                                                        return new DisplayCondition[size];
                                                                                    }
                                                                                };

    /**
     * The dates stay raw strings; nothing in this class parses them.
     */
    @SerializedName("display_start_date")
    public String                             displayStartDate;
    @SerializedName("display_end_date")
    public String                             displayEndDate;
    @SerializedName("display_section")
    public List<String>                       displaySection;
    @SerializedName("target_audience")
    public List<String>                       targeteAudience;
    /**
     * displayChanceInCampaign takes the JSON key display_maximum, while displayMaximun below takes
     * display_maximun; the keys differ by one letter, so each field is filled only when its own
     * spelling appears.
     */
    @SerializedName("display_maximum")
    public int                                displayChanceInCampaign;
    /**
     * These are primitive ints, so a key missing from the JSON leaves the field at 0, and 0 cannot
     * be told apart from an absent value.
     */
    @SerializedName("click_chance_per_day")
    public int                                clickChancePerDay;
    @SerializedName("display_chance_per_day")
    public int                                displayChancePerDay;
    @SerializedName("showing_percentage")
    public int                                showingPercentage;

    @SerializedName("display_maximun")
    public int                                displayMaximun;

    protected DisplayCondition(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
