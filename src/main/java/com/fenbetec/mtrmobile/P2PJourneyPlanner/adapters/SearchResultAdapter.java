/*
 * Merges up to four result sets (heavy rail stations, light rail stations, points of interest and
 * place predictions) into one flat list of rows for a search RecyclerView, and shows each row
 * through a data-binding cell. Each result setter stores its list, rebuilds allResults with
 * generateList and refreshes the view. The static binding adapters pass layout attributes on to
 * those setters only when the RecyclerView already holds this adapter. The layout, bind, click and
 * id methods all branch on the same row kinds, so they must stay in step. The progress and
 * show-more rows are sentinel objects, and flags read at bind time control what they show.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters;

import androidx.databinding.BindingAdapter;
import android.os.Handler;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.IndexBaseAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import app.binding7.AbstractCoordinateCellBinding;
import app.binding7.GooglePlaceCell;
import app.binding7.HrStationCell;
import com.fenbetec.mtrmobile.indexDisplay.databinding.LRStationCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ListHeaderCellWithIconBinding;
import app.binding9.ProgressBinder;
import app.binding9.ShowMoreBinder;
import app.binding9.SignageCellBinding;

import java.util.ArrayList;

/**
 * Example:
 * <pre><code>
 * &lt;RecyclerView
 *    app:searchResultsAdapterHRResult="@{hrStation}"
 *    app:searchResultsAdapterLRResult="@{lrStation}"
 *    app:searchResultsAdapterPOIResult="@{poi}"
 *    app:searchResultsAdapterPlacesResult="@{places}"
 *    app:searchResultsAdapterShowMoreLocations="@{placeLocations}"
 *    app:searchResultsAdapterShowProgress="@{showProgress}"
 *
 *    bind:adapter="@{new SearchResultAdapter()}" /&gt;
 * </code></pre>
 */
public class SearchResultAdapter extends IndexBaseAdapter {

    private final String TAG = SearchResultAdapter.class.getSimpleName();
    /**
     * Runs the progress show/hide runnables; built with the no-argument constructor, so it posts
     * to the looper of the thread that created the adapter.
     */
    private final Handler handler = new Handler();

    private OnIndexDisplayItemClick listener;
    private OnGooglePlacePredictionItemClick listenerGooglePlacePrediction;

    /**
     * Reads the row's item back from the view tag and casts it, so a tag of another type would
     * throw ClassCastException.
     */
    private final View.OnClickListener stationOrPOIOnClickListener = view -> {
        if (listener != null) {
            listener.onIndexDisplayItemClick((P2PJP_StationOrPOI) view.getTag());
        }
    };

    private final View.OnClickListener googlePlacePredictionOnClickListener = view -> {
        if (listenerGooglePlacePrediction != null) {
            listenerGooglePlacePrediction.onGooglePlacePredictionItemClick((GooglePlacePrediction) view.getTag());
        }
    };

    /**
     * A null or empty list adds no section; the setters accept null.
     */
    @Nullable private ArrayList<P2PJP_StationOrPOI> hrResult;
    @Nullable private ArrayList<P2PJP_StationOrPOI> lrResult;
    @Nullable private ArrayList<P2PJP_StationOrPOI> poiResult;
    @Nullable private ArrayList<GooglePlacePrediction> placesResult;
    /**
     * Rows in display order, rebuilt from scratch by generateList; it stays empty until the first
     * result setter runs, so until then not even the progress row exists.
     */
    @NonNull private ArrayList<Object> allResults = new ArrayList<>();
    private View.OnClickListener showMoreLocationsListener;
    /**
     * Read only when the show-more row binds; changing it never adds or removes that row, which
     * generateList alone decides.
     */
    private boolean showMoreLocations = false;
    private boolean showProgress = false;
    /**
     * Only flips the flag and redraws; generateList already placed the progress row, so no rebuild
     * is needed.
     */
    private final Runnable showProgressBar = () -> {
        showProgress = true;
        notifyDataSetChanged();
    };
    private final Runnable hideProgressBar = () -> {
        showProgress = false;
        notifyDataSetChanged();
    };
    /**
     * These four gates are read only by generateList, so a change takes effect at the next result
     * setter call, not at once.
     */
    private boolean canShowHRStation = true;
    private boolean canShowLRStation = true;
    private boolean canShowExit = true;
    private boolean canShowMoreBtn = true;
    /**
     * Headers pair an icon drawable with a title string; the icon id also serves as the header's
     * stable id in getItemId, and the four headers use different icons, which keeps those ids
     * apart.
     */
    private HeaderInfo hrHeader = new HeaderInfo(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header);
    private HeaderInfo lrHeader = new HeaderInfo(R.drawable.tp_result_icon_lr, R.string.p2pjp_search_list_lr_station_header);
    private HeaderInfo poiHeader = new HeaderInfo(R.drawable.search_title_exit, R.string.p2pjp_search_list_location_header);
    private HeaderInfo placesHeader = new HeaderInfo(R.drawable.search_title_map, R.string.p2pjp_search_list_more_place_header);
    /**
     * Identity-only sentinels: the layout, bind and id methods find the progress and show-more
     * rows by comparing with ==.
     */
    private Object progressBar = new Object();
    private Object showMoreButton = new Object();

    public SearchResultAdapter() {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        setHasStableIds(true);
    }

    /**
     * A null value is ignored, so the current progress state and any pending show or hide are left
     * as they are.
     */
    @BindingAdapter("searchResultsAdapterShowProgress")
    public static void setShowProgressBar(RecyclerView view, Boolean show) {
        if (view.getAdapter() instanceof SearchResultAdapter && show != null) {
            ((SearchResultAdapter) view.getAdapter()).scheduleShowProgressBar(show);
        }
    }

    @BindingAdapter("searchResultsAdapterShowMoreLocations")
    public static void setShowMoreLocations(RecyclerView view, Boolean show) {
        if (view.getAdapter() instanceof SearchResultAdapter && show != null) {
            ((SearchResultAdapter) view.getAdapter()).showMoreLocations(show);
        }
    }

    /**
     * Null lists are dropped here, so a binding can clear a section only by passing an empty list;
     * calling setHRResult directly with null also clears it.
     */
    @BindingAdapter("searchResultsAdapterHRResult")
    public static void setHRResult(RecyclerView view, ArrayList<P2PJP_StationOrPOI> items) {
        if (view.getAdapter() instanceof SearchResultAdapter && items != null) {
            ((SearchResultAdapter) view.getAdapter()).setHRResult(items);
        }
    }

    @BindingAdapter("searchResultsAdapterLRResult")
    public static void setLRResult(RecyclerView view, ArrayList<P2PJP_StationOrPOI> items) {
        if (view.getAdapter() instanceof SearchResultAdapter && items != null) {
            ((SearchResultAdapter) view.getAdapter()).setLRResult(items);
        }
    }

    @BindingAdapter("searchResultsAdapterPOIResult")
    public static void setPOIResult(RecyclerView view, ArrayList<P2PJP_StationOrPOI> items) {
        if (view.getAdapter() instanceof SearchResultAdapter && items != null) {
            ((SearchResultAdapter) view.getAdapter()).setPOIResult(items);
        }
    }

    @BindingAdapter("searchResultsAdapterPlacesResult")
    public static void setPlacesResult(RecyclerView view, ArrayList<GooglePlacePrediction> items) {
        if (view.getAdapter() instanceof SearchResultAdapter && items != null) {
            ((SearchResultAdapter) view.getAdapter()).setPlacesResult(items);
        }
    }

    public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick listener) {
        this.listener = listener;
    }

    public void setOnGooglePlacePredictionItemClick(OnGooglePlacePredictionItemClick listenerGooglePlacePrediction) {
        this.listenerGooglePlacePrediction = listenerGooglePlacePrediction;
    }

    public void setShowMoreLocationsListener(View.OnClickListener showMoreLocationsListener) {
        this.showMoreLocationsListener = showMoreLocationsListener;
    }

    public boolean getCanShowHRStation() {
        return canShowHRStation;
    }

    public void setCanShowHRStation(boolean canShowHRStation) {
        this.canShowHRStation = canShowHRStation;
    }

    public boolean getCanShowLRStation() {
        return canShowLRStation;
    }

    public void setCanShowLRStation(boolean canShowLRStation) {
        this.canShowLRStation = canShowLRStation;
    }

    public boolean getCanShowExit() {
        return canShowExit;
    }

    public void setCanShowExit(boolean canShowExit) {
        this.canShowExit = canShowExit;
    }

    public boolean getCanShowMoreBtn() {
        return canShowMoreBtn;
    }

    public void setCanShowMoreBtn(boolean canShowMoreBtn) {
        this.canShowMoreBtn = canShowMoreBtn;
    }

    /**
     * Each of the four setters rebuilds and refreshes the whole list, so setting all four runs
     * generateList four times.
     */
    public void setHRResult(@Nullable ArrayList<P2PJP_StationOrPOI> hrResult) {
        this.hrResult = hrResult;
        generateList();
        notifyDataSetChanged();
    }

    public void setLRResult(@Nullable ArrayList<P2PJP_StationOrPOI> lrResult) {
        this.lrResult = lrResult;
        generateList();
        notifyDataSetChanged();
    }

    public void setPOIResult(@Nullable ArrayList<P2PJP_StationOrPOI> poiResult) {
        this.poiResult = poiResult;
        generateList();
        notifyDataSetChanged();
    }

    public void setPlacesResult(@Nullable ArrayList<GooglePlacePrediction> placesResult) {
        this.placesResult = placesResult;
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Only redraws; when the show-more row is absent (places present or canShowMoreBtn false) the
     * flag has no visible effect.
     */
    public void showMoreLocations(Boolean show) {
        showMoreLocations = show;
        notifyDataSetChanged();
    }

    /**
     * Section order is HR, then LR, then POI and places (both gated by canShowExit). Each section
     * gets its header only when it is non-empty. The progress row follows every time, and the
     * show-more row comes last.
     */
    private void generateList() {
        allResults.clear();
        if (canShowHRStation && hrResult != null && hrResult.size() > 0) {
            allResults.add(hrHeader);
            allResults.addAll(hrResult);
        }

        if (canShowLRStation && lrResult != null && lrResult.size() > 0) {
            allResults.add(lrHeader);
            allResults.addAll(lrResult);
        }

        if (canShowExit) {
            if (poiResult != null && poiResult.size() > 0) {
                allResults.add(poiHeader);
                allResults.addAll(poiResult);
            }

            if (placesResult != null && placesResult.size() > 0) {
                allResults.add(placesHeader);
                allResults.addAll(placesResult);
            }
        }

        allResults.add(progressBar);

        // Example: 2 HR stations, no LR, 1 POI, no places and all gates true give HR header, 2 HR
        // rows, POI header, 1 POI row, progress, show more: 7 rows.
        if(canShowMoreBtn){
            if (placesResult == null || placesResult.size() == 0) {
                allResults.add(showMoreButton);
            }
        }

    }

    /**
     * Showing waits 300 ms and hiding runs on the next loop pass, and both first cancel any
     * pending run of either runnable, so the last call wins. Example: show at 0 ms then hide at
     * 100 ms cancels the delayed show, so a search that ends within 300 ms never shows the
     * spinner.
     */
    public void scheduleShowProgressBar(boolean show) {
        if (show) {
            handler.removeCallbacks(showProgressBar);
            handler.removeCallbacks(hideProgressBar);
            handler.postDelayed(showProgressBar, 300L);
        } else {
            handler.removeCallbacks(showProgressBar);
            handler.removeCallbacks(hideProgressBar);
            handler.post(hideProgressBar);
        }
    }

    /**
     * The two station layouts, the signage layout and the coordinate layout all carry
     * P2PJP_StationOrPOI items and share one listener; layouts with no case here, such as headers
     * and progress, get null.
     */
    @Override
    protected View.OnClickListener getOnClickListener(@LayoutRes int layoutRes) {
        switch (layoutRes) {
            case R.layout.cell_hr_station:
            case R.layout.cell_signage:
            case R.layout.cell_lr_station:
            case R.layout.cell_coordinate:
                return stationOrPOIOnClickListener;
            case R.layout.cell_google_place_prediction:
                return googlePlacePredictionOnClickListener;
            case R.layout.cell_show_more_places:
                return showMoreLocationsListener;
            default:
                return null;
        }
    }

    /**
     * Checks run in a fixed order; a P2PJP_StationOrPOI whose type matches none of the four falls
     * through the sentinel checks to the error log.
     */
    @Override
    @LayoutRes
    protected int getLayoutIdForPosition(int position) {
        Object item = getObjForPosition(position);

        if (item instanceof HeaderInfo) {
            return R.layout.cell_list_header_with_icon;
        }

        if (item instanceof P2PJP_StationOrPOI) {
            P2PJP_StationOrPOI poi = (P2PJP_StationOrPOI) item;

            if (poi.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                return R.layout.cell_hr_station;
            }

            if (poi.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                return R.layout.cell_lr_station;
            }

            if (poi.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return R.layout.cell_signage;
            }

            if (poi.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                return R.layout.cell_coordinate;
            }
        }

        if(item instanceof GooglePlacePrediction){
            return R.layout.cell_google_place_prediction;
        }

        if (item == progressBar) {
            return R.layout.cell_progress;
        }

        if (item == showMoreButton) {
            return R.layout.cell_show_more_places;
        }

        // Unknown objects are logged and mapped to layout id 0 instead of throwing.
        Log.e(TAG, "Unknown object " + item.getClass().getSimpleName());
        return 0;
    }

    @Override
    protected Object getObjForPosition(int position) {
        return allResults.get(position);
    }

    /**
     * The header branch tests the binding rather than the item, which holds because only
     * HeaderInfo rows get the header layout. The other branches cast the binding to the type their
     * layout produces, so they rely on getLayoutIdForPosition having picked the matching layout.
     */
    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        Object item = getObjForPosition(position);

        if (holder.binding instanceof ListHeaderCellWithIconBinding) {
            HeaderInfo headerInfo = (HeaderInfo)item;
            ((ListHeaderCellWithIconBinding) holder.binding).setIcon(headerInfo.first);
            ((ListHeaderCellWithIconBinding) holder.binding).setTitle(headerInfo.second);
        } else if (item instanceof P2PJP_StationOrPOI) {
            P2PJP_StationOrPOI poi = (P2PJP_StationOrPOI) item;

            if (poi.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                ((HrStationCell) holder.binding).setStation(poi.getHRStation());
            }

            if (poi.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                ((LRStationCellBinding) holder.binding).setLrStation(poi.getLRStation());
            }

            if (poi.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCellBinding) holder.binding).setSignage(poi.getSignage());
            }

            if (poi.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                ((AbstractCoordinateCellBinding) holder.binding).setPlace(poi.getGMPlace());
            }
        } else if (item instanceof GooglePlacePrediction) {
            ((GooglePlaceCell) holder.binding).setPrediction((GooglePlacePrediction)item);
        } else if (item == showMoreButton) {
            // showMoreLocations and showProgress are read here at bind time, which is why their
            // setters only need notifyDataSetChanged.
            if (holder.binding instanceof ShowMoreBinder) {
                ((ShowMoreBinder) holder.binding).setShowMore(showMoreLocations);
            }
        } else if (item == progressBar){
            if (holder.binding instanceof ProgressBinder) {
                ((ProgressBinder) holder.binding).setShowProgress(showProgress);
            }
        }

        // The base adapter's bind runs after the cell data is set.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Each kind gets its id from its own source: the header icon id, a hash of the station or POI
     * unique id, a hash of the prediction id prefixed with PLACE_, or a fixed string hash for each
     * sentinel. The prefix keeps a prediction from sharing an id with a station whose unique id is
     * the same text.
     */
    @Override
    public long getItemId(int position) {
        Object item = getObjForPosition(position);
        if (item instanceof HeaderInfo) {
            return ((HeaderInfo)item).first;
        } else if (item instanceof P2PJP_StationOrPOI) {
            return ((P2PJP_StationOrPOI) item).getUniqueID().hashCode();
        } else if (item instanceof GooglePlacePrediction) {
            return ("PLACE_" + ((GooglePlacePrediction) item).getID()).hashCode();
        } else if (item instanceof String) {
            return item.hashCode();
        } else if (item == progressBar) {
            return "PROGRESS_BAR".hashCode();
        } else if (item == showMoreButton) {
            return "SHOW_MORE_BUTTON".hashCode();
        } else {
            // Any other row lands here and gets -1.
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return allResults.size();
    }

    public interface OnIndexDisplayItemClick {
        void onIndexDisplayItemClick(P2PJP_StationOrPOI data);
    }

    public interface OnGooglePlacePredictionItemClick {
        void onGooglePlacePredictionItemClick(GooglePlacePrediction data);
    }


    /**
     * first is the icon drawable and second the title string; onBindViewHolder and getItemId read
     * them.
     */
    private class HeaderInfo extends Pair<Integer, Integer> {
        public HeaderInfo(Integer imgResId, Integer titleRes) {
            super(imgResId, titleRes);
        }
    }
}
