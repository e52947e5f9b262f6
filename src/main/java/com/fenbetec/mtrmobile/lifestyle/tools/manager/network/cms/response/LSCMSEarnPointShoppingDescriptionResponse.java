/*
 * Models the CMS description of earning points by shopping. Each entry carries texts and flags for
 * a self-earn flow, and a list of sections, each grouping named functions marked available or not.
 * Gson fills the fields, taking JSON keys from @SerializedName where they differ from field names.
 * Callers read only the first entry, through getEntry guarded by hasEntry.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LSCMSEarnPointShoppingDescriptionResponse extends LSCMSResponse {

    public List<EarnPointShoppingDescription> entries;

    public class EarnPointShoppingDescription {

        public String title;
        public String description;
        /**
         * When their JSON keys are absent, these three booleans stay at the Java default of false,
         * so missing data reads as not available, not closed and not ending.
         */
        @SerializedName("self_earn_is_available")
        public boolean mellaViaIsAvailable;
        @SerializedName("self_earn_is_closed")
        public boolean mellaViaIsClosed;
        @SerializedName("self_earn_is_to_be_ended")
        public boolean mellaViaIsToBeEnded;
        @SerializedName("start_self_earn")
        public String startMellaVia;
        @SerializedName("self_earn_closed")
        public String mellaViaClosed;
        @SerializedName("self_earn_to_be_ended")
        public String mellaViaToBeEnded;

        @SerializedName("self_earn_not_available")
        public String mellaViaNotAvailable;
        @SerializedName("self_earn_submission_completed")
        public String mellaViaSubmissionCompleted;
        @SerializedName("point_earn_location")
        public String pointEarnLocation;
        @SerializedName("virtual_assistant_link")
        public String virtualAssistantLink;

        /**
         * This is the only link from an entry to its sections. A null list here means the JSON
         * carried no earn_point_sections key.
         */
        @SerializedName("earn_point_sections")
        public List<EarnPointSection> earnPointSections;
    }

    public class EarnPointSection {

        @SerializedName("section_title")
        public String sectionTitle;

        @SerializedName("earn_point_functions")
        public List<EarnPointFunction> earnPointFunctions;
    }

    public class EarnPointFunction {

        @SerializedName("function_name")
        public String functionName;

        public boolean available;

    }


    /**
     * Returns entries.get(0) only when hasEntry reports a non-null, non-empty list. Otherwise it
     * returns null, so callers must null-check.
     */
    public EarnPointShoppingDescription getEntry() {
        if (hasEntry()) {
            return entries.get(0);
        }
        return null;
    }

    public boolean hasEntry() {
        return (entries != null && entries.size() > 0);
    }



}
