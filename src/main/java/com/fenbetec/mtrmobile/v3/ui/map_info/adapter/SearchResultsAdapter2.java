/*
 * Flattens several search result groups into one row list for an IndexAdapter-based RecyclerView:
 * HR stations, LR stations, exits or POIs, and place predictions, each under a header, plus
 * sentinel rows for progress, a show-more button and an all-station tip. Each result setter stores
 * its group, rebuilds listItems through generateList and notifies. The static helpers take a
 * RecyclerView and forward to those setters when its adapter is this class and the value is not
 * null. Per position, getLayoutIdForPosition picks a layout, getOnClickListener picks a click
 * handler by layout, and onBindViewHolder fills the binding.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI.TYPE;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.HRStationCellBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.LRStationCellBinding;
import ui.StationOrPoiWrapper;

import java.util.ArrayList;
import java.util.Map;

import app.binding9.CoordinateBinding;
import app.binding9.GooglePlacePredictionBinding;
import app.binding9.ListHeaderWithIconCellBinding;
import app.binding9.ProgressBinder;
import app.binding9.ShowMoreBinder;
import app.binding9.SignageCellBinding;

public class SearchResultsAdapter2 extends IndexAdapter {
    private final String tag = SearchResultsAdapter2.class.getSimpleName();
    /**
     * Both flags are read only inside generateList, so a change shows up at the next rebuild.
     */
    private boolean showHRHeader = true, showAllStationTip = false;
    /**
     * Optional map from HR station ID to label text; when it is set, each HR row shows its label,
     * or "-" if the entry is missing or empty.
     */
    private Map<String, String> stationLabels = null;
    /**
     * Rows in display order; positions index straight into it, and generateList clears and refills
     * it completely.
     */
    private ArrayList<Object> listItems = new ArrayList<Object>();
    /**
     * Passed to the show-more row's binding; changing it rebinds rows but leaves listItems as is.
     */
    private boolean showMoreLocationsFlag = false;
    /**
     * Read only when the progress row is bound; the progress row itself stays in the list whether
     * this is true or false.
     */
    private boolean progressVisible = false;
    private ArrayList<StationOrPoiWrapper> hrStations, lrStations, poiStations;

    private ArrayList<GooglePlacePrediction> placePredictions;

    /**
     * The canShow flags gate whole sections in generateList and, like the other flags, need a
     * rebuild to take effect.
     */
    private boolean canShowHRStation = true;

    private boolean canShowLRStation = true;

    private boolean canShowExit = true;
    private boolean canShowMoreBtn = true;
    /**
     * A Handler built without arguments uses the looper of the thread that creates the adapter, so
     * the progress runnables run on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable showProgressRunnable = () -> {
        progressVisible = true;
        notifyDataSetChanged();
    };
    private final Runnable hideProgressRunnable = () -> {
        progressVisible = false;
        notifyDataSetChanged();
    };
    /**
     * Each HeaderItem pairs an icon drawable with a title string; getItemId hashes the icon, so
     * two headers with the same icon would share an id.
     */
    private HeaderItem hrHeader = new HeaderItem(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header1),
            lrHeader = new HeaderItem(R.drawable.tp_result_icon_lr, R.string.p2pjp_search_list_lr_station_header1),
            exitHeader = new HeaderItem(R.drawable.search_title_exit, R.string.p2pjp_search_list_location_header1),
            placesHeader = new HeaderItem(R.drawable.search_title_map, R.string.p2pjp_search_list_more_place_header);
    /**
     * Plain Object sentinels are recognised by identity, so no result item can ever be mistaken
     * for one.
     */
    private Object progressItem = new Object(), showMoreItem = new Object(),
            allStationTipItem = new Object();
    private PlacePredictionClickListener placePredictionClickListener;
    private IndexItemClickListener indexItemClickListener;
    private View.OnClickListener showMoreClickListener;
    /**
     * The clicked view's tag is cast to StationOrPoiWrapper, so station-type cells must carry
     * their bound item as the tag.
     */
    private final View.OnClickListener itemClickListener = (@NonNull View v) -> {
        if (indexItemClickListener != null) {
            indexItemClickListener.onIndexDisplayItemClick((StationOrPoiWrapper) v.getTag());
        }
    };
    private final View.OnClickListener placeClickListener = (@NonNull View v) -> {
        if (placePredictionClickListener != null) {
            placePredictionClickListener.onGooglePlacePredictionItemClick((GooglePlacePrediction) v.getTag());
        }
    };

    public SearchResultsAdapter2() {
        // Stable ids let RecyclerView match rows across the frequent notifyDataSetChanged calls;
        // they come from getItemId.
        setHasStableIds(true);
    }

    /**
     * Example: two HR stations with showHRHeader on and the tip off, no LR stations, one POI, null
     * predictions and canShowMoreBtn on give [hrHeader, hr1, hr2, exitHeader, poi1, progressItem,
     * showMoreItem], which is seven rows.
     */
    private void generateList() {
        listItems.clear();
        if (canShowHRStation) {
            if (hrStations != null && hrStations.size() > 0) {
                if (showHRHeader) {
                    listItems.add(hrHeader);
                }
                if (showAllStationTip) {
                    listItems.add(allStationTipItem);
                }
                listItems.addAll(hrStations);
            }
        }
        if (canShowLRStation) {
            if (lrStations != null && lrStations.size() > 0) {
                listItems.add(lrHeader);
                listItems.addAll(lrStations);
            }
        }
        if (canShowExit) {
            if (poiStations != null && poiStations.size() > 0) {
                listItems.add(exitHeader);
                listItems.addAll(poiStations);
            }
            if (placePredictions != null && placePredictions.size() > 0) {
                listItems.add(placesHeader);
                listItems.addAll(placePredictions);
            }
        }
        // Added unconditionally, so after any rebuild the list holds at least this row.
        listItems.add(progressItem);
        if (canShowMoreBtn) {
            // The prediction check ignores canShowExit, so predictions that are hidden because
            // canShowExit is false still suppress the button.
            if (placePredictions == null || placePredictions.size() == 0) { //show more button only when there are no place predictions
                listItems.add(showMoreItem);
            }
        }
    }

    /**
     * A row counts as a placeholder only when its station ID equals this fixed ID;
     * setHRResultsFiltered drops such rows.
     */
    private static boolean isPlaceholderStation(StationOrPoiWrapper stationOrPoiWrapper) {
        String PLACEHOLDER_ID = "888";
        return PLACEHOLDER_ID.equals(stationOrPoiWrapper.getStationId());
    }

    /**
     * The static helpers ignore a null result, so null can never clear a group through them.
     */
    public static void setHRResultsForView(RecyclerView indexView, ArrayList<StationOrPoiWrapper> result) {
        if (indexView.getAdapter() instanceof SearchResultsAdapter2 && result != null) {
            ((SearchResultsAdapter2) indexView.getAdapter()).setHRResult(result);
        }
    }

    public static void setPOIResultsForView(RecyclerView indexView, ArrayList<StationOrPoiWrapper> result) {
        if (indexView.getAdapter() instanceof SearchResultsAdapter2 && result != null) {
            ((SearchResultsAdapter2) indexView.getAdapter()).setPOIResult(result);
        }
    }

    public static void setPlacesResultsForView(RecyclerView indexView, ArrayList<GooglePlacePrediction> result) {
        if (indexView.getAdapter() instanceof SearchResultsAdapter2 && result != null) {
            ((SearchResultsAdapter2) indexView.getAdapter()).setPlacesResult(result);
        }
    }

    /**
     * Example: input [HR A, HR with placeholder ID, LR B] with shouldFilter TRUE gives [A]; with
     * null or FALSE, all three are passed on unfiltered.
     */
    public static void setHRResultsFiltered(RecyclerView indexView, ArrayList<StationOrPoiWrapper> result, Boolean shouldFilter) {
        if (indexView.getAdapter() instanceof SearchResultsAdapter2 && result != null) {
            if (Boolean.TRUE.equals(shouldFilter)) {
                ArrayList<StationOrPoiWrapper> filtered = new ArrayList<>();
                for (StationOrPoiWrapper entry : result) {
                    if (entry.isType(TYPE.HR_STATION) && !isPlaceholderStation(entry)) {
                        filtered.add(entry);
                    }
                }
                ((SearchResultsAdapter2) indexView.getAdapter()).setHRResult(filtered);
            } else {
                ((SearchResultsAdapter2) indexView.getAdapter()).setHRResult(result);
            }
        }
    }

    /**
     * A null flag is ignored, leaving the current show-more state in place.
     */
    public static void setShowMoreLocations(RecyclerView indexView, Boolean showMoreLocations) {
        if (indexView.getAdapter() instanceof SearchResultsAdapter2 && showMoreLocations != null) {
            ((SearchResultsAdapter2) indexView.getAdapter()).showMoreLocations(showMoreLocations);
        }
    }

    /**
     * A null flag is ignored; otherwise the request goes through the debounce in
     * scheduleShowProgressBar.
     */
    public static void setShowProgressBar(RecyclerView indexView, Boolean showProgress) {
        if (indexView.getAdapter() instanceof SearchResultsAdapter2 && showProgress != null) {
            ((SearchResultsAdapter2) indexView.getAdapter()).scheduleShowProgressBar(showProgress);
        }
    }

    /**
     * Only the rows are cleared; the stored groups remain, so the next result setter rebuilds
     * every group, including the progress row.
     */
    public void clearItems() {
        listItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Headers take their id from the icon resource, stations from the type key, and predictions
     * from a "PLACE_"-prefixed id. Sentinel rows each get a fixed id of their own.
     */
    @Override
    public long getItemId(int position) {
        // An unrecognised row keeps -1. Each id is an int hash code widened to long.
        long id = -1;
        Object rowItem = getObjForPosition(position);
        if (rowItem == progressItem) {
            id = "SENTINEL_PROGRESS".hashCode();
        } else if (rowItem == showMoreItem) {
            id = "SENTINEL_SHOW_MORE".hashCode();
        } else if (rowItem == allStationTipItem) {
            id = "SENTINEL_ALL_STATION_TIP".hashCode();
        } else if (rowItem instanceof HeaderItem) {
            id = ((HeaderItem) rowItem).first.hashCode();
        } else if (rowItem instanceof StationOrPoiWrapper) {
            id = ((StationOrPoiWrapper) rowItem).getTypeKey().hashCode();
        } else if (rowItem instanceof GooglePlacePrediction) {
            id = ("PLACE_" + ((GooglePlacePrediction) rowItem).getID()).hashCode();
        } else if (rowItem instanceof String) {
            id = ((String) rowItem).hashCode();
        }
        return id;
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        // 0 is returned, after an error log, for any row type this method does not recognise.
        int layoutId = 0;
        Object rowItem = getObjForPosition(position);
        if (rowItem instanceof HeaderItem) { //List Header with icon cell
            layoutId = R.layout.cell_list_header_with_icon;
        } else if (rowItem instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper stationOrPoi = (StationOrPoiWrapper) rowItem;
            if (stationOrPoi.isType(TYPE.HR_STATION)) {
                layoutId = R.layout.v3_cell_hr_station;
            } else if (stationOrPoi.isType(TYPE.LR_STATION)) {
                layoutId = R.layout.v3_cell_lr_station;
            } else if (stationOrPoi.isType(TYPE.SIGNAGE)) {
                layoutId = R.layout.cell_signage;
            } else if (stationOrPoi.isType(TYPE.GM_PLACE)) {
                layoutId = R.layout.cell_coordinate;
            } else {
                Log.e(tag, "Unknown object " + rowItem.getClass().getSimpleName());
            }

        } else if (rowItem instanceof GooglePlacePrediction) {
            layoutId = R.layout.cell_google_place_prediction;
        } else if (rowItem == progressItem) {
            layoutId = R.layout.cell_progress;
        } else if (rowItem == showMoreItem) {
            layoutId = R.layout.cell_show_more_places;
        } else if (rowItem == allStationTipItem) {
            layoutId = R.layout.cell_hr_all_station_tip;
        } else {
            Log.e(tag, "Unknown object " + rowItem.getClass().getSimpleName());
        }
        return layoutId;
    }

    @Override
    protected View.OnClickListener getOnClickListener(int layoutId) {
        // Headers, the progress row and the tip row fall to the default branch and get no listener
        // from here.
        switch (layoutId) {
            case R.layout.cell_signage:
            case R.layout.cell_coordinate:
            case R.layout.v3_cell_hr_station:
            case R.layout.v3_cell_lr_station:
                return itemClickListener;
            case R.layout.cell_google_place_prediction:
                return placeClickListener;
            case R.layout.cell_show_more_places:
                return showMoreClickListener;
            default:
                break;
        }
        return null;
    }

    /**
     * Example: show at t=0 schedules the show for 300 ms later; hide at t=100 cancels it and posts
     * the hide, so the progress never appears. Progress shows only if no hide arrives within 300
     * ms.
     */
    public void scheduleShowProgressBar(boolean visible) {
        if (visible) {
            this.handler.removeCallbacks(this.showProgressRunnable);
            this.handler.removeCallbacks(this.hideProgressRunnable);
            this.handler.postDelayed(this.showProgressRunnable, 300);
        } else {
            //visible = false
            this.handler.removeCallbacks(this.showProgressRunnable);
            this.handler.removeCallbacks(this.hideProgressRunnable);
            // Hiding is posted without delay, but still after any runnables already queued on the
            // handler.
            this.handler.post(this.hideProgressRunnable);
        }
    }

    /**
     * Each result setter keeps the list it is given as is, then rebuilds every section, because
     * sections depend on one another (for example, predictions remove the show-more row).
     */
    public void setHRResult(ArrayList<StationOrPoiWrapper> hrResult) {
        hrStations = hrResult;
        generateList();
        notifyDataSetChanged();
    }

    public void setLRResult(ArrayList<StationOrPoiWrapper> lrResult) {
        this.lrStations = lrResult;
        generateList();
        notifyDataSetChanged();
    }

    public void setPOIResult(ArrayList<StationOrPoiWrapper> poiResult) {
        poiStations = poiResult;
        generateList();
        notifyDataSetChanged();
    }

    public void setPlacesResult(ArrayList<GooglePlacePrediction> placesResult) {
        placePredictions = placesResult;
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Only rebinds; the show-more row is present or absent according to the last generateList.
     */
    public void showMoreLocations(Boolean showMore) {
        showMoreLocationsFlag = showMore;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        Object rowItem = getObjForPosition(position);
        // Header rows are detected by binding type; other rows are detected by item type. Each
        // binding cast depends on the layout chosen in getLayoutIdForPosition for the same type.
        if (holder.binding instanceof ListHeaderWithIconCellBinding) {
            HeaderItem item = (HeaderItem) rowItem;
            ((ListHeaderWithIconCellBinding) holder.binding).setIcon(item.first);
            ((ListHeaderWithIconCellBinding) holder.binding).setTitle(item.second);
        } else if (rowItem instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper item = (StationOrPoiWrapper) rowItem;
            if (item.isType(TYPE.HR_STATION)) {
                HRStation station = item.getHrStation();
                if (stationLabels != null) {
                    // Example: with labels {"A": "1"}, station A shows "1"; a station with no
                    // entry, or an empty one, shows "-". With no map set, no label is bound.
                    String label = stationLabels.get(station.getID());
                    ((HRStationCellBinding) holder.binding).setLabel(TextUtils.isEmpty(label) ? "-" : label);
                }
                ((HRStationCellBinding) holder.binding).setStation(station);
            }
            if (item.isType(TYPE.LR_STATION)) {
                ((LRStationCellBinding) holder.binding).setStation(item.getLrStation());
            }
            if (item.isType(TYPE.SIGNAGE)) {
                ((SignageCellBinding) holder.binding).setSignage(item.getSignage());
            }
            if (item.isType(TYPE.GM_PLACE)) {
                ((CoordinateBinding) holder.binding).setCoordinate(item.getGmPlace());
            }

        } else if (rowItem instanceof GooglePlacePrediction) {
            ((GooglePlacePredictionBinding) holder.binding).setPrediction((GooglePlacePrediction) rowItem);
        } else if (rowItem == showMoreItem) {
            if (holder.binding instanceof ShowMoreBinder) {
                ((ShowMoreBinder) holder.binding).setShowMore(showMoreLocationsFlag);
            }
        } else if (rowItem == progressItem) {
            if (holder.binding instanceof ProgressBinder) {
                ((ProgressBinder) holder.binding).setShowProgress(progressVisible);
            }
        }
        // Called after the type-specific binding, so IndexAdapter's own binding step sees a filled
        // binding.
        super.onBindViewHolder(holder, position);
    }

    /**
     * A static form of setLRResult that follows the same adapter-type and null guards as the other
     * helpers.
     */
    public static void setLRResult(RecyclerView indexView, ArrayList<StationOrPoiWrapper> result) {
        if (indexView.getAdapter() instanceof SearchResultsAdapter2 && result != null) {
            ((SearchResultsAdapter2) indexView.getAdapter()).setLRResult(result);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    protected Object getObjForPosition(int position) {
        return listItems.get(position);
    }

    /**
     * This setter and the other configuration setters below neither rebuild nor notify; a result
     * setter must follow for any change to show.
     */
    public void setShowAllStationTip(boolean showAllStationTip) {
        this.showAllStationTip = showAllStationTip;
    }

    public interface PlacePredictionClickListener {
        void onGooglePlacePredictionItemClick(GooglePlacePrediction item);
    }

    public interface IndexItemClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper item);
    }

    public void setPlacePredictionClickListener(PlacePredictionClickListener placePredictionClickListener) {
        this.placePredictionClickListener = placePredictionClickListener;
    }

    public void setIndexItemClickListener(IndexItemClickListener indexItemClickListener) {
        this.indexItemClickListener = indexItemClickListener;
    }

    public void setStationLabels(Map<String, String> labels) {
        this.stationLabels = labels;
    }

    public void setShowHRHeader(boolean showHRHeader) {
        this.showHRHeader = showHRHeader;
    }

    public void setCanShowExit(boolean canShowExit) {
        this.canShowExit = canShowExit;
    }

    public void setCanShowHRStation(boolean canShowHRStation) {
        this.canShowHRStation = canShowHRStation;
    }

    public void setCanShowLRStation(boolean canShowLRStation) {
        this.canShowLRStation = canShowLRStation;
    }

    public void setCanShowMoreBtn(boolean canShowMoreBtn) {
        this.canShowMoreBtn = canShowMoreBtn;
    }

    public void setShowMoreLocationsListener(View.OnClickListener listener) {
        this.showMoreClickListener = listener;
    }

    /**
     * first holds the icon drawable ID and second the title string ID, both as bound by
     * onBindViewHolder.
     */
    private class HeaderItem extends Pair<Integer, Integer> {
        HeaderItem(Integer icon, Integer header) {
            super(icon, header);
        }
    }
}
