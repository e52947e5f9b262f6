/*
 * Serializable message record whose text, details and action URLs are each stored per language and
 * resolved only when a getter is called, so a language change shows on the next read. It also
 * carries start and end dates and a reference type with a list of ids.
 */
package com.zenmeria.starbeacon.databundle.proximitymessage;

import com.zenmeria.starbeacon.databundle.localization.LocalizationString;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProximityMessage implements Serializable {

    @SerializedName("id")
    private long identifier;
    @SerializedName("start_at")
    private Date start;
    @SerializedName("end_at")
    private Date end;
    @SerializedName("message")
    private LocalizationString message;
    @SerializedName("reference_type")
    private String referenceType;
    @SerializedName("reference_ids")
    private List<Long> referenceIdList;
    @SerializedName("details")
    private LocalizationString detail;
    /**
     * Stored as a LocalizationString, so each language can have its own URL; getActionURL returns
     * the single String for the current language.
     */
    @SerializedName("action_urls")
    private LocalizationString actionURL;

    public ProximityMessage() {}

    public ProximityMessage(long identifier, Date start, Date end, LocalizationString message, String referenceType, List<Long> referenceIdList, LocalizationString detail, LocalizationString actionURL) {
        this.identifier = identifier;
        this.start = start;
        this.end = end;
        this.message = message;
        this.referenceType = referenceType;
        this.referenceIdList = referenceIdList;
        this.detail = detail;
        this.actionURL = actionURL;
    }

    /**
     * Copies references, not contents: the dates, the id list and the LocalizationString objects
     * end up shared by both messages.
     */
    public void copy(ProximityMessage other) {
        this.identifier = other.identifier;
        this.start = other.start;
        this.end = other.end;
        this.message = other.message;
        this.referenceType = other.referenceType;
        this.referenceIdList = other.referenceIdList;
        this.detail = other.detail;
        this.actionURL = other.actionURL;
    }

    /**
     * Returns null when action_urls was absent; otherwise LocalizationString picks the current
     * language or falls back to any stored one.
     */
    public String getActionURL() {
        if (actionURL == null) {
            return null;
        }
        return actionURL.getCurrentLocalizedString(null);
    }

    public String getDetail() {
        if (detail == null) {
            return null;
        }
        return detail.getCurrentLocalizedString(null);
    }

    public Date getEnd() {
        return end;
    }

    public long getIdentifier() {
        return identifier;
    }

    public String getMessage() {
        if (message == null) {
            return null;
        }
        return message.getCurrentLocalizedString(null);
    }

    public List<Long> getReferenceIdList() {
        return referenceIdList;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public Date getStart() {
        return start;
    }
}
