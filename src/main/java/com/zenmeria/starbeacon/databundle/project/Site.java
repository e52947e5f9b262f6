/*
 * Serializable site record with a numeric id and a localized name, resolved to the current
 * language on each getName call.
 */
package com.zenmeria.starbeacon.databundle.project;

import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.databundle.localization.LocalizationString;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Site implements Serializable {

    @SerializedName("id")
    protected long identifier;
    @SerializedName("name")
    protected LocalizationString name;

    public Site() {}

    public Site(long identifier, LocalizationString name) {
        this.identifier = identifier;
        this.name = name;
    }

    public void copy(Site other) {
        this.identifier = other.identifier;
        this.name = other.name;
    }

    public long getIdentifier() {
        return identifier;
    }

    /**
     * Returns null when no shared DataBundle exists or no name was set; the null Context is passed
     * on to LocalizationString.
     */
    public String getName() {
        if (DataBundle.getSharedDataBundle(null) == null) {
            return null;
        }

        return name == null ? null : name.getCurrentLocalizedString(null);
    }
}
