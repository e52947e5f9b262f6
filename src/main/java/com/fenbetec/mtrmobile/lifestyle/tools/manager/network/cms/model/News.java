/*
 * Holds one news item from the content service, filled from JSON through the Gson field names and
 * carried between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order. Several getters derive views of the
 * photo/video list: a sort by display order that runs once and is remembered by a flag, a filtered
 * list for the home-page summary, and a cached list of entries with media. Offer links are lists
 * of Reference, but a Parcel keeps only the first uid of each list.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.cms.link.CallToActionLink;
import app.content.ContentSource;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.PublishDetails;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.ContentSharing;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@ContentSource.KeyName("news")
public class News implements Parcelable, ContentSource {
    public static final String CONTENT_TYPE = "news";

    /**
     * Rebuilds a one-element Reference list from a uid read from a Parcel. A null uid gives a null
     * list rather than an empty one, so a list that was null or empty when written comes back
     * null.
     */
    private static List<Reference> readReference(String uid) {
        if (uid != null) {
            List<Reference> references = new ArrayList<>();
            references.add(new Reference(uid));
            return references;
        }
        return null;
    }

    /**
     * Returns the uid of the first Reference, or null when the list is null or empty, the first
     * entry is null, or its uid is null or empty. Any later references are ignored.
     */
    public static String getReferenceUID(List<Reference> references) {
        String referenceUid = null;
        if (references != null && references.size() > 0 && references.get(0) != null) {
            referenceUid = references.get(0).uid;
        }
        return TextUtils.isEmpty(referenceUid) ? null : referenceUid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to either method
     * without the other misaligns every later read.
     */
    protected News(Parcel parcel) {
        uid = parcel.readString();
        targetAudience = parcel.createStringArrayList();
        category = parcel.readString();
        headline = parcel.readString();
        language_support = parcel.readString();
        short_description = parcel.readString();
        content_sharing = parcel.readParcelable(ContentSharing.class.getClassLoader());
        photos_or_videos = parcel.createTypedArrayList(PhotoOrVideo.CREATOR);
        link_configs = parcel.createTypedArrayList(LinkConfig.CREATOR);
        call_to_actions = parcel.createTypedArrayList(CallToAction.CREATOR);
        publish_details = parcel.readParcelable(PublishDetails.class.getClassLoader());
        news_detail_type = parcel.readString();
        external_in_app_url = parcel.readString();
        // Each offer list was written as a single uid string, so it comes back as at most one
        // Reference.
        mtr_mall_offer = readReference(parcel.readString());
        station_shop_offer = readReference(parcel.readString());
        digital_reward_offer = readReference(parcel.readString());
        ride_offer = readReference(parcel.readString());
        point_earning_offer = readReference(parcel.readString());
        mtr_mall_merchant_offer = readReference(parcel.readString());
        privilege_promotion = readReference(parcel.readString());
        campaign_reward = readReference(parcel.readString());
        mobile_function = parcel.createTypedArrayList(MobileFunction.CREATOR);
        target_mobile_function_audience = parcel.readString();
        // The sorted flag is restored too, so a copy made from a sorted instance does not sort
        // again.
        isPhotosOrVideosSorted = parcel.readByte() != 0;
        support_multiple_photo_on_newsfeed_summary = parcel.readByte() != 0;
        campaigns = parcel.createTypedArrayList(ICampaign.CREATOR);
        suggestions = parcel.createTypedArrayList(Suggestion.CREATOR);
        hiddenGAM = parcel.readByte() != 0;
        specialAdUnitCode = parcel.readString();
        // A stored 0 stands for a missing date and turns back into null through readDate.
        specialAdStartDate = readDate(parcel.readLong());
        specialAdEndDate = readDate(parcel.readLong());
        shopLineLiveStreamId = parcel.readString();
    }

    public String uid;

    @SerializedName("target_audience")
    public List<String> targetAudience;
    public String category;

    public String headline;
    public String language_support;
    public String short_description;
    public ContentSharing content_sharing;

    public PublishDetails publish_details;

    public List<PhotoOrVideo> photos_or_videos;
    public List<CallToAction> call_to_actions;
    public List<LinkConfig> link_configs;
    /**
     * Read through getNewsDetailType, which returns "" instead of null.
     */
    private String news_detail_type;

    private String external_in_app_url;

    /**
     * Only the first Reference's uid in each of these lists survives a Parcel round trip; see
     * writeReference and readReference.
     */
    public List<Reference> mtr_mall_offer;
    public List<Reference> station_shop_offer;
    public List<Reference> digital_reward_offer;
    public List<Reference> ride_offer;
    public List<Reference> point_earning_offer;
    public List<Reference> mtr_mall_merchant_offer;
    public List<Reference> privilege_promotion;
    public List<Reference> campaign_reward;
    public List<MobileFunction> mobile_function;
    public String target_mobile_function_audience;

    /**
     * Cache filled on the first getNonNullPhotoOrVideo call that finds media. It is never cleared,
     * so later changes to photos_or_videos are not reflected, and it is not written to a Parcel.
     */
    private List<PhotoOrVideo> nonNullPhotoOrVideo;
    /**
     * Set once sortPhotosOrVideos has ordered photos_or_videos in place, so later getters skip the
     * sort.
     */
    private boolean isPhotosOrVideosSorted;

    @SerializedName("support_multiple_photo_on_newsfeed_summary")
    public boolean support_multiple_photo_on_newsfeed_summary;

    @SerializedName("campaign")
    public List<ICampaign> campaigns;

    @SerializedName("suggestion")
    public List<Suggestion> suggestions;

    /**
     * Built lazily by getContentKey and not written to a Parcel, so it is rebuilt after
     * unparcelling.
     */
    private ContentKey contentKey;

    @SerializedName("hidden_gam")
    public boolean hiddenGAM;

    @SerializedName("special_ad_unit_code")
    private String specialAdUnitCode;

    @SerializedName("special_ad_start_date")
    public Date specialAdStartDate;

    @SerializedName("special_ad_end_date")
    public Date specialAdEndDate;

    @SerializedName("shopline_live_stream_id")
    public String shopLineLiveStreamId;

    /**
     * Inverse of writeDate: 0 maps to null, any other value to a Date with that many milliseconds.
     */
    private Date readDate(long timeInMs) {
        return timeInMs == 0L ? null : new Date(timeInMs);
    }

    private long writeDate(Date d) {
        return d == null ? 0L : d.getTime();
    }

    /**
     * Flattens a Reference list to the first entry's uid for the Parcel, or null when the list is
     * null, empty, or starts with a null entry.
     */
    private static String writeReference(List<Reference> references) {
        return (references == null || references.size() <= 0 || references.get(0) == null) ? null : references.get(0).uid;
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * Sorts photos_or_videos in place, ascending by display_order, at most once per instance. A
     * null list is left alone and the flag stays false.
     */
    private void sortPhotosOrVideos() {
        if (photos_or_videos == null || isPhotosOrVideosSorted) return;

        Collections.sort(photos_or_videos, (o1, o2) -> o1.display_order - o2.display_order);
        isPhotosOrVideosSorted = true;
    }

    public String getNewsDetailType() {
        return news_detail_type == null ? "" : news_detail_type;
    }

    /**
     * Returns media for the newsfeed summary. Entries with neither a YouTube id nor a file URL are
     * dropped. The first entry in sorted order is kept whenever it has media, and later ones only
     * if display_on_newsfeed_summary is set. For example, orders 1, 2 and 3, all with media and
     * only 3 flagged, give [1, 3], which shrinks to [1] when multiple photos are not supported.
     */
    public List<PhotoOrVideo> getPhotosOrVideosForHomePage() {
        sortPhotosOrVideos();
        List<PhotoOrVideo> resultPhotoOrVideo = new ArrayList<>(photos_or_videos.size());
        for (int i = 0; i < photos_or_videos.size(); i++) {
            PhotoOrVideo photoOrVideo = photos_or_videos.get(i);
            if (TextUtils.isEmpty(photoOrVideo.youtube_video_id)
                    && (photoOrVideo.file == null || TextUtils.isEmpty(photoOrVideo.file.url))) continue;
            // The test is on the position in the sorted list, not in the result. If entry 0 has no
            // media, nothing is added on this branch, and an unflagged entry 1 is not promoted.
            if (i == 0) {
                resultPhotoOrVideo.add(photoOrVideo);
            } else if (photoOrVideo.display_on_newsfeed_summary) {
                resultPhotoOrVideo.add(photoOrVideo);
            }

        }

        // Without multi-photo support only the first kept entry is returned, as a new one-element
        // list.
        if (!support_multiple_photo_on_newsfeed_summary && resultPhotoOrVideo.size() > 1) {
            List<PhotoOrVideo> firstPhotoOrVideo = new ArrayList<>(1);
            firstPhotoOrVideo.add(resultPhotoOrVideo.get(0));
            return firstPhotoOrVideo;
        }
        return resultPhotoOrVideo;
    }

    /**
     * Returns the sorted backing list itself, not a copy, so changes by the caller change this
     * object.
     */
    public List<PhotoOrVideo> getPhotosOrVideosForNewsDetail() {
        sortPhotosOrVideos();
        // Replaces null with an empty list stored on the field, so later calls return the same
        // instance.
        if (photos_or_videos == null) {
            photos_or_videos = new ArrayList<>(0);
        }
        return photos_or_videos;
    }

    /**
     * Returns entries that have a YouTube id or an image URL, in the list's current order. Nothing
     * is sorted here, so the order depends on whether a sorting getter ran first. Returns null,
     * and caches nothing, when photos_or_videos is null or empty.
     */
    public List<PhotoOrVideo> getNonNullPhotoOrVideo() {
        if (nonNullPhotoOrVideo != null) return nonNullPhotoOrVideo;

        if (photos_or_videos == null || photos_or_videos.isEmpty()) return null;

        this.nonNullPhotoOrVideo = new ArrayList<>();
        for (PhotoOrVideo photoOrVideo : photos_or_videos) {
            if (TextUtils.isEmpty(photoOrVideo.youtube_video_id) && TextUtils.isEmpty(photoOrVideo.getImageURL()))
                continue;
            this.nonNullPhotoOrVideo.add(photoOrVideo);
        }
        return this.nonNullPhotoOrVideo;
    }

    public String getExternalInAppUrl() {
        return external_in_app_url == null ? "" : external_in_app_url;
    }

    /**
     * Returns -1 when there are no publish details, otherwise the value from
     * PublishDetails.getTime().
     */
    public long getPublishDate() {
        return (publish_details != null) ? publish_details.getTime() : -1;
    }

    public CallToActionLink getCallToActionConfig() {
        return CallToActionLink.create(call_to_actions, link_configs);
    }

    /**
     * Looks only at the first campaign: true when its audience is exactly "targeted". No campaigns
     * gives false.
     */
    public boolean isExclusive4U() {
        if (campaigns == null || campaigns.isEmpty()) return false;

        String audience = campaigns.get(0).getAudience();
        return "targeted".equals(audience);
    }

    /**
     * Exact, case-sensitive match against the target audience list; a null list gives false.
     */
    public boolean hasAudience(String audienceName) {
        return targetAudience != null && targetAudience.contains(audienceName);
    }

    @Override
    public String toString() {
        return "News{" +
                "uid='" + uid + '\'' +
                ", category='" + category + '\'' +
                ", headline='" + headline + '\'' +
                ", language_support='" + language_support + '\'' +
                ", targetAudience=" + targetAudience +
                ", short_description='" + short_description + '\'' +
                ", content_sharing=" + content_sharing +
                ", photos_or_videos=" + photos_or_videos +
                ", link_configs=" + link_configs +
                ", call_to_actions=" + call_to_actions +
                ", publish_details=" + publish_details +
                ", support_multiple_photo_on_newsfeed_summary=" + support_multiple_photo_on_newsfeed_summary +
                ", suggestions=" + suggestions +
                ", news_detail_type='" + news_detail_type + '\'' +
                ", external_in_app_url='" + external_in_app_url + '\'' +
                ", mtr_mall_offer=" + mtr_mall_offer +
                ", station_shop_offer=" + station_shop_offer +
                ", digital_reward_offer=" + digital_reward_offer +
                ", ride_offer=" + ride_offer +
                ", point_earning_offer=" + point_earning_offer +
                ", mtr_mall_merchant_offer=" + mtr_mall_merchant_offer +
                ", privilege_promotion=" + privilege_promotion +
                ", campaign_reward=" + campaign_reward +
                ", mobile_function=" + mobile_function +
                ", target_mobile_function_audience='" + target_mobile_function_audience + '\'' +
                ", campaigns=" + campaigns +
                ", isPhotosOrVideosSorted=" + isPhotosOrVideosSorted +
                ", contentKey=" + contentKey +
                ", hidden_gam=" + hiddenGAM +
                ", special_ad_unit_code='" + specialAdUnitCode +
                ", special_ad_start_date=" + specialAdStartDate +
                ", special_ad_end_date=" + specialAdEndDate +
                '}';
    }

    /**
     * Field order must mirror the Parcel constructor. The reference lists are written as single
     * uid strings and the dates as longs, with 0 for null. The cached lists and the content key
     * are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeStringList(targetAudience);
        dest.writeString(category);
        dest.writeString(headline);
        dest.writeString(language_support);
        dest.writeString(short_description);
        dest.writeParcelable(content_sharing, flags);
        dest.writeTypedList(photos_or_videos);
        dest.writeTypedList(link_configs);
        dest.writeTypedList(call_to_actions);
        dest.writeParcelable(publish_details, flags);
        dest.writeString(news_detail_type);
        dest.writeString(external_in_app_url);
        dest.writeString(writeReference(mtr_mall_offer));
        dest.writeString(writeReference(station_shop_offer));
        dest.writeString(writeReference(digital_reward_offer));
        dest.writeString(writeReference(ride_offer));
        dest.writeString(writeReference(point_earning_offer));
        dest.writeString(writeReference(mtr_mall_merchant_offer));
        dest.writeString(writeReference(privilege_promotion));
        dest.writeString(writeReference(campaign_reward));
        dest.writeTypedList(mobile_function);
        dest.writeString(target_mobile_function_audience);
        dest.writeByte((byte) (isPhotosOrVideosSorted ? 1 : 0));
        dest.writeByte((byte) (support_multiple_photo_on_newsfeed_summary ? 1 : 0));
        dest.writeTypedList(campaigns);
        dest.writeTypedList(suggestions);
        dest.writeByte((byte) (hiddenGAM ? 1 : 0));
        dest.writeString(specialAdUnitCode);
        dest.writeLong(writeDate(specialAdStartDate));
        dest.writeLong(writeDate(specialAdEndDate));
        dest.writeString(shopLineLiveStreamId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Built once from CONTENT_TYPE and the uid at the time of the first call. Changing uid
     * afterwards does not update the cached key.
     */
    @Override
    public ContentKey getContentKey() {
        if (contentKey == null) {
            this.contentKey = new ContentKey(CONTENT_TYPE, uid);
        }
        return contentKey;
    }

    public boolean isHiddenGAM() {
        return hiddenGAM;
    }

    public Date getSpecialAdEndDate() {
        return specialAdEndDate;
    }

    public Date getSpecialAdStartDate() {
        return specialAdStartDate;
    }

    public String getSpecialAdUnitCode() {
        return specialAdUnitCode;
    }

    /**
     * Wraps a single uid pointing at another content entry.
     */
    public static class Reference {
        public String uid;

        Reference(String uid) {
            this.uid = uid;
        }
    }
}
