/*
 * Abstract data binding for a conversion screen layout. It holds the app bar, footer button,
 * containers, icon, form header and four text views as public fields, plus a bindable
 * TelneRaViewModel. It has no binding logic of its own: getViewModel returns the stored model, and
 * setViewModel is left to a subclass, which decides how the model reaches these views.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class AbstractTelneRaScreenBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LSFooterActionButton footerButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LSTelneRaFormHeader header;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView actionText;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected TelneRaViewModel mViewModel;
    protected AbstractTelneRaScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton footerButton
        , ConstraintLayout container
        , ImageView icon
        , LSTelneRaFormHeader header
        , LinearLayout formContainer
        , TextView titleText
        , TextView subtitleText
        , TextView descriptionText
        , TextView actionText
    ) {
        // Only the local field count reaches the base class; the views are kept here for direct
        // access by callers.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.container = container;
        this.icon = icon;
        this.header = header;
        this.formContainer = formContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }
    @Nullable
    public TelneRaViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable TelneRaViewModel ViewModel);
}
