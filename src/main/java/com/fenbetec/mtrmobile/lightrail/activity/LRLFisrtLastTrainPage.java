/*
 * Shows the first and last train times and the stop-by-stop paths between two light rail stations,
 * passed in as the "fromID" and "toID" extras. onCreate loads the route record from
 * LightRailManager and derives station names and colon-formatted times from it. It then calls
 * findView, initUI and setUpContentDescription in that order, because the last two write into the
 * views the first one binds. initUI builds one cell per stop for each train's path and finishes
 * with setUpRemark, which assembles the remark text from message ids. The fields set in onCreate
 * are shared by every later step, both for display and for screen-reader descriptions.
 */
package com.fenbetec.mtrmobile.lightrail.activity;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.AccessibilityTool.SpecialFormatCase;
import utilV2.AccessibilityUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.BaseLRJPActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lightrail.LRLUIHelper;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRFirstLastTrainInterchange;
import com.fenbetec.mtrmobile.lightrail.dao.LightFirstLastTrainMessage;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailFirstLastTrain;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.List;

public class LRLFisrtLastTrainPage extends BaseLRJPActivity 
{
	
    TextView tv_TitleFLT;
    TextView tv_FromStationName;
    TextView tv_ToStationName;
    TextView tv_FirstTrain_Text;
    TextView tv_FirstTrain_Time;
    TextView tv_LastTrain_Text;
    TextView tv_LastTrain_Time;
    LinearLayout layoutPath_LastTrain;
    TextView textViewInterChangePath;
    LinearLayout layoutPath;
    RelativeLayout layoutInterchange;
    LinearLayout layoutOpeningHour;
    LinearLayout layoutFirstTrainTime;
    LinearLayout layoutLastTrainTime;
    View viewDiv;
    LinearLayout layoutRemark;
    TextView tv_Remark_text;
    TextView tv_Remark_Title;
    
    MTRDBController mtrdb;
    
    LightRailFirstLastTrain firstLastTrain;
    
    /**
     * Ordered stops of each path, with the origin first and the end stop last; route and direction
     * are read only from the entries before the last one.
     */
    List<LRFirstLastTrainInterchange> firstTrain;
    List<LRFirstLastTrainInterchange> lastTrain;
    
    /**
     * Index of the final stop in each list; the cell loops in initUI stop below it so the final
     * stop gets its own end cell.
     */
    int firstTrainLastIndex;
    int lastTrainLastIndex;
    
    /**
     * Hold the times in "HH:MM" form after addColonInto4digit; setUpContentDescription splits them
     * on the colon into hour and minute.
     */
    String firstTrainTime;
    String lastTrainTime;
    String originStationNameEn;
    String originStationNameCh;
    String destStationNameEn;
    String destStationNameCh;
    String fromStationId;
    String toStationId;
    /**
     * Chinese name, then a line break, then the English name, as shown in the top bar.
     */
    String topBarFromStation;
    String topBarToStation;
    String bottomMessage;
    LinearLayout layoutTopBar;
    
    
	 @Override
		protected void onStart() {
		 	UserTracker.getInstance().initTracker(this);
		 	super.onStart();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lrl_first_last_train_page);
        
        
    	// The extras must carry "fromID" and "toID"; getExtras returns null when the intent has no
    	// extras at all.
    	Bundle bundle = getIntent().getExtras();
    	fromStationId = bundle.getString("fromID");
    	toStationId = bundle.getString("toID");
        firstLastTrain = LightRailManager.getInstance().getFirstLastTrain(
        		mContext, 
        		fromStationId, 
        		toStationId);
        

        firstTrain = firstLastTrain.getFirstInterchangeStationList();
        lastTrain = firstLastTrain.getLastInterchangeStationList();
        
        firstTrainLastIndex = firstTrain.size()-1;
        lastTrainLastIndex = lastTrain.size() - 1;
        
        // Origin and destination names both come from the first-train list, taken from its first
        // entry and its last entry.
        originStationNameEn = firstTrain.get(0).getStationNameEng();
        originStationNameCh = firstTrain.get(0).getStationNameChi();
        
        destStationNameEn = firstTrain.get(firstTrain.size()-1).getStationNameEng();
        destStationNameCh = firstTrain.get(firstTrain.size()-1).getStationNameChi();
        
        topBarFromStation = originStationNameCh+"\n"+originStationNameEn;
        topBarToStation = destStationNameCh+"\n"+destStationNameEn;
        
        firstTrainTime = addColonInto4digit(firstLastTrain.getFirstTrainTime());
        lastTrainTime = addColonInto4digit(firstLastTrain.getLastTrainTime());
        
        mtrdb = Tools.getMTRDB(getApplicationContext());
        
        // display is called on the record and on every interchange of both lists before any view
        // is built.
        firstLastTrain.display();
        for(LRFirstLastTrainInterchange interchange : firstTrain)
        {
        	interchange.display();
        }
        
         for(LRFirstLastTrainInterchange interchange : lastTrain)
        {
        	interchange.display();
        }
         
         // findView must come first, because initUI and setUpContentDescription dereference the
         // view fields it assigns.
         findView();
         initUI();
         setUpContentDescription();
         
    }
    
    /**
     * Normalises a time string to "HH:MM": null or empty gives "00:00", text that already has a
     * colon is returned unchanged, and digits are padded and split, so "630" becomes "06:30".
     */
    private String addColonInto4digit(String timeText)
    {
    	if(TextUtils.isEmpty(timeText))
    	{
    		return "00:00";
    	}
    	else if(timeText.contains(":"))
    	{
    		return timeText;
    	}
    	else
    	{
    		
    		// -1 marks a failed parse, so unparseable text falls through to "00:00"; a literal
    		// "-1" input takes the same path.
    		int time = -1;
    		
    		try
    		{
    			time = Integer.parseInt(timeText);
    		}
    		catch(Exception e)
    		{
    			Log.e("LRLFisrtLastTrainPage","addColonInto4digit: Time data WRONG format -> return 00:00: str="+timeText);
    		}
    		
    		if(time==-1)
    		{
    			return "00:00";
    		}
    		else
    		{
    			// Padding to four digits puts the colon after the hour, e.g. 5 becomes "0005" and
    			// then "00:05", and 1405 becomes "14:05".
    			String s = String.format("%04d", time);
    			
    			StringBuffer sb = new StringBuffer(s);
    			sb.insert(2, ":");
    			
    			return sb.toString();
    		}
    	}
    }
    
   

    private void findView() {
    	tv_TitleFLT = findViewById(R.id.tv_TitleFLT);
        tv_FromStationName = findViewById(R.id.tv_FromStationName);
        tv_ToStationName= findViewById(R.id.tv_ToStationName);
        tv_FirstTrain_Text= findViewById(R.id.tv_FirstTrain_Text);
        tv_FirstTrain_Time= findViewById(R.id.tv_FirstTrain_Time);
        textViewInterChangePath= findViewById(R.id.textViewInterChangePath);
        tv_LastTrain_Text= findViewById(R.id.tv_LastTrain_Text);
        tv_LastTrain_Time= findViewById(R.id.tv_LastTrain_Time);
        layoutPath_LastTrain= findViewById(R.id.layoutPath_LastTrain);
        layoutPath= findViewById(R.id.layoutPath);
        layoutInterchange= findViewById((R.id.layoutInterchange));
        layoutTopBar = findViewById(R.id.layoutTopBar);
        layoutOpeningHour = findViewById(R.id.first_last_opening_time);
        layoutFirstTrainTime = findViewById(R.id.layoutFirstTrainTime);
        layoutLastTrainTime = findViewById(R.id.layoutLastTrainTime);
        viewDiv = findViewById(R.id.viewDiv);
        layoutRemark = findViewById(R.id.layoutRemark);
        tv_Remark_text = findViewById(R.id.tv_Remark_text);
        tv_Remark_Title = findViewById(R.id.tv_Remark_Title);
        
	}

    /**
     * Fills the top bar and time labels, then adds one inflated cell per stop to layoutPath (first
     * train) and layoutPath_LastTrain (last train), and finally calls setUpRemark.
     */
    private void initUI()
    {
    	
        tv_FromStationName.setText(topBarFromStation);
        tv_ToStationName.setText(topBarToStation);
        tv_FirstTrain_Time.setText(firstTrainTime);
        tv_LastTrain_Time.setText(lastTrainTime);
        
        // First Train path
        if(firstTrain.size()>0) {
        	
			// Every stop except the final one gets a full cell with a coloured line, a route
			// marker, the stop name and the direction taken from that stop.
			for(int i=0 ;i < firstTrainLastIndex;i++){
			    
			    LRFirstLastTrainInterchange interchange = firstTrain.get(i);

			    View child = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell, null); 
			    
	        	View line = child.findViewById(R.id.line);
	        	ImageView imageViewLineMarker = child.findViewById(R.id.imageViewLineMarker);
	        	TextView textViewStopName = child.findViewById(R.id.textViewStopName);
	        	TextView textViewTo = child.findViewById(R.id.textViewTo);
                // Both the line colour and the marker image are looked up from the route of this
                // stop, so consecutive cells change colour where the route changes.
                line.setBackgroundColor(getResources().getColor(LRLUIHelper.getLineColorResId(interchange.getRoute())));
	            
	            
	        	imageViewLineMarker.setImageResource(LRLUIHelper.getImageResId(interchange.getRoute(),0));
	        	
	        	String tmpStr;
	        	if(Tools.getIsEng()){
	        		tmpStr = interchange.getStationNameEng();
	        	}
	        	else{
	        		tmpStr = interchange.getStationNameChi();
	        	}
	        	// A missing name is shown as empty text rather than passing null to setText.
	        	if(tmpStr==null){
	        		tmpStr="";
	        	}
	        	textViewStopName.setText(tmpStr);

		        CharSequence sequence;
				if(Tools.getIsEng())
				{
					tmpStr = interchange.getDirectionEng();
					sequence=tmpStr;
				}
				else
				{
					tmpStr = interchange.getDirectionChi();
					sequence=tmpStr;
				}
				if(sequence==null)
				{
					tmpStr="";
					sequence=tmpStr;
				}

		        // Chinese direction text goes through Html.fromHtml so that character references
		        // in it render as characters; English text is set as is.
		        if(!Tools.getIsEng())
				{
					sequence = Html.fromHtml(tmpStr);
				}
				textViewTo.setText(sequence);
	    
	        	layoutPath.addView(child);
			}
			
			// final view
			{
	        	// The final stop uses the end-cell layout, which shows only the stop name, with a
	        	// top margin from the dimension resource.
	        	int InterchangePathMarginTop = getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);
				LRFirstLastTrainInterchange interchange = firstTrain.get(firstTrainLastIndex);
	       	 	View child = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end, null);
	        	
	        	TextView textViewStopName = child.findViewById(R.id.textViewStopName);
	    		textViewStopName.setText(Tools.getIsEng()?interchange.getStationNameEng():interchange.getStationNameChi());

	        	layoutPath.addView(child);
	        	
	        	((LinearLayout.LayoutParams)child.getLayoutParams()).setMargins(0, InterchangePathMarginTop, 0, 0);
			}
			
		}
        else
        {
        	// An empty stop list shows a single black "-" in place of a path.
        	TextView tv = new TextView(this);
        	tv.setText("-");
        	int color = Color.BLACK; 
        	tv.setTextColor(color);
        	layoutPath.addView(tv);
        }
        // Last Train Path
        if(lastTrain.size()>0) 
        {
			// Mirrors the first-train loop but writes its cells into layoutPath_LastTrain.
			for(int i=0 ;i < lastTrainLastIndex;i++){
				LRFirstLastTrainInterchange interchange = lastTrain.get(i);
			    View child = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell, null); 
			    
	        	View line = child.findViewById(R.id.line);
	        	ImageView imageViewLineMarker = child.findViewById(R.id.imageViewLineMarker);
	        	TextView textViewStopName = child.findViewById(R.id.textViewStopName);
	        	TextView textViewTo = child.findViewById(R.id.textViewTo);
	            line.setBackgroundColor(getResources().getColor(LRLUIHelper.getLineColorResId(interchange.getRoute())));
	        	imageViewLineMarker.setImageResource(LRLUIHelper.getImageResId(interchange.getRoute(),0));
	        	textViewStopName.setText(Tools.getIsEng()?interchange.getStationNameEng():interchange.getStationNameChi());
		        CharSequence tmp;
				if(Tools.getIsEng()){
					tmp = interchange.getDirectionEng();	
				}
				else{
					tmp = interchange.getDirectionChi();
				}
				if(tmp==null){
					tmp="";
				}
		        // As in the first-train loop, the direction is parsed as HTML only for Chinese.
		        if(!Tools.getIsEng())
					tmp = Html.fromHtml(tmp.toString());
	        	textViewTo.setText(tmp);
    
	        	layoutPath_LastTrain.addView(child);
			}
			
			// final view
			{
	        	int InterchangePathMarginTop = getResources().getDimensionPixelSize(R.dimen.lrl_fl_interchange_path_margin_top);
				LRFirstLastTrainInterchange interchange = lastTrain.get(lastTrainLastIndex);
	       	 	View child = getLayoutInflater().inflate(R.layout.lrl_first_last_train_cell_end, null);
	        	
	        	TextView textViewStopName = child.findViewById(R.id.textViewStopName);
	    		textViewStopName.setText(Tools.getIsEng()?interchange.getStationNameEng():interchange.getStationNameChi());

	        	layoutPath_LastTrain.addView(child);
	        	
	        	((LinearLayout.LayoutParams)child.getLayoutParams()).setMargins(0, InterchangePathMarginTop, 0, 0);
			}
			
		}
        else{
        	TextView tv = new TextView(this);
        	tv.setText("-");
        	int color = Color.BLACK; 
        	tv.setTextColor(color);
        	layoutPath_LastTrain.addView(tv);
        }
        
       setUpRemark();
    }
    
    /**
     * Gives the screen reader one spoken string for each group: the title, the from/to bar, the
     * opening-hours row, each train time and each path.
     */
    private void setUpContentDescription() {
    	
    	AccessibilityTool.setContentDescription(tv_TitleFLT, getString(R.string.talkback_First_Last_Trains_detail_title), DescriptionType.NORMAL, mContext);
    	
    	String from = Tools.getIsEng() ? originStationNameEn : originStationNameCh;
		String to = Tools.getIsEng() ? destStationNameEn : destStationNameCh;
		from = String.format(getString(R.string.talkback_jp_result_From), from);
		to = String.format(getString(R.string.talkback_jp_result_To), to);
		String accessStr = from + " " + to;
		// The top bar is handled as a group and given one description that joins the "from" and
		// "to" phrases with a space.
		AccessibilityTool.disableGroupAccessibility(layoutTopBar, true);
		AccessibilityTool.setContentDescription(layoutTopBar, accessStr, DescriptionType.NORMAL, mContext, SpecialFormatCase.OR);
		
		// set for opening hour
		String stationName = Tools.getIsEng() ? originStationNameEn : originStationNameCh;
		accessStr = String.format(getString(R.string.talkback_jp_detail_station_description), stationName);
		AccessibilityTool.disableGroupAccessibility(layoutOpeningHour, true);
		AccessibilityTool.setContentDescription(layoutOpeningHour, accessStr, DescriptionType.NORMAL, mContext);
		
		// set for first train time
		String vi_TimeStr = AccessibilityUtils.formatSpokenTime(Integer.valueOf(firstTrainTime.split(":")[0]), Integer.valueOf(firstTrainTime.split(":")[1]), !Tools.getIsEng());
		accessStr = String.format(getString(R.string.talkback_first_last_trains_detail_time_first), vi_TimeStr);
		AccessibilityTool.disableGroupAccessibility(layoutFirstTrainTime, true);
		AccessibilityTool.setContentDescription(layoutFirstTrainTime, accessStr, DescriptionType.NORMAL, mContext);
		
		// set for last train time
		vi_TimeStr = AccessibilityUtils.formatSpokenTime(Integer.valueOf(lastTrainTime.split(":")[0]), Integer.valueOf(lastTrainTime.split(":")[1]), !Tools.getIsEng());
		accessStr = String.format(getString(R.string.talkback_first_last_trains_detail_time_last), vi_TimeStr);
		AccessibilityTool.disableGroupAccessibility(layoutLastTrainTime, true);
		AccessibilityTool.setContentDescription(layoutLastTrainTime, accessStr, DescriptionType.NORMAL, mContext);
		
		// set for route of first train
		AccessibilityTool.disableGroupAccessibility(layoutPath, true);
		if (firstTrain.size() > 0) {
			AccessibilityTool.setContentDescription(layoutPath, getInterchangePathViString(firstTrain), DescriptionType.NORMAL, mContext);
		}
		else {
			AccessibilityTool.disableAccessibility(R.id.textViewInterChangePath_LastTrain, true, mContext);
		}
		
		// set for route of last train
		AccessibilityTool.disableGroupAccessibility(layoutPath_LastTrain, true);
		if (lastTrain.size() > 0) {
			AccessibilityTool.setContentDescription(layoutPath_LastTrain, getInterchangePathViString(lastTrain), DescriptionType.NORMAL, mContext);
		}
		else {
			AccessibilityTool.disableAccessibility(R.id.textViewInterChangePath, true, mContext);
		}
		
		// set for label of route
		accessStr = getString(R.string.talkback_lrl_fl_interchange_path);
		// Both path headings get the same interchange-path label.
		AccessibilityTool.setContentDescription(textViewInterChangePath, accessStr, DescriptionType.NORMAL, mContext);
		
		accessStr = getString(R.string.talkback_lrl_fl_interchange_path);
		AccessibilityTool.setContentDescription(R.id.textViewInterChangePath_LastTrain, accessStr, DescriptionType.NORMAL, mContext);
		
	}
    
    /**
     * Builds the spoken path by appending one template per stop: a "from" template for the first
     * stop, a "middle" template for each stop in between and an "end" template for the last stop.
     * For three stops A, B and C this gives from(A, route+direction), middle(route+direction, B)
     * and end(C).
     */
    private String getInterchangePathViString(List<LRFirstLastTrainInterchange> list) {
		
		StringBuffer sb = new StringBuffer();
		
		for (int i=0; i< list.size(); i++) {
			
			LRFirstLastTrainInterchange interchange = list.get(i);
			
			String stationName = Tools.getIsEng() ? interchange.getStationNameEng() : interchange.getStationNameChi();
			String routeNDirection = "";
			
			// The last stop has no onward leg, so its route and direction stay empty.
			if (i != list.size()-1) {		// not the last item
				if (Tools.getIsEng()) {
					routeNDirection = interchange.getDirectionEng();
				}
				else {
					// The character reference "&#32171" is swapped for the talkback_lrl_line
					// string, so the spoken text carries that label instead of the raw reference.
					routeNDirection = interchange.getDirectionChi().replace("&#32171", getString(R.string.talkback_lrl_line));
				}
				// The route number is made readable by convert2DigitReadable and placed before the
				// direction, separated by a space.
				routeNDirection = AccessibilityTool.convert2DigitReadable(interchange.getRoute()) + " " + routeNDirection;
			}
			
			String tmpStr;
			
			// A one-stop list takes the "from" branch, since i is 0, and its route and direction
			// part is empty because it is also the last item.
			if (i==0) {
				// The placeholders are filled with replace rather than String.format, so stop
				// names or directions containing "%" are inserted literally.
				tmpStr = getString(R.string.talkback_lrl_fl_interchange_path_from).replace("%1$s", stationName).replace("%2$s", routeNDirection);
			}
			else if (i==list.size()-1) {
				tmpStr = String.format(getString(R.string.talkback_lrl_fl_interchange_path_end), stationName);
			}
			else {
				tmpStr = getString(R.string.talkback_lrl_fl_interchange_path_middle).replace("%1$s", routeNDirection).replace("%2$s", stationName);
			}
			
			sb.append(tmpStr);
		}
		
		return sb.toString();
		
	}
    
    /**
     * Builds the remark from the record's message id string and shows it below a divider, or hides
     * the divider and remark area when there is no text.
     */
    public void setUpRemark(){
    	String remarkStr="";
    	String msgFullId = firstLastTrain.getMessageId();
    	if(msgFullId!=null && msgFullId.length()>0){
    		// The id string is split on "+" into entries, and each entry on "," into a message id
    		// and an optional time; e.g. "x,05:30+y" looks up x with time "05:30", then y with no
    		// time.
    		String[] msgIdArr = msgFullId.split("\\+");
    		
    		for(int i=0;i<msgIdArr.length;i++){
    			String msg = "";
    			String[] checkIdArr = msgIdArr[i].split("\\,");
    			LightFirstLastTrainMessage firstLastTrainMsg = LightRailManager.getInstance().getFirstLastTrainMsg(mContext, checkIdArr[0]);
				// If no message is found, msg stays empty and the entry contributes only its line
				// breaks.
				if(firstLastTrainMsg!=null){
					if(Tools.getIsEng()){
						msg = firstLastTrainMsg.getRemarks_EN();
					}
					else{
						msg = firstLastTrainMsg.getRemarks_ZH();
	    			}
				}
    			
				// The optional second field replaces every "[_TIME_]" placeholder in the message
				// text.
				if(checkIdArr.length > 1){
    			    msg = msg.replace("[_TIME_]",checkIdArr[1]);
    			}
    			// Each message is followed by two HTML line breaks, so messages are separated by a
    			// blank line.
    			remarkStr+= (msg+"<br><br>");
    		}
    		// The remark counts as empty when removing all "<br>" leaves nothing, which happens
    		// when every lookup returned no text.
    		if(!remarkStr.replace("<br>","").equals("")){
    			viewDiv.setVisibility(View.VISIBLE);
    			layoutRemark.setVisibility(View.VISIBLE);
    			// Raw carriage returns and newlines in the messages become "<br>", because
    			// Html.fromHtml would otherwise collapse them.
    			tv_Remark_text.setText(Html.fromHtml(remarkStr.replaceAll("\\r|\\n", "<br>")));
    		}
    		else{
    			// INVISIBLE hides the divider and remark area but keeps their space in the layout.
    			viewDiv.setVisibility(View.INVISIBLE);
    			layoutRemark.setVisibility(View.INVISIBLE);
    		}
		
    	}
    	else{
    		viewDiv.setVisibility(View.INVISIBLE);
    		layoutRemark.setVisibility(View.INVISIBLE);
    	}
	}
    
}
