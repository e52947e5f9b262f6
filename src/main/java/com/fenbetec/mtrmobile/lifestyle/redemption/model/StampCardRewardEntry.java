/*
 * Describes one reward slot on a stamp card: ids, name, category, and the image shown once the
 * stamp is earned and before it is. As a Parcelable, only the four string fields travel through a
 * Parcel. The two image objects are filled only through setters, and the getters that return image
 * URLs create empty image holders on demand.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StampCardRewardEntry implements Parcelable {

    private String uid;
    private String reward_id;
    private String name;
    private String category;
    private ImageStamp image_stamp;
    private ImageEmptyStamp not_yet_earned_image_stamp;
    public StampCardRewardEntry(){

    }

    /**
     * Reads the same four strings, in the same order, that writeToParcel writes; the image objects
     * are not in the parcel, so an entry rebuilt from a Parcel has both set to null until setters
     * supply them.
     */
    protected StampCardRewardEntry(Parcel in) {
        uid = in.readString();
        reward_id = in.readString();
        name = in.readString();
        category = in.readString();
    }

    public static final Creator<StampCardRewardEntry> CREATOR = new Creator<StampCardRewardEntry>() {
        @Override
        public StampCardRewardEntry createFromParcel(Parcel in) {
            return new StampCardRewardEntry(in);
        }

        @Override
        public StampCardRewardEntry[] newArray(int size) {
            return new StampCardRewardEntry[size];
        }
    };

    public String getCategory() {
        return category;
    }

    /**
     * Creates an empty ImageStamp when none is set, so the call never fails on a missing image but
     * returns null, since a fresh ImageStamp has no url; the created object then stays attached to
     * the entry.
     */
    public String getEarnImageUrl() {
        if(image_stamp == null){
            image_stamp = new ImageStamp();
        }
        return image_stamp.getUrl();
    }

    public ImageStamp getImage_stamp() {
        return image_stamp;
    }

    public String getName() {
        return name;
    }

    /**
     * Same on-demand behaviour as getEarnImageUrl, applied to the not-yet-earned image.
     */
    public String getNotEarnImageUrl() {
        if(not_yet_earned_image_stamp == null){
            not_yet_earned_image_stamp = new ImageEmptyStamp();
        }
        return not_yet_earned_image_stamp.getUrl();
    }

    public ImageEmptyStamp getNot_yet_earned_image_stamp() {
        return not_yet_earned_image_stamp;
    }

    public String getReward_id() {
        return reward_id;
    }

    public String getUid() {
        return uid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImage_stamp(ImageStamp image_stamp) {
        this.image_stamp = image_stamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNot_yet_earned_image_stamp(ImageEmptyStamp not_yet_earned_image_stamp) {
        this.not_yet_earned_image_stamp = not_yet_earned_image_stamp;
    }

    public void setReward_id(String reward_id) {
        this.reward_id = reward_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: uid, reward_id, name, category.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(reward_id);
        dest.writeString(name);
        dest.writeString(category);
    }

    /**
     * The CMS file of the stamp shown once the reward is earned; url is the file's address.
     */
    public static class ImageStamp {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * The CMS file of the stamp shown before the reward is earned; url is the file's address.
     */
    public static class ImageEmptyStamp {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
