/*
 * Represents one news or ad entry with a member's like and bookmark state and counts, and can
 * cross Android component boundaries as a Parcelable. Once a NewsItem is attached with
 * setLatestLikeBookmarkState, the latest-state readers take their values from it and copy them
 * into the plain fields; before that they return the fields. The setLatest*State methods leave the
 * fields untouched and instead report to AnalyticsTracker and pass an UpdateLikeBookmarkParams to
 * NewsInteractionStore.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.v3.common.NewsInteractionStore;
import com.fenbetec.mtrmobile.v3.common.NewsItem;
import com.fenbetec.mtrmobile.v3.common.UpdateLikeBookmarkParams;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;

import java.util.List;

import utilV2.AnalyticsTracker;

public class MemberNews implements Parcelable {

    /**
     * Key name of the news.
     */
    public String contentTypeUID;

    /**
     * The ID of the news.
     */
    public String contentUID;

    /**
     * The flag indicates whether the news is target for the user or not.
     */
    public boolean isTarget;

    /**
     * The flag indicates whether the news is bookmarked by the user or not.
     */
    public boolean isBookmarked;

    /**
     * The member rating on the news.
     */
    public String memberRated;

    /**
     * The list of rating counts.
     */
    public List<RatingCounts> ratingCounts;

    /**
     * The number of likes of a news.
     */
    public int ratingCount;

    /**
     * Not written to the parcel, so parceled copies start with it null and the readers fall back
     * to the fields.
     */
    private NewsItem latestLikeBookmarkState;

    private News newsContent;

    public String adUnit;

    public String adKey;

    public String idForAd;

    /**
     * Sets memberRated to "0", which isLiked reads as not liked, and adUnit to an empty string.
     */
    public MemberNews(String contentUID) {
        this.contentTypeUID = "news";
        this.contentUID = contentUID;
        this.isTarget = false;
        this.isBookmarked = false;
        this.memberRated = "0";
        this.ratingCounts = null;
        this.ratingCount = 0;
        this.adUnit = "";
        this.adKey = null;
        this.idForAd = null;
    }

    /**
     * Uses the private constructor, so memberRated and adUnit stay null instead of taking this
     * class's public defaults.
     */
    public static MemberNews fromAppFunction(String contentUID) {
        return new MemberNews(contentUID, false);
    }

    public static MemberNews fromBookmarkedItem(String contentUID) {
        return new MemberNews(contentUID, true);
    }

    public NewsItem getLatestLikeBookmarkState() {
        return latestLikeBookmarkState;
    }

    /**
     * Copies the NewsItem's getPosition() into ratingCount, so the field keeps the last value read
     * if the NewsItem is later cleared.
     */
    public int getLatestLikeCount() {
        if(latestLikeBookmarkState == null) return ratingCount;

        this.ratingCount = latestLikeBookmarkState.getPosition();
        return latestLikeBookmarkState.getPosition();
    }

    public News getNewsContent() {
        return newsContent;
    }

    /**
     * Constructors other than the Parcel one set "news", so only parceled or field-edited entries
     * can match.
     */
    public boolean isGoogleAd() {
        return "googlead".equals(this.contentTypeUID);
    }

    /**
     * Prefers the NewsItem's getVisible() and stores it in isBookmarked. Without a NewsItem, it
     * logs and falls back to the field.
     */
    public boolean isLatestBookmark() {
        if(latestLikeBookmarkState == null) {
            MtrLog.Companion.logInfo(contentUID + " isLatestBookmark null");
            return this.isBookmarked;
        }
        this.isBookmarked = latestLikeBookmarkState.getVisible();
        return latestLikeBookmarkState.getVisible();
    }

    /**
     * Prefers the NewsItem's getExpanded() and writes it through setLiked, so memberRated changes
     * as a side effect.
     */
    public boolean isLatestLike() {
        if(latestLikeBookmarkState == null) return isLiked();

        setLiked(latestLikeBookmarkState.getExpanded());
        return latestLikeBookmarkState.getExpanded();
    }

    /**
     * Only the exact string "like" counts; "0", "" and null all read as not liked.
     */
    public boolean isLiked() {
        return "like".equals(this.memberRated);
    }

    public void setLatestBookmarkState(String trackScreenName, boolean isVisible, String bookmarkSource) {

        // Track the change and request a bookmark state update.
        if(this.contentUID != null) AnalyticsTracker.trackNewsfeedBookmark(trackScreenName, this.contentUID, isVisible);
        // Analytics is skipped for a null contentUID, but the update request is still sent; the
        // params carry isVisible with null for the like value.
        NewsInteractionStore.obtain().requestUpdate(this, new UpdateLikeBookmarkParams(isVisible, null, bookmarkSource));
    }

    public void setLatestLikeBookmarkState(NewsItem state) {
        latestLikeBookmarkState = state;
    }

    public void setLatestLikeState(String trackScreenName, boolean isLike, String likeSource) {

        // Track the change and request a like state update.
        if(this.contentUID != null) AnalyticsTracker.trackNewsfeedLikeClick(trackScreenName,  this.contentUID, isLike);
        // The like value goes in the second params slot with null for the bookmark one, the
        // reverse of setLatestBookmarkState.
        NewsInteractionStore.obtain().requestUpdate(this, new UpdateLikeBookmarkParams(null, isLike, likeSource));
    }

    /**
     * Not liked is stored as "", not the "0" the public constructor uses.
     */
    public void setLiked(boolean value) {
        if(value) {
            this.memberRated = "like";
        } else {
            this.memberRated = "";
        }
    }

    public void setNewsContent(News newsContent) {
        this.newsContent = newsContent;
    }

    /**
     * Other fields keep Java defaults: null strings and lists, false, 0.
     */
    private MemberNews(String contentUID, boolean isBookmarked) {
        this.contentTypeUID = "news";
        this.contentUID = contentUID;
        this.isBookmarked = isBookmarked;
    }

    /**
     * Must read in exactly the order writeToParcel writes; changing one side alone would shift
     * every later field.
     */
    protected MemberNews(Parcel in) {
        this.contentTypeUID = in.readString();
        this.contentUID = in.readString();
        this.isTarget = in.readByte() != 0;
        this.isBookmarked = in.readByte() != 0;
        this.memberRated = in.readString();
        this.ratingCounts = in.createTypedArrayList(RatingCounts.CREATOR);
        this.ratingCount = in.readInt();
        this.newsContent = in.readParcelable(News.class.getClassLoader());
        this.adUnit = in.readString();
        this.adKey = in.readString();
        this.idForAd = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentTypeUID);
        dest.writeString(this.contentUID);
        // Booleans travel as one byte; the reader counts any non-zero byte as true.
        dest.writeByte((byte) (this.isTarget ? 1 : 0));
        dest.writeByte((byte) (this.isBookmarked ? 1 : 0));
        dest.writeString(this.memberRated);
        dest.writeTypedList(this.ratingCounts);
        dest.writeInt(this.ratingCount);
        dest.writeParcelable(this.newsContent, flags);
        dest.writeString(this.adUnit);
        dest.writeString(this.adKey);
        dest.writeString(this.idForAd);
    }

    /**
     * Android rebuilds parceled instances through this public static CREATOR, which delegates to
     * the Parcel constructor.
     */
    public static final Creator<MemberNews> CREATOR = new Creator<MemberNews>() {
        @Override
        public MemberNews createFromParcel(Parcel source) {
            return new MemberNews(source);
        }

        @Override
        public MemberNews[] newArray(int size) {
            return new MemberNews[size];
        }
    };
}
