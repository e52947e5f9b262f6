/*
 * Lets the user pick a mall and returns the choice to the caller. createArguments packs a code,
 * the mall list and the selected mall code into the extras that MallMenuSelectionViewModel.init
 * reads. Each emission of malls rebuilds one 56dp text row per mall, highlights the row that
 * matches selectedMallCode, and registers a selectedMall observer for every row. A tap calls
 * selectMall. When selectedMall emits, the row whose code matches highlights itself, puts that
 * code under "selectedMall" in a result intent and finishes with RESULT_OK, while the other rows
 * reset to black on white.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import layoutbinding.ActivityLsMallMenuSelectionBinding;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.viewmodel.MallMenuSelectionViewModel;
import utilV2.AccessibilityUtils;

public class LSMallMenuSelectionActivity extends LifeStyleBaseActivity {
    private MallMenuSelectionViewModel viewModel;
    private ActivityLsMallMenuSelectionBinding binding;
    /**
     * Null until malls first emits; onMallsLoaded then replaces it with each new list.
     */
    private List<MTRMall> mallList;
    /**
     * Copied from the extras in onCreate and compared with each mall's code when rows are built.
     */
    private String selectedMallCode;

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.toolbar.closeButton, this.getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    public static Bundle createArguments(String code, List<MTRMall> mallList, String selectedMallCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MallMenuSelectionViewModel.KEY_CODE, code);
        // putParcelableArrayList needs an ArrayList, so the caller's list of any kind is copied
        // into one.
        bundle.putParcelableArrayList(MallMenuSelectionViewModel.KEY_MALL_LIST, new ArrayList(mallList));
        bundle.putString(MallMenuSelectionViewModel.KEY_SELECTED_MALL_CODE, selectedMallCode);

        return bundle;
    }


    private void populateMallMenu() {
        // Clearing first means a new malls emission replaces the rows instead of adding to them.
        binding.mallContainer.removeAllViews();
        // A null or empty list leaves the menu empty.
        if (mallList != null && mallList.size() > 0) {
            for (int i = 0; i < mallList.size(); ++i) {
                //init menu view
                final String code = mallList.get(i).code;
                final TextView textView = new TextView(this);
                int padding = AppUtils.dpToPx(16);
                textView.setPadding(padding, 0, padding, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setTextColor(Color.BLACK);
                textView.setText(mallList.get(i).title);
                textView.setTextSize(16);
                textView.setTypeface(null, Typeface.BOLD);
                // The row matching the code passed in through the extras starts highlighted;
                // selectedMallCode has to be set for this comparison.
                boolean codeSame = selectedMallCode.equals(mallList.get(i).code);
                if (codeSame) {
                    textView.setBackgroundColor(Color.parseColor("#4a4a4a"));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                }

                // Rows fill the width and are 56dp tall.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(56));
                binding.mallContainer.addView(textView, layoutParams);


                //init action and style
                int finalI = i;
                // Every row observes the same LiveData. For example, with rows A, B and C, tapping
                // B makes A and C reset to white while B highlights, sets the result and finishes.
                final Observer<MTRMall> mallObserver = m -> {
                    // A null selection resets every row.
                    if (m == null || !code.equals(m.code)) {
                        textView.setTextColor(Color.BLACK);
                        textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    } else {

                        textView.setBackgroundColor(Color.parseColor("#000000"));
                        textView.setTextColor(Color.parseColor("#FFFFFF"));

                        // The intent is handed back through setResult rather than started; the
                        // caller reads the mall code under "selectedMall".
                        Intent intent = new Intent(getApplicationContext(), LSMallMenuFragment.class);
                        intent.putExtra("selectedMall", code);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                };

                // Observers are owned by this activity. A value that selectedMall already holds
                // reaches them once the activity is started.
                viewModel.selectedMall.observe(this, mallObserver);
                textView.setOnClickListener(v -> {
                    onMallClicked(finalI, v);
                });
            }
        }


    }

    private void onMallClicked(int i, View view) {
        // The highlight and finish happen in the row observers when selectedMall emits, not here.
        viewModel.selectMall(mallList.get(i));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // ===> Observer
    private void onMallsLoaded(List<MTRMall> m) {
        this.mallList = m;

        populateMallMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_menu_selection);
        this.binding.setLifecycleOwner(this);
        this.viewModel = ViewModelProviders.of(this).get(MallMenuSelectionViewModel.class);
        // The view model reads the same extras that createArguments builds.
        this.viewModel.init(getIntent().getExtras());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String selected = getIntent().getExtras().getString(MallMenuSelectionViewModel.KEY_SELECTED_MALL_CODE);
            this.selectedMallCode = selected;
        }

        initUI();
        // Registered after selectedMallCode is read, because the first malls emission builds the
        // rows, and that build compares against the code.
        setListener();

        //==> accessibility
        setUpContentDescription();
    }

    private void initUI() {

    }

    public void setListener() {
        this.viewModel.malls.observe(this, this::onMallsLoaded);
    }
}
