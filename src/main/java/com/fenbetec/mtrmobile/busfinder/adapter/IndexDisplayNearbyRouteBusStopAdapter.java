/*
 * Binds each row of a sectioned nearby-bus list to a cell showing a route's description, names, a
 * stop time and an ETA clock icon. Each row draws on two sources: the IndexDisplay item from the
 * superclass data list, which sets the row type, the click tag and the clock icon, and the
 * NearbyBusRoute at the same position, which supplies the visible texts. Nearby routes must be set
 * with setNearbyBusRoute before rows are drawn. Stop times from setNearbyBusStops and ETA statuses
 * from setDataList are optional, and without them the time and the clock icon are not set. A click
 * on a row records its position and passes the row's item to the registered listener.
 */
package com.fenbetec.mtrmobile.busfinder.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.busfinder.dao.NearbyBusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.NearbyBusStops;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatus;
import com.fenbetec.mtrmobile.busfinder.message.GetBusStopsDetailRespond;
import com.fenbetec.mtrmobile.busfinder.message.GetNearbyRouteDetailRespond;
import com.fenbetec.mtrmobile.common.adapter.IndexDisplayAdapter;
import com.fenbetec.mtrmobile.common.adapter.DataListAdapter;
import com.fenbetec.mtrmobile.tools.AppUtils;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import utilV2.AccessibilityUtils;
import utilV2.Logger;

/**
 * Shows nearby bus routes with their time at the matching stop and a clock icon when ETA is on for
 * the route. Row content is taken from nearbyBusRoutes at the row's position.
 */
public class IndexDisplayNearbyRouteBusStopAdapter extends IndexDisplayAdapter
{
	final String TAG = "IndexDisplayNearbyRouteBusStopAdapter";
	/**
	 * Spoken separator read from talkback_comma in each constructor, placed between the spoken
	 * description and the route's own description in a row's accessibility text.
	 */
	private String mCommaStr = null;
	OnIndexDisplayItemClick mOnIndexDisplayItemClick;
	/**
	 * ETA statuses given with setDataList; while null, getView leaves the clock icon alone, and
	 * both check methods read it without a null test, so they run only once it is set.
	 */
	List<BusRouteStatus> busRouteStatusList;
	List<BusRouteLine> busRouteLine;
	List<BusRouteStatus> busRouteStatusOnList;
	/**
	 * Filled with all routes by setDataList, then replaced by each checkETAStopEnable call with
	 * the routes of a single stop.
	 */
	List<BusRoute> busRouteList;
	List<BusRoute> tempBusRouteList;
	BusStop stop;
	BusRoute busRoute;
	/**
	 * Rows' visible texts come from this list by row position; getView reads its size, so it must
	 * be set before the first row is bound.
	 */
	List<NearbyBusRoute> nearbyBusRoutes;
	/**
	 * Starts empty, so before setNearbyBusStops is called the stop-time loop in getView runs zero
	 * times.
	 */
	List<NearbyBusStops> nearbyBusStopsList = new ArrayList<>();
	GetNearbyRouteDetailRespond nearbyRouteDetailRespond;
	public static class ChildHolder extends DataListAdapter.PositionedItem
	{
        TextView bus_routeNoTextView;
        TextView bus_descTextView;
        TextView bus_descTextView2;
        TextView bus_descTextView3;
        TextView tv_two_way_to;
        ViewGroup bus_indexLayout;
        ViewGroup bus_itemLayout;
        TextView bus_indexNameTextView;
        ImageView clock_img;
        /**
         * Refreshed on every bind, so the click listener created once per new cell reports the
         * position the reused cell currently shows.
         */
        int rowPosition;
	}

	/**
	 * Scratch row index: getView sets it to the row position and then advances it after filling
	 * the name texts; setNearbyBusRoute resets it to 0.
	 */
	int index = 0;
	/**
	 * Position of the last clicked row, written by the click handler before the listener runs, so
	 * the listener can read it through getPosition.
	 */
	int position = 0;
	int indexRespond = 0;
	List<GetBusStopsDetailRespond> respondList = new ArrayList<>();

	/**
	 * constructor
	 * @param context
	 */
	public IndexDisplayNearbyRouteBusStopAdapter(Context context)
	{
		super(context);
		mCommaStr = context.getResources().getString(R.string.talkback_comma);
		this.mContext = context;
	}

	/**
	 * Same as the other constructor, and also keeps the given route list in tempBusRouteList.
	 */
	public IndexDisplayNearbyRouteBusStopAdapter(Context context, List<BusRoute> tempBusRouteList)
	{
		super(context);
		mCommaStr = context.getResources().getString(R.string.talkback_comma);
		this.mContext = context;
		this.tempBusRouteList = tempBusRouteList;
	}

	/**
	 * Only one listener is kept: a later call replaces the earlier one, and null stops click
	 * reports because onClick tests for it.
	 */
	@Override
	public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick indexDisplayItemClickListener) {
		this.mOnIndexDisplayItemClick = indexDisplayItemClickListener;
	}

	/** context */
	Context mContext;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final IndexDisplay item = getItem(position);
		ChildHolder holder;
		View v;
		if (convertView == null) {
			holder = new ChildHolder();
			// The weak context is cast to Activity for its inflater, so the adapter must be built
			// with an Activity; the cell is inflated with no parent.
			v = ((Activity) weakContext.get()).getLayoutInflater().inflate(R.layout.bus_nearby_route_display_index_cell, null);
			holder.bus_itemLayout = (ViewGroup)v.findViewById(R.id.bus_itemLayout);
			holder.bus_routeNoTextView = (TextView)v.findViewById(R.id.bus_routeNoTextView);
			holder.bus_descTextView = (TextView)v.findViewById(R.id.bus_descTextView);
			holder.bus_descTextView2 = (TextView)v.findViewById(R.id.bus_descTextView2);
			holder.bus_descTextView3 = (TextView)v.findViewById(R.id.bus_descTextView3);
			holder.tv_two_way_to = (TextView) v.findViewById(R.id.tv_two_way_to);
			holder.bus_indexLayout = (ViewGroup)v.findViewById(R.id.bus_indexLayout);
			holder.bus_indexNameTextView = (TextView)v.findViewById(R.id.bus_indexNameTextView);

			// The holder travels with the view, so a reused convertView gets its widgets back
			// without new lookups.
			v.setTag(holder);

			ViewUtils.bindClick(holder.bus_indexLayout, new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});

			final ChildHolder rowHolder = holder;
			// The item comes from the clicked view's tag, which every bind sets to the row's
			// current item, and the position from the holder, not from the position captured when
			// the listener was made.
			ViewUtils.bindClick(holder.bus_itemLayout, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setPosition(rowHolder.rowPosition);
					if (mOnIndexDisplayItemClick != null)
						mOnIndexDisplayItemClick.onIndexDisplayItemClick((IndexDisplay)view.getTag());
				}
			});

			holder.clock_img = (ImageView) v.findViewById(R.id.clock_img);


		} else {
			v = convertView;
			holder = (ChildHolder) v.getTag();
		}

		// The route is the one at the row's position (the rows are the nearby routes in their
		// order), also when the list binds a row more than once. setNearbyBusRoute must run before
		// the first row is drawn.
		holder.rowPosition = position;
		index = position;
		// Rows past the end of the nearby route list, or with no item, are returned without
		// setting any text.
		if (item != null && index < nearbyBusRoutes.size()) {
			holder.obj = item;
			holder.bus_itemLayout.setTag(item);

			// The cell's index header stays hidden for every row type.
			holder.bus_indexLayout.setVisibility(View.GONE);
			if (item instanceof BusRoute || item instanceof BusStop) {
					holder.bus_indexLayout.setVisibility(View.GONE);

					// The raw description goes into the route number view, while its spoken form
					// starts the accessibility text.
					String desc = nearbyBusRoutes.get(index).getDescription_en();
					Logger.log("IndexDisplayNearbyRouteBusStopAdapter", index + " getRoute_number: " + nearbyBusRoutes.get(index).getDescription_en());
					desc = AccessibilityUtils.toSpokenText(desc);
					holder.bus_routeNoTextView.setVisibility(View.VISIBLE);

					holder.bus_routeNoTextView.setText(nearbyBusRoutes.get(index).getDescription_en());
					if (nearbyBusStopsList != null) {
						Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "nearbyBusStopsList is not null");
						for (int i = 0; i < nearbyBusStopsList.size(); i++) {
							// A nearby stop matches when its id equals the route's last_name_en
							// value; every match writes into the same text view, so the last
							// matching stop in the list wins.
							if(nearbyBusRoutes.get(index).getLast_name_en().equals(nearbyBusStopsList.get(i).getBusStopId())) {
								Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "firstBusStopList, nearbyBusStopsList.get(i).getBusStopId(): " + nearbyBusStopsList.get(i).getBusStopId());
								List<BusStop> firstBusStopList = new ArrayList<>();
								// Looked up per match from BusManager by the route line id; its
								// first element is read next, so the list must not be empty for a
								// route that has a matching stop.
								firstBusStopList = BusManager.getInstance().getFirstStop(
										mContext,
										nearbyBusRoutes.get(index).getRouteLine_ID());

								Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "firstBusStopList size" + firstBusStopList.size());
								Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "firstBusStopList stop id" + firstBusStopList.get(0).getRefId());

								// the first stop of the route shows its departure time, other stops their arrival time
								if (nearbyBusStopsList.get(i).getBusStopId().equals(firstBusStopList.get(0).getRefId())) {
									holder.bus_descTextView3.setText(nearbyBusStopsList.get(i).getDepartureTimeText());
								} else {
									holder.bus_descTextView3.setText(nearbyBusStopsList.get(i).getArrivalTimeText());

								}
							}
						}

					} else {
						Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "nearbyBusStopsList is null");

					}
				// Both language branches add exactly one to index.
				String routeSearchTo;
				// Non-English mode shows the Chinese name and the route id, while English mode
				// shows the English name and last_name_ch. For example, a BusRoute in non-English
				// mode with desc D, comma C and Chinese description Z gives the spoken text D + C
				// + Z.
				if (AppUtils.isEnglish() != true) {
						routeSearchTo = item instanceof BusRoute ? desc  + mCommaStr + ((BusRoute) item).getDescZh() : desc;
						if (index < nearbyBusRoutes.size()) {
							holder.bus_descTextView.setText(nearbyBusRoutes.get(index).getName_ch());
							holder.bus_descTextView2.setText(nearbyBusRoutes.get(index).getRoute_ID());
							index += 1;
						}

					} else {
						routeSearchTo = item instanceof BusRoute ? desc + mCommaStr + ((BusRoute) item).getDescEn() : desc;
						if (index < nearbyBusRoutes.size()) {
							holder.bus_descTextView.setText(nearbyBusRoutes.get(index).getName_en());
							holder.bus_descTextView2.setText(nearbyBusRoutes.get(index).getLast_name_ch());
							index += 1;
						}
					}
				// Each arrow variant in the spoken text is replaced by the talkback word for "to",
				// so a screen reader does not read the arrow glyphs. The two-way forms are
				// replaced before the one-way ones so that their leading "<" is not left behind.
				routeSearchTo = routeSearchTo.
							replace("<－>", weakContext.get().getString(R.string.talkback_bus_search_to)).
							replace("<–>", weakContext.get().getString(R.string.talkback_bus_search_to)).
							replace("–>", weakContext.get().getString(R.string.talkback_bus_search_to)).
							replace("－>", weakContext.get().getString(R.string.talkback_bus_search_to));
				if (busRouteStatusList != null) {
							// A route uses its own route number, while a stop shows the icon when
							// any route serving it has an "on" status.
							if (item instanceof BusRoute ? checkETARouteEnable((BusRoute) item) : checkETAStopEnable((BusStop) item)) {
								holder.clock_img.setVisibility(View.VISIBLE);
							} else {
								holder.clock_img.setVisibility(View.GONE);
							}
						}



					// Sets the spoken text and the list button role on the whole item layout, the
					// same view that carries the click handler.
					AccessibilityUtils.setAccessibility (holder.bus_itemLayout, routeSearchTo, AccessibilityUtils.RoleType.LIST_BUTTON, weakContext.get ());
			}
		}
		return v;
	}

	/**
	 * Method to set position for get list item corresponding position.
	 * @param position contains position
	 */
	public void setPosition(final int position) {
		this.position = position;	}

	/**
	 * Method to get position for get list item corresponding position.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Replaces the route list and resets the scratch index; call it before the adapter draws rows.
	 */
	public void setNearbyBusRoute(List<NearbyBusRoute> nearbyBusRoutes) {
		this.nearbyBusRoutes = nearbyBusRoutes;
		index = 0;
	}

    /**
     * The list must be non-null, since its size is logged on entry.
     */
    public void setNearbyBusStops(List<NearbyBusStops> nearbyBusStopsList) {
		Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "enter setNearbyBusStops");

		this.nearbyBusStopsList = nearbyBusStopsList;
		Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "setNearbyBusStops, nearbyBusStopsList size: " + nearbyBusStopsList.size());
	}

	/**
	 * Stores the responses and resets indexRespond; the list must be non-null because its size and
	 * each route name are logged.
	 */
	public void setBusStopsDetailRespond(List<GetBusStopsDetailRespond> respond) {
		this.respondList = respond;
		indexRespond = 0;
		Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "setBusStopsDetailRespond,size: " + respond.size());
		for (int i = 0 ; i < respond.size() ; i++) {
			Logger.log("IndexDisplayNearbyRouteBusStopAdapter", "setBusStopsDetailRespond,routeNo: " + respond.get(i).getRouteName());
		}
	}


	/**
	 * Hands the sections to the superclass, then keeps the statuses for the clock icon and loads
	 * every route from BusManager into busRouteList.
	 */
	public void setDataList (List<Pair<String, List<? extends IndexDisplay>>> list, List<BusRouteStatus> busRouteStatusList) {
		super.setDataList(list);
		this.busRouteStatusList =  busRouteStatusList;
		busRouteList = BusManager.getInstance().getBusRouteList(mContext);
	}

	public void setDataStop (BusStop stop) {
		this.stop =  stop;
	}

	/**
	 * The first status whose route number text equals the route's number decides the result: true
	 * only if its status is "on", and no match gives false. For example, statuses "12 off" then
	 * "12 on" give false for route 12, because the loop stops at the first entry.
	 */
	public boolean checkETARouteEnable(BusRoute item) {
		for (int i = 0 ; i < busRouteStatusList.size() ; i++) {
			Logger.d("IndexDisplayNearbyRouteBusStopAdapter", "busRouteStatusList.getRouteNumber(): " +busRouteStatusList.get(i).getRouteNumber());
			Logger.d("IndexDisplayNearbyRouteBusStopAdapter", "item.getRouteNo(): " +item.getRouteNo());
			if (busRouteStatusList.get(i).getRouteNumber().toString().equals(item.getRouteNo().toString())) {
				if (busRouteStatusList.get(i).getStatus().toString().equals("on")) {
					return true;
				}	else {
					return false;
				}
			}

		}
		return false;
	}

	/**
	 * Unlike the route check, an "off" status does not end the search: every pair of a route at
	 * this stop and a status is tried until one matches with status "on". For example, routes 5
	 * and 7 with statuses "5 off" and "7 on" give true. As a side effect, busRouteList is
	 * replaced.
	 */
	public boolean checkETAStopEnable(BusStop item) {
		busRouteList = BusManager.getInstance().getBusRouteByBusStopName(mContext, item);
		for (int i = 0 ; i < busRouteList.size() ; i++) {
			Logger.d("IndexDisplayNearbyRouteBusStopAdapter", "busRouteList.getRouteNo(): " +busRouteList.get(i).getRouteNo());
			for (int j = 0 ; j < busRouteStatusList.size() ; j++) {
				Logger.d("IndexDisplayNearbyRouteBusStopAdapter", "busRouteStatusList.getRouteNo(): " +busRouteStatusList.get(j).getRouteNumber());
				if (busRouteList.get(i).getRouteNo().toString().equals(busRouteStatusList.get(j).getRouteNumber().toString())) {
					if (busRouteStatusList.get(j).getStatus().toString().equals("on")) {
						return true;
					}	else {
							continue;
					}
				}
			}

		}
		return false;
	}
}
