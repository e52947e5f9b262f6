/*
 * Carries a list of history entries together with a list of year and month strings, reusing the
 * BpHistory type from BonusPointsRegistrationHistoryResponse.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BonusPointsRegistrationHistoryResponse.BpHistory;

import java.util.List;

public class GetZalveLorRegHistoryResponse extends MCBaseResponse {
    /**
     * Both lists have no initial value, so each getter returns null until the field is filled.
     */
    List<BpHistory> bg_history;
    List<String> year_month_list;

    public List<String> getYear_month_list() {
        return year_month_list;
    }

    public List<BpHistory> getBg_history() {
        return bg_history;
    }
}
