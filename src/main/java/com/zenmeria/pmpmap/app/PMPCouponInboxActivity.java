/*
 * Shows the user's coupons in a "valid" tab and a "history" tab, with tapping and swiping on the
 * two lists. Coupon definitions come from the local database once in onCreate, and the user's
 * coupons are fetched from the network by loadCoupons, falling back to a cached copy on failure.
 * Each load replaces validCoupons and historyCoupons, and refreshLists then pushes them into the
 * two adapters. updateTabs sets which list or the empty-state layout is visible. Swiping a history
 * item deletes it on the server and then reloads. A valid coupon opens a detail screen, and its
 * result can close this screen or trigger a reload.
 */
package com.zenmeria.pmpmap.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.adapter.HistoryCouponAdapter;
import com.zenmeria.pmpmap.adapter.ValidCouponAdapter;
import com.zenmeria.pmpmap.datamodel.coupon.Coupon;
import com.zenmeria.pmpmap.datamodel.coupon.CouponDao;
import com.zenmeria.pmpmap.datamodel.coupon.UserCoupon;
import com.zenmeria.pmpmap.network.CouponNetworkApi;
import com.zenmeria.pmpmap.network.PMPNetworkManger;
import com.zenmeria.pmpmap.utils.APIProgressDialogManager;
import com.zenmeria.pmpmapsdk.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PMPCouponInboxActivity extends PMPBaseActivity {
    /**
     * Selects the tab updateTabs shows; starts on the valid tab.
     */
    private boolean showingValid = true;


    private TextView headerText;
    private RelativeLayout noCouponLayout;

    private RelativeLayout validTab;
    private TextView validTabText;
    private View validTabLine;
    private ListView validListView;
    private ValidCouponAdapter validAdapter;

    private RelativeLayout historyTab;
    private TextView historyTabText;
    private View historyTabLine;
    private ListView historyListView;
    private HistoryCouponAdapter historyAdapter;

    private boolean isEnglish;

    /**
     * Coupon definitions from the local database, passed to both adapters alongside the user's
     * coupons.
     */
    private List<Coupon> coupons;
    private List<UserCoupon.UserCouponData> validCoupons;
    private List<UserCoupon.UserCouponData> historyCoupons;

    /**
     * The swipe position indexes historyCoupons, the same list the history adapter was given or
     * last updated with.
     */
    private HistoryCouponAdapter.CouponSwipeListener swipeListener = new HistoryCouponAdapter.CouponSwipeListener() {
        @Override
        public void onSwipeAction(int position) {
            // The progress dialog shown here is dismissed in removeUserCoupon on failure, or by
            // the reload on success.
            APIProgressDialogManager.showAPIProgressDialog(PMPCouponInboxActivity.this);
            UserCoupon.UserCouponData couponData = historyCoupons.get(position);
            String userCouponId = couponData.getUser_coupon_id();
            removeUserCoupon(userCouponId);
        }
    };

    /**
     * Deletes one user coupon on the server; on success the lists are reloaded without a new
     * progress dialog.
     */
    private void removeUserCoupon(String userCouponId) {
        CouponNetworkApi.deleteUserCoupon(getApplicationContext(), userCouponId, new PMPNetworkManger.OnResponseHandler() {
            @Override
            public void onFail(int i) {
                APIProgressDialogManager.dismissProgressDialog();
                // When the base activity says no error dialog can be shown, handleSilentFailure
                // runs instead of the dialog.
                if (!canShowErrorDialog()) {
                    handleSilentFailure();
                    return;
                }
                String msg = getString(R.string.PMPMAP_NETWORK_ERROR_MSG);
                AlertDialog.Builder builder = new AlertDialog.Builder(PMPCouponInboxActivity.this);
                builder.setMessage(msg).setCancelable(false);
                // The OK button has no action of its own; clicking it just closes the dialog.
                builder.setNegativeButton(getString(R.string.dialog_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                            }
                        });
                // Kept in the inherited errorDialog field.
                errorDialog = builder.create();
                errorDialog.show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // loadCoupons(false) dismisses the progress dialog opened by the swipe when it
                // completes.
                loadCoupons(false);
            }
        });
    }

    /**
     * Fetches the user's coupons, and then refreshes both lists and hides the progress dialog
     * whether the call succeeds or fails.
     */
    private void loadCoupons(final boolean showLoadingDialog) {
        if (showLoadingDialog) {
            APIProgressDialogManager.showAPIProgressDialog(this);
        }
        CouponNetworkApi.getUserCoupons(getApplicationContext(), new PMPNetworkManger.OnResponseHandler() {
            @Override
            public void onFail(int i) {
                // Falls back to the cached response; if it can't be parsed, the lists keep their
                // previous contents.
                String json = CouponNetworkApi.getCachedUserCoupons(getApplicationContext());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    UserCoupon userCoupon = new UserCoupon(jsonObject);
                    validCoupons = userCoupon.getValid_coupon();
                    historyCoupons = userCoupon.getHistory();
                } catch (JSONException e) {
                    Log.e("Inbox", "Error: ", e);
                }
                // The lists are refreshed even after a parse error, so the tab state is still
                // applied.
                refreshLists();
                APIProgressDialogManager.dismissProgressDialog();
                // No error dialog is shown here; the cached data stands in for the failed request.
                if (!canShowErrorDialog()) {
                    handleSilentFailure();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                UserCoupon userCoupon = new UserCoupon(jsonObject);
                validCoupons = userCoupon.getValid_coupon();
                historyCoupons = userCoupon.getHistory();
                refreshLists();
                APIProgressDialogManager.dismissProgressDialog();
            }
        });
    }

    /**
     * Adapters are created the first time their list is non-empty and are updated after that. An
     * empty list leaves the adapter as it was. For example, if history held 2 coupons and now
     * holds 0, the adapter keeps its 2 rows, but updateTabs hides the history list and shows the
     * no-coupon layout.
     */
    private void refreshLists() {
        if (validCoupons != null && validCoupons.size() > 0) {
            if (validAdapter == null) {
                validAdapter = new ValidCouponAdapter(isEnglish, getApplicationContext(), coupons, validCoupons);
                validListView.setAdapter(validAdapter);
            } else {
                validAdapter.updateCoupons(validCoupons);
            }
        }

        if (historyCoupons != null && historyCoupons.size() > 0) {
            if (historyAdapter == null) {
                historyAdapter = new HistoryCouponAdapter(isEnglish, getApplicationContext(), swipeListener, coupons, historyCoupons);
                historyListView.setAdapter(historyAdapter);
            } else {
                // Closes any open swipe rows before the data under them is replaced.
                historyAdapter.closeAllItems();
                historyAdapter.updateCoupons(historyCoupons);
            }
        }

        updateTabs();
    }

    /**
     * The selected tab gets green text and a visible underline, and the other tab grey text with
     * no underline. The selected list, or the no-coupon layout when that list is null or empty, is
     * then shown.
     */
    private void updateTabs() {
        if (showingValid) {
            validTabText.setTextColor(Color.rgb(57, 133, 81));
            validTabLine.setVisibility(View.VISIBLE);
            validListView.setVisibility(View.VISIBLE);

            historyTabText.setTextColor(Color.rgb(155, 155, 155));
            historyTabLine.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
            if (validCoupons != null && validCoupons.size() > 0) {
                validListView.setVisibility(View.VISIBLE);
                noCouponLayout.setVisibility(View.GONE);
                // Swipe rows left open on the history list are closed when switching to the valid
                // tab.
                if (historyAdapter != null) {
                    historyAdapter.closeAllItems();
                }
            } else {
                validListView.setVisibility(View.GONE);
                noCouponLayout.setVisibility(View.VISIBLE);
            }
        } else {
            historyTabText.setTextColor(Color.rgb(57, 133, 81));
            historyTabLine.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.VISIBLE);
            // The empty-state layout is hidden here and shown again below only if history is
            // empty.
            noCouponLayout.setVisibility(View.GONE);

            validTabText.setTextColor(Color.rgb(155, 155, 155));
            validTabLine.setVisibility(View.GONE);
            validListView.setVisibility(View.GONE);
            if (historyCoupons != null && historyCoupons.size() > 0) {
                historyListView.setVisibility(View.VISIBLE);
                noCouponLayout.setVisibility(View.GONE);
            } else {
                historyListView.setVisibility(View.GONE);
                noCouponLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1173 is the request code used when opening the coupon detail screen; other result codes
        // are ignored.
        if (requestCode == 1173) {
            if (resultCode == 1) {
                // pass the result back to the caller
                if (data != null) {
                    setResult(1, data);
                    this.finish();
                }
            } else if (resultCode == 2) {
                // reload coupons
                loadCoupons(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmp_activity_coupon_inbox);

        // Defaults to English; passed on to the adapters and the detail screen.
        isEnglish = getIntent().getBooleanExtra("key_lang", true);

        headerText = (TextView) findViewById(R.id.tv_header);
        headerText.setText(R.string.PMPMAP_COUPON_LIST_COUPON);

        noCouponLayout = (RelativeLayout) findViewById(R.id.rl_noCoupon);

        validTab = (RelativeLayout) findViewById(R.id.rl_valid);
        validTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingValid = true;
                updateTabs();
            }
        });
        validTabText = (TextView) findViewById(R.id.tv_valid);
        validTabLine = findViewById(R.id.v_valid_line);
        validListView = (ListView) findViewById(R.id.lv_valid);
        validListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against taps on a row index beyond the current list, for example while
                // the list is being updated.
                if (validCoupons != null && validCoupons.size() > 0 && position < validCoupons.size()) {
                    UserCoupon.UserCouponData couponData = validCoupons.get(position);

                    Intent intent = new Intent(getApplicationContext(), PMPCouponInfoActivity.class);
                    intent.putExtra("key_lang", isEnglish);
                    intent.putExtra("PMP_COUPON_ID", couponData.getCoupon_id());
                    intent.putExtra("PMP_USER_COUPON_ID", couponData.getUser_coupon_id());
                    // Lets the detail screen offer "take me to" only when a current location is
                    // available.
                    intent.putExtra("PMP_ENABLE_TAKE_ME_TO", PMPMapConfig.getSharedConfig().pmpIsCurrentLocationAvailable() ? true : false);
                    startActivityForResult(intent, 1173);
                }
            }
        });

        historyTab = (RelativeLayout) findViewById(R.id.rl_history);
        historyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingValid = false;
                updateTabs();
            }
        });
        historyTabText = (TextView) findViewById(R.id.tv_history);
        historyTabLine = findViewById(R.id.v_history_line);
        historyListView = (ListView) findViewById(R.id.lv_history);

        // Read once; later reloads refresh only the user's coupons, not these definitions.
        CouponDao couponDao = new CouponDao(this);
        coupons = couponDao.getAll();
        // The first load shows the progress dialog; later reloads from handleFocus do not.
        loadCoupons(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reloads silently each time the base activity calls handleFocus.
     */
    @Override
    public void handleFocus() {
        loadCoupons(false);
    }
}
