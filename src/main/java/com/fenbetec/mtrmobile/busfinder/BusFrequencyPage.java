/*
 * Shows a bus route's service times and frequencies, with one table per route line, a heading
 * naming the two terminals, and a remark. onCreate reads the route id, swap flag and bus-stop
 * remark from the intent extras and loads the route through BusManager. It then runs findView,
 * initUI and setUpContentDescription in that order: initUI fills the views that findView bound,
 * and setUpContentDescription reads the text initUI wrote. Within each line, frequency entries
 * with the same English description are merged into one cell that has a time/frequency row per
 * entry. Text follows AppUtils.isEnglish, and each cell gets a spoken description built from its
 * description, service time and frequency.
 */
package com.fenbetec.mtrmobile.busfinder;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusFrequency;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

public class BusFrequencyPage extends baseActivity {
    private static final String BUS_TIME_DASH = "-";
    /**
     * Separator placed between the parts of spoken descriptions. It stays null until onCreate
     * loads talkback_comma, so it must be set before initUI, or the concatenation would insert the
     * text "null".
     */
    private String mCommaStr = null;

	RelativeLayout rl_route_info;
    TextView tvRouteNumber, tvStartStop, tvEndStop, tvRemark;
    LinearLayout layoutFreqTable;
    BusRoute route;
    ImageView ivArrow;
    
    /**
     * Set from the KEY_ROUTE_FREQUENCY extra. When true, initUI lists the route lines in reverse
     * order, which also swaps the from and to terminals of a two-line route.
     */
    boolean isSwapped = false;

    /**
     * Must run before initUI, which writes to every view bound here.
     */
    private void findView(){
    	rl_route_info = (RelativeLayout)findViewById(R.id.rl_route_info);
        tvRouteNumber = (TextView)findViewById(R.id.tv_route_number);
        tvStartStop = (TextView)findViewById(R.id.tv_start_stop);
        tvEndStop = (TextView)findViewById(R.id.tv_end_stop);
        tvRemark = (TextView)findViewById(R.id.tv_remark);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        layoutFreqTable = (LinearLayout)findViewById(R.id.layoutFreqTable);

    }
    
    private void initUI() {
    	tvRouteNumber.setText(route.getRouteNo());

    	String to = null;
    	String from = null;
    	List<BusRouteLine> listBusRouteLine = route.getListRouteLine();
    	if (isSwapped) {
    		// Reverses a copy, so the list returned by route is not reordered.
    		listBusRouteLine = new ArrayList<BusRouteLine>(listBusRouteLine);
			Collections.reverse(listBusRouteLine);
    	}
    	// With exactly two lines, from is the first stop of the first line and to is the first
    	// stop of the second. Otherwise only the first line is scanned: its first stop with isEdge
    	// "1" becomes from and its second becomes to, and any later edge stops are ignored. If
    	// fewer than two edge stops are found, to (or both names) stays null and is passed to
    	// setText as is.
    	if (listBusRouteLine.size() == 2) {
			from = !AppUtils.isEnglish()?listBusRouteLine.get(0).getListBusStop().get(0).getNameCh():
				listBusRouteLine.get(0).getListBusStop().get(0).getNameEn();
			to = !AppUtils.isEnglish()?listBusRouteLine.get(1).getListBusStop().get(0).getNameCh():
				listBusRouteLine.get(1).getListBusStop().get(0).getNameEn();
		} else {
			// Single line: the first two edge stops are the terminals
			for(BusStop stop: listBusRouteLine.get(0).getListBusStop()) {
				if(stop.getIsEdge().equals("1")) {
					if (from == null) {
						from = !AppUtils.isEnglish() ? stop.getNameCh(): stop.getNameEn();
					} else if (to == null){
						to = !AppUtils.isEnglish()?stop.getNameCh():stop.getNameEn();
					}
				}
			}
		}

        tvStartStop.setText(from);
        // The arrow depends only on the line count, so it is the same whether or not the lines are
        // swapped. More than one line gives the service-time arrow; otherwise the trail arrow is
        // used.
        if(route.getListRouteLine() != null && route.getListRouteLine().size() > 1){
        	ivArrow.setImageResource(R.drawable.bus_service_time_title_arrow);
		}else{
			ivArrow.setImageResource(R.drawable.trail_arrow);
		}
        tvEndStop.setText(to);
        // Inflates one table per route line and inserts it into layoutFreqTable at index i, which
        // keeps the (possibly reversed) line order.
        for (int i = 0; i < listBusRouteLine.size(); i++) {
			BusRouteLine line = listBusRouteLine.get(i);
			View lineView = getLayoutInflater().inflate(R.layout.bus_frequency_table, null);
			TextView tvFrom = (TextView) lineView.findViewById(R.id.tvFrom);
			TextView tvStartStop = (TextView) lineView.findViewById(R.id.tvStartStop);
			// Starts with the raw from-stop value. If a stop's Chinese name equals that value, the
			// stop's localized name replaces it, and the last matching stop wins.
			tvStartStop.setText(line.getFromStop());
			for (BusStop stop: line.getListBusStop()) {
				if (line.getFromStop().equals(stop.getNameCh())) {
					if (!AppUtils.isEnglish()) {
						tvStartStop.setText(stop.getNameCh());
					} else {
						tvStartStop.setText(stop.getNameEn());
					}
				}
			}
			ViewGroup layoutData = (LinearLayout) lineView.findViewById(R.id.layoutData);
			// Group frequencies that share the same English description
			List<List<BusFrequency>> listFrequencyOvererlap = new ArrayList<List<BusFrequency>>();
			// Groups entries by getDescEn in order of first appearance. Each pass takes
			// remainList[j], collects the later entries with an equal English description, removes
			// those from remainList so they are not grouped again, and then advances j. For
			// descriptions A,B,A,C, the first pass yields [A1,A3] and leaves [A1,B,C], so the
			// groups are [A1,A3], [B] and [C].
			List<BusFrequency> remainList = new ArrayList<BusFrequency>(line.getListBusFrequency());
			for (int j = 0; j < remainList.size(); ) {
				List<BusFrequency> listFrequency = new ArrayList<BusFrequency>();
				BusFrequency freq = remainList.get(j);
				listFrequency.add(freq);

				j++;
				for (int k = j; k < remainList.size(); k++) {
					BusFrequency other = remainList.get(k);
					if (freq.getDescEn().equals(other.getDescEn())) {
						listFrequency.add(other);
					}
				}
				for (int k = 0; k < listFrequency.size(); k++) {
					if (k != 0) {
						remainList.remove(listFrequency.get(k));
					}
				}
				listFrequencyOvererlap.add(listFrequency);
			}
			for (int j= 0; j < listFrequencyOvererlap.size(); j++) {
				List<BusFrequency> listFrequency = listFrequencyOvererlap.get(j);
				View listView = null;
				// A lone entry uses the plain cell. A group uses the big cell, which shows the
				// shared description once with one time/frequency row per entry.
				if(listFrequency.size() == 1) {
					BusFrequency freq = listFrequency.get(0);
					listView = getLayoutInflater().inflate(R.layout.list_bus_frequency_cell, null);
					TextView tvServiceTime = (TextView) listView.findViewById(R.id.tvServiceTime);
					TextView tvFreq = (TextView) listView.findViewById(R.id.tvFreq);
					TextView tvDesc = (TextView) listView.findViewById(R.id.tvDesc);
					if(!AppUtils.isEnglish()){
						tvDesc.setText(Html.fromHtml(freq.getDescZh()));
					}else{
						tvDesc.setText(Html.fromHtml(freq.getDescEn()));
					}
					// An empty period or frequency is shown as the dash, and the accessibility
					// checks below test for that dash.
					if(TextUtils.isEmpty(freq.getPeriod())) {
						tvServiceTime.setText(
								BUS_TIME_DASH
						);
					}else{
						tvServiceTime.setText(freq.getPeriod());
					}
					if(TextUtils.isEmpty(freq.getFrequency())) {
						tvFreq.setText(
								BUS_TIME_DASH
						);
					}else {
						tvFreq.setText(freq.getFrequency());
					}
					LinearLayout mlCellLayout = listView.findViewById(R.id.layoutTimeAndFreq);
					String contentDesc_TimeCell = tvDesc.getText().toString();
						String contentDesc_FreqCell = tvServiceTime.getText().toString();
						String contentDesc_FreqNumber = tvFreq.getText().toString();
						// When both the time and the frequency are present, the whole cell reads
						// the description, time and frequency joined by commas. When only the time
						// is present, the frequency is left out. In both cases tvDesc is hidden so
						// it is not read twice. When the time is a dash, the cell is simply made
						// focusable.
						if(!contentDesc_FreqCell.equals(BUS_TIME_DASH) && !contentDesc_FreqNumber.equals(BUS_TIME_DASH)){
							contentDesc_TimeCell = contentDesc_TimeCell + mCommaStr +
									AccessibilityUtils.formatServiceTime(BusFrequencyPage.this, contentDesc_FreqCell) +
									mCommaStr + AccessibilityUtils.formatFrequency(BusFrequencyPage.this, contentDesc_FreqNumber);
							AccessibilityUtils.setAccessibilityHidden(tvDesc, true);
							AccessibilityUtils.setContentDescription(mlCellLayout, contentDesc_TimeCell,
									AccessibilityRole.NORMAL, mContext);
						}else if(!contentDesc_FreqCell.equals(BUS_TIME_DASH) && contentDesc_FreqNumber.equals(BUS_TIME_DASH)){
							contentDesc_TimeCell = contentDesc_TimeCell + mCommaStr +
									AccessibilityUtils.formatServiceTime(BusFrequencyPage.this, contentDesc_FreqCell);
							AccessibilityUtils.setAccessibilityHidden(tvDesc, true);
							AccessibilityUtils.setContentDescription(mlCellLayout, contentDesc_TimeCell,
									AccessibilityRole.NORMAL, mContext);
						}else if(contentDesc_FreqCell.equals(BUS_TIME_DASH)){
							AccessibilityUtils.setAccessibilityFocusable(mlCellLayout, true);
						}
				} else {
					listView = getLayoutInflater().inflate(R.layout.list_bus_frequency_big_cell, null);
					TextView tvDesc = (TextView) listView.findViewById(R.id.tvDesc);
					if(!AppUtils.isEnglish()){
						tvDesc.setText(Html.fromHtml(listFrequency.get(0).getDescZh()));
					}else{
						tvDesc.setText(Html.fromHtml(listFrequency.get(0).getDescEn()));
					}
					ViewGroup llTimenFreq = (LinearLayout) listView.findViewById(R.id.llTimenFreq);
					View listSmallView;
					for(BusFrequency freq : listFrequency) {
						listSmallView = getLayoutInflater().inflate(R.layout.list_bus_frequency_cell_left_2cell, null);
						TextView tvServiceTime = (TextView) listSmallView.findViewById(R.id.tvServiceTime);
						TextView tvFreq = (TextView) listSmallView.findViewById(R.id.tvFreq);
						if(TextUtils.isEmpty(freq.getPeriod())) {
							tvServiceTime.setText(BUS_TIME_DASH);
						}else{
							tvServiceTime.setText(freq.getPeriod());
						}
						if(TextUtils.isEmpty(freq.getFrequency())) {
							tvFreq.setText(
									BUS_TIME_DASH
							);
						}else {
							tvFreq.setText(freq.getFrequency());
						}
						llTimenFreq.addView(listSmallView);

						// Every row repeats the group's shared description, so each row is
						// understandable when it is read on its own.
						String contentDesc_TimeCell = tvDesc.getText().toString();
						String contentDesc_FreqCell = tvServiceTime.getText().toString();
						String contentDesc_FreqNumber = tvFreq.getText().toString();
						if(!contentDesc_FreqCell.equals(BUS_TIME_DASH) && !contentDesc_FreqNumber.equals(BUS_TIME_DASH)){
							contentDesc_TimeCell = contentDesc_TimeCell + mCommaStr +
									AccessibilityUtils.formatServiceTime(BusFrequencyPage.this, contentDesc_FreqCell) +
									mCommaStr  + AccessibilityUtils.formatFrequency(BusFrequencyPage.this, contentDesc_FreqNumber);
							AccessibilityUtils.setAccessibilityHidden(tvDesc, true);
							AccessibilityUtils.setContentDescription(listSmallView, contentDesc_TimeCell,
									AccessibilityRole.NORMAL, mContext);
						}else if(!contentDesc_FreqCell.equals(BUS_TIME_DASH) && contentDesc_FreqNumber.equals(BUS_TIME_DASH)){
							contentDesc_TimeCell = contentDesc_TimeCell + mCommaStr +
									AccessibilityUtils.formatServiceTime(BusFrequencyPage.this, contentDesc_FreqCell);
							AccessibilityUtils.setAccessibilityHidden(tvDesc, true);
							AccessibilityUtils.setContentDescription(listSmallView, contentDesc_TimeCell,
									AccessibilityRole.NORMAL, mContext);
						}else if(contentDesc_FreqCell.equals(BUS_TIME_DASH)){
							AccessibilityUtils.setAccessibilityFocusable(listSmallView, true);
						}
					}
				}
				// Passes the last group index, so only the final group gets the bottom background.
				this.setBG(listView, j, listFrequencyOvererlap.size()-1);
				layoutData.addView(listView);
			}
            // The heading is spoken as tvFrom's text, a space, and the start stop name.
            String contenttitle = tvFrom.getText().toString() +" "+ tvStartStop.getText().toString();
			RelativeLayout mlRlTitle = lineView.findViewById(R.id.rlTitle);
            AccessibilityUtils.setContentDescription(mlRlTitle, contenttitle,
                    AccessibilityRole.HEADING, mContext);

            // The column headers are hidden because each cell's description already names the time
            // and the frequency.
            TextView tvServiceTime = (TextView) lineView.findViewById(R.id.tvServiceTime);
            TextView tvFrequency = (TextView) lineView.findViewById(R.id.tvFrequency);
            AccessibilityUtils.setAccessibilityHidden(tvServiceTime, true);
            AccessibilityUtils.setAccessibilityHidden(tvFrequency, true);
			layoutFreqTable.addView(lineView, i);
		}

    	// Each CR or LF is turned into <br/> before Html.fromHtml, because plain line breaks
    	// collapse when HTML is parsed, and "\r\n" therefore gives two breaks. An empty remark
    	// hides the view.
    	if (AppUtils.isEnglish()) {
			if(TextUtils.isEmpty(route.getFreqRemarkEn())){
				tvRemark.setVisibility(View.GONE);
			}else {
				tvRemark.setText(Html.fromHtml(route.getFreqRemarkEn().replaceAll("\\r|\\n", "<br/>")));
			}
        } else {
			if(TextUtils.isEmpty(route.getFreqRemarkZh())){
				tvRemark.setVisibility(View.GONE);
			}else{
				tvRemark.setText(Html.fromHtml(route.getFreqRemarkZh().replaceAll("\\r|\\n", "<br/>")));
			}
        }

    }
    
    /**
     * The cell at listSize (the last index) gets the bottom-white shape, and the others alternate
     * blue for even positions and white for odd ones. With three groups, listSize is 2, so the
     * backgrounds are 0 blue, 1 white and 2 bottom white.
     */
    private void setBG(View v, int position, int listSize) {
    	if(position % 2 == 0) {
    		if(position == listSize) {
    			v.setBackgroundResource(R.drawable.bus_service_time_form_bottom_white);
    		}else {
    			v.setBackgroundResource(R.drawable.bus_service_time_form_middle_blue);
    		}
    	} else {
    		if(position == listSize) {
    			v.setBackgroundResource(R.drawable.bus_service_time_form_bottom_white);
    		}else {
    			v.setBackgroundResource(R.drawable.bus_service_time_form_middle_white);
    		}
    	}
    }

    /**
     * Must run after initUI, because it reads the route number and terminal names from the views.
     * The %1$s to %3$s placeholders are filled with String.replace instead of format. Making
     * rl_route_info focusable lets the whole route summary be read as one element.
     */
    private void setUpContentDescription(){
		String contentstring = getString(R.string.talkback_bus_frequency_title);
		AccessibilityUtils.setContentDescription(findViewById(R.id.tv_Title), contentstring,
				AccessibilityRole.HEADING, mContext);
		AccessibilityUtils.setAccessibilityFocusable(rl_route_info, true);
		contentstring = getString(R.string.talkback_bus_frequency_result_layout)
				.replace("%1$s", AccessibilityUtils.formatRouteNumber(tvRouteNumber.getText().toString()))
				.replace("%2$s", tvStartStop.getText().toString())
				.replace("%3$s", tvEndStop.getText().toString());
		AccessibilityUtils.setContentDescription(rl_route_info, contentstring, AccessibilityRole.NORMAL,
				mContext);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_frequency_page );
		final Bundle extras = getIntent().getExtras();
		final String routeId = extras.getString("KEY_ROUTE_ID");
		final String bsRemark = extras.getString("KEY_BUS_STOP_REMARK");
		isSwapped = extras.getBoolean("KEY_ROUTE_FREQUENCY");
		
		BusManager.getInstance().getBusRouteList(this);
		route = BusManager.getInstance().getBusRouteByRouteId(getApplicationContext(), routeId);

		// Loaded before initUI, which concatenates it into cell descriptions.
		mCommaStr = getResources().getString(R.string.talkback_comma);
		
		findView();
        initUI();
		setUpContentDescription();
        // An absent or empty bus-stop remark hides its view; otherwise the remark is rendered as
        // HTML.
        if (TextUtils.isEmpty(bsRemark)) {
        	findViewById(R.id.tv_bus_stop_remark).setVisibility(View.GONE);
        } else {
			((TextView)findViewById(R.id.tv_bus_stop_remark)).setText(Html.fromHtml(bsRemark));
		}
    }
}
