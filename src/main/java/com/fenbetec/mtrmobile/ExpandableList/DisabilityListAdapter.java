/*
 * Builds a two-level expandable list of accessibility facilities: groups are category codes and
 * children are item codes read from the station database. loadData runs from the constructor and
 * fills disabilityTypes and groups, a list of Pairs of category code and item-code list; every
 * adapter callback reads only these two fields. Group rows are drawn through GroupViewHolder and
 * child rows through ChildViewHolder, whose item is looked up in disabilityTypes by
 * case-insensitive code. Tapping a child logs the item's English name and opens
 * LorveLiaStationListV2 with the item and category in the extras.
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
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import utilV2.AnalyticsTracker;

public class DisabilityListAdapter extends BaseExpandableListAdapter {

    /**
     * Fixed group order. When any types load, every code here becomes a group in this order, even
     * one with no items, and types whose category is not listed are dropped.
     */
    private static final String[] CATEGORY_CODES = {"AJ", "VJ", "HJ", "MJ"};

    private Context context;
    /**
     * Raw list of Pair(category code, List of item codes); it is empty, not null, after loadData
     * when the database returns no types.
     */
    private List groups;
    private Disability_Type[] disabilityTypes;

    public DisabilityListAdapter(Context ctx) {
        this.context = ctx;
        loadData();
    }

    @Override
    public Pair getGroup(int groupPosition) {
        // A position past the end gives null instead of throwing.
        return groupPosition < groups.size() ? (Pair) groups.get(groupPosition) : null;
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
    public Object getChild(int groupPosition, int childPosition) {
        // The Pair's second element is the item-code list; both indices are checked against the
        // end, giving null if either is past it.
        return groupPosition < groups.size()
                && childPosition < ((List<String>) ((Pair) groups.get(groupPosition)).second).size() ?
                ((List<String>) ((Pair) groups.get(groupPosition)).second).get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // For a group position past the loaded data, the recycled view is returned unchanged.
        return groupPosition < groups.size() ? buildChildView(groupPosition, childPosition,
                convertView, parent) : convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupPosition < groups.size() ?
                ((List<String>) ((Pair) groups.get(groupPosition)).second).size() : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        return groupPosition < groups.size() ? buildGroupView(groupPosition, isExpanded,
                convertView, parent) : convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled by the listener set on each child row's
        // background.
        return false;
    }

    private View buildGroupView(int groupPosition, boolean isExpanded, View convertView,
                                ViewGroup parent) {
        GroupViewHolder holder;
        // Only a view tagged with a GroupViewHolder is reused; anything else is inflated fresh.
        if (convertView == null || !(convertView.getTag() instanceof GroupViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_cell_bf_2, parent,
                    false);
            holder = new GroupViewHolder(convertView);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // group.first is the category code, such as "VJ", which picks the icon and labels.
        final Pair group = getGroup(groupPosition);
        holder.bind(context, (String) group.first);
        holder.setExpanded(isExpanded);
        return convertView;
    }

    private View buildChildView(int groupPosition, int childPosition, View convertView,
                                ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView != null) {
            convertView.getTag();
        }
        // Child rows are always inflated anew rather than recycled
        convertView = LayoutInflater.from(context).inflate(R.layout.exlist_cell_bf_item_2,
                parent, false);
        holder = new ChildViewHolder(convertView);
        String itemCode = (String) getChild(groupPosition, childPosition);
        Disability_Type disType = findDisabilityType(itemCode);
        holder.bind(context, disType);
        // Category code and names are read now, so the listener carries fixed values for this row;
        // for example "MJ" gives "For Mobility Impaired".
        String categoryId = (String) ((Pair) groups.get(groupPosition)).first;
        String itemEnName = getItemEnglishName(itemCode);
        String categoryName = getCategoryName(categoryId);
        holder.setOnClickListener(v -> openStationList(itemEnName, itemCode, categoryId,
                categoryName, v));
        return convertView;
    }

    /**
     * Linear, case-insensitive search by item code; returns null when nothing matches or no types
     * are loaded.
     */
    private Disability_Type findDisabilityType(String itemCode) {
        Disability_Type disType = null;
        if (disabilityTypes != null && disabilityTypes.length > 0) {
            for (Disability_Type type : disabilityTypes) {
                if (itemCode.toUpperCase().equals(type.getItem_Code().toUpperCase())) {
                    disType = type;
                    break;
                }
            }
        }
        return disType;
    }

    /**
     * English names are used whatever the UI language; they go into the facilityCategory extra.
     * Unknown codes give an empty string.
     */
    private String getCategoryName(String categoryId) {
        switch (categoryId) {
            case "VJ":
                return "For Visually Impaired";
            case "HJ":
                return "For Hearing Impaired";
            case "MJ":
                return "For Mobility Impaired";
            case "AJ":
                return "System Accessibility";
            default:
                return "";
        }
    }

    /**
     * Tracks the item first, then starts the station list, then reports the clicked view to the
     * Sensors tracker.
     */
    private void openStationList(String itemEnName, String itemCode, String categoryId,
                                 String categoryName, View v) {
        AnalyticsTracker.trackLorveLiaFacilityType(itemEnName);
        // The application context only names the package for the explicit intent; the start itself
        // goes through the adapter's context.
        Intent next = new Intent(context.getApplicationContext(), LorveLiaStationListV2.class);
        Bundle bun = new Bundle();
        bun.putString("key_LorveLia_searchType", itemCode);
        bun.putString("key_LorveLia_facility_type", categoryId);
        bun.putString("facilityCategory", categoryName);
        bun.putString("facilityType", itemEnName);
        next.putExtras(bun);
        // If the station list is already on the back stack, the activities above it are finished.
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(next);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same match rule as findDisabilityType, but yields the English name, or "" when no type
     * matches or none are loaded.
     */
    private String getItemEnglishName(String itemCode) {
        String itemEnName = "";
        if (disabilityTypes != null && disabilityTypes.length > 0) {
            for (Disability_Type type : disabilityTypes) {
                if (itemCode.toUpperCase().equals(type.getItem_Code().toUpperCase())) {
                    itemEnName = type.getItem_en();
                    break;
                }
            }
        }
        return itemEnName;
    }

    /**
     * Public so callers can reload; it replaces both fields and then notifies the list. Example:
     * types in categories AJ, AJ, VJ give groups AJ (2 items), VJ (1), HJ (0), MJ (0).
     */
    public void loadData() {
        disabilityTypes = MtrUtils.getDbController(context).stationDisability_Type();
        groups = new ArrayList();
        if (disabilityTypes != null && disabilityTypes.length > 0) {
            for (String categoryId : CATEGORY_CODES) {
                List items = new ArrayList<>();
                for (Disability_Type type : disabilityTypes) {
                    // Category ids compare exactly and case-sensitively, unlike the item-code
                    // lookups.
                    if (type.getCategory_Id().equals(categoryId)) {
                        items.add(type.getItem_Code());
                    }
                }
                groups.add(new Pair(categoryId, items));
            }
        }
        this.notifyDataSetChanged();
    }
}
