/*
 * Shows a searchable list of attraction points of interest, with entries for top-attraction malls
 * placed ahead of the attractions from the database. onCreate loads the data once through
 * getAttractionData and hands it to an AttractionsListAdapter. Each text change or Enter key in
 * the search box refilters and re-sorts that adapter. Tapping a row logs the action through
 * UserTracker and opens MTRLandmarkDetailPage with a landmark id, station id and origin code. The
 * first sort order comes from a Tools.sortType extra under KEY_SEARCH_TYPE, so the starting intent
 * must carry extras.
 */
package com.fenbetec.mtrmobile.Attraction;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingListView;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.attraction.AttractionsActivity;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttractionsSearchActivity extends baseActivity {

    /**
     * Built once by getAttractionData and given to the adapter, which filters and sorts over it.
     */
    private List<PointOfInterestDAO> attractionData;

    private AmazingListView amazingListView;
    private AttractionsListAdapter attractionsListAdapter;
    private EditText et_search_input;
    /**
     * Extra key for the starting sort order; onCreate reads it through getIntent().getExtras(), so
     * an intent without extras fails there.
     */
    public static String KEY_SEARCH_TYPE = "key_search_type";

    private TextView tv_search_no_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attractions_search_page);

        et_search_input = (EditText) this.findViewById(R.id.et_search_input);
        et_search_input.setHint(R.string.attraction_search);
        tv_search_no_result = (TextView) this.findViewById(R.id.tv_search_no_result);

        attractionData = getAttractionData();

        amazingListView = (AmazingListView) findViewById(R.id.list_view);
        attractionsListAdapter = new AttractionsListAdapter(this,
                        attractionData, false);
        // register AttractionsListAdapter as the AmazingListView's data observer
        amazingListView.setAdapter(attractionsListAdapter);

        amazingListView.setScrollingCacheEnabled(false);
        amazingListView.setAnimationCacheEnabled(false);

        amazingListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // hide soft keyboard before going to detail
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);

                        // The adapter's item at the tapped position is the PointOfInterestDAO that
                        // was filtered to that row, not an entry of attractionData at the same
                        // index.
                        PointOfInterestDAO poi = (PointOfInterestDAO) parent.getItemAtPosition(position);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("attraction", poi.getMTR_THREAD_SUBJECT_EN());
                        UserTracker.getInstance().trackUserAction("Attractions > Attraction Detail - By Search", params);

                        Intent goLandMarkDetail = new Intent(AttractionsSearchActivity.this, MTRLandmarkDetailPage.class);

                        // point_of_interest_type==MALL
                        if (poi.getIS_MALL()) {
                            // Mall entries are opened by their mall's relevant signage id, and
                            // other attractions by their own thread id; both go under the same
                            // SELECTED_LANDMARK key, so the detail page gets one id either way.
                            goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, poi.getMTR_MALL().getRELEVANT_SIGAGE_ID());
                        } else {
                            goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, poi.getMTR_THREAD_ID());
                        }
                        goLandMarkDetail.putExtra("stationID", poi.getMTR_STATION_ID());
                        // Every row opened from this screen sends the same origin value, 3.
                        goLandMarkDetail.putExtra("landMarkOrigin", 3);
                        startActivity(goLandMarkDetail);
                        overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
                    }
                });

        amazingListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The listener is set only on amazingListView, so the view passed in can be cast
                // to AmazingListView before it goes to the adapter.
                attractionsListAdapter.onScrollStateChanged((AmazingListView) view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                attractionsListAdapter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });

        Button btn_cancel = (Button) findViewById(R.id.btn_exit_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide soft keyboard before leaving
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);

                finish();
                overridePendingTransition(0, 0);
            }
        });

        et_search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so each keystroke refilters
                // from the full query. The no-argument sortGroupMap re-sorts the filtered result,
                // and a count of 0 shows the no-result label.
                attractionsListAdapter.filter(et_search_input.getText().toString());
                attractionsListAdapter.sortGroupMap();
                if (attractionsListAdapter.getCount() > 0) {
                    tv_search_no_result.setVisibility(View.GONE);
                } else {
                    tv_search_no_result.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter or D-pad center is handled; returning true consumes
                // it so the field does not act on it. All other keys return false and reach the
                // EditText as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            attractionsListAdapter.filter(et_search_input.getText().toString());
                            attractionsListAdapter.sortGroupMap();
                            // hide soft keyboard
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Raises the keyboard on open so the user can type at once.
        Tools.showKeyboard(this);

        // sorting
        attractionsListAdapter.sortGroupMap((Tools.sortType) getIntent().getExtras().get(KEY_SEARCH_TYPE));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with no exit animation, and the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Loads attraction POIs from the database, then walks the top-attraction malls. For each mall
     * that has POIs, it removes that mall's matching attractions from the list through
     * AttractionsActivity.checkAndRemoveExistAttractionByMall. If the mall has a non-empty
     * subject, it also builds one combined entry from the mall and its first POI. A mall with POIs
     * but an empty subject still has its attractions removed, yet gets no entry. A mall whose POI
     * list is null is left alone.
     */
    public List<PointOfInterestDAO> getAttractionData()
    {
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        List<PointOfInterestDAO> data = PointOfInterestManager.getInstance().getAttractionPOI(dbMgr);

        List<MTRMalls> selectedMtrMallList = MTRMallController.getInstance().getMTRMallTopAttractionList(this);

        List<PointOfInterestDAO> poiMallList = new ArrayList<PointOfInterestDAO>();
        for(MTRMalls mall: selectedMtrMallList)
        {
            List<PointOfInterestDAO> poiMall = PointOfInterestManager.getInstance().getAttractionPOI(
                    DatabaseManager.getInstance(),
                    mall.getRELEVANT_SIGAGE_ID());

            if(poiMall!=null)
            {
                AttractionsActivity.checkAndRemoveExistAttractionByMall(data, mall);
                if(!TextUtils.isEmpty(mall.getMTR_MALL_SUBJECT())) {
                    PointOfInterestDAO signage = new PointOfInterestDAO(mall, poiMall.get(0));
                    poiMallList.add(signage);
                }
            }
        }
        // Inserting at index 0 keeps the malls' order and puts them ahead of every attraction. For
        // example, two qualifying malls take positions 0 and 1, and the remaining attractions
        // follow.
        data.addAll(0,poiMallList);

        return data;
    }
}
