package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.Hashtable;

public class JPSearchResultPage extends BaseLocationMapActivity{
	/**
	 * This prefix goes before the Chinese destination names in the interchange text, and before
	 * the Chinese spoken destination where that text adds it.
	 */
	private String strToZh;
	
    /**
     * The value is passed through unchanged to genResultViewBaseView.
     */
    private enum DataKeyTypeEnum{
    	KEY_ISEXITMODE,
    	KEY_UD_LINE_SP,
    	KEY_INTERCHANGE,
    	KEY_STARTBYEXIT,
    	OTHER
    	;
	}
    
    /*
     * Builds a result cell for a walking / special-passage leg, filling in the time,
     * the special-mode text and, when present, the interchange details.
     */
    @SuppressLint("StringFormatMatches")
	private View keyUpLineAndDownLineEqualsSp (View res, Hashtable<String, String> theDatas,TextView tv_Time,Boolean isButton,DataKeyTypeEnum mDataKeyTypeEnum)
    {
    	View view = this.getLayoutInflater().inflate(R.layout.jp_result_sp_list_cell, null);
    	if (theDatas.containsKey("isFromExitMode"))
		{
    		LinearLayout ll_exitContainer = (LinearLayout)view.findViewById(R.id.ll_exitContainer);
        	// Exit values are separated by single spaces. Two spaces in a row yield an empty entry
        	// in exitValue.
        	String[] exitValue = theDatas.get("isFromExitMode").split(" ");
        	generateExitView(ll_exitContainer, exitValue);
		}

		// "UpLine" must be present, or equals throws a NullPointerException. A value of "sp" hides
		// the walk icon, interchange and sp blocks, leaving at most the time.
		if(theDatas.get("UpLine").equals("sp") ){
		   	view.findViewById(R.id.iv_WalkIcon).setVisibility(View.GONE);
		   	view.findViewById(R.id.ll_Interchange).setVisibility(View.GONE);
		   	view.findViewById(R.id.ll_sp).setVisibility(View.GONE);
		   	// INVISIBLE rather than GONE keeps the time column's width, so the cell stays aligned
		   	// with the others.
		   	if(theDatas.get("Time") == null)
		   	{
		   		view.findViewById(R.id.tv_Time).setVisibility(View.INVISIBLE);
		   	}
		   	else
		   	{
		   		// This reassigns the local parameter only; the caller's reference is not changed.
		   		// This view is what reaches genResultViewBaseView at the end. If "Time" is null,
		   		// the caller's tv_Time is passed on unchanged.
		   		tv_Time = (TextView)view.findViewById(R.id.tv_Time);
			   	// A time of "0" is shown as is. Any other value gets a "~" prefix to mark it as
			   	// approximate, so "5" becomes "~5", a newline, then the minutes label.
			   	if(theDatas.get("Time").equals("0")){
			            tv_Time.setText((String)theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
			    }else{
			            tv_Time.setText("~" + (String)theDatas.get("Time") + "\n" +String.valueOf(getText(R.string.Label_mins)));
			    }
		   	}

		}else{
		   	view.findViewById(R.id.iv_WalkIcon).setVisibility(View.VISIBLE);
		   	// When any SpMode is given, the interchange block starts hidden. Only the non-walk
		   	// SpMode values below can show it again.
		   	if(theDatas.get("SpMode")!=null){
		   		view.findViewById(R.id.ll_Interchange).setVisibility(View.GONE);
		   			// These three modes hide the time. Only the two named ones set a walk text;
		   			// plain "sp" keeps the layout's default text.
		   			if(theDatas.get("SpMode").equals("sp") || theDatas.get("SpMode").equals("HOKspCEN")||theDatas.get("SpMode").equals("ESTspTST"))
				   	{
				   		view.findViewById(R.id.tv_Time).setVisibility(View.INVISIBLE);
				   		if(theDatas.get("SpMode").equals("HOKspCEN"))
				   		{
				   			((TextView)view.findViewById(R.id.tv_spText)).setText(R.string.Label_Walk_Station_HKCentral);
				   		}
				   		if(theDatas.get("SpMode").equals("ESTspTST"))
				   		{
				   			((TextView)view.findViewById(R.id.tv_spText)).setText(R.string.Label_Walk_Station_TSTETST);
				   		}
				   	}else{
				        // Every other SpMode shows the time, so "Time" must be present here.
				        // Values outside the GetOn/GetOff list leave tv_spText as inflated.
				        tv_Time = (TextView)view.findViewById(R.id.tv_Time);
				        if(theDatas.get("Time").equals("0")){
				                tv_Time.setText((String)theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }else{
				                tv_Time.setText("~" + (String)theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }

				        if(theDatas.get("SpMode").equals("GetOffCEN"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffCEN_en : R.string.GetOffCEN_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOffETS"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffETS_en : R.string.GetOffETS_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOffHOK"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffHOK_en : R.string.GetOffHOK_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOffTST"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOffTST_en : R.string.GetOffTST_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnCEN"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnCEN_en : R.string.GetOnCEN_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnETS"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnETS_en : R.string.GetOnETS_zh);
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnHOK"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnHOK_en : R.string.GetOnHOK_zh) ;
				        }
				        else
				        if(theDatas.get("SpMode").equals("GetOnTST"))
				        {
				        		((TextView)view.findViewById(R.id.tv_spText)).setText(Tools.getIsEng() ? R.string.GetOnTST_en : R.string.GetOnTST_zh) ;
				        }

					   	// Once InterChangePlatform is present, "ICToLine", "ICSPStation" and
					   	// "ICToStation" are read without null checks. They must accompany it.
					   	LinearLayout ll_Interchange = (LinearLayout)view.findViewById(R.id.ll_Interchange);
					   	TextView tv_InterchangeText = (TextView)view.findViewById(R.id.tv_InterchangeText);
					   	TextView tv_PlatformText = (TextView)view.findViewById(R.id.tv_PlatformText);
					   	TextView tv_toPlatformValue = (TextView)view.findViewById(R.id.tv_toPlatformValue);
					   	TextView tv_toISName = (TextView)view.findViewById(R.id.tv_toISName);
					   	String accessibilityContent = "";
					    if(theDatas.get("InterChangePlatform") == null){
					   		ll_Interchange.setVisibility(View.GONE);
					    }else{
							ll_Interchange.setVisibility(View.VISIBLE);
							// A cell showing interchange details is passed on as a non-button,
							// whatever the caller supplied.
							isButton = false;
							// The placeholders are replaced literally rather than passed to
							// String.format, so the resource must contain exactly "%1$s" and
							// "%2$s". Other tokens would be shown as typed.
							tv_InterchangeText.setText(getString(R.string.Label_Interchange_walk).replace("%1$s", StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"))).replace("%2$s", Tools.getIsEng() ? StationDetailinfo.getStationName_EN(theDatas.get("ICSPStation")) : StationDetailinfo.getStationName_ZH(theDatas.get("ICSPStation"))));
							tv_PlatformText.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
							tv_toPlatformValue.setBackgroundResource(StationDetailinfo.getRoutePlatformImg(theDatas.get("ICToLine")));
							tv_toPlatformValue.setText(theDatas.get("InterChangePlatform"));

							// Only the first "/" is used. For "X/Y" the parts are substring(0, 1)
							// = "X" and substring(2) = "Y". Any further "/" stays inside the
							// second part.
							String theICToStation = theDatas.get("ICToStation");
							// a "/" separates two destination stations
							if(theICToStation.indexOf("/")!=-1)
							{
								// The visible destination is always bilingual: the Chinese names
								// with the strToZh prefix, a newline, then the English names.
								// theICToStation is then rebuilt in the current language only, for
								// the spoken description.
								String theICToStations = strToZh+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))
								+"/"
								+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
								theICToStations+="\n"+StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
								if(Tools.getIsEng())	
								{
									theICToStation = StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
								}
								else
								{
									theICToStation = strToZh+" "+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
								}
								tv_toISName.setText(theICToStations);
								tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
							 }
						    else
						    {
						    	// A single destination has no "/". The English line gets a "to "
						    	// prefix, and the Chinese line gets strToZh.
						    	tv_toISName.setText(strToZh+StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"))	+"\nto "+StationDetailinfo.getStationName_EN(theDatas.get("ICToStation")));
						    	tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
								if(Tools.getIsEng())	
								{
						    	theICToStation = "to "+StationDetailinfo.getStationName_EN(theDatas.get("ICToStation"));
								}
								else
								{
									theICToStation = strToZh+" "+StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"));
								}
							}
							String line = StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"));
							String stationName = Tools.getIsEng() ? theDatas.get("StationNameEn") : theDatas.get("StationNameZh");
							String platform = theDatas.get("InterChangePlatform");
							// The English and Chinese branches pass different arguments to the
							// same format resource. English passes line, destination and station;
							// Chinese passes station, platform, line and destination. Each
							// locale's string must match its own order and count, which is why the
							// method suppresses StringFormatMatches.
							if (Tools.getIsEng()) {
								accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),line, theICToStation, stationName);
							} else {
								accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),stationName, platform,line, theICToStation );
							}
							// Child views are excluded from accessibility so the whole interchange
							// group is read as one description.
							AccessibilityTool.disableGroupAccessibility(ll_Interchange, true);	
							AccessibilityTool.setContentDescription(ll_Interchange, accessibilityContent, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
							LogUtil.Info("JPSearchResultPage", "JPSearchResultPage Case 1 DataKey.Key_InterChangePlatform != null ---  " + accessibilityContent);
					   	}
				   	}
		   	}else if(theDatas.get("InterChangePlatform") == null){
		   		
		   		tv_Time = (TextView)view.findViewById(R.id.tv_Time);
				        if(theDatas.get("Time").equals("0")){
				                tv_Time.setText((String)theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }else{
				                tv_Time.setText("~" + (String)theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
				        }
				        
			}else{
		   			
				// This branch has no SpMode but does have an interchange platform. It shows the
				// interchange details, then the time.
				tv_Time = (TextView)view.findViewById(R.id.tv_Time);
			   	LinearLayout ll_Interchange = (LinearLayout)view.findViewById(R.id.ll_Interchange);
			   	TextView tv_InterchangeText = (TextView)view.findViewById(R.id.tv_InterchangeText);
			   	TextView tv_PlatformText = (TextView)view.findViewById(R.id.tv_PlatformText);
			   	TextView tv_toPlatformValue = (TextView)view.findViewById(R.id.tv_toPlatformValue);
			   	TextView tv_toISName = (TextView)view.findViewById(R.id.tv_toISName);
			   	String accessibilityContent = "";
			   	
			    if(theDatas.get("InterChangePlatform") == null){
			   		ll_Interchange.setVisibility(View.GONE);
			    }else{
					ll_Interchange.setVisibility(View.VISIBLE);
					isButton = false;
					tv_InterchangeText.setText(getString(R.string.Label_Interchange_walk).replace("%1$s", StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"))).replace("%2$s", Tools.getIsEng() ? StationDetailinfo.getStationName_EN(theDatas.get("ICSPStation")) : StationDetailinfo.getStationName_ZH(theDatas.get("ICSPStation"))));
					tv_PlatformText.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
					tv_toPlatformValue.setBackgroundResource(StationDetailinfo.getRoutePlatformImg(theDatas.get("ICToLine")));
					tv_toPlatformValue.setText(theDatas.get("InterChangePlatform"));
					
					String theICToStation = theDatas.get("ICToStation");
					if(theICToStation.indexOf("/")!=-1)
					{
						String theICToStations = strToZh+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))
						+"/"
						+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
						theICToStations+="\n"+StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
						if(Tools.getIsEng())	
						{
							theICToStation = StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
						}
						else
						{
							theICToStation = StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
						}
						tv_toISName.setText(theICToStations);
						tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
					 }
				    else
				    {
				    	tv_toISName.setText(strToZh+StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"))	+"\nto "+StationDetailinfo.getStationName_EN(theDatas.get("ICToStation")));
				    	tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
						if(Tools.getIsEng())	
						{
				    	theICToStation = StationDetailinfo.getStationName_EN(theDatas.get("ICToStation"));
						}
						else
						{
							theICToStation = StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"));
						}
					}
					String line = StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"));
					String stationName = Tools.getIsEng() ? theDatas.get("StationNameEn") : theDatas.get("StationNameZh");
					String platform = theDatas.get("InterChangePlatform");
					if (Tools.getIsEng()) {
						accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),line, theICToStation, stationName);
					} else {
						accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),stationName, platform,line, theICToStation );
					}
					AccessibilityTool.disableGroupAccessibility(ll_Interchange, true);	
					AccessibilityTool.setContentDescription(ll_Interchange, accessibilityContent, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
					LogUtil.Info("JPSearchResultPage", "JPSearchResultPage Case 2 DataKey.Key_InterChangePlatform != null ---  " + accessibilityContent);
			   	}
			   	
			       // The time is set after the interchange block, and "Time" must be present here.
			       if(theDatas.get("Time").equals("0")){
			                tv_Time.setText((String)theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
			        }else{
			                tv_Time.setText("~" + (String)theDatas.get("Time") + "\n" +getString(R.string.Label_mins));
			        }
		   	}

		}

		// This passes the possibly replaced time view and button flag, plus the unchanged data key
		// type.
		return genResultViewBaseView(view,theDatas,tv_Time,isButton,mDataKeyTypeEnum);
    }
    
    /*
     * Builds a result cell for an interchange leg, with the target line, platform and destination.
     */
    @SuppressLint("StringFormatMatches")
	private View keyInterChangeEqualY (View res, Hashtable<String, String> theDatas,TextView tv_Time,Boolean isButton,DataKeyTypeEnum mDataKeyTypeEnum)
    {
    	// Interchange legs use the plain result cell, not the sp layout.
    	View view = this.getLayoutInflater().inflate(R.layout.jp_result_list_cell, null);
    	if (theDatas.containsKey("isFromExitMode"))
		{
    		LinearLayout ll_exitContainer = (LinearLayout)view.findViewById(R.id.ll_exitContainer);
        	String[] exitValue = theDatas.get("isFromExitMode").split(" ");
        	generateExitView(ll_exitContainer, exitValue);
		}
    	
    	LinearLayout ll_Interchange = (LinearLayout)view.findViewById(R.id.ll_Interchange);
    	TextView tv_InterchangeText = (TextView)view.findViewById(R.id.tv_InterchangeText);
    	TextView tv_PlatformText = (TextView)view.findViewById(R.id.tv_PlatformText);
    	TextView tv_toPlatformValue = (TextView)view.findViewById(R.id.tv_toPlatformValue);
    	TextView tv_toISName = (TextView)view.findViewById(R.id.tv_toISName);
    	TextView tv_Time1 = (TextView)view.findViewById(R.id.tv_Time);
    	// This cell is always passed on as a non-button; the isButton argument is not used.
    	Boolean b = false;
    	String accessibilityContent = "";
    	if (theDatas.get("InterChangePlatform") == null) 
    	{
			ll_Interchange.setVisibility(View.GONE);
		} 
    	else 
    	{
			ll_Interchange.setVisibility(View.VISIBLE);

			b = false;
			// Every plain "%s" in the label is replaced with the route name. Positional tokens
			// such as "%1$s" are left untouched.
			tv_InterchangeText.setText(getString(R.string.Label_Interchange_to_at).replace("%s",StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"))));
			tv_PlatformText.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
			tv_toPlatformValue.setBackgroundResource(StationDetailinfo.getRoutePlatformImg(theDatas.get("ICToLine")));
			tv_toPlatformValue.setText(theDatas.get("InterChangePlatform"));
			String theICToStation = theDatas.get("ICToStation");
			if(theICToStation.indexOf("/")!=-1)
			{
				String theICToStations = strToZh+StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))
				+"/"
				+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
				theICToStations+="\n"+StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
				tv_toISName.setText(theICToStations);
				tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
				if(Tools.getIsEng())	
				{
					theICToStation = StationDetailinfo.getStationName_EN(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_EN(theICToStation.substring(theICToStation.indexOf("/")+1));
				}
				else
				{
					theICToStation = StationDetailinfo.getStationName_ZH(theICToStation.substring(0, theICToStation.indexOf("/")))+"/"+StationDetailinfo.getStationName_ZH(theICToStation.substring(theICToStation.indexOf("/")+1));
				}
			 }
		    else
		    {
		    	tv_toISName.setText(strToZh+StationDetailinfo.getStationName_ZH(theICToStation)+"\nto "+StationDetailinfo.getStationName_EN(theICToStation));
		    	tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas.get("ICToLine")));
				if(Tools.getIsEng())	
				{
					theICToStation = StationDetailinfo.getStationName_EN(theDatas.get("ICToStation"));
				}
				else
				{
					theICToStation = StationDetailinfo.getStationName_ZH(theDatas.get("ICToStation"));
				}
			}
			String line = StationDetailinfo.getRouteName(Tools.getIsEng(), theDatas.get("ICToLine"));
			String stationName = Tools.getIsEng() ? theDatas.get("StationNameEn") : theDatas.get("StationNameZh");
			String platform = theDatas.get("InterChangePlatform");
			if (Tools.getIsEng()) {
				accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),line, theICToStation, stationName);
			} else {
				accessibilityContent = String.format(getString(R.string.talkback_jp_detail_interchange_station_description),stationName, platform,line, theICToStation );
			}
			AccessibilityTool.disableGroupAccessibility(ll_Interchange, true);
			AccessibilityTool.setContentDescription(ll_Interchange, accessibilityContent, AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			LogUtil.Error("JPSearchResultPage", "JPSearchResultPage --- a " + accessibilityContent);
    	}						
		// "Time" must be present, or equals throws a NullPointerException.
		if(theDatas.get("Time").equals("0")){
			tv_Time1.setText((String)theDatas.get("Time") + "\n" + getString(R.string.Label_mins));
		} else{
			tv_Time1.setText("~" + (String)theDatas.get("Time") + "\n" + getString(R.string.Label_mins));
		}
		// This passes tv_Time1 from this cell's layout, not the tv_Time argument.
		return genResultViewBaseView(view,theDatas,tv_Time1,b,mDataKeyTypeEnum);
    }

}
