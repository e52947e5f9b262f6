/*
 * Turns a journey between two map points of interest into a vertical list of station rows inside a
 * view supplied by the caller, acting as the line-info callback for the map library. setupView
 * resolves both points to station IDs and queries the journey planner through getBaseData.
 * setupTheRouteResult then walks the returned station list, packs each row's data into a Hashtable
 * keyed by DataKey, and lets genResultView pick one of three cell builders. Each builder ends in
 * genResultViewBaseView, which draws the station names and the connectors above and below the
 * station. Rows share the planner results, the resolved IDs, the interchange prefix text and the
 * button callback through instance fields, which must be set before any row is built, and walking
 * links between certain station pairs carry the "sp" marker and get their own layout.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.lineinfo.LIPlatformDirectionDAO;
import com.zenmeria.pmpmap.datamodel.lineinfo.LIStationPlatformDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.cp.mtr.dao.JP;
import com.cp.mtr.dao.JPIntchgSourceResult;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds the state of one line-info page; setupView fills these fields before any row is built, and
 * the row builders read them instead of taking them as arguments.
 */
public class LineInfoPageListener implements PMPMapConfig.LineInfoPageCallback {
	/**
	 * Container that setupTheRouteResult appends rows to in route order; it is looked up from the
	 * main view, so rows can be added only after setupView(View) has run.
	 */
	LinearLayout ll_RoutesResult;
	/**
	 * Header views that show the Chinese name, a newline, then the English name of each end of the
	 * journey.
	 */
	TextView tv_FromStationName;
	TextView tv_ToStationName;
	/**
	 * Planner result from getBaseData; its route and interchange list drive setupTheRouteResult,
	 * and a null value selects the walking-only fallback there.
	 */
	JP searchResultJP;
	/**
	 * Interchange platform data, queried only when searchResultJP is non-null; its programming
	 * data is a "+" list of "_" joined entries that is read by interchange index.
	 */
	JPIntchgSourceResult searchResultJPIC;
	/**
	 * Prefix text from R.string.jp_interchage_to, placed before the Chinese destination name on
	 * interchange rows; it must be loaded before the rows are built.
	 */
	String strToZh;
	/**
	 * Station IDs resolved from the POI IDs. They start empty so that setupView can detect a
	 * failed lookup, and keyFirstCell, theLine and the fallback rows use them rather than the IDs
	 * adjusted for the planner.
	 */
	String fromStationId = "";
	String toStationId = "";
	/**
	 * Receiver for the platform button on the first cell; it may be null, which the click handler
	 * checks.
	 */
	PMPMapConfig.LineInfoPageBtnCallback btnCallbackListener;

	/**
	 * Opens the line-info activity with the extra key_hide_more_info set to true and no station
	 * data.
	 */
	@Override
	public void showStaticLineInfoPage(Context context) {
		Intent intent = new Intent(context, MTRLineInfoPage.class);
		intent.putExtra("key_hide_more_info", true);
		context.startActivity(intent);
	}

	/**
	 * Builds the page: maps each POI ID to its first matching station, stops without touching the
	 * view if either ID stays empty, then binds the views, runs the planner and fills the rows.
	 * The order matters because the rows need ll_RoutesResult from setupView(View), the planner
	 * fields from getBaseData, and strToZh, all set before setupTheRouteResult runs.
	 */
	@Override
	public void setupView(Context ctx, String fromStationPoiId,
			String toStationPoiId, View mainView,
			PMPMapConfig.LineInfoPageBtnCallback btnCallbackListener) {
		
		this.btnCallbackListener = btnCallbackListener;
		
		WayFindingDBController dbController = new WayFindingDBController(ctx,
				PMPUtil.getSaveDBPath(ctx));
		// A POI can match several stations; only the first one's ID is kept, and a null or empty
		// result leaves the ID unchanged.
		List<SCStationDAO> temp = dbController.getStationDAOByPoiID(fromStationPoiId);
		if(temp != null && temp.size() > 0)
			fromStationId = temp.get(0).getSTATION_ID();
		temp = dbController.getStationDAOByPoiID(toStationPoiId);
		if(temp != null && temp.size() > 0)
			toStationId = temp.get(0).getSTATION_ID();
		
		// Returning here leaves the header, the planner fields and the row list untouched for this
		// call.
		if (TextUtils.isEmpty(fromStationId) || TextUtils.isEmpty(toStationId))
			return;
		setupView(mainView);
		// The IDs are passed by value, so getBaseData can swap them for its planner queries while
		// the fields keep the resolved values.
		getBaseData(ctx, fromStationId, toStationId);
		tv_FromStationName.setText(StationDetailinfo.getStationName_ZH(fromStationId) + "\n"
				+ StationDetailinfo.getStationName_EN(fromStationId));
		tv_ToStationName.setText(StationDetailinfo.getStationName_ZH(toStationId) + "\n"
				+ StationDetailinfo.getStationName_EN(toStationId));

		strToZh = ctx.getResources().getString(R.string.jp_interchage_to);
		// Must come after strToZh is loaded, because interchange cells put it in front of their
		// destination text.
		setupTheRouteResult(ctx, fromStationId, toStationId);
	}

	/**
	 * Binds the three views this class writes to; the layout passed in must contain these IDs.
	 */
	private void setupView(View mainView) {
		tv_FromStationName = (TextView) mainView
				.findViewById(R.id.tv_FromStationName);
		tv_ToStationName = (TextView) mainView
				.findViewById(R.id.tv_ToStationName);
		ll_RoutesResult = (LinearLayout) mainView
				.findViewById(R.id.ll_RoutesResult);
	}

	/**
	 * Chooses the station IDs to give the journey planner and stores its results in searchResultJP
	 * and searchResultJPIC. Outside the walking pairs, the three ID pairs 44/39, 45/40 and 46/42
	 * are rewritten to their first ID when the other end is 47 or 56, and to their second ID
	 * otherwise. Example: 39 to 56 becomes 44 to 56, while 44 to 10 becomes 39 to 10. Only the
	 * local parameters change.
	 */
	private void getBaseData(Context ctx, String fromStationIdParam,
			String toStationIdParam) {
		// station pairs joined by a walking interchange keep their IDs as given
		boolean isWalkingPair = ((fromStationIdParam.equals("44") || fromStationIdParam
				.equals("39")) && toStationIdParam.equals("1"))
				|| (fromStationIdParam.equals("1") && (toStationIdParam
						.equals("44") || toStationIdParam.equals("39")))
				|| (fromStationIdParam.equals("80") && toStationIdParam
						.equals("3"))
				|| (fromStationIdParam.equals("3") && toStationIdParam
						.equals("80"));
		// Example: 44 to 1 is a walking pair, so all rewriting is skipped and the planner receives
		// 44 and 1 as given.
		if (!isWalkingPair) {
			// stations known by two IDs use the second one only towards stations 47 and 56
			if (fromStationIdParam.equals("44")
					|| fromStationIdParam.equals("39")) {
				if (toStationIdParam.equals("47")
						|| toStationIdParam.equals("56")) {
					fromStationIdParam = "44";
				} else {
					fromStationIdParam = "39";
				}
			}
			if (fromStationIdParam.equals("45")
					|| fromStationIdParam.equals("40")) {
				if (toStationIdParam.equals("47")
						|| toStationIdParam.equals("56")) {
					fromStationIdParam = "45";
				} else {
					fromStationIdParam = "40";
				}
			}
			if (fromStationIdParam.equals("46")
					|| fromStationIdParam.equals("42")) {
				if (toStationIdParam.equals("47")
						|| toStationIdParam.equals("56")) {
					fromStationIdParam = "46";
				} else {
					fromStationIdParam = "42";
				}
			}
			// The destination is rewritten the same way, tested against the possibly rewritten
			// origin. An origin of 47 or 56 is never rewritten, so the two halves give the same
			// outcome in either order. Example: 45 to 44 becomes 40 to 39.
			if (toStationIdParam.equals("44")
					|| toStationIdParam.equals("39")) {
				if (fromStationIdParam.equals("47")
						|| fromStationIdParam.equals("56")) {
					toStationIdParam = "44";
				} else {
					toStationIdParam = "39";
				}
			}
			if (toStationIdParam.equals("45")
					|| toStationIdParam.equals("40")) {
				if (fromStationIdParam.equals("47")
						|| fromStationIdParam.equals("56")) {
					toStationIdParam = "45";
				} else {
					toStationIdParam = "40";
				}
			}
			if (toStationIdParam.equals("46")
					|| toStationIdParam.equals("42")) {
				if (fromStationIdParam.equals("47")
						|| fromStationIdParam.equals("56")) {
					toStationIdParam = "46";
				} else {
					toStationIdParam = "42";
				}
			}
		}
		MTRDBController mtrdb = Tools.getMTRDB(ctx);
		// The planner runs with the adjusted IDs. A null result skips the interchange query and
		// sends setupTheRouteResult into its walking fallback.
		searchResultJP = mtrdb.JPlanner(fromStationIdParam, toStationIdParam);
		if (searchResultJP != null) {
			// An empty change time is replaced with "0", so a result that comes back never holds
			// an empty change time.
			if (searchResultJP != null
					&& TextUtils.isEmpty(searchResultJP.getChg_time())) {
				searchResultJP.setChg_time("0");
			}
			// Interchange platform data comes from a separate query on the same adjusted pair.
			searchResultJPIC = mtrdb.SearchJPIntchgSourceResult(
					fromStationIdParam, toStationIdParam);
		}
	}

	/**
	 * Chooses the cell builder for one row. The first row uses the first-cell layout, other rows
	 * use the walking layout when either connector is "sp", and they use the interchange layout
	 * when InterChange is "Y". Anything else returns null, and the rows built in this class are
	 * set up to match one of these cases. Non-first rows must carry UpLine and DownLine, because
	 * their values are compared directly.
	 */
	private View genResultView(Context ctx, Hashtable<String, String> theDatas,
			boolean isFirstCell, boolean islast2Value) {
		View res = null;
		if (isFirstCell) {
			res = keyFirstCell(ctx, theDatas);
		} else {
			if (theDatas.get(DataKey.Key_UpLine).equals(SPMode.sp)
					|| theDatas.get(DataKey.Key_DownLine).equals(
							SPMode.sp)) {
				res = keyUpLineAndDownLineEqualsSp(ctx, theDatas, islast2Value);
			} else {
				if (theDatas.get(DataKey.Key_InterChange).equals("Y")) {
					res = keyInterChangeEqualY(ctx, theDatas);
				}
			}
		}
		return res;
	}

	/**
	 * Builds the first row. It looks up the platform record for the resolved station pair, uses
	 * the first of its comma-separated origin platforms to find the line direction and the
	 * platform details, and shows all platforms joined by "/". With no platform record, the
	 * platform and direction text stay as the layout sets them. The platform button is wired only
	 * when platform details exist.
	 */
	private View keyFirstCell(Context ctx, Hashtable<String, String> theDatas) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View res = inflater.inflate(R.layout.wf_line_info_first_list_cell,
				null);

		WayFindingDBController dbController = new WayFindingDBController(ctx,
				PMPUtil.getSaveDBPath(ctx));
		LIStationPlatformDAO mStationPlatformDAO = dbController
				.getLIStationPlatformDAO(fromStationId, toStationId);
		LIPlatformDirectionDAO mPlatformDirectionDAO = null;
		SCPlatformsDAO mPlatformsDAO = null;
		String[] stationPlatforms = null;
		// An empty or missing from_platform leaves stationPlatforms null, which skips all of the
		// text setup below.
		if(mStationPlatformDAO != null && !TextUtils.isEmpty(mStationPlatformDAO.getFrom_platform())){
			stationPlatforms = mStationPlatformDAO.getFrom_platform().split(",");
			// Direction and platform details are looked up for the first listed platform only.
			mPlatformDirectionDAO = dbController.getLIPlatformDirectionDAO(fromStationId, stationPlatforms[0]);
			mPlatformsDAO = dbController.getPlatformDAOListByID(fromStationId, stationPlatforms[0]);
		}
		
		TextView tv_toPlatformValue = (TextView) res
				.findViewById(R.id.tv_toPlatformValue);
		TextView tv_toISName = (TextView) res.findViewById(R.id.tv_toISName);
		ImageView navigateButton = (ImageView)res.findViewById(R.id.iv_select_platform);
		if (mPlatformDirectionDAO != null && stationPlatforms != null) {
			// set Text
			if(stationPlatforms.length > 1){
				String platform = "";
				for (String tem: stationPlatforms) {
					platform += tem + "/";
				}
				platform = platform.substring(0, platform.length() - 1);
				tv_toPlatformValue.setText(platform);
			}else{
				tv_toPlatformValue.setText(stationPlatforms[0]);
			}
			// The English text separates the route name, the "to" word and the direction station
			// with spaces, while the Chinese text joins them without spaces; the direction value
			// is passed as a station ID.
			if (Tools.getIsEng()) {
				String msg = StationDetailinfo.getRouteName(true, mPlatformDirectionDAO.getLine())
						+ " "
						+ ctx.getString(R.string.talkback_bus_search_to)
						+ " "
						+ StationDetailinfo.getStationName_EN(mPlatformDirectionDAO
								.getDirection());
				tv_toISName.setText(msg);
			} else {
				String msg = StationDetailinfo.getRouteName(false, mPlatformDirectionDAO.getLine())
						+ ctx.getString(R.string.talkback_bus_search_to)
						+ StationDetailinfo.getStationName_ZH(mPlatformDirectionDAO
								.getDirection());
				tv_toISName.setText(msg);
			}
			
			if(mPlatformsDAO != null)
			{
				navigateButton.setVisibility(View.VISIBLE);
				// The DAO is stored as the view tag, so the listener reads it back from the
				// clicked view instead of from a captured local.
				navigateButton.setTag(mPlatformsDAO);
				navigateButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SCPlatformsDAO data = (SCPlatformsDAO)v.getTag();
						// The callback field is read at click time; a null callback or a null tag
						// makes the click do nothing.
						if (btnCallbackListener != null && data != null){
							btnCallbackListener.onClick_FindWay2Go(data);
						}
					}
				});
			}
		}
		// The first row never passes isLast2Data, so the base view does not open a walking block
		// on it.
		return genResultViewBaseView(res, theDatas, false);
	}

	/**
	 * Builds an interchange row. When the row carries an interchange platform, it shows the
	 * interchange icon, the target line name in the current language, the platform number on that
	 * line's platform image, and the onward destination in the line colour. Without a platform,
	 * the interchange block is hidden and only the base station data is drawn.
	 */
	private View keyInterChangeEqualY(Context ctx,
			Hashtable<String, String> theDatas) {
		View res = null;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		res = inflater.inflate(R.layout.wf_line_info_list_cell, null);

		LinearLayout ll_Interchange = (LinearLayout) res
				.findViewById(R.id.ll_Interchange);
		TextView tv_InterchangeText = (TextView) res
				.findViewById(R.id.tv_InterchangeText);
		TextView tv_PlatformText = (TextView) res
				.findViewById(R.id.tv_PlatformText);
		TextView tv_toPlatformValue = (TextView) res
				.findViewById(R.id.tv_toPlatformValue);
		TextView tv_toISName = (TextView) res.findViewById(R.id.tv_toISName);

		if (theDatas.get(DataKey.Key_InterChangePlatform) == null) {
			ll_Interchange.setVisibility(View.GONE);
		} else {
			ll_Interchange.setVisibility(View.VISIBLE);
			ImageView iv_StationPoint = (ImageView) res
					.findViewById(R.id.iv_StationPoint);
			iv_StationPoint
					.setImageResource(R.drawable.first_last_train_route_change);
			// The label is filled by literal replacement of "%s" rather than by String.format, so
			// every "%s" in the resource receives the route name.
			tv_InterchangeText.setText(ctx
					.getString(R.string.Label_Interchange_to_at).replace(
							"%s",
							StationDetailinfo.getRouteName(Tools.getIsEng(),
									theDatas.get(DataKey.Key_ICToLine))));

			tv_PlatformText.setTextColor(StationDetailinfo.genLineColorCode(theDatas
					.get(DataKey.Key_ICToLine)));
			tv_toPlatformValue.setBackgroundResource(StationDetailinfo
					.getRoutePlatformImg(theDatas.get(DataKey.Key_ICToLine)));
			tv_toPlatformValue.setText(theDatas
					.get(DataKey.Key_InterChangePlatform));
			// ICToStation holds one station ID or two joined by "/"; it is set from the same
			// four-part entry as the platform, so it is present whenever the platform is. Example:
			// "12/34" has indexOf 2, so the parts are substring(0,2) "12" and substring(3) "34",
			// shown as both Chinese names, a newline, then both English names.
			String theICToStation = theDatas.get(DataKey.Key_ICToStation);
			if (theICToStation.contains("/")) {
				String theICToStations = this.strToZh
						+ StationDetailinfo.getStationName_ZH(theICToStation.substring(
								0, theICToStation.indexOf("/")))
						+ "/"
						+ StationDetailinfo.getStationName_ZH(theICToStation
								.substring(theICToStation.indexOf("/") + 1))
						+ "\n"
						+ StationDetailinfo.getStationName_EN(theICToStation.substring(
								0, theICToStation.indexOf("/")))
						+ "/"
						+ StationDetailinfo.getStationName_EN(theICToStation
								.substring(theICToStation.indexOf("/") + 1));
				tv_toISName.setText(theICToStations);
				tv_toISName
						.setTextColor(StationDetailinfo.genLineColorCode(theDatas
								.get(DataKey.Key_ICToLine)));
			} else {
				// With a single station, the English half gets a literal "to " prefix while the
				// Chinese half uses strToZh.
				tv_toISName.setText(this.strToZh
						+ StationDetailinfo.getStationName_ZH(theICToStation) +
						 "\nto "+ StationDetailinfo.getStationName_EN(theICToStation));
				tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas
						.get(DataKey.Key_ICToLine)));
			}
		}
		return genResultViewBaseView(res, theDatas, false);
	}

	/**
	 * Builds a row next to a walking link. If the walk arrives here (UpLine "sp"), the walk icon,
	 * the interchange block and the walking block are hidden. Otherwise the walk leaves from here:
	 * the walk icon is shown and SpMode selects a plain or named walking label, or a GetOn/GetOff
	 * label plus interchange details. Without SpMode, only the interchange details are filled. The
	 * base view runs last and can show ll_sp again.
	 */
	private View keyUpLineAndDownLineEqualsSp(Context ctx,
			Hashtable<String, String> theDatas, boolean islast2Value) {
		View res = null;
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		res = inflater.inflate(R.layout.wf_line_info_sp_list_cell, null);
		if (theDatas.get(DataKey.Key_UpLine).equals(SPMode.sp)) {
			res.findViewById(R.id.iv_WalkIcon).setVisibility(View.GONE);
			res.findViewById(R.id.ll_Interchange).setVisibility(View.GONE);
			res.findViewById(R.id.ll_sp).setVisibility(View.GONE);
		} else {
			res.findViewById(R.id.iv_WalkIcon).setVisibility(View.VISIBLE);
			if (theDatas.get(DataKey.Key_SpMode) != null) {
				res.findViewById(R.id.ll_Interchange).setVisibility(
						View.GONE);
				// The plain "sp" mode keeps the layout's own walking text, HOKspCEN and ESTspTST
				// replace it with their named labels, and none of these three fill interchange
				// details.
				if (theDatas.get(DataKey.Key_SpMode).equals(
						SPMode.sp)
						|| theDatas.get(DataKey.Key_SpMode).equals(
								"HOKspCEN")
						|| theDatas.get(DataKey.Key_SpMode).equals(
								"ESTspTST")) {
					if (theDatas.get(DataKey.Key_SpMode).equals(
							"HOKspCEN"))
						((TextView) res.findViewById(R.id.tv_spText))
								.setText(R.string.Label_Walk_Station_HKCentral);
					if (theDatas.get(DataKey.Key_SpMode).equals(
							"ESTspTST"))
						((TextView) res.findViewById(R.id.tv_spText))
								.setText(R.string.Label_Walk_Station_TSTETST);

				} else {
					// The GetOn/GetOff label is shown only on rows flagged as the second-to-last
					// step. Its text is chosen by SpMode and the current language, and an unlisted
					// mode keeps the layout text.
					if (islast2Value) {
						res.findViewById(R.id.ll_sp).setVisibility(
								View.VISIBLE);
						
						if(theDatas.get(DataKey.Key_SpMode).equals("GetOffCEN")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOffCEN_en:R.string.GetOffCEN_zh);
						} else if(theDatas.get(DataKey.Key_SpMode).equals("GetOffETS")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOffETS_en:R.string.GetOffETS_zh);
						} else if(theDatas.get(DataKey.Key_SpMode).equals("GetOffHOK")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOffHOK_en:R.string.GetOffHOK_zh);
						} else if(theDatas.get(DataKey.Key_SpMode).equals("GetOffTST")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOffTST_en:R.string.GetOffTST_zh);
						} else if(theDatas.get(DataKey.Key_SpMode).equals("GetOnCEN")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOnCEN_en:R.string.GetOnCEN_zh);
						} else if(theDatas.get(DataKey.Key_SpMode).equals("GetOnETS")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOnETS_en:R.string.GetOnETS_zh);
						} else if(theDatas.get(DataKey.Key_SpMode).equals("GetOnHOK")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOnHOK_en:R.string.GetOnHOK_zh);
						} else if(theDatas.get(DataKey.Key_SpMode).equals("GetOnTST")){
							((TextView) res.findViewById(R.id.tv_spText))
							.setText(Tools.getIsEng()?R.string.GetOnTST_en:R.string.GetOnTST_zh);
						} 
					} else {
						res.findViewById(R.id.ll_sp).setVisibility(
								View.GONE);
					}

					// Interchange details are filled as in keyInterChangeEqualY, except that the
					// label uses the walking resource with two placeholders.
					LinearLayout ll_Interchange = (LinearLayout) res
							.findViewById(R.id.ll_Interchange);
					TextView tv_InterchangeText = (TextView) res
							.findViewById(R.id.tv_InterchangeText);
					TextView tv_PlatformText = (TextView) res
							.findViewById(R.id.tv_PlatformText);
					TextView tv_toPlatformValue = (TextView) res
							.findViewById(R.id.tv_toPlatformValue);
					TextView tv_toISName = (TextView) res
							.findViewById(R.id.tv_toISName);

					ImageView iv_StationPoint = (ImageView) res
							.findViewById(R.id.iv_StationPoint);
					iv_StationPoint
							.setImageResource(R.drawable.first_last_train_route_change);
					// set Text
					if (theDatas.get(DataKey.Key_InterChangePlatform) == null) {
						ll_Interchange.setVisibility(View.GONE);
					} else {
						// "%1$s" and "%2$s" are replaced literally with the target line name and
						// the ICSPStation station name in the current language.
						tv_InterchangeText.setText(ctx.getString(
								R.string.Label_Interchange_walk)
								.replace(
										"%1$s",
										StationDetailinfo
												.getRouteName(Tools.getIsEng(),
														theDatas.get(DataKey.Key_ICToLine)))
								.replace(
										"%2$s",
										Tools.getIsEng() ? StationDetailinfo
												.getStationName_EN(theDatas
														.get(DataKey.Key_ICSPStation))
												: StationDetailinfo
														.getStationName_ZH(theDatas
																.get(DataKey.Key_ICSPStation))));

						tv_PlatformText
								.setTextColor(StationDetailinfo.genLineColorCode(theDatas
										.get(DataKey.Key_ICToLine)));
						tv_toPlatformValue
								.setBackgroundResource(StationDetailinfo
										.getRoutePlatformImg(theDatas
												.get(DataKey.Key_ICToLine)));
						tv_toPlatformValue.setText(theDatas
								.get(DataKey.Key_InterChangePlatform));
						String theICToStation = theDatas
								.get(DataKey.Key_ICToStation);
						// Same one-or-two station format as in keyInterChangeEqualY.
						if (theICToStation.contains("/")) {
							String theICToStations = this.strToZh
									+ StationDetailinfo
											.getStationName_ZH(theICToStation
													.substring(
															0,
															theICToStation
																	.indexOf("/")))
									+ "/"
									+ StationDetailinfo
											.getStationName_ZH(theICToStation
													.substring(theICToStation
															.indexOf("/") + 1))
									+ "\n"
									+ StationDetailinfo
											.getStationName_EN(theICToStation
													.substring(
															0,
															theICToStation
																	.indexOf("/")))
									+ "/"
									+ StationDetailinfo
											.getStationName_EN(theICToStation
													.substring(theICToStation
															.indexOf("/") + 1));
							tv_toISName.setText(theICToStations);
							tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas
									.get(DataKey.Key_ICToLine)));
						} else {
							tv_toISName.setText(this.strToZh
									+ StationDetailinfo
											.getStationName_ZH(theDatas
													.get(DataKey.Key_ICToStation))
									+ "\nto "
									+ StationDetailinfo
											.getStationName_EN(theDatas
													.get(DataKey.Key_ICToStation)));
							tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas
									.get(DataKey.Key_ICToLine)));
						}

					}
				}
			} else {
				// Without SpMode, interchange details are filled only for rows that carry a
				// platform, and the visibility of the interchange block is left as the layout sets
				// it.
				if (theDatas.get(DataKey.Key_InterChangePlatform) != null) {
					LinearLayout ll_Interchange = (LinearLayout) res
							.findViewById(R.id.ll_Interchange);
					TextView tv_InterchangeText = (TextView) res
							.findViewById(R.id.tv_InterchangeText);
					TextView tv_PlatformText = (TextView) res
							.findViewById(R.id.tv_PlatformText);
					TextView tv_toPlatformValue = (TextView) res
							.findViewById(R.id.tv_toPlatformValue);
					TextView tv_toISName = (TextView) res
							.findViewById(R.id.tv_toISName);

					// set Text
					if (theDatas.get(DataKey.Key_InterChangePlatform) == null) {
						ll_Interchange.setVisibility(View.GONE);
					} else {
						ImageView iv_StationPoint = (ImageView) res
								.findViewById(R.id.iv_StationPoint);
						iv_StationPoint
								.setImageResource(R.drawable.first_last_train_route_change);
						tv_InterchangeText.setText(ctx.getString(
								R.string.Label_Interchange_walk)
								.replace(
										"%1$s",
										StationDetailinfo
												.getRouteName(Tools.getIsEng(),
														theDatas.get(DataKey.Key_ICToLine)))
								.replace(
										"%2$s",
										Tools.getIsEng() ? StationDetailinfo
												.getStationName_EN(theDatas
														.get(DataKey.Key_ICSPStation))
												: StationDetailinfo
														.getStationName_ZH(theDatas
																.get(DataKey.Key_ICSPStation))));

						tv_PlatformText
								.setTextColor(StationDetailinfo.genLineColorCode(theDatas
										.get(DataKey.Key_ICToLine)));
						tv_toPlatformValue
								.setBackgroundResource(StationDetailinfo
										.getRoutePlatformImg(theDatas
												.get(DataKey.Key_ICToLine)));
						tv_toPlatformValue.setText(theDatas
								.get(DataKey.Key_InterChangePlatform));
						String theICToStation = theDatas
								.get(DataKey.Key_ICToStation);
						if (theICToStation.indexOf("/") != -1) {
							String theICToStations = this.strToZh
									+ StationDetailinfo
											.getStationName_ZH(theICToStation
													.substring(
															0,
															theICToStation
																	.indexOf("/")))
									+ "/"
									+ StationDetailinfo
											.getStationName_ZH(theICToStation
													.substring(theICToStation
															.indexOf("/") + 1))
									+ "\n"
									+ StationDetailinfo
											.getStationName_EN(theICToStation
													.substring(
															0,
															theICToStation
																	.indexOf("/")))
									+ "/"
									+ StationDetailinfo
											.getStationName_EN(theICToStation
													.substring(theICToStation
															.indexOf("/") + 1));
							tv_toISName.setText(theICToStations);
							tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas
									.get(DataKey.Key_ICToLine)));
						} else {
							tv_toISName.setText(this.strToZh
									+ StationDetailinfo
											.getStationName_ZH(theDatas
													.get(DataKey.Key_ICToStation))
									+ "\nto "
									+ StationDetailinfo
											.getStationName_EN(theDatas
													.get(DataKey.Key_ICToStation)));
							tv_toISName.setTextColor(StationDetailinfo.genLineColorCode(theDatas
									.get(DataKey.Key_ICToLine)));
						}
					}
				}
			}
		}
		// Passing islast2Value lets the base view open the walking block on the second-to-last
		// step.
		return genResultViewBaseView(res, theDatas, islast2Value);
	}

	/**
	 * Fills the parts shared by all cells: both station names, the connector above the station
	 * (the walking drawable for "sp", otherwise the line colour) and the connector below it. The
	 * station ID becomes the view tag, and a row with no StationID key gets a null tag.
	 */
	private View genResultViewBaseView(View res,
			Hashtable<String, String> theDatas, boolean isLast2Data) {
		TextView tv_StationName_Zh = (TextView) res
				.findViewById(R.id.tv_StationName_Zh);
		TextView tv_StationName_En = (TextView) res
				.findViewById(R.id.tv_StationName_En);
		View iv_upLine = res.findViewById(R.id.iv_upLine);
		View iv_downLine = res.findViewById(R.id.iv_downLine);

		tv_StationName_Zh.setText(theDatas.get(DataKey.Key_StationNameZh));
		tv_StationName_En.setText(theDatas.get(DataKey.Key_StationNameEn));
		if (theDatas.get(DataKey.Key_UpLine).equals(SPMode.sp)) {
			iv_upLine
					.setBackgroundResource(R.drawable.jp_sp_line);
		} else {
			iv_upLine.setBackgroundColor(StationDetailinfo.genLineColorCode(theDatas
					.get(DataKey.Key_UpLine)));
		}

		if (theDatas.get(DataKey.Key_DownLine).equals(SPMode.sp)) {
			// 0x00000000 is fully transparent, so no coloured line is drawn below a station that a
			// walk leaves from.
			iv_downLine.setBackgroundColor(0x00000000);
			// Only some layouts contain ll_sp, hence the null check, and it is shown only for the
			// second-to-last step.
			if (res.findViewById(R.id.ll_sp) != null && isLast2Data){
				final View tem = res.findViewById(R.id.ll_sp);
				tem.setVisibility(View.VISIBLE);
			}
		} else {
			// ll_spLine also exists only in some layouts; it is hidden whenever the lower
			// connector is a line colour.
			if (res.findViewById(R.id.ll_spLine) != null) {
				res.findViewById(R.id.ll_spLine).setVisibility(
						View.GONE);
			}
			iv_downLine.setBackgroundColor(StationDetailinfo.genLineColorCode(theDatas
					.get(DataKey.Key_DownLine)));
		}
		res.setTag(theDatas.get(DataKey.Key_StationID));
		return res;
	}

	/**
	 * Builds all rows from the planner result. With interchanges, the loop runs over stations 0 to
	 * size-2 and emits the first row, rows for interchanges and for stations right after a walk,
	 * and at the last step the second-to-last row (when it is an interchange or next to a walk)
	 * followed by the final station; plain intermediate stops add no row. Without interchanges,
	 * one line covers the trip, and with no planner result two rows are joined by a walk.
	 */
	private void setupTheRouteResult(Context ctx, String fromStationId,
			String toStationId) {
		View res;
		if (searchResultJP != null) {
			String route = searchResultJP.getRoute();
			List<String> routes = new ArrayList<String>();
			List<String> ic_routes = new ArrayList<String>();
			List<String> ic_platform = new ArrayList<String>();

			// for result route
			String[] temp = route.split("\\+");
			for (String string : temp) {
				routes.add(string);
			}

			// interchange stations
			route = searchResultJP.getChgstationid2();
			// Chgstationid2 is a "+" list of interchange station IDs, and a null value makes
			// ic_routes null.
			if (route != null) {
				temp = route.split("\\+");
				for (String string : temp) {
					ic_routes.add(string);
				}
			} else {
				ic_routes = null;
			}
			// ic_platform entries line up by index with the interchanges. An entry is used only
			// when it splits into exactly four "_" parts, stored as ICToLine, ICSPStation,
			// InterChangePlatform and ICToStation.
			if (searchResultJPIC != null) {
				route = searchResultJPIC.getProgramming_Data();
				temp = route.split("\\+");
				for (String string : temp) {
					ic_platform.add(string);
				}
			}

			routes = Tools.checkIsOk(routes);

			// upLine carries the previous step's downLine into the next row, so a row's upper
			// connector matches the line that led to it.
			String upLine = "";
			String downLine = "";

			ic_routes = Tools.checkIsOkForInterChange(ic_routes);
			// A null ic_routes selects the branch without interchanges below.
			if (ic_routes != null) {
				// countIC is the index in ic_routes of the last matched interchange; it keeps that
				// value on stations that match none, and it also indexes ic_platform. isUseSP
				// marks that the step from the current station is a walk, so the next row draws an
				// "sp" upper connector.
				int countIC = 0;
				boolean isUseSP = false;
				// route with interchanges
				for (int i = 0; i < routes.size() - 1; i++) {
					Hashtable<String, String> theDataS = new Hashtable<String, String>();
					String station = routes.get(i);
					theDataS.put(DataKey.Key_StationNameZh,
							StationDetailinfo.getStationName_ZH(station));
					theDataS.put(DataKey.Key_StationNameEn,
							StationDetailinfo.getStationName_EN(station));
					// The first row marks a GetOn walking mode for the four walking pairs.
					// Example: a route of 80 then 3 gives GetOnTST, DownLine "sp", and a downLine
					// computed from station 3 to the first interchange, which the rows after the
					// walk then inherit through upLine.
					if (i == 0) {
						station = routes.get(i);
						theDataS.put(DataKey.Key_StationNameZh,
								StationDetailinfo.getStationName_ZH(station));
						theDataS.put(DataKey.Key_StationNameEn,
								StationDetailinfo.getStationName_EN(station));
						theDataS.put(DataKey.Key_InterChange, "Y");
						theDataS.put(DataKey.Key_StationID, station);
						if (routes.get(i).equals("80")
								&& routes.get(i + 1).equals("3")) {
							theDataS.put(DataKey.Key_SpMode,
									"GetOnTST");
							isUseSP = true;
							downLine = StationDetailinfo.getInWhichRoute(
									Integer.parseInt(routes.get(i + 1)),
									Integer.parseInt(ic_routes.get(i)));
						} else if (routes.get(i).equals("3")
								&& routes.get(i + 1).equals("80")) {
							theDataS.put(DataKey.Key_SpMode,
									"GetOnETS");
							isUseSP = true;
							downLine = StationDetailinfo.getInWhichRoute(
									Integer.parseInt(routes.get(i + 1)),
									Integer.parseInt(ic_routes.get(i)));
						} else if ((routes.get(i).equals("44") || routes
								.get(i).equals("39"))
								&& routes.get(i + 1).equals("1")) {
							theDataS.put(DataKey.Key_SpMode,
									"GetOnCEN");
							isUseSP = true;
							downLine = StationDetailinfo.getInWhichRoute(
									Integer.parseInt(routes.get(i + 1)),
									Integer.parseInt(ic_routes.get(i)));
						} else if (routes.get(i).equals("1")
								&& (routes.get(i + 1).equals("44") || routes
										.get(i + 1).equals("39"))) {
							theDataS.put(DataKey.Key_SpMode,
									"GetOnHOK");
							isUseSP = true;
							downLine = StationDetailinfo.getInWhichRoute(
									Integer.parseInt(routes.get(i + 1)),
									Integer.parseInt(ic_routes.get(i)));
						} else {
							// With no walk, the first line runs from the origin to the first
							// interchange.
							isUseSP = false;
							downLine = StationDetailinfo.getInWhichRoute(
									Integer.parseInt(routes.get(i)),
									Integer.parseInt(ic_routes.get(i)));
						}
						// An empty UpLine marks that nothing comes before the first station.
						theDataS.put(DataKey.Key_UpLine, "");
						if (isUseSP) {
							theDataS.put(DataKey.Key_DownLine,
									SPMode.sp);
						} else {
							theDataS.put(DataKey.Key_DownLine,
									downLine);
						}
						res = genResultView(ctx, theDataS, true, false);
						ll_RoutesResult.addView(res);
					} else {
						// A walk from the previous station gives this row an "sp" upper connector
						// and is then cleared, so it affects exactly one row.
						if (isUseSP) {
							theDataS.put(DataKey.Key_UpLine,
									SPMode.sp);
							isUseSP = false;
							theDataS.put(DataKey.Key_StationID, station);
						} else {
							theDataS.put(DataKey.Key_UpLine, upLine);
						}
						String icStation = null;
						// Linear search for this station among the interchanges; a match sets
						// icStation and moves countIC to its index.
						for (int k = 0; k < ic_routes.size(); k++) {
							if (station.equals(ic_routes.get(k))) {
								icStation = ic_routes.get(k);
								countIC = k;
								break;
							}
						}
						// The last step handles both the second-to-last station and the final one,
						// because the loop never reaches the final index.
						if (i == routes.size() - 2) {
							if (icStation != null) {
								theDataS.put(DataKey.Key_StationID, station);
								theDataS.put(DataKey.Key_InterChange, "Y");
								// For an interchange at the last step, the line runs from it to
								// the final station, and its platform entry is read if there is
								// one.
								downLine = StationDetailinfo.getInWhichRoute(
										Integer.parseInt(routes.get(i)),
										Integer.parseInt(routes.get(i + 1)));
								if (countIC < ic_platform.size()) {
									String[] tempData = ic_platform.get(countIC)
											.split("_");
									if (tempData.length == 4) {
										theDataS.put(DataKey.Key_ICToLine,
												tempData[0]);
										theDataS.put(DataKey.Key_ICSPStation,
												tempData[1]);
										theDataS.put(
												DataKey.Key_InterChangePlatform,
												tempData[2]);
										theDataS.put(DataKey.Key_ICToStation,
												tempData[3]);
									}

								}
							}

							// Walking pairs at the last step use GetOff modes: 80 then 3 gives
							// GetOffETS, 3 then 80 gives GetOffTST, 44 or 39 then 1 gives
							// GetOffHOK, and 1 then 44 or 39 gives GetOffCEN.
							if (routes.get(i).equals("80")
									&& routes.get(i + 1).equals("3")) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOffETS");
								isUseSP = true;
								theDataS.put(DataKey.Key_StationID, station);
							} else if (routes.get(i).equals("3")
									&& routes.get(i + 1).equals("80")) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOffTST");
								isUseSP = true;
								theDataS.put(DataKey.Key_StationID, station);
							} else if ((routes.get(i).equals("44") || routes
									.get(i).equals("39"))
									&& routes.get(i + 1).equals("1")) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOffHOK");
								isUseSP = true;
								theDataS.put(DataKey.Key_StationID, station);
							} else if (routes.get(i).equals("1")
									&& (routes.get(i + 1).equals("44") || routes
											.get(i + 1).equals("39"))) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOffCEN");
								isUseSP = true;
								theDataS.put(DataKey.Key_StationID, station);
							}
							// The second-to-last row is added only when a walk follows it, a walk
							// came before it, or it is an interchange, and it is flagged as
							// second-to-last so that its walking label can appear.
							if (isUseSP) {
								theDataS.put(DataKey.Key_DownLine,
										SPMode.sp);
								res = genResultView(ctx, theDataS, false, true);
								ll_RoutesResult.addView(res);
							} else {
								if (theDataS.get(DataKey.Key_UpLine).equals(
										SPMode.sp)) {
									theDataS.put(DataKey.Key_DownLine,
											downLine);
									res = genResultView(ctx, theDataS, false,
											true);
									ll_RoutesResult.addView(res);
								} else if (icStation != null
										&& station.equals(icStation)) {
									theDataS.put(DataKey.Key_DownLine,
											downLine);
									res = genResultView(ctx, theDataS, false,
											true);
									ll_RoutesResult.addView(res);
								} else {
									// This row is discarded; only downLine carries forward, into
									// the final row's upper connector.
									theDataS.put(DataKey.Key_DownLine,
											downLine);
								}

							}
							// The final station row gets an empty DownLine, and its upper
							// connector is "sp" after a walk or the last line otherwise.
							station = routes.get(i + 1);
							theDataS = new Hashtable<String, String>();
							theDataS.put(DataKey.Key_StationNameZh,
									StationDetailinfo.getStationName_ZH(station));
							theDataS.put(DataKey.Key_StationNameEn,
									StationDetailinfo.getStationName_EN(station));
							theDataS.put(DataKey.Key_StationID, station);
							theDataS.put(DataKey.Key_InterChange, "Y");
							if (isUseSP) {
								theDataS.put(DataKey.Key_UpLine,
										SPMode.sp);
							} else {
								theDataS.put(DataKey.Key_UpLine, downLine);
							}
							theDataS.put(DataKey.Key_DownLine, "");
							res = genResultView(ctx, theDataS, false, false);
							ll_RoutesResult.addView(res);
						} else {
							// A middle interchange checks whether the step to the next station is
							// a walk by pairing this station (ic_routes at countIC) with the next
							// one. Example: this 3 and next 80 gives GetOffTST.
							if (icStation != null) {
								theDataS.put(DataKey.Key_StationID, station);
								theDataS.put(DataKey.Key_InterChange, "Y");

								if (routes.get(i + 1).equals("80")
										&& ic_routes.get(countIC).equals("3")) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffTST");
									isUseSP = true;
								} else if (routes.get(i + 1).equals("3")
										&& ic_routes.get(countIC).equals("80")) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffETS");
									isUseSP = true;
								} else if ((routes.get(i + 1).equals("44") || routes
										.get(i + 1).equals("39"))
										&& ic_routes.get(countIC).equals("1")) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffCEN");
									isUseSP = true;
								} else if (routes.get(i + 1).equals("1")
										&& (ic_routes.get(countIC)
												.equals("44") || ic_routes
												.get(countIC).equals("39"))) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffHOK");
									isUseSP = true;
								} else {
									StationDetailinfo.getInWhichRoute(
											Integer.parseInt(station),
											Integer.parseInt(routes.get(routes
													.size() - 1)));
								}
								// The onward line starts at the station after the walk, or here
								// when not walking. It ends at the next interchange, or at the
								// final station for the last interchange. Example: with
								// interchanges 5 and 9 and countIC 0, it runs toward 9.
								if (countIC == ic_routes.size() - 1) {
									downLine = StationDetailinfo.getInWhichRoute(
											Integer.parseInt(isUseSP ? routes
													.get(i + 1) : station),
											Integer.parseInt(routes.get(routes
													.size() - 1)));
								} else {
									downLine = StationDetailinfo.getInWhichRoute(
											Integer.parseInt(isUseSP ? routes
													.get(i + 1) : station),
											Integer.parseInt(ic_routes.get(countIC + 1)));
								}
								if (isUseSP) {
									theDataS.put(DataKey.Key_DownLine,
											SPMode.sp);
								} else {
									theDataS.put(DataKey.Key_DownLine,
											downLine);
								}

								// The platform entry at countIC fills the interchange keys. When
								// there are fewer entries than interchanges, the keys stay unset
								// and the row shows no interchange details.
								if (countIC < ic_platform.size()) {

									String[] tempData = ic_platform.get(countIC)
											.split("_");
									if (tempData.length == 4) {
										theDataS.put(DataKey.Key_ICToLine,
												tempData[0]);
										theDataS.put(DataKey.Key_ICSPStation,
												tempData[1]);
										theDataS.put(
												DataKey.Key_InterChangePlatform,
												tempData[2]);
										theDataS.put(DataKey.Key_ICToStation,
												tempData[3]);
									}
								}
								res = genResultView(ctx, theDataS, false, false);
								ll_RoutesResult.addView(res);
							} else {
								// A non-interchange station right after a walk gets the same
								// treatment, with countIC still at the last matched interchange
								// for its walk check and its onward line.
								if (theDataS.get(DataKey.Key_UpLine).equals(
										SPMode.sp)) {

									theDataS.put(DataKey.Key_StationID, station);
									theDataS.put(DataKey.Key_InterChange, "Y");

									if (routes.get(i + 1).equals("80")
											&& ic_routes.get(countIC).equals("3")) {
										theDataS.put(DataKey.Key_SpMode,
												"GetOffTST");
										isUseSP = true;
									} else if (routes.get(i + 1).equals("3")
											&& ic_routes.get(countIC).equals("80")) {
										theDataS.put(DataKey.Key_SpMode,
												"GetOffETS");
										isUseSP = true;
									} else if ((routes.get(i + 1).equals("44") || routes
											.get(i + 1).equals("39"))
											&& ic_routes.get(countIC).equals("1")) {
										theDataS.put(DataKey.Key_SpMode,
												"GetOffCEN");
										isUseSP = true;
									} else if (routes.get(i + 1).equals("1")
											&& (ic_routes.get(countIC)
													.equals("44") || ic_routes
													.get(countIC).equals("39"))) {
										theDataS.put(DataKey.Key_SpMode,
												"GetOffHOK");
										isUseSP = true;
									} else {
										StationDetailinfo.getInWhichRoute(
												Integer.parseInt(station),
												Integer.parseInt(routes.get(routes
														.size() - 1)));
									}

									if (countIC == ic_routes.size() - 1) {
										downLine = StationDetailinfo.getInWhichRoute(
												Integer.parseInt(isUseSP ? routes
														.get(i + 1) : station),
												Integer.parseInt(routes.get(routes
														.size() - 1)));
									} else {
										downLine = StationDetailinfo.getInWhichRoute(
												Integer.parseInt(isUseSP ? routes
														.get(i + 1) : station),
												Integer.parseInt(ic_routes.get(countIC + 1)));
									}

									if (isUseSP) {
										theDataS.put(DataKey.Key_DownLine,
												SPMode.sp);
									} else {
										theDataS.put(DataKey.Key_DownLine,
												downLine);
									}

									if (countIC < ic_platform.size()) {

										String[] tempData = ic_platform.get(countIC)
												.split("_");
										if (tempData.length == 4) {
											theDataS.put(DataKey.Key_ICToLine,
													tempData[0]);
											theDataS.put(DataKey.Key_ICSPStation,
													tempData[1]);
											theDataS.put(
													DataKey.Key_InterChangePlatform,
													tempData[2]);
											theDataS.put(DataKey.Key_ICToStation,
													tempData[3]);
										}
									}
									res = genResultView(ctx, theDataS, false,
											false);
									ll_RoutesResult.addView(res);

								}
							}
						}
					}

					// Plain stops add no row but still pass downLine on through upLine.
					upLine = downLine; // backup upLine value
				}
			} else {
				// route without interchanges
				String theLine = StationDetailinfo.getInWhichRoute(
						Integer.parseInt(fromStationId),
						Integer.parseInt(toStationId));
				// theLine is the single line from the resolved origin to the destination and is
				// used for every connector here that is not a walk. Routes of more than two
				// stations loop as in the interchange case, and two-station routes get a first row
				// and a final row directly.
				if (routes.size() > 2) {
					for (int i = 0; i < routes.size() - 1; i++) {
						Hashtable<String, String> theDataS = new Hashtable<String, String>();
						String station = routes.get(i);
						if (i == 0) {
							theDataS.put(DataKey.Key_StationNameZh,
									StationDetailinfo.getStationName_ZH(station));
							theDataS.put(DataKey.Key_StationNameEn,
									StationDetailinfo.getStationName_EN(station));
							theDataS.put(DataKey.Key_StationID, station);
							theDataS.put(DataKey.Key_InterChange, "Y");
							theDataS.put(DataKey.Key_UpLine, "");
							// Here a walking mode stores "sp" in downLine itself, which upLine
							// then hands to the next row so that it draws a walking upper
							// connector.
							if (routes.get(i).equals("80")
									&& routes.get(i + 1).equals("3")) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOnTST");
								downLine = SPMode.sp;
								theDataS.put(DataKey.Key_DownLine,
										downLine);
							} else if (routes.get(i).equals("3")
									&& routes.get(i + 1).equals("80")) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOnETS");
								downLine = SPMode.sp;
								theDataS.put(DataKey.Key_DownLine,
										downLine);
							} else if ((routes.get(i).equals("44") || routes
									.get(i).equals("39"))
									&& routes.get(i + 1).equals("1")) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOnCEN");
								downLine = SPMode.sp;
								theDataS.put(DataKey.Key_DownLine,
										downLine);
							} else if (routes.get(i).equals("1")
									&& (routes.get(i + 1).equals("44") || routes
											.get(i + 1).equals("39"))) {
								theDataS.put(DataKey.Key_SpMode,
										"GetOnHOK");
								downLine = SPMode.sp;
								theDataS.put(DataKey.Key_DownLine,
										downLine);
							} else {
								downLine = theLine;
								theDataS.put(DataKey.Key_DownLine,
										downLine);
							}
							
							res = genResultView(ctx, theDataS, true, false);
							ll_RoutesResult.addView(res);
						} else {
							// Last step: the second-to-last row is added only when a walk touches
							// it, and the final row follows with the last connector as its upper
							// line.
							if (i == (routes.size() - 2)) {
								theDataS.put(DataKey.Key_StationNameZh,
										StationDetailinfo.getStationName_ZH(station));
								theDataS.put(DataKey.Key_StationNameEn,
										StationDetailinfo.getStationName_EN(station));
								theDataS.put(DataKey.Key_UpLine, upLine);
								theDataS.put(DataKey.Key_InterChange, "N");
								if (routes.get(i).equals("80")
										&& routes.get(i + 1).equals("3")) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffETS");
									downLine = SPMode.sp;
									theDataS.put(DataKey.Key_StationID, station);
									theDataS.put(DataKey.Key_DownLine,
											downLine);

								} else if (routes.get(i).equals("3")
										&& routes.get(i + 1).equals("80")) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffTST");
									downLine = SPMode.sp;
									theDataS.put(DataKey.Key_StationID, station);
									theDataS.put(DataKey.Key_DownLine,
											downLine);
								} else if ((routes.get(i).equals("44") || routes
										.get(i).equals("39"))
										&& routes.get(i + 1).equals("1")) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffHOK");
									downLine = SPMode.sp;
									theDataS.put(DataKey.Key_StationID, station);
									theDataS.put(DataKey.Key_DownLine,
											downLine);
								} else if (routes.get(i).equals("1")
										&& (routes.get(i + 1).equals("44") || routes
												.get(i + 1).equals("39"))) {
									theDataS.put(DataKey.Key_SpMode,
											"GetOffCEN");
									downLine = SPMode.sp;
									theDataS.put(DataKey.Key_StationID, station);
									theDataS.put(DataKey.Key_DownLine,
											downLine);
								} else {
									downLine = theLine;
									theDataS.put(DataKey.Key_DownLine,
											downLine);
								}
								// Rows next to a walk need their own cell; any other stop is
								// folded into the line.
								if (upLine.equals(SPMode.sp)
										|| downLine.equals(SPMode.sp)) {
									res = genResultView(ctx, theDataS, false,
											true);
									ll_RoutesResult.addView(res);
								} 
								upLine = downLine;
								station = routes.get(i + 1);
								theDataS = new Hashtable<String, String>();
								theDataS.put(DataKey.Key_StationNameZh,
										StationDetailinfo.getStationName_ZH(station));
								theDataS.put(DataKey.Key_StationNameEn,
										StationDetailinfo.getStationName_EN(station));
								theDataS.put(DataKey.Key_StationID, station);
								theDataS.put(DataKey.Key_InterChange, "Y");
								theDataS.put(DataKey.Key_UpLine, upLine);
								theDataS.put(DataKey.Key_DownLine, "");
								res = genResultView(ctx, theDataS, false, false);
								ll_RoutesResult.addView(res);
							} else {
								// A stop directly after a walk gets a row whose lower connector
								// returns to theLine, with InterChange "N" so the walking builder
								// handles it.
								if (upLine.equals(SPMode.sp)) {
									downLine = theLine;
									theDataS.put(DataKey.Key_UpLine, upLine);
									theDataS.put(DataKey.Key_DownLine,
											downLine);
									theDataS.put(DataKey.Key_StationNameZh,
											StationDetailinfo.getStationName_ZH(station));
									theDataS.put(DataKey.Key_StationNameEn,
											StationDetailinfo.getStationName_EN(station));
									theDataS.put(DataKey.Key_InterChange, "N");
									res = genResultView(ctx, theDataS, false,
											false);
									ll_RoutesResult.addView(res);
								}
							}
						}
						upLine = downLine; // backup upLine value
					}
				} else {
					// build first cell
					Hashtable<String, String> theDataS = new Hashtable<String, String>();
					// Two-station routes: routes.get(1) needs a second entry. The first row uses
					// the same GetOn checks, and the destination row takes its upper connector
					// from the first row's lower connector.
					String station = routes.get(0);
					theDataS.put(DataKey.Key_StationNameZh,
							StationDetailinfo.getStationName_ZH(station));
					theDataS.put(DataKey.Key_StationNameEn,
							StationDetailinfo.getStationName_EN(station));
					theDataS.put(DataKey.Key_StationID, station);
					theDataS.put(DataKey.Key_InterChange, "Y");
					theDataS.put(DataKey.Key_UpLine, "");
					if (routes.get(0).equals("80") && routes.get(1).equals("3")) {
						theDataS.put(DataKey.Key_SpMode,
								"GetOnTST");
						downLine = SPMode.sp;
						theDataS.put(DataKey.Key_DownLine, downLine);
					} else if (routes.get(0).equals("3")
							&& routes.get(1).equals("80")) {
						theDataS.put(DataKey.Key_SpMode,
								"GetOnETS");
						downLine = SPMode.sp;
						theDataS.put(DataKey.Key_DownLine, downLine);
					} else if ((routes.get(0).equals("44") || routes.get(0).equals(
							"39")) && routes.get(1).equals("1")) {
						theDataS.put(DataKey.Key_SpMode,
								"GetOnCEN");
						downLine = SPMode.sp;
						theDataS.put(DataKey.Key_DownLine, downLine);
					} else if (routes.get(0).equals("1")
							&& (routes.get(1).equals("44") || routes.get(1).equals(
									"39"))) {
						theDataS.put(DataKey.Key_SpMode,
								"GetOnHOK");
						downLine = SPMode.sp;
						theDataS.put(DataKey.Key_DownLine, downLine);
					} else {
						downLine = theLine;
						theDataS.put(DataKey.Key_DownLine, downLine);
					}
					
					res = genResultView(ctx, theDataS, true, false);
					ll_RoutesResult.addView(res);
					upLine = downLine;
					String station1 = routes.get(1);

					Hashtable<String, String> theDataS1 = new Hashtable<String, String>();
					theDataS1.put(DataKey.Key_StationNameZh,
							StationDetailinfo.getStationName_ZH(station1));
					theDataS1.put(DataKey.Key_StationNameEn,
							StationDetailinfo.getStationName_EN(station1));
					theDataS1.put(DataKey.Key_StationID, station1);
					theDataS1.put(DataKey.Key_InterChange, "Y");
					theDataS1.put(DataKey.Key_UpLine, upLine);
					theDataS1.put(DataKey.Key_DownLine, "");
					res = genResultView(ctx, theDataS1, false, false);
					ll_RoutesResult.addView(res);
				}
			}
		} else {
			// build first cell
			HashMap<String, String> theStationBFData = new HashMap<String, String>();
			// No planner result: the origin and destination are shown as two rows joined by a
			// walk.
			Hashtable<String, String> theDataS = new Hashtable<String, String>();
			theDataS.put(DataKey.Key_StationNameZh,
					StationDetailinfo.getStationName_ZH(fromStationId));
			theDataS.put(DataKey.Key_StationNameEn,
					StationDetailinfo.getStationName_EN(fromStationId));
			theDataS.put(DataKey.Key_InterChange, "Y");
			theDataS.put(DataKey.Key_UpLine, "");
			theDataS.put(DataKey.Key_DownLine, SPMode.sp);
			// && binds tighter than ||, so the test reads as (39 or 44 to 1) or (1 to 39 or 44);
			// the next test gives ESTspTST for 80 and 3 in either order, and anything else gets
			// plain "sp".
			if ((fromStationId.equals("39") || fromStationId.equals("44"))
					&& toStationId.equals("1")
					|| (toStationId.equals("39") || toStationId.equals("44"))
					&& fromStationId.equals("1")) {
				theDataS.put(DataKey.Key_SpMode, "HOKspCEN");
			} else if ((fromStationId.equals("80") && toStationId.equals("3"))
					|| (toStationId.equals("80") && fromStationId.equals("3"))) {
				theDataS.put(DataKey.Key_SpMode, "ESTspTST");
			} else {
				theDataS.put(DataKey.Key_SpMode, SPMode.sp);
			}
			theStationBFData.put(DataKey.Key_StationNameZh,
					StationDetailinfo.getStationName_ZH(fromStationId));
			theStationBFData.put(DataKey.Key_StationNameEn,
					StationDetailinfo.getStationName_EN(fromStationId));
			theStationBFData.put(DataKey.Key_UpLine, "");
			theStationBFData.put(DataKey.Key_DownLine, SPMode.sp);
			theStationBFData.put(DataKey.Key_StationID, fromStationId);
			theDataS.put(DataKey.Key_StationID, fromStationId);
			// keyFirstCell ignores both the isLast flag and the SpMode key, drawing the first-cell
			// layout with a transparent lower connector.
			res = genResultView(ctx, theDataS, true, true);
			ll_RoutesResult.addView(res);

			theDataS = new Hashtable<String, String>();
			theDataS.put(DataKey.Key_StationNameZh,
					StationDetailinfo.getStationName_ZH(toStationId));
			theDataS.put(DataKey.Key_StationNameEn,
					StationDetailinfo.getStationName_EN(toStationId));
			theDataS.put(DataKey.Key_InterChange, "Y");
			// The "sp" upper connector sends the destination row to the walking builder, which
			// hides its walk icon, interchange block and walking block.
			theDataS.put(DataKey.Key_UpLine, SPMode.sp);
			theDataS.put(DataKey.Key_DownLine, "");
			theDataS.put(DataKey.Key_SpMode, SPMode.sp);
			theDataS.put(DataKey.Key_StationID, toStationId);
			res = genResultView(ctx, theDataS, false, false);
			ll_RoutesResult.addView(res);
		}
	}

	/**
	 * Keys of the per-row Hashtable. They are read only within this class, so their text matters
	 * only for uniqueness, and because Hashtable rejects null values every value stored under them
	 * must be non-null.
	 */
	private interface DataKey {
		String Key_SpMode = "SpMode";
		String Key_StationID = "StationID";
		String Key_StationNameEn = "StationNameEn";
		String Key_UpLine = "UpLine";

		String Key_InterChange = "InterChange";
		String Key_StationNameZh = "StationNameZh";
		String Key_ICToLine = "ICToLine";
		String Key_ICToStation = "ICToStation";
		String Key_InterChangePlatform = "InterChangePlatform";
		String Key_ICSPStation = "ICSPStation";
		String Key_DownLine = "downLine";
	}

	/**
	 * Apart from sp, these values are written as string literals where they are set and compared,
	 * so a change here must be matched at those literals.
	 */
	private interface SPMode {
		/**
		 * Marks a walking connector in UpLine or DownLine, and also the plain walking SpMode.
		 */
		String sp = "sp";
		String HOKspCEN = "HOKspCEN";
		String ESTspTST = "ESTspTST";
		String GetOffTST = "GetOffTST";
		String GetOffETS = "GetOffETS";
		String GetOffCEN = "GetOffCEN";
		String GetOffHOK = "GetOffHOK";
		
		String GetOnTST = "GetOnTST";
		String GetOnETS = "GetOnETS";
		String GetOnCEN = "GetOnCEN";
		String GetOnHOK = "GetOnHOK";
	}
}
