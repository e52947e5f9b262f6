/*
 * Pre-auth response carrying the parameters a payment gateway call needs, with member details
 * nested under extra_data. Field names match the JSON keys directly.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response;

public class LSLRTicketPreAuthResponse extends LSHRTicketBaseResponse {

    public PaymentGatewayParams payment_gateway_params;

    public class PaymentGatewayParams {
        public String env_type;
        public String lang;
        public String channel_type;
        public String pay_type;
        public String pay_gate;
        public String pay_method;
        public String remark;
        public String order_ref;
        /**
         * A double, while the other gateway parameters are all Strings.
         */
        public double amount;
        public String merchant_id;
        public String curr_code;

        /**
         * The JSON key extra_data is parsed into the ExtraDate type declared below.
         */
        public ExtraDate extra_data;
    }

    public class ExtraDate {
        public String member_id;
        public String token;
        public boolean add_new_member;
        public String member_pay_service;
        public String member_pay_member_id;
    }
}
