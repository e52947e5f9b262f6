/*
 * Carries an auth code and a token as public fields that start null.
 */
package com.fenbetec.mtrqrcode.general.data;

public class TcmMtrUrlData {
    //跳转链接参数
    public String authCode = null;
    public String token = null;
}
