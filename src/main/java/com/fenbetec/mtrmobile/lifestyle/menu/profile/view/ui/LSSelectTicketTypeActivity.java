/*
 * Lets the user pick a ticket source type and a fare type, held as three ints in the "app_setting"
 * store. onCreate binds the layout and fills the fare labels. loadSettings then copies the stored
 * values into the page view model. Taps go through clickType, which reads each view's tag and
 * edits the model and the visibility of the fare rows. The title control calls saveSettings, which
 * writes the three model values back, returns RESULT_OK and closes the screen.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.ActivityScrimController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.HeaderSectionBinding;
import app.carbon.SpUtils;
import app.viewmodel4.PageStateViewModel;
import utilV2.AccessibilityUtils;

public class LSSelectTicketTypeActivity extends LifeStyleBaseActivity {
    /**
     * Holds the three settings in its live-data fields: isLoading is the source type, errorMessage
     * the fare type, and successEvent the fare type for the single-ride ticket. The fields are
     * named as they are but carry these integers.
     */
    private PageStateViewModel viewModel;
    private HeaderSectionBinding binding;
    private ActivityScrimController toolbar;

    @Override
    public boolean isDefaultTransition() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(PageStateViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lsselect_ticket_type);
        // Created only after setContentView, because it takes views from the bound layout.
        toolbar = new ActivityScrimController(this, binding.separator, binding.roundWrapper);
        toolbar.show();
        toolbar.applyInsets();

        AccessibilityUtils.applyAccessibility(binding.icon, getString(R.string.talback_in_app_web_close), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        binding.icon.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The title view acts as the save control.
        binding.title.setOnClickListener(this::onSaveClick);

        binding.setViewModel(viewModel);
        // Binding expressions that read the view model's live data only refresh once a lifecycle
        // owner is set.
        binding.setLifecycleOwner(this);

        setTicketLabels();
        // Runs last because it writes into the view model and may hide bound views, so both must
        // already exist.
        loadSettings();
    }

    private void loadSettings(){

        // Missing keys read as 0, so a first run starts on source type 0 with fare type 0 in both
        // fare slots.
        int sourceType = SpUtils.factory.getInstance(this,"app_setting").getInt("source_type", 0);
        int fareType = SpUtils.factory.getInstance(this,"app_setting").getInt("fare_type", 0);
        int fareTypeWithSingleRideTicket = SpUtils.factory.getInstance(this,"app_setting").getInt("fare_type_with_single_ride_ticket", 0);
        // Only source type 1 changes the layout here; source type 0 keeps the rows as the layout
        // declares them.
        if(sourceType == 1){
            hideFareViews();
        }

        viewModel.isLoading.setValue(sourceType);
        viewModel.errorMessage.setValue(fareType);
        viewModel.successEvent.setValue(fareTypeWithSingleRideTicket);

    }
    /**
     * ADULT labels the subtitle and the other six fare codes label value1 to value6; the order
     * here does not follow the numbering of the value views.
     */
    private void setTicketLabels(){
        binding.subtitle.setText(MtrUtils.getFareTitle("ADULT"));
        binding.value2.setText(MtrUtils.getFareTitle("SP_CHILD"));
        binding.value1.setText(MtrUtils.getFareTitle("SP_OLD"));
        binding.value3.setText(MtrUtils.getFareTitle("SP_ELDERLY"));
        binding.value4.setText(MtrUtils.getFareTitle("SP_JOYYOU"));
        binding.value5.setText(MtrUtils.getFareTitle("SP_PWD"));
        binding.value6.setText(MtrUtils.getFareTitle("STUD"));
    }
    @Override
    protected boolean handleBackPressed() {
        // Returning true marks the back press as handled after the scrim controller starts its
        // dismissal.
        toolbar.dismiss(null);
        return true;
    }

    private void onSaveClick(View view){
        saveSettings();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void saveSettings(){
        // The result is set before onBackPressed so the caller receives RESULT_OK when the screen
        // closes.
        setResult(RESULT_OK);
        // The casts unbox values that loadSettings filled, so the model values are set before any
        // save.
        SpUtils.factory.getInstance(this,"app_setting").putInt2("source_type", (Integer) viewModel.isLoading.getValue());
        SpUtils.factory.getInstance(this,"app_setting").putInt2("fare_type", (Integer) viewModel.errorMessage.getValue());
        SpUtils.factory.getInstance(this,"app_setting").putInt2("fare_type_with_single_ride_ticket", (Integer) viewModel.successEvent.getValue());
        onBackPressed();

    }
    private void resetTicketSelection() {
        // Every fare choice writes 0 to dismissEvent; the source-type cases do not.
        viewModel.dismissEvent.setValue(0);
    }
    private void showFareViews() {
        binding.layoutE.setVisibility(View.VISIBLE);
        binding.layoutG.setVisibility(View.VISIBLE);
        binding.layoutI.setVisibility(View.VISIBLE);
        binding.layoutC.setVisibility(View.VISIBLE);
        binding.divider1.setVisibility(View.VISIBLE);
        binding.divider2.setVisibility(View.VISIBLE);
        binding.divider3.setVisibility(View.VISIBLE);
        binding.divider4.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the same eight views that showFareViews shows, in a different order, which does not
     * matter.
     */
    private void hideFareViews() {
        binding.layoutG.setVisibility(View.GONE);
        binding.layoutI.setVisibility(View.GONE);
        binding.layoutC.setVisibility(View.GONE);
        binding.layoutE.setVisibility(View.GONE);
        binding.divider3.setVisibility(View.GONE);
        binding.divider4.setVisibility(View.GONE);
        binding.divider2.setVisibility(View.GONE);
        binding.divider1.setVisibility(View.GONE);
    }

    public void clickType(View view){

        // The tag decides the case, and a tag that matches no case is ignored. Example: with
        // isLoading at 1, "fareType_2" stores 2 in successEvent and leaves errorMessage unchanged.
        switch ((String) view.getTag()) {
            case "fareType_0":
                if ((Integer) viewModel.isLoading.getValue() == 0) {
                    viewModel.errorMessage.setValue(0);
                } else {
                    viewModel.successEvent.setValue(0);
                }
                resetTicketSelection();
                break;
            case "fareType_1":
                if ((Integer) viewModel.isLoading.getValue() == 0) {
                    viewModel.errorMessage.setValue(1);
                } else {
                    viewModel.successEvent.setValue(1);
                }
                resetTicketSelection();
                break;

            case "fareType_2":
                if ((Integer) viewModel.isLoading.getValue() == 0) {
                    viewModel.errorMessage.setValue(2);
                } else {
                    viewModel.successEvent.setValue(2);
                }
                resetTicketSelection();

                break;

            // Fare types 3 to 5 always go to errorMessage, whatever the source type.
            case "fareType_3":
                viewModel.errorMessage.setValue(3);
                resetTicketSelection();
                break;

            case "fareType_4":
                viewModel.errorMessage.setValue(4);
                resetTicketSelection();
                break;

            case "fareType_5":
                viewModel.errorMessage.setValue(5);
                resetTicketSelection();
                break;
            case "fareType_6":
                if ((Integer) viewModel.isLoading.getValue() == 0) {
                    viewModel.errorMessage.setValue(6);
                } else {
                    viewModel.successEvent.setValue(6);
                }
                resetTicketSelection();
                break;
            // Switching source resets the fare slot of the new source to 0. Source 0 shows the
            // fare rows and source 1 hides them.
            case "sourceType_0":

                viewModel.isLoading.setValue(0);
                viewModel.errorMessage.setValue(0);
                showFareViews();
                break;
            case "sourceType_1":
                viewModel.isLoading.setValue(1);
                viewModel.successEvent.setValue(0);
                hideFareViews();
                break;

            default:
                break;
        }


    }
}
