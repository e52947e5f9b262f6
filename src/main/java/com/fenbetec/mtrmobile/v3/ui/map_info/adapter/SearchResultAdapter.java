/*
 * Lists search results in a RecyclerView grouped under icon headers: HR stations, LR stations,
 * then signage items and more places, followed by a progress row and an optional show-more row.
 * setHrStations and setSignageItems store their list, rebuild displayItems and notify; the other
 * setters only store a value that applies on the next rebuild. getItemType maps each entry to a
 * layout, bindViewHolder fills the binding, and getItemClickListener hands MixedItemAdapter a
 * listener per layout. HR station clicks go to the station listener and LR, signage and coordinate
 * clicks to the place listener.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Map;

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

public class SearchResultAdapter extends MixedItemAdapter {

    public interface PlaceClickListener {
        void onPlaceClick(PoiItem place);
    }

    public interface StationClickListener {
        void onStationClick(PoiItem place);
    }

    private final String tag = SearchResultAdapter.class.getSimpleName();

    /**
     * A header is an (icon drawable, title string) resource pair. The private subclass lets
     * instanceof tell headers from other rows, and the icon ID also serves as the header's stable
     * ID.
     */
    private class HeaderItem extends Pair<Integer, Integer> {
        HeaderItem(Integer icon, Integer heading) {
            super(icon, heading);
        }
    }

    /**
     * Applies only to the HR header; the LR, location and more-place headers are added whenever
     * their section is.
     */
    private boolean showHeader = true;
    private boolean showTip = false;
    /**
     * Maps an HR station ID to its label for HR station cells; null leaves labels unset.
     */
    private Map<String,String> stationNames = null;

    private HeaderItem hrStationHeader = new HeaderItem(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header1);
    private HeaderItem lrStationHeader = new HeaderItem(R.drawable.tp_result_icon_lr, R.string.p2pjp_search_list_lr_station_header1);
    private HeaderItem locationHeader = new HeaderItem(R.drawable.search_title_exit, R.string.p2pjp_search_list_location_header1);
    private HeaderItem moreHeader = new HeaderItem(R.drawable.search_title_map, R.string.p2pjp_search_list_more_place_header);

    /**
     * Marker rows, matched by identity in getItemType, bindViewHolder and getItemId.
     */
    private Object progressItem = new Object();
    private Object showMoreItem = new Object();
    private Object hrAllStationTipItem = new Object();

    /**
     * The rows in display order, rebuilt from the section lists by rebuildItems.
     */
    private ArrayList displayItems = new ArrayList();
    private View.OnClickListener showMoreListener;

    private ArrayList hrStations;
    private ArrayList lrStations;
    private ArrayList signageItems;
    private ArrayList morePlaces;

    private PlaceClickListener placeListener;
    private StationClickListener stationListener;

    /**
     * Bound as the expanded state of the show-more row.
     */
    private boolean moreVisible = false;
    /**
     * Bound as the visibility of the progress row, which stays in the list either way.
     */
    private boolean progressVisible = false;
    /**
     * Section toggles; a false toggle leaves out the whole section, header included.
     */
    private boolean showHrStations = true;
    private boolean showLrStations = true;
    private boolean showOthers = true;
    private boolean showMoreEnabled = true;

    public SearchResultAdapter() {
        setHasStableIds(true);
    }

    /**
     * Created with the Looper of the constructing thread, so the adapter has to be built on a
     * thread that has one, normally the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable showProgressTask = () -> showProgress();
    private final Runnable hideProgressTask = () -> hideProgress();

    /**
     * A section appears only when its toggle is on and its list is non-null and non-empty. For
     * example, with 3 HR stations, no LR stations, 2 signage items, no more places, header and
     * show-more on and tip off, the rows are HR header, 3 stations, location header, 2 signage
     * items, progress and show-more: 9 rows.
     */
    private void rebuildItems() {
        displayItems.clear();
        if (showHrStations && hrStations != null && hrStations.size() > 0) {
            if (showHeader)
                displayItems.add(hrStationHeader);

            // The tip sits between the HR header and the HR stations.
            if (showTip)
                displayItems.add(hrAllStationTipItem);

            displayItems.addAll(hrStations);
        }
        if (showLrStations && lrStations != null && lrStations.size() > 0) {
            displayItems.add(lrStationHeader);
            displayItems.addAll(lrStations);
        }

        if (showOthers) {
            if (signageItems != null && signageItems.size() > 0) {
                displayItems.add(locationHeader);
                displayItems.addAll(signageItems);
            }

            if (morePlaces != null && morePlaces.size() > 0) {
                displayItems.add(moreHeader);
                displayItems.addAll(morePlaces);
            }
        }

        // Always present; showProgress and hideProgress only flip progressVisible and rebind, so
        // the row count never changes for them.
        displayItems.add(progressItem);

        // Show-more is offered only while no more places are listed.
        if (showMoreEnabled && (morePlaces == null || morePlaces.size() == 0))
            displayItems.add(showMoreItem);
    }

    /**
     * Rebinds every row so the progress row picks up the new flag.
     */
    private void showProgress() {
        progressVisible = true;
        notifyDataSetChanged();
    }

    private void hideProgress() {
        progressVisible = false;
        notifyDataSetChanged();
    }

    private final View.OnClickListener defaultClickListener =
            v -> onPlaceClick(v);

    private final View.OnClickListener hrStationClickListener =
            v -> onStationClick(v);

    /**
     * The view tag has to be a PoiItem or null for the cast to succeed.
     */
    private void onPlaceClick(View v) {
        if (placeListener != null)
            placeListener.onPlaceClick((PoiItem)v.getTag());

           SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onStationClick(View v) {
        if (stationListener != null)
            stationListener.onStationClick((PoiItem)v.getTag());

           SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private final View.OnClickListener googlePlaceClickListener =
            v -> onShowMoreClick(v);


    private void onShowMoreClick(View v) {

           SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getItemType(int position) {
        // Headers are matched by class and the marker rows by identity.
        Object item = getItem(position);
        if (item instanceof HeaderItem) {
            return R.layout.cell_list_header_with_icon;
        } else if (item instanceof PoiItem) {
            PoiItem place = (PoiItem)item;
            if (place.isType(AbstractStationOrPOI.TYPE.HR_STATION))
                return R.layout.v3_cell_hr_station;
            if (place.isType(AbstractStationOrPOI.TYPE.LR_STATION))
                return R.layout.v3_cell_lr_station;
            if (place.isType(AbstractStationOrPOI.TYPE.SIGNAGE))
                return R.layout.cell_signage;
            if (place.isType(AbstractStationOrPOI.TYPE.GM_PLACE))
                return R.layout.cell_coordinate;
        } else if (item instanceof GooglePlacePrediction) {
            return R.layout.cell_google_place_prediction;
        } else if (item == progressItem) {
            return R.layout.cell_progress;
        } else if (item == showMoreItem) {
            return R.layout.cell_show_more_places;
        } else if (item == hrAllStationTipItem) {
            return R.layout.cell_hr_all_station_tip;
        }
        // An unknown row is logged and gets type 0 instead of throwing.
        Log.e(tag, "Unknown object " + item.getClass().getSimpleName());
        return 0;
    }

    @Override
    protected Object getItem(int position) {
        // No range check: a position outside displayItems throws IndexOutOfBoundsException.
        return displayItems.get(position);
    }

    @Override
    protected View.OnClickListener getItemClickListener(int viewType) {
        // HR station cells go to the station listener and LR, signage and coordinate cells to the
        // place listener; the tip and unknown types get no listener.
        switch (viewType) {
            case R.layout.cell_signage:
            case R.layout.v3_cell_lr_station:
            case R.layout.cell_coordinate:
                return defaultClickListener;
            case R.layout.v3_cell_hr_station:
                return hrStationClickListener;
            case R.layout.cell_show_more_places:
                // Null until setShowMoreLocationsListener runs.
                return showMoreListener;
            case R.layout.cell_google_place_prediction:
                return googlePlaceClickListener;
            case R.layout.cell_hr_all_station_tip:
            default:
                return null;
        }
    }

    @Override
    public void bindViewHolder(ListItemViewHolder holder, int position) {
        Object item = getItem(position);
        // The header binding is found by holder type, and the item is then cast to HeaderItem.
        if (holder.binding instanceof HeaderIconCell) {
            HeaderItem header = (HeaderItem) item;
            ((HeaderIconCell) holder.binding).setIcon(header.first);
            ((HeaderIconCell) holder.binding).setTitle(header.second);

        } else if (item instanceof PoiItem) {
            PoiItem place = (PoiItem)item;
            if (place.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                HRStation hrStation = place.getHrStation();
                // Without a names map the label is not set; an ID missing from the map sets a null
                // label.
                if (stationNames != null)
                    ((HRStationCellBinding) holder.binding).setLabel(stationNames.get(hrStation.getID()));
                ((HRStationCellBinding) holder.binding).setStation(hrStation);
            }
            if (place.isType(AbstractStationOrPOI.TYPE.LR_STATION))
                ((LRStationCellBinding) holder.binding).setStation(place.getLrStation());
            if (place.isType(AbstractStationOrPOI.TYPE.SIGNAGE))
                ((SignageCell) holder.binding).setSignage(place.getSignage());
            if (place.isType(AbstractStationOrPOI.TYPE.GM_PLACE))
                ((AbstractCoordinateCellBinding) holder.binding).setPlace(place.getGmPlace());

        } else if (item instanceof GooglePlacePrediction) {
            ((GooglePlaceCell) holder.binding).setPrediction((GooglePlacePrediction)item);

        } else if (item == showMoreItem && holder.binding instanceof AbstractSortButtonBinding) {
            ((AbstractSortButtonBinding)holder.binding).setExpanded(moreVisible);

        } else if (item == progressItem && holder.binding instanceof AbstractProgressBarBinding) {
            ((AbstractProgressBarBinding)holder.binding).setVisible(progressVisible);
        }

        // MixedItemAdapter's own binding runs after the type-specific setup.
        super.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Starts at -1, which RecyclerView treats as NO_ID, for unmatched rows. Headers use their
        // icon resource ID, places the hash of their key, predictions the hash of "PLACE_" plus
        // their ID, and marker rows fixed string hashes, so IDs stay the same across rebuilds.
        long value = -1;
        Object item = getItem(position);
        if (item instanceof HeaderItem)
            value = ((HeaderItem)item).first;
        else if (item instanceof PoiItem)
            value = ((PoiItem)item).getKey().hashCode();
        else if (item instanceof GooglePlacePrediction)
            value = ("PLACE_" + ((GooglePlacePrediction)item).getID()).hashCode();
        else if (item instanceof String)
            value = ((String)item).hashCode();
        else if (item == progressItem)
            value = "PROGRESS_BAR".hashCode();
        else if (item == showMoreItem)
            value = "SHOW_MORE_BUTTON".hashCode();
        else if (item == hrAllStationTipItem)
            value = "ALL_STATION_TIP".hashCode();

        return value;
    }

    /**
     * Empties the rows, progress row included, but keeps the stored section lists, so the next
     * rebuild from setHrStations or setSignageItems brings every section back.
     */
    public void clearItems() {
        displayItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    public void setShowMoreLocationsListener(View.OnClickListener listener) {
        showMoreListener = listener;
    }

    public void setShowMoreEnabled(boolean enabled) {
        showMoreEnabled = enabled;
    }

    /**
     * Stored by reference, then the rows are rebuilt and the view notified.
     */
    public void setHrStations(ArrayList items) {
        hrStations = items;
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * Sets the listener that HR station cell clicks go to.
     */
    public void setStationListAdapter(StationClickListener listener) {
        stationListener = listener;
    }

    public void setPlaceListener(PlaceClickListener listener) {
        placeListener = listener;
    }

    /**
     * Stored by reference, then the rows are rebuilt and the view notified; signage shows only
     * while showOthers is set.
     */
    public void setSignageItems(ArrayList items) {
        signageItems = items;
        rebuildItems();
        notifyDataSetChanged();
    }
}
