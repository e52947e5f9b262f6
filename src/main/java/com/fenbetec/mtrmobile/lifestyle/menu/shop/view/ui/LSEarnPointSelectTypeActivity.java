/*
 * Lets the user pick one entry from a list and returns it to the caller. onCreate inits the filter
 * view model from the intent extras. If init fails, it finishes without setting a result, so the
 * caller gets RESULT_CANCELED. Otherwise it creates a SelectableAdapter that reports clicks back
 * to this activity and binds both objects to the layout. A click calls onItemClick. That sends the
 * item's label and position back with RESULT_OK, records the choice in the view model, and closes
 * the screen.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;

import lifestyle.adapters.SelectableAdapter;
import app.databinding2.ListScreenBinding;
import app.common.ShopFilterViewModel;
import utilV2.AccessibilityUtils;

public class LSEarnPointSelectTypeActivity extends LifeStyleBaseActivity implements SelectableAdapter.OnItemClickListener {
    private ListScreenBinding binding;
    private ShopFilterViewModel viewModel;
    private SelectableAdapter adapter;

    private void initUI() {
        // The adapter is attached here in code, as well as being passed to the binding.
        binding.recyclerView.setAdapter(adapter);
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setAccessibility(binding.appBar.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    @Override
    public void onItemClick(SelectableAdapter.SelectableItem selectedType) {
        Intent resultData = new Intent();
        // The caller reads the label under "KEY_RESULT_DATA" and the position under
        // "KEY_RESULT_DATA_INDEX".
        resultData.putExtra("KEY_RESULT_DATA", selectedType.label);
        resultData.putExtra("KEY_RESULT_DATA_INDEX", selectedType.position);

        // The result is set before finish() so it is delivered to the caller.
        setResult(RESULT_OK, resultData);

        viewModel.selectItem(selectedType);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(ShopFilterViewModel.class);

        boolean result = viewModel.init(getIntent().getExtras());

        if (!result) {
            // binding is never set on this path, and the return keeps it from being touched.
            finish();
            return;
        }

        adapter = new SelectableAdapter(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_earn_point_select_type);
        // The names cross over: the adapter goes into the viewModel variable and the view model
        // into listViewModel.
        binding.setViewModel(adapter);
        binding.setListViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();
        setUpContentDescription();
    }
}
