/*
 * Feeds a RecyclerView with the rows of the attraction index. Callers set the sort type, tab,
 * image flag and entry lists, then call requestUpdate. requestUpdate rebuilds allResults from
 * AttractionIndexViewHelper and refreshes the whole list. Each row object (the placeholder, a
 * SimpleListGroup header or an AttractionListEntry) picks its layout, its binding and a stable id.
 * Clicks on attraction rows pass the bound entry to the registered listener. On the bookmark tab
 * with no attractions, only the placeholder row is shown.
 */
package com.fenbetec.mtrmobile.attraction;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.IndexBaseAdapter;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;
import com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry;
import com.fenbetec.mtrmobile.indexDisplay.data.SimpleListGroup;
import com.fenbetec.mtrmobile.indexDisplay.databinding.AttractionCellBinding;
import com.fenbetec.mtrmobile.indexDisplay.databinding.ListHeaderCellBinding;
import app.binding7.SimpleListItemBinding;
import com.fenbetec.mtrmobile.tools.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AttractionIndexViewAdapter extends IndexBaseAdapter {
    private final String TAG = AttractionIndexViewAdapter.class.getSimpleName();
    private final Context context;
    private final AttractionIndexViewHelper adapterHelper;
    /**
     * Sentinel for the "no bookmarks" row, matched by identity; a bare Object cannot be equal to
     * any real entry.
     */
    private final Object noBookmarksPlaceholder = new Object();
    /**
     * Set only by setAttractionList, so malls do not count: on tab 0 the placeholder replaces
     * everything, even when malls are set.
     */
    boolean hasAttractions = false;
    private OnIndexDisplayItemClick listener;

    /**
     * High 32 bits of the item ids for each row kind. They keep a header and an entry with the
     * same hash, or one item under two sort types, on different stable ids.
     */
    private long attractionListEntryOffset;
    private long simpleListGroupOffset;

    AttractionIndexViewAdapter(Context context) {
        this.context = context;
        this.adapterHelper = new AttractionIndexViewHelper(context);
        // Stable ids depend on getItemId returning the same value for the same row across
        // rebuilds, which the offsets and hashes below provide.
        setHasStableIds(true);
    }

    public void setOnIndexDisplayItemClick(OnIndexDisplayItemClick listener) {
        this.listener = listener;
    }

    public interface OnIndexDisplayItemClick {
        void onIndexDisplayItemClick(AttractionListEntry attractionListEntry);
    }

    public void setSortType(Tools.sortType sortType) {
        this.sortType = sortType;
        // The hash is shifted into the high word. A hash of 5 gives 5 << 32 = 21474836480, and
        // getItemId adds the row's own hash to it. Both offsets stay 0 until this is called, even
        // though sortType starts as kAlphabetic.
        simpleListGroupOffset = (long) (sortType.toString() + "SimpleListGroup").hashCode() << 32;
        attractionListEntryOffset = (long) (sortType.toString() + "AttractionListEntry").hashCode() << 32;
    }

    void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    void setAttractionList(List<AttractionListEntry> attractions) {
        // Null and empty lists both count as having no attractions.
        hasAttractions = (attractions != null && attractions.size() > 0);
        adapterHelper.setAttractions(attractions);
    }

    void setMallsList(List<AttractionListEntry> malls) {
        adapterHelper.setMalls(malls);
    }

    /**
     * The setters only store values, so nothing on screen changes until this runs; it rebuilds
     * every row and notifies the whole data set.
     */
    void requestUpdate() {
        generateList();
        notifyDataSetChanged();
    }

    private void generateList() {
        allResults.clear();
        // Tab 0 is the bookmark tab, where an empty attraction list shows just the placeholder
        // row.
        if (tab == 0 && !hasAttractions) {
            allResults.add(noBookmarksPlaceholder);
            return;
        }
        // A sort type with no case here leaves the list empty.
        switch (sortType) {
            case kAlphabetic:
                allResults.addAll(adapterHelper.getListByAlphabeticalOrStrokes());
                break;
            case kStation:
                allResults.addAll(adapterHelper.getListByStation());
                break;
            case kNearBy:
                allResults.addAll(adapterHelper.getListByDistance());
                break;
        }
    }

    private Tools.sortType sortType = Tools.sortType.kAlphabetic;

    private ArrayList<Object> allResults = new ArrayList<>();

    private int tab = 0; // 0 -> bookmark

    private boolean showImage = false;

    @Override
    protected View.OnClickListener getOnClickListener(int viewType) {
        // Only attraction rows get a click listener; headers and the placeholder get null.
        switch (viewType) {
            case R.layout.cell_attraction:
                return attractionOnClickListener;
        }
        return null;
    }

    private final View.OnClickListener attractionOnClickListener = v -> {
        if (listener != null) {
            // The view's tag is cast directly, so it must hold the row's AttractionListEntry when
            // clicked.
            listener.onIndexDisplayItemClick((AttractionListEntry) v.getTag());
        }
    };

    @Override
    protected int getLayoutIdForPosition(int position) {
        Object obj = getObjForPosition(position);
        if (obj == noBookmarksPlaceholder) {
            return R.layout.cell_no_bookmarks;
        } else if (obj instanceof SimpleListGroup) {
            return R.layout.cell_list_header;
        } else if (obj instanceof AttractionListEntry) {
            return R.layout.cell_attraction;
        }
        // Any other row object is rejected at once, so a new row kind needs a branch here as well
        // as in onBindViewHolder and getItemId.
        throw new IllegalStateException("Unknown object " + obj.getClass().getSimpleName());
    }

    @Override
    protected Object getObjForPosition(int position) {
        return allResults.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        final Object obj = getObjForPosition(position);
        // The first two branches test the binding type and the last tests the row object, so each
        // layout's binding class must match what getLayoutIdForPosition chose.
        if (holder.binding instanceof SimpleListItemBinding) {
            // placeholder cell (cell_no_bookmarks, which the mapper binds as SimpleListItemBinding) has nothing to bind
        } else if (holder.binding instanceof ListHeaderCellBinding) {
            SimpleListGroup simpleListGroup = (SimpleListGroup) obj;
            ((ListHeaderCellBinding) holder.binding).setTitle(simpleListGroup.title);
        } else if (obj instanceof AttractionListEntry) {
            final AttractionListEntry attractionListEntry = (AttractionListEntry) obj;
            final AttractionCellBinding binding = ((AttractionCellBinding) holder.binding);
            binding.setAttractionListEntry(attractionListEntry);
            binding.setShowImage(showImage);
            // Distances appear only in the nearby order, the only order that getListByDistance
            // filters and sorts by distance.
            binding.setShowDistance(sortType == Tools.sortType.kNearBy);
            String imageUrl = attractionListEntry.attraction.getPhotoURL();
            // With an image URL, Picasso shows the default drawable while loading and again if
            // loading fails.
            if (showImage && !TextUtils.isEmpty(imageUrl))
                Picasso.get().load(imageUrl)
                        .placeholder(R.drawable.mtr_attraction_default)
                        .error(R.drawable.mtr_attraction_default)
                        .into(binding.image);
            else {
                // Cancelling first keeps an older request for this recycled view from later
                // replacing the default image.
                Picasso.get().cancelRequest(binding.image);
                binding.image.setImageResource(R.drawable.mtr_attraction_default);
            }

            // In nearby order the description fills the format string with the label text and the
            // distance rounded to a whole number, so 123.6 becomes "124". Both forms begin with a
            // newline.
            if (sortType == Tools.sortType.kNearBy) {
                AccessibilityTool.setContentDescription(binding.getRoot(),
                        "\n" + String.format(context.getString(R.string.talkback_attraction_item_nearby),
                                binding.label.getText().toString(),
                                "" + Math.round(attractionListEntry.currentDistance))
                        , AccessibilityTool.DescriptionType.BUTTON, context);
            } else {
                AccessibilityTool.setContentDescription(binding.getRoot(),
                        "\n" + binding.label.getText().toString(),
                        AccessibilityTool.DescriptionType.BUTTON, context);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        Object obj2 = getObjForPosition(position);
        if (obj2 == noBookmarksPlaceholder) {
            // The placeholder's id is its identity hash, with no offset added.
            return noBookmarksPlaceholder.hashCode();
        } else if (obj2 instanceof SimpleListGroup) {
            SimpleListGroup simpleListGroup = (SimpleListGroup) obj2;
            return simpleListGroupOffset + simpleListGroup.title.hashCode();
        } else if (obj2 instanceof AttractionListEntry) {
            AttractionListEntry attractionListEntry = (AttractionListEntry) obj2;
            // An entry's id comes from its attraction ID, so rebuilding the list keeps the same id
            // for the same attraction.
            return attractionListEntryOffset + attractionListEntry.attraction.getID().hashCode();
        }
        return obj2.hashCode();
    }

    @Override
    public int getItemCount() {
        return allResults.size();
    }
}
