/*
 * Switches the member's payment to another channel and shows the outcome. switchChannel stores the
 * channel id, posts a pay-change request whose verifier accepts 200000, 203005, 403002 and 203004,
 * and whose parser fills the matching part of a TcmPayChangeResponseBean by result code.
 * onResponse drops the cached customer info response for codes starting with "20", then
 * dispatchPayChangeResponse routes 203005 to the switch-success path, 403002 to the
 * already-switched path and 203004 to the customer info update. A null response and any other
 * code, including 200000, end without any further action.
 */
package app.fundsource;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.data.TcmSwitchSuccessData;
import com.fenbetec.mtrqrcode.general.data.request.PayChangeRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmPayChangeResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmChannelIsSwitchedBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;

import java.util.List;

import tcm.logging.TcmLogger;

public class FundSourceSwitcher extends FundSourceBase {
    /**
     * Stored by switchChannel only after the empty check and read by every handler; a new switch
     * on the same instance before the reply arrives replaces it.
     */
    private String channelId = "";

    /**
     * Handles 403002. The switch data comes from the response and handleBindResult always receives
     * sign status "02", whatever the body holds.
     */
    private void handleChannelSwitched(TcmPayChangeResponseBean payChangeResponseBean) {
        TcmSwitchSuccessData switchSuccessData = new TcmSwitchSuccessData();
        switchSuccessData.setFromPayChangeSwitched(payChangeResponseBean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_switch_success_data", switchSuccessData);
        handleBindResult("02", channelId, bundle);
    }

    /**
     * Handles 203005. The fund sources manager is updated from the response first, then the
     * requested channel's sign status is looked up in the body's channel status list.
     */
    private void handleSwitchSucceeded(TcmPayChangeResponseBean payChangeResponseBean) {
        TcmFundSourcesManager.getInstance().changeDataFromPayChangeResponse(payChangeResponseBean);
        TcmSwitchSuccessData switchSuccessData = new TcmSwitchSuccessData();
        switchSuccessData.setFromPayChange(payChangeResponseBean);
        String signStatus = "";
        List<TcmPayChangeResponseBean.BodyBean.ChannelStatusInfoBean> channelStatusInfos =
                payChangeResponseBean.getBody().getChannelStatusInfo();
        // The loop stops at the first entry whose channel id equals the requested one. If the list
        // holds entries for channels A and B and B was requested, B's sign status is used; a null
        // list or no match leaves the empty string for handleBindResult.
        if (channelStatusInfos != null) {
            for (TcmPayChangeResponseBean.BodyBean.ChannelStatusInfoBean channelStatusInfoBean :
                    channelStatusInfos) {
                if (channelStatusInfoBean.getChannelId().equals(channelId)) {
                    signStatus = channelStatusInfoBean.getSignStatus();
                    break;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_switch_success_data", switchSuccessData);
        handleBindResult(signStatus, channelId, bundle);
    }

    /**
     * Handles 203004 in the same way as the override flow: fill from the body when present, fall
     * back to the requested channel id, and save and cache only for sign status "04".
     */
    private void handleCustomerInfoUpdate(TcmPayChangeResponseBean payChangeResponseBean) {
        TcmCustomerInfoData customerInfoData = new TcmCustomerInfoData();
        if (payChangeResponseBean.getCustomerInfoBodyBean() != null) {
            customerInfoData.setFromPayChange(payChangeResponseBean.getCustomerInfoBodyBean());
        }

        if (TextUtils.isEmpty(customerInfoData.getChannelId())) {
            customerInfoData.setChannelId(channelId);
        }
        String signStatus = customerInfoData.getChannelSignStatus();
        if ("04".equalsIgnoreCase(signStatus)) {
            TcmDataManager.getInstance().setReceiveCustomerInfoQrCodeSuccess();
            TcmCustomerInfoManager.getInstance().setAndSaveBelvoRiaData(customerInfoData);
            // Cache CustomerInfo Data
            TcmCustomerInfoManager.getInstance().updateCustomerInfoResponseBean(
                    payChangeResponseBean.getHead(),
                    payChangeResponseBean.getCustomerInfoBodyBean());
        }
        jumpToBindResult(signStatus, channelId);
    }

    /**
     * Receives the code already read in onResponse; the default case does nothing, so 200000
     * clears the cached response and then stops without a dialog.
     */
    private void dispatchPayChangeResponse(String resultCode, final TcmPayChangeResponseBean payChangeResponseBean) {
        switch (resultCode) {
            case "203005":
                handleSwitchSucceeded(payChangeResponseBean);
                break;
            case "403002":
                handleChannelSwitched(payChangeResponseBean);
                break;
            case "203004":
                handleCustomerInfoUpdate(payChangeResponseBean);
                break;
            default:
                break;
        }
    }

    public void switchChannel(String channelId) {
        // An empty id returns without a request or dialog and leaves channelId as it was.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        this.channelId = channelId;

        PayChangeRequestBean payChangeRequestData = new PayChangeRequestBean();
        PayChangeRequestBean.BodyBean payChangeRequestBodyData = new PayChangeRequestBean.BodyBean();
        payChangeRequestBodyData.setChannelId(channelId);
        payChangeRequestData.setBody(payChangeRequestBodyData);

        new TcmNetworkCall()
                .setBaseRequest(payChangeRequestData)
                .showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        // The four listed codes return 2 and any other code returns 0, which
                        // decides whether the reply reaches onResponse or the failure callbacks.
                        switch (response.getHeadResultCode()) {
                            case "200000":
                            case "203005":
                            case "403002":
                            case "203004":
                                return 2;
                        }
                        return 0;
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String content) {
                        BaseTcmResponseBean tcmBaseBean = TcmNetworkUtil.parseResponse(content, BaseTcmResponseBean.class);

                        if (tcmBaseBean == null || TextUtils.isEmpty(tcmBaseBean.getHeadResultCode())) {
                            return null;
                        }

                        TcmPayChangeResponseBean payChangeResponseBean = new TcmPayChangeResponseBean();
                        payChangeResponseBean.setHead(tcmBaseBean.getHead());

                        // 200000 and 203005 are parsed again as a full TcmPayChangeResponseBean to
                        // take its body, while 203004 and 403002 parse only their typed body;
                        // other codes keep just the head.
                        switch(tcmBaseBean.getHeadResultCode()) {
                            case "200000":
                            case "203005":
                                TcmPayChangeResponseBean tempResponseBean = TcmNetworkUtil.parseResponse(
                                        content, TcmPayChangeResponseBean.class);
                                // If the full parse fails the body stays unset, while the head
                                // copied above is kept.
                                if (tempResponseBean != null) {
                                    payChangeResponseBean.setBody(tempResponseBean.getBody());
                                }
                                break;
                            case "203004":
                                payChangeResponseBean.setCustomerInfoBodyBean(
                                        TcmNetworkUtil.parseResponseBody(content, TcmCustomerInfoBodyBean.class));
                                break;
                            case "403002":
                                payChangeResponseBean.setChannelIsSwitchedBodyBean(
                                        TcmNetworkUtil.parseResponseBody(content, TcmChannelIsSwitchedBodyBean.class));
                                break;
                            default:
                                break;
                        }
                        return payChangeResponseBean;
                    }
                })
                .postRequest(new NetworkCallbackImpl() {
                    @Override
                    public void onResponse(final BaseTcmResponseBean response) {
                        // A null response returns silently, with no error dialog.
                        if (response == null) {
                            return;
                        }

                        // The cached customer info response is cleared for 203005, 203004 and
                        // 200000 but not for 403002, which does not start with "20".
                        String resultCode = response.getHead().getResultCode();
                        // Clear the cached customer info response for "20" result codes
                        if (!TextUtils.isEmpty(resultCode) && resultCode.startsWith("20")) {
                            TcmCustomerInfoManager.getInstance().saveCustomerInfoResponseBean(null);
                        }

                        dispatchPayChangeResponse(resultCode, (TcmPayChangeResponseBean) response);
                    }

                    @Override
                    public void onFailure(TcmNetworkFailure failure) {
                        TcmNetworkUtil.handleNetworkError("TcmFundSourceSwitch", failure);
                    }

                    @Override
                    public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean errorResponse) {
                        // handleBindConflict comes first; when it returns true the shared error
                        // handling is skipped and only a log line is written.
                        if (handleBindConflict(failure, errorResponse)) {
                            TcmLogger.getLogHelper().logInfo("TcmFundSourceSwitch",
                                    "payChange : action response unable to query.");
                            return;
                        }
                        TcmNetworkUtil.handleResponseError("TcmFundSourceSwitch", failure, errorResponse);
                    }

                });
    }

}
