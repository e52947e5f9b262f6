/*
 * Turns the data payload of a Firebase push message into a parcelable record and hands it to the
 * running app's own broadcast receivers. The message constructor reads short keys from the payload
 * map into public fields. broadcastToApp then puts the whole object into an Intent as a Parcelable
 * extra, but only while the app is in the foreground. writeToParcel and the private Parcel
 * constructor must keep the same field order so that the copy rebuilt on the receiving side
 * matches the one that was sent.
 */
package com.fenbetec.mtrmobile.FCM;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.messaging.RemoteMessage;
import com.fenbetec.mtrmobile.MTRMobileApplication;

import java.util.Map;

import utilV2.AppLogger;
import utilV2.AppUtils;

public class LifeStylePushNotification implements Parcelable {
    public int silent;
    public String message;
    public String pushType;
    public String status;
    public String type;
    public String location;
    public double pointsEarned;
    public String dateTime;
    public String stamps;
    public String stampCardProgramID;
    public String rewardID;

    /**
     * Takes its Context from the application singleton, so it needs no caller context. When the
     * app is in the background the message is only logged and then dropped, and nothing queues it
     * for later.
     */
    public void broadcastToApp(){
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        boolean appInForeground = AppUtils.isAppForeground(context);
        if(appInForeground){
            AppLogger.logDebug("LifeStylePushHolder", "app in foreground; sent broadcast: " + this.toString());
            Intent intent = new Intent();
            intent.setAction("com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE");
            // The object itself travels as the extra under this key, so a receiver rebuilds it
            // through CREATOR and not from the original RemoteMessage.
            intent.putExtra("LifeStylePushHolder", this);
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } else {
            AppLogger.logDebug("LifeStylePushHolder", "app in background; discard broadcast: " + this.toString());
        }
    }


    @Override
    public String toString() {
        return  " silent:" + silent +
                " message:" + message +
                " pushType:" + pushType +
                " status:" + status +
                " type:" + type +
                " location:" + location +
                " pointsEarned:" + pointsEarned +
                " dateTime:" + dateTime +
                " stamps:" + stamps +
                " stampCardProgramID:" + stampCardProgramID +
                " rewardID:" + rewardID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is a contract with the Parcel constructor below: one int, five
        // strings, one double, then four strings. Adding, removing or reordering a field here
        // without the same change there shifts every later value.
        dest.writeInt(silent);
        dest.writeString(message);
        dest.writeString(pushType);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(location);
        dest.writeDouble(pointsEarned);
        dest.writeString(dateTime);
        dest.writeString(stamps);
        dest.writeString(stampCardProgramID);
        dest.writeString(rewardID);
    }

    public static final Creator<LifeStylePushNotification> CREATOR = new Creator<LifeStylePushNotification>() {
        @Override
        public LifeStylePushNotification createFromParcel(Parcel in) {
            return new LifeStylePushNotification(in);
        }

        @Override
        public LifeStylePushNotification[] newArray(int size) {
            return new LifeStylePushNotification[size];
        }
    };

    /**
     * A missing key leaves its String field null. Missing "silent" or "p" become 0, but a value
     * that is present and not numeric makes parseInt or parseDouble throw NumberFormatException,
     * which escapes this constructor.
     */
    LifeStylePushNotification(RemoteMessage remoteMessage){
        Map<String, String> data = remoteMessage.getData();
        String silent = data.get("silent");
        this.silent = silent != null ? Integer.parseInt(silent) : 0;
        this.message = data.get("message");
        this.pushType = data.get("pt");
        this.status = data.get("s");
        this.type = data.get("t");
        this.location = data.get("l");
        String pointsEarned = data.get("p");
        // For example "p" = "12.5" gives 12.5, and no "p" gives 0.0.
        this.pointsEarned = pointsEarned !=null ? Double.parseDouble(pointsEarned) : 0;
        this.dateTime = data.get("dt");
        this.stamps = data.get("q");
        this.stampCardProgramID = data.get("scp");
        this.rewardID = data.get("r");

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    private LifeStylePushNotification(Parcel in) {
        silent = in.readInt();
        message = in.readString();
        pushType = in.readString();
        status = in.readString();
        type = in.readString();
        location = in.readString();
        pointsEarned = in.readDouble();
        dateTime = in.readString();
        stamps = in.readString();
        stampCardProgramID = in.readString();
        rewardID = in.readString();
    }
}
