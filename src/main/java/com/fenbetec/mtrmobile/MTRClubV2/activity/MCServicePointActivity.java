/*
 * Lists the stations that have facility records of type "3" and opens a station's facility detail
 * page when its row is tapped. Stations are grouped either by the first letter of their name (or
 * by a stroke label for non-English names) or by railway line. onCreate loads the station data and
 * facility records, builds both groupings up front, picks the starting grouping from the saved
 * sort preference and installs a StationListAdapter over it; onSortClick swaps between the two
 * groupings and saves the choice. Both groupings have the same shape, a list of Pair of a section
 * key and its stations, which the adapter and the scroll listener walk the same way: each section
 * takes one header row plus one row per station. A Handler-posted HideHeaderTask hides the
 * floating section header one second after the last scroll event that set it.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.profile.viewModel.V3FacilitiesDetailPage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import facilities.StationFacilityDao;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class MCServicePointActivity extends MCBaseActivity {

	/**
	 * Raw list of StationFacilitiesInfo records loaded in onCreate; both section builders read it,
	 * so it must be set before either runs.
	 */
	private List facilities;

	/**
	 * Each entry is a Pair of section label and a sorted List of HRStation; in English the label
	 * is a first letter, otherwise it is a space followed by a stroke label.
	 */
	private List alphabeticalSections;
	/**
	 * Each entry is a Pair of a line alias and that line's stations that have facility records;
	 * the alias is resolved back to a Line whenever a header is drawn.
	 */
	private List lineSections;

	private HRStationsResponse stationsResponse;
	private SortMode sortMode;

	private TextView headerText;
	private TextView floatingHeader;
	private ListView stationListView;
	private TextView stationListName;
	private TextView sortButton;
	private ImageView backButton;

	/**
	 * Gates the floating section header in the scroll listener; while it is false, scrolling
	 * changes nothing.
	 */
	private boolean headerEnabled;

	/**
	 * Last section name written to the floating header, compared so the header is not re-shown for
	 * the section it already names.
	 */
	private String currentHeaderText = "";

	private boolean headerVisible;

	/**
	 * A single shared instance, so removeCallbacks can cancel its pending post before it is posted
	 * again.
	 */
	private HideHeaderTask resetHeaderTask = new HideHeaderTask();
	Handler handler = new Handler();

	@Override
	public int getLayoutId() {
		return R.layout.mc_activity_service_point;
	}

	@Override
	public void onViewsReady() {
		super.onViewsReady();

		// The null checks below skip views that are not assigned when this runs.
		AccessibilityUtils.setAccessibilityInfo(titleIcon, getString(R.string.Label_elnstan_bouns_terminals), AccessibilityUtils.AccessibilityRole.HEADING, this);

		if (leftIcon != null)
			AccessibilityUtils.setAccessibilityInfo(leftIcon, getString(R.string.talkback_mtrclub_close_button), AccessibilityUtils.AccessibilityRole.BUTTON, this);
		if (sortButton != null)
			AccessibilityUtils.setAccessibilityInfo(sortButton, getString(R.string.Label_Sort), AccessibilityUtils.AccessibilityRole.BUTTON, this);
	}

	@Override
	public void onCreate(Bundle inst) {
		super.onCreate(inst);

		// Lookup data used to turn facility station IDs into HRStation objects and line aliases
		// into Line objects.
		stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

		setLeftButton(R.drawable.btn_close, backClickListener);
		setRightButton(-1, null);

		//back btn
		backButton = (ImageView)findViewById(R.ViewIds.ivBack);
		if(backButton != null){
			backButton.setOnClickListener(v -> {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
		}

		headerText = (TextView)findViewById(R.ViewIds.tvHeaderText);
		stationListName = (TextView)findViewById(R.ViewIds.tv_StationList_Name);
		sortButton = (TextView)findViewById(R.ViewIds.tv_Sort);
		sortButton.setOnClickListener(v -> onSortClick(v));
		stationListView = (ListView)findViewById(R.ViewIds.lv_Facilities_StationList);
		stationListView.setFastScrollEnabled(true);
		stationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Walks the current sections, each spanning its station count plus one header row,
				// to find the one holding firstVisibleItem. Example: sections of 2 and 3 stations
				// cover rows 0–2 and 3–6, so firstVisibleItem 4 picks the second section. In line
				// mode the section key is an alias, so it is resolved to the line's display name.
				if (headerEnabled) {
					List list = new ArrayList();
					if (sortMode == SortMode.ByA2Z)
						list = alphabeticalSections;
					else if (sortMode == SortMode.ByLine)
						list = lineSections;
					if ((list != null) && (list.size() > 0)) {
						String sectionName = null;
						int listItemIndex = 0;
						for (int j = 0; j < list.size(); j++) {
							if ((firstVisibleItem >= listItemIndex) && (firstVisibleItem < listItemIndex + ((List)((Pair)list.get(j)).second).size() + 1))
								if (sortMode == SortMode.ByA2Z) {
									sectionName = (String)((Pair)list.get(j)).first;
								} else if (sortMode == SortMode.ByLine) {
									Line line = stationsResponse.getLineByAlias((String)((Pair)list.get(j)).first);
									sectionName = line.getName();
								}
							listItemIndex += ((List)((Pair)list.get(j)).second).size() + 1;
						}
						if (sectionName != null) {
							// The header is made visible only when hidden and showing a different
							// section; its text is still updated on every scroll event.
							if ((!headerVisible) && (!sectionName.equals(currentHeaderText))) {
								headerVisible = true;
								floatingHeader.setVisibility(View.VISIBLE);
							}
							floatingHeader.setText(sectionName);
							// Cancelling before reposting restarts the one-second countdown, so
							// the header hides only once scroll events stop for a second.
							handler.removeCallbacks(resetHeaderTask);
							handler.postDelayed(resetHeaderTask, 1000L);
							currentHeaderText = sectionName;
						}
					}
				}
			}
		});
		stationListView.setOnItemClickListener((parent, view, position, id) -> {
			onStationItemClick(parent, view, position, id);
		});

		// Only facility records of type "3" are listed; when none come back, no adapter is set and
		// the list stays empty.
		facilities = StationFacilityDao.getInstance().getFacilityInfos(mContext, "3");
		if ((facilities != null) && (!facilities.isEmpty())) {
			buildAlphabeticalSections();
			buildLineSections();
			sortMode = SortMode.ByA2Z;
			// The first saved method that is either alphabetic or by line decides the starting
			// mode; if neither is saved, ByA2Z stays.
			List list = MtrUtils.getSortMethods(this);
			for (int i = 0; i < list.size(); i++){
				if (((String)list.get(i)).equals(MtrUtils.SortMethod.kAlphabetic.name())) {
					sortMode = SortMode.ByA2Z;
					break;
				}
				if (((String)list.get(i)).equals(MtrUtils.SortMethod.kLine.name())) {
					sortMode = SortMode.ByLine;
					break;
				}
			}
			if (sortMode == SortMode.ByA2Z)
				stationListView.setAdapter(new StationListAdapter(alphabeticalSections));
			else
				stationListView.setAdapter(new StationListAdapter(lineSections));
		}
		setUpContentDescription();
	}

	/**
	 * Works in two passes over the facility records. The first collects distinct first characters
	 * of station names, skipping stations with an empty ID or a null or empty name; a name counts
	 * as covered when it starts with any letter already collected. The second gathers, for each
	 * sorted letter, the stations whose names start with it, dropping repeats by name and sorting
	 * them with HRStationComparator.
	 */
	private void buildAlphabeticalSections() {
		alphabeticalSections = new ArrayList();
		List letters = new ArrayList();
		List stations = new ArrayList();
		for (Iterator facilityIterator = facilities.iterator(); facilityIterator.hasNext();) {
			StationFacilitiesInfo is = (StationFacilitiesInfo)facilityIterator.next();
			boolean found = false;
			String name = stationsResponse.getStationNameByStationID(MtrUtils.isEnglish(), is.getSTATION_ID());
			for (String letter : (List<String>) letters) {
				if ((name != null) && name.startsWith(letter))
					found = true;
			}
			if (!found) {
				if ((is.getSTATION_ID() != null) && (!is.getSTATION_ID().isEmpty())) {
					if ((name != null) && (!name.isEmpty()))
						letters.add(name.substring(0, 1));
				}
			}
		}
		Collections.sort(letters, new MtrUtils.StringComparator());
		for (Iterator letterIterator = letters.iterator(); letterIterator.hasNext();) {
			String letter = (String)letterIterator.next();
			List lhs = new ArrayList();
			for (Iterator stationIterator = facilities.iterator(); stationIterator.hasNext();) {
				StationFacilitiesInfo station = (StationFacilitiesInfo)stationIterator.next();
				String name = stationsResponse.getStationNameByStationID(MtrUtils.isEnglish(), station.getSTATION_ID());
				if ((name != null) && name.startsWith(letter)) {
					boolean found = false;
					for (HRStation node : (List<HRStation>) lhs) {
						if (name.equals(node.getName()))
							found = true;
					}
					if (!found) {
						lhs.add(stationsResponse.getStation(station.getSTATION_ID()));
					}
				}
			}

			Collections.sort(lhs, new MtrUtils.HRStationComparator(MtrUtils.isEnglish()));
			// In English the letter groups are the final sections; otherwise they only serve as
			// sorted input for the stroke-label regrouping below.
			if (MtrUtils.isEnglish()) {
				alphabeticalSections.add(new Pair(letter, lhs));
			} else {
				stations.add(lhs);
			}
		}

		// Non-English names are regrouped by the label of their first Traditional Chinese character
		if (!MtrUtils.isEnglish()) {
			// Labels are a space plus getStrokeLabel of getBig5LevelOf the first Traditional
			// Chinese character, added in order of first appearance across the sorted letter
			// groups, so sections follow that order rather than label order. A station whose label
			// throws UnsupportedEncodingException is logged and ends up in no section.
			letters = new ArrayList();

			for (int j = 0; j < stations.size(); j++)
				for (int k = 0; k < ((List)stations.get(j)).size(); k++) {
					int i;
					for (i = 0; i < letters.size(); i++){
						try {
							if ((" " + MtrUtils.getStrokeLabel(MtrUtils.getBig5LevelOf(((HRStation)((List)stations.get(j)).get(k)).getNameTC().substring(0, 1)), getApplicationContext())).equals(letters.get(i))) {
								break;
							}
						} catch (UnsupportedEncodingException e) {
							AppLogger.logException("FacilitiesStationList", "FacilitiesStationList", e);
						}
					}
					if (i == letters.size())
						try {
							letters.add(" " + MtrUtils.getStrokeLabel(MtrUtils.getBig5LevelOf(((HRStation)((List)stations.get(j)).get(k)).getNameTC().substring(0, 1)), getApplicationContext()));
						} catch (UnsupportedEncodingException e) {
							AppLogger.logException("FacilitiesStationList", "FacilitiesStationList", e);
						}
				}

			// Each label collects every station whose computed label equals it, keeping the order
			// of the letter groups built above.
			for (int l = 0; l < letters.size(); l++) {
				List k = new ArrayList();
				for (int j = 0; j < stations.size(); j++) {
					for (int i = 0; i < ((List)stations.get(j)).size(); i++) {
						try {
							if ((" " + MtrUtils.getStrokeLabel(MtrUtils.getBig5LevelOf(((HRStation)((List)stations.get(j)).get(i)).getNameTC().substring(0, 1)), getApplicationContext())).equals(letters.get(l)))
								k.add((HRStation)((List)stations.get(j)).get(i));
						} catch (UnsupportedEncodingException e) {
							AppLogger.logException("FacilitiesStationList", "FacilitiesStationList", e);
						}
					}
				}
				alphabeticalSections.add(new Pair((String)letters.get(l), k));
			}
		}
	}

	/**
	 * Lines come in the order stationsResponse gives them, and each line's stations follow that
	 * line's own station ID order. One entry is added per matching facility record, lines with no
	 * matches are left out, and a station on several lines appears under each of them.
	 */
	private void buildLineSections() {
		lineSections = new ArrayList();
		for (Iterator lineIterator = stationsResponse.getLines().iterator(); lineIterator.hasNext();) {
			Line line = (Line)lineIterator.next();
			List stations = new ArrayList();
			for (Iterator stationIdIterator = Arrays.asList(line.getStationIDs()).iterator(); stationIdIterator.hasNext();) {
				String stationID = (String)stationIdIterator.next();
				for (Iterator facilityIterator = facilities.iterator(); facilityIterator.hasNext();) {
					StationFacilitiesInfo station = (StationFacilitiesInfo)facilityIterator.next();
					if (station.getSTATION_ID().equals(stationID))
						stations.add(stationsResponse.getStation(stationID));
				}
			}

			if (stations.size() > 0)
				lineSections.add(new Pair(line.getAlias(), stations));
		}
	}

	/**
	 * Toggles between the two modes, shows a toast naming the new mode, saves it as the sort
	 * preference and installs a fresh adapter over the other grouping. The click is tracked even
	 * when there are no facilities and nothing changes.
	 */
	private void onSortClick(View v) {
		if ((facilities != null) && (!facilities.isEmpty())) {
			if (sortMode == SortMode.ByLine) {
				showToastRes(this, R.string.sort_alphabetical);
				sortMode = SortMode.ByA2Z;
				MtrUtils.saveSortMethod(this, MtrUtils.SortMethod.kAlphabetic);
				stationListView.setAdapter(new StationListAdapter(alphabeticalSections));
			} else if (sortMode == SortMode.ByA2Z) {
				showToastRes(this, R.string.sort_by_line);
				sortMode = SortMode.ByLine;
				MtrUtils.saveSortMethod(this, MtrUtils.SortMethod.kLine);
				stationListView.setAdapter(new StationListAdapter(lineSections));
			}
			setUpContentDescription();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void onStationItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows carry a null tag and station rows carry the station ID, so only station taps
		// open the detail page, passing the ID under "key_Facility_stationId".
		if(!TextUtils.isEmpty((String) view.getTag())){
			AnalyticsTracker.trackStationFacilitiesDetail(view.getTag()+"","facility type");
			Intent intent = new Intent(getApplicationContext(), V3FacilitiesDetailPage.class);
			Bundle bundle = new Bundle();
			bundle.putString("key_Facility_stationId", (String) view.getTag());
			intent.putExtras(bundle);
			startActivity(intent);
		}
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}


	/**
	 * Run by HideHeaderTask; the visibility flag makes repeated calls do nothing.
	 */
	private void hideFloatingHeader() {
		if (headerVisible) {
			headerVisible = false;
			floatingHeader.setVisibility(View.INVISIBLE);
		}
	}

	private void showToastRes(Context ctx, int textResId) {
		showToast(ctx, ctx.getString(textResId));
	}

	private Toast toast;

	/**
	 * Cancels any previous toast so repeated sort taps replace the message instead of queuing
	 * behind it.
	 */
	private void showToast(Context ctx, CharSequence text) {
		if (this.toast != null) {
			this.toast.cancel();
			this.toast = null;
		}
		this.toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
		this.toast.show();

	}

	/**
	 * Called again after each sort change so the sort button's spoken description names the
	 * current mode.
	 */
	private void setUpContentDescription() {
		if (!TextUtils.isEmpty(headerText.getText())){
			AccessibilityUtils.setAccessibilityInfo(headerText, headerText.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, this);
		}
		AccessibilityUtils.setAccessibilityInfo(stationListName, getString(R.string.talkback_facility_type_list_station_list), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		if (sortMode == SortMode.ByLine)
			AccessibilityUtils.setAccessibilityInfo(sortButton, getString(R.string.talkback_facility_station_list_sort_by_line), AccessibilityUtils.AccessibilityRole.NORMAL, this);
		else if (sortMode == SortMode.ByA2Z)
			AccessibilityUtils.setAccessibilityInfo(sortButton, getString(R.string.talkback_facility_station_list_sort_by_alphabetically), AccessibilityUtils.AccessibilityRole.NORMAL, this);

		AccessibilityUtils.setAccessibilityInfo(backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, this);
	}


	/**
	 * Logs an "i Info Button" event with via set to "Station Facilities", then starts
	 * MTRLineInfoPage in a new task without a transition animation.
	 */
	public void showMTRLineInfo(View view) {
		Map params = new HashMap();
		params.put("via", "Station Facilities");
		UserTracker.getInstance().logEvent("i Info Button", params);
		Intent viewIntent = new Intent();
		viewIntent.setClassName(this, MTRLineInfoPage.class.getName());
		viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(viewIntent);
	}

	private enum SortMode {
		ByLine, ByA2Z;
	}

	/**
	 * Presents a grouping as a flat list in which each section is one header row followed by its
	 * stations.
	 */
	private class StationListAdapter
			extends BaseAdapter {
		private List groups;

		public StationListAdapter(List groups) {
			this.groups = groups;
		}

		/**
		 * Returns the key of the section containing position, header row included, or "Nothing"
		 * when position lies past the last section.
		 */
		public String getGroupName(int position) {
			int totalSize = 0;
			for (int i = 0; i < groups.size(); i++) {
				if ((position >= totalSize) && (position < totalSize + ((List)((Pair)groups.get(i)).second).size() + 1))
					return (String)((Pair)groups.get(i)).first;
				totalSize += ((List)((Pair)groups.get(i)).second).size() + 1;
			}
			return "Nothing";
		}

		/**
		 * Station counts plus one header row per section; sections of 2 and 3 stations give 7
		 * rows.
		 */
		public int getCount() {
			int size = 0;
			for (int i = 0; i < groups.size(); i++)
				size += ((List)((Pair)groups.get(i)).second).size() + 1;
			return size;
		}

		// Each group takes one header row (null item) followed by its stations
		public Object getItem(int position) {
			// Starts at 1 to step over the first header, so each section's station rows run from
			// its start up to start plus size. With sizes 2 and 3: position 1 is the first station
			// of section one, position 3 is a header (null), position 4 is the first station of
			// section two.
			int currGroupItemCount = 1;
			for (int i = 0; i < groups.size(); i++) {
				if ((position >= currGroupItemCount) && (position < currGroupItemCount + ((List)((Pair)groups.get(i)).second).size())) {
					return ((List)((Pair)groups.get(i)).second).get(position - currGroupItemCount);
				}
				currGroupItemCount = currGroupItemCount + ((List)((Pair)groups.get(i)).second).size() + 1;
			}
			return null;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			HRStation station = (HRStation)getItem(position);
			// Header and station rows share one layout, so a recycled view must have the
			// visibility of both parts and its tag reset on every call.
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.list_sf_bf_stationlist_cell, null);
			}
			if (sortMode == SortMode.ByA2Z) {
				if (station == null) {
					convertView.findViewById(R.ViewIds.ll_Group_Hander).setVisibility(View.VISIBLE);
					convertView.findViewById(R.ViewIds.rl_Station_Data).setVisibility(View.GONE);
					convertView.findViewById(R.ViewIds.iv_Station_Line).setVisibility(View.GONE);
					convertView.setTag(null);
					TextView tv = (TextView)convertView.findViewById(R.ViewIds.tv_Station_Line_Name);
					tv.setText(getGroupName(position));
					AccessibilityUtils.setAccessibilityInfo(tv, tv.getText().toString(), AccessibilityUtils.AccessibilityRole.LIST_HEADING, MCServicePointActivity.this);

				} else {
					convertView.findViewById(R.ViewIds.ll_Group_Hander).setVisibility(View.GONE);
					convertView.findViewById(R.ViewIds.rl_Station_Data).setVisibility(View.VISIBLE);
					((TextView)convertView.findViewById(R.ViewIds.tv_Name)).setText(station.getName());
					convertView.setTag(station.getID() + "");
				}
			} else if (sortMode == SortMode.ByLine) {
				if (station == null) {
					convertView.findViewById(R.ViewIds.ll_Group_Hander).setVisibility(View.VISIBLE);
					convertView.findViewById(R.ViewIds.rl_Station_Data).setVisibility(View.GONE);
					convertView.setTag(null);
					ImageView iv = (ImageView)convertView.findViewById(R.ViewIds.iv_Station_Line);
					TextView tv = (TextView)convertView.findViewById(R.ViewIds.tv_Station_Line_Name);
					// The group key here is a line alias; if no Line matches, the icon and text
					// keep whatever the recycled view last showed.
					Line line = stationsResponse.getLineByAlias(getGroupName(position));
					if (line != null) {
						iv.setImageResource(line.getRouteImg_Point());
						tv.setText(line.getName());
					}
					AccessibilityUtils.setAccessibilityInfo(tv, tv.getText().toString(), AccessibilityUtils.AccessibilityRole.LIST_HEADING, MCServicePointActivity.this);
				} else {
					convertView.findViewById(R.ViewIds.ll_Group_Hander).setVisibility(View.GONE);
					convertView.findViewById(R.ViewIds.rl_Station_Data).setVisibility(View.VISIBLE);
					((TextView)convertView.findViewById(R.ViewIds.tv_Name)).setText(station.getName());
					convertView.setTag(station.getID() + "");
				}
			}
			AccessibilityUtils.setAccessibilityInfo(convertView.findViewById(R.ViewIds.tv_Name), ((TextView) convertView.findViewById(R.ViewIds.tv_Name)).getText().toString(), AccessibilityUtils.AccessibilityRole.LIST_BUTTON, MCServicePointActivity.this);
			return convertView;
		}
	}

	/**
	 * Posted with a one-second delay by the scroll listener and cancelled on each new scroll
	 * event, so it fires only after scrolling pauses.
	 */
	private final class HideHeaderTask
			implements Runnable
	{
		public void run()
		{
			hideFloatingHeader();
		}
	}
}
