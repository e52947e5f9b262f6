/*
 * Wraps a bonus points history response by passing it unchanged to the BaseModel constructor.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.history;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsHistoryResponse;

public class BonusPointsHistoryModel extends BaseModel<BpsHistoryResponse> {
    public BonusPointsHistoryModel(BpsHistoryResponse data) {
        super(data);
    }
}
