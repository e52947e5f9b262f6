/*
 * Assembles the station list from optional leading rows and a body that depends on the mode, then
 * redraws all of it. generateList adds the header marker when showFooter is set, the footer marker
 * when railLinesShown is set, and the selected-station item when showPromoted is set. It then adds
 * the MileTixListBuilder output for mode 101 or 102; any other mode adds no body. Each optional
 * row has a binder that its setter adds or removes along with the flag. The list itself changes
 * only on refresh, which setMode and bindStationList call, and setShowPromoted, setShowFooter and
 * setMileTixResponse do not. Clicks end at listener.onStationSelected.
 */
package lifestyle.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MileTix;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMileTixResponse;

import ui.shop.adapter.FooterAdapter;
import ui.shop.adapter.PlainItemAdapter;
import ui.shop.adapter.MileTixFilterAdapter;
import ui.shop.adapter.ShopHeaderAdapter;
import ui.shop.adapter.StationAdapter;
import ui.shop.adapter.StationSelectAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class StationListAdapter extends MultiBindingAdapter<Object> {
    private StationAdapter menuBinder;
    private StationSelectAdapter.StationListener stationClickHandler;
    private FooterAdapter shortcutBinder;

    private final MileTixListBuilder mileTixData;
    private StationSelectAdapter.StationListener listener;

    private StationSelectAdapter stationBinder;
    /**
     * Mode 0 gives an empty body until setMode switches to 101 or 102.
     */
    private int mode = 0;
    private boolean railLinesShown;

    private HashSet<MileTix> selectedRailLines;
    private boolean showPromoted;

    private AbstractStation selectedStation;
    /**
     * Starts wrapping a null station; setSelectedStation replaces the whole item.
     */
    private StationAdapter.StationItem selectedStationItem = new StationAdapter.StationItem(null);
    private ShopHeaderAdapter footerItemBinder;
    private boolean showFooter = false;
    /**
     * Copied into footerItemBinder.enabled only when setShowFooter runs, so setHighlighted alone
     * changes nothing on screen.
     */
    private boolean highlighted = false;

    private void generateList() {
        ArrayList<Object> items = new ArrayList();
        if (showFooter) {
            items.add(ShopHeaderAdapter.headerMarker);
        }
        if (railLinesShown) {
            items.add(FooterAdapter.footerMarker);
        }
        if (showPromoted) {
            items.add(selectedStationItem);
        }
        switch (mode) {
            case 101: // rail lines, each expandable into its stations
                items.addAll(mileTixData.getMileTixItems(selectedRailLines));
                break;
            case 102: // all stations sorted by name, with group headers
                items.addAll(mileTixData.getStationItems());
                break;
        }
        // Replaces the whole list each time; refresh then calls notifyDataSetChanged.
        setItems(items);
    }

    private void onStationSelected(Station station) {
        if (listener != null) {
            listener.onStationSelected(station);
        }
    }

    private void onShortcutClicked(View view) {
        if (listener != null) {
            listener.onStationSelected(Station.allStationPlaceholder);
        }
    }

    private void onItemTagClicked(View view){
        if (listener != null) {
            // The view tag has to be a StationOrPoiWrapper with an HR station found in the
            // response, or the listener receives null.
            listener.onStationSelected(mileTixData.getStationForItem(view.getTag()));
        }
    }

    public StationListAdapter(StationSelectAdapter.StationListener listener) {
        // This must be assigned before rebuildStationBinder below, because createStationBinder
        // passes it to the new binder.
        stationClickHandler = this::onStationSelected;
        // The same set is handed to MileTixFilterAdapter and read in mode 101. setMode clears it
        // in place so both keep one reference.
        selectedRailLines = new HashSet<>(10);

        mileTixData = new MileTixListBuilder();

        this.listener = listener;

        addItemBinder(new PlainItemAdapter());
        // Receives this::refresh, so it can redraw the list after it changes the shared set.
        addItemBinder(new MileTixFilterAdapter(selectedRailLines, this::refresh));
        rebuildStationBinder();
    }

    /**
     * The mode is fixed into the binder when it is created, so a mode change swaps binders,
     * removing the old one first so that only one stays registered.
     */
    private void rebuildStationBinder() {
        if (stationBinder != null) {
            removeItemBinder(stationBinder);
        }
        addItemBinder(stationBinder = createStationBinder());
    }


    public static void bindStationList(RecyclerView listView, StationListAdapter adapter, boolean railLinesShown, AbstractStation selectedStation) {
        if (listView.getAdapter() != adapter) {
            listView.setAdapter(adapter);
        }
        if (adapter != null) {
            boolean refreshRequired = false;

            // Both changes are collected so the list is rebuilt at most once per bind.
            if (adapter.railLinesShown != railLinesShown) {
                adapter.setRailLinesShown(railLinesShown);
                refreshRequired = true;
            }

            // This is a reference comparison, so a different object for the same station still
            // counts as a change.
            if (adapter.selectedStation != selectedStation) {
                adapter.setSelectedStation(selectedStation);
                refreshRequired = true;
            }

            if (refreshRequired) {
                adapter.refresh();
            }
        }
    }

    private void setSelectedStation(AbstractStation selectedStation) {
        this.selectedStation = selectedStation;
        this.selectedStationItem = new StationAdapter.StationItem(selectedStation);
    }

    private void setRailLinesShown(boolean railLinesShown) {
        this.railLinesShown = railLinesShown;
        if (railLinesShown) {
            // Created once and reused; this method is reached only when the flag changes, so
            // adding and removing alternate.
            if (shortcutBinder == null) {
                shortcutBinder = new FooterAdapter(this::onShortcutClicked);
            }
            addItemBinder(shortcutBinder);
        } else {
            removeItemBinder(shortcutBinder);
        }
    }

    public void refresh() {
        generateList();
        notifyDataSetChanged();
    }

    public void setMode(int newMode) {
        if (mode != newMode) {
            selectedRailLines.clear();
            // mode must be updated before rebuildStationBinder, which reads it.
            mode = newMode;
            rebuildStationBinder();
            refresh();
        }
    }

    public void setShowPromoted(boolean show, View.OnClickListener promotedClickListener) {
        this.showPromoted = show;
        // The promotedClickListener is used only when the binder is first created; later calls
        // keep the first listener.
        if (show) {
            if (menuBinder == null) {
                View.OnClickListener onItemTagClicked = this::onItemTagClicked;
                menuBinder = new StationAdapter(promotedClickListener, onItemTagClicked);
            }
            addItemBinder(menuBinder);
        } else {
            removeItemBinder(menuBinder);
        }
    }

    public void setShowFooter(boolean checked, boolean show, View.OnClickListener listener) {
        this.showFooter = show;
        if (show) {
            if (footerItemBinder == null) {
                footerItemBinder = new ShopHeaderAdapter(listener);
            }
            // The listener argument is likewise used only on first creation, while enabled and
            // checked are refreshed on each call with show true.
            footerItemBinder.enabled = highlighted;
            footerItemBinder.checked = checked;
            addItemBinder(footerItemBinder);
        } else removeItemBinder(footerItemBinder);
    }

    private StationSelectAdapter createStationBinder() {
        // The last argument is true only in mode 101.
        return new StationSelectAdapter(stationClickHandler, mode, mode == 101);
    }

    public int getMode() {
        return mode;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setMileTixResponse(LSCMSMileTixResponse response) {
        // Drops the cached sorted list, but nothing is redrawn until refresh.
        mileTixData.setResponse(response);
    }
}
