package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BonusPointHistoryResponse;

import java.util.List;

public class GetZalveLorRegHistoryResponse extends MCBaseResponse {
    /**
     * Reuses the bonus point history type; neither list has a default, so both are null until
     * filled.
     */
    List<BonusPointHistoryResponse> bg_history;
    List<String> year_month_list;

    public List<String> getYear_month_list() {
        return year_month_list;
    }

    public List<BonusPointHistoryResponse> getBg_history() {
        return bg_history;
    }
}
