package adapter;

import Util.AccessibilityTool;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingAdapter;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shuttle stop list of the airportExpressV2 pages (stop search and the hotel list), over their
 * Stop class; the same list as AirportExpress.AESStopsListAdapter. Turns a map of stop groups into one flat list. Positions run through the groups in mGroupKeySet
 * order, and a floating tip shows the current group header while the list scrolls.
 */
public class SearchResultAdapter extends AmazingAdapter {
	private Context mCtx;
	private Map<String, List<Stop>> mStopsData;
	private List<String> mGroupKeySet;
	private Handler mHandler = new Handler();
	private TextView mDialogText;
	private WindowManager mWindowManager;
	/**
	 * Static, so every instance shares it. filter always starts over from the map last given to
	 * setStopMap by any instance.
	 */
	private static Map<String, List<Stop>> mStopsDataCache;
	private boolean mScrollReady = false;
	private boolean mShowing = false;
	private String mPrevTip;

	public SearchResultAdapter(Context ctx) {
		super();
		mCtx = ctx;

		mDialogText = (TextView) View.inflate(mCtx, R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);

		mWindowManager = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);

		// The tip view is added to the window on a later handler turn; release removes it, so
		// release should run only after this post has run.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
				mWindowManager.addView(mDialogText, lp);
			}
		});
	}

	@Override
	public int getCount() {
		int count = 0;

		if (mStopsData == null)
			return count;

		for (String key : mStopsData.keySet()) {
			count += mStopsData.get(key).size();
		}

		return count;
	}

	@Override
	public Stop getItem(int position) {
		Stop item = null;

		if (mStopsData == null)
			return item;

		int count = 0;
		List<Stop> data;
		// Groups are walked in the same sorted order used by the section methods. With group sizes
		// 3 and 2, position 4 is item 1 of the second group. Positions past the end give null.
		for (String key : mGroupKeySet) {
			data = mStopsData.get(key);
			if (position >= count && position < count + data.size()) {
				item = data.get(position - count);
				break;
			}
			count += data.size();
		}

		return item;

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	protected void onNextPageRequested(int page) {

	}

	@Override
	protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
		if (displaySectionHeader) {
			view.findViewById(R.id.tv_group_title).setVisibility(View.VISIBLE);
			AccessibilityTool.disableAccessibility(view.findViewById(R.id.tv_group_title), false);
			AccessibilityTool.setContentDescription(view.findViewById(R.id.tv_group_title),
					((TextView) view.findViewById(R.id.tv_group_title)).getText().toString(),
					AccessibilityTool.DescriptionType.HEADING, mCtx);
		} else {
			view.findViewById(R.id.tv_group_title).setVisibility(View.GONE);
		}

	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(mCtx, R.layout.airport_express_shuttle_item_cell, null);
		}

		AccessibilityTool.disableGroupAccessibility(convertView, true);
		Stop stop = getItem(position);

		TextView tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);

		// set display value
		RelativeLayout rl_route_tag = (RelativeLayout) convertView.findViewById(R.id.rl_route_tag);
		rl_route_tag.setVisibility(View.GONE);

		String groupTitle = getHeaderText(position);
		tv_group_title.setText(groupTitle);
		tv_name.setText(Tools.getIsEng() ? stop.getStopNameEN() : stop.getStopNameCN());
		convertView.setTag(R.id.tv_name, groupTitle);

		convertView.setTag(stop);

		// talkback
		AccessibilityTool.disableAccessibility(convertView.findViewById(R.id.ll_child), false);
		AccessibilityTool.setContentDescription(convertView.findViewById(R.id.ll_child),
				"\n" + tv_name.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, mCtx);

		return convertView;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		return super.getPinnedHeaderState(position);
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		return;
	}

	@Override
	public int getPositionForSection(int section) {
		// Clamps the section to the range 0 to group count minus 1. With group sizes 3 and 2,
		// section 1 starts at position 3. mStopsData must be non-null here.
		if (section < 0)
			section = 0;
		if (section >= mStopsData.size())
			section = mStopsData.size() - 1;

		int position = 0;
		int currentSection = 0;

		for (String key : mGroupKeySet) {
			if (section == currentSection) {
				return position;
			}
			position += mStopsData.get(key).size();
			currentSection++;
		}

		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Stays -1 when the position falls outside every group.
		int section = -1;

		int currentSection = 0;
		int count = 0;
		List<Stop> data;
		for (String key : mGroupKeySet) {
			data = mStopsData.get(key);
			if (position >= count && position < count + data.size()) {
				section = currentSection;
				break;
			}
			count += data.size();
			currentSection++;
		}

		return section;
	}

	private String getHeaderText(int position) {
		String headerText = "";
		int section = getSectionForPosition(position);

		if (mStopsData != null && mGroupKeySet.size() > section) {
			headerText = mGroupKeySet.toArray(new String[] {})[section];

			// In non-English mode, numeric keys are shown as a stroke-count label rather than a
			// bare number.
			if (!Tools.getIsEng() && Tools.isNumeric(headerText)) {
				headerText = Tools.getStrokeString(Integer.parseInt(headerText), mCtx);
			}
		}

		return headerText;
	}

	@Override
	public Object[] getSections() {
		return new String[0];
	}

	public void setData(Map<String, List<Stop>> data) {
		setStopMap(data);
	}

	public void setStopMap(Map<String, List<Stop>> data) {
		mStopsData = data;
		mStopsDataCache = data;
		if (data != null) {
			mGroupKeySet = new ArrayList<String>(data.keySet());
			Collections.sort(mGroupKeySet, keyComparator);
		}
	}

	/**
	 * Numeric keys sort after non-numeric ones and by value, so "10" comes after "9". Other keys
	 * sort lexicographically.
	 */
	private Comparator<String> keyComparator = new Comparator<String>() {

		@Override
		public int compare(String lhs, String rhs) {
			if (Tools.isNumeric(lhs)) {
				if (Tools.isNumeric(rhs)) {
					return Integer.parseInt(lhs) - Integer.parseInt(rhs);
				} else {
					return 1;
				}
			} else if (Tools.isNumeric(rhs)) {
				return -1;
			} else {
				return lhs.compareTo(rhs);
			}
		}
	};

	private Runnable hideTipWindowRunable = new Runnable() {

		@Override
		public void run() {
			hideTipWindow();
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		if (mScrollReady && firstVisibleItem >= 0 && firstVisibleItem < getCount()) {
			String tip = getHeaderText(firstVisibleItem);
			if (tip != null) {
				// The tip is made visible only when it is hidden and the header has changed. Each
				// scroll event pushes the hide back, so the tip hides 100 ms after the last event.
				if (!mShowing && !tip.equals(mPrevTip)) {
					mShowing = true;
					mDialogText.setVisibility(View.VISIBLE);
				}
				mDialogText.setText(tip);
				mHandler.removeCallbacks(hideTipWindowRunable);
				mHandler.postDelayed(hideTipWindowRunable, 100);
				mPrevTip = tip;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);

		// Tips stay off until the user first drags the list, so scroll events before then show
		// nothing.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && !mScrollReady) {
			mScrollReady = true;
		}
	}

	public void hideTipWindow() {
		if (mShowing) {
			mShowing = false;
			mDialogText.setVisibility(View.INVISIBLE);
		}
	}

	public void release() {
		mHandler.removeCallbacks(hideTipWindowRunable);
		mHandler.post(hideTipWindowRunable);

		if (mWindowManager != null && mDialogText != null) {
			mWindowManager.removeView(mDialogText);
		}
	}

	public void setScrollReady(boolean isReady) {
		mScrollReady = isReady;
	}

	public void filter(String name) {
		if (mStopsDataCache != null) {
			// A null or blank name restores the full cached map. Otherwise only groups with at
			// least one match are kept, so no section is left empty.
			if (name == null || "".equals(name.trim())) {
				mStopsData = mStopsDataCache;
			} else {
				mStopsData = mStopsDataCache;
				Map<String, List<Stop>> stopsMap = new HashMap<String, List<Stop>>();
				List<Stop> stopsTemp;
				for (String key : mStopsData.keySet()) {
					stopsTemp = new ArrayList<Stop>();
					for (Stop stop : mStopsData.get(key)) {
						if (Tools.isMatchKey(stop.getStopNameEN(), stop.getStopNameCN(), name)) {
							stopsTemp.add(stop);
						}
					}
					if (stopsTemp.size() > 0) {
						stopsMap.put(key, stopsTemp);
					}
				}
				mStopsData = stopsMap;
			}
			// The key list is rebuilt and re-sorted after every filter so that positions and
			// sections match the new map.
			mGroupKeySet = new ArrayList<String>(mStopsData.keySet());
			Collections.sort(mGroupKeySet, keyComparator);
			notifyDataSetChanged();
		}
	}

	public void cancelFilter() {
		filter(null);
	}
	
	public void showEmptyData() {
		// With the data set to null, getCount returns 0, but mGroupKeySet keeps its old keys.
		mStopsData = null;
		notifyDataSetChanged();
	}
}
