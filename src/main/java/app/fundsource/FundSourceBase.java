/*
 * handleBindResult chooses where a sign status leads. Inside the embedded view, status "04" closes
 * every activity. Other statuses open a page only when the fund source activity is already
 * showing. Every embedded path ends by refreshing customer info and reporting the status. Outside
 * the embedded view, all activities are closed and the status is queued as a finish task.
 */
package app.fundsource;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import app.activity.ActivityStack;
import app.customerinfo.CustomerInfoFetcher;
import app.router.RouterManager;
import app.task.TcmTaskManager;
import app.belvoria.EmbeddedBelvoRiaManager;
import com.fenbetec.mtrqrcode.business.fundsource.TcmFundSourceActivity;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmBindingStatusDetailActivity;
import com.fenbetec.mtrqrcode.business.fundsource.detail.TcmBoundOrSwitchDetailActivity;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.data.task.TcmPayBindBizFinishTask;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import report.FailureReporter;
import notification.CustomerNotificationManager;
import tcm.logging.TcmLogger;

/**
 * Base for the fund source flows: routes a channel sign status to the matching page
 * when the sdk is shown, or pushes a finish task otherwise.
 */
public abstract class FundSourceBase {

  private static final String TAG = "BaseTcmFundSource";

  /**
   * Mapping: "00" and "02" open the bound or switch detail page for the channel, and "06" opens
   * the binding status detail after 300 ms. "04" and any other status reopen the fund source page
   * and close the others. A null status would throw in the switch.
   */
  private void jumpToBindFinishPage(String channelStatus, String channelId, Bundle bundle) {
    TcmLogger.getLogHelper().logVerbose(TAG, String.format("jumpToBindFinishPage: %s, %s ", channelId, channelStatus));
    switch (channelStatus) {
      case "00":
      case "02":
        bundle.putString("bundle_payment_select_channel_id", channelId);
        RouterManager.getInstance().openActivityWithOptions(TcmBoundOrSwitchDetailActivity.class, bundle, false, true);
        break;
      case "04":
        RouterManager.getInstance().openActivityClosingOthers(TcmFundSourceActivity.class, null, true);
        break;
      case "06":
        bundle.putString("bundle_payment_select_channel_id", channelId);
        RouterManager.getInstance().openActivityDelayed(TcmBindingStatusDetailActivity.class, bundle, false, false, 300);
        break;
      default:
        RouterManager.getInstance().openActivityClosingOthers(TcmFundSourceActivity.class, null, true);
    }
  }

  /**
   * Customer info is refreshed before the status is reported, and the status string is what
   * FailureReporter receives.
   */
  private void completeAndNotify(String resultCode) {
    refreshCustomerInfo();
    FailureReporter.getInstance().report(resultCode);
  }

  private void notifyFinishFundSourcePage() {
    CustomerNotificationManager.getInstance().send("notification_finish_fund_source_page");
  }

  /**
   * Returns true only when both arguments are non-null and the head code is "403001". It then
   * shows the error dialog, whose click clears the payment list and closes the fund source page.
   * Any other input returns false without side effects.
   */
  boolean handleBindConflict(TcmNetworkFailure failure, BaseTcmResponseBean response) {
    if (failure != null && response != null && !TextUtils.isEmpty(response.getHeadResultCode())) {
      if (response.getHeadResultCode().equals("403001")) {
        TcmNetworkUtil.handleResponseError(TAG, failure, response, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            TcmFundSourcesManager.getInstance().clearPaymentListData();
            FundSourceBase.this.notifyFinishFundSourcePage();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
          }
        });
        return true;
      }
    }
    return false;
  }

  /**
   * Skipped when the task manager's onPayBindFailed returns true; otherwise a customer info fetch
   * starts.
   */
  public void refreshCustomerInfo() {
    if (!TcmTaskManager.getInstance().onPayBindFailed()) {
      TcmLogger.getLogHelper().logWarn(TAG, "refresh customer Info.");
      new CustomerInfoFetcher().requestCustomerInfo(false);
    }
  }

  /**
   * Each call starts from a new empty Bundle, so no extras carry over between results.
   */
  protected void jumpToBindResult(String channelSignStatus, String channelId) {
    handleBindResult(channelSignStatus, channelId, new Bundle());
  }

  protected void handleBindResult(String channelStatus, String channelId, Bundle bundle) {
    // Both checks must hold for the embedded path; otherwise the flow closes all activities and
    // queues a task.
    if (EmbeddedBelvoRiaManager.getInstance().isViewAttached()
        && EmbeddedBelvoRiaManager.getInstance().isRequested()) {

      // Example: status "04" in the embedded view closes every activity, refreshes and reports
      // "04", and opens no page.
      if ("04".equals(channelStatus)) {
        TcmLogger.getLogHelper().logVerbose(TAG, "In sdk and sign status is in used. " + channelStatus);
        ActivityStack.getInstance().finishAllActivities();
        completeAndNotify(channelStatus);
        return;
      }

      if (ActivityStack.getInstance().isActivityShowing("TcmFundSourceActivity")) {
        TcmLogger.getLogHelper().logVerbose(TAG, "In the sdk module and has entered the funds page. " + channelStatus);
        notifyFinishFundSourcePage();
        jumpToBindFinishPage(channelStatus, channelId, bundle);
        completeAndNotify(channelStatus);
        return;
      }

      TcmLogger.getLogHelper().logVerbose(TAG, "In the embedded module and did not enter the funds page." + channelStatus);
      completeAndNotify(channelStatus);
      return;
    }

    TcmLogger.getLogHelper().logVerbose(TAG, "Not in sdk. " + channelStatus);
    ActivityStack.getInstance().finishAllActivities();
    // The task carries the status together with FailureReporter's result callback, so the result
    // is reported once the task runs.
    TcmPayBindBizFinishTask task = new TcmPayBindBizFinishTask(channelStatus, FailureReporter.getInstance().getResultCallback());
    TcmTaskManager.getInstance().pushTask(task);
  }
}
