/*
 * Base class for the steps of a registration flow whose host activity implements
 * RegistrationListener. onAttach captures the listener, onCreate takes its shared parameter map
 * into dataParams, and onActivityCreated fills an optional header according to the listener's
 * current step. Subclasses supply their layout through getLayoutId, edit dataParams and hand it
 * back with saveParams. onDestroy calls the clearParams hook, and onDetach drops the listener.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.Interface.RegistrationListener;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;

abstract public class MCRegistrationBaseFragment extends MCBaseFragment implements View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Set from getView in onActivityCreated; clearFocus relies on it.
     */
    protected View view;

    protected ProgressBar progressBar;
    protected TextView stepTextView;
    protected TextView titleTextView;
    protected TextView thankYouTextView;

    protected RegistrationListener listener;

    /**
     * Filled from listener.getParams_2 in onCreate; it stays null if no listener was attached by
     * then.
     */
    protected HashMap<String, String> dataParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so listener is normally set by this point.
        if(listener != null){
            dataParams = listener.getParams_2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setContentDescription();

    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        view = getView();
        // Only layouts that contain a view with the id header get the progress and title setup;
        // other layouts skip the whole block.
        if(view.findViewById(R.id.header) != null){
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            stepTextView = (TextView) view.findViewById(R.id.stepTextView);
            titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            thankYouTextView= (TextView) view.findViewById(R.id.thankYouTextView);
            // 1001 or any unknown code sets 25 percent with step one, 1002 sets 50 and 1003 sets
            // 75. 1004 sets 100 and shows the thank-you text in place of the step and title.
            switch (listener.getCurrentStep()) {
                case 1002:
                    progressBar.setProgress(50);
                    stepTextView.setText(R.string.mtrclub_registration_step_two);
                    titleTextView.setText(R.string.mc_registration_form_title);
                    thankYouTextView.setVisibility(View.GONE);
                    AccessibilityTool.setAppNameAccessibility(getActivity(),stepTextView.getText().toString()+", "+titleTextView.getText().toString());
                    break;
                case 1003:
                    progressBar.setProgress(75);
                    stepTextView.setText(R.string.mtrclub_registration_step_three);
                    titleTextView.setText(R.string.mtrclub_registration_use_of_data_in_direct_marketing);
                    AccessibilityTool.setAppNameAccessibility(getActivity(),stepTextView.getText().toString()+", "+titleTextView.getText().toString());
                    thankYouTextView.setVisibility(View.GONE);
                    break;
                case 1004:
                    progressBar.setProgress(100);
                    stepTextView.setVisibility(View.GONE);
                    titleTextView.setVisibility(View.GONE);
                    AccessibilityTool.setAppNameAccessibility(getActivity(),thankYouTextView.getText().toString());
                    thankYouTextView.setVisibility(View.VISIBLE);
                    break;
                case 1001:
                default:
                    progressBar.setProgress(25);
                    stepTextView.setText(R.string.mtrclub_registration_step_one);
                    titleTextView.setText(R.string.mtrclub_registration_terms_and_condition);
                    thankYouTextView.setVisibility(View.GONE);
                    AccessibilityTool.setAppNameAccessibility(getActivity(),stepTextView.getText().toString()+", "+titleTextView.getText().toString());
                    break;
            }

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action hides the keyboard and clears focus. Returning false lets the
        // widget still run its default handling.
        if(actionId == EditorInfo.IME_ACTION_DONE){
            Tools.hideKeyboard(getActivity());
            v.clearFocus();
        }

        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stops at attach time if the host activity is not a registration listener.
        if (context instanceof RegistrationListener) {
            listener = (RegistrationListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RegistrationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, saveParams does nothing because listener is null.
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearParams();
    }

    protected int getLayoutId(){
        return 0;
    }

    protected void saveParams() {
        if(listener != null){
            listener.saveParams(dataParams);
        }
    }

    protected void clearFocus(){
        // Moves focus to the rootLayout view so the focused field loses it. The layout must
        // contain a view with that id.
        view.findViewById(R.id.rootLayout).requestFocus();
    }

    /**
     * Empty hook, called from onDestroy, for subclasses to reset their own data.
     */
    protected void clearParams(){

    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
    }

}
