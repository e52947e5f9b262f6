/*
 * Keeps the product list response as its base data and carries a cart response alongside it. The
 * view then gets the catalogue and the current cart from one object, which GiftRedemptionPresenter
 * fills after both requests succeed.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.giftredemption;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsProductListResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;

public class GiftRedemptionModel extends BaseModel<BpsProductListResponse> {
    /**
     * Not set by the constructor, so it stays null until setCartResponse is called.
     */
    private BpsUpdateCartResponse cartResponse;

    public GiftRedemptionModel(BpsProductListResponse data) {
        super(data);
    }

    public BpsUpdateCartResponse getCartResponse() {
        return cartResponse;
    }

    public void setCartResponse(BpsUpdateCartResponse cartResponse) {
        this.cartResponse = cartResponse;
    }
}
