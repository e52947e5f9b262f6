/*
 * Shows first and last train details for a from/to station pair taken from the launching intent.
 * onCreate loads the train rows and the boarding station's service hours through the database
 * controller, fills the header and opening-hours text, and builds the remarks with setRemarkText.
 * It then adds one FirstLastTrainItem view per row. When no rows come back, a placeholder row with
 * "-" times is added, but only for a fixed set of station ID pairs. setRemarkText reads
 * firstLastTrainList, so it must run after the lookup, and setContentDescription builds
 * screen-reader labels from text already set on the views.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;

import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.FirstLastTrain;
import com.cp.mtr.dao.MTRJPMessage;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class JPFirstLastTrainActivity extends baseActivity
{
	/**
	 * Intent extra keys. onCreate reads both through getExtras() with no null check, so the
	 * launching intent must carry both as strings.
	 */
	public static final String KEY_FORM_STATION_ID = "KEY_FORM_STATION_ID";
	public static final String KEY_TO_STATION_ID = "KEY_TO_STATION_ID";	
		
	private LinearLayout firstLastTrainItemContainer,layoutTopBar;
	private ImageButton closeButton;
	private TextView tv_StationName,tv_StationOpeningHour,tv_Remark_Title,tv_Remark_text,tv_TitleFLT,tv_FLTFromStationName,tv_FLTToStationName;
	
	private String fromStationID,toStationID;
	
	/**
	 * Filled by setRemarkText as parallel lists: index i of messageID, messageTime and needAddTime
	 * all describe the same remark entry.
	 */
	private List<String> messageID = null;
	private List<String> messageTime = null;
	private List<FirstLastTrain> firstLastTrainList;
	private boolean needAddTime[];
	
	/**
	 * Both flags are set only in the no-rows branch of onCreate, and only one of them can become
	 * true.
	 */
	private boolean isRacecourse = false;
	private boolean isWalkingStation = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jp_first_last_train);
		layoutTopBar = (LinearLayout) findViewById(R.id.layoutTopBar);
		
		fromStationID = getIntent().getExtras().getString(KEY_FORM_STATION_ID);
		toStationID = getIntent().getExtras().getString(KEY_TO_STATION_ID);
		
		MTRDBController dbController = Tools.getMTRDB(getApplicationContext());
		// May come back null or empty; both cases go to the placeholder branch further down.
		firstLastTrainList = dbController.FirstLastTrainInfo(fromStationID, toStationID);
		
		firstLastTrainItemContainer = (LinearLayout) findViewById(R.id.firstLastTrainItemContainer);
		
		closeButton = (ImageButton) findViewById(R.id.closeButton);
		
		closeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		tv_TitleFLT = (TextView) findViewById(R.id.tv_TitleFLT);
		tv_TitleFLT.setText(R.string.Title_DataUpdate_FirstLastTrain);
		
		tv_FLTFromStationName = (TextView) findViewById(R.id.tv_FLTFromStationName);
		// Two-line label with the Chinese name above the English one; setContentDescription later
		// reads this text back.
		String formStationName = String.format("%s\n%s", StationDetailinfo.getStationName_ZH(fromStationID), StationDetailinfo.getStationName_EN(fromStationID));
		tv_FLTFromStationName.setText(formStationName);
		
		tv_FLTToStationName = (TextView) findViewById(R.id.tv_FLTToStationName);
		String toStationName = String.format("%s\n%s", StationDetailinfo.getStationName_ZH(toStationID), StationDetailinfo.getStationName_EN(toStationID));
		tv_FLTToStationName.setText(toStationName);

		tv_StationName = (TextView) findViewById(R.id.tv_StationName);
		tv_StationName.setText((Tools.getIsEng()? StationDetailinfo.getStationName_EN(fromStationID):StationDetailinfo.getStationName_ZH(fromStationID)) + " " + getString(R.string.Label_Station2));
		
		tv_StationOpeningHour = (TextView) findViewById(R.id.tv_StationOpeningHour);
		String serviceHours = dbController.getStationServiceHour(fromStationID).getBoarding_Station_Service_Hour();
		// A null or empty service-hour value is shown as "-" so the label never ends with a bare
		// space.
		if (serviceHours == null || serviceHours.isEmpty())
			serviceHours = "-";
		tv_StationOpeningHour.setText(getResources().getText(R.string.Label_Station_opening_hours) + " " + serviceHours);

		// For "06:00-01:00" the split gives ["06:00", "01:00"], and each part is passed on for
		// speech. For the "-" placeholder, split drops the trailing empty strings, the array has
		// length 0, and no description is set.
		String[] time = serviceHours.split("-");
		if (time.length == 2) 
		{
			View view = findViewById(R.id.first_last_opening_time);
			String stationName = Tools.getIsEng() ? StationDetailinfo.getStationName_EN(fromStationID): StationDetailinfo.getStationName_ZH(fromStationID);
			String openingTime = String.format(getString(R.string.talkback_First_Last_Trains_detail_opening_time), stationName, setDateRefreshBtnAccessibility(time[0]), setDateRefreshBtnAccessibility(time[1]));
			AccessibilityTool.setContentDescription(view, openingTime, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
		}
		
		tv_Remark_Title = (TextView) findViewById(R.id.tv_Remark_Title);
		tv_Remark_Title.setText(R.string.Label_Remarks_2);
		
		tv_Remark_text = (TextView) findViewById(R.id.tv_Remark_text);
		setRemarkText();
		
		// One item view per row, in the order the database returned them.
		if (firstLastTrainList != null && !firstLastTrainList.isEmpty())
		{
			for (int i = 0; i < firstLastTrainList.size(); i++)
			{
				FirstLastTrain firstLastTrain = firstLastTrainList.get(i);
				
				FirstLastTrainItem item = new FirstLastTrainItem(this,firstLastTrain);
				firstLastTrainItemContainer.addView(item);
			}
		}
		else  
		{
			// The pairs are matched in both directions. The "70" check comes first, so it wins
			// whenever either end is "70". Any other pair with no rows adds nothing and leaves the
			// container empty.
			if(fromStationID.equals("70") || toStationID.equals("70"))
				isRacecourse = true;
			else if((fromStationID.equals("39") && toStationID.equals("1")) || 
					(fromStationID.equals("1") && toStationID.equals("39"))||
					(fromStationID.equals("44") && toStationID.equals("1")) || 
					(fromStationID.equals("1") && toStationID.equals("44")) ||
					(fromStationID.equals("3") && toStationID.equals("80")) || 
					(fromStationID.equals("80") && toStationID.equals("3")))
				isWalkingStation = true;
				
			if (isRacecourse) 
			{
				FirstLastTrain firstLastTrain = new FirstLastTrain();
				// The placeholder uses "70" for both ends, whatever the other station was.
				firstLastTrain.setBoarding_Station_ID("70");
				firstLastTrain.setDestination_Station_ID("70");
				firstLastTrain.setF_Train("-");
				firstLastTrain.setL_Train("-");
				FirstLastTrainItem item = new FirstLastTrainItem(this, firstLastTrain);
				firstLastTrainItemContainer.addView(item);
			} 
			else if(isWalkingStation)
			{
				FirstLastTrain firstLastTrain = new FirstLastTrain();
				firstLastTrain.setBoarding_Station_ID(fromStationID);
				firstLastTrain.setDestination_Station_ID(toStationID);
				firstLastTrain.setF_Train("-");
				firstLastTrain.setL_Train("-");
				FirstLastTrainItem item = new FirstLastTrainItem(this, firstLastTrain);
				firstLastTrainItemContainer.addView(item);
			}
		}
		
		setContentDescription();
	}
	
	private void setRemarkText()
	{
		// Remarks come only from the first row's IChg_Connecting value. With no rows at all, both
		// remark views are hidden.
		if(firstLastTrainList != null && firstLastTrainList.size() != 0)
		{
			FirstLastTrain flt = firstLastTrainList.get(0);
			// The value must be longer than one character. Otherwise messageID stays null and the
			// remark shows "-".
			if(flt != null && flt.getIChg_Connecting() != null && flt.getIChg_Connecting().length() > 1)
			{
				messageID = new ArrayList<String>();
				messageTime = new ArrayList<String>();
				String temp = flt.getIChg_Connecting();
				if (!TextUtils.isEmpty(temp)) 
				{
					// Entries are separated by "+", each being "id,time" or just "id"
					String[] idTimePairArr = temp.split("\\+");
					if (idTimePairArr.length > 0) 
					{
						// Sized to the number of entries so its index matches the two lists. For
						// "12,23:30+15", entry 0 gets id 12, time 23:30 and flag true, and entry 1
						// gets id 15, an empty time and flag false.
						needAddTime = new boolean[idTimePairArr.length];
						for (int i = 0; i < idTimePairArr.length; i++) 
						{
							String temp2 = idTimePairArr[i];
							String[] idTimeArr;
							// An entry like "12," splits to a single element, so it falls to the
							// else branch and the whole text "12," is stored as the id.
							if (!TextUtils.isEmpty(temp2) && 
									temp2.contains(",") &&
									(idTimeArr = temp2.split(",")).length > 1) 
							{
								messageID.add(idTimeArr[0]);
								messageTime.add(idTimeArr[1]);
								needAddTime[i] = true;
							} else {
								messageID.add(temp2);
								messageTime.add("");
								needAddTime[i] = false;
							}
						}
					}
				}
			}
			
			if (messageID != null && messageID.size() > 0) 
			{
				String allMessage = "";
				MTRDBController dbController = Tools.getMTRDB(getApplicationContext());
				for (int i = 0; i < messageID.size(); i++) 
				{
					// The lookup result is used without a null check, so each stored ID is
					// expected to resolve to a message.
					MTRJPMessage mtrJPMassage = dbController.getMTRJPMessage(messageID.get(i));
					if (needAddTime[i]) 
					{
						if (Tools.getIsEng()) 
						{
							String temp = mtrJPMassage.getMessage_Text_En();
							// Only the first "[_TIME_]" token is replaced, and 8 is that token's
							// length. "Last train [_TIME_]." with time 23:30 becomes "Last train
							// 23:30 .", with a space added on each side of the time.
							if (temp.indexOf("[_TIME_]") != -1) {
								temp = temp.substring(0, temp.indexOf("[_TIME_]"))
										+ " "
										+ messageTime.get(i)
										+ " "
										+ temp.substring(temp.indexOf("[_TIME_]") + 8);
							}
							// Messages are joined with no separator, so any spacing or breaks must
							// come from the message text itself.
							allMessage += temp;
						} 
						else 
						{
							String temp = mtrJPMassage.getMessage_Text_Cn();
							if (temp.indexOf("[_TIME_]") != -1) 
							{
								temp = temp.substring(0, temp.indexOf("[_TIME_]"))
										+ " "
										+ messageTime.get(i)
										+ " "
										+ temp.substring(temp.indexOf("[_TIME_]") + 8);
							}
							allMessage += temp;
						}
					} 
					else 
					{
						String temp = Tools.getIsEng() ? mtrJPMassage.getMessage_Text_En() : mtrJPMassage.getMessage_Text_Cn();
						allMessage += temp;
					}
				}
				
				// Rendered as HTML, so message text may contain markup.
				tv_Remark_text.setText(Html.fromHtml(allMessage));
			}
			else
			{
				tv_Remark_text.setText("-");
			}
		}
		else
		{
			tv_Remark_Title.setVisibility(View.GONE);
			tv_Remark_text.setVisibility(View.GONE);
		}
	}
	
	private void setContentDescription() 
	{
        AccessibilityTool.setContentDescription(closeButton,
                getString(R.string.talkback_close_button),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool
                .setContentDescription(
                        tv_TitleFLT,
                        getString(R.string.talkback_First_Last_Trains_detail_title),
                        AccessibilityTool.DescriptionType.NORMAL, mContext);
        // Built from the two station TextViews' text, so this must run after onCreate has set
        // them. Those views are then hidden from accessibility so the names are read once, through
        // the top bar.
        String fromTo = String.format(
                getString(R.string.talkback_First_Last_Trains_detail_from_to),
                tv_FLTFromStationName.getText().toString(),
                tv_FLTToStationName.getText().toString());
        AccessibilityTool.setContentDescription(layoutTopBar, fromTo,
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        ViewCompat.setImportantForAccessibility(tv_FLTFromStationName,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(tv_FLTToStationName,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);

    }

	/**
	 * Turns an "HH:MM" string into spoken text. For example, "06:00" gives hour 6 and minute 0,
	 * and the last argument is true when the language is not English. Any other shape returns an
	 * empty string. A non-numeric part makes parseInt throw NumberFormatException.
	 */
	private String setDateRefreshBtnAccessibility(String text) 
	{
		String[] time = text.split("[-:]");
		String dateText = "";
		if (time.length == 2) 
		{
			dateText = AccessibilityTool.toDateString(-1, -1, -1,
					Integer.parseInt(time[0]), // Hours
					Integer.parseInt(time[1]), // Minutes
					Tools.getIsEng() ? false : true);
		}
		return dateText;
	}
}
