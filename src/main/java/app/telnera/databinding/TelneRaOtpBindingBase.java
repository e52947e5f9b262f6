package app.telnera.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Views and variable of fragment_ls_point_conversion_form_otp (the one-time password step of the
 * points conversion form), in the order TelneRaOtpBinding passes them: the six digit boxes, the
 * header texts and the footer button.
 */
public abstract class TelneRaOtpBindingBase extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LSFooterActionButton footerButton;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final EditText firstEditText;
    @NonNull
    public final EditText secondEditText;
    @NonNull
    public final EditText thirdEditText;
    @NonNull
    public final EditText fourthEditText;
    @NonNull
    public final EditText fifthEditText;
    @NonNull
    public final EditText sixthEditText;
    @NonNull
    public final LinearLayout llBtnContainer;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llOtpInputLayout;
    @NonNull
    public final LinearLayout llOtpLayout;
    @NonNull
    public final LSTelneRaFormHeader telneRaFormHeader;
    @NonNull
    public final TextView resendOtpButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView thirdLabel;

    @Nullable
    protected TelneRaViewModel mViewModel;

    protected TelneRaOtpBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, LSFooterActionButton footerButton, ConstraintLayout clContent,
            EditText firstEditText, EditText secondEditText, EditText thirdEditText,
            EditText fourthEditText, EditText fifthEditText, EditText sixthEditText,
            LinearLayout llBtnContainer, LinearLayout llContent, LinearLayout llOtpInputLayout,
            LinearLayout llOtpLayout, LSTelneRaFormHeader telneRaFormHeader, TextView resendOtpButton,
            LinearLayout rootLayout, ScrollView scrollView, TextView firstLabel, TextView titleText,
            TextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.clContent = clContent;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.fifthEditText = fifthEditText;
        this.sixthEditText = sixthEditText;
        this.llBtnContainer = llBtnContainer;
        this.llContent = llContent;
        this.llOtpInputLayout = llOtpInputLayout;
        this.llOtpLayout = llOtpLayout;
        this.telneRaFormHeader = telneRaFormHeader;
        this.resendOtpButton = resendOtpButton;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.firstLabel = firstLabel;
        this.titleText = titleText;
        this.thirdLabel = thirdLabel;
    }

    public abstract void setViewModel(@Nullable TelneRaViewModel viewModel);

    @Nullable
    public TelneRaViewModel getViewModel() {
        return mViewModel;
    }
}
