/*
 * Holds the fields of a key-exchange message as plain getters and setters, with a constructor that
 * fills in the outgoing side from the app's RSA public key and an access token. The constructor
 * reads the clock once, builds msgID from that same timestamp and stores the key as Base64.
 * utspSignPublicKey and msgResponse are left for their setters.
 */
package com.valdenix.utspmtrsdk.entity.request;

import android.util.Base64;

import com.valdenix.utspmtrsdk.util.HexUtil;

import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExchangeKeyRequest {

    /**
     * MsgID格式：‘A’+系统标识+14位时间戳+6位随机数
     */
    private String msgID;

    private String timestamp;

    /**
     * APP侧的交易公钥
     */
    private String appSignPublicKey;

    private String accessToken;

    /**
     * 后台发送公钥
     */
    private String utspSignPublicKey;

    /**
     * 交易签名
     */
    private String signature;

    private ResponseMessage msgResponse;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppSignPublicKey() {
        return appSignPublicKey;
    }

    public String getMsgID() {
        return msgID;
    }

    public ResponseMessage getMsgResponse() {
        return msgResponse;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUtspSignPublicKey() {
        return utspSignPublicKey;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppSignPublicKey(String appSignPublicKey) {
        this.appSignPublicKey = appSignPublicKey;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setMsgResponse(ResponseMessage msgResponse) {
        this.msgResponse = msgResponse;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUtspSignPublicKey(String utspSignPublicKey) {
        this.utspSignPublicKey = utspSignPublicKey;
    }

    /**
     * Builds 'A' + systemCode + timeStamp + a six-digit random number. Math.random() is in [0,1),
     * so (r*9+1)*100000 lies in [100000,1000000) and the int cast keeps 100000 to 999999; for
     * example, r = 0.5 gives 550000. With an 8-character code and a 14-digit timestamp, the ID is
     * 29 characters.
     */
    public static String generateMsgId(String systemCode, String timeStamp) {
        int round = (int) ((Math.random() * 9 + 1) * 100000);
        return "A" + systemCode + timeStamp + String.valueOf(round);
    }

    public ExchangeKeyRequest() {
    }

    /**
     * Only the outgoing fields are filled; utspSignPublicKey and msgResponse stay null until their
     * setters run.
     */
    public ExchangeKeyRequest(RSAPublicKey publicKey, String accessToken) {
        String systemCode = "90004003";
        // Formatted to the second, on a 24-hour clock, in the device's default time zone. The same
        // string is then used inside msgID, so the two always agree.
        this.timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        this.msgID = generateMsgId(systemCode, timestamp);

        byte[] hexByte = publicKey.getEncoded();
        HexUtil.bytesToHex(hexByte);
        // getEncoded() on an RSA public key yields its X.509 DER bytes. Base64.DEFAULT wraps long
        // output with line breaks and ends it with a newline, so the stored string contains them.
        this.appSignPublicKey = Base64.encodeToString(hexByte, Base64.DEFAULT);
        this.accessToken = accessToken;
        this.signature = "00000000"; //签名随便给个值
    }
}
