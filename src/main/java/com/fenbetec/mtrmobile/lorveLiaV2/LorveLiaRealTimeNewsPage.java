/*
 * Shows the barrier-free outage report as a list of stations, each an expandable card listing its
 * broken facilities, alternatives, an exit-map link and a call-staff option. The activity reads
 * the report cached by OutageFetcher, asks for a fresh one on resume or when the last-update row
 * is tapped, and rebuilds the adapter's list in xmlReceive. NewsAdapter orders stations by latest
 * update, keeps a needShow flag per station and inflates detail cells only for expanded stations.
 * Header taps and the expand-all button flip these flags and redraw. Back either plays a
 * scale-out, when the page was opened from a screen point, or returns to the caller named in the
 * "Class" extra.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Disability;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import barcode.Animations;
import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;
import utilV2.AppUtils;
import utilV2.WaitingDialog;

/**
 * Shows the barrier-free real-time news, one expandable card per station.
 */
@Deprecated
public class LorveLiaRealTimeNewsPage extends baseActivity {
    private static String TAG = "LorveLiaRealTimeNewsPage";
    /**
     * Created lazily by showLoadingDialog and set back to null on dismiss, so a dismissed dialog
     * is never reused.
     */
    private WaitingDialog loadingDialog;
    /**
     * The current report, which the adapter methods read directly; it is replaced from
     * OutageFetcher's cache on resume and in xmlReceive, and cleared in onDestroy.
     */
    OutageXmlHandler.OutageReport newsData;
    /**
     * className names the caller page used by back navigation; stationId, when given, picks the
     * single station expanded on the first build.
     */
    private String className, stationId;
    /**
     * A list of maps whose "StationID" entries mark the stations to expand when no single
     * stationId was passed.
     */
    private List stationIds;
    ListView listView;
    ImageView homeButton, expandButton, arrowImage;
    TextView specialNoticeTitle;
    LinearLayout lastUpdateTimeView;
    View scrim;
    /**
     * Set when the intent carries both screenX and screenY; it switches both the opening popup and
     * the back handling to the animated path.
     */
    boolean animateFromPoint = false;
    private String topBarMargin;//"1": no extra margin, "0" / "2": extra right margin on the arrow
    /**
     * Set by the last-update row before reloading, so the next rebuildList ignores stationId and
     * stationIds and opens only the first station; rebuildList resets it.
     */
    Boolean refreshRequested = false;
    /**
     * Cleared only in the end callback of the opening popup animation.
     */
    private boolean canDismiss = true;

    /**
     * Logs the missing network and closes any loading dialog; an exception from dismissal is
     * logged rather than thrown.
     */
    private void handleNoNetwork()
    {
        AppLogger.logError(TAG, "notNetWork");
        try
        {
            dismissLoadingDialog();

        } catch (Exception e) {
            AppLogger.logException(TAG, TAG, e);
        }
    }

    /**
     * Uses the report OutageFetcher already holds and fetches only when none is cached, so a
     * cached report shows at once.
     */
    private void loadNewsData() {
        AppLogger.logErrorMessage(TAG, "getXML()");
        newsData = OutageFetcher.getInstance().cachedReport;
        AppLogger.logErrorMessage(TAG, "bf_News = "+newsData);
        if (newsData == null) {
            reloadXml();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * With a network it shows the loading dialog and requests the XML, whose result arrives in
     * xmlReceive; without one it closes the dialog and warns the user.
     */
    private void reloadXml() {
        AppLogger.logErrorMessage(TAG, "reloadXML()");

        if (MtrUtils.isNetworkAvailable(getApplicationContext())) {
            showLoadingDialog();
            requestBFreeXML();
        } else {
            handleNoNetwork();
            // Show MessageBox only when not disappearing
            if (!isFinishing())
                MtrUtils.buildNoNetworkOkDialog(mContext).show();
        }
    }

    /**
     * Reuses the current dialog if there is one, otherwise creates it, then starts its loading
     * display.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new WaitingDialog(mContext);

        if (loadingDialog != null)
            loadingDialog.startLoading();
    }

    /**
     * Does nothing when there is no report or its update time is empty, so the previous text stays
     * in place.
     */
    private void updateLastUpdatedText() {
        TextView lastUpdateTimeText = findViewById(R.id.LastUpdateTimeText);
        if (newsData != null && !TextUtils.isEmpty(newsData.updateTime)) {
            String accessibilityText = String.format(getString (R.string.Label_Last_Updated_On), newsData.updateTime);
            lastUpdateTimeText.setText(accessibilityText);
            // The time is split on whitespace and hyphens. Only when exactly five pieces result
            // are they passed to formatDateTimeForSpeech, as index 2, 1, 0, 3 and 4, and each of
            // those pieces must then parse as an integer. Otherwise the displayed label itself is
            // used for the talkback description.
            String[] tmp = newsData.updateTime.split("[\\s-]");
            if (tmp.length == 5) {
                accessibilityText = AccessibilityUtils.formatDateTimeForSpeech(Integer.valueOf(tmp[2]), Integer.valueOf(tmp[1]), Integer.valueOf(tmp[0]), Integer.valueOf(tmp[3]), Integer.valueOf(tmp[4]), ! MtrUtils.isEnglish());
            }
            if (!TextUtils.isEmpty(accessibilityText)) {
                AccessibilityUtils.setContentDescription(lastUpdateTimeView, String.format(getString(R.string.talkback_last_refreshed), accessibilityText), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                AccessibilityUtils.setImportantForAccessibility(lastUpdateTimeText, true);
            }
        }
    }

    /**
     * Needs scrim, homeButton, expandButton, specialNoticeTitle and lastUpdateTimeView to be found
     * already, so onCreate calls it after all of these lookups.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setImportantForAccessibility(scrim , true);
        AccessibilityUtils.setContentDescription(homeButton, getString(R.string.VI_Close_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(expandButton, getString(R.string.VI_Expand_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(specialNoticeTitle, getString(R.string.VI_Special_Notice_heading), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        updateLastUpdatedText();
    }

    /**
     * Always reports the back press as handled. The page closes itself either at the end of the
     * scale-out animation or right after starting the caller page.
     */
    @Override
    protected boolean handleBackPressed() {
        if (animateFromPoint) {
            if (canDismiss) {
                //Ignore back until the opening animation has finished.
                return true;
            }
            // Scales the card out while fading the scrim. finish runs in the end callback with
            // overridePendingTransition(0, 0), so no window animation plays on top of it.
            LinearLayout dialog = (LinearLayout) this.findViewById(R.id.dialog);
            Animation animation = Animations.scaleOut();
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
            dialog.startAnimation(animation);
            scrim.startAnimation(Animations.fadeOut());
            // Don't finish the activity, let the transition end listener do it for us
            return true;
        }
        // Returns to the page named by the "Class" extra with FLAG_ACTIVITY_CLEAR_TOP, and the
        // detail page also gets the station ID back. Any other value, or none, just finishes.
        if(className != null) {
            if(className.equals("LorveLiaMainPage")) {
                Intent intent = new Intent(this, LorveLiaMainPageV2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if(className.equals("LorveLiaDetailPage")) {
                Intent intent = new Intent(getApplicationContext(), LorveLiaDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_LorveLia_stationId",stationId);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        finish();
        return true;
    }

    /**
     * The intent must carry extras, and key_LorveLia_top_bar_margin must be present, because its
     * value is compared below without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barrier_free_real_news);
        Bundle bundle = getIntent().getExtras();
        className = bundle.getString("Class");
        stationId = bundle.getString("key_LorveLia_stationId");
        // stationIds is a serialized List of HashMap entries, each read through its "StationID"
        // key.
        stationIds = (List) getIntent().getSerializableExtra("key_LorveLia_stationIds");
        newsData = OutageFetcher.cachedReport;
        topBarMargin = bundle.getString("key_LorveLia_top_bar_margin");
        AppLogger.logDebug(TAG,"isNotMargin : "+topBarMargin);

        scrim = findViewById(R.id.scrim);
        // Tapping the scrim or the home button acts like the back button through onBackPressed.
        scrim.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        homeButton = (ImageView)findViewById(R.id.ib_Home);
        homeButton .setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        arrowImage = (ImageView)findViewById(R.id.iv_arrow);

        // Marks old problems for the single station when one was given, otherwise for every
        // station in stationIds; nothing is marked without a cached report.
        if(stationId!=null&&newsData!=null) {
            newsData.markOldProblemsByStation(mContext, stationId);
        }else if(stationIds!=null&&newsData!=null){
            for (int k=0;k<stationIds.size();k++){
                HashMap map = (HashMap) stationIds.get(k);
                newsData.markOldProblemsByStation(mContext, (String) map.get("StationID"));
            }
        }

        // Margins are given in dp and scaled by display density. At density 2.0, "0" gives 60 × 2
        // = 120 px and "2" gives 55 × 2 = 110 px of right margin on the arrow. "1" or any other
        // value keeps the layout's margin.
        if(!topBarMargin.equals("1")){
            if(topBarMargin.equals("0")){
                int margin_right=60;
                Resources r = getBaseContext().getResources();
                margin_right = (int) (margin_right * r.getDisplayMetrics().density);

                ((ViewGroup.MarginLayoutParams) arrowImage.getLayoutParams()).setMargins(0, 0, margin_right, 0);
            }else if(topBarMargin.equals("2")){
                int margin_right=55;
                Resources r = getBaseContext().getResources();
                margin_right = (int) (margin_right * r.getDisplayMetrics().density);

                ((ViewGroup.MarginLayoutParams) arrowImage.getLayoutParams()).setMargins(0, 0, margin_right, 0);
            }
        }

        // Must run before the adapter is built, since NewsAdapter's constructor reads newsData and
        // skips rebuilding when it is null.
        loadNewsData();
        specialNoticeTitle = (TextView) findViewById(R.id.tv_Title_SpecialNotice);

        // Found before the adapter is set, because rebuildList ends in updateExpandButton, which
        // changes this button.
        expandButton = (ImageView)findViewById(R.id.iv_Extend);
        expandButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean toExpand = false;
                //expand all unless every item is already expanded

                boolean[] needShow = ((NewsAdapter) listView.getAdapter()).needShow;

                // Stops at the first collapsed station. If there is none, including when needShow
                // is empty, toExpand stays false and everything is collapsed.
                for (int k = 0; k < needShow.length; k++) {
                    if (!needShow[k]) {
                        toExpand = true;
                        break;
                    } else {
                        toExpand = false;
                    }
                }

                if (toExpand) {
                    for (int k = 0; k < needShow.length; k++) {
                        needShow[k] = true;
                    }
                } else {
                    for (int k = 0; k < needShow.length; k++) {
                        needShow[k] = false;
                    }
                }

                // The icon set here is overwritten by updateExpandButton below, which derives icon
                // and talkback label from the changed flags; the array was changed in place, so
                // the adapter already sees it.
                if(toExpand){
                    expandButton.setImageResource(R.drawable.top_bar_btn_hideall_2);

                } else{
                    expandButton.setImageResource(R.drawable.top_bar_btn_showall_2);
                }

                ((NewsAdapter) listView.getAdapter()).needShow = needShow;
                ((NewsAdapter) listView.getAdapter()).updateExpandButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        AppLogger.logErrorMessage(TAG,"setAdapter");
        listView = (ListView)findViewById(R.id.bf_RealtimeNews_List);
        listView.setFastScrollEnabled(true);
        // Creating the adapter builds the station list at once when a report is cached.
        listView.setAdapter(new NewsAdapter(this));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        lastUpdateTimeView = (LinearLayout) findViewById(R.id.rl_LastUpdateTimeView);
        // Tapping the last-update row forces a fetch; refreshRequested makes the rebuild that
        // follows open only the first station.
        lastUpdateTimeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                refreshRequested = true;
                reloadXml();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setUpContentDescription();
        // -1 is the default for a missing extra, and both coordinates must be present for the
        // popup to play from that point.
        final float screenX = bundle.getFloat("screenX", -1), screenY = bundle.getFloat("screenY", -1);
        if (screenX != -1 && screenY != -1) {
            animateFromPoint = true;
            final LinearLayout dialog = (LinearLayout) this.findViewById(R.id.dialog);
            dialog.setVisibility(View.INVISIBLE);
            // The popup animation needs the dialog's measured size, so the dialog stays hidden
            // until the first global layout, then is shown and animated. The listener removes
            // itself, so this happens once.
            dialog.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    dialog.setVisibility(View.VISIBLE);
                    Animation animation = Animations.popupFromPoint(LorveLiaRealTimeNewsPage.this, dialog, screenX, screenY);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {}
                        public void onAnimationRepeat(Animation animation) {}
                        // From here on, the animated back path plays the scale-out instead of
                        // ignoring the press.
                        public void onAnimationEnd(Animation animation) {
                            canDismiss = false;
                        }
                    });
                    dialog.startAnimation(animation);
                    dialog.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            scrim.startAnimation(Animations.fadeInSlow());
        }
    }

    /**
     * Closes a loading dialog that is still showing, so it does not outlive the activity, and
     * drops the report reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        newsData = null;
    }

    /**
     * Requests fresh XML on every resume, and the answer comes to xmlReceive. Meanwhile the list
     * is rebuilt from the cached report, guarded by the listView check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestBFreeXML();
        if(listView != null) {
            newsData = OutageFetcher.getInstance().cachedReport;
            ((NewsAdapter) listView.getAdapter()).rebuildList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Always closes the loading dialog first. The report is read again from OutageFetcher's cache
     * rather than taken from the argument. A missing report, or one with no station entries,
     * closes the page; otherwise the real-time status is computed before the list is rebuilt.
     */
    @Override
    public void xmlReceive(OutageXmlHandler.OutageReport data){
        dismissLoadingDialog();
        if(data == null){
            AppLogger.logErrorMessage(TAG, TAG + " BFxmlReceive null");
        }
        else {
            AppLogger.logErrorMessage(TAG, TAG + " xmlReceive");
            newsData = OutageFetcher.getInstance().cachedReport;
            if (newsData == null || newsData.stationIds.size() < 1) {
                finish();
            }else {
                newsData.checkRealTimeStatus(getApplicationContext());
                ((NewsAdapter) listView.getAdapter()).rebuildList();
            }
        }

    }

    /**
     * View references of a station header row, stored as the row's tag so that recycled rows skip
     * the lookups.
     */
    public final class StationHeaderHolder {
        public RelativeLayout headerLayout;
        public LinearLayout dataLayout;
        public ImageView arrowIcon;
        public ImageView newIcon;
        public TextView stationNameText;
    }

    /**
     * References into one facility detail cell; a fresh holder is filled for each cell every time
     * an expanded row is drawn, and it is not kept afterwards.
     */
    public final class StationDetailHolder {
        public LinearLayout parentCell;
        public LinearLayout facilityCell;
        public TextView facilityName;
        public TextView message;
        public RelativeLayout alternativeCell;
        public ImageView questionMark;
        public TextView alternativeText;
        public RelativeLayout mapCell;
        public ImageView mapIcon;
        public ImageView mapArrow;
        public TextView mapText;
        public RelativeLayout phoneCell;
        public ImageView phoneIcon;
        public ImageView phoneDetailButton;
        public TextView phoneMessage;
        public LinearLayout remarksCell;
        public TextView remarksText;
    }
    /**
     * Each list item is one station ID. needShow[i] says whether station i's details are shown,
     * and it must stay the same length as stationNames, which rebuildList ensures by replacing
     * both together.
     */
    class NewsAdapter extends BaseAdapter {

        // Outer page, used by the call staff listeners
        final LorveLiaRealTimeNewsPage page = LorveLiaRealTimeNewsPage.this;
        /**
         * Loaded once from resources and placed between facility name and location in every detail
         * cell.
         */
        final String connectingText;
        /**
         * Holds station IDs from the report, not display names; getView looks up the display
         * names.
         */
        ArrayList stationNames;
        /**
         * Starts empty so that updateExpandButton and getView work before any report arrives.
         */
        boolean[] needShow = new boolean[0];

        /**
         * Leaves the list empty when no report is cached, and otherwise builds it at once.
         */
        public NewsAdapter(Context context) {
            AppLogger.logErrorMessage(TAG,"bf_News "+newsData);
            connectingText = context.getResources().getString(R.string.bf_connecting);
            stationNames = new ArrayList();
            if (newsData == null)
                return;

            rebuildList();
        }
        /**
         * A linear scan keeps stationNames free of duplicates and keeps the first position: for
         * ["B","A","A"] only "B" and then "A" are added.
         */
        public void addStation(String stationId)
        {
            AppLogger.logErrorMessage(TAG,"needShow10 "+stationId);
            for (String stationName : (ArrayList<String>) stationNames)
                if (stationId.equals(stationName))
                    return;

            stationNames.add(stationId);
        }

        /**
         * Returns the indices of all report entries that belong to the given station.
         */
        public ArrayList findIndicesOf(String stationId)
        {
            // The returned indices address the report's per-entry lists, such as stationIds and
            // phoneNumbers, and the index-based getters used in getView.
            ArrayList indices = new ArrayList();
            for (int i = 0; i < newsData.stationIds.size(); i++)
                if (newsData.stationIds.get(i).equals(stationId))
                    indices.add(Integer.valueOf(i));

            return indices;
        }

        /**
         * Shows the collapse icon and label only when every station is expanded, which includes an
         * empty list; any collapsed station gives the expand icon. notifyDataSetChanged then
         * redraws every row from the current flags.
         */
        public void updateExpandButton()
        {
            boolean toExpand = false;
            for (int k = 0; k < needShow.length; k++) {
                AppLogger.logErrorMessage(TAG,"needShow:"+k);
                if (!needShow[k]) {
                    toExpand = true;
                }
            }

            if (!toExpand) {
                expandButton.setImageResource(R.drawable.top_bar_btn_hideall_2);
                AccessibilityUtils.setContentDescription(expandButton, getString(R.string.VI_Collapse_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            }else{
                AccessibilityUtils.setContentDescription(expandButton, getString(R.string.VI_Expand_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                expandButton.setImageResource(R.drawable.top_bar_btn_showall_2);
            }
            notifyDataSetChanged();
        }
        /**
         * Clears the current list and searches for new problems in the OutageReport to repopulate it.
         */
        public void rebuildList()
        {
            // Without a report the old list stays, and only the button and the rows are refreshed.
            if (newsData == null) {
                updateExpandButton();
                return;
            }
            stationNames = new ArrayList();
            ArrayList timeStamps = new ArrayList();
            ArrayList times = new ArrayList();

            // timeStamps and times get one entry per report entry, in report order, so position i
            // in timeStamps matches stationIds position i.
            for (String timeString : (ArrayList<String>) newsData.lastUpdates) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = formatter.parse(timeString);
                    long time = date.getTime();
                    timeStamps.add(Long.valueOf(time));
                    times.add(Long.valueOf(time));
                } catch (ParseException e) {
                    AppLogger.logErrorMessage(TAG, e.toString());
                    // Keeps positions aligned with stationIds; such entries sort last.
                    timeStamps.add(Long.valueOf(Long.MIN_VALUE));
                    times.add(Long.valueOf(Long.MIN_VALUE));
                }
            }
            //sort in descending order (latest first)
            Collections.sort(times);
            Collections.reverse(times);

            // Maps each sorted time back to a report position. The first still-unused position
            // with that time is taken, and its stamp is overwritten with 0 so that equal times are
            // not taken twice. For stamps [5, 9, 5] the sorted times are [9, 5, 5], and positions
            // 1, 0 and 2 are taken in that order.
            ArrayList tempProvider=new ArrayList();
            for(int k = 0; k < times.size(); k++) {
                for(int l = 0; l < timeStamps.size(); l++) {
                    if(times.get(k).equals(timeStamps.get(l))) {
                        timeStamps.set(l,(long)0);
                        tempProvider.add(""+newsData.stationIds.get(l));
                        break;
                    }
                }
            }

            // Duplicates collapse to their first and most recent occurrence, so each station
            // appears once, ordered by its latest update.
            for (String stationId : (ArrayList<String>) tempProvider)
                addStation(stationId);

            // A fresh all-false array sized to the new list; one of the three rules below sets the
            // initial expansion.
            needShow = new boolean[stationNames.size()];
            AppLogger.logErrorMessage(TAG,"needShow11 "+needShow.length);
            // Single-station mode first opens row 0, then, if the requested station is found,
            // opens only that row. For stations [X, Y, Z] and stationId Y the result is [false,
            // true, false]. If Y is absent it stays [true, false, false], and if it is X the first
            // row stays open.
            if(stationId!=null&&refreshRequested==false) {
                if (needShow.length > 0)
                    needShow[0] = true;
                for (int k = 0; k < needShow.length; k++) {
                    AppLogger.logErrorMessage(TAG, "needShow[" + k + "] " + needShow[k]);
                    if (stationId.equals(stationNames.get(k)))
                    {
                        needShow[0] = false;
                        needShow[k] = true;
                    } else if (k != 0) {
                        needShow[k] = false;
                    }
                }

            }else if(stationIds!=null&&refreshRequested==false){
                // Multi-station mode: a row is open when its ID equals the "StationID" of any map
                // in stationIds.
                for (int m = 0; m < needShow.length; m++) {
                    needShow[m] = false;
                    for(int n=0;n<stationIds.size();n++){
                        if(((HashMap) stationIds.get(n)).get("StationID").equals(stationNames.get(m))){
                            needShow[m] = true;
                        }
                    }
                }
            }else {
                // After a manual refresh, or when neither extra is set, only the newest station is
                // open.
                for (int k = 0; k < needShow.length; k++) {
                    AppLogger.logErrorMessage(TAG, "needShow[" + k + "] " + needShow[k]);

                    if (k == 0)
                        needShow[k] = true;
                    else
                        needShow[k] = false;
                }

            }

            // Cleared so that later rebuilds, such as on resume, go back to the expansion given by
            // the extras.
            refreshRequested = false;
            // The update label is refreshed from the same report before the rows are redrawn.
            updateLastUpdatedText();
            updateExpandButton();
        }

        /**
         * Reports no rows while no report is held, even if stationNames still has entries.
         */
        public int getCount() {
            if (newsData == null)
                return 0;
            else
                return stationNames.size();
        }

        public Object getItem(int position) {
            return stationNames.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Header views are recycled through the holder tag, but the detail area is emptied and
         * rebuilt on every call for an expanded row, so expanding always shows the current report
         * data.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final StationHeaderHolder holder;

            if (convertView == null) {
                holder = new StationHeaderHolder();
                convertView = getLayoutInflater().inflate(R.layout.barrier_free_real_news_cell, null);
                holder.headerLayout = convertView.findViewById(R.id.rl_BF_News_Header);
                holder.dataLayout = convertView.findViewById(R.id.ll_BF_News_Data);
                holder.arrowIcon = convertView.findViewById(R.id.iv_BF_ArrowBtn);
                holder.newIcon = convertView.findViewById(R.id.iv_BF_new_icon);
                holder.stationNameText = convertView.findViewById(R.id.tv_BF_StationName);
                convertView.setTag(holder);
            } else {
                holder = (StationHeaderHolder) convertView.getTag();
            }

            AppLogger.logErrorMessage(TAG,"needShow1 "+position);
            holder.headerLayout.setVisibility(View.VISIBLE);
            // Only expanded rows show the detail area; collapsed rows set it to GONE, so it takes
            // no space.
            holder.dataLayout.setVisibility(needShow[position] ? View.VISIBLE : View.GONE);
            AppLogger.logErrorMessage(TAG,"needShow2");
            // Falls back to an empty name when the station base info is not loaded.
            HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
            String stationName = hrStationsResponse != null?hrStationsResponse.getStationNameByStationID(MtrUtils.isEnglish(), (String) stationNames.get(position)):"";
            holder.stationNameText.setText(stationName);
            AccessibilityUtils.setContentDescription(holder.headerLayout, holder.stationNameText.getText().toString() + getString(R.string.VI_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            if (needShow[position])
            {
                holder.newIcon.setImageResource(R.drawable.error_icon_dim_2);
                holder.arrowIcon.setImageResource(R.drawable.arrow_up_gray);
                holder.headerLayout.setBackgroundColor(getColor(R.color.white_f7));
                AppLogger.logErrorMessage(TAG,"needShow3");
                // Needed because a recycled row may still hold detail cells from another station.
                holder.dataLayout.removeAllViews();
                for (final Integer facilityIndex : (ArrayList<Integer>) findIndicesOf((String) stationNames.get(position)))
                {
                    // Each facility shown in an expanded row is passed by index to markOldProblem
                    // as it is drawn.
                    newsData.markOldProblem(getApplicationContext(),facilityIndex);
                    LinearLayout detailCell = (LinearLayout)getLayoutInflater().inflate(R.layout.barrier_free_real_news_detail_cell, null);
                    detailCell.setOnClickListener(null); // Makes the cell clickable so its clicks are not passed to the parent
                    AppLogger.logErrorMessage(TAG,"needShow4");
                    StationDetailHolder cellHolder = new StationDetailHolder();
                    cellHolder.parentCell = (LinearLayout) detailCell.findViewById(R.id.ll_BF_ParentCell);
                    cellHolder.facilityCell = detailCell.findViewById(R.id.ll_BF_FacilityCell);
                    cellHolder.facilityName = detailCell.findViewById(R.id.tv_Facility_Name);
                    cellHolder.message = detailCell.findViewById(R.id.tv_message);
                    cellHolder.alternativeCell = detailCell.findViewById(R.id.rl_AlternativeCell);
                    cellHolder.questionMark = detailCell.findViewById(R.id.iv_BF_question_mark);
                    cellHolder.alternativeText = detailCell.findViewById(R.id.tv_alternative);
                    cellHolder.mapCell = detailCell.findViewById(R.id.rl_MapCell);
                    cellHolder.mapIcon = detailCell.findViewById(R.id.iv_BF_map);
                    cellHolder.mapArrow = detailCell.findViewById(R.id.more_map_detail_btn);
                    cellHolder.mapText = detailCell.findViewById(R.id.tv_map);
                    cellHolder.phoneCell = detailCell.findViewById(R.id.rl_PhoneCell);
                    cellHolder.phoneIcon = detailCell.findViewById(R.id.iv_BF_phone_mark);
                    cellHolder.phoneDetailButton = detailCell.findViewById(R.id.more_detail_btn);
                    cellHolder.phoneMessage = detailCell.findViewById(R.id.tv_phone_message);
                    cellHolder.remarksCell = detailCell.findViewById(R.id.ll_RemarksCell);
                    cellHolder.remarksText = detailCell.findViewById(R.id.tv_remarks);

                    // English adds a space before the connecting text, while other languages join
                    // directly: name + " " + connecting + location versus name + connecting +
                    // location.
                    cellHolder.facilityName.setText(newsData.getFacilityName(facilityIndex.intValue()) + (MtrUtils.isEnglish() ? " " : "") + connectingText + newsData.getLocation(facilityIndex.intValue()));
                    cellHolder.message.setText(newsData.getMessage(facilityIndex.intValue()));
                    // The alternative row is hidden when both usage and alternative are empty.
                    // When both are present, usage comes first, with the alternative on the next
                    // line.
                    if (TextUtils.isEmpty(newsData.getAlternative(facilityIndex)) && TextUtils.isEmpty(newsData.getUsage(facilityIndex))) {
                        cellHolder.alternativeCell.setVisibility(View.GONE);
                    } else {
                        String alternativeUsage = "";
                        if (!TextUtils.isEmpty(newsData.getAlternative(facilityIndex.intValue())) && !TextUtils.isEmpty(newsData.getUsage(facilityIndex.intValue())))
                            alternativeUsage = newsData.getUsage(facilityIndex.intValue()) + "\n" + newsData.getAlternative(facilityIndex.intValue());
                        else if (!TextUtils.isEmpty(newsData.getUsage(facilityIndex.intValue())))
                            alternativeUsage = newsData.getUsage(facilityIndex.intValue());
                        else if (!TextUtils.isEmpty(newsData.getAlternative(facilityIndex.intValue())))
                            alternativeUsage = newsData.getAlternative(facilityIndex.intValue());

                        cellHolder.alternativeCell.setVisibility(View.VISIBLE);
                        cellHolder.alternativeText.setText(alternativeUsage);
                    }

                    // brivFac and brivFacTypesToDispaly are read as parallel lists for this
                    // entry's station: position t gives a broken exit and the facility type at
                    // that exit.
                    ArrayList brivFac = new ArrayList();
                    ArrayList brivFacTypesToDispaly = new ArrayList();

                    OutageXmlHandler.OutageReport outageReport = newsData;
                    if (outageReport != null) {
                        brivFac = outageReport.getBrokenExits("" + newsData.stationIds.get(facilityIndex));
                        brivFacTypesToDispaly = outageReport.getFacilityTypesByStation("" + newsData.stationIds.get(facilityIndex));
                    }

                    ArrayList exitNames = new ArrayList();
                    ArrayList exitNamservices = new ArrayList();

                    // group the facility types of each distinct broken exit
                    for(int t = 0 ;t < brivFac.size();t++){
                        Boolean matcheso = false;
                        if(!exitNames.isEmpty()) {
                            for (int w = 0; w < exitNames.size(); w++) {
                                if ((((String) brivFac.get(t)).equals(exitNames.get(w)))) {
                                    matcheso = true;
                                    break;
                                }
                            }
                        }
                        // For the first occurrence of each exit, this collects its own type and
                        // those of all later equal entries, joined by commas. For exits [C, D, C]
                        // with types [t1, t2, t3], this gives exitNames [C, D] and exitNamservices
                        // ["t1,t3", "t2"].
                        if(matcheso!=true){
                            String tempProvider = ((String) brivFacTypesToDispaly.get(t));
                            for(int u = t+1; u < brivFac.size();u++) {
                                if ((((String) brivFac.get(t)).equals(brivFac.get(u)))){
                                    tempProvider = tempProvider+","+(String)brivFacTypesToDispaly.get(u);
                                }
                            }

                            exitNames.add( (String) brivFac.get(t));
                            exitNamservices.add(tempProvider);
                        }
                    }


                    // Station records come from the local database, and only entries whose key
                    // contains "AJ" and whose value is "Y" take part. A null result becomes an
                    // empty array, so the later loops over it run zero times.
                    Disability[] disability = MtrUtils.getDbController(getApplicationContext()).stationDisability((String) newsData.stationIds.get(facilityIndex.intValue()));
                    List<Disability> sortedAJ=new ArrayList<>();
                    if(disability!=null) {
                        for (int k = 0; k < disability.length; k++) {
                            if (disability[k].getDisability_Key().contains("AJ") && disability[k].getDisability_Value().equals("Y")) {
                                sortedAJ.add(disability[k]);
                            }
                        }
                    }else{
                        disability=new Disability[0];
                    }

                    ArrayList alphaOnly = new ArrayList();
                    ArrayList providerLetters = new ArrayList();
                    for(int k=0;k<sortedAJ.size();k++) {
                        String disability_Value = sortedAJ.get(k).getDisability_AJTextEn();
                        String disability_AJTextZh = sortedAJ.get(k).getDisability_AJTextZh();

                        //filter non-exit strings
                        if (!(TextUtils.isEmpty(disability_AJTextZh)) && !(TextUtils.isEmpty(disability_Value)) && (disability_AJTextZh.matches(".*(出口)$")) && disability_Value.matches("^(Exit).*")) {
                            // The English text must start with "Exit" and the Chinese text must
                            // end with the suffix in the pattern. The English text is split on
                            // spaces, commas and ampersands, which leaves empty tokens next to the
                            // separators, and the check below skips those. "Exit A & B1" gives
                            // Exit, A, empty, empty, B1, and all of these are accepted.
                            String[] parts = disability_Value.split("[ ,&]");
                            if (parts[0].equals("Exit")||parts[0].equals("Exits")) {
                                Boolean alphaonly = true;
                                for (int m = 1; m < parts.length; m++) {
                                    //every exit name must be one letter, optionally followed by one digit
                                    if (!(TextUtils.isEmpty(parts[m])) && (!parts[m].matches("[A-Z]{1}[0-9]?"))) {
                                        alphaonly = false;
                                    }
                                }
                                // When every English token is an exit name, the names actually
                                // kept are the tokens of the Chinese text after stripping
                                // non-alphanumerics.
                                if (alphaonly == true) {
                                    parts = AppUtils.stripNonAlphanumeric(sortedAJ.get(k).getDisability_AJTextZh()).split("[ \\s]+"); //for match exitname

                                    alphaOnly.addAll(Arrays.asList(parts));
                                }
                            }
                        }
                    }

                    // A placeholder entry keeps the per-exit loops below running once when no exit
                    // names were found.
                    if (alphaOnly.size() < 1)
                        alphaOnly.add("");
                    // remove duplicates
                    AbstractCollection tx = new HashSet();
                    // This goes through a HashSet, so the order of alphaOnly afterwards is
                    // unspecified. providerLetters is built from the deduplicated list, so index y
                    // in both still refers to the same exit.
                    tx.addAll(alphaOnly);
                    alphaOnly.clear();
                    alphaOnly.addAll(tx);


                    // For each exit token, providerLetters gets the comma-joined keys of all
                    // "AJ"/"Y" records whose Chinese text contains that token.
                    for(int y = 0; y < alphaOnly.size(); y++)
                    {
                        String providerDetail = "";
                        for(int w = 0; w < disability.length; w++){
                            if (disability[w].getDisability_Key().contains("AJ") && disability[w].getDisability_Value().equals("Y") && disability[w].getDisability_AJTextZh()!=null)
                            {
                                if(disability[w].getDisability_AJTextZh().contains((CharSequence) alphaOnly.get(y))) {
                                    String divider = TextUtils.isEmpty(providerDetail) ? "" : ",";
                                    providerDetail = providerDetail + divider + disability[w].getDisability_Key();
                                }
                            }

                        }
                        providerLetters.add(providerDetail);
                    }


                    // Decide whether the exit map link is enabled for this facility
                    List cellExits = PoiManager.getInstance().getExitsByStationId((String) newsData.stationIds.get(facilityIndex));
                    // Selects the map link state: 1 enables it and 0 disables it in the block
                    // after these checks.
                    int providerInfoIssue = 0;
                    // When the number of broken exits differs from the number of listed exits, the
                    // link is enabled only if three things hold: a POI exit list exists for the
                    // station, there are fewer broken exits than listed ones, and some POI
                    // sortValue fully matches some exit token used as a regular expression.
                    if((exitNames.size() != alphaOnly.size()))
                    {
                        if (cellExits != null) {
                            Boolean isZh=false;
                            for (int k = 0; k < cellExits.size(); k++) {
                                for (int w = 0; w < alphaOnly.size(); w++) {
                                    if (((SortableDistanceItem) cellExits.get(k)).sortValue.matches((String) alphaOnly.get(w))) {
                                        isZh = true;
                                    }
                                }
                            }
                            if(exitNames.size() < alphaOnly.size() && isZh == true){
                                providerInfoIssue = 1;
                            }else{
                                providerInfoIssue = 0;
                            }
                        } else {
                            providerInfoIssue = 0;

                        }
                    }else{
                        // With equal counts, each broken exit that is also a listed exit and a POI
                        // exit has its facility types checked against the provider keys. A
                        // different number of entries, or a type missing from the key string,
                        // enables the link and counts one mismatch.
                        int counter = 0;
                        for(int l =0; l < exitNames.size(); l++)
                        {
                            for(int m = 0; m < alphaOnly.size(); m++){
                                if(((String) exitNames.get(l)).equals(alphaOnly.get(m)))
                                {

                                    Boolean cn = false;
                                    if (cellExits != null) {
                                        for (int k = 0; k < cellExits.size(); k++) {
                                            if (((SortableDistanceItem) cellExits.get(k)).sortValue.matches((String) exitNames.get(l))) {
                                                cn = true;
                                            }
                                        }
                                    }
                                    if(cn == true)
                                    {
                                        String[] partsA = ((String) exitNamservices.get(l)).split(",");
                                        String[] partsB = ((String) providerLetters.get(m)).split(",");
                                        if (partsA.length == partsB.length) {
                                            for (int i = 0; i < partsA.length; i++) {
                                                if(!(((String)providerLetters.get(m)).contains(partsA[i])))
                                                {
                                                    providerInfoIssue = 1;
                                                    counter++;
                                                    break;
                                                }
                                            }
                                        } else {
                                            providerInfoIssue = 1;
                                            counter++;
                                            break;
                                        }

                                    }
                                }
                            }
                        }
                        // With no mismatch, the link is still enabled when any POI sortValue
                        // matches any exit token; without a POI list it stays disabled.
                        if(counter == 0)
                        {
                            if(cellExits != null)
                            {
                                Boolean cn = false;
                                for (int k = 0; k < cellExits.size(); k++) {
                                    for (int w = 0; w < alphaOnly.size(); w++) {
                                        if (((SortableDistanceItem) cellExits.get(k)).sortValue.matches((String) alphaOnly.get(w))) {
                                            cn = true;
                                        }
                                    }
                                }
                                if(cn == true)
                                {

                                    providerInfoIssue = 1;
                                }
                            }


                        }
                    }

                    // The disabled link gets a dim arrow, a disabled cell and the disabled
                    // talkback label; the enabled branch uses the normal arrow and label.
                    if (providerInfoIssue == 0)
                    {
                        cellHolder.mapArrow.setImageResource(R.drawable.detail_form_arrow_dim);
                        cellHolder.mapCell.setEnabled(false);
                        String view_map_disable = getResources().getString(R.string.talkback_view_map_disable);
                        cellHolder.mapText.setText(view_map_disable);
                    }
                    else
                    {
                        cellHolder.mapArrow.setImageResource(R.drawable.trail_list_arrow_2);
                        cellHolder.mapCell.setEnabled(true);
                        String view_map = getResources().getString(R.string.talkback_view_map);
                        cellHolder.mapText.setText(view_map);
                    }

                    // The call row appears only for a non-empty number and shows the label with
                    // the number on a second line.
                    if (!TextUtils.isEmpty((String) newsData.phoneNumbers.get(facilityIndex.intValue()))) {
                        String callStaff = getResources().getString(R.string.bf_realtime_news_Call_Staff);
                        cellHolder.phoneMessage.setText(callStaff + "\n" + (String) newsData.phoneNumbers.get(facilityIndex.intValue()));
                        cellHolder.phoneCell.setVisibility(View.VISIBLE);
                    } else {
                        cellHolder.phoneCell.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(newsData.getRemarks(facilityIndex)))
                    {
                        cellHolder.remarksText.setText(newsData.getRemarks(facilityIndex.intValue()));
                        cellHolder.remarksCell.setVisibility(View.VISIBLE);
                    }else
                    {
                        cellHolder.remarksCell.setVisibility(View.GONE);
                    }
                    AppLogger.logErrorMessage(TAG,"needShow6");
                    AccessibilityUtils.setContentDescription(cellHolder.parentCell, "　", AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                    // Talkback reads the facility cell as name and message joined by a comma, and
                    // the phone cell as label, then spoken number, then action hint.
                    AccessibilityUtils.setContentDescription(cellHolder.facilityCell, cellHolder.facilityName.getText().toString() + "," + cellHolder.message.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                    AccessibilityUtils.setContentDescription(cellHolder.alternativeCell, cellHolder.alternativeText.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                    AccessibilityUtils.setImportantForAccessibility(cellHolder.mapCell, true);
                    AccessibilityUtils.setImportantForAccessibility(cellHolder.mapText , true);
                    AccessibilityUtils.setContentDescription(cellHolder.phoneCell, getResources().getString(R.string.bf_realtime_news_Call_Staff)+ AccessibilityUtils.formatPhoneNumberForSpeech((String) newsData.phoneNumbers.get(facilityIndex), !MtrUtils.isEnglish()) + getString(R.string.VI_realtime_news_Call_Staff) , AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

                    AccessibilityUtils.setContentDescription(cellHolder.remarksCell, cellHolder.remarksText.getText().toString(), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

                    // These listeners only report the click to analytics, but setting a listener
                    // also makes each cell clickable on its own.
                    cellHolder.facilityCell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    cellHolder.alternativeCell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Opens the facility map for this entry's station unless the accessibility
                    // helper says to ignore the click. The "Class" extra tells that page where it
                    // came from, and the analytics call runs in both cases.
                    cellHolder.mapCell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccessibilityUtils.shouldIgnoreClick(mContext)) {
                            } else {
                                Intent intent = new Intent(getApplicationContext(), LorveLiaFacilityGMap.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("key_LorveLia_stationId",(String) newsData.stationIds.get(facilityIndex));
                                bundle.putString("key_LorveLia_top_bar_margin",topBarMargin);
                                bundle.putString("Class", "LorveLiaRealTimeNewsPage");
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // The listener keeps only the adapter and the index, and the number is read
                    // from the report again at click time and at confirm time.
                    cellHolder.phoneCell.setOnClickListener(new CallStaffClickListener(NewsAdapter.this, facilityIndex));

                    cellHolder.remarksCell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // Detail cells are added in the report order that findIndicesOf returns.
                    holder.dataLayout.addView(detailCell);
                }
            } else // Not show details
            {
                // Collapsed rows show the bright icon only when the station's real-time status is
                // NEW_PROBLEM, while expanded rows always show the dim one.
                holder.arrowIcon.setImageResource(R.drawable.arrow_down_gray);
                holder.headerLayout.setBackgroundColor(getColor(R.color.white));

                if (newsData.getRealTimeStatusByStation((String) stationNames.get(position)) == OutageXmlHandler.OutageReport.ProblemState.NEW_PROBLEM) {
                    holder.newIcon.setImageResource(R.drawable.error_icon_2);
                } else {
                    holder.newIcon.setImageResource(R.drawable.error_icon_dim_2);
                }
            }

            // Set again on every bind with the current position. It toggles that row and redraws
            // through updateExpandButton, which also refreshes the expand-all button.
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AppLogger.logErrorMessage(TAG,"click needShow[] "+needShow[position]);
                    needShow[position] = !needShow[position];
                    updateExpandButton();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            AppLogger.logErrorMessage(TAG,"needShow7");
            return convertView;
        }
    }

    /**
     * Takes a View, as a click handler does, and does nothing.
     */
    public void emptyClick(View v) {
    }
}
