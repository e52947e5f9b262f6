/*
 * Runs the card entry form that the ZalveLorViewModel backs. onCreate reads the "limit" and
 * "zalveLorID" extras, starts loading, then binds the view model and a CitySaverAdapter to the
 * layout. Loaded transactions feed the history button and a one-time forward to
 * LSZalveLorDetailActivity. The add button and row clicks use focusInvalidField to put focus on
 * the first bad field of a row. Submit results come back through the observed submitResult: an
 * error shows a dialog, and anything else opens LSZalveLorSuccessActivity and closes this screen.
 */
package com.fenbetec.mtrmobile.lifestyle.zalvelor.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.databinding6.ZalveLorListItemBinding;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import java.util.ArrayList;
import java.util.List;

import activitybinding.ActivityCitySaverBinding;
import adapters.CitySaverAdapter;
import utilV2.AccessibilityUtils;

/**
 * Card registration screen. If launched with a "zalveLorID" extra, it opens that entry's history
 * screen once the transactions have loaded.
 */
public class LSZalveLorActivity extends LifeStyleBaseActivity {
    private ActivityCitySaverBinding binding;
    private ZalveLorViewModel viewModel;
    private CitySaverAdapter adapter;
    private String zalveLorId; // 紀錄點進哪一個點數表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.getInstance().trackEvent("Earn > Click Register City Saver", null);
        AnalyticsTracker.getInstance().trackEvent("Earn > City Saver", null);

        // The limit defaults to 4 when the caller passes no "limit" extra, and it is handed to the
        // view model before loadData is called.
        int limit = getIntent().getIntExtra("limit", 4);
        zalveLorId = getIntent().getStringExtra("zalveLorID");
        viewModel = ViewModelProviders.of(this).get(ZalveLorViewModel.class);
        viewModel.setLimit(limit);
        viewModel.loadData();

        adapter = new CitySaverAdapter();
        // Row clicks go to onItemClicked, which turns the click position into an adapter position
        // before looking up the row.
        adapter.setOnItemClickListener((position -> {
            onItemClicked(position);
        }));
        adapter.setLifecycleOwner(this);

        // The binding is built only after the view model and adapter exist, so setViewModel and
        // setAdapter receive live objects; the lifecycle owner lets LiveData-backed bindings
        // refresh.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_city_saver);
        binding.setViewModel(viewModel);
        binding.setAdapter(adapter);
        binding.setLifecycleOwner(this);
        binding.header.setHistoryButtonVisible(true);

        initUI();
        setListener();
        setUpContentDescription();
    }

    private void initUI() {
        // Every result the transaction load emits, whatever its status, is passed to
        // onTransactionsLoaded.
        viewModel.zalveLorResponse.observeResult(this, (Resource2<List<LSCRMZalveLorResponse.ZalveLorTransaction>> resource) -> {
            onTransactionsLoaded(resource);
        });

        // The progress dialog manager observes submitResult under its default key, the same
        // LiveData that handleSubmitResult reacts to.
        getProgressDialogManager().observeWithDefaultKey(viewModel.submitResult, this);
    }

    private void setListener() {
        binding.header.historyButton.setOnClickListener(v -> {
            // zalveLorTransactions stays null until transactions have loaded, so an early tap
            // opens nothing but is still tracked.
            if (viewModel.zalveLorTransactions != null) {
                Intent intent = new Intent(this, LSZalveLorDetailActivity.class);
                // The extra key is the simple class name of ZalveLorTransaction, and the list is
                // copied into an ArrayList so it can go in as a Serializable extra.
                intent.putExtra(LSCRMZalveLorResponse.ZalveLorTransaction.class.getSimpleName(),
                        new ArrayList<>(viewModel.zalveLorTransactions));
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.addButton.setOnClickListener(v -> {
            // The returned index picks the reaction: -2 shows the dialog below, zero or more
            // focuses that row, and any other negative value does nothing.
            int invalidIndex = viewModel.addEntry();

            // -2 means the card limit has been reached
            if (invalidIndex == -2) {
                new DialogHelper.AlertDialogBuilder(this)
                        .setMessage("Over the limit")
                        .setPositiveButton(R.string.Button_OK, null)
                        .show();
            }
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, such
            // as one scrolled off screen, so focus is moved only when the holder exists.
            if (invalidIndex >= 0) {
                @SuppressWarnings("unchecked")
                MultiBindingAdapter.BindingViewHolder<ZalveLorListItemBinding> viewHolder = (MultiBindingAdapter.BindingViewHolder<ZalveLorListItemBinding>) binding
                        .recyclerView.findViewHolderForAdapterPosition(invalidIndex);
                if (viewHolder != null) {
                    focusInvalidField(viewHolder.binding);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // submit listener
        binding.footerView.setFooterButtonOnClickListener(v -> {
            AnalyticsTracker.getInstance().trackEvent("Earn > City Saver > Click Submit", null);
            // The outcome does not come back here; it arrives through the submitResult observer
            // registered below.
            viewModel.submit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewModel.submitResult.observeResult(this, (Resource2<String> r) -> {
            handleSubmitResult(r);
        });
    }

    private void setUpContentDescription() {
        // Labels are applied only while some current activity exists and is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityLabel(binding.header.backButton, getString(R.string.back_button_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
            AccessibilityUtils.setAccessibilityLabel(binding.header.historyButton,
                    getString(R.string.ls_button_history_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
            AccessibilityUtils.setAccessibilityLabel(binding.header.titleText,
                    getString(R.string.e1_city_saver_page_header_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL,
                    mContext);
        }
    }

    private void onTransactionsLoaded(Resource2<List<LSCRMZalveLorResponse.ZalveLorTransaction>> res) {
        // Loading and error results are ignored, and so is a success when the screen was opened
        // without an id.
        if (res.status == Resource.Status.SUCCESS && !TextUtils.isEmpty(zalveLorId)) {
            Intent intent = new Intent(LSZalveLorActivity.this, LSZalveLorDetailActivity.class);
            intent.putExtra(LSCRMZalveLorResponse.ZalveLorTransaction.class.getSimpleName(),
                    new ArrayList<>(viewModel.zalveLorTransactions));
            intent.putExtra("zalveLorID", zalveLorId);
            startActivity(intent);
            // Clearing the id means any later successful emission does not open the detail screen
            // a second time.
            zalveLorId = null;
        }
    }

    private void onItemClicked(int position) {
        position = viewModel.toAdapterPosition(position);
        @SuppressWarnings("unchecked")
        MultiBindingAdapter.BindingViewHolder<ZalveLorListItemBinding> result = (MultiBindingAdapter.BindingViewHolder<ZalveLorListItemBinding>) binding.recyclerView
                .findViewHolderForAdapterPosition(position);
        if (result != null) {
            focusInvalidField(result.binding);
        }
    }

    private void handleSubmitResult(Resource2<String> submitResult) {
        // Dismissing the error dialog resets submitResult to null. Any other status opens the
        // success screen and finishes this activity, so Back does not return to the submitted
        // form.
        if(submitResult.status == Resource.Status.ERROR) {
            DialogHelper.showErrorDialog(this, submitResult, dialog -> viewModel.submitResult.setValue(null));
        } else {
            Intent i = new Intent(this, LSZalveLorSuccessActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Checks run in a fixed order: card number validation, then date validation, then an empty
     * number. Each validation's first value is false when the field is invalid. For example, a
     * valid number with a bad date moves focus to dateField; if every check passes, focus stays
     * where it was.
     */
    private void focusInvalidField(ZalveLorListItemBinding binding) {
        // set focus on the first invalid field
        ZalveLorViewModel.ZalveLorEntryViewModel v = binding.getItem();
        if (v != null && v.zalveLorNoValidation.getValue() != null && !v.zalveLorNoValidation.getValue().first) {
            binding.inputField.requestFocus();
        }else if (v != null && v.purchaseDateValidation.getValue() != null && !v.purchaseDateValidation.getValue().first) {
            binding.dateField.requestFocus();
        }else if(v != null && TextUtils.isEmpty(v.zalveLorNo.getValue())) {
            binding.inputField.requestFocus();
        }
    }
}
