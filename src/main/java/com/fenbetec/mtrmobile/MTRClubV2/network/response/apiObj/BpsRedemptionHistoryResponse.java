package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class BpsRedemptionHistoryResponse extends MCBaseResponse {
    LangResponse page_message;
    List<RedeemHistory> redeem_history;

    public LangResponse getPage_message() {
        return page_message;
    }

    public List<RedeemHistory> getRedeem_history() {
        return redeem_history;
    }

    /** One redemption of the member: the record id the next page starts after, and the order. */
    public static class RedeemHistory {
        String record_id, order_no, redeem_date, bp_deducted;
        LangResponse product_name;

        public String getRecord_id() {
            return record_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getRedeem_date() {
            return redeem_date;
        }

        public LangResponse getProduct_name() {
            return product_name;
        }

        public String getBp_deducted() {
            return bp_deducted;
        }
    }
}
