package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.LogUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.JourneyPlanner.JPSearchResultPage;
import com.fenbetec.mtrmobile.Location.LocationServiceAPIManager;
import com.fenbetec.mtrmobile.Location.LocationServiceResponse;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRMall.MTRMallsDetailPage;
import com.fenbetec.mtrmobile.MainMenuV2.MainMenuAdapterV2;
import com.fenbetec.mtrmobile.lightrail.activity.LRLResultPage;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.Tools;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MTRMobileMenu extends BaseLocationActivity implements  Animation.AnimationListener,
        AppUpdateManager.AppUpdateEventListener,
        View.OnClickListener {
    private MainMenuAdapterV2 adptMenu = null;
    private RecyclerView rvSectionedMainMenu;
    private ArrayList<MainMenuAdapterV2.Section> sections = null;

    private boolean isBookMarkTab = false;

    Handler checkLocationServiceRegisteredOnServerHandler = new Handler();
    /**
     * This runs after a location-service sync attempt, whether it succeeded or failed. The update
     * warning is refreshed before the location service state.
     */
    Runnable checkLocationServiceRegisteredOnServerRunnable = new Runnable() {

        @Override
        public void run() {
            // check update warning after location service check
            refreshUpdateWarning();

            refreshLocationService();
        }
    };

    private ArrayList<History> bookmark;
    private ArrayList<History> history;

    /**
     * A fresh adapter is built from sections on each call. The grid has four columns, and the
     * sectioned lookup lets section headers take a whole row while items each take one column.
     */
    private void refreshApdater() {
        adptMenu = new MainMenuAdapterV2(this);
        adptMenu.setData(sections);

        rvSectionedMainMenu.setAdapter(adptMenu);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(Cocos2dxHelper.getActivity(), 4);

        rvSectionedMainMenu.setHasFixedSize(true);
        rvSectionedMainMenu.setLayoutManager(gridLayoutManager);

        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(adptMenu, gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(lookup);

        rvSectionedMainMenu.setLayoutManager(gridLayoutManager);
        adptMenu.notifyDataSetChanged();
    }

    /**
     * On success both the sync flag and the update time are stored. On error only the flag is set
     * to false, so the last stored update time stays as it was.
     */
    private void callToSyncLocationServiceSetting(Context ctx, boolean useLocationService) {
        LocationServiceAPIManager.getInstance().registerLocationService(
                ctx, useLocationService, new LocationServiceAPIManager.Callback<LocationServiceResponse>() {
                    @Override
                    public void onSuccess(String statusCode, LocationServiceResponse result) {
                        Log.e("MTTNCRMobileMenu", "registerLocationService - onSuccess: " + statusCode + " | " + result.getMessage());

                        MemberManager.getInstance().saveIsLocationServiceSyncSuccess(true);
                        MemberManager.getInstance().saveLocationServiceUpdateTime();

                        // The follow-up is posted through a Handler created with the activity, so
                        // it runs on that thread whatever thread the callback arrives on.
                        checkLocationServiceRegisteredOnServerHandler.post(checkLocationServiceRegisteredOnServerRunnable);
                    }

                    @Override
                    public void onError(String errCode, String error) {
                        Log.e("MTTNCRMobileMenu", "registerLocationService - onError: " + errCode + " | " + error);

                        MemberManager.getInstance().saveIsLocationServiceSyncSuccess(false);

                        checkLocationServiceRegisteredOnServerHandler.post(checkLocationServiceRegisteredOnServerRunnable);
                    }
                }
        );
    }

    class ExitStation{
        String ID;
        String Station;
        String[] Exits;

    }

    public static class ImageLoadTask extends AsyncTask<Object, Integer, Bitmap> {
        /**
         * The view is held only softly so a running task does not keep it from being reclaimed
         * under memory pressure. onPostExecute skips the update when the reference has been
         * cleared.
         */
        SoftReference<ImageView> imageView;
        private static File cacheDir;

        @Override
        protected Bitmap doInBackground(Object... args) {
            // The arguments must be, in order, a Context, the image URL as a String and the target
            // ImageView. The application context is kept instead of the caller's context.
            Context ctx = ((Context) args[0]).getApplicationContext();
            String url = (String) args[1];
            imageView = new SoftReference<>((ImageView) args[2]);

            // The cache directory is static, so it is resolved once per process and shared by
            // every task.
            if (cacheDir == null) {
                cacheDir = ctx.getCacheDir();
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }

            // cached file is named after the hash of the image URL
            String fileName = String.valueOf(url.hashCode());
            File f = new File(cacheDir, fileName);
            // decodeFile returns null when the file is missing or cannot be decoded, and only then
            // is the image downloaded.
            Bitmap b = BitmapFactory.decodeFile(f.getPath());
            if (b == null) {
                URL netUrl;
                FileOutputStream fos = null;

                try {
                    netUrl = new URL(url);
                    URLConnection conn = netUrl.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream input = conn.getInputStream();
                    b = BitmapFactory.decodeStream(input);

                    fos = new FileOutputStream(f);
                    // The downloaded image is re-encoded as PNG for the cache. PNG is lossless, so
                    // the quality value of 80 has no effect.
                    b.compress(Bitmap.CompressFormat.PNG, 80, fos);
                } catch (UnknownHostException e) {
                    Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                } catch (Exception e) {
                    Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                    }
                }
            }
            return b;
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            ImageView iv = imageView.get();
            if (iv != null) {
                iv.setImageBitmap(b);
            }
        }
    }

    private class bookmarkClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            final History selectedHistory;

            // The position indexes whichever list the current tab shows. It must match the lists
            // loaded by BookMarkAdapter, or the wrong entry is opened.
            if (isBookMarkTab)
                selectedHistory = bookmark.get(position);
            else
                selectedHistory = history.get(position);

                // Mall entries are checked before isExit, so a "malls" entry always opens the mall
                // page.
                if (selectedHistory.getType().equals("malls")){
                    Intent goLandMarkDetail =  new Intent(MTRMobileMenu.this, MTRMallsDetailPage.class);
                    goLandMarkDetail.putExtra("key_malls_id", selectedHistory.getStationID());
                    startActivity(goLandMarkDetail);
                    MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }else if (selectedHistory.isExit()) {
                    Intent goLandMarkDetail = new Intent(MTRMobileMenu.this, MTRLandmarkDetailPage.class);
                    goLandMarkDetail.putExtra("stationID", selectedHistory.getStationID());
                    goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, selectedHistory.getLandMarkID());
                    //0 - normal, 1 - hrPOI ,2 - lrPOI ,3 - attraction
                    if (selectedHistory.getType().equals("normal")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 0);
                    } else if (selectedHistory.getType().equals("hrpoi")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 1);
                    } else if (selectedHistory.getType().equals("lrpoi")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 2);
                    } else if (selectedHistory.getType().equals("attraction")) {
                        goLandMarkDetail.putExtra("landMarkOrigin", 3);
                    }
                    startActivity(goLandMarkDetail);
                    MTRMobileMenu.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }else{
                    boolean fromIsLR = false;
                    boolean toIsLR   = false;

                    Bundle bundle = new Bundle();

                    Intent intent;
                    Log.i("error","error1: "+selectedHistory.getHistoryFromId());

                    String lrFromStationId = selectedHistory.getHistoryFromId();
                    // The light rail prefix is removed before the IDs are passed on. If either end
                    // is light rail, the whole trip opens the light rail result page.
                    if (lrFromStationId.startsWith(HistoryStorage.LR_STATION_PREFIX)) {
                        lrFromStationId = lrFromStationId.substring(HistoryStorage.LR_STATION_PREFIX.length());
                        fromIsLR = true;
                    }
                    String lrToStationId = selectedHistory.getHistoryToId();
                    if (lrToStationId.startsWith(HistoryStorage.LR_STATION_PREFIX)) {
                        lrToStationId = lrToStationId.substring(HistoryStorage.LR_STATION_PREFIX.length());
                        toIsLR = true;
                    }

                    if(fromIsLR || toIsLR){
                        intent = new Intent(MTRMobileMenu.this.getApplicationContext(), LRLResultPage.class);
                        bundle.putString("fromID", lrFromStationId);
                        bundle.putString("toID", lrToStationId);

                        bundle.putBoolean("fromIsLR", fromIsLR);
                        bundle.putBoolean("toIsLR", toIsLR);

                        bundle.putString("fromPoiId", selectedHistory.getHistoryfromLandMarkID());
                        bundle.putString("toPoiId", selectedHistory.getHistoryToLandMarkID());
                    }else {
                        intent = new Intent(MTRMobileMenu.this.getApplicationContext(), JPSearchResultPage.class);

                        // Neither ID carries the light rail prefix on this branch, so the stored
                        // IDs are passed unchanged.
                        bundle.putString("key_fromStationId", selectedHistory.getHistoryFromId());
                        bundle.putString("key_toStationId", selectedHistory.getHistoryToId());
                        bundle.putBoolean("key_from_AELStation", selectedHistory.getHistoryFromAELStation());
                        bundle.putBoolean("key_to_AELStation", selectedHistory.getHistoryToAELStation());
                        bundle.putBoolean("key_is_set_from", selectedHistory.isSetFrom());
                        bundle.putBoolean("key_is_set_to", selectedHistory.isSetTo());

                        bundle.putString("key_from_landmark_id", selectedHistory.getHistoryfromLandMarkID());
                        bundle.putString("key_to_landmark_id", selectedHistory.getHistoryToLandMarkID());
                        bundle.putString("key_from_landmark_name", selectedHistory.getHistoryfromLandMarkName());
                        bundle.putString("key_to_landmark_name", selectedHistory.getHistorytoLandMarkName());
                        bundle.putString("key_from_landmark_name_cn", selectedHistory.getHistoryfromLandMarkName_CN());
                        bundle.putString("key_to_landmark_name_cn", selectedHistory.getHistorytoLandMarkName_CN());
                    }


                    intent.putExtras(bundle);
                    startActivity(intent);
                }
        }
    }


    /**
     * The constructor and each refresh method reload both lists into the activity's bookmark and
     * history fields. The click listener reads those same fields.
     */
    private class BookMarkAdapter extends BaseAdapter {
        HistoryStorage storage;
        private String mLRLineStr, mMTRLineStr;
        boolean isShareMode = false;
        long startTime,endTime;
        public BookMarkAdapter(){
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime = System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));

            mMTRLineStr = LanguageContextWrapper.getLocalizedString(mContext, R.string.Label_MTR_Lines);
            mLRLineStr = LanguageContextWrapper.getLocalizedString(mContext,R.string.Label_LR_Lines);
        }

        public void refresh() {
            // The previous storage is closed before a new one is opened, so only one stays open
            // per adapter.
            if(storage!=null)
                storage.close();
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime = System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));
            // The selection marks are cleared here. refreshWithoutReset reloads the same data but
            // keeps them.
            resetIsSelectedList();
            notifyDataSetChanged();
        }

        public void refreshEnableCheckBox() {
            if(storage!=null)
                storage.close();
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime = System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));
            resetIsSelectedList();
            notifyDataSetChanged();
        }

        public void refreshWithoutReset() {
            if(storage!=null)
                storage.close();
            storage = new HistoryStorage(MTRMobileMenu.this);
            startTime = System.currentTimeMillis();
            bookmark = storage.getAllBookMark(MTRMobileMenu.this);
            endTime = System.currentTimeMillis();
            Log.d("","getAllBookMark() Time" + (endTime-startTime));

            startTime= System.currentTimeMillis();
            history = storage.getAllHistory(getApplicationContext());
            endTime = System.currentTimeMillis();
            Log.d("","getAllHistory() Time" + (endTime-startTime));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count follows the current tab, and a list that is not loaded counts as empty.
            if (isBookMarkTab) {
                return bookmark!=null?bookmark.size() : 0;
            } else {
                return history!=null?history.size() : 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // The item is its position, not a History, so callers look entries up by index in
            // bookmark or history.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private void setDateAccessibility(String strSrc, View accessibilityView) {
            // The source text is parsed with an English locale so month abbreviations like "Mar"
            // parse whatever the device language. The pattern has no year, so the parsed date
            // falls in 1970 and only the month, day and time are used.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
            Date date;
            try {
                date = inputDateFormat.parse(strSrc);
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMMd日 HH:mm", new Locale("zh","TW"));
                String result = outputDateFormat.format(date);
                result = result.replaceAll("\\s+","");
                // The zh-TW pattern turns "05 Mar 14:30" into "3月5日 14:30", which becomes
                // "3月5日14:30" once whitespace is removed. Splitting on 月, 日 and : then gives ["3",
                // "5", "14", "30"], read as month, day, hour and minute. Only ParseException is
                // caught, so all four parts must be plain digits.
                String[] arrDate = result.split("[:日月]");
                String finalResult = AccessibilityTool.toDateString(-1, Integer.valueOf(arrDate[0]), Integer.valueOf(arrDate[1]), Integer.valueOf(arrDate[2]), Integer.valueOf(arrDate[3]),!Tools.getIsEng());
                finalResult = String.format(LanguageContextWrapper.getLocalizedString(mContext,R.string.talkback_three_panel_history_date_search), finalResult);
                AccessibilityTool.setContentDescription(accessibilityView, finalResult, AccessibilityTool.DescriptionType.NORMAL,mContext);
            } catch (ParseException e) {
                LogUtil.Debug("MTTNCRMobileMenu",e.toString());
            }

        }

    }

}
