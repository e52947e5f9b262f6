/*
 * Shows the barrier-free facilities of one light rail station as a sectioned list, with a floating
 * label that names the current section while the list scrolls. onCreate reads the station id from
 * the intent extras and loads that station's disability rows and the type table through the
 * database helper. It groups the rows flagged "Y" under four category codes into Pair(code, items)
 * entries in headerGroups and hands them to LorveLiaAdapter. The adapter flattens the groups into
 * rows, a header followed by its items for each non-empty group, and the scroll listener walks the
 * same layout. The popup TextView is added to its own window in a posted runnable, hidden one
 * second after the last scroll update and removed in onDestroy.
 */
package com.fenbetec.mtrmobile.lightrail.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ads.BannerAdManager;
import app.lightrail.LightRailManager;
import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.BaseLRJPMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class LRLLorveLiaDetailPage extends BaseLRJPMapActivity {
    private ImageView homeButton;
    private ListView lorveLiaList;
    private TextView stationTitle;
    /**
     * Loaded only when the station has rows; while null, hasDisabilityItem returns false and
     * getItemName3 returns "".
     */
    private Disability_Type[] disabilityTypes;

    private TextView popupView;
    private WindowManager overlayWindowManager;
    /**
     * Becomes true only once the overlay has been added to the window, so onScroll leaves the
     * popup alone until then.
     */
    private boolean popupPending;
    /**
     * Tracks whether the popup is visible; the scroll listener and dismissPopup both check it so
     * they do not repeat visibility changes.
     */
    private boolean popupShown;
    private LRLLorveLiaDetailPage.HidePopupRunnable hidePopupTask = new HidePopupRunnable();
    private android.os.Handler handler = new Handler();
    private String stationId;
    private LorveLiaAdapter adapter;
    /**
     * Holds Pair<String, List<Disability>> entries in the order AJ, VJ, HJ, MJ, including empty
     * groups; the raw type is why every reader casts.
     */
    private List headerGroups;
    /**
     * Label last shown in the popup; it starts as "" so the first real label always counts as a
     * change.
     */
    private String lastHeader = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.lrl_barrier_free_detail_page;
    }

    @Override
    protected int getMapFragmentId() {
        return 0;
    }

    @Override
    public boolean hasMapFragment() {
        return false;
    }

    /**
     * Returns true if any type entry matches both the category and the item code, ignoring case.
     * Both arguments must be non-null because toUpperCase is called on them.
     */
    private boolean hasDisabilityItem(String tagTxt, String value){
        if(disabilityTypes != null && disabilityTypes.length > 0){
            for(Disability_Type disability_type : disabilityTypes){
                if(tagTxt.toUpperCase().equals(disability_type.getCategory_Id().toUpperCase())){
                    if(value.toUpperCase().equals(disability_type.getItem_Code().toUpperCase())){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps each of the four category codes to its popup label. Any other code yields "", and
     * unlike hasDisabilityItem the comparison is case-sensitive.
     */
    private String getFacilityLabel(String tagTxt){
        String labelText = "";
        if(tagTxt.equals("AJ")){
            labelText = getString(R.string.Label_facility_type_for_sys_accessibility);
        }
        else if(tagTxt.equals("VJ")){
            labelText = getString(R.string.Label_facility_type_for_VI);
        }
        else if(tagTxt.equals("HJ")){
            labelText = getString(R.string.Label_facility_type_for_HI);
        }
        else if(tagTxt.equals("MJ")){
            labelText = getString(R.string.Label_facility_type_for_MI);
        }
        return labelText;
    }

    /**
     * Hides the popup with INVISIBLE rather than removing it, so the view stays in its window and
     * can be shown again. The flag check makes repeated calls no-ops.
     */
    private void dismissPopup() {
        if (popupShown) {
            popupShown = false;
            popupView.setVisibility(View.INVISIBLE);
        }
    }

    private void handleGoogleAd() {
        // The inherited source values are set before the banner is built because they are passed
        // to showDefaultBanner.
        mainSource.setValue("Barrier Free");
        secondarySource.setValue("Search Result - Station");
        BannerAdManager bannerAdManager = new BannerAdManager(this);
        ViewGroup llAdsContainer = (ViewGroup) findViewById(R.ViewIds.llAdsContainer);
        bannerAdManager.showDefaultBanner(llAdsContainer, AdSize.LARGE_BANNER, BannerAdManager.bfSelectedStationBanner, mainSource, secondarySource);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View toolbar = findViewById(R.ViewIds.action_bar);
        WindowInsetsUtils.applyTopInsetPadding(toolbar);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scale_desity = getResources().getDisplayMetrics().density;
        homeButton = (ImageView)findViewById(R.ViewIds.iv_Home);
        homeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Inflated with no parent because it goes into its own overlay window, not into this
        // activity's layout.
        popupView = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        popupView.setVisibility(View.INVISIBLE);
        overlayWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Deferred through the handler so it runs after onCreate returns. popupPending is set
        // inside the runnable, so scrolling ignores the popup until this has run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                popupPending = true;
                // The window is not focusable or touchable, so touches pass through to the list
                // underneath, and its pixel format is translucent.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                overlayWindowManager.addView(popupView, params);
            }
        });

        // The activity must be started with extras; getString on a null bundle would throw.
        Bundle bundle = getIntent().getExtras();

        stationId = bundle.getString("stationId");
        stationTitle = (TextView)findViewById(R.ViewIds.tvOrigin);
        ImageButton takeMeHereBtn = (ImageButton)findViewById(R.ViewIds.iv_line);
        ImageButton backBtn = (ImageButton)findViewById(R.ViewIds.iv_exchange);
        Disability[] barrierDetailList = null;

        // The shared toolbar's two extra buttons are not used on this page.
        takeMeHereBtn.setVisibility(View.GONE);
        backBtn.setVisibility(View.GONE);

        lorveLiaList = (ListView)findViewById(R.ViewIds.lv_LorveLia_Detail);

        // Without a station id, barrierDetailList stays null and the no-record dialog is shown
        // instead.
        if(stationId != null){

            barrierDetailList = AppUtils.getDbHelper(getApplicationContext()).stationDisabilityLR(stationId);

            LRStationDAO stationDAO = LightRailManager.getInstance().getStation(this, stationId);
            if(MtrUtils.isEnglish()){
                stationTitle.setText(stationDAO.getStationEngName());
            }else{
                stationTitle.setText(stationDAO.getStationCnName());
            }
        }
        if(barrierDetailList != null && barrierDetailList.length > 0){
            disabilityTypes = AppUtils.getDbHelper(getApplicationContext()).stationDisabilityLR_Type();

            headerGroups = new ArrayList<>();
            List<String> headers = new ArrayList<>();
            headers.add("AJ");
            headers.add("VJ");
            headers.add("HJ");
            headers.add("MJ");

            List<Disability> items = new ArrayList<Disability>();
            // Each category gets a fresh list of the rows whose key matches one of that category's
            // item codes and whose value is "Y", ignoring case. A row can land in several groups.
            // Empty groups are still added so that index i stays tied to its category, which
            // getView's switch relies on.
            for (int i = 0; i < headers.size(); i++) {
                items = new ArrayList<>();
                for (Disability disability : barrierDetailList) {
                    if (hasDisabilityItem(headers.get(i), disability.getDisability_Key()) && disability.getDisability_Value().toUpperCase().equals("Y")) {
                        items.add(disability);
                    }
                }
                headerGroups.add(new Pair<>(headers.get(i), items));
            }
            adapter = new LorveLiaAdapter(headerGroups);
            lorveLiaList.setAdapter(adapter);

            lorveLiaList.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Uses the same walk as getHeaderIndex, but count starts at 1 when
                    // MtrUtils.listHeader is non-null. Example with group sizes 2, 0, 3 and count
                    // starting at 1: AJ covers positions 1–3, VJ is skipped, and HJ covers 4–7.
                    if (headerGroups != null && popupPending && headerGroups.size() > 0) {
                        int count = MtrUtils.listHeader != null ? 1 : 0;
                        String headIndex = null;
                        for (int i = 0; i < headerGroups.size(); i++) {
                            // Empty groups are not shown in the list
                            if (((List) ((Pair) headerGroups.get(i)).second).size() == 0) {
                                continue;
                            }
                            if (firstVisibleItem >= count && firstVisibleItem < ((List) ((Pair) headerGroups.get(i)).second).size() + count + 1) {
                                headIndex = getFacilityLabel((String) ((Pair) headerGroups.get(i)).first);
                            }
                            count += ((List) ((Pair) headerGroups.get(i)).second).size() + 1;
                        }
                        if (headIndex != null) {
                            // The popup is made visible only when it is hidden and the label
                            // differs from the last one. Otherwise only the text is refreshed and
                            // the timer restarted, so scrolling back into the same section after
                            // it hid does not bring it back.
                            if (!popupShown && !headIndex.equals(lastHeader)) {
                                popupShown = true;
                                popupView.setVisibility(View.VISIBLE);
                            }
                            popupView.setText(headIndex);
                            // Removing before reposting makes the hide fire 1000 ms after the
                            // latest scroll update rather than after the first one.
                            handler.removeCallbacks(hidePopupTask);
                            handler.postDelayed(hidePopupTask, 1000);
                            lastHeader = headIndex;
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
            });
        }
        else{
            new ApiErrorDialogs.DialogBuilder(this)
                    .setTitle(getString(R.string.Msg_No_Record))
                    .setOkButton(true)
                    .show2();
        }
        // The banner and accessibility descriptions are set up whether or not the station has
        // records.
        handleGoogleAd();
        setUpContentDescription();
    }

    private void setUpContentDescription(){
        AccessibilityUtils.setContentDescription(homeButton, getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        // The description reuses the title text, so this must run after the title has been set in
        // onCreate.
        AccessibilityUtils.setContentDescription(stationTitle, String.format(getString(R.string.talkback_station_detail_title_include_station), stationTitle.getText().toString()), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the overlay added by the posted runnable in onCreate.
        if (overlayWindowManager != null && popupView != null) {
            overlayWindowManager.removeView(popupView);
        }
    }

    @Override
    protected void onGetLocationSuccess() {

    }

    @Override
    protected void onGetLocationFailed() {

    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        requestBFreeXML();
    }

    /**
     * Presents each non-empty group as one header row followed by its items. getCount, getItem and
     * getHeaderIndex must agree on this layout.
     */
    private class LorveLiaAdapter extends BaseAdapter{
        List headers;

        public LorveLiaAdapter(List headers){
            this.headers = headers;
        }

        /**
         * Matches the item code only, ignoring the category, and the first match wins. The name is
         * English or Chinese depending on MtrUtils.isEnglish, and "" is returned when nothing
         * matches or the table is missing.
         */
        private String getItemName3(String itemCode){
            if(disabilityTypes != null && disabilityTypes.length > 0){
                for (Disability_Type disabilityType : disabilityTypes) {
                    if (itemCode.toUpperCase().equals(disabilityType.getItem_Code().toUpperCase())) {
                        return MtrUtils.isEnglish() ? disabilityType.getItem_en() : disabilityType.getItem_cn();
                    }
                }
            }
            return "";
        }

        /**
         * Each non-empty group spans size + 1 positions starting at count, and the result is an
         * index into the full list, including empty groups. Example with sizes 2, 0, 3: positions
         * 0–2 give 0, positions 3–6 give 2, and 7 or more give -1.
         */
        private int getHeaderIndex(int position) {
            int count = 0;
            for (int i = 0; i < headers.size(); i++) {
                // Empty groups are not shown in the list
                if (((List) ((Pair) headers.get(i)).second).size() == 0) {
                    continue;
                }
                if (position >= count && position < ((List) ((Pair) headers.get(i)).second).size() + count + 1) {
                    return i;
                }
                count += ((List) ((Pair) headers.get(i)).second).size() + 1;
            }
            return -1;
        }

        @Override
        public int getCount()
        {
            // Example with group sizes 2, 0, 3: (2 + 1) + (3 + 1) = 7 rows.
            int totalItems = 0;
            for (int i = 0; i < headers.size(); i++) {
                if(((List) ((Pair) headers.get(i)).second).size() != 0){
                    totalItems += ((List) ((Pair) headers.get(i)).second).size() + 1;
                }
            }
            return totalItems;
        }

        @Override
        public Object getItem(int position) {
            // count starts at 1 to skip the first header, and items occupy [count, count + size).
            // Header positions fall outside every range and return null. Example with sizes 2, 0,
            // 3: position 0 is null, positions 1–2 are AJ items 0–1, position 3 is null, and
            // positions 4–6 map to HJ items position - 4.
            int count = 1;
            for (int i = 0; i < headers.size(); i++) {
                // Empty groups are not shown in the list
                if (((List) ((Pair) headers.get(i)).second).size() == 0) {
                    continue;
                }
                if (position >= count && position < ((List) ((Pair) headers.get(i)).second).size() + count) {
                    return ((List) ((Pair) headers.get(i)).second).get(position - count);
                }
                count += ((List) ((Pair) headers.get(i)).second).size() + 1;
            }
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.barrier_free_detail_page_cell, null);
            }

            // A null item marks a header row.
            Disability disabilityRes = (Disability)getItem(position);

            if(disabilityRes == null)
            {

                // Both sections' visibilities are set every time because a recycled cell may last
                // have shown the other kind of row.
                convertView.findViewById(R.ViewIds.ll_BF_Header).setVisibility(View.VISIBLE);
                convertView.findViewById(R.ViewIds.ll_BF_Data).setVisibility(View.GONE);

                ImageView barrierTypeIcon = (ImageView)convertView.findViewById(R.ViewIds.iv_BF_Type);
                TextView barrierTypeLabel = (TextView)convertView.findViewById(R.ViewIds.tv_BF_TypeName);

                // The header's icon and title come from the group's category index, not from its
                // position among the visible groups.
                switch (getHeaderIndex(position)) {
                    case 0:
                        barrierTypeIcon.setBackgroundResource(R.drawable.v3_barrier_icon1_select);
                        barrierTypeLabel.setText(R.string.v3_facility_type_for_sys_accessibility_lr);
                        break;
                    case 1:
                        barrierTypeIcon.setBackgroundResource(R.drawable.v3_barrier_icon2_select);
                        barrierTypeLabel.setText(R.string.v3_facility_type_for_VI);
                        break;
                    case 2:
                        barrierTypeIcon.setBackgroundResource(R.drawable.v3_barrier_icon3_select);
                        barrierTypeLabel.setText(R.string.v3_facility_type_for_HI);
                        break;
                    case 3:
                        barrierTypeIcon.setBackgroundResource(R.drawable.v3_barrier_icon4_select);
                        barrierTypeLabel.setText(R.string.v3_facility_type_for_MI);
                        break;
                }
                // Built from the label's current text, so it must follow the switch that sets it.
                AccessibilityUtils.setContentDescription(barrierTypeLabel, getString(R.string.talkback_bffd_type_of_facilities) + " " + barrierTypeLabel.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            }
            else{
                convertView.findViewById(R.ViewIds.ll_BF_Header).setVisibility(View.GONE);
                convertView.findViewById(R.ViewIds.ll_BF_Data).setVisibility(View.VISIBLE);

                TextView barrierItemLabel = (TextView)convertView.findViewById(R.ViewIds.tv_Value_Name);
                TextView barrierItemDesc = (TextView)convertView.findViewById(R.ViewIds.tv_Value);
                ImageView barrierItemTick = (ImageView)convertView.findViewById(R.ViewIds.rl_Tick);

                barrierItemLabel.setText(getItemName3(disabilityRes.getDisability_Key()));

                AppLogger.logError("tag", "getItemName(" + position + ")= " + getItemName3(disabilityRes.getDisability_Key()) + " disabilityRes.getDisability_Key() = " + disabilityRes.getDisability_Key() + "  "+getHeaderIndex(position));
                // Only AJ items can show descriptive text, and only when both the English and
                // Chinese texts are non-empty; all other items show a tick. Both views are set
                // each time because the cell may be recycled.
                switch (getHeaderIndex(position)) {
                    case 0:
                        if (!TextUtils.isEmpty(disabilityRes.getDisability_AJTextEn()) && !TextUtils.isEmpty(disabilityRes.getDisability_AJTextZh())) {
                            barrierItemDesc.setVisibility(View.VISIBLE);
                            barrierItemTick.setVisibility(View.GONE);
                            barrierItemDesc.setText(MtrUtils.isEnglish() ? disabilityRes.getDisability_AJTextEn() : disabilityRes.getDisability_AJTextZh());
                        } else {
                            barrierItemDesc.setVisibility(View.GONE);
                            barrierItemTick.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        barrierItemDesc.setVisibility(View.GONE);
                        barrierItemTick.setVisibility(View.VISIBLE);
                        break;
                }
            }
            return convertView;
        }
    }

    /**
     * Posted by the scroll listener with a delay, and reposted on each update, to hide the popup
     * once scrolling pauses.
     */
    private final class HidePopupRunnable implements Runnable {
        @Override
        public void run() {
            dismissPopup();
        }
    }
}
