/*
 * Supplies RecyclerView rows for a station's exits or signage landmarks, together with group
 * headers. setDisplayMode picks which source generateList copies into allResults and sets an ID
 * offset for each row type. The setters only store data, so callers must call requestUpdate to
 * rebuild the list and notify the view. The runtime type of each row object decides its layout,
 * its binding and its stable ID. Taps on exit and signage rows go to the two listeners registered
 * through setOnStationExitOnClick.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import android.view.View;

import com.cp.mtrapi.object.StationExit;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.IndexBaseAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.indexDisplay.data.SimpleListGroup;
import com.fenbetec.mtrmobile.indexDisplay.databinding.FastExitCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ListHeaderCellBinding;
import app.binding9.SignageCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper;
import com.fenbetec.mtrmobile.indexDisplay.helper.SignageListAdapterHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class BSSelectExitAdapter extends IndexBaseAdapter {

    /**
     * Bases held in the upper 32 bits of stable IDs, one for each row type, so IDs from different
     * types and display modes are kept apart.
     */
    private long simpleListGroupOffset;
    private long stationExitOffset;
    private long landmarkOffset;

    private OnStationExitOnClick listenerExit;
    private OnStationSignageOnClick listenerSignage;

    public void setOnStationExitOnClick(OnStationExitOnClick listenerExit,
                                        OnStationSignageOnClick listenerSignage){
        this.listenerExit = listenerExit;
        this.listenerSignage = listenerSignage;
    }

    static class DisplayMode {
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({TYPE_STATION_EXITS, TYPE_STATION_SIGNAGE, TYPE_STATION_SIGNAGE_SEARCH})
        @interface DisplayModeInt {
        }

        static final int TYPE_STATION_EXITS             = 501;
        static final int TYPE_STATION_SIGNAGE           = 502;
        static final int TYPE_STATION_SIGNAGE_SEARCH    = 503;
    }

    /**
     * Dispatches on the type of the tapped view's tag; if the matching listener is not set, the
     * tap is dropped.
     */
    private final View.OnClickListener onClickListener = view -> {
        if(view.getTag() instanceof StationExit &&
                listenerExit != null){
            listenerExit.onIndexDisplayItemClick((StationExit) view.getTag());
        }
        if(view.getTag() instanceof Landmark &&
                listenerSignage != null){
            listenerSignage.onIndexDisplayItemClick((Landmark) view.getTag());
        }
    };

    /**
     * Stays 0 until setDisplayMode is called, and 0 matches no case in generateList, so the list
     * stays empty until then.
     */
    private @DisplayMode.DisplayModeInt int displayMode;
    private ArrayList<Object> allResults = new ArrayList<>();

    private List<StationExit> stationExits = new ArrayList<>();

    private SignageListAdapterHelper listHelper = new SignageListAdapterHelper();
    /**
     * Cached list grouped by name; null means the next signage update must rebuild it from
     * listHelper.
     */
    private List<Object> signageByName;

    BSSelectExitAdapter() {
        // Stable IDs let RecyclerView match rows across notifyDataSetChanged calls, and getItemId
        // supplies them.
        setHasStableIds(true);
    }

    void setDisplayMode(@DisplayMode.DisplayModeInt int displayMode) {
        this.displayMode = displayMode;
        // The int sum is formed first and wraps on overflow, then it is widened to long and
        // shifted into the upper 32 bits. Example: in mode 501, an exit with ID 7 gets ((501 +
        // hash of "StationExit") shifted left 32) plus 7, and the same exit in another mode gets a
        // different base.
        simpleListGroupOffset = ((long) (displayMode + "SimpleListGroup".hashCode())) << 32;
        stationExitOffset = ((long) (displayMode + "StationExit".hashCode())) << 32;
        landmarkOffset = ((long) (displayMode + "Landmark".hashCode())) << 32;
    }


    void setStationExits(List<StationExit> stationExits) {
        // Keeps the caller's list itself, so later changes to it show up at the next
        // requestUpdate.
        this.stationExits = stationExits;
    }

    void setStationSignage(List<Landmark> stationSignage) {
        listHelper.setLandmarksList(stationSignage);
        // Drops the cached grouping so that generateList rebuilds it from the new landmarks.
        signageByName = null;
    }

    void setFilteredLandmarksList(LandmarkSearchAdapterHelper.LandmarkMatchList matches) {
        // Search-mode rows are read fresh from the helper on every generateList call, so no cache
        // needs clearing here.
        listHelper.setFilteredLandmarksList(matches);
    }

    void requestUpdate() {
        generateList();
        notifyDataSetChanged();
    }

    private void generateList() {
        allResults.clear();

        switch (displayMode) {
            case DisplayMode.TYPE_STATION_EXITS:
                allResults.addAll(stationExits);
                break;
            case DisplayMode.TYPE_STATION_SIGNAGE:
                //build on demand.
                if (signageByName == null) signageByName = listHelper.getSignageByNameList();
                allResults.addAll(signageByName);
                break;
            case DisplayMode.TYPE_STATION_SIGNAGE_SEARCH:
                allResults.addAll(listHelper.getSignageByLengthList());
                break;
        }
    }

    @Override
    protected Object getObjForPosition(int position) {
        return allResults.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        Object result = getObjForPosition(position);

        // Each branch casts the binding to the class of the layout that getLayoutIdForPosition
        // chose for the same row type.
        if (result instanceof SimpleListGroup) {
            SimpleListGroup simpleListGroup = (SimpleListGroup) result;
            ((ListHeaderCellBinding) holder.binding).setTitle(simpleListGroup.title);
        }

        if (result instanceof StationExit) {
            StationExit stationExit = (StationExit) result;
            ((FastExitCellBinding) holder.binding).setExit(stationExit);
        }

        if (result instanceof Landmark) {
            Landmark landmark = (Landmark) result;
            ((SignageCellBinding) holder.binding).setLandmark(landmark);
        }

        // Row data is set on the binding before the base class handles the holder.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        Object item = getObjForPosition(position);

        if (item instanceof SimpleListGroup) {
            return simpleListGroupOffset + ((SimpleListGroup) item).title.hashCode();
        }

        if (item instanceof StationExit) {
            return stationExitOffset + ((StationExit) item).ID;
        }

        // A landmark row's ID is landmarkOffset plus the hash of its ID string. Any other object
        // falls back to its own hashCode.
        if (item instanceof Landmark) {
            return landmarkOffset + ((Landmark) item).getID().hashCode();
        }
        return item.hashCode();
    }

    @Override
    protected View.OnClickListener getOnClickListener(int viewType) {
        // Header cells get no click listener, so only exit and signage cells respond to taps.
        switch (viewType) {
            case R.layout.cell_fast_exit_exit:
            case R.layout.cell_signage:
                return onClickListener;
        }

        return null;
    }

    @Override
    protected int getLayoutIdForPosition(int i) {
        Object result = getObjForPosition(i);

        if (result instanceof SimpleListGroup) {
            return R.layout.cell_list_header;
        }

        if (result instanceof StationExit) {
            return R.layout.cell_fast_exit_exit;
        }

        if (result instanceof Landmark) {
            return R.layout.cell_signage;
        }

        throw new IllegalStateException("unknown type " + result.getClass().getSimpleName());
    }

    @Override
    public int getItemCount() {
        return allResults.size();
    }

    public interface OnStationExitOnClick{
        void onIndexDisplayItemClick(StationExit item);
    }

    public interface OnStationSignageOnClick{
        void onIndexDisplayItemClick(Landmark item);
    }
}
