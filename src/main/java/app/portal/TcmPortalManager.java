/*
 * Routes callers into the transit-code module through a lazily built singleton. Each of the three
 * entry methods registers the network receiver, closes any "temp" page and checks whether module
 * pages remain open. If pages remain, a session is already running, so the shared TaskScheduler is
 * resumed. Otherwise launch and enterModule queue a customer-info task and then open a screen or
 * attach the embedded view, while launchFromEmam only logs. isIntervalExpired is independent of
 * these methods: it compares the stored last-use time against an hour window and then refreshes
 * that time.
 */
package app.portal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenbetec.mtrqrcode.business.activation.TcmActivationActivity;
import com.fenbetec.mtrqrcode.business.fundsource.select.TcmActivateGarroRaActivity;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.response.TcmCustomerInfoResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;
import com.fenbetec.mtrqrcode.general.data.task.TcmCustomerInfoTask;
import com.fenbetec.mtrqrcode.general.util.network.NetworkReceiverManager;

import app.router.RouterManager;
import app.tcm.activities.TcmActivityManager;
import app.taldera.TcmLogger;
import app.transit.presenter.EmbeddedBelvoRiaManager;
import core.manager.BaseManager;

import java.util.List;
import java.util.Map;

import app.error.ErrorReporter;
import app.task.TaskScheduler;

public class TcmPortalManager extends BaseManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile TcmPortalManager instance;

    public static TcmPortalManager getInstance() {
        if (instance == null) {
            synchronized (TcmPortalManager.class) {
                // Checked again under the lock so that two threads passing the outer check cannot
                // both construct an instance.
                if (instance == null) {
                    instance = new TcmPortalManager();
                }
            }
        }
        return instance;
    }

    private TcmPortalManager() {
    }

    private static long getIntervalHours() {
        try {
            // Any failure while reading or parsing the configured value is caught below, so a
            // non-numeric setting falls back to the default.
            long intervalsHour = Long.parseLong(TcmCustomerInfoManager.getInstance().getSafeUseMaxTime());
            TcmLogger.getLogger().debug("TcmPortalManager", "intervalsHour: " + intervalsHour);
            return intervalsHour;
        } catch (Throwable e) {
            TcmLogger.getLogger().error("TcmPortalManager", e);
        }

        // Default window of 72 hours.
        return Long.parseLong("72");
    }

    /**
     * Every path except the -1 case rewrites the stored use time, so a call right after one that
     * returned true normally returns false.
     */
    public static boolean isIntervalExpired() {
        // With no context, or on the first recorded use, the current time is saved and the result
        // is not expired.
        if (TcmDataManager.getInstance().getContext() == null) {
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return false;
        }

        if (!TcmDataManager.getInstance().isMtrUsedTcm()) {
            // if this is the first time to use MTR
            TcmDataManager.getInstance().setMtrUsedTcm(true);
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return false;
        }

        Long lastUseTime = TcmDataManager.getInstance().getLastUseTcmTime();
        // A stored value of -1 returns false without saving a new time.
        if (lastUseTime == -1) {
            return false;
        }
        // Hours are converted to milliseconds in long arithmetic; for the default of 72 this gives
        // 72 × 3,600,000 = 259,200,000 ms.
        long intervalMillis = getIntervalHours() * 60 * 60 * 1000;
        TcmLogger.getLogger().debug("TcmPortalManager", "last use mtr time: " + lastUseTime);
        TcmLogger.getLogger().debug("TcmPortalManager", "current time: " + System.currentTimeMillis() + ", intervalsHour: " + intervalMillis);
        // Expired only when the last use is strictly older than the window. Both branches save the
        // current time.
        if (lastUseTime < System.currentTimeMillis() - intervalMillis) {
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return true;
        } else {
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return false;
        }
    }

    /**
     * 清理 temp 页面，返回页面栈是否非空
     */
    private boolean clearTempAndCheckState() {
        // The "temp" page is finished before the emptiness check, so a stack holding only that
        // page counts as empty.
        if (TcmActivityManager.getInstance().hasActivity("temp")) {
            TcmActivityManager.getInstance().finishActivity("temp");
        }
        return !TcmActivityManager.getInstance().isEmpty();
    }

    /**
     * 客户已开通通道选择页，返回true
     */
    private boolean launchGarroRaIfBound(Context context) {
        TcmCustomerInfoResponseBean customerInfoResponseBean = TcmCustomerInfoManager.getInstance().getCustomerInfoResponseBean();
        // A missing bean or fund list returns false, and launch then falls through to the
        // activation screen.
        if (customerInfoResponseBean == null || customerInfoResponseBean.getFundSourceListBodyBean() == null) {
            TcmLogger.getLogger().info("TcmPortalManager", "customerInfo responseBean or fund list is null.");
            return false;
        } else if ("203001".equals(customerInfoResponseBean.getHeadResultCode())) {
            return false;
        }

        boolean isChannelHasBound = false;
        List<TcmFundSourceListBodyBean.ListBean> fundSourceList = customerInfoResponseBean.getFundSourceListBodyBean().getList();
        for (TcmFundSourceListBodyBean.ListBean listBean : fundSourceList) {
            // A single entry with sign status "00" is enough, so the loop stops at the first
            // match.
            if ("00".equals(listBean.getSignStatus())) {
                isChannelHasBound = true;
                break;
            }
        }

        TcmLogger.getLogger().info("TcmPortalManager", "customer has bound channel : " + isChannelHasBound);
        if (!isChannelHasBound) {
            return false;
        }
        //notice bindController -> garroRa
        TcmFundSourcesData sourceData = new TcmFundSourcesData();
        // The whole fund-source list is forwarded, not only the matching entry.
        sourceData.setDataFromCustomerInfoResponse(fundSourceList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_payment_list_data", sourceData);
        bundle.putBoolean("bundle_channel_has_bound", true);
        // Returning true tells launch that a screen has been opened and the activation screen must
        // be skipped.
        RouterManager.getInstance().startActivity(context, TcmActivateGarroRaActivity.class, bundle);
        return true;
    }
    /**  public methods  */

    public void launch(Context context, String launchType, Map<String, String> routerExtra) {
        NetworkReceiverManager.getInstance().register();
        TcmLogger.getLogger().debug("TcmPortalManager", "launchType: " + launchType);
        // An existing session is resumed without queuing a new customer-info task.
        if (clearTempAndCheckState()) {
            TaskScheduler.getInstance().resume();
        } else {
            //不管怎么进，这里都要先跑customer info获取通道状态
            TcmCustomerInfoTask customerInfoTask = new TcmCustomerInfoTask(false, true);
            customerInfoTask.addTaskType("task_paybind_or_override_failed");
            customerInfoTask.addTaskType("task_enter_transit_code_page_finish");
            // The task is queued before routing, but the routing below reads the bean that
            // TcmCustomerInfoManager already holds.
            TaskScheduler.getInstance().addTask(customerInfoTask);

            if (launchGarroRaIfBound(context)) {
                //notice bindController -> garroRa
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("bundle_bind_launch_type", launchType);
            // The caller's launch type is passed on to the activation screen unchanged.
            RouterManager.getInstance().startActivity(context, TcmActivationActivity.class, bundle);
        }
    }

    public void launchFromEmam(Context context) {
        NetworkReceiverManager.getInstance().register();
        // The scheduler is resumed only when pages remain and a QR code can be shown; every other
        // case just logs.
        if (clearTempAndCheckState()) {
            if (EmbeddedBelvoRiaManager.getInstance().canShowQrCode()) {
                TaskScheduler.getInstance().resume();
                return;
            }
        }
        TcmLogger.getLogger().info("TcmPortalManager", "EMAM module not show qr code page.");
    }

    public void enterModule(Activity activity) {
        NetworkReceiverManager.getInstance().register();
        // An existing session gets the embedded view attached again and the scheduler resumed,
        // with no new task.
        if (clearTempAndCheckState()) {
            showBelvoRia(activity);
            TcmLogger.getLogger().debug("TcmPortalManager", "DisplayingPage: enterModule");
            TaskScheduler.getInstance().resume();
            return;
        }

        // The host activity is registered with TcmActivityManager before the customer-info task is
        // queued.
        TcmActivityManager.getInstance().addActivity(activity);
        TcmCustomerInfoTask customerInfoTask = new TcmCustomerInfoTask(true, false);
        customerInfoTask.addTaskType("task_enter_transit_code_page_finish");
        customerInfoTask.addTaskType("task_paybind_or_override_failed");
        TaskScheduler.getInstance().addTask(customerInfoTask);
        showBelvoRia(activity);
    }

    private void showBelvoRia(Activity activity) {
        final View mView = EmbeddedBelvoRiaManager.getInstance().createBelvoRiaView(activity);
        TcmLogger.getLogger().verbose("TcmPortalManager", "showBelvoRia : {\"view\":\"" + mView + "\"}");
        // The created view is handed to ErrorReporter with an empty second argument.
        ErrorReporter.getInstance().attachView(mView, "");
    }

    @Override
    public boolean destroy() {
        // Clearing the field makes the next getInstance call build a new manager.
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmPortalManager";
    }
}
