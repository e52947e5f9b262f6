/*
 * Carries the fields of a code-generation message: the caller's accessToken and userId, a count,
 * an expiry, a key type and an msgID, plus passengerPrivateKey and qrcDataList, which only setters
 * fill. The two-argument constructor builds the outgoing values from the clock and fixed
 * constants. The no-argument constructor leaves every field null for setters. getApplyNumInt gives
 * a numeric view of applyNum that does not throw.
 */
package com.valdenix.utspmtrsdk.entity.request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GenerateCodeRequest {
    /**
     * 未过期数量
     */
    private String applyNum;

    /**
     * app传入的accessToken
     */
    private String accessToken;

    /**
     * app传入的userId
     */
    private String userId;

    /**
     * app传入的过期时间
     */
    private String expirationTime;

    /**
     * 密钥类型 固定传08
     */
    private String keyType;

    /**
     * 接口返回的乘客私钥
     */
    private String passengerPrivateKey;

    /**
     * 返回的二维码
     */
    private ArrayList<String> qrcDataList;

    /**
     * MsgID格式：‘A’+系统标识+14位时间戳+6位随机数
     */
    private String msgID;

    private ResponseMessage msgResponse;

    public String getAccessToken() {
        return accessToken;
    }

    public String getApplyNum() {
        return applyNum;
    }

    /**
     * Parses applyNum as a base-10 int and falls back to 0 when the value is null, not a number or
     * out of int range, since each of these throws NumberFormatException. For example, "10" gives
     * 10 and "1x" gives 0. A stored "0" also gives 0, so a result of 0 cannot tell these cases
     * apart.
     */
    public int getApplyNumInt() {
        try {
            return Integer.parseInt(applyNum);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getMsgID() {
        return msgID;
    }

    public ResponseMessage getMsgResponse() {
        return msgResponse;
    }

    public String getPassengerPrivateKey() {
        return passengerPrivateKey;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this object; the
     * value is null until the setter runs.
     */
    public ArrayList<String> getQrcDataList() {
        return qrcDataList;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setMsgResponse(ResponseMessage msgResponse) {
        this.msgResponse = msgResponse;
    }

    public void setPassengerPrivateKey(String passengerPrivateKey) {
        this.passengerPrivateKey = passengerPrivateKey;
    }

    public void setQrcDataList(ArrayList<String> qrcDataList) {
        this.qrcDataList = qrcDataList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Same layout as the msgID comment above. The random part is always six digits, 100000 to
     * 999999, because (r*9+1)*100000 with r in [0,1) stays below 1000000.
     */
    public static String generateMsgId(String systemCode, String timeStamp) {
        int round = (int) ((Math.random() * 9 + 1) * 100000);
        return "A" + systemCode + timeStamp + String.valueOf(round);
    }

    public GenerateCodeRequest() {
    }

    /**
     * Sets applyNum to "10", keyType to the fixed "08", and expirationTime to one hour ahead:
     * 1000*60*60 = 3,600,000 ms, which fits in an int, added to its own clock read. The msgID
     * timestamp comes from a separate clock read, so the two can fall in different seconds.
     */
    public GenerateCodeRequest(String accessToken, String userId) {
        String systemCode = "90004003";
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        this.msgID = generateMsgId(systemCode, timestamp);
        Date date = new Date();
        this.expirationTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(date.getTime() + 1000 * 60 * 60));
        this.accessToken = accessToken;
        this.userId = userId;
        this.applyNum = "10";
        this.keyType = "08";
    }
}
