/*
 * Handles a tap on the "to" row of the from/to popup: it closes the popup and reports the choice
 * to LandmarkMap.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.view.View;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class ToSelectClickListener implements View.OnClickListener {
   final MarkerCameraCallback callback;
   final PopupWindow window;

   ToSelectClickListener(MarkerCameraCallback callback, PopupWindow window) {
      this.callback = callback;
      this.window = window;
   }

   @Override
   public void onClick(View view) {
      window.dismiss();
      // Passes false as fromSelected, the opposite of FromSelectClickListener.
      LandmarkMap.selectDirection(callback.landmarkMap, false);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
