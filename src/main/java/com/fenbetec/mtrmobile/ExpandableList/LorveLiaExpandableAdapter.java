/*
 * Builds a two-level list of barrier-free facilities. refreshData loads every Disability_Type
 * through the database controller and groups their item codes under four fixed category ids. Group
 * rows are bound through LorveLiaCategoryHolder and child rows through LorveLiaItemHolder. A tap
 * on a child row logs the facility and starts the station list screen, passing the item code,
 * category id, category name and English item name as extras. The groups list and the
 * disabilityTypes array back every lookup, and each refresh replaces both.
 */
package com.fenbetec.mtrmobile.ExpandableList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaStationListV2;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import utilV2.EventTracker;

/**
 * Expandable list adapter showing the barrier-free facility categories as groups and the
 * facility types of each category as children. Tapping a child opens the station list
 * for that facility type.
 */
public class LorveLiaExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * This array fixes the order of the groups, and categories stored under any other id are not
     * shown.
     */
    private static final String[] CATEGORY_IDS = new String[]{"AJ", "VJ", "HJ", "MJ"};

    // Each pair consists of the category id and the list of facility item codes in that category.
    private Disability_Type[] disabilityTypes;
    private List<Pair<String, List<String>>> groups;
    private Context context;

    /**
     * context must be assigned before refreshData runs, because the database controller is
     * obtained through it.
     */
    public LorveLiaExpandableAdapter(Context context) {
        this.context = context;
        refreshData();
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    private View newChildView(final int groupPosition, final int childPosition, View view, ViewGroup parent) {
        LorveLiaItemHolder holder;

        if (view != null) {
            view.getTag();
        }

        // A new child row is inflated on every call, and the passed view is never reused.
        view = LayoutInflater.from(context).inflate(R.layout.exlist_cell_bf_item_2, parent, false);
        holder = new LorveLiaItemHolder(view);
        String chileItem = (String) getChild(groupPosition, childPosition);
        Disability_Type t = findDisabilityType(chileItem);
        holder.bind(context, t);

        // These values are captured by the click lambda: the category id from the pair, the
        // English item name, and the readable category name for that id.
        String facilityCategoryId = groups.get(groupPosition).first;
        String facilityCategory = findItemName(chileItem);
        String facilityType = getCategoryName(facilityCategoryId);
        holder.setOnClickListener(v -> openStationList(facilityCategory, chileItem, facilityCategoryId, facilityType, v));

        return view;
    }

    /**
     * Does a linear scan comparing upper-cased codes, so the match ignores case. It returns null
     * when the array is null or empty, or when no code matches.
     */
    private Disability_Type findDisabilityType(String chileItem) {
        if (disabilityTypes != null) {
            if (disabilityTypes.length > 0) {
                for (Disability_Type t : disabilityTypes) {
                    if (chileItem.toUpperCase().equals(t.getItem_Code().toUpperCase())) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the same case-insensitive scan as findDisabilityType and returns the English name, or
     * an empty string when nothing matches.
     */
    private String findItemName(String chileItem) {
        if (disabilityTypes != null) {
            if (disabilityTypes.length > 0) {
                for (Disability_Type t : disabilityTypes) {
                    if (chileItem.toUpperCase().equals(t.getItem_Code().toUpperCase())) {
                        return t.getItem_en();
                    }
                }
            }
        }
        return "";
    }

    /**
     * The station list receives the child's item code as the search type, the category id, the
     * readable category name under "facilityCategory" and the English item name under
     * "facilityType".
     */
    private void openStationList(String itemName, String chileItem, String facilityCategoryId, String facilityCategory, View v) {
        EventTracker.logLorveLiaFacilityType(itemName);
        Intent intent = new Intent(context.getApplicationContext(), LorveLiaStationListV2.class);
        Bundle b = new Bundle();
        b.putString("key_LorveLia_searchType", chileItem);
        b.putString("key_LorveLia_facility_type", facilityCategoryId);
        b.putString("facilityCategory", facilityCategory);
        b.putString("facilityType", itemName);
        intent.putExtras(b);
        // If the station list is already in the task, the activities above it are closed instead
        // of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public Pair<String, List<String>> getGroup(int groupPosition) {
        // An out-of-range position yields null instead of throwing.
        if (groupPosition < groups.size()) {
            return groups.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indexes are bounds-checked, and either one out of range gives null.
        if (groupPosition < groups.size() && childPosition < groups.get(groupPosition).second.size()) {
            return groups.get(groupPosition).second.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // For an out-of-range group, the recycled view is handed back unchanged.
        if(groupPosition < groups.size()){
            return newChildView(groupPosition, childPosition, convertView, parent);
        }else{
            return convertView;
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition < groups.size()) {
            return groups.get(groupPosition).second.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(groupPosition < groups.size()){
            return newGroupView(groupPosition, isExpanded, convertView, parent);
        }else{
            return convertView;
        }
    }

    /**
     * Create the view for a category group row, reusing the given view when it already holds a category holder.
     */
    private View newGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group level row
        LorveLiaCategoryHolder holder = null;
        // A child row carries a LorveLiaItemHolder tag. It fails the instanceof check, so a new
        // group row is inflated instead of reusing it.
        if (convertView != null) {
            // Get View Holder from tag
            Object tag = convertView.getTag();
            if (tag instanceof LorveLiaCategoryHolder) {
                holder = (LorveLiaCategoryHolder) tag;
            }
        }
        if (holder == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(R.layout.exlist_cell_bf_2, parent, false);
            // Create Parent Group ViewHolder
            holder = new LorveLiaCategoryHolder(convertView);
        }

        // group.first is the category id, which drives the icon, the label and the spoken text.
        Pair<String, List<String>> group = getGroup(groupPosition);
        holder.bind(context, group.first);
        // This runs on every bind so that a reused row matches the current expanded state.
        holder.setExpanded(isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Taps are handled by the listener that newChildView sets on each child row's background, not
     * by the list's child selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void refreshData() {
        disabilityTypes = AppUtils.getMtrDbController(context).stationDisability_Type();

        groups = new ArrayList<>();
        // If the query returns null or an empty array, groups stays empty and the list shows no
        // rows.
        if (disabilityTypes != null) {
            if (disabilityTypes.length > 0) {
                // Each of the four ids gets a group even when no type belongs to it. For example,
                // types in categories AJ, AJ and MJ give AJ with two codes, VJ and HJ empty, and
                // MJ with one code. The category comparison here is exact and case-sensitive,
                // unlike the item code lookups.
                for (String cateId : CATEGORY_IDS) {
                    List<String> list = new ArrayList<>();

                    for (Disability_Type t : disabilityTypes) {
                        if (t.getCategory_Id().equals(cateId)) {
                            list.add(t.getItem_Code());
                        }
                    }

                    groups.add(new Pair<>(cateId, list));
                }
            }
        }

        // This makes the list re-read the counts and rebind its rows after the data has been
        // replaced.
        this.notifyDataSetChanged();
    }

    /**
     * Returns English-only names, which are used for the "facilityCategory" extra. Unknown ids
     * give an empty string.
     */
    private String getCategoryName(String facilityCategoryId) {
        switch (facilityCategoryId) {
            case "AJ":
                return "System Accessibility";
            case "VJ":
                return "For Visually Impaired";
            case "HJ":
                return "For Hearing Impaired";
            case "MJ":
                return "For Mobility Impaired";
            default:
                return "";
        }
    }
}
