/*
 * Carries a route result that Android flattens into a Parcel: an error code and message, the
 * routes, remark messages, fares, the first and last trains, and a terms text. Each type's
 * writeToParcel writes its fields in exactly the order its Parcel constructor reads them. Adding
 * or moving a field therefore needs the same change on both sides, or every later field is read
 * from the wrong place. Train holds a time and an ordered list of TrainPath legs, and
 * RemarkMessage holds a text and a banner. Instances are rebuilt from a Parcel through each
 * CREATOR, since the Parcel constructors are protected.
 */
package com.cp.mtrapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cp.mtrapi.object.FareClass;
import com.cp.mtrapi.object.ObmeRo;

import java.util.ArrayList;
import java.util.List;

public class ObmeRoResponse implements BaseResponseInterface, Parcelable {

    /**
     * getIsSuccess treats an errorCode of "0" as success, but only when at least one route is
     * present.
     */
    public String errorCode;
    public String errorMsg;
    public List<ObmeRo> routes = new ArrayList<>();
    public List<RemarkMessage> messages = new ArrayList<>();

    public FareClass fares;
    public Train firstTrain;
    public Train lastTrain;
    public String tnc;

    /**
     * Read order is errorCode, errorMsg, fares, firstTrain, lastTrain, routes, tnc, messages,
     * which must mirror writeToParcel.
     */
    protected ObmeRoResponse(Parcel in) {
        errorCode = in.readString();
        errorMsg = in.readString();
        // Nested parcelables are read with their own class's loader, which the Parcel uses to
        // create them.
        fares = in.readParcelable(FareClass.class.getClassLoader());
        firstTrain = in.readParcelable(Train.class.getClassLoader());
        lastTrain = in.readParcelable(Train.class.getClassLoader());
        // The list read from the parcel replaces the field's initial empty list.
        routes = in.createTypedArrayList(ObmeRo.CREATOR);
        tnc = in.readString();
        messages = in.createTypedArrayList(RemarkMessage.CREATOR);
    }

    public static final Creator<ObmeRoResponse> CREATOR = new Creator<ObmeRoResponse>() {
        @Override
        public ObmeRoResponse createFromParcel(Parcel in) {
            return new ObmeRoResponse(in);
        }

        @Override
        public ObmeRoResponse[] newArray(int size) {
            return new ObmeRoResponse[size];
        }
    };

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public boolean getIsSuccess() {
        // Success needs both a "0" code and a non-empty route list; an empty route list counts as
        // failure even with code "0".
        return errorCode.equals("0") && routes.size() > 0;
    }

    public List<RemarkMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<RemarkMessage> messages) {
        this.messages = messages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the constructor's read order. writeTypedList pairs with createTypedArrayList
        // and the element type's CREATOR.
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
        dest.writeParcelable(fares, flags);
        dest.writeParcelable(firstTrain, flags);
        dest.writeParcelable(lastTrain, flags);
        dest.writeTypedList(routes);
        dest.writeString(tnc);
        dest.writeTypedList(messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A first or last train: its time and the ordered legs of its path.
     */
    public static class Train implements Parcelable {

        public String time;
        public List<TrainPath> path = new ArrayList<>();

        protected Train(Parcel in) {
            // Reads time, then path, matching the order writeToParcel writes them.
            time = in.readString();
            path = in.createTypedArrayList(TrainPath.CREATOR);
        }

        public static final Creator<Train> CREATOR = new Creator<Train>() {
            @Override
            public Train createFromParcel(Parcel in) {
                return new Train(in);
            }

            @Override
            public Train[] newArray(int size) {
                return new Train[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeTypedList(path);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One leg of a train path. Its four string fields are written and read in the order ID,
     * towards, platform, lineID.
     */
    public static class TrainPath implements Parcelable {

        public String ID;
        public String towards;
        public String platform;
        public String lineID;

        protected TrainPath(Parcel in) {
            ID = in.readString();
            towards = in.readString();
            platform = in.readString();
            lineID = in.readString();
        }

        public static final Creator<TrainPath> CREATOR = new Creator<TrainPath>() {
            @Override
            public TrainPath createFromParcel(Parcel in) {
                return new TrainPath(in);
            }

            @Override
            public TrainPath[] newArray(int size) {
                return new TrainPath[size];
            }
        };

        public String getID() {
            return ID;
        }

        public String getLineID() {
            return lineID;
        }

        public String getPlatform() {
            return platform;
        }

        public String getTowards() {
            return towards;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(towards);
            dest.writeString(platform);
            dest.writeString(lineID);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A remark with a text and a banner. Both fields are package-private, so code elsewhere reads
     * them through the getters.
     */
    public static class RemarkMessage implements Parcelable {
        String msgText;
        String banner;

        protected RemarkMessage(Parcel in) {
            msgText = in.readString();
            banner = in.readString();
        }

        public static final Creator<RemarkMessage> CREATOR = new Creator<RemarkMessage>() {
            @Override
            public RemarkMessage createFromParcel(Parcel in) {
                return new RemarkMessage(in);
            }

            @Override
            public RemarkMessage[] newArray(int size) {
                return new RemarkMessage[size];
            }
        };

        public String getBanner() {
            return banner;
        }

        public String getMsgText() {
            return msgText;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes msgText before banner to match the constructor's read order.
            dest.writeString(msgText);
            dest.writeString(banner);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
