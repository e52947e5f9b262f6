/*
 * Response bean that wraps a fund source list body. Its getter stores and returns a new empty body
 * when none was set, so callers do not need a null check before reading the list.
 */
package com.fenbetec.mtrqrcode.general.data.response;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;

public class TcmMtrAuthResponseBean extends BaseTcmResponseBean {
    public static final String TAG = "TcmMtrAuthResponseBean";

    private TcmFundSourceListBodyBean fundSourceListBodyBean;

    public TcmFundSourceListBodyBean getFundSourceListBodyBean() {
        if (fundSourceListBodyBean == null)
            fundSourceListBodyBean = new TcmFundSourceListBodyBean();
        return fundSourceListBodyBean;
    }

    public void setFundSourceListBodyBean(TcmFundSourceListBodyBean fundSourceListBodyBean) {
        this.fundSourceListBodyBean = fundSourceListBodyBean;
    }
}
