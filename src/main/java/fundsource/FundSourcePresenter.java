/*
 * Coordinates the fund source screens: it takes the list from TcmFundSourcesManager's cache or
 * from a channel-list network request, stores it in a FundSourceModelImpl and pushes it to the
 * FundSourceListener. Row taps reach showDetail, which records the selection and opens one of five
 * detail activities chosen by the manager's fund source type for that channel. onDestroy drops the
 * model, after which the methods that check for a null model do nothing.
 */
package fundsource;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.activity.BaseNetworkReceiver;
import app.dialog.TcmDialogManager;
import app.router.RouterManager;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmBindingStatusDetailActivity;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmBoundOrSwitchDetailActivity;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmInUsedWithUnbindAndBoundDetailActivity;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmInUsedWithUnbindDetailActivity;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmOnlyInUsedDetailActivity;
import com.fenbetec.mtrqrcode.business.fundsource.select.TcmAddUnbindFundSourceActivity;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.data.request.ChannelListRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmChannelListResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;
import tcm.logging.TcmLogger;
import tcm.util.ThirdAppUtil;

public class FundSourcePresenter extends BaseNetworkReceiver implements FundSourceView {
    private FundSourceModel model;
    private FundSourceListener listener;

    
    public FundSourcePresenter(FundSourceListener listener) {
        this.listener = listener;
        this.model = new FundSourceModelImpl();
    }

    /**
     * Asks the shared manager for the type number of a channel; showDetail maps 0 to 4 to detail
     * screens.
     */
    private int getFundSourceType2(String channelId) {
        TcmFundSourcesManager fundSourcesManager = TcmFundSourcesManager.getInstance();
        return fundSourcesManager.getFundSourceType(channelId);
    }

    /**
     * Null-safe access, since onDestroy sets the model to null.
     */
    private TcmFundSourcesData getModelData(){
        if(model != null){
            return model.getFundSourcesData();
        }
        return null;
    }
    private String getSelectedChannelId(){
        if(model != null){
            return model.getSelectedChannelId();
        }
        return null;
    }

    @Override
    public void showDetail(String channelId) {
        if(model != null){
            // The selection is stored first so the id read back below is the matching entry's id,
            // or null when the channel is not in the model's list.
            model.setSelectedChannelId(channelId);
        }
        TcmFundSourcesData modelData = getModelData();
        if (modelData == null || modelData.getList() == null ) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle_payment_select_channel_id", getSelectedChannelId());
        // The type is looked up with the raw channelId argument, not the id checked against the
        // list.
        int fundSourceType = getFundSourceType2(channelId);
        switch (fundSourceType) {
            case 0:
                RouterManager.getInstance().openActivityWithExtras(TcmOnlyInUsedDetailActivity.class, bundle);
                break;
            case 1:
                RouterManager.getInstance().openActivityWithExtras(TcmInUsedWithUnbindDetailActivity.class, bundle);
                break;
            case 2:
                RouterManager.getInstance().openActivityWithExtras(TcmInUsedWithUnbindAndBoundDetailActivity.class, bundle);
                break;
            case 3:
                RouterManager.getInstance().openActivityWithExtras(TcmBoundOrSwitchDetailActivity.class, bundle);
                break;
            case 4:
                RouterManager.getInstance().openActivityWithExtras(TcmBindingStatusDetailActivity.class, bundle);
                break;
            // Any other type opens no screen.
            default:
                break;
        }
        TcmLogger.getLogHelper().error("TcmFundSourcePresenter", "clickPaymentNext error");

    }

    @Override
    public void addUnbindFundSource() {
        Bundle bundle = new Bundle();
        // The model's data object is put into the bundle as a Serializable for the add screen.
        bundle.putSerializable("bundle_payment_list_data", model.getFundSourcesData());
        RouterManager.getInstance().openActivityWithExtras(TcmAddUnbindFundSourceActivity.class, bundle);
    }
    
    /**
     * Forwards whatever data it is given; refreshList below forwards the model's current data
     * instead.
     */
    public void notifyListener(TcmFundSourcesData data) {
        if (listener != null) {
            listener.onFundSourcesUpdated(data);
        }
    }
    
    @Override
    public void refreshList() {
        if (listener != null&& model != null) {
            TcmFundSourcesData modelData = model.getFundSourcesData();
            listener.onFundSourcesUpdated(modelData);
        }
    }

    @Override
    public void loadFundSources() {
        // Use the cached list when available, otherwise request it from the server
        if (TcmFundSourcesManager.getInstance().getFundSourcesData() != null){
            // The cached data is copied into the model, and the cached object itself is what the
            // listener receives.
            setFundSources(TcmFundSourcesManager.getInstance().getFundSourcesData());
            notifyListener(TcmFundSourcesManager.getInstance().getFundSourcesData());
            return;
        }
        ChannelListRequestBean requestBean = new ChannelListRequestBean();
        TcmNetworkCall call = new TcmNetworkCall();
        // The request shows a loading dialog, checks the response with the default verification
        // and uses a custom parser that fills in the list body.
        call.setBaseRequest(requestBean)
                .showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean responseBean) {
                        return TcmNetworkUtil.defaultVerify(responseBean);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String json) {
                        TcmChannelListResponseBean responseBean = TcmNetworkUtil.parseResponse(json, TcmChannelListResponseBean.class);
                        // A response without a head result code makes the parser return null.
                        if (responseBean == null || TextUtils.isEmpty(responseBean.getHeadResultCode()))  {
                            return null;
                        }

                        // The body is parsed separately from the same JSON and attached to the
                        // response bean that the callback reads.
                        TcmFundSourceListBodyBean bodyBean = TcmNetworkUtil.parseResponseBody(json, TcmFundSourceListBodyBean.class);
                        responseBean.setFundSourceListBodyBean(bodyBean);
                        return responseBean;
                    }
                }).postRequest(new NetworkCallbackImpl() {
                    @Override
                    public void onFailure(TcmNetworkFailure failure) {
                        TcmNetworkUtil.handleNetworkError("TcmFundSourcePresenter", failure);
                    }

                    @Override
                    public void onResponse(BaseTcmResponseBean responseBean) {
                        if (responseBean == null  ) {
                            // A null response shows the network error dialog and changes nothing.
                            TcmDialogManager.getInstance().showNetworkErrorDialog();
                            return;
                        }
                        TcmFundSourcesData data = new TcmFundSourcesData();
                        // The cast relies on the parser above having built a
                        // TcmChannelListResponseBean.
                        data.setDataFromChannelListResponse(((TcmChannelListResponseBean) responseBean).getFundSourceListBodyBean().getList());
                        // An empty list leaves the cache, the model and the listener untouched, so
                        // the screen keeps what it showed before.
                        if (data != null && !data.isEmpty()) {
                            // Storing into the manager first lets later loadFundSources calls take
                            // the cached path without a new request.
                            TcmFundSourcesManager.getInstance().setPaymentListData(data);
                            setFundSources(data);
                            notifyListener(data);
                        }
                                                
                    }

                    @Override
                    public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean bodyResponse) {
                        TcmNetworkUtil.handleResponseError("TcmFundSourcePresenter", failure, bodyResponse);
                    }
                });
    }

    @Override
    public void setFundSources(TcmFundSourcesData data) {
        if (model != null) {
            model.updateData(data);
        }
    }

    @Override
    public void selectFundSource(Activity activity, TcmFundSourcesData.FundSourceBean selectedItem) {
        ThirdAppUtil.openFundSource(activity, selectedItem);
    }

    @Override
    public boolean onDestroy() {
        // Dropping the model makes showDetail, refreshList and setFundSources do nothing from here
        // on.
        this.model = null;
        return true;
    }
}
