/*
 * Search screen for shuttle stops. The full grouped stop list is loaded once from AESController
 * into AESStopsListAdapter, and each text change filters that adapter and toggles the no-result
 * label. Tapping a stop sends two tracking events and opens a route screen with the stop as the
 * EXT_STOP extra. The route activity that opens depends on an AppUpdateManager flag. The cancel
 * button and the back key both close the screen with no transition animation.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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

import com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus.AirportExpressShuttleRouteNearbyActivity;
import com.fenbetec.mtrmobile.AirportExpress.control.AESController;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingListView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportExpressShuttleSearchActivity extends baseActivity {
    private EditText et_search_input;
    private TextView tv_search_no_result;

    private AmazingListView amazingListView;
    private AESStopsListAdapter aesStopsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the attractions search layout and swaps in the shuttle search hint.
        setContentView(R.layout.attractions_search_page);

        et_search_input = (EditText) findViewById(R.id.et_search_input);
        et_search_input.setHint(R.string.aes_search);
        tv_search_no_result = (TextView) findViewById(R.id.tv_search_no_result);
        amazingListView = (AmazingListView) findViewById(R.id.list_view);
        aesStopsListAdapter = new AESStopsListAdapter(this);

        // Loaded once here; later searches only filter inside the adapter and do not query the
        // controller again.
        Map<String, List<Stop>> data = AESController.getInstance().
                getStopGroupList(getApplicationContext());
        aesStopsListAdapter.setStopsData(data);

        amazingListView.setAdapter(aesStopsListAdapter);
        amazingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard before leaving, so it is not left open over the next screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);

                aesStopsListAdapter.notifyDataSetChanged();

                // The stop comes from the row's view tag. A row whose tag is not a Stop opens
                // nothing, but the transition below still runs.
                Stop stop = (Stop) view.getTag();

                if (stop != null) {
                    // Two tracking events, each with its own map: the first carries only the stop
                    // name, the second adds the bus number.
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("stop",stop.getStopNameEN());
                    UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > AES Detail - By Search",params);

                    params = new HashMap<String, String>();
                    params.put("stop",stop.getStopNameEN());
                    params.put("bus_no",stop.getBusNumber());
                    UserTracker.getInstance().trackUserAction("Free Airport Express Shuttle > Search",params);

                    // The classic route screen is the default and is replaced by the nearby route
                    // screen when AES is enabled. Both read the same EXT_STOP key.
                    Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteActivity.class);

                    if(AppUpdateManager.getAppUpdateManager().shouldEnableAES()) {
                        intent = new Intent(getApplicationContext(), AirportExpressShuttleRouteNearbyActivity.class);
                    }

                    intent.putExtra(AirportExpressShuttleRouteActivity.EXT_STOP, stop);
                    AirportExpressShuttleSearchActivity.this.startActivity(intent);
                }

                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });
        // Scroll callbacks are passed unchanged to the adapter.
        amazingListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                aesStopsListAdapter.onScrollStateChanged((AmazingListView) view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                aesStopsListAdapter.onScroll(view, firstVisibleItem, visibleItemCount,
                        totalItemCount);
            }
        });

        Button btn_cancel = (Button) findViewById(R.id.btn_exit_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search_input.getWindowToken(), 0);

                finish();
                // Passing zero for both animations closes the screen with no transition.
                overridePendingTransition(0, 0);
            }
        });

        et_search_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // The filter runs on every keystroke, and the adapter's count afterwards decides
                // the label. For example, text matching no stop gives a count of 0 and shows the
                // no-result label.
                aesStopsListAdapter.filter(et_search_input.getText().toString());

                if (aesStopsListAdapter.getCount() > 0) {
                    tv_search_no_result.setVisibility(View.GONE);
                } else {
                    tv_search_no_result.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search_input.setOnKeyListener(new View.OnKeyListener() {

            @Override
            @TargetApi(11)
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean keyHandled = false;
                // Only key-down is handled, so one press filters once. Enter and D-pad center
                // filter again and hide the keyboard, and returning true consumes them. Other keys
                // return false so the field still receives typed characters.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:

                            aesStopsListAdapter.filter(et_search_input.getText().toString());

                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(
                                    et_search_input.getWindowToken(), 0);
                            keyHandled = true;
                            break;

                        default:
                            break;
                    }
                }
                return keyHandled;
            }
        });

        // Opens the keyboard straight away so the user can type without tapping the field.
        Tools.showKeyboard(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with no animation, but the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }


}
