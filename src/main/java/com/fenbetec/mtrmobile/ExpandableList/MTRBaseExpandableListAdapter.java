/*
 * Feeds an Android ExpandableListView from one of three data shapes: line-grouped station lists,
 * barrier-free facility categories read from the local database, or light-rail route groups. The
 * constructor you call fixes dataMode and functionMode. The count, item and view methods switch on
 * dataMode, and in STATION mode they read forLRStationData instead of forLineUseDatas when
 * functionMode is LR. The private gen* methods build rows with the view-holder pattern, and each
 * child row gets a click listener that either starts another Activity or calls a Listener4JP or
 * Listener4LR callback. When myLocationView is supplied, it takes the place of group 0 in STATION
 * and LR modes, and that group has no children.
 */
package com.fenbetec.mtrmobile.ExpandableList;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaDetailPage;
import com.fenbetec.mtrmobile.LorveLia.LorveLiaStationList;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.ExpandableList.ViewHolder.LorveLiaViewHolder;
import com.fenbetec.mtrmobile.ExpandableList.ViewHolder.StationViewHolder;
import com.fenbetec.mtrmobile.Facilities.FacilitiesDetailPage;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRShop.MTRShopWelraRiaList;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Group and child ids are plain positions and are declared unstable. Children are not selectable
 * through the list, so taps are caught by listeners set on each row's ll_bg view.
 */
public class MTRBaseExpandableListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = MTRBaseExpandableListAdapter.class.getSimpleName();

    /**
     * Selects which list the adapter reads: STATION reads one of the station pair lists, BF reads
     * bfData and LR reads forLRData. It decides only the data; click behaviour comes from
     * FunctionMode.
     */
    public enum DATA_MODE {
        STATION,
        BF,
        LR
    }

    /**
     * Decides what a tap on a station child does in genStationChildView. Facilities, LorveLia,
     * ExitInfo and MTRShop start an Activity; JP and LR look up the tapped station and hand it to
     * the registered listener. The STATION branches also check for LR to choose forLRStationData.
     */
    public enum FunctionMode {//showChild to go for what funtion?
        Facilities,
        LorveLia,
        ExitInfo,
        JP,
        LR,
        MTRShop
    }

    /**
     * Groups for STATION mode when functionMode is not LR. Each pair holds a line code, which
     * genStationGroupView matches (for example "AEL"), and that line's stations. The JP click
     * handler scans it to find the tapped station again.
     */
    private List<Pair<String, List<StationDAO>>> forLineUseDatas;
    /**
     * Groups for STATION mode when functionMode is LR. Only the constructor taking a
     * Listener4LR<StationDAO> sets it, and the LR branch of the station click handler scans it.
     */
    private List<Pair<String, List<StationDAO>>> forLRStationData;
    /**
     * Barrier-free groups built by refresh_BF, each pairing a category id with that category's
     * item codes. It stays null until refresh_BF runs, and getGroupCount reads it unguarded in BF
     * mode, so BF mode depends on the constructor that calls refresh_BF.
     */
    private List<Pair<String, List<String>>> bfData;
    /**
     * Groups for LR mode, each pairing a route label with its items. genLRChildView and its click
     * handler cast those items to LRStationDAO.
     */
    private List<Pair<String, List<? extends IndexDisplay>>> forLRData;
    private DATA_MODE dataMode;
    /**
     * Real-time facility news. When it is non-null, station child rows show a status icon, and a
     * LorveLia tap may add the "Class" extra.
     */
    private LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News;
    /**
     * Set only by the JP constructor; while it is null, JP taps find no listener and do nothing.
     */
    private Listener4JP mListener4JP;
    /**
     * Set by both LR constructors. It is read by the LR branch of station taps and by light-rail
     * stop taps.
     */
    private Listener4LR mListener4LR;
    private Context mContext;
    /**
     * Optional header row. When non-null it is shown instead of group 0 in STATION and LR modes
     * and that group reports no children, so the pair at index 0 of the active list is never drawn
     * as a header.
     */
    private View myLocationView;
    /**
     * Chooses the tap action for station children and, in STATION mode, whether forLRStationData
     * replaces forLineUseDatas. It stays null after the barrier-free constructor.
     */
    private FunctionMode functionMode;

    /**
     * Disability types cached by refresh_BF; getItemName, getItemNameEn and getItemCode look item
     * codes up in this array.
     */
    private Disability_Type[] bf_Type;

    /**
     * Station list whose tap action the caller chooses. No listener and no news are set, so with
     * JP or LR chosen the tap finds no listener, and station rows never show a status icon.
     */
    public MTRBaseExpandableListAdapter(List<Pair<String, List<StationDAO>>> forLineUseDatas, DATA_MODE dataMode, FunctionMode functionMode, View myLocationView, Context mContext) {
        this.forLineUseDatas = forLineUseDatas;
        this.dataMode = dataMode;
        this.myLocationView = myLocationView;
        this.mContext = mContext;
        this.functionMode = functionMode;
    }

    /**
     * Journey-planner variant: functionMode is fixed to JP, and each tap reports the matching
     * StationDAO to the listener.
     */
    public MTRBaseExpandableListAdapter(List<Pair<String, List<StationDAO>>> forLineUseDatas, DATA_MODE dataMode, Listener4JP l, View myLocationView, Context mContext) {
        this.forLineUseDatas = forLineUseDatas;
        this.dataMode = dataMode;
        this.myLocationView = myLocationView;
        this.mContext = mContext;
        this.functionMode = FunctionMode.JP;
        this.mListener4JP = l;
    }

    /**
     * The LorveLia constructor is the only one that sets bf_News. Station rows show facility
     * status icons only when built through it.
     */
    public MTRBaseExpandableListAdapter(List<Pair<String, List<StationDAO>>> forLineUseDatas, DATA_MODE dataMode, View myLocationView, Context mContext, LorveLiaRealTimeHandler.LorveLiaNewsXML lorveLiaNews) {
        this.forLineUseDatas = forLineUseDatas;
        this.bf_News = lorveLiaNews;
        this.dataMode = dataMode;
        this.myLocationView = myLocationView;
        this.mContext = mContext;
        this.functionMode = FunctionMode.LorveLia;
    }

    /**
     * Barrier-free variant. No lists are passed in; refresh_BF reads the database and fills bfData
     * at once. functionMode stays null, which the STATION branches handle without error because
     * they only compare it with ==.
     */
    public MTRBaseExpandableListAdapter(Context mContext, View myLocationView, DATA_MODE dataMode) {
        this.mContext = mContext;
        this.myLocationView = myLocationView;
        this.dataMode = dataMode;

        refresh_BF();
    }

    /**
     * Light-rail route variant. The dataMode argument is ignored, because dataMode is always set
     * to LR here, together with functionMode LR.
     */
    public MTRBaseExpandableListAdapter(List<Pair<String, List<? extends IndexDisplay>>> forLRData, DATA_MODE dataMode, Listener4LR<? extends IndexDisplay> l, View myLocationView, Context mContext) {
        this.forLRData = forLRData;
        this.myLocationView = myLocationView;
        this.mContext = mContext;
        this.dataMode = DATA_MODE.LR;
        this.functionMode = FunctionMode.LR;
        this.mListener4LR = l;
    }

    /**
     * Light-rail station variant: STATION data mode with functionMode LR, so the STATION branches
     * read forLRStationData and child taps go to the listener.
     */
    public MTRBaseExpandableListAdapter(List<Pair<String, List<StationDAO>>> forLRStationData, Listener4LR<StationDAO> l, View myLocationView, Context mContext) {
        this.forLRStationData = forLRStationData;
        this.myLocationView = myLocationView;
        this.mContext = mContext;
        this.dataMode = DATA_MODE.STATION;
        this.functionMode = FunctionMode.LR;
        this.mListener4LR = l;
    }

    /**
     * Redraws the rows from the current lists without reloading anything, unlike refresh_BF, which
     * rebuilds bfData first.
     */
    public void refreshViewOnly() {
        this.notifyDataSetChanged();
    }

    /**
     * Returns the size of the list picked by dataMode (and, in STATION mode, by functionMode). The
     * location row is not added on top of this: it replaces group 0, so three line pairs plus a
     * location view still give three groups.
     */
    @Override
    public int getGroupCount() {
        int result = 0;
        switch (dataMode) {
            case STATION: {
                if (this.functionMode == FunctionMode.LR)
                    result = forLRStationData.size();
                else
                    result = forLineUseDatas.size();
                break;
            }
            case BF: {
                result = bfData.size();
                break;
            }
            case LR: {
                result = forLRData.size();
                break;
            }
        }
        return result;
    }

    /**
     * Out-of-range group positions give 0 instead of throwing. Group 0 reports 0 children whenever
     * myLocationView is set, so the location row cannot expand. BF mode has no location row and
     * counts group 0 normally.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        switch (dataMode) {
            case STATION: {
                if (this.functionMode == FunctionMode.LR) {
                    if (groupPosition == 0 && myLocationView != null) {
                        result = 0;
                    } else if (groupPosition < forLRStationData.size()) {
                        result = forLRStationData.get(groupPosition).second.size();
                    }
                } else {
                    if (groupPosition == 0 && myLocationView != null) {
                        result = 0;
                    } else if (groupPosition < forLineUseDatas.size()) {
                        result = forLineUseDatas.get(groupPosition).second.size();
                    }
                }
                break;
            }
            case BF: {
                if (groupPosition < bfData.size())
                    result = bfData.get(groupPosition).second.size();
                break;
            }
            case LR: {
                if (groupPosition == 0 && myLocationView != null) {
                    result = 0;
                } else if (groupPosition < forLRData.size()) {
                    result = forLRData.get(groupPosition).second.size();
                }
                break;
            }
        }
        return result;
    }

    /**
     * Returns the whole Pair (label plus child list), or null when the position is past the end.
     * The gen*GroupView methods cast it back to the pair type of the active mode.
     */
    @Override
    public Object getGroup(int groupPosition) {
        Object result = null;
        switch (dataMode) {
            case STATION: {
                if (this.functionMode == FunctionMode.LR) {
                    if (groupPosition < forLRStationData.size()) {
                        result = forLRStationData.get(groupPosition);
                    }
                } else {
                    if (groupPosition < forLineUseDatas.size()) {
                        result = forLineUseDatas.get(groupPosition);
                    }
                }
                break;
            }
            case BF: {
                if (groupPosition < bfData.size()) {
                    result = bfData.get(groupPosition);
                }
                break;
            }
            case LR: {
                if (groupPosition < forLRData.size()) {
                    result = forLRData.get(groupPosition);
                }
                break;
            }
        }
        return result;
    }

    /**
     * Depending on mode, returns a StationDAO, an item-code String or an IndexDisplay, or null
     * when either index is out of range. Unlike getChildrenCount, it does not treat the location
     * row specially.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object result = null;
        switch (dataMode) {
            case STATION: {
                if (this.functionMode == FunctionMode.LR) {
                    if (groupPosition < forLRStationData.size() && childPosition < forLRStationData.get(groupPosition).second.size()) {
                        result = forLRStationData.get(groupPosition).second.get(childPosition);
                    }
                } else {
                    if (groupPosition < forLineUseDatas.size() && childPosition < forLineUseDatas.get(groupPosition).second.size()) {
                        result = forLineUseDatas.get(groupPosition).second.get(childPosition);
                    }
                }
                break;
            }
            case BF: {
                if (groupPosition < bfData.size() && childPosition < bfData.get(groupPosition).second.size()) {
                    result = bfData.get(groupPosition).second.get(childPosition);
                }
                break;
            }
            case LR: {
                if (groupPosition < forLRData.size() && childPosition < forLRData.get(groupPosition).second.size()) {
                    result = forLRData.get(groupPosition).second.get(childPosition);
                }
                break;
            }
        }
        return result;
    }

    /**
     * Ids are positions, so they shift when the lists change; hasStableIds returning false matches
     * this.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Only childPosition is used, so the first child of every group gets the same id; with
     * hasStableIds false, the list does not rely on these ids being unique.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Picks the header to show: the shared myLocationView for group 0 when it is set, otherwise a
     * generated header. For a position past the end of the list, convertView is returned
     * unchanged, and that may be null.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View result = convertView;
        switch (dataMode) {
            case STATION: {
                if (this.functionMode == FunctionMode.LR) {
                    if (groupPosition == 0 && myLocationView != null) {
                        if (myLocationView != null)
                            result = myLocationView;
                    } else if (groupPosition < forLRStationData.size()) {
                        result = genStationGroupView(groupPosition, isExpanded, result);
                    }
                } else {
                    if (groupPosition == 0 && myLocationView != null) {
                        if (myLocationView != null)
                            result = myLocationView;
                    } else if (groupPosition < forLineUseDatas.size()) {
                        result = genStationGroupView(groupPosition, isExpanded, result);
                    }
                }
                break;
            }
            case BF: {
                if (groupPosition < bfData.size()) {
                    result = genBFGroupView(groupPosition, isExpanded, result);
                }
                break;
            }
            case LR: {
                if (groupPosition == 0 && myLocationView != null) {
                    if (myLocationView != null)
                        result = myLocationView;
                } else if (groupPosition < forLRData.size()) {
                    result = genLRGroupView(groupPosition, isExpanded, result);
                }
                break;
            }
        }
        return result;
    }

    /**
     * Sends each child to the builder for the active mode and passes convertView through so the
     * builder can reuse it. Group positions past the list return convertView as it is.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View result = convertView;
        switch (dataMode) {
            case STATION: {
                if (this.functionMode == FunctionMode.LR) {
                    if (groupPosition < forLRStationData.size()) {
                        result = genStationChildView(groupPosition, childPosition, result);
                    }
                } else {
                    if (groupPosition < forLineUseDatas.size()) {
                        result = genStationChildView(groupPosition, childPosition, result);
                    }
                }
                break;
            }
            case BF: {
                if (groupPosition < bfData.size()) {
                    result = genBFChildView(groupPosition, childPosition, result);
                }
                break;
            }
            case LR: {
                if (groupPosition < forLRData.size()) {
                    result = genLRChildView(groupPosition, childPosition, result);
                }
                break;
            }
        }
        return result;
    }

    /**
     * Always false, so each row's own ll_bg click listener, set in the child builders, is the only
     * thing that handles a tap.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    //--------------------------Station--------------------------
    private View genStationGroupView(int groupPosition, boolean isExpanded, View convertView) {
        // Builds a line header from exlist_cell_station. convertView is reused only when it
        // already carries this holder type; a null view, or a recycled view from another layout,
        // gets a freshly inflated row and holder.
        View res = convertView;

        StationViewHolder.ViewHolderGroup mViewHolderGroup;

        if (res == null) {
            res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_station, null);
            mViewHolderGroup = new StationViewHolder.ViewHolderGroup();
            mViewHolderGroup.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
            mViewHolderGroup.setTv_item_name((TextView) res.findViewById(R.id.tv_item_name));
            mViewHolderGroup.setTv_Line((TextView) res.findViewById(R.id.tv_line));
            mViewHolderGroup.setIv_Arrow((ImageView) res.findViewById(R.id.iv_Arrow));

            res.setTag(mViewHolderGroup);
        } else {
            // Any view whose tag is missing or of another holder type fails this test and is
            // replaced, so the cast in the else branch only ever sees a
            // StationViewHolder.ViewHolderGroup.
            if (res.getTag() == null || !(res.getTag() instanceof StationViewHolder.ViewHolderGroup)) {
                res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_station, null);
                mViewHolderGroup = new StationViewHolder.ViewHolderGroup();
                mViewHolderGroup.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
                mViewHolderGroup.setTv_item_name((TextView) res.findViewById(R.id.tv_item_name));
                mViewHolderGroup.setTv_Line((TextView) res.findViewById(R.id.tv_line));
                mViewHolderGroup.setIv_Arrow((ImageView) res.findViewById(R.id.iv_Arrow));

                res.setTag(mViewHolderGroup);
            } else {
                mViewHolderGroup = (StationViewHolder.ViewHolderGroup) res.getTag();
            }
        }

        // The group label chooses the badge drawable, the short badge text and the full line name,
        // following Tools.getIsEng(). For example, with English on, "AEL" puts AEL_en_Short in the
        // badge and AEL_en in the name; in Chinese both use AEL_zh. A label outside these cases
        // sets none of the three views.
        Pair<String, List<StationDAO>> data = (Pair<String, List<StationDAO>>) getGroup(groupPosition);
        switch (data.first) {
            case "AEL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.AEL_en_Short : R.string.AEL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.AEL_en : R.string.AEL_zh);
                break;
            }
            case "TWL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.TWL_en_Short : R.string.TWL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.TWL_en : R.string.TWL_zh);
                break;
            }
            case "TKL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.TKL_en_Short : R.string.TKL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.TKL_en : R.string.TKL_zh);
                break;
            }
            case "SIL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.SIL_en_Short : R.string.SIL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.SIL_en : R.string.SIL_zh);
                break;
            }
            case "TCL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.TCL_en_Short : R.string.TCL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.TCL_en : R.string.TCL_zh);
                break;
            }
            case "DRL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.DRL_en_Short : R.string.DRL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.DRL_en : R.string.DRL_zh);
                break;
            }
            case "MOL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.MOL_en_Short : R.string.MOL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.MOL_en : R.string.MOL_zh);
                break;
            }
            case "ERL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.ERL_en_Short : R.string.ERL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.ERL_en : R.string.ERL_zh);
                break;
            }
            case "WRL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.WRL_en_Short : R.string.WRL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.WRL_en : R.string.WRL_zh);
                break;
            }
            case "ISL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.ISL_en_Short : R.string.ISL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.ISL_en : R.string.ISL_zh);
                break;
            }
            case "KTL": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.txtsearch_line_marked_ktl);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.KTL_en_Short : R.string.KTL_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.KTL_en : R.string.KTL_zh);
                break;
            }
            case "LR": {
                mViewHolderGroup.getTv_Line().setBackgroundResource(R.drawable.jp_main_line_marked_lr);
                mViewHolderGroup.getTv_Line().setText(Tools.getIsEng() ? R.string.LR_en_Short : R.string.LR_zh);
                mViewHolderGroup.getTv_item_name().setText(Tools.getIsEng() ? R.string.LR_en : R.string.LR_zh);
                break;
            }
        }

        // The spoken description is put on the item name only; the badge and the arrow are both
        // passed to disableAccessibility.
        AccessibilityTool.disableAccessibility(mViewHolderGroup.getTv_Line(), true);
        AccessibilityTool.disableAccessibility(mViewHolderGroup.getIv_Arrow(), true);
        // Both branches set the separator, background and arrow, because the recycled view may
        // come from the other state. The spoken text gets the collapse hint when the group is
        // expanded and the expand hint when it is collapsed, so it names what a tap would do.
        if (isExpanded) {
            res.findViewById(R.id.v_line_sp).setVisibility(View.GONE);
            mViewHolderGroup.getLl_bg().setBackgroundColor(Color.parseColor("#F8F8F8"));
            mViewHolderGroup.getIv_Arrow().setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);

            AccessibilityTool.setContentDescription(mViewHolderGroup.getTv_item_name(), mViewHolderGroup.getTv_item_name().getText().toString() + mContext.getString(R.string.talkback_lr_line_collapse), AccessibilityTool.DescriptionType.NORMAL, mContext);
        } else {
            res.findViewById(R.id.v_line_sp).setVisibility(View.VISIBLE);
            mViewHolderGroup.getLl_bg().setBackgroundColor(Color.parseColor("#FFFFFF"));
            mViewHolderGroup.getIv_Arrow().setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);

            AccessibilityTool.setContentDescription(mViewHolderGroup.getTv_item_name(), mViewHolderGroup.getTv_item_name().getText().toString() + mContext.getString(R.string.talkback_lr_line_expand), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
        return res;
    }

    /**
     * Builds a station row: the name in the current language, an optional facility-status icon,
     * and an ll_bg click listener whose action depends on functionMode. The station id is stored
     * as the ll_bg tag and read back when tapped, so each listener only looks at the view it was
     * attached to.
     */
    private View genStationChildView(int groupPosition, int childPosition, View convertView) {
        View res = convertView;
        StationViewHolder.ViewHolderChild mViewHolderChild;
        if (res == null) {

            res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_station_item, null);

            mViewHolderChild = new StationViewHolder.ViewHolderChild();
            mViewHolderChild.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
            mViewHolderChild.setTv_name((TextView) res.findViewById(R.id.tv_item_name));
            mViewHolderChild.setIv_Facility_Status((ImageView) res.findViewById(R.id.iv_Facility_Status));

            res.setTag(mViewHolderChild);
        } else {
            // Same reuse rule as the line header: a recycled view is kept only when its tag is a
            // StationViewHolder.ViewHolderChild.
            if (res.getTag() == null || !(res.getTag() instanceof StationViewHolder.ViewHolderChild)) {

                res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_station_item, null);

                mViewHolderChild = new StationViewHolder.ViewHolderChild();
                mViewHolderChild.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
                mViewHolderChild.setTv_name((TextView) res.findViewById(R.id.tv_item_name));
                mViewHolderChild.setIv_Facility_Status((ImageView) res.findViewById(R.id.iv_Facility_Status));

                res.setTag(mViewHolderChild);
            } else {
                mViewHolderChild = (StationViewHolder.ViewHolderChild) res.getTag();
            }
        }

        // In STATION mode the child is a StationDAO taken from forLineUseDatas or
        // forLRStationData, whichever list getChild chose for the current functionMode.
        final StationDAO theData = (StationDAO) getChild(groupPosition, childPosition);
        mViewHolderChild.getTv_name().setText(Tools.getIsEng() ? theData.getStationEngName() : theData.getStationCnName());
        AccessibilityTool.setContentDescription(mViewHolderChild.getTv_name(), mViewHolderChild.getTv_name().getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);

        // The status lookup uses getStationID() turned into a String. NEW_PROBLEM shows error_icon
        // and OLD_PROBLEM shows error_icon_dim; any other result hides the icon with INVISIBLE, so
        // its space stays reserved.
        if (bf_News != null) {
            LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID("" + theData.getStationID());
            if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                mViewHolderChild.getIv_Facility_Status().setImageResource(R.drawable.error_icon);
                mViewHolderChild.getIv_Facility_Status().setVisibility(View.VISIBLE);
            } else if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.OLD_PROBLEM) {
                mViewHolderChild.getIv_Facility_Status().setImageResource(R.drawable.error_icon_dim);
                mViewHolderChild.getIv_Facility_Status().setVisibility(View.VISIBLE);
            } else {
                mViewHolderChild.getIv_Facility_Status().setVisibility(View.INVISIBLE);
            }
            // Every result other than NO_PROBLEM, null included, gives the icon the special-notice
            // spoken description and writes a debug log line.
            if (faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM) {
                AccessibilityTool.setContentDescription(mViewHolderChild.getIv_Facility_Status(), mContext.getString(R.string.VI_bf_detailpage_Special_Notice), AccessibilityTool.DescriptionType.NORMAL, mContext);
                LogUtil.Debug(TAG, "AccessibilityTool :" + mViewHolderChild.getTv_name().getText().toString() + "\n" + mContext.getString(R.string.VI_bf_detailpage_Special_Notice));
            }
        }

        // The click handler reads this tag. Every branch checks it with TextUtils.isEmpty, which
        // also returns true for null, so a missing or empty id makes the tap do nothing.
        mViewHolderChild.getLl_bg().setTag(theData.getStationId());
        mViewHolderChild.getLl_bg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.Debug(TAG, "paramView != v_MyLocation");
                // functionMode is read when the tap happens, not when the row is built, but since
                // only the constructors set it the two are the same.
                switch (functionMode) {
                    case LorveLia: {
                        if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag())) {
                            String stationID = (String) v.getTag();
                            // The id goes through Tools.handleDuplicatedStationIDHkKlnTy, so the
                            // analytics calls and the detail page receive that result rather than
                            // the raw tag.
                            stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
                            FlurryHelper.logClickLorveLiaStation(stationID);
                            FlurryHelper.logViewLorveLiaDetail(stationID, "Station");
                            Intent goIntent = new Intent(mContext.getApplicationContext(), LorveLiaDetailPage.class);
                            Bundle bundle = new Bundle();
                            // The real-time status is looked up again using the adjusted id. Only
                            // NEW_PROBLEM adds the "Class" extra; OLD_PROBLEM does not.
                            if (bf_News != null && bf_News.getRealTimeFacilitiesStatusByStationID("" + stationID) == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                                bundle.putString("Class", "LorveLiaRealTimeNewsPage"); //該站有Special Notice時觸發
                            }
                            bundle.putString("key_LorveLia_top_bar_margin", "0");
                            bundle.putString("key_LorveLia_stationId", stationID);
                            bundle.putString("LogPoint", "OnSelectedStation");
                            goIntent.putExtras(bundle);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if the detail Activity is already in
                            // the task, the activities above it are cleared and no second copy is
                            // stacked.
                            goIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            mContext.startActivity(goIntent);
                        }

                        break;
                    }
                    case Facilities: {
                        if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag())) {
                            String stationID = (String) v.getTag();
                            // Facilities uses the same id adjustment and CLEAR_TOP launch as
                            // LorveLia, without the news lookup and the "Class" extra.
                            stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);
                            FlurryHelper.logClickStationFacilitiesStation(stationID);
                            FlurryHelper.logViewStationFacilitiesDetail(stationID, "Station");
                            Intent goIntent = new Intent(mContext.getApplicationContext(), FacilitiesDetailPage.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_Facility_stationId", stationID);
                            bundle.putString("LogPoint", "OnSelectedStation");
                            goIntent.putExtras(bundle);
                            goIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            mContext.startActivity(goIntent);
                        }
                        break;
                    }
                    case JP: {
                        if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag())) {
                            String stationID = (String) v.getTag();
                            // The tag holds only the id, so the station is found again by scanning
                            // forLineUseDatas group by group. The first StationDAO with an equal
                            // id is reported, and the labelled break ends both loops. If an id
                            // appears under two lines, the listener gets the copy from the earlier
                            // group; if none matches, nothing is called.
                            if (mListener4JP != null) {
                                StationDAO theStation;
                                forLineUseDatas:
                                for (Pair<String, List<StationDAO>> lineData : forLineUseDatas) {
                                    for (StationDAO station : lineData.second) {
                                        if (station.getStationId().equals(stationID)) {
                                            theStation = station;
                                            mListener4JP.onClickChild(theStation);
                                            break forLineUseDatas;
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }
                    case LR: {
                        if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag())) {
                            String stationID = (String) v.getTag();
                            if (mListener4LR != null) {
                                StationDAO theStation;
                                // Same first-match search as the JP branch, but over
                                // forLRStationData and reported to mListener4LR; the loop label is
                                // reused here even though the list differs.
                                forLineUseDatas:
                                for (Pair<String, List<StationDAO>> lineData : forLRStationData) {
                                    for (StationDAO station : lineData.second) {
                                        if (station.getStationId().equals(stationID)) {
                                            theStation = station;
                                            mListener4LR.onClickChild(theStation);
                                            break forLineUseDatas;
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }
                    case MTRShop:
                        // MTRShop passes the raw tag id, with neither the id adjustment nor the
                        // CLEAR_TOP flag used by LorveLia and Facilities.
                        if (!TextUtils.isEmpty((String) v.getTag())) {
                            String stationID = (String) v.getTag();
                            FlurryHelper.logClickMTRShopStation(stationID);
                            Intent gotoStationList = new Intent(mContext.getApplicationContext(), MTRShopWelraRiaList.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("key_mtrshop_stationId", stationID);
                            bundle.putString("key_mtrshop_search_type", "searhByStationID");
                            gotoStationList.putExtras(bundle);
                            mContext.startActivity(gotoStationList);
                        }
                        break;
                    case ExitInfo: {
                        if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag())) {
                            String stationID = (String) v.getTag();
                            Intent goIntent = new Intent(mContext.getApplicationContext(), MTRExitLandmark.class);
                            Bundle bundle = new Bundle();
                            // The id is sent as a long, so Long.parseLong throws
                            // NumberFormatException for a non-numeric id, and that exception
                            // leaves the click handler.
                            bundle.putLong("station_name", Long.parseLong(stationID));
                            goIntent.putExtras(bundle);
                            mContext.startActivity(goIntent);
                        }
                        break;
                    }
                }
            }
        });

        return res;
    }

    //--------------------------Barrier Free--------------------------
    public void refresh_BF() {
        // Reloads the disability types and replaces bfData with a new list. When any types load,
        // the list gets four groups in AJ, VJ, HJ, MJ order; types with other category ids are
        // dropped. If the query returns null or an empty array, bfData stays empty and the list
        // shows no groups. For example, [AJ a1, VJ v1, AJ a2] gives AJ:[a1,a2], VJ:[v1], HJ:[],
        // MJ:[].
        bf_Type = Tools.getMTRDB(mContext).stationDisability_Type();
        bfData = new ArrayList<Pair<String, List<String>>>();
        List<String> catData = new ArrayList<String>();
        if (bf_Type != null && bf_Type.length > 0) {
            // one group per category: AJ, VJ, HJ, MJ
            for (int i = 0; i < 4; i++) {
                // Each pass scans the whole of bf_Type for a single category, so item codes keep
                // their database order within each group.
                List<String> catValue = new ArrayList<String>();

                for (Disability_Type res : bf_Type) {
                    switch (i) {
                        case 0: {
                            if (res.getCategory_Id().equals("AJ")) {
                                catValue.add(res.getItem_Code());
                            }
                            break;
                        }
                        case 1: {
                            if (res.getCategory_Id().equals("VJ")) {
                                catValue.add(res.getItem_Code());
                            }
                            break;
                        }
                        case 2: {
                            if (res.getCategory_Id().equals("HJ")) {
                                catValue.add(res.getItem_Code());
                            }
                            break;
                        }
                        case 3: {
                            if (res.getCategory_Id().equals("MJ")) {
                                catValue.add(res.getItem_Code());
                            }
                            break;
                        }
                    }
                }

                // The group is added even when catValue is empty, so a category with no items
                // still shows as a header with no children.
                switch (i) {
                    case 0: {
                        bfData.add(new Pair<String, List<String>>("AJ", catValue));
                        break;
                    }
                    case 1: {
                        bfData.add(new Pair<String, List<String>>("VJ", catValue));
                        break;
                    }
                    case 2: {
                        bfData.add(new Pair<String, List<String>>("HJ", catValue));
                        break;
                    }
                    case 3: {
                        bfData.add(new Pair<String, List<String>>("MJ", catValue));
                        break;
                    }
                }
            }
        }
        // The constructor also calls this, before the adapter is attached to a list; with no
        // observers registered yet, the notify has no effect.
        MTRBaseExpandableListAdapter.this.notifyDataSetChanged();
    }

    /**
     * Builds a category header from exlist_cell_bf using LorveLiaViewHolder.ViewHolderGroup, with
     * the same reuse-or-inflate rule as the station header.
     */
    private View genBFGroupView(int groupPosition, boolean isExpanded, View convertView) {
        View res = convertView;

        LorveLiaViewHolder.ViewHolderGroup mViewHolderGroup;

        if (res == null) {
            res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_bf, null);
            mViewHolderGroup = new LorveLiaViewHolder.ViewHolderGroup();
            mViewHolderGroup.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
            mViewHolderGroup.setIv_BF_Type((ImageView) res.findViewById(R.id.iv_BF_Type));
            mViewHolderGroup.setTv_item_name((TextView) res.findViewById(R.id.tv_item_name));
            mViewHolderGroup.setIv_Arrow((ImageView) res.findViewById(R.id.iv_Arrow));
            res.setTag(mViewHolderGroup);
        } else {
            if (res.getTag() == null || !(res.getTag() instanceof LorveLiaViewHolder.ViewHolderGroup)) {
                res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_bf, null);
                mViewHolderGroup = new LorveLiaViewHolder.ViewHolderGroup();
                mViewHolderGroup.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
                mViewHolderGroup.setIv_BF_Type((ImageView) res.findViewById(R.id.iv_BF_Type));
                mViewHolderGroup.setTv_item_name((TextView) res.findViewById(R.id.tv_item_name));
                mViewHolderGroup.setIv_Arrow((ImageView) res.findViewById(R.id.iv_Arrow));

                res.setTag(mViewHolderGroup);
            } else {
                mViewHolderGroup = (LorveLiaViewHolder.ViewHolderGroup) res.getTag();
            }
        }

        // talkbackStr stays 0 for an unknown category label, and 0 is never a valid resource id.
        // In that case the fallback below speaks the row's current text with the BUTTON
        // description type instead of a dedicated string.
        int talkbackStr = 0;
        Pair<String, List<String>> data = (Pair<String, List<String>>) getGroup(groupPosition);
        if (data.first.equals("AJ")) {
            mViewHolderGroup.getIv_BF_Type().setImageResource(R.drawable.lorvelia_cat_sa);
            mViewHolderGroup.getTv_item_name().setText(R.string.Label_facility_type_for_sys_accessibility);
            talkbackStr = R.string.talkback_Barrier_free_detail_sa;
        } else if (data.first.equals("VJ")) {
            mViewHolderGroup.getIv_BF_Type().setImageResource(R.drawable.lorvelia_cat_vi);
            mViewHolderGroup.getTv_item_name().setText(R.string.Label_facility_type_for_VI);
            talkbackStr = R.string.talkback_Barrier_free_detail_fvip;
        } else if (data.first.equals("HJ")) {
            mViewHolderGroup.getIv_BF_Type().setImageResource(R.drawable.lorvelia_cat_hi);
            mViewHolderGroup.getTv_item_name().setText(R.string.Label_facility_type_for_HI);
            talkbackStr = R.string.talkback_Barrier_free_detail_fhip;
        } else if (data.first.equals("MJ")) {
            mViewHolderGroup.getIv_BF_Type().setImageResource(R.drawable.lorvelia_cat_mi);
            mViewHolderGroup.getTv_item_name().setText(R.string.Label_facility_type_for_MI);
            talkbackStr = R.string.talkback_Barrier_free_detail_fmip;
        }

        if (talkbackStr != 0) {
            AccessibilityTool.setContentDescription(mViewHolderGroup.getTv_item_name(), mContext.getString(talkbackStr), AccessibilityTool.DescriptionType.NORMAL, mContext);
        } else {
            AccessibilityTool.setContentDescription(mViewHolderGroup.getTv_item_name(), mViewHolderGroup.getTv_item_name().getText().toString(), AccessibilityTool.DescriptionType.BUTTON, mContext);
        }

        // Here the expand state only switches the separator, background and arrow; unlike the
        // station and LR headers, no expand or collapse hint is added to the spoken text.
        if (isExpanded) {
            res.findViewById(R.id.v_line_sp).setVisibility(View.GONE);
            mViewHolderGroup.getLl_bg().setBackgroundColor(Color.parseColor("#F8F8F8"));
            mViewHolderGroup.getIv_Arrow().setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
        } else {
            res.findViewById(R.id.v_line_sp).setVisibility(View.VISIBLE);
            mViewHolderGroup.getLl_bg().setBackgroundColor(Color.parseColor("#FFFFFF"));
            mViewHolderGroup.getIv_Arrow().setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
        }
        return res;
    }

    /**
     * Builds a facility-item row showing the item name from bf_Type. A tap opens
     * LorveLiaStationList with the item code, the category id, the category's English label and
     * the English item name.
     */
    private View genBFChildView(int groupPosition, int childPosition, View convertView) {
        View res = convertView;
        LorveLiaViewHolder.ViewHolderChild mViewHolderChild;
        if (res == null) {

            res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_bf_item, null);

            mViewHolderChild = new LorveLiaViewHolder.ViewHolderChild();
            mViewHolderChild.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
            mViewHolderChild.setTv_name((TextView) res.findViewById(R.id.tv_item_name));

            res.setTag(mViewHolderChild);
        } else {
            if (res.getTag() == null || !(res.getTag() instanceof StationViewHolder.ViewHolderChild)) {

                res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_bf_item, null);

                mViewHolderChild = new LorveLiaViewHolder.ViewHolderChild();
                mViewHolderChild.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
                mViewHolderChild.setTv_name((TextView) res.findViewById(R.id.tv_item_name));

                res.setTag(mViewHolderChild);
            } else {
                mViewHolderChild = (LorveLiaViewHolder.ViewHolderChild) res.getTag();
            }
        }

        // In BF mode each child is an item-code String taken from bfData.
        final String theData = (String) getChild(groupPosition, childPosition);
        // getItemName returns an empty string for a code not found in bf_Type, so an unknown code
        // shows a blank row and does not throw.
        mViewHolderChild.getTv_name().setText(getItemName(theData));
        AccessibilityTool.setContentDescription(mViewHolderChild.getTv_name(), mViewHolderChild.getTv_name().getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(res.findViewById(R.id.more_detail_btn),
                mContext.getString(R.string.talkback_facility_type_list_more_detail),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        // Captured as finals for the listener: the category id from the group pair, the English
        // item name (English even when the screen is in Chinese), and the category's fixed English
        // label.
        final String typeRes = bfData.get(groupPosition).first;
        final String typeName = getItemNameEn(theData);
        final String typeCode = getItemCode_V2(typeRes);

        mViewHolderChild.getLl_bg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                FlurryHelper.logClickLorveLiaFacilityType(typeName);
                Intent intent = new Intent(mContext.getApplicationContext(), LorveLiaStationList.class);
                Bundle bundle = new Bundle();
                // The tag is read when the row is tapped. It is set on ll_bg after this listener
                // is attached, but before any tap can happen, so it holds this row's item code.
                bundle.putString("key_LorveLia_searchType", (String) v.getTag());
                bundle.putString("key_LorveLia_facility_type", typeRes);
                bundle.putString("FacilityCategory", typeCode);
                bundle.putString("FacilityType", typeName);

                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                mContext.startActivity(intent);
            }
        });
        mViewHolderChild.getLl_bg().setTag(theData);

        return res;
    }

    /**
     * Returns the English or Chinese name, following Tools.getIsEng(), of the first type whose
     * code matches itemID ignoring case; for example, "ab12" matches a type coded "AB12". Returns
     * "" when bf_Type is null or empty, or when nothing matches.
     */
    private String getItemName(String itemID) {
        String res = "";
        if (bf_Type != null && bf_Type.length > 0) {
            for (Disability_Type type : bf_Type) {
                if (itemID.toUpperCase().equals(type.getItem_Code().toUpperCase())) {
                    res = Tools.getIsEng() ? type.getItem_en() : type.getItem_cn();
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Same case-insensitive lookup as getItemName, but always returns the English name, so
     * analytics and the FacilityType extra do not depend on the display language.
     */
    private String getItemNameEn(String itemID) {
        String res = "";
        if (bf_Type != null && bf_Type.length > 0) {
            for (Disability_Type type : bf_Type) {
                if (itemID.toUpperCase().equals(type.getItem_Code().toUpperCase())) {
                    res = type.getItem_en();
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Same case-insensitive lookup, but returns the matching type's English category name instead
     * of an item name; returns "" when nothing matches.
     */
    private String getItemCode(String itemID) {
        String res = "";
        if (bf_Type != null && bf_Type.length > 0) {
            for (Disability_Type type : bf_Type) {
                if (itemID.toUpperCase().equals(type.getItem_Code().toUpperCase())) {
                    res = type.getCategory_en();
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Maps a category id, not an item code, to a fixed English label without touching the
     * database; any other id, such as "XJ", gives "". Calling equals on itemID means a null id
     * throws NullPointerException.
     */
    private String getItemCode_V2(String itemID) {
        String res = "";

        if (itemID.equals("AJ"))
            res = "System Accessibility";
        else if (itemID.equals("VJ"))
            res = "For Visually Impaired";
        else if (itemID.equals("HJ"))
            res = "For Hearing Impaired";
        else if (itemID.equals("MJ"))
            res = "For Mobility Impaired";

        return res;
    }

    //--------------------------Light Rail--------------------------
    private View genLRGroupView(int groupPosition, boolean isExpanded, View convertView) {
        // Builds a light-rail route header from exlist_cell_lr with
        // StationViewHolder.ViewHolderGroup_LR. The group label picks the route badge image and is
        // also shown as the title exactly as given.
        View res = convertView;

        StationViewHolder.ViewHolderGroup_LR mViewHolderGroup;

        if (res == null) {
            res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_lr, null);
            mViewHolderGroup = new StationViewHolder.ViewHolderGroup_LR();
            mViewHolderGroup.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
            mViewHolderGroup.setTv_item_name((TextView) res.findViewById(R.id.tv_item_name));
            mViewHolderGroup.setIv_line((ImageView) res.findViewById(R.id.iv_line));
            mViewHolderGroup.setIv_Arrow((ImageView) res.findViewById(R.id.iv_Arrow));

            res.setTag(mViewHolderGroup);
        } else {
            if (res.getTag() == null || !(res.getTag() instanceof StationViewHolder.ViewHolderGroup)) {
                res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_lr, null);

                mViewHolderGroup = new StationViewHolder.ViewHolderGroup_LR();
                mViewHolderGroup.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
                mViewHolderGroup.setTv_item_name((TextView) res.findViewById(R.id.tv_item_name));
                mViewHolderGroup.setIv_line((ImageView) res.findViewById(R.id.iv_line));
                mViewHolderGroup.setIv_Arrow((ImageView) res.findViewById(R.id.iv_Arrow));

                res.setTag(mViewHolderGroup);
            } else {
                mViewHolderGroup = (StationViewHolder.ViewHolderGroup_LR) res.getTag();
            }
        }

        // The cast names LRStationDAO children but is unchecked, and only data.first is read in
        // this method, so the real element type does not matter here.
        Pair<String, List<LRStationDAO>> data = (Pair<String, List<LRStationDAO>>) getGroup(groupPosition);
        // A label that is not listed leaves iv_line showing whatever image it already had, either
        // the layout default or the image from a recycled row.
        switch (data.first) {
            case "505":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_505);
                break;
            case "507":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_507);
                break;
            case "610":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_610);
                break;
            case "614":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_614);
                break;
            case "614P":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_614p);
                break;
            case "615":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_615);
                break;
            case "615P":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_615p);
                break;
            case "705":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_705);
                break;
            case "706":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_706);
                break;
            case "751":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_751);
                break;
            case "761P":
                mViewHolderGroup.getIv_line().setImageResource(R.drawable.lr_761p);
                break;
        }
        mViewHolderGroup.getTv_item_name().setText(data.first);

        // As with the station header, the spoken text ends with the collapse hint when expanded
        // and with the expand hint when collapsed.
        if (isExpanded) {
            res.findViewById(R.id.v_line_sp).setVisibility(View.GONE);
            mViewHolderGroup.getLl_bg().setBackgroundColor(Color.parseColor("#F8F8F8"));
            mViewHolderGroup.getIv_Arrow().setImageResource(R.drawable.jp_lorvelia_btn_arrow_on);
            AccessibilityTool.setContentDescription(mViewHolderGroup.getTv_item_name(), mViewHolderGroup.getTv_item_name().getText().toString() + mContext.getString(R.string.talkback_lr_line_collapse), AccessibilityTool.DescriptionType.NORMAL, mContext);
        } else {
            res.findViewById(R.id.v_line_sp).setVisibility(View.VISIBLE);
            mViewHolderGroup.getLl_bg().setBackgroundColor(Color.parseColor("#FFFFFF"));
            mViewHolderGroup.getIv_Arrow().setImageResource(R.drawable.jp_lorvelia_btn_arrow_off);
            AccessibilityTool.setContentDescription(mViewHolderGroup.getTv_item_name(), mViewHolderGroup.getTv_item_name().getText().toString() + mContext.getString(R.string.talkback_lr_line_expand), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }
        return res;
    }

    /**
     * Builds a light-rail stop row with the same layout and holder as station children, but the
     * facility-status icon is never touched here, and taps go only to mListener4LR.
     */
    private View genLRChildView(int groupPosition, int childPosition, View convertView) {
        View res = convertView;
        StationViewHolder.ViewHolderChild mViewHolderChild;
        if (res == null) {

            res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_station_item, null);

            mViewHolderChild = new StationViewHolder.ViewHolderChild();
            mViewHolderChild.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
            mViewHolderChild.setTv_name((TextView) res.findViewById(R.id.tv_item_name));
            mViewHolderChild.setIv_Facility_Status((ImageView) res.findViewById(R.id.iv_Facility_Status));

            res.setTag(mViewHolderChild);
        } else {
            if (res.getTag() == null || !(res.getTag() instanceof StationViewHolder.ViewHolderChild)) {

                res = LayoutInflater.from(mContext).inflate(R.layout.exlist_cell_station_item, null);

                mViewHolderChild = new StationViewHolder.ViewHolderChild();
                mViewHolderChild.setLl_bg((LinearLayout) res.findViewById(R.id.ll_bg));
                mViewHolderChild.setTv_name((TextView) res.findViewById(R.id.tv_item_name));
                mViewHolderChild.setIv_Facility_Status((ImageView) res.findViewById(R.id.iv_Facility_Status));

                res.setTag(mViewHolderChild);
            } else {
                mViewHolderChild = (StationViewHolder.ViewHolderChild) res.getTag();
            }
        }

        // The child from forLRData is cast to LRStationDAO, so any other IndexDisplay type inside
        // an LR-mode group would throw ClassCastException here.
        final LRStationDAO theData = (LRStationDAO) getChild(groupPosition, childPosition);
        mViewHolderChild.getTv_name().setText(Tools.getIsEng() ? theData.getStationEngName() : theData.getStationCnName());
        AccessibilityTool.setContentDescription(mViewHolderChild.getTv_name(), mViewHolderChild.getTv_name().getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);

        mViewHolderChild.getLl_bg().setTag(theData.getStationId());
        mViewHolderChild.getLl_bg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.Debug(TAG, "paramView != v_MyLocation");
                // The tap searches by id again, this time over forLRData. It skips groups that are
                // null, hold a null or empty list, or whose first item is not an LRStationDAO;
                // only that first item is type-checked before the whole group is cast. The first
                // matching stop in group order goes to the listener, and later duplicates are
                // ignored.
                if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag())) {
                    String stationID = (String) v.getTag();
                    if (mListener4LR != null) {
                        LRStationDAO theStation = null;
                        forLRDataGo:
                        for (Pair<String, List<? extends IndexDisplay>> data : forLRData) {
                            if (data == null || data.second == null || data.second.size() <= 0 || !(data.second.get(0) instanceof LRStationDAO))
                                continue;
                            else {
                                for (IndexDisplay ITEM : data.second) {
                                    LRStationDAO item = (LRStationDAO) ITEM;
                                    if (item.getStationId().equals(stationID)) {
                                        theStation = item;
                                        mListener4LR.onClickChild(theStation);
                                        break forLRDataGo;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        return res;
    }

    //--------------------------Listener--------------------------
    public interface Listener4JP {
        /**
         * Receives the StationDAO from forLineUseDatas whose id equals the tapped row's tag, at
         * most once per tap.
         */
        void onClickChild(StationDAO station);
    }

    /**
     * Receives the tapped item: a StationDAO when the adapter was built with forLRStationData, or
     * an LRStationDAO in LR mode. The adapter stores the listener as a raw type, so T is not
     * checked when it is called.
     */
    public interface Listener4LR<T extends IndexDisplay> {
        void onClickChild(T item);
    }
}
