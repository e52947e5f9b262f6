/*
 * Flattens station and place search results into one sectioned RecyclerView list. The sections are
 * heavy-rail stations, light-rail stations, locations and place predictions, each under an icon
 * header, followed by a progress row and an optional show-more row. Setting a result list rebuilds
 * the flat list in generateList and notifies the view, and every id, layout and binding lookup
 * then reads that list by position. Row kinds are told apart by class, or by identity against
 * sentinel objects for the fixed rows. Clicks are routed by layout id to the station, location,
 * place or show-more handlers.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.HRStationCellBinding;
import com.fenbetec.mtrmobile.v3.ui.map_info.LRStationCellBinding;

import java.util.ArrayList;
import java.util.Map;

import app.binding9.CoordinateBinding;
import app.binding9.GooglePlacePredictionBinding;
import app.binding9.ListHeaderWithIconCellBinding;
import app.binding9.ProgressBinder;
import app.binding9.ShowMoreBinder;
import app.binding9.SignageCellBinding;

import ui.StationOrPoiWrapper;

public class SearchResultsAdapter extends IndexAdapter {
    private final String logTag = SearchResultsAdapter.class.getSimpleName();

    /**
     * When false, heavy-rail stations are listed without their header row.
     */
    private boolean showHrHeader = true;
    private boolean showAllStationTip = false;
    /**
     * Maps a heavy-rail station id to a status label shown on the cell; while it is null, no label
     * is set.
     */
    private Map<String, String> stationStatusMap = null;
    private ArrayList<StationOrPoiWrapper> lrResults;
    private ArrayList<StationOrPoiWrapper> poiResults;
    private ArrayList<StationOrPoiWrapper> hrResults;
    private ArrayList<GooglePlacePrediction> placeResults;
    /**
     * Flat list of the displayed rows, rebuilt by generateList and read by position.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private StationClickListener stationListener;
    private LocationClickListener locationListener;
    private boolean morePlacesEnabled = false;
    private boolean progressShown = false;

    private boolean showHrSection = true;
    private boolean showLrSection = true;
    private boolean showPoiSection = true;
    /**
     * Decides, together with an empty place list, whether the show-more row is appended.
     */
    private boolean canShowMoreBtn = true;

    public void setCanShowMoreBtn(boolean canShowMoreBtn) {
        this.canShowMoreBtn = canShowMoreBtn;
    }

    private View.OnClickListener showMoreListener;

    public void setShowMoreLocationsListener(View.OnClickListener listener) {
        showMoreListener = listener;
    }

    private final Handler handler = new Handler();

    /**
     * Each task flips the flag and redraws everything, so the progress row rebinds with the new
     * state.
     */
    private final Runnable showProgressTask = () -> {
        progressShown = true;
        notifyDataSetChanged();
    };

    private final Runnable hideProgressTask = () -> {
        progressShown = false;
        notifyDataSetChanged();
    };

    public SearchResultsAdapter() {
        // Stable ids let the RecyclerView keep row views matched to items across full data-set
        // changes.
        setHasStableIds(true);
    }

    private void generateList() {
        // Rebuilt from scratch, with sections added in a fixed order. A section with a null or
        // empty list adds nothing, not even its header.
        items.clear();

        if (showHrSection) {
            if (hrResults != null && hrResults.size() > 0) {
                if (showHrHeader) {
                    items.add(hrHeader);
                }

                // The tip row sits between the header and the stations.
                if (showAllStationTip) {
                    items.add(allStationTipItem);
                }

                items.addAll(hrResults);
            }
        }

        if (showLrSection) {
            if (lrResults != null && lrResults.size() > 0) {
                items.add(lrHeader);
                items.addAll(lrResults);
            }
        }

        // This one flag controls both the location results and the place predictions.
        if (showPoiSection) {
            if (poiResults != null && poiResults.size() > 0) {
                items.add(poiHeader);
                items.addAll(poiResults);
            }

            if (placeResults != null && placeResults.size() > 0) {
                items.add(placeHeader);
                items.addAll(placeResults);
            }
        }

        // The progress row is always appended, after every section and before any show-more row,
        // so a rebuilt list holds at least one row.
        items.add(progressItem);

        if (canShowMoreBtn) {
            // The show-more row appears only while no place predictions are listed; once
            // predictions arrive, it is dropped.
            if (placeResults == null || placeResults.size() == 0) {
                items.add(showMoreItem);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        Object item = getObjForPosition(position);
        // A header uses its drawable id as the item id; the four headers use four different
        // drawables.
        if (item instanceof IconHeaderItem)
            return ((IconHeaderItem) item).first;

        if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper wrapper = (StationOrPoiWrapper) item;
            return wrapper.getTypeKey().hashCode();
        }

        if (item instanceof GooglePlacePrediction) {
            GooglePlacePrediction prediction = (GooglePlacePrediction) item;
            // The prefix is added before hashing, so a prediction's id is not the bare hash of its
            // ID string.
            return ("PLACE_" + prediction.getID()).hashCode();
        }

        if (item instanceof String) {
            return item.hashCode();
        }

        if (item == progressItem) {
            return "PROGRESS_BAR".hashCode();
        }

        if (item == showMoreItem) {
            return "SHOW_MORE_BUTTON".hashCode();
        }

        // The all-station tip row and any unknown object end here.
        return -1; // RecyclerView.NO_ID
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        Object item = getObjForPosition(position);
        if (item instanceof IconHeaderItem) {
            return R.layout.cell_list_header_with_icon;
        }

        // A wrapper whose type matches none of the four falls through the later checks, matches
        // none of them, and is logged with layout 0.
        if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper wrapper = (StationOrPoiWrapper) item;
            if (wrapper.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                return R.layout.v3_cell_hr_station;
            } else if (wrapper.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                return R.layout.v3_cell_lr_station;
            } else if (wrapper.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return R.layout.cell_signage;
            } else if (wrapper.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                return R.layout.cell_coordinate;
            }
        }

        if (item instanceof GooglePlacePrediction) {
            return R.layout.cell_google_place_prediction;
        }

        if (item == progressItem) {
            return R.layout.cell_progress;
        }

        if (item == showMoreItem) {
            return R.layout.cell_show_more_places;
        }

        if (item == allStationTipItem) {
            return R.layout.cell_hr_all_station_tip;
        }

        Log.e(logTag, "Unknown object " + item.getClass().getSimpleName());
        return 0;
    }

    @Override
    protected View.OnClickListener getOnClickListener(int resId) {
        switch (resId) {
            case R.layout.cell_coordinate:
            case R.layout.cell_signage:
            case R.layout.v3_cell_lr_station:
                return locationClickHandler;

            case R.layout.v3_cell_hr_station:
                return stationClickHandler;

            case R.layout.cell_google_place_prediction:
                return placeClickHandler;

            case R.layout.cell_show_more_places:
                // Null until setShowMoreLocationsListener is called.
                return showMoreListener;

            // Header, progress and tip rows get no click listener.
            default:
                return null;
        }
    }

    /**
     * Empties only the displayed rows. The stored result lists are kept, so the next setHRResult
     * or setPOIResult brings all of them back.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setHRResult(ArrayList<StationOrPoiWrapper> list) {
        hrResults = list;
        // Each setter rebuilds the whole list and notifies a full change.
        generateList();
        notifyDataSetChanged();
    }

    public void setPOIResult(ArrayList<StationOrPoiWrapper> poiList) {
        poiResults = poiList;
        generateList();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final IndexViewHolder holder, int position) {
        Object item = getObjForPosition(position);
        ViewDataBinding binding = holder.binding;

        // Headers are matched by binding class, and the item at that position is then cast to
        // IconHeaderItem.
        if (binding instanceof ListHeaderWithIconCellBinding) {
            IconHeaderItem header = (IconHeaderItem) item;
            ((ListHeaderWithIconCellBinding) holder.binding).setIcon(header.first);
            ((ListHeaderWithIconCellBinding) holder.binding).setTitle(header.second);
        } else if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper wrapper = (StationOrPoiWrapper) item;

            if (wrapper.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                HRStation model = wrapper.getHrStation();

                if (stationStatusMap != null) {
                    // A station missing from the map passes a null label.
                    String msg = stationStatusMap.get(model.getID());
                    ((HRStationCellBinding) holder.binding).setLabel(msg);
                }

                ((HRStationCellBinding) holder.binding).setStation(model);
            }

            if (wrapper.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                ((LRStationCellBinding) holder.binding).setStation(wrapper.getLrStation());
            }

            if (wrapper.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCellBinding) holder.binding).setSignage(wrapper.getSignage());
            }

            if (wrapper.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                ((CoordinateBinding) holder.binding).setGmPlace(wrapper.getGmPlace());
            }
        } else if (item instanceof GooglePlacePrediction) {
            ((GooglePlacePredictionBinding) binding).setPrediction((GooglePlacePrediction) item);
        } else if (item == showMoreItem) {
            // Binding is skipped when the cell's binding is not a ShowMoreBinder.
            if (binding instanceof ShowMoreBinder) {
                ((ShowMoreBinder) binding).setEnabled(morePlacesEnabled);
            }
        } else if (item == progressItem) {
            if (binding instanceof ProgressBinder) {
                ((ProgressBinder) binding).setShowing(progressShown);
            }
        }

        super.onBindViewHolder(holder, position);
    }

    /**
     * Sentinel rows are compared by identity, so each needs its own instance.
     */
    private Object progressItem = new Object();
    private Object showMoreItem = new Object();
    private Object allStationTipItem = new Object();

    /**
     * Each header holds an icon drawable id and a title string id; the drawable id also serves as
     * the stable item id.
     */
    private IconHeaderItem hrHeader = new IconHeaderItem(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header1);
    private IconHeaderItem lrHeader = new IconHeaderItem(R.drawable.tp_result_icon_lr, R.string.p2pjp_search_list_lr_station_header1);
    private IconHeaderItem poiHeader = new IconHeaderItem(R.drawable.search_title_exit, R.string.p2pjp_search_list_location_header1);
    private IconHeaderItem placeHeader = new IconHeaderItem(R.drawable.search_title_map, R.string.p2pjp_search_list_more_place_header);

    private final View.OnClickListener locationClickHandler = (View v) -> {
        if (locationListener != null) {
            // The tag is cast to StationOrPoiWrapper; without a listener, the tap is ignored.
            locationListener.onIndexDisplayItemClick((StationOrPoiWrapper) v.getTag());
        }
    };

    private final View.OnClickListener stationClickHandler = (View v) -> {
        if (stationListener != null) {
            stationListener.onIndexDisplayItemClick((StationOrPoiWrapper) v.getTag());
        }
    };

    private final View.OnClickListener placeClickHandler = (View v) -> onPlaceClick(v);

    private void onPlaceClick(View v) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected Object getObjForPosition(int position) {
        return items.get(position);
    }

    /**
     * Pair of icon drawable id and title string id, kept as its own class so headers can be told
     * apart with instanceof.
     */
    private class IconHeaderItem extends Pair<Integer, Integer> {
        IconHeaderItem(Integer i, Integer t) {
            super(i, t);
        }
    }

    public void setStationListener(StationClickListener stationListener) {
        this.stationListener = stationListener;
    }

    public void setLocationListener(LocationClickListener pl) {
        this.locationListener = pl;
    }

    public interface StationClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper station);
    }

    public interface LocationClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper station);
    }
}
