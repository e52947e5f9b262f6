/*
 * Backs a station search list by flattening results into one list of mixed objects: an icon
 * header, station or POI wrappers, a progress row and an optional show-more row. Results arrive
 * through setHRResult, also reached by the static setLRResult helper, which rebuilds the list with
 * generateList and notifies the view. Each position is typed by its object: getLayoutIdForPosition
 * picks a layout, getOnClickListener picks a listener for that layout, and onBindViewHolder pushes
 * data into the matching binding before the base class finishes. The progress row is added on
 * every rebuild and shown or hidden by a flag, with showing delayed through a Handler.
 */
package lists;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding9.CoordinateBinding;
import app.binding9.GooglePlacePredictionBinding;
import app.binding9.HRStationBinding;
import app.binding9.LRStationCellBinding;
import app.binding9.ListHeaderBinding;
import app.binding9.ListHeaderWithIconCellBinding;
import app.binding9.ProgressBinder;
import app.binding9.ShowMoreBinder;
import app.binding9.SignageCellBinding;
import app.ticketpurchase.SearchViewModel;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.Zone;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;

import java.util.ArrayList;

import ui.StationOrPoiWrapper;

public class SearchResultAdapter extends IndexAdapter {
    private final String logTag = SearchResultAdapter.class.getSimpleName();
    /**
     * Handed to show-more rows; null until setShowMoreLocationsListener is called.
     */
    private View.OnClickListener showMoreListener;
    private SearchViewModel searchHost;
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Passed to the show-more row's binding; changing it only redraws and never adds or removes
     * the row.
     */
    private boolean showMoreFlag = false;
    /**
     * Read when the progress row is bound and written only by the two runnables below.
     */
    private boolean progressShown = false;
    /**
     * In generateList, canShowHrStation decides whether the header and results are listed and
     * canShowMoreBtn whether the show-more row is appended.
     */
    private boolean canShowHrStation = true, canShowLrStation = true,
            canShowSignage = true, canShowExit = true, canShowMoreBtn = true;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the adapter.
     */
    private final Handler handler = new Handler();
    /**
     * Each runnable sets the flag and refreshes the whole list, because the progress row's
     * position is not tracked.
     */
    private final Runnable showProgressRunnable = () -> {
        progressShown = true;
        notifyDataSetChanged();
    };

    private final Runnable hideProgressRunnable = () -> {
        progressShown = false;
        notifyDataSetChanged();
    };
    private ArrayList<StationOrPoiWrapper> hrResults;
    /**
     * A single shared header object; its icon resource id also serves as its stable item id.
     */
    private HeaderItem hrHeader = new HeaderItem(R.drawable.tp_result_icon_mtr, R.string.p2pjp_search_list_hr_station_header);
    /**
     * Plain Object sentinels compared by identity, so no result object can be mistaken for either
     * row.
     */
    private Object progressItem = new Object();
    private Object showMoreItem = new Object();

    /**
     * A Pair of icon and title resource ids; its own subclass lets instanceof tell headers apart
     * from other objects in the list.
     */
    private class HeaderItem extends Pair<Integer, Integer> {
        HeaderItem(Integer icon, Integer title) {
            super(icon, title);
        }
    }

    private OnIndexItemClickListener indexItemListener;

    public void setOnIndexItemClickListener(OnIndexItemClickListener listener) {
        indexItemListener = listener;
    }

    private OnPlacePredictionClickListener placeItemListener;

    public void setOnPlacePredictionClickListener(OnPlacePredictionClickListener listener) {
        placeItemListener = listener;
    }

    public SearchResultAdapter(SearchViewModel searchHost) {
        super();

        this.searchHost = searchHost;
        // Stable ids let RecyclerView keep matching holders across notifyDataSetChanged; they come
        // from getItemId.
        this.setHasStableIds(true);
    }

    /**
     * generateList only checks this for emptiness: while it is null or empty, the show-more row
     * may be added.
     */
    private ArrayList<GooglePlacePrediction> placePredictions;

    public void setCanShowHRStation(boolean show) {
        canShowHrStation = show;
    }

    public void setCanShowExit(boolean show) {
        canShowExit = show;
    }

    public void setCanShowMoreBtn(boolean show) {
        canShowMoreBtn = show;
    }

    // Drops the exit entry (station id "888") from the results
    private void removeExitItem() {
        if (hrResults == null) return;
        for (StationOrPoiWrapper res : hrResults)
            if ("888".equals(res.getStationId())) {
                hrResults.remove(res);
                // Breaking right after the remove stops the for-each iterator from moving on over
                // the modified list, and only the first matching entry is dropped.
                break;
            }
    }

    private void generateList() {
        // Rebuilt from scratch each time, so the header, results and sentinel rows never pile up
        // across updates.
        items.clear();
        if (canShowHrStation) {
            // Removal works on the list passed to setHRResult itself, so whoever holds that list
            // sees the exit entry gone too.
            removeExitItem();
            // The header is added only when at least one result remains after the exit entry is
            // dropped.
            if (hrResults != null && hrResults.size() > 0) {
                items.add(hrHeader);
                items.addAll(hrResults);
            }
        }

        // Example: two stations, show-more allowed and no predictions give header, station,
        // station, progress, show-more, which is five items.
        items.add(progressItem);

        if (canShowMoreBtn && (placePredictions == null || placePredictions.size() == 0)) {
            items.add(showMoreItem);
        }
    }

    public static void setLRResult(RecyclerView recyclerView, ArrayList<StationOrPoiWrapper> lrResults) {
        // Does nothing unless the list's adapter is this type and the results are non-null; the
        // results go through setHRResult and replace any earlier ones.
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && lrResults != null)
            ((SearchResultAdapter) recyclerView.getAdapter()).setHRResult(lrResults);
    }

    public static void setShowMoreLocations(RecyclerView recyclerView, Boolean more) {
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && more != null)
            ((SearchResultAdapter) recyclerView.getAdapter()).showMoreLocations(more);
    }

    public static void setShowProgressBar(RecyclerView recyclerView, Boolean show) {
        // A null value is ignored, so the progress state stays as it was.
        if (recyclerView.getAdapter() instanceof SearchResultAdapter && show != null)
            ((SearchResultAdapter) recyclerView.getAdapter()).scheduleShowProgressBar(show);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from item content, so the same station keeps its id across rebuilds; objects
        // matching no case all get -1.
        Object itemObj = getObjForPosition(position);

        if (itemObj instanceof HeaderItem) {
            // The icon resource id is unique only while the list holds a single header.
            return ((HeaderItem) itemObj).first.intValue();
        } else if (itemObj instanceof StationOrPoiWrapper) {
            return ((StationOrPoiWrapper) itemObj).getTypeKey().hashCode();
        } else if (itemObj instanceof GooglePlacePrediction) {
            // The PLACE_ prefix makes the hashed text differ from a plain string item holding the
            // same id.
            return ("PLACE_" + ((GooglePlacePrediction) itemObj).getID()).hashCode();
        } else if (itemObj instanceof String) {
            return ((String) itemObj).hashCode();
        } else if (itemObj == progressItem) {
            return "PROGRESS_BAR".hashCode();
        } else if (itemObj == showMoreItem) {
            return "SHOW_MORE_BUTTON".hashCode();
        }

        return -1;
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        // The chosen layout id also selects the click listener in getOnClickListener and decides
        // which binding class onBindViewHolder casts to.
        Object itemObj = getObjForPosition(position);

        if (itemObj instanceof HeaderItem) {
            return R.layout.cell_list_header_with_icon;
        } else if (itemObj instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper wrapper = ((StationOrPoiWrapper) itemObj);
            if (wrapper.isType(AbstractStationOrPOI.TYPE.HR_STATION))
                return R.layout.cell_hr_station;
            else if (wrapper.isType(AbstractStationOrPOI.TYPE.LR_STATION))
                return R.layout.cell_lr_station;
            else if (wrapper.isType(AbstractStationOrPOI.TYPE.SIGNAGE))
                return R.layout.cell_signage;
            else if (wrapper.isType(AbstractStationOrPOI.TYPE.GM_PLACE))
                return R.layout.cell_coordinate;
        }
        // A wrapper of a type not listed above falls through to these checks and ends in the error
        // log.
        if (itemObj instanceof Zone)
            return R.layout.cell_list_simple;
        else if (itemObj instanceof GooglePlacePrediction)
            return R.layout.cell_google_place_prediction;
        else if (itemObj == progressItem)
            return R.layout.cell_progress;
        else if (itemObj == showMoreItem)
            return R.layout.cell_show_more_places;
        else Log.e(logTag, "Unknown object " + itemObj.getClass().getSimpleName());
        // Zero is returned for any object with no matching layout.
        return 0;
    }

    /**
     * Relies on the clicked view's tag holding its StationOrPoiWrapper and does nothing while no
     * listener is set.
     */
    private final View.OnClickListener stationClickListener = (view) -> {
        if (indexItemListener != null)
            indexItemListener.onIndexDisplayItemClick((StationOrPoiWrapper) view.getTag());
    };

    private final View.OnClickListener placeClickListener = (view) -> {
        if (placeItemListener != null)
            placeItemListener.onGooglePlacePredictionItemClick((GooglePlacePrediction) view.getTag());
    };

    @Override
    protected View.OnClickListener getOnClickListener(int layoutId) {
        // The four station-style layouts share one listener because each carries a
        // StationOrPoiWrapper tag; layouts with no case get no listener.
        switch (layoutId) {
            case R.layout.cell_show_more_places:
                return showMoreListener;
            case R.layout.cell_google_place_prediction:
                return placeClickListener;
            case R.layout.cell_signage:
            case R.layout.cell_coordinate:
            case R.layout.cell_hr_station:
            case R.layout.cell_lr_station:
                return stationClickListener;
        }
        return null;
    }

    public void scheduleShowProgressBar(boolean show) {
        // Showing waits 300 ms and hiding runs on the next loop turn; removing both runnables
        // first means only the latest request takes effect, so a show followed by a hide within
        // 300 ms never displays the spinner.
        if (show) {
            handler.removeCallbacks(showProgressRunnable);
            handler.removeCallbacks(hideProgressRunnable);
            handler.postDelayed(showProgressRunnable, 300);
        } else {
            handler.removeCallbacks(showProgressRunnable);
            handler.removeCallbacks(hideProgressRunnable);
            handler.post(hideProgressRunnable);
        }
    }

    public void setHRResult(ArrayList<StationOrPoiWrapper> results) {
        hrResults = results;
        // generateList has to run before the notification, because getItemCount and
        // getObjForPosition read the rebuilt list.
        generateList();
        notifyDataSetChanged();
    }

    public void showMoreLocations(Boolean more) {
        // Only triggers a redraw; the show-more row picks up the new flag when it is bound again.
        showMoreFlag = more;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Object itemObj = getObjForPosition(position);

        // Headers are recognised by binding type and the other rows by item type; each cast
        // assumes getLayoutIdForPosition chose the matching layout for that item.
        if (holder.binding instanceof ListHeaderWithIconCellBinding) {
            HeaderItem hItem = (HeaderItem) itemObj;
            ((ListHeaderWithIconCellBinding) holder.binding).setIcon(hItem.first);
            ((ListHeaderWithIconCellBinding) holder.binding).setTitle(hItem.second);
        } else if (itemObj instanceof Zone) {
            ((ListHeaderBinding) holder.binding).setText(AppUtils.isEnglish() ? ((Zone) itemObj).getNameEN() : ((Zone) itemObj).getNameTC());
        } else if (itemObj instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper wrapper = (StationOrPoiWrapper) itemObj;
            // These type checks mirror the layout choice in getLayoutIdForPosition, which decides
            // the binding class cast in each branch.
            if (wrapper.isType(AbstractStationOrPOI.TYPE.HR_STATION))
                ((HRStationBinding) holder.binding).setStation(wrapper.getHrStation());
            if (wrapper.isType(AbstractStationOrPOI.TYPE.LR_STATION))
                ((LRStationCellBinding) holder.binding).setStation(wrapper.getLrStation());
            if (wrapper.isType(AbstractStationOrPOI.TYPE.SIGNAGE))
                ((SignageCellBinding) holder.binding).setSignage(wrapper.getSignage());
            if (wrapper.isType(AbstractStationOrPOI.TYPE.GM_PLACE))
                ((CoordinateBinding) holder.binding).setPlace(wrapper.getGmPlace());
        } else if (itemObj instanceof GooglePlacePrediction) {
            ((GooglePlacePredictionBinding) holder.binding).setPrediction((GooglePlacePrediction) itemObj);
        } else if (itemObj == showMoreItem && holder.binding instanceof ShowMoreBinder) {
            ((ShowMoreBinder) holder.binding).setShowMore(showMoreFlag);
        } else if (itemObj == progressItem && holder.binding instanceof ProgressBinder) {
            ((ProgressBinder) holder.binding).setShowProgress(progressShown);
        }
        // Runs last, after the item-specific data has been set on the binding.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts header and sentinel rows as well, so it is zero only until the first setHRResult.
        return items.size();
    }

    @Override
    protected Object getObjForPosition(int position) {
        // Positions outside the flattened list throw IndexOutOfBoundsException.
        return items.get(position);
    }

    public void setShowMoreLocationsListener(View.OnClickListener listener) {
        showMoreListener = listener;
    }

    public interface OnPlacePredictionClickListener {
        void onGooglePlacePredictionItemClick(GooglePlacePrediction prediction);
    }

    public interface OnIndexItemClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper prediction);
    }
}
