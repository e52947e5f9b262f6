/*
 * Typed CMS response whose entries are StationCarparkDetailList items, with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.StationCarparkDetailList;

public class LSCMSStationCarParkDetailListResponse extends LSCMSBaseResponse<StationCarparkDetailList>{
}
