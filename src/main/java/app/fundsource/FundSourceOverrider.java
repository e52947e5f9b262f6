/*
 * Sends a request to override the member's current payment channel with a target channel and turns
 * the server's reply into a bind result, a customer info update or a fallback dialog.
 * overrideChannel stores the target channel and the fallback message in fields, then posts a call
 * whose parser reads the head first and parses the body into the matching typed bean by result
 * code. The verifier accepts 200000 and the 20300x codes, onResponse clears cached payment and
 * customer data for codes starting with "20", and dispatchOverrideResponse sends each code to its
 * handler. Missing or unexpected data always ends in showDialog with the stored fallback message,
 * whose dismissal refreshes customer info.
 */
package app.fundsource;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseInterceptor;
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
import com.fenbetec.mtrqrcode.general.data.request.OverrideChannelRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmOverrideChannelResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmBindingFundSourceBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.dialog.TcmDialogManager;
import resource.ResourceStrings;
import tcm.logging.TcmLogger;
import tcm.util.TcmUtil;

public class FundSourceOverrider extends FundSourceBase {
    /**
     * Set at the start of each overrideChannel call and read by the response handlers later; a
     * second call on the same instance before the first reply arrives replaces it.
     */
    private String channelId = "";
    /**
     * Message for the in-trip dialog shown whenever the flow cannot continue, stored with
     * channelId so the asynchronous callbacks can reach it.
     */
    private String fallbackMessage = null;

    /**
     * Handles 203008 and 203009. A missing bound body means the parser could not read it, so the
     * fallback dialog is shown; otherwise the body's bind status goes to handleBindResult with the
     * effective time added to the bundle only when present.
     */
    private void handleBoundResponse(TcmOverrideChannelResponseBean overrideChannelResponseBean) {
        TcmOverrideChannelResponseBean.BoundBodyBean boundBodyBean = overrideChannelResponseBean.getBoundBodyBean();
        if (boundBodyBean == null) {
            TcmLogger.getLogHelper().logInfo("TcmFundSourceOverride", "actionInUsedCovered: bindingFundSourceBean == null. ");
            showDialog(fallbackMessage);
            return;
        }

        Bundle bundle = new Bundle();
        String bindChannelStatus = boundBodyBean.getBindChannelStatus();
        String effectiveTime = boundBodyBean.getBindingChannelEffectiveTime();
        // An empty effective time leaves the key out of the bundle entirely instead of storing an
        // empty string.
        if (!TextUtils.isEmpty(effectiveTime)) {
            bundle.putString("bundle_channel_effective_time",
                    effectiveTime);
        }
        handleBindResult(bindChannelStatus, channelId, bundle);
    }

    /**
     * Handles 203006; the body is not null-checked here because the parser returns null for 203006
     * unless the body exists and its effective time is numeric. Stored customer info is cleared
     * before the bind result is shown.
     */
    private void handleBindingResponse(TcmOverrideChannelResponseBean overrideChannelResponseBean) {
        TcmBindingFundSourceBodyBean bindingFundSourceBean = overrideChannelResponseBean.getBindingFundSourceBean();
        TcmCustomerInfoManager.getInstance().clearCustomerInfoData();
        Bundle bundle = new Bundle();
        String effectiveTime = bindingFundSourceBean.getBindingChannelEffectiveTime();
        if (!TextUtils.isEmpty(effectiveTime)) {
            bundle.putString("bundle_channel_effective_time",
                    effectiveTime);
        }
        handleBindResult(bindingFundSourceBean.getBindChannelStatus(), channelId, bundle);
    }

    /**
     * Every fallback path ends here; dismissing the dialog calls refreshCustomerInfo, so the
     * screen reloads customer data whether or not the override went through.
     */
    private void showDialog(String fallbackMessage) {
        TcmDialogManager.showInTripDialog(fallbackMessage, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                refreshCustomerInfo();
            }

        });
    }

    /**
     * Handles 203007. The customer info data starts empty and is filled from the body only when
     * one was parsed.
     */
    private void handleCustomerInfoResponse(TcmOverrideChannelResponseBean overrideChannelResponseBean) {
        TcmCustomerInfoData customerInfoData = new TcmCustomerInfoData();
        if (overrideChannelResponseBean.getCustomerInfoBodyBean() != null) {
            customerInfoData.setFromOverrideResponse(overrideChannelResponseBean.getCustomerInfoBodyBean());
        }

        // Falls back to the requested channel when the response names none, so later steps still
        // know which channel this was about.
        if (TextUtils.isEmpty(customerInfoData.getChannelId())) {
            customerInfoData.setChannelId(channelId);
        }
        String signStatus = customerInfoData.getChannelSignStatus();
        // Only sign status "04" marks the customer info QR code as received, saves the data and
        // caches the head and body; other statuses skip the saving but still reach
        // jumpToBindResult.
        if ("04".equalsIgnoreCase(signStatus)) {
            TcmDataManager.getInstance().setReceiveCustomerInfoQrCodeSuccess();
            TcmCustomerInfoManager.getInstance().setAndSaveBelvoRiaData(customerInfoData);
            // Cache CustomerInfo Data
            TcmCustomerInfoManager.getInstance().updateCustomerInfoResponseBean(
                    overrideChannelResponseBean.getHead(),
                    overrideChannelResponseBean.getCustomerInfoBodyBean());
        }
        jumpToBindResult(signStatus, channelId);
    }

    /**
     * A null response or any code not listed below, such as 200000, shows the fallback dialog
     * rather than a result screen.
     */
    private void dispatchOverrideResponse(final TcmOverrideChannelResponseBean overrideChannelResponseBean) {
        if (overrideChannelResponseBean == null) {
            showDialog(fallbackMessage);
            return;
        }

        switch(overrideChannelResponseBean.getHeadResultCode()) {
            case "203006":
                handleBindingResponse(overrideChannelResponseBean);
                break;
            case "203007":
                handleCustomerInfoResponse(overrideChannelResponseBean);
                break;
            case "203008":
            case "203009":
                handleBoundResponse(overrideChannelResponseBean);
                break;
            default:
                showDialog(fallbackMessage);
                break;
        }
    }

    /**
     * Fields are assigned before validation so the early-exit dialog and later callbacks use this
     * call's values.
     */
    public void overrideChannel(String targetChannel, String fallbackMessage, String memberId) {
        this.channelId = targetChannel;
        this.fallbackMessage = fallbackMessage;

        // An empty target channel, fallback message or member id skips the request and goes
        // straight to the fallback dialog.
        if (TextUtils.isEmpty(targetChannel) || this.fallbackMessage.isEmpty() || memberId.isEmpty()) {
            showDialog(this.fallbackMessage);
            return;
        }

        OverrideChannelRequestBean overrideChannelRequestData = new OverrideChannelRequestBean();
        OverrideChannelRequestBean.BodyBean overrideChannelRequestBodyData = new OverrideChannelRequestBean.BodyBean();
        overrideChannelRequestBodyData.setOverrideChannelId(targetChannel);
        overrideChannelRequestBodyData.setOverrideMtrMemberId(memberId);
        overrideChannelRequestData.setBody(overrideChannelRequestBodyData);

        new TcmNetworkCall()
                .setBaseRequest(overrideChannelRequestData)
                .showLoadingDialog(true)
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        // The head is parsed on its own first, so a reply whose body does not fit
                        // any known type still yields a result code; a missing head or empty code
                        // makes the parser return null.
                        BaseTcmResponseBean tcmBaseBean = TcmNetworkUtil.parseResponse(response, BaseTcmResponseBean.class);

                        if (tcmBaseBean == null || TextUtils.isEmpty(tcmBaseBean.getHeadResultCode())) {
                            return null;
                        }
                        TcmOverrideChannelResponseBean overrideChannelResponseBean = new TcmOverrideChannelResponseBean();
                        overrideChannelResponseBean.setHead(tcmBaseBean.getHead());

                        // Only the head is copied for every code; the body is parsed into the one
                        // field that matches, and other codes such as 200000 return a bean holding
                        // just the head.
                        switch(tcmBaseBean.getHeadResultCode()) {
                            case "203007":
                                TcmCustomerInfoBodyBean overrideSignInResponseData =
                                        TcmNetworkUtil.parseResponseBody(response, TcmCustomerInfoBodyBean.class);
                                overrideChannelResponseBean.setCustomerInfoBodyBean(overrideSignInResponseData);
                                break;
                            case "203008":
                            case "203009":
                                overrideChannelResponseBean.setBoundBodyBean(TcmNetworkUtil.parseResponseBody(
                                        response, TcmOverrideChannelResponseBean.BoundBodyBean.class));
                                break;
                            case "203006":
                                TcmBindingFundSourceBodyBean overrideBindingChannelResponseData =
                                        TcmNetworkUtil.parseResponseBody(response, TcmBindingFundSourceBodyBean.class);
                                // A missing binding body, or an effective time that
                                // TcmUtil.isNumeric rejects, makes the whole parse return null.
                                if (overrideBindingChannelResponseData == null ||
                                        !TcmUtil.isNumeric(overrideBindingChannelResponseData.getBindingChannelEffectiveTime())) {
                                    return null;
                                }
                                overrideChannelResponseBean.setBindingFundSourceBean(overrideBindingChannelResponseData);
                                break;
                            default:
                                break;
                        }
                        return overrideChannelResponseBean;
                    }
                })
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        // The five listed codes return 2 and any other code returns 0; this value,
                        // not the parser, decides which of the callbacks below receives the reply.
                        switch (response.getHeadResultCode()) {
                            case "200000":
                            case "203006":
                            case "203007":
                            case "203008":
                            case "203009":
                                return 2;
                        }

                        return 0;
                    }
                })
                .postRequest(new NetworkCallbackImpl() {
                    @Override
                    public void onResponse(BaseTcmResponseBean response) {
                        if (response == null) {
                            TcmLogger.getLogHelper().logError("TcmFundSourceOverride", "Override channel response verify failed.");
                            showDialog(FundSourceOverrider.this.fallbackMessage);
                            return;
                        }

                        String resultCode = response.getHeadResultCode();
                        // Codes starting with "20" clear the payment list and the cached customer
                        // info response before dispatch. For example 200000 passes the verifier,
                        // is parsed with only a head, clears both caches here, then reaches the
                        // default case of dispatchOverrideResponse and shows the fallback dialog.
                        if (!TextUtils.isEmpty(resultCode) && resultCode.startsWith("20")) {
                            TcmFundSourcesManager.getInstance().clearPaymentListData();
                            TcmCustomerInfoManager.getInstance().saveCustomerInfoResponseBean(null);
                        }

                        dispatchOverrideResponse((TcmOverrideChannelResponseBean) response);
                    }

                    @Override
                    public void onFailure(TcmNetworkFailure failure) {
                        TcmLogger.getLogHelper().logError("TcmFundSourceOverride", failure.getErrorMessage());
                        // On a transport failure the user gets the activation-not-complete error,
                        // and pressing its button refreshes customer info just as dismissing the
                        // fallback dialog does.
                        TcmDialogManager.getInstance().showNetworkErrorWithListener(
                                ResourceStrings.getString(R.string.Activation_NotComplete_Dialog_Title),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        refreshCustomerInfo();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }

                                });
                    }

                    @Override
                    public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean errorResponse) {
                        TcmNetworkUtil.handleResponseError("TcmFundSourceOverride", failure, errorResponse,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        refreshCustomerInfo();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }

                                }, new IMtrResponseInterceptor() {
                                    @Override
                                    public boolean intercept(String content, BaseTcmResponseBean errorResponse) {
                                        // Result code 403008 is turned into the fallback dialog
                                        // and reported as handled; other codes return false and go
                                        // to handleResponseError, whose button also refreshes
                                        // customer info.
                                        String errorCode = errorResponse.getHeadResultCode();
                                        if ("403008".equalsIgnoreCase(errorCode)) {
                                            showDialog(FundSourceOverrider.this.fallbackMessage);
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                    }
                });
    }

}
