/*
 * Holds an id, an image, a message and a points summary, and serves as the parent of the functions
 * reply.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

public class BpsSummaryResponse extends MCBaseResponse {

    String bps_id;
    String bps_image;
    LangResponse bps_message;
    BpsSummary bps_summary;

    public String getBps_id() {
        return bps_id;
    }

    public String getBps_image() {
        return bps_image;
    }

    public LangResponse getBps_message() {
        return bps_message;
    }

    public BpsSummary getBps_summary() {
        return bps_summary;
    }

    /**
     * This inner class shadows the top-level BpsSummary in the same package, so the field and
     * getter here use this all-string version, not the one with int counts.
     */
    public class BpsSummary{
        String as_of_date;
        String bp_earned;
        String bp_redeemed;
        String bp_balance;

        public String getAs_of_date() {
            return as_of_date;
        }

        public String getBp_earned() {
            return bp_earned;
        }

        public String getBp_redeemed() {
            return bp_redeemed;
        }

        public String getBp_balance() {
            return bp_balance;
        }
    }
}
