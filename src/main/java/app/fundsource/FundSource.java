/*
 * Contract for holding a selected fund source bean, reading its channel name and id, and reacting
 * to destroy.
 */
package app.fundsource;

import app.tcm.activities.DestroyCallback;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public interface FundSource extends DestroyCallback {
    void setFundSource(TcmFundSourcesData.FundSourceBean fundSource);
    TcmFundSourcesData.FundSourceBean getFundSource();
    String getChannelName();
    String getChannelId();
}
