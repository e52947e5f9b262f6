/*
 * Builds a two-level list of barrier-free facility types for an ExpandableListView: each group is
 * one of four category codes and each child is a facility item code in that category. refresh_BF
 * loads the Disability_Type records from the database into bf_Type and derives bfData from them;
 * every count, getter and view method then reads bfData, and child rows also look up their full
 * record in bf_Type by item code. The constructor runs refresh_BF, so bfData is filled before the
 * list asks for any counts. Group rows show a category icon and label, and child rows show the
 * localized item name. Tapping a child opens LorveLiaStationList with the item and category codes
 * as extras.
 */
package com.fenbetec.mtrmobile.ExpandableList;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaStationList;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class BFExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Each entry pairs a category code with the item codes under it, in CATEGORIES order; it is
     * empty when the database returns no records.
     */
    private List<Pair<String, List<String>>> bfData;
    /**
     * Raw records from the last refresh, kept so child rows can find an item's names by its code.
     */
    private Disability_Type[] bf_Type;
    /**
     * Used to inflate rows, resolve strings and start the station list activity.
     */
    private Context mContext;
    private static final String TAG = BFExpandableListAdapter.class.getSimpleName();

    // enum {sys accessibility, visual impaired, hearing-impaired, mobility-impaired}
    private static final String[] CATEGORIES = {
            "AJ", "VJ", "HJ", "MJ"
    };

    /**
     * The context must be able to start activities, because child clicks call startActivity on it.
     */
    public BFExpandableListAdapter(Context con) {
        mContext = con;
        refresh_BF();
    }

    @Override
    public int getGroupCount() {
        return bfData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range groups report zero children rather than throwing, for example after a
        // refresh shrinks bfData.
        if (groupPosition < bfData.size()) {
            return bfData.get(groupPosition).second.size();
        }
        return 0;
    }

    @Override
    public Pair<String, List<String>> getGroup(int groupPosition) {
        if (groupPosition < bfData.size()) {
            return bfData.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indexes are bounds-checked, so a stale position yields null instead of an
        // IndexOutOfBoundsException.
        if (groupPosition < bfData.size() && childPosition < bfData.get(groupPosition).second.size()) {
            return bfData.get(groupPosition).second.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions; because hasStableIds returns false, the list does not rely on
        // them to match rows across refreshes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id repeats across groups, since only childPosition is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // For a position past the data, the recycled view is returned unchanged.
        if (groupPosition < bfData.size()) {
            return genBFGroupView(groupPosition, isExpanded, convertView, parent);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (groupPosition < bfData.size()) {
            return genBFChildView(groupPosition, childPosition, convertView, parent);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; taps are handled by the click listener that
        // genBFChildView puts on each row's container.
        return false;
    }

    /* ############ Barrier Free View ############ */

    static public class BFViewHolder {

        static class ViewHolderChild {

            /**
             * Storing the holder as the view's tag lets genBFChildView recover it when the row is
             * recycled.
             */
            ViewHolderChild(View res) {
                res.setTag(this);
                this.res = res;
                container = (LinearLayout) res.findViewById(R.id.ll_bg);
                title = (TextView) res.findViewById(R.id.tv_item_name);
            }

            private final View res;

            private final LinearLayout container;

            private final TextView title;

            TextView getTitleTextView() {
                return title;
            }

            String getTitle() {
                return title.getText().toString();
            }

            void setTitle(String msg) {
                title.setText(msg);
            }

            void setOnClickListener(View.OnClickListener listener) {
                container.setOnClickListener(listener);
            }

            public void setType(Context context, Disability_Type type) {
                // Tools.getIsEng picks between the English and Chinese item names.
                title.setText(Tools.getIsEng() ? type.getItem_en() : type.getItem_cn());
                // The shown text is read back so that the spoken description matches exactly what
                // was displayed.
                String formatted = title.getText().toString();
                AccessibilityTool.setContentDescription(title,
                                                        formatted,
                                                        AccessibilityTool.DescriptionType.NORMAL,
                                                        context);
                // The row's more-detail button gets a fixed spoken label, which is the same for
                // every item.
                AccessibilityTool.setContentDescription(res.findViewById(R.id.more_detail_btn),
                                                        context.getString(R.string.talkback_facility_type_list_more_detail),
                                                        AccessibilityTool.DescriptionType.NORMAL,
                                                        context);
            }
        }

        static class ViewHolderGroup {

            ViewHolderGroup(View view) {
                view.setTag(this);
                frame = view;
                container = (LinearLayout) view.findViewById(R.id.ll_bg);
                icon = (ImageView) view.findViewById(R.id.iv_BF_Type);
                title = (TextView) view.findViewById(R.id.tv_item_name);
                arrow = (ImageView) view.findViewById(R.id.iv_Arrow);
            }

            private final View frame;

            private final LinearLayout container;

            private final ImageView icon;

            private final TextView title;

            private final ImageView arrow;

            /**
             * Maps a category code to its visible label; any other code gives 0.
             */
            @StringRes
            private int getText(String itemID) {
                switch (itemID) {
                    case "AJ":
                        return R.string.Label_facility_type_for_sys_accessibility;
                    case "VJ":
                        return R.string.Label_facility_type_for_VI;
                    case "HJ":
                        return R.string.Label_facility_type_for_HI;
                    case "MJ":
                        return R.string.Label_facility_type_for_MI;
                    default:
                        return 0;
                }
            }

            /**
             * Maps a category code to its icon; any other code gives 0.
             */
            @DrawableRes
            private int getDrawable(String itemID) {
                switch (itemID) {
                    case "AJ":
                        return R.drawable.lorvelia_cat_sa;
                    case "VJ":
                        return R.drawable.lorvelia_cat_vi;
                    case "HJ":
                        return R.drawable.lorvelia_cat_hi;
                    case "MJ":
                        return R.drawable.lorvelia_cat_mi;
                    default:
                        return 0;
                }
            }

            /**
             * Maps a category code to a fuller spoken description than the visible label; any
             * other code gives 0, which setItemID checks for.
             */
            @StringRes
            private int getAccessibilityText(String itemID) {
                switch (itemID) {
                    case "AJ":
                        return R.string.talkback_Barrier_free_detail_sa;
                    case "VJ":
                        return R.string.talkback_Barrier_free_detail_fvip;
                    case "HJ":
                        return R.string.talkback_Barrier_free_detail_fhip;
                    case "MJ":
                        return R.string.talkback_Barrier_free_detail_fmip;
                    default:
                        return 0;
                }
            }

            void setItemID(Context context, String itemID) {
                icon.setImageResource(getDrawable(itemID));
                title.setText(getText(itemID));
                int accessibilityText = getAccessibilityText(itemID);
                // When a category has a spoken description, it replaces the label for TalkBack.
                // Otherwise the visible title is announced, marked as a button.
                if (accessibilityText != 0) {
                    AccessibilityTool.setContentDescription(title,
                                                            context.getString(accessibilityText),
                                                            AccessibilityTool.DescriptionType.NORMAL,
                                                            context);
                } else {
                    AccessibilityTool.setContentDescription(title,
                                                            title.getText().toString(),
                                                            AccessibilityTool.DescriptionType.BUTTON,
                                                            context);
                }
            }

            void setExpanded(boolean isExpanded) {
                // An expanded group changes its background and arrow and hides the separator line
                // v_line_sp. A collapsed group restores white and shows the line, so recycled rows
                // never keep the other state.
                if (isExpanded) {
                    container.setBackgroundResource(R.color.expandable_item_expanded_background);
                    arrow.setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
                    frame.findViewById(R.id.v_line_sp).setVisibility(View.GONE);
                } else {
                    container.setBackgroundResource(R.color.white);
                    arrow.setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
                    frame.findViewById(R.id.v_line_sp).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /* ############ Data & Business Logic ############ */

    public void refresh_BF() {
        // A refresh rebuilds bfData from scratch. Groups follow CATEGORIES order, not database
        // order, and items keep their array order within each group. With any records present
        // there are always four groups, even if a category has no items. A record whose category
        // matches none of the four codes is left out.
        bf_Type = Tools.getMTRDB(mContext).stationDisability_Type();
        bfData = new ArrayList<>();
        // A null or empty result leaves bfData empty, so the list shows no groups at all.
        if (null != bf_Type && bf_Type.length > 0) {
            for (String category : CATEGORIES) {
                List<String> types = new ArrayList<>();
                for (Disability_Type type : bf_Type) {
                    // The category match is exact and case-sensitive. A record with category "VJ"
                    // lands only in the second group.
                    if (type.getCategory_Id().equals(category)) {
                        types.add(type.getItem_Code());
                    }
                }
                bfData.add(new Pair<>(category, types));
            }
        }
        // Tells the attached list to re-read counts and rebind rows after each refresh.
        notifyDataSetChanged();
    }

    private View genBFGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BFViewHolder.ViewHolderGroup viewHolder;

        // A fresh row is inflated when there is nothing to recycle or the recycled view holds a
        // different holder type, so a child layout is never bound as a group.
        if (null == convertView || !(convertView.getTag() instanceof BFViewHolder.ViewHolderGroup)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_bf_2, parent, false);
            viewHolder = new BFViewHolder.ViewHolderGroup(convertView);
        } else {
            viewHolder = (BFViewHolder.ViewHolderGroup) convertView.getTag();
        }

        Pair<String, List<String>> groupItem = getGroup(groupPosition);
        // The group's category code drives its icon, label and spoken text.
        viewHolder.setItemID(mContext, groupItem.first);
        viewHolder.setExpanded(isExpanded);
        return convertView;
    }

    private View genBFChildView(final int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        BFViewHolder.ViewHolderChild viewHolder;

        // Same recycling rule as for groups, but checked against the child holder type.
        if (null == convertView || !(convertView.getTag() instanceof BFViewHolder.ViewHolderChild)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_bf_item_2, parent, false);
            viewHolder = new BFViewHolder.ViewHolderChild(convertView);
        } else {
            viewHolder = (BFViewHolder.ViewHolderChild) convertView.getTag();
        }

        final String searchType = (String) getChild(groupPosition, childPosition);

        // Item codes are matched without regard to case, so the row finds its full record even if
        // the two spellings differ only in letter case.
        final Disability_Type disabilityType = getDisabilityType(searchType);

        viewHolder.setType(mContext, disabilityType);

        // The group's category code, passed on as the facility type extra.
        final String facility_type = getGroup(groupPosition).first;
        // The English name is used whatever the display language, so the logged name and the extra
        // are the same in every locale.
        final String FacilityType_en = getItemNameEn(searchType);
        // Turns the category code into a fixed English category name for the extras.
        final String FacilityCategory = getItemCode(facility_type);

        // The listener captures values computed at bind time and replaces any listener from an
        // earlier bind of this recycled row. As a result, a tap always opens the item now shown.
        viewHolder.setOnClickListener(v -> {
            FlurryHelper.logClickLorveLiaFacilityType(FacilityType_en);
            Intent intent = new Intent(mContext.getApplicationContext(), LorveLiaStationList.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_LorveLia_searchType", searchType);
            bundle.putString("key_LorveLia_facility_type", facility_type);
            bundle.putString("FacilityCategory", FacilityCategory);
            bundle.putString("FacilityType", FacilityType_en);
            intent.putExtras(bundle);
            // CLEAR_TOP reuses an existing LorveLiaStationList on the back stack instead of
            // stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        });
        return convertView;
    }

    /**
     * Linear search by code. It returns the first match, or null when the code is absent or no
     * records are loaded.
     */
    private Disability_Type getDisabilityType(String itemCode) {
        if (null != bf_Type && bf_Type.length > 0) {
            for (Disability_Type type : bf_Type) {
                if (itemCode.toUpperCase().equals(type.getItem_Code().toUpperCase())) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Same search as getDisabilityType, but it returns the English name, or an empty string when
     * nothing matches.
     */
    private String getItemNameEn(String itemCode) {
        if (null != bf_Type && bf_Type.length > 0) {
            for (Disability_Type type : bf_Type) {
                if (itemCode.toUpperCase().equals(type.getItem_Code().toUpperCase())) {
                    return type.getItem_en();
                }
            }
        }
        return "";
    }

    /**
     * Returns the fixed English category name for one of the four codes, or an empty string for
     * any other value.
     */
    private String getItemCode(String item) {
        switch (item) {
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
