/*
 * Flattens ticket-purchase search results into one ordered list of mixed row objects for a
 * RecyclerView: an icon header, station items, a progress row and, optionally, a show-more row.
 * Each result setter stores its list, rebuilds allResults through generateList and calls
 * notifyDataSetChanged. getLayoutIdForPosition, getItemId and onBindViewHolder then branch on the
 * class or identity of the same row object, so a row's layout, stable ID and bound data stay
 * consistent. Clicks on station and place rows go to the registered listeners, and progress
 * visibility is switched through a Handler. The static helpers take a RecyclerView, ignore null
 * values and forward to the attached adapter only when it is this type.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.Zone;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseSearchViewModel;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import landmark.LandmarkItem;

import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;

import app.binding7.CellListSimpleBinding;
import app.binding9.CoordinateBinding;
import app.binding9.GooglePlacePredictionBinding;
import app.binding9.HRStationBinding;
import app.binding9.LRStationCellBinding;
import app.binding9.ListHeaderWithIconCellBinding;
import app.binding9.ProgressBinder;
import app.binding9.ShowMoreBinder;
import app.binding9.SignageCellBinding;

/**
 * Every position-based hook that IndexAdapter calls reads allResults through getObjForPosition, so
 * the list must be rebuilt before any refresh that changes row count or order.
 */
public class LSLRTicketPurchaseSearchResultAdapter extends IndexAdapter {
    private final String TAG = LSLRTicketPurchaseSearchResultAdapter.class.getSimpleName();
    private LSTicketPurchaseSearchViewModel viewModel;
    /**
     * Backing list for all positions; only generateList clears and refills it, always from
     * scratch.
     */
    private ArrayList<Object> allResults = new ArrayList<Object>();
    private ArrayList<LandmarkItem> hrResult;
    private ArrayList<LandmarkItem> lrResult;
    private ArrayList<LandmarkItem> poiResult;
    private ArrayList<LandmarkItem> lrZoneREsult;
    private ArrayList<GooglePlacePrediction> placesResult;
    private OnIndexDisplayItemClick listener;
    private OnGooglePlacePredictionItemClick listenerGooglePlacePrediction;
    /**
     * Read only when the show-more row is bound; changing it triggers a rebind but not a rebuild.
     */
    private boolean showMoreLocations = false;
    /**
     * The progress row is always in allResults; this flag only decides what that row shows when
     * bound.
     */
    private boolean showProgress = false;
    /**
     * The canShow flags are read only when the list is built, and their setters do not rebuild, so
     * a change takes effect on the next result setter call.
     */
    private boolean canShowHRStation = true;
    private boolean canShowLRStation = true;
    private boolean canShowLRZone = true;
    private boolean canShowExit = true;
    private boolean canShowMoreBtn = true;
    private View.OnClickListener showMoreLocationsListener;
    /**
     * The no-argument Handler uses the constructing thread's Looper, so both runnables, and their
     * notifyDataSetChanged calls, run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Kept as fields so that removeCallbacks can cancel a pending post of this exact instance.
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
     * Pairs an icon drawable id (first) with a title string id (second); as its own class, it lets
     * instanceof tell header rows from other rows.
     */
    private class HeaderInfo extends Pair<Integer, Integer> {
        HeaderInfo(Integer icon, Integer title) {
            super(icon, title);
        }
    }

    private HeaderInfo hrHeader = new HeaderInfo(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header);

    /**
     * These plain objects are sentinels matched by reference (==); each adapter has its own pair,
     * and the progress and show-more rows are recognised only by identity.
     */
    private Object progressBar = new Object();
    private Object showMoreButton = new Object();


    /**
     * Casts the clicked view's tag to LandmarkItem, so a tag of another type throws
     * ClassCastException; the click is tracked even when no listener is registered.
     */
    private final View.OnClickListener stationOrPOIOnClickListener = view -> {
        if (listener != null) {
            listener.onIndexDisplayItemClick((LandmarkItem) view.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    private final View.OnClickListener googlePlacePredictionOnClickListener = v -> {
        if (listenerGooglePlacePrediction != null) {
            listenerGooglePlacePrediction.onGooglePlacePredictionItemClick((GooglePlacePrediction) v.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    public LSLRTicketPurchaseSearchResultAdapter(LSTicketPurchaseSearchViewModel viewModel) {
        this.viewModel = viewModel;
        // getItemId must give each row the same id across rebuilds; RecyclerView refuses this call
        // once observers are attached, so it has to happen in the constructor.
        setHasStableIds(true);
    }

    /**
     * 刪除NOS/JQR
     */
    private void exportNOSJQRStation() {
        // hrResult is null until a setter has run.
        if (hrResult == null) {
            return;
        }
        // The loop walks the list by index from the end, so every matching item is removed
        // without a ConcurrentModificationException.
        for (int i = hrResult.size() - 1; i >= 0; i--) {
            LandmarkItem landmarkItem = hrResult.get(i);
            // Matches each item's code against four fixed strings and removes matches from the
            // list that was passed in, because the setters store the caller's reference without
            // copying it.
            if ("888".equals(landmarkItem.getCode()) || "44".equals(landmarkItem.getCode()) || "45".equals(landmarkItem.getCode()) || "46".equals(landmarkItem.getCode())) {
                hrResult.remove(i);
            }
        }
    }

    /**
     * Builds the rows in this order: the HR header and items (only when enabled and non-empty
     * after filtering), then the progress row, then the show-more row when enabled and no place
     * results exist. For example, three HR items, one with code "888", and null placesResult give
     * header, 2 items, progress, show-more: 5 rows.
     */
    private void generateList() {
        allResults.clear();

        if (canShowHRStation) {
            // Filtering runs before the size check, so a list made only of excluded codes produces
            // no header.
            exportNOSJQRStation();
            if (hrResult != null && hrResult.size() > 0) {
                allResults.add(hrHeader);
                allResults.addAll(hrResult);
            }
        }

        // Added on every rebuild, so showing or hiding the spinner needs only a rebind, never a
        // rebuild.
        allResults.add(progressBar);
        // Any non-empty placesResult removes the show-more row.
        if (canShowMoreBtn && (placesResult == null || placesResult.size() == 0)) {
            allResults.add(showMoreButton);
        }
    }

    @Override
    public int getItemCount() {
        return allResults.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row kind hashes into its own namespace; the "PLACE_" prefix keeps a place ID from
        // hashing the same as a landmark ID that is the same string. A header's id is its drawable
        // resource id.
        Object rowItem = getObjForPosition(position);
        int id;
        if (rowItem instanceof HeaderInfo) {
            id = ((HeaderInfo) rowItem).first;
        } else if (rowItem instanceof LandmarkItem) {
            id = ((LandmarkItem) rowItem).getId().hashCode();
        } else if (rowItem instanceof GooglePlacePrediction) {
            id = ("PLACE_" + ((GooglePlacePrediction) rowItem).getID()).hashCode();
        } else if (rowItem instanceof String) {
            id = ((String) rowItem).hashCode();
        } else if (rowItem == progressBar) {
            id = "PROGRESS_BAR".hashCode();
        } else if (rowItem == showMoreButton) {
            id = "SHOW_MORE_BUTTON".hashCode();
        } else {
            // -1 equals RecyclerView.NO_ID.
            return -1;
        }
        return id;
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        Object rowItem = getObjForPosition(position);
        if (rowItem instanceof HeaderInfo) {
            return R.layout.cell_list_header_with_icon;

        } else if (rowItem instanceof LandmarkItem) {
            LandmarkItem landmarkItem = (LandmarkItem) rowItem;
            // Types are tested in this order, HR, LR, signage, GM place, and the first match wins;
            // a LandmarkItem with none of them falls through to the log and 0.
            if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                return R.layout.cell_hr_station;
            } else if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                return R.layout.cell_lr_station;
            } else if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return R.layout.cell_signage;
            } else if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                return R.layout.cell_coordinate;
            }

        } else if (rowItem instanceof Zone) {
            return R.layout.cell_list_simple;
        } else if (rowItem instanceof GooglePlacePrediction) {
            return R.layout.cell_google_place_prediction;
        } else if (rowItem == progressBar) {
            return R.layout.cell_progress;
        } else if (rowItem == showMoreButton) {
            return R.layout.cell_show_more_places;
        }
        // Reached for any row kind not matched above; 0 is returned as the layout id.
        Log.e(TAG, "Unknown object " + rowItem.getClass().getSimpleName());
        return 0;
    }

    @Override
    protected Object getObjForPosition(int position) {
        return allResults.get(position);
    }

    @Override
    protected View.OnClickListener getOnClickListener(int layoutId) {
        // Listeners are chosen by layout, so all rows of one layout share one listener. The
        // show-more listener is null until setShowMoreLocationsListener is called.
        if (layoutId == R.layout.cell_show_more_places) {
            return showMoreLocationsListener;
        } else if (layoutId == R.layout.cell_hr_station || layoutId == R.layout.cell_lr_station || layoutId == R.layout.cell_signage || layoutId == R.layout.cell_coordinate) {
            return stationOrPOIOnClickListener;
        } else if (layoutId == R.layout.cell_list_simple) {
            return null;
        } else if (layoutId == R.layout.cell_google_place_prediction) {
            return googlePlacePredictionOnClickListener;
        }

        return null;
    }

    /**
     * Cancels both pending runnables first, so only the latest request takes effect. Show waits
     * 300 ms and hide is posted at once. For example, true at t=0 and false at t=100 ms removes
     * the pending show before it runs, so the spinner never appears.
     */
    public void scheduleShowProgressBar(boolean show) {
        if (show) {
            handler.removeCallbacks(showProgressBar);
            handler.removeCallbacks(hideProgressBar);
            handler.postDelayed(showProgressBar, 300);
        } else {
            handler.removeCallbacks(showProgressBar);
            handler.removeCallbacks(hideProgressBar);
            handler.post(hideProgressBar);
        }

    }

    /**
     * Stores the caller's list itself, so generateList's filtering also removes items from that
     * list.
     */
    public void setHRResult(ArrayList<LandmarkItem> hrResult) {
        this.hrResult = hrResult;
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Writes the same field as setHRResult, so these items replace the HR rows.
     */
    public void setLRResult(ArrayList<LandmarkItem> hrResult) {
        this.hrResult = hrResult;
        generateList();
        notifyDataSetChanged();
    }

    public void setPOIResult(ArrayList<LandmarkItem> poiResult) {
        this.poiResult = poiResult;
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Only whether this list is empty affects the rebuilt rows: it decides whether the show-more
     * row is added.
     */
    public void setPlacesResult(ArrayList<GooglePlacePrediction> placesResult) {
        this.placesResult = placesResult;
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Does not rebuild; the refresh rebinds the existing show-more row with the new flag.
     */
    public void showMoreLocations(Boolean show) {
        showMoreLocations = show;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Object rowItem = getObjForPosition(position);
        if (holder.binding instanceof ListHeaderWithIconCellBinding) {
            HeaderInfo header = (HeaderInfo) rowItem;
            ((ListHeaderWithIconCellBinding) holder.binding).setIcon(header.first);
            ((ListHeaderWithIconCellBinding) holder.binding).setTitle(header.second);

        } else if (rowItem instanceof Zone) {
            CellListSimpleBinding zoneBinding = (CellListSimpleBinding) holder.binding;
            // The zone name is chosen by the app language: the English name if English, otherwise
            // the TC name.
            boolean en = AppUtils.isEnglish();
            Zone zone = (Zone) rowItem;
            zoneBinding.setName(en ? zone.getNameEN() : zone.getNameTC());

        }
        else if (rowItem instanceof LandmarkItem) {
            LandmarkItem landmarkItem = (LandmarkItem) rowItem;
            if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                ((HRStationBinding) holder.binding).setStation(landmarkItem.getHrStation());
            } else if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                ((LRStationCellBinding) holder.binding).setStation(landmarkItem.getLrStation());
            } else if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCellBinding) holder.binding).setSignage((Signage) landmarkItem.getItem());
            } else if (landmarkItem.hasType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                ((CoordinateBinding) holder.binding).setGmPlace((GMPlace) landmarkItem.getItem());
            }
        } else if (rowItem instanceof GooglePlacePrediction) {
            ((GooglePlacePredictionBinding) holder.binding).setPrediction((GooglePlacePrediction) rowItem);
        } else if (rowItem == showMoreButton && holder.binding instanceof ShowMoreBinder) {
            ((ShowMoreBinder) holder.binding).setShowMore(showMoreLocations);
        } else if (rowItem == progressBar && holder.binding instanceof ProgressBinder) {
            ((ProgressBinder) holder.binding).setShowProgress(showProgress);
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * A null value returns early and leaves the current state unchanged, as in the two helpers
     * below.
     */
    public static void setShowMoreLocations(RecyclerView view, Boolean show) {
        if (view.getAdapter() instanceof LSLRTicketPurchaseSearchResultAdapter) {
            if (show == null) {
                return;
            }
            ((LSLRTicketPurchaseSearchResultAdapter) view.getAdapter()).showMoreLocations(show);
        }
    }

    public static void setShowProgressBar(RecyclerView view, Boolean show) {
        if (view.getAdapter() instanceof LSLRTicketPurchaseSearchResultAdapter) {
            if (show == null) {
                return;
            }
            ((LSLRTicketPurchaseSearchResultAdapter) view.getAdapter()).scheduleShowProgressBar(show);
        }
    }

    /**
     * Forwards to setHRResult, so the list fills the HR rows.
     */
    public static void setLRResult(RecyclerView view, ArrayList<LandmarkItem> hrResult) {
        if (view.getAdapter() instanceof LSLRTicketPurchaseSearchResultAdapter) {
            if (hrResult == null) {
                return;
            }
            ((LSLRTicketPurchaseSearchResultAdapter) view.getAdapter()).setHRResult(hrResult);
        }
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

    /**
     * Receives the LandmarkItem stored in the clicked station or POI row's tag.
     */
    public interface OnIndexDisplayItemClick {
        void onIndexDisplayItemClick(LandmarkItem infoWindow);

    }

    public interface OnGooglePlacePredictionItemClick {
        void onGooglePlacePredictionItemClick(GooglePlacePrediction infoWindow);
    }

    public void setCanShowLRZone(boolean canShowLRZone) {
        this.canShowLRZone = canShowLRZone;
    }

    public boolean getCanShowExit() {
        return canShowExit;
    }

    public void setCanShowExit(boolean canShowExit) {
        this.canShowExit = canShowExit;
    }

    public boolean getCanShowMoreBtn() {
        return this.canShowMoreBtn;
    }

    public void setCanShowMoreBtn(boolean canShowMoreBtn) {
        this.canShowMoreBtn = canShowMoreBtn;
    }

    public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick listener) {
        this.listener = listener;
    }

    public void setOnGooglePlacePredictionItemClick(OnGooglePlacePredictionItemClick listener) {
        this.listenerGooglePlacePrediction = listener;
    }

    public void setShowMoreLocationsListener(View.OnClickListener listener) {
        showMoreLocationsListener = listener;
    }
}
