package app.fundsource;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.data.request.PayUnbindRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmPayUnbindResponseBean;

import tcm.logging.TcmLogger;

/**
 * Unbinds a payment channel of the QR ticket (payUnbind), records the channel's new sign status
 * and continues with the bind result of that status, as the other fund source operations do.
 */
public class FundSourceUnbinder extends FundSourceBase {
    private static final String TAG = "FundSourceUnbinder";

    public void unbind(final String channelId, String channelName) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        TcmLogger.getLogHelper().logVerbose(TAG, "unbind " + channelId + " " + channelName);
        // The unbind response carries only the new status, so the channel is noted first.
        TcmFundSourcesManager.getInstance().setUnbindChannelId(channelId);

        PayUnbindRequestBean request = new PayUnbindRequestBean();
        request.getBody().setChannelId(channelId);
        new TcmNetworkCall()
                .setBaseRequest(request)
                .showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean bean) {
                        return TcmNetworkUtil.defaultVerify(bean);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        return TcmNetworkUtil.defaultParse(response, TcmPayUnbindResponseBean.class);
                    }
                })
                .postRequest(new NetworkCallbackImpl() {
                    @Override
                    public void onResponse(BaseTcmResponseBean response) {
                        if (response == null) {
                            return;
                        }
                        TcmPayUnbindResponseBean unbindResponse = (TcmPayUnbindResponseBean) response;
                        TcmFundSourcesManager.getInstance().changeDataFromPayUnbindResponse(unbindResponse);
                        String status = unbindResponse.getBody() != null ? unbindResponse.getBody().getUnbindChannelStatus() : null;
                        jumpToBindResult(status != null ? status : "", channelId);
                    }

                    @Override
                    public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean errorResponse) {
                        if (!handleBindConflict(failure, errorResponse)) {
                            TcmNetworkUtil.handleResponseError(TAG, failure, errorResponse);
                        }
                    }
                });
    }
}
