package com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj;

/**
 * Body of the push registration: the device, its push token, the member and the language, and the
 * two subscriptions ("1" on, "0" off). Gson writes the fields under these names.
 */
public class MCPushSetting {
    public String MemberID;
    public int Language;
    public String PushToken;
    String DeviceID;
    int DeviceType;
    String MTRMKTSubStatus;
    String MTRClubSubStatus;

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    /** 1 for this app's devices. */
    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    /** Marketing push subscription. */
    public void setMTRMKTSubStatus(String status) {
        MTRMKTSubStatus = status;
    }

    /** Club push subscription. */
    public void setMTRClubSubStatus(String status) {
        MTRClubSubStatus = status;
    }

    public void setPushToken(String pushToken) {
        PushToken = pushToken;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    /** 1 English, 2 Chinese. */
    public void setLanguage(int language) {
        Language = language;
    }
}
