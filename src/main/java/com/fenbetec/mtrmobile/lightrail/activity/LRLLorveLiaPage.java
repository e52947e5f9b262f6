/*
 * Shows the accessibility facilities (Disability records) of a light rail journey as an expandable
 * list of its origin, interchange stations and destination. onCreate loads the journey for the two
 * station ids in the intent. It parses the journey's journey and path strings into a chain of
 * Station objects, each linked to the one before it, and gives each station route lists and an
 * interchange flag. It then keeps the first, interchange and last stations, attaches facility
 * records from the database to every station, and hands the kept list to LorveLiaAdapter. The
 * adapter draws coloured route lines per row, filters each station's facilities and tracks which
 * rows are expanded; the title bar button expands or collapses all rows at once.
 */
package com.fenbetec.mtrmobile.lightrail.activity;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.BaseLRJPActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lightrail.LRLUIHelper;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LRLLorveLiaPage extends BaseLRJPActivity {

	TextView		tv_TitleBF;
	ImageView		iv_BF_ShowAll;
	ListView		lv_BF_Stations;
	/**
	 * Pixel widths read in initUI from dimension resources; drawLine uses them, so they must be
	 * set before the adapter first binds a row.
	 */
	int				blackLineWidth;
	int				colorLineWidth;
	LightRailJP		lrJP;
	String			fromStationId;
	String			toStationId;
	/**
	 * Every station on the path in order, built by convertJourneyStrToData; stays null when no
	 * journey was found, which onCreate treats as no record.
	 */
	Station[]		stations;
	/**
	 * Only the rows shown: stations[0], each station flagged as an interchange, then the last
	 * station; adapter row positions index this list.
	 */
	List<Station>	stationList;

	LorveLiaAdapter	adapter;

	MTRDBController	mtrdb;

	@Override
	protected void onStart() {
		// The tracker is set up before super.onStart and released in onStop, so it is paired with
		// each start and stop of the activity.
		UserTracker.getInstance().initTracker(LRLLorveLiaPage.this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(LRLLorveLiaPage.this);
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lrl_barrier_free_page);
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras; with none, bundle is null and getString throws.
		fromStationId = bundle.getString("fromID");
		toStationId = bundle.getString("toID");

		// A missing or empty fromID falls back to a fixed pair of station ids, replacing toID too
		// even if one was supplied.
		if (TextUtils.isEmpty(fromStationId)) {
			fromStationId = "120";
			toStationId = "080";
		}
		lrJP = LightRailManager.getInstance().getJP(mContext, fromStationId, toStationId);
		convertJourneyStrToData();
		if (stations == null) {
			showNoRecordDialog();
			return;
		}
		// The list shows the origin, each interchange and the destination. Neither end can be
		// flagged as an interchange, so neither is added twice. Without a journey from getJP the
		// no-record dialog above is shown instead.
		stationList = new ArrayList<LRLLorveLiaPage.Station>();
		stationList.add(stations[0]);
		for (int i = 0; i < stations.length; i++) {
			if (stations[i].isInterchangeStaton) {
				stationList.add(stations[i]);
			}
		}
		stationList.add(stations[stations.length - 1]);

		mtrdb = Tools.getMTRDB(getApplicationContext());
		Disability_Type[] bfType = mtrdb.stationDisabilityLR_Type();
		// Without facility type definitions the no-record dialog is shown and the list views are
		// never found or bound.
		if (bfType == null) {
			showNoRecordDialog();
		} else {

			// Facility records are loaded for every station on the path, not only the listed ones,
			// before the adapter exists, because getView reads station.disability on each bind.
			for (Station station : stations) {
				station.disability = mtrdb.stationDisabilityLR(station.id);
			}
			findView();
			initUI(bfType);
			setUpContentDescription();
		}
	}

	/**
	 * Not cancelable, so back cannot dismiss it; OK is the only way out and it finishes the
	 * activity.
	 */
	private void showNoRecordDialog() {
		android.app.AlertDialog noRecordDialog = new android.app.AlertDialog.Builder(LRLLorveLiaPage.this).create();
		noRecordDialog.setMessage(getString(R.string.Msg_No_Record));
		noRecordDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LRLLorveLiaPage.this.finish();
			}
		});
		noRecordDialog.setCancelable(false);
		noRecordDialog.show();
	}

	/**
	 * Leaves stations null when lrJP is null. Otherwise journeys are ';'-separated, each a
	 * '+'-separated list of tokens shaped like text(route|route), and the path is a '+'-separated
	 * list of station ids. Station j is created on the first journey that reaches it, and every
	 * later journey adds its bracketed routes to the same object, so route lists accumulate across
	 * journeys.
	 */
	private void convertJourneyStrToData() {

		if (lrJP != null) {
			String journeyStr = lrJP.getJourneys();
			String pathStr = lrJP.getPath();
			String[] journeys = journeyStr.split(";");
			// The final character is dropped before splitting; e.g. "A+B+C+" gives ["A","B","C"],
			// so stations gets three slots.
			String[] stationIds = pathStr.substring(0, pathStr.length() - 1).split("\\+");
			stations = new Station[stationIds.length];

			for (int i = 0; i < journeys.length; i++) {
				String[] stationIdNRouteIds = journeys[i].split("\\+");
				for (int j = 0; j < stationIdNRouteIds.length; j++) {
					int openBracketIndex = stationIdNRouteIds[j].indexOf("(");
					// Takes the text between the first '(' and the final character, so each token
					// must end in ')'; e.g. "X(R1_a|R2_b)" gives "R1_a|R2_b".
					String strInBracket = stationIdNRouteIds[j].substring(openBracketIndex + 1, stationIdNRouteIds[j].length() - 1);
					if (stations[j] == null) {
						// The token index j is used as the station index, so the k-th token of
						// every journey belongs to the k-th path station. The previous link points
						// to the preceding station on the full path, not the previous listed row.
						// The new array only makes routeLineStr non-null, which addRoutesStr needs
						// before it can flag an interchange.
						stations[j] = new Station(stationIds[j], lrJP.getStationList().get(j), new String[journeys.length], (j == 0 ? null : stations[j - 1]));
					}
					stations[j].addRoutesStr(strInBracket);
				}
				// Runs after each journey and replaces the last station with a fresh one whose
				// routeLineStr is null and whose route lists are empty. The destination therefore
				// never gets an interchange flag and has no routes of its own to draw.
				stations[stationIds.length - 1] = new Station(stationIds[stationIds.length - 1], lrJP.getStationList().get(stationIds.length - 1), null, stations[stationIds.length - 2]);
			}
		}
	}

	private void findView() {
		tv_TitleBF = (TextView) findViewById(R.id.tv_TitleBF);
		iv_BF_ShowAll = (ImageView) findViewById(R.id.iv_BF_ShowAll);
		lv_BF_Stations = (ListView) findViewById(R.id.lv_BF_Stations);
	}

	private void initUI(Disability_Type[] bfType) {
		blackLineWidth = getResources().getDimensionPixelSize(R.dimen.lrl_black_line_width);
		colorLineWidth = getResources().getDimensionPixelSize(R.dimen.lrl_color_line_width);
		adapter = new LorveLiaAdapter(stationList, bfType);
		lv_BF_Stations.setAdapter(adapter);
		iv_BF_ShowAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.handleShowAll();
			}
		});
	}

	private void setUpContentDescription(){

		AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING, mContext, AccessibilityTool.SpecialFormatCase.OR);

	}

	/**
	 * One station on the path: its id, database record, facility records and a link to the station
	 * before it. addRoutesStr fills the route lists and recomputes isInterchangeStaton by
	 * comparing accumulated route ids with previousStation's.
	 */
	public class Station {
		String				id;
		LRStationDAO		stationDAO;
		Disability[]		disability;
		/**
		 * Only its nullness is read here: addRoutesStr skips the interchange test when it is null.
		 */
		String[]			routeLineStr;
		Station				previousStation;
		List<String>		routeIds;
		List<String>		routeNumbers;
		List<String>		interchangeRouteIds;
		List<String>		nonInterchangeRouteIds;
		List<String>		nonInterchangeRouteNumbers;
		List<String>		interchangeRouteNumbers;
		boolean				isInterchangeStaton;

		public Station(String id, LRStationDAO stationDAO, String[] inRouteLineStr, Station previousStation) {
			this.id = id;
			this.stationDAO = stationDAO;
			if (inRouteLineStr != null) {
				routeLineStr = StaticTool.copyArrayString(inRouteLineStr);
			} else {
				routeLineStr = null;
			}
			this.previousStation = previousStation;
			this.routeIds = new ArrayList<String>();
			this.routeNumbers = new ArrayList<String>();
			this.nonInterchangeRouteIds = new ArrayList<String>();
			this.interchangeRouteIds = new ArrayList<String>();
			this.nonInterchangeRouteNumbers = new ArrayList<String>();
			this.interchangeRouteNumbers = new ArrayList<String>();
			this.isInterchangeStaton = false;
		}

		/**
		 * Each id must contain '_'; the text before it becomes the route number, and an id without
		 * '_' makes substring throw. Ids and numbers are appended to what earlier calls collected.
		 * routeIds is then sorted, deduplicated and reordered, while routeNumbers keeps duplicates
		 * until the end of the method.
		 */
		public void addRoutesStr(String routesStr) {
			String[] routeIdArray = routesStr.split("\\|");
			for (int i = 0; i < routeIdArray.length; i++) {
				routeIds.add(routeIdArray[i]);
				int underLineIndex = routeIdArray[i].indexOf("_");
				routeNumbers.add(routeIdArray[i].substring(0, underLineIndex));
			}
			Collections.sort(routeIds);
			stringListRemoveDuplicateString(routeIds);
			sortStationId(routeIds);
			Collections.sort(routeNumbers);
			// Recomputed on every call from the accumulated lists. Within one journey
			// previousStation already holds that journey's routes, since station j-1 is processed
			// before j. Example: previous [A_1, B_1], this [A_1, C_1]: same size, mismatch at
			// index 1, so this is an interchange.
			isInterchangeStaton = false;
			if (previousStation != null && routeLineStr != null) {
				if (previousStation.routeIds.size() == routeIds.size()) {

					for (int i = 0; i < routeIds.size(); i++) {
						if (!previousStation.routeIds.get(i).equals(routeIds.get(i))) {
							isInterchangeStaton = true;
							break;
						}
					}

				} else {
					isInterchangeStaton = true;
				}
			}
			if (isInterchangeStaton) {
				// Example continued: the shared A_1 goes to nonInterchangeRouteIds and tmpRouteIds
				// is left with [C_1], which becomes interchangeRouteIds. nonInterchangeRouteIds is
				// not cleared between calls, so repeats from earlier calls are removed after this
				// block.
				List<String> tmpRouteIds = new ArrayList<String>(routeIds);
				List<String> tmpRouteIdsPreStation = new ArrayList<String>(previousStation.routeIds);
				stringListRemoveDuplicateString(tmpRouteIds);
				for (int i = 0; i < tmpRouteIds.size(); i++) {
					for (int j = 0; j < tmpRouteIdsPreStation.size(); j++) {
						if (tmpRouteIds.get(i).equals(tmpRouteIdsPreStation.get(j))) {
							nonInterchangeRouteIds.add(tmpRouteIds.get(i));
						}
					}
				}
				for (int i = 0; i < nonInterchangeRouteIds.size(); i++) {
					for (int j = 0; j < tmpRouteIds.size(); j++) {
						if (tmpRouteIds.get(j).equals(nonInterchangeRouteIds.get(i))) {
							// After deduplication each id occurs once in tmpRouteIds, so not
							// stepping j back after remove cannot skip a second copy.
							tmpRouteIds.remove(j);
						}
					}
				}
				// If every current route is shared, interchangeRouteIds becomes the same list
				// object as nonInterchangeRouteIds, so the sorts below act on both at once.
				if (tmpRouteIds.isEmpty()) {
					interchangeRouteIds = nonInterchangeRouteIds;
				} else {
					interchangeRouteIds = tmpRouteIds;
				}
				// nonInterchangeRouteIds: routes shared with the previous station
				// interchangeRouteIds: routeIds without the shared routes, the
				// list for interchange route

			}
			// nonInterchangeRouteIds may hold values appended by several calls out of order, so it
			// is deduplicated and every list is sorted and reordered again.
			stringListRemoveDuplicateString(routeNumbers);
			stringListRemoveDuplicateString(nonInterchangeRouteIds);
			Collections.sort(routeIds);
			Collections.sort(routeNumbers);
			Collections.sort(nonInterchangeRouteIds);
			Collections.sort(interchangeRouteIds);
			sortStationId(routeIds);
			sortStationId(nonInterchangeRouteIds);
			sortStationId(interchangeRouteIds);
		}

		/**
		 * Natural order puts "614P..." before "614_..." because 'P' precedes '_' in character
		 * order. Each 614P/615P entry is swapped with a following 614_/615_ entry and checked
		 * again at the next index, so it moves past a run: ["614P_1","614_1","614_2"] becomes
		 * ["614_1","614_2","614P_1"].
		 */
		private void sortStationId(List<String> list) {
			int listLastIndex = list.size() - 1;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).startsWith("614P")) {
					if (i != listLastIndex && list.get(i + 1).startsWith("614_")) {
						String tmp = list.get(i + 1);
						list.set(i + 1, list.get(i));
						list.set(i, tmp);
					}
				}
				if (list.get(i).startsWith("615P")) {
					if (i != listLastIndex && list.get(i + 1).startsWith("615_")) {
						String tmp = list.get(i + 1);
						list.set(i + 1, list.get(i));
						list.set(i, tmp);
					}
				}
			}
		}

		private void stringListRemoveDuplicateString(List<String> list) {
			// compare every pair of entries and remove the later duplicates
			for (int i = 0; i < list.size(); i++) {
				for (int j = i + 1; j < list.size(); j++) {
					if (list.get(i).equals(list.get(j))) {
						list.remove(j);
						// Steps back so the entry that shifted into slot j is compared too; the
						// first copy of each value is kept and the order is otherwise preserved.
						j--;
					}
				}
			}
		}

		/**
		 * Matches routeNumber followed by '_', so "614" finds "614_1" but not "614P_1". When
		 * nothing matches it returns the literal "omg" rather than null.
		 */
		public String getRouteId(String routeNumber) {
			for (int i = 0; i < routeIds.size(); i++) {
				if (routeIds.get(i).startsWith(routeNumber + "_")) {
					return routeIds.get(i);
				}
			}
			return "omg";
		}
	}

	/**
	 * Binds each listed station to a row. isOpened holds one expanded flag per row, and
	 * isShowingAll records whether all rows were open at the latest bind.
	 */
	private class LorveLiaAdapter extends BaseAdapter {

		List<Station>		stationList;
		Disability_Type[]	bfType;
		boolean[]			isOpened;
		boolean				isShowingAll	= false;

		public LorveLiaAdapter(List<Station> stationList, Disability_Type[] bfType) {
			super();
			this.stationList = stationList;
			this.bfType = bfType.clone();
			// Sized once from the list at construction; this class never changes the list
			// afterwards, so positions stay in range.
			this.isOpened = new boolean[getCount()];
		}

		@Override
		public int getCount() {
			return stationList.size();
		}

		@Override
		public Object getItem(int position) {
			return stationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Station station = stationList.get(position);
			ViewHolder holder;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.lrl_barrier_free_cell, null);
				holder = new ViewHolder();
				holder.tv_StationType = (TextView) convertView.findViewById(R.id.tv_StationType);
				holder.tv_StationName = (TextView) convertView.findViewById(R.id.tv_StationName);
				holder.ll_Station_BFData = (LinearLayout) convertView.findViewById(R.id.ll_Station_BFData);
				holder.layoutTopLine = (LinearLayout) convertView.findViewById(R.id.layoutTopLine);
				holder.layoutBottomLine = (LinearLayout) convertView.findViewById(R.id.layoutBottomLine);
				holder.rl_Station_BF = (RelativeLayout) convertView.findViewById(R.id.rl_Station_BF);
				holder.iv_BF_ArrowBtn = (ImageView) convertView.findViewById(R.id.iv_BF_ArrowBtn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rows are recycled, so line containers are emptied before redrawing. The top line
			// uses the routes of the station just before this one on the full path, not the
			// previous row. The bottom line uses this station's own routes, which are empty for
			// the destination.
			holder.layoutTopLine.removeAllViews();
			if (station.previousStation != null) {
				for (int i = 0; i < station.previousStation.routeNumbers.size(); i++) {
					String routeNumber = station.previousStation.routeNumbers.get(i);
					boolean isEnd;
					if (i == station.previousStation.routeNumbers.size() - 1) {
						isEnd = true;
					} else {
						isEnd = false;
					}
					drawLine(holder.layoutTopLine, LRLUIHelper.getLineColorResId(routeNumber), isEnd);
				}
			}
			holder.layoutBottomLine.removeAllViews();
			if (station.routeNumbers != null && station.routeNumbers.size() > 0) {
				for (int i = 0; i < station.routeNumbers.size(); i++) {
					String routeNumber = station.routeNumbers.get(i);
					boolean isEnd;
					if (i == station.routeNumbers.size() - 1) {
						isEnd = true;
					} else {
						isEnd = false;
					}
					drawLine(holder.layoutBottomLine, LRLUIHelper.getLineColorResId(routeNumber), isEnd);
				}

			}

			final String stationName;
			if (Tools.getIsEng()) {
				stationName = station.stationDAO.getStationEngName();
			} else {
				stationName = station.stationDAO.getStationCnName();
			}
			holder.tv_StationName.setText(stationName);

			// A row's role comes from position alone: first is origin, last is destination,
			// anything between is an interchange. Only the origin's spoken description follows its
			// expanded state, adding a double-tap hint while collapsed.
			if (position == 0) {
				holder.tv_StationType.setText(R.string.Label_From);
				holder.tv_StationType.setTextColor(Color.rgb(43, 140, 81));
				AccessibilityTool.emptyAccessibility(holder.tv_StationType);
				int stationNameViId ;
				if (isOpened[position]){
					stationNameViId = R.string.tablkback_lrl_Barrier_free_type_detail_from;
				}else{
					stationNameViId = R.string.tablkback_lrl_Barrier_free_type_detail_from_double_tap;
				}
				
				AccessibilityTool.setContentDescription(holder.tv_StationName, String.format(getString(stationNameViId), holder.tv_StationName.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			} else if (position == getCount() - 1) {
				holder.tv_StationType.setText(R.string.Label_To);
				holder.tv_StationType.setTextColor(Color.rgb(179, 39, 60));
				AccessibilityTool.emptyAccessibility(holder.tv_StationType);
				AccessibilityTool.setContentDescription(holder.tv_StationName, String.format(getString(R.string.tablkback_lrl_Barrier_free_type_detail_to), holder.tv_StationName.getText().toString()), AccessibilityTool.DescriptionType.NORMAL,mContext, AccessibilityTool.SpecialFormatCase.OR);
			} else {
				holder.tv_StationType.setText(R.string.Label_Interchange_station);
				holder.tv_StationType.setTextColor(Color.rgb(221, 135, 31));
				AccessibilityTool.emptyAccessibility(holder.tv_StationType);
				AccessibilityTool.setContentDescription(holder.tv_StationName, String.format(getString(R.string.tablkback_lrl_Barrier_free_type_detail_interchange), holder.tv_StationName.getText().toString()), AccessibilityTool.DescriptionType.NORMAL,mContext, AccessibilityTool.SpecialFormatCase.OR);
			}


			// Facility cells are rebuilt on every bind, so cells left in a recycled row are
			// removed first.
			holder.ll_Station_BFData.removeAllViews();
			AccessibilityTool.emptyAccessibility(holder.ll_Station_BFData);
			List<Disability_Type> the_bfType = new ArrayList<Disability_Type>();
			List<Disability> showStationBFData = new ArrayList<Disability>();
			// Only types in this category are listed; a record shows when its key equals such a
			// type's item code and its value is "Y".
			String displayCategoryId = "AJ";
			for (int i = 0; i < bfType.length; i++) {
				if (bfType[i].getCategory_Id().equals(displayCategoryId)) {
					the_bfType.add(bfType[i]);
				}
			}

			// Shown records keep the order of station.disability, and a record is added once for
			// each matching type entry.
			for (int i = 0; i < station.disability.length; i++) {
				for (int j = 0; j < the_bfType.size(); j++) {
					if (station.disability[i].getDisability_Key().equals(the_bfType.get(j).getItem_Code())) {
						if (station.disability[i].getDisability_Value().equals("Y")) {
							showStationBFData.add(station.disability[i]);
						}
					}
				}
			}
			for (int i = 0; i < showStationBFData.size(); i++) {

				LinearLayout ll_dataShow = (LinearLayout) getLayoutInflater().inflate(R.layout.lrl_station_bf_data_cell, null);
				ll_dataShow.setOnClickListener(null);
				TextView tv_BFName = (TextView) ll_dataShow.findViewById(R.id.tv_BF_Name);
				TextView tv_BF_Data = (TextView) ll_dataShow.findViewById(R.id.tv_BF_Data);
				RelativeLayout rl_Tick = (RelativeLayout) ll_dataShow.findViewById(R.id.rl_Tick);

				tv_BFName.setText(getBFName(showStationBFData.get(i).getDisability_Key()));

				// Only the first cell's spoken name is prefixed with the facilities heading.
				if (i == 0){

					AccessibilityTool.setContentDescription(tv_BFName, getString(R.string.tablkback_Barrier_free_type_detail_facilties)+ " " +  tv_BFName.getText().toString() , AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);

				}
				// Non-empty localized text is shown in place of the tick; null or empty text shows
				// the tick only. The Chinese branch follows the same rule.
				if (Tools.getIsEng()) {
					if (showStationBFData.get(i).getDisability_AJTextEn() != null) {
						if (showStationBFData.get(i).getDisability_AJTextEn().length() > 0) {

							tv_BF_Data.setVisibility(View.VISIBLE);
							rl_Tick.setVisibility(View.GONE);
							tv_BF_Data.setText(showStationBFData.get(i).getDisability_AJTextEn());

						} else {
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);

						}
					} else {
						tv_BF_Data.setVisibility(View.GONE);
						rl_Tick.setVisibility(View.VISIBLE);

					}

				} else {
					if (showStationBFData.get(i).getDisability_AJTextZh() != null) {
						if (showStationBFData.get(i).getDisability_AJTextZh().length() > 0) {

							tv_BF_Data.setVisibility(View.VISIBLE);
							rl_Tick.setVisibility(View.GONE);
							tv_BF_Data.setText(showStationBFData.get(i).getDisability_AJTextZh());

						} else {
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);

						}
					} else {
						tv_BF_Data.setVisibility(View.GONE);
						rl_Tick.setVisibility(View.VISIBLE);

					}
				}

				ll_dataShow.setBackgroundColor(Color.parseColor("#f0f0f0"));

				holder.ll_Station_BFData.addView(ll_dataShow);
			}

			// The position is stored on the view and read back on click, so a recycled row toggles
			// the row it now shows. notifyDataSetChanged rebinds every row, refreshing arrows and
			// the show-all icon.
			holder.rl_Station_BF.setTag(position);
			holder.rl_Station_BF.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isOpened[(Integer) v.getTag()] = !isOpened[(Integer) v.getTag()];
					notifyDataSetChanged();
				}
			});

			// Visibility is applied after the cells are built, from isOpened for this position.
			showBF(position, holder.ll_Station_BFData, holder.iv_BF_ArrowBtn);

			// Runs on every bind, so isShowingAll and the title button match the flags as of the
			// latest bind.
			updateTopBarShowAllIcon();

			return convertView;
		}

		/**
		 * Searches all loaded types, not only the listed category, and returns an empty string
		 * when no item code matches.
		 */
		private String getBFName(String key) {
			for (int j = 0; j < bfType.length; j++) {
				if (key.equals(bfType[j].getItem_Code())) {
					return Tools.getIsEng() ? bfType[j].getItem_en() : bfType[j].getItem_cn();
				}
			}
			return "";
		}

		/**
		 * Draws one route as a black edge and a coloured strip, and the last route adds a closing
		 * black edge. Example: two routes give black, colour1, black, colour2, black, five views,
		 * each as tall as the container.
		 */
		private void drawLine(LinearLayout ll, int colorId, boolean isEnd) {
			View blackLine = new View(mContext);
			LinearLayout.LayoutParams blackLineLP = new LinearLayout.LayoutParams(blackLineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			blackLine.setBackgroundResource(R.color.black);
			ll.addView(blackLine, blackLineLP);

			View colorLine = new View(mContext);
			LinearLayout.LayoutParams colorLineLP = new LinearLayout.LayoutParams(colorLineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			colorLine.setBackgroundResource(colorId);
			ll.addView(colorLine, colorLineLP);

			if (isEnd) {
				View blackLine1 = new View(mContext);
				blackLine1.setBackgroundResource(R.color.black);
				ll.addView(blackLine1, blackLineLP);

			}
		}

		private class ViewHolder {
			TextView		tv_StationType;
			TextView		tv_StationName;
			LinearLayout	ll_Station_BFData;
			LinearLayout	layoutTopLine;
			LinearLayout	layoutBottomLine;
			RelativeLayout	rl_Station_BF;
			ImageView		iv_BF_ArrowBtn;
		}

		/**
		 * Opens every row unless all were open at the latest bind, in which case it closes them
		 * all; e.g. with three rows and one open, all three become open.
		 */
		public void handleShowAll() {
			for (int i = 0; i < isOpened.length; i++) {
				isOpened[i] = !isShowingAll;
			}
			notifyDataSetChanged();

		}

		private void updateTopBarShowAllIcon() {
			isShowingAll = true;
			for (int i = 0; i < isOpened.length; i++) {
				if (!isOpened[i]) {
					isShowingAll = false;
					break;
				}
			}

			if (isShowingAll) {
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_hideall);
				AccessibilityTool.setContentDescription(iv_BF_ShowAll, getString(R.string.tablkback_jp_button_for_details_collapse), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			} else {
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_showall);
				AccessibilityTool.setContentDescription(iv_BF_ShowAll, getString(R.string.tablkback_jp_button_for_details_expand), AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			}

		}

		private void showBF(int position, LinearLayout ll_Station_BFData, ImageView iv_BF_ArrowBtn) {
			if (isOpened[position]) {
				ll_Station_BFData.setVisibility(View.VISIBLE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
			} else {
				ll_Station_BFData.setVisibility(View.GONE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
			}
		}

	}

}
