/*
 * Runs the pay-bind step for a launch task. activate takes the first "url" launch option, parses a
 * belvoRia paybind URI for a token and an auth code, and posts a pay-bind request. The custom
 * parser reads the head result code and fills only the body slot that matches that code.
 * onResponse clears cached payment and customer data for codes starting with "20", then
 * dispatchResultCode routes each code to a handler that stores customer data, opens a result page,
 * shows a dialog or notifies the embedded view. mAuthorizeToken from activate is reused by every
 * handler and by the override dialog, so the handlers depend on activate having set it.
 */
package app.fundsource;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.activity.ActivityStack;
import app.dialog.TcmDialogManager;
import app.belvoria.EmbeddedBelvoRiaManager;
import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmBindData;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.data.TcmMtrUrlData;
import com.fenbetec.mtrqrcode.general.data.request.PayBindRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmPayBindResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;
import com.fenbetec.mtrqrcode.general.data.task.TcmPayBindTask;
import com.fenbetec.mtrqrcode.general.manager.qrcode.TcmGenerateCodeManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import java.util.Map;
import java.util.Set;
import notification.CustomerNotificationManager;
import tcm.logging.TcmLogger;
import resource.ResourceStrings;

public class BindFundSource extends FundSourceBase {

    private static final String TAG = "TcmFundSourceBind";

    /**
     * Used only when the override dialog is confirmed, to re-bind the channel with the stored
     * token and override fields.
     */
    private FundSourceOverrider mOverrider = new FundSourceOverrider();

    /**
     * Holds the token from the parsed URI. It is sent as the channel id, used as the fallback
     * channel id for result pages and passed to the override call. An activate that fails early
     * leaves the previous value in place.
     */
    private String mAuthorizeToken = null;
    private String mOverrideChannelName = null;
    private String mOverrideMtrMemberId = null;

    /**
     * Dismissing the failure dialog retries by refreshing customer info, which refreshCustomerInfo
     * skips when the task manager reports the pay-bind failure as handled.
     */
    private void showActivateFailedRetry() {
        TcmDialogManager.showActivateFailedDialog(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BindFundSource.this.refreshCustomerInfo();
            }
        });
    }

    /**
     * Confirm re-binds the channel using the fields that handleEmbeddedResult stored, and Cancel
     * only refreshes customer info, so the override fields must be set before this dialog is
     * shown.
     */
    private void showOverrideDialog() {
        TcmDialogManager.showFullDialog(ActivityStack.getInstance().getTopActivity(),
                ResourceStrings.getString(R.string.Activation_Override_Dialog_Title),
                ResourceStrings.getString(R.string.Activation_Override_Dialog_Text),
                ResourceStrings.getString(R.string.EMAM_General_Confirm_Text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mOverrider.overrideChannel(mAuthorizeToken, mOverrideChannelName, mOverrideMtrMemberId);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                },
                ResourceStrings.getString(R.string.EMAM_General_Cancel_Text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshCustomerInfo();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, false);
    }

    /**
     * Handles "403012". Both override fields are reset to empty first so that values from an
     * earlier response cannot leak in. They are copied only when the override channel name is
     * non-empty, and the member id is taken along with it even if it is empty.
     */
    private void handleEmbeddedResult(TcmPayBindResponseBean responseBody) {
        mOverrideChannelName = "";
        mOverrideMtrMemberId = "";
        if (responseBody.getBody() != null && !TextUtils.isEmpty(responseBody.getBody().getOverrideChannelName())) {
            mOverrideChannelName = responseBody.getBody().getOverrideChannelName();
            mOverrideMtrMemberId = responseBody.getBody().getOverrideMtrMemberId();
        }

        // Outside the embedded view the user confirms through the dialog; inside it, the data goes
        // to the view as a notification.
        if (!EmbeddedBelvoRiaManager.getInstance().isBelvoRiaShowing()) {
            showOverrideDialog();
            return;
        }

        Bundle bundle = new Bundle();
        // Action type 1 marks this override case for the embedded view, while
        // handleOverrideFundSource sends action type 2 under the same bundle key and notification
        // name.
        TcmBindData oData = new TcmBindData(mOverrideChannelName, mOverrideMtrMemberId, mAuthorizeToken);
        oData.setActionType(1);
        bundle.putSerializable("bundle_pay_bind_data", oData);
        CustomerNotificationManager.getInstance().sendWithExtras("notice_paybind_result_embedded_view", bundle);
    }

    /**
     * Handles "200000" and "203005". The parser fills no body for "200000", so the status there
     * depends on the bean's default body and is empty when that is null, which leads to the
     * default fund source page.
     */
    private void handleBoundStatus(TcmPayBindResponseBean responseBody) {
        String bindChannelStatus = "";
        if (responseBody.getBody() != null) {
            bindChannelStatus = responseBody.getBody().getBindChannelStatus();
        }
        jumpToBindResult(bindChannelStatus, mAuthorizeToken);
    }

    /**
     * Handles "203004" by building customer info from the response, saving it and then routing by
     * the channel sign status it contains.
     */
    private void handleCustomerInfoBind(TcmPayBindResponseBean responseBody) {
        TcmDataManager.getInstance().setReceiveCustomerInfoQrCodeSuccess();
        TcmCustomerInfoData data = new TcmCustomerInfoData();
        data.setFromPayBind(responseBody.getCustomerInfoBodyBean());

        // When the response carries no channel id, the authorize token stands in as the channel
        // id.
        if (TextUtils.isEmpty(data.getChannelId()) && !TextUtils.isEmpty(mAuthorizeToken)) {
            data.setChannelId(mAuthorizeToken);
        }

        TcmCustomerInfoManager.getInstance().setAndSaveBelvoRiaData(data);
        // onResponse has already cleared the saved customer info response for this "20" code, so
        // this update writes the fresh head and body after that clear.
        TcmCustomerInfoManager.getInstance().updateCustomerInfoResponseBean(responseBody.getHead(), responseBody.getCustomerInfoBodyBean());

        jumpToBindResult(data.getChannelSignStatus(), mAuthorizeToken);
    }

    /**
     * Handles "403011". Without the override bean it only refreshes customer info. Otherwise the
     * embedded view is notified with action type 2, or the in-trip dialog is shown and refreshes
     * customer info when dismissed.
     */
    private void handleOverrideFundSource(TcmPayBindResponseBean responseBody) {
        if (responseBody == null || responseBody.getBindOverrideFundSourceBean() == null) {
            TcmLogger.getLogHelper().logError(TAG, "response is null or bindOverrideFundSourceBean is null");
            refreshCustomerInfo();
            return;
        }

        String upperChannelName = responseBody.getBindOverrideFundSourceBean().getOverrideChannelName();

        if (EmbeddedBelvoRiaManager.getInstance().isBelvoRiaShowing()) {
            Bundle bundle = new Bundle();
            TcmBindData data = new TcmBindData(upperChannelName);
            data.setActionType(2);
            bundle.putSerializable("bundle_pay_bind_data", data);
            CustomerNotificationManager.getInstance().sendWithExtras("notice_paybind_result_embedded_view", bundle);
            return;
        }

        TcmDialogManager.showInTripDialog(upperChannelName, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BindFundSource.this.refreshCustomerInfo();
            }
        });
    }

    /**
     * Handles "203012". Any returned access token is stored first. Outside the embedded view the
     * flow routes to the result page; inside it, the code is regenerated immediately and no page
     * opens.
     */
    private void handleTokenRefresh(TcmPayBindResponseBean responseBody) {

        if (responseBody.getCustomerInfoBodyBean() != null) {
            String refreshedAuthorizeToken = responseBody.getCustomerInfoBodyBean().getAccessToken();
            TcmCustomerInfoManager.getInstance().setAccessToken(refreshedAuthorizeToken);
        }

        if (!EmbeddedBelvoRiaManager.getInstance().isBelvoRiaShowing()) {

            String channelSignStatus = "";
            if (responseBody.getCustomerInfoBodyBean() != null) {
                channelSignStatus = responseBody.getCustomerInfoBodyBean().getChannelSignStatus();
            }

            TcmLogger.getLogHelper().logWarn(TAG, "refresh token success. status : "+channelSignStatus);
            jumpToBindResult(channelSignStatus, mAuthorizeToken);
            return;
        }
        TcmGenerateCodeManager.getInstance().startGenerateCodeImmediately();
    }

    /**
     * resultCode must not be null, because a switch on a null String throws NullPointerException.
     */
    private void dispatchResultCode(String resultCode, TcmPayBindResponseBean responseBody) {
        switch (resultCode) {
            case "200000":
            case "203005":
                handleBoundStatus(responseBody);
                break;
            case "203004":
                handleCustomerInfoBind(responseBody);
                break;
            case "203012":
                handleTokenRefresh(responseBody);
                break;
            // "403011" is the only routed code that is logged as an error before it is handled.
            case "403011":
                TcmLogger.getLogHelper().logError(TAG, "Pay bind failed: result code is " + resultCode);
                handleOverrideFundSource(responseBody);
                break;
            case "403012":
                handleEmbeddedResult(responseBody);
                break;
            // Any code without its own case gets the retry dialog.
            default:
                showActivateFailedRetry();
                break;
        }
    }

    /**
     * The public entry point. A null task, an unparsable URL or an empty token or auth code shows
     * the retry dialog, and then no request is sent and mAuthorizeToken is left unchanged.
     */
    public void activate(TcmPayBindTask taskData) {
        if (taskData == null) {
            TcmLogger.getLogHelper().logError(TAG, "activateReceiveScheme taskData is null");
            showActivateFailedRetry();
            return;
        }

        TcmMtrUrlData tcmMtrUrlData = extractMtrUrl(taskData);
        if (tcmMtrUrlData == null || TextUtils.isEmpty(tcmMtrUrlData.authCode) || TextUtils.isEmpty(tcmMtrUrlData.token)) {
            TcmLogger.getLogHelper().logError(TAG, "activateReceiveScheme authCode is null");
            showActivateFailedRetry();
            return;
        }

        mAuthorizeToken = tcmMtrUrlData.token;
        // Stays empty when no customer info or config is cached, and is sent empty in that case.
        String configVersion = "";

        if (TcmCustomerInfoManager.getInstance().getCustomerInfoData() == null ||
                TcmCustomerInfoManager.getInstance().getCustomerInfoData().getConfig() == null) {
        } else {
            configVersion = TcmCustomerInfoManager.getInstance()
                    .getCustomerInfoData().getConfig().getConfigVersion();
        }

        requestPayBind(tcmMtrUrlData.token, tcmMtrUrlData.authCode, configVersion);
    }

    /**
     * Only the first key equal to "url", ignoring case, is used. The loop stops there even when
     * its value is empty, and in that case the result is null. The log records the key, not the
     * URL.
     */
    private TcmMtrUrlData extractMtrUrl(TcmPayBindTask taskData) {
        TcmMtrUrlData tcmMtrUrlData = null;
        if (null != taskData
                && null != taskData.getLaunchOptions()) {
            Set<Map.Entry<String, String>> entrySet = taskData.getLaunchOptions().entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if ("url".equalsIgnoreCase(entry.getKey())) {
                    TcmLogger.getLogHelper().logWarn(TAG, "payBind Url: " + entry.getKey());
                    String url = entry.getValue();
                    if (!TextUtils.isEmpty(url)) {
                        tcmMtrUrlData = parseBelvoRiaUri(url);
                    }
                    break;
                }
            }
        }
        return tcmMtrUrlData;
    }

    /**
     * Accepts only authority "belvoRia" with action "paybind", both in any case. token and
     * authCode stay null when the query lacks them, and activate rejects that.
     */
    private TcmMtrUrlData parseBelvoRiaUri(String uriStr) {
        TcmMtrUrlData tcmMtrUrlData = null;
        if (TextUtils.isEmpty(uriStr)) {
            return tcmMtrUrlData;
        }

        Uri uri = Uri.parse(uriStr);
        if ("belvoRia".equalsIgnoreCase(uri.getAuthority())) {
            String action = uri.getQueryParameter("action");
            if (!TextUtils.isEmpty(action) && "paybind".equalsIgnoreCase(action)) {
                tcmMtrUrlData = new TcmMtrUrlData();
                tcmMtrUrlData.token = uri.getQueryParameter("token");
                tcmMtrUrlData.authCode = uri.getQueryParameter("authCode");
            }
        }
        return tcmMtrUrlData;
    }

    /**
     * The token from the URI goes out as the channel id, next to the auth code and the config
     * version.
     */
    private void requestPayBind(String token, String payAuthCode, String configVersion) {
        PayBindRequestBean paybindBean = new PayBindRequestBean();
        PayBindRequestBean.BodyBean bodyBean = new PayBindRequestBean.BodyBean();
        bodyBean.setPayAuthCode(payAuthCode);
        bodyBean.setChannelId(token);
        bodyBean.setConfigVersion(configVersion);
        paybindBean.setBody(bodyBean);

        TcmNetworkCall request = new TcmNetworkCall();
        request.setBaseRequest(paybindBean)
                .showLoadingDialog(true)
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        // Only the head is parsed first. With no result code the parser returns
                        // null, so no pay-bind bean is built.
                        BaseTcmResponseBean beanResponse = TcmNetworkUtil.parseResponse(response, BaseTcmResponseBean.class);
                        if (beanResponse == null || TextUtils.isEmpty(beanResponse.getHeadResultCode())) {
                            return null;
                        }

                        TcmPayBindResponseBean payBindResponseBean = new TcmPayBindResponseBean();
                        payBindResponseBean.setHead(beanResponse.getHead());

                        String resultCode = beanResponse.getHeadResultCode();

                        // The body slot is chosen by the code: customer info for "203012" and
                        // "203004", the override bean for "403011", and the pay-bind body for
                        // "203005" and "403012". "200000" and all other codes carry only the head,
                        // and each handler reads only its own slot.
                        switch (resultCode) {
                            case "203012":
                                payBindResponseBean.setCustomerInfoBodyBean(
                                    TcmNetworkUtil.parseResponseBody(response, TcmCustomerInfoBodyBean.class));
                                break;
                            case "203004":
                                payBindResponseBean.setCustomerInfoBodyBean(
                                    TcmNetworkUtil.parseResponseBody(response, TcmCustomerInfoBodyBean.class));
                                break;
                            case "403011":
                                payBindResponseBean.setBindOverrideFundSourceBean(
                                    TcmNetworkUtil.parseResponseBody(response, TcmPayBindResponseBean.BindOverrideFundSourceBean.class));
                                break;
                            case "203005":
                            case "403012": {
                                TcmPayBindResponseBean.BodyBean payBindBodyBean =
                                    TcmNetworkUtil.parseResponseBody(response, TcmPayBindResponseBean.BodyBean.class);
                                // A missing pay-bind body is left unset, and the handlers treat
                                // that as empty override and status values.
                                if (payBindBodyBean != null) {
                                    payBindResponseBean.setBody(payBindBodyBean);
                                }
                                break;
                            }
                        }
                        return payBindResponseBean;
                    }
                })
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean bean) {
                        // The six codes that return 2 are exactly the ones dispatchResultCode
                        // handles by name; any other code returns 0. getHeadResultCode is
                        // non-empty here whenever the bean came from the parser above.
                        switch (bean.getHeadResultCode()) {
                            case "203012":
                            case "203004":
                            case "403011":
                            case "200000":
                            case "203005":
                            case "403012":
                                return 2;

                            default:
                                return 0;
                        }
                    }
                })
                .postRequest(new NetworkCallbackImpl() {
                    @Override
                    public void onFailure(TcmNetworkFailure errorCode) {
                        TcmLogger.getLogHelper().logError(TAG, errorCode.getErrorMessage());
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
                    public void onResponse(BaseTcmResponseBean payBindResponseBeanRaw) {
                        if (payBindResponseBeanRaw == null) {
                            TcmLogger.getLogHelper().logError(TAG, "Pay bind response verify failed.");
                            showActivateFailedRetry();
                            return;
                        }

                        String resultCode = payBindResponseBeanRaw.getHeadResultCode();
                        // Codes starting with "20" ("200000", "203004", "203005", "203012") clear
                        // the payment list and the saved customer info response before dispatch,
                        // so the handlers run with those caches empty.
                        if (!TextUtils.isEmpty(resultCode) && resultCode.startsWith("20")) {
                            TcmFundSourcesManager.getInstance().clearPaymentListData();
                            TcmCustomerInfoManager.getInstance().saveCustomerInfoResponseBean(null);
                        }

                        // The cast holds because the parser only ever returns a
                        // TcmPayBindResponseBean or null, and null was handled above.
                        dispatchResultCode(resultCode, (TcmPayBindResponseBean) payBindResponseBeanRaw);
                    }

                    @Override
                    public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean payBindResponseBeanRaw) {
                        // The error dialog's button also leads back to refreshing customer info.
                        TcmNetworkUtil.handleResponseError(TAG, failure, payBindResponseBeanRaw, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refreshCustomerInfo();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                    }
                });
    }
}
