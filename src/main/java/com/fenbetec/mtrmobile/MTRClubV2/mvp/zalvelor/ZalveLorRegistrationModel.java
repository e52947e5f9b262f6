/*
 * Wraps a BpsZalveLorQuotaResponse in the shared BaseModel so the registration view receives quota
 * data through setData.
 */
package com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor;

import com.fenbetec.mtrmobile.MTRClubV2.mvp.BaseModel;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorQuotaResponse;

public class ZalveLorRegistrationModel extends BaseModel<BpsZalveLorQuotaResponse> {
    public ZalveLorRegistrationModel(BpsZalveLorQuotaResponse data) {
        super(data);
    }
}
