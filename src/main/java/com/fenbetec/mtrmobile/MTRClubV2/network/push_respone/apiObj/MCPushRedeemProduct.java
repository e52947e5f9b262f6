/*
 * Builds a redemption request in one of two modes: setTypeViewRedeemProduct fills it for viewing
 * an order, and setTypeRedeemProduct fills it for redeeming. Each mode writes its own action_type
 * string along with the ids that mode uses. The int constants hold the same numbers that those
 * strings spell out.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj;

public class MCPushRedeemProduct {
    public static final int VIEW_REDEMPTION = 0;
    public static final int REDEEM_PRODUCT = 1;
    /**
     * action_type is stored as the text "0" or "1", not as the int constants, so comparing it to
     * VIEW_REDEMPTION needs a parse or a string match.
     */
    String promotion_id, action_type, order_id, cart_session_id, redemption_method_id;

    public MCPushRedeemProduct() {

    }

    /**
     * Only promotion_id and order_id are set, so cart_session_id and redemption_method_id keep
     * whatever an earlier call left in them.
     */
    public void setTypeViewRedeemProduct(String promotion_id, String order_id) {
        this.action_type = "0";
        this.promotion_id = promotion_id;
        this.order_id = order_id;
    }

    /**
     * order_id is not cleared, so calling this after setTypeViewRedeemProduct leaves the old order
     * id set alongside the new cart fields.
     */
    public void setTypeRedeemProduct(String promotion_id, String cart_session_id, String redemption_method_id) {
        this.action_type = "1";
        this.promotion_id = promotion_id;
        this.cart_session_id = cart_session_id;
        this.redemption_method_id = redemption_method_id;
    }

    public static int getViewRedemption() {
        return VIEW_REDEMPTION;
    }

    public static int getRedeemProduct() {
        return REDEEM_PRODUCT;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getCart_session_id() {
        return cart_session_id;
    }

    public String getRedemption_method_id() {
        return redemption_method_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getAction_type() {
        return action_type;
    }
}
