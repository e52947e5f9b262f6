/*
 * Abstract binding for the edit-profile screen that exposes its widgets and the child bindings of
 * its included form sections as public final fields, each set once by the constructor. A subclass
 * must build the child bindings before calling this constructor. mViewModel holds the shared
 * ProfileEditViewModel, which a subclass hands down to those children.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import app.viewmodel4.ProfileEditViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class EditProfileBaseBinding extends ViewDataBinding {
    public final LSAppBar appBarTop;
    public final LSAppBar appBarBottom;
    public final LSFooterActionButton footerButton;
    public final AccountInfoBaseBinding accountInfo;
    public final FirstPersonBaseBinding firstPerson;
    public final LanguageBaseBinding languageForm;
    public final InputFormBaseBinding secondPerson;
    public final ThirdPersonNameBindingBase thirdPerson;
    public final FrameLayout contentFrame;
    public final LinearLayout contentLayout;
    public final FrameLayout bottomFrame;
    protected ProfileEditViewModel mViewModel;
    /**
     * _localFieldCount goes straight to ViewDataBinding and has to equal the number of local
     * observed fields the subclass registers and handles in onFieldChange.
     */
    protected EditProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBarTop, LSAppBar appBarBottom, LSFooterActionButton footerButton, AccountInfoBaseBinding accountInfo, FirstPersonBaseBinding firstPerson, LanguageBaseBinding languageForm, InputFormBaseBinding secondPerson, ThirdPersonNameBindingBase thirdPerson, FrameLayout contentFrame, LinearLayout contentLayout, FrameLayout bottomFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarTop = appBarTop;
        this.appBarBottom = appBarBottom;
        this.footerButton = footerButton;
        this.accountInfo = accountInfo;
        this.firstPerson = firstPerson;
        this.languageForm = languageForm;
        this.secondPerson = secondPerson;
        this.thirdPerson = thirdPerson;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.bottomFrame = bottomFrame;
    }
}
