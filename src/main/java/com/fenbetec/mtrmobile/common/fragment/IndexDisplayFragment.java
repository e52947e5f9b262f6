package com.fenbetec.mtrmobile.common.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.busfinder.adapter.IndexDisplayRouteBusStopAdapter;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.tools.EmptyCellAdapter;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import utilV2.AppLogger;
import utilV2.DisplayDataBuilder;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * Shows a list or expandable list and, while scrolling, a floating overlay with the index
 * character of the first visible row.
 */
public class IndexDisplayFragment extends BaseFragment {
	
	final String TAG = "IndexDisplayFragment";
	
	/******************************
	 * View definitions
	 *******************************/
	
	// TextView to show index overlay character
	TextView indexOverlay;
	
	// a list view to be displayed in the fragment
	ListView listView;
	
	// an expandable list view
	ExpandableListView expandableListView;
	
	// optional header view to be displayed on top of list view
	View headerView;
	
	// optional footer view to be displayed at the bottom of list view
	View footerView;
	
	/*****************************
	 * ListAdapter to be displayed on list view
	 ******************************/
	
	// adapter to be set to display list view
	IndexDisplayAdapter indexAdapter;
	
	// data to be set to the adapter
	List dataList;
	
	/****************************
	 * others
	 ****************************/
	
	// windows manager
	WindowManager windowManager;

	// handler to show index overlay with delay
	Handler handler;
	
	// flag whether overlay is ready
	boolean overlayReady;
	
	// runnable that can be submitted to the handler
	// in order to hide the overlay from the screen
	private final class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			hideOverlay();
		};
	}
	/**
	 * A single shared instance, so removeCallbacks can cancel the pending hide before a new one is
	 * posted.
	 */
	HideOverlayTask hideOverlayTask = new HideOverlayTask();
	
	// flag indicate whether the index on overlay is showing
	// if yes, then remove it immediately at next time overlay
	// is being accessed
	boolean overlayShowing;
	
	// last index char displayed on the overlay
	String lastIndexChar = "";
	
	/**
	 * hide the index char overlay
	 */
	public void hideOverlay() {
		
		// check whether the overlay showing
		if (overlayShowing) {
			
			// reset flag overlay showing
			overlayShowing = false;
			
			// reset last index character
			lastIndexChar = "";
			
			// set visibility of TextView
			indexOverlay.setVisibility(View.INVISIBLE);
		}
	}
	
	// background color of IndexDisplayFragment
	int backgroundColor = Color.WHITE;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLogger.logErrorMessage(TAG, "onActivityCreated() called");
		// Without an adapter nothing is wired up: no header, footer, adapter, scroll listener or
		// overlay window, so the overlay never appears.
		if (indexAdapter == null) {
			return;
		}
		// set adapter item on click listener to list
		if (adapterItemClickListener != null) {
			listView.setOnItemClickListener(adapterItemClickListener);
		}
		// Header and footer are added before setAdapter, the order ListView requires on older
		// platform versions.
		if (headerView != null) {
			listView.addHeaderView(headerView);
		}
		if (footerView != null) {
			listView.addFooterView(footerView);
		}
		// if data list is not null, set the adapter, else set empty adapter
		if (dataList != null) {
			indexAdapter.setDataList(dataList);
			listView.setAdapter(indexAdapter);
			if(AppConfig.serverEnvironment == AppConfig.ServerEnvironment.FAM){
				listView.setSelection(0);
			}
		} else {
			listView.setAdapter(new EmptyCellAdapter(this.getContext()));
		}
		// allow expandable group have on click listener
		if (groupClickListener != null) {
			expandableListView.setOnGroupClickListener(groupClickListener);
		}
		
		// show either the expandable list view or the list view
		if (expandableListView != null && listView != null) {
			if (expandableMode) {
				expandableListView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);		
			} else {
				expandableListView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
		
		// get system services windows manager
		windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		
		// add the overlay to the window manager later on the handler
		handler = new Handler();
		// Adding the overlay is deferred to a later message on this thread. overlayReady stays
		// false until then, so onScroll ignores events that arrive before the overlay is in the
		// window. NOT_FOCUSABLE and NOT_TOUCHABLE let key and touch input pass through the
		// overlay.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// the overlay was taken out of the window or the fragment destroyed meanwhile
				if (windowManager == null || overlayReady) {
					return;
				}
				// set overlay ready to true
				overlayReady = true;

				// use for setting layout parameter to window manager
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
								| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
						PixelFormat.TRANSLUCENT);

				// add the index overlay to windows manager
				windowManager.addView(indexOverlay, lp);
			}
		});

		// perform indexing action on movement
		listView.setOnScrollListener(scrollListener);
		expandableListView.setOnScrollListener(scrollListener);
	}
	
	// on scroll listener to handle index char movement
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view,
				int scrollState) {
			
			// when the list view is scrolled by touch, clear the current focus
			if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
				
				// A touch scroll takes focus away from whatever view holds it, such as an input
				// field.
				View v = IndexDisplayFragment.this.getActivity().getCurrentFocus();
				if (v != null) {
					v.clearFocus();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
			AppLogger.logErrorMessage(TAG, "firstVisibleItem=" + firstVisibleItem);
			
			// the overlay is not ready yet, or the list is not the page shown
			if (!overlayReady || !active) {
				return;
			}
			
			// stop if there is no adapter
			if (indexAdapter == null) {
				return;
			}
			
			// get index character at firstVisibleItem
			String indexChar = indexAdapter.getIndexChar(firstVisibleItem);
			
			// A null or empty index character leaves the overlay and its hide timer untouched.
			// Otherwise each event restarts the 1000 ms timer, so the overlay stays up while
			// scrolling continues and hides one second after the last qualifying event.
			if (indexChar != null && !indexChar.equals("")) {
				// show the overlay only if it is not showing
				// and the index char differs from the last one
				if (!overlayShowing) {
					// The comparison ignores case, so "a" after "A" does not count as a change.
					// hideOverlay resets lastIndexChar, so the next character shows the overlay
					// again.
					if (!indexChar.equalsIgnoreCase(lastIndexChar)) {
						overlayShowing = true;

						// set text view visibility
						indexOverlay.setVisibility(View.VISIBLE);
					}
				}

				// update current index char to text view
				indexOverlay.setText(indexChar);

				// remove hide overlay task of the handler
				handler.removeCallbacks(hideOverlayTask);

				// countdown to hide the overlay by postDelayed handler task
				handler.postDelayed(hideOverlayTask, 1000);

				// update last index characer to current index character
				lastIndexChar = indexChar;
			}
		}
	};
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.index_display_fragment, container, false);
		
		// set background color unless it is the default
		if (backgroundColor != Color.WHITE) {
			view.setBackgroundColor(backgroundColor);
		}
		
		listView = (ListView) view.findViewById(R.id.indexDisplay_ListView);
		// set adapter item on click listener on create view
		if (adapterItemClickListener != null) {
			listView.setOnItemClickListener(adapterItemClickListener);
		}
		
		// get expandable list view from view
		expandableListView = (ExpandableListView) view.findViewById(R.id.elv_MainList);
		// apply an expandable adapter given before the view existed
		if (expandableAdapter != null) {
			expandableListView.setAdapter(expandableAdapter);
		}
		// set expandable adapter item on click listener on create view
		if (expandableItemClickListener != null) {
			expandableListView.setOnItemClickListener(expandableItemClickListener);
		}
		
		// take the overlay of a previous view out of the window
		removeWindow();
		// inflate the index overlay text view
		indexOverlay = (TextView) getActivity().getLayoutInflater().inflate(
				R.layout.list_position, null);
		// Inflated with no parent because it is attached to the window manager, not this layout.
		// It stays invisible until the first index character arrives.
		indexOverlay.setVisibility(View.INVISIBLE);
		
		// hide the keyboard when the list view is touched
		listView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MtrUtils.hideKeyboardActivity(IndexDisplayFragment.this.getActivity());
				// Returning false lets the list still handle the touch.
				return false;
			}
		});
				
		// return the view
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// remove the index overlay from windows manager, synchronously so the overlay does not
		// stay attached to the activity window after the fragment is destroyed
		removeWindow();
		
		retainedState = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * item on click listener for adapter
	 */
	AdapterView.OnItemClickListener adapterItemClickListener;
	public void setAdapterOnItemClickListener(AdapterView.OnItemClickListener listener) {
		adapterItemClickListener = listener;
	}
	
	// listener for expandable group
	ExpandableListView.OnGroupClickListener groupClickListener;
	public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
		groupClickListener = listener;
	}
	
	// expandable mode for index display
	boolean expandableMode = false;
	
	/**
	 * retained state object, released on destroy
	 */
	Object retainedState;
	
	// item on click listener for expandable list
	AdapterView.OnItemClickListener expandableItemClickListener;

	// adapter of the expandable list, shown in expandable mode
	ExpandableListAdapter expandableAdapter;

	public static IndexDisplayFragment newInstance() {
		return new IndexDisplayFragment();
	}

	public void setAdapter(IndexDisplayAdapter adapter) {
		indexAdapter = adapter;
	}

	public void setExpandableAdapter(ExpandableListAdapter adapter) {
		expandableAdapter = adapter;
		if (expandableListView != null) {
			expandableListView.setAdapter(adapter);
		}
	}

	/**
	 * The data is handed to the adapter when the list is shown; setDataList before that, and
	 * updateDataList afterwards to refresh a list already on screen. Rows given without their
	 * sections (as the bus lists' builder gives them) are put under their index characters.
	 */
	public void setDataList(List data) {
		dataList = data == null || data.isEmpty() || data.get(0) instanceof Pair ? data : DisplayDataBuilder.buildDisplayList(data);
	}

	public void updateDataList(List data) {
		dataList = data;
		if (indexAdapter != null && listView != null) {
			indexAdapter.setDataList(data == null ? new java.util.ArrayList() : data);
			if (listView.getAdapter() == null || !(listView.getAdapter() instanceof android.widget.HeaderViewListAdapter
					? ((android.widget.HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() == indexAdapter
					: listView.getAdapter() == indexAdapter)) {
				listView.setAdapter(indexAdapter);
			}
			indexAdapter.notifyDataSetChanged();
		}
	}

	public List getDataList() {
		return dataList;
	}

	public void setListViewHeader(View view) {
		headerView = view;
	}

	public void setHeaderView(View view) {
		headerView = view;
	}

	public void setListViewFooter(View view) {
		footerView = view;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	/** The line view is the expandable list; the other orders use the indexed list. */
	public void showSortByLine(boolean byLine) {
		expandableMode = byLine;
		if (expandableListView != null && listView != null) {
			expandableListView.setVisibility(byLine ? View.VISIBLE : View.GONE);
			listView.setVisibility(byLine ? View.GONE : View.VISIBLE);
		}
	}

	/** Takes the index overlay out of the window (before another list takes its place). */
	public void removeWindow() {
		if (windowManager != null && indexOverlay != null && overlayReady) {
			windowManager.removeViewImmediate(indexOverlay);
		}
		overlayReady = false;
		overlayShowing = false;
		windowManager = null;
	}

	/** updateDataList, keeping the list scrolled where it is. */
	public void updateDataListRemainPos(List data) {
		int position = listView != null ? listView.getFirstVisiblePosition() : 0;
		View first = listView != null ? listView.getChildAt(0) : null;
		int top = first != null ? first.getTop() : 0;
		updateDataList(data);
		if (listView != null) {
			listView.setSelectionFromTop(position, top);
		}
	}

	public void clearList() {
		updateDataList(new java.util.ArrayList());
	}

	public void removeListViewFooter() {
		if (listView != null && footerView != null) {
			listView.removeFooterView(footerView);
		}
		footerView = null;
	}

	// false while another page is shown in place of this list
	boolean active = true;

	// a value the page keeps with the list
	Object extraData;

	/** The list is no longer the page shown: its index overlay is hidden and stays hidden. */
	public void deactivate() {
		active = false;
		if (indexOverlay != null) {
			hideOverlay();
		}
	}

	/** The list is the page shown again; scrolling may show the index overlay. */
	public void activate() {
		active = true;
	}

	/** Closes every open group of the expandable list. */
	public void collapse() {
		if (expandableListView != null && expandableAdapter != null) {
			for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
				expandableListView.collapseGroup(i);
			}
		}
	}

	public Object getExtraData() {
		return extraData;
	}

	public void setExtraData(Object extraData) {
		this.extraData = extraData;
	}

	// the sections shown before a filter, and the value the list was opened for
	List unfilteredList;
	Object selectedItem;

	/** Sections, with the route statuses IndexDisplayRouteBusStopAdapter badges the routes with. */
	public void setData(List data, List statuses) {
		if (statuses != null && indexAdapter instanceof IndexDisplayRouteBusStopAdapter) {
			((IndexDisplayRouteBusStopAdapter) indexAdapter).setDataList(data, statuses);
		}
		setIndexList(data);
	}

	/** The sections the list shows, each under its index character. */
	public void setIndexList(List sections) {
		unfilteredList = sections;
		updateDataList(sections);
	}

	/** Shows only the rows whose sort value holds the filter (case ignored); null or empty shows all. */
	public void setFilter(String filter) {
		if (unfilteredList == null || TextUtils.isEmpty(filter)) {
			updateDataList(unfilteredList);
			return;
		}
		List<Pair<String, List<IndexDisplay>>> filtered = new ArrayList<>();
		for (Object o : unfilteredList) {
			Pair<String, List<? extends IndexDisplay>> section = (Pair<String, List<? extends IndexDisplay>>) o;
			List<IndexDisplay> rows = new ArrayList<>();
			for (IndexDisplay row : section.second) {
				if (row.getValueToBeSort() != null && row.getValueToBeSort().toLowerCase().contains(filter.toLowerCase())) {
					rows.add(row);
				}
			}
			if (!rows.isEmpty()) {
				filtered.add(new Pair<>(section.first, rows));
			}
		}
		updateDataList(filtered);
	}

	/** The value the list was opened for (the bus stop whose routes it shows). */
	public void setSortValue(String value) {
		selectedItem = value;
	}

	public Object getSelectedItem() {
		return selectedItem;
	}
}
