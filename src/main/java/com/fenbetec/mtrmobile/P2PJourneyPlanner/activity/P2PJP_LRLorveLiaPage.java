/*
 * Shows barrier-free facility details for a light rail journey between the origin and destination
 * passed in the intent. onCreate fetches the journey from LightRailManager, and
 * convertJourneyStrToData turns its journey and path strings into a chain of Station objects
 * linked to their predecessors. Only the origin, the interchange stations and the destination go
 * into the displayed list. Facility records for every path station are loaded from the database,
 * and LorveLiaAdapter then draws rows with route line segments and an expandable facility panel.
 * Expansion state lives in the adapter's isOpened array, which both row taps and the top-bar
 * show-all button change.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lightrail.LRLUIHelper;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class P2PJP_LRLorveLiaPage extends baseActivity {

	@Override
	protected void onStart() {
		// The tracker is set up before super.onStart and released in onStop before super.onStop,
		// so it is active only while the activity is visible.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	/** This page is for Barrier Free Facilities information (無障礙設施資料) */
	private TextView tv_TitleBF;
	private ImageView iv_BF_ShowAll;// top bar btn: 全部顯示/收合
	private ListView lv_BF_Stations;

	private int blackLineWidth;
	private int colorLineWidth;

	private LorveLiaAdapter adapter;
	private LightRailJP lrJP;
	private Station[] stations;
	private List<Station> stationList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p2pjp_activity_barrier_free_lr);

		Bundle bundle = getIntent().getExtras();
		// The defaults apply only when the extras lack these keys; both values go unchanged to
		// getJP.
		String oValue = bundle.getString("oValue", "120");
		String dValue = bundle.getString("dValue", "080");

		lrJP = LightRailManager.getInstance().getJP(mContext, oValue, dValue);

		convertJourneyStrToData();

		// stations stays null only when getJP returned null, because convertJourneyStrToData
		// returns before creating the array in that case. Returning here skips findView and
		// initUI, so no views or adapter exist behind the dialog.
		if (stations == null) {
			// no journey, show dialog and finish activity
			showNoRecordDialog();
			return;
		}

		// 起點站、換乘站及終點站
		stationList = new ArrayList<Station>();
		// The list holds the origin, then interchange stations in path order, then the
		// destination. The origin is never flagged as an interchange because it has no previous
		// station, and the destination slot is rebuilt without routes, so neither is added twice.
		stationList.add(stations[0]);
		for (Station station : stations) {
			if (station.isInterchangeStaton) {
				stationList.add(station);
			}
		}
		stationList.add(stations[stations.length - 1]);

		MTRDBController mtrdb = Tools.getMTRDB(getApplicationContext());

		Disability_Type[] disabilityTypeLR = mtrdb.stationDisabilityLR_Type();
		// A null type array ends the page the same way as a missing journey.
		if (disabilityTypeLR == null) {
			// no record, show dialog and finish activity
			showNoRecordDialog();
			return;
		}

		// Records are loaded for every station on the path, not only the listed ones, keyed by the
		// id taken from the path string.
		for (Station station : stations) {
			station.disability = mtrdb.stationDisabilityLR(station.id);
		}

		findView();
		// initUI reads the line widths before attaching the adapter, since drawLine needs them
		// when rows are first drawn.
		initUI(disabilityTypeLR);
		setUpContentDescription();
	}

	private void showNoRecordDialog() {
		AlertDialog dialog = new AlertDialog.Builder(P2PJP_LRLorveLiaPage.this).create();

		dialog.setMessage(getString(R.string.Msg_No_Record));
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		// The dialog can't be cancelled, so the only way out is the OK button, which finishes the
		// activity.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * convert lrJP's journey string to LRStation data structure
	 */
	private void convertJourneyStrToData() {
		if (lrJP == null) {
			return;
		}

		String journeyStr = lrJP.getJourneys();
		String pathStr = lrJP.getPath();

		// split to all journeys groups
		String[] eachJourneyStr = journeyStr.split(";");
		// The path ends with one extra character, which is dropped before splitting on "+"; for
		// example "A+B+C+" gives ids A, B and C, and the array gets one slot per id.
		String[] stationIdStr = pathStr.substring(0, pathStr.length() - 1).split("\\+");

		stations = new Station[stationIdStr.length];

		// read all journeys data
		for (int i = 0; i < eachJourneyStr.length; i++) {
			// get stations data of one journey group
			String[] oneJourneyStation = eachJourneyStr[i].split("\\+");

			for (int j = 0; j < oneJourneyStation.length; j++) {
				// data from "601(614_614P)" convert to "614_614P"
				int index = oneJourneyStation[j].indexOf("(");
				// Takes the text between "(" and the final character; several routes inside may be
				// joined by "|", which addRoutesStr splits.
				String routeIdsStr = oneJourneyStation[j].substring(index + 1, oneJourneyStation[j].length() - 1);

				if (stations[j] == null) {
					// The station list must line up with the path by index and hold LRStationDAO
					// entries, or the implicit cast fails.
					stations[j] = new Station(stationIdStr[j], lrJP.getStationList().get(j), new String[eachJourneyStr.length],
							j == 0 ? null : stations[j - 1]);
				}
				// Within a group, stations are filled in path order, so when station j compares
				// its routes with station j-1, the previous station already holds the routes of
				// this group.
				stations[j].addRoutesStr(routeIdsStr);
			}
			// The last slot is replaced after every group, so the destination ends with no routes,
			// a null routeLineStr and the second-to-last station as its predecessor.
			stations[stationIdStr.length - 1] = new Station(stationIdStr[stationIdStr.length - 1],
					lrJP.getStationList().get(stationIdStr.length - 1), null, stations[stationIdStr.length - 2]);
		}
	}

	private void findView() {
		tv_TitleBF = (TextView) findViewById(R.id.tv_TitleBF);
		iv_BF_ShowAll = (ImageView) findViewById(R.id.iv_BF_ShowAll);
		lv_BF_Stations = (ListView) findViewById(R.id.lv_BF_Stations);
	}

	private void initUI(Disability_Type[] disabilityTypeLR) {
		// 初始化 color line 粗細 (在不同device 上載入正確的圖的大小/長度)
		blackLineWidth = getResources().getDimensionPixelSize(R.dimen.lrl_black_line_width);
		colorLineWidth = getResources().getDimensionPixelSize(R.dimen.lrl_color_line_width);

		adapter = new LorveLiaAdapter(stationList, disabilityTypeLR);
		lv_BF_Stations.setAdapter(adapter);

		// 全部顯示/收合
		iv_BF_ShowAll.setOnClickListener((view) -> {
			adapter.handleShowAll();
		});
	}

	private void setUpContentDescription() {
		AccessibilityTool.setContentDescription(tv_TitleBF, tv_TitleBF.getText().toString(), AccessibilityTool.DescriptionType.HEADING,
				mContext, AccessibilityTool.SpecialFormatCase.OR);
	}

	/**
	 * ListView的內容 包括車站名稱、 路線顏色 和無障礙設施資料
	 * 
	 */
	private class LorveLiaAdapter extends BaseAdapter {

		List<Station> stationList;
		Disability_Type[] bfType;// 無障礙設施的種類

		boolean[] isOpened;// 每個站是否Show Data
		boolean isShowingAll = false;

		LorveLiaAdapter(List<Station> stationList, Disability_Type[] disability_Type) {
			this.stationList = stationList;

			// clone copies the array, so later changes to the caller's array don't alter the types
			// this adapter filters.
			this.bfType = disability_Type.clone();
			// Sized from getCount, so stationList must be assigned on the line above first; there
			// is one flag per row, and all rows start closed.
			this.isOpened = new boolean[getCount()];
		}

		@Override
		public int getCount() {
			return stationList.size();
		}

		@Override
		public Object getItem(int i) {
			return stationList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		private class ViewHolder {
			TextView tv_StationType;// from / to
			TextView tv_StationName;// station name
			LinearLayout ll_Station_BFData;
			LinearLayout layoutTopLine; // 上方的路線瀏覽圖
			LinearLayout layoutBottomLine; // 下方的路線瀏覽圖
			RelativeLayout rl_Station_BF; // this is for the touch event
			ImageView iv_BF_ArrowBtn;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			Station station = stationList.get(position);

			// Recycled rows reuse the holder stored in their tag, so the findViewById calls run
			// only when a row is first inflated.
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

			// Cleared first because a recycled row still holds segments from the station it showed
			// before. The top segments use the routes of the station just before this one on the
			// full path, which need not be the previous row.
			holder.layoutTopLine.removeAllViews();
			if (station.previousStation != null) {
				for (int i = 0; i < station.previousStation.routeNumbers.size(); i++) {
					String routeNumber = station.previousStation.routeNumbers.get(i);
					boolean isLastLine = (i == station.previousStation.routeNumbers.size() - 1) ? true : false;

					drawLine(holder.layoutTopLine, LRLUIHelper.getLineColorResId(routeNumber), isLastLine);
				}
			}

			holder.layoutBottomLine.removeAllViews();
			// The destination has no routes, so its bottom area stays empty.
			if (station.routeNumbers != null && station.routeNumbers.size() > 0) {
				for (int i = 0; i < station.routeNumbers.size(); i++) {
					String routeNumber = station.routeNumbers.get(i);
					boolean isLastLine = (i == station.routeNumbers.size() - 1) ? true : false;

					drawLine(holder.layoutBottomLine, LRLUIHelper.getLineColorResId(routeNumber), isLastLine);
				}
			}

			String stationName = Tools.getIsEng() ? station.stationDAO.getStationEngName() : station.stationDAO.getStationCnName();

			holder.tv_StationName.setText(stationName);
			// 出發站
			if (position == 0) {
				holder.tv_StationType.setText(R.string.Label_From);// 從
				holder.tv_StationType.setTextColor(Color.rgb(43, 140, 81));// 綠色
				AccessibilityTool.emptyAccessibility(holder.tv_StationType);
				int fromStrResId = (isOpened[position]) ? R.string.tablkback_lrl_Barrier_free_type_detail_from
						: R.string.tablkback_lrl_Barrier_free_type_detail_from_double_tap;

				AccessibilityTool.setContentDescription(holder.tv_StationName,
						String.format(getString(fromStrResId), holder.tv_StationName.getText().toString()),
						AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			} // 目的地
			else if (position == getCount() - 1) {
				holder.tv_StationType.setText(R.string.Label_To);// 至
				holder.tv_StationType.setTextColor(Color.rgb(179, 39, 60));// 紅色
				AccessibilityTool.emptyAccessibility(holder.tv_StationType);
				AccessibilityTool.setContentDescription(holder.tv_StationName,
						String.format(getString(R.string.tablkback_lrl_Barrier_free_type_detail_to),
								holder.tv_StationName.getText().toString()),
						AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			} // 換乘站
			else {
				// 橙色：換乘
				holder.tv_StationType.setText(R.string.Label_Interchange_station);// 換乘
				holder.tv_StationType.setTextColor(Color.rgb(221, 135, 31));// 橙色
				AccessibilityTool.emptyAccessibility(holder.tv_StationType);
				AccessibilityTool.setContentDescription(holder.tv_StationName,
						String.format(getString(R.string.tablkback_lrl_Barrier_free_type_detail_interchange),
								holder.tv_StationName.getText().toString()),
						AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			}

			// 無障礙設施
			holder.ll_Station_BFData.removeAllViews();
			AccessibilityTool.emptyAccessibility(holder.ll_Station_BFData);

			// Category_ID: AJ
			List<Disability_Type> aj_disability = new ArrayList<Disability_Type>();

			// all the bf which = "Y"
			List<Disability> bf_checkMarks_1stLevel = new ArrayList<Disability>();

			// 取得所有 AJ 類無障礙設施
			for (Disability_Type type : bfType) {
				// Only category AJ types are matched against the station's records, while
				// getBFName searches all types.
				if (type.getCategory_Id().equals("AJ")) { // 設施
					aj_disability.add(type);
				}
			}

			// 1st level
			for (int i = 0; i < station.disability.length; i++) {
				// 當車站有level1無障礙設施
				for (int j = 0; j < aj_disability.size(); j++) {
					// 車站的無障礙設施Key 與 AJ類的Item_Code 吻合
					if (station.disability[i].getDisability_Key().equals(aj_disability.get(j).getItem_Code())) {
						if (station.disability[i].getDisability_Value().equals("Y")) {
							bf_checkMarks_1stLevel.add(station.disability[i]);
						}
					}
				}
			}

			// 建立每項無障礙設施的資料列
			for (int i = 0; i < bf_checkMarks_1stLevel.size(); i++) {

				LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.lrl_station_bf_data_cell, null);
				linearLayout.setOnClickListener(null);

				TextView tv_BF_Name = (TextView) linearLayout.findViewById(R.id.tv_BF_Name);
				TextView tv_BF_Data = (TextView) linearLayout.findViewById(R.id.tv_BF_Data);
				RelativeLayout rl_Tick = (RelativeLayout) linearLayout.findViewById(R.id.rl_Tick);

				tv_BF_Name.setText(getBFName(bf_checkMarks_1stLevel.get(i).getDisability_Key()));

				// Only the first facility row gets the section label in its spoken text, so the
				// label is read once per station.
				if (i == 0) {
					AccessibilityTool.setContentDescription(tv_BF_Name, getString(R.string.tablkback_Barrier_free_type_detail_facilties) + " "
							+ tv_BF_Name.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext,
							AccessibilityTool.SpecialFormatCase.OR);
				}

				// A non-empty text in the current language is shown in place of the tick; a null
				// or empty text shows the tick alone.
				if (Tools.getIsEng()) {
					if (bf_checkMarks_1stLevel.get(i).getDisability_AJTextEn() != null) {
						if (bf_checkMarks_1stLevel.get(i).getDisability_AJTextEn().length() > 0) {
							tv_BF_Data.setVisibility(View.VISIBLE);
							rl_Tick.setVisibility(View.GONE);

							tv_BF_Data.setText(bf_checkMarks_1stLevel.get(i).getDisability_AJTextEn());
						} else {
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);
						}
					} else {
						tv_BF_Data.setVisibility(View.GONE);
						rl_Tick.setVisibility(View.VISIBLE);
					}
				} else {
					if (bf_checkMarks_1stLevel.get(i).getDisability_AJTextZh() != null) {
						if (bf_checkMarks_1stLevel.get(i).getDisability_AJTextZh().length() > 0) {
							tv_BF_Data.setVisibility(View.VISIBLE);
							rl_Tick.setVisibility(View.GONE);

							tv_BF_Data.setText(bf_checkMarks_1stLevel.get(i).getDisability_AJTextZh());
						} else {
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);
						}
					} else {
						tv_BF_Data.setVisibility(View.GONE);
						rl_Tick.setVisibility(View.VISIBLE);
					}
				}

				linearLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

				holder.ll_Station_BFData.addView(linearLayout);
			}

			// 展開/收合
			holder.rl_Station_BF.setTag(position);
			holder.rl_Station_BF.setOnClickListener((v) -> {
				isOpened[(int) v.getTag()] = !isOpened[(int) v.getTag()];

				// notifyDataSetChanged redraws the rows, and getView then applies the new flag
				// through showBF and refreshes the top-bar icon.
				notifyDataSetChanged();
			});

			showBF(position, holder.ll_Station_BFData, holder.iv_BF_ArrowBtn);

			// Runs on every row bind, so the top-bar icon and isShowingAll follow the latest
			// isOpened values.
			updateTopBarShowAllIcon();

			return convertView;
		}

		private String getBFName(String itemCode) {
			// Returns the English or Chinese name of the first type whose item code matches, or an
			// empty string if none does.
			for (Disability_Type type : bfType) {
				if (itemCode.equals(type.getItem_Code())) {
					return Tools.getIsEng() ? type.getItem_en() : type.getItem_cn();
				}
			}

			return "";
		}

		/**
		 * For n routes this adds 2n+1 views: a black separator before each colored strip, plus one
		 * closing separator. For two routes that is black, color, black, color, black.
		 */
		private void drawLine(LinearLayout layout, int colorResId, boolean isLastLine) {
			// draw the first line (black), for all stations
			View black_line = new View(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(blackLineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			black_line.setBackgroundResource(R.color.black);
			layout.addView(black_line, params);

			// normal line, for route lines
			View normal_line = new View(mContext);
			params = new LinearLayout.LayoutParams(colorLineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			normal_line.setBackgroundResource(colorResId);
			layout.addView(normal_line, params);

			// draw the end line (black) for the end route line (colored)
			if (isLastLine) {
				View black_line_end = new View(mContext);
				params = new LinearLayout.LayoutParams(blackLineWidth, LinearLayout.LayoutParams.MATCH_PARENT);
				black_line_end.setBackgroundResource(R.color.black);
				layout.addView(black_line_end, params);
			}
		}

		/**
		 * Uses isShowingAll as last computed by updateTopBarShowAllIcon: if all rows were open
		 * they all close, otherwise they all open.
		 */
		void handleShowAll() {
			for (int i = 0; i < isOpened.length; i++) {
				isOpened[i] = !isShowingAll;
			}

			notifyDataSetChanged();
		}

		private void updateTopBarShowAllIcon() {
			// If every row is open, isShowingAll becomes true and the hide-all icon shows; any
			// closed row makes it false and shows the show-all icon.
			isShowingAll = true;

			for (boolean isOpen : isOpened) {
				if (!isOpen) {
					isShowingAll = false;
					break;
				}
			}

			if (isShowingAll) {
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_hideall);
				AccessibilityTool.setContentDescription(iv_BF_ShowAll, getString(R.string.tablkback_jp_button_for_details_collapse),
						AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			} else {
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_showall);
				AccessibilityTool.setContentDescription(iv_BF_ShowAll, getString(R.string.tablkback_jp_button_for_details_expand),
						AccessibilityTool.DescriptionType.NORMAL, mContext, AccessibilityTool.SpecialFormatCase.OR);
			}
		}

		private void showBF(int position, LinearLayout ll_Station_BFData, ImageView iv_BF_ArrowBtn) {
			// Closed rows use GONE, so the facility panel takes no space in the list.
			if (isOpened[position]) {
				ll_Station_BFData.setVisibility(View.VISIBLE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
			} else {
				ll_Station_BFData.setVisibility(View.GONE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
			}
		}
	}

	public class Station {
		String id;
		/**
		 * Within this file routeLineStr is only read as a marker: null means the destination,
		 * which skips the interchange check. Its length is the number of journey groups.
		 */
		String[] routeLineStr;
		/**
		 * Points to the station just before this one on the path and is null for the origin; the
		 * adapter draws its routes above this station.
		 */
		Station previousStation;
		LRStationDAO stationDAO;
		// list of route_id_line
		List<String> routeIds;
		List<String> routeNumbers;

		/**
		 * Filled only when the station is an interchange: these hold routes shared with the
		 * previous station, and the routes that are new at this station.
		 */
		List<String> nonInterchangeRouteIds;
		List<String> interchangeRouteIds;

		List<String> nonInterchangeRouteNumbers;
		List<String> interchangeRouteNumbers;

		Disability[] disability;

		/**
		 * Recomputed on every addRoutesStr call from the routes gathered so far, compared with the
		 * previous station's.
		 */
		boolean isInterchangeStaton;

		public Station(String id, LRStationDAO stationDAO, String[] routeNumbers, Station previousStation) {
			super();
			this.id = id;
			this.stationDAO = stationDAO;

			if (routeNumbers != null) {
				// Array拷貝
				this.routeLineStr = StaticTool.copyArrayString(routeNumbers);
			} else {
				// last station
				this.routeLineStr = null;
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

		/************************************************************************************************
		 * eg. routeIds = ["614_614P", "615_615P", "505_505P", "506_506P"]<br>
		 * interchangeRouteIds = ["506_506P"]<br>
		 * nonInterchangeRouteIds = ["614_614P", "615_615P", "505_505P"]
		 ***********************************************************************************************/
		void addRoutesStr(String data) {
			// eg. data = "614_614P|615_615P"
			for (String r : data.split("\\|")) {
				// eg. r = "614_614P"
				routeIds.add(r);
				// 614_614P -> 614
				int index = r.indexOf("_");
				routeNumbers.add(r.substring(0, index));
			}

			// routeIds is sorted and deduplicated here because the check below compares the two
			// routeIds lists index by index, so both need the same order.
			Collections.sort(routeIds);

			// 614_614P, 615_615P
			stringListRemoveDuplicateString(routeIds);
			this.sortStationId(routeIds);
			Collections.sort(routeNumbers);

			isInterchangeStaton = false;

			if (previousStation == null || routeLineStr == null) {
				// 第一站或終點站
			} else if (previousStation.routeIds.size() == routeIds.size()) {
				for (int i = 0; i < routeIds.size(); i++) {
					if (previousStation.routeIds.get(i).equals(routeIds.get(i))) {
						// no changes for this & last station
					} else {
						isInterchangeStaton = true;
						break;
					}
				}
			} else {
				isInterchangeStaton = true;
			}

			// Routes shared with the previous station go to nonInterchangeRouteIds, and newRouteIds
			// keeps only the new ones. If no route is new (routes were only dropped), the shared
			// routes count as the interchange routes.
			if (isInterchangeStaton) {
				// In that example 614_614P is shared and 615_615P stays new, so
				// interchangeRouteIds becomes ["615_615P"]. When routes were only dropped, both
				// fields refer to the same list object from then on.
				List<String> newRouteIds = new ArrayList<String>(routeIds);
				List<String> previousRouteIds = new ArrayList<String>(previousStation.routeIds);

				stringListRemoveDuplicateString(newRouteIds);
				for (int i = 0; i < newRouteIds.size(); i++) {
					for (int j = 0; j < previousRouteIds.size(); j++) {
						if (newRouteIds.get(i).equals(previousRouteIds.get(j))) {
							nonInterchangeRouteIds.add(newRouteIds.get(i));
						}
					}
				}

				// nonInterchangeRouteIds is not cleared between calls, so ids added for earlier
				// groups are also removed from newRouteIds here.
				for (int i = 0; i < nonInterchangeRouteIds.size(); i++) {
					for (int j = 0; j < newRouteIds.size(); j++) {
						if (newRouteIds.get(j).equals(nonInterchangeRouteIds.get(i))) {
							// newRouteIds was deduplicated above, so each shared id matches at most
							// once and the skipped index after remove does not matter.
							newRouteIds.remove(j);
						}
					}
				}

				if (newRouteIds.isEmpty()) {
					interchangeRouteIds = nonInterchangeRouteIds;
				} else {
					interchangeRouteIds = newRouteIds;
				}
			}

			/*******************************************************************
			 * sort all parameters
			 ******************************************************************/
			stringListRemoveDuplicateString(routeNumbers);
			stringListRemoveDuplicateString(nonInterchangeRouteIds);

			// The lists are sorted again because they were built in match order; sortStationId
			// then fixes the 614 and 615 pairs that plain String order puts P first.
			Collections.sort(routeIds);
			Collections.sort(routeNumbers);
			Collections.sort(nonInterchangeRouteIds);
			Collections.sort(interchangeRouteIds);

			// 614_ / 615_ 排在 614P / 615P 之前
			this.sortStationId(routeIds);
			this.sortStationId(nonInterchangeRouteIds);
			this.sortStationId(interchangeRouteIds);
		}

		/**
		 * Makes one pass of neighbour swaps. String order puts an id starting "614P" before one
		 * starting "614_" because 'P' sorts before '_', and each such adjacent pair is swapped so
		 * the "_" form comes first; 615 is handled the same way. The lastIndex test keeps i+1 in
		 * range.
		 */
		private void sortStationId(List<String> ids) {
			int lastIndex = ids.size() - 1;

			for (int i = 0; i < ids.size(); i++) {
				if (ids.get(i).startsWith("614P") && i != lastIndex && ids.get(i + 1).startsWith("614_")) {
					// 交換位置
					String temp = ids.get(i + 1);
					ids.set(i + 1, ids.get(i));
					ids.set(i, temp);
				}

				if (ids.get(i).startsWith("615P") && i != lastIndex && ids.get(i + 1).startsWith("615_")) {
					// 交換位置
					String temp = ids.get(i + 1);
					ids.set(i + 1, ids.get(i));
					ids.set(i, temp);
				}
			}
		}

		/**
		 * Keeps the first occurrence of each string and the order of the rest, working in place
		 * with quadratic comparisons.
		 */
		private void stringListRemoveDuplicateString(List<String> list) {
			for (int i = 0; i < list.size(); i++) {
				for (int j = i + 1; j < list.size(); j++) {
					if (list.get(i).equals(list.get(j))) {
						list.remove(j);
						// recheck the element that moved into index j
						j--;
					}
				}
			}
		}

		/**
		 * Returns the first routeIds entry whose number before "_" is routeNumber, or "omg" if no
		 * number matches.
		 */
		public String getRouteId(String routeNumber) {
			for (int i = 0; i < this.routeIds.size(); i++) {
				// Matches on routeNumber plus "_", so "61" doesn't match "614_614P"; the sorted
				// order of routeIds decides which entry is found first.
				if (this.routeIds.get(i).startsWith(routeNumber + "_")) {
					return this.routeIds.get(i);
				}
			}

			return "omg";
		}
	}
}
