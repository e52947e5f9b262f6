/*
 * Holds a response head of three strings: result code, result info and response time.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.sscp.response;

public class LSSSCPUserStatusResponse {

    public Head head;


    public class Head {
        /**
         * resultCode
         * resultInfo
         * respTime
         */
        public String resultCode;
        public String resultInfo;
        public String respTime;
    }
}
