/*
 * Wraps a registration history response as the data object passed to the view, handing it
 * unchanged to the BaseModel constructor.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardhistory;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BonusPointsRegistrationHistoryResponse;

public class BonusPointsCardRegistrationHistoryModel extends BaseModel<BonusPointsRegistrationHistoryResponse>{

    public BonusPointsCardRegistrationHistoryModel(BonusPointsRegistrationHistoryResponse data) {
        super(data);
    }
}
