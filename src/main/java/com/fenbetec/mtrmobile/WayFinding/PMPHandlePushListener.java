/*
 * Handles a push intent that arrives through the map library's receiver callback. onReceive copies
 * the extras into a GCMIntentService.RecivePushHodler, maps its numeric type to an icon and an
 * optional title, and records the type on OblaLioHelper. It then passes the built PopViewInfo
 * through receiveNotification to checkPushNotification. That call reports back to
 * onFinishCheckPustNotification, which only logs.
 */
package com.fenbetec.mtrmobile.WayFinding;

import Util.LogUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.fenbetec.mtrmobile.GCMIntentService;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;

/**
 * Turns a push intent delivered through the map library into a traffic-news pop-up and hands it to
 * OblaLioHelper.
 */
public class PMPHandlePushListener implements PMPMapConfig.PMPPushReceiverCallback, OblaLioHelper.NotificationCheckListener{
    private static final String TAG = "PMPHandlePushListener";

    @Override
    public void onReceive(Activity activity, Context context, Intent intent) {
    	LogUtil.Error(TAG,"PMPHandlePushListener BroadcastReceiver onReceive");
		if(context == null)
		{
		 	LogUtil.Error(TAG,"PMPHandlePushListener c == null || recivePushHodler == null");
			return;
		}
		try
		{
			// If the extras bundle is missing, this getString throws NullPointerException; the
			// catch below logs it and no pop-up is shown.
			Bundle data = intent.getExtras();

			String message = data.getString("message");
            LogUtil.Debug(TAG,"BroadcastReceiver message = "+message);
			// The showing flag is set here, before any of the checks below can return or throw.
			OblaLioHelper.getInstance().setPopupShowing(true, context);
			
			GCMIntentService.RecivePushHodler recivePushHodler = new GCMIntentService.RecivePushHodler();

			Bundle b= intent.getExtras();
			if(b != null){
				recivePushHodler.message = b.getString("message");
				if(TextUtils.isEmpty(recivePushHodler.message))
				{
					LogUtil.Error(TAG," BroadcastReceiver message == null");
					return;
				}
				// The extras use short keys: u is the link, s the task id, t the type and i the
				// icon.
				recivePushHodler.url = b.getString("u");
				recivePushHodler.taskid = b.getString("s");
				recivePushHodler.type = b.getString("t");
				recivePushHodler.badge = b.getString("badge");
				recivePushHodler.icon = b.getString("i");
			}
			recivePushHodler.display();
			String msg = recivePushHodler.message;
			String url = recivePushHodler.url;
			// A missing or non-numeric t extra throws NumberFormatException here; it is caught
			// below and ends the handling without a pop-up.
			int type = Integer.parseInt(recivePushHodler.type);
			int[] resId = { R.drawable.traffic_status_icon_typhoon,
					R.drawable.traffic_status_icon_alert,
					R.drawable.traffic_status_icon_otherservice,
					R.drawable.traffic_status_icon_overnight };

			int selectResId = 0;

			// Icon choice: 1 gives typhoon; 2 and 4 give alert; 5 gives overnight. Everything
			// else, including 3, 6, 99, negative and unknown types, gives the other-service icon.
			// For example, type 4 selects resId[1].
			switch (type) {
				case 1:
					selectResId = resId[0];
					break;
				case 2:
				case 4:
					selectResId = resId[1];
					break;
				case 5:
					selectResId = resId[3];
					break;
				case 3:
				case 6:
				case 99:
					selectResId = resId[2];
					break;
				default:
					selectResId = resId[2];
			}
			OblaLioHelper.getInstance().setNowType(type);

			OblaLioPopView.PopViewInfo fillData;
			// Types -1 and -2 get no title. Every other type uses the traffic news title string.
			if (type == -2 || type == -1)
				fillData = new OblaLioPopView.PopViewInfo(null, msg, selectResId, url, type, recivePushHodler.taskid, null, null, null);
			else {
				fillData = new OblaLioPopView.PopViewInfo(context.getResources().getString(R.string.traffic_news_title), msg, selectResId, url, type, recivePushHodler.taskid, null, null, null);
			}

			receiveNotification(activity, fillData);

            LogUtil.Debug(TAG,"BroadcastReceiver end");
		}catch (NullPointerException | NumberFormatException e) {
			Log.e(TAG, "PMPHandlePushListener", e);
		}
	
    }

    /**
     * Passes this object as the listener, so the result of the check arrives in
     * onFinishCheckPustNotification.
     */
    public void receiveNotification(Activity activity, OblaLioPopView.PopViewInfo fillData) {
        LogUtil.Debug(TAG, "receiveNotification");
        OblaLioHelper.getInstance().checkPushNotification(activity, this, fillData);
    }

	@Override
	public void onFinishCheckPustNotification(boolean haveNotice) {
        LogUtil.Debug(TAG, "onFinishCheckPustNotification");
	}
}
