/*
 * Lists station signage in a RecyclerView in one of three display modes: by name, grouped by exit,
 * or matching a search. A SignageListAdapterHelper holds the landmark data, which setLandmarksList
 * and setFilteredLandmarksList feed. requestUpdate, also called by the binding adapter, rebuilds
 * allResults for the current mode and refreshes the view. Rows are group headers, signage items
 * (P2PJP_StationOrPOI or Landmark) and one ad footer sentinel. setDisplayMode has to run before
 * the first update, since both the row list and the stable-id offsets depend on it.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.adapters;

import androidx.databinding.BindingAdapter;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.AdManager.GoogleAD;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.IndexBaseAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.indexDisplay.data.SimpleListGroup;
import app.binding7.AbstractCellFooterAdBinding;
import app.binding7.GroupHeaderBinding;
import app.binding7.SignageCell;
import com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper;
import com.fenbetec.mtrmobile.indexDisplay.helper.SignageListAdapterHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class StationLandmarksViewAdapter extends IndexBaseAdapter {

    private final String TAG = StationLandmarksViewAdapter.class.getSimpleName();

    private OnIndexDisplayItemClick listener;

    /**
     * The signage layout can carry either item kind, so the tag is type-checked; a Landmark is
     * wrapped in a new P2PJP_StationOrPOI built from its signage, so listeners always receive that
     * one type.
     */
    private final View.OnClickListener signageOnClickListener = view -> {
        if (listener != null) {
            if (view.getTag() instanceof P2PJP_StationOrPOI) {
                listener.onIndexDisplayItemClick((P2PJP_StationOrPOI) view.getTag());
            }
            if (view.getTag() instanceof Landmark) {
                listener.onIndexDisplayItemClick(new P2PJP_StationOrPOI(((Landmark) view.getTag()).getSignage()));
            }
        }
    };

    /**
     * Starts at 0, which matches no DisplayMode case, so updates before setDisplayMode produce an
     * empty list with no ad footer.
     */
    private int displayMode;
    private GoogleAD googleAd;
    private ArrayList<Object> allResults = new ArrayList<>();
    /**
     * High 32 bits of the stable ids, one per row kind; recomputed by setDisplayMode and all 0
     * until it is called.
     */
    private long simpleListGroupOffset, landmarkOffset, stationOrPOIOffset;
    /**
     * Fetched from the helper on first use in their mode and reused on later updates;
     * setLandmarksList and setFilteredLandmarksList do not reset them.
     */
    private List<Object> signageByName, signageByExit;
    private SignageListAdapterHelper listHelper = new SignageListAdapterHelper();
    private Object adFooter = new Object();

    /**
     * With requireAll false the attribute may be unset; a null or 0 mode keeps the current mode,
     * but the list is rebuilt and refreshed in every case.
     */
    @BindingAdapter(requireAll = false, value = {
            "stationLandmarkViewAdapterDisplayMode"
    })
    public static void setInfo(RecyclerView recyclerView, Integer displayMode) {
        if (recyclerView.getAdapter() instanceof StationLandmarksViewAdapter) {
            StationLandmarksViewAdapter adapter = (StationLandmarksViewAdapter) recyclerView.getAdapter();

            if (displayMode != null && displayMode != 0) {
                adapter.setDisplayMode(displayMode);
            }

            adapter.requestUpdate();
        }
    }

    public StationLandmarksViewAdapter() {
        super();
        setHasStableIds(true);
    }

    public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick listener) {
        this.listener = listener;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(@DisplayMode.DisplayModeInt int displayMode) {
        this.displayMode = displayMode;

        // The mode plus the kind's string hash is summed as an int, so it wraps in int range, then
        // widened and shifted into the high half. Example: modes 401 and 402 give high halves one
        // apart for the same kind. getItemId adds an int hash, and a negative one lowers the high
        // half by one.
        simpleListGroupOffset = (long) (displayMode + "SimpleListGroup".hashCode()) << 32;
        landmarkOffset = (long) (displayMode + "Landmark".hashCode()) << 32;
        stationOrPOIOffset = (long) (displayMode + "P2PJP_StationOrPOI".hashCode()) << 32;
    }

    /**
     * Only hands data to the helper; nothing shows until requestUpdate.
     */
    public void setLandmarksList(List<Landmark> landmarks) {
        listHelper.setLandmarksList(landmarks);
    }

    public void setFilteredLandmarksList(LandmarkSearchAdapterHelper.LandmarkMatchList list) {
        listHelper.setFilteredLandmarksList(list);
    }

    public void setFooterAd(GoogleAD ad) {
        this.googleAd = ad;
    }

    public void requestUpdate() {
        generateList();
        notifyDataSetChanged();
    }

    /**
     * Only the search mode fetches fresh from the helper on every update; the other two modes
     * reuse their cached list.
     */
    private void generateList() {
        allResults.clear();

        switch (this.displayMode) {
            case DisplayMode.TYPE_SIGNAGE_ALPHABETIC:
//                Signage by name
                if (signageByName == null) {
                    signageByName = listHelper.getSignageByNameList();
                }

                allResults.addAll(signageByName);
                break;
            case DisplayMode.TYPE_SIGNAGE_EXIT:
//                Signage by exit
                if (signageByExit == null) {
                    signageByExit = listHelper.getSignageByExitList();
                }

                allResults.addAll(signageByExit);
                break;
            case DisplayMode.TYPE_SIGNAGE_SEARCH:
//                Signage by search query
                allResults.addAll(listHelper.getSignageByLengthList());
                break;
        }

        // The ad footer goes last, and only on a non-empty list outside search mode.
        if (allResults.size() > 0 && this.displayMode != DisplayMode.TYPE_SIGNAGE_SEARCH) {
            allResults.add(adFooter);
        }
    }

    @Override
    protected View.OnClickListener getOnClickListener(@LayoutRes int layoutRes) {
        switch (layoutRes) {
            case R.layout.cell_signage:
                return signageOnClickListener;
            default:
                return null;
        }
    }

    /**
     * Unlike the search adapter, an unknown row throws, so each object a helper list returns must
     * be a SimpleListGroup, a signage-type P2PJP_StationOrPOI or a Landmark.
     */
    @Override
    protected int getLayoutIdForPosition(int position) {
        Object item = getObjForPosition(position);

        if (item instanceof SimpleListGroup) {
            return R.layout.cell_list_header;
        }

        if (item instanceof P2PJP_StationOrPOI && ((P2PJP_StationOrPOI) item).isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
            return R.layout.cell_signage;
        }

        if (item instanceof Landmark) {
            return R.layout.cell_signage;
        }

        if (item == adFooter) {
            return R.layout.cell_footer_ad;
        }

        throw new IllegalStateException("Unknown object " + item.getClass().getSimpleName());
    }

    @Override
    protected Object getObjForPosition(int position) {
        return allResults.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        Object item = getObjForPosition(position);

        // Header rows are found by binding type, which only SimpleListGroup rows get through
        // cell_list_header; both signage kinds bind into the same SignageCell.
        if (holder.binding instanceof GroupHeaderBinding) {
            SimpleListGroup group = (SimpleListGroup)item;
            ((GroupHeaderBinding) holder.binding).setTitle(group.title);
        } else if (item instanceof P2PJP_StationOrPOI) {
            P2PJP_StationOrPOI poi = (P2PJP_StationOrPOI) item;

            if (poi.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
                ((SignageCell) holder.binding).setSignage(poi.getSignage());
            }
        } else if (item instanceof Landmark){
            ((SignageCell) holder.binding).setSignage(((Landmark) item).getSignage());
        } else if (holder.binding instanceof AbstractCellFooterAdBinding) {
            LinearLayout adContainer = ((AbstractCellFooterAdBinding) holder.binding).root;

            // Without a GoogleAD from setFooterAd the footer row stays in the list, but no banner
            // is loaded into it.
            if (googleAd != null) {
                googleAd.showBanner(adContainer, AdSize.MEDIUM_RECTANGLE, GoogleAD.EISearchByLanmarkCA);
            }
        }

        // The base adapter's bind runs after the cell data is set.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Example: a Landmark in alphabetic mode (401) gets landmarkOffset plus the hash of its ID,
     * and in exit mode (402) the same landmark has a high half one larger, so a mode switch
     * changes the ids of header and signage rows. The ad footer id is the same in every mode.
     */
    @Override
    public long getItemId(int position) {
        Object item = getObjForPosition(position);

        if (item instanceof SimpleListGroup) {
            return simpleListGroupOffset + ((SimpleListGroup) item).title.hashCode();
        } else if (item instanceof Landmark) {
            return landmarkOffset + ((Landmark) item).getID().hashCode();
        } else if (item instanceof P2PJP_StationOrPOI) {
            return stationOrPOIOffset + ((P2PJP_StationOrPOI) item).getUniqueID().hashCode();
        } else if (item == adFooter) {
            return "GoogleAD".hashCode();
        }

        return item.hashCode();
    }

    @Override
    public int getItemCount() {
        return allResults.size();
    }

    public interface OnIndexDisplayItemClick {
        void onIndexDisplayItemClick(P2PJP_StationOrPOI data);
    }

    /**
     * None of the values is 0, so the 0 that setInfo skips never matches a real mode.
     */
    public static class DisplayMode {
        public static final int TYPE_SIGNAGE_ALPHABETIC = 401;
        public static final int TYPE_SIGNAGE_EXIT = 402;
        public static final int TYPE_SIGNAGE_SEARCH = 403;

        /**
         * With source retention, only build-time lint checks setDisplayMode arguments against
         * these three values; nothing checks them at run time.
         */
        @IntDef(flag = false, value = {
                TYPE_SIGNAGE_ALPHABETIC,
                TYPE_SIGNAGE_EXIT,
                TYPE_SIGNAGE_SEARCH,
        })
        @Retention(RetentionPolicy.SOURCE)
        @interface DisplayModeInt {
            // create an interface for validation
        }
    }
}
