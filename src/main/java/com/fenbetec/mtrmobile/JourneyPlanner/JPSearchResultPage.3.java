package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that bookmarks a route and records it in search history, each keyed by the from/to
 * station ids together with the from/to landmark ids.
 */
public class JPSearchResultPage extends BaseLocationMapActivity{

	//Station, LandMark
	private boolean fromAELStation, toAELStation;
	/**
	 * When true, that endpoint is reported to analytics by its landmark id instead of its station
	 * id.
	 */
	private boolean isSetFrom = false, isSetTo = false;
	private boolean alreadyBookMarked = false;
	private boolean alreadyStoreed = false;


	/**
	 * Default to empty strings so storage calls never receive null names when no landmark is set.
	 */
	private String fromLandMarkName = "";
	private String toLandMarkName = "";	
	private String fromLandMarkName_cn = "";
	private String toLandMarkName_cn = "";

	private String from_StationId, to_StationId;
	private String fromLandMarkID = "", toLandMarkID = "";
	ImageView iv_AddBookmark;
	private HistoryStorage storage;

	/**
	 * Method to set the bookmark button (add/delete).
	 */
	private void setUpBookMarkBtn(){
		//init database
		storage = new HistoryStorage(this);

		if(storage.isAlreadyBookmarked(from_StationId,to_StationId,fromLandMarkID,toLandMarkID)){
			alreadyBookMarked = true;
			AccessibilityTool.setContentDescription(iv_AddBookmark,
					getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
					AccessibilityTool.DescriptionType.NORMAL,
					mContext,
					AccessibilityTool.SpecialFormatCase.OR);
			iv_AddBookmark.setImageResource(R.drawable.mtr_topbar_icon_bkmark_added);
		}else{
			alreadyBookMarked = false;
			iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark));
			AccessibilityTool.setContentDescription(iv_AddBookmark,
					getString(R.string.talkback_search_jp_add_bookmark_btn_add),
					AccessibilityTool.DescriptionType.NORMAL,
					mContext,
					AccessibilityTool.SpecialFormatCase.OR);
		}

		iv_AddBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each click opens a new storage object, so it does not matter that saveHistory
				// may have closed the field's previous one.
				storage = new HistoryStorage(JPSearchResultPage.this);

				SimpleDateFormat formatter;
				// The English locale keeps the month abbreviation the same on every device, e.g.
				// "05 Mar 14:30"; the stamp has no year.
				formatter = new SimpleDateFormat("dd MMM HH:mm",Locale.ENGLISH);
				String currentDateTimeString = formatter.format(new Date());

				//if not bookmarked yet
				if(!alreadyBookMarked){
					FlurryHelper.logAddBookmark("JP Result", isSetFrom?fromLandMarkID:from_StationId, isSetTo?toLandMarkID:to_StationId);
					//update bookmark state
					alreadyBookMarked = true;

					//store bookmark
					storage.saveBookMark(StationDetailinfo.getStationName_EN(from_StationId)+","+StationDetailinfo.getStationName_EN(to_StationId),
							StationDetailinfo.getStationName_ZH(from_StationId)+","+StationDetailinfo.getStationName_ZH(to_StationId),
							currentDateTimeString, false, from_StationId, to_StationId, fromAELStation, toAELStation, isSetFrom, isSetTo,
							fromLandMarkID, toLandMarkID, fromLandMarkName, toLandMarkName,0,0,fromLandMarkName_cn,toLandMarkName_cn);			

					iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
					AccessibilityTool.setContentDescription(iv_AddBookmark,
							getString(R.string.talkback_search_jp_add_bookmark_btn_remove),
							AccessibilityTool.DescriptionType.NORMAL,
							mContext,
							AccessibilityTool.SpecialFormatCase.OR);
				}else{				
					//update bookmark state
					alreadyBookMarked = false;

					iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_btn_add_to_bkmark));

					//remove from database
					storage.deleteBookmark(from_StationId, to_StationId , fromLandMarkID , toLandMarkID );  

					AccessibilityTool.setContentDescription(iv_AddBookmark,
							getString(R.string.talkback_search_jp_add_bookmark_btn_add),
							AccessibilityTool.DescriptionType.NORMAL,
							mContext,
							AccessibilityTool.SpecialFormatCase.OR);
				}
			}
		});
	}
	/**
	 * Save the searching log to the history
	 */
	private void saveHistory(){
		// Releases any earlier storage before replacing it; if none was opened yet, the
		// NullPointerException is caught and logged.
		try{
			storage.close();
		}catch(Exception e){
			Log.e("JPSearchResultPage", "JPSearchResultPage", e);
		}

		storage = new HistoryStorage(this);

		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
		String currentDateTimeString = formatter.format(new Date());

		// A repeated search is deleted and saved again, so the route keeps one entry with the
		// newest time.
		alreadyStoreed = storage.isAlreadyInHistory(from_StationId,to_StationId,fromLandMarkID,toLandMarkID);

		//if not stored yet
		if(!alreadyStoreed){

			storage.saveHistory(StationDetailinfo.getStationName_EN(from_StationId)+","+StationDetailinfo.getStationName_EN(to_StationId),
					StationDetailinfo.getStationName_ZH(from_StationId)+","+StationDetailinfo.getStationName_ZH(to_StationId),
					currentDateTimeString, false, false, from_StationId, to_StationId,  fromAELStation, toAELStation, isSetFrom, isSetTo,
					fromLandMarkID, toLandMarkID, fromLandMarkName, toLandMarkName,0,0,fromLandMarkName_cn,toLandMarkName_cn);			
		}else{
			// The re-saved entry differs from a first save only in the fourth argument, true here
			// instead of false.
			storage.deleteHistory(from_StationId, to_StationId , fromLandMarkID , toLandMarkID );

			//save the search again
			storage.saveHistory(StationDetailinfo.getStationName_EN(from_StationId)+","+StationDetailinfo.getStationName_EN(to_StationId),
					StationDetailinfo.getStationName_ZH(from_StationId)+","+StationDetailinfo.getStationName_ZH(to_StationId),
					currentDateTimeString,true, false, from_StationId, to_StationId, fromAELStation, toAELStation, isSetFrom, isSetTo,
					fromLandMarkID, toLandMarkID, fromLandMarkName, toLandMarkName,0,0,fromLandMarkName_cn,toLandMarkName_cn);
		}

		storage.close();
	}

}
