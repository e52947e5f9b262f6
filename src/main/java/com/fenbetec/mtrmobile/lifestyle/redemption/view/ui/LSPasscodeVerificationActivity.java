/*
 * Collects a four-digit passcode in four single-character fields and verifies it through the view
 * model. Focus moves forward when a digit is typed and back when delete is pressed in an empty
 * field. Submitting calls verify only once the view model reports every digit filled. The observer
 * on verifyObservable returns RESULT_CODE_VERIFY_SUCCESS and closes on success; any other status
 * clears the digits and shows the error. passDataCongratulations is a static helper that builds a
 * Bundle for callers.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSVerificationBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPasscodeVerificationViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LSPasscodeVerificationActivity extends LifeStyleBaseActivity {

    private LSPasscodeVerificationViewModel viewModel;
    private LSVerificationBinding binding;
    /**
     * Held in on-screen order; the index of each field is what the key and text listeners use to
     * find its neighbours.
     */
    private final List<EditText> codeDigits = new ArrayList<>(4);
    /**
     * Public so a caller can start this screen with this request code and compare the result codes
     * below.
     */
    public static final int REQUEST_CODE_VERIFY_PASS_CODE = 69;
    public static final int RESULT_CODE_VERIFY_SUCCESS = 1;
    public static final int RESULT_CODE_VERIFY_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LSPasscodeVerificationViewModel.class);
        viewModel.init(getIntent().getExtras());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_verification);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        initUI();
        setUpListener();
    }




    /**
     * Delete on an empty field moves focus to the previous field; on the first field (index 0)
     * nothing moves. Returning false lets the EditText still handle the key itself.
     */
    private View.OnKeyListener getKeyListener(final EditText currentCodeDigit, final int currentIndex) {
        return (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                final String currentText = currentCodeDigit.getText().toString();
                if (currentText.isEmpty()) {
                    final int precedentIndex = currentIndex - 1;
                    if (precedentIndex >= 0) {
                        codeDigits.get(precedentIndex).requestFocus();
                    }
                }
            }
            return false;
        };
    }

    private TextWatcher getTextChangedListener(final int currentIndex) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
                // No need to implement 'do anything before text changed'
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
                // No need to implement 'do anything on text changed'
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final int nextIndex = currentIndex + 1;
                // Only a single digit counts, so clearing a field does not move focus. For
                // example, typing "5" in field index 1 focuses index 2; in the last field, the
                // keyboard hides only if the view model says every digit is filled.
                if (s.toString().matches("[0-9]")) {
                    if (nextIndex < codeDigits.size()) {
                        codeDigits.get(nextIndex).requestFocus();
                    }else if(viewModel.isFilled()){
                        AppUtils.hideKeyboard(LSPasscodeVerificationActivity.this);
                    }
                }
            }
        };
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    private void initUI() {
        codeDigits.add(binding.codeDigit1);
        codeDigits.add(binding.codeDigit2);
        codeDigits.add(binding.codeDigit3);
        codeDigits.add(binding.codeDigit4);
        binding.codeDigit1.requestFocus();
        AppUtils.showKeyboard(this);

        final int codeDigitsCount = codeDigits.size();
        // Each field gets listeners bound to its own index, so they must be wired after all four
        // fields are in codeDigits.
        for (int currentIndex = 0; currentIndex < codeDigitsCount; ++currentIndex) {
            EditText currentCodeDigit = codeDigits.get(currentIndex);


            currentCodeDigit.addTextChangedListener(getTextChangedListener(currentIndex));
            currentCodeDigit.setOnKeyListener(getKeyListener(currentCodeDigit, currentIndex));
            // Selecting the whole text on focus and on touch makes a newly typed digit replace the
            // existing one instead of adding a second character.
            currentCodeDigit.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    ((EditText)v).selectAll();
                }
            });
            currentCodeDigit.setOnTouchListener((v, motionEvent) -> {
                ((EditText)v).selectAll();
                // Returning false lets the normal touch handling continue, so the field still
                // takes focus and the cursor.
                return false;
            });
        }

        binding.btnFooterButton.setFooterButtonOnClickListener(v -> {
            submit();
        });
    }

    /**
     * The keys are the simple class names of DigitalCouponCampaign and DigitalCouponCoupon, which
     * the reading side must use to get the parcelables back.
     */
    public static Bundle passDataCongratulations(String campaignRewardName, DigitalCouponCampaign campaignReward, DigitalCouponCoupon pb) {
        Bundle extras = new Bundle();
        extras.putString("campaignRewardName", campaignRewardName);
        extras.putParcelable(DigitalCouponCampaign.class.getSimpleName(), campaignReward);
        extras.putParcelable(DigitalCouponCoupon.class.getSimpleName(), pb);
        return extras;
    }

    private void setUpListener() {
        // Ties the progress dialog to verifyObservable, so this screen does not show or dismiss
        // loading itself.
        getProgressDialogManager().observeWithDefaultKey(viewModel.verifyObservable, this);
        viewModel.verifyObservable.observe(this, value -> {
            Resource2 resource = (Resource2) value;
            // isVerifying is reset only on success; every other status, whatever it is, clears the
            // digits and shows the resource error.
            if (resource.status == Resource.Status.SUCCESS) {
                viewModel.isVerifying.set(false);
                setResult(RESULT_CODE_VERIFY_SUCCESS);
                finish();
            } else {
                viewModel.clearDigits();
                DialogHelper.showResourceError(this, resource);
            }
        });
    }

    private void submit() {
        // If the passcode is incomplete, the footer button does nothing.
        if (viewModel.isFilled()) {
            viewModel.verify();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving, so it does not stay open over the previous screen.
        AppUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, after a 200 ms delay, focus returns to the first digit and the keyboard
        // is shown again, so coming back to the screen always starts entry at digit one.
        new Handler().postDelayed(() -> {
            binding.codeDigit1.requestFocus();
            AppUtils.showKeyboard(this);
        }, 200);
    }
}
