/*
 * A list adapter showing one of three lists, chosen by tabMode: 501 is the exit list as given, 502
 * is the route sections built from landmark data, and 503 is the search results from the same
 * SignageGrouper. Callers set data, mode or a filter and then call refresh, which rebuilds
 * visibleItems and reports a whole-list change. Items are StationKey headers, StationExit, or
 * SignageGroup. Each type maps to a layout, a binding variable and a stable id. Taps on exit and
 * signage cells go through one listener that chooses its callback from the view's tag.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding7.ExitCellBinder;
import app.binding7.GroupHeaderBinding;
import app.binding7.SignageCell;
import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;
import app.attraction.model.SignageGroup;
import app.map.model.StationKey;
import app.station.model.SignageGrouper;
import app.station.model.GroupSearcher;

import com.cp.mtrapi.object.StationExit;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class BoardingSuggestionAdapter extends MixedItemAdapter {
    /**
     * The only list that getItemCount and getItem read. It holds mixed item types, so it uses a
     * raw type.
     */
    private ArrayList visibleItems = new ArrayList();
    private List exitItems = new ArrayList();
    /**
     * Cache of route sections. Null means they must be read again from repository on the next 502
     * rebuild.
     */
    private List landmarkItems;
    private int tabMode = 0;
    /**
     * Set by setTabMode. Each base puts a kind- and tab-specific value in the high 32 bits of the
     * item id.
     */
    private long headerIdBase;
    private long exitIdBase;
    private long signageIdBase;
    private SignageGrouper repository = new SignageGrouper();
    private OnExitClickListener exitClickListener;
    private OnSignageClickListener signageClickListener;
    private final View.OnClickListener itemClickListener;

    /**
     * Any other mode, including the starting 0, leaves the list empty.
     */
    final private void rebuildVisibleItems() {
        visibleItems.clear();
        switch (tabMode) {
            case 501:
                visibleItems.addAll(this.exitItems);
                return;
            case 502:
                // Landmarks are fetched from the repository once per data set and then reused on every rebuild.
                if (landmarkItems == null) {
                    landmarkItems = repository.getRouteSections();
                }
                visibleItems.addAll(landmarkItems);
                return;
            case 503:
                // Search results are read fresh on every rebuild, so the newest filter set through
                // setSearchFilter takes effect.
                visibleItems.addAll(repository.getSearchResults());
                return;
        }
    }

    // region click handling
    private void onItemClick(View view) {
        // Uses the cell view's tag to tell the item type. With no matching listener, for example
        // the null exit listener on the search list, the tap is only tracked.
        if (view.getTag() instanceof StationExit) {
            if (exitClickListener != null) exitClickListener.onExitClick((StationExit)view.getTag());
        }
        if (view.getTag() instanceof SignageGroup) {
            if (signageClickListener != null) signageClickListener.onSignageClick((SignageGroup)view.getTag());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    // endregion

    @Override
    protected int getItemType(int position) {
        final Object item = getItem(position);
        if (item instanceof StationKey) {
            return R.layout.cell_list_header;
        } else if (item instanceof StationExit) {
            return R.layout.cell_fast_exit_exit;
        } else if (item instanceof SignageGroup) {
            return R.layout.cell_signage;
        } else {
            // Any type other than the three known ones fails at once instead of binding a wrong
            // layout.
            throw new IllegalStateException("unknown type " + item.getClass().getSimpleName());
        }
    }

    @Override
    protected View.OnClickListener getItemClickListener(final int itemType) {
        // Exit and signage cells share one click listener. Headers get none, so they do not
        // respond to taps.
        if (itemType == R.layout.cell_fast_exit_exit) {
            return itemClickListener;
        } else if (itemType == R.layout.cell_signage) {
            return itemClickListener;
        } else {
            return null;
        }
    }

    @Override
    public void bindViewHolder(ListItemViewHolder holder, int position) {
        // Sets the typed variable on the holder's binding before calling the base bind. The cast
        // must match the layout chosen in getItemType.
        final Object item = getItem(position);
        if(item instanceof StationKey){
            StationKey header = (StationKey)item;
            GroupHeaderBinding bnd = (GroupHeaderBinding) holder.binding;
            bnd.setTitle(header.key);
        }
        if(item instanceof StationExit){
            StationExit exit = (StationExit)item;
            ExitCellBinder bnd = (ExitCellBinder) holder.binding;
            bnd.setExit(exit);
        }
        if(item instanceof SignageGroup){
            SignageGroup signage = (SignageGroup)item;
            SignageCell bnd = (SignageCell) holder.binding;
            bnd.setSignageGroup(signage);
        }

        super.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    protected Object getItem(final int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are required because the constructor enables them. Example: an exit with ID 7
        // in mode 501 gets exitIdBase plus 7. A header or signage gets its base plus a hash of its
        // key or minimum id.
        Object item = getItem(position);
        if (item instanceof StationKey) {
            return headerIdBase + ((StationKey)item).key.hashCode();
        } else if (item instanceof StationExit) {
            return exitIdBase + ((StationExit)item).ID;
        } else if (item instanceof SignageGroup) {
            return signageIdBase + ((SignageGroup)item).getMinId().hashCode();
        } else {
            return item.hashCode();
        }
    }

    /**
     * Setters do not notify the list by themselves. Call this after changing mode, data or filter.
     */
    void refresh() {
        rebuildVisibleItems();
        this.notifyDataSetChanged();
    }

    BoardingSuggestionAdapter() {
        // The listener is made once, so getItemClickListener returns the same object for every
        // cell.
        itemClickListener = view -> onItemClick(view);
        setHasStableIds(true);
    }

    void setTabMode(int tab) {
        tabMode = tab;
        // Shifting the tab-adjusted constant into the high 32 bits gives the same item a different
        // id in each tab and for each item kind.
        headerIdBase = (long) (272332495 + tab) << 32;
        exitIdBase = (long) (-1385489326 + tab) << 32;
        signageIdBase = (long) (tab - 1551954088) << 32;
    }

    void setSearchFilter(GroupSearcher.GroupSearchResult stateType) {
        // Only stores the result in the grouper. It shows after the next refresh in mode 503.
        repository.setSearchResult(stateType);
    }

    public interface OnExitClickListener {
        void onExitClick(StationExit exit);
    }
    public interface OnSignageClickListener {
        void onSignageClick(SignageGroup signage);
    }
    public void setListeners(OnExitClickListener exitClickListener, OnSignageClickListener signageClickListener) {
        this.exitClickListener = exitClickListener;
        this.signageClickListener = signageClickListener;
    }

    void setExitData(List data) {
        // The list is stored as given, and a 501 rebuild copies whatever it holds at that moment.
        this.exitItems = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to ListItemViewHolder, so the base adapter must create holders of
        // that type.
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    void setLandmarkData(List data) {
        // Replaces the grouper's items and drops the cached sections, so the next 502 rebuild
        // groups the new data.
        repository.setItems(data);
        landmarkItems = null;
    }
}
