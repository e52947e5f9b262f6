/*
 * Starts the monitoring agent based on a per-device flag, and caches that flag in shared
 * preferences keyed by calendar month. refreshSampling either fetches a fresh flag through
 * AppDynamicRepository and feeds it into the shared mediator, or reuses the stored flag and starts
 * the agent directly. needsSampling maps the mediator's values. Because Transformations.map is
 * lazy, its function runs only while needsSampling has an active observer, so the fetched flag is
 * acted on and cached only if something observes it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.appDynamic.response.LSAppDynamicSampleDeviceResponse;

import app.config.DataUpdateManager;
import app.common2.AppConfig;
import monitoring.AgentConfigBuilder;
import monitoring.AppDynamicAgent;

import java.util.Calendar;

public class AppDynamicSampler {

    /**
     * Static and shared, so every refreshSampling call feeds the same stream that needsSampling
     * maps.
     */
    private static final ResourceMediator<LSAppDynamicSampleDeviceResponse> sampleDeviceResult = new ResourceMediator<>();

    /**
     * Emits true only for a SUCCESS resource with non-null data, and false for loading, error or
     * missing data. True means a flag was received and cached, not that the flag itself was true.
     */
    public static LiveData<Boolean> needsSampling =
            Transformations.map(sampleDeviceResult, resource -> {
                if (resource != null && resource.status == Resource2.Status.SUCCESS) {
                    if (resource.data != null) {
                        if (resource.data.getNeedCallAppD()) {
                            // Unlike the cached path in refreshSampling, this start also calls
                            // setOptionEnabled(false) and is followed by a flush.
                            AppDynamicAgent.start(
                                    AgentConfigBuilder.create()
                                            .setAppKey(AppConfig.appCode)
                                            .setContext(MTRMobileApplication.getInstance())
                                            .setOptionEnabled(false)
                                            .setCollectorUrl("https://syd-col.eum-appdynamics.com")
                                            .setScreenshotUrl("https://syd-image.eum-appdynamics.com")
                                            .build()
                            );
                            AppDynamicAgent.flush();
                            Calendar calendar = Calendar.getInstance();
                            // Calendar.MONTH is zero-based (January is 0, March is 2). This is the
                            // value refreshSampling later compares against.
                            int month = calendar.get(Calendar.MONTH);
                            SharedPreferences.Editor editor = MTRMobileApplication.getInstance().getSharedPreferences("appDynamic", Context.MODE_PRIVATE).edit();
                            editor.putInt("savedMonth", month).apply();
                            editor.putBoolean("result", true).apply();
                            editor.commit();
                        } else {
                            // A false flag is cached too, so the device is not asked again until
                            // the month changes.
                            Calendar calendar = Calendar.getInstance();
                            int month = calendar.get(Calendar.MONTH);
                            SharedPreferences.Editor editor = MTRMobileApplication.getInstance().getSharedPreferences("appDynamic", Context.MODE_PRIVATE).edit();
                            editor.putInt("savedMonth", month).apply();
                            editor.putBoolean("result", false).apply();
                            editor.commit();
                        }
                        return true;
                    }
                }
                return false;
            });

    public static void refreshSampling() {
        // Debug builds never sample or start the agent.
        if(MTRMobileApplication.debugEnabled) {
            return;
        }
        if(!DataUpdateManager.getInstance().isAppDynamicsEnabled()) return;
        SharedPreferences sharedPreferences = MTRMobileApplication.getInstance().getSharedPreferences("appDynamic", Context.MODE_PRIVATE);
        // The default of -1 never equals a month in the range 0 to 11, so the first run always
        // fetches.
        int savedMonth = sharedPreferences.getInt("savedMonth",-1);
        Calendar calendar = Calendar.getInstance();
        // Sample the device again once per month, otherwise reuse the saved result
        if( calendar.get(Calendar.MONTH) != savedMonth) {
            // Only the month field is compared. A value saved in March of one year therefore also
            // counts as current in March of another year.
            MutableLiveData<Resource2<LSAppDynamicSampleDeviceResponse>> freshResponse = AppDynamicRepository.getInstance().fetchSampling();
            sampleDeviceResult.setSource(freshResponse);
        } else {
            // Defaults to false, so a stored month with no stored result starts nothing.
            boolean result = sharedPreferences.getBoolean("result",false);
            if(result) {
                AppDynamicAgent.start(
                        AgentConfigBuilder.create()
                                .setAppKey(AppConfig.appCode)
                                .setContext(MTRMobileApplication.getInstance())
                                .setCollectorUrl("https://syd-col.eum-appdynamics.com")
                                .setScreenshotUrl("https://syd-image.eum-appdynamics.com")
                                .build()
                );
            }
        }
    }
}
