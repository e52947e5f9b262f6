/*
 * Feeds a RecyclerView with signage rows on the cell_signage_sp layout by flattening data from a
 * SignageGrouper into one items list whose shape depends on the mode. Callers set the groups and
 * the mode, then call refresh. Refresh rebuilds items, installs or removes the sticky header
 * decoration and notifies the view. Modes 401 and 402 list cached sections followed by the ad
 * footer and a trailing footer, while mode 403 lists sorted search results with no footer. Clicks
 * on signage cells are resolved to a single signage and passed to the ItemClickListener inside a
 * StationOrPoiWrapper.
 */
package tripplanner.list;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarks;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.PoiSorter;

import java.util.ArrayList;
import java.util.List;

import app.attraction.model.RouteKey;
import app.attraction.model.SignageGroup;
import app.binding7.AbstractCellFooterAdBinding;
import app.binding9.ListHeaderCellBinding;
import app.binding9.SignageCellAltBinding;
import app.station.model.SignageGrouper;
import ui.StationOrPoiWrapper;
import ui.sticky.StickyHeaderDecoration;

public class CompactSignageListAdapter extends IndexAdapter {

    @SuppressWarnings("unused")
    private final String tag = SignageListAdapter.class.getSimpleName();
    /**
     * Read only at bind time, where it highlights section headers and shows the history row of
     * signage cells; changing it does not rebind anything.
     */
    private boolean  expanded    = false;
    /**
     * Flat list behind every position-based call; generateList rebuilds it in place, so a position
     * is valid only until the next refresh.
     */
    public  ArrayList<Object>          items         = new ArrayList<>();
    // list mode: 401, 402 or 403
    private int                        mode          = 0;
    /**
     * Source of the route sections, exit sections and search results that generateList copies into
     * items.
     */
    private SignageGrouper             repository    = new SignageGrouper();
    private ItemClickListener clickListener;
    /**
     * Marker object compared by identity in getItemId and getLayoutIdForPosition; it is appended
     * after the content in every mode except 403 when the list is non-empty.
     */
    private Object                     footer        = new Object();
    /**
     * Single instance placed after the sections in modes 401 and 402; it and footer share the
     * cell_footer_ad layout.
     */
    private AdFooter                   adFooter      = new AdFooter();
    private              Activity                   activity;
    /**
     * These are filled on the first refresh in mode 401 or 402, and later refreshes reuse them
     * until new signage groups are set.
     */
    private List<Object> headerItems;
    private List<Object> signageItems;

    private class AdFooter {
    }

    /**
     * One shared listener for all signage cells, handed out by getOnClickListener.
     */
    private final View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleClick(view);
        }
    };

    public CompactSignageListAdapter() {
        super();
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId derives
        // them from item content rather than position.
        setHasStableIds(true);
    }

    private void handleClick(View view) {
        // With no listener set, clicks are ignored.
        if (clickListener == null) return;
        if (view.getTag() instanceof StationOrPoiWrapper) {
            clickListener.onIndexDisplayItemClick((StationOrPoiWrapper) view.getTag());
        }
        // in mode 402 pick the signage matching the exit of its section, otherwise the first signage of the group
        if (view.getTag() instanceof SignageGroup) {
            // position of the clicked cell
            int clickedPosition = (int) view.getTag(R.string.Exit_tag_key);
            int currentPosition;
            // walk back to the section header above the clicked cell
            for (currentPosition = clickedPosition; currentPosition >= 0; currentPosition--) {
                if (this.items.get(currentPosition) instanceof RouteKey)
                    break;
            }
            // If no RouteKey lies above, the loop stops at -1; clamping to 0 lets the check below
            // read the first item, which then fails the RouteKey test and falls to the
            // first-signage branch.
            if (currentPosition < 0) currentPosition = 0;
            if (this.items.get(currentPosition) instanceof RouteKey && mode == 402) {
                RouteKey selectedStation = (RouteKey) this.items.get(currentPosition);
                String station = selectedStation.code;
                // The exit is the last character of the header code, e.g. a code ending in B gives
                // "B"; the code must be non-empty or substring throws.
                String exit = station.substring(station.length() - 1);


                SignageGroup clickedSignageGroup = (SignageGroup) items.get(clickedPosition);
                List<Signage> signageList = clickedSignageGroup.getSignages();
                int matchedIndex = -1;
                // Every signage whose exit text contains that character gets setSelectedExit, and
                // matchedIndex keeps the last match; indexOf returns the first equal element, so
                // equal signages map to the earliest index.
                for (Signage signage : signageList) {
                    if (signage.getStationExit().contains(exit)) {
                        matchedIndex = signageList.indexOf(signage);
                        signage.setSelectedExit(exit);
                    }
                }
                // With no match the group's first signage is used, as in the other modes.
                if (matchedIndex != -1) {
                    clickListener.onIndexDisplayItemClick(new StationOrPoiWrapper(((SignageGroup) view.getTag()).signageAt(matchedIndex)));
                } else {
                    clickListener.onIndexDisplayItemClick(new StationOrPoiWrapper(((SignageGroup) view.getTag()).firstSignage()));
                }
            } else {
                clickListener.onIndexDisplayItemClick(new StationOrPoiWrapper(((SignageGroup) view.getTag()).firstSignage()));
            }
        }
    }

    /**
     * Rebuilds items for the current mode; e.g. mode 401 with S route sections yields S entries,
     * then adFooter, then footer, for S + 2 items. Any other mode, including the initial 0, leaves
     * items empty.
     */
    private void generateList() {
        items.clear();
        switch (mode) {
            case 401:
                if (headerItems == null) {
                    headerItems = repository.getRouteSections();
                }
                items.addAll(headerItems);

                items.add(adFooter);
                break;

            case 402:
                if (signageItems == null) {
                    signageItems = repository.getExitSections();
                }
                items.addAll(signageItems);
                items.add(adFooter);
                break;

            case 403:
                // Search results are sorted with SortOrder FIRST when the language is English and
                // SECOND otherwise, and unlike the sections they are fetched again on every
                // refresh.
                if (LanguageManager.isEnglish()) {
                    items.addAll(PoiSorter.sortPois(repository.getSearchResults(), PoiSorter.SortOrder.FIRST));
                } else {
                    items.addAll(PoiSorter.sortPois(repository.getSearchResults(), PoiSorter.SortOrder.SECOND));
                }
                break;

            default:
                break;
        }
        // In modes 401 and 402 adFooter already makes items non-empty, so the footer is always
        // appended there; mode 403 never gets one.
        if (items.size() > 0 && mode != 403)
            items.add(footer);
    }

    /**
     * Nothing else rebuilds items, so setMode and setSignageGroups show only after this call.
     */
    public void refresh() {
        generateList();
        updateDecoration();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int pos) {
        // Ids add the item's int hash to a per-kind offset held in the upper 32 bits; the hash is
        // sign-extended, so a negative hash lowers the upper half by one. Before setMode the
        // offsets are 0 and ids are the bare hashes.
        Object item = getObjForPosition(pos);
        if (item instanceof RouteKey) return headerIdOffset + ((RouteKey) item).code.hashCode();
        if (item instanceof SignageGroup) return groupIdOffset + ((SignageGroup) item).getMinId().hashCode();
        if (item instanceof StationOrPoiWrapper) return itemIdOffset + ((StationOrPoiWrapper) item).getTypeKey().hashCode();

        // The footers get fixed ids so they keep the same id across rebuilds; other objects fall
        // back to their own hashCode.
        if (item == footer) return -2104549316;
        if (item == adFooter) return -1364082395;

        return item.hashCode();
    }

    private long headerIdOffset;
    private long groupIdOffset;
    private long itemIdOffset;

    @Override
    protected int getLayoutIdForPosition(int position) {
        // Headers, both footers and signage items map to three layouts; a StationOrPoiWrapper not
        // of SIGNAGE type, or any other object, throws.
        Object item = getObjForPosition(position);
        if (item instanceof RouteKey) {
            return R.layout.cell_list_header;
        }

        if (item instanceof AdFooter) {
            return R.layout.cell_footer_ad;
        }
        if (item instanceof StationOrPoiWrapper && ((StationOrPoiWrapper) item).isType(AbstractStationOrPOI.TYPE.SIGNAGE)) return R.layout.cell_signage_sp;
        if ((item instanceof SignageGroup)) return R.layout.cell_signage_sp;

        if (item == footer) {
            return R.layout.cell_footer_ad;
        }
        throw new IllegalStateException("Unknown object " + item.getClass().getSimpleName());
    }

    /**
     * Only records the mode and the id offsets; items and decoration change at the next refresh.
     * For mode 401 the header offset is (272332495 + 401) << 32, so 272332896 sits in the upper
     * half.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // per-mode offsets in the upper 32 bits keep stable ids apart between item kinds
        this.headerIdOffset = (long)(272332495+mode) << 32;
        this.groupIdOffset  = (long)(-1551954088+mode) << 32;
        this.itemIdOffset   = (long)(mode-1103709538) << 32;
    }

    private StickyHeaderDecoration decoration;
    private RecyclerView recyclerView;
    /**
     * Only the sectioned modes 401 and 402 get sticky headers.
     */
    private Boolean needsDecoration(int mode) {
        switch (mode) {
            case 401:
            case 402:
                return true;
        }
        return false;
    }

    /**
     * Does nothing until attached. In sticky modes any old decoration is removed before a new one
     * is added, so repeated refreshes never stack decorations.
     */
    public void updateDecoration() {
        if (recyclerView == null) return;
        if (needsDecoration(getMode()) ) {
            if (decoration != null) recyclerView.removeItemDecoration(decoration);
            decoration = new StickyHeaderDecoration();
            recyclerView.addItemDecoration(decoration);
        } else {
            if (decoration != null) {
                recyclerView.removeItemDecoration(decoration);
                decoration = null;
            }
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        // The view is kept so that later refreshes and mode changes can update the decoration.
        this.recyclerView = recyclerView;
        this.updateDecoration();
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Decoration and view reference are dropped, so a later attach starts again through
        // updateDecoration.
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
            decoration = null;
        }
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        // Header and footer cells are chosen by binding type and signage cells by item type; the
        // casts rely on getLayoutIdForPosition having picked the matching layout.
        Object item = getObjForPosition(position);
        if (holder.binding instanceof ListHeaderCellBinding) {
            RouteKey headerItem = (RouteKey) item;
            ((ListHeaderCellBinding) holder.binding).setTitle(headerItem.code);
            ((ListHeaderCellBinding) holder.binding).setHighlighted(expanded);
        } else if (holder.binding instanceof AbstractCellFooterAdBinding) {
            // Only a StationLandmarks activity gets its ad banner set up in the footer's root
            // view.
            if (activity != null && activity instanceof StationLandmarks) {
                ((StationLandmarks) activity).initAdsBanner(((AbstractCellFooterAdBinding) holder.binding).root);
            }

        } else if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper lpoi = (StationOrPoiWrapper) item;
            if (lpoi.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCellAltBinding) holder.binding).setSignage(lpoi.getSignage());
                ((SignageCellAltBinding) holder.binding).setShowLine(false);
                ((SignageCellAltBinding) holder.binding).setShowHistory(expanded);
            }
        } else if (item instanceof SignageGroup) {
            // Exit display is configured only when the nested signageCell exists; the model and
            // flags below are set either way.
            if (holder.binding instanceof SignageCellAltBinding && ((SignageCellAltBinding) holder.binding).signageCell != null) {
                ((SignageCellAltBinding) holder.binding).signageCell.setShowExit(true);
                ((SignageCellAltBinding) holder.binding).signageCell.setNeedExitFontScale(false);
            }
            ((SignageCellAltBinding) holder.binding).setModel((SignageGroup) item);
            ((SignageCellAltBinding) holder.binding).setShowLine(false);
            ((SignageCellAltBinding) holder.binding).setShowHistory(expanded);
        }
        // The base bind runs after the cell-specific fields above are set.
        super.onBindViewHolder(holder, position);
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected Object getObjForPosition(int position) {
        return items.get(position);
    }

    @Override
    protected View.OnClickListener getOnClickListener(int layoutId) {
        // Only signage cells are clickable; headers and footers get no listener.
        if (layoutId == R.layout.cell_signage_sp) return clickHandler;
        return null;
    }

    public void setSignageGroups(List<SignageGroup> groups) {
        // Clearing both caches makes the next refresh in mode 401 or 402 ask the grouper again;
        // this call does not refresh by itself.
        this.repository.setItems(groups);
        headerItems = null;
        signageItems = null;
    }

    public void setExpanded(boolean expandSignage) {
        // Takes effect at the next bind; no notify is issued here.
        this.expanded = expandSignage;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives either the wrapper tag itself or the signage chosen by handleClick, wrapped in a
     * StationOrPoiWrapper.
     */
    public interface ItemClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper item);
    }

}
