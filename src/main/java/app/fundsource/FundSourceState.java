/*
 * Keeps one fund source bean in memory and answers the channel name and id from it. While no bean
 * is set, both getters return an empty string instead of null. onDestroy drops the bean and
 * reports true.
 */
package app.fundsource;

import app.tcm.activities.NetworkReceiverAdapter;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public class FundSourceState extends NetworkReceiverAdapter implements FundSource {

    private TcmFundSourcesData.FundSourceBean fundSource = null;

    @Override
    public String getChannelName() {
        if (fundSource == null) {
            return "";
        }

        return fundSource.getChannelName();
    }

    @Override
    public String getChannelId() {
        if (fundSource == null) {
            return "";
        }

        return fundSource.getChannelId();
    }

    @Override
    public void setFundSource(TcmFundSourcesData.FundSourceBean fundSource) {
        this.fundSource = fundSource;
    }

    @Override
    public boolean onDestroy() {
        // After this, both getters return empty strings and getFundSource returns null until
        // setFundSource is called again.
        fundSource = null;
        return true;
    }

    @Override
    public TcmFundSourcesData.FundSourceBean getFundSource() {
        return fundSource;
    }
}
