/*
 * Holds the fund source list and a selected channel id, filled and read by the presenter.
 */
package fundsource;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public interface FundSourceModel {
    void updateData(TcmFundSourcesData data);
    String getSelectedChannelId();
    void setSelectedChannelId(String channelId);

    TcmFundSourcesData getFundSourcesData();

}
