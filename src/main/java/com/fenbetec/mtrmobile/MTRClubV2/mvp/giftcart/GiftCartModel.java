/*
 * Wraps one cart response so the gift cart view receives it through the shared base model type.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.giftcart;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;

public class GiftCartModel extends BaseModel<BpsUpdateCartResponse> {
    public GiftCartModel(BpsUpdateCartResponse data) {
        super(data);
    }
}
