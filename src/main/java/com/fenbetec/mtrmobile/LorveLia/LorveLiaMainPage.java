/*
 * Drives a screen with three tabs: a system map web view, a station list and a facility-type list.
 * It marks stations with their real-time facility status from
 * LorveLiaRealTimeHelper.realtimeBF_NewsData. onCreate restores the saved tab into the static
 * flags isMapMode, isSelectedStationToggle and isBFMode and the saved sort into nowUsing, finds
 * the views and builds the adapters, and only then calls setupSystemMapView, which reads all of
 * these to show the right tab. The alphabetical list is a ListView backed by stationAdapter; the
 * by-line and facility lists share one ExpandableListView, and every list begins with the shared
 * v_MyLocation row. Tapping a station in the alphabetical list, a station on the map or the
 * nearest-station row opens LorveLiaDetailPage with the station id under KEY_BF_STATIONID.
 */
package com.fenbetec.mtrmobile.LorveLia;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHelper;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LorveLiaMainPage extends BaseLocationActivity {

    public static final String KEY_BF_SEARCHTYPE = "key_LorveLia_searchType";
    /**
     * Bundle key under which every detail-page launch in this class stores the station id string,
     * after it has passed through Tools.handleDuplicatedStationIDHkKlnTy.
     */
    public static final String KEY_BF_STATIONID = "key_LorveLia_stationId";

    /**
     * Key for the top-bar margin flag sent to the detail and news pages. The launches in this
     * class pass the literal string key with "0" or "1" rather than this constant, so both
     * spellings must stay equal.
     */
    public static final String KEY_BF_is_notMargin = "key_LorveLia_top_bar_margin";

    /**
     * Set true once requestLocation succeeds from the ib_MyLocation button; while it is true, that
     * button does nothing. Being static, it stays set for every later instance of this activity in
     * the same process.
     */
    private static boolean usingGPS;

    private static String TAG = "LorveLiaMainPage";


    public interface LorveLiaSearchType {

        public String SEARCH_BY_NAME = "searhByName";
        public String SEARCH_BY_SHOP_TYPE = "searhByShopType";
        public String SEARCH_BY_STATION_ID = "searhByStationID";

    }

    /**
     * Which list content is active: ByLine and ByA2Z are the two station sorts, and BYBFType is
     * the facility-type list. nowUsing holds the current value and beforeUse remembers the station
     * sort to return to.
     */
    private enum SearchType {

        ByLine,
        ByA2Z,
        BYBFType

    }

    private ListView lv_MainList;
    private TextView tv_Map;
    private TextView tv_Station;
    private TextView tv_BFType;
    private TextView tv_Title_LorveLia;
    private ImageButton ib_MyLocation;
    private ExpandableListView elv_MainList;
    private View v_MyLocation;
    private TextView tv_TheStationNearBy;
    private TextView tv_Title_NearByStation;
    private ImageView iv_MyLocation;
    private ImageView ib_Info;
    private ImageView iv_location_bf_news_icon;

    private LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News;
    private Disability_Type[] bf_Type;

    /**
     * Floating label added straight to the WindowManager (not to the layout) that shows the group
     * name during list scrolling; it is removed again in onDestroy.
     */
    private TextView mDialogText;
    /**
     * True while mDialogText is visible; removeWindow clears it so the next scroll can show the
     * label again.
     */
    private boolean mShowing;
    /**
     * Becomes true only inside the runnable posted in onCreate, right after mDialogText is added
     * to the window, so scroll events that arrive earlier skip the overlay entirely.
     */
    private boolean mReady;
    private WindowManager mWindowManager;
    /**
     * A single shared instance, so mHandler.removeCallbacks can cancel a pending hide before
     * posting a new one.
     */
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    private Handler mHandler = new Handler();
    /**
     * Last letter shown in English mode; a scroll that lands on the same letter does not re-show a
     * hidden label.
     */
    private char mPrevLetter = (char) 0;
    /**
     * Last group or line name shown in non-English or by-line mode, used like mPrevLetter.
     */
    private String mPrevString = "";

    /**
     * Starts as ByA2Z in onCreate and is then overridden by the saved sort method; the tab click
     * handlers switch it, and getView, the scroll listener and setUpContentDescription branch on
     * it.
     */
    private SearchType nowUsing;
    /**
     * Saved just before nowUsing becomes BYBFType, so the station tab can return to the
     * alphabetical or by-line sort the user had.
     */
    private SearchType beforeUse;
    /**
     * Each Pair is a group title and its stations. Entry 0 has no header row; entries from index 1
     * each get one header row followed by their stations in stationAdapter.
     */
    private List<Pair<String, List<StationDAO>>> forA2ZUseDatas;
    private List<Pair<String, List<StationDAO>>> forLineUseDatas;

    /**
     * Reused so rapid sort toggles replace the message of the one toast instead of queueing
     * several.
     */
    private Toast toast;

    private ImageView iv_tabbar_sort;

    SystemMapWebViewAdv mSystemMapWebViewAdv;

    private View mSystemMapViewContainer;

    private CustomWebView cwv_Banner;
    private ImageView iv_Home;

    /**
     * String values for the top-bar margin extra; showRealTimeFacilities sends notMargin ("1").
     */
    private String notMargin = "1";
    private String isMargin = "0";

    /**
     * Static tab flags; the code sets exactly one of them true at each change. Because they are
     * static, they outlive the activity, and onCreate only overwrites them for saved tab values 0,
     * 1 and 2.
     */
    static boolean isSelectedStationToggle = false;
    static boolean isMapMode = true;
    static boolean isBFMode = false;

    /**
     * Hides the label but keeps it attached to the window, so it can be shown again without
     * another addView.
     */
    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posted with a one-second delay after each scroll event that shows a group name.
     */
    private final class RemoveWindow implements Runnable {

        @Override
        public void run() {
            removeWindow();
        }

    }

    /**
     * Shared by both lists. It turns the first visible position into a group name and shows it in
     * mDialogText, but only for the alphabetical and by-line sorts; the facility list gets no
     * label.
     */
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When a finger drag starts, focus is cleared from any focused view.
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View v = getCurrentFocus();
                if (null != v) {
                    v.clearFocus();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Alphabetical mode uses the same layout as stationAdapter: group i (from 1) owns
            // positions c to c+size, which is its stations plus the next group's header. For
            // example, with groups A (3 stations) and B (2 stations), positions 2 to 5 give A and
            // 6 to 8 give B, while 0 and 1 give nothing.
            if (SearchType.ByA2Z == nowUsing) {
                if (mReady && forA2ZUseDatas.size() > 0) {
                    if (Tools.getIsEng()) {


                        char lastp = 0;
                        // c starts at 2 because position 0 is the nearest-station row and position
                        // 1 is the first group's header.
                        int c = 2;
                        for (int i = 1; i < forA2ZUseDatas.size(); i++) {
                            if (firstVisibleItem >= c && firstVisibleItem < (c + forA2ZUseDatas.get(i).second.size() + 1)) {

                                lastp = forA2ZUseDatas.get(i).first.charAt(0);

                            }
                            c += forA2ZUseDatas.get(i).second.size() + 1;
                        }


                        // A zero char means the first visible row is before any group (the
                        // nearest-station row or the first header), so the label is left
                        // untouched.
                        if (lastp != 0) {

                            // The label is made visible only if it is hidden and the letter
                            // changed; otherwise only its text is updated and the hide timer
                            // restarted.
                            if (!mShowing && lastp != mPrevLetter) {
                                mShowing = true;
                                mDialogText.setVisibility(View.VISIBLE);
                            }
                            mDialogText.setText(((Character) lastp).toString());
                            // Cancelling the pending hide before posting a new one means the label
                            // disappears one second after the last scroll event, not the first.
                            mHandler.removeCallbacks(mRemoveWindow);
                            mHandler.postDelayed(mRemoveWindow, 1000);
                            mPrevLetter = lastp;

                        }

                    } else {


                        // Outside English the whole group title is shown instead of its first
                        // character.
                        String lastp = null;
                        int c = 2;
                        for (int i = 1; i < forA2ZUseDatas.size(); i++) {
                            if (firstVisibleItem >= c && firstVisibleItem < (c + forA2ZUseDatas.get(i).second.size() + 1)) {

                                lastp = forA2ZUseDatas.get(i).first;

                            }
                            c += forA2ZUseDatas.get(i).second.size() + 1;
                        }


                        if (lastp != null) {

                            if (!mShowing && lastp != mPrevString) {
                                mShowing = true;
                                mDialogText.setVisibility(View.VISIBLE);
                            }

                            mDialogText.setText(lastp);
                            mHandler.removeCallbacks(mRemoveWindow);
                            mHandler.postDelayed(mRemoveWindow, 1000);
                            mPrevString = lastp;

                        }

                    }
                }
            } else if (SearchType.ByLine == nowUsing) {
                // By-line mode maps positions to lines from StationDetailinfo's route and station
                // arrays for the current language; each line takes one header row plus one row per
                // station.
                if (mReady && forLineUseDatas.size() > 0) {


                    String lastp = null;
                    // c starts at 1 because only the nearest-station row comes before the first
                    // line header. For a first line with 3 stations, positions 1 to 4 give that
                    // line and the next line starts at 5.
                    int c = 1;

                    StationDetailinfo.MTRLine[] routeName = StationDetailinfo.getAllRoute(Tools.getIsEng());
                    StationDAO[][] stations = StationDetailinfo.getAllStation(Tools.getIsEng());

                    for (int i = 0; i < stations.length; i++) {
                        if (firstVisibleItem >= c && firstVisibleItem < (c + stations[i].length + 1)) {

                            lastp = StationDetailinfo.getRouteName(Tools.getIsEng(), routeName[i]);

                        }
                        c += stations[i].length + 1;
                    }


                    if (lastp != null) {

                        if (!mShowing && lastp != mPrevString) {
                            mShowing = true;
                            mDialogText.setVisibility(View.VISIBLE);
                        }

                        mDialogText.setText(lastp);
                        mHandler.removeCallbacks(mRemoveWindow);
                        mHandler.postDelayed(mRemoveWindow, 1000);
                        mPrevString = lastp;

                    }

                }
            }
        }
    };

    /**
     * stationLineList shows stations grouped by line, and bfList shows facility types; both are
     * swapped into elv_MainList depending on the tab.
     */
    MTRBaseExpandableListAdapter stationLineList;
    MTRBaseExpandableListAdapter bfList;

    /**
     * Flattens the grouped station data into one list: position 0 is the nearest-station row, then
     * for each group from index 1 a header row followed by its stations. Each row's tag is the
     * station id string for a station, or "" for a header, and the item click listener relies on
     * this.
     */
    private class stationAdapter extends BaseAdapter {

        List<Pair<String, List<StationDAO>>> all;

        public stationAdapter(List<Pair<String, List<StationDAO>>> res) {
            all = res;
        }

        /**
         * Rebinds the rows with unchanged data, for example so facility status icons pick up a new
         * bf_News after onResume.
         */
        public void refreshViewOnly() {
            notifyDataSetChanged();
        }

        /**
         * Replaces the grouped data and redraws.
         */
        public void refresh(List<Pair<String, List<StationDAO>>> res) {
            all = res;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Entry 0 adds its item count with no header; each later entry adds its stations plus
            // one header. With entry 0 holding one item, A holding 3 and B holding 2, the count is
            // 1 + 4 + 3 = 8.
            int res = 0;
            res += all.get(0).second.size();
            for (int i = 1; i < all.size(); i++) {
                res += all.get(i).second.size() + 1;
            }
            return res;
        }

        @Override
        public Object getItem(int position) {
            // Station rows of group i occupy c to c+size-1, and the header sits just before c. In
            // the 8-row example, 2 to 4 map to A's stations, 5 is B's header (null) and 6 to 7 map
            // to B's. Positions 0 and 1 and any header return null.
            int c = 2;
            for (int i = 1; i < all.size(); i++) {
                if (position >= c && position < (c + all.get(i).second.size())) {
                    return all.get(i).second.get(position - c);
                }
                c += all.get(i).second.size() + 1;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View res = convertView;

            // The nearest-station row is the same v_MyLocation view every time, whatever
            // convertView holds.
            if (position == 0) {
                res = v_MyLocation;
            } else {
                final StationDAO theData = (StationDAO) getItem(position);


                if (theData != null) {

                    // A recycled view might be v_MyLocation, which has no ll_Group_Hander, so any
                    // view missing that id is replaced with a fresh cell.
                    if (res == null || res.findViewById(R.id.ll_Group_Hander) == null)
                        res = getLayoutInflater().inflate(R.layout.list_station_cell, null);

                    // A station entry with no English name is drawn as a section header rather
                    // than a station.
                    if (theData.getStationEngName() == null) {
                        res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
                        res.findViewById(R.id.ll_Station_Data).setVisibility(View.GONE);

                        if (nowUsing == SearchType.ByLine) {

                            // The header's line is found by position, then given its line marker
                            // image and full line name in the current language.
                            StationDetailinfo.MTRLine theLine = getLine(position);
                            if (theLine != null) {
                                ImageView mtrLine_shortName = (ImageView) res.findViewById(R.id.iv_Station_Line);
                                mtrLine_shortName.setVisibility(View.VISIBLE);
                                TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);

                                switch (theLine) {
                                    case DRL: // Disneyland Resort Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.DRL_en : R.string.DRL_zh);
                                        break;
                                    case ERL: // East Rail Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ERL_en : R.string.ERL_zh);
                                        break;
                                    case ISL: // Island Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ISL_en : R.string.ISL_zh);
                                        break;
                                    case KTL: // Kwun Tong Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.KTL_en : R.string.KTL_zh);
                                        break;
                                    case MOL: // Ma On Shan Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.MOL_en : R.string.MOL_zh);
                                        break;
                                    case SIL: // South Island Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.SIL_en : R.string.SIL_zh);
                                        break;
                                    case TKL: // Tseung Kwan O Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TKL_en : R.string.TKL_zh);
                                        break;
                                    case TWL: // Tsuen Wan Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TWL_en : R.string.TWL_zh);
                                        break;
                                    case TCL: // Tung Chung Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TCL_en : R.string.TCL_zh);
                                        break;
                                    case WRL: // West Rail Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.WRL_en : R.string.WRL_zh);
                                        break;
                                    case LR: //LR_Line
                                        mtrLine_shortName.setImageResource(R.drawable.jp_main_line_marked_lr);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.LR_en : R.string.LR_zh);
                                        break;
                                    case AEL: // Airport Express Line
                                        mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                                        mtrLine_LongName.setText(Tools.getIsEng() ? R.string.AEL_en : R.string.AEL_zh);
                                        break;

                                }

                                // Marks the header text as a list heading for screen readers.
                                AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
                            }

                        } else if (nowUsing == SearchType.ByA2Z) {
                            ImageView mtrLine_shortName = (ImageView) res.findViewById(R.id.iv_Station_Line);
                            mtrLine_shortName.setVisibility(View.GONE);
                            TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
                            mtrLine_LongName.setText(getFirstString(position));

                            AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);

                        }

                        // An empty tag lets the item click listener ignore header rows.
                        res.setTag("");
                    } else {
                        res.findViewById(R.id.ll_Group_Hander).setVisibility(View.GONE);
                        res.findViewById(R.id.ll_Station_Data).setVisibility(View.VISIBLE);

                        LinearLayout ll_Station_Line = (LinearLayout) res.findViewById(R.id.ll_Station_Line);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llp.setMargins(Tools.dpToPx(2), 0, Tools.dpToPx(2), 0);

                        // Stays NO_PROBLEM when no news data is loaded, so the status icon is
                        // hidden and no notice description is added.
                        LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus = LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM;
                        ImageView iv_Facility_Status = (ImageView) res.findViewById(R.id.iv_Facility_Status);
                        if (bf_News != null) {
                            // The station id is looked up as a string; NEW_PROBLEM shows the full
                            // error icon and OLD_PROBLEM the dimmed one.
                            faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID(theData.getStationID() + "");
                            if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {

                                iv_Facility_Status.setImageResource(R.drawable.error_icon);
                                iv_Facility_Status.setVisibility(View.VISIBLE);
                            } else if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.OLD_PROBLEM) {

                                iv_Facility_Status.setImageResource(R.drawable.error_icon_dim);
                                iv_Facility_Status.setVisibility(View.VISIBLE);
                            } else {

                                iv_Facility_Status.setVisibility(View.INVISIBLE);
                            }
                        } else {

                            iv_Facility_Status.setVisibility(View.INVISIBLE);
                        }

                        // In the by-line list the section header already names the line, so the
                        // row's line badges are hidden and cleared.
                        if (nowUsing == SearchType.ByLine) {
                            TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);

                            tv_Name.setText(Tools.getIsEng() ? theData.getStationEngName() : theData.getStationCnName());

                            AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString(), AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
                            if (faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM) {
                                AccessibilityTool.setContentDescription(iv_Facility_Status, getString(R.string.VI_bf_detailpage_Special_Notice), AccessibilityTool.DescriptionType.NORMAL, mContext);
                                LogUtil.Debug(TAG, "AccessibilityTool :" + tv_Name.getText().toString() + "\n" + getString(R.string.VI_bf_detailpage_Special_Notice));
                            }
                            ll_Station_Line.setVisibility(View.INVISIBLE);
                            ll_Station_Line.removeAllViews();
                        } else if (nowUsing == SearchType.ByA2Z) {
                            TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);

                            tv_Name.setText(Tools.getIsEng() ? theData.getStationEngName() : theData.getStationCnName());
                            // The alphabetical list has no line headers, so a small coloured badge
                            // is built for each line serving the station.
                            StationDetailinfo.MTRLine[] theLineData = StationDetailinfo.getAllRouteByStationId(theData.getStationID(), false);
                            ll_Station_Line.setVisibility(View.VISIBLE);
                            ll_Station_Line.removeAllViews();

                            String line = "";

                            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv_Facility_Status.getLayoutParams();
                            if (rlp != null) {
                                // With fewer than two badges the status icon gets a 50dp right
                                // margin, otherwise 8dp. For example, a one-line station keeps the
                                // icon 50dp from the right edge, while a two-line station keeps it
                                // 8dp away.
                                if (theLineData.length < 2) {
                                    rlp.setMargins(Tools.dpToPx(8), 0, Tools.dpToPx(50), 0);
                                    iv_Facility_Status.setLayoutParams(rlp);
                                } else {
                                    rlp.setMargins(Tools.dpToPx(8), 0, Tools.dpToPx(8), 0);
                                    iv_Facility_Status.setLayoutParams(rlp);
                                }
                            }

                            // Badges are rebuilt from scratch each bind because the row may be
                            // recycled with another station's badges, which removeAllViews cleared
                            // above.
                            for (int i = 0; i < theLineData.length; i++) {
                                TextView tv_TheLine = new TextView(getApplicationContext());
                                tv_TheLine.setTextColor(Color.WHITE);
                                tv_TheLine.setGravity(Gravity.CENTER);
                                tv_TheLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
                                // Badges are hidden from screen readers; their short names are
                                // instead joined into line and appended to the station name's
                                // description.
                                AccessibilityTool.emptyAccessibility(tv_TheLine);
                                tv_TheLine.setTypeface(null, Typeface.BOLD);
                                switch (theLineData[i]) {
                                    case DRL: // Disneyland Resort Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.DRL_en_Short : R.string.DRL_zh);
                                        break;
                                    case ERL: // East Rail Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.ERL_en_Short : R.string.ERL_zh);
                                        break;
                                    case ISL: // Island Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.ISL_en_Short : R.string.ISL_zh);
                                        break;
                                    case KTL: // Kwun Tong Line
                                        tv_TheLine.setBackgroundResource(Tools.getIsEng() ? R.drawable.txtsearch_line_marked_ktl : R.drawable.txtsearch_line_marked_ktl_cn);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.KTL_en_Short : R.string.KTL_zh);
                                        break;
                                    case MOL: // Ma On Shan Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.MOL_en_Short : R.string.MOL_zh);
                                        break;
                                    case SIL: // South Island Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.SIL_en_Short : R.string.SIL_zh);
                                        break;
                                    case TKL: // Tseung Kwan O Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.TKL_en_Short : R.string.TKL_zh);
                                        break;
                                    case TWL: // Tsuen Wan Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.TWL_en_Short : R.string.TWL_zh);
                                        break;
                                    case TCL: // Tung Chung Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.TCL_en_Short : R.string.TCL_zh);
                                        break;
                                    case WRL: // West Rail Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.WRL_en_Short : R.string.WRL_zh);
                                        break;
                                    case LR: //LR_Line
                                        tv_TheLine.setBackgroundResource(R.drawable.jp_main_line_marked_lr);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.LR_en_Short : R.string.LR_zh);
                                        break;
                                    case AEL: // Airport Express Line
                                        tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
                                        tv_TheLine.setText(Tools.getIsEng() ? R.string.AEL_en_Short : R.string.AEL_zh);
                                        break;

                                }
                                // Each badge's text plus a space is collected, so two badges give
                                // the line string "<first> <second> ".
                                line += tv_TheLine.getText().toString() + " ";
                                ll_Station_Line.addView(tv_TheLine, llp);
                            }

                            if (faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM) {
                                AccessibilityTool.setContentDescription(iv_Facility_Status, getString(R.string.VI_bf_detailpage_Special_Notice), AccessibilityTool.DescriptionType.NORMAL, mContext);
                                LogUtil.Debug(TAG, "AccessibilityTool :" + line + getString(R.string.VI_bf_detailpage_Special_Notice));

                            }
                            AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString() + " " + line, AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);

                        }

                        // The station id as a string is what the item click listener reads to open
                        // the detail page.
                        res.setTag(theData.getStationID() + "");
                    }
                } else {

                    // Header rows that getItem returns as null are drawn here, with the same
                    // header rendering as above but without the heading description for screen
                    // readers.
                    if (res == null || res.findViewById(R.id.ll_Group_Hander) == null)
                        res = getLayoutInflater().inflate(R.layout.list_station_cell, null);

                    res.findViewById(R.id.ll_Group_Hander).setVisibility(View.VISIBLE);
                    res.findViewById(R.id.ll_Station_Data).setVisibility(View.GONE);

                    if (nowUsing == SearchType.ByLine) {

                        StationDetailinfo.MTRLine theLine = getLine(position);
                        if (theLine != null) {
                            ImageView mtrLine_shortName = (ImageView) res.findViewById(R.id.iv_Station_Line);
                            mtrLine_shortName.setVisibility(View.VISIBLE);
                            TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);

                            switch (theLine) {
                                case DRL: // Disneyland Resort Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_drl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.DRL_en : R.string.DRL_zh);
                                    break;
                                case ERL: // East Rail Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_erl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ERL_en : R.string.ERL_zh);
                                    break;
                                case ISL: // Island Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_isl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.ISL_en : R.string.ISL_zh);
                                    break;
                                case KTL: // Kwun Tong Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ktl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.KTL_en : R.string.KTL_zh);
                                    break;
                                case MOL: // Ma On Shan Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_mol_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.MOL_en : R.string.MOL_zh);
                                    break;
                                case SIL: // South Island Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_sil_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.SIL_en : R.string.SIL_zh);
                                    break;
                                case TKL: // Tseung Kwan O Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tkl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TKL_en : R.string.TKL_zh);
                                    break;
                                case TWL: // Tsuen Wan Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_twl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TWL_en : R.string.TWL_zh);
                                    break;
                                case TCL: // Tung Chung Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_tcl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.TCL_en : R.string.TCL_zh);
                                    break;
                                case WRL: // West Rail Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_wrl_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.WRL_en : R.string.WRL_zh);
                                    break;
                                case LR: // LR Line
                                    mtrLine_shortName.setImageResource(R.drawable.jp_main_line_marked_lr);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.LR_en : R.string.LR_zh);
                                    break;
                                case AEL: // Airport Express Line
                                    mtrLine_shortName.setImageResource(R.drawable.txtsearch_line_marked_ael_point);
                                    mtrLine_LongName.setText(Tools.getIsEng() ? R.string.AEL_en : R.string.AEL_zh);
                                    break;

                            }

                        }

                    } else if (nowUsing == SearchType.ByA2Z) {
                        ImageView mtrLine_shortName = (ImageView) res.findViewById(R.id.iv_Station_Line);
                        mtrLine_shortName.setVisibility(View.GONE);
                        TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
                        mtrLine_LongName.setText(getFirstString(position));
                    }

                    res.setTag("");

                }

            }
            return res;
        }

        /**
         * Walks the same per-line ranges as the by-line scroll listener, with c starting at 1. It
         * returns null when the position is 0 or past the last line.
         */
        private StationDetailinfo.MTRLine getLine(int position) {
            StationDetailinfo.MTRLine[] routeName = StationDetailinfo.getAllRoute(Tools
                    .getIsEng());
            StationDAO[][] stations = StationDetailinfo
                    .getAllStation(Tools.getIsEng());

            int c = 1;
            for (int i = 0; i < stations.length; i++) {
                if (position >= c && position < c + stations[i].length + 1) {
                    return routeName[i];
                }
                c += stations[i].length + 1;
            }
            return null;
        }

        /**
         * Shifting by one removes the nearest-station row, so group i covers p from c to c+size.
         * In the 8-row example, position 1 (p=0) gives A and position 5 (p=4) gives B. A null
         * return leaves the header text empty.
         */
        private String getFirstString(int position) {
            int p = position - 1;
            int c = 0;
            for (int i = 1; i < all.size(); i++) {
                if (p >= c && p < (c + all.get(i).second.size() + 1)) {
                    return all.get(i).first;
                }
                c += all.get(i).second.size() + 1;
            }
            return null;
        }

    }

    /**
     * The overlay was added to the WindowManager directly, so it must be removed here or it would
     * outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mWindowManager != null && mDialogText != null)

            mWindowManager.removeView(mDialogText);

        // The banner is stopped before it is destroyed; cwv_Banner is assumed non-null because
        // onCreate always assigns it.
        cwv_Banner.stopBanner();

        cwv_Banner.destroyBanner();


        // The map web view is detached from its container and has its listeners cleared before
        // destroy, and the field is nulled so showNearbyStation does nothing afterwards.
        if (mSystemMapWebViewAdv != null) {
            ViewGroup mainLayout = (ViewGroup) findViewById(R.id.SystemMapViewContainer);

            mainLayout.removeView(mSystemMapWebViewAdv);

            mSystemMapWebViewAdv.setWebViewClient(null);
            mSystemMapWebViewAdv.setPictureListener(null);

            mSystemMapWebViewAdv.destroy();

            mSystemMapWebViewAdv = null;

        }

        bf_News = null;


    }

    /**
     * The order matters here: the views and lists are found and nowUsing restored before
     * setupSystemMapView runs, because that method and its helper read every tab view, both lists
     * and the flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barrier_free_main_page);

        // Saved tab 0 is the map, 1 the station list and 2 the facility list; any other value
        // leaves the static flags as they were.
        int selectedTab = Tools.loadSelectedTab(getApplicationContext(), "LorveLia");
        switch (selectedTab){
            case 0:
                isMapMode = true;
                isSelectedStationToggle = false;
                isBFMode = false;
                break;
            case 1:
                isMapMode = false;
                isSelectedStationToggle = true;
                isBFMode = false;
                break;
            case 2:
                isMapMode = false;
                isSelectedStationToggle = false;
                isBFMode = true;
                break;
            default:
                break;
        }

        // Ad banner
        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);

        // Width in dp is the pixel width divided by density. A 1440px screen at density 4.0 is
        // 360dp and gets the longer banner unless it is a tablet; a 1080px screen at 3.0 is also
        // 360dp but fails the 1440px test.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float logicalDensity = getResources().getDisplayMetrics().density;
        float dpWidth = metrics.widthPixels / logicalDensity;

        if ((dpWidth >= 360 && metrics.widthPixels >= 1440) && !StaticTool.checkIsTablet(this)) {
            RelativeLayout.LayoutParams cwvBannerLP = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (cwvBannerLP != null) {
                cwvBannerLP.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(cwvBannerLP);
            }
            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams rlBannerLP = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (rlBannerLP != null) {
                rlBannerLP.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(rlBannerLP);
            }
            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_barrier_free_long_size));
        } else {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_barrier_free));
        }


        // CLEAR_TOP drops any activities above an existing menu instance when returning home.
        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LorveLiaMainPage.this, MTRMobileMenu.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ib_Info = (ImageView) findViewById(R.id.ib_Info);

        // Takes whatever news data the helper holds now, possibly null; onResume reads it again.
        bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;
        mDialogText = (TextView) getLayoutInflater().inflate(
                R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Posting delays the addView until after onCreate returns, and mReady is set in the same
        // runnable so scroll handling waits for the overlay. The overlay is not touchable or
        // focusable, so touches pass through to the list.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                mWindowManager.addView(mDialogText, lp);
            }
        });

        bf_Type = Tools.getMTRDB(getApplicationContext()).stationDisability_Type();

        tv_Title_LorveLia = (TextView) findViewById(R.id.tv_Title_LorveLia);

        // The map tab is ignored while a screen reader is running (setUpContentDescription also
        // hides it from accessibility) and when the map is already shown.
        tv_Map = (TextView) findViewById(R.id.tv_Map);
        tv_Map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(!AccessibilityTool.checkIsRunning(mContext) && !isMapMode) {

                    // setupSystemMapView only loads the map if the activity started on the map
                    // tab; otherwise the first switch to it loads it here, just once.
                    if (!calledSetUpMap) {
                        calledSetUpMap = true;
                        mSystemMapWebViewAdv.setupSystemMapView();
                    }
                    // The chosen tab is saved so the next onCreate reopens on it.
                    Tools.saveSelectedTab(getApplicationContext(), "LorveLia", 0);
                    isMapMode = true;
                    isBFMode = false;
                    isSelectedStationToggle = false;
                    FlurryHelper.logViewSystemMap("Barrier-free");
                    lv_MainList.setVisibility(View.GONE);
                    elv_MainList.setVisibility(View.GONE);
                    mSystemMapViewContainer.setVisibility(View.VISIBLE);

                    tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_left_100_on);
                    tv_Map.setTextColor(Color.WHITE);
                    tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_mid_100_off);
                    tv_Station.setTextColor(Color.parseColor("#0F67CC"));
                    tv_BFType.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_right_100_off);
                    tv_BFType.setTextColor(Color.parseColor("#0F67CC"));
                }

            }
        });

        iv_tabbar_sort = (ImageView) findViewById(R.id.iv_tabbar_sort);

        // The first tap coming from another tab shows the station list in its last sort; each
        // further tap while on the station tab flips between alphabetical and by-line, with a
        // toast naming the new sort.
        tv_Station = (TextView) findViewById(R.id.tv_Station);
        tv_Station.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isMapMode){
                    isMapMode = false;
                    mSystemMapViewContainer.setVisibility(View.GONE);
                }

                isBFMode = false;

                if (!isSelectedStationToggle) {
                    isSelectedStationToggle = true;
                    Tools.saveSelectedTab(getApplicationContext(), "LorveLia", 1);
                    // Coming back from the facility tab restores the sort that was active before
                    // it.
                    if (nowUsing == SearchType.BYBFType)
                        nowUsing = beforeUse;
                    if (nowUsing == SearchType.ByA2Z) {
                        lv_MainList.setVisibility(View.VISIBLE);
                        elv_MainList.setVisibility(View.GONE);

                    } else if (nowUsing == SearchType.ByLine) {
                        lv_MainList.setVisibility(View.GONE);
                        elv_MainList.setVisibility(View.VISIBLE);
                        // The expandable list may still hold bfList, so the line adapter is set
                        // again.
                        elv_MainList.setAdapter(stationLineList);
                    }
                } else if (nowUsing == SearchType.ByLine) {
                    FlurryHelper.logSortLorveLia("Alphabetically");
                    showToast(LorveLiaMainPage.this, R.string.sort_alphabetical);
                    // Switches to alphabetical; the ListView keeps its stationAdapter, so only
                    // visibility changes and the list returns to the top.
                    nowUsing = SearchType.ByA2Z;

                    // The sort is persisted; onCreate reads it back through Tools.getSortMethod.
                    Tools.setSortMethod(mContext, Tools.sortType.kAlphabetic);

                    lv_MainList.setSelection(0);
                    lv_MainList.setVisibility(View.VISIBLE);
                    elv_MainList.setVisibility(View.GONE);

                } else if (nowUsing == SearchType.ByA2Z) {
                    FlurryHelper.logSortLorveLia("Line");
                    showToast(LorveLiaMainPage.this, R.string.sort_by_line);
                    nowUsing = SearchType.ByLine;

                    Tools.setSortMethod(mContext, Tools.sortType.kLine);

                    elv_MainList.setSelection(0);
                    lv_MainList.setVisibility(View.GONE);
                    elv_MainList.setVisibility(View.VISIBLE);
                    elv_MainList.setAdapter(stationLineList);

                }
                tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_left_100_off);
                tv_Map.setTextColor(Color.parseColor("#0F67CC"));
                tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_mid_100_on);
                tv_Station.setTextColor(Color.WHITE);
                tv_BFType.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_right_100_off);
                tv_BFType.setTextColor(Color.parseColor("#0F67CC"));
                setUpContentDescription();

            }
        });

        // tv_BFType is the view with id tv_ShopType, relabelled here as the facility-type tab.
        tv_BFType = (TextView) findViewById(R.id.tv_ShopType);
        tv_BFType.setText(R.string.Label_Facility_type);
        tv_BFType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isMapMode){
                    isMapMode = false;
                    mSystemMapViewContainer.setVisibility(View.GONE);
                }

                isSelectedStationToggle = false;

                // beforeUse is only overwritten when not already in BYBFType, so repeated taps
                // cannot replace the remembered sort with BYBFType itself.
                if (nowUsing != SearchType.BYBFType) {
                    beforeUse = nowUsing;
                    nowUsing = SearchType.BYBFType;
                }

                // The facility adapter is installed and refreshed only when entering the tab;
                // repeated taps just restyle the tab buttons.
                if (!isBFMode) {
                    elv_MainList.setAdapter(bfList);
                    bfList.refresh_BF();
                    elv_MainList.setVisibility(View.VISIBLE);
                    lv_MainList.setVisibility(View.GONE);

                    isBFMode = true;
                    Tools.saveSelectedTab(getApplicationContext(), "LorveLia", 2);
                }

                tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_left_100_off);
                tv_Map.setTextColor(Color.parseColor("#0F67CC"));
                tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_mid_100_off);
                tv_Station.setTextColor(Color.parseColor("#0F67CC"));
                tv_BFType.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_right_100_on);
                tv_BFType.setTextColor(Color.WHITE);
                setUpContentDescription();

            }
        });
        mSystemMapViewContainer = findViewById(R.id.SystemMapViewContainer);

        // Group data for both sorts is loaded once here; forA2ZUseDatas also drives the scroll
        // labels.
        forA2ZUseDatas = Tools.getForA2ZUseDatas(getApplicationContext(), Tools.PageType.LorveLia);
        forLineUseDatas = Tools.getForLineUseData_WF(getApplicationContext(), Tools.PageType.LorveLia);

        // One nearest-station row is shared by stationAdapter and both expandable adapters; its
        // tag is the nearest station id as a string once a station is found and stays unset
        // otherwise, which the click handlers test.
        v_MyLocation = getLayoutInflater().inflate(R.layout.list_mylocation_cell, null);
        tv_Title_NearByStation = (TextView) v_MyLocation.findViewById(R.id.tv_Nearby_Title);
        tv_TheStationNearBy = (TextView) v_MyLocation.findViewById(R.id.tv_Name);
        iv_MyLocation = (ImageView) v_MyLocation.findViewById(R.id.iv_MyLocation);
        iv_location_bf_news_icon = (ImageView) v_MyLocation
                .findViewById(R.id.iv_location_bf_news_icon);


        // The line adapter gets the bf_News present at creation; onResume later calls
        // refreshViewOnly on whichever expandable adapter is set.
        stationLineList = new MTRBaseExpandableListAdapter(forLineUseDatas, MTRBaseExpandableListAdapter.DATA_MODE.STATION, v_MyLocation, this, bf_News);

        bfList = new MTRBaseExpandableListAdapter(this, v_MyLocation, MTRBaseExpandableListAdapter.DATA_MODE.BF);


        // Uses a location already held in Tools from earlier; getNearStation returning -1 is
        // treated the same as having no location.
        if (Tools.currentLocation != null) {
            int station_ID = Tools
                    .getNearStation(Tools.currentLocation);
            if (station_ID != -1) {
                tv_TheStationNearBy
                        .setText(Tools.getIsEng() ? StationDetailinfo
                                .getStationName_EN(station_ID + "")
                                : StationDetailinfo
                                .getStationName_ZH(station_ID
                                        + ""));
                v_MyLocation.setTag(station_ID + "");
                iv_MyLocation
                        .setImageResource(R.drawable.txtsearch_icon_location);
                setContentDescriptionNearByStation(true);
                // NEW_PROBLEM shows the full error icon, OLD_PROBLEM the dimmed one, and anything
                // else or no news hides it.
                if (bf_News != null) {
                    LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus = bf_News
                            .getRealTimeFacilitiesStatusByStationID(station_ID
                                    + "");
                    if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {

                        iv_location_bf_news_icon
                                .setImageResource(R.drawable.error_icon);
                        iv_location_bf_news_icon.setVisibility(View.VISIBLE);
                    } else if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.OLD_PROBLEM) {

                        iv_location_bf_news_icon
                                .setImageResource(R.drawable.error_icon_dim);
                        iv_location_bf_news_icon.setVisibility(View.VISIBLE);
                    } else {

                        iv_location_bf_news_icon
                                .setVisibility(View.INVISIBLE);
                    }
                } else {

                    iv_location_bf_news_icon.setVisibility(View.INVISIBLE);
                }

            } else {
                // Grey prompt text invites a tap to fetch the location; onGetLocationSuccess sets
                // it back to black.
                tv_TheStationNearBy.setText(R.string.press_get_location);
                tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
                iv_MyLocation
                        .setImageResource(R.drawable.txtsearch_icon_location_dim);
                setContentDescriptionNearByStation(false);
            }


        } else {

            tv_TheStationNearBy.setText(R.string.press_get_location);
            tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
            iv_MyLocation
                    .setImageResource(R.drawable.txtsearch_icon_location_dim);
            setContentDescriptionNearByStation(false);
        }

        // Restore the saved sort method

        nowUsing = SearchType.ByA2Z;
        // Defaults to alphabetical; the first saved entry matching either sort name decides, and
        // an empty list keeps the default.
        List<String> sortMethod = Tools.getSortMethod(mContext);
        for (int j = 0; j < sortMethod.size(); j++) {
            if (sortMethod.get(j).equals(Tools.sortType.kAlphabetic.name())) {
                nowUsing = SearchType.ByA2Z;
                break;
            } else if (sortMethod.get(j).equals(Tools.sortType.kLine.name())) {
                nowUsing = SearchType.ByLine;
                break;
            }
        }

        lv_MainList = (ListView) findViewById(R.id.lv_MainList);
        // The ListView always holds a stationAdapter; onResume casts it back to that type in
        // alphabetical mode.
        lv_MainList.setAdapter(new stationAdapter(forA2ZUseDatas));
        lv_MainList.setFastScrollEnabled(true);
        lv_MainList.setOnScrollListener(mOnScrollListener);

        // Station rows carry the station id in their tag and headers an empty tag, so only station
        // rows open the detail page. The nearest-station row opens the detail page when it has a
        // tag and otherwise starts a location request.
        lv_MainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                if (view != v_MyLocation) {
                    LogUtil.Debug(TAG, "paramView != v_MyLocation");
                    // An empty or missing tag marks a header row, which is ignored.
                    if (!TextUtils.isEmpty((String) view.getTag())) {
                        String stationID = (String) view.getTag();

                        // handle station hk_kln_ty duplicated IDs problem
                        stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);

                        FlurryHelper.logClickLorveLiaStation(stationID);
                        FlurryHelper.logViewLorveLiaDetail(stationID, "Station");
                        Intent intent = new Intent(getApplicationContext(),
                                LorveLiaDetailPage.class);

                        Bundle bundle = new Bundle();

                        // With a NEW_PROBLEM status for the station, the extra "Class" is set to
                        // "LorveLiaRealTimeNewsPage" for the detail page.
                        if (bf_News != null && bf_News.getRealTimeFacilitiesStatusByStationID(stationID + "")
                                == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                            bundle.putString("Class", "LorveLiaRealTimeNewsPage");
                        }

                        bundle.putString(LorveLiaMainPage.KEY_BF_STATIONID, stationID);
                        bundle.putString("LogPoint", "OnSelectedStation");
                        bundle.putString("key_LorveLia_top_bar_margin", "0");
                        intent.putExtras(bundle);

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                } else if (view == v_MyLocation) {

                    LogUtil.Debug(TAG, "paramView == v_MyLocation");

                    // No tag means no nearby station has been found yet, so the tap asks for
                    // location instead.
                    if (view.getTag() != null && !TextUtils.isEmpty((String) view.getTag())) {
                        String stationID = (String) view.getTag();

                        // handle station hk_kln_ty duplicated IDs problem
                        stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);

                        StationDetailinfo.getStationData(stationID + "");

                        Intent intent = new Intent(getApplicationContext(),
                                LorveLiaDetailPage.class);

                        Bundle bundle = new Bundle();

                        if (bf_News != null && bf_News.getRealTimeFacilitiesStatusByStationID(stationID + "")
                                == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                            bundle.putString("Class", "LorveLiaRealTimeNewsPage");
                        }

                        bundle.putString("key_LorveLia_top_bar_margin", "0");
                        bundle.putString(LorveLiaMainPage.KEY_BF_STATIONID, stationID);
                        bundle.putString("LogPoint", "OnSelectedStation");
                        intent.putExtras(bundle);

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {

                        // Allow the dialog guiding the user to turn on location
                        setEnableLocationDialog(true);

                        // requestLocation returning false sends message -2 to gpsHandler; a denied
                        // permission does nothing more.
                        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (isGranted) {
                                    if (!requestLocation())
                                        gpsHandler.sendEmptyMessage(-2);
                                }
                            }
                        });
                    }
                }

            }
        });

        elv_MainList = (ExpandableListView) findViewById(R.id.elv_MainList);
        elv_MainList.setFastScrollEnabled(true);
        elv_MainList.setOnScrollListener(mOnScrollListener);

        // Only the nearest-station row is handled here, with the same behaviour as in the ListView
        // listener.
        elv_MainList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                if (v == v_MyLocation) {

                    LogUtil.Debug(TAG, "paramView == v_MyLocation");

                    if (v.getTag() != null && !TextUtils.isEmpty((String) v.getTag())) {
                        String stationID = (String) v.getTag();

                        // handle station hk_kln_ty duplicated IDs problem
                        stationID = Tools.handleDuplicatedStationIDHkKlnTy(stationID);

                        Intent intent = new Intent(getApplicationContext(),
                                LorveLiaDetailPage.class);

                        Bundle bundle = new Bundle();

                        if (bf_News != null && bf_News.getRealTimeFacilitiesStatusByStationID(stationID + "")
                                == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                            bundle.putString("Class", "LorveLiaRealTimeNewsPage");
                        }

                        bundle.putString("key_LorveLia_top_bar_margin", "0");
                        bundle.putString(LorveLiaMainPage.KEY_BF_STATIONID, stationID);
                        bundle.putString("LogPoint", "OnSelectedStation");
                        intent.putExtras(bundle);

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {

                        // Allow the dialog guiding the user to turn on location
                        setEnableLocationDialog(true);

                        checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (isGranted) {
                                    if (!requestLocation())
                                        gpsHandler.sendEmptyMessage(-2);
                                }
                            }
                        });
                    }
                }

                // Returning false lets the ExpandableListView carry on with its normal expand and
                // collapse.
                return false;
            }

        });

        // Any sort other than alphabetical shows the line adapter here; setupSystemMapView may
        // then change this for the map or facility tab.
        if (nowUsing == SearchType.ByA2Z) {
            lv_MainList.setVisibility(View.VISIBLE);
            elv_MainList.setVisibility(View.GONE);

        } else {
            lv_MainList.setVisibility(View.GONE);

            elv_MainList.setAdapter(stationLineList);

            elv_MainList.setVisibility(View.VISIBLE);
        }

        // At launch, location is only requested when permission is already granted, and the
        // location-dialog prompt is turned off so the user is not asked unprompted.
        if (baseActivity.isGPSGranted(this)) {
            setEnableLocationDialog(false);
            checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean isGranted) {
                    if (isGranted)
                        requestLocation();
                }
            });

        }

        // With a screen reader running, the station tab is forced before setupSystemMapView, so
        // the map is neither shown nor loaded.
        if(AccessibilityTool.checkIsRunning(mContext)) {
            isMapMode = false;
            isSelectedStationToggle = true;
            isBFMode = false;
        }

        // Applies the tab flags to the views and wires the map callbacks and location button.
        setupSystemMapView();

        setUpContentDescription();

        hockeyAppLogging_FirstPage();
        // Reads the extras of the launching intent to decide whether to forward straight to the
        // news page.
        checkAndPopOverLorveLiaRealTime(getIntent().getExtras());

    }

    /**
     * The tracker is started before super.onStart, and the map web view is passed to the
     * accessibility helper with this activity.
     */
    @Override
    protected void onStart() {

        UserTracker.getInstance().initTracker(this);
        AccessibilityTool.onResumeWebViewDisable(mSystemMapWebViewAdv, this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    /**
     * Each resume re-reads the shared news data and refreshes the status icons, so changes made
     * while away show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestBFreeXML();

        // Without a network the nearest-station status icon is hidden.
        if (!Tools.isNetworkAvailable(mContext)) {
            iv_location_bf_news_icon
                    .setVisibility(View.INVISIBLE);
        }

        // The null checks keep this block from running if the lists were never found.
        if (lv_MainList != null && elv_MainList != null) {
            bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;

            if (bf_News != null) {
                // The news data recomputes its station statuses with this context before the
                // nearest station's icon is updated from it.
                bf_News.checkAllRealTimeFacilitiesStatusForNewXML(getApplicationContext());
                if (Tools.currentLocation != null) {
                    int station_ID = Tools.getNearStation(Tools.currentLocation);
                    LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus faciStatus =
                            bf_News.getRealTimeFacilitiesStatusByStationID(station_ID + "");
                    if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {

                        iv_location_bf_news_icon
                                .setImageResource(R.drawable.error_icon);
                        iv_location_bf_news_icon.setVisibility(View.VISIBLE);
                    } else if (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.OLD_PROBLEM) {

                        iv_location_bf_news_icon
                                .setImageResource(R.drawable.error_icon_dim);
                        iv_location_bf_news_icon.setVisibility(View.VISIBLE);
                    } else {

                        iv_location_bf_news_icon
                                .setVisibility(View.INVISIBLE);
                    }
                }
            } else {

                iv_location_bf_news_icon.setVisibility(View.INVISIBLE);
            }

            LogUtil.Info(TAG, TAG + "onResume" + nowUsing);

            // Rows are rebound so they show the newly loaded facility statuses.
            if (nowUsing == SearchType.ByA2Z) {
                ((stationAdapter) lv_MainList.getAdapter()).refreshViewOnly();
            } else if (elv_MainList.getAdapter() != null && elv_MainList.getAdapter() instanceof MTRBaseExpandableListAdapter) {
                ((MTRBaseExpandableListAdapter) elv_MainList.getAdapter()).refreshViewOnly();

            }

        }

    }

    /**
     * finish is called before the exit animation is set, then the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        super.onBackPressed();
    }

    private void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    /**
     * The one toast is reused: an existing toast gets the new text and short duration, otherwise a
     * new one is made.
     */
    private void showToast(Context context, CharSequence message) {
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        if (toast == null)
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);

        toast.show();
    }

    /**
     * Takes a View so it fits the signature used for click handlers declared in layouts. It
     * records the action with a "via" parameter before opening MTRLineInfoPage without animation.
     */
    public void showMTRLineInfo(View v) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("via", "Barrier-free");
        // Track the user action with its params
        UserTracker.getInstance().trackUserAction("i Info Button", params);

        Intent intent = new Intent();
        // set intent by which new Class(Name) will be loaded
        intent.setClassName(this, MTRLineInfoPage.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launch activity
        startActivity(intent);
    }

    /**
     * The local bf_News is read fresh from the helper and shadows the field. With no data or zero
     * items a dialog says there is no news; otherwise the news page opens with the margin extra
     * set to notMargin.
     */
    public void showRealTimeFacilities(View v) {
        FlurryHelper.logViewLorveLiaSpecialNotice();
        LorveLiaRealTimeHelper.getInstance();
        LorveLiaRealTimeHandler.LorveLiaNewsXML bf_News = LorveLiaRealTimeHelper.realtimeBF_NewsData;


        if (bf_News != null && bf_News.getCount() != 0) {
            Intent intent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);

            Bundle bundle = new Bundle();

            bundle.putString("key_LorveLia_top_bar_margin", notMargin);
            intent.putExtras(bundle);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            startActivity(intent);

            overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
        } else {

            // Show the "no news" dialog
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                    this);
            myAlertDialog.setTitle(R.string.app_name);
            myAlertDialog.setMessage(R.string.Label_bf_detailpage_No_News);

            // The OK button only dismisses the dialog.
            DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            myAlertDialog.setNeutralButton(R.string.Button_bf_detailpage_No_News_OK, OkClick);
            myAlertDialog.show();


        }
    }

    /**
     * Does nothing; it has the click-handler signature for views whose taps should be absorbed.
     */
    public void emptyClick(View view) {
        // Intentionally left blank
    }

    /**
     * Whether mSystemMapWebViewAdv.setupSystemMapView has already run; set here and by the map tab
     * so the map is loaded once.
     */
    boolean calledSetUpMap = false;

    /**
     * Applies the tab state first, then wires the map so that a station tapped on it opens the
     * detail page, and loads the map only when the map tab is the one showing.
     */
    private void setupSystemMapView() {

        setupSystemMapOtherControll();

        mSystemMapWebViewAdv = (SystemMapWebViewAdv) findViewById(R.id.SystemMapWebview);
        mSystemMapWebViewAdv.setSystemMapWebCallBack(new SystemMapWebViewAdv.SystemMapWebCallBack() {
            @Override
            public void IntentActivity(String stationId) {

                // An empty station id from the map is ignored.
                if (!TextUtils.isEmpty(stationId)) {

                    // handle station hk_kln_ty duplicated IDs problem
                    String correctID = Tools.handleDuplicatedStationIDHkKlnTy(stationId);

                    Intent intent = new Intent(getApplicationContext(),
                            LorveLiaDetailPage.class);

                    Bundle bundle = new Bundle();

                    bundle.putString("key_LorveLia_top_bar_margin", "0");
                    bundle.putString(LorveLiaMainPage.KEY_BF_STATIONID, correctID);
                    intent.putExtras(bundle);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);

                }
            }
        });

        if (isMapMode) {
            calledSetUpMap = true;
            mSystemMapWebViewAdv.setupSystemMapView();
        }
    }

    /**
     * Shows the map, the station list or the facility list from the static flags, and wires the
     * location button. The facility branch repeats the facility-tab click handling, including
     * saving beforeUse.
     */
    private void setupSystemMapOtherControll() {

        if (isMapMode){
            mSystemMapViewContainer.setVisibility(View.VISIBLE);
            lv_MainList.setVisibility(View.GONE);
            elv_MainList.setVisibility(View.GONE);
            tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_left_100_on);
            tv_Map.setTextColor(Color.WHITE);
            tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_mid_100_off);
            tv_Station.setTextColor(Color.parseColor("#0F67CC"));
            tv_BFType.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_right_100_off);
            tv_BFType.setTextColor(Color.parseColor("#0F67CC"));
        }else if (isSelectedStationToggle) {

            mSystemMapViewContainer.setVisibility(View.GONE);

            // Any sort other than alphabetical shows the expandable list here, relying on onCreate
            // having already set its adapter.
            if (nowUsing == SearchType.ByA2Z) {
                lv_MainList.setVisibility(View.VISIBLE);
                elv_MainList.setVisibility(View.GONE);
            } else {
                lv_MainList.setVisibility(View.GONE);
                elv_MainList.setVisibility(View.VISIBLE);
            }

        } else {

            mSystemMapViewContainer.setVisibility(View.GONE);


            if (nowUsing != SearchType.BYBFType) {
                beforeUse = nowUsing;
                nowUsing = SearchType.BYBFType;
            }
            elv_MainList.setAdapter(bfList);
            bfList.refresh_BF();
            elv_MainList.setVisibility(View.VISIBLE);
            lv_MainList.setVisibility(View.GONE);

            tv_Map.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_left_100_off);
            tv_Map.setTextColor(Color.parseColor("#0F67CC"));
            tv_Station.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_mid_100_off);
            tv_Station.setTextColor(Color.parseColor("#0F67CC"));
            tv_BFType.setBackgroundResource(R.drawable.mtr_listsearch_tab_lorvelia_right_100_on);
            tv_BFType.setTextColor(Color.WHITE);
            setUpContentDescription();
        }

        ib_MyLocation = (ImageButton) findViewById(R.id.ib_MyLocation);

        // Enables the location-dialog prompt, then requests permission and location; a failed
        // request sends message -2 to gpsHandler.
        ib_MyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Allow the dialog guiding the user to turn on location
                setEnableLocationDialog(true);

                if (!usingGPS) {
                    checkPermissionAccessFineLoc(new baseActivity.OnCheckPermissionResultCallback() {
                        @Override
                        public void onCheckPermissionResult(boolean isGranted) {
                            if (isGranted) {
                                if (requestLocation())
                                    usingGPS = true;
                                else
                                    gpsHandler.sendEmptyMessage(-2);
                            }
                        }
                    });

                }

            }
        });

    }


    /**
     * Asks the map page's script to mark the station; station 42 gives the URL
     * "javascript:setNearbyStation(42)". Once onDestroy has nulled the map field, nothing happens.
     */
    public void showNearbyStation(int stationID) {
        if (mSystemMapWebViewAdv != null) {

            mSystemMapWebViewAdv.loadUrl(String.format("javascript:setNearbyStation(%d)", stationID));

            mSystemMapWebViewAdv.invalidate();
        }

    }

    /**
     * Screen-reader labels depend on the current tab and sort, so this runs again after every tab
     * or sort change.
     */
    private void setUpContentDescription() {

        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(tv_Title_LorveLia, getString(R.string.talkback_Barrier_free_title), AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(findViewById(R.id.ib_Info), getString(R.string.VI_Special_Notice), AccessibilityTool.DescriptionType.NORMAL, mContext);

        // With the station tab selected, its label names the sort in use; on the map or facility
        // tab the station tab is described as not selected and the facility tab as selected.
        if (isSelectedStationToggle) {

            if (nowUsing == SearchType.ByLine) {
                AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_selected_by_line), AccessibilityTool.DescriptionType.NORMAL, mContext);
            } else if (nowUsing == SearchType.ByA2Z) {
                AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_selected_by_alphabetically), AccessibilityTool.DescriptionType.NORMAL, mContext);
            } else {
                AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
            }

            AccessibilityTool.setContentDescription(findViewById(R.id.tv_ShopType), getString(R.string.talkback_Barrier_free_facility_toggle_not_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);

        } else {

            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Station), getString(R.string.talkback_Barrier_free_station_toggle_not_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_ShopType), getString(R.string.talkback_Barrier_free_facility_toggle_selected), AccessibilityTool.DescriptionType.NORMAL, mContext);

        }

        if (nowUsing == SearchType.ByLine) {
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_Barrier_free_sort_by_line), AccessibilityTool.DescriptionType.NORMAL, mContext);
        } else if (nowUsing == SearchType.ByA2Z) {
            AccessibilityTool.setContentDescription(findViewById(R.id.tv_Sort), getString(R.string.talkback_Barrier_free_sort_by_alphabetically), AccessibilityTool.DescriptionType.NORMAL, mContext);
        }

        AccessibilityTool.setContentDescription(mSystemMapWebViewAdv, getString(R.string.talkback_bffd_system_map_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(ib_MyLocation, getString(R.string.talkback_jp_main_GPS_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

        // The map tab is hidden from screen readers, matching the click handler that ignores it
        // while one runs.
        AccessibilityTool.disableAccessibility(tv_Map, true);

    }

    /**
     * The whole nearest-station row gets one spoken description: the title plus station name when
     * found, otherwise a prompt text; the two inner text views are hidden from screen readers.
     */
    private void setContentDescriptionNearByStation(boolean isFind) {
        if (isFind) {
            AccessibilityTool.setContentDescription(v_MyLocation, tv_Title_NearByStation.getText().toString() + " " + tv_TheStationNearBy.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        } else {
            AccessibilityTool.setContentDescription(v_MyLocation, getString(R.string.talkback_exit_Nearby_Station), AccessibilityTool.DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy, true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation, true);
        }
    }


    /**
     * When the launching extras name LorveLiaRealTimeNewsPage as "Class", the same bundle, with
     * the margin extra set to "1", is sent on to open that news page over this one.
     */
    private void checkAndPopOverLorveLiaRealTime(Bundle bundle) {

        String comeFromClass = bundle.getString("Class");

        if (comeFromClass != null && comeFromClass.equals("LorveLiaRealTimeNewsPage")) {
            Intent intent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);

            bundle.putString("key_LorveLia_top_bar_margin", "1");
            intent.putExtras(bundle);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            startActivity(intent);

            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
    }

    /**
     * Called once a location is available: it fills the nearest-station row, marks the station on
     * the map and updates its status icon. A getNearStation result of -1 sends message -1 to
     * gpsHandler.
     */
    @Override
    protected void onGetLocationSuccess() {
        int station_ID = Tools.getNearStation(Tools.currentLocation);

        if (station_ID != -1) {

            tv_TheStationNearBy.setText(Tools.getIsEng() ? StationDetailinfo.getStationName_EN(station_ID + "") : StationDetailinfo.getStationName_ZH(station_ID + ""));
            // Black replaces the grey prompt colour set in onCreate.
            tv_TheStationNearBy.setTextColor(Color.BLACK);
            v_MyLocation.setTag(station_ID + "");

            iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
            showNearbyStation(station_ID);

            setContentDescriptionNearByStation(true);

            if (bf_News != null) {
                LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus
                        faciStatus = bf_News.getRealTimeFacilitiesStatusByStationID
                        (station_ID + "");
                if
                        (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NEW_PROBLEM) {
                    iv_location_bf_news_icon.setImageResource(R.drawable.error_icon);
                    iv_location_bf_news_icon.setVisibility(View.VISIBLE);
                } else if
                        (faciStatus == LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.OLD_PROBLEM) {
                    iv_location_bf_news_icon.setImageResource(R.drawable.error_icon_dim);
                    iv_location_bf_news_icon.setVisibility(View.VISIBLE);
                } else {

                    iv_location_bf_news_icon.setVisibility(View.INVISIBLE);
                }
                // Any problem status adds the special-notice description to the icon for screen
                // readers.
                if (faciStatus != LorveLiaRealTimeHandler.LorveLiaNewsXML.FacilitiesStatus.NO_PROBLEM) {
                    String stationNameString = StationDetailinfo.getBugsListRouteName(Tools.getIsEng(), StationDetailinfo.getRoute(station_ID));
                    AccessibilityTool.setContentDescription(iv_location_bf_news_icon, getString(R.string.VI_bf_detailpage_Special_Notice), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    LogUtil.Debug(TAG, "AccessibilityTool 2:" + station_ID + " " + stationNameString + getString(R.string.VI_bf_detailpage_Special_Notice));
                }
            } else {

                iv_location_bf_news_icon.setVisibility(View.INVISIBLE);
            }

        } else {
            gpsHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * Left empty, so a failed location request changes nothing on screen.
     */
    @Override
    protected void onGetLocationFailed() {

    }


    /**
     * Marks the first page visit: LogPoint is set before the event is tracked, and FacilityType
     * and FacilityCategory are set to empty strings afterwards.
     */
    private void hockeyAppLogging_FirstPage() {
        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
        eventProperties.put("LogPoint", "FirstPage");
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.BARRIER_FREE);
        eventProperties.put("FacilityType", "");
        eventProperties.put("FacilityCategory", "");
    }

}
