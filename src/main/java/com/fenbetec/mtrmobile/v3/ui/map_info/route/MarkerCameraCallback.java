/*
 * Runs when the camera finishes animating to the landmark marker. After LandmarkMap's popupDelayMs
 * it shows a small popup offering the landmark as a trip origin or destination. The popup's two
 * rows pass the choice to FromSelectClickListener and ToSelectClickListener, which close it and
 * call LandmarkMap.selectDirection.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.BarHeightInitializer;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.TextViewHelper;

class MarkerCameraCallback implements GoogleMap.CancelableCallback {
   final LandmarkMap landmarkMap;

   MarkerCameraCallback(LandmarkMap landmarkMap) {
      this.landmarkMap = landmarkMap;
   }

   private void showFromToPopup() {
      View popupView = LayoutInflater.from(landmarkMap).inflate(R.layout.v3_pop_from_to_select_3, null);
      LinearLayout fromLine = (LinearLayout)popupView.findViewById(R.id.line_from);
      LinearLayout toLine = (LinearLayout)popupView.findViewById(R.id.line_to);
      TextView rightView = (TextView)popupView.findViewById(R.id.rightView);
      TextView leftText = (TextView)popupView.findViewById(R.id.leftText);
      // Zeroing the delay means only the first popup waits the initial 200ms.
      landmarkMap.popupDelayMs = 0;
      // In English the right spacer takes the measured width of the From label, with wrap-content
      // height. Other languages add 3dp of right padding to both rows instead.
      if (AppUtils.isEnglish()) {
         double labelWidth = TextViewHelper.measureTextWidth(leftText, landmarkMap.getString(R.string.Label_From));
         rightView.setLayoutParams(new LinearLayout.LayoutParams((int)labelWidth, -2));
      } else {
         byte paddingDp = 3;
         fromLine.setPadding(0, 0, ScreenUtils.dpToPx(landmarkMap, paddingDp), 0);
         toLine.setPadding(0, 0, ScreenUtils.dpToPx(landmarkMap, paddingDp), 0);
      }

      PopupWindow popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(landmarkMap, 190), ScreenUtils.dpToPx(landmarkMap, 52), true);
      // Centers the popup horizontally: a 1080px screen and a 570px popup (190dp at 3x density)
      // give x = 540 − 285 = 255. The y position sits 55dp above the middle of the main container,
      // less the status bar height.
      int x = ScreenUtils.getScreenWidth(landmarkMap) / 2 - popupWindow.getWidth() / 2;
      int y = landmarkMap.findViewById(R.id.mainContainer).getHeight() / 2 - ScreenUtils.dpToPx(landmarkMap, 55) - BarHeightInitializer.getStatusBarHeight();
      popupWindow.showAtLocation((View) landmarkMap.findViewById(R.id.root), 0, x, y);
      fromLine.setOnClickListener(new FromSelectClickListener(this, popupWindow));
      toLine.setOnClickListener(new ToSelectClickListener(this, popupWindow));
   }

   @Override
   public void onFinish() {
      LandmarkMap.getHandler(landmarkMap).postDelayed(() -> {
         showFromToPopup();
      }, landmarkMap.popupDelayMs);
   }

   @Override
   public void onCancel() {
   }
}
