/*
 * Parcelable route-result model: ObmeRo holds a route name, an interchange count string, a time
 * and two lists, traffic messages and LRPath entries, and each LRPath holds LRPathStep entries
 * that may carry a NextTrain. Every class writes its fields to a Parcel in a fixed order and reads
 * them back in the same order in its Parcel constructor, reached through its CREATOR, so nested
 * lists and objects are rebuilt recursively. TrafficMessage adds a leading "#" to its colors on
 * read, and LRPath supplies defaults for a missing link type and missing steps.
 */
package com.cp.mtrapi.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ObmeRo implements Parcelable {

    public String routeName;
    public String interchangeStationsNo;
    public String time;

    /**
     * These start as empty lists, but unparceling replaces them with whatever createTypedArrayList
     * returns, which is null when a null list was written.
     */
    public List<TrafficMessage> messages = new ArrayList<>();
    public List<LRPath> path = new ArrayList<>();

    protected ObmeRo() {}

    public String getInterchangeStationsNo() {
        return interchangeStationsNo;
    }

    public LRPath getLRPath() {
        // Returns a fresh empty LRPath on each call; it is not added to path and nothing in this
        // object changes.
        return new LRPath();
    }

    public List<TrafficMessage> getMessages() {
        return messages;
    }

    public List<LRPath> getPath() {
        return path;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getTime() {
        return time;
    }

    public boolean hasInterchangeStationsNo() {
        // False for null, an empty string or exactly "0"; any other text, such as "2" or " 0",
        // counts as having interchanges.
        return !TextUtils.isEmpty(getInterchangeStationsNo()) && !getInterchangeStationsNo().equals("0");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in ObmeRo(Parcel); changing one side
        // without the other shifts every later field.
        dest.writeString(routeName);
        dest.writeString(interchangeStationsNo);
        dest.writeString(time);
        // writeTypedList writes each element through its own writeToParcel, so TrafficMessage and
        // LRPath must keep their own write and read orders in step as well.
        dest.writeTypedList(messages);
        dest.writeTypedList(path);
    }

    protected ObmeRo(Parcel in) {
        routeName = in.readString();
        interchangeStationsNo = in.readString();
        time = in.readString();
        messages = in.createTypedArrayList(TrafficMessage.CREATOR);
        path = in.createTypedArrayList(LRPath.CREATOR);
    }

    public static final Creator<ObmeRo> CREATOR = new Creator<ObmeRo>() {
        @Override
        public ObmeRo createFromParcel(Parcel in)
        {
            return new ObmeRo(in);
        }

        @Override
        public ObmeRo[] newArray(int size)
        {
            return new ObmeRo[size];
        }
    };

    public static class LRPath implements Parcelable {

        public String ID;
        public String linkType;
        public String time;

        public List<LRPathStep> step = new ArrayList<>();

        public LRPath() {}

        public String getID() {
            return ID;
        }

        public String getLinkType() {
            // Substitutes " - " for a null link type so callers can display it directly; an empty
            // string is returned as is.
            return linkType == null? " - ": linkType;
        }

        public List<LRPathStep> getStep() {
            return step;
        }

        public List<String> getStepLineID() {
            // A null step list, possible after unparceling, yields an empty list; otherwise there
            // is one entry per step in order, null where a step has no lineID.
            if (step == null) {
                return new ArrayList<>(0);
            } else {
                List<String> result = new ArrayList<>(step.size());
                for (LRPathStep s: step) {
                    result.add(s.getLineID());
                }
                return result;
            }
        }

        public String getTime() {
            return time;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setStep(List<LRPathStep> step) {
            this.step = step;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID);
            dest.writeString(linkType);
            dest.writeString(time);
            dest.writeTypedList(step);
        }

        /**
         * Reads ID, linkType and time in the order writeToParcel wrote them, then rebuilds the
         * steps through LRPathStep.CREATOR.
         */
        protected LRPath(Parcel in) {
            ID = in.readString();
            linkType = in.readString();
            time = in.readString();
            step = in.createTypedArrayList(LRPathStep.CREATOR);
        }

        public static final Creator<LRPath> CREATOR = new Creator<LRPath>() {
            @Override
            public LRPath createFromParcel(Parcel in)
            {
                return new LRPath(in);
            }

            @Override
            public LRPath[] newArray(int size)
            {
                return new LRPath[size];
            }
        };

    }

    public static class LRPathStep implements Parcelable {

        public String lineID;
        public String towards;
        public String platform;
        public String linkText;
        public NextTrain nextTrain;

        /**
         * Read order matches writeToParcel below; nextTrain is read with NextTrain's class loader
         * so the nested object can be recreated, and a null written there reads back as null.
         */
        protected LRPathStep(Parcel in) {
            lineID = in.readString();
            towards = in.readString();
            platform = in.readString();
            linkText = in.readString();
            nextTrain = in.readParcelable(NextTrain.class.getClassLoader());
        }

        public String getLineID() {
            return lineID;
        }

        public String getLinkText() {
            return linkText;
        }

        public NextTrain getNextTrain() {
            return nextTrain;
        }

        public String getPlatform() {
            return platform;
        }

        public String getTowards() {
            return towards;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lineID);
            dest.writeString(towards);
            dest.writeString(platform);
            dest.writeString(linkText);
            // writeParcelable records the class name before the object's fields, which is what
            // readParcelable in the constructor uses to locate NextTrain's CREATOR.
            dest.writeParcelable(nextTrain, flags);
        }

        public static final Creator<LRPathStep> CREATOR = new Creator<LRPathStep>() {
            @Override
            public LRPathStep createFromParcel(Parcel in)
            {
                return new LRPathStep(in);
            }

            @Override
            public LRPathStep[] newArray(int size)
            {
                return new LRPathStep[size];
            }
        };
    }

    /**
     * Banner message with display styling; all fields are strings, set through the constructor,
     * the setters or a Parcel.
     */
    public static class TrafficMessage implements Parcelable {

        public String msg;
        public String seq;
        public String banner;
        public String bgColor;
        public String urlm;
        public String url;
        public String msgText;
        public String fontSize;
        public String fontColor;

        public TrafficMessage(String msg, String seq, String banner, String bgColor, String urlm, String url, String msgText, String fontSize, String fontColor) {
            this.msg = msg;
            this.seq = seq;
            this.banner = banner;
            this.bgColor = bgColor;
            this.urlm = urlm;
            this.url = url;
            this.msgText = msgText;
            this.fontSize = fontSize;
            this.fontColor = fontColor;
        }

        public String getBanner() {
            return banner;
        }

        public String getBgColor() {
            // Adds a missing leading "#", e.g. "FF0000" becomes "#FF0000" while "#FF0000" is
            // returned unchanged; a null bgColor throws NullPointerException.
            if (bgColor.startsWith("#")) {
                return bgColor;
            } else {
                return "#" + bgColor;
            }

        }

        public String getFontColor() {
            // Same rule as getBgColor, applied to fontColor.
            if (fontColor.startsWith("#")) {
                return fontColor;
            } else {
                return "#" + fontColor;
            }
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getMsg() {
            return msg;
        }

        public String getMsgText() {
            return msgText;
        }

        public String getSeq() {
            return seq;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlm() {
            return urlm;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsgText(String msgText) {
            this.msgText = msgText;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlm(String urlm) {
            this.urlm = urlm;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nine strings go out in constructor-argument order, and TrafficMessage(Parcel)
            // reads them back in exactly this order.
            dest.writeString(msg);
            dest.writeString(seq);
            dest.writeString(banner);
            dest.writeString(bgColor);
            dest.writeString(urlm);
            dest.writeString(url);
            dest.writeString(msgText);
            dest.writeString(fontSize);
            dest.writeString(fontColor);
        }

        protected TrafficMessage(Parcel in) {
            msg = in.readString();
            seq = in.readString();
            banner = in.readString();
            bgColor = in.readString();
            urlm = in.readString();
            url = in.readString();
            msgText = in.readString();
            fontSize = in.readString();
            fontColor = in.readString();
        }

        public static final Creator<TrafficMessage> CREATOR = new Creator<TrafficMessage>() {
            @Override
            public TrafficMessage createFromParcel(Parcel in)
            {
                return new TrafficMessage(in);
            }

            @Override
            public TrafficMessage[] newArray(int size)
            {
                return new TrafficMessage[size];
            }
        };
    }

    public static class NextTrain implements Parcelable {

        /**
         * Package-private fields, so code outside this package reads them only through the getters
         * below.
         */
        String time_en;
        String time_tc;
        String train_length;

        /**
         * Reads the three strings in the same order writeToParcel writes them.
         */
        protected NextTrain(Parcel in) {
            time_en = in.readString();
            time_tc = in.readString();
            train_length = in.readString();
        }

        public String getTime_en() {
            return time_en;
        }

        public String getTime_tc() {
            return time_tc;
        }

        public String getTrain_length() {
            return train_length;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time_en);
            dest.writeString(time_tc);
            dest.writeString(train_length);
        }

        public static final Creator<NextTrain> CREATOR = new Creator<NextTrain>() {
            @Override
            public NextTrain createFromParcel(Parcel in)
            {
                return new NextTrain(in);
            }

            @Override
            public NextTrain[] newArray(int size)
            {
                return new NextTrain[size];
            }
        };
    }

}
