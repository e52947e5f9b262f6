/*
 * Binds rows that each pair a point-of-interest exit with a nearby heavy-rail or light-rail
 * station, showing the station name, the exit label, an optional walking distance and a train
 * icon. getView reuses a cached ChildHolder when a recycled view is given and rebinds every field
 * on each call. After the texts are set, setupComponentContentDescription reads them back to build
 * a spoken button description. A tap forwards the station, not the row item, to the shared click
 * listener.
 */
package com.fenbetec.mtrmobile.MTRExit.adapter;

import Util.AccessibilityTool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.adapter.AppBaseAdapter;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.PointOfInterestExitDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestStation;
import com.fenbetec.mtrmobile.tools.StationDAO;

public class POIStationSelectAdapter extends IndexDisplayAdapter {


	public POIStationSelectAdapter(Context mContext) {
		super(mContext);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IndexDisplay item = getItem(position);

		final ChildHolder holder;// 声明ViewHolder对象
		if (convertView == null) {// 判断convertView是否为空
			holder = new ChildHolder();
			convertView = (((Activity) weakContext.get()).getLayoutInflater()
					.inflate(R.layout.cell_poi_station_select, null));// 将简单单元格布局

			holder.rl_root = (ViewGroup) convertView.findViewById(R.id.rl_root);
			holder.tv_name = (AutoResizeTextView) convertView
					.findViewById(R.id.tv_name);

			holder.tv_exit = (TextView) convertView.findViewById(R.id.tv_exit);

			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);

			holder.trainIcon = (ImageView) convertView.findViewById(R.id.trainIcon);
			

			holder.rl_root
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

		if (item != null) {

			// Every item must be a PointOfInterestStation, or this cast throws a
			// ClassCastException.
			PointOfInterestStation poiStation = (PointOfInterestStation) item;
			IndexDisplay station = poiStation.getStation();
			PointOfInterestExitDAO poiExit = poiStation.getPoiExit();

			GoogleDistance googleDistance = poiExit.googleDistance;

			holder.obj = item;
			// The tag is the inner station rather than the wrapper, so the click listener receives
			// a StationDAO or LRStationDAO-style item.
			holder.rl_root.setTag(station);

			holder.tv_name.setText(item.getValueToBeSort());
			holder.tv_name.requestLayout();

			if (TextUtils.isEmpty(poiExit.exit)) {

				// INVISIBLE rather than GONE keeps the exit slot's width, so the name and distance
				// columns stay aligned across rows.
				holder.tv_exit.setVisibility(View.INVISIBLE);
				holder.tv_exit.setText("");

			} else {

				holder.tv_exit.setVisibility(View.VISIBLE);

				holder.tv_exit.setText(poiExit.exit);

			}

			// With no distance result the view collapses and its text is emptied, so the spoken
			// description gets an empty distance.
			if (googleDistance == null) {
				holder.tv_distance.setVisibility(View.GONE);
				holder.tv_distance.setText("");
				// This must come after the text updates because the description is built from what
				// the views currently show.
				setupComponentContentDescription(holder);
			} else {
				holder.tv_distance.setVisibility(View.VISIBLE);
				holder.tv_distance.setText(googleDistance
						.getDistanceText());

				setupComponentContentDescription(holder);
			}

			// Only the two station types set an icon; for any other type the icon view is left as
			// it was.
			if (station instanceof StationDAO)
			{
				holder.trainIcon.setVisibility(View.VISIBLE);
				holder.trainIcon.setImageResource(R.drawable.nearby_station_hr);
					
	
			}
			else
			if (station instanceof LRStationDAO)
			{
				holder.trainIcon.setVisibility(View.VISIBLE);
				holder.trainIcon.setImageResource(R.drawable.nearby_station_lr);
						
			}

		}
		return convertView;
	}// end of public View getView(int position, View convertView, ViewGroup
		// parent)

	public void setupComponentContentDescription(ChildHolder view) {
		
		// The tilde is stripped so the screen reader does not speak it; for example "~1.2 km"
		// becomes "1.2 km". The format string takes name, exit and distance in that order.
		String distance_text  = view.tv_distance.getText().toString().replace("~", "");
		String cell_vi_text = String.format(((Activity) weakContext.get())
				.getString(R.string.talkback_poi_nearby_station_exit), view.tv_name.getText(),
				view.tv_exit.getText(), distance_text);

		Log.i(POIStationSelectAdapter.class.getSimpleName(),
				"nearby cell vi: " + cell_vi_text);

		AccessibilityTool.setContentDescription(view.rl_root, cell_vi_text,
				AccessibilityTool.DescriptionType.BUTTON,
				(Activity) weakContext.get());
	}

	public static class ChildHolder extends
			AppBaseAdapter.SuperHolder {

		public int position;

		ViewGroup rl_root;
		AutoResizeTextView tv_name;
		TextView tv_exit;
		TextView tv_distance;
		ImageView trainIcon;

	}// end of public static class ChildHolder


}
