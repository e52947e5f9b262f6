/*
 * Holds one floating avatar entry: an image, a display condition, a title, an int version, an
 * update time string, the entry's uid, a live stream id, and a single call to action and link
 * config. Gson SerializedName annotations bind the JSON keys, including uid to cmsEntryId and
 * _version to version. getCallToActionConfig adapts the single pair to the list-based
 * CallToActionLink.create, and toString prints every field.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import app.cms.link.CallToActionLink;

import java.util.ArrayList;
import java.util.List;

public class LSFloatingAvatar implements Parcelable {
    /**
     * The plural JSON keys link_configs and call_to_actions are bound here to single objects, not
     * lists.
     */
    @SerializedName("link_configs")
    public LinkConfig linkConfig;
    @SerializedName("call_to_actions")
    public CallToAction callToAction;
    public Image image;
    @SerializedName("display_condition")
    public DisplayCondition displayCondition;
    @SerializedName("title")
    public String title;
    @SerializedName("_version")
    public int version;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("uid")
    public String cmsEntryId;
    @SerializedName("shopline_live_stream_id")
    public String shopLineLiveStreamId;

    /**
     * Wraps the single call to action and link config in one-element lists so the shared
     * CallToActionLink.create can take them. A null field becomes a list holding one null.
     */
    public CallToActionLink getCallToActionConfig() {
        List<CallToAction> callToActions = new ArrayList<>();
        callToActions.add(callToAction);
        List<LinkConfig> linkConfigs = new ArrayList<>();
        linkConfigs.add(linkConfig);
        return CallToActionLink.create(callToActions, linkConfigs);
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null title prints as title='null' and
        // an empty one as title=''; nested objects print through their own toString.
        return "LSFloatingAvatar{" +
                "linkConfig=" + linkConfig +
                ", callToAction=" + callToAction +
                ", image=" + image +
                ", displayCondition=" + displayCondition +
                ", title='" + title + '\'' +
                ", version=" + version +
                ", updatedAt='" + updatedAt + '\'' +
                ", cmsEntryId='" + cmsEntryId + '\'' +
                ", shopLineLiveStreamId='" + shopLineLiveStreamId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LSFloatingAvatar(Parcel in) {
    }

    public static final Creator<LSFloatingAvatar> CREATOR = new Creator<LSFloatingAvatar>() {
        @Override
        public LSFloatingAvatar createFromParcel(Parcel source) {
            return new LSFloatingAvatar(source);
        }

        @Override
        public LSFloatingAvatar[] newArray(int size) {
            return new LSFloatingAvatar[size];
        }
    };
}
