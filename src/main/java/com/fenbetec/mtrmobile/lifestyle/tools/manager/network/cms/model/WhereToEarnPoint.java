/*
 * Plain model holding a title, a description, an image File and a list of LinkConfig, with a
 * helper that reads the image URL.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class WhereToEarnPoint {


    public String title;
    public String description;
    public File image;
    public List<LinkConfig> link_configs;

    /**
     * Returns null instead of throwing when no image is set.
     */
    public String getImageURL() {
        return image != null ? image.url : null;
    }

}
