package download;

import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;

public class DownloadAppPresenterImpl implements DownloadAppPresenter {

    private TcmFundSourcesData.FundSourceBean channelBean;

    @Override
    public TcmFundSourcesData.FundSourceBean getChannelBean() {
        return channelBean;
    }

    @Override
    public void setChannelBean(TcmFundSourcesData.FundSourceBean bean) {
        this.channelBean = bean;
    }

    @Override
    public String getChannelType() {
        return channelBean == null ? null : channelBean.getChannelId();
    }

    @Override
    public String getActivateInfo() {
        return channelBean == null ? null : channelBean.getChannelName();
    }

    @Override
    public boolean onDestroy() {
        channelBean = null;
        return true;
    }
}
