/*
 * Entry point for the TCM module, kept as a singleton that destroy discards. Each public entry
 * first registers the network receiver, then removes any "temp" page and checks whether the top
 * page is still unfinished. If so it just tells TcmTaskManager the module was entered; otherwise
 * it queues a TcmCustomerInfoTask and opens the channel-selection page, the activation page or the
 * embedded view. isTimeToRefresh, used separately, compares the stored last-use time with the
 * safe-use hours and records the current use on most calls.
 */
package app.tcm;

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

import app.activity.ActivityStack;
import app.router.RouterManager;
import app.task.TcmTaskManager;
import app.belvoria.EmbeddedBelvoRiaManager;
import manager.BaseManager;
import report.FailureReporter;
import tcm.logging.TcmLogger;

import java.util.List;
import java.util.Map;

/**
 * Tcm 功能入口。
 */
public class TcmPortalManager extends BaseManager {

    /**
     * Cleared by destroy, so the next getInstance builds a fresh manager.
     */
    private static volatile TcmPortalManager instance = null;

    private TcmPortalManager() {

    }

    public static TcmPortalManager getInstance() {
        if (instance == null) {
            synchronized (TcmPortalManager.class) {
                if (instance == null) {
                    instance = new TcmPortalManager();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "TcmPortalManager";


    /**
     * 安全使用时长，单位 小时；解析失败时为 72
     */
    private static long getIntervalsHour() {
        // Long.parseLong throws on null or non-numeric text; the catch keeps this default of 72
        // hours.
        long hour = 72;
        try {
            hour = Long.parseLong(TcmCustomerInfoManager.getInstance().getSafeUseMaxTime());
            TcmLogger.getLogHelper().debug(TAG, "intervalsHour: " + hour);
        } catch (Throwable throwable) {
            TcmLogger.getLogHelper().error(TAG, throwable);
        }
        return hour;
    }

    /**
     * 移除 temp 页面，并返回栈顶页面是否仍未结束
     */
    private boolean clearTempAndCheckValid() {
        if (ActivityStack.getInstance().containsActivity("temp")) {
            ActivityStack.getInstance().removeActivityByName("temp");
        }

        // Callers take true as meaning the module page is already up and only call onEnterModule.
        return !ActivityStack.getInstance().isTopActivityFinished();
    }


    /**
     * 若列表中有绑定的渠道，跳转至渠道选择页面
     */
    private boolean launchGarroRa(Context context) {
        TcmCustomerInfoResponseBean responseBean = TcmCustomerInfoManager.getInstance().getCustomerInfoResponseBean();
        if (responseBean == null || responseBean.getFundSourceListBodyBean() == null) {
            TcmLogger.getLogHelper().info(TAG, "customerInfo responseBean or fund list is null.");
            return false;
        }
        // A head result code of 203001 never routes, even when a fund list is present.
        if("203001".equals(responseBean.getHeadResultCode())){
            return false;
        }

        List<TcmFundSourceListBodyBean.ListBean> bean = responseBean.getFundSourceListBodyBean().getList();
        boolean hasBindChannel = false;
        // The first entry with sign status "00" is enough; remaining entries are not checked.
        for (TcmFundSourceListBodyBean.ListBean fundSource : bean) {
            if ("00".equals(fundSource.getSignStatus())) {
                hasBindChannel = true;
                break;
            }
        }
        TcmLogger.getLogHelper().info(TAG, "customer has bound channel : " + hasBindChannel);

        if (hasBindChannel) {
            // The page receives the whole fund list, not only the bound entries.
            TcmFundSourcesData fundSources = new TcmFundSourcesData();
            fundSources.setDataFromCustomerInfoResponse(bean);

            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_payment_list_data", fundSources);
            bundle.putBoolean("bundle_channel_has_bound", true);

            RouterManager.getInstance().openFromContextWithExtras(context, TcmActivateGarroRaActivity.class, bundle);
            return true;
        }
        return false;
    }


    /**
     * 距上次使用超过安全使用时长时返回 true；每次调用都会记录本次使用时间
     */
    public static boolean isTimeToRefresh() {
        // With no context, or on first use, the time is recorded and false returned, so the first
        // call never asks for a refresh.
        if (TcmDataManager.getInstance().getContext() == null) {
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return false;
        }

        if (!TcmDataManager.getInstance().isMtrUsedTcm()) {
            TcmDataManager.getInstance().setMtrUsedTcm(true);
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return false;
        }

        Long lastUseTcmTime = TcmDataManager.getInstance().getLastUseTcmTime();
        // A stored -1 returns false without recording the time, so every later call also returns
        // false until something else saves a time.
        if (lastUseTcmTime == -1L) {
            return false;
        }
        // Example: 72 hours gives 259200000 ms; a last use older than now minus that returns true.
        // Both branches save the current time, so the window counts from the latest call.
        long intervalsMs = TcmPortalManager.getIntervalsHour() * 3600 * 1000;
        TcmLogger.getLogHelper().debug(TAG, "last use mtr time: " + lastUseTcmTime);
        TcmLogger.getLogHelper().debug(TAG, "current time: " + System.currentTimeMillis() + ", intervalsHour: " + intervalsMs);
        if (lastUseTcmTime < System.currentTimeMillis() - intervalsMs) {
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return true;
        } else {
            TcmDataManager.getInstance().saveCurrentUseTcmTime();
            return false;
        }
    }

    private void showBelvoRiaView(Activity activity) {
        // The returned view, even null, is logged and passed to FailureReporter with an empty
        // message.
        View embeddedView = EmbeddedBelvoRiaManager.getInstance().showBelvoRiaView(activity);
        TcmLogger.getLogHelper().verbose(TAG, "showBelvoRia : {\"view\":\"" + embeddedView + "\"}");
        FailureReporter.getInstance()
                .report(embeddedView, "");
    }

    /**
     * 依据 launchType 启动 TCM：已有绑定渠道时进入渠道选择页面，否则进入激活页面。
     *
     * @param context    : 当前页面
     * @param launchType : 启动类型
     * @param args       : 其他参数
     */
    public void enterWithLaunchType(final Context context, String launchType, Map args) {

        NetworkReceiverManager.getInstance().registerReceiver2();

        TcmLogger.getLogHelper().debug(TAG, "launchType: " + launchType);
        // An unfinished top page skips the task and routing entirely.
        if (clearTempAndCheckValid()) {
            TcmTaskManager.getInstance().onEnterModule();
            return;
        }

        // launchGarroRa reads whatever response TcmCustomerInfoManager holds at this
        // moment.
        TcmCustomerInfoTask customerInfoTask = new TcmCustomerInfoTask(false, true);
        // The task is queued before routing, so it is pending whichever page opens next.
        customerInfoTask.addTaskType("task_paybind_or_override_failed");
        customerInfoTask.addTaskType("task_enter_transit_code_page_finish");
        TcmTaskManager.getInstance().pushTask(customerInfoTask);

        // Without a bound channel, or without usable customer info, the activation page opens with
        // the launch type.
        if (launchGarroRa(context)) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putString("bundle_bind_launch_type", launchType);
        RouterManager.getInstance().openFromContextWithExtras(context, TcmActivationActivity.class, extras);
    }

    /**
     * 页面仍有效且发码视图已展示时，通知进入模块。
     */
    public void launchQrCodeIfVisible(final Context context) {
        NetworkReceiverManager.getInstance().registerReceiver2();

        // clearTempAndCheckValid runs first and removes the temp page even when the view is not
        // attached.
        if (clearTempAndCheckValid() && EmbeddedBelvoRiaManager.getInstance().isViewAttached()) {
            TcmTaskManager.getInstance().onEnterModule();
            return;
        }

        TcmLogger.getLogHelper().info(TAG, "EMAM module not show qr code page.");
    }

    /**
     * 进入模块并展示发码页面。
     */
    public void enterModule(Activity activity) {

        NetworkReceiverManager.getInstance().registerReceiver2();

        // When the top page is still valid the view is shown again and entry is reported without
        // queueing a task.
        if (clearTempAndCheckValid()) {
            showBelvoRiaView(activity);
            TcmLogger.getLogHelper().debug(TAG, "DisplayingPage: enterModule");
            TcmTaskManager.getInstance().onEnterModule();
            return;
        }
        // Only this path pushes the activity onto the stack, before queueing the task with the
        // opposite constructor flags to enterWithLaunchType.
        ActivityStack.getInstance().addActivity(activity);

        TcmCustomerInfoTask customerInfoTask = new TcmCustomerInfoTask(true, false);
        customerInfoTask.addTaskType("task_enter_transit_code_page_finish");
        customerInfoTask.addTaskType("task_paybind_or_override_failed");
        TcmTaskManager.getInstance().pushTask(customerInfoTask);

        showBelvoRiaView(activity);
    }

    @Override
    public boolean destroy() {
        // Drops the singleton and always reports success.
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return TAG;
    }
}
