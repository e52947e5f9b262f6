/*
 * Shows the share-location page (a current-location row, a choose-on-map row, a search field and a
 * list filled by the configured share-location callback) and returns the user's choice to the
 * caller as a result. The current-location and choose-on-map rows finish with result code 1552 or
 * 1286 and no data. A list row, or a result forwarded back from the text search, finishes with
 * code 291 and an intent carrying the selected POI id. While the list scrolls, a floating TextView
 * added straight to the WindowManager shows the section header of the first visible row. A shared
 * Handler and one reusable Runnable hide it one second after the last update.
 */
package com.zenmeria.pmpmap.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.searchcategory.BaseSCDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseAdapter;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmapsdk.R;

import util.ViewUtils;

public class PMPShareLocationActivity extends BaseActivity {

    private RelativeLayout currentLocationLayout, chooseOnMapLayout;
    private TextView currentLocationText, searchView, filterNameView, headerView;
    private ImageView currentLocationIcon;

    private ListView listView;
    private TextView popupView;
    private boolean isEnglish = true;

    /**
     * A single instance is kept so that removeCallbacks can cancel the hide that is already
     * pending before a new one is scheduled.
     */
    private HidePopupTask hidePopupTask = new HidePopupTask();
    private final class HidePopupTask implements Runnable {
        @Override
        public void run() {
            hidePopup();
        }
    };

    private WindowManager windowManager;
    /**
     * popupShown tracks whether the floating header is visible, so hidePopup does nothing when it
     * is already hidden. popupReady stays false until the delayed task has tried to attach the
     * view, so earlier scroll events are ignored.
     */
    private boolean popupShown, popupReady;
    private Handler handler;
    /**
     * lastHeaderText starts as null, so the first non-empty header always counts as new and shows
     * the popup.
     */
    private String lastHeaderText, pendingText = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1173 is the request code used when the text search is launched below. Its returned
        // intent is passed on unchanged under result code 291, the same code a list pick uses. If
        // data is null, for example after the search is cancelled, this page stays open.
        if(requestCode == 1173) {
            if(data != null) {
                // handle result
                setResult(291, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmp_share_location);

        isEnglish = getIntent().getBooleanExtra("key_lang", true);

        headerView = (TextView)findViewById(R.id.tv_header);
        headerView.setText(R.string.PMPMAP_SHARE_LOCATION_TITLE);

        searchView = (TextView)findViewById(R.id.edit_search);
        searchView.setHint(R.string.PMPMAP_SHARE_LOCATION_SEARCH);

        currentLocationLayout = (RelativeLayout)findViewById(R.id.rl_current_location);
        currentLocationIcon   = (ImageView)findViewById(R.id.iv_current_location);
        currentLocationText   = (TextView)findViewById(R.id.tv_current_location);

        // The click listener is only attached when a current location exists. Otherwise the row is
        // only restyled as disabled and has no listener, so tapping it does nothing.
        if(PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable()) {
            // current location
            currentLocationLayout.setBackgroundResource(R.drawable.btn_share_location_choose_on);

            ViewUtils.setClickListener(currentLocationLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(1552);
                    finish();
                }
            });

            // icon
            currentLocationIcon.setImageResource(R.drawable.icon_share_location_on);

            // text color
            currentLocationText.setTextColor(Color.parseColor("#007AFF"));

        } else {
            // not available
            currentLocationLayout.setBackgroundResource(R.drawable.btn_share_location_choose_off);

            // icon
            currentLocationIcon.setImageResource(R.drawable.icon_share_location_off);

            // text color
            currentLocationText.setTextColor(Color.parseColor("#CCCCCC"));
        }

        chooseOnMapLayout = (RelativeLayout)findViewById(R.id.rl_choose_on_map);

        ViewUtils.setClickListener(chooseOnMapLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(1286);
                finish();
            }
        });

        filterNameView = (TextView)findViewById(R.id.tv_filter_name);
        filterNameView.setText(R.string.PMPMAP_SHARE_LOCATION_LIST_TITLE);

        listView = (ListView)findViewById(R.id.listview);

        // The popup is inflated with no parent and starts invisible, because it is attached to the
        // window itself rather than to the layout.
        popupView = (TextView) getLayoutInflater().inflate(R.layout.pmp_sc_position, null);
        popupView.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        handler = new Handler();

        // Add popup view after delaying 10ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupReady = true;       // ready to show popup
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT
                );
                // isShown guards against adding a view that is already visible in the window.
                if (popupView != null && !popupView.isShown() ) {
                    try {
                        windowManager.addView(popupView, lp);
                    } catch (Exception e) {

                    }
                }
            }
        }, 10l);


        // Search view
        ViewUtils.setClickListener(searchView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PMPTextSearchActivity.class);
                intent.putExtra(PMPTextSearchActivity.shareLocationExtra, true);
                startActivityForResult(intent, 1173);
            }
        });

        // Filling the list is left entirely to the configured callback. When none is set, the list
        // stays empty and the scroll and click handlers below never fire.
        if(PMPMapConfig.getShareLocationPageCallback() != null) {
            PMPMapConfig.getShareLocationPageCallback().gen_ShareLocationList(listView, this.getApplicationContext());
        }

        // List view
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Headers are read only when the adapter is an SCBaseAdapter, because only that
                // type provides getHeaderText for a row position.
                if(popupReady && view.getAdapter() instanceof SCBaseAdapter) {
                    SCBaseAdapter adapter = (SCBaseAdapter)view.getAdapter();
                    String text = adapter.getHeaderText(firstVisibleItem);

                    if(!TextUtils.isEmpty(text)) {

                        // The popup is made visible again only when the header differs from the
                        // last one shown. For example, scrolling through section "A" shows "A".
                        // Pausing for one second hides it. Scrolling again inside "A" keeps it
                        // hidden, and reaching "B" shows it again.
                        if(!popupShown && !TextUtils.equals(text, lastHeaderText)) {
                            popupShown = true;
                            popupView.setVisibility(View.VISIBLE);
                        }

                        popupView.setText(text);

                        // Cancelling before re-posting moves the hide deadline to 1000 ms after
                        // the latest scroll event, so the popup stays up while scrolling
                        // continues.
                        handler.removeCallbacks(hidePopupTask);

                        handler.postDelayed(hidePopupTask, 1000l);

                        lastHeaderText = text;
                    }
                }
            }
        });

        ViewUtils.setItemClickListener(listView, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row view's tag must hold an SCBaseViewHolder. The type of its data decides
                // the branch, and any type other than the three below ends the click without a
                // result.
                SCBaseViewHolder viewHolder = (SCBaseViewHolder)view.getTag();
                BaseSCDAO dao = viewHolder.getmData();

                if(dao instanceof SCLandmarkDAO) {
                    SCLandmarkDAO landmarkDAO = (SCLandmarkDAO)dao;
                        Intent intent = new Intent();
                        // getPoiid must hold a decimal integer string, because the result carries
                        // the id as an int.
                        intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(landmarkDAO.getPoiid()));
                        setResult(291, intent);
                        finish();
                }
                else if(dao instanceof SCStationFacilitiesDAO) {
                    SCStationFacilitiesDAO stationFacilitiesDAO = (SCStationFacilitiesDAO)dao;

                        Intent intent = new Intent();
                        intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(stationFacilitiesDAO.getPoiid()));
                        setResult(291, intent);
                        finish();
                }
                else if(dao instanceof SCShopsDAO) {
                    SCShopsDAO shopsDAO = (SCShopsDAO)dao;
                    Intent intent = new Intent();
                    intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(shopsDAO.getPoiid()));
                    setResult(291, intent);
                    finish();
                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view is removed only if it actually got a parent, because the delayed addView may
        // have failed or may not have run before destruction.
        if(windowManager!=null && popupView!=null && popupView.getParent()!=null) windowManager.removeView(popupView);
    }

    /**
     * This runs on the handler's thread, the main thread because the Handler was created in
     * onCreate, so it can touch the view directly.
     */
    private void hidePopup() {
        if(popupShown){
            popupShown = false;
            popupView.setVisibility(View.INVISIBLE);
        }
    };


}
