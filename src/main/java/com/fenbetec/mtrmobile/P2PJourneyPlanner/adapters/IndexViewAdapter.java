/*
 * Feeds a RecyclerView a single flat list built from optional header rows (station-list header,
 * nearest, home and office station) followed by a body list that depends on the display mode.
 * Data-binding attributes on the RecyclerView push flags, the mode and the fixed stations into the
 * attached adapter, and requestUpdate rebuilds the list before notifying. Each row's class, or its
 * identity for headers, picks a layout, and binding fills it by binding or item type. Taps reach
 * the registered callbacks through internal listeners that read the callback fields at click time.
 * The display mode must be set before a rebuild, or only header rows appear.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters;

import androidx.databinding.BindingAdapter;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.IndexBaseAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.indexDisplay.data.ExpandableListGroup;
import com.fenbetec.mtrmobile.indexDisplay.data.SimpleListGroup;
import app.binding7.AbstractCoordinateCellBinding;
import app.binding7.CellExpandableListHeaderBinding;
import app.binding7.HrStationCell;
import com.fenbetec.mtrmobile.indexDisplay.databinding.HomeStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.LRStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ListHeaderCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.NearbyStationCellBinding;
import app.binding7.AbstractOfficeStationCellBinding;
import app.binding9.SignageCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.StationListHeaderCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.helper.StationListAdapterHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Supplies IndexBaseAdapter with the row list, the layout id and click listener for each row, and
 * stable ids built from a per-mode offset plus each item's own hash.
 */
public class IndexViewAdapter extends IndexBaseAdapter {

    private final String TAG = IndexViewAdapter.class.getSimpleName();

    /**
     * Mode codes are grouped by hundreds: 1xx heavy rail, 2xx light rail, 3xx search history. The
     * value 0 means no mode set; it is the field's default, and setInfo ignores it.
     */
    public static class DisplayMode {
        public static final int TYPE_HR_LINE = 101;
        public static final int TYPE_HR_ALPHABETIC = 102;
        public static final int TYPE_LR_LINE = 201;
        public static final int TYPE_LR_ZONE = 202;
        public static final int TYPE_LR_ALPHABETIC = 203;
        public static final int TYPE_SEARCH_HISTORY = 301;

        /**
         * With SOURCE retention the marker is dropped at compile time, so it only tags int
         * parameters and checks nothing at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface DisplayModeInt{}
    }

    public interface OnIndexDisplayItemClick{
        void onIndexDisplayItemClick(P2PJP_StationOrPOI itemTapped);
    }

    private OnIndexDisplayItemClick listener;

    private View.OnClickListener getLocationListener;

    private View.OnClickListener sortButtonListener;

    /**
     * Casts the tag of the tapped view to P2PJP_StationOrPOI, so a tag of another type throws
     * ClassCastException. A null tag passes null to the callback. Taps with no callback registered
     * are dropped.
     */
    private final View.OnClickListener nearestStationOnClickListener = (View v) -> {
        if (listener != null){
            listener.onIndexDisplayItemClick((P2PJP_StationOrPOI)v.getTag());
        }
    };

    private final View.OnClickListener stationOnClickListener = (View v) -> {
        if (listener != null){
            listener.onIndexDisplayItemClick((P2PJP_StationOrPOI)v.getTag());
        }
    };

    /**
     * These two wrappers read the callback field on each click, so a callback set after the cells
     * are bound still takes effect.
     */
    private final View.OnClickListener getLocationOnClickListener = (View v) -> {
        if (getLocationListener != null) getLocationListener.onClick(v);
    };

    private final View.OnClickListener stationListSortClickListener = (View v) -> {
        if (sortButtonListener != null) sortButtonListener.onClick(v);
    };

    /**
     * High-word offsets that setDisplayMode sets for each item kind. They stay 0 until that method
     * runs.
     */
    private long simpleListGroupOffset;
    private long expandableListGroupOffset;
    private long stationOrPOIOffset;

    private final StationListAdapterHelper stationListAdapterHelper;


    /**
     * Rebuilt in place by generateList. Adapter positions index straight into it.
     */
    private ArrayList<Object> allResults = new ArrayList<>();
    /**
     * Used only in TYPE_SEARCH_HISTORY. It must be non-null by then, because
     * ArrayList.addAll(null) throws NullPointerException.
     */
    private ArrayList<P2PJP_StationOrPOI> searchHistory;
    /**
     * Starts at 0, not the constructor's argument, so the body stays empty until setDisplayMode
     * runs.
     */
    private int displayMode = 0;

    private boolean showStationListHeader = false;
    private boolean showNearestStation = false;
    private boolean showHomeStation = false;
    private boolean showOfficeStation = false;

    private AbstractStation nearestStation;
    private AbstractStation homeStation;
    private AbstractStation officeStation;

    /**
     * Lines whose groups are open. The helper receives the set in both line modes, and it is
     * cleared whenever the mode changes.
     */
    private HashSet<Line> expandedLines = new HashSet<>(10);

    /**
     * Placeholder rows that getLayoutIdForPosition recognises by identity. They are created once,
     * so header rows keep the same object and id across rebuilds.
     */
    private Object stationListHeader = new Object();
    private Object nearestStationHeader = new Object();
    private Object homeStationHeader = new Object();
    private Object officeStationHeader = new Object();

    /**
     * Toggles membership of the tapped group's line, then rebuilds so the helper can add or drop
     * that line's stations. Taps whose tag is not an ExpandableListGroup do nothing.
     */
    private final View.OnClickListener expandableListHeaderOnClickListener = (View v) -> {
        if ((v.getTag() instanceof ExpandableListGroup)){
            ExpandableListGroup group = (ExpandableListGroup)v.getTag();
            if (expandedLines.contains(group.line)){
                expandedLines.remove(group.line);
            } else {
                expandedLines.add(group.line);
            }
            requestUpdate();
        }
    };

    /**
     * The mode only configures the helper here. This adapter's own mode and offsets are left for
     * setDisplayMode.
     */
    public IndexViewAdapter(@DisplayMode.DisplayModeInt int displayMode) {
        stationListAdapterHelper = new StationListAdapterHelper(displayMode);
        // Stable ids require getItemId to return the same value for the same row across rebuilds.
        setHasStableIds(true);
    }

    @BindingAdapter(value = {"indexViewAdapterDisplayMode", "indexViewAdapterShowStationListHeader", "indexViewAdapterShowNearestStation",
            "indexViewAdapterShowHomeStation", "indexViewAdapterShowOfficeStation"}, requireAll = false)
    public static void setInfo(RecyclerView v, @DisplayMode.DisplayModeInt Integer displayMode, Boolean showStationListHeader, Boolean showNearestStation,
                               Boolean showHomeStation, Boolean showOfficeStation) {
        // Returns quietly when no adapter of this class is attached yet, for example when binding
        // runs before the adapter is set.
        if (!(v.getAdapter() instanceof IndexViewAdapter)) return;
        IndexViewAdapter adapter = (IndexViewAdapter)v.getAdapter();
        if (showStationListHeader != null) adapter.setShowStationListHeader(showStationListHeader);
        if (showNearestStation != null) adapter.setShowNearestStation(showNearestStation);
        if (showHomeStation != null) adapter.setShowHomeStation(showHomeStation);
        if (showOfficeStation != null) adapter.setShowOfficeStation(showOfficeStation);
        // A null or 0 mode leaves the current mode unchanged. Flags are applied first so that the
        // single rebuild below sees all of them.
        if (displayMode != null && displayMode != 0) adapter.setDisplayMode(displayMode);
        // Rebuilds on every call, even when no attribute changed.
        adapter.requestUpdate();
    }

    @BindingAdapter(value = {"indexViewAdapterNearestStation"})
    public static void setNearestStation(RecyclerView v, AbstractStation nearestStation) {
        if (!(v.getAdapter() instanceof IndexViewAdapter)) return;
        IndexViewAdapter adapter = (IndexViewAdapter)v.getAdapter();
        // Notifies without rebuilding because the nearest-station row is the same placeholder
        // object. Only its bound station changes, and onBindViewHolder reads the field. The home
        // and office setters below work the same way.
        adapter.setNearestStation(nearestStation);
        adapter.notifyDataSetChanged();
    }

    @BindingAdapter(value = {"indexViewAdapterHomeStation"})
    public static void setHomeStation(RecyclerView v, AbstractStation homeStation) {
        if (!(v.getAdapter() instanceof IndexViewAdapter)) return;
        IndexViewAdapter adapter = (IndexViewAdapter)v.getAdapter();
        adapter.setHomeStation(homeStation);
        adapter.notifyDataSetChanged();
    }

    @BindingAdapter(value = {"indexViewAdapterOfficeStation"})
    public static void setOfficeStation(RecyclerView v, AbstractStation officeStation) {
        if (!(v.getAdapter() instanceof IndexViewAdapter)) return;
        IndexViewAdapter adapter = (IndexViewAdapter)v.getAdapter();
        adapter.setOfficeStation(officeStation);
        adapter.notifyDataSetChanged();
    }

    public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick listener) {
        this.listener = listener;
    }

    public void setGetLocationListener(View.OnClickListener listener) {
        this.getLocationListener = listener;
    }

    public void setSortButtonOnClickListener(View.OnClickListener listener) {
        this.sortButtonListener = listener;
    }

    public @DisplayMode.DisplayModeInt int getDisplayMode() {
        return displayMode;
    }

    /**
     * Changing to a different mode drops the expanded groups. Setting the same mode again keeps
     * them but still recomputes the offsets.
     */
    public void setDisplayMode(@DisplayMode.DisplayModeInt int displayMode) {
        if (this.displayMode != displayMode){
            expandedLines.clear();
        }
        this.displayMode = displayMode;
        // The int sum is formed first (it may wrap), then widened and shifted into the upper 32
        // bits. One mode step therefore moves the offset by 2^32, so the same title gets a
        // different id in mode 101 than in mode 102.
        simpleListGroupOffset = (long)("SimpleListGroup".hashCode() + displayMode) << 32;
        expandableListGroupOffset = (long)("ExpandableListGroup".hashCode() + displayMode) << 32;
        stationOrPOIOffset = (long)(displayMode + "P2PJP_StationOrPOI".hashCode()) << 32;
    }

    public void setHRStationResponse(HRStationsResponse response){
        stationListAdapterHelper.setHrStationsResponse(response);
    }

    public void setLRStationResponse(LRStationsResponse response){
        stationListAdapterHelper.setLrStationsResponse(response);
    }

    public void setSearchHistory(ArrayList<P2PJP_StationOrPOI> searchHistory){
        this.searchHistory = searchHistory;
    }

    public void setShowStationListHeader(boolean showStationListHeader) {
        this.showStationListHeader = showStationListHeader;
    }

    public void setShowNearestStation(boolean showNearestStation) {
        this.showNearestStation = showNearestStation;
    }

    public void setNearestStation(AbstractStation nearestStation) {
        this.nearestStation = nearestStation;
    }

    public void setHomeStation(AbstractStation homeStation) {
        this.homeStation = homeStation;
    }

    public void setOfficeStation(AbstractStation officeStation) {
        this.officeStation = officeStation;
    }

    public void setShowHomeStation(boolean showHomeStation) {
        this.showHomeStation = showHomeStation;
    }

    public void setShowOfficeStation(boolean showOfficeStation) {
        this.showOfficeStation = showOfficeStation;
    }

    /**
     * Public entry for any state change that affects which rows exist: rebuild first, then tell
     * the view everything changed.
     */
    public void requestUpdate(){
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Row order is fixed: station-list header, nearest, home, office, then the body. With mode 0
     * or an unknown mode, only the enabled headers appear.
     */
    private void generateList(){
        allResults.clear();

        //Add header rows
        if (showStationListHeader) allResults.add(stationListHeader);
        if (showNearestStation) allResults.add(nearestStationHeader);
        if (showHomeStation) allResults.add(homeStationHeader);
        if (showOfficeStation) allResults.add(officeStationHeader);
        //switch between diff list according to display mode
        switch (displayMode){
            // The line modes pass expandedLines so the helper can decide which groups show their
            // stations. The other modes take no expansion state.
            case DisplayMode.TYPE_HR_LINE:
                allResults.addAll(stationListAdapterHelper.getHRStationByLineList(expandedLines));
                break;
            case DisplayMode.TYPE_HR_ALPHABETIC:
                allResults.addAll(stationListAdapterHelper.getHRStationByNameList());
                break;
            case DisplayMode.TYPE_LR_LINE:
                allResults.addAll(stationListAdapterHelper.getLRStationByLineList(expandedLines));
                break;
            case DisplayMode.TYPE_LR_ZONE:
                allResults.addAll(stationListAdapterHelper.getLRStationByZoneList());
                break;
            case DisplayMode.TYPE_LR_ALPHABETIC:
                allResults.addAll(stationListAdapterHelper.getLRStationByNameList());
                break;
            // Adds the caller's list as given, without grouping or sorting.
            case DisplayMode.TYPE_SEARCH_HISTORY: {
                allResults.addAll(searchHistory);
            }
        }
    }

    @Override
    protected View.OnClickListener getOnClickListener(int viewType) {
        // The switch matches layout ids, the same values getLayoutIdForPosition returns. Nearest,
        // home and office rows get null here because their cells receive listeners in
        // onBindViewHolder, and plain group headers are not clickable.
        switch (viewType){
            case R.layout.cell_hr_station:
            case R.layout.cell_lr_station:
            case R.layout.cell_signage:
            case R.layout.cell_coordinate:
                return stationOnClickListener;
            case R.layout.cell_expandable_list_header:
                return expandableListHeaderOnClickListener;
            default:
                return null;
        }
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        // Placeholder rows are compared by reference first, because they are bare Objects with no
        // type to test.
        Object item = getObjForPosition(position);
        if (item == stationListHeader) {
            return R.layout.cell_station_list_header;
        } else if (item == nearestStationHeader){
            return R.layout.cell_nearby_station;
        } else if (item == homeStationHeader) {
            return R.layout.cell_home_station;
        } else if (item == officeStationHeader) {
            return R.layout.cell_office_station;
        } else if (item instanceof SimpleListGroup){
            return R.layout.cell_list_header;
        }else if (item instanceof ExpandableListGroup){
            return R.layout.cell_expandable_list_header;
        } else if (item instanceof P2PJP_StationOrPOI) {
            // A station or POI of a type not listed here falls through to the exception.
            P2PJP_StationOrPOI station = (P2PJP_StationOrPOI)item;
            if (station.isType(AbstractStationOrPOI.TYPE.HR_STATION)){
                return R.layout.cell_hr_station;
            } else if (station.isType(AbstractStationOrPOI.TYPE.LR_STATION)){
                return R.layout.cell_lr_station;
            } else if (station.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return R.layout.cell_signage;
            } else if (station.isType(AbstractStationOrPOI.TYPE.GM_PLACE)){
                return R.layout.cell_coordinate;
            }
        }
        // A null row would throw NullPointerException here instead, from getClass().
        throw new IllegalStateException("Unknown object " + item.getClass().getSimpleName());
    }

    @Override
    protected Object getObjForPosition(int position) {
        return allResults.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder viewHolder, int position) {
        // Header rows are told apart by binding class, body stations by item type. The casts
        // assume the binding came from the layout getLayoutIdForPosition chose for the same
        // position.
        Object item = getObjForPosition(position);
        if (viewHolder.binding instanceof StationListHeaderCellBinding){
            ((StationListHeaderCellBinding) viewHolder.binding).btnSort.setOnClickListener(stationListSortClickListener);
        } else if (viewHolder.binding instanceof NearbyStationCellBinding){
            ((NearbyStationCellBinding) viewHolder.binding).setStation(nearestStation);
            ((NearbyStationCellBinding) viewHolder.binding).locationCell.setClickStationListener(nearestStationOnClickListener);
            ((NearbyStationCellBinding) viewHolder.binding).locationCell.setClickGetLocationListener(getLocationOnClickListener);
        } else if (viewHolder.binding instanceof HomeStationCellBinding){
            ((HomeStationCellBinding) viewHolder.binding).setStation(homeStation);
            ((HomeStationCellBinding) viewHolder.binding).homeStationCell.setClickStationListener(stationOnClickListener);
        } else if (viewHolder.binding instanceof AbstractOfficeStationCellBinding){
            ((AbstractOfficeStationCellBinding) viewHolder.binding).setStation(officeStation);
            ((AbstractOfficeStationCellBinding) viewHolder.binding).officeStationCell.setClickStationListener(stationOnClickListener);
        } else if (viewHolder.binding instanceof ListHeaderCellBinding){
            // A ListHeaderCellBinding only comes from cell_list_header, which is chosen for
            // SimpleListGroup rows, so this cast holds.
            SimpleListGroup group = (SimpleListGroup)item;
            ((ListHeaderCellBinding)viewHolder.binding).setTitle(group.title);
        } else if (viewHolder.binding instanceof CellExpandableListHeaderBinding){
            ExpandableListGroup group = (ExpandableListGroup)item;
            ((CellExpandableListHeaderBinding)viewHolder.binding).setExpandableListGroup(group);
        } else if (item instanceof P2PJP_StationOrPOI){
            // The checks below are separate ifs, not else-ifs. Each cast assumes the binding
            // matches that type's layout.
            P2PJP_StationOrPOI station = (P2PJP_StationOrPOI)item;
            // In the line modes the icon column is hidden. In other modes, such as alphabetic, it
            // stays visible.
            if (station.isType(AbstractStationOrPOI.TYPE.HR_STATION)){
                ((HrStationCell)viewHolder.binding).setStation(station.getHRStation());
                ((HrStationCell)viewHolder.binding).setHideIconCol(displayMode == DisplayMode.TYPE_HR_LINE);
            }
            if (station.isType(AbstractStationOrPOI.TYPE.LR_STATION)){
                ((LRStationCellBinding)viewHolder.binding).setLrStation(station.getLRStation());
                ((LRStationCellBinding)viewHolder.binding).setHideIconCol(displayMode == DisplayMode.TYPE_LR_LINE);
            }
            if (station.isType(AbstractStationOrPOI.TYPE.SIGNAGE)){
                ((SignageCellBinding)viewHolder.binding).setSignage(station.getSignage());
            }
            if (station.isType(AbstractStationOrPOI.TYPE.GM_PLACE)){
                ((AbstractCoordinateCellBinding)viewHolder.binding).setPlace(station.getGMPlace());
            }
        }
        // Runs after the cell-specific data above has been set.
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public long getItemId(int position) {
        // Example: two SimpleListGroups titled alike in one mode get the same id, and a station
        // keeps its id across rebuilds as long as getUniqueID returns the same string.
        Object item = getObjForPosition(position);
        if (item instanceof SimpleListGroup){
             return simpleListGroupOffset + ((SimpleListGroup) item).title.hashCode();
        } else if (item instanceof ExpandableListGroup){
            // Expandable groups are keyed by their line's alias, so a group keeps its id when it
            // is toggled.
            return expandableListGroupOffset + ((ExpandableListGroup) item).line.getAlias().hashCode();
        } else if (item instanceof P2PJP_StationOrPOI){
            return stationOrPOIOffset + ((P2PJP_StationOrPOI)item).getUniqueID().hashCode();
        } else {
            // Only the placeholder headers reach this branch in practice. Their identity hash is
            // stable because the same objects are reused on every rebuild.
            return item.hashCode();
        }
    }

    @Override
    public int getItemCount() {
        // Matches the last generated list. It is 0 before the first requestUpdate.
        return allResults.size();
    }
}
