/*
 * Declares the typed view fields and the view-model slot shared by a footer-action screen binding.
 * A concrete subclass looks the views up and passes each one to the constructor, which only stores
 * them. The view model lives in a protected field that subclasses set through the abstract
 * setViewModel.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.PromotionCodeViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

public abstract class FooterActionBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LSFooterActionButton footerActionButton;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final V3EditTextWithDelayedErrorState firstNameField;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout lastNameContainer;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView titleLabel;
    /**
     * Null until a subclass's setViewModel assigns it, since the constructor never touches it.
     */
    protected PromotionCodeViewModel viewModel;

    /**
     * Forwards the local field count, which sizes the observer slots the base class tracks, then
     * stores each view exactly as given.
     */
    protected FooterActionBinding(Object bindingComponent, View root, int localFieldCount, LSAppBar appBar, LSFooterActionButton footerActionButton, LinearLayout mainContainer, V3EditTextWithDelayedErrorState firstNameField, LinearLayout contentLayout, FrameLayout lastNameContainer, LinearLayout actionLayout, TextView titleLabel) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.footerActionButton = footerActionButton;
        this.mainContainer = mainContainer;
        this.firstNameField = firstNameField;
        this.contentLayout = contentLayout;
        this.lastNameContainer = lastNameContainer;
        this.actionLayout = actionLayout;
        this.titleLabel = titleLabel;
    }

    public abstract void setViewModel(@Nullable PromotionCodeViewModel ViewModel);
}
