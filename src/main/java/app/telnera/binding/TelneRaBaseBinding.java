/*
 * Abstract base for the landing screen binding. It stores eight view references, including the
 * nested LandingInfoBinding, which a subclass resolves from its mapBindings array and passes up
 * through the constructor. Each reference is final and set once, so a layout change must be
 * matched in the subclass's casts. mViewModel is written only by a subclass's setViewModel, which
 * then schedules a rebind that reads from it.
 */
package app.telnera.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaLandingViewModel;

public abstract class TelneRaBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton;
    @NonNull
    public final LandingInfoBinding landingInfo;
    @NonNull
    public final android.widget.LinearLayout buttonContainer;
    @NonNull
    public final WindowInsetsFrameLayout insetsContainer;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView continueButton;
    // variables
    @Nullable
    protected TelneRaLandingViewModel mViewModel;

    /**
     * Each argument must already have the runtime type named here; the subclass casts array slots
     * before calling, so a wrong slot index fails in the subclass with ClassCastException.
     */
    protected TelneRaBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
            , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton
            , LandingInfoBinding landingInfo
            , android.widget.LinearLayout buttonContainer
            , WindowInsetsFrameLayout insetsContainer
            , android.widget.LinearLayout contentContainer
            , android.widget.ScrollView scrollView
            , android.widget.TextView continueButton
    ) {
        // localFieldCount is the number of observable slots the subclass registers;
        // TelneRaLandingBinding passes 2.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.landingInfo = landingInfo;
        this.buttonContainer = buttonContainer;
        this.insetsContainer = insetsContainer;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
        this.continueButton = continueButton;
    }

    /**
     * In TelneRaLandingBinding, passing null is allowed: the next pass sets null terms text, a
     * null status on the error overlay, and a null model on landingInfo.
     */
    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaLandingViewModel ViewModel);

}
