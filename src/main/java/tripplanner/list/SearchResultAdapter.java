/*
 * Flattens several groups of search results (HR stations, LR stations, location entries and place
 * predictions) into one list of rows for a RecyclerView, with a header row before each group. Each
 * set*Result call stores one group, rebuilds the whole row list through generateList and refreshes
 * the view. The static bind methods forward incoming lists to an attached adapter of this type.
 * Each row's class, or its identity for the sentinel rows, decides everything else:
 * getLayoutIdForPosition picks the cell layout, getOnClickListener picks the listener for that
 * layout, and onBindViewHolder pushes the row data into the matching binding before handing over
 * to IndexAdapter.
 */
package tripplanner.list;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;

import app.binding9.CoordinateBinding;
import app.binding9.GooglePlacePredictionBinding;
import app.binding9.HRStationBinding;
import app.binding9.LRStationCellBinding;
import app.binding9.ListHeaderWithIconCellBinding;
import app.binding9.ProgressBinder;
import app.binding9.ShowMoreBinder;
import app.binding9.SignageCellBinding;
import ui.StationOrPoiWrapper;

import java.util.ArrayList;

public class SearchResultAdapter extends IndexAdapter {
    private final String tag = SearchResultAdapter.class.getSimpleName();
    /**
     * showHrHeader and showAllTip only shape the HR section. Like the canShow flags below, they
     * are read only inside generateList, so a change takes effect at the next set*Result call, not
     * at once.
     */
    private boolean showHrHeader = true;
    private boolean showAllTip = false;

    /**
     * Each group list is kept as passed in and stays null until its setter runs. generateList
     * treats null and empty alike and leaves out both the group and its header.
     */
    private ArrayList<StationOrPoiWrapper> hrResults;
    private ArrayList<StationOrPoiWrapper> lrResults;
    private ArrayList<StationOrPoiWrapper> poiResults;
    private ArrayList<GooglePlacePrediction> placeResults;
    /**
     * The flat row list the RecyclerView sees. It mixes HeaderItem, StationOrPoiWrapper,
     * GooglePlacePrediction and the sentinel objects, and it stays empty, giving zero rows, until
     * the first set*Result call.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * moreLoading goes to the show-more row and loadingFlag to the progress row each time those
     * rows are bound.
     */
    private boolean moreLoading = false;
    private boolean loadingFlag = false;

    /**
     * Gates for the sections of generateList. canShowExit controls the location group and the
     * place prediction group together.
     */
    private boolean canShowHrStation = true;
    private boolean canShowLrStation = true;
    private boolean canShowExit = true;
    private boolean canShowMoreBtn = true;


    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the adapter, so
     * runnables posted to it run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Both runnables only flip loadingFlag and call notifyDataSetChanged, which rebinds the
     * progress row with the new value; the row list itself is not rebuilt.
     */
    private final Runnable showLoadingRunnable = () -> {
        loadingFlag = true;
        notifyDataSetChanged();
    };
    private final Runnable hideLoadingRunnable = () -> {
        loadingFlag = false;
        notifyDataSetChanged();
    };

    /**
     * Each header pairs a drawable id with a string id, and getItemId uses the drawable id as the
     * header's stable id.
     */
    private HeaderItem hrHeader = new HeaderItem(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header);
    private HeaderItem lrHeader = new HeaderItem(R.drawable.tp_result_icon_lr, R.string.p2pjp_search_list_lr_station_header);
    private HeaderItem locationHeader = new HeaderItem(R.drawable.search_title_exit, R.string.p2pjp_search_list_location_header);
    private HeaderItem placesHeader = new HeaderItem(R.drawable.search_title_map, R.string.p2pjp_search_list_more_place_header);
    /**
     * Sentinel rows, compared by reference, that mark where the progress, show-more and HR tip
     * cells go.
     */
    private Object progressItem = new Object();
    private Object showMoreItem = new Object();
    private Object hrAllTipItem = new Object();

    private IndexItemClickListener indexClickListener;
    private PlacePredictionClickListener placeClickListener;
    private View.OnClickListener showMoreListener;


    /**
     * Stable ids let RecyclerView match rows across notifyDataSetChanged calls; getItemId supplies
     * them.
     */
    public SearchResultAdapter() {
        super();
        this.setHasStableIds(true);
    }

    /**
     * Takes the view rather than the adapter. It does nothing if the RecyclerView's adapter is
     * another type or if results is null, so a null list never clears the HR group.
     */
    public static void bindHrResults(RecyclerView recyclerView, ArrayList<StationOrPoiWrapper> results) {
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && results != null) {
            ((SearchResultAdapter) recyclerView.getAdapter()).setHRResult(results);
        }
    }

    /**
     * With filterNextTrain true, only HR_STATION entries whose station ID NextTrainManager
     * recognises are kept, and other entry types are dropped. A null flag counts as false through
     * Boolean.TRUE.equals, and the list then passes through unchanged.
     */
    public static void bindHrResultsFiltered(RecyclerView recyclerView, ArrayList<StationOrPoiWrapper> results, Boolean filterNextTrain) {
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && results != null) {

            if (Boolean.TRUE.equals(filterNextTrain)) {
                ArrayList<StationOrPoiWrapper> filtered = new ArrayList<>();
                for (StationOrPoiWrapper item : results) {
                    if (item.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                        if (NextTrainManager.instance().isKnownStationId(item.getHrStation().getID())) {
                            filtered.add( item);
                        }
                    }
                }
                ((SearchResultAdapter) recyclerView.getAdapter()).setHRResult(filtered);
            } else {
                ((SearchResultAdapter) recyclerView.getAdapter()).setHRResult(results);
            }

        }
    }

    /**
     * Same guards as bindHrResults, forwarding to setPOIResult.
     */
    public static void bindPoiResults(RecyclerView recyclerView, ArrayList<StationOrPoiWrapper> results) {
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && results != null) {
            ((SearchResultAdapter) recyclerView.getAdapter()).setPOIResult(results);
        }
    }

    /**
     * Same guards, forwarding the place predictions to setPlacesResult.
     */
    public static void bindPlacesResults(RecyclerView recyclerView, ArrayList<GooglePlacePrediction> results) {
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && results != null) {
            ((SearchResultAdapter) recyclerView.getAdapter()).setPlacesResult(results);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the row object rather than its position, so a row keeps its id when groups
        // appear or vanish above it. The int hash is widened to long. For example, a prediction
        // with ID "abc" gets the hash of "PLACE_abc", whose prefix makes the hashed text differ
        // from a station key "abc".
        Object item = this.getObjForPosition(position);
        int hash;
        if (item instanceof HeaderItem) {
            hash = ((HeaderItem) item).first;
        } else if (item instanceof StationOrPoiWrapper) {
            hash = ((StationOrPoiWrapper) item).getTypeKey().hashCode();
        } else if (item instanceof GooglePlacePrediction) {
            hash = ("PLACE_" + ((GooglePlacePrediction) item).getID()).hashCode();
        } else if (item instanceof String) {
            hash = ((String) item).hashCode();
        } else if (item == progressItem) {
            // The progress, show-more and tip rows are plain objects and use their layout ids.
            hash = R.layout.cell_progress;
        } else if (item == showMoreItem) {
            hash = R.layout.cell_show_more_places;
        } else if (item == hrAllTipItem) {
            hash = R.layout.cell_hr_all_station_tip;
        } else {
            // Any other object gets NO_ID.
            return RecyclerView.NO_ID;
        }
        return hash;
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        // Unknown rows, including a wrapper whose type is none of the four listed, are logged and
        // get layout id 0.
        Object item = this.getObjForPosition(position);
        if (item instanceof HeaderItem) {
            return R.layout.cell_list_header_with_icon;
        }
        if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper sw = (StationOrPoiWrapper) item;
            if (sw.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                return R.layout.cell_hr_station;
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                return R.layout.cell_lr_station;
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return R.layout.cell_signage;
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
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

        if (item == hrAllTipItem) {
            return R.layout.cell_hr_all_station_tip;
        }

        Log.e(tag, "Unknown object " + item.getClass().getSimpleName());

        return 0;
    }

    /**
     * Both click handlers expect the clicked view's tag to hold the row object and cast it. With
     * no listener registered, the click is ignored.
     */
    private final View.OnClickListener stationClick = view -> {
        if (this.indexClickListener != null) {
            this.indexClickListener.onIndexDisplayItemClick((StationOrPoiWrapper) view.getTag());
        }
    };

    private final View.OnClickListener placeClick = view -> {
        if (this.placeClickListener != null) {
            this.placeClickListener.onGooglePlacePredictionItemClick((GooglePlacePrediction) view.getTag());
        }
    };

    @Override
    protected View.OnClickListener getOnClickListener(int layoutId) {
        switch (layoutId) {
            case R.layout.cell_hr_station:
            case R.layout.cell_lr_station:
            case R.layout.cell_signage:
            case R.layout.cell_coordinate:
                return this.stationClick;
            case R.layout.cell_google_place_prediction:
                return this.placeClick;
            case R.layout.cell_show_more_places:
                return this.showMoreListener;

            default:
                return null;
        }
    }


    /**
     * Each setter replaces one group, rebuilds every row and calls notifyDataSetChanged, so the
     * whole list redraws even when only one group changed.
     */
    public void setHRResult(ArrayList<StationOrPoiWrapper> results) {
        hrResults = results;
        generateList();
        notifyDataSetChanged();
    }


    public void setLRResult(ArrayList<StationOrPoiWrapper> results) {
        lrResults = results;
        generateList();
        notifyDataSetChanged();
    }


    public void setPOIResult(ArrayList<StationOrPoiWrapper> results) {
        poiResults = results;
        generateList();
        notifyDataSetChanged();
    }


    public void setPlacesResult(ArrayList<GooglePlacePrediction> results) {
        placeResults = results;
        generateList();
        notifyDataSetChanged();
    }


    /**
     * Builds rows in a fixed order: HR, LR, locations, places, progress, then show-more. With
     * default flags, two HR results and nothing else, the rows are hrHeader, hr1, hr2,
     * progressItem, showMoreItem, five in all. The progress row is always added. The show-more row
     * is added only when canShowMoreBtn is set and there are no place predictions, so loading
     * predictions removes it.
     */
    private void generateList() {
        // Clearing first stops rows from an earlier call being duplicated.
        this.items.clear();

        if (this.canShowHrStation) {
            if (this.hrResults != null && hrResults.size() > 0) {
                if (this.showHrHeader) {
                    this.items.add(hrHeader);
                }
                // The tip row sits after the HR header and before the stations, and appears only
                // when the HR group has results.
                if (this.showAllTip) {
                    items.add(hrAllTipItem);
                }
                this.items.addAll(this.hrResults);
            }
        }

        if (this.canShowLrStation) {
            if (this.lrResults != null && lrResults.size() > 0) {
                this.items.add(lrHeader);
                this.items.addAll(this.lrResults);
            }
        }

        if (this.canShowExit) {
            if (this.poiResults != null && poiResults.size() > 0) {
                this.items.add(locationHeader);
                this.items.addAll(this.poiResults);
            }

            if (this.placeResults != null && placeResults.size() > 0) {
                this.items.add(placesHeader);
                this.items.addAll(this.placeResults);
            }

        }

        this.items.add(this.progressItem);

        if (this.canShowMoreBtn) {
            if (this.placeResults == null || placeResults.size() == 0) {
                this.items.add(this.showMoreItem);
            }
        }
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        // Header rows are recognised by binding type and the item is then cast to HeaderItem. The
        // other branches go by the item and cast the binding, relying on getLayoutIdForPosition
        // having created the matching cell.
        Object item = this.getObjForPosition(position);
        if (holder.binding instanceof ListHeaderWithIconCellBinding) {
            HeaderItem hi = (HeaderItem) item;
            ((ListHeaderWithIconCellBinding) holder.binding).setIcon(hi.first);
            ((ListHeaderWithIconCellBinding) holder.binding).setTitle(hi.second);
        } else if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper sw = (StationOrPoiWrapper) item;
            if (sw.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                ((HRStationBinding) holder.binding).setStation(sw.getHrStation());
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                ((LRStationCellBinding) holder.binding).setStation(sw.getLrStation());
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCellBinding) holder.binding).setSignage(sw.getSignage());
            }

            if (sw.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                ((CoordinateBinding) holder.binding).setGmPlace(sw.getGmPlace());
            }
        } else if (item instanceof GooglePlacePrediction) {

            ((GooglePlacePredictionBinding) holder.binding).setPrediction((GooglePlacePrediction) item);
        } else if (item == this.showMoreItem) {
            // These instanceof checks skip the loading state when the inflated binding is not of
            // the expected type.
            if (holder.binding instanceof ShowMoreBinder) {
                ((ShowMoreBinder) holder.binding).setLoading(this.moreLoading);
            }
        } else if (item == progressItem) {
            if (holder.binding instanceof ProgressBinder) {
                ((ProgressBinder) holder.binding).setLoading(this.loadingFlag);
            }
        }

        super.onBindViewHolder(holder, position);
    }

    /**
     * Static counterpart for the LR group, with the same adapter-type and null guards as
     * bindHrResults.
     */
    public static void setLRResult(RecyclerView recyclerView, ArrayList<StationOrPoiWrapper> results) {
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && results != null) {
            ((SearchResultAdapter) recyclerView.getAdapter()).setLRResult(results);
        }
    }

    /**
     * Only stores the value; a set*Result call is needed to rebuild rows with it.
     */
    public void setShowAllTip(boolean show) {
        this.showAllTip = show;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    protected Object getObjForPosition(int position) {
        return this.items.get(position);
    }

    /**
     * first is the icon drawable id and second the title string id; onBindViewHolder passes both
     * to the header binding.
     */
    private class HeaderItem extends Pair<Integer, Integer> {
        HeaderItem(Integer icon, Integer text) {
            super(icon, text);
        }
    }


    public interface IndexItemClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper stationItem);
    }

    public interface PlacePredictionClickListener {
        void onGooglePlacePredictionItemClick(GooglePlacePrediction googlePlacePrediction);
    }

    public void setPlaceClickListener(PlacePredictionClickListener placeClickListener) {
        this.placeClickListener = placeClickListener;
    }

    public void setIndexClickListener(IndexItemClickListener indexClickListener) {
        this.indexClickListener = indexClickListener;
    }

    public void setShowHrHeader(boolean showHr) {
        showHrHeader = showHr;
    }

    public void setCanShowExit(boolean canShowExit) {
        this.canShowExit = canShowExit;
    }

    public void setCanShowHRStation(boolean canShowHrStation) {
        this.canShowHrStation = canShowHrStation;
    }

    public void setCanShowLRStation(boolean canShowLrStation) {
        this.canShowLrStation = canShowLrStation;
    }

    public void setCanShowMoreBtn(boolean canShowMoreBtn) {
        this.canShowMoreBtn = canShowMoreBtn;
    }

    /**
     * If this stays null, getOnClickListener returns null for the show-more cell.
     */
    public void setShowMoreLocationsListener(View.OnClickListener listener) {
        this.showMoreListener = listener;
    }
}
