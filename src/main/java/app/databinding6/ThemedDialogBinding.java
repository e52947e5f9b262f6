/*
 * Abstract binding for the ls_themed_dialog layout. It exposes a title, a message, two buttons,
 * their container, a divider and a footer TextView, declares no variables, and offers inflation
 * without a parent view.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class ThemedDialogBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout buttonContainer;


    @NonNull
    public final View divider;


    @NonNull
    public final TextView messageText;


    @NonNull
    public final Button negativeButton;


    @NonNull
    public final Button positiveButton;


    @NonNull
    public final TextView titleText;


    /** Text under the buttons; the layout hides it until a footer is set. */
    @NonNull
    public final TextView footerText;


    /**
     * The argument order (positive, negative, container, title, message, divider, footer) is what
     * subclasses pass by position, and it differs from the field order.
     */
    protected ThemedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button positiveButton, Button negativeButton, LinearLayout buttonContainer, TextView titleText, TextView messageText, View divider, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
        this.footerText = footerText;
    }


    @NonNull
    public static ThemedDialogBinding inflate(@NonNull
                                              LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which may be null when none is set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ThemedDialogBinding inflate(@NonNull
                                              LayoutInflater inflater, @Nullable
                                              Object component) {
        // Inflates with no parent and attachToRoot set to false. The returned root is therefore
        // detached, and the layout params declared on its root element are not applied. The caller
        // has to add the root to a parent, such as a dialog window, before it is shown.
        return (ThemedDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ls_themed_dialog, null, false, component);
    }

}
