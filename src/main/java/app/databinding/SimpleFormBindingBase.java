/*
 * Holds typed references to the views of a short form, together with the bindable viewModel and
 * stepIndex. The views are two EditTexts, an error TextView, container layouts, an ImageView, a
 * TextView and a RoundWrapperView. CheckDigitFormBinding extends it, passing four observer slots
 * and the views it unpacks from its mapBindings array. The constructor only stores them, and all
 * binding logic lives in the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.exitinfo.viewmodel.RegisterViewModel;

public abstract class SimpleFormBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.EditText firstNameInput;
    @NonNull
    public final android.widget.EditText lastNameInput;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout inputContainer;
    @NonNull
    public final RoundWrapperView wrapperView;
    /** The same view, read under this name too. */
    public final RoundWrapperView progressV;
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.LinearLayout checkDigitContainer;
    @NonNull
    public final android.widget.TextView errorView;

    /**
     * Protected and non-final: a subclass's setViewModel replaces it, and the inverse listeners
     * read it at each edit, so text reaches whichever model is current.
     */
    @Bindable
    protected RegisterViewModel viewModel;
    @Bindable
    protected Integer stepIndex;

    protected SimpleFormBindingBase(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull android.widget.ImageView iconView,
        @NonNull android.widget.TextView titleView,
        @NonNull android.widget.EditText firstNameInput,
        @NonNull android.widget.EditText lastNameInput,
        @NonNull android.widget.LinearLayout contentLayout,
        @NonNull android.widget.LinearLayout inputContainer,
        @NonNull RoundWrapperView wrapperView,
        @NonNull android.widget.FrameLayout rootFrame,
        @NonNull android.widget.LinearLayout checkDigitContainer,
        @NonNull android.widget.TextView errorView) {
        // localFieldCount fixes how many LiveData slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.contentLayout = contentLayout;
        this.inputContainer = inputContainer;
        this.wrapperView = wrapperView;
        this.progressV = this.wrapperView;
        this.rootFrame = rootFrame;
        this.checkDigitContainer = checkDigitContainer;
        this.errorView = errorView;
    }

    /**
     * Abstract, so the subclass sets its own dirty bit (0x20 in CheckDigitFormBinding) and
     * requests the rebind.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel ViewModel);

}
