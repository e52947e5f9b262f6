/*
 * Wraps a bonus points card registration response by passing it unchanged to the BaseModel
 * constructor.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardregistration;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsCardRegistrationResponse;

public class BonusPointsCardModel extends BaseModel<BpsCardRegistrationResponse> {
    public BonusPointsCardModel(BpsCardRegistrationResponse data) {
        super(data);
    }
}
