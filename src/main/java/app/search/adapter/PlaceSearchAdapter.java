/*
 * Drives a RecyclerView list that mixes a station section, a loading row and a show-more row.
 * setStations copies the given list, and rebuildItems drops one station and lays the items out as
 * header, stations, progress placeholder and optional show-more. For each item, getItemType picks
 * a layout, getItemClickListener picks a listener for that layout, and bindViewHolder pushes the
 * item's data into the matching binding before handing off to MixedItemAdapter. Station and place
 * clicks go through shared View listeners that read the clicked item from the view tag and forward
 * it to the registered callbacks.
 */
package app.search.adapter;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.Zone;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import app.binding7.AbstractCoordinateCellBinding;
import app.binding7.AbstractProgressBarBinding;
import app.binding7.AbstractSortButtonBinding;
import app.binding7.GooglePlaceCell;
import app.binding7.HeaderIconCell;
import app.binding7.HrStationCell;
import app.binding7.LrStationCell;
import app.binding7.SignageCell;
import app.binding7.ZoneCell;
import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;
import app.location2.PoiItem;
import app.search3.SearchViewModel;

public class PlaceSearchAdapter extends MixedItemAdapter {
    private final String TAG = PlaceSearchAdapter.class.getSimpleName();

    /**
     * The adapter's own copy, set by setStations; null means there is no station section.
     */
    private ArrayList<PoiItem> stations;
    private ArrayList<?> searchResults;

    private SearchViewModel searchDataSource;

    /**
     * A flat list that every adapter position indexes into. rebuildItems refills it from scratch.
     */
    private ArrayList<Object> items = new ArrayList<>();

    private boolean showMoreEnabled = false;
    private boolean isLoading = false;
    /**
     * When false, the next rebuild leaves out both the header and the stations.
     */
    private boolean showStations = true;
    private boolean showHeader = true;
    private boolean searchEnabled = true;
    /**
     * Read only by rebuildItems, so a change made through setShowMore takes effect on the next
     * setStations call.
     */
    private boolean showMoreVisible = true;

    private boolean searchEnabled2 = true;

    /**
     * new Handler() with no arguments binds to the current thread's Looper, so the adapter must be
     * built on a thread that has one.
     */
    private final Handler handler = new Handler();
    private final Runnable showLoadingRunnable = () -> showLoading();
    private final Runnable hideLoadingRunnable = () -> hideLoading();
    private HeaderItem headerItem = new HeaderItem(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header);
    /**
     * Sentinel rows recognized by identity (==) in getItemType and bindViewHolder. Each adapter
     * instance has its own pair.
     */
    private Object progressItem = new Object();
    private Object showMoreItem = new Object();

    private PlaceSearchAdapter.OnPlaceClickListener placeClickListener;
    private PlaceSearchAdapter.OnStationClickListener stationClickListener;
    private View.OnClickListener showMoreListener;

    public PlaceSearchAdapter(SearchViewModel dataSource) {
        this.searchDataSource = dataSource;
        // Makes RecyclerView use getItemId. RecyclerView only allows this before any observer is
        // registered, which is why it is set in the constructor.
        this.setHasStableIds(true);
    }

    // Drops the first station whose ID is "888"
    private void removeUnwantedStation()
    {
        if (stations==null)return;
        for (PoiItem poiItem: stations)
        {
            if ("888".equals(poiItem.getStationId()))
            {
                // This changes only the adapter's copy, because setStations copied the caller's
                // list.
                stations.remove(poiItem);
                // Leaving the loop right after the removal is required: continuing a for-each over
                // an ArrayList that was just changed would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Example: with three stations, showStations true, showMoreVisible true and no search results,
     * items becomes header, s1, s2, s3, progress, show-more (6 rows); with no stations it is just
     * progress and show-more.
     */
    private void rebuildItems() {
        items.clear();
        // The removal happens before the size check, so a list holding only the "888" station
        // produces no header.
        removeUnwantedStation();
        if (showStations && stations != null && stations.size() > 0) {
            items.add(headerItem);
            items.addAll(stations);
        }
        // The progress row is always added. Whether it shows depends on isLoading when the row is
        // bound.
        items.add(progressItem);
        if (this.showMoreVisible && (searchResults == null || searchResults.size() == 0)) {
            items.add(showMoreItem);
        }
    }

    private void showLoading() {
        isLoading = true;
        // notifyDataSetChanged rebinds every row, which is how the progress row picks up the new
        // isLoading value.
        notifyDataSetChanged();
    }

    private void hideLoading() {
        isLoading = false;
        notifyDataSetChanged();
    }

    private final View.OnClickListener stationClickListenerView = (v) -> onStationClick(v);
    private final View.OnClickListener placeClickListenerView = (v) -> onPlaceClick(v);

    private void onStationClick(View v) {
        // The view tag is cast to PoiItem; a tag of any other type throws ClassCastException. The
        // click is tracked even when no listener is registered.
        if (stationClickListener != null)
            stationClickListener.onStationClick((PoiItem) v.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPlaceClick(View v) {
        if (placeClickListener != null)
            placeClickListener.onPlaceClick((GooglePlacePrediction) v.getTag());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void setStationList(RecyclerView recyclerView, ArrayList<PoiItem> stations)
    {
        // Does nothing when the adapter is not a PlaceSearchAdapter or when stations is null, so
        // this path cannot clear the list the way setStations(null) does.
        if (recyclerView.getAdapter() instanceof PlaceSearchAdapter && stations != null) {
            ((PlaceSearchAdapter) recyclerView.getAdapter()).setStations(stations);
        }
    }


    @Override
    protected int getItemType(int position) {
        // The layout resource ID doubles as the view type. A PoiItem that matches none of the four
        // types falls through to the log line.
        Object object = getItem(position);
        if (object instanceof HeaderItem) {
            return R.layout.cell_list_header_with_icon;
        } else if (object instanceof PoiItem) {
            PoiItem poiItem = ((PoiItem) object);
            if (poiItem.isType(AbstractStationOrPOI.TYPE.HR_STATION))
                return R.layout.cell_hr_station;
            if (poiItem.isType(AbstractStationOrPOI.TYPE.LR_STATION))
                return R.layout.cell_lr_station;
            if (poiItem.isType(AbstractStationOrPOI.TYPE.SIGNAGE))
                return R.layout.cell_signage;
            if (poiItem.isType(AbstractStationOrPOI.TYPE.GM_PLACE))
                return R.layout.cell_coordinate;
        } else if (object instanceof Zone) {
            return R.layout.cell_list_simple;
        } else if (object instanceof GooglePlacePrediction) {
            return R.layout.cell_google_place_prediction;
        } else if (object == progressItem) {
            return R.layout.cell_progress;
        } else if (object == showMoreItem) {
            return R.layout.cell_show_more_places;
        }

        // Any object not handled above is logged and given type 0.
        Log.e(TAG, "Unknown object " + object.getClass().getSimpleName());
        return 0;
    }

    @Override
    protected Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected View.OnClickListener getItemClickListener(int itemType) {
        if (itemType == R.layout.cell_show_more_places) {
            // This may still be null if setShowMoreLocationsListener has not been called.
            return showMoreListener;
        } else if (itemType == R.layout.cell_hr_station ||
                itemType == R.layout.cell_lr_station ||
                itemType == R.layout.cell_signage ||
                itemType == R.layout.cell_coordinate) {
            return stationClickListenerView;
        } else if (itemType == R.layout.cell_list_simple) {
            // Zone rows get no click listener.
            return null;
        } else if (itemType == R.layout.cell_google_place_prediction) {
            return placeClickListenerView;
        }
        return null;
    }

    @Override
    public void bindViewHolder(@NonNull ListItemViewHolder holder, int position) {
        Object item = getItem(position);

        ViewDataBinding binding = holder.binding;
        // This branch tests the binding type rather than the item type. first is the icon drawable
        // and second is the title string resource.
        if (binding instanceof HeaderIconCell) {
            HeaderItem headerItem = (HeaderItem) item;
            ((HeaderIconCell) holder.binding).setIcon(headerItem.first);
            ((HeaderIconCell) holder.binding).setTitle(headerItem.second);
        } else if (item instanceof Zone) {
            ZoneCell zoneCell = (ZoneCell) binding;
            // The language is checked at bind time, so rebinding after a language change shows the
            // other name.
            zoneCell.setName(MtrUtils.isEnglish() ? ((Zone)item).getNameEN() : ((Zone)item).getNameTC());
        } else if (item instanceof PoiItem) {
            PoiItem poiItem = (PoiItem) item;
            // These are separate if statements, not else-if; each type is checked on its own, and
            // each cast assumes getItemType picked the matching layout.
            if (poiItem.isType(AbstractStationOrPOI.TYPE.HR_STATION))
                ((HrStationCell) holder.binding).setStation(poiItem.getHrStation());
            if (poiItem.isType(AbstractStationOrPOI.TYPE.LR_STATION))
                ((LrStationCell) holder.binding).setStation(poiItem.getLrStation());
            if (poiItem.isType(AbstractStationOrPOI.TYPE.SIGNAGE))
                ((SignageCell) holder.binding).setSignage(poiItem.getSignage());
            if (poiItem.isType(AbstractStationOrPOI.TYPE.GM_PLACE))
                ((AbstractCoordinateCellBinding)holder.binding).setPlace(poiItem.getGmPlace());
        } else if (item instanceof GooglePlacePrediction) {
            ((GooglePlaceCell) binding).setPrediction((GooglePlacePrediction) item);
        } else if (item == showMoreItem && binding instanceof AbstractSortButtonBinding) {
            ((AbstractSortButtonBinding) binding).setExpanded(this.showMoreEnabled);
        } else if (item == progressItem && binding instanceof AbstractProgressBarBinding) {
            ((AbstractProgressBarBinding) binding).setVisible(this.isLoading);
        }

        // The base class runs after the item data has been set on the binding.
        super.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Header IDs are the icon resource ID. POIs hash their key, and places hash their ID with
        // a "PLACE_" prefix so they stay apart from a POI key with the same text. The plain
        // progress and show-more objects fall to NO_ID.
        Object item = getItem(position);
        if (item instanceof HeaderItem) {
            return (int) ((HeaderItem) item).first;
        } else if (item instanceof PoiItem) {
            return ((PoiItem) item).getKey().hashCode();
        } else if (item instanceof GooglePlacePrediction) {
            return ("PLACE_" + ((GooglePlacePrediction) item).getID()).hashCode();
        } else if (item instanceof String) {
            return ((String) item).hashCode();
        } else {
            return RecyclerView.NO_ID;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder is a ListItemViewHolder.
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    /**
     * Only stores the flag; there is no rebuild or notify until the next setStations call.
     */
    public void setShowStations(boolean showStations) {
        this.showStations = showStations;
    }

    public void setShowMoreLocationsListener(View.OnClickListener showMoreListener) {
        this.showMoreListener = showMoreListener;
    }

    public void setShowMore(boolean showMore) {
        // Like setShowStations, this takes effect only on the next rebuild.
        this.showMoreVisible = showMore;
    }

    public void setStations(ArrayList<PoiItem> stations) {
        // Copying keeps the "888" removal away from the caller's list; null clears the station
        // section.
        this.stations = stations != null ? new ArrayList<>(stations) : null;
        rebuildItems();
        notifyDataSetChanged();
    }

    public void setPlaceClickListener(PlaceSearchAdapter.OnPlaceClickListener placeClickListener) {
        this.placeClickListener = placeClickListener;
    }

    public void setStationClickListener(PlaceSearchAdapter.OnStationClickListener stationClickListener) {
        this.stationClickListener = stationClickListener;
    }

    /**
     * A Pair of resource IDs: first is a drawable, second is a string.
     */
    private class HeaderItem extends Pair<Integer, Integer> {

        HeaderItem(Integer icon, Integer name) {
            super(icon, name);
        }
    }

    public interface OnStationClickListener {
        void onStationClick(PoiItem station);
    }

    public interface OnPlaceClickListener {
        void onPlaceClick(GooglePlacePrediction place);
    }
}
