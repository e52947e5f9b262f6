/*
 * Wraps a CMS reply whose first WhereToEarnPoint entry supplies a description, image URL, link
 * configs and title. Every getter goes through getEntry, which yields null for a null or empty
 * list, and then applies its own fallback: the text getters return an empty string, while the
 * image and link getters return null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WhereToEarnPoint;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

public class LSCMSWhereToEarnPointRideDescriptionResponse extends LSCMSResponse {

    public java.util.List<WhereToEarnPoint> entries;

    public WhereToEarnPoint getEntry() {
        return entries != null && entries.size() > 0 ? entries.get(0) : null;
    }

    public String getDescription() {
        WhereToEarnPoint whereToEarnPoint = getEntry();
        return whereToEarnPoint != null ? whereToEarnPoint.description : "";
    }

    public String getImage() {
        WhereToEarnPoint whereToEarnPoint = getEntry();
        if(whereToEarnPoint != null)
        {
            // A missing image File gives null rather than an exception.
            File image = whereToEarnPoint.image;
            return image != null ? image.url : null;
        }
        return null;
    }

    public java.util.List<LinkConfig> getLinkConfig() {
        WhereToEarnPoint whereToEarnPoint = getEntry();
        return whereToEarnPoint != null ? whereToEarnPoint.link_configs : null;
    }

    public String getTitle() {
        WhereToEarnPoint whereToEarnPoint = getEntry();
        return whereToEarnPoint != null ? whereToEarnPoint.title : "";
    }
}
