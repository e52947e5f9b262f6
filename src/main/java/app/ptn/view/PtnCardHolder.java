/*
 * Builds one notification-settings card for a saved route. The constructor inflates the binding,
 * copies the stored receive flag into a display-only flag, wires the switch and the card click,
 * then fills the time slot and station names. Toggling the switch changes only the display flag
 * and logs an event; saveReceive copies that flag into the stored flag and persists it. In English
 * the station line is fitted to the container width, which is measured once and shared by every
 * card through a static field.
 */
package app.ptn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import app.analytics2.AnalyticsEvent;
import app.ptn.PtnManager;
import util.ViewUtils;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.ptn.view.ui.AddPTNActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.AppLogger;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.SpannableUtilsKt;

import ptn.ui.binding.PtnCellDisplayInNotificationBinding;

import java.util.HashMap;

public class PtnCardHolder {

	public interface ToggleCallback {
		void onToggled();
	}

	public PtnCellDisplayInNotificationBinding binding;
	public PTNObject ptnObject;
	/**
	 * Shared by all holders; 0 means not measured yet, and once it is set later cards lay out
	 * station names straight away without waiting for a draw.
	 */
	private static int cachedWidth;

	public PtnCardHolder(final Activity activity, final PTNObject ptnObject,
						 final ToggleCallback callback) {
		this.ptnObject = ptnObject;
		// The switch edits only this display copy, so the stored receive value stays untouched
		// until saveReceive.
		ptnObject.setReceiveForDisplay(ptnObject.isReceive());

		binding = PtnCellDisplayInNotificationBinding.inflate(LayoutInflater.from(activity));
		binding.setPtnObject(ptnObject);

		binding.receiveSwitch.initViews(activity);
		binding.receiveSwitch.setOnButtonClickListener(view -> onToggle(ptnObject, callback, view));

		ViewUtils.setClickListener(binding.getRoot(), view -> openEditor(activity, view));

		bindView(activity);
	}

	private void updateStationNames(Context context, int fromToNameSpaceWidth) {
		HRStationsResponse hrStationData = Repository.getStationBaseInfo().getHRStationsResponse();
		if (hrStationData != null) {
			HRStation fromStation = hrStationData.getStation(ptnObject.getFromStationID());
			HRStation toStation = hrStationData.getStation(ptnObject.getToStationID());
			if (fromStation != null && toStation != null) {
				String title = fromStation.getName() + " %s " + toStation.getName();
				Drawable drawable = context.getResources().getDrawable(R.drawable.v3_homepage_mobility_card_between);
				drawable.setBounds(0, 0, DisplayExtensionsKt.dpToPx(context,12), DisplayExtensionsKt.dpToPx(context,8));
				if (!AppUtils.isEnglish()) {
					binding.fromToStationText.setText(SpannableUtilsKt.createDrawableString(title, drawable));
				} else {
					// The width is measured on the raw title including its %s placeholder; when it
					// reaches the container width the title breaks after the placeholder. Example:
					// 410 px of text in a 400 px container moves the destination name onto its own
					// line.
					float mPaint = binding.fromToStationText.getPaint().measureText(title);
					AppLogger.log("textWidth: " + mPaint + " fromToNameSpaceWidth: " + fromToNameSpaceWidth);
					if (mPaint >= fromToNameSpaceWidth) {
						title = fromStation.getName() + " %s" + "\n" + toStation.getName();
					}
					binding.fromToStationText.setText(SpannableUtilsKt.createDrawableString(title, drawable));
				}
			}
		}
	}

	private void onToggle(PTNObject ptnObject, ToggleCallback callback, View view) {
		// HockeyApp Log
		if ( binding.receiveSwitch.getCurrectState() ){
			// disable PTN
			HashMap<String, String> property = HockeyAppLogManager.getInstance().buildProperties();
			property.put("trigger", "DeactiveRoute");
			property.put("source", "NotificationSetting");
			property.put("fromStation", ptnObject.getFromStationID());
			property.put("toStation", ptnObject.getToStationID());
			property.put("startTime", ptnObject.getStartTime());
			property.put("endTime", ptnObject.getFinishTime());
			property.put("weekday", ptnObject.getSelectedDayForLogging());
			HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PTN);
		}else{
			// enable PTN
			HashMap<String, String> property = HockeyAppLogManager.getInstance().buildProperties();
			property.put("trigger", "ReactiveRoute");
			property.put("source", "NotificationSetting");
			property.put("fromStation", ptnObject.getFromStationID());
			property.put("toStation", ptnObject.getToStationID());
			property.put("startTime", ptnObject.getStartTime());
			property.put("endTime", ptnObject.getFinishTime());
			property.put("weekday", ptnObject.getSelectedDayForLogging());
			HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.PTN);
		}


		// The switch is flipped here by hand, then its new state becomes the display flag before
		// the callback runs, so the callback sees the updated value.
		binding.receiveSwitch.setChecked(!binding.receiveSwitch.getCurrectState());
		this.ptnObject.setReceiveForDisplay(binding.receiveSwitch.getCurrectState());
		if (callback != null) {
			callback.onToggled();
		}
	}

	private void openEditor(Activity activity, View view) {
		Intent intent = new Intent(activity, AddPTNActivity.class);
		// The route goes along as an extra, and the result returns to the activity under request
		// code 50006.
		intent.putExtra("key_ptn_obj", ptnObject);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent, 50006);

	}

	private void bindView(Context context) {
		String timeSlot = String.format(context.getString(R.string.ptn_cell_time),
				ptnObject.getStartTime(),
				ptnObject.getFinishTime(),
				ptnObject.getSelectedDay());
		binding.timeSlotAndFrequencyText.setText(timeSlot);
		binding.receiveSwitch.setChecked(ptnObject.isReceive());
		if (!AppUtils.isEnglish()) {
			updateStationNames(context, 0);
		} else {
			// The pre-draw listener stays registered through zero-width passes, returning true so
			// drawing continues, and removes itself once a nonzero width is stored.
			if (cachedWidth == 0) {
				binding.fromToStationContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						cachedWidth = (binding.fromToStationContainer.getWidth());
						if (cachedWidth != 0) {
							binding.fromToStationContainer.getViewTreeObserver().removeOnPreDrawListener(this);
							updateStationNames(context, cachedWidth);
						}
						return true;
					}
				});
			} else {
				updateStationNames(context, cachedWidth);
			}
		}
	}

	public void saveReceive(Context context) {
		ptnObject.setReceive(ptnObject.isReceiveForDisplay());
		PtnManager.savePtn(context, ptnObject);
	}

	public View getRoot() {
		// Returns null when the public binding field has been set to null.
		return (binding == null) ? null : binding.getRoot();


	}
}
