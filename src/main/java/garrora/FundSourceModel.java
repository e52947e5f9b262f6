/*
 * Holds fund source data and the selected channel id, which presenters read, change and dispatch
 * to listeners.
 */
package garrora;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public interface FundSourceModel {

    boolean updateData(TcmFundSourcesData data, boolean isBinding);

    String getSelectedChannelId();

    String getSelectedSignStatus();

    boolean selectChannel(String channelId);

    TcmFundSourcesData getFundSourcesData();
}
