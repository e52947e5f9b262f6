package download;

import app.activity.DestroyListener;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

/** Holds the payment channel a fund-source download page is about. */
public interface DownloadAppPresenter extends DestroyListener {

    TcmFundSourcesData.FundSourceBean getChannelBean();

    void setChannelBean(TcmFundSourcesData.FundSourceBean bean);

    /** The channel id of the bean, or null without one. */
    String getChannelType();

    /** The channel name of the bean, or null without one. */
    String getActivateInfo();
}
