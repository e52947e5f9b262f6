package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.LogUtil;
import Util.StaticTool;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Activity page whose adapter lists the stations of a journey, each row expandable to show its
 * barrier-free facilities and live breakdown notices.
 */
public class JPSearchResultPage extends BaseLocationMapActivity{
	ImageButton iv_BF_ShowAll;
	/**
	 * One row per station. stationData, isOpened and getItem must all cover the same positions, or
	 * getView indexes past an array end.
	 */
	private class LorveLiaAdapter extends BaseAdapter{

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every view state set below must be set on every branch.
			// Otherwise a reused row keeps the previous station's colours, icons or visibility.
			View res = convertView;
			final Disability[] theStationBFData = (Disability[]) getItem(position);
			final HashMap<String, String> theStationData = stationData.get(position);
			if(res == null){
				res = getLayoutInflater().inflate(R.layout.jp_barrier_free_cell, null);
			}
			TextView tv_StationType = (TextView)res.findViewById(R.id.tv_StationType);
			TextView tv_StationName = (TextView)res.findViewById(R.id.tv_StationName);
			View v_upLine = res.findViewById(R.id.v_upLine);
			View v_downLine = res.findViewById(R.id.v_downLine);

			RelativeLayout rl_Station_BF = (RelativeLayout)res.findViewById(R.id.rl_Station_BF);
			LinearLayout ll_Station_BFData = (LinearLayout)res.findViewById(R.id.ll_Station_BFData);
			ImageView iv_BF_ArrowBtn = (ImageView)res.findViewById(R.id.iv_BF_ArrowBtn);
			ImageView iv_JPbf_cell_news = (ImageView)res.findViewById(R.id.iv_JPbf_cell_news);
			LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
			LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus = LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM;
			// With no live news data, every station is treated as NO_PROBLEM and no
			// broken-facility marking is done.
			if(bf_News != null) {
				bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
				faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(theStationData.get("StationID"));
				// The station warning icon appears only in switchMode 0. The bright icon marks a
				// new problem and the dim icon an older one.
				if(faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM && switchMode == 0){
					iv_JPbf_cell_news.setVisibility(View.VISIBLE);
					if(faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM)
						iv_JPbf_cell_news.setImageResource(R.drawable.error_icon);
					else
						iv_JPbf_cell_news.setImageResource(R.drawable.error_icon_dim);
				}
				else{
					iv_JPbf_cell_news.setVisibility(View.INVISIBLE);
				}
			}
			else{
				iv_JPbf_cell_news.setVisibility(View.INVISIBLE);
			}
			/*
			 * 顯示站名
			 */
			tv_StationName.setText(theStationData.get(Tools.getIsEng()?"StationNameEn":"StationNameZh"));
			// This description is replaced in every branch below. Those replacements read the
			// warning icon's visibility, so the icon must already be settled above.
			AccessibilityTool.setContentDescription(tv_StationName, tv_StationName.getText().toString(),
    				AccessibilityTool.DescriptionType.BUTTON, mContext,AccessibilityTool.SpecialFormatCase.OR);
			/*
			 * 車站圖標、顏色初始化
			 */
			if(position == 0){
				tv_StationType.setText(R.string.Label_From);
				tv_StationType.setTextColor(Color.rgb(43, 140, 81));
				v_upLine.setBackgroundColor(Color.TRANSPARENT);
				// The value "sp" draws the special-line drawable instead of a line colour. A
				// missing "downLine" or "UpLine" key throws here.
				if(theStationData.get("downLine").equals(SPMode.sp)){
					v_downLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_downLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("downLine"))));
				}
				AccessibilityTool.emptyAccessibility(tv_StationType);
				// When collapsed, the "From" row's description adds a double-tap hint.
				if(isOpened[position]){
					AccessibilityTool.setContentDescription(tv_StationName, 
							String.format(getString(R.string.tablkback_Barrier_free_type_detail_from), 
									tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
							AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
				}else{
					AccessibilityTool.setContentDescription(tv_StationName,
							String.format(getString(R.string.tablkback_Barrier_free_type_detail_from_double_tap), 
									tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
							AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
				}
			}else if(position == stationData.size()-1){
				tv_StationType.setText(R.string.Label_To);
				tv_StationType.setTextColor(Color.rgb(179, 39, 60));
				v_downLine.setBackgroundColor(Color.TRANSPARENT);
				if(theStationData.get("UpLine").equals(SPMode.sp)){
					v_upLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_upLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("UpLine"))));
				}
				AccessibilityTool.emptyAccessibility(tv_StationType);
				AccessibilityTool.setContentDescription(tv_StationName,
						String.format(getString(R.string.tablkback_Barrier_free_type_detail_to), 
								tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
						AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
			}else{
				tv_StationType.setText(R.string.Label_Interchange_station);
				tv_StationType.setTextColor(Color.rgb(221, 135, 31));
				if(theStationData.get("UpLine").equals(SPMode.sp)){
					v_upLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_upLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("UpLine"))));
				}
				if(theStationData.get("downLine").equals(SPMode.sp)){
					v_downLine.setBackgroundResource(R.drawable.jp_sp_line);
				}else{
					v_downLine.setBackgroundColor((StationDetailinfo.genLineColorCode(theStationData.get("downLine"))));
				}
				AccessibilityTool.emptyAccessibility(tv_StationType);
				AccessibilityTool.setContentDescription(tv_StationName,
						String.format(getString(R.string.tablkback_Barrier_free_type_detail_interchange), 
								tv_StationName.getText().toString(), iv_JPbf_cell_news.getVisibility()==View.VISIBLE?","+getString(R.string.VI_bf_detailpage_Special_Notice):""),
						AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
			}
			LogUtil.Debug("JPSearchResultPage", "DataKey.Key_StationNameEn = StationNameEn");
			/*
			 * 顯示無障礙資料
			 */
			//刪除原本的資料
			ll_Station_BFData.removeAllViews();
			AccessibilityTool.emptyAccessibility(ll_Station_BFData);
			//進行資料過濾
			if(theStationBFData!= null && theStationBFData.length>0){
				List<Disability_Type> the_BF_Type = new ArrayList<Disability_Type>();
				List<Disability> showStationBFData = new ArrayList<Disability>();
				// The mode picks one facility category: 0 = AJ, 1 = VJ, 2 = HJ, 3 = MJ. Any other
				// value leaves the list empty, so no facility rows show. Only entries whose value
				// is "Y" are kept.
				switch(switchMode){
				case 0:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("AJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				case 1:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("VJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				case 2:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("HJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				case 3:
					for(int i=0;i<bf_Type.length;i++){
						if(bf_Type[i].getCategory_Id().equals("MJ")){
							the_BF_Type.add(bf_Type[i]);
						}
					}
					for(int i=0;i<theStationBFData.length;i++){
						for(int k=0;k<the_BF_Type.size();k++){
							if(theStationBFData[i].getDisability_Key().equals(the_BF_Type.get(k).getItem_Code()) &&
									theStationBFData[i].getDisability_Value().equals("Y") ){
								showStationBFData.add(theStationBFData[i]);
							}
						}
					}
					break;
				default:
					//do nothing
					break;
				}
				ArrayList<String> brokenExitsList = new ArrayList<String>();
				ArrayList<String> brokenAJList = new ArrayList<String>();
				// The two lists are paired by index: the j-th exit belongs to the j-th facility
				// type. Both are reversed so the pairing stays aligned. The loops below bound j by
				// the exit list and index the type list, so the two must be the same length.
				if(bf_News != null) {
					brokenExitsList = bf_News.getExitOfBrokenFacilityByStationID(theStationData.get("StationID"));          
					Collections.reverse(brokenExitsList);//reverse the array order
					brokenAJList = bf_News.getFacilityTypeOfBrokenFacilityByStationID(theStationData.get("StationID"));
					Collections.reverse(brokenAJList);//reverse the array order
					LogUtil.Info("JPSearchResultPage", "showStationBFData brokenExitsList=  " + brokenExitsList);
				}
				for(int i=0;i<showStationBFData.size();i++){
					LinearLayout ll_dataShow = (LinearLayout)getLayoutInflater().inflate(R.layout.jp_station_bf_data_cell, null);
					ll_dataShow.setOnClickListener(null);
					LinearLayout ll_JPbf_data_cell = (LinearLayout)ll_dataShow.findViewById(R.id.ll_JPbf_data_cell);
					TextView tv_BFName = (TextView)ll_dataShow.findViewById(R.id.tv_BF_Name);
					TextView tv_BF_Data = (TextView)ll_dataShow.findViewById(R.id.tv_BF_Data);
					RelativeLayout rl_Tick = (RelativeLayout)ll_dataShow.findViewById(R.id.rl_Tick);
					TextView tv_BF_OutOfService = (TextView) ll_dataShow.findViewById(R.id.tv_BF_OutOfService);
					tv_BFName.setText(getBFName(showStationBFData.get(i).getDisability_Key()));
					// Only the first facility row's description carries the facilities heading.
					if(i==0) AccessibilityTool.setContentDescription(tv_BFName,getString(R.string.tablkback_Barrier_free_type_detail_facilties)+" "+tv_BFName.getText().toString(), AccessibilityTool.DescriptionType.NORMAL,mContext,AccessibilityTool.SpecialFormatCase.OR);
					Boolean hiddenNewsIcon = true;
					if(Tools.getIsEng()){
						if(showStationBFData.get(i).getDisability_AJTextEn() != null && switchMode==0){
							if(showStationBFData.get(i).getDisability_AJTextEn().length() > 0){
								tv_BF_Data.setVisibility(View.VISIBLE);
								rl_Tick.setVisibility(View.GONE);
								tv_BF_Data.setText(showStationBFData.get(i).getDisability_AJTextEn());
							}else{
								tv_BF_Data.setVisibility(View.GONE);
								rl_Tick.setVisibility(View.VISIBLE);
								for(int j=0; j<brokenExitsList.size(); j++) {
									// A broken entry with an empty exit means the whole facility
									// is out of service. The tick becomes INVISIBLE, which keeps
									// its space, and the row is highlighted.
									if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
										rl_Tick.setVisibility(View.INVISIBLE);
										hiddenNewsIcon = false;
									}
								}
							}	
						}else{
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);
							for(int j=0; j<brokenExitsList.size(); j++) {
								if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
									rl_Tick.setVisibility(View.INVISIBLE);
									hiddenNewsIcon = false;
								}
							}
						}
					}else{
						if(showStationBFData.get(i).getDisability_AJTextZh() != null && switchMode==0){
							if(showStationBFData.get(i).getDisability_AJTextZh().length() > 0){
								tv_BF_Data.setVisibility(View.VISIBLE);
								rl_Tick.setVisibility(View.GONE);
								tv_BF_Data.setText(showStationBFData.get(i).getDisability_AJTextZh());
							}else{
								tv_BF_Data.setVisibility(View.GONE);
								rl_Tick.setVisibility(View.VISIBLE);
								for(int j=0; j<brokenExitsList.size(); j++) {
									if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
										rl_Tick.setVisibility(View.INVISIBLE);
										hiddenNewsIcon = false;
									}
								}
							}	
						}else{
							tv_BF_Data.setVisibility(View.GONE);
							rl_Tick.setVisibility(View.VISIBLE);
							for(int j=0; j<brokenExitsList.size(); j++) {
								if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && TextUtils.isEmpty(brokenExitsList.get(j))) {
									rl_Tick.setVisibility(View.INVISIBLE);
									hiddenNewsIcon = false;
								}
							}
						}
					}
					// Rebuilds the exit text once for each broken entry of this facility, so the
					// last match wins. Exits that are listed as broken are wrapped in red font
					// tags.
					for(int j=0; j<brokenExitsList.size(); j++) {
						if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key()) && 
								bf_News != null && brokenExitsList.size() > 0 && faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM) {
							// The Chinese text is split into exit tokens on runs of whitespace,
							// and those tokens are used for both languages.
							String[] zhdata = StaticTool.filterNonASCIcode(showStationBFData.get(i).getDisability_AJTextZh()).split("[ \\s]+");
							String finalStr = "";
							for (int k = 0; k < zhdata.length; k++) {
								String tempStr = zhdata[k];
								for (String tempBrokenExit : brokenExitsList) {
									if (tempBrokenExit.equals(zhdata[k])) {
										tempStr = "<font color='red'>" + zhdata[k] + "</font>";
										hiddenNewsIcon = false;
									}
								}
								finalStr = finalStr + tempStr;
								// Joins the tokens like a list. For example, tokens A, B and C
								// give "A, B & C", shown as "Exits A, B & C". In Chinese they give
								// "A、B 和 C 出口". A single token A gives "Exit A".
								if (k < zhdata.length - 2) {
									finalStr = finalStr + (Tools.getIsEng() ? ", " : "、");
								} else if (k < zhdata.length - 1) {
									finalStr = finalStr + (Tools.getIsEng() ? " & " : " 和 ");
								} 
							}
							if (Tools.getIsEng()) {
								finalStr = (zhdata.length > 1 ? "Exits " : "Exit ") + finalStr;
							} else {
								finalStr = finalStr + " 出口";
							}
							tv_BF_Data.setText(Html.fromHtml(finalStr));
							if(faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM)
								iv_JPbf_cell_news.setImageResource(R.drawable.error_icon);
							else if(faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.OLD_PROBLEM)
								iv_JPbf_cell_news.setImageResource(R.drawable.error_icon_dim);
						}
					}
					// The row stays unhighlighted unless a broken entry matched this facility:
					// either a whole-facility outage or a red-marked exit.
					if(hiddenNewsIcon) {
						ll_JPbf_data_cell.setBackgroundColor(Color.TRANSPARENT);
						tv_BF_OutOfService.setVisibility(View.GONE);
					} else {
						ll_JPbf_data_cell.setBackgroundColor(Color.rgb(255, 234, 136));
						// 顯示寫有punchhole的出口列表，當punchhole的出口有多個，全部一併顯示
						if (tv_BF_Data.getVisibility() == View.GONE) {
							tv_BF_OutOfService.setText(String.format(getString(R.string.bf_detailpage_cell_outofservice_no_exit)));
						} else {
							ArrayList<String> tempList = new ArrayList<String>();
							for(int j=0; j<brokenExitsList.size(); j++) {
								if((brokenAJList.get(j)).equals(showStationBFData.get(i).getDisability_Key())) {
									tempList.add(brokenExitsList.get(j));
								}
							}		
							tv_BF_OutOfService.setText(String.format(getResources().getString(R.string.bf_detailpage_cell_outofservice), StaticTool.combineExitArray(tempList)));
						}
						tv_BF_OutOfService.setBackgroundColor(Color.rgb(255, 234, 136));
						tv_BF_OutOfService.setVisibility(View.VISIBLE);
					}
					ll_dataShow.setBackgroundColor(Color.parseColor("#f0f0f0"));
					ll_Station_BFData.addView(ll_dataShow);
				}
			}

			/*
			 * 設定展開點擊按鈕
			 */
			rl_Station_BF.setTag(position);
			rl_Station_BF.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//切換展開或收合狀態
					isOpened[(Integer) v.getTag()] = !isOpened[(Integer) v.getTag()];						
					// Rebinding every row also refreshes the show-all icon below.
					notifyDataSetChanged();
				}
			});
			if(isOpened[position]){
				ll_Station_BFData.setVisibility(View.VISIBLE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
			}else{
				ll_Station_BFData.setVisibility(View.GONE);
				iv_BF_ArrowBtn.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
			}
			/*
			 * 設定一鍵展開或縮合按鈕圖示
			 */
			boolean willSet = false;
			// willSet is true as soon as any row is collapsed. The top button shows "hide all"
			// only when every row is open. An empty isOpened array counts as all open.
			for(int i=0;i<isOpened.length;i++){
				if(isOpened[i]==false){
					willSet = true;
					break;
				}
			}
			if(!willSet)
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_hideall);
			else
				iv_BF_ShowAll.setImageResource(R.drawable.top_bar_btn_showall);
			return res;
		}

		/**
		 * Maps a facility key to its name in the current language, or returns "" when no type has
		 * that item code.
		 */
		private String getBFName(String string) {
			for(int i=0;i<bf_Type.length;i++){
				if(string.equals(bf_Type[i].getItem_Code())){
					return Tools.getIsEng() ?bf_Type[i].getItem_en():bf_Type[i].getItem_cn();
				}
			}
			return ""; 
		}

		List<HashMap<String, String>> stationData;
		boolean[] isOpened;
		int switchMode;
		Disability_Type[] bf_Type;
	}
	private interface SPMode{
		String sp = "sp";
		String ESTspTST = "ESTspTST";
		String HOKspCEN = "HOKspCEN";
		String GetOffTST = "GetOffTST";
		String GetOnTST = "GetOnTST";
		String GetOffCEN = "GetOffCEN";
		String GetOnCEN = "GetOnCEN";
		String GetOffETS = "GetOffETS";
		String GetOnETS = "GetOnETS";
		String GetOffHOK = "GetOffHOK";
		String GetOnHOK = "GetOnHOK";
	}
	private enum DataKeyTypeEnum{
		KEY_ISEXITMODE,KEY_UD_LINE_SP,KEY_INTERCHANGE,KEY_STARTBYEXIT,OTHER;
	}
}
