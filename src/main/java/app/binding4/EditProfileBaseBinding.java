/*
 * Declares the view and child-binding references of the edit-profile screen plus its view model
 * slot, and leaves the wiring to a concrete subclass. The constructor only forwards the component,
 * root and local field count to ViewDataBinding and stores each reference. Callers reach the app
 * bar, footer button, root frame, content layout and five included-form bindings through these
 * final fields.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.EditProfileViewModel;

public abstract class EditProfileBaseBinding extends ViewDataBinding {
    // views
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton;
    protected app.profile.viewmodel.EditProfileViewModel viewModel;
    public final app.binding4.AccountInfoBaseBinding accountInfoBinding;
    public final app.binding4.PersonFieldsBaseBinding firstPersonBinding;
    public final app.binding4.LanguageBaseBinding languageBinding;
    public final app.binding4.SecondPersonBinding secondPersonBinding;
    public final app.binding10.ContactFormBinding thirdPersonBinding;
    public final com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout rootFrame;
    public final LinearLayout contentLayout;

    /**
     * The subclass must pass the arguments in this order; each one is stored unchanged in the
     * field of the same name.
     */
    protected EditProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton
        , app.binding4.AccountInfoBaseBinding accountInfoBinding
        , app.binding4.PersonFieldsBaseBinding firstPersonBinding
        , app.binding4.LanguageBaseBinding languageBinding
        , app.binding4.SecondPersonBinding secondPersonBinding
        , app.binding10.ContactFormBinding thirdPersonBinding
        , com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout rootFrame
        , LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.accountInfoBinding = accountInfoBinding;
        this.firstPersonBinding = firstPersonBinding;
        this.languageBinding = languageBinding;
        this.secondPersonBinding = secondPersonBinding;
        this.thirdPersonBinding = thirdPersonBinding;
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
    }

    /**
     * EditProfileBinding's implementation stores the view model, marks it dirty, and in its next
     * pass hands it to each included form.
     */
    public abstract void setViewModel(EditProfileViewModel viewModel);
}
