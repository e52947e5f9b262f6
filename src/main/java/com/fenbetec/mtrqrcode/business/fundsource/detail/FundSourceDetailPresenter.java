/*
 * Presents one fund source on a detail screen. It reads the shared TcmFundSourcesManager data,
 * picks the entry that matches channelType, and passes user actions on to switch to it, open it or
 * show the switching status. fetchChannelList asks for the channel list only when the shared cache
 * is null or empty. It parses the head and body separately, caches a non-empty result and pushes
 * the result to the view. The network callback and onDestroy share the view field, and onDestroy
 * nulls it so a late response skips the screen.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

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

import app.activity.BaseNetworkReceiver;

import app.activity.DestroyListener;

import detailview.FundSourceDetailView;

import app.dialog.TcmDialogManager;

import app.fundsource.FundSourceSwitcher;

import app.router.RouterManager;

import tcm.util.ThirdAppUtil;

public class FundSourceDetailPresenter extends BaseNetworkReceiver implements DestroyListener{

    private FundSourceDetailView view = null;
    /**
     * getCurrentChannelBean uses this as its lookup key; it starts as "01" until setChannelType
     * replaces it.
     */
    private String channelType = "01";

    private String secondaryId = "";

    public FundSourceDetailPresenter(FundSourceDetailView view){
        super();

        this.view = view;
    }

    //----------------------------------------
    // destruct
    //----------------------------------------
    @Override
    public boolean onDestroy() {
        // The response callback checks this field for null, so clearing it stops any update after
        // the screen is gone.
        view = null;
        return true;
    }

    //----------------------------------------
    // data objects
    //----------------------------------------
    public TcmFundSourcesData getFundSources(){
        return TcmFundSourcesManager.getInstance().getFundSourcesData();
    }

    public TcmFundSourcesData.FundSourceBean getCurrentChannelBean() {
        // With no shared data the result is null; otherwise it is whatever getChannelIdBean finds
        // for the current channel type.
        if(getFundSources()==null){
            return null;
        }
        return getFundSources().getChannelIdBean(getChannelType());
    }

    public String getChannelType() {
        return channelType;
    }

    //----------------------------------------
    // network
    //----------------------------------------

    protected void fetchChannelList() {
        /**
         * skip fetchChannelList when fund sources are already loaded.
         */
        if(TcmFundSourcesManager.getInstance().getFundSourcesData()!=null && TcmFundSourcesManager.getInstance().getFundSourcesData().isEmpty() == false ){
            return;
        }

        ChannelListRequestBean channelList = new ChannelListRequestBean();

        // The call shows a loading dialog, checks the head with the default verification, parses
        // with the parser below and reports to the callback from createNetworkCallback.
        new TcmNetworkCall()
                .setBaseRequest(channelList)
                .showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean baseTcmResponseBean) {
                        return TcmNetworkUtil.defaultVerify(baseTcmResponseBean);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String jsonStr) {
                        // The head is parsed first. The body is parsed from the same JSON only
                        // when the head has a non-empty result code, and it is attached so
                        // onResponse can read its list; otherwise null is returned.
                        TcmChannelListResponseBean response = TcmNetworkUtil.parseResponse(jsonStr, TcmChannelListResponseBean.class);
                        if(response != null && !TextUtils.isEmpty(response.getHeadResultCode())) {
                            TcmFundSourceListBodyBean bodyBean = TcmNetworkUtil.parseResponseBody(jsonStr, TcmFundSourceListBodyBean.class);
                            response.setFundSourceListBodyBean(bodyBean);
                            return response;
                        }
                        return null;
                    }
                })
                .postRequest(createNetworkCallback());

    }

    private INetworkCallback createNetworkCallback(){
        return new NetworkCallbackImpl() {
            @Override
            public void onFailure(TcmNetworkFailure networkFailure) {
                TcmNetworkUtil.handleNetworkError("TcmFundSourceDetailPresenter", networkFailure);
            }

            @Override
            public void onResponse(BaseTcmResponseBean response) {
                // A null response shows the network error dialog and leaves both the cache and the
                // view untouched.
                if(response==null){
                    TcmDialogManager.getInstance().showNetworkErrorDialog();
                    return;
                }

                // The cast relies on the parser above, which only builds
                // TcmChannelListResponseBean objects.
                TcmChannelListResponseBean parsedResponse = (TcmChannelListResponseBean) response;

                TcmFundSourcesData fundSources = new TcmFundSourcesData();
                fundSources.setDataFromChannelListResponse(parsedResponse.getFundSourceListBodyBean().getList());

                //if data is empty, do not override the original data.
                if(!fundSources.isEmpty()){
                    TcmFundSourcesManager.getInstance().setPaymentListData(fundSources);
                }

                // The view is told even when the list came back empty and the cache was kept, so
                // it receives the new empty object, not the cached one.
                if(view !=null) {
                    view.onFundSourcesUpdated(fundSources);
                }
            }

            @Override
            public void onResponseFailure(TcmNetworkFailure responseFailure, BaseTcmResponseBean response) {
                TcmNetworkUtil.handleResponseError("TcmFundSourceDetailPresenter", responseFailure, response);
            }
        };
    }

    public void launchChannelDetail(Activity currentActivity){
        // Passes on whatever getCurrentChannelBean returns, which is null when no fund source data
        // is loaded.
        ThirdAppUtil.openFundSource(currentActivity, getCurrentChannelBean());
    }
	
	public void startSwitchingPrimary(String targetSecondaryId) {
	    // A new switcher is made on each call and given the id the caller passed;
	    // TcmOnlyBoundDetailActivity passes the shown channel's id.
	    FundSourceSwitcher switcher = new FundSourceSwitcher();
	    String oldPrimaryId = targetSecondaryId;
	    switcher.switchChannel(oldPrimaryId);
	}

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    //----------------------------------------
    // IO
    //----------------------------------------
    public void openSwitchingStatus(String extraText){
        Bundle bundle = new Bundle();
        // TcmSwitchingStatusActivity reads this key into extraText. A detail activity's name here
        // stops its back handler from reopening the fund source list. No other key is put in this
        // bundle.
        bundle.putString("bundle_page_from", extraText);
        RouterManager.getInstance().openActivityWithExtras(TcmSwitchingStatusActivity.class, bundle);
    }
	
}
