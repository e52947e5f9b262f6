/*
 * Builds the rows of a station list for a RecyclerView from a StationListBuilder, a numeric mode
 * and optional top rows: header, search header, nearby, tip, home and office cells. Callers set
 * flags, responses and the mode, then call refresh or filterItems, which rebuild items through
 * generateList; the setters alone change nothing on screen. The mode picks which repository items
 * follow the top rows and seeds the id offsets used by getItemId. Tapping an expandable line
 * header toggles that line in selectedLines, which modes 101, 103 and 201 pass to the repository,
 * and a refresh follows at once.
 */
package tripplanner.list;

import android.content.Context;
import android.view.View;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;

import app.attraction.model.LineInfo;
import app.attraction.model.RouteKey;
import app.binding9.CoordinateBinding;
import app.binding9.ExpandableHeaderBinding;
import app.binding9.HRStationBinding;
import app.binding9.HomeStationCellBinding;
import app.binding9.ListHeaderCellBinding;
import app.binding9.LRStationCellBinding;
import app.binding9.MallSearchBinding;
import app.binding9.NearbyStationBinding;
import app.binding9.NearbyStationCellBinding;
import app.binding9.SignageCellBinding;
import app.binding9.StationListHeaderBinding;
import app.station.model.StationListBuilder;
import databinding.SearchMallCellBinding;
import ui.StationOrPoiWrapper;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class StationListAdapter extends IndexAdapter {

    /**
     * Taken from each bound holder's view and used for the mall label text.
     */
    private Context context;
    private final String tag = StationListAdapter.class.getSimpleName();

    /**
     * Supplies the line, station and zone rows for each mode; built once from the list type given
     * to the constructor.
     */
    private final StationListBuilder repository;
    private HashMap<String, Integer> positionsByKey = new HashMap();
    /**
     * Bases, in the upper 32 bits, for the three id namespaces; all zero until setMode runs.
     */
    private long headerIdOffset;
    private long groupIdOffset;
    private long stationIdOffset;
    /**
     * Either showAll or forceShow enables sorting in the header cells.
     */
    public boolean showAll = false;

    /**
     * Public flat row list, rebuilt by generateList and trimmed by filterItems.
     */
    public ArrayList<Object> items = new ArrayList();
    /**
     * Selects the repository query in generateList. The initial 0 matches no case, so only the top
     * rows appear.
     */
    private int mode = 0;
    private boolean forceShow = false;
    private boolean showHeader = false;
    private boolean showNearby = false;

    private boolean showHome = false;
    private boolean showOffice = false;
    private boolean showSearchHeader = false;
    private boolean showSearchHeaderExtra = false;
    private boolean showHrAllTip = false;

    private ArrayList<StationOrPoiWrapper> stations;
    private List<MTRMall> malls;
    private AbstractStation originStation;
    private AbstractStation destinationStation;
    private AbstractStation viaStation;
    private android.graphics.Bitmap mapImage = null;
    private boolean stationClickEnabled = true;
    private boolean signageClickEnabled = true;
    private boolean mallClickEnabled = true;
    private View.OnClickListener getLocationListener;
    private View.OnClickListener sortClickListener;

    /**
     * Lines whose expandable headers are toggled on; cleared when setMode changes the mode.
     */
    private HashSet<Line> selectedLines = new HashSet(10);
    private StationItemClickListener itemClickListener;

    /**
     * Sentinel rows matched by reference, each marking where one of the top cells goes.
     */
    private Object headerSentinel = new Object();
    private Object nearbySentinel = new Object();
    private Object hrAllTipSentinel = new Object();
    private Object homeSentinel = new Object();
    private Object officeSentinel = new Object();
    private Object searchHeaderSentinel = new Object();

    /**
     * Stable ids are on, so getItemId must give distinct values for rows that should stay
     * distinct.
     */
    public StationListAdapter(int listType) {
        this.repository = new StationListBuilder(listType);
        this.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // RouteKey, LineInfo and wrapper ids add a hash to an offset held in the upper 32 bits,
        // one per kind and per mode, so the same key under another kind or mode lands elsewhere.
        // Example: in mode 101, a RouteKey whose code hashes to 5 gets ((272332495 + 101) << 32) +
        // 5. Sentinels fall back to Object.hashCode.
        Object item = this.getObjForPosition(position);
        if (item instanceof RouteKey) {
            // its own namespace
            return this.headerIdOffset + ((RouteKey) item).code.hashCode();
        } else if (item instanceof LineInfo) {
            // its own namespace
            return this.groupIdOffset + ((LineInfo) item).line.getAlias().hashCode();
        } else if (item instanceof StationOrPoiWrapper) {
            // its own namespace
            return this.stationIdOffset + ((StationOrPoiWrapper) item).getTypeKey().hashCode();
        }

        return item.hashCode();
    }

    /**
     * Top rows come first in a fixed order: header, search header (if either search flag is set),
     * nearby, HR tip, home, office. The mode's items follow. Example: with showHeader and
     * showNearby set in mode 104, the rows are the header, nearby, then every line group item.
     */
    private void generateList() {
        this.items.clear();
        if (this.showHeader) {
            this.items.add(headerSentinel);
        }
        if (this.showSearchHeader || this.showSearchHeaderExtra) {
            this.items.add(searchHeaderSentinel);
        }
        if (this.showNearby) {
            this.items.add(nearbySentinel);
        }
        if (this.showHrAllTip) {
            this.items.add(hrAllTipSentinel);
        }
        if (this.showHome) {
            this.items.add(homeSentinel);
        }
        if (this.showOffice) {
            this.items.add(officeSentinel);
        }

        switch (this.mode) {
            case 101:
                this.items.addAll(this.repository.getAliasLineItems(selectedLines));
                break;
            case 102:
            case 112:
                this.items.addAll(this.repository.getVisibleStationItems());
                break;
            case 111:
                this.items.addAll(this.repository.getStationItems());
                break;
            case 103:
                this.items.addAll(this.repository.getLineItems(selectedLines));
                break;
            case 104:
                this.items.addAll(this.repository.getLineGroupItems());
                break;


            case 201:
                this.items.addAll(this.repository.getLrLineItems(selectedLines));
                break;
            case 202:
                this.items.addAll(this.repository.getLrStationItems());
                break;
            case 203:
                this.items.addAll(this.repository.getZoneItems());
                break;
            // Mode 301 shows the list given to setStations, which must be called first, since
            // addAll throws NullPointerException on null.
            case 301:
                this.items.addAll(stations);
                break;
            case 506: // mall list
                this.items.addAll(malls);
                break;
        }
    }

    /**
     * Forwards a get-location tap from the nearby cell to the caller's listener, if one is set.
     */
    private final View.OnClickListener getLocationClick = view -> this.onGetLocationClick(view);

    private void onGetLocationClick(View view) {
        if (this.getLocationListener != null) {
            this.getLocationListener.onClick(view);
        }
    }

    private final View.OnClickListener stationListClick = view -> this.onStationClick(view);

    /**
     * Wired only to the nearby cell's station tap. It sets itemClicked true, so isItemClicked lets
     * the caller tell this tap from one on a regular station row, which stationItemClick marks
     * false.
     */
    private void onStationClick(View view) {
        if (this.itemClickListener != null) {
            this.itemClicked = true;
            this.itemClickListener.onIndexDisplayItemClick((StationOrPoiWrapper) view.getTag());
        }
    }

    private boolean itemClicked = false;

    /**
     * Shared by the station rows and by the cells bound to destinationStation and viaStation.
     * Neither station handler changes itemClicked when no listener is registered.
     */
    private final View.OnClickListener stationItemClick = view -> {
        if (this.itemClickListener != null) {
            this.itemClicked = false;
            this.itemClickListener.onIndexDisplayItemClick((StationOrPoiWrapper) view.getTag());
        }
    };

    // mall cells take no action on click
    private final View.OnClickListener mallItemClick = view -> {
    };

    private final View.OnClickListener expandableHeaderClick = view -> this.onExpandableHeaderClick(view);

    /**
     * Looks up the selected line by alias rather than by object, so a LineInfo holding a different
     * Line instance with the same alias still toggles the stored one. A null alias on either side
     * never matches and falls back to lineInfo.line. After toggling, refresh rebuilds the rows so
     * the repository sees the new selection.
     */
    private void onExpandableHeaderClick(View view) {

        if (view.getTag() instanceof LineInfo) {
            LineInfo lineInfo = (LineInfo) view.getTag();
            Line selectedLine = null;
            for (Line line : this.selectedLines) {
                if (line.alias != null && lineInfo.line.alias != null) {
                    if (line.alias.equals(lineInfo.line.alias)) {
                        selectedLine = line;
                        break;
                    }
                }
            }
            if (selectedLine == null) {
                selectedLine = lineInfo.line;
            }

            if (this.selectedLines.contains(selectedLine)) {
                this.selectedLines.remove(selectedLine);
            } else {
                this.selectedLines.add(selectedLine);
            }
            this.refresh();
        }
    }

    /**
     * Forwards sort taps from the header and search header cells.
     */
    private final View.OnClickListener sortClick = view -> this.onSortClick(view);

    private void onSortClick(View view) {
        if (this.sortClickListener != null) {
            this.sortClickListener.onClick(view);
        }
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        // Sentinels are checked first by identity, then item classes. Anything unmatched,
        // including a wrapper of an unlisted type, throws IllegalStateException, where
        // SearchResultAdapter logs and returns 0.
        Object item = this.getObjForPosition(position);


        if (item == this.headerSentinel) {
            return com.fenbetec.mtrmobile.R.layout.cell_station_list_header;
        }

        if (item == this.searchHeaderSentinel) {
            return com.fenbetec.mtrmobile.R.layout.cell_search_station_list_header;
        }

        if (item == this.nearbySentinel) {
            return com.fenbetec.mtrmobile.R.layout.cell_nearby_station;
        }

        if (item == this.hrAllTipSentinel) {
            return com.fenbetec.mtrmobile.R.layout.cell_hr_all_station_tip;
        }

        if (item == this.homeSentinel) {
            return com.fenbetec.mtrmobile.R.layout.cell_home_station;
        }

        if (item == this.officeSentinel) {
            return com.fenbetec.mtrmobile.R.layout.cell_office_station;
        }

        if (item instanceof RouteKey) {
            return R.layout.cell_list_header;
        }

        if (item instanceof LineInfo) {
            return com.fenbetec.mtrmobile.R.layout.cell_expandable_list_header;
        }
        if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper sw = (StationOrPoiWrapper) item;
            if (sw.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                return com.fenbetec.mtrmobile.R.layout.cell_hr_station;
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                return com.fenbetec.mtrmobile.R.layout.cell_lr_station;
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                return com.fenbetec.mtrmobile.R.layout.cell_signage;
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                return R.layout.cell_coordinate;
            }


        }
        if (item instanceof MTRMall) {
            return R.layout.cell_search_mall;
        } else {
            throw new IllegalStateException("Unknown object " + item.getClass().getSimpleName());
        }
    }

    @Override
    protected View.OnClickListener getOnClickListener(int layoutId) {
        switch (layoutId) {
            case R.layout.cell_hr_station:
            case R.layout.cell_lr_station:
            case R.layout.cell_signage:
            case R.layout.cell_coordinate:
                return this.stationItemClick;
            case R.layout.cell_expandable_list_header:
                return this.expandableHeaderClick;
            case R.layout.cell_search_mall:
                return this.mallItemClick;

            default:
                return null;
        }
    }


    public void filterItems(ItemFilter filter) {
        // Always rebuilds from scratch, so a filter sees the full list and earlier filters do not
        // pile up. When the filter accepts every row, the sizes match and items is left as
        // generated. notifyDataSetChanged runs even with a null filter, which is how refresh
        // works.
        this.generateList();

        if (filter != null) {
            List<Object> filteredList = new ArrayList(this.items.size());
            for (Object item : this.items) {
                if (filter.accept(item)) {
                    filteredList.add(item);
                }
            }

            if (this.items.size() != filteredList.size()) {
                this.items.clear();
                this.items.addAll(filteredList);
            }
        }

        this.notifyDataSetChanged();
    }

    public void setMode(int mode) {
        // Changing the mode clears selectedLines, so toggled lines don't carry into another mode;
        // setting the same mode again keeps them. The offsets are recomputed on every call, but
        // the list is not rebuilt here.
        if (this.mode != mode) {
            this.selectedLines.clear();
        }

        this.mode = mode;

        // Each constant plus the mode is cast to long before the shift. A Java int shift uses only
        // the low five bits of the distance, so << 32 on an int would leave the value unshifted.
        this.headerIdOffset = ((long) (272332495 + this.mode)) << 32;
        this.groupIdOffset = ((long) (-585897011 + this.mode)) << 32;
        this.stationIdOffset = ((long) (-1103709538 + this.mode)) << 32;
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        Object item = this.getObjForPosition(position);
        // Refreshed on every bind and read for the mall label below.
        context = holder.itemView.getContext();

        if (holder.binding instanceof StationListHeaderBinding) {
            ViewUtils.setOnClickListener(((StationListHeaderBinding) holder.binding).btnSort, sortClick);
            // Sets sortEnabled on every bind, so a recycled holder never keeps an earlier value.
            ((StationListHeaderBinding) holder.binding).setSortEnabled(this.showAll || this.forceShow);
        } else if (holder.binding instanceof MallSearchBinding) {
            // With showSearchHeader off, the container is hidden and only the label text is set.
            if (this.showSearchHeader) {
                ViewUtils.setOnClickListener(((MallSearchBinding) holder.binding).container, this.sortClick);
                if (this.showAll || this.forceShow) {
                    ((MallSearchBinding) holder.binding).setSortEnabled(true);
                }
                if (mapImage != null) {
                    ((MallSearchBinding) holder.binding).mallImage.setImageBitmap(mapImage);
                    ((MallSearchBinding) holder.binding).mallImage.setVisibility(View.VISIBLE);
                }
            } else {
                ((MallSearchBinding) holder.binding).container.setVisibility(View.GONE);
                ((MallSearchBinding) holder.binding).mallLabel.setText(context.getText(R.string.Label_Search_Mall_list));
            }
        }  else if (holder.binding instanceof NearbyStationCellBinding) {
            ((NearbyStationCellBinding) holder.binding).setStation(this.originStation);
            // Each of these top cells gates its station tap on its own flag, as the names stand:
            // stationClickEnabled here, signageClickEnabled for the destination cell and
            // mallClickEnabled for the via cell. The get-location tap is always wired.
            if (stationClickEnabled) {
                ((NearbyStationCellBinding) holder.binding).nearbyStationCell.setClickStationListener(stationListClick);
            }
            ((NearbyStationCellBinding) holder.binding).nearbyStationCell.setClickGetLocationListener(getLocationClick);
        }  else if (holder.binding instanceof HomeStationCellBinding) {
            ((HomeStationCellBinding) holder.binding).setStation(this.destinationStation);
            if (signageClickEnabled) {
                ((HomeStationCellBinding) holder.binding).homeStationCell.setClickStationListener(stationItemClick);
            }
        } else if (holder.binding instanceof NearbyStationBinding) {
            ((NearbyStationBinding) holder.binding).setStation(this.viaStation);
            if (mallClickEnabled) {
                ((NearbyStationBinding) holder.binding).stationCell.setClickStationListener(stationItemClick);
            }
        } else if (holder.binding instanceof ListHeaderCellBinding) {
            // Shows the RouteKey's code as the title and its major value as the badge count.
            RouteKey route = (RouteKey) item;
            ((ListHeaderCellBinding) holder.binding).setTitle(route.code);
            ((ListHeaderCellBinding) holder.binding).setBadgeCount(route.major);
        } else if (holder.binding instanceof ExpandableHeaderBinding) {
            LineInfo lineInfo = (LineInfo) item;
            ((ExpandableHeaderBinding) holder.binding).setLineInfo(lineInfo);
        } else if (item instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper sw = (StationOrPoiWrapper) item;
            // HR rows show status only in modes 112, 111, 101 and 103; LR rows are marked selected
            // only in mode 201.
            if (sw.isType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                ((HRStationBinding) holder.binding).setStation(sw.getHrStation());
                ((HRStationBinding) holder.binding).setShowStatus(this.mode == 112 || this.mode == 111 ||
                        this.mode == 101 || this.mode == 103);

            }
            if (sw.isType(AbstractStationOrPOI.TYPE.LR_STATION)) {
                ((LRStationCellBinding) holder.binding).setStation(sw.getLrStation());
                ((LRStationCellBinding) holder.binding).setSelected(this.mode == 201);
            }
            if (sw.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCellBinding) holder.binding).setSignage(sw.getSignage());
            }

            if (sw.isType(AbstractStationOrPOI.TYPE.GM_PLACE)) {
                ((CoordinateBinding) holder.binding).setGmPlace(sw.getGmPlace());
            }
        } else if (item instanceof MTRMall) {
            ((SearchMallCellBinding) holder.binding).setMall(((MTRMall) item));

        }

        super.onBindViewHolder(holder, position);
    }

    /**
     * Only stores the list, which shows once the mode is 301 and the list is rebuilt.
     */
    public void setStations(ArrayList<StationOrPoiWrapper> stations) {
        this.stations = stations;
    }

    /**
     * These show flags are read only by generateList, so call refresh after changing them.
     */
    public void setShowHrAllTip(boolean show) {
        this.showHrAllTip = show;
    }

    public void setShowHome(boolean show) {
        this.showHome = show;
    }

    public void setShowNearby(boolean show) {
        this.showNearby = show;
    }

    public void setShowOffice(boolean show) {
        this.showOffice = show;
    }


    public void setShowHeader(boolean show) {
        this.showHeader = show;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Object getObjForPosition(int position) {
        return this.items.get(position);
    }

    public int getMode() {
        return mode;
    }

    /**
     * True when the last handled tap came from the nearby cell's station tap, false after a tap on
     * any other station row.
     */
    public boolean isItemClicked() {
        return itemClicked;
    }

    /**
     * Rebuilds without filtering and redraws.
     */
    public void refresh() {
        filterItems(null);
    }

    public void setSignageClickEnabled(boolean enabled) {
        this.signageClickEnabled = enabled;
    }

    public void setStationClickEnabled(boolean enabled) {
        this.stationClickEnabled = enabled;
    }

    public void setGetLocationListener(View.OnClickListener getLocationListener) {
        this.getLocationListener = getLocationListener;
    }

    public void setSortButtonOnClickListener(View.OnClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    public void setMallClickEnabled(boolean enabled) {
        this.mallClickEnabled = enabled;
    }

    /**
     * The response goes straight to the repository; rows pick it up at the next rebuild.
     */
    public void setHrResponse(HRStationsResponse response) {
        this.repository.setHrResponse(response);
    }

    public void setDestinationStation(AbstractStation station) {
        this.destinationStation = station;
    }

    public void setLrResponse(LRStationsResponse response) {
        this.repository.setLrResponse(response);
    }

    public void setOriginStation(AbstractStation station) {
        this.originStation = station;
    }

    public void setViaStation(AbstractStation station) {
        this.viaStation = station;
    }

    public void setItemClickListener(StationItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface StationItemClickListener {
        void onIndexDisplayItemClick(StationOrPoiWrapper stationItem);
    }

    /**
     * Called once per generated row, top sentinels included, so a filter must accept the top rows
     * it wants to keep.
     */
    public interface ItemFilter {
        boolean accept(Object item);
    }
}
