/*
 * Models the cart state after an update: the cart session id, the products with quantities and
 * subtotals, total points, the balance now and after the order, the redemption methods with a
 * selection flag, terms and a page message. Every outer field has both a getter and a setter, so
 * callers can fill or change the object as well as read it. The balance holder and the redemption
 * method are inner classes that need an enclosing cart response, while Product is static.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class BpsUpdateCartResponse extends MCBaseResponse {
    String cart_session_id;
    LangResponse page_message;
    /**
     * Text, while current_bp_balance is an object with its own bp text and date. Comparing the two
     * means parsing both strings: "1000" and "800" give a difference of 200.
     */
    String after_bp_balance;
    List<Product> product;
    String total_bp;
    /**
     * Null until set, so read getCurrent_bp_balance().getBp() only after a null check.
     */
    CurrentBpBalance current_bp_balance;
    List<RedemptionMethod> redemption_method;
    LangResponse terms;

    public String getCart_session_id() {
        return cart_session_id;
    }

    public void setCart_session_id(String cart_session_id) {
        this.cart_session_id = cart_session_id;
    }

    public LangResponse getPage_message() {
        return page_message;
    }

    public void setPage_message(LangResponse page_message) {
        this.page_message = page_message;
    }

    public String getAfter_bp_balance() {
        return after_bp_balance;
    }

    public void setAfter_bp_balance(String after_bp_balance) {
        this.after_bp_balance = after_bp_balance;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public String getTotal_bp() {
        return total_bp;
    }

    public void setTotal_bp(String total_bp) {
        this.total_bp = total_bp;
    }

    public CurrentBpBalance getCurrent_bp_balance() {
        return current_bp_balance;
    }

    public void setCurrent_bp_balance(CurrentBpBalance current_bp_balance) {
        this.current_bp_balance = current_bp_balance;
    }

    public List<RedemptionMethod> getRedemption_method() {
        return redemption_method;
    }

    public void setRedemption_method(List<RedemptionMethod> redemption_method) {
        this.redemption_method = redemption_method;
    }

    public LangResponse getTerms() {
        return terms;
    }

    public void setTerms(LangResponse terms) {
        this.terms = terms;
    }

    public class RedemptionMethod{
        String method_id;
        LangResponse method_name;
        /**
         * An int, not a boolean, returned raw by is_selected(). The class does not limit it to 0
         * and 1, so callers choose the comparison.
         */
        int is_selected;

        public String getMethod_id() {
            return method_id;
        }

        public LangResponse getMethod_name() {
            return method_name;
        }

        /**
         * Named like the field rather than with the get prefix the other accessors use.
         */
        public int is_selected() {
            return is_selected;
        }
    }

    public class CurrentBpBalance{
        String bp;
        String as_of_date;

        public String getBp() {
            return bp;
        }

        public String getAs_of_date() {
            return as_of_date;
        }
    }

    /**
     * Static, so Product objects can be made without an outer cart, for example to build a list
     * for setProduct.
     */
    public static class Product {

        String product_id;
        String product_image;
        LangResponse product_name;
        String required_bp;
        LangResponse redemption_period;
        /**
         * Primitive int, so an absent value reads 0. Because required_bp stays a string,
         * multiplying the two needs parsing first: "50" becomes 50, and times 3 gives 150.
         */
        int quantity;
        LangResponse collection_location;
        LangResponse collection_location_desc;
        /**
         * Also an int, unlike total_bp on the outer class, which is a string. Summing subtotals of
         * 150 and 200 gives 350, but total_bp "350" must be parsed before the two can be compared.
         */
        int subtotal_bp;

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

        public String getRequired_bp() {
            return required_bp;
        }

        public void setRequired_bp(String required_bp) {
            this.required_bp = required_bp;
        }

        public LangResponse getRedemption_period() {
            return redemption_period;
        }

        public void setRedemption_period(LangResponse redemption_period) {
            this.redemption_period = redemption_period;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public LangResponse getCollection_location() {
            return collection_location;
        }

        public void setCollection_location(LangResponse collection_location) {
            this.collection_location = collection_location;
        }

        public int getSubtotal_bp() {
            return subtotal_bp;
        }

        public void setSubtotal_bp(int subtotal_bp) {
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
