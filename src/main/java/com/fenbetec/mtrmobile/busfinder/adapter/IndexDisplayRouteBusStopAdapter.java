/*
 * Adapts an indexed list of bus routes and bus stops into rows with optional index headers, text
 * in the current language, a real-time badge and a spoken description for screen readers.
 * setDataList hands the grouped rows to the base adapter and fills etaBusRoute, a
 * route-number-to-status table, through initETA. getView then builds or reuses each row through
 * ChildHolder. A route's badge depends on its own number in that table, while a stop's badge
 * depends on every route BusManager lists for that stop. Row taps reach the listener given to
 * setOnIndexDisplayItemClick.
 */
package com.fenbetec.mtrmobile.busfinder.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatus;
import com.fenbetec.mtrmobile.common.adapter.DataListAdapter;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Hashtable;
import java.util.List;

import station.SortValueProvider;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class IndexDisplayRouteBusStopAdapter extends IndexDisplayAdapter
{
	public IndexDisplayRouteBusStopAdapter(Context context)
	{
		super(context);
		// The comma string is read once here and placed between the route number and the
		// description in every route row's spoken text.
		mCommaStr=context.getResources().getString(R.string.talkback_comma);
		mContext = context;
	}

	public IndexDisplayRouteBusStopAdapter(Context context, List<BusRoute> busRouteList)
	{
		super(context);
		mCommaStr=context.getResources().getString(R.string.talkback_comma);
		tempBusRouteList = busRouteList;
		mContext = context;
	}

	private String mCommaStr = null;
	final String TAG = "IndexDisplayRouteBusStopAdapter";
	Context mContext;
	BusRoute busRoute;
	List<BusRoute> busRouteList;
	List<BusRoute> tempBusRouteList;
	List<BusRouteLine> busRouteLine;
	List<BusRouteStatus> busRouteStatusList;
	List<BusRouteStatus> busRouteStatusOnList;
	OnIndexDisplayItemClick mOnIndexDisplayItemClick;
	/**
	 * Maps a route number to a status string and is filled by initETA; only the exact value "on"
	 * counts as enabled, so a missing key or any other value hides the badge.
	 */
	Hashtable<String, String> etaBusRoute = new Hashtable<String, String>();
	Hashtable<String, String> etaBusStop = new Hashtable<String, String>();

	/**
	 * Looks up the route's own number: with the table holding "1A" to "on", route 1A returns true
	 * and route 2B, absent from the table, returns false.
	 */
	public boolean checkETARouteEnable(BusRoute busRoute)
	{
		String statusStr = etaBusRoute.get(busRoute.getRouteNo());
		if (statusStr !=null){
			if (statusStr.equals("on")){
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns true when at least one route serving the stop is "on": with routes 1A "off" and 2B
	 * "on", the loop ends with flag true. The BusManager lookup also replaces the busRouteList
	 * field on every call, which happens once for each stop row drawn.
	 */
	public boolean checkETAStopEnable(BusStop busStop)
	{
		boolean flag = false;
		busRouteList = BusManager.getInstance().getBusRouteByBusStopName(mContext,busStop);
		for (int i=0; i < busRouteList.size(); i++){
			String statusStr = etaBusRoute.get(busRouteList.get(i).getRouteNo());
			if (statusStr !=null) {
				if (statusStr.equals("on")){
					flag =  true;
				}
			}
		}
		return flag;
	}

	public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick onItemClick)
	{
		mOnIndexDisplayItemClick = onItemClick;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View returnView = convertView;
		ChildHolder holder;
		final SortValueProvider item = (SortValueProvider) getItem(position);
		if (convertView == null)
		{
			holder = new ChildHolder();
			// Inflation goes through the base adapter's weak context cast to Activity, so the
			// adapter must have been created with an Activity.
			returnView = ((Activity) weakContext.get()).getLayoutInflater().inflate(R.layout.bus_search_display_index_cell, null);
			holder.bus_itemLayout = (ViewGroup) returnView.findViewById(R.id.bus_itemLayout);
			holder.bus_routeNoTextView = (TextView) returnView.findViewById(R.id.bus_routeNoTextView);
			holder.bus_descTextView = (TextView) returnView.findViewById(R.id.bus_descTextView);
			holder.bus_indexLayout = (ViewGroup) returnView.findViewById(R.id.bus_indexLayout);
			holder.bus_indexNameTextView = (TextView) returnView.findViewById(R.id.bus_indexNameTextView);
			holder.bus_indexLayout.setOnClickListener(new View.OnClickListener(){

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			holder.bus_itemLayout.setOnClickListener(new View.OnClickListener(){

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// The row's tag holds the item set in the bind step below, so the listener
					// sends the tapped row's item; items must also implement IndexDisplay or this
					// cast fails.
					if (mOnIndexDisplayItemClick != null)
						mOnIndexDisplayItemClick.onIndexDisplayItemClick((IndexDisplay) v.getTag());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			holder.real_time_img = (ImageView)returnView.findViewById(R.id.real_time_img);
			holder.real_time_img_zh = (ImageView)returnView.findViewById(R.id.real_time_img_zh);

			returnView.setTag(holder);
		}
		else
		{
			holder = (ChildHolder) convertView.getTag();
		}

		if (item != null)
		{
			holder.obj = item;
			holder.bus_itemLayout.setTag(item);

			// The header shows only on rows the base adapter marks as first of an index group;
			// other rows must hide it again because a reused view may still show a header.
			if (isFirst(position))
			{
				String indexName = getIndexChar(position);
				holder.bus_indexLayout.setVisibility(View.VISIBLE);
				holder.bus_indexNameTextView.setText(indexName);
				AccessibilityUtils.setAccessibility(holder.bus_indexLayout, indexName, AccessibilityUtils.AccessibilityRole.LIST_HEADING,weakContext.get());
			}
			else
			{
				holder.bus_indexLayout.setVisibility(View.GONE);
			}


			if(item instanceof BusRoute){
				// Route rows always hide the header, overriding the isFirst step above.
				holder.bus_indexLayout.setVisibility(View.GONE);
				BusRoute busRoute = (BusRoute) item;
				String talkbackStr;
				String routeNoStr = AccessibilityUtils.getRouteNoDescription(busRoute.getRouteNo());
				holder.bus_routeNoTextView.setVisibility(View.VISIBLE);
				holder.bus_routeNoTextView.setText(busRoute.getRouteNo());
				if(!MtrUtils.isEnglish()){
					talkbackStr = routeNoStr + mCommaStr+ busRoute.getDescZh();
					holder.bus_descTextView.setText(busRoute.getDescZh());
				}else {
					talkbackStr = routeNoStr + mCommaStr+ busRoute.getDescEn();
					holder.bus_descTextView.setText(busRoute.getDescEn());
				}

				// Two-sided arrows are replaced before one-sided ones: for "A <–> B", replacing
				// "–>" first would leave "A <" followed by the spoken word, so this order turns
				// the whole arrow into one spoken word.
				talkbackStr = talkbackStr.replace("<－>",weakContext.get().getString(R.string.talkback_bus_search_to))
						.replace("<–>",weakContext.get().getString(R.string.talkback_bus_search_to))
						.replace("–>",weakContext.get().getString(R.string.talkback_bus_search_to))
						.replace("－>",weakContext.get().getString(R.string.talkback_bus_search_to))
				;
				// The badge is only updated after setDataList has supplied a status list; the
				// spoken text is set below in either case.
				if (busRouteStatusList != null){

					if (checkETARouteEnable(busRoute) == true){
						// Only one of the two badge images is shown, chosen by the display
						// language.
						if(MtrUtils.isEnglish()){
							holder.real_time_img.setVisibility(View.VISIBLE);
						}else {
							holder.real_time_img_zh.setVisibility(View.VISIBLE);
						}
					}else{
						holder.real_time_img.setVisibility(View.GONE);
						holder.real_time_img_zh.setVisibility(View.GONE);
					}
				}
				AccessibilityUtils.setAccessibility(holder.bus_itemLayout, talkbackStr, AccessibilityUtils.AccessibilityRole.LIST_BUTTON,weakContext.get());
			}

			if(item instanceof BusStop){
				holder.bus_routeNoTextView.setVisibility(View.GONE);
				String talkbackStr;
				if(!MtrUtils.isEnglish()){
					talkbackStr = ((BusStop) item).getNameCh();
					holder.bus_descTextView.setText(((BusStop) item).getNameCh());
				}else {
					talkbackStr = ((BusStop) item).getNameEn();
					holder.bus_descTextView.setText(((BusStop) item).getNameEn());
				}

				if (busRouteStatusList != null){

					if (checkETAStopEnable((BusStop) item) == true){
						if(MtrUtils.isEnglish()){
							holder.real_time_img.setVisibility(View.VISIBLE);
						}else {
							holder.real_time_img_zh.setVisibility(View.VISIBLE);
						}
					}else{
						holder.real_time_img.setVisibility(View.GONE);
						holder.real_time_img_zh.setVisibility(View.GONE);
					}
				}

				AccessibilityUtils.setAccessibility(holder.bus_itemLayout, talkbackStr, AccessibilityUtils.AccessibilityRole.LIST_BUTTON, weakContext.get());
			}
		}
		return returnView;
	}

	/**
	 * Caches a row's child views so a reused convertView skips the findViewById calls.
	 */
	public static class ChildHolder extends DataListAdapter.PositionedItem
	{
		ViewGroup bus_itemLayout;
		TextView bus_routeNoTextView;
		TextView bus_descTextView;
		ViewGroup bus_indexLayout;
		TextView bus_indexNameTextView;
		ImageView real_time_img;
		ImageView real_time_img_zh;
	}

	/**
	 * Copies each status into etaBusRoute keyed by route number; a later entry with the same
	 * number replaces an earlier one. The list must not be null, since size() is called on it
	 * directly.
	 */
	public void initETA(List<BusRouteStatus> busRouteStatusList){
		for(int i=0; i< busRouteStatusList.size(); i++){
			AppLogger.logDebug(TAG,"initETA getRouteNumber(): "+busRouteStatusList.get(i).getRouteNumber());
			etaBusRoute.put(busRouteStatusList.get(i).getRouteNumber().toString(),busRouteStatusList.get(i).getStatus().toString());
		}
	}

	/**
	 * The order of calls matters: the data goes to the base adapter, then the status list is
	 * stored so that getView's badge branches run, then the table is filled. A null status list
	 * fails in initETA.
	 */
	public void setDataList(List<Pair<String, List<? extends SortValueProvider>>> dataList, List<BusRouteStatus> busRouteStatusList)
	{
		super.setDataList((List) dataList);
		this.busRouteStatusList = busRouteStatusList;
		busRouteList = BusManager.getInstance().getBusRouteList(mContext);
		initETA(busRouteStatusList);
	}
}
