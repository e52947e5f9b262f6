/*
 * Binds rows of a search result list where each item is a point of interest, a heavy-rail station
 * or a light-rail station. getView inflates a cell only when no recycled view is given, caches its
 * child views in a ChildHolder kept as the view tag, then on every call clears the icon areas,
 * writes the sort name and builds an accessibility description from the name plus the line or
 * route text returned by the icon helpers. ChildHolder.setIsPOI switches between the three icon
 * columns and the single station line. Taps on the detail area reach the shared item-click
 * listener with the item stored on that view's tag.
 */
package com.fenbetec.mtrmobile.MTRExit.adapter;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.AppBaseAdapter;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.StationDAO;

import java.util.ArrayList;
import java.util.List;

public class ExitSearchResultAdapter extends IndexDisplayAdapter {


	String TAG = this.getClass().getSimpleName();
	
	/**
	 * Read only while a new cell is being inflated, so it must be set before the list first builds
	 * its rows; a recycled view keeps the style it was inflated with.
	 */
	boolean enableLargeCell;
	
	public ExitSearchResultAdapter(Context mContext) {
		super(mContext);

	}

	public void enableLargeCell(boolean flag)
	{
		enableLargeCell = flag;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Built fresh on each call and filled below with the holder's three column layouts in
		// order, so the reset and the light-rail route helper both work on this row's columns.
		List<LinearLayout> linearLayoutPool = new ArrayList<LinearLayout>();
		IndexDisplay item = getItem(position);

		Log.d(TAG, "getView():postion=" + position);

		final ChildHolder holder;// 声明ViewHolder对象
		if (convertView == null) {// 判断convertView是否为空
			holder = new ChildHolder();
			convertView = (((Activity) weakContext.get()).getLayoutInflater()
					.inflate(R.layout.cell_search_poi, null));// 将简单单元格布局

			holder.poiSearch_detailLayout = (ViewGroup) convertView
					.findViewById(R.id.poiSearch_detailLayout);
			holder.poiSearch_nameTextView = (AutoResizeTextView) convertView
					.findViewById(R.id.poiSearch_nameTextView);
			holder.poiSearch_iconColLayout1 = (LinearLayout) convertView
					.findViewById(R.id.poiSearch_iconColLayout1);
			holder.poiSearch_iconColLayout2 = (LinearLayout) convertView
					.findViewById(R.id.poiSearch_iconColLayout2);
			holder.poiSearch_iconColLayout3 = (LinearLayout) convertView
					.findViewById(R.id.poiSearch_iconColLayout3);
			
			// Only rows 0 and 1 get these view ids, and only when their cell is inflated; a
			// recycled view keeps whatever id it received then.
			if (AppConfig.ENABLE_FAM_MODE) {

				if (position == 0)
				{
					holder.poiSearch_nameTextView.setId(R.id.actionButtonLeft);
				}
				else if (position == 1)
				{
					holder.poiSearch_nameTextView
							.setId(R.id.actionButtonRight);
				}
				
			}
			holder.ll_Station_Line = (LinearLayout) convertView
					.findViewById(R.id.ll_Station_Line);
			

			if(enableLargeCell)
			{
				// setBackground exists only from API 16 (Jelly Bean), so older devices take the
				// deprecated setBackgroundDrawable; the NewApi suppression on getView covers this
				// branch.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
					holder.poiSearch_detailLayout.setBackgroundDrawable(weakContext.get().getResources().getDrawable(R.drawable.lr_search_list));
				else
					holder.poiSearch_detailLayout.setBackground(weakContext.get().getResources().getDrawable(R.drawable.lr_search_list));
			        
			
				
				// The cast requires the detail layout's parent to be a LinearLayout, otherwise a
				// ClassCastException is thrown.
				LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holder.poiSearch_detailLayout.getLayoutParams();
				//Changes the height to the large cell height
				params.height = weakContext.get().getResources().getDimensionPixelSize(R.dimen.lr_location_cell_height);
				holder.poiSearch_detailLayout.setLayoutParams(params);
	
				
			}

			// Registered once per inflated cell; the item comes from the view tag at click time,
			// so a recycled cell reports the item bound most recently at the tag line below.
			holder.poiSearch_detailLayout
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (mOnIndexDisplayItemClick != null)
								mOnIndexDisplayItemClick
										.onIndexDisplayItemClick((IndexDisplay) v
												.getTag());

						}// end of public void onClick(View view)

					});

			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		if (item != null) {// 判断当前item是否为空
			holder.obj = item;
			holder.poiSearch_detailLayout.setTag(item);

			linearLayoutPool.add(holder.poiSearch_iconColLayout1);
			linearLayoutPool.add(holder.poiSearch_iconColLayout2);
			linearLayoutPool.add(holder.poiSearch_iconColLayout3);
			// The columns and the station line are cleared before binding, so icons from the item
			// previously shown in a recycled cell are not carried over.
			resetIconPool(linearLayoutPool);
			
			holder.ll_Station_Line.removeAllViews();

			holder.poiSearch_nameTextView.setText(item.getValueToBeSort());
			holder.poiSearch_nameTextView.requestLayout();

			

			// A point of interest gets only its name as a description, while station rows append
			// the text returned by their icon helper, such as a line name after a space.
			if (item instanceof PointOfInterestDAO) {

				AccessibilityTool.setContentDescription(holder.poiSearch_detailLayout,
						holder.poiSearch_nameTextView.getText().toString(), AccessibilityTool.DescriptionType.NORMAL,
						weakContext.get());
				
			} else if (item instanceof StationDAO) {
				
				// Passing false hides the three columns and shows the station line that
				// setUpHRIconCol fills.
				holder.setIsPOI(false);
				StationDAO tmpMtr = (StationDAO) item;
				String line = setUpHRIconCol(holder.ll_Station_Line,tmpMtr, weakContext.get());

				AccessibilityTool.setContentDescription(holder.poiSearch_detailLayout,
						holder.poiSearch_nameTextView.getText().toString() + " " + line,
						AccessibilityTool.DescriptionType.NORMAL,
						weakContext.get());

			} else if (item instanceof LRStationDAO) {
				// Passing true shows the three columns that setUpLRIconCol fills from the route
				// list.
				holder.setIsPOI(true);
				
				LRStationDAO tmpLR = (LRStationDAO) item;
				List<String> routeList = tmpLR.getRouteList();

				String line = setUpLRIconCol(linearLayoutPool, routeList);
				AccessibilityTool.setContentDescription(holder.poiSearch_detailLayout,
						holder.poiSearch_nameTextView.getText().toString() + " " + line,
						AccessibilityTool.DescriptionType.NORMAL,
						weakContext.get());
			}
		}
		return convertView;
	}// end of public View getView(int position, View convertView, ViewGroup
		// parent)

	public static class ChildHolder extends
			AppBaseAdapter.SuperHolder {
		
		ViewGroup poiSearch_indexRootLayout;
		ViewGroup poiSearch_detailLayout;
		AutoResizeTextView poiSearch_nameTextView;
		public int position;

		LinearLayout poiSearch_iconColLayout1;
		LinearLayout poiSearch_iconColLayout2;
		LinearLayout poiSearch_iconColLayout3;
		/**
		 * Only the setter changes visibility; the flag itself is just echoed back by the getter.
		 */
		private boolean isPOI;
		LinearLayout ll_Station_Line;
		
		public boolean getIsPOI() {
			return isPOI;
		}
		public void setIsPOI(boolean isPOI) {
			this.isPOI = isPOI;
			if(isPOI){
				poiSearch_iconColLayout1.setVisibility(View.VISIBLE);
				poiSearch_iconColLayout2.setVisibility(View.VISIBLE);
				poiSearch_iconColLayout3.setVisibility(View.VISIBLE);
				
				ll_Station_Line.setVisibility(View.GONE);
			}
			else{
				poiSearch_iconColLayout1.setVisibility(View.GONE);
				poiSearch_iconColLayout2.setVisibility(View.GONE);
				poiSearch_iconColLayout3.setVisibility(View.GONE);
	
				ll_Station_Line.setVisibility(View.VISIBLE);
			}
		}

	}// end of public static class ChildHolder


}
