/*
 * Feeds a RecyclerView with a mixed list of rows for the map info screens. Setters store station
 * data, display flags and listeners, and refresh or filterItems rebuilds the public items list
 * from them and then notifies the view. rebuildItems builds the list from identity marker objects
 * plus the list for the current mode, taken from StationListBuilder, SignageGrouper or a
 * caller-set list. getItemType maps each entry to a layout, bindViewHolder fills the matching
 * binding, and getItemClickListener picks the handler MixedItemAdapter attaches. No instance
 * setter notifies the view itself, so callers follow changes with refresh or filterItems; an
 * optional footer view adds one row past the items.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.ExpandableListHeaderCell;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.binding7.AbstractBooleanCellBinding;
import app.binding7.AbstractCoordinateCellBinding;
import app.binding7.AbstractOfficeStationCellBinding;
import app.binding7.GroupHeaderBinding;
import app.binding9.StationListHeaderBinding;
import app.binding9.NearbyStationCellBinding;
import app.binding7.SignageCell;
import app.binding9.NearbyStationBinding;
import app.binding8.LinearContainerBinding;
import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;
import app.ui.databinding.MallBaseBinding;
import app.map.model.LineEntry;
import app.map.model.StationKey;
import app.location2.PoiItem;
import com.fenbetec.mtrmobile.v3.ui.map_info.ExpandableListHeaderBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.HRStationCellBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.LRStationCellBinding;
import app.station.list.StationListBuilder;
import stickyheader.StickyHeaderDecoration;
import com.cp.mtrapi.object.StationExit;
import app.binding7.ExitCellBinder;
import app.attraction.model.SignageGroup;
import app.station.model.SignageGrouper;
import app.station.model.GroupSearcher;

public class MapInfoAdapter extends MixedItemAdapter {
    private final String tag = MapInfoAdapter.class.getSimpleName();

    /**
     * Taken from the item view each time a data row is bound; used only to load the mall list
     * label text.
     */
    private Context context;
    private HashMap extraMap = new HashMap();

    /**
     * Read only when binding the AbstractBooleanCellBinding row while showMallResults is set,
     * where loading or showBusy makes that row's busy state visible.
     */
    public boolean loading = false;
    /** Sticky section headers in any mode (else only in the multi-select modes). */
    public boolean stickyHeadersEnabled = false;
    /**
     * Rows in display order, cleared and refilled in place by rebuildItems. A position equal to
     * its size is the footer row, which exists only while footerView is set.
     */
    public ArrayList items = new ArrayList();
    /**
     * Selects which data list rebuildItems appends, which tip layout is used, how station cells
     * are highlighted, and the high word of every ID base; changed only through setMode.
     */
    private int mode = 0;

    private boolean showSearchHeader = false;


    private boolean showHeaderFlag = false;


    /**
     * When set, rebuildItems adds the officeKey row right after the nearby row.
     */
    private boolean showOfficeStation = false;

    /**
     * When set, rebuildItems adds the nearbyKey row after the search header and tip rows.
     */
    private boolean showNearbyStation = false;

    /**
     * Either this flag or showSearchMall adds the search header row; this flag also picks how the
     * AbstractBooleanCellBinding row is bound: sort click and busy state when set, the mall list
     * label otherwise.
     */
    private boolean showMallResults = false;

    private boolean showSearchMall = false;

    /**
     * When set, the tip row follows the search header; its layout depends on whether the mode is
     * 101.
     */
    private boolean showTip = false;

    private boolean allowSort = false;

    /**
     * Outer listeners set by callers; the private wrapper listeners below forward to them only
     * when they are non-null.
     */
    private View.OnClickListener getLocationListener;
    private View.OnClickListener allHRStationListener;
    private View.OnClickListener sortButtonListener;
    private OnStationClickListener stationClickListener;
    private OnMallClickListener mallClickListener;
    /**
     * Held from onAttachedToRecyclerView until onDetachedFromRecyclerView; while it is null,
     * updateItemDecoration and onScrolledToPosition change nothing.
     */
    private RecyclerView recyclerView;
    /**
     * The sticky header decoration currently added to recyclerView, or null; kept so it can be
     * removed before a replacement is added.
     */
    private StickyHeaderDecoration itemDecoration;
    /**
     * When non-null it becomes an extra last row: getItemCount counts it and bindViewHolder moves
     * it into that row's container.
     */
    private View footerView;

    /**
     * Passed to each expandable line header as its match pattern; null or empty becomes an empty
     * string.
     */
    private String searchText;

    /**
     * Decides whether the NearbyStationCellBinding row gets the station click wrapper.
     */
    private boolean hrClickable = true;

    private boolean lrClickable = true;

    private boolean signageClickable = true;
    /**
     * Maps an HR station ID to its display label; also attached to every bound LineEntry as
     * extras. Null leaves station labels as the binding has them.
     */
    private Map stationNames = null;
    /**
     * Passed to HR station cells as their expanded state.
     */
    private boolean showDistance = false;

    // ID bases to avoid ID value collision across header/expandable/station
    private long headerIdBase;
    private long expandableIdBase;
    private long stationIdBase;

    // Expandable list view state tracking
    private HashSet expandedIds = new HashSet(10);

    // All possible adapter items
    private Object stationHeaderKey = new Object();
    /**
     * Marker rows are recognised by identity (==) in getItemType, so each key has to be its own
     * instance and stay the same for the adapter's life.
     */
    private Object nearbyKey = new Object();

    /**
     * Marker type, so bindViewHolder can find the tip row with instanceof and set it as the view
     * tag.
     */
    public interface TipItem {}

    private Object tipKey = new TipItem() {};


    private Object searchHeaderKey = new Object();


    // Builds the base data set
    private final StationListBuilder dataProvider;

    /**
     * Predicate for filterItems; an item for which it returns false is dropped from the rebuilt
     * list.
     */
    public interface ItemFilter {
        boolean test(Object item);
    }

    /**
     * The mode goes only to StationListBuilder; this.mode and the ID bases stay 0 until setMode is
     * called. Stable IDs let RecyclerView match rows across notifyDataSetChanged through
     * getItemId.
     */
    public MapInfoAdapter(int mode) {
        dataProvider = new StationListBuilder(mode);
        setHasStableIds(true);
    }

    /**
     * Does nothing unless the list's adapter is a MapInfoAdapter. A null argument leaves that
     * setting as it is, and a null or 0 mode keeps the current mode. refresh then rebuilds the
     * rows and notifies.
     */
    public static void applyFilters(RecyclerView recyclerView, Integer mode, Boolean allowSort, Boolean showSearchHeader, Boolean showHeader, Boolean showOffice) {
        if (recyclerView.getAdapter() instanceof MapInfoAdapter) {
            MapInfoAdapter adapter = (MapInfoAdapter) recyclerView.getAdapter();
            if (allowSort != null) adapter.setAllowSort(allowSort);
            if (showSearchHeader != null) adapter.setShowSearchHeader(showSearchHeader);
            if (showHeader != null) adapter.setShowHeaderFlag(showHeader);
            if (showOffice != null) adapter.setShowOfficeStation(showOffice);
            if (mode != null && mode != 0) {
                adapter.setMode(mode);
            }
            adapter.refresh();
        }
    }

    /**
     * Only a rebind is needed, because selectedStation is read at bind time by the nearby station
     * cell; the row list is not rebuilt.
     */
    public static void updateSelectedStation(RecyclerView recyclerView, AbstractStation selected) {
        if (recyclerView.getAdapter() instanceof MapInfoAdapter) {
            MapInfoAdapter adapter = (MapInfoAdapter) recyclerView.getAdapter();
            adapter.setSelectedStation(selected);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Modes whose list gets the sticky header decoration even when stickyHeadersEnabled is false.
     */
    private Boolean isMultiSelectMode(int mode) {
        return mode == 102
                || mode == 104
                || mode == 203
                || mode == 202
                || mode == 111;
    }

    /**
     * Order is fixed: search header, tip, nearby (home) row, office row, then the rows for the current mode. Modes
     * 301 and 506 need setMallList or setSignageList beforehand, because ArrayList.addAll throws
     * on a null list. Other modes add no data rows.
     */
    private void rebuildItems() {
        // Cleared and refilled rather than replaced, so the public items field keeps the same list
        // object.
        items.clear();
        if (showMallResults || showSearchMall) {
            items.add(searchHeaderKey);
        }
        if (showTip) items.add(tipKey);

        if (showNearbyStation) {
            items.add(nearbyKey);
        }
        if (showOfficeStation) {
            items.add(officeKey);
        }

        // Each mode appends at most one data list after the marker rows; the line modes 101, 103
        // and 201 pass expandedIds to the builder.
        switch (mode) {
            case 111:
                items.addAll(dataProvider.getHrStationGroups());
                break;
            case 102:
            case 112:
                items.addAll(dataProvider.getHrStationItems());
                break;
            case 101:
                items.addAll(dataProvider.getHrLineItems(expandedIds));
                break;
            case 103:
                items.addAll(dataProvider.getFavLineItems(expandedIds));
                break;
            case 104:
                items.addAll(dataProvider.getFavStationItems());
                break;
            case 201:
                items.addAll(dataProvider.getLrLineItems(expandedIds));
                break;
            case 202:
                items.addAll(dataProvider.getLrStationItems());
                break;
            case 203:
                items.addAll(dataProvider.getLrStationGroups());
                break;
            case 301:
                items.addAll(mallList);
                break;
            case 506:
                items.addAll(signageList);
                break;
            case 502:
                // this list is built once and reused
                if (cachedItems == null)
                    cachedItems = exitProvider.getRouteSections();
                items.addAll(cachedItems);
                break;
            case 501:
                // sourceItems starts as an empty list, so mode 501 adds nothing until
                // setSourceItems supplies one.
                items.addAll(sourceItems);
                break;
            case 503:
                // Fetched again from the SignageGrouper on every rebuild, unlike the cached 502
                // list.
                items.addAll(exitProvider.getSearchResults());
                break;
            default:
                break;
        }
    }

    /**
     * Each wrapper below calls its outer listener only when one is set, and reports the click to
     * the analytics auto-tracker either way.
     */
    private final View.OnClickListener getLocationClickListener = view -> {
        if (getLocationListener != null) {
            getLocationListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * Casts the view tag to PoiItem, so the clicked view has to carry a PoiItem tag or be null.
     */
    private final View.OnClickListener stationRowClickListener = view -> {
        if (stationClickListener != null) {
            stationClickListener.onStationClick((PoiItem) view.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    private final View.OnClickListener stationActionClickListener = view -> {
        if (stationClickListener != null) {
            stationClickListener.onStationClick((PoiItem) view.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    private final View.OnClickListener allHRStationClickListener = view -> {
        if (allHRStationListener != null) {
            allHRStationListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * The view tag has to be an MTRMall for the cast to succeed.
     */
    private final View.OnClickListener mallItemClickListener = view -> {
        if (mallClickListener != null)
            mallClickListener.onMallClick((MTRMall) view.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    private final View.OnClickListener expandableHeaderClickListener = view -> {
        Log.e("expandableListHeaderOnClickListener", "expandableListHeaderOnClickListener");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    private final View.OnClickListener sortButtonClickListener = view -> {
        if (sortButtonListener != null)
            sortButtonListener.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    /**
     * Handed straight to the builder; it takes effect on the next refresh.
     */
    public void setPoiList(List list) {
        dataProvider.setDisabilities(list);
    }

    /**
     * Expanded line IDs belong to the mode that set them, so a change of mode clears them, and
     * setting the same mode again keeps them. Each ID base is (a per-kind constant + mode) shifted
     * left 32 bits, which puts the mode and row kind in the high word; getItemId adds the row's
     * hash to it. For example, stationIdBase for mode 101 is (101 - 1103709538) << 32.
     */
    public void setMode(int mode) {
        if (this.mode != mode) expandedIds.clear();
        this.mode = mode;
        headerIdBase = (long) (272332495 + mode) << 32;
        expandableIdBase = (long) (-585897011 + mode) << 32;
        stationIdBase = (long) (mode - 1103709538) << 32;
        exitIdBase = (long) (-1385489326 + mode) << 32;
        signageIdBase = (long) (-1551954088 + mode) << 32;
    }

    /**
     * Takes effect on the next notify, when getItemCount reports one extra row.
     */
    public void setFooterView(View view) {
        footerView = view;
    }

    public void setHRStations(HRStationsResponse response) {
        dataProvider.setHrResponse(response);
    }

    /**
     * Bound into the NearbyStationBinding row.
     */
    private AbstractStation nearbyStation;

    public void setNearbyStation(AbstractStation station) {
        nearbyStation = station;
    }

    /**
     * Together with loading, makes the busy state of the mall results row visible.
     */
    private boolean showBusy = false;

    public void setShowBusy(boolean busy) {
        showBusy = busy;
    }

    public void setLRStations(LRStationsResponse response) {
        dataProvider.setLrResponse(response);
    }

    /**
     * Read by the NearbyStationCellBinding row at bind time.
     */
    private AbstractStation selectedStation;

    public void setSelectedStation(AbstractStation station) {
        selectedStation = station;
    }


    private Object homeKey = new Object();

    /**
     * Shown in the AbstractOfficeStationCellBinding row.
     */
    private AbstractStation homeStation;

    public void setHomeStation(AbstractStation station) {
        homeStation = station;
    }

    /**
     * Marker for the office row, added when showOfficeStation is set.
     */
    private Object officeKey = new Object();


    public void setStationClickListener(OnStationClickListener listener) {
        stationClickListener = listener;
    }

    public interface OnStationClickListener {
        void onStationClick(PoiItem item);
    }

    /** The name most callers use for a station click listener; any OnStationClickListener slot takes it. */
    public interface StationClickListener extends OnStationClickListener {
    }

    /** The station name for a station code, as RailLines.stationName. */
    public static String stationName(String code) {
        return com.fenbetec.mtrmobile.tools.RailLines.stationName(code);
    }

    /** The alternate station name for a station code, as RailLines.stationNameAlt. */
    public static String stationNameAlt(String code) {
        return com.fenbetec.mtrmobile.tools.RailLines.stationNameAlt(code);
    }



    public interface OnMallClickListener {

        void onMallClick(MTRMall mall);
    }

    public void setOnMallClickListener(OnMallClickListener listener) {
        mallClickListener = listener;
    }

    /**
     * Null until setMallList runs; mode 301 adds it to the rows as is.
     */
    private List mallList;

    public void setMallList(List list) {
        mallList = list;
    }

    /**
     * Null until setSignageList runs; mode 506 adds it to the rows as is.
     */
    private List signageList;

    public void setSignageList(List list) {
        signageList = list;
    }

    public void setSearchText(String text) {
        searchText = text;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void setShowHeaderFlag(boolean flag) {
        showHeaderFlag = flag;
    }

    public void setShowSearchHeader(boolean show) {
        showSearchHeader = show;
    }

    public void setShowNearbyStation(boolean show) {
        showNearbyStation = show;
    }

    public void setShowOfficeStation(boolean show) {
        showOfficeStation = show;
    }

    public void setShowDistance(boolean show) {
        showDistance = show;
    }

    public void setShowSearchMall(boolean show) {
        showSearchMall = show;
    }

    public void setShowMallResults(boolean show) {
        showMallResults = show;
    }

    private Bitmap logoBitmap = null;

    public void setAllowSort(boolean flag) {
        allowSort = flag;
    }

    public void setFilteredStations(List stations) {
        dataProvider.setFacilityInfos(stations);
    }

    /** The facility list of the station detail view model (a List, held untyped there). */
    public void setFacilityList(Object stations) {
        // Throws ClassCastException when the object is not a List; null passes through to the
        // builder.
        setFilteredStations((List) stations);
    }

    /** The station shops; the same list setLrStations hands the list builder. */
    public void setWelraRiaList(List shops) {
        dataProvider.setShops(shops);
    }

    /** The footer row stands only while a footer view is set; false drops it. */
    public void setShowFooter(boolean show) {
        if (!show) footerView = null;
    }

    /**
     * Throws ClassCastException when the object is not an AbstractStation; null clears the nearby
     * station.
     */
    public void setNearestStation(Object station) {
        setNearbyStation((AbstractStation) station);
    }

    public void setStationNames(Map stationNames) {
        this.stationNames = stationNames;
    }

    public void setLrStations(List shops) {
        dataProvider.setShops(shops);
    }



    /**
     * Sticky headers are on when stickyHeadersEnabled is set or the mode is one isMultiSelectMode
     * lists. The old decoration is removed before a new one is added, so repeated calls never
     * stack decorations. With no attached RecyclerView nothing changes.
     */
    public void updateItemDecoration() {
        if (recyclerView != null) {
            if (stickyHeadersEnabled || isMultiSelectMode(getMode())) {
                if (itemDecoration != null) {
                    recyclerView.removeItemDecoration(itemDecoration);
                }
                itemDecoration = new StickyHeaderDecoration();
                recyclerView.addItemDecoration(itemDecoration);
            } else {
                if (itemDecoration != null) {
                    recyclerView.removeItemDecoration(itemDecoration);
                    itemDecoration = null;
                }
            }
        }
    }

    @Override
    protected int getItemType(int position) {
        // The position just past the items is the footer; it is asked for only while footerView is
        // set, because getItemCount counts that row only then.
        if (position == items.size()) {
            return R.layout.recyclerview_footer_layout;
        }

        // Marker rows are matched by identity first, then data rows by class.
        Object object = getItem(position);
        if (object == stationHeaderKey) {
            return R.layout.cell_station_list_header;
        }
        if (object == searchHeaderKey) {
            return R.layout.cell_search_station_list_header;
        }
        if (object == nearbyKey) {
            return R.layout.cell_nearby_station;
        }
        // Mode 101 gets the expandable variant of the tip layout.
        if (object == tipKey) {
            if (mode == 101) {
                return R.layout.v3_cell_hr_all_station_expandable_tip;
            } else {
                return R.layout.cell_hr_all_station_tip;
            }
        }
        if (object == homeKey) {
            return R.layout.cell_home_station;
        }
        if (object == officeKey) {
            return R.layout.cell_office_station;
        }
        if (object instanceof StationKey) {
            return R.layout.cell_list_header;
        }

        if (object instanceof LineEntry) {
            return R.layout.cell_expandable_list_header1;
        }

        // A PoiItem of none of these four types falls through to the exception below.
        if (object instanceof PoiItem) {
            PoiItem poiItem = (PoiItem) object;
            if (poiItem.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                return R.layout.v3_cell_hr_station;
            }
            if (poiItem.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                return R.layout.v3_cell_lr_station;
            }
            if (poiItem.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return R.layout.cell_signage;
            }
            if (poiItem.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                return R.layout.cell_coordinate;
            }
        }
        if (object instanceof MTRMall) {
            return R.layout.cell_search_mall;
        }
        if (object instanceof StationExit)
            return R.layout.cell_fast_exit_exit;
        else if (object instanceof SignageGroup)
            return R.layout.cell_signage;

        // Any other object throws, so every list the builders or setters supply may hold only
        // these kinds; a null item fails here with a NullPointerException instead.
        throw new IllegalStateException("Unknown object " + object.getClass().getSimpleName());
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end, such as the footer's, give null instead of an exception.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    protected View.OnClickListener getItemClickListener(int itemType) {
        // Exit and signage cells of the exit modes (501 to 503) carry StationExit/SignageGroup tags.
        if (itemType == R.layout.cell_fast_exit_exit
                || (itemType == R.layout.cell_signage && mode >= 501 && mode <= 503)) return clickListener;
        // The expandable header wrapper only logs and tracks the click.
        if (itemType == R.layout.cell_expandable_list_header1) return expandableHeaderClickListener;
        // Every other station-like cell, including signage outside modes 501 to 503, goes to the
        // station click wrapper.
        if (itemType == R.layout.v3_cell_hr_station || itemType == R.layout.v3_cell_lr_station
                || itemType == R.layout.cell_signage || itemType == R.layout.cell_coordinate) {
            return stationActionClickListener;
        }
        if (itemType == R.layout.cell_search_mall) {
            return mallItemClickListener;
        }
        // Both tip layouts forward to the all-HR-stations listener.
        if (itemType == R.layout.v3_cell_hr_all_station_expandable_tip || itemType == R.layout.cell_hr_all_station_tip)
            return allHRStationClickListener;
        // All other layouts get no click listener.
        return null;
    }

    @Override
    public void bindViewHolder(ListItemViewHolder holder, int position) {
        // The footer view may still sit in an earlier holder's container. A View can have only one
        // parent and addView throws otherwise, so it is detached first.
        if (position == items.size()) {
            if (footerView != null) {
                ViewGroup vg = (ViewGroup) footerView.getParent();
                if (vg != null) vg.removeView(footerView);
                ((LinearContainerBinding) holder.binding).container.removeAllViews();
                ((LinearContainerBinding) holder.binding).container.addView(footerView);
            }
        } else if (position < items.size()) {
            Object object = getItem(position);
            context = holder.itemView.getContext();

            // Tip rows carry their marker as the view tag.
            if (object instanceof TipItem) {
                holder.itemView.setTag(object);
            }

            if (holder.binding instanceof StationListHeaderBinding) {
                View itemView = ((StationListHeaderBinding) holder.binding).getRoot();
                itemView.setVisibility(View.GONE);
            } else if (holder.binding instanceof AbstractBooleanCellBinding) {
                // With mall results shown, the row's title takes the sort click and shows the busy
                // state and logo; otherwise the title is hidden and the label shows the mall list
                // text.
                if (showMallResults) {
                    AbstractBooleanCellBinding b = (AbstractBooleanCellBinding) holder.binding;
                    b.titleView.setOnClickListener(sortButtonClickListener);
                    ((AbstractBooleanCellBinding) holder.binding).setVisible(loading || showBusy);
                    if (logoBitmap != null) {
                        ((AbstractBooleanCellBinding) holder.binding).icon.setImageBitmap(logoBitmap);
                        ((AbstractBooleanCellBinding) holder.binding).icon.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((AbstractBooleanCellBinding) holder.binding).titleView.setVisibility(View.GONE);
                    ((AbstractBooleanCellBinding) holder.binding).labelView.setText(context.getText(R.string.Label_Search_Mall_list));
                }
            } else if (holder.binding instanceof NearbyStationCellBinding) {
                ((NearbyStationCellBinding) holder.binding).setStation(selectedStation);
                // The get-location click is attached whatever hrClickable is; only the station
                // click depends on it.
                if (hrClickable)
                    ((NearbyStationCellBinding) holder.binding).nearbyStationCell.setClickStationListener(stationRowClickListener);
                ((NearbyStationCellBinding) holder.binding).nearbyStationCell.setClickGetLocationListener(getLocationClickListener);
            } else if (holder.binding instanceof NearbyStationBinding) {
                ((NearbyStationBinding) holder.binding).setStation(nearbyStation);
                if (lrClickable)
                    ((NearbyStationBinding) holder.binding).stationCell.setClickStationListener(stationActionClickListener);
            } else if (holder.binding instanceof AbstractOfficeStationCellBinding) {
                ((AbstractOfficeStationCellBinding) holder.binding).setStation(homeStation);
                if (signageClickable)
                    ((AbstractOfficeStationCellBinding) holder.binding).officeStationCell.setClickStationListener(stationActionClickListener);

            } else if (holder.binding instanceof GroupHeaderBinding) {
                // Only StationKey items are bound into the group header; the key, type and level
                // come from the key object.
                if (object instanceof StationKey) {
                    StationKey key = (StationKey) object;
                    ((GroupHeaderBinding) holder.binding).setKey(key.key);

                    Log.e("adsdsds",key.key);

                    ((GroupHeaderBinding) holder.binding).setType(key.type);
                    ((GroupHeaderBinding) holder.binding).setLevel(key.level);
                }
            } else if (holder.binding instanceof ExpandableListHeaderBinding) {
                // The cast relies on only LineEntry rows using the expandable header layout, as
                // getItemType maps them.
                LineEntry entry = (LineEntry) object;
                String pattern = "";
                if (this.searchText != null && !this.searchText.isEmpty()) {
                    pattern = this.searchText;
                }
                ExpandableListHeaderCell cell = ((ExpandableListHeaderBinding) holder.binding).header;

                // The shared names map is attached again on every bind, so the cell sees the
                // current map.
                entry.extras = stationNames;

                // The entry's own selected flag, the station click listener and the search pattern
                // go to the cell together.
                cell.bind(entry, entry.selected, stationClickListener, pattern);
            } else if (object instanceof StationExit) {
                ((ExitCellBinder) holder.binding).setExit((StationExit)object);
            } else if (object instanceof SignageGroup) {
                ((SignageCell) holder.binding).setSignageGroup((SignageGroup)object);
                ((SignageCell) holder.binding).setSelectable(true);
            } else if (object instanceof PoiItem) {
                PoiItem poiItem = (PoiItem) object;
                if (poiItem.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                    HRStationCellBinding binding = (HRStationCellBinding) holder.binding;
                    HRStation hrStation = poiItem.getHrStation();
                    // With a names map, a missing or empty name shows "-"; without a map the label
                    // is not set.
                    if (stationNames != null) {
                        String stationName = (String) stationNames.get(hrStation.getID());
                        binding.setLabel(TextUtils.isEmpty(stationName) ? "-" : stationName);
                    }
                    binding.setStation(poiItem.getHrStation());
                    // Highlighted in modes 112, 111, 101 and 103; selected only in mode 301.
                    binding.setHighlighted(mode == 112 ||
                            mode == 111 ||
                            mode == 101 ||
                            mode == 103);
                    binding.setSelected(mode == 301);
                    binding.setExpanded(showDistance);
                    binding.setLarge(false);
                }
                if (poiItem.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                    LRStationCellBinding binding = (LRStationCellBinding) holder.binding;
                    binding.setStation(poiItem.getLrStation());
                    binding.setHighlighted(mode == 201);
                    binding.setSelected(mode == 301);
                    binding.setExpanded(false);
                }

                if (poiItem.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                    ((SignageCell) holder.binding).setSignage(poiItem.getSignage());
                    ((SignageCell) holder.binding).setSelectable(mode == 301);
                }

                if (poiItem.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                    ((AbstractCoordinateCellBinding) holder.binding).setPlace(poiItem.getGmPlace());
                    ((AbstractCoordinateCellBinding) holder.binding).setSelected(mode == 301);
                }
            } else if (object instanceof MTRMall) {
                ((MallBaseBinding) holder.binding).setMall(((MTRMall) object));
            }
        }

        // MixedItemAdapter's own binding runs after the type-specific setup, for every row
        // including the footer.
        super.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // One more than the item count while a footer view is set.
        return footerView != null ? items.size() + 1 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The footer's ID is its position, so it changes with the item count.
        if (position == items.size()) return position;
        Object item = getItem(position);
        // For example, a StationKey whose key hashes to h gets headerIdBase + h, and the same key
        // under another mode gets a different high word.
        if (item instanceof StationKey) {
            return headerIdBase + ((StationKey) item).key.hashCode();
        }
        if (item instanceof LineEntry) {
            return expandableIdBase + ((LineEntry) item).line.getAlias().hashCode();
        }
        if (item instanceof PoiItem) {
            return stationIdBase + ((PoiItem) item).getRawPoi().hashCode();
        }
        // Exit IDs add the exit's ID field directly rather than a hash.
        if (item instanceof StationExit)
            return exitIdBase + ((StationExit) item).ID;
        if (item instanceof SignageGroup)
            return signageIdBase + ((SignageGroup) item).getMinId().hashCode();
        // Marker rows and malls use the object's own hashCode.
        return item.hashCode();
    }

    /**
     * Called by the list's scroll listener with the first fully visible row (header excluded): the
     * sticky section header is redrawn for the section that row belongs to.
     */
    public void onScrolledToPosition(int position) {
        if (recyclerView != null && itemDecoration != null && position >= 0 && position < getItemCount()) {
            recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so updateItemDecoration and onScrolledToPosition can reach the list.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder to be a ListItemViewHolder.
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The decoration is removed before detaching, so it does not stay on the RecyclerView. The
        // stored view reference is cleared on every detach.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public int getMode() {
        return mode;
    }

    public void setAllHRStationListener(View.OnClickListener listener) {
        allHRStationListener = listener;
    }

    public void setGetLocationListener(View.OnClickListener listener) {
        getLocationListener = listener;
    }

    public void setSortButtonOnClickListener(View.OnClickListener listener) {
        sortButtonListener = listener;
    }

    /**
     * Call to indicate that data has updated.
     */
    public void refresh() {
        // The rows are rebuilt first, so the decoration choice and the notify see the new list.
        rebuildItems();
        updateItemDecoration();
        notifyDataSetChanged();
    }

    /**
     * Call to apply filter to items
     */
    public void filterItems(ItemFilter filter) {
        // Every call starts from a full rebuild, so filters don't add up across calls, and the
        // filter sees marker rows too. items is replaced only when something was dropped: from
        // five rows with two rejected, items becomes the three kept rows in their original order.
        rebuildItems();
        if (filter != null) {
            List filteredList = new ArrayList(items.size());
            for (Object object : items) {
                if (filter.test(object)) {
                    filteredList.add(object);
                }
            }
            if (items.size() != filteredList.size()) {
                items.clear();
                items.addAll(filteredList);
            }
        }
        updateItemDecoration();
        notifyDataSetChanged();
    }

    public interface ExitClickListener {
        void onExitClick(StationExit exit);
    }

    public interface SignageClickListener {
        void onSignageClick(SignageGroup signage);
    }
    private List sourceItems = new ArrayList();
    /**
     * Source of the mode 502 route sections, the mode 503 search results and the search callback.
     */
    private SignageGrouper exitProvider = new SignageGrouper();
    private ExitClickListener exitClickListener;
    private SignageClickListener signageClickListener;

    /**
     * Mode 0 goes to the builder; the other constructor already turns on stable IDs.
     */
    public MapInfoAdapter() {
        this(0);
        setHasStableIds(true);
    }

    private final View.OnClickListener clickListener =
            v -> onItemClick(v);

    /**
     * Dispatches by tag class: a StationExit goes to the exit listener and a SignageGroup to the
     * signage listener, each only when set; the click is tracked either way.
     */
    private void onItemClick(View v) {
            if (v.getTag() instanceof StationExit && exitClickListener != null)
                exitClickListener.onExitClick((StationExit) v.getTag());
            if (v.getTag() instanceof SignageGroup && signageClickListener != null)
                signageClickListener.onSignageClick((SignageGroup) v.getTag());
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * ID bases for exit and signage rows, set by setMode like the others.
     */
    private long exitIdBase;
    private long signageIdBase;

    /**
     * Passed straight to the SignageGrouper.
     */
    public void setCallback(GroupSearcher.GroupSearchResult callback) {
        exitProvider.setSearchResult(callback);
    }

    public void setClickListeners(ExitClickListener exitClickListener, SignageClickListener signageClickListener) {
        this.exitClickListener = exitClickListener;
        this.signageClickListener = signageClickListener;
    }

    /**
     * The mode 502 list, fetched from exitProvider on the first rebuild in that mode and reused
     * afterwards; nothing in the adapter resets it.
     */
    private List cachedItems;

    /**
     * Stored by reference and read on the next rebuild in mode 501; null would make addAll throw.
     */
    public void setSourceItems(List items) {
        this.sourceItems = items;
    }
}
