/*
 * Builds the list cell for one PTN object: it inflates a data-binding layout, fills in the time
 * line and toggle state, and writes the from/to station names around a small drawable. Taps on the
 * switch flip only the object's display flag, log an analytics event and notify the listener. The
 * stored flag changes only when saveReceiveState copies the display flag back and persists the
 * object. In English, the station text wraps based on the container width, which is measured once
 * and kept in a static field for every later cell.
 */
package com.fenbetec.mtrmobile.ptn.view.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import app.analytics2.AnalyticsEvent;
import app.ptn.PtnStorage;
import app.ui.ptn.PtnCellNotificationBinding;

import utilV2.CustomToggleButtonV2;

public class PtnCellView {

    /**
     * Container width in pixels, shared by all cells. 0 means not measured yet; once a pre-draw
     * pass stores a nonzero value, later cells use it directly.
     */
    private static int cachedWidth = 0;

    public PTNObject ptnObject;
    public PtnCellNotificationBinding binding;

    public PtnCellView(final Activity context, final PTNObject ptnObj, final ToggleListener listener) {
        ptnObject = ptnObj;
        // The display flag starts equal to the stored flag, so toggling can be undone simply by
        // not calling saveReceiveState.
        ptnObject.setReceiveForDisplay(ptnObject.isReceive());
        binding = PtnCellNotificationBinding.inflate(LayoutInflater.from(context));
        binding.setPtnObject(ptnObject);

        binding.switchReceive.initViews(context);
        // The listener may be null; onToggleClicked checks it before calling.
        binding.switchReceive.setOnButtonClickListener(view -> onToggleClicked(ptnObj, listener, view));
        binding.getRoot().setOnClickListener(view -> onCellClicked(context, view));

        bindViews(context);
    }

    /**
     * Leaves the text untouched if the station list or either station ID can't be resolved.
     * targetWidth is read only in the English branch, which is why the non-English caller passes
     * 0.
     */
    private void updateStationText(final Context context, final int targetWidth) {
        HRStationsResponse response = Repository.getStationBaseInfo().getHRStationsResponse();
        if (response == null) {
            return;
        }
        HRStation fromStation = response.getStation(ptnObject.getFromStationID());
        HRStation toStation = response.getStation(ptnObject.getToStationID());
        if (fromStation == null || toStation == null) {
            return;
        }
        // The literal %s stays in the string and is handed, together with the drawable, to
        // TextSpanUtils.drawableSpans.
        String fromToStationText = fromStation.getName() + " %s " + toStation.getName();
        Drawable drawable = context.getResources().getDrawable(R.drawable.v3_homepage_mobility_card_between);
        // Gives the drawable a fixed 12dp by 8dp size.
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(context, 12), ScreenUtils.dpToPx(context, 8));
        if (!AppUtils.isEnglish()) {
            binding.fromToStation.setText(TextSpanUtils.drawableSpans(fromToStationText, drawable));
        } else {
            Paint textPaint = binding.fromToStation.getPaint();
            float textWidth = textPaint.measureText(fromToStationText.toString());
            MtrLog.Companion.log("textWidth: " + textWidth + " fromToNameSpaceWidth: " + targetWidth);
            // The measured width includes the literal %s, not the drawable. For example, a 420px
            // measure against a 400px target moves the destination onto a second line; at 380px
            // the one-line text is kept.
            String fromToName = textWidth >= targetWidth ? fromStation.getName() + " %s\n" + toStation.getName() : fromToStationText;
            binding.fromToStation.setText(TextSpanUtils.drawableSpans(fromToName, drawable));
        }
    }

    private void onToggleClicked(final PTNObject ptnObj, final ToggleListener listener, View view) {

        // The state is read before the flip below, so true means the route is on and this tap
        // turns it off, which is logged as "DeactiveRoute".
        if (binding.switchReceive.getCurrectState()) {
            HashMap properties = HockeyAppLogManager.sharedInstance().buildProperties();
            properties.put("trigger", "DeactiveRoute");
            properties.put("source", "NotificationSetting");
            properties.put("fromStation", ptnObj.getFromStationID());
            properties.put("toStation", ptnObj.getToStationID());
            properties.put("startTime", ptnObj.getStartTime());
            properties.put("endTime", ptnObj.getFinishTime());
            properties.put("weekday", ptnObj.getSelectedDayForLogging());
            HockeyAppLogManager.sharedInstance().sendEvent(AnalyticsEvent.PTN);
        } else {
            HashMap properties2 = HockeyAppLogManager.sharedInstance().buildProperties();
            properties2.put("trigger", "ReactiveRoute");
            properties2.put("source", "NotificationSetting");
            properties2.put("fromStation", ptnObj.getFromStationID());
            properties2.put("toStation", ptnObj.getToStationID());
            properties2.put("startTime", ptnObj.getStartTime());
            properties2.put("endTime", ptnObj.getFinishTime());
            properties2.put("weekday", ptnObj.getSelectedDayForLogging());
            HockeyAppLogManager.sharedInstance().sendEvent(AnalyticsEvent.PTN);
        }

        CustomToggleButtonV2 switchReceive = binding.switchReceive;
        // Flips the switch, then copies its new state into the display flag so the bound object
        // and the switch agree.
        switchReceive.setChecked(!switchReceive.getCurrectState());
        this.ptnObject.setReceiveForDisplay(binding.switchReceive.getCurrectState());

        // Runs after the flag update, so the listener sees the new display state.
        if (listener != null) {
            listener.onToggled();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCellClicked(final Activity context, View view) {
        Intent addPTNIntent = new Intent(context, AddPTNActivity.class);
        // Sends the whole object to the editor; the result comes back to this activity's
        // onActivityResult under request code 50006.
        addPTNIntent.putExtra("key_ptn_obj", ptnObject);
        // If AddPTNActivity is already in the task, the activities above it are closed instead of
        // stacking a new copy.
        addPTNIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(addPTNIntent, 50006);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindViews(final Context context) {
        String formatedDesc = String.format(context.getString(R.string.ptn_cell_time), ptnObject.getStartTime(), ptnObject.getFinishTime(), ptnObject.getSelectedDay());
        binding.timeSlotAndFrequency.setText(formatedDesc);
        binding.switchReceive.setChecked(ptnObject.isReceive());

        // Non-English text never wraps by width, so it is set at once. English waits for a width
        // when none is cached yet.
        if (!AppUtils.isEnglish()) {
            updateStationText(context, 0);
        } else if (cachedWidth == 0){
            // fromToStation 最多顯示區域
            binding.container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Pre-draw can fire before layout with a width of 0. The listener stays
                    // registered until a nonzero width arrives, and returning true lets the frame
                    // draw either way.
                    cachedWidth = binding.container.getWidth();
                    if (cachedWidth != 0) {
                        binding.container.getViewTreeObserver().removeOnPreDrawListener(this);
                        updateStationText(context, cachedWidth);
                    }
                    return true;
                }
            });
        } else {
            updateStationText(context, cachedWidth);
        }

    }

    /**
     * Null only if binding is null, and the constructor always assigns it.
     */
    public View getRoot() {
        if (binding != null) {
            return binding.getRoot();
        } else {
            return null;
        }
    }

    /**
     * Commits the toggled display flag as the stored flag before saving, so an untoggled cell
     * saves its value unchanged.
     */
    public void saveReceiveState(final Context context) {
        ptnObject.setReceive(ptnObject.isReceiveForDisplay());
        PtnStorage.saveObject(context, ptnObject);
    }

    /**
     * Called after every switch tap, once the display flag is updated.
     */
    public interface ToggleListener {
        void onToggled();
    }

}
