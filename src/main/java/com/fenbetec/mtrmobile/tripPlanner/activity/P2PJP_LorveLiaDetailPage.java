/*
 * Shows the accessibility facilities recorded for one light-rail station, given by the "stationId"
 * extra. onCreate loads the station's records and the type definitions from the database helper.
 * It keeps records whose value is "Y" and groups them into four categories in the fixed order AJ,
 * VJ, HJ, MJ, each stored as a Pair of code and list. The adapter flattens these groups into one
 * header row plus item rows per non-empty group. A floating TextView added through the
 * WindowManager shows the current group's label while scrolling, and a delayed task hides it. The
 * report-problem entry is placed either as a list footer or as a fixed row, depending on whether
 * the list overflows the screen. If the station has no records, a dialog closes the page.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity;

import app.config.DataUpdateManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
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
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ads.AdBannerController;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import utilV2.AccessibilityUtils;
import utilV2.Logger;

public class P2PJP_LorveLiaDetailPage extends baseActivity {
    private AdBannerController screenReaderHelper;
    private ImageView homeButton;
    private WindowManager windowManager;
    private TextView floatingLabel;
    private TextView stationTitle;
    private View reportFooter;
    private boolean labelShown;
    private TextView listTitle;
    private ListView detailList;
    private String stationId;
    private Disability_Type[] disabilityTypes;
    private CustomWebView webView;
    private boolean overlayAttached;
    /**
     * Pairs of category code and record list. Empty lists are kept so that each pair's index stays
     * equal to its category's position.
     */
    private List groupedItems;
    private LorveLiaAdapter adapter;
    private HideFloatingLabelTask hideLabelTask = new HideFloatingLabelTask();
    private Handler handler = new Handler();
    /**
     * Label most recently put on the floating view. It lets the label reappear only when the group
     * changes.
     */
    private String lastHeader = "";

    private class LorveLiaAdapter extends BaseAdapter {
        List groups;

        public LorveLiaAdapter(List list) {
            this.groups = list;
        }

        /**
         * Looks up a display name by a case-insensitive match on item code only, not category. It
         * returns "" when the types are missing or nothing matches.
         */
        private String getTypeName(String itemCode) {
            if (disabilityTypes != null && disabilityTypes.length > 0) {
                for (Disability_Type disability_Type : disabilityTypes) {
                    if (itemCode.toUpperCase().equals(disability_Type.getItem_Code().toUpperCase())) {
                        return AppUtils.isEnglish() ? disability_Type.getItem_en() : disability_Type.getItem_cn();
                    }
                }
            }
            return "";
        }

        @Override
        public int getCount() {
            // Each non-empty group adds one header plus its items. Example: sizes [2,0,3,1] give
            // 3+4+2 = 9 rows.
            int count = 0;
            for (int index = 0; index < this.groups.size(); index++) {
                if (((List) ((Pair) this.groups.get(index)).second).size() != 0) {
                    count = count + ((List) ((Pair) this.groups.get(index)).second).size() + 1;
                }
            }
            return count;
        }

        // Each group takes one header row followed by its items
        private int getGroupIndex(int position) {
            // With sizes [2,0,3,1], group 0 covers rows 0-2, group 2 covers rows 3-6 and group 3
            // covers rows 7-8. So position 5 returns 2, and a position past the end returns -1.
            // The result indexes the full list, empty groups included.
            int groupStart = 0;
            for (int index = 0; index < this.groups.size(); index++) {
                if (((List) ((Pair) this.groups.get(index)).second).size() == 0) continue;
                if (position >= groupStart && position < ((List) ((Pair) this.groups.get(index)).second).size() + groupStart + 1) {
                    return index;
                }
                groupStart = groupStart + ((List) ((Pair) this.groups.get(index)).second).size() + 1;
            }
            return -1;
        }

        @Override
        public Object getItem(int position) {
            // The offset starts at 1 to skip each group's header, so header rows fall outside
            // every range and return null. With sizes [2,0,3,1], position 0 is null, position 1 is
            // the first item of group 0, position 3 is null and position 4 is the first item of
            // group 2.
            int itemStart = 1;
            for (int index = 0; index < this.groups.size(); index++) {
                if (((List) ((Pair) this.groups.get(index)).second).size() == 0) continue;
                if (position >= itemStart && position < ((List) ((Pair) this.groups.get(index)).second).size() + itemStart) {
                    return ((List) ((Pair) this.groups.get(index)).second).get(position - itemStart);
                }
                itemStart = itemStart + ((List) ((Pair) this.groups.get(index)).second).size() + 1;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled view may come from either a header or a data row. Both sub-layouts are
            // therefore set explicitly on every call.
            if (view == null) {
                view = P2PJP_LorveLiaDetailPage.this.getLayoutInflater().inflate(R.layout.barrier_free_detail_page_cell, null);
            }
            Disability disability = (Disability) getItem(position);
            // A null item marks a header row, as getItem returns null for header positions.
            if (disability == null) {
                view.findViewById(R.id.ll_BF_Header).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_BF_Data).setVisibility(View.GONE);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_BF_Type);
                TextView textView = (TextView) view.findViewById(R.id.tv_BF_TypeName);
                int groupIndex = getGroupIndex(position);
                // The index-to-category mapping (0 AJ, 1 VJ, 2 HJ, 3 MJ) relies on onCreate adding
                // the groups in that order, with empty ones kept.
                if (groupIndex == 0) {
                    imageView.setImageResource(R.drawable.lorvelia_cat_sa);
                    textView.setText(R.string.Label_facility_type_for_sys_accessibility);
                } else if (groupIndex != 1) {
                    if (groupIndex == 2) {
                        imageView.setImageResource(R.drawable.lorvelia_cat_hi);
                        textView.setText(R.string.Label_facility_type_for_HI);
                    } else if (groupIndex == 3) {
                        imageView.setImageResource(R.drawable.lorvelia_cat_mi);
                        textView.setText(R.string.Label_facility_type_for_MI);
                    }
                } else {
                    imageView.setImageResource(R.drawable.lorvelia_cat_vi);
                    textView.setText(R.string.Label_facility_type_for_VI);
                }
                AccessibilityUtils.setContentDescription(textView, P2PJP_LorveLiaDetailPage.this.getString(R.string.talkback_bffd_type_of_facilities) + " " + textView.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, P2PJP_LorveLiaDetailPage.this.mContext);
                return view;
            }
            view.findViewById(R.id.ll_BF_Header).setVisibility(View.GONE);
            view.findViewById(R.id.ll_BF_Data).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_Value_Name)).setText(getTypeName(disability.getDisability_Key()));
            TextView textView2 = (TextView) view.findViewById(R.id.tv_Value);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_Tick);
            Logger.debug("tag", "getItemName(" + position + ")= " + getTypeName(disability.getDisability_Key()) + " disabilityRes.getDisability_Key() = " + disability.getDisability_Key() + "  " + getGroupIndex(position));
            // Only the first category shows free text, and only when both the English and Chinese
            // texts are non-empty. Every other row shows the tick layout instead.
            if (getGroupIndex(position) == 0 && !TextUtils.isEmpty(disability.getDisability_AJTextEn()) && !TextUtils.isEmpty(disability.getDisability_AJTextZh())) {
                textView2.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                textView2.setText(AppUtils.isEnglish() ? disability.getDisability_AJTextEn() : disability.getDisability_AJTextZh());
            } else {
                textView2.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    private final class HideFloatingLabelTask implements Runnable {
        private HideFloatingLabelTask() {
        }

        @Override
        public void run() {
            // The check-and-reset lets the next scroll into a new group show the label again.
            if (labelShown) {
                labelShown = false;
                floatingLabel.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showFloatingLabel() {
        // Setting this lets onScroll begin updating the label once the overlay window exists.
        overlayAttached = true;
        // Application window, not focusable nor touchable, translucent
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(floatingLabel, params);
    }

    /**
     * Fires the analytics event, then builds a plain-text SEND intent addressed to the configured
     * report address. If several installed activities match the preferred mail app test, the last
     * one wins. With no match, the intent is left for the system to resolve.
     */
    private void reportProblem(View view) {
        Map map = new HashMap<>();
        map.put("via", "LR Planner");
        AnalyticsTracker.getInstance().trackEvent("Report Button", map);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
        intent.putExtra("android.intent.extra.TEXT", getString(R.string.EM_Report_MSG));
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.EM_Report_Title));
        intent.setType("text/plain");
        ResolveInfo resolveInfo = null;
        // Prefer a Gmail app if one is installed
        for (ResolveInfo candidate : getPackageManager().queryIntentActivities(intent, 0)) {
            if (candidate.activityInfo.packageName.endsWith(".gm") || candidate.activityInfo.name.toLowerCase().contains("gmail")) {
                resolveInfo = candidate;
            }
        }
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Uses the list footer when the list scrolls, otherwise the fixed report row
    private void updateReportFooter() {
        // The difference is one less than the number of visible rows. Example: with 9 rows and
        // positions 0-5 visible it is 5, and 8 > 5 adds the footer. If all 9 fit, the last visible
        // position is 8 and 8 > 8 fails, so the fixed row is used.
        int visibleCount = detailList.getLastVisiblePosition() - detailList.getFirstVisiblePosition();
        if (adapter.getCount() - 1 > visibleCount) {
            detailList.addFooterView(reportFooter);
        } else {
            LinearLayout reportTitle = (LinearLayout) findViewById(R.id.ll_Report_title);
            reportTitle.setVisibility(View.VISIBLE);
            reportTitle.findViewById(R.id.default_tv_Report_problem).setOnClickListener(clicked -> reportProblem(clicked));
        }
    }

    /**
     * Reads the station title's current text, so it must run after onCreate has set the title.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.AccessibilityRole role = AccessibilityUtils.AccessibilityRole.NORMAL;
        AccessibilityUtils.setContentDescription(homeButton, getString(R.string.talkback_bffd_home_button), role, mContext);
        AccessibilityUtils.setContentDescription(stationTitle,
                String.format(getString(R.string.talkback_station_detail_title_include_station), stationTitle.getText().toString()),
                role, mContext);
        AccessibilityUtils.setContentDescription(reportFooter.findViewById(R.id.tv_Report_problem),
                ((TextView) reportFooter.findViewById(R.id.tv_Report_problem)).getText().toString(),
                AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
    }

    /**
     * Maps the four category codes to their labels and any other code to "". onScroll uses it for
     * the floating label.
     */
    private String getFacilityLabel(String str) {
        if (str.equals("AJ")) {
            return getString(R.string.Label_facility_type_for_sys_accessibility);
        }
        if (str.equals("VJ")) {
            return getString(R.string.Label_facility_type_for_VI);
        }
        if (str.equals("HJ")) {
            return getString(R.string.Label_facility_type_for_HI);
        }
        return str.equals("MJ") ? getString(R.string.Label_facility_type_for_MI) : "";
    }

    /**
     * A record belongs to a category when its key matches a type's item code and the category code
     * matches that type's category id, both case-insensitively. It returns false until
     * disabilityTypes is loaded.
     */
    private boolean matchesDisability(String str, String str2) {
        Disability_Type[] disability_TypeArr = this.disabilityTypes;
        if (disability_TypeArr != null && disability_TypeArr.length > 0) {
            for (Disability_Type disability_Type : disability_TypeArr) {
                if (str.toUpperCase().equals(disability_Type.getCategory_Id().toUpperCase()) && str2.toUpperCase().equals(disability_Type.getItem_Code().toUpperCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.p2pjp_activity_barrier_free_hr_detail);
        ImageView imageView = (ImageView) findViewById(R.id.iv_Home);
        this.homeButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(P2PJP_LorveLiaDetailPage.this, (Class<?>) LSMainMenuActivity.class);
                // If the main menu is already in the back stack, the activities above it are
                // finished rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                P2PJP_LorveLiaDetailPage.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.screenReaderHelper = new AdBannerController();
        this.screenReaderHelper.attach(this, getWindow().getDecorView());
        this.floatingLabel = (TextView) getLayoutInflater().inflate(R.layout.list_position, (ViewGroup) null);
        this.floatingLabel.setVisibility(View.INVISIBLE);
        // "window" is the WINDOW_SERVICE name.
        this.windowManager = (WindowManager) getSystemService("window");
        // Posting delays adding the overlay until after onCreate returns. Until then,
        // overlayAttached stays false and onScroll ignores events.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                P2PJP_LorveLiaDetailPage.this.showFloatingLabel();
            }
        });
        this.stationId = getIntent().getExtras().getString("stationId");
        this.stationTitle = (TextView) findViewById(R.id.tv_Title_BF_DetailPage);
        this.listTitle = (TextView) findViewById(R.id.tv_List_Name);
        this.detailList = (ListView) findViewById(R.id.lv_LorveLia_Detail);
        View viewInflate = getLayoutInflater().inflate(R.layout.report_problem, (ViewGroup) null);
        this.reportFooter = viewInflate;
        // Builds the same intent and analytics event as reportProblem, for the footer row.
        viewInflate.findViewById(R.id.tv_Report_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap map = new HashMap();
                map.put("via", "LR Planner");
                AnalyticsTracker.getInstance().trackEvent("Report Button", map);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
                intent.putExtra("android.intent.extra.TEXT", P2PJP_LorveLiaDetailPage.this.getString(R.string.EM_Report_MSG));
                intent.putExtra("android.intent.extra.SUBJECT", P2PJP_LorveLiaDetailPage.this.getString(R.string.EM_Report_Title));
                intent.setType("text/plain");
                ResolveInfo resolveInfo = null;
                Iterator it = P2PJP_LorveLiaDetailPage.this.getPackageManager().queryIntentActivities(intent, 0).iterator();
                while (it.hasNext()) {
                    ResolveInfo resolveInfo2 = (ResolveInfo) it.next();
                    if (resolveInfo2.activityInfo.packageName.endsWith(".gm") || resolveInfo2.activityInfo.name.toLowerCase().contains("gmail")) {
                        resolveInfo = resolveInfo2;
                    }
                }
                if (resolveInfo != null) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                }
                P2PJP_LorveLiaDetailPage.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Disability[] stationDisabilities = null;
        if (this.stationId != null) {
            // The title is set from the station lookup in the current language. Without an id, the
            // record array stays null and the no-record dialog is shown.
            stationDisabilities = AppUtils.getDbHelper(getApplicationContext()).stationDisabilityLR(this.stationId);
            LRStationDAO stationDao = LightRailManager.getInstance().getLRStationByID(this, this.stationId);
            if (AppUtils.isEnglish()) {
                this.stationTitle.setText(stationDao.getStationEngName());
            } else {
                this.stationTitle.setText(stationDao.getStationCnName());
            }
        }
        if (stationDisabilities != null && stationDisabilities.length > 0) {
            // Types must be loaded before the grouping loop, because matchesDisability reads them.
            this.disabilityTypes = AppUtils.getDbHelper(getApplicationContext()).stationDisabilityLR_Type();
            this.groupedItems = new ArrayList();
            ArrayList arrayList = new ArrayList();
            arrayList.add("AJ");
            arrayList.add("VJ");
            arrayList.add("HJ");
            arrayList.add("MJ");
            new ArrayList();
            for (int groupIndex = 0; groupIndex < arrayList.size(); groupIndex++) {
                ArrayList arrayList2 = new ArrayList();
                for (Disability disability : stationDisabilities) {
                    // Only records whose value is "Y", in any case, are listed.
                    if (matchesDisability((String) arrayList.get(groupIndex), disability.getDisability_Key()) && disability.getDisability_Value().toUpperCase().equals("Y")) {
                        arrayList2.add(disability);
                    }
                }
                // Each category gets a pair even when its list is empty, which keeps header icons
                // and labels aligned with the adapter's group index.
                this.groupedItems.add(new Pair(arrayList.get(groupIndex), arrayList2));
            }
            LorveLiaAdapter lorveLiaAdapter = new LorveLiaAdapter(this.groupedItems);
            this.adapter = lorveLiaAdapter;
            // The posted task runs after setAdapter below and after onCreate returns. At that
            // point the visible positions reflect the list's content.
            this.detailList.post(new Runnable() {
                @Override
                public void run() {
                    P2PJP_LorveLiaDetailPage.this.updateReportFooter();
                }
            });
            this.detailList.setAdapter(this.adapter);
            this.detailList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    String label = null;
                    if (groupedItems == null || !overlayAttached || groupedItems.size() <= 0) {
                        return;
                    }
                    // Positions follow the adapter's own layout, starting at row 0. The label ends
                    // as the last group whose range holds the first visible row.
                    int groupStart = 0;
                    for (int index = 0; index < groupedItems.size(); index++) {
                        if (((List) ((Pair) groupedItems.get(index)).second).size() == 0) continue;
                        if (firstVisibleItem >= groupStart && firstVisibleItem < ((List) ((Pair) groupedItems.get(index)).second).size() + groupStart + 1) {
                            label = getFacilityLabel((String) ((Pair) groupedItems.get(index)).first);
                        }
                        groupStart += ((List) ((Pair) groupedItems.get(index)).second).size() + 1;
                    }
                    if (label != null) {
                        // The label becomes visible only when it is hidden and differs from
                        // lastHeader. Scrolling within the same group after it hides leaves it
                        // hidden. Each call still updates the text and pushes the hide back by
                        // 1000 ms, so the label disappears one second after the last scroll event.
                        if (!labelShown && !label.equals(lastHeader)) {
                            labelShown = true;
                            floatingLabel.setVisibility(View.VISIBLE);
                        }
                        floatingLabel.setText(label);
                        handler.removeCallbacks(hideLabelTask);
                        handler.postDelayed(hideLabelTask, 1000L);
                        lastHeader = label;
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }
            });
        } else {
            AlertDialog alertDialogCreate = new AlertDialog.Builder(this).create();
            alertDialogCreate.setMessage(getString(R.string.Msg_No_Record));
            // -3 is the neutral button slot. Pressing it closes the page, because there is nothing
            // to show.
            alertDialogCreate.setButton(-3, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    P2PJP_LorveLiaDetailPage.this.finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            alertDialogCreate.show();
        }
        // Runs on both branches, so descriptions are set even when the no-record dialog is shown.
        setUpContentDescription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.windowManager != null && this.floatingLabel != null) {
            // Removes the overlay window so it does not outlive the activity.
            this.windowManager.removeViewImmediate(this.floatingLabel);
        }
        CustomWebView customWebView = this.webView;
        if (customWebView != null) {
            // The banner is stopped before the web view is released.
            customWebView.stopBanner();
            this.webView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        requestBFreeXML();
    }
}
