/*
 * Shows the service hours of one station. onCreate reads the station ID from the launching intent
 * and binds the views, then loads three things from the database: the per-line service-hour rows,
 * the station record and the station opening hours. It then fills the screen in a fixed order:
 * names and opening time, one ServiceHoursrItem per run of rows on the same line, remark and alert
 * text, and finally accessibility descriptions. The three setup methods read the loaded fields, so
 * the loads must come first.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;

import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.MTRJPMessage;
import com.cp.mtr.dao.MTRStationServiceHours;
import com.cp.mtr.dao.ServiceHours;
import com.cp.mtr.dao.Station;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class JPServiceHoursActivity extends baseActivity{
	
	private ImageButton closeButton;
	private TextView titleTextView;
	private LinearLayout serviceHourContainer;
	private TextView stationNameTextView;
	private TextView serviceTimeTextView;
	private TextView serviceTimeStationNameTextView;
	private TextView remarkTextView;
	private TextView remarkTitleTextView;
	private TextView racecourseAlertTextView;
	private List<ServiceHours> serviceHours;
	private Station station;
	private MTRStationServiceHours stationServiceHours;
	private LinearLayout stationInfo;
	
	/**
	 * Intent extra key for the station ID; onCreate reads it from getExtras() with no fallback, so
	 * callers must supply it.
	 */
	public static final String KEY_STATION_ID = "KEY_STATION_ID";
	
	public String stationID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
	    stationID = extras.getString(KEY_STATION_ID);
		
		setContentView(R.layout.activity_service_hours);
		
		closeButton = (ImageButton)findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		titleTextView = (TextView)findViewById(R.id.tv_TitleFLT);
		titleTextView.setText(R.string.Title_DataUpdate_Service_hours);
		serviceHourContainer = (LinearLayout)findViewById(R.id.serviceHourContainer);
		stationNameTextView = (TextView)findViewById(R.id.stationNameTextView);
		serviceTimeStationNameTextView = (TextView)findViewById(R.id.serviceTimeStationNameTextView);
		serviceTimeTextView = (TextView)findViewById(R.id.serviceTimeTextView);
		remarkTitleTextView = (TextView)findViewById(R.id.tv_Remark_Title);
		remarkTitleTextView.setText(R.string.Label_Remarks);
		remarkTextView = (TextView)findViewById(R.id.tv_Remark_text);
		racecourseAlertTextView = (TextView)findViewById(R.id.racecourseAlertTextView);
		
		// The three fields loaded here are read by setupServiceHours, setRemarkText and
		// setContentDescription, so these loads must stay before those calls.
		MTRDBController controller = Tools.getMTRDB(getApplicationContext());
		serviceHours = controller.getServiceHours(stationID);
		station = controller.getStations(stationID);
		stationServiceHours = controller.getStationServiceHour(stationID);
		stationInfo = (LinearLayout)findViewById(R.id.ll_stationInfo);
		setupServiceHours();
		setRemarkText();
		setContentDescription();
		
	}	
	
	private void setupServiceHours() {
		stationNameTextView.setText(String.format("%s\n%s", station.getChi_long_name(), station.getStation_name()));
		serviceTimeStationNameTextView.setText(String.format("%s %s", Tools.getIsEng() ? station.getStation_name() : station.getChi_long_name(), getResources().getString(R.string.Label_Station2)));
		
		String title = getResources().getString(R.string.Label_Station_opening_hours);
		String value =  stationServiceHours.getBoarding_Station_Service_Hour();
		// A null or empty opening time is shown as "-", so the line reads the title followed by "
		// -" rather than ending blank.
		if(value == null || value.isEmpty()) {
			value = "-";
		}
		serviceTimeTextView.setText(String.format("%s %s", title, value));
		
		// group consecutive entries by line
		String line = "";
		List<List<ServiceHours>> maps = new ArrayList<List<ServiceHours>>();
		List<ServiceHours> tempList = new ArrayList<ServiceHours>();
		
		// A new group starts whenever Line_Display differs from the previous row's, so a line that
		// appears again later forms its own group. For example, lines A,A,B,A give [A,A],[B],[A].
		// The i != 0 check stops an empty first list from being added, and the last group is
		// flushed on the final index. An empty list produces no groups.
		for (int i =0 ;i <serviceHours.size(); i++) {
			ServiceHours obj = serviceHours.get(i);
			if (!line.equals(obj.Line_Display)) {
				if (i != 0) {
					maps.add(tempList);
					tempList = new ArrayList<ServiceHours>();
				}
				line = obj.Line_Display;
			}
			tempList.add(obj);
			if (i == serviceHours.size() -1) {
				maps.add(tempList);
			}
		}

		// For station "70" with no rows, a single placeholder row (line EAL, position 1) is added
		// so that one item still renders.
		if ((serviceHours == null || serviceHours.size() == 0) && stationID.equals("70")) {
			ServiceHours s = new ServiceHours();
			s.Line_Position = "1";
			s.Line_Display ="EAL";
			s.Boarding_Station_ID ="70";
			List<ServiceHours> list = new ArrayList<ServiceHours>();
			list.add(s);
			maps.add(list);
		}
		// Adds one item view per group, in row order.
		for (int i= 0; i < maps.size(); i++) {
			ServiceHoursrItem item = new ServiceHoursrItem(this, maps.get(i));
			serviceHourContainer.addView(item);
		}
		
		
	}
	
	private void setRemarkText() {
		MTRDBController controller = Tools.getMTRDB(getApplicationContext());
		// For station "70" the alert is hidden first and shown again only when message "1000"
		// exists and has text in the current language.
		if (stationID.equals("70")) {
			MTRJPMessage m = controller.getMTRJPMessage("1000");
			racecourseAlertTextView.setVisibility(View.GONE);
			if (m != null) {
				
				String text;
				if (Tools.getIsEng()) {
					text = m.getMessage_Text_En();
				} else {
					text = m.getMessage_Text_Cn();
				}
				if (text != null) {
					
					// Each \r and each \n becomes a separate <br>, because Html.fromHtml treats
					// raw newlines as spaces; "\r\n" therefore yields two breaks.
					text = text.replaceAll("\\r|\\n", "<br>");
					racecourseAlertTextView.setText(Html.fromHtml(text));
					racecourseAlertTextView.setVisibility(View.VISIBLE);
				}
			}
		}
		
		if (serviceHours != null && !serviceHours.isEmpty()) {
		
			// Only the first row's message ID selects the remark. The title and text stay hidden
			// unless that message has text in the current language.
			ServiceHours m = serviceHours.get(0);
			MTRJPMessage jp = controller.getMTRJPMessage(m.getMessage());
			
			remarkTitleTextView.setVisibility(View.GONE);
			remarkTextView.setVisibility(View.GONE);
			
			if (jp != null) {
				String text;
				if (Tools.getIsEng()) {
					text = jp.getMessage_Text_En();
				} else {
					text = jp.getMessage_Text_Cn();
				}
				if (text != null) {
					text = text.replaceAll("\\r|\\n", "<br>");
					remarkTextView.setText(Html.fromHtml(text));
		
					remarkTitleTextView.setVisibility(View.VISIBLE);
					remarkTextView.setVisibility(View.VISIBLE);
				}
			}
			
		} else {
			remarkTitleTextView.setVisibility(View.GONE);
			remarkTextView.setVisibility(View.GONE);
		}
		
	}

	public void setContentDescription(){
		
		String format;
		
		AccessibilityTool.setContentDescription(closeButton, getString(R.string.talkback_close_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
		
		AccessibilityTool.setContentDescription(titleTextView, getString(R.string.Title_DataUpdate_Service_hours), AccessibilityTool.DescriptionType.HEADING, mContext);
		
		// The name and time views are removed from accessibility; their content is spoken instead
		// through the single description set on stationInfo below.
		ViewCompat.setImportantForAccessibility(stationNameTextView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
		AccessibilityTool.emptyAccessibility(serviceTimeTextView);
		AccessibilityTool.emptyAccessibility(serviceTimeStationNameTextView);
		
		String s = null; 
		String e = null; 
		try {
			// The hours are expected as "H:M-H:M". For example, "06:00-01:00" gives start 6,0 and
			// end 1,0, each passed with -1 for the date parts. A null value, a missing part or a
			// non-number throws and moves to the catch.
			String time =stationServiceHours.getBoarding_Station_Service_Hour();
			String[] serviceHoursArr = time.split("-");
			String[] startTimeArr = serviceHoursArr[0].split(":");
			String[] endTimeArr = serviceHoursArr[1].split(":");
			
			s = AccessibilityTool.toDateString(-1,
					-1, -1, 
					Integer.parseInt(startTimeArr[0]), Integer.parseInt(startTimeArr[1]),!Tools.getIsEng());
			e = AccessibilityTool.toDateString(-1, -1, -1,Integer.parseInt(endTimeArr[0]), Integer.parseInt(endTimeArr[1]),!Tools.getIsEng());
			
		}catch (Exception exphere) {
			// The fallback formats 0:0 for both times. If that also throws, s and e stay "".
			s = "";
			e = "";
			String time ="0:0-0:0";
			String[] serviceHoursArr = time.split("-");
			String[] startTimeArr = serviceHoursArr[0].split(":");
			String[] endTimeArr = serviceHoursArr[1].split(":");
			try{
				s = AccessibilityTool.toDateString(-1,
						-1, -1, 
						Integer.parseInt(startTimeArr[0]), Integer.parseInt(startTimeArr[1]),!Tools.getIsEng());
				
				e = AccessibilityTool.toDateString(-1, -1, -1,Integer.parseInt(endTimeArr[0]), Integer.parseInt(endTimeArr[1]),!Tools.getIsEng());
			}catch (Exception ex) {
				
			}
		}
		// The spoken name comes from StationDetailinfo by station ID in the current language, and
		// is then placed with the two times into the talkback format string.
		String stationName = Tools.getIsEng() ? StationDetailinfo.getStationName_EN(station.getStation_id()) : StationDetailinfo.getStationName_ZH(station.getStation_id());
		format = String.format(getString(R.string.talkback_First_Last_Trains_detail_opening_time),stationName, s, e);
		
		
		AccessibilityTool.setContentDescription(stationInfo, format, AccessibilityTool.DescriptionType.NORMAL, mContext);
	}
}
