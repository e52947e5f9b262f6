/*
 * Holds a product catalogue reply: a page message, terms and a list of products. Each product has
 * an id, an image, a name, required points as a string, and period, remarks and status objects.
 * The class does no filtering or math, and values are returned exactly as stored.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class BpsProductListResponse extends MCBaseResponse {
    LangResponse page_message;
    /**
     * Null until filled, so callers iterating it have to check for null first.
     */
    List<Product> product;
    LangResponse terms;

    public LangResponse getPage_message() {
        return page_message;
    }

    public List<Product> getProduct() {
        return product;
    }

    public LangResponse getTerms() {
        return terms;
    }

    public class BpHistory{
        String bp_earned;
        String date;
        String id;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getBp_earned() {
            return bp_earned;
        }
    }

    public static class Product{
        String product_id;
        String product_image;
        LangResponse product_name;
        /**
         * Kept as a string, so numeric use needs parsing: Integer.parseInt("200") gives 200, while
         * a null or non-numeric value throws NumberFormatException.
         */
        String required_bp;
        LangResponse redemption_period;
        LangResponse remarks;
        LangResponse status;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_image() {
            return product_image;
        }

        public LangResponse getProduct_name() {
            return product_name;
        }

        public String getRequired_bp() {
            return required_bp;
        }

        public LangResponse getRedemption_period() {
            return redemption_period;
        }

        public LangResponse getRemarks() {
            return remarks;
        }

        public LangResponse getStatus() {
            return status;
        }
    }
}
