/*
 * Wraps a BpsZalveLorDataResponse in the shared BaseModel so the history view receives it through
 * setData.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorDataResponse;

public class ZalveLorRegistrationHistoryModel extends BaseModel<BpsZalveLorDataResponse> {
    public ZalveLorRegistrationHistoryModel(BpsZalveLorDataResponse data) {
        super(data);
    }
}
