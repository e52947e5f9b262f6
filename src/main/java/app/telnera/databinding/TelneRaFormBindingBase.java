/*
 * Holds the views of a form layout as public final fields, which the constructor fills once from
 * the views a subclass has mapped, plus a nullable CitibankConversionViewModel that the subclass
 * binds from. TelneRaLandingBinding passes its views in by position and stores the view model
 * through setViewModel. It reads the viewModel field at the start of each executeBindings pass.
 * The getters hand out the same instances again, under other names.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.telnera.CitibankConversionViewModel;

public abstract class TelneRaFormBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final TelneRaLandingInfoBindingBase telneRaFormHeader;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout otpInputLayout;

    @NonNull
    public final ScrollView mainScrollView;

    @NonNull
    public final TextView descriptionView;

    /**
     * Written by the subclass's setViewModel. When it is null, TelneRaLandingBinding sets an empty
     * description and passes null to the header and the overlay.
     */
    @Nullable
    protected CitibankConversionViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register; TelneRaLandingBinding passes 2.
     */
    protected TelneRaFormBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                             LSAppBar appBar, LSFooterActionButton footerButton
            , TelneRaLandingInfoBindingBase telneRaFormHeader
            , LinearLayout llContent, FrameLayout clContent, LinearLayout llOtpInputLayout
            , ScrollView scContent, TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.telneRaFormHeader = telneRaFormHeader;
        // The argument order, not the parameter names, decides which view lands in which field.
        // For example, the landing binding passes its ll_btn_container view as llContent and its
        // rootLayout1 view as llOtpInputLayout.
        this.contentLayout = llContent;
        this.contentFrame = clContent;
        this.otpInputLayout = llOtpInputLayout;
        this.mainScrollView = scContent;
        this.descriptionView = descriptionView;
    }

    // The names the landing page reads these views by.
    public LSFooterActionButton getFooterView() {
        return footerButton;
    }

    /**
     * Returns the included header binding rather than a View; its text view is reached through
     * getContentText.
     */
    public TelneRaLandingInfoBindingBase getDisclaimerView() {
        return telneRaFormHeader;
    }

    public TextView getTermsText() {
        return descriptionView;
    }

    public LSAppBar getHeaderView() {
        return appBar;
    }

    public abstract void setViewModel(@Nullable CitibankConversionViewModel viewModel);
}
