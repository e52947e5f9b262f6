/*
 * Shows one of three lists in a RecyclerView, chosen by the mode: a station's exits, signage
 * groups sectioned under route headers, or signage search results. The caller sets the data and
 * the mode, then calls refresh. Refresh rebuilds cachedList from the chosen source and notifies
 * the view, and every position lookup reads that list. Stable ids put a per-type, per-mode offset
 * in the high 32 bits and add a value taken from the item. Taps on exit and signage cells are
 * passed, via the view's tag, to whichever listener was set.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.view.View;

import com.cp.mtrapi.object.StationExit;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.attraction.model.RouteKey;
import app.attraction.model.SignageGroup;

import app.binding9.ListHeaderCellBinding;
import app.binding9.SignageCellBinding;
import app.binding9.StationExitBinding;

import app.station.model.SignageGrouper;
import app.station.model.GroupSearcher;

public class ExitSignageAdapter extends IndexAdapter {
    /**
     * Source for mode 501. setExits replaces it by reference, so later changes to the caller's
     * list show up on the next refresh.
     */
    private List<StationExit> exits;
    /**
     * Flattened rows actually displayed. getItemCount and getObjForPosition read only this list,
     * so refresh must rebuild it after any data or mode change.
     */
    private ArrayList<Object> cachedList = new ArrayList<>();

    private long headerIdOffset;
    private long exitIdOffset;
    private long signageIdOffset;

    /**
     * Starts at 0, which matches no case in generateList, so the list stays empty until a known
     * mode is set.
     */
    private int listMode = 0;

    private ExitClickListener exitListener;

    private SignageClickListener signageListener;

    private SignageGrouper dataSource;

    /**
     * Route sections are fetched once from the grouper and reused by every later refresh in mode
     * 502.
     */
    private List<Object> displayItems;

    public ExitSignageAdapter() {
        exits = new ArrayList<>();
        dataSource = new SignageGrouper();
        setHasStableIds(true);
    }

    private final View.OnClickListener clickListener = (View v) -> onItemClick(v);

    private void onItemClick(View v) {
        // The row's model is read from the view tag. An item of neither type, such as a route
        // header, is ignored.
        Object item = v.getTag();
        if (item instanceof StationExit) {
            if (exitListener != null) {
                exitListener.onExitClick((StationExit) item);
            }
        }

        if (item instanceof SignageGroup) {
            if (signageListener != null) {
                signageListener.onSignageClick((SignageGroup) item);
            }
        }
    }

    private void generateList() {
        // Cleared first so each rebuild holds only the current mode's items; an unknown mode
        // leaves it empty.
        cachedList.clear();

        // 501: station exits, 502: signage sections, 503: signage search results
        switch (listMode) {
            case 501:
                cachedList.addAll(exits);
                break;

            case 502:
                if (displayItems == null) {
                    displayItems = dataSource.getRouteSections();
                }

                cachedList.addAll(displayItems);
                break;

            case 503:
                // Search results are fetched again on every refresh, unlike the route sections
                // above.
                cachedList.addAll(dataSource.getSearchResults());
                break;
        }
    }

    public void refresh() {
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode and offsets; nothing is redrawn until refresh is called.
     */
    public void setListMode(int mode) {
        listMode = mode;

        // per-type offsets keep stable ids distinct across item types and modes
        headerIdOffset = (long) (272332495 + mode) << 32;
        exitIdOffset = (long) (-1385489326 + mode) << 32;
        signageIdOffset = (long) (mode - 1551954088) << 32;
    }

    @Override
    public long getItemId(int position) {
        Object item = getObjForPosition(position);

        if (item instanceof RouteKey) {
            RouteKey key = (RouteKey) item;
            return headerIdOffset + key.code.hashCode();
        }

        if (item instanceof StationExit) {
            StationExit data = (StationExit) item;
            return exitIdOffset + data.ID;
        }

        if (item instanceof SignageGroup) {
            SignageGroup signage = (SignageGroup) item;
            return signageIdOffset + signage.getMinId().hashCode();
        }

        // Any other type falls back to the object's own hash, with no offset.
        return item.hashCode();
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        Object item = getObjForPosition(position);

        if (item instanceof RouteKey) {
            return R.layout.cell_list_header;
        }

        if (item instanceof StationExit) {
            return R.layout.cell_fast_exit_exit;
        }

        if (item instanceof SignageGroup) {
            return R.layout.cell_signage;
        }

        // Types other than the three row kinds have no layout here and fail at once.
        throw new IllegalStateException("unknown type " + item.getClass().getSimpleName());
    }

    public void setListeners(ExitClickListener e, SignageClickListener s) {
        exitListener = e;
        signageListener = s;
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Object item = getObjForPosition(position);

        if (item instanceof RouteKey) {
            RouteKey r = (RouteKey) item;
            ((ListHeaderCellBinding) holder.binding).setTitle(r.code);
        }

        if (item instanceof StationExit) {
            StationExit exit = (StationExit) item;
            ((StationExitBinding) holder.binding).setStation(exit);
        }

        if (item instanceof SignageGroup) {
            SignageGroup signage = (SignageGroup) item;

            ((SignageCellBinding) holder.binding).setModel(signage);
            ((SignageCellBinding) holder.binding).setShowExit(true);
        }

        super.onBindViewHolder(holder, position);
    }

    public void setDataListener(GroupSearcher.GroupSearchResult listener) {
        dataSource.setSearchResult(listener);
    }

    @Override
    public int getItemCount() {
        return cachedList.size();
    }

    @Override
    protected Object getObjForPosition(int position) {
        return cachedList.get(position);
    }

    @Override
    protected View.OnClickListener getOnClickListener(int resId) {
        // Only exit and signage rows get the click listener; header rows get null.
        switch (resId) {
            case R.layout.cell_fast_exit_exit:
            case R.layout.cell_signage:
                return clickListener;

            default:
                return null;
        }
    }

    /**
     * Does not rebuild the list; call refresh afterwards for the new exits to appear.
     */
    public void setExits(List<StationExit> exits) {
        this.exits = exits;
    }

    public interface ExitClickListener {
        void onExitClick(StationExit exit);
    }

    public interface SignageClickListener {
        void onSignageClick(SignageGroup signage);
    }
}
