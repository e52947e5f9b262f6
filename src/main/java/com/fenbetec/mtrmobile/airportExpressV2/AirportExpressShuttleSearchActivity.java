/*
 * Lets the user search shuttle stops by name and opens the route screen for the stop picked.
 * onCreate loads every searchable stop from the data manager singleton into the adapter. Each text
 * change re-filters the adapter and shows or hides the no-result label. Scroll events are passed
 * on to the adapter. A tapped row starts a route activity with the Stop as the "EXT_STOP" extra.
 * The cancel button and the Back key both close the screen with no animation.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import adapter.SearchResultAdapter;

import shuttle.AirportExpressDataManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.aelNearbyShuttleBus.AirportExpressShuttleRouteNearbyActivity;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingListView;
import com.fenbetec.mtrmobile.tools.LanguageUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.ViewUtils;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;

@SuppressWarnings("deprecation")
public class AirportExpressShuttleSearchActivity extends baseActivity {
    private EditText searchInput;
    private TextView noResultView;
    private AmazingListView resultListView;
    private SearchResultAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.setContentView(R.layout.attractions_search_page);
        searchInput = (EditText) this.findViewById(R.ViewIds.et_search_input);
        searchInput.setHint(R.string.aes_search);
        noResultView = (TextView) findViewById(R.ViewIds.tv_search_no_result);
        resultListView = (AmazingListView) this.findViewById(R.ViewIds.list_view);

        searchAdapter = new SearchResultAdapter(this);
        AirportExpressDataManager dataManager = AirportExpressDataManager.getInstance();
        // The stops come as a map from string keys to lists of stops, and the adapter filters this
        // whole set as the user types.
        Map<String, List<Stop>> data = dataManager.getSearchableStops(getApplicationContext());

        searchAdapter.setData(data);
        resultListView.setAdapter(searchAdapter);

        // The keyboard is hidden first, then the Stop is read from the tapped row's tag. A row
        // with no Stop tag only hides the keyboard and plays the transition.
        ViewUtils.setItemClickListener(resultListView, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                searchAdapter.notifyDataSetChanged();
                Stop result = (Stop) view.getTag();

                if (result != null) {
                    Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteActivity.class);

                    // Analytics
                    Map<String, String> singleEventMap = new HashMap<String, String>();
                    singleEventMap.put("stop", result.getStopNameEN());
                    AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > AES Detail - By Search", singleEventMap);
                    Map<String, String> singleEventMap2 = new HashMap<String, String>();
                    singleEventMap2.put("stop", result.getStopNameEN());
                    singleEventMap2.put("bus_no", result.getBusNumber());
                    AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Search", singleEventMap2);

                    // When the update manager enables it, the intent is replaced by one for the
                    // nearby activity. The extra is added afterwards, so whichever screen starts
                    // receives "EXT_STOP", which the route screen reads as stop mode.
                    if (AppUpdateManager.getAppUpdateManager().shouldEnableAES()) {
                        intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
                    }
                    intent.putExtra("EXT_STOP", result);
                    startActivity(intent);
                }
                // The slide transition runs even when no stop was opened.
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        // Both scroll callbacks go to the adapter unchanged. The cast to AmazingListView holds
        // because this listener is set only on resultListView.
        resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                searchAdapter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                searchAdapter.onScrollStateChanged((AmazingListView) view, scrollState);
            }
        });

        Button exitButton = (Button) findViewById(R.ViewIds.btn_exit_cancel);
        ViewUtils.setClickListener(exitButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do search
                searchAdapter.filter(searchInput.getText().toString());
                // Label visibility follows the adapter's count after filtering: any match hides
                // the no-result label, and zero matches shows it.
                if (searchAdapter.getCount() > 0) {
                    noResultView.setVisibility(View.GONE);

                } else {
                    noResultView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A key-down of Enter or the D-pad centre re-runs the filter and hides the keyboard, and
        // returning true consumes the key. Other keys and key-up events return false so the field
        // handles them normally.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    // Perform action on key press
                    searchAdapter.filter(searchInput.getText().toString());
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // The keyboard opens for the search field once all views are set up.
        Tools.showKeyboard(this);
    }

    /**
     * Back finishes the screen with no animation but still passes the key to super and returns its
     * result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
