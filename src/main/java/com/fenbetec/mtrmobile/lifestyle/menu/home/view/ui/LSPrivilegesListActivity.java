/*
 * Shows a list of member privileges, filtered by a category from the intent. When the intent
 * carries a "privilege-list", that list goes straight into the view model and no observers are
 * attached. Otherwise the content ID result triggers loadData with the returned IDs, and an error
 * from the content ID or privilege request shows a dialog.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

import databinding.RewardsPrivilegesBinding;

public class LSPrivilegesListActivity extends LifeStyleBaseActivity {

    private LSRewardsPrivilegesListAdapter privilegesAdapter;
    private LSRewardsPrivilegesViewModel viewModel;
    private RewardsPrivilegesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel =
                ViewModelProviders.of(this).get(LSRewardsPrivilegesViewModel.class);

        // Both extras go into the view model before the layout binds, so the first binding already
        // sees them; without the list extra, privilegeList is set to null.
        String category = getIntent().getStringExtra("category");
        ArrayList privilegeList = getIntent().getParcelableArrayListExtra("privilege-list");
        viewModel.privilegeList.setValue(privilegeList);
        viewModel.filterCategory.setValue(category);

        /*
         * Data Binding Adapters
         */
        privilegesAdapter = new LSRewardsPrivilegesListAdapter();

        //layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_privileges_list);

        binding.setAdapter(privilegesAdapter);

        binding.setViewModel(viewModel);

        binding.setLifecycleOwner(this);

        setListener();

        setUpContentDescription();
    }

    /**
     * Setup Listener
     */
    public void setListener() {

        // A list passed in the intent means no observers are needed, so none are attached.
        ArrayList list = getIntent().getParcelableArrayListExtra("privilege-list");
        if (list != null) {
            return;
        }

        viewModel.contentUIDResult.observe(this, event -> {
            onContentUidResult( event );
        });

        // The value is cast to Resource2, and only the ERROR status is acted on here.
        viewModel.privilegeResult.observe(this, value -> {
            Resource2 resource = (Resource2) value;
            if (resource != null && resource.status == Resource2.Status.ERROR) {
                DialogHelper.showResourceError(this, resource);
            }

        });

        /**
         * Observe the Member Privilege result list;
         */
        viewModel.privilegeList.observe( this, list1 -> {
            onPrivilegeListChanged( list1 );
        } );
    }

    private void onContentUidResult(Resource2<List<String>> resource) {
        // On SUCCESS it loads the content IDs the result carries; on ERROR it shows the error dialog.
        if (resource != null && resource.status == Resource2.Status.SUCCESS) {
            viewModel.loadData(resource.data);
        } else if (resource != null && resource.status == Resource2.Status.ERROR) {
            DialogHelper.showResourceError(this, resource);
        }
    }

    private static void onPrivilegeListChanged( List list ) {
    }

    /**
     * The back button's spoken text is set only when there is a current activity that is not
     * finishing.
     */
    public void setUpContentDescription() {
        if ((MTRMobileApplication.getCurrentActivity() == null) || (MTRMobileApplication.getCurrentActivity().isFinishing())) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityRole.NORMAL, this.mContext);
    }
}
