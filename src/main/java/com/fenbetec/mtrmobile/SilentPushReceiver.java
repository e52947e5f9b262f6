/*
 * Reacts only to the lifestyle silent-push action and, within it, only to holders whose type is
 * "epac". baseActivity registers it in onStart and unregisters it in onStop. A positive point
 * amount opens LSCounterEarnDialog at once. Otherwise, when the holder carries a reward ID, the
 * receiver asks CmsApi for that reward and waits on the host activity's stampCategoryObservable.
 * handleStampCardReward then opens LSStampEarnDialog in its stamp form or its prize form.
 */
package com.fenbetec.mtrmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.FCM.LifeStylePushNotification;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.earn_point.counter_earn.LSCounterEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.earn_point.stamp_card_earn.LSStampEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Locale;

import utilV2.AppLogger;

/**
 * Shows the earn dialogs for lifestyle silent pushes of the earn-point-at-counter type.
 */
class SilentPushReceiver extends BroadcastReceiver {
    /**
     * Host screen: it is the context for every dialog intent, and its stampCategoryObservable
     * delivers the reward lookup states.
     */
    final baseActivity activity;

    SilentPushReceiver(baseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Analytics hook called before the action filter, so it sees every broadcast this receiver
        // gets, including ones it then ignores.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (!"com.fenbetec.mtrmobile.SILENT_PUSH_LIFESTYLE".equals(action)) {
            return;
        }
        LifeStylePushNotification lifeStylePushHolder = (LifeStylePushNotification) intent.getParcelableExtra("LifeStylePushHolder");
        if (lifeStylePushHolder != null) {
            String type = lifeStylePushHolder.type;
            if (type != null && type.equals("epac")) {
                String dateTime = lifeStylePushHolder.dateTime;
                double pointsDouble = lifeStylePushHolder.pointsEarned;
                // "%s" on a Double gives the Double's toString, e.g. 12.5 becomes "12.5" and 0
                // becomes "0.0". The text is never empty, so the branch below is decided by
                // pointsDouble > 0 alone.
                String pointsEarned = String.format(Locale.CHINA, "%s", pointsDouble);
                String stamps = lifeStylePushHolder.stamps;
                String stampCardProgramID = lifeStylePushHolder.stampCardProgramID;
                String rewardId = lifeStylePushHolder.rewardID;
                // Example: 0.0 or a negative amount skips the counter dialog and goes on to the
                // reward-ID path. A null or empty reward ID then means nothing is shown.
                if (!TextUtils.isEmpty(pointsEarned) && pointsDouble > 0) {
                    Intent counterEarnIntent = new Intent(activity, LSCounterEarnDialog.class);
                    counterEarnIntent.putExtra("KEY_DATE", dateTime);
                    counterEarnIntent.putExtra("KEY_POINTS_EARNED", pointsEarned);
                    activity.startActivity(counterEarnIntent);
                } else if (!TextUtils.isEmpty(rewardId)) {
                    // The lookup is asynchronous. dateTime, stamps and stampCardProgramID are
                    // captured by the lambda and handed on whenever the observable delivers a
                    // state.
                    ResultLiveData result = CmsApi.getInstance().getRewardMasterById(rewardId);
                    activity.stampCategoryObservable.observeResult(result, state -> {
                        handleStampCardReward(dateTime, stamps, stampCardProgramID, (Resource) state);
                    });
                }
            }
        }
    }

    private void handleStampCardReward(String dateTime, String stamps, String stampCardProgramID, Resource state) {
        // A non-success state is only logged. A success with null data shows nothing.
        if (state.status == Resource.Status.SUCCESS) {
            if (state.data != null) {
                // A reward category of "stamp" opens the stamp-card dialog with the stamp count,
                // category name and program ID. Any other category reuses LSStampEarnDialog with
                // the category name in KEY_STAMPS, the prize image and no program ID.
                if (((LSCMSMTRStampCardRewardResponse) state.data).getRewardCategory().equals("stamp")) {
                    Intent intent = new Intent(activity, LSStampEarnDialog.class);
                    intent.putExtra("KEY_DATE", dateTime);
                    intent.putExtra("KEY_STAMPS", stamps);
                    intent.putExtra("KEY_STAMP_NAME", ((LSCMSMTRStampCardRewardResponse) state.data).getCategoryName());
                    intent.putExtra("KEY_STAMP_PROGRAM_ID", stampCardProgramID);
                    intent.putExtra("KEY_IMAGE", "img_tml_stamp_successful_msg");
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, LSStampEarnDialog.class);
                    intent.putExtra("KEY_DATE", dateTime);
                    intent.putExtra("KEY_STAMPS",
                            ((LSCMSMTRStampCardRewardResponse) state.data).getCategoryName());
                    intent.putExtra("KEY_IMAGE", "img_tml_prize_successful_msg");
                    activity.startActivity(intent);
                }
            }
        } else {
            AppLogger.logError("TestH", "error : " + state.getErrorMessage());
        }
    }
}
