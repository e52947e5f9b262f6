/*
 * Value passed to TransitManagerCallback.onStateChanged: a transit state together with an
 * identifier and the names and identifiers of a site and an area. All six fields are assigned once
 * in the constructor and only read through getters, so an instance never changes after creation.
 */
package com.zenmeria.starbeacon.transitsdk;

/**
 * Transit state together with the site and area it refers to.
 */
public class TransitInfo {
    private TransitState state;
    private long identifier;
    private String siteName;
    private long siteIdentifier;
    private String areaName;
    private long areaIdentifier;

    public TransitInfo(TransitState state, long identifier, String siteName, long siteIdentifier, String areaName, long areaIdentifier) {
        this.state = state;
        this.identifier = identifier;
        this.siteName = siteName;
        this.siteIdentifier = siteIdentifier;
        this.areaName = areaName;
        this.areaIdentifier = areaIdentifier;
    }

    public long getAreaIdentifier() {
        return areaIdentifier;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getIdentifier() {
        return identifier;
    }

    public long getSiteIdentifier() {
        return siteIdentifier;
    }

    public String getSiteName() {
        return siteName;
    }

    public TransitState getState() {
        return state;
    }
}
