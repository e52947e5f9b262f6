/*
 * Backs the activation screen: it keeps two links set by setLinks and hands them to the system
 * through an ACTION_VIEW intent, opens an intro picture URL from TcmDataManager in the in-app web
 * view, and posts the authorization request. The request's response string goes through a parser,
 * then a verification step, then one of three callbacks. A good response becomes
 * TcmFundSourcesData, which is passed in a Bundle to the funding-source activity through
 * RouterManager.openActivityClosingOthers. onDestroy resets both links to empty strings, so the
 * open methods do nothing until setLinks runs again.
 */
package activation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.fundsource.select.TcmActivateGarroRaActivity;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.request.MtrAuthRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmMtrAuthResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;
import com.fenbetec.mtrqrcode.general.webview.TcmWebViewActivity;

import app.activity.BaseNetworkReceiver;
import app.router.RouterManager;
import resource.ResourceStrings;
import tcm.logging.TcmLogger;

public class ActivationPresenter extends BaseNetworkReceiver implements ActivationContract {
    /**
     * The links start empty rather than null, so openUrl's emptiness check returns early until
     * setLinks has been called; onDestroy restores this state.
     */
    private String primaryLink = "";
    private String secondaryLink = "";

    @Override
    public void setLinks(final String primaryLink, final String secondaryLink) {
        // Stored without checks; a null or empty link later makes the matching open method do
        // nothing, because openUrl tests it with TextUtils.isEmpty.
        this.primaryLink = primaryLink;
        this.secondaryLink = secondaryLink;
    }

    /**
     * openUrl
     *
     * @param context context
     * @param url     url
     */
    private void openUrl(Context context, String url) {
        // A null or empty URL returns without starting anything, so an unset link is a silent
        // no-op.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // 使用系统浏览器打开
        intent.setAction("android.intent.action.VIEW");
        // Uri.parse does not validate the string; if no installed app handles the VIEW intent,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 打开主链接
     *
     * @param context context
     */
    @Override
    public void openPrimaryLink(Context context) {
        this.openUrl(context, primaryLink);
    }

    @Override
    public void showIntroPic(Context context) {
        String introPicUrl = TcmDataManager.getInstance().getIntroPicUrl();
        // Without an intro picture URL in the shared data manager, nothing opens.
        if (TextUtils.isEmpty(introPicUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The web view activity receives the address under the key "url".
        bundle.putString("url", TcmDataManager.getInstance().getIntroPicUrl());
        RouterManager.getInstance().openFromContextWithExtras(context, TcmWebViewActivity.class, bundle);
    }

    /**
     * 打开副链接
     *
     * @param context context
     */
    @Override
    public void openSecondaryLink(Context context) {
        this.openUrl(context, secondaryLink);
    }

    /**
     * 打开MTR验证
     */
    @Override
    public void requestActivation() {
        // A new call is built for each request: an empty auth request bean is posted with a
        // loading dialog shown, and the three steps below are chained on the same call object.
        TcmNetworkCall tcmNetworkCall = new TcmNetworkCall();
        tcmNetworkCall.setBaseRequest(new MtrAuthRequestBean())
            .showLoadingDialog(true)
            .setParser(new IMtrResponseParser() {
                @Override
                public BaseTcmResponseBean parse(String responseString) {
                    TcmMtrAuthResponseBean mtrAuthResponse = TcmNetworkUtil.parseResponse(responseString,
                            TcmMtrAuthResponseBean.class);
                    // A missing bean or an empty head result code makes the parser return null
                    // instead of a bean.
                    if (mtrAuthResponse == null || TextUtils.isEmpty(mtrAuthResponse.getHeadResultCode())) {
                        TcmLogger.getLogHelper().warn("TcmActivationPresenter", "mtrAuthResponse parse failed: responseInfo is null or head result code is empty");
                        return null;
                    }
                    // 在body已经是底层，解析Body得到List
                    TcmMtrAuthResponseBean object = mtrAuthResponse;
                    // The body is parsed separately from the same raw string into a funding-source
                    // list body and attached to the head bean, so onResponse reads the list
                    // without parsing again.
                    object.setFundSourceListBodyBean(TcmNetworkUtil.parseResponseBody(responseString, TcmFundSourceListBodyBean.class));
                    return object;
                }
            })
            .setVerification(new IMtrResponseVerification() {
                @Override
                public int verify(BaseTcmResponseBean baseTcmResponse) {
                    return TcmNetworkUtil.defaultVerify(baseTcmResponse);
                }
            })
            .postRequest(new NetworkCallbackImpl() {
                @Override
                public void onResponse(BaseTcmResponseBean baseTcmResponse) {
                    // A null bean is logged and dropped, so the screen does not change.
                    if (baseTcmResponse == null) {
                        TcmLogger.getLogHelper().warn("TcmActivationPresenter", "mtrAuthResponse verify error");
                        return;
                    }
                    // The cast matches the parser above, which returns only this bean type or
                    // null.
                    TcmMtrAuthResponseBean mtrAuthResponse = (TcmMtrAuthResponseBean) baseTcmResponse;
                    TcmFundSourcesData fundSourcesData = new TcmFundSourcesData();
                    // Turns the parsed list into the serializable data object that the next screen
                    // receives.
                    fundSourcesData.setDataFromMtrAuthResponse(mtrAuthResponse.getFundSourceListBodyBean().getList());

                    Bundle bundle = new Bundle();
                    // Sent as a Serializable extra under the key "bundle_payment_list_data"; the
                    // receiving screen has to read the same key.
                    bundle.putSerializable("bundle_payment_list_data", fundSourcesData);
                    RouterManager.getInstance().openActivityClosingOthers(TcmActivateGarroRaActivity.class, bundle, true);
                }

                @Override
                public void onFailure(TcmNetworkFailure tcmNetworkFailure) {
                    // Transport failures go to the shared handler with the activation error dialog
                    // title, while error responses from the server go to the separate handler
                    // below.
                    TcmNetworkUtil.handleNetworkErrorWithBiz("TcmActivationPresenter", ResourceStrings.getString(R.string.Activation_Error_Dialog_Title), tcmNetworkFailure);
                }

                @Override
                public void onResponseFailure(TcmNetworkFailure tcmNetworkFailure, BaseTcmResponseBean baseTcmResponse) {
                    TcmNetworkUtil.handleResponseError("TcmActivationPresenter", tcmNetworkFailure, baseTcmResponse);
                }
            });
    }

    @Override
    public boolean onDestroy() {
        primaryLink = "";
        secondaryLink = "";
        return true;
    }
}
