/*
 * Shows the registration step where the user must accept two terms statements before moving on.
 * onCreateView reports step 1001 to the listener. onActivityCreated then binds the checkboxes, the
 * terms text, the error views and the confirm button. setupTncLink turns marked phrases in each
 * statement into clickable links, which open a web page or the terms screen. The confirm button is
 * enabled only while both boxes are ticked, and a valid confirm hands step 1002 to the listener.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCWebViewActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.TAndCPage;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

/**
 * Terms and Condition Fragment for Registration
 */
public class MCRegistrationTNCFragment extends MCRegistrationBaseFragment {
    
    /**
     * These views are null until onActivityCreated looks them up, so no listener or helper below
     * may run before then.
     */
    private CheckBox tncCheckBox1;
    private TextView tncTextView1;
    private CheckBox tncCheckBox2;
    private TextView tncTextView2;
    private LinearLayout inputErrorView;
    private TextView inputErrorTextView;
    private TextView confirmButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The step is reported before the view is built; without a listener, nothing is reported.
        if (listener != null) {
            listener.setCurrentStep(1001);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // One listener serves both checkboxes and reads both states each time, so it does not
        // matter which box changed. It is attached only after both boxes are found. confirmButton
        // is assigned later in this method, before any user interaction can fire the listener.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(tncCheckBox1.isChecked() && tncCheckBox2.isChecked());
                
                // Ticking either box, even without the other, clears any error shown earlier by a
                // failed confirm.
                if (tncCheckBox1.isChecked() || tncCheckBox2.isChecked()) {
                    hideErrorMessages();
                }
            }
        };
        
        tncCheckBox1 = (CheckBox) view.findViewById(R.id.tncCheckBox1);
        tncTextView1 = (TextView) view.findViewById(R.id.tncTextView1);
        // A LinkMovementMethod is needed for taps on the ClickableSpans set in setupTncLink to
        // reach their onClick; without it the links show but do nothing.
        tncTextView1.setMovementMethod(LinkMovementMethod.getInstance());
        tncCheckBox1.setOnCheckedChangeListener(onCheckedChangeListener);
        tncCheckBox2 = (CheckBox) view.findViewById(R.id.tncCheckBox2);
        tncTextView2 = (TextView) view.findViewById(R.id.tncTextView2);
        tncTextView2.setMovementMethod(LinkMovementMethod.getInstance());
        tncCheckBox2.setOnCheckedChangeListener(onCheckedChangeListener);
        inputErrorView = (LinearLayout) view.findViewById(R.id.serverErrorView);
        inputErrorTextView = (TextView) view.findViewById(R.id.serverErrorTextView);
        
        // This must run after both text views are found, because it writes the spanned text into
        // them.
        setupTncLink();
        
        confirmButton = (TextView) view.findViewById(R.id.confirmButton);
        // The button starts disabled until the check-change listener sees both boxes ticked.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Registration > Confirm Step 1", null);
                
                // Both boxes are checked again at click time instead of trusting the enabled
                // state, so the step only advances when both statements are accepted.
                if (tncCheckBox1.isChecked() && tncCheckBox2.isChecked()) {
                    
                    if (listener != null) {
                        
                        listener.nextStep(1002);
                    }
                } else {
                    showErrorMessages("[Please confirm all the following TNC statements.]");
                }
            }
        });
        // This runs last because it reads the checkbox and button fields assigned above.
        setContentDescription();
    }
    
    @Override
    protected int getLayoutId() {
        
        // The layout must contain every id looked up in onActivityCreated; the casts there assume
        // those view types.
        return R.layout.mc_fragment_registration_tnc;
    }
    
    /**
     * Opens the web view screen with the URL under the KEY_URL extra, using the new-task and
     * no-animation flags. titleStr is not placed in the intent.
     */
    private void loadContentByWebview(String contentUrl, String titleStr) {
        
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", contentUrl);
        Intent intent = new Intent(getActivity(), MCWebViewActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
    
    private void setLinkDrawState(TextPaint ds) {
        // This is called after super.updateDrawState, so it overrides the default link color and
        // underline for every span in this fragment.
        ds.setColor(ContextCompat.getColor(getActivity(), R.color.mc_registration_tnc_link_text));
        ds.setUnderlineText(false);
    }
    
    private void setupTncLink() {
        
        SpannableString tnc1 = new SpannableString(getString(R.string.mtrclub_registration_terms_and_condition_1));
        ClickableSpan firstClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The URL is read at tap time, so whatever AppUpdateManager holds for the current
                // language when the user taps is used.
                String mcTNCURL = Tools.getIsEng() ? AppUpdateManager.getAppUpdateManager().getMcPersonalTncEn()
                        : AppUpdateManager.getAppUpdateManager().getMcPersonalTncZh();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", mcTNCURL);
                Intent intent = new Intent(getActivity(), MCWebViewActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                setLinkDrawState(ds);
            }
        };
        ClickableSpan secondClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String url = Tools.getIsEng() ? "http://fenbetec.com.hk/en/customer/main/cust_privacy.html"
                        : "http://fenbetec.com.hk/ch/customer/main/cust_privacy.html";
                loadContentByWebview(url, getString(R.string.mtrclub_personal_information_collection_scheme));
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                setLinkDrawState(ds);
            }
        };
        ClickableSpan thirdClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the terms screen with the APP_PICS terms type, marks it as not the
                // key_isjptandc variant, and starts it for a result with request code 0. The
                // custom transition then replaces the default animation.
                Intent goUpdateSetting = new Intent(getActivity(), TAndCPage.class);
                Bundle put = new Bundle();
                put.putBoolean("key_isjptandc", false);
                put.putSerializable("KEY_TNC_TYPE", TAndCPage.TermsType.APP_PICS);
                goUpdateSetting.putExtras(put);
                startActivityForResult(goUpdateSetting, 0);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                setLinkDrawState(ds);
            }
        };
        // In statement 1, the same clickable phrase appears three times, and each occurrence gets
        // a different span. Each search starts just past the end of the previous match. For
        // example, in "A x B x C x" with target "x", the matches are found at 2, then from 3 at 6,
        // then from 7 at 10. The string must contain the phrase at least three times. A missing
        // match gives -1, which setSpan rejects as an out-of-range start.
        String targetClickableSpan1 = getString(R.string.mtrclub_registration_terms_and_condition_1_clickable_1);
        int indexClickableSpan1 = tnc1.toString().indexOf(targetClickableSpan1);
        int indexClickableSpan2 = tnc1.toString().indexOf(targetClickableSpan1, indexClickableSpan1 + targetClickableSpan1.length());
        int indexClickableSpan3 = tnc1.toString().indexOf(targetClickableSpan1, indexClickableSpan2 + targetClickableSpan1.length());
        // The span order is fixed by position: the first occurrence opens the personal terms, the
        // second the privacy page and the third the APP_PICS terms screen.
        tnc1.setSpan(firstClickableSpan, indexClickableSpan1, indexClickableSpan1 + targetClickableSpan1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tnc1.setSpan(secondClickableSpan, indexClickableSpan2, indexClickableSpan2 + targetClickableSpan1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tnc1.setSpan(thirdClickableSpan, indexClickableSpan3, indexClickableSpan3 + targetClickableSpan1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncTextView1.setText(tnc1);
        
        SpannableString tnc2 = new SpannableString(getString(R.string.mtrclub_registration_terms_and_condition_2));
        ClickableSpan tnc2FirstClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String mcTNCURL;
                // The terms URL is chosen by language at tap time. Both branches of the ternary
                // below pass the same URL as the unused title argument.
                if (Tools.getIsEng())
                    mcTNCURL = AppUpdateManager.getAppUpdateManager().getMcTNCEn();
                else mcTNCURL = AppUpdateManager.getAppUpdateManager().getMcTNCZh();
                loadContentByWebview(mcTNCURL, Tools.getIsEng() ? mcTNCURL : mcTNCURL);
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                setLinkDrawState(ds);
            }
        };
        ClickableSpan tnc2SecondClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                String mcTNCURL = Tools.getIsEng() ? "http://www.fenbetec.com.hk/en/customer/main/terms_of_use.html"
                        : "http://www.fenbetec.com.hk/ch/customer/main/terms_of_use.html";
                loadContentByWebview(mcTNCURL, getString(R.string.mtrclub_registration_terms_and_condition_2_clickable_2));
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                setLinkDrawState(ds);
            }
        };
        ClickableSpan tnc2ThirdClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent goUpdateSetting = new Intent(getActivity(), TAndCPage.class);
                Bundle put = new Bundle();
                put.putBoolean("key_isjptandc", false);
                // This differs from the third link of statement 1 only in the APP_ONLY terms type.
                put.putSerializable("KEY_TNC_TYPE", TAndCPage.TermsType.APP_ONLY);
                goUpdateSetting.putExtras(put);
                startActivityForResult(goUpdateSetting, 0);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                setLinkDrawState(ds);
            }
        };
        // Statement 2 uses two phrases. The first phrase is found once. The second phrase must
        // then appear twice after it, and each occurrence is searched from the end of the previous
        // one. Any missing occurrence gives -1 and fails at setSpan, as in statement 1.
        targetClickableSpan1 = getString(R.string.mtrclub_registration_terms_and_condition_2_clickable_1);
        String targetClickableSpan2 = getString(R.string.mtrclub_registration_terms_and_condition_2_clickable_2);
        indexClickableSpan1 = tnc2.toString().indexOf(targetClickableSpan1);
        indexClickableSpan2 = tnc2.toString().indexOf(targetClickableSpan2, indexClickableSpan1 + targetClickableSpan1.length());
        indexClickableSpan3 = tnc2.toString().indexOf(targetClickableSpan2, indexClickableSpan2 + targetClickableSpan2.length());
        // The first span covers the length of the first phrase, and the other two cover the length
        // of the second phrase, so each link spans exactly its matched text.
        tnc2.setSpan(tnc2FirstClickableSpan, indexClickableSpan1, indexClickableSpan1 + targetClickableSpan1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tnc2.setSpan(tnc2SecondClickableSpan, indexClickableSpan2, indexClickableSpan2 + targetClickableSpan2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tnc2.setSpan(tnc2ThirdClickableSpan, indexClickableSpan3, indexClickableSpan3 + targetClickableSpan2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncTextView2.setText(tnc2);
        
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    
    }
    
    public void showErrorMessages(String msg) {
    }
    
    public void hideErrorMessages() {
    }
    
    @Override
    public void setContentDescription() {
        // The base descriptions are set first; the lines below then add descriptions for the views
        // this fragment owns.
        super.setContentDescription();
        // Each checkbox is described with the full text of its statement, so a screen reader
        // announces what is being accepted and not just the checkbox state.
        AccessibilityTool.setContentDescription(tncCheckBox1,
                getString(R.string.mtrclub_registration_terms_and_condition_1),
                AccessibilityTool.DescriptionType.NORMAL,
                getActivity());
        AccessibilityTool.setContentDescription(tncCheckBox2,
                getString(R.string.mtrclub_registration_terms_and_condition_2),
                AccessibilityTool.DescriptionType.NORMAL,
                getActivity());
        // The BUTTON description type is used here, unlike the NORMAL type given to the two
        // checkboxes.
        AccessibilityTool.setContentDescription(confirmButton,
                getString(R.string.mtrclub_registration_confirm),
                AccessibilityTool.DescriptionType.BUTTON,
                getActivity());
    }
}
