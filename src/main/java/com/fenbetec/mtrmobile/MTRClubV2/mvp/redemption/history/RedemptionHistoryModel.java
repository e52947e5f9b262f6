/*
 * Holds one redemption-history response in the BaseModel wrapper, so the history view receives it
 * as a single model object.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.history;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedemptionHistoryResponse;

public class RedemptionHistoryModel  extends BaseModel<BpsRedemptionHistoryResponse>{

    public RedemptionHistoryModel(BpsRedemptionHistoryResponse data) {
        super(data);
    }
}
