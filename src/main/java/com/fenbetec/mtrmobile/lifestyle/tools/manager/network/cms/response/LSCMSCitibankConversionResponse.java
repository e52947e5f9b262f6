/*
 * CMS response for a points conversion campaign, holding a list of conversion entries of which
 * getEntry returns the first. Each entry carries text, a banner file, link configs, a
 * call-to-action link and three terms texts. Gson maps the JSON keys named in the annotations onto
 * these fields. Entries search their link configs by name.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class LSCMSCitibankConversionResponse extends LSCMSResponse{

    public List<LSCMSCitibankConversion> entries;

    /**
     * Returns the first entry, or null when hasEntry is false.
     */
    public LSCMSCitibankConversion getEntry(){
        if(hasEntry()){
            return entries.get(0);
        }
        return null;
    }

    public boolean hasEntry(){
        return entries != null && entries.size() > 0;
    }

    public class LSCMSCitibankConversion{
        public String title;
        public String description;
        @SerializedName("campaign_banner")
        public File campaignBanner;
        @SerializedName("link_configs")
        public List<LinkConfig> linkConfigs;
        @SerializedName("call_to_actions")
        public LinkConfig callToActions;
        @SerializedName("terms_conditions_citi_points_conversion_to_mtr_points_t_c")
        public String termsAndConditionsCitiPointsConversionToMtrPointsTc;
        @SerializedName("terms_conditions_faq")
        public String termsAndConditionsFaq;
        @SerializedName("terms_conditions_campaign")
        public String termsAndConditionsCampaign;

        /**
         * Returns the first link config whose name equals title exactly, with case counting.
         * Returns null when there are no configs or none match.
         */
        public LinkConfig getSpecificLinkConfig(String title){
            if(linkConfigs == null){
                return null;
            }

            for (LinkConfig config : linkConfigs) {
                if (config.name.equals(title)) {
                    return config;
                }
            }

            return null;
        }

        /**
         * Same search as getSpecificLinkConfig, with the name fixed to "Tutorial".
         */
        public LinkConfig getLandingTncConfig(){
            if(linkConfigs != null){
                for (LinkConfig config : linkConfigs) {
                    if (config.name.equals("Tutorial")) {
                        return config;
                    }
                }
            }

            return null;
        }
    }
}
