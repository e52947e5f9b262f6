/*
 * Lists the fund sources handed over by the launching intent, lets the user pick one and asks an
 * ActivatePresenter to activate it. onCreate creates the presenter with this activity as its
 * listener and feeds it the list and bound flag from the extras. It then builds the views and
 * adapter, and finally calls dispatchFundSources; lists reported back through onFundSourcesLoaded
 * go to the adapter. The channelHasBound flag, read once from the intent, picks the button and
 * title text and travels with every list update. The current list is saved to and restored from
 * the instance state under the same key the intent uses.
 */
package com.fenbetec.mtrqrcode.business.fundsource.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import tcm.logging.TcmLogger;

import resource.ResourceStrings;

import garrora.ActivatePresenter;
import garrora.FundSourceListener;
import garrora.FundSourcePresenter;
import garrora.GarroRaAdapter;

public class TcmActivateGarroRaActivity extends BaseTcmActivity implements FundSourceListener {

    /**
     * Serves both as the activity name and as the log tag.
     */
    private static final String TAG = "TcmActivateGarroRaActivity";

    /**
     * Created in onCreate before any other method here reads it.
     */
    private FundSourcePresenter presenter = null;
    private GarroRaAdapter adapter = null;
    /**
     * Stays false when the intent lacks the key; set only in loadPaymentListFromIntent, so it must
     * be read before setupViews chooses labels.
     */
    private boolean channelHasBound = false;

    /**
     * Runs from the next button's click listener.
     */
    private void confirmSelection() {
        // no fund source selected yet, nothing to activate
        if (presenter.getSelectedFundSource() == null) {
            return;
        }
        if (presenter != null) {
            presenter.activateSelected();
        }
    }

    private void loadPaymentListFromIntent() {

        // Without an intent or extras there is nothing to show, so the screen backs out straight
        // away.
        if (getIntent() == null || getIntent().getExtras() == null) {
            onBackPressed();
            return;
        }

        Bundle b = getIntent().getExtras();

        if (b == null) {
            return;
        }

        TcmFundSourcesData fundSourcesData = null;

        // This key is also used by onSaveInstanceState and onRestoreInstanceState, so a restored
        // list is read the same way.
        if (b.containsKey("bundle_payment_list_data")) {
            fundSourcesData = (TcmFundSourcesData) b.getSerializable("bundle_payment_list_data");
        }

        if (b.containsKey("bundle_channel_has_bound")) {
            channelHasBound = b.getBoolean("bundle_channel_has_bound");
        }

        // A missing, null or empty list leaves the presenter untouched, but the bound flag above
        // is still kept for the labels.
        if (presenter != null && fundSourcesData != null && !fundSourcesData.isEmpty()) {
            presenter.updateFundSources(fundSourcesData, channelHasBound);
        }
    }

    /**
     * Setup view elements and other listeners
     */
    private void setupViews() {

        TextView nextButton = (TextView) findViewById(R.id.tv_payments_select_next);

        // For example, a true flag gives the continue text and the bound-select tip as the title,
        // and false gives the general next text and the content header.
        if (channelHasBound) {
            nextButton.setText(ResourceStrings.getString(R.string.Activation_Bind_Continue_Text));
        } else {
            nextButton.setText(ResourceStrings.getString(R.string.EMAM_General_Next_Text));
        }

        nextButton.setOnClickListener(new TcmViewOnClickListener() {

            @Override public void onActionClick(View view) {
                confirmSelection();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_fundselect_title);
        tvTitle.setText(ResourceStrings.getString(channelHasBound ?
                                          R.string.Activation_Bound_Select_Tip :
                                          R.string.Activation_Content_Header_Text));


        ListView list = (ListView) findViewById(R.id.lv_payments_select);
        // The field is assigned inline; until this line runs, onFundSourcesLoaded finds a null
        // adapter and drops the list.
        list.setAdapter(adapter = new GarroRaAdapter(this, presenter, this));
    }


    /**
     * Presenter callback; the list is shown with the flag read from the intent.
     */
    @Override public void onFundSourcesLoaded(TcmFundSourcesData fundSourcesData) {
        if (adapter != null) {
            adapter.setFundSources(fundSourcesData, channelHasBound);
        }
    }

    @Override public String getActivityName() {
        return TAG;
    }

    /**
     * Only an OK result for request code 6 calls activateSelected again for the current selection;
     * other codes and non-OK results are ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            // do nothing
        } else {
            if (requestCode == 6) {
                if (presenter != null)
                    presenter.activateSelected();
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr_tcm_activate_payment_select);

        // Must come before loadPaymentListFromIntent, which skips the update while the presenter
        // is null.
        presenter = new ActivatePresenter(this, this);
        loadPaymentListFromIntent();
        setupViews();
        // Called last so that, if the presenter answers through onFundSourcesLoaded, the adapter
        // already exists.
        presenter.dispatchFundSources();
    }

    /**
     * Android calls this after onCreate, so the presenter and channelHasBound are already set, and
     * a saved non-empty list replaces the one from the intent.
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        TcmFundSourcesData fundSourcesData = null;

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("bundle_payment_list_data")) {
                fundSourcesData = (TcmFundSourcesData) savedInstanceState.getSerializable("bundle_payment_list_data");
            }
        }

        if (presenter != null && fundSourcesData != null && !fundSourcesData.isEmpty()) {
            TcmLogger.getLogHelper().log(TAG, fundSourcesData.toString());
            // A restored list is passed with the bound flag read from the intent.
            presenter.updateFundSources(fundSourcesData, channelHasBound);
        } else {
            TcmLogger.getLogHelper().log(TAG, "fundSourcesData is null");
        }
    }

    /**
     * Stores the presenter's current list under the intent's key before the superclass saves its
     * own state.
     */
    @Override protected void onSaveInstanceState(Bundle bundle) {
        if (presenter != null)
            bundle.putSerializable("bundle_payment_list_data", presenter.getFundSources());
        super.onSaveInstanceState(bundle);
    }
}
