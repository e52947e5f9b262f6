/*
 * Builds the single flat list behind a search-results RecyclerView. It mixes heavy-rail stations,
 * light-rail stations, locations and further places under icon headers, followed by a progress row
 * and an optional show-more row. Data-binding helpers and setters store each section list, then
 * rebuildItems regenerates the flat list and the whole adapter is refreshed. getItemType maps each
 * entry to a layout id, and that id also picks the click handler and decides which binding cast
 * bindViewHolder uses. Fixed sentinel objects stand for the non-data rows and are matched by
 * reference, and stable ids are derived from each entry's content.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding7.AbstractCoordinateCellBinding;
import app.binding7.AbstractProgressBarBinding;
import app.binding7.AbstractSortButtonBinding;
import app.binding7.GooglePlaceCell;
import app.binding7.HeaderIconCell;
import app.binding7.SignageCell;
import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;
import app.location2.PoiItem;
import com.fenbetec.mtrmobile.v3.ui.map_info.HRStationCellBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.LRStationCellBinding;

import java.util.ArrayList;
import java.util.Map;

public class SearchResultAdapter2 extends MixedItemAdapter {
    private final String logTag = SearchResultAdapter2.class.getSimpleName();
    private OnPlaceClickListener placeListener;
    private OnStationClickListener stationListener;
    private View.OnClickListener showMoreListener;
    private ArrayList hrStations;
    private ArrayList lrStations;
    private ArrayList locations;
    private ArrayList morePlaces;
    /**
     * When false, heavy-rail stations are listed without their header row, so they run straight on
     * from the top of the list.
     */
    private boolean showHrHeader = true;
    private boolean showAllStationTip = false;
    private Map stationNames = null;
    /**
     * Flat list read by getItem, getItemCount and getItemId; it is only regenerated by
     * rebuildItems or emptied by clearItems.
     */
    private ArrayList items = new ArrayList();
    private boolean moreLoading = false;
    private boolean progressVisible = false;
    private boolean hrEnabled = true;
    private boolean lrEnabled = true;
    private boolean locationsEnabled = true;
    private boolean showMoreEnabled = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so the
     * progress tasks run there; construct the adapter on the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable showProgressTask = () -> SearchResultAdapter2.this.showProgressItem();
    private final Runnable hideProgressTask = () -> SearchResultAdapter2.this.hideProgressItem();
    /**
     * Each header pairs a drawable id with a string id, and getItemId uses the drawable id as the
     * header's stable id, so no two headers may share an icon.
     */
    private HeaderItem hrHeader = new HeaderItem(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header1);
    private HeaderItem lrHeader = new HeaderItem(R.drawable.tp_result_icon_lr, R.string.p2pjp_search_list_lr_station_header1);
    private HeaderItem locationHeader = new HeaderItem(R.drawable.search_title_exit, R.string.p2pjp_search_list_location_header1);
    private HeaderItem morePlacesHeader = new HeaderItem(R.drawable.search_title_map, R.string.p2pjp_search_list_more_place_header);

    /**
     * These plain objects carry no data; getItemType, bindViewHolder and getItemId recognise them
     * only by identity.
     */
    private Object progressItem = new Object();
    private Object showMoreItem = new Object();
    private Object allStationTipItem = new Object();

    private final View.OnClickListener stationClickHandler = view -> onStationClicked(view);
    private final View.OnClickListener placeClickHandler = view -> onPlaceClicked(view);

    public SearchResultAdapter2() {
        // Stable ids require getItemId to give each entry a distinct value that survives rebuilds,
        // which its content-based hashes are meant to do.
        setHasStableIds(true);
    }

    /**
     * A null list is ignored rather than cleared, so the previous section stays on screen; a
     * RecyclerView holding any other adapter is left alone.
     */
    public static void bindHrStations(RecyclerView view, ArrayList items) {
        if (view.getAdapter() instanceof SearchResultAdapter2) {
            if (items == null) return;
            ((SearchResultAdapter2) view.getAdapter()).setHrStations(items);
        }
    }

    public static void bindLrStations(RecyclerView view, ArrayList items) {
        if (view.getAdapter() instanceof SearchResultAdapter2) {
            if (items == null) return;
            ((SearchResultAdapter2) view.getAdapter()).setLrStations(items);
        }
    }

    public static void bindLocations(RecyclerView view, ArrayList items) {
        if (view.getAdapter() instanceof SearchResultAdapter2) {
            if (items == null) return;
            ((SearchResultAdapter2) view.getAdapter()).setLocations(items);
        }
    }

    public static void bindMorePlaces(RecyclerView view, ArrayList items) {
        if (view.getAdapter() instanceof SearchResultAdapter2) {
            if (items == null) return;
            ((SearchResultAdapter2) view.getAdapter()).setMorePlaces(items);
        }
    }

    /**
     * With mtrOnly true, only heavy-rail entries that are not hidden stations are kept; for
     * example, three items of which one is light rail and one hidden leave one station. A null or
     * false flag passes the list through unfiltered.
     */
    public static void bindHrStationsFiltered(RecyclerView view, ArrayList items, Boolean mtrOnly) {
        if (view.getAdapter() instanceof SearchResultAdapter2) {
            if (items == null) return;
            if (Boolean.TRUE.equals(mtrOnly)) {
                ArrayList<PoiItem> filteredItems = new ArrayList<>();
                for (PoiItem poi : (ArrayList<PoiItem>) items) {
                    if (poi.isType(AbstractStationOrPOI.TYPE.HR_STATION) && !isHiddenStation(poi)) {
                        filteredItems.add(poi);
                    }
                }
                items = filteredItems;
                ((SearchResultAdapter2) view.getAdapter()).setHrStations(items);
            } else {
                ((SearchResultAdapter2) view.getAdapter()).setHrStations(items);
            }
        }
    }

    /**
     * Compares against a fixed station id literal, so any PoiItem whose station id equals it is
     * dropped by the filtered binder.
     */
    private static boolean isHiddenStation(PoiItem item) {
        return "888".equals(item.getStationId());
    }

    public static void bindMoreLoading(RecyclerView view, Boolean loading) {
        if (view.getAdapter() instanceof SearchResultAdapter2) {
            if (loading == null) return;
            ((SearchResultAdapter2) view.getAdapter()).setMoreLoading(loading);
        }
    }

    public static void bindProgress(RecyclerView view, Boolean loading) {
        if (view.getAdapter() instanceof SearchResultAdapter2) {
            if (loading == null) return;
            ((SearchResultAdapter2) view.getAdapter()).setProgressVisible(loading);
        }
    }

    public void setPlaceClickListener(OnPlaceClickListener listener) {
        placeListener = listener;
    }

    public void setStationClickListener(OnStationClickListener listener) {
        stationListener = listener;
    }

    public void setShowMoreLocationsListener(View.OnClickListener listener) {
        showMoreListener = listener;
    }

    /**
     * Each section setter replaces its list, rebuilds the flat list and refreshes every row; the
     * other section lists are kept.
     */
    public void setHrStations(ArrayList items) {
        hrStations = items;
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * The enable flags and the header and tip switches do not rebuild by themselves; they take
     * effect on the next section setter call.
     */
    public void setHrEnabled(boolean enabled) {
        hrEnabled = enabled;
    }

    public void setLrEnabled(boolean enabled) {
        lrEnabled = enabled;
    }

    public void setLrStations(ArrayList items) {
        lrStations = items;
        rebuildItems();
        notifyDataSetChanged();
    }

    public void setLocations(ArrayList items) {
        locations = items;
        rebuildItems();
        notifyDataSetChanged();
    }

    public void setMorePlaces(ArrayList items) {
        morePlaces = items;
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * Only read during binding, so a new map shows only after rows are rebound.
     */
    public void setStationNames(Map stationNames) {
        this.stationNames = stationNames;
    }

    public void setShowHrHeader(boolean show) {
        showHrHeader = show;
    }

    public void setLocationsEnabled(boolean enabled) {
        locationsEnabled = enabled;
    }

    public void setShowMoreEnabled(boolean enabled) {
        showMoreEnabled = enabled;
    }

    /**
     * Does not rebuild the list; it only changes what the show-more row displays when it is next
     * bound.
     */
    public void setMoreLoading(Boolean loading) {
        moreLoading = loading;
        notifyDataSetChanged();
    }

    /**
     * Cancelling both pending tasks first makes the latest call win. Showing waits 300 ms, so if
     * true is followed by false within 200 ms, the show task is removed and the progress row never
     * appears. Hiding is posted without delay.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            handler.removeCallbacks(showProgressTask);
            handler.removeCallbacks(hideProgressTask);
            handler.postDelayed(showProgressTask, 300); // delay showing the progress item
        } else {
            handler.removeCallbacks(showProgressTask);
            handler.removeCallbacks(hideProgressTask);
            handler.post(hideProgressTask);
        }
    }

    public void setShowAllStationTip(boolean enabled) {
        showAllStationTip = enabled;
    }

    /**
     * Sections are added in a fixed order: heavy rail, light rail, locations, then more places. An
     * empty or null section adds nothing, not even its header, and the all-station tip appears
     * only with a non-empty heavy-rail section.
     */
    private void rebuildItems() {
        items.clear();

        if (hrEnabled && hrStations != null && hrStations.size() > 0) {
            if (showHrHeader) {
                items.add(hrHeader);
            }

            if (showAllStationTip) {
                items.add(allStationTipItem);
            }

            items.addAll(hrStations);
        }

        if (lrEnabled && lrStations != null && lrStations.size() > 0) {
            items.add(lrHeader);
            items.addAll(lrStations);
        }

        if (locationsEnabled) {
            if (locations != null && locations.size() > 0) {
                items.add(locationHeader);
                items.addAll(locations);
            }

            if (morePlaces != null && morePlaces.size() > 0) {
                items.add(morePlacesHeader);
                items.addAll(morePlaces);
            }
        }

        // The progress row is always present; whether it shows anything depends on progressVisible
        // at bind time, which avoids inserting and removing a row.
        items.add(progressItem);

        // Show-more is offered only while no further places are loaded; once setMorePlaces gets a
        // non-empty list, the button disappears on that rebuild.
        if (showMoreEnabled && (morePlaces == null || morePlaces.size() == 0)) {
            items.add(showMoreItem);
        }
    }

    private void showProgressItem() {
        progressVisible = true;
        notifyDataSetChanged();
    }

    private void hideProgressItem() {
        progressVisible = false;
        notifyDataSetChanged();
    }

    private void onStationClicked(View view) {
        // Reads the listener into a local before the null check. The row view's tag is cast to
        // PoiItem, so station rows must carry their PoiItem as the tag. The click is recorded for
        // analytics whether or not a listener is set.
        OnStationClickListener listener = stationListener;
        if (listener != null) {
            listener.onStationClick((PoiItem) view.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPlaceClicked(View view) {
        // Same pattern as station clicks, but the tag must be a GooglePlacePrediction.
        OnPlaceClickListener listener = placeListener;
        if (listener != null) {
            listener.onPlaceClick((GooglePlacePrediction) view.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getItemType(int position) {
        // The returned layout id serves as the view type, and getItemClickListener and the base
        // adapter rely on it.
        Object item = getItem(position);

        // Header
        if (item instanceof HeaderItem)
            return R.layout.cell_list_header_with_icon;

        // HR Station
        // LR Station
        // Signage
        // Coordinate
        if (item instanceof PoiItem) {
            PoiItem poi = (PoiItem) item;
            // A PoiItem of none of these four types falls through every later check, is logged and
            // gets view type 0.
            if (poi.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                return R.layout.v3_cell_hr_station;
            } else if (poi.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                return R.layout.v3_cell_lr_station;
            } else if (poi.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return R.layout.cell_signage;
            } else if (poi.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                return R.layout.cell_coordinate;
            }
        }


        // Google place
        if (item instanceof GooglePlacePrediction)
            return R.layout.cell_google_place_prediction;

        // Show more places
        if (item == showMoreItem)
            return R.layout.cell_show_more_places;

        // All station tip
        if (item == allStationTipItem)
            return R.layout.cell_hr_all_station_tip;

        // Progress
        if (item == progressItem)
            return R.layout.cell_progress;

        Log.e(logTag, "Unknown object " + item.getClass().getSimpleName());

        return 0;
    }

    @Override
    protected Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected View.OnClickListener getItemClickListener(int viewType) {
        // Show-more rows get the external listener directly, and every PoiItem layout shares the
        // station handler. Types without a case, such as headers, progress and the tip, get no
        // click listener.
        if (viewType == R.layout.cell_show_more_places)
            return showMoreListener;

        if (viewType == R.layout.v3_cell_hr_station
                || viewType == R.layout.v3_cell_lr_station
                || viewType == R.layout.cell_signage
                || viewType == R.layout.cell_coordinate)
            return stationClickHandler;

        if (viewType == R.layout.cell_google_place_prediction)
            return placeClickHandler;

        return null;
    }

    @Override
    public void bindViewHolder(ListItemViewHolder holder, int position) {
        Object item = getItem(position);
        ViewDataBinding binding = holder.binding;
        // The header case is chosen by binding type, and the item is then cast to HeaderItem, so
        // that binding must only ever hold header entries.
        if (binding instanceof HeaderIconCell) {
            HeaderItem headerItem = (HeaderItem) item;
            ((HeaderIconCell) holder.binding).setIcon((Integer) headerItem.first);
            ((HeaderIconCell) holder.binding).setTitle((Integer) headerItem.second);
        } else if (item instanceof PoiItem) {
            PoiItem poi = (PoiItem) item;
            if (poi.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                HRStation station = poi.getHrStation();
                if (stationNames != null) {
                    // When stationNames is set, a missing or empty name shows "-". When it is
                    // null, the label is not set at all, so a recycled cell may keep an earlier
                    // label.
                    String name = (String) stationNames.get(station.getID());
                    ((HRStationCellBinding) holder.binding).setLabel(TextUtils.isEmpty(name) ? "-" : name);
                }
                ((HRStationCellBinding) holder.binding).setStation(station);
            }
            // These are separate ifs rather than else-ifs, so a PoiItem matching several types
            // would have several casts applied.
            if (poi.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                ((LRStationCellBinding) holder.binding).setStation(poi.getLrStation());
            }
            if (poi.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCell) holder.binding).setSignage(poi.getSignage());
            }
            if (poi.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                ((AbstractCoordinateCellBinding) holder.binding).setPlace(poi.getGmPlace());
            }
        } else if (item instanceof GooglePlacePrediction) {
            ((GooglePlaceCell) binding).setPrediction((GooglePlacePrediction) item);
        } else if (item == showMoreItem && binding instanceof AbstractSortButtonBinding) {
            AbstractSortButtonBinding sortButtonBinding = (AbstractSortButtonBinding) binding;
            sortButtonBinding.setExpanded(moreLoading);
        } else if (item == progressItem && binding instanceof AbstractProgressBarBinding) {
            AbstractProgressBarBinding progressBinding = (AbstractProgressBarBinding) binding;
            progressBinding.setVisible(progressVisible);
        }
        // The base adapter's binding runs after the cell data is set.
        super.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Header ids are their icon drawable ids. PoiItems hash their key, and predictions hash a
        // "PLACE_" prefix plus their id, so a place and a PoiItem whose key has the same hash
        // would still differ.
        Object item = getItem(position);
        if (item instanceof HeaderItem)
            return (Integer) ((HeaderItem) item).first;

        if (item instanceof PoiItem)
            return ((PoiItem) item).getKey().hashCode();

        if (item instanceof GooglePlacePrediction)
            return ("PLACE_" + ((GooglePlacePrediction) item).getID()).hashCode();

        if (item instanceof String)
            return ((String) item).hashCode();

        // Sentinels hash fixed strings, so their ids stay the same across rebuilds.
        if (item == progressItem)
            return "PROGRESS_BAR".hashCode();

        if (item == showMoreItem)
            return "SHOW_MORE_BUTTON".hashCode();

        if (item == allStationTipItem)
            return "ALL_STATION_TIP".hashCode();

        // Anything unrecognised shares -1.
        return -1;
    }

    /**
     * Empties only the flat list; the section lists remain, so the next section setter call brings
     * back every section, including the progress row.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created for this adapter is assumed to be a ListItemViewHolder.
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    public interface OnPlaceClickListener {
        void onPlaceClick(GooglePlacePrediction item);
    }

    public interface OnStationClickListener {
        void onStationClick(PoiItem item);
    }

    /**
     * The drawable id is in first and the string id in second; bindViewHolder and getItemId unbox
     * both as Integer.
     */
    private class HeaderItem extends Pair {
        HeaderItem(Integer icon, Integer message) {
            super(icon, message);
        }
    }
}
