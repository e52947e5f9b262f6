/*
 * Holds a user-status message: the token and user fields sent out, plus isContracted and isPaid
 * flags that setters fill in. isNormalStatus combines the two flags, so they must be set before it
 * is called. The accessToken constructor sets only accessToken and msgID.
 */
package com.valdenix.utspmtrsdk.entity.request;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserStatusRequest {

    private String accessToken;

    private String userId;

    /**
     * 格式：A+系统标识+14位时间戳+6位随机数
     */
    private String msgID;

    private String timestamp;

    private Integer isContracted;

    private Integer isPaid;

    private ResponseMessage msgResponse;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException while isContracted is unset;
     * getIsPaid behaves the same way.
     */
    public int getIsContracted() {
        return isContracted;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public String getMsgID() {
        return msgID;
    }

    public ResponseMessage getMsgResponse() {
        return msgResponse;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns true only when both flags equal 1; for example, contracted 1 and paid 0 gives false.
     * Because && stops once isContracted is not 1, a null isPaid throws NullPointerException only
     * when isContracted is 1, while a null isContracted always throws.
     */
    public boolean isNormalStatus() {
        if (1 == isContracted && 1 == isPaid) {
            return true;
        }
        return false;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setIsContracted(int isContracted) {
        this.isContracted = isContracted;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setMsgResponse(ResponseMessage msgResponse) {
        this.msgResponse = msgResponse;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static String generateMsgId(String systemCode, String timeStamp) {
        int round = (int) ((Math.random() * 9 + 1) * 100000);
        return "A" + systemCode + timeStamp + String.valueOf(round);
    }

    public UserStatusRequest() {
    }

    /**
     * msgID gets the same 'A' + code + 14-digit time + six-digit random layout as the other
     * requests; userId, the timestamp field and both flags stay unset.
     */
    public UserStatusRequest(String accessToken) {
        String systemCode = "90004003";
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        this.msgID = generateMsgId(systemCode, timestamp);

        this.accessToken = accessToken;
    }
}
