/*
 * Shows the accessibility facilities of one light rail station, named by the "stationId" intent
 * extra, as a list split into sections. onCreate reads the station's disability records and the
 * type table from the database. It keeps only records whose value is "Y" and groups them into four
 * fixed sections, AJ, VJ, HJ and MJ, stored in stationData. bfAdapter turns those sections into
 * rows: each non-empty section gets a header row followed by its items. The scroll listener uses
 * the same row layout to float the current section name in an overlay, and a report link opens an
 * email composer.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.fenbetec.mtrmobile.AdManager.CustomWebView;
import com.fenbetec.mtrmobile.AdManager.FooterAD;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2PJP_LorveLiaDetailPage extends baseActivity {
    public static final String STR_EXIT = "Exit";
    public static final String STR_EXIT_S = "Exits";
    public static final String REG_EXIT_EN = "^(Exit).*";
    public static final String REG_EXIT_ZH = ".*(出口)$";
    public static final String REG_SPACING = "[ \\s]+";
    public static final String REG_EXIT_SPLIT = "[ ,&]";
    public static final String REG_EXIT_FORMAT = "[A-Z]{1}[0-9]?";

    private ListView lv_LorveLia_Detail;
    private TextView tv_Title_BF_DetailPage, tv_List_Name;
    private ImageView iv_Home;
    /**
     * Overlay label added straight to the WindowManager rather than to the layout; it shows the
     * name of the section being scrolled through.
     */
    private TextView mDialogText;
    /**
     * mShowing is true while the overlay is visible. mReady becomes true only when the overlay is
     * added to the window, and onScroll does nothing until then.
     */
    private boolean mShowing, mReady;
    private WindowManager mWindowManager;

    /**
     * Facility type table read by checkBFType and getItemName. It stays null when the station has
     * no records, and both methods then find no match.
     */
    private Disability_Type[] bf_Type;
    private View v_ReportProblem;
    private CustomWebView cwv_Banner;
    private FooterAD footerAD;

    /**
     * When built, this always holds four pairs in the order AJ, VJ, HJ, MJ, including empty ones.
     * A pair's index is what getWhichSection returns and what the header switch in getView keys
     * on.
     */
    private List<Pair<String, List<Disability>>> stationData;
    private bfAdapter adapter;
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    private Handler mHandler = new Handler();
    /**
     * Last label written to the overlay; onScroll compares against it before making the overlay
     * visible.
     */
    private String mPrevString = "";

    private String stationID;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the overlay at once so its window does not outlive the activity.
        if (mWindowManager != null && mDialogText != null) {
            mWindowManager.removeViewImmediate(mDialogText);
        }
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.p2pjp_activity_barrier_free_hr_detail);

        iv_Home = (ImageView) findViewById(R.id.iv_Home);

        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing menu activity in the task and finishes
        // the activities stacked above it.
        iv_Home.setOnClickListener(v -> {
            Intent iMain = new Intent(P2PJP_LorveLiaDetailPage.this, MTRMobileMenu.class);
            iMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(iMain);
        });

        footerAD = new FooterAD();
        footerAD.onCreateView(this, getWindow().getDecorView());

        LayoutInflater inflate = getLayoutInflater();
        // Inflated with no parent because it goes into the WindowManager, not into this activity's
        // view tree.
        mDialogText = (TextView) inflate.inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Posted so the overlay is added after onCreate returns. mReady is set in the same
        // runnable, so onScroll never touches the overlay before it is attached. The not-touchable
        // and not-focusable flags let touches pass through to the list.
        mHandler.post(() -> {
            mReady = true;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            mWindowManager.addView(mDialogText, lp);
        });

        String tmp_stationID = getIntent().getExtras().getString("stationId");
        stationID = tmp_stationID;

        tv_Title_BF_DetailPage = (TextView) findViewById(R.id.tv_Title_BF_DetailPage);
        tv_List_Name = (TextView) findViewById(R.id.tv_List_Name);
        lv_LorveLia_Detail = (ListView) findViewById(R.id.lv_LorveLia_Detail);
        v_ReportProblem = getLayoutInflater().inflate(R.layout.report_problem, null);
        // Handler for the report link when it sits in the list footer; the fixed-bar variant below
        // builds the same intent.
        v_ReportProblem.findViewById(R.id.tv_Report_problem).setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("via", "LR Planner");
            UserTracker.getInstance().trackUserAction("Report Button", params);

            Intent gmail = new Intent(Intent.ACTION_SEND);
            // The recipient address comes from AppUpdateManager; subject and body come from string
            // resources.
            gmail.putExtra(Intent.EXTRA_EMAIL, new String[]{AppUpdateManager.getAppUpdateManager().getReportProblemEmail()});
            gmail.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
            gmail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
            gmail.setType("text/plain");
            PackageManager pm = getPackageManager();
            List<ResolveInfo> matches = pm.queryIntentActivities(gmail, 0);

            // prefer the last Gmail activity found
            ResolveInfo best = null;
            for (final ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            // With no matching activity the intent stays implicit, and the system picks the
            // handler for a text/plain ACTION_SEND.
            if (best != null)
                gmail.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            startActivity(gmail);
        });

        Disability[] disability = null;
        // With no station id, disability stays null and the no-record dialog is shown.
        if (tmp_stationID != null) {
            disability = Tools.getMTRDB(getApplicationContext()).stationDisabilityLR(tmp_stationID);

            LRStationDAO stationDAO = LightRailManager.getInstance().getLRStationByID(this, tmp_stationID);
            // Tools.getIsEng picks the English or Chinese station name.
            tv_Title_BF_DetailPage.setText(Tools.getIsEng() ? stationDAO.getStationEngName() : stationDAO.getStationCnName());
        }

        if (disability != null && disability.length > 0) {
            // Loaded before grouping because checkBFType reads this field for every record.
            bf_Type = Tools.getMTRDB(getApplicationContext()).stationDisabilityLR_Type();

            stationData = new ArrayList<>();
            List<String> BF_Type = new ArrayList<>();
            BF_Type.add("AJ");
            BF_Type.add("VJ");
            BF_Type.add("HJ");
            BF_Type.add("MJ");
            List<Disability> tmp_BF_Detail = new ArrayList<>();
            // One pass over all records for each of the four category codes. A record lands in a
            // section when the type table lists its key under that category.
            for (int i = 0; i < BF_Type.size(); i++) {

                List<Disability> tmp_BF = new ArrayList<>();

                for (Disability disabilityRes : disability) {

                    if (checkBFType(BF_Type.get(i), disabilityRes.getDisability_Key())) {
                        // The value is upper-cased first, so "y" also counts; any other value is
                        // dropped.
                        if (disabilityRes.getDisability_Value().toUpperCase().equals("Y")) {
                            tmp_BF.add(disabilityRes);
                        }

                    }
                }

                // Empty sections are still added, so index i stays aligned with cases 0 to 3 in
                // getView; the adapter skips empty ones.
                Pair<String, List<Disability>> tmpData = new Pair<>(BF_Type.get(i), tmp_BF);
                stationData.add(tmpData);
            }
            adapter = new bfAdapter(stationData);

            // show the report link as list footer if the list scrolls, otherwise as fixed bar
            lv_LorveLia_Detail.post(() -> {
                // Runs after the list has laid out with the adapter set below. For example, with 9
                // rows and rows 0 to 5 visible, 8 > 5, so the link becomes a footer; if every row
                // fits, the fixed bar is shown instead.
                int lastItemVisibleFlag = (lv_LorveLia_Detail.getLastVisiblePosition() - lv_LorveLia_Detail.getFirstVisiblePosition());
                if ((adapter.getCount() - 1) > lastItemVisibleFlag)
                    lv_LorveLia_Detail.addFooterView(v_ReportProblem);
                else {
                    LinearLayout ll_Report_title = (LinearLayout) findViewById(R.id.ll_Report_title);
                    ll_Report_title.setVisibility(View.VISIBLE);
                    ll_Report_title.findViewById(R.id.default_tv_Report_problem).setOnClickListener(v -> {

                        Map<String, String> params = new HashMap<>();
                        params.put("via", "LR Planner");
                        UserTracker.getInstance().trackUserAction("Report Button", params);

                        Intent gmail = new Intent(Intent.ACTION_SEND);
                        gmail.putExtra(Intent.EXTRA_EMAIL, new String[]{AppUpdateManager.getAppUpdateManager().getReportProblemEmail()});
                        gmail.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
                        gmail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
                        gmail.setType("text/plain");
                        PackageManager pm = getPackageManager();
                        List<ResolveInfo> matches = pm.queryIntentActivities(gmail, 0);

                        ResolveInfo best = null;
                        for (final ResolveInfo info : matches)
                            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                                best = info;
                        if (best != null)
                            gmail.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                        startActivity(gmail);
                    });
                }
            });

            lv_LorveLia_Detail.setAdapter(adapter);

            lv_LorveLia_Detail.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Ignores scroll events before the overlay is attached or when there are no
                    // sections.
                    if (stationData == null || !mReady || stationData.size() <= 0)
                        return;

                    String letter = null;
                    // The running start follows the adapter's own layout, starting at row 0.
                    // Each range covers a header plus its items, as in getWhichSection.
                    int firstItemPosition = 0;
                    for (int i = 0; i < stationData.size(); i++) {
                        if (stationData.get(i).second.isEmpty()) continue;
                        // Each non-empty section covers [start, start + size + 1), its header plus
                        // its items. With section sizes 2, 0, 3, 1, a firstVisibleItem of 3 falls
                        // in [3, 7), so the label is the one for HJ.
                        if (firstVisibleItem >= firstItemPosition && firstVisibleItem < stationData.get(i).second.size() + firstItemPosition + 1)
                            letter = getTypeName(stationData.get(i).first);
                        firstItemPosition += stationData.get(i).second.size() + 1;
                    }

                    if (letter != null) {
                        // The overlay is made visible only when it is hidden and the label is not
                        // the same String object as the last one shown.
                        if (!mShowing && letter != mPrevString) {
                            mShowing = true;
                            mDialogText.setVisibility(View.VISIBLE);
                        }

                        mDialogText.setText(letter);
                        // The single RemoveWindow instance is cancelled and posted again, so each
                        // scroll event pushes the hide back: the overlay disappears 1000 ms after
                        // the last event.
                        mHandler.removeCallbacks(mRemoveWindow);
                        mHandler.postDelayed(mRemoveWindow, 1000);
                        mPrevString = letter;
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
            });

        } else {
            // No records, or no station id: a dialog whose OK button finishes the activity.
            AlertDialog alertDialog = new AlertDialog.Builder(P2PJP_LorveLiaDetailPage.this).create();

            alertDialog.setMessage(getString(R.string.Msg_No_Record));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), (dialog, which) -> finish());

            alertDialog.show();
        }

        // Called after the title text is set, so the title's description includes the station
        // name.
        setUpContentDescription();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestBFreeXML();
    }

    @Override
    protected void onStart() {
        // The tracker is set up here and released in onStop, covering the time the activity is
        // started.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    /**
     * Returns true when some type entry has both this category and this item code, compared
     * case-insensitively. Returns false when bf_Type is null or empty.
     */
    private boolean checkBFType(String cat_ID, String key_name) {
        if (bf_Type != null && bf_Type.length > 0) {
            for (Disability_Type disability_Type : bf_Type) {
                if (cat_ID.toUpperCase().equals(disability_Type.getCategory_Id().toUpperCase())) {
                    if (key_name.toUpperCase().equals(disability_Type.getItem_Code().toUpperCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps a section code to its localized label for the scroll overlay; an unknown code gives an
     * empty string.
     */
    private String getTypeName(String key) {
        String result = "";

        if (key.equals("AJ"))
            result = getString(R.string.Label_facility_type_for_sys_accessibility);
        else if (key.equals("VJ"))
            result = getString(R.string.Label_facility_type_for_VI);
        else if (key.equals("HJ"))
            result = getString(R.string.Label_facility_type_for_HI);
        else if (key.equals("MJ"))
            result = getString(R.string.Label_facility_type_for_MI);

        return result;
    }


    /**
     * One shared instance, so mHandler.removeCallbacks can cancel the hide that is still pending.
     */
    private final class RemoveWindow implements Runnable {
        public void run() {
            removeWindow();
        }
    }

    /**
     * Hides the overlay only if it is showing and clears mShowing, so the next scroll can show it
     * again.
     */
    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lays the sections out as rows: for each non-empty section, a header row followed by its
     * items. getItem returns null for header rows, and getView relies on that to tell headers from
     * items.
     */
    private class bfAdapter extends BaseAdapter {
        List<Pair<String, List<Disability>>> all;

        public bfAdapter(List<Pair<String, List<Disability>>> data) {
            this.all = data;
        }

        @Override
        public int getCount() {
            // Each non-empty section adds its size plus one for the header. Sizes 2, 0, 3, 1 give
            // 3 + 0 + 4 + 2 = 9 rows.
            int count = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).second.size() != 0) count += all.get(i).second.size() + 1;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Starts at 1 because row 0 is the first header. With sizes 2, 0, 3, 1, rows 1 and 2
            // are AJ items and row 5 is HJ item 1. Rows 0, 3 and 7 fall in no item range and
            // return null, as does any row past the end.
            int firstItemPosition = 1;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).second.isEmpty()) continue;
                if (position >= firstItemPosition && position < all.get(i).second.size() + firstItemPosition)
                    return all.get(i).second.get(position - firstItemPosition);
                firstItemPosition += all.get(i).second.size() + 1;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both branches set the header, data and shadow-line visibility, so a recycled cell of
            // the other kind is fully reset.
            View cell_View = convertView;

            if (cell_View == null) {
                cell_View = getLayoutInflater().inflate(R.layout.barrier_free_detail_page_cell, null);
            }

            Disability disabilityRes = (Disability) getItem(position);

            // a null item marks a section header
            if (disabilityRes == null) {
                cell_View.findViewById(R.id.ll_BF_Header).setVisibility(View.VISIBLE);
                cell_View.findViewById(R.id.ll_BF_Data).setVisibility(View.GONE);
                cell_View.findViewById(R.id.iv_theShadowLine).setVisibility(View.GONE);

                ImageView iv_BF_Type = (ImageView) cell_View.findViewById(R.id.iv_BF_Type);
                TextView tv_BF_TypeName = (TextView) cell_View.findViewById(R.id.tv_BF_TypeName);

                // getWhichSection returns the index in stationData, whose fixed order AJ, VJ, HJ,
                // MJ matches cases 0 to 3.
                switch (getWhichSection(position)) {
                    case 0:
                        iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_sa);
                        tv_BF_TypeName.setText(R.string.Label_facility_type_for_sys_accessibility);
                        break;
                    case 1:
                        iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_vi);
                        tv_BF_TypeName.setText(R.string.Label_facility_type_for_VI);
                        break;
                    case 2:
                        iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_hi);
                        tv_BF_TypeName.setText(R.string.Label_facility_type_for_HI);
                        break;
                    case 3:
                        iv_BF_Type.setImageResource(R.drawable.lorvelia_cat_mi);
                        tv_BF_TypeName.setText(R.string.Label_facility_type_for_MI);
                        break;
                }

                // TalkBack reads a type-of-facilities prefix followed by the section name.
                AccessibilityTool.setContentDescription(tv_BF_TypeName, getString(R.string.talkback_bffd_type_of_facilities) + " " + tv_BF_TypeName.getText().toString(),
                        AccessibilityTool.DescriptionType.NORMAL, mContext);
            } else {
                cell_View.findViewById(R.id.ll_BF_Header).setVisibility(View.GONE);
                cell_View.findViewById(R.id.ll_BF_Data).setVisibility(View.VISIBLE);

                // The shadow line is drawn only under the last item of a section, which separates
                // it from the next header.
                if (isLastDataOfSection(position)) {
                    cell_View.findViewById(R.id.iv_theShadowLine).setVisibility(View.VISIBLE);
                } else {
                    cell_View.findViewById(R.id.iv_theShadowLine).setVisibility(View.GONE);
                }

                ((TextView) cell_View.findViewById(R.id.tv_Value_Name)).setText(getItemName(disabilityRes.getDisability_Key()));
                TextView tv_Value = (TextView) cell_View.findViewById(R.id.tv_Value);
                RelativeLayout rl_Tick = (RelativeLayout) cell_View.findViewById(R.id.rl_Tick);

                LogUtil.Error("tag", "getItemName(" + position + ")= " +
                        getItemName(disabilityRes.getDisability_Key()) + " disabilityRes.getDisability_Key() = " +
                        disabilityRes.getDisability_Key() + "  " + getWhichSection(position));
                // AJ items that have both English and Chinese text show that text in the current
                // language; every other item shows a tick.
                if (getWhichSection(position) == 0 &&
                        !TextUtils.isEmpty(disabilityRes.getDisability_AJTextEn()) &&
                        !TextUtils.isEmpty(disabilityRes.getDisability_AJTextZh())) {

                    tv_Value.setVisibility(View.VISIBLE);
                    rl_Tick.setVisibility(View.GONE);

                    String displayValue = Tools.getIsEng() ? disabilityRes.getDisability_AJTextEn() : disabilityRes.getDisability_AJTextZh();

                    tv_Value.setText(displayValue);
                } else {
                    tv_Value.setVisibility(View.GONE);
                    rl_Tick.setVisibility(View.VISIBLE);
                }
            }
            return cell_View;
        }

        /**
         * True only for the last item row of a section. With sizes 2, 0, 3, 1, rows 2, 6 and 8
         * return true; header rows never do.
         */
        private boolean isLastDataOfSection(int position) {
            int firstItemPosition = 1;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).second.isEmpty()) continue;
                if (position >= firstItemPosition && position < all.get(i).second.size() + firstItemPosition) {
                    if (position == all.get(i).second.size() + firstItemPosition - 1) {
                        return true;
                    }
                }
                firstItemPosition += all.get(i).second.size() + 1;
            }
            return false;
        }

        /**
         * Unlike getItem, ranges start at 0 and include the header. With sizes 2, 0, 3, 1, rows 0
         * to 2 give 0, rows 3 to 6 give 2, row 7 and 8 give 3, and rows past the end give -1.
         */
        private int getWhichSection(int position) {
            int firstItemPosition = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).second.isEmpty()) continue;
                if (position >= firstItemPosition && position < all.get(i).second.size() + firstItemPosition + 1) {
                    return i;
                }
                firstItemPosition += all.get(i).second.size() + 1;
            }
            return -1;
        }

        /**
         * Matches on item code alone, case-insensitively, and returns the first match in the
         * current language. Returns an empty string when nothing matches or the table is not
         * loaded.
         */
        private String getItemName(String item_Key) {
            if (bf_Type != null && bf_Type.length > 0) {
                for (Disability_Type disability_Type : bf_Type) {
                    if (item_Key.toUpperCase().equals(disability_Type.getItem_Code().toUpperCase())) {
                        return Tools.getIsEng() ? disability_Type.getItem_en() : disability_Type.getItem_cn();
                    }
                }
            }

            return "";
        }
    }

    /**
     * The report link in v_ReportProblem is announced as a button using its own visible text.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home, getString(R.string.talkback_bffd_home_button), AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(tv_Title_BF_DetailPage, String.format(getString(R.string.talkback_station_detail_title_include_station), tv_Title_BF_DetailPage.getText().toString()),
                AccessibilityTool.DescriptionType.NORMAL, mContext);

        AccessibilityTool.setContentDescription(v_ReportProblem.findViewById(R.id.tv_Report_problem), ((TextView) v_ReportProblem.findViewById(R.id.tv_Report_problem)).getText().toString(),
                AccessibilityTool.DescriptionType.BUTTON, mContext);
    }
}
