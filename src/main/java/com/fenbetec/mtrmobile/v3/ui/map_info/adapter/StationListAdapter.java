/*
 * Fills a RecyclerView with station, line, zone, signage, place and mall rows, chosen by a numeric
 * list mode and a set of header flags. Callers set data and flags through the setters, then call
 * refresh or refreshWithFilter. Both rebuild the shared items list via generateList, update the
 * sticky header decoration and notify the view. For each position the adapter picks a layout from
 * the row object's identity or type, then a click listener from that layout, and binds the row in
 * onBindViewHolder. An optional footer takes the position just past the items, and stable ids
 * combine per-mode offsets with row hash codes.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.attraction.model.LineInfo;
import app.attraction.model.RouteKey;
import app.binding9.CoordinateBinding;
import app.binding9.HomeStationCellBinding;
import app.binding9.ListHeaderCellBinding;
import app.binding9.MallSearchBinding;
import app.binding9.NearbyStationBinding;
import app.binding9.NearbyStationCellBinding;
import app.binding9.SignageCellBinding;
import app.binding9.StationListHeaderBinding;
import app.databinding6.ContainerBindingBase;
import app.station.model.StationListBuilder;

import com.cp.mtr.dao.Disability;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.ExpandableListHeaderBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.HRStationCellBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.LRStationCellBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.ExpandableListHeaderCell;

import databinding.SearchMallCellBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ui.StationOrPoiWrapper;
import ui.sticky.StickyHeaderDecoration;
import util.ViewUtils;

/**
 * Extends IndexAdapter by supplying row objects, layout ids and click listeners; the base class's
 * onBindViewHolder runs after this class has bound each row.
 */
public class StationListAdapter extends IndexAdapter {

    /**
     * Receives the StationOrPoiWrapper stored as the clicked view's tag for HR, LR, signage and
     * place rows.
     */
    public interface OnIndexDisplayItemClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper wrapper);
    }

    /**
     * Receives the MTRMall taken from the clicked mall row's tag.
     */
    public interface OnMallClickListener {
        void onMallSelected(MTRMall mall);
    }

    /**
     * Predicate for refreshWithFilter; it is asked about every generated row, header markers
     * included, and rows it rejects are dropped.
     */
    public interface ItemFilter {
        boolean matches(Object object);
    }

    /**
     * Rows implementing this type get their item view tagged with the row object itself during
     * binding; in this class only the tip marker does.
     */
    public interface TaggableItem {
    }

    private final String tag = StationListAdapter.class.getSimpleName();
    private OnIndexDisplayItemClickListener indexDisplayListener;
    private OnMallClickListener mallListener;

    private RecyclerView recyclerView;
    private Context context;
    /**
     * Builds the mode-specific row lists; it is created once with the constructor's mode and fed
     * by setHrStations, setLrStations, setFacilities, setShops and setDisabilities.
     */
    private final StationListBuilder dataSource;

    /**
     * Current rows in display order, rebuilt in place by generateList; a position equal to its
     * size is the footer, not a row.
     */
    public ArrayList<Object> items;
    /**
     * Selects which data-source list generateList appends and which layouts and highlight states
     * are used; it starts at 0, which matches no case, until setListMode is called.
     */
    private int listMode;
    /**
     * Offsets held in the upper 32 bits and added to row hash codes in getItemId, so route
     * headers, line headers and stations get separate id ranges per mode; they stay zero until
     * setListMode runs.
     */
    private long expandableIdOffset;
    private long headerIdOffset;
    private long stationIdOffset;
    private AbstractStation homeStation;
    private AbstractStation officeStation;
    private AbstractStation nearbyStation;
    private String searchText;

    private boolean showTip;
    private boolean showFacilities;
    private boolean showNearbyStation;
    private boolean showOfficeStation;
    private boolean showDistance;
    private boolean stationClickEnabled;
    private boolean hrStationClickEnabled;
    private boolean lrStationClickEnabled;
    private boolean showSortButton;
    private boolean showSearchHeader;
    private boolean showMallSection;
    private boolean highlightPending;
    /**
     * Station id to label text for HR rows; when null no label is set, and every bound LineInfo
     * header is given this same map.
     */
    private Map<String, String> stationLabels;
    private ArrayList<StationOrPoiWrapper> stations;
    private List<MTRMall> malls;
    /**
     * Current sticky header decoration, kept so it can be removed before being replaced or on
     * detach.
     */
    private StickyHeaderDecoration itemDecoration;
    private HashMap<String, Integer> idIndexMap;
    /**
     * Passed to the data source for modes 101, 103 and 201, and cleared whenever setListMode
     * changes the mode.
     */
    private HashSet<Line> lines;
    private View.OnClickListener sortButtonListener;
    /**
     * Either this or highlightPending makes the mall search header render highlighted.
     */
    public boolean highlighted;
    private Bitmap mallBitmap;

    private View footerView;
    private View.OnClickListener getLocationListener;
    private View.OnClickListener allHrStationListener;
    /**
     * Identity markers: getLayoutIdForPosition compares them with ==, so only these exact
     * instances map to their header layouts.
     */
    private Object stationListHeaderMarker;
    private Object nearbyStationMarker;
    private Object tipMarker;
    private Object homeStationMarker;
    private Object officeStationMarker;
    private Object searchHeaderMarker;

    /**
     * The constructor's mode goes only to the data source; the adapter's own listMode stays 0
     * until setListMode, which also sets the id offsets.
     */
    public StationListAdapter(int listMode) {
        super();

        this.idIndexMap = new HashMap<>();
        this.lines = new HashSet<>(10);
        this.stationListHeaderMarker = new Object();
        this.nearbyStationMarker = new Object();
        this.tipMarker = new TaggableItem() {
        };
        this.homeStationMarker = new Object();
        this.officeStationMarker = new Object();
        this.searchHeaderMarker = new Object();

        this.items = new ArrayList<>();
        this.highlighted = false;

        this.dataSource = new StationListBuilder(listMode);

        this.listMode = 0;
        this.highlightPending = false;
        this.showSortButton = false;
        this.showNearbyStation = false;
        this.showFacilities = false;
        this.showOfficeStation = false;
        this.showMallSection = false;
        this.showSearchHeader = false;
        this.showTip = false;
        this.mallBitmap = null;
        this.stationClickEnabled = true;
        this.hrStationClickEnabled = true;
        this.lrStationClickEnabled = true;
        this.stationLabels = null;
        this.showDistance = false;

        // Stable ids must be declared before the adapter has observers, because RecyclerView
        // throws IllegalStateException otherwise; that is why the call sits in the constructor.
        setHasStableIds(true);
    }

    /**
     * Acts only when the RecyclerView's adapter is a StationListAdapter. It rebinds without
     * regenerating items, so existing rows pick up the new station but no rows are added or
     * removed.
     */
    public static void applyHomeStation(RecyclerView recyclerView, AbstractStation station) {
        if (recyclerView.getAdapter() instanceof StationListAdapter) {
            StationListAdapter stationListAdapter = (StationListAdapter) recyclerView.getAdapter();
            stationListAdapter.setHomeStation(station);
            stationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the item list from the header flags and the current list mode.
     */
    private void generateList() {
        // Header markers go first in a fixed order: search header (when either the mall section or
        // the search header flag is on), then tip, then office station; the mode's rows follow.
        this.items.clear();

        if (showMallSection || showSearchHeader) {
            this.items.add(searchHeaderMarker);
        }

        if (showTip) {
            this.items.add(tipMarker);
        }

        if (showOfficeStation) {
            this.items.add(officeStationMarker);
        }

        // Modes with no case here, including the initial 0, leave only the header markers.
        // Example: mode 102 with showTip on gives the tip marker followed by the data source's
        // station items.
        switch (this.listMode) {
            case 101:
                this.items.addAll(dataSource.getLineItems(lines));
                break;
            case 102:
            case 112:
                this.items.addAll(dataSource.getStationItems());
                break;
            case 103:
                this.items.addAll(dataSource.getAliasLineItems(lines));
                break;
            case 104:
                this.items.addAll(dataSource.getVisibleStationItems());
                break;
            case 111:
                this.items.addAll(dataSource.getStationItems());
                break;
            case 201:
                this.items.addAll(dataSource.getLrLineItems(lines));
                break;
            case 202:
                this.items.addAll(dataSource.getZoneItems());
                break;
            case 203:
                this.items.addAll(dataSource.getLrStationItems());
                break;
            case 301:
                // Mode 301 lists the stations given to setStations; if none were set, addAll of
                // null throws NullPointerException.
                this.items.addAll(stations);
                break;
            case 506:
                // Mode 506 needs setMalls called first for the same reason.
                this.items.addAll(malls);
                break;
        }
    }

    /**
     * Forwards to the listener from setGetLocationListener, and does nothing when none is set.
     */
    private void onGetLocationClick(View v) {
        if (getLocationListener != null) {
            getLocationListener.onClick(v);
        }
    }

    /**
     * Reads the wrapper from the clicked view's tag, where a tag of another type throws
     * ClassCastException; without a listener the tag is never read.
     */
    private void onStationClick(View v) {
        if (this.indexDisplayListener != null) {
            StationOrPoiWrapper wrapper = (StationOrPoiWrapper) v.getTag();
            this.indexDisplayListener.onIndexDisplayItemClick(wrapper);
        }
    }


    /**
     * Same pattern as onStationClick, with the tag cast to MTRMall.
     */
    private void onMallClick(View v) {
        if (this.mallListener != null) {
            MTRMall mtrMall = (MTRMall) v.getTag();
            this.mallListener.onMallSelected(mtrMall);
        }
    }


    /**
     * Only logs, so line header clicks have no other effect in this class.
     */
    private static void onExpandableHeaderClick(View v) {
        Log.e("expandableListHeaderOnClickListener", "expandableListHeaderOnClickListener");
    }

    private void onSortClick(View v) {
        if (sortButtonListener != null) {
            sortButtonListener.onClick(v);
        }
    }

    /**
     * Each listener is created once per adapter, so the same instance is handed out for every row
     * bound with it.
     */
    private final View.OnClickListener getLocationClick = (v) -> onGetLocationClick(v);
    private final View.OnClickListener stationClick = (v) -> onStationClick(v);
    /**
     * Same behaviour as onStationClick; used for list rows and the office and nearby station
     * cells.
     */
    private final View.OnClickListener stationItemClick = (v) -> {
        if (this.indexDisplayListener != null) {
            StationOrPoiWrapper wrapper = (StationOrPoiWrapper) v.getTag();
            this.indexDisplayListener.onIndexDisplayItemClick(wrapper);
        }
    };

    @SuppressWarnings("Convert2MethodRef")
    private final View.OnClickListener allHrStationClick = v -> {
        if (allHrStationListener != null) {
            allHrStationListener.onClick(v);
        }
    };


    private final View.OnClickListener mallItemClick = (v) -> onMallClick(v);

    private final View.OnClickListener expandableHeaderClick = (v) ->
            onExpandableHeaderClick(v);
    private final View.OnClickListener sortClick = (v) -> onSortClick(v);

    /**
     * A null argument leaves that setting unchanged, and a null or 0 listMode keeps the current
     * mode. When the adapter is a StationListAdapter it is then refreshed, so a new mode's rows
     * and decoration show at once; for any other adapter nothing happens.
     */
    public static void applyOptions(RecyclerView recyclerView, Integer listMode,
                                    Boolean showSortButton,
                                    Boolean showNearbyStation, Boolean showFacilities,
                                    Boolean showOfficeStation) {
        if (recyclerView.getAdapter() instanceof StationListAdapter) {
            StationListAdapter adapter = (StationListAdapter) recyclerView.getAdapter();
            if (showSortButton != null) {
                adapter.setShowSortButton(showSortButton);
            }

            if (showNearbyStation != null) {
                adapter.setShowNearbyStation(showNearbyStation);
            }

            if (showFacilities != null) {
                adapter.setShowFacilities(showFacilities);
            }

            if (showOfficeStation != null) {
                adapter.setShowOfficeStation(showOfficeStation);
            }

            if (listMode != null && listMode != 0) {
                adapter.setListMode(listMode);
            }

            adapter.refresh();
        }
    }

    /**
     * In decorated modes each call removes the old decoration and adds a new one, so repeated
     * refreshes never stack decorations; in other modes any decoration is removed and forgotten.
     * Before attach, recyclerView is null and nothing happens.
     */
    public void updateItemDecoration() {
        if (this.recyclerView != null) {
            if (needsItemDecoration(this.getListMode())) {
                if (this.itemDecoration != null) {
                    this.recyclerView.removeItemDecoration(this.itemDecoration);
                }

                itemDecoration = new StickyHeaderDecoration();
                this.recyclerView.addItemDecoration(this.itemDecoration);
            } else if (this.itemDecoration != null) {
                this.recyclerView.removeItemDecoration(this.itemDecoration);
                itemDecoration = null;
            }
        }
    }

    @Override
    public long getItemId(int position) {

        // The footer position has no row object, so its index serves as its id.
        if (position == this.items.size()) {
            // Return the ID of footer view
            return position;
        }

        Object rowItem = getObjForPosition(position);

        // Example: in mode 102 a RouteKey's id is ((272332495 + 102) << 32) plus its code's hash
        // code, which keeps it apart from line or station ids with the same hash.
        if (rowItem instanceof RouteKey) {
            return headerIdOffset + ((RouteKey) rowItem).code.hashCode();
        } else if (rowItem instanceof LineInfo) {
            return expandableIdOffset + ((LineInfo) rowItem).line.getAlias().hashCode();
        } else if (rowItem instanceof StationOrPoiWrapper) {
            return stationIdOffset + ((StationOrPoiWrapper) rowItem).getTypeKey().hashCode();
        }
        // Markers and malls fall back to hashCode; the markers are plain identity objects, so each
        // keeps one id for the adapter's life.
        return rowItem.hashCode();
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        int layoutId;
        if (position == this.items.size()) {
            // Return footer layout id
            layoutId = R.layout.recyclerview_footer_layout;
        } else {
            Object rowItem = getObjForPosition(position);
            if (rowItem == stationListHeaderMarker) {
                layoutId = R.layout.cell_station_list_header;
            } else if (rowItem == searchHeaderMarker) {
                layoutId = R.layout.cell_search_station_list_header;
            } else if (rowItem == nearbyStationMarker) {
                layoutId = R.layout.cell_nearby_station;
            } else if (rowItem == tipMarker) {
                // Mode 101 uses the expandable variant of the tip layout.
                if (this.listMode == 101) {
                    layoutId = R.layout.v3_cell_hr_all_station_expandable_tip;
                } else {
                    layoutId = R.layout.cell_hr_all_station_tip;
                }
            } else if (rowItem == homeStationMarker) {
                layoutId = R.layout.cell_home_station;
            } else if (rowItem == officeStationMarker) {
                layoutId = R.layout.cell_office_station;
            } else if (rowItem instanceof RouteKey) {
                layoutId = R.layout.cell_list_header;
            } else if (rowItem instanceof LineInfo) {
                layoutId = R.layout.cell_expandable_list_header1;
            } else if (rowItem instanceof StationOrPoiWrapper) {
                StationOrPoiWrapper wrapper = ((StationOrPoiWrapper) rowItem);
                if (wrapper.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                    layoutId = R.layout.v3_cell_hr_station;
                } else if (wrapper.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                    layoutId = R.layout.v3_cell_lr_station;
                } else if (wrapper.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                    layoutId = R.layout.cell_signage;
                } else if (wrapper.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                    layoutId = R.layout.cell_coordinate;
                } else {
                    throw new IllegalStateException("Unknown object " + rowItem.getClass().getSimpleName());
                }
            } else if (rowItem instanceof MTRMall) {
                layoutId = R.layout.cell_search_mall;
            } else {
                throw new IllegalStateException("Unknown object " + rowItem.getClass().getSimpleName());
            }
        }
        return layoutId;
    }

    @Override
    protected View.OnClickListener getOnClickListener(int layoutId) {
        switch (layoutId) {
            case R.layout.cell_expandable_list_header1:
                return expandableHeaderClick;
            case R.layout.cell_hr_all_station_tip:
            case R.layout.v3_cell_hr_all_station_expandable_tip:
                return allHrStationClick;
            case R.layout.cell_search_mall:
                return mallItemClick;
            case R.layout.v3_cell_hr_station:
            case R.layout.v3_cell_lr_station:
            case R.layout.cell_signage:
            case R.layout.cell_coordinate:
                return stationItemClick;
            default:
                return null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stored so updateItemDecoration can add and remove decorations later.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removes the decoration from the RecyclerView being detached, so it stops drawing headers
        // for this adapter.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = null;
            this.recyclerView = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * The decoration is updated for the current mode before the view is told to rebind from the
     * new items.
     */
    public void refresh() {
        generateList();
        updateItemDecoration();
        notifyDataSetChanged();
    }

    public void refreshWithFilter(ItemFilter filter) {
        generateList();
        if (filter != null) {
            // Filtering runs on the freshly generated list, so a filter from an earlier call is
            // not carried into later refreshes.
            List<Object> filteredItems = new ArrayList<>(this.items.size());
            for (Object item : this.items) {
                if (filter.matches(item)) {
                    filteredItems.add(item);
                }
            }
            // The list is replaced only when something was removed; if every row matched, it stays
            // as generated.
            if (this.items.size() != filteredItems.size()) {
                this.items.clear();
                this.items.addAll(filteredItems);
            }
        }
        updateItemDecoration();
        notifyDataSetChanged();
    }

    public void setListMode(int listMode) {
        // Line selection is cleared only on a real mode change; calling with the same mode keeps
        // it but still recomputes the offsets.
        if (this.listMode != listMode) {
            this.lines.clear();
        }
        this.listMode = listMode;
        // Per-mode offsets keep the stable ids of the different item kinds apart
        this.headerIdOffset = (long) (272332495 + listMode) << 32;
        this.expandableIdOffset = (long) (-585897011 + listMode) << 32;
        this.stationIdOffset = (long) (listMode - 1103709538) << 32;
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        // The footer position binds the footer view into the container. The view is first detached
        // from any previous parent, because an Android View can have only one parent and addView
        // would throw.
        if (position == this.items.size()) {
            // Set footer view
            if (footerView != null) {
                ViewGroup parent = (ViewGroup) footerView.getParent();
                if (parent != null) {
                    parent.removeView(footerView);
                }
                ((ContainerBindingBase) holder.binding).container.removeAllViews();
                ((ContainerBindingBase) holder.binding).container.addView(footerView);
            }
        } else if (position < this.items.size()) {
            Object rowItem = getObjForPosition(position);
            // The context is taken from each bound view and used for the string lookup in the mall
            // header.
            context = holder.itemView.getContext();
            if (rowItem instanceof TaggableItem) {
                holder.itemView.setTag(rowItem);
            }
            if (holder.binding instanceof StationListHeaderBinding) {
                ((StationListHeaderBinding) holder.binding).getRoot().setVisibility(View.GONE);
            } else if (holder.binding instanceof MallSearchBinding) {

                // With the mall section on, the header cell gets the sort click, may show
                // highlighting and shows the mall bitmap if one is set; otherwise the cell is
                // hidden and the label shows the mall list text.
                if (showMallSection) {
                    ViewUtils.setClickListener(((MallSearchBinding) holder.binding).cell,
                            sortClick);

                    if (this.highlighted || highlightPending) {
                        ((MallSearchBinding) holder.binding).setHighlighted(true);
                    }

                    if (this.mallBitmap != null) {
                        ((MallSearchBinding) holder.binding).mallImage.setImageBitmap(this.mallBitmap);
                        ((MallSearchBinding) holder.binding).mallImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MallSearchBinding) holder.binding).cell.setVisibility(View.GONE);
                    (((MallSearchBinding) holder.binding).label).setText(
                            context.getText(R.string.Label_Search_Mall_list));
                }

            } else if (holder.binding instanceof NearbyStationCellBinding) {
                ((NearbyStationCellBinding) holder.binding).setStation(homeStation);
                if (stationClickEnabled) {
                    ((NearbyStationCellBinding) holder.binding).nearbyStationCell
                            .setClickStationListener(stationClick);
                }
                ((NearbyStationCellBinding) holder.binding).nearbyStationCell
                        .setClickGetLocationListener(getLocationClick);
            } else if (holder.binding instanceof HomeStationCellBinding) {
                ((HomeStationCellBinding) holder.binding).setStation(officeStation);
                if (hrStationClickEnabled) {
                    ((HomeStationCellBinding) holder.binding).homeStationCell
                            .setClickStationListener(stationItemClick);
                }

            } else if (holder.binding instanceof NearbyStationBinding) {
                ((NearbyStationBinding) holder.binding).setStation(nearbyStation);
                if (lrStationClickEnabled) {
                    ((NearbyStationBinding) holder.binding).stationCell
                            .setClickStationListener(stationItemClick);
                }

            } else if (holder.binding instanceof ListHeaderCellBinding) {
                // Route headers show the code as their title, and the key's major and minor values
                // as the badge count and limit.
                if (rowItem instanceof RouteKey) {
                    RouteKey key = (RouteKey) rowItem;
                    ((ListHeaderCellBinding) holder.binding).setTitle(key.code);
                    Log.e("adsdsds", key.code);
                    ((ListHeaderCellBinding) holder.binding).setBadgeCount(key.major);
                    ((ListHeaderCellBinding) holder.binding).setBadgeLimit(key.minor);
                }
            } else if (holder.binding instanceof ExpandableListHeaderBinding) {
                LineInfo info = (LineInfo) rowItem;
                // A null or empty search text is passed as an empty string, so the header cell
                // always gets a non-null filter.
                String filter = searchText != null && !searchText.isEmpty() ? searchText : "";

                ExpandableListHeaderCell cell = ((ExpandableListHeaderBinding) holder.binding).header;
                // Each bound line header is given the same labels map before binding.
                info.attributes = stationLabels;
                cell.bind(info, info.selected, indexDisplayListener, filter);

            } else if (rowItem instanceof StationOrPoiWrapper) {
                StationOrPoiWrapper wrapper = (StationOrPoiWrapper) rowItem;
                if (wrapper.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                    HRStationCellBinding cellBinding = (HRStationCellBinding) holder.binding;
                    HRStation station = wrapper.getHrStation();
                    // With a labels map, a station missing from it or with an empty label shows
                    // "-"; without a map, no label is set.
                    if (stationLabels != null) {
                        String label = stationLabels.get(station.getID());
                        if (TextUtils.isEmpty(label)) {
                            label = "-";
                        }
                        cellBinding.setLabel(label);
                    }
                    cellBinding.setStation(wrapper.getHrStation());
                    // HR rows are highlighted in modes 101, 103, 111 and 112, marked selected only
                    // in mode 301, and expanded when showDistance is on.
                    cellBinding.setHighlighted(this.listMode == 112 || this.listMode == 111 || this.listMode == 101 || this.listMode == 103);
                    cellBinding.setSelected(this.listMode == 301);
                    cellBinding.setExpanded(this.showDistance);
                    cellBinding.setLarge(false);

                }
                if (wrapper.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                    LRStationCellBinding cellBinding = (LRStationCellBinding) holder.binding;
                    cellBinding.setStation(wrapper.getLrStation());
                    // LR rows are highlighted only in mode 201, selected only in mode 301, and
                    // never expanded.
                    cellBinding.setHighlighted(this.listMode == 201);
                    cellBinding.setSelected(this.listMode == 301);
                    cellBinding.setExpanded(false);

                }

                // Signage shows its status only in mode 301, the mode that lists the stations from
                // setStations.
                if (wrapper.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                    ((SignageCellBinding) holder.binding).setSignage(wrapper.getSignage());
                    ((SignageCellBinding) holder.binding).setShowStatus(this.listMode == 301);
                }

                if (wrapper.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                    ((CoordinateBinding) holder.binding).setPlace(wrapper.getGmPlace());
                    ((CoordinateBinding) holder.binding).setSelected(this.listMode == 301);
                }

            } else if (rowItem instanceof MTRMall) {
                ((SearchMallCellBinding) holder.binding).setMall((MTRMall) rowItem);
            }
        }
        // The base class's bind runs after the row-specific binding, for the footer position as
        // well.
        super.onBindViewHolder(holder, position);
    }


    /**
     * Modes whose rows get sticky headers; every other mode runs without a decoration.
     */
    private Boolean needsItemDecoration(int mode) {
        return mode == 102
                || mode == 104
                || mode == 203
                || mode == 202
                || mode == 111;
    }

    /**
     * This setter and those after it only store values or pass them to the data source, and none
     * rebuilds the list; call refresh afterwards for the change to show.
     */
    public void setHomeStation(AbstractStation homeStation) {
        this.homeStation = homeStation;
    }

    public void setNearbyStation(AbstractStation nearbyStation) {
        this.nearbyStation = nearbyStation;
    }

    public void setIndexDisplayListener(OnIndexDisplayItemClickListener indexDisplayListener) {
        this.indexDisplayListener = indexDisplayListener;
    }

    public void setMallListener(OnMallClickListener listener) {
        this.mallListener = listener;
    }

    /**
     * The list is kept by reference and read in mode 301 at the next generateList.
     */
    public void setStations(ArrayList<StationOrPoiWrapper> stations) {
        this.stations = stations;
    }

    public void setMalls(List<MTRMall> malls) {
        this.malls = malls;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void setShowFacilities(boolean showFacilities) {
        this.showFacilities = showFacilities;
    }

    public void setShowNearbyStation(boolean showNearbyStation) {
        this.showNearbyStation = showNearbyStation;
    }

    public void setShowOfficeStation(boolean showOfficeStation) {
        this.showOfficeStation = showOfficeStation;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowSearchHeader(boolean showSearchHeader) {
        this.showSearchHeader = showSearchHeader;
    }

    public void setShowMallSection(boolean showMallSection) {
        this.showMallSection = showMallSection;
    }

    public void setShowSortButton(boolean showSortButton) {
        this.showSortButton = showSortButton;
    }

    /**
     * The data source holds this data and uses it the next time generateList asks it for rows.
     */
    public void setFacilities(List<StationFacilitiesInfo> facilities) {
        dataSource.setFacilitiesInfo(facilities);
    }

    public void setStationLabels(Map<String, String> stationLabels) {
        this.stationLabels = stationLabels;
    }

    public void setShops(List<WelraRia> shops) {
        dataSource.setShops(shops);
    }

    @Override
    public int getItemCount() {
        // One extra position is reported when a footer view is set.
        return this.footerView != null ? this.items.size() + 1 : this.items.size();
    }

    @Override
    public Object getObjForPosition(int position) {
        // Returns null for the footer position or beyond, which is why callers check position
        // against items.size() before using the row.
        return position >= this.items.size() ? null : this.items.get(position);
    }

    public int getListMode() {
        return this.listMode;
    }

    public void setDisabilities(List<Disability> disabilities) {
        dataSource.setDisabilities(disabilities);
    }

    public void setAllHRStationListener(View.OnClickListener listener) {
        this.allHrStationListener = listener;
    }

    public void setGetLocationListener(View.OnClickListener listener) {
        this.getLocationListener = listener;
    }

    public void setSortButtonOnClickListener(View.OnClickListener listener) {
        sortButtonListener = listener;
    }

    /**
     * Setting or clearing the footer changes getItemCount, so the adapter should be notified after
     * this call.
     */
    public void setFooterView(View view) {
        footerView = view;
    }

    public void setHrStations(HRStationsResponse hrStationsResponse) {
        dataSource.setHrResponse(hrStationsResponse);
    }

    public void setOfficeStation(AbstractStation officeStation) {
        this.officeStation = officeStation;
    }

    /**
     * Like highlighted, this turns on mall header highlighting at the next bind.
     */
    public void setHighlightPending(boolean highlightPending) {
        this.highlightPending = highlightPending;
    }

    public void setLrStations(LRStationsResponse lrStationsResponse) {
        dataSource.setLrResponse(lrStationsResponse);
    }
}
