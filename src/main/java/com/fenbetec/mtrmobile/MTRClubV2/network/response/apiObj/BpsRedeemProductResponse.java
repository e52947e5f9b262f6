/*
 * Represents the result of a redemption order: order number and date, total points, a redemption
 * method description, terms, a page message and the ordered products. The outer class offers only
 * getters, while the nested Product has a setter for each of its fields, so product entries can be
 * built or changed by callers and the order header cannot. Totals, quantities and subtotals are
 * all strings here.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class BpsRedeemProductResponse extends MCBaseResponse {
    LangResponse page_message;
    String order_date;
    String order_no;
    LangResponse redemption_method_desc;
    List<Product> product;
    /**
     * A string, so adding product subtotals to compare with it requires parsing each one; the
     * class itself never relates the two.
     */
    String total_bp;
    LangResponse terms;

    public LangResponse getPage_message() {
        return page_message;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getOrder_no() {
        return order_no;
    }

    public LangResponse getRedemption_method_desc() {
        return redemption_method_desc;
    }

    public List<Product> getProduct() {
        return product;
    }

    public String getTotal_bp() {
        return total_bp;
    }

    public LangResponse getTerms() {
        return terms;
    }

    /**
     * Static nested, so a Product can be created on its own, unlike the inner classes of several
     * other responses.
     */
    public static class Product{
            String product_id;
            String product_image;
            LangResponse product_name;
            /**
             * Unlike the cart reply's Product, quantity and subtotal are strings here, so the two
             * Product types are not interchangeable even though their field names match.
             */
            String quantity;
            LangResponse collection_location;
            LangResponse collection_location_desc;
            /**
             * A plain string, while the collection location and its description are objects.
             */
            String collection_period;
            LangResponse status;

            /**
             * Defaults to null, so a caller summing subtotals must handle null and non-numeric
             * values before parsing.
             */
            String subtotal_bp;

        public LangResponse getStatus() {
            return status;
        }

        public void setStatus(LangResponse status) {
            this.status = status;
        }

        public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_image() {
                return product_image;
            }

            public void setProduct_image(String product_image) {
                this.product_image = product_image;
            }

            public LangResponse getProduct_name() {
                return product_name;
            }

            public void setProduct_name(LangResponse product_name) {
                this.product_name = product_name;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public LangResponse getCollection_location() {
                return collection_location;
            }

            public void setCollection_location(LangResponse collection_location) {
                this.collection_location = collection_location;
            }

            public String getCollection_period() {
                return collection_period;
            }

            public void setCollection_period(String collection_period) {
                this.collection_period = collection_period;
            }

            public String getSubtotal_bp() {
                return subtotal_bp;
            }

            public void setSubtotal_bp(String subtotal_bp) {
                this.subtotal_bp = subtotal_bp;
            }

            public LangResponse getCollection_location_desc() {
                return collection_location_desc;
            }

            public void setCollection_location_desc(LangResponse collection_location_desc) {
                this.collection_location_desc = collection_location_desc;
            }
        }
}
