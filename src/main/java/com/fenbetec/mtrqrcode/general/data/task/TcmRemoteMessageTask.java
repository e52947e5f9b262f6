/*
 * Turns a push-message data map into a TcmRemoteMessage and, when run, rebroadcasts it as a
 * "notice_remote_message_task" notification. parse builds and stores the message, which also
 * retags the task by its biz value. addExitErrorTask builds an exit-failure message for the
 * current member. execute posts doExecute to the top activity's UI thread. doExecute forwards the
 * message only if its user id matches the current member and its biz is one of three accepted ids.
 * verifyType accepts the customer-info-success and enter-module scenes.
 */
package com.fenbetec.mtrqrcode.general.data.task;

import app.customerinfo.CustomerInfoFetcher;
import app.activity.ActivityStack;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import java.util.HashMap;
import java.util.Map;

import notification.CustomerNotificationManager;
import notification.TcmRemoteMessage;
import tcm.logging.TcmLogger;

public class TcmRemoteMessageTask extends BaseTcmTask {

    public static final String TAG = "TcmRemoteMessageTask";

    public static final String BIZ_TRANSIT_CODE = "belvoria";

    public static final String PUSH_TRAP_IN_ID = "belvoRiaEnterSuccess";
    private static final String PUSH_TRAP_IN_ERROR_ID = "in error";
    public static final String PUSH_TRAP_OUT_ID = "belvoRiaExitSuccess";
    public static final String PUSH_TRAP_OUT_ERROR_ID = "belvoRiaExitFailure";

    private TcmRemoteMessage mRemoteMessage = null;

    private String tag = TAG;

    private void setRemoteMessage(TcmRemoteMessage remoteMessage) {
        // The tag carries the biz id, e.g. "TcmRemoteMessageTask_belvoRiaExitFailure", so each
        // push kind logs under its own tag.
        tag = TAG + "_" + remoteMessage.getData().getBiz();
        mRemoteMessage = remoteMessage;
    }

    private void updateFareType() {
        new CustomerInfoFetcher().updateFareType();
    }

    private void updateFreeTrip() {
        new CustomerInfoFetcher().updateFreeTrip();
    }

    /**
     * The map carries the current member id so the message passes doExecute's member check. If
     * parsing fails, the previously stored message is kept.
     */
    public void addExitErrorTask() {
        Map<String, String> map = new HashMap<>(16);
        map.put("module", "belvoRia");
        map.put("biz", PUSH_TRAP_OUT_ERROR_ID);
        map.put("mtrUserId", TcmDataManager.getInstance().getMtrMemberId());
        parse(map);
    }

    public boolean doExecute() {
        TcmLogger.getLogHelper().info(TAG, "execute task");
        // With no message, no data or no biz, the method returns false and sends nothing.
        if (mRemoteMessage == null || mRemoteMessage.getData() == null || mRemoteMessage.getData().getBiz() == null) {
            return false;
        }

        String memberId = mRemoteMessage.getData().getMtrUserId();
        // An empty user id, or one that differs case-insensitively from the current member id,
        // rejects the message.
        if (TextUtils.isEmpty(memberId) || !TcmDataManager.getInstance().getMtrMemberId().equalsIgnoreCase(memberId)) {
            TcmLogger.getLogHelper().error(TAG, "failed: mtr user id is not same");
            return false;
        }

        String bizId = mRemoteMessage.getData().getBiz();
        if (TextUtils.isEmpty(bizId)) {
            return false;
        }

        // Only the enter-success, exit-success and exit-failure ids pass, compared
        // case-sensitively.
        if (!bizId.equals(PUSH_TRAP_IN_ID) && !bizId.equals(PUSH_TRAP_OUT_ID) && !bizId.equals(PUSH_TRAP_OUT_ERROR_ID)) {
            return false;
        }

        Bundle data = new Bundle();
        data.putSerializable("bundle_remote_message_data", mRemoteMessage);
        CustomerNotificationManager.getInstance().sendWithExtras("notice_remote_message_task", data);
        return true;
    }

    @Override
    public boolean execute() {
        // With no top activity, doExecute never runs, yet true is still returned. Because
        // doExecute runs later on the UI thread, its result never reaches the caller.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doExecute();
                }
            });
        }
        return true;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * A null map, or a map that TcmRemoteMessage.parse rejects, returns false and leaves the
     * current message and tag unchanged.
     */
    public boolean parse(Map<String, String> data) {
        if (data == null) {
            return false;
        }
        TcmRemoteMessage remoteMessage = new TcmRemoteMessage();
        if (!remoteMessage.parse(data)) {
            return false;
        }
        setRemoteMessage(remoteMessage);
        return true;
    }

    @Override
    public boolean verifyType(String pageStatus) {
        mRunTaskScenes = pageStatus;
        return "task_customer_info_success_finish".equalsIgnoreCase(pageStatus) || "task_enter_module_finish".equalsIgnoreCase(pageStatus);
    }
}
