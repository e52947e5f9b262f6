/*
 * Fare amounts for one travel class, kept as raw strings for Octopus and single-journey tickets
 * across passenger groups. Values arrive from a JSON object or a Parcel, and both paths, together
 * with writeToParcel, use the same field order. Most getters pass the raw value through
 * formatString for display, turning empty into a dash and "0.0" into a free label.
 * getOctopusConcession and getSjConcession return the raw string.
 */
package com.cp.mtrapi.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.tools.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FareClass implements Parcelable {

    public static enum PaymentType {
        Octopus,
        SingleRideTicket;
    }

    public static enum PeopleType {
        Adult,
        SP_Child,
        SP_Elderly,
        SP_PWD,
        SP_JYS,
        Student,
        Child,
        Concessionary,
        SP_Elderly_Con
    }

    /**
     * Octopus prices, one per passenger group; the sj fields below hold single-journey prices for
     * the same groups in the same order.
     */
    String octopusAdult;
    String octopusConcessionChild;
    String octopusConcessionElderly;
    String octopusConcessionPwd;
    String octopusJoyYouSixty;
    String octopusStudent;
    String octopusConcession;
    String sjAdult;
    String sjConcessionChild;
    String sjConcessionElderly;
    String sjConcessionPwd;
    String sjJoyYouSixty;
    String sjStudent;
    String sjConcession;

    /**
     * Keys are read in a fixed order. A missing key leaves only that field null.
     */
    public FareClass(JSONObject fareJSON) {
        // optString turns a non-string value into its string form, so a JSON number 4.5 is stored
        // as "4.5" and a number 0 as "0".
        octopusAdult = fareJSON.optString("octopusAdult", null);
        octopusConcessionChild = fareJSON.optString("octopusConcessionChild", null);
        octopusConcessionElderly = fareJSON.optString("octopusConcessionElderly", null);
        octopusConcessionPwd = fareJSON.optString("octopusConcessionPwd", null);
        octopusJoyYouSixty = fareJSON.optString("octopusJoyYouSixty", null);
        octopusStudent = fareJSON.optString("octopusStudent", null);
        octopusConcession = fareJSON.optString("octopusConcession", null);
        sjAdult = fareJSON.optString("sjAdult", null);
        sjConcessionChild = fareJSON.optString("sjConcessionChild", null);
        sjConcessionElderly = fareJSON.optString("sjConcessionElderly", null);
        sjConcessionPwd = fareJSON.optString("sjConcessionPwd", null);
        sjJoyYouSixty = fareJSON.optString("sjJoyYouSixty", null);
        sjStudent = fareJSON.optString("sjStudent", null);
        sjConcession = fareJSON.optString("sjConcession", null);
    }

    public String getOctopusAdult() {
        return formatString(octopusAdult);
    }

    public String getOctopusConcession() {
        // Skips formatString, so null and "0.0" reach the caller unchanged instead of as "-" or
        // the free label.
        return octopusConcession;
    }

    public String getOctopusConcessionChild() {
        return formatString(octopusConcessionChild);
    }

    public String getOctopusConcessionElderly() {
        return formatString(octopusConcessionElderly);
    }

    public String getOctopusConcessionPwd() {
        return formatString(octopusConcessionPwd);
    }

    public String getOctopusJoyYouSixty() {
        return formatString(octopusJoyYouSixty);
    }

    public String getOctopusStudent() {
        return formatString(octopusStudent);
    }

    public String getSjAdult() {
        return formatString(sjAdult);
    }

    public String getSjConcession() {
        return sjConcession;
    }

    public String getSjConcessionChild() {
        return formatString(sjConcessionChild);
    }

    public String getSjConcessionElderly() {
        return formatString(sjConcessionElderly);
    }

    public String getSjConcessionPwd() {
        return formatString(sjConcessionPwd);
    }

    public String getSjJoyYouSixty() {
        return formatString(sjJoyYouSixty);
    }

    public String getSjStudent() {
        return formatString(sjStudent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in FareClass(Parcel) field for field, since
        // Parcel strings carry no names.
        dest.writeString(this.octopusAdult);
        dest.writeString(this.octopusConcessionChild);
        dest.writeString(this.octopusConcessionElderly);
        dest.writeString(this.octopusConcessionPwd);
        dest.writeString(this.octopusJoyYouSixty);
        dest.writeString(this.octopusStudent);
        dest.writeString(this.octopusConcession);
        dest.writeString(this.sjAdult);
        dest.writeString(this.sjConcessionChild);
        dest.writeString(this.sjConcessionElderly);
        dest.writeString(this.sjConcessionPwd);
        dest.writeString(this.sjJoyYouSixty);
        dest.writeString(this.sjStudent);
        dest.writeString(this.sjConcession);
    }

    static private String formatString(String value) {
        // Examples: null or "" gives "-"; "0.0" gives "Free" in English and 免費 otherwise; "12.5"
        // is unchanged. Only the exact text "0.0" counts as free, so "0" or "0.00" are shown as
        // they are.
        if (TextUtils.isEmpty(value)) {
            return "-";
        } else {
            if (value.equals("0.0")) {
                return (AppUtils.isEnglish()) ? "Free" : "免費";
            }
            return value;
        }
    }

    protected FareClass(Parcel in) {
        // Reads the fourteen strings in the same order writeToParcel wrote them.
        this.octopusAdult = in.readString();
        this.octopusConcessionChild = in.readString();
        this.octopusConcessionElderly = in.readString();
        this.octopusConcessionPwd = in.readString();
        this.octopusJoyYouSixty = in.readString();
        this.octopusStudent = in.readString();
        this.octopusConcession = in.readString();
        this.sjAdult = in.readString();
        this.sjConcessionChild = in.readString();
        this.sjConcessionElderly = in.readString();
        this.sjConcessionPwd = in.readString();
        this.sjJoyYouSixty = in.readString();
        this.sjStudent = in.readString();
        this.sjConcession = in.readString();
    }

    public static final Parcelable.Creator<FareClass> CREATOR = new Parcelable.Creator<FareClass>() {
        @Override
        public FareClass createFromParcel(Parcel source) {
            return new FareClass(source);
        }

        @Override
        public FareClass[] newArray(int size) {
            return new FareClass[size];
        }
    };
}
