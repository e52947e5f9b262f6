/*
 * Shows the registration thank-you screen. It renders an HTML success message taken from the
 * fragment arguments, opens the service point screen from one button, and returns to the club home
 * from the other.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCServicePointActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.UserTracker;

public class MCRegistrationSuccessFragment extends MCRegistrationBaseFragment {

    //Views
    private TextView successMessageTextView;
    private Button servicePointButton;
    private TextView okButton;

    //Constants
    public static final String KEY_SUCCESS_MESSAGE = "SUCCESS_MESSAGE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The step is reported to the listener before the base class builds the layout, and
        // skipped when no listener is attached.
        if (listener != null) listener.setCurrentStep(1004);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        successMessageTextView = (TextView) view.findViewById(R.id.successMessageTextView);
        // The arguments must carry KEY_SUCCESS_MESSAGE, and Html.fromHtml turns its markup into
        // styled text.
        successMessageTextView.setText(Html.fromHtml(getArguments().getString(KEY_SUCCESS_MESSAGE)));

        servicePointButton = (Button) view.findViewById(R.id.servicePointButton);
        servicePointButton.setTransformationMethod(null);
        servicePointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Registration > Club Member Service Point", null);

                Intent intent = new Intent(getActivity(), MCServicePointActivity.class);
                // With CLEAR_TOP, if that activity is already in the task, the activities above it
                // are finished before it comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        okButton = (TextView) view.findViewById(R.id.okButton);
        okButton.setTransformationMethod(null);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the club home through the host activity.
                mcBaseActivity.showMCHome();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc_fragment_registration_thank_you;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //Not use by this class
    }

    @Override
    public void setContentDescription() {
        // After the base class's descriptions, the OK button gets a BUTTON-type label and the
        // service point button a NORMAL one.
        super.setContentDescription();
        AccessibilityTool.setContentDescription(okButton, getString(R.string.mtrclub_ok), AccessibilityTool.DescriptionType.BUTTON, getActivity());
        AccessibilityTool.setContentDescription(servicePointButton, getString(R.string.Label_elnstan_bouns_terminals), AccessibilityTool.DescriptionType.NORMAL, getActivity());

    }
}
