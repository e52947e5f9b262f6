/*
 * Renders a list of bus stops as a vertical route diagram, one row per stop. Each row stacks a top
 * line segment, a stop point and a bottom line segment, with the stop's names beside them.
 * setStopData supplies the rows, while setRouteSection, setSelectStop and setFetchByStop set the
 * state that getView reads, so they should be set before the list refreshes. Images are picked
 * through imgMap by joining a bus number and a route section, and isActivieColor decides for each
 * row whether the coloured images or the dim set are used. Each row also gets an accessibility
 * description built from the name in the current language.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.AccessibilityTool;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteMapListAdapter extends BaseAdapter {

	public static final int HOTEL_DATA_TYPE = 1;

	private Context mCtx;
	private List<Stop> mStopData;
	/**
	 * The stop chosen by the user. When isFetchByStop is set, getView compares each row's stop ID
	 * with this stop's ID and with its nearest-stop ID, so it must be non-null then.
	 */
	private Stop nearStop;
	/**
	 * Which half of the route is active: 1 keeps rows up to the middle main station lit, and 2
	 * keeps rows from it onward. It is unboxed in comparisons, so it must be set whenever the list
	 * holds a main station between its ends.
	 */
	private Integer routeSection = null;
	private boolean isFetchByStop = false;

	/**
	 * Maps a key made of bus number plus route section (for example "K1" and 1 give "K11") to four
	 * drawables, in this order: highlighted point, large point, small start point and line
	 * segment.
	 */
	private Map<String, int[]> imgMap = new HashMap<String, int[]>();

	public RouteMapListAdapter(Context ctx) {
		mCtx = ctx;
		initImgMap();
	}

	public int getCount() {
		return mStopData == null ? 0 : mStopData.size();
    }

	/**
	 * getView calls this with position plus or minus one for main stations, so a main station at
	 * either end needs at least one other stop in the list.
	 */
	public Stop getItem(int position) {
		return mStopData == null ? null : mStopData.get(position);
    }

	public long getItemId(int position) {
		return position;
    }

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every branch below sets visibility, backgrounds and text colours
		// again rather than relying on the state left by a previous stop.
		if (convertView == null) {
			convertView = View.inflate(mCtx, R.layout.airport_express_shuttle_route_list_item, null);
		}

        final Stop stop = getItem(position);

		String viString = "";
		ImageView topImg = (ImageView) convertView.findViewById(R.id.top_img);
		ImageView middleImg = (ImageView) convertView.findViewById(R.id.middle_img);
		ImageView bottomImg = (ImageView) convertView.findViewById(R.id.bottom_img);
		TextView stopEnNameView = (TextView) convertView.findViewById(R.id.stop_en_name);
		TextView stopCnNameView = (TextView) convertView.findViewById(R.id.stop_cn_name);
		TextView stopDisplayNoView = (TextView) convertView.findViewById(R.id.stop_display_no);
        LinearLayout nearStopLayout = (LinearLayout) convertView.findViewById(R.id.near_stop_layout);

        // set initial view state
        stopDisplayNoView.setTextColor(Color.BLACK);

        //set stop name
		stopEnNameView.setText(stop.getStopNameEN());
		stopCnNameView.setText(stop.getStopNameCN());

		int dimLineImg = R.drawable.trail_line_ae_dim;
		int dimSmallImg = R.drawable.aes_point_s_dim;
		int dimLargeImg = R.drawable.aes_point_l_dim;
		Boolean isActivieColor = isActivieColor(position);

		// Main stations have route section 0 or display number "0", which matches no key in
		// imgMap, so the branches below borrow their colours from a neighbouring stop.
		if (isMainStation(position)) {
			if (position == 0) {
				topImg.setVisibility(View.INVISIBLE);
				middleImg.setVisibility(View.VISIBLE);
				bottomImg.setVisibility(View.VISIBLE);
				// The first row has no line above it, so its colour comes from the following stop;
				// for example, a next stop with bus "H1" and section 2 gives the key "H12".
				if (isActivieColor) {
					Stop nextStop = getItem(position + 1);
					String _busNumber = nextStop.getBusNumber();
                    Integer _routeSection =  nextStop.getRouteSection();

                    middleImg.setBackgroundResource(getAesPointSmallImg(_busNumber, _routeSection));
					bottomImg.setBackgroundResource(getAesLineImg(_busNumber, _routeSection));
                    stopEnNameView.setTextColor(Color.BLACK);
                    stopCnNameView.setTextColor(Color.BLACK);
				} else {
					middleImg.setBackgroundResource(dimSmallImg);
					bottomImg.setBackgroundResource(dimLineImg);
					stopEnNameView.setTextColor(Color.GRAY);
					stopCnNameView.setTextColor(Color.GRAY);
				}
			} else if (position == (this.getCount() - 1)) {
				topImg.setVisibility(View.VISIBLE);
				middleImg.setVisibility(View.VISIBLE);
				bottomImg.setVisibility(View.INVISIBLE);
				if (isActivieColor) {
					// The last row borrows the colour of the stop before it and draws only the
					// line coming in from above.
					Stop prevStop = getItem(position - 1);
					String _busNumber = prevStop.getBusNumber();
                    Integer _routeSection =  prevStop.getRouteSection();
					topImg.setBackgroundResource(getAesLineImg(_busNumber, _routeSection));
					middleImg.setBackgroundResource(getAesPointSmallImg(_busNumber, _routeSection));
                    stopEnNameView.setTextColor(Color.BLACK);
                    stopCnNameView.setTextColor(Color.BLACK);
				} else {
					topImg.setBackgroundResource(dimLineImg);
					middleImg.setBackgroundResource(dimSmallImg);
					stopEnNameView.setTextColor(Color.GRAY);
					stopCnNameView.setTextColor(Color.GRAY);
				}
			} else {
				topImg.setVisibility(View.VISIBLE);
				middleImg.setVisibility(View.VISIBLE);
				bottomImg.setVisibility(View.VISIBLE);
                stopEnNameView.setTextColor(Color.BLACK);
                stopCnNameView.setTextColor(Color.BLACK);

                // A main station in the middle joins two sections. With section 1 only the
                // incoming line above is coloured; with section 2 only the outgoing line below is
                // coloured, and the other half is dimmed.
                if (routeSection == 1) {
                    Stop prevStop = getItem(position - 1);
                    String _busNumber = prevStop.getBusNumber();
                    Integer _routeSection =  prevStop.getRouteSection();
                    topImg.setBackgroundResource(getAesLineImg(_busNumber, _routeSection));
                    middleImg.setBackgroundResource(getAesPointSmallImg(_busNumber, _routeSection));
                    bottomImg.setBackgroundResource(dimLineImg);
                } else if (routeSection == 2) {
                    Stop nextStop = getItem(position + 1);
                    String _busNumber = nextStop.getBusNumber();
                    Integer _routeSection =  nextStop.getRouteSection();
                    topImg.setBackgroundResource(dimLineImg);
                    middleImg.setBackgroundResource(getAesPointSmallImg(_busNumber, _routeSection));
                    bottomImg.setBackgroundResource(getAesLineImg(_busNumber, _routeSection));
                }
			}
			// Main stations show no stop number.
			stopDisplayNoView.setVisibility(View.GONE);
		} else {
			if (isActivieColor) {
				topImg.setVisibility(View.VISIBLE);
				middleImg.setVisibility(View.VISIBLE);
				bottomImg.setVisibility(View.VISIBLE);

                // if mark color
                if (isFetchByStop && nearStop.getStopID().equals(stop.getStopID())) {
                    stopDisplayNoView.setTextColor(Color.WHITE);
                    middleImg.setBackgroundResource(getAesPointHightlightImg(stop.getBusNumber(), stop.getRouteSection()));
                } else {
                    middleImg.setBackgroundResource(getAesPointLargeImg(stop.getBusNumber(), stop.getRouteSection()));
                }

                // The same line image fills both above and below, so a plain stop continues its
                // section's line through the row.
                int img = getAesLineImg(stop.getBusNumber(), stop.getRouteSection());
				topImg.setBackgroundResource(img);
				bottomImg.setBackgroundResource(img);

				stopDisplayNoView.setVisibility(View.VISIBLE);
				stopDisplayNoView.setText(stop.getDisplayStopNo());
                stopEnNameView.setTextColor(Color.BLACK);
                stopCnNameView.setTextColor(Color.BLACK);
			} else {
				topImg.setVisibility(View.VISIBLE);
				middleImg.setVisibility(View.VISIBLE);
				bottomImg.setVisibility(View.VISIBLE);
				middleImg.setBackgroundResource(dimLargeImg);
				topImg.setBackgroundResource(dimLineImg);
				bottomImg.setBackgroundResource(dimLineImg);
				stopEnNameView.setTextColor(Color.GRAY);
				stopCnNameView.setTextColor(Color.GRAY);
				stopDisplayNoView.setVisibility(View.VISIBLE);
				stopDisplayNoView.setText(stop.getDisplayStopNo());
			}
		}

        // The spoken text starts from the name in the app's current language, read back from the
        // views that were just filled.
        if (Tools.getIsEng()) {
			viString = stopEnNameView.getText().toString();
		} else {
			viString = stopCnNameView.getText().toString();
		}

        // near by message
        if (isFetchByStop && stop.getStopID().equals(nearStop.getNearestStopID())) {
            nearStopLayout.setVisibility(View.VISIBLE);
            TextView nearStopView = (TextView) convertView.findViewById(R.id.near_stop_view);
            String s = "";
            if (Tools.getIsEng()) {
                s = nearStop.getStopNameEN();
            } else {
                s = nearStop.getStopNameCN();
            }

            String formatMsg = mCtx.getString(R.string.Label_AES_RouteMap_NearStop_Msg);
            nearStopView.setText(Html.fromHtml(String.format(formatMsg, s)));
            viString += "," + nearStopView.getText().toString();

            // mark the nearBy item
            middleImg.setBackgroundResource(getAesPointHightlightImg(stop.getBusNumber(), stop.getRouteSection()));
            stopDisplayNoView.setTextColor(Color.WHITE);
            stopEnNameView.setTextColor(Color.BLACK);
            stopCnNameView.setTextColor(Color.BLACK);
        } else {
            nearStopLayout.setVisibility(View.GONE);
        }

		// add dimmed msg for talkback
		if (!isActivieColor) {
			// Appended straight after the name or nearby message, with no separator added here.
			viString += mCtx.getResources().getString(R.string.talkback_aes_route_dimmed);
		}

		//set the context description
        AccessibilityTool.setContentDescription(convertView, viString, AccessibilityTool.DescriptionType.NORMAL, mCtx);
		return convertView;
	}

	public void setStopData(List<Stop> list) {
		this.mStopData = list;
		// Redraws the list, which rereads the route section and selected stop as they stand at
		// that moment.
		notifyDataSetChanged();
	}

    public void setSelectStop(Stop stop) {
        this.nearStop = stop;
    }

    public void setFetchByStop(boolean isFetchByStop) {
        this.isFetchByStop = isFetchByStop;
    }

    public void setRouteSection(Integer sectionId) {
        this.routeSection = sectionId;
    }

	private void initImgMap() {
		imgMap.clear();
		imgMap.put("H11", new int[] {R.drawable.aes_h1_1_stop_point_on, R.drawable.aes_h1_1_stop_point_off, R.drawable.aes_h1_1_start_point_off, R.drawable.trail_line_ae_h1a});
		imgMap.put("H12", new int[] {R.drawable.aes_h1_2_stop_point_on, R.drawable.aes_h1_2_stop_point_off, R.drawable.aes_h1_2_start_point_off, R.drawable.trail_line_ae_h1b});
		imgMap.put("H21", new int[] {R.drawable.aes_h2_1_stop_point_on, R.drawable.aes_h2_1_stop_point_off, R.drawable.aes_h2_1_start_point_off, R.drawable.trail_line_ae_h2a});
		imgMap.put("H22", new int[] {R.drawable.aes_h2_2_stop_point_on, R.drawable.aes_h2_2_stop_point_off, R.drawable.aes_h2_2_start_point_off, R.drawable.trail_line_ae_h2b});
		imgMap.put("K11", new int[] {R.drawable.aes_k1_1_stop_point_on, R.drawable.aes_k1_1_stop_point_off, R.drawable.aes_k1_1_start_point_off, R.drawable.trail_line_ae_k1});
		imgMap.put("K21", new int[] {R.drawable.aes_k2_1_stop_point_on, R.drawable.aes_k2_1_stop_point_off, R.drawable.aes_k2_1_start_point_off, R.drawable.trail_line_ae_k2});
		imgMap.put("K31", new int[] {R.drawable.aes_k3_1_stop_point_on, R.drawable.aes_k3_1_stop_point_off, R.drawable.aes_k3_1_start_point_off, R.drawable.trail_line_ae_k3});
		imgMap.put("K41", new int[] {R.drawable.aes_k4_1_stop_point_on, R.drawable.aes_k4_1_stop_point_off, R.drawable.aes_k4_1_start_point_off, R.drawable.trail_line_ae_k4});
		imgMap.put("K51", new int[] {R.drawable.aes_k5_1_stop_point_on, R.drawable.aes_k5_1_stop_point_off, R.drawable.aes_k5_1_start_point_off, R.drawable.trail_line_ae_k5});
	}

	private int getAesPointHightlightImg(String busNo, Integer routeSection) {
		// Concatenates the boxed section; a null section gives a key ending in "null", which finds
		// no entry, so the transparent drawable is returned.
		String key = busNo + routeSection;
		int[] drawable = imgMap.get(key);
		return drawable != null ? drawable[0] : R.drawable.transparent;
	}

	private int getAesPointLargeImg(String busNo, Integer routeSection) {
		String key = busNo + routeSection;
		int[] drawable = imgMap.get(key);
		return drawable != null ? drawable[1] : R.drawable.transparent;
	}

	private int getAesPointSmallImg(String busNo, Integer routeSection) {
        String key = busNo + routeSection;
		int[] drawable = imgMap.get(key);
		return drawable != null ? drawable[2] : R.drawable.transparent;
	}

	private int getAesLineImg(String busNo, Integer routeSection) {
        String key = busNo + routeSection;
		int[] drawable = imgMap.get(key);
		return drawable != null ? drawable[3] : R.drawable.transparent;
	}

	/**
	 * Treats the last main station that is neither the first nor the last row as the middle of the
	 * route. For example, five rows with main stations at 0, 2 and 4 give midPosition 2: section 1
	 * lights rows 0 to 2 and section 2 lights rows 2 to 4, so the middle row is lit either way.
	 * Without such a station every row is active, and with no data every row is dim.
	 */
	private boolean isActivieColor(int position) {
		boolean isActiveColor = false;
		if (mStopData != null) {
			int midPosition = 0;
			for (int i = 0; i < mStopData.size(); i++) {
				if (isMainStation(i) && i > 0 && i < mStopData.size() - 1) {
					midPosition = i;
				}
			}

			if (midPosition != 0) {
				// middle stop, one part of stop should be active
                if ( (routeSection == 1 && position <= midPosition) || (routeSection == 2 && position >= midPosition )) {
					isActiveColor = true;
				} else {
					isActiveColor = false;
				}
			} else {
				// no middle stop, all stops are active
				isActiveColor = true;
			}
		}
		return isActiveColor;
    }

	private boolean isMainStation(int position) {
		Stop stop = getItem(position);
		// Integer.valueOf(0).equals avoids unboxing, so a stop with a null route section counts as
		// a main station only if its display number is "0".
		return Integer.valueOf(0).equals(stop.getRouteSection()) || "0".equals(stop.getDisplayStopNo());
    }

}
