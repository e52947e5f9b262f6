/*
 * Wraps a BpsUpdateCartResponse in BaseModel so the checkout view receives the cart reply as a
 * CheckoutModel.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.checkout;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;

public class CheckoutModel extends BaseModel<BpsUpdateCartResponse> {
    public CheckoutModel(BpsUpdateCartResponse data) {
        super(data);
    }
}
