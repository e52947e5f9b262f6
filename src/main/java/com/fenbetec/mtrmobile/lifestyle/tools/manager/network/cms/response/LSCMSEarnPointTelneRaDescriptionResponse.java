/*
 * CMS response holding description entries, each with a title, an enable flag, link configs, a
 * headline and a description. getEntry returns the first entry, or null when hasEntry finds the
 * list null or empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class LSCMSEarnPointTelneRaDescriptionResponse extends LSCMSResponse {
    public List<EarnPointTelneRaDescription> entries;

    public EarnPointTelneRaDescription getEntry(){
        if(hasEntry()){
            return entries.get(0);
        }
        return null;
    }

    public boolean hasEntry(){
        return entries != null && entries.size() > 0;
    }


    public class EarnPointTelneRaDescription{
        public String title;
        public boolean enable;
        public List<LinkConfig> link_configs;
        public String headline;
        public String description;
    }
}
