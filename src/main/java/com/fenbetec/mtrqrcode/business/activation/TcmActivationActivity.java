/*
 * Runs the first-time setup screen. The user ticks a privacy checkbox, which swaps a grey Next
 * button for the active one. Work is delegated to an ActivationPresenter created in onCreate. The
 * presenter is also registered as the destroy listener, so BaseTcmActivity notifies it when the
 * screen goes away. onCreate sets the presenter, reads the launch type, wires the views and passes
 * two data-manager URLs to the presenter, in that order. Clickable spans in the agreement text
 * later open those links through the presenter. When the launch type is "4", each onPostResume
 * tells the task manager that the module was entered.
 */
package com.fenbetec.mtrqrcode.business.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmClickableSpan;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import activation.ActivationContract;
import activation.ActivationPresenter;

import resource.ResourceStrings;

import app.task.TcmTaskManager;

import tcm.logging.TcmLogger;

import tcm.util.TcmUtil;

public class TcmActivationActivity extends BaseTcmActivity {
    private ImageView privacyCheckbox = null;
    private TextView privacyNextButton = null;
    private TextView privacyNextGrayButton = null;
    /**
     * Created in onCreate before any view is wired. The click handlers below call it directly, so
     * that order must hold.
     */
    private ActivationContract presenter = null;
    /**
     * True only when the launch extra equals "4". It is read once, in onCreate.
     */
    private boolean isActivateLaunch = false;

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    public String getActivityName() {
        return "TcmActivationActivity";
    }

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    protected void onCreate(Bundle p_initState) {
        super.onCreate(p_initState);
        setContentView(R.layout.activity_mtr_tcm_activation);
        // Must exist before initViews and loadUrls, both of which use it.
        this.presenter = new ActivationPresenter();
        // The presenter doubles as the destroy listener, so BaseTcmActivity.onDestroy calls it and
        // then drops the reference.
        setActivityHandler(this.presenter);
        parseLaunchType();
        initViews();
        loadUrls();
    }

    /**
     * Hands the issue-of-tickets URL and then the carriage-of-luggage URL to the presenter. The
     * agreement spans later open them through openPrimaryLink and openSecondaryLink.
     */
    private void loadUrls() {
        ActivationContract activationContract = this.presenter;
        if (activationContract == null) {
            return;
        }
        activationContract.setLinks(TcmDataManager.getInstance().getIssueOfTicketsUrl(""), TcmDataManager.getInstance().getCarriageOfLuggageUrl(""));
    }

    /**
     * Leaves isActivateLaunch false when there is no intent or no extras, or when the key is
     * missing, null or empty. For example, "3" leaves it false and only "4" sets it true.
     */
    private void parseLaunchType() {
        if (getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("bundle_bind_launch_type")) {
            String launchType = bundle.getString("bundle_bind_launch_type");
            if (TextUtils.isEmpty(launchType)) {
                return;
            }
            if ("4".equals(launchType)) {
                this.isActivateLaunch = true;
            }
        }
    }

    private void initPrivacyCheckbox() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_privacy_checkbox);
        this.privacyCheckbox = imageView;
        imageView.setOnClickListener(new TcmViewOnClickListener() { // from class: com.fenbetec.mtrqrcode.business.activation.TcmActivationActivity.1
            @Override // com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener
            public void onClick(View p_view) {
                // Flips the selected state, then shows exactly one of the two Next buttons: the
                // active one when checked, the grey one otherwise.
                TcmActivationActivity.this.setPrivacyChecked(!TcmActivationActivity.this.isPrivacyChecked());
                if (TcmActivationActivity.this.isPrivacyChecked()) {
                    TcmActivationActivity.this.privacyNextButton.setVisibility(View.VISIBLE);
                    TcmActivationActivity.this.privacyNextGrayButton.setVisibility(View.GONE);
                } else {
                    TcmActivationActivity.this.privacyNextButton.setVisibility(View.GONE);
                    TcmActivationActivity.this.privacyNextGrayButton.setVisibility(View.VISIBLE);
                }
                // Reports the click to analytics after the UI has been updated.
                SensorsDataAutoTrackHelper.trackViewOnClick(p_view);
            }
        });
    }

    private void initTopImageClick() {
        ImageView menuImg = (ImageView) findViewById(R.id.iv_privacy_top);
        menuImg.setOnClickListener(new View.OnClickListener() { // from class: com.fenbetec.mtrqrcode.business.activation.TcmActivationActivity.2
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Asks the presenter to show the intro picture, passing this activity as the
                // context.
                TcmActivationActivity.this.presenter.showIntroPic(TcmActivationActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initNextButton() {
        TextView textView = (TextView) findViewById(R.id.tv_privacy_next);
        this.privacyNextButton = textView;
        // Logs a page event, then hands activation to the presenter. The checkbox handler keeps
        // this button visible only while the box is ticked.
        textView.setOnClickListener(new TcmViewOnClickListener() { // from class: com.fenbetec.mtrqrcode.business.activation.TcmActivationActivity.3
            @Override // com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener
            public void onActionClick(View p_view) {
                TcmLogger.getInstance().logEvent("QR Code > First time Setup Page", "Flurry");
                TcmActivationActivity.this.presenter.requestActivation();
            }
        });
        // Grey variant shown in place of the Next button while the box is unticked. It gets no
        // click listener.
        this.privacyNextGrayButton = (TextView) findViewById(R.id.tv_privacy_next_gray);
    }

    private void initAgreeText() {
        TextView agreeText = (TextView) findViewById(R.id.tv_privacy_checkbox);
        // The spans are passed in order: the first opens the primary link and the second the
        // secondary link.
        TcmClickableSpan[] actionSpans = {new TcmClickableSpan(true, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View widget) {
                TcmActivationActivity.this.presenter.openPrimaryLink(TcmActivationActivity.this);
            }
        }), new TcmClickableSpan(true, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View widget) {
                TcmActivationActivity.this.presenter.openSecondaryLink(TcmActivationActivity.this);
            }
        })};
        agreeText.setText(TcmUtil.toHtmlWithSpans(ResourceStrings.getResourceString(R.string.TNCAOS_Content_Agree_Text), actionSpans));
        // Without LinkMovementMethod, taps on the spans would not reach their click listeners.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initViews() {
        initAgreeText();
        initPrivacyCheckbox();
        initNextButton();
        initTopImageClick();
    }

    /**
     * Reads the checked state from the view's selected flag, not from a field. It returns false
     * until the checkbox has been found.
     */
    private boolean isPrivacyChecked() {
        View view = this.privacyCheckbox;
        return view != null && view.isSelected();
    }

    /**
     * Does nothing when the checkbox view has not been looked up yet.
     */
    private void setPrivacyChecked(boolean p_isChecked) {
        ImageView imageView = this.privacyCheckbox;
        if (imageView == null) {
            return;
        }
        imageView.setSelected(p_isChecked);
    }

    @Override // com.fenbetec.mtrqrcode.business.BaseTcmActivity
    protected void onPostResume() {
        super.onPostResume();
        // Checked on every post-resume, not only the first, so returning to this screen repeats
        // the module-entry call.
        if (this.isActivateLaunch) {
            TcmLogger.getLogHelper().debug("TcmActivationActivity", "MTR Open launch type from activate");
            TcmTaskManager.getInstance().onEnterModule();
        }
    }
}
