/*
 * Handles deep links that the map library passes back on restart. A link whose host is wayfinding
 * has its prefix removed, the rest is stored on MTRMobileApplication, and MTRMobileActivity is
 * started while the calling activity finishes.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;

public class PMPGetDeepLinkListener implements PMPMapConfig.GetDeepLinkRestartCallBack {

    @Override
	public void onGetDeepLink(Activity activity, Uri theLinkText) {
		if (theLinkText != null) {
			String scheme = theLinkText.getScheme();
			String host = theLinkText.getHost();
			if ("wayfinding".equals(host)) {
				String replaced = theLinkText.toString();
				replaced = replaced.replaceAll("mtrmobile://wayfinding/", "");
				MTRMobileApplication.setWayFindingDeepLink(replaced);
				Intent i = new Intent(activity.getApplicationContext(), MTRMobileActivity.class);
				// CLEAR_TOP unwinds any activities above an existing MTRMobileActivity instead of
				// stacking a new copy on top of them.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
				activity.finish();
			}

		}
	}
	

}
