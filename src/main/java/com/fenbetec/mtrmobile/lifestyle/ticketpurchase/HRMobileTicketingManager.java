/*
 * Keeps one shared instance that fetches two CMS settings through CmsApi and caches their entries
 * in public fields. callLRTicketingSettingAPI is the purchase entry point: it loads the operation
 * setting and, if the entry allows it, chains to callLRTicketingContentAPI. That method stores the
 * content entry, initialises SJQRWrapper with session, device and push identifiers, then launches
 * LSTicketPurchaseActivity through the caller's launcher. firstLoadLRTicketingSettingAPI only
 * refreshes the cached setting and shows no UI. Each call registers a forever observer that skips
 * loading states and removes itself after the first terminal response; the two UI methods cast
 * their Context to baseActivity to dismiss loading, so it must be one.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Observer;

import app.binding.checkbox.DateChecks;

import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingSetting;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RacecourseOperationTime;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingSettingResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import push.FcmHelper;

public class HRMobileTicketingManager {
    /**
     * Created on the first getManager call and returned on every later call, so the cached fields
     * below persist between calls.
     */
    private static HRMobileTicketingManager lrMobileTicketingManager;
    /**
     * Set only by a successful content response; on failure it keeps its previous value.
     */
    public HRMobileTicketingContent hrContentResponse;
    /**
     * Written by both setting calls; a successful response whose entry is null sets it to null.
     */
    public HRMobileTicketingSetting hrSettingResponse;

    public static HRMobileTicketingManager getManager() {
        if (lrMobileTicketingManager == null) {
            lrMobileTicketingManager = new HRMobileTicketingManager();
        }
        return lrMobileTicketingManager;
    }

    /**
     * Returns true if the current time lies strictly between start and end of any window, so a
     * time equal to either bound does not count; an empty list gives false and a null list throws
     * NullPointerException.
     */
    private boolean isWithinRacecourseOperationTime(List<RacecourseOperationTime> racecourseOperationTimes) {
        for (RacecourseOperationTime item : racecourseOperationTimes) {
            // The current time is read again for each window rather than once before the loop.
            Date now = Calendar.getInstance().getTime();
            if (now.after(item.start) && now.before(item.end)) {
                return true;
            }
        }
        return false;
    }

    public void callLRTicketingContentAPI(Context ctx, ActivityResultLauncher<Intent> launcher) {
        ResultLiveData myLiveData = CmsApi.getInstance().getHrmtsMasterSetting();
        myLiveData.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 response) {
                // Null and LOADING emissions are skipped, so the observer stays registered until a
                // terminal status arrives.
                if (response != null && response.status != Resource2.Status.LOADING) {
                    ((baseActivity) ctx).dismissLoading();
                    // An ERROR status and a SUCCESS with no data both go to the generic error
                    // dialog.
                    if (response.status == Resource2.Status.SUCCESS && response.data != null) {
                        hrContentResponse = ((LSCMSLRMobileTicketingContentResponse) response.data).getEntry();
                        // The completion callback launches the purchase screen without checking
                        // isInitialized, so the screen opens whatever initialisation reports.
                        SJQRWrapper.getInstance()
                                .initialize(ctx,
                                        LsSessionManager.getThirdPartyNo(),
                                        MtrUtils.getDeviceId(),
                                        FcmHelper.getPushToken(),
                                        isInitialized -> {
                                            Intent intent = new Intent(ctx, LSTicketPurchaseActivity.class);
                                            launcher.launch(intent);
                                        });
                    } else {
                        ApiErrorDialogs.showError(ctx, response);
                    }
                    // Removing the observer makes each call one-shot; without this, a later
                    // emission would launch the screen again.
                    myLiveData.removeObserver(this);
                }
            }
        });
    }

    public void callLRTicketingSettingAPI(Context ctx, ActivityResultLauncher<Intent> launcher) {
        ResultLiveData myLiveData = CmsApi.getInstance().getHrmtsOperationSetting();
        myLiveData.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 response) {
                if (response == null) return;
                if (response.status == Resource2.Status.LOADING) return;
                if (response.status == Resource2.Status.SUCCESS) {
                    if (response.data != null) {
                        hrSettingResponse = ((LSCMSLRMobileTicketingSettingResponse) response.data).getEntry();
                        // Only a non-null entry whose hrmts_function_enabled_disabled is false
                        // continues; a true flag or a null entry shows the disabled dialog. On the
                        // continuing path loading stays visible and is dismissed later by the
                        // content call.
                        if (hrSettingResponse != null && !hrSettingResponse.hrmts_function_enabled_disabled) {
                            callLRTicketingContentAPI(ctx, launcher);
                        } else {
                            ((baseActivity) ctx).dismissLoading();
                            new ApiErrorDialogs.DialogBuilder(ctx)
                                    .setTitle("This function is disable")
                                    .setOkButton(true)
                                    .show2();
                        }
                    } else {
                        ((baseActivity) ctx).dismissLoading();
                        ApiErrorDialogs.showError(ctx, response);
                    }
                } else {
                    ((baseActivity) ctx).dismissLoading();
                    ApiErrorDialogs.showError(ctx, response);
                }
                // Reached on every non-loading path, including the chained one, so this observer
                // never fires twice.
                myLiveData.removeObserver(this);
            }
        });
    }

    /**
     * Needs no Context: failures are dropped without any dialog, and only the cached setting
     * changes.
     */
    public void firstLoadLRTicketingSettingAPI() {
        ResultLiveData myLiveData = CmsApi.getInstance().getHrmtsOperationSetting();
        myLiveData.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 response) {
                if (response == null) return;
                if (response.status == Resource2.Status.LOADING) return;
                if (response.status == Resource2.Status.SUCCESS) {
                    if (response.data != null) {
                        hrSettingResponse = ((LSCMSLRMobileTicketingSettingResponse) response.data).getEntry();
                    }
                }
                myLiveData.removeObserver(this);
            }
        });
    }
    
    /**
     * Delegates to DateChecks.isYesterday.
     */
    public boolean isYesterday(Date date) {
        return DateChecks.isYesterday(date);
    }
}
