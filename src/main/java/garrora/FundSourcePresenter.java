/*
 * Operations a fund source screen calls on its presenter: read and change the selection, load and
 * dispatch data, start activation and handle customer info. Destruction comes through
 * DestroyListener.
 */
package garrora;

import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData.FundSourceBean;

import app.activity.DestroyListener;

public interface FundSourcePresenter extends DestroyListener {

    FundSourceBean getSelectedFundSource();

    void activateSelected();

    void onCustomerInfo(final TcmCustomerInfoData customerInfoData);

    void dispatchFundSources();

    void updateFundSources(TcmFundSourcesData fundSources, boolean isBinding);

    void selectChannel(final String channelId);

    TcmFundSourcesData getFundSources();
}
