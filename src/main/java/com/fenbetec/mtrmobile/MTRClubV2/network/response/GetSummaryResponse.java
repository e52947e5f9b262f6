/*
 * Carries a bonus points summary: a message, an image string, an id and a nested BpsSummary with
 * date, balance, earned and redeemed figures. Unlike the other responses here, every field also
 * has a setter. All object fields start as null until they are set.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

public class GetSummaryResponse extends MCBaseResponse{
    LangResponse bps_message;
    String bps_image, bps_id;
    BpsSummary bps_summary;

    public String getBps_id() {
        return bps_id;
    }

    public void setBps_id(String bps_id) {
        this.bps_id = bps_id;
    }

    public BpsSummary getBps_summary() {
        return bps_summary;
    }

    public void setBps_summary(BpsSummary bps_summary) {
        this.bps_summary = bps_summary;
    }

    public LangResponse getBps_message() {
        return bps_message;
    }

    public void setBps_message(LangResponse bps_message) {
        this.bps_message = bps_message;
    }

    public String getBps_image() {
        return bps_image;
    }

    public void setBps_image(String bps_image) {
        this.bps_image = bps_image;
    }

    /**
     * Inner, not static, so a BpsSummary instance needs an enclosing GetSummaryResponse.
     */
    public class BpsSummary {
        /**
         * The balance and date are strings, while earned and redeemed are ints that read as 0
         * until set, so a missing balance returns null but a missing earned count returns 0.
         */
        String as_of_date, bp_balance;
        int bp_earned, bp_redeemed;

        public String getAs_of_date() {
            return as_of_date;
        }

        public void setAs_of_date(String as_of_date) {
            this.as_of_date = as_of_date;
        }

        public int getBp_earned() {
            return bp_earned;
        }

        public void setBp_earned(int bp_earned) {
            this.bp_earned = bp_earned;
        }

        public String getBp_balance() {
            return bp_balance;
        }

        public void setBp_balance(String bp_balance) {
            this.bp_balance = bp_balance;
        }

        public int getBp_redeemed() {
            return bp_redeemed;
        }

        public void setBp_redeemed(int bp_redeemed) {
            this.bp_redeemed = bp_redeemed;
        }
    }
}
