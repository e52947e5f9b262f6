package com.fenbetec.mtrqrcode.business.fundsource.detail;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

/**
 * The fund source detail page as FundSourceDetailPresenter sees it: told when the channel list
 * has been fetched again.
 */
public interface FundSourceUpdateListener {
    void onFundSourcesUpdated(TcmFundSourcesData fundSources);
}
