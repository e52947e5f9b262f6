/*
 * Lists the fund sources from the launching intent and, on the next button, asks an
 * AddUnbindPresenter to activate the selected one. onCreate creates the presenter with this
 * activity as listener, passes it the intent's list, builds the adapter and button, then calls
 * dispatchFundSources. Lists coming back through onFundSourcesLoaded go to the adapter. The bound
 * flag is always false on this screen. Customer info arriving later through consume is handed to
 * the presenter.
 */
package com.fenbetec.mtrqrcode.business.fundsource.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import garrora.AddUnbindPresenter;
import garrora.FundSourceListener;
import garrora.FundSourcePresenter;
import garrora.GarroRaAdapter;

public class TcmAddUnbindFundSourceActivity extends BaseTcmActivity implements FundSourceListener {

    private FundSourcePresenter presenter = null;
    private GarroRaAdapter adapter = null;

    /**
     * Called from the next button and, after an OK result for request code 7, from
     * onActivityResult.
     */
    private void confirmSelection() {
        if (presenter != null) {
            presenter.activateSelected();
        }
    }

    private void loadPaymentListFromIntent() {

        // With no intent or extras the screen leaves at once.
        if (getIntent() == null || getIntent().getExtras() == null) {
            onBackPressed();
            return;
        }

        Bundle b = getIntent().getExtras();

        TcmFundSourcesData fundSourcesData = null;

        if (b != null && b.containsKey("bundle_payment_list_data")) {

            fundSourcesData = (TcmFundSourcesData) b.getSerializable("bundle_payment_list_data");
        }

        // Only a non-empty list reaches the presenter, always with the bound flag false.
        if (presenter != null && fundSourcesData != null && !fundSourcesData.isEmpty()) {
            presenter.updateFundSources(fundSourcesData, false);
        }
    }

    /**
     * Setup view elements and other listeners
     */
    private void setupViews() {

        ListView list = (ListView) findViewById(R.id.lv_payments_select);
        // Created before the click listener and attached to the list afterwards;
        // onFundSourcesLoaded ignores lists until this field is set.
        adapter = new GarroRaAdapter(this, presenter, this);

        TextView nextButton = (TextView) findViewById(R.id.tv_payments_select_next);

        nextButton.setOnClickListener(new TcmViewOnClickListener() {

            @Override public void onActionClick(View view) {
                confirmSelection();
            }
        });

        list.setAdapter(adapter);
    }

    @Override public void onFundSourcesLoaded(TcmFundSourcesData fundSourcesData) {
        if (adapter != null) {
            adapter.setFundSources(fundSourcesData, false);
        }
    }

    /**
     * Returns false only when the nested bundle is missing; a bundle without customer info still
     * returns true, but nothing is passed on.
     */
    @Override public boolean consume(Intent intent) {
        super.consume(intent);

        Bundle bundle = getBundleExtra("bundle_transit_code_to_all_data");

        if (bundle == null) {
            return false;
        }

        if (!bundle.containsKey("bundle_transit_code_data")) {
            return true;
        }

        TcmCustomerInfoData customerInfoData =
                (TcmCustomerInfoData) bundle.getSerializable("bundle_transit_code_data");

        // Customer info read from the bundle goes to the presenter, which may be null if consume
        // runs before onCreate.
        if (presenter != null) {
            presenter.onCustomerInfo(customerInfoData);
        }

        return true;
    }

    @Override public String getActivityName() {
        return "TcmAddUnbindFundSourceActivity";
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            // do nothing
        } else {
            // Other request codes and non-OK results do nothing.
            if (requestCode == 7) {
                if (presenter != null)
                    presenter.activateSelected();
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr_tcm_add_payment_select);
        // Created before loadPaymentListFromIntent, which needs it, and dispatch comes last so the
        // adapter from setupViews exists.
        presenter = new AddUnbindPresenter(this, this);

        loadPaymentListFromIntent();
        setupViews();
        presenter.dispatchFundSources();
    }
}
