/*
 * Posts a sign-contract request for a channel and then acts on the returned URLs. Both public
 * methods go through postSignContract, which checks the channel id and context, builds the body
 * with risk info and posts it behind a loading dialog. activateAndOpenAuth then opens the auth
 * site, hands it to the fallback callback or opens the download URL. openDownloadPage instead
 * launches a view intent for the download URL. A true return only means a request was posted, and
 * the outcome arrives later in the callback.
 */
package app.fundsource;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.dialog.TcmDialogManager;
import app.router.RouterManager;
import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.INetworkCallback;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.request.SignContractRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmSignContractResponseBean;
import tcm.logging.TcmLogger;
import tcm.util.TcmUtil;
import tcm.util.ThirdAppUtil;
import resource.ResourceStrings;

public class ActivationFundSource extends FundSourceBase {

  private static final String TAG = "TcmFundSourceActivation";

  /**
   * Set only by the one-argument constructor, so it is null after the no-argument one;
   * activateAndOpenAuth reads it and nothing else does.
   */
  private FallbackUrlCallback fallbackCallback;

  public ActivationFundSource() {

  }

  public ActivationFundSource(FallbackUrlCallback fallbackCallback) {
    this.fallbackCallback = fallbackCallback;
  }

  private void showActivateFailedDialog() {
    TcmDialogManager.showActivateFailedDialog(null);
  }

  private void openDownloadUrl(String downloadUrl) {
    ThirdAppUtil.openUrl(downloadUrl);
  }

  /**
   * Returns false with no network call when channelId is null or empty or no context is available,
   * so a false result means no callback will ever fire.
   */
  private boolean postSignContract(String channelId, INetworkCallback listener) {
    if (TextUtils.isEmpty(channelId)) {
      return false;
    }

    final Context context = TcmDataManager.getInstance().getContext();
    if (context == null) {
      return false;
    }

    SignContractRequestBean requestBean = new SignContractRequestBean();
    SignContractRequestBean.BodyBean bodyBean = new SignContractRequestBean.BodyBean();
    bodyBean.setChannelId(channelId);
    // Risk info is gathered from the context, which is why the context is checked before the body
    // is built.
    bodyBean.initRiskInfo(context);
    requestBean.setBody(bodyBean);

    TcmNetworkCall request = new TcmNetworkCall();
    request.setBaseRequest(requestBean)
        .showLoadingDialog(true)
        .setParser(new IMtrResponseParser() {
          @Override
          public BaseTcmResponseBean parse(String response) {
            return TcmNetworkUtil.defaultParse(response, TcmSignContractResponseBean.class);
          }
        })
        .setVerification(new IMtrResponseVerification() {
          @Override
          public int verify(BaseTcmResponseBean response) {
            return TcmNetworkUtil.defaultVerify(response);
          }
        })
        .postRequest(listener);
    return true;
  }

  /**
   * get downloadUrl/authSiteUrl
   * 1. authSiteUrl is available -> openChannel
   * 2. fallbackCallback is not null -> callback
   * 3. otherwise open downloadUrl if requested
   */
  public boolean activateAndOpenAuth(final String channelId, final String channelName, final boolean openDownloadIfSchemeUnsupported) {
    // The caller gets postSignContract's result, which is false only for an empty channel id or a
    // missing context.
    return postSignContract(channelId, new NetworkCallbackImpl() {
      @Override
      public void onFailure(TcmNetworkFailure failure) {
        TcmNetworkUtil.handleNetworkErrorWithBiz(TAG, ResourceStrings.getString(R.string.Activation_NotComplete_Dialog_Title), failure);
      }

      @Override
      public void onResponse(BaseTcmResponseBean response) {
        if (response == null) {
          TcmLogger.getLogHelper().logError(TAG, "signContract failed: response is null");
          showActivateFailedDialog();
          return;
        }
        final Context context = TcmDataManager.getInstance().getContext();
        if (context == null) {
          TcmLogger.getLogHelper().logError(TAG, "signContract failed: context is null");
          showActivateFailedDialog();
          return;
        }

        // This cast holds because the parser above always targets TcmSignContractResponseBean.
        TcmSignContractResponseBean.BodyBean body = ((TcmSignContractResponseBean) response).getBody();
        if (body == null) {
          TcmLogger.getLogHelper().logError(TAG, "signContract failed: body is null.");
          showActivateFailedDialog();
          return;
        }

        final String downloadUrl = body.getDownloadUrl();
        final String authSiteUrl = body.getAuthSiteUrl();
        // Both URLs are required even though a given run uses only one of them, so a response with
        // only an auth site URL still fails with the dialog.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(authSiteUrl)) {
          TcmLogger.getLogHelper().logError(TAG, "signContract failed: downloadUrl or authSiteUrl is null.");
          showActivateFailedDialog();
          return;
        }

        // A usable auth site URL opens the channel and ends the flow, so neither the fallback
        // callback nor the download URL is touched.
        if (TcmUtil.isUrlAvailable(authSiteUrl)) {
          ThirdAppUtil.openChannel(channelId, channelName, authSiteUrl);
          return;
        }

        TcmLogger.getLogHelper().logWarn(TAG, "signContract open fail: callback");
        // The callback takes precedence over the flag. With no callback and
        // openDownloadIfSchemeUnsupported false, the warning log is the only effect.
        if (fallbackCallback != null) {
          fallbackCallback.onFallbackUrl(authSiteUrl);
        } else if (openDownloadIfSchemeUnsupported) {
          openDownloadUrl(downloadUrl);
        }
      }

      @Override
      public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean response) {
        TcmNetworkUtil.handleResponseError(TAG, failure, response);
      }
    });
  }

  /**
   * Needs only the download URL. Unlike activateAndOpenAuth, a null response, a null body or an
   * empty URL ends silently apart from a log, and no failure dialog is shown.
   */
  public boolean openDownloadPage(final String channelId, final String channelName) {
    return postSignContract(channelId, new NetworkCallbackImpl() {
      @Override
      public void onFailure(TcmNetworkFailure failure) {
        TcmNetworkUtil.handleNetworkErrorWithBiz(TAG, ResourceStrings.getString(R.string.Activation_NotComplete_Dialog_Title), failure);
      }

      @Override
      public void onResponse(BaseTcmResponseBean response) {
        if (response == null) {
          TcmLogger.getLogHelper().logError(TAG, "signContract verify failed");
          return;
        }
        if (TcmDataManager.getInstance().getContext() == null) {
          TcmLogger.getLogHelper().logError(TAG, "can not open app case context is null");
          showActivateFailedDialog();
          return;
        }
        Intent intent;
        TcmSignContractResponseBean.BodyBean body = ((TcmSignContractResponseBean) response).getBody();
        if (body == null) {
          TcmLogger.getLogHelper().logError(TAG, "signContract failed: body is null.");
          return;
        }
        String downloadUrl = body.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
          return;
        }
        // The download URL is handed to RouterManager as an ACTION_VIEW intent instead of going
        // through ThirdAppUtil.
        intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(downloadUrl);
        if (uri == null) {
          TcmLogger.getLogHelper().logError(TAG, "jumpUri is null");
          return;
        }
        TcmLogger.getLogHelper().logWarn(TAG, uri.toString());
        intent.setData(uri);
        RouterManager.getInstance().openIntent(intent);
      }

      @Override
      public void onResponseFailure(TcmNetworkFailure failure, BaseTcmResponseBean response) {
        TcmNetworkUtil.handleResponseError(TAG, failure, response);
      }
    });
  }
}
