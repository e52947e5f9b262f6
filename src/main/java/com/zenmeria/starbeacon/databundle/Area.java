/*
 * Gson-mapped area record with an id, a localized name, an external id and the id of its site. The
 * name and the site are resolved through the shared DataBundle on each call, so both getters
 * return null while no bundle exists. The site is looked up by siteId every time rather than
 * stored.
 */
package com.zenmeria.starbeacon.databundle;

import com.zenmeria.starbeacon.databundle.localization.LocalizationString;
import com.zenmeria.starbeacon.databundle.project.Site;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Area implements Serializable {
    @SerializedName("id")
    protected long identifier;
    @SerializedName("name")
    protected LocalizationString name;
    @SerializedName("external_id")
    protected String externalIdentifier;

    public Area() {
    }

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public long getIdentifier() {
        return identifier;
    }

    /**
     * Returns null when there is no bundle or no name; otherwise returns the name localized using
     * the bundle's context.
     */
    public String getName() {
        String localizedName = null;
        DataBundle bundle = DataBundle.getSharedDataBundle(null);
        if (bundle != null && name != null) {
            localizedName = name.getCurrentLocalizedString(bundle.context);
        }
        return localizedName;
    }

    public Site getSite() {
        DataBundle bundle = DataBundle.getSharedDataBundle(null);
        return bundle != null ?
                bundle.getSiteByIdentifier(siteId) :
            null;
    }

    @SerializedName("site_id")
    protected long siteId;

    public Area(long identifier, LocalizationString name, String externalIdentifier, long siteId) {
        this.identifier = identifier;
        this.name = name;
        this.externalIdentifier = externalIdentifier;
        this.siteId = siteId;
    }
    /**
     * Copies field by field and shares the same LocalizationString object with the source area.
     */
    public void copy(Area area) {
        this.identifier = area.identifier;
        this.name = area.name;
        this.externalIdentifier = area.externalIdentifier;
        this.siteId = area.siteId;
    }


}
