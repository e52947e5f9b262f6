/*
 * Shows a route's service-time table, built from intent extras: route labels, an optional
 * rich-text remark and a parcelable list of service-time entries. onCreate loads the spoken comma
 * text before initUI, because both formatLocalized and the row descriptions join parts with it.
 * initUI inflates one row per entry with type, period and frequency, and it sets each row's
 * background by position. setUpContentDescription then gives the route header a spoken summary.
 */
package com.fenbetec.mtrmobile.minoLix.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.RichText;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixServiceTime;

import java.util.List;

import app.binding.transit.ServiceTimeBinding;

import utilV2.AccessibilityUtils;

public class LSMinoLixServiceTimeActivity extends baseActivity{

	private LSMinoLixRoute route;
	private String remark;
	private List<LSMinoLixServiceTime> serviceTimes;
	private ServiceTimeBinding binding;
	/**
	 * Stays null until onCreate loads it from resources.
	 */
	private String commaText = null;

	/**
	 * For a comma list such as "07:00-09:00,17:00-19:00", each part is formatted for speech and
	 * followed by commaText, including the last part. "-" or a value without commas is formatted
	 * as one piece.
	 */
	private String formatLocalized(String frequency) {
		if (!"-".equals(frequency)&&frequency.contains(",")) {
			StringBuilder sb = new StringBuilder();
			for (String frequencyT : frequency.split(",")) {
				sb.append(AccessibilityUtils.formatTimeForSpeech(this,frequencyT)).append(commaText);
			}
			return sb.toString();
		}
		return AccessibilityUtils.formatTimeForSpeech(this,frequency);
	}

	@SuppressLint("InflateParams")
	private void initUI() {
		if(TextUtils.isEmpty(remark)){
			binding.tvRemark.setVisibility(View.GONE);
		} else {
			RichText.setRichTextWithConfig(remark, binding.tvRemark, new RichText.RichTextConfig().withLimit(RichText.RichTextConfig.defaultLength));
		}
		View tociewTimetable = getLayoutInflater().inflate(R.layout.cell_ls_transit_eta_timetable, null);
		LinearLayout layoutData = (LinearLayout) tociewTimetable.findViewById(R.id.layoutData);

		for (int i = 0; i<serviceTimes.size(); i++) {
			LSMinoLixServiceTime serviceTime = serviceTimes.get(i);
			View tableRow = getLayoutInflater().inflate(R.layout.cell_ls_transit_eta_timetable_row, null);
			TextView tvServiceTime = (TextView) tableRow.findViewById(R.id.tvServiceTime);
			TextView tvFreq = (TextView) tableRow.findViewById(R.id.tvFreq);
			TextView tvDesc = (TextView) tableRow.findViewById(R.id.tvDesc);
			tvDesc.setText(Html.fromHtml(serviceTime.getType()));
			String timeString = "-";
			// The screen shows the period with commas turned into line breaks, while timeString
			// keeps the raw commas for formatLocalized to split.
			if(serviceTime.getTime()!=null&&!TextUtils.isEmpty(serviceTime.getTime().getPeriod())){
				timeString = serviceTime.getTime().getPeriod();
				String timePre = serviceTime.getTime().getPeriod();
				timePre = timePre.replace(",", "\n");
				tvServiceTime.setText(timePre);
			} else {
				tvServiceTime.setText(timeString);
			}

			if(serviceTime.getTime()!=null&&!TextUtils.isEmpty(serviceTime.getTime().getFrequency())){
				// The limit -1 keeps trailing empty parts, and each empty part is shown as "-".
				// For example, "10,,15" becomes "10", "-" and "15" on separate lines.
				String [] freqSplit = serviceTime.getTime().getFrequency().split(",", -1);
				StringBuilder sb = new StringBuilder();
				for (int j=0; j<freqSplit.length; j++) {
					if(!TextUtils.isEmpty(sb.toString())) {
						sb.append("\n");
					}
					if(!TextUtils.isEmpty(freqSplit[j])) {
						sb.append(freqSplit[j]);
					} else {
						sb.append("-");
					}
				}
				tvFreq.setText(sb);
			} else {
				tvFreq.setText("-");
			}

			LinearLayout layoutTimeAndFreq = (LinearLayout) tableRow.findViewById(R.id.layoutTimeAndFreq);
			String descVal = tvDesc.getText().toString();
			String freqVal = tvFreq.getText().toString();
			// Three spoken forms are built: description, time and frequency when both are known;
			// description and time when only time is known; otherwise the raw "-" text is read.
			// tvDesc is excluded so it is not read twice.
			if(!timeString.equals("-")&&!freqVal.equals("-")) {
				String accessbilityStr = descVal+commaText+formatLocalized(timeString)+commaText+AccessibilityUtils.formatFrequencyForSpeech(this, freqVal);
				AccessibilityUtils.setExcludedFromAccessibility(tvDesc, true);
				AccessibilityUtils.setContentDescription(layoutTimeAndFreq, accessbilityStr, AccessibilityUtils.TextStyle.NORMAL, mContext);
			} else if(!timeString.equals("-")) {
				String accessbilityStr = descVal+commaText+formatLocalized(timeString);
				AccessibilityUtils.setExcludedFromAccessibility(tvDesc, true);
				AccessibilityUtils.setContentDescription(layoutTimeAndFreq, accessbilityStr, AccessibilityUtils.TextStyle.NORMAL, mContext);
			} else {
				String accessbilityStr = descVal+commaText+timeString+commaText+freqVal;
				AccessibilityUtils.setExcludedFromAccessibility(tvDesc, true);
				AccessibilityUtils.setContentDescription(layoutTimeAndFreq, accessbilityStr, AccessibilityUtils.TextStyle.NORMAL, mContext);
			}

			// Passing the last index lets setBG pick the footer drawable for the final row.
			setBG(tableRow, i, serviceTimes.size()-1);
			layoutData.addView(tableRow);
		}
		// Index 0 puts the table above any children the container already has.
		binding.layoutContainer.addView(tociewTimetable, 0);
	}

	/**
	 * Even rows are dark and odd rows light, and the row equal to the last index gets the footer
	 * variant. For example, with 3 rows: 0 dark, 1 light, 2 dark footer.
	 */
	private void setBG(View row, int counter, int indux){
		int res = 0;
		if(counter%2==0){
			if(counter==indux){
				res = R.drawable.service_time_footer_dark_32px;
			} else {
				res = R.drawable.service_time_dark;
			}
		} else {
			if(counter==indux){
				res = R.drawable.service_time_footer_light_32px;
			} else {
				res = R.drawable.service_time_light;
			}
		}
		row.setBackgroundResource(res);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_transit_eta_service_time);
		Bundle bundle = getIntent().getExtras();
		route = new LSMinoLixRoute();
		route.setRouteNo(bundle.getString("KEY_ROUTE_NO", ""));
		String companyCode = bundle.getString("KEY_COMPANY_CODE", "");
		route.setCompanyCode(companyCode);
		route.setDestEn(bundle.getString("KEY_DEST_EN", ""));
		route.setDestTC(bundle.getString("KEY_DEST_TC", ""));
		route.setOrigEN(bundle.getString("KEY_ORIG_EN", ""));
		route.setOrigTC(bundle.getString("KEY_ORIG_TC", ""));
		remark = bundle.getString("KEY_REMARK");
		serviceTimes = bundle.getParcelableArrayList("KEY_SERVICE_TIME");
		binding.setRoute(route);
		commaText = getResources().getString(R.string.talkback_comma);
		initUI();
		setUpContentDescription();
	}


	private void setUpContentDescription() {
		AccessibilityUtils.setAccessibilityFocusable(binding.layoutRouteInfo,true);
		String eta = getString(R.string.talkback_bus_frequency_result_layout);
		// Placeholders are filled with plain text replacement rather than formatting. The route
		// number is spelled out, and the English or Chinese names are chosen by the app language.
		eta = eta
				.replace("%1$s", AccessibilityUtils.spellOutRouteNo(route.getRouteNo()))
				.replace("%2$s", (AppUtils.isEnglish()) ? route.getOrigEN() : route.getOrigTC())
				.replace("%3$s", (AppUtils.isEnglish()) ? route.getDestEn() : route.getDestTC());
		AccessibilityUtils.setContentDescription(binding.layoutRouteInfo, eta, AccessibilityUtils.TextStyle.NORMAL, mContext);

	}
}
