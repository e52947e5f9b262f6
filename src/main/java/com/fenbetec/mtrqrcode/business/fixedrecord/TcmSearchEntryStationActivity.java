/*
 * Filters stations by name as the user types. It uses the station data already held by
 * TcmStationsAndLinesManager and starts no new load. Each edit builds a fresh
 * TcmStationsAndLinesData with the stations whose names contain the typed text, ignoring case. It
 * hands that data to the StationsAdapter and shows the no-result message when nothing matches.
 * Cancel behaves like the back key, and the search key only hides the keyboard. Like the other
 * station screens, it finishes itself on the supplement-success notification.
 */
package com.fenbetec.mtrqrcode.business.fixedrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import tcm.logging.TcmLogger;

import app.station.entry.StationsAdapter;

import resource.ResourceStrings;

public class TcmSearchEntryStationActivity extends BaseTcmActivity {
    private StationsAdapter searchAdapter;
    /**
     * Obtained in initSearchViews and used only to hide the keyboard on the search action.
     */
    private InputMethodManager inputMethodManager;
    private TcmStationsAndLinesData stationsData = null;
    private EditText searchEditText = null;
    /**
     * Visible only when a non-empty query matches nothing. It is hidden again once the query is
     * cleared.
     */
    private TextView noResultView = null;


    private void initCancelButton() {
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new TcmViewOnClickListener() { // from class: com.fenbetec.mtrqrcode.business.fixedrecord.TcmSearchEntryStationActivity.1
            @Override // com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener
            public void onActionClick(View p_view) {
                // Reuses onBackPressed, so cancel also hides loading dialogs and runs the back
                // hook.
                TcmSearchEntryStationActivity.this.onBackPressed();
            }
        });
    }

    private void initSearchViews() {
        initCancelButton();
        ListView stationListRV = (ListView) findViewById(R.id.lv_search_result);
        this.noResultView = (TextView) findViewById(R.id.tv_no_result);
        this.noResultView.setVisibility(View.GONE);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.searchAdapter = new StationsAdapter(this);
        stationListRV.setAdapter(this.searchAdapter);
        this.searchEditText = (EditText) findViewById(R.id.et_letter_search);
        this.searchEditText.setHint(ResourceStrings.getResourceString(R.string.TicketFixing_Search_SearchBar_Tip));
        this.searchEditText.addTextChangedListener(new TextWatcher() { // from class: com.fenbetec.mtrqrcode.business.fixedrecord.TcmSearchEntryStationActivity.2
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int countr) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // A new container is built on every edit, so results never build up across
                // keystrokes.
                TcmStationsAndLinesData searchData = new TcmStationsAndLinesData();
                String searchWord = s.toString();
                // Clearing the field shows an empty list with no message, not all stations.
                if (TextUtils.isEmpty(searchWord)) {
                    TcmSearchEntryStationActivity.this.noResultView.setVisibility(View.GONE);
                    TcmSearchEntryStationActivity.this.searchAdapter.setStationsData(searchData);
                    return;
                }
                // Matching is a substring test anywhere in the name. For example, "ING" becomes
                // "ing" and matches a station named "Kingston".
                String searchWordL = searchWord.toLowerCase();
                // If the shared data is not valid the loop is skipped, so every query then shows
                // the no-result message.
                if (TcmStationsAndLinesManager.getInstance().isStationsDataValid()) {
                    for (TcmStationsListResponseBean.BodyBean.ListBean station : TcmStationsAndLinesManager.getInstance().getStationsData().getStationList()) {
                        if (station.getStationName().toLowerCase().contains(searchWordL)) {
                            searchData.getStationList().add(station);
                        }
                    }
                }
                if (searchData.getStationList().size() <= 0) {
                    TcmSearchEntryStationActivity.this.noResultView.setVisibility(View.VISIBLE);
                } else {
                    TcmSearchEntryStationActivity.this.noResultView.setVisibility(View.GONE);
                }
                // The adapter is given the result set in every non-empty case, including an empty
                // result.
                TcmSearchEntryStationActivity.this.searchAdapter.setStationsData(searchData);
            }
        });
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() { // from class: com.fenbetec.mtrqrcode.business.fixedrecord.TcmSearchEntryStationActivity.3
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search key the keyboard is hidden, and false is returned
                // either way, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TcmLogger.getLogHelper().verbose("TcmSearchEntryStationActivity", "search letter click search key");
                    TcmSearchEntryStationActivity.this.inputMethodManager.hideSoftInputFromWindow(TcmSearchEntryStationActivity.this.searchEditText.getApplicationWindowToken(), 0);
                    return false;
                }
                return false;
            }
        });
    }


    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    public boolean consume(Intent p_intent) {
        super.consume(p_intent);
        // Same supplement-success handling as the entry station screen: finish when the key is
        // present, and return false.
        if (p_intent != null && p_intent.getExtras() != null && p_intent.getExtras().containsKey("notice_tap_supplement_success")) {
            finish();
        }
        return false;
    }

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    public String getActivityName() {
        return "TcmSearchEntryStationActivity";
    }

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    protected void onCreate(Bundle p_initState) {
        super.onCreate(p_initState);
        setContentView(R.layout.activity_mtr_tcm_search_entry_station);
        // Runs after setContentView, because every view lookup in initSearchViews needs the
        // inflated layout.
        initSearchViews();
    }
}
