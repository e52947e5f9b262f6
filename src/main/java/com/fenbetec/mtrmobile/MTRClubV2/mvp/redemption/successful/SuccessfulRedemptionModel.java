/*
 * Wraps the checkout activity's CheckoutData in the BaseModel holder, so it can be passed as a
 * single model object.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.successful;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCCheckoutActivity;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;

public class SuccessfulRedemptionModel extends BaseModel<MCCheckoutActivity.CheckoutData> {


    public SuccessfulRedemptionModel(MCCheckoutActivity.CheckoutData data) {
        super(data);
    }
}
