/*
 * Runs a shop search screen in which each edit of the search field starts a background database
 * query and cancels the one before it. The results are shown in a list, and each row opens a shop
 * detail page when tapped. When a query finishes, ReadDBTask replaces searchLandmark and rebuilds
 * isTitleBarShown from it. The adapter, the scroll listener and the click handler all read from
 * those two fields. While the list scrolls, a text view added straight to the window manager shows
 * the first visible row's station name and hides one second after the last change. The ad banner's
 * width and ad zone depend on the screen width.
 */
package com.fenbetec.mtrmobile.MTRShop;

import Util.AccessibilityTool;
import Util.StaticTool;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.dao.Shop;
import com.cp.mtr.db.MTRDBController;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MTRShopSearchPage extends baseActivity {

    public static String SELECTED_LAND_MARD = "SELECTED_LAND_MARD";

    private LinearLayout searchBar;
    private EditText et_search_input;
    private ListView searchResult;
    /**
     * Results of the latest completed search, null until the first query finishes; the row index
     * from the list is used directly as an index into this list.
     */
    private List<Shop> searchLandmark;
    private ProgressDialog loadingDialog;
    /**
     * onPostExecute dismisses loadingDialog only when this is true; SearchResult resets it to
     * false after each launch.
     */
    private boolean showLoading = false;
    /**
     * Parallel to searchLandmark: entry i is true when row i's station name differs from row
     * i-1's, so that row shows the station header.
     */
    private Boolean[] isTitleBarShown;
    private CustomWebView cwv_Banner;

    @SuppressWarnings("rawtypes")
    private AsyncTask task;
    private TextView mDialogText;
    /**
     * True while the floating station label is visible; removeWindow acts only when this is set.
     */
    private boolean mShowing;
    private WindowManager mWindowManager;
    /**
     * A single reused instance, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    private Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The overlay was added to the window manager rather than to the layout, so it must be
        // removed from it explicitly here.
        if (mWindowManager != null) {
            if (mDialogText != null) {
                mWindowManager.removeView(mDialogText);
            }
        }

        if(cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_search_page);

        cwv_Banner =  (CustomWebView) findViewById(R.id.cwv_Banner);
        // Width in dp is widthPixels / density: 1440 px at density 4.0 gives 360 dp and passes,
        // while 1080 px at density 3.0 also gives 360 dp but fails the 1440 px test.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float dpi = dm.density;
        float screenWidthinDp = metrics.widthPixels / dpi;

        // Non-tablet screens at least 360 dp and 1440 px wide get a wider banner and container,
        // the 360 artwork for the current language, and the long-size ad zone; all other screens
        // use the default zone.
        if (screenWidthinDp >= 360 && metrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {

            //360
            RelativeLayout.LayoutParams bannerParam = (RelativeLayout.LayoutParams)cwv_Banner.getLayoutParams();

            if(bannerParam != null) {

                bannerParam.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(bannerParam);
            }

            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);

            RelativeLayout.LayoutParams rl_Param = (RelativeLayout.LayoutParams)rl_Banner.getLayoutParams();

            if(rl_Param != null) {
                rl_Param.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(rl_Param);
            }

            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops_long_size));
        }

        else {

            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_shops));
        }

        // Inflated with no parent and kept invisible; it is attached later through the window
        // manager as a floating label.
        mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // addView is posted to the main-thread handler, so it runs after onCreate returns; the
        // flags keep the label from taking focus or touches.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                mWindowManager.addView(mDialogText, lp);
            }
        });
        searchBar = (LinearLayout) findViewById(R.id.search_layout);
        et_search_input = (EditText) findViewById(R.id.et_search_input);
        et_search_input.setHint(R.string.MTRShop_Input_Hints);

        searchResult = (ListView) findViewById(R.id.lv_search_result);
        searchResult.setFastScrollEnabled(true);
        // The scroll listener drives the floating station label.
        searchResult.setOnScrollListener(new scrollListener());


        searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setOnItemClick(position);
            }
        });

        // Slides the search bar up from 1.15 times its own height below into place over 300 ms;
        // fillAfter keeps it at its final position, and the keyboard is forced open when the slide
        // ends.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.15f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // pop keyboard
            public void onAnimationEnd(Animation animation) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        });
        searchBar.startAnimation(animation);

        Button btn_cancel = (Button) findViewById(R.id.btn_exit_cancel);
        // Cancel hides the keyboard and closes the screen with no transition animation.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        et_search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.w("EditText", "s:" + s);
                Log.w("EditText", "start:" + start);
                Log.w("EditText", "before:" + before);
                Log.w("EditText", "count:" + count);

                String searchValue = s + "";
                searchValue = searchValue.trim().replaceAll("'", "''");

                // Non-empty text starts a new search, and SearchResult reads the text again from
                // the field. Empty text cancels any pending query and clears the list by removing
                // its adapter.
                if ((et_search_input.getText().toString().isEmpty() == false) && (s.length() != 0)) {
                    SearchResult();
                } else {
                    if (task != null) {
                        task.cancel(true);
                    }
                    searchResult.setAdapter(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

          }


        });

        // Enter or D-pad centre on key down only hides the keyboard; returning true consumes the
        // key, so it never reaches the field, while other keys pass through.
        et_search_input.setOnKeyListener(new View.OnKeyListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:

                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older, slower query
     * cannot overwrite newer results. On Honeycomb and later the thread pool executor is used, so
     * a new query does not wait behind one still running on the serial default executor.
     */
    private void SearchResult() {
        if (task != null) {
            task.cancel(true);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            task = new ReadDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[]{et_search_input.getText().toString()});
        } else {
            task = new ReadDBTask().execute(et_search_input.getText().toString());
        }
        showLoading = false;
    }

    /**
     * Hides the keyboard and opens the detail page for the shop at this row. The station code is
     * mapped to a station id, the location code is passed as the shop id, and the English name is
     * always passed. A null entry opens nothing.
     */
    private void setOnItemClick(int position) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);

        if (searchLandmark.get(position) != null) {

            Shop theData = searchLandmark.get(position);

            Intent intent = new Intent(getApplicationContext(),
                    MTRShopsDetailPage.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_mtrshop_stationId", StationDetailinfo.getStationIDByShortName(theData.getSTATION_CODE()));
            bundle.putString("key_MTRShop_ShopID", theData.getLOCATION_CODE());
            bundle.putString("key_MTRShop_ShopNAME", theData.getNAME_ENG());
            intent.putExtras(bundle);
            startActivity(intent);

        }

    }

    /**
     * Needs isTitleBarShown sized to searchLandmark, which onPostExecute does first. With station
     * names A, A, B, A the flags become true, false, true, true, because each row is compared only
     * with the one before it.
     */
    private void setUpTitleBar() {
        // show the station header only on the first shop of each station
        String temp = "";
        String temp2;
        for (int i = 0; i < searchLandmark.size(); i++) {

            temp2 = Tools.getIsEng() ? searchLandmark.get(i).getSTATION_NAME_ENG() : searchLandmark.get(i).getSTATION_NAME_CHI();
            if (temp.equals(temp2)) {
                isTitleBarShown[i] = false;
            } else {
                temp = Tools.getIsEng() ? searchLandmark.get(i).getSTATION_NAME_ENG() : searchLandmark.get(i).getSTATION_NAME_CHI();
                isTitleBarShown[i] = true;
            }
        }
    }

    /**
     * Only changes visibility; the label stays attached to the window manager until onDestroy. The
     * reposted runnable calls this method again, which returns at once because mShowing is already
     * false.
     */
    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mHandler.post(mRemoveWindow);
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }

    private final class RemoveWindow implements Runnable {
        public void run() {
            removeWindow();
        }
    }

    /**
     * Shows the first visible row's station name whenever it differs from the last name shown. Any
     * pending hide is removed and a new one is posted 1000 ms later, so the label disappears one
     * second after the last change. mPrevLetter belongs to the single listener instance, so it
     * carries over between searches.
     */
    private class scrollListener implements AbsListView.OnScrollListener {
        private String mPrevLetter = "";

        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            String station_NAME_ENG = "";

            if (searchLandmark != null && searchLandmark.size() > 0) {
                // Keeps firstVisibleItem inside the bounds of searchLandmark before indexing it.
                if (firstVisibleItem < searchLandmark.size()) {
                    if (Tools.getIsEng()) {
                        station_NAME_ENG = searchLandmark.get(firstVisibleItem).getSTATION_NAME_ENG();
                    } else {
                        station_NAME_ENG = searchLandmark.get(firstVisibleItem).getSTATION_NAME_CHI();
                    }

                    if (!mPrevLetter.equals(station_NAME_ENG)) {
                        mShowing = true;
                        mDialogText.setVisibility(View.VISIBLE);
                        mDialogText.setText(station_NAME_ENG);
                        mHandler.removeCallbacks(mRemoveWindow);
                        mHandler.postDelayed(mRemoveWindow, 1000);
                        mPrevLetter = station_NAME_ENG;
                    }
                }
            }

        }
    }

    /**
     * onPreExecute fetches the database controller on the UI thread, and doInBackground runs the
     * query off it. Results are handed over through the found field rather than the return value,
     * which is always null. onPostExecute then publishes them on the UI thread.
     */
    public class ReadDBTask extends AsyncTask<String, Void, String> {

        MTRDBController db;
        List<Shop> found;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            db = Tools.getMTRDB(getApplicationContext());

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The adapter is set before isTitleBarShown is rebuilt. Rows are drawn only after this
            // method returns, so getView sees the new array.
            searchLandmark = found;
            searchResult.setAdapter(new searchAdapter(searchLandmark));
            searchResult.setVisibility(View.VISIBLE);
            isTitleBarShown = new Boolean[searchLandmark.size()];
            setUpTitleBar();
            if (showLoading)
                loadingDialog.dismiss();
        }

        @Override
        protected String doInBackground(String... keyword) {

            // Filters only by the typed keyword and the ignored station codes from StaticTool; the
            // other filters are passed as empty strings or null.
            List<Shop> shops = db.ShopListWithCategory(StaticTool.getIgnoreStationCode(), "", "", keyword[0], null, null);

            // A null result becomes an empty list, so onPostExecute can size the header array and
            // set an empty adapter.
            if (shops == null) {
                shops = new ArrayList<Shop>();
            }

            Collections.sort(shops, new Tools.Alphabet_Station_Comparator());
            found = shops;

            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the screen with no transition animation, and the key is still passed to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps its own reference to the list it was built with; getItem returns the position, not the
     * Shop.
     */
    private class searchAdapter extends BaseAdapter {

        List<Shop> searchLandmark;

        public searchAdapter(List<Shop> res) {
            searchLandmark = res;
        }

        @Override
        public int getCount() {
            if (searchLandmark != null) {
                return searchLandmark.size();
            } else
                return 0;

        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View res = convertView;

            if (res == null) {
                res = getLayoutInflater().inflate(R.layout.list_exit_search_cell, null);
            }

            TextView tv_name = (TextView) res.findViewById(R.id.tv_Name); // landmark name
            TextView tv_Exit = (TextView) res.findViewById(R.id.tv_Exit); // exit name
            TextView tv_Exit1 = (TextView) res.findViewById(R.id.tv_Exit1); // exit name (2nd line)
            ImageView iv_exitMore = (ImageView) res.findViewById(R.id.iv_exitMore); // exit arrow
            TextView tv_StatName = (TextView) res.findViewById(R.id.tv_StatName); // station name

            Shop temp = searchLandmark.get(position);

            tv_name.setText(Tools.getIsEng() ? temp.getNAME_ENG() : temp.getNAME_CHI());

            // Rows are recycled through convertView, so the exit texts are cleared before the
            // branches below set them again.
            tv_Exit.setText(""); // clear exit cell
            tv_Exit1.setText(""); // clear 2nd line exit cell

            // setup relevant exit/s of shop
            String exitText = "";
            if (Tools.getIsEng())
                exitText = temp.getNEAREST_EXIT();
            else
                exitText = temp.getNEAREST_EXIT_CHI();

            if (exitText != null) {

                // Examples: "A" gives [A], shown alone with no arrow. "A1,B" gives [A1, B], so the
                // first line shows B and the second shows A1. "Exit A" gives [Exit, A]; its first
                // part is longer than two characters, so the arrow is shown and the exit text
                // stays empty. Three or more parts always show the arrow.
                String[] exitSub = exitText.split("[^a-zA-Z0-9]+"); // split by any non-Alphanumeric

                if (exitSub.length == 1) {
                    if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
                        tv_Exit.setVisibility(View.VISIBLE);
                        tv_Exit.setText(exitSub[0]);

                        tv_Exit1.setVisibility(View.GONE);
                        iv_exitMore.setVisibility(View.GONE);
                    } else {
                        tv_Exit.setVisibility(View.VISIBLE);
                        tv_Exit1.setVisibility(View.GONE);
                        iv_exitMore.setVisibility(View.VISIBLE);
                    }
                }

                else if (exitSub.length == 2) {

                    if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
                        tv_Exit.setVisibility(View.VISIBLE);
                        tv_Exit.setText(exitSub[1]);

                        tv_Exit1.setVisibility(View.VISIBLE);
                        tv_Exit1.setText(exitSub[0]);

                        iv_exitMore.setVisibility(View.GONE);
                    } else {
                        tv_Exit.setVisibility(View.VISIBLE);
                        tv_Exit1.setVisibility(View.GONE);
                        iv_exitMore.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    tv_Exit.setVisibility(View.VISIBLE);
                    tv_Exit1.setVisibility(View.GONE);
                    iv_exitMore.setVisibility(View.VISIBLE);
                }

                // Builds the spoken label from the shop name and its exits. If the first part is
                // one or two characters, each part is wrapped in the talkback_exit format;
                // otherwise the parts are appended as they are. A text made only of separators
                // splits into nothing, so the raw text is appended.
                String description = tv_name.getText().toString() + " ";
                if (exitSub.length == 0)
                    description = description + " " + exitText;
                else if (exitSub[0].length() <= 2 && exitSub[0].length() > 0) {
                    for (int i = 0; i < exitSub.length; i++) {
                        description = description + " " + String.format(getString(R.string.talkback_exit), exitSub[i]);
                    }
                } else {
                    for (int i = 0; i < exitSub.length; i++) {
                        description = description + " " + exitSub[i];
                    }
                }
                // The exit views are hidden from accessibility, so the name view carries the whole
                // description.
                AccessibilityTool.disableAccessibility(tv_Exit, true);
                AccessibilityTool.disableAccessibility(tv_Exit1, true);
                AccessibilityTool.setContentDescription(tv_name, description, AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);

            }
            else {
                tv_Exit.setVisibility(View.GONE);
                tv_Exit1.setVisibility(View.GONE);
                iv_exitMore.setVisibility(View.GONE);

                AccessibilityTool.setContentDescription(tv_name,tv_name.getText().toString(),AccessibilityTool.DescriptionType.LIST_BUTTON,mContext);

            }

            tv_StatName.setText(Tools.getIsEng() ? temp.getSTATION_NAME_ENG() : temp.getSTATION_NAME_CHI());

            // Only the first row of each station run shows its header; the rest hide it, using the
            // flags from setUpTitleBar.
            if (!isTitleBarShown[position]) {
                ((LinearLayout) res.findViewById(R.id.ll_header)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) res.findViewById(R.id.ll_header)).setVisibility(View.VISIBLE);
            }

            // English reads the station name as it is; the other language wraps it in the
            // talkback_station format.
            if (Tools.getIsEng())
                AccessibilityTool.setContentDescription(tv_StatName, tv_StatName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
            else {
                AccessibilityTool.setContentDescription(tv_StatName, String.format(getString(R.string.talkback_station),
                        tv_StatName.getText().toString()), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
            }

            // While an accessibility service is running, the header loses its click handler and
            // the detail area opens the shop directly for the captured position.
            if (AccessibilityTool.checkIsRunning(mContext)) {
                res.findViewById(R.id.ll_header).setOnClickListener(null);
                res.findViewById(R.id.ll_Detail).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { setOnItemClick(position); } });

            }
            return res;
        }
    }



}
