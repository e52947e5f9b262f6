/*
 * Hosts the registration form as a sequence of child step fragments in one container, backed by a
 * RegisterViewModel shared with the host activity. When its view is created, it resets two
 * view-model flags, shows step 1 and, through updateFormState, prefills from any user info. It
 * then sets lastSubmitted and consent from the session and the decryption result. Each showStep
 * method replaces the container and pushes a back-stack entry, and back presses pop those entries
 * while more than one remains. A static helper turns an email-check status into text and color for
 * a TextView.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckTransition;
import com.fenbetec.mtrmobile.v3.ui.membership.RegistrationProgress;
import com.fenbetec.mtrmobile.v3.ui.membership.V3RegistrationStep1Fragment;
import com.fenbetec.mtrmobile.v3.ui.membership.V3RegistrationStep2Fragment;
import com.fenbetec.mtrmobile.v3.ui.membership.V3RegistrationStep3Fragment;
import com.fenbetec.mtrmobile.v3.ui.membership.V3RegistrationStep4Fragment;
import com.fenbetec.mtrmobile.v3.ui.membership.V3RegistrationStep5Fragment;
import com.fenbetec.mtrmobile.v3.ui.membership.V3RegistrationStep6Fragment;

import app.databinding.FrameContainerBinding;
import app.settings.UserSettingManager;
import app.exitinfo.viewmodel.RegisterViewModel;

public class LSRegistrationFormFragment extends LSRegistrationJoinNowBaseFragment {
    private FrameContainerBinding binding;
    private RegisterViewModel viewModel;
    private UserInfoResponse userInfo;
    private LSCRMCheckTransition crmCheckTransition;
    private boolean isInitialized = false;
    /**
     * Set only by the showStep methods; popChildFragment does not change it.
     */
    public Fragment currentStepFragment;
     /**
      * The session-based value of lastSubmitted holds only until the decryption check below, which
      * sets lastSubmitted in every branch. This relies on activity having been set by the base
      * class onCreate, which runs before onCreateView.
      */
     private void updateFormState() {

         if(!UserSettingManager.getInstance().hasSession()) {
             viewModel.lastSubmitted.setValue(false);
         }else {
             viewModel.lastSubmitted.setValue(true);
         }
             showStep1();
             if (userInfo != null) {
                 viewModel.fillFromUserInfo(userInfo, crmCheckTransition);
             }
             // A true result gives lastSubmitted false. A false result, or no result yet, gives
             // lastSubmitted true and clears consent.
             if(activity.decryptionViewModel.result.getValue()!= null) {
                 if ((Boolean) activity.decryptionViewModel.result.getValue()) {
                     viewModel.lastSubmitted.setValue(false);
                 } else {
                     viewModel.lastSubmitted.setValue(true);
                     viewModel.consent.setValue(false);
                 }
             }else{
                 viewModel.lastSubmitted.setValue(true);
                 viewModel.consent.setValue(false);
             }
     }


    /**
     * Every showStep method follows this pattern. A new step fragment replaces the container
     * content under its own tag, and the transaction goes on the back stack, so each step adds one
     * entry. commit is asynchronous, so the entry count reflects it only once the transaction has
     * executed.
     */
    public void showStep1(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        currentStepFragment =  new V3RegistrationStep1Fragment();
        ft.replace(R.id.fl_register_form_ui,(V3RegistrationStep1Fragment)currentStepFragment,"v3regStep1Form");
        ft.addToBackStack(null);
        ft.commit();
    }
    public void showStep2(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        currentStepFragment =  new V3RegistrationStep2Fragment();
        ft.replace(R.id.fl_register_form_ui,(V3RegistrationStep2Fragment)currentStepFragment,"v3regStep2Form");
        ft.addToBackStack(null);
        ft.commit();
    }
    public void showStep3(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        currentStepFragment =  new V3RegistrationStep3Fragment();
        ft.replace(R.id.fl_register_form_ui,(V3RegistrationStep3Fragment)currentStepFragment,"v3regStep3Form");
        ft.addToBackStack(null);
        ft.commit();
    }
    public void showStep4(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        currentStepFragment =  new V3RegistrationStep4Fragment();
        ft.replace(R.id.fl_register_form_ui,(V3RegistrationStep4Fragment)currentStepFragment,"v3regStep4Form");
        ft.addToBackStack(null);
        ft.commit();
    }
    public void showStep5(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        currentStepFragment =  new V3RegistrationStep5Fragment();
        ft.replace(R.id.fl_register_form_ui,(V3RegistrationStep5Fragment)currentStepFragment,"v3regStep5Form");
        ft.addToBackStack(null);
        ft.commit();
    }
    public void showStep6(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        currentStepFragment =  new V3RegistrationStep6Fragment();
        ft.replace(R.id.fl_register_form_ui,(V3RegistrationStep6Fragment)currentStepFragment,"v3regStep6Form");
        ft.addToBackStack(null);
        ft.commit();
    }



    /**
     * Empty hook, called from onCreateView.
     */
    public void setListener() {}

    /**
     * Colors come from the theme's colorError and editTextColor attributes, with the hard-coded
     * values as fallbacks when the theme lacks them. A null status, NO_EMAIL, INVALID_EMAIL and
     * EMAIL_UNCHECKED all clear the text and use the normal color.
     */
    public static void setEmailCheckStatus(TextView textView, RegisterViewModel.EmailStatus status, String defaultEmail, String overrideEmail) {
        Context context = textView.getContext();
        TypedArray a = context.obtainStyledAttributes(new int[] {
                R.attr.colorError, R.attr.editTextColor
        });
        @ColorInt int errorColor = a.getColor(0, 0xffff5722);
        @ColorInt int textColor = a.getColor(1, 0xff000000);
        // The TypedArray is recycled once both colors are read, because it is not used after this.
        a.recycle();

        if(status == null){
            textView.setText("");
            textView.setTextColor(textColor);
            return;
        }

        // A status outside the listed cases leaves the text and color as they were.
        switch (status) {
            case NO_EMAIL:
            case INVALID_EMAIL:
            case EMAIL_UNCHECKED:
                textView.setText("");
                textView.setTextColor(textColor);
                break;
            case CHECKING:
                textView.setText(context.getString(R.string.ls_registration_checking));
                textView.setTextColor(textColor);
                break;
            case EMAIL_NO_DUPLICATE:
                textView.setText(context.getString(R.string.ls_registration_no_duplicate));
                textView.setTextColor(textColor);
                break;
            case TRANSIT_EMAIL_DUPLICATE:
                // Both duplicate cases show the same message in the error color. The address is
                // overrideEmail if it is non-empty, else defaultEmail if that is non-empty, else
                // an empty string. For example, an empty override with a set default puts the
                // default address in the message.
                textView.setText(
                        String.format(
                                context.getString(R.string.fti_email_duplicated_description),
                                !TextUtils.isEmpty(overrideEmail) ? overrideEmail : (!TextUtils.isEmpty(defaultEmail) ? defaultEmail : "")));
                textView.setTextColor(errorColor);
                break;
            case EMAIL_DUPLICATE:
                textView.setText(
                        String.format(
                                context.getString(R.string.fti_email_duplicated_description),
                                !TextUtils.isEmpty(overrideEmail) ? overrideEmail : (!TextUtils.isEmpty(defaultEmail) ? defaultEmail : "")));
                textView.setTextColor(errorColor);
                break;
            case EMAIL_COULD_NOT_BE_CHECKED:
                textView.setText(context.getString(R.string.ls_registration_could_not_check));
                textView.setTextColor(errorColor);
                break;
        }
    }



    public void popChildFragment() {
        FragmentManager fm = getChildFragmentManager();
        fm.popBackStack();
    }

    @Override
    public boolean onBackPressed() {
        // While getBackStackEntryCount() is above one, back goes to popChildFragment and is reported as handled.
        // Otherwise the base class decides.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            // After this pop at least one entry remains, so back never removes the last step here.
            popChildFragment();
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so the form values outlive this view and are shared with other
        // fragments that use the same activity scope.
        viewModel = ViewModelProviders.of(getActivity()).get(RegisterViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_registration_form, container, false);
        binding.setViewModel(viewModel);
        // Reset on every view creation, before updateFormState runs.
        viewModel.transitEmail.setValue(false);
        viewModel.octopusLengthValid.setValue(false);

        updateFormState();
        setListener();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the view lifecycle as owner, binding expressions observe LiveData only while this
        // view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // RegistrationProgress.report(false, true) runs each time this fragment is destroyed.
        RegistrationProgress.report(false, true);
    }



    public UserInfoResponse getUserInfo() {
        return userInfo;
    }
    public RegisterViewModel getViewModel(){return viewModel;}
    /**
     * userInfo and crmCheckTransition must be set before onCreateView for updateFormState to
     * prefill the form. If set later, they are only stored.
     */
    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    public void setCrmCheckTransition(LSCRMCheckTransition t) {
        this.crmCheckTransition = t;
    }

}
