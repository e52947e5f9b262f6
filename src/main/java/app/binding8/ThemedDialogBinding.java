/*
 * Abstract binding for a themed dialog layout. It exposes two buttons, their container, a title, a
 * message and a divider, and has static inflate methods that build the binding from the
 * ls_themed_dialog layout.
 */
package app.binding8;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ThemedDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View divider;

    protected ThemedDialogBinding(Object _bindingComponent,
            View _root, int _localFieldCount
            , Button primaryButton
            , Button secondaryButton
            , LinearLayout buttonContainer
            , TextView titleText
            , TextView messageText
            , View divider
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }

    @NonNull
    public static ThemedDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThemedDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and with attachToParent false, so the caller must add the root
        // view wherever it is needed. The data binding library picks the concrete binding class
        // from the layout.
        return androidx.databinding.ViewDataBinding.<ThemedDialogBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.ls_themed_dialog, null, false, component);
    }
}
