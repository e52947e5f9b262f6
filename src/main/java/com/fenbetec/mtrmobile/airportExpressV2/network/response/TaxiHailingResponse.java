/*
 * Binds the generic CMS base response to TaxiHailing items and declares no members of its own.
 */
package com.fenbetec.mtrmobile.airportExpressV2.network.response;

import com.fenbetec.mtrmobile.airportExpressV2.dao.TaxiHailing;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;

public class TaxiHailingResponse extends LSCMSBaseResponse<TaxiHailing> {
}
