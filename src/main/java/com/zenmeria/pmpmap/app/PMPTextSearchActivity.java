/*
 * Runs a live text search and returns the picked item's POI id to the caller. On every text
 * change, the current text is passed to a configured callback that fills the result list. In
 * share-location mode the share-location callback searches; otherwise the filter id from the
 * intent picks which filter-search callback runs. A tapped row either finishes with RESULT_OK and
 * the POI id, or, for a station, opens the line-info page. That page's result is then forwarded
 * back unchanged.
 */
package com.zenmeria.pmpmap.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCBaseViewHolder;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmapsdk.R;

import util.ViewUtils;

public class PMPTextSearchActivity extends BaseActivity {
    private TextView cancelView;
    private EditText searchEdit;
    private ListView resultList;
    private String searchText = "";

    /**
     * These are the intent extra keys callers use to choose the mode and the filter. The
     * share-location page sets the first one to true.
     */
    public static String shareLocationExtra = "is_share_location";
    public static String filterIdExtra = "filter_id";
    private boolean shareLocationMode;  // <- share-location search instead of a filter search
    /**
     * The default is -1 when no extra is given. That value matches no case below, so typing
     * searches nothing and no hint is set.
     */
    private int filterId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The line-info page is only started from the station case below. Its result code and data
        // are forwarded as they are, and a null result keeps the search open.
        if(requestCode == PMPLineInfoActivity.lineInfoRequestCode) {
            if(data != null) {
                setResult(resultCode, data);
                finish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmp_text_search_activity);

        shareLocationMode = getIntent().getBooleanExtra(shareLocationExtra, false);
        filterId = getIntent().getIntExtra(filterIdExtra, -1);

        cancelView = (TextView)findViewById(R.id.tv_cancel);
        ViewUtils.setClickListener(cancelView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchEdit = (EditText) findViewById(R.id.edit_search);
        searchEdit.requestFocus();

        // Together with requestFocus, this asks for the soft keyboard to open as soon as the page
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Press enter
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only a real Enter key event is consumed, and it just hides the keyboard, since
                // results already update while typing. Other actions, or a null event, return
                // false and keep the default handling.
                if(keyEvent!=null && keyEvent.getKeyCode()== KeyEvent.KEYCODE_ENTER){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }

                return false;
            }
        });

        // Text changed listener
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence sequence, int start, int before, int count) {
                // The full current text is searched on every keystroke. The watcher reads the
                // resultList field when it fires, and that field is assigned later in onCreate,
                // before any typing can happen.
                searchText = sequence.toString();

                if(shareLocationMode) {
                    if(PMPMapConfig.getShareLocationPageCallback() != null) {
                        PMPMapConfig.getShareLocationPageCallback().search_ShareLocationList(resultList, getApplicationContext(), searchText);
                    }
                }
                else {
                    if (PMPMapConfig.getSearchFilterListCallback() != null) {
                        // Only ids 46, 47, 49 and 39 start a search here. Other ids, including 48
                        // and 50, which do have click handling, leave the list untouched.
                        switch (filterId) {
                            case 46: // station
                                PMPMapConfig.getSearchFilterListCallback().onSearch_Station(resultList, searchText, getApplicationContext());
                                break;
                            case 47: // landmark
                                PMPMapConfig.getSearchFilterListCallback().onSearch_Landmark(resultList, searchText, getApplicationContext());
                                break;
                            case 49: // facilities
                                PMPMapConfig.getSearchFilterListCallback().onSearch_Facilities(resultList, searchText, getApplicationContext());
                                break;
                            case 39: // shop
                                PMPMapConfig.getSearchFilterListCallback().onSearch_MTRShop(resultList, searchText, getApplicationContext());
                                break;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // list view
        resultList = (ListView)findViewById(R.id.listview);

        ViewUtils.setItemClickListener(resultList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // extract poi id and pass it back
                if(shareLocationMode) {
                    // In this mode, only exit, station-facility and shop rows return a result. Any
                    // other row type is ignored and the page stays open.
                    SCBaseViewHolder viewHolder = (SCBaseViewHolder)view.getTag();

                    if(viewHolder.getmData() instanceof SCExitDAO) {

                        SCExitDAO exitDAO = (SCExitDAO)viewHolder.getmData();
                        Intent intent = new Intent();
                        // The POI id string is parsed into the int extra the callers read.
                        // getPoiid must therefore hold a decimal integer string.
                        intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(exitDAO.getPoiid()));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    else if(viewHolder.getmData() instanceof SCStationFacilitiesDAO) {
                        SCStationFacilitiesDAO stationFacilitiesDAO = (SCStationFacilitiesDAO)viewHolder.getmData();
                        Intent intent = new Intent();
                        intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(stationFacilitiesDAO.getPoiid()));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if(viewHolder.getmData() instanceof SCShopsDAO) {
                        SCShopsDAO shopsDAO = (SCShopsDAO)viewHolder.getmData();
                        Intent intent = new Intent();
                        intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(shopsDAO.getPoiid()));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    else return;

                }
                else {
                    switch (filterId) {
                        case 46: // station
                            // The cast assumes the rows match the filter id, which holds as long
                            // as the matching callback filled the list.
                            SCStationDAO scStationDao = ((SCStationDAO) ((SCBaseViewHolder) view.getTag()).getmData());

                            // The from-station id is sent as an empty string and the tapped
                            // station as the destination. This page then waits in onActivityResult
                            // rather than finishing.
                            Intent intent = new Intent(PMPTextSearchActivity.this, PMPLineInfoActivity.class);
                            intent.putExtra("key_from_station_poiid", "");
                            intent.putExtra("key_to_station_poiid", scStationDao.getPoiid());
                            startActivityForResult(intent, PMPLineInfoActivity.lineInfoRequestCode);
                            break;

                        case 47: // landmark
                            SCLandmarkDAO scLandmarkDAO = (SCLandmarkDAO) ((SCBaseViewHolder) view.getTag()).getmData();
                            Intent landMarkIntent = new Intent();
                            landMarkIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(scLandmarkDAO.getPoiid()));
                            setResult(Activity.RESULT_OK, landMarkIntent);
                            finish();


                            break;

                        case 49: // facilities
                            SCStationFacilitiesDAO scStationFacilitiesDAO = (SCStationFacilitiesDAO) ((SCBaseViewHolder) view.getTag()).getmData();
                            Intent facilityIntent = new Intent();
                            facilityIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(scStationFacilitiesDAO.getPoiid()));
                            setResult(Activity.RESULT_OK, facilityIntent);
                            finish();

                            break;

                        case 39: // shop
                            SCShopsDAO scShopsDAO = (SCShopsDAO) ((SCBaseViewHolder) view.getTag()).getmData();
                            Intent shopIntent = new Intent();
                            shopIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(scShopsDAO.getPoiid()));
                            setResult(Activity.RESULT_OK, shopIntent);
                            finish();
                            break;

                        case 48: // platform
                            SCPlatformsDAO scPlatformsDAO = (SCPlatformsDAO) ((SCBaseViewHolder) view.getTag()).getmData();
                            Intent platformIntent = new Intent();
                            platformIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(scPlatformsDAO.getPoiid()));
                            setResult(Activity.RESULT_OK, platformIntent);
                            finish();
                            break;

                        case 50: // exits
                            SCExitDAO scExitDAO = (SCExitDAO)((SCBaseViewHolder)view.getTag()).getmData();
                            Intent exitIntent = new Intent();
                            exitIntent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(scExitDAO.getPoiid()));
                            setResult(Activity.RESULT_OK, exitIntent);
                            finish();
                            break;

                    }
                }
            }
        });

        // search view
        if(!shareLocationMode ) {
            switch (filterId) {
                case 46: // station
                    searchEdit.setHint(R.string.PMPMAP_SEARCH_BY_STATION);
                    break;
                case 47: // landmark
                    searchEdit.setHint(R.string.PMPMAP_SEARCH_BY_LANDMARKS);
                    break;
                case 49: // facilities
                    searchEdit.setHint(R.string.PMPMAP_FACILITIES_SEARCH_PLACEHOLDER);
                    break;
                case 48: // platform
                    searchEdit.setHint(R.string.PMPMAP_SEARCH_BY_PLATFORM);
                    break;
                case 39: // shop
                    searchEdit.setHint(R.string.PMPMAP_SEARCH_BY_SHOP);
                    break;
                case 50: // exits
                    searchEdit.setHint("");     // no hints
                    break;
                default:
                    break;
            }
        }

    }
}
