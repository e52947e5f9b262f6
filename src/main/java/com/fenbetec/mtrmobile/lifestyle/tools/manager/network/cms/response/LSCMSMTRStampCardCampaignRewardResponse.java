/*
 * Holds the CMS response for stamp-card campaign rewards as a list of Reward entries. Each Reward
 * nests stock-tagged locations, redemption locations with their malls, and reward master details
 * with an image. Every nested type is Parcelable, so a whole Reward tree can be passed through a
 * Parcel. writeToParcel writes each field in a fixed order, and the protected Parcel constructor,
 * reached through the static CREATOR, reads the fields back in that same order. Lists are written
 * with writeTypedList and rebuilt with createTypedArrayList using the element type's CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LSCMSMTRStampCardCampaignRewardResponse extends LSCMSResponse{

    /**
     * Public field with no initializer, so it stays null until something assigns it.
     */
    public List<Reward> entries;

    public static class Reward implements Parcelable {
        public String uid;
        public String campaign_reward_id;
        public String name;
        public boolean has_stock;
        /**
         * The Parcel constructor below overwrites both defaults with the lists it reads.
         * createTypedArrayList yields null when a null list was written, so these fields can still
         * be null after unparceling.
         */
        public List<Location> locations = new ArrayList<>();
        public List<RewardMaster> reward_master = new ArrayList<>();

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field must be done in both places, or every later field is read from the
         * wrong position.
         */
        protected Reward(Parcel in) {
            uid = in.readString();
            campaign_reward_id = in.readString();
            name = in.readString();
            // A boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
            // any non-zero byte reads back as true.
            has_stock = in.readByte() != 0;
            locations = in.createTypedArrayList(Location.CREATOR);
            reward_master = in.createTypedArrayList(RewardMaster.CREATOR);
        }

        public String getCampaignRewardId(){
            return campaign_reward_id;
        }

        // Only the locations that still have stock
        public List<Location> getLocationList(){
            // Builds a new list on each call, so callers can change it without touching locations,
            // and a null locations list yields an empty result. Example: locations whose has_stock
            // values are true, false, true give a two-element list in their original order.
            List<Location> locationList = new ArrayList<>();
            if(locations!=null) {
                for (int i = 0; i < locations.size(); i++) {
                    if(locations.get(i).has_stock)
                        locationList.add(locations.get(i));
                }
            }
            return locationList;
        }

        /**
         * Parcelable requires this public static CREATOR. createFromParcel delegates to the
         * protected constructor, and newArray sizes typed arrays for the framework.
         */
        public static final Creator<Reward> CREATOR = new Creator<Reward>() {
            @Override
            public Reward createFromParcel(Parcel in) {
                return new Reward(in);
            }

            @Override
            public Reward[] newArray(int size) {
                return new Reward[size];
            }
        };

        /**
         * Zero means the parcelled content has no file descriptors to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(campaign_reward_id);
            dest.writeString(name);
            dest.writeByte((byte) (has_stock ? 1 : 0));
            // writeTypedList writes the size and then each element through its own writeToParcel,
            // or a null marker that createTypedArrayList turns back into null.
            dest.writeTypedList(locations);
            dest.writeTypedList(reward_master);
        }
    }

    /**
     * Stock grouping for a reward: has_stock drives the filter in Reward.getLocationList, and
     * redemption_locations lists the places it covers.
     */
    public static class Location implements Parcelable {
        public boolean has_stock;
        public List<RedemptionLocation> redemption_locations;

        protected Location(Parcel in) {

            has_stock = in.readByte() != 0;
            redemption_locations = in.createTypedArrayList(RedemptionLocation.CREATOR);
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel in) {
                return new Location(in);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the same order the Location constructor reads it, with the stock byte
            // first and then the typed list.
            dest.writeByte((byte) (has_stock ? 1 : 0));
            dest.writeTypedList(redemption_locations);
        }
    }

    /**
     * Details of one redemption place, where the mtr_mall list sits between location and
     * opening_hours in both the read order and the write order.
     */
    public static class RedemptionLocation implements Parcelable {
        public String _content_type_uid;
        public String uid;
        public String contact_no;
        public String location;
        public List<Mall> mtr_mall;
        public String opening_hours;
        public String title;
        public String code;

        protected RedemptionLocation(Parcel in) {
            _content_type_uid = in.readString();
            uid = in.readString();
            contact_no = in.readString();
            location = in.readString();
            // The mall list is read in the middle of the strings, matching writeToParcel, so
            // moving it on only one side would misalign every field after it.
            mtr_mall = in.createTypedArrayList(Mall.CREATOR);
            opening_hours = in.readString();
            title = in.readString();
            code = in.readString();
        }

        public static final Creator<RedemptionLocation> CREATOR = new Creator<RedemptionLocation>() {
            @Override
            public RedemptionLocation createFromParcel(Parcel in) {
                return new RedemptionLocation(in);
            }

            @Override
            public RedemptionLocation[] newArray(int size) {
                return new RedemptionLocation[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_content_type_uid);
            dest.writeString(uid);
            dest.writeString(contact_no);
            dest.writeString(location);
            dest.writeTypedList(mtr_mall);
            dest.writeString(opening_hours);
            dest.writeString(title);
            dest.writeString(code);
        }
    }

    /**
     * Three string fields, written and read in the order _content_type_uid, uid, code.
     */
    public static class Mall implements Parcelable {
        public String _content_type_uid;
        public String uid;
        public String code;

        protected Mall(Parcel in) {
            _content_type_uid = in.readString();
            uid = in.readString();
            code = in.readString();
        }

        public static final Creator<Mall> CREATOR = new Creator<Mall>() {
            @Override
            public Mall createFromParcel(Parcel in) {
                return new Mall(in);
            }

            @Override
            public Mall[] newArray(int size) {
                return new Mall[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_content_type_uid);
            dest.writeString(uid);
            dest.writeString(code);
        }
    }

    /**
     * Reward master details, whose nested image is carried with writeParcelable and readParcelable
     * rather than a typed list.
     */
    public static class RewardMaster implements Parcelable {
        public String uid;
        public String _content_type_uid;
        public String name;
        public String description;
        public String terms_and_conditions;
        public RewardMasterImage image;

        protected RewardMaster(Parcel in) {
            uid = in.readString();
            _content_type_uid = in.readString();
            name = in.readString();
            description = in.readString();
            terms_and_conditions = in.readString();
            // readParcelable needs a class loader to resolve the class name that writeParcelable
            // stored, and a null image written on the other side reads back as null.
            image = in.readParcelable(RewardMasterImage.class.getClassLoader());
        }

        public static final Creator<RewardMaster> CREATOR = new Creator<RewardMaster>() {
            @Override
            public RewardMaster createFromParcel(Parcel in) {
                return new RewardMaster(in);
            }

            @Override
            public RewardMaster[] newArray(int size) {
                return new RewardMaster[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(uid);
                dest.writeString(_content_type_uid);
                dest.writeString(name);
                dest.writeString(description);
                dest.writeString(terms_and_conditions);
                dest.writeParcelable(image, flags);
        }

    }

    /**
     * Holds only the image url string, carried as a single string in the parcel.
     */
    public static class RewardMasterImage implements Parcelable {
        public String url;

        protected RewardMasterImage(Parcel in) {
            url = in.readString();
        }

        public static final Creator<RewardMasterImage> CREATOR = new Creator<RewardMasterImage>() {
            @Override
            public RewardMasterImage createFromParcel(Parcel in) {
                return new RewardMasterImage(in);
            }

            @Override
            public RewardMasterImage[] newArray(int size) {
                return new RewardMasterImage[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }
    }
}
