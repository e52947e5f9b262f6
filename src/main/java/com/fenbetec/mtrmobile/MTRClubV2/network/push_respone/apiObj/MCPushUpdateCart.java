/*
 * Builds a cart request in one of four modes, view, add product, update and checkout, each picked
 * by calling the matching setType method. Each of those methods writes action_type as the text
 * form of the matching constant, "0" to "3", and fills only the ids that mode needs. Session,
 * device id and push token are set separately through plain setters. Fields that a mode does not
 * touch keep their earlier values.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj;

import java.util.List;

public class MCPushUpdateCart {
    public static final int VIEW_CART = 0;
    public static final int ADD_INDIVIDUAL_PRODUCT = 1;
    public static final int UPDATE_CART = 2;
    public static final int CHECK_OUT = 3;

    /**
     * Every field starts as null; no setType method writes session, device_id or pust_token, so
     * those must be set on their own.
     */
    String session, device_id, pust_token, promotion_id, cart_session_id, redemptionMethod_id, action_type;
    List<Product> product;

    public void setTypeViewCart (String promotion_id, String cart_session_id) {
        this.action_type = "0";
        this.promotion_id = promotion_id;
        // A null cart session id is stored as an empty string, so a first view with no cart yet
        // still carries the field; the other modes store null as null.
        this.cart_session_id = cart_session_id==null?"":cart_session_id;
    }

    /**
     * Unlike update, this mode leaves redemptionMethod_id untouched, so a value from an earlier
     * call stays set.
     */
    public void setTypeAddIndividualProduct(String cart_session_id, String promotion_id, List<Product> product) {
        this.cart_session_id = cart_session_id;
        this.action_type = "1";
        this.promotion_id = promotion_id;
        // The caller's list is stored by reference, so later changes to that list show up in this
        // request.
        this.product = product;
    }

    /**
     * This mode is the only one that sets promotion id, cart session, product list and redemption
     * method in a single call.
     */
    public void setTypeUpdateCart (String promotion_id, String cart_session_id, List<Product> product , String redemptionMethod_id) {
        this.action_type = "2";
        this.promotion_id = promotion_id;
        this.redemptionMethod_id = redemptionMethod_id;
        this.product = product;
        this.cart_session_id = cart_session_id;
    }

    /**
     * The product list is not cleared, so a list set by an earlier add or update call is still
     * held at checkout.
     */
    public void setTypeCheckout (String promotion_id, String cart_session_id, String redemptionMethod_id) {
        this.action_type = "3";
        this.promotion_id = promotion_id;
        this.redemptionMethod_id = redemptionMethod_id;
        this.cart_session_id = cart_session_id;
    }

    public MCPushUpdateCart () {
    }



    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getPust_token() {
        return pust_token;
    }

    public void setPust_token(String pust_token) {
        this.pust_token = pust_token;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public String getCart_session_id() {
        return cart_session_id;
    }

    public void setCart_session_id(String cart_session_id) {
        this.cart_session_id = cart_session_id;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public String getRedemptionMethod_id() {
        return redemptionMethod_id;
    }

    public void setRedemptionMethod_id(String redemptionMethod_id) {
        this.redemptionMethod_id = redemptionMethod_id;
    }

    public String getAction_type() {
        return action_type;
    }

    /**
     * This writes any string with no check, and it can give a value outside "0" to "3" that the
     * setType methods never produce.
     */
    public void setAction_type (String action_type) {
        this.action_type = action_type;
    }


    /**
     * A line item in the cart; the quantity is held as a string, so a count of 2 is passed as "2".
     */
    public static class Product {
        String product_id;
        String quantity;
        public Product (String product_id, String quantity) {
            this.product_id = product_id;
            this.quantity = quantity;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

    }
}
