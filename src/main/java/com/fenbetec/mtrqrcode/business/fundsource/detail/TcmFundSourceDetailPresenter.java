/*
 * Presenter for a fund-source detail screen. It keeps the selected channel id and loads the
 * channel list over the network only when the shared TcmFundSourcesManager singleton holds no
 * data. A non-empty result is cached in that singleton, and each parsed result is passed to the
 * listener view. The remaining methods open the download page for the selected channel and route
 * to TcmSwitchingStatusActivity, and onDestroy drops the view so late network callbacks cannot
 * reach it.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.dialog.TcmDialogManager;
import app.router.RouterManager;
import app.tcm.activities.DestroyCallback;
import app.tcm.activities.NetworkReceiverAdapter;
import app.tcm.callback.TcmFundSourcesListener;

import action.MessageNotifier;

import navigation.FundSourceNavigator;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.INetworkCallback;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.data.request.ChannelListRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmChannelListResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;

public class TcmFundSourceDetailPresenter extends NetworkReceiverAdapter implements DestroyCallback {
    private String channelId = "01";
    private String authUrl = "";
    /**
     * Set to null by onDestroy, so each use in a callback must null-check it first.
     */
    private TcmFundSourcesListener view;

    public TcmFundSourceDetailPresenter(TcmFundSourcesListener v) {
        view = v;
    }

    public void openDownloadPage(Activity currentActivity) {
        // The bean passed here is null when the manager holds no fund-source data, so openDownload
        // must cope with null.
        FundSourceNavigator.openDownload(currentActivity, getChannelBean());
    }

    /**
     * Looks up the cached data by the current channelId, "01" unless setChannelId changed it, and
     * returns null when nothing is cached.
     */
    public TcmFundSourcesData.FundSourceBean getChannelBean() {
        if (getFundSourcesData2() == null) {
            return null;
        }
        return getFundSourcesData2().getChannelIdBean(getChannelId());
    }

    protected void requestChannelList() {
        // Any non-empty cache skips the request entirely, and then the view gets no
        // onFundSourcesReceived call, so callers read getFundSourcesData2 directly in that case.
        if (TcmFundSourcesManager.getInstance().getFundSourcesData() != null && !TcmFundSourcesManager.getInstance().getFundSourcesData().isEmpty()) {
            return;
        }
        ChannelListRequestBean container = new ChannelListRequestBean();

        TcmNetworkCall call = new TcmNetworkCall();
        // The call shows a loading dialog, checks the response with the default verification, and
        // uses the parser below to attach the list body to the head bean.
        call.setBaseRequest(container).showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean responseBean) {
                        return TcmNetworkUtil.defaultVerify(responseBean);
                    }
                }).setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        // The body is only parsed when the response carries a head result code
                        TcmChannelListResponseBean responseBean = TcmNetworkUtil.parseResponse(response, TcmChannelListResponseBean.class);
                        if (responseBean != null && !TextUtils.isEmpty(responseBean.getHeadResultCode())) {
                            TcmFundSourceListBodyBean bodyBean = TcmNetworkUtil.parseResponseBody(response, TcmFundSourceListBodyBean.class);
                            responseBean.setFundSourceListBodyBean(bodyBean);
                            return responseBean;
                        }
                        // A parse with no bean or an empty head result code yields null instead of
                        // a partial bean.
                        return null;
                    }
                })
                .postRequest(createNetworkCallback());
    }

    public void showMessage(String msg) {
        new MessageNotifier().show(msg);
    }

    public void openSwitchingStatus(String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_page_from", pageFrom);
        RouterManager.getInstance().openActivityWithExtras(TcmSwitchingStatusActivity.class, bundle);
    }

    private INetworkCallback createNetworkCallback() {
        INetworkCallback callback = new NetworkCallbackImpl() {
            @Override
            public void onFailure(TcmNetworkFailure t) {
                // Failures are reported under this class name as the tag.
                TcmNetworkUtil.handleNetworkError("TcmFundSourceDetailPresenter", t);
            }

            @Override
            public void onResponse(BaseTcmResponseBean responseBean) {
                // A null bean shows the generic network error dialog, and the view is not
                // notified.
                if (responseBean == null) {
                    TcmDialogManager.getInstance().showNetworkErrorDialog();
                    return;
                }

                TcmChannelListResponseBean bean = (TcmChannelListResponseBean) responseBean;
                TcmFundSourcesData paymentListData = new TcmFundSourcesData();
                paymentListData.setDataFromChannelListResponse(bean.getFundSourceListBodyBean().getList());
                // Only a non-empty list replaces the cache, so after an empty reply the next
                // requestChannelList call still goes to the network.
                if (!paymentListData.isEmpty()) {
                    TcmFundSourcesManager.getInstance().setPaymentListData(paymentListData);
                }

                // The view receives the list even when it is empty, so the screen can show an
                // empty state.
                if (view != null) {
                    view.onFundSourcesReceived(paymentListData);
                }
            }

            @Override
            public void onResponseFailure(TcmNetworkFailure t, BaseTcmResponseBean responseBean) {
                TcmNetworkUtil.handleResponseError("TcmFundSourceDetailPresenter", t, responseBean);
            }
        };
        return callback;
    }

    public TcmFundSourcesData getFundSourcesData2() {
        // Reads the singleton on every call, so getChannelBean always sees the latest cached list.
        return TcmFundSourcesManager.getInstance().getFundSourcesData();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAuthUrl(String url) {
        authUrl = url;
    }

    @Override
    public boolean onDestroy() {
        // Releasing the view here stops a pending response from updating a destroyed screen, and
        // the method returns true.
        view = null;
        return true;
    }

    public String getChannelId() {
        return channelId;
    }
}
