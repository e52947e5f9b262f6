/*
 * Adds two lists to the summary reply, one of function entries and one of promotion entries, so
 * one object also exposes the inherited id, image, message and summary getters. Both nested
 * classes are inner (non-static), so each of their instances needs an enclosing
 * BpsFunctionsResponse.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import java.util.List;

public class BpsFunctionsResponse extends BpsSummaryResponse{

    List<BpsFunctions> bps_functions;
    /**
     * Upper-case name, unlike the other fields; the getter matches it as getBPS_list.
     */
    List<BpsList> BPS_list;

    public List<BpsFunctions> getBps_functions() {
        return bps_functions;
    }

    public List<BpsList> getBPS_list() {
        return BPS_list;
    }

    public class BpsFunctions{
        LangResponse description;
        String mode;
        LangResponse url;
        /**
         * Primitive, so it reads 0 when never filled, not null.
         */
        int icon_id;

        public LangResponse getDescription() {
            return description;
        }

        public String getMode() {
            return mode;
        }

        public LangResponse getUrl() {
            return url;
        }

        public int getIcon_id() {
            return icon_id;
        }
    }

    public class BpsList{
        String promotion_id;
        String mobile_category;
        String promotion_type;
        String promotion_image;
        LangResponse promotion_name;
        LangResponse url;

        public String getPromotion_id() {
            return promotion_id;
        }

        public String getMobile_category() {
            return mobile_category;
        }

        public String getPromotion_type() {
            return promotion_type;
        }

        public LangResponse getPromotion_name() {
            return promotion_name;
        }

        public String getPromotion_image() {
            return promotion_image;
        }

        public LangResponse getUrl() {
            return url;
        }
    }
}
