/*
 * CMS response with a list of description entries, of which getEntry returns the first. An entry
 * holds text, link configs and two option blocks. The first is a ZalveLor block with an enable
 * flag and a maximum number. The second is an octopus rewards block whose card section holds the
 * card image, registration completion texts and terms. The getters walk down this chain and return
 * null or an empty string when a level is missing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class LSCMSEarnPointMTRRideDescriptionResponse extends LSCMSResponse {

    public List<EarnPointMTRRideDescription> entries;

    public EarnPointMTRRideDescription getEntry(){
        if(hasEntry()){
            return entries.get(0);
        }
        return null;
    }

    public boolean hasEntry(){
        return entries != null && entries.size() > 0;
    }

    public class EarnPointMTRRideDescription {
        public String title;
        public String description;
        @SerializedName("link_configs")
        public List<LinkConfig> linkConfigs;
        /**
         * Gson reads the JSON key city_saver into this field.
         */
        @SerializedName("city_saver")
        public ZalveLor zalveLor;
        @SerializedName("octopus_rewards")
        public OctopusRewards octopusRewards;
    }

    public class ZalveLor {
        public boolean enable;
        @SerializedName("max_number")
        public int maxNumber;

    }


    public class OctopusRewards {
        public String description;
        public String title;
        @SerializedName("short_description")
        public String shortDescription;
        public boolean enable;
        @SerializedName("octopus_card")
        public OctopusCard octopusCard;

        /**
         * Returns the card image url, or null when no card block or no image is present.
         */
        public String getImageURL(){

            return (octopusCard != null) ? octopusCard.getImageURL() : null;
        }

    }

    public class OctopusCard {

        @SerializedName("card_number_instruction")
        public String cardNumberInstruction;
        public File image;
        @SerializedName("registration_completion")
        public RegistrationCompletion registrationCompletion;
        public List<TermsAndConditions> terms_and_conditions;

        /**
         * Returns the first term's content_with_url, or an empty string when the list is null or
         * empty. The image getter returns null in that case instead.
         */
        public String getOctopusAppTnC(){
            return (terms_and_conditions != null && terms_and_conditions.size() > 0)? terms_and_conditions.get(0).content_with_url : "";
        }

        /**
         * Returns null when no image file was sent.
         */
        public String getImageURL(){
            return (image != null)? image.url: null;
        }

    }

    public class RegistrationCompletion {
        public String title;
        /**
         * Gson maps the JSON key ack_messagge onto ackMessage.
         */
        @SerializedName("ack_messagge")
        public String ackMessage;
        @SerializedName("octopus_service_points")
        public String octopusServicePoints;

    }

    public class TermsAndConditions {
        public String content_with_url;
    }
}
