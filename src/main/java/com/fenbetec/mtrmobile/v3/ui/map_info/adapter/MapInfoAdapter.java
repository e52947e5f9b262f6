package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.StationExit;
import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding7.ExitCellBinder;
import app.binding7.GroupHeaderBinding;
import app.binding7.SignageCell;
import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;
import app.map.model.SignageGroup;
import app.map.model.StationKey;
import app.station.list.ExitRepository;
import app.station.list.ResultState;

/**
 * Shows station headers (StationKey), exits (StationExit) and signage groups (SignageGroup) in one
 * list. The mode picks the source, and the list is only rebuilt by refresh().
 */
public class MapInfoAdapter extends MixedItemAdapter {

    public interface ExitClickListener {
        void onExitClick(StationExit exit);
    }

    public interface SignageClickListener {
        void onSignageClick(SignageGroup signage);
    }

    /**
     * This is what the adapter displays. It is cleared and refilled on every refresh(), so it
     * never holds items from an earlier mode.
     */
    private ArrayList items = new ArrayList();
    private List sourceItems = new ArrayList();
    private int mode = 0;

    private ExitRepository dataProvider = new ExitRepository();
    private ExitClickListener exitClickListener;
    private SignageClickListener signageClickListener;

    public MapInfoAdapter() {
        // Stable ids rely on getItemId giving each row a distinct id, which the per-kind bases set
        // in setMode provide.
        setHasStableIds(true);
    }

    private final View.OnClickListener clickListener =
            v -> onItemClick(v);

    /**
     * An unrecognised mode leaves the list empty. Only 503 asks the repository for a fresh list on
     * every call.
     */
    private void rebuildItems() {
        items.clear();
        switch (mode) {
            case 502:
                // this list is built once and reused
                if (cachedItems == null)
                    cachedItems = dataProvider.buildFixedList();
                items.addAll(cachedItems);
                break;
            case 501:
                // The list is read here and not when it is set, so setSourceItems takes effect
                // only on the next refresh(). It must not be null, because addAll would throw.
                items.addAll(sourceItems);
                break;
            case 503:
                items.addAll(dataProvider.buildCurrentList());
                break;
        }
    }

    /**
     * The tag's type decides which listener fires. The click is tracked even when no listener is
     * set.
     */
    private void onItemClick(View v) {
            if (v.getTag() instanceof StationExit && exitClickListener != null)
                exitClickListener.onExitClick((StationExit) v.getTag());
            if (v.getTag() instanceof SignageGroup && signageClickListener != null)
                signageClickListener.onSignageClick((SignageGroup) v.getTag());
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getItemType(int position) {
        Object item = getItem(position);
        // Any other item type throws, so items may only hold these three kinds. A null item fails
        // at getClass().
        if (item instanceof StationKey)
            return R.layout.cell_list_header;
        else if (item instanceof StationExit)
            return R.layout.cell_fast_exit_exit;
        else if (item instanceof SignageGroup)
            return R.layout.cell_signage;
        else
            throw new IllegalStateException("unknown type " + item.getClass().getSimpleName());
    }

    @Override
    protected Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected View.OnClickListener getItemClickListener(int viewType) {
        // Only exit and signage cells are clickable; header cells get no listener.
        switch (viewType) {
            case R.layout.cell_fast_exit_exit:
            case R.layout.cell_signage:
                return clickListener;
        }
        return null;
    }

    @Override
    public void bindViewHolder(ListItemViewHolder holder, int position) {
        Object item = getItem(position);
        // Each cast assumes the binding was inflated from the layout getItemType chose for the
        // same position. The item-specific setters run before the base binding.
        if (item instanceof StationKey)
            ((GroupHeaderBinding) holder.binding).setTitle(((StationKey) item).key);
        if (item instanceof StationExit) {
            ((ExitCellBinder) holder.binding).setExit((StationExit)item);
        }
        if (item instanceof SignageGroup) {
            ((SignageCell) holder.binding).setSignageGroup((SignageGroup)item);
            ((SignageCell) holder.binding).setSelectable(true);
        }

        super.bindViewHolder(holder, position);
    }

    public int getItemCount() {
        return items.size();
    }

    private long headerIdBase;
    private long exitIdBase;
    private long signageIdBase;

    @Override
    public long getItemId(int position) {
        // Each kind adds its own key to a base held in the upper 32 bits. For example, an exit
        // with ID 7 gets exitIdBase + 7.
        Object item = getItem(position);
        if (item instanceof StationKey)
            return headerIdBase + ((StationKey) item).key.hashCode();
        else if (item instanceof StationExit)
            return exitIdBase + ((StationExit) item).ID;
        else if (item instanceof SignageGroup)
            return signageIdBase + ((SignageGroup) item).getFirstId().hashCode();
        else
            return item.hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    /**
     * Call this after setMode or setSourceItems, since neither rebuilds the list.
     */
    public void refresh() {
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * The id bases depend on the mode, so the same item gets a different id after a mode change.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // per-mode offsets in the upper bits keep stable ids apart between item kinds
        headerIdBase = (long) (272332495 + mode) << 32;
        exitIdBase = (long) (-1385489326 + mode) << 32;
        signageIdBase = (long) (-1551954088 + mode) << 32;
    }

    public void setCallback(ResultState.ExitLoadState callback) {
        dataProvider.setCallback(callback);
    }

    public void setClickListeners(ExitClickListener exitClickListener, SignageClickListener signageClickListener) {
        this.exitClickListener = exitClickListener;
        this.signageClickListener = signageClickListener;
    }

    private List cachedItems;

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setSourceItems(List items) {
        this.sourceItems = items;
    }
}
