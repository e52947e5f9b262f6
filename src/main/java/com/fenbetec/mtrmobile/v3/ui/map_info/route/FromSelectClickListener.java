/*
 * Handles a tap on the "from" row of the popup shown once the camera reaches the landmark marker:
 * it closes the popup and reports the choice to LandmarkMap.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.view.View;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

class FromSelectClickListener implements View.OnClickListener {
   final MarkerCameraCallback callback;
   final PopupWindow window;

   FromSelectClickListener(MarkerCameraCallback callback, PopupWindow window) {
      this.callback = callback;
      this.window = window;
   }

   @Override
   public void onClick(View view) {
      window.dismiss();
      // Passes true as fromSelected, which saveDirection hands on with the signage to the
      // deep-link handler.
      LandmarkMap.selectDirection(callback.landmarkMap, true);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
