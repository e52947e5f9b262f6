/*
 * Holds a response head of three strings: result code, result info and response time.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.sscp.response;

public class LSSSCPFreeTicketResponse {

    /**
     * Head Object
     */
    public Head head;


    /**
     * An inner, non-static class, so creating a Head needs an enclosing instance.
     */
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
