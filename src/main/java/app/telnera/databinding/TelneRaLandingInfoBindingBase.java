/*
 * Base for the included landing info header binding. It keeps the single text view a subclass
 * passes in and a nullable CitibankConversionViewModel field, and leaves setViewModel abstract.
 * TelneRaLandingBinding calls that setter from executeBindings whenever its own view model
 * changes.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.telnera.CitibankConversionViewModel;

public abstract class TelneRaLandingInfoBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView infoText;

    @Nullable
    protected CitibankConversionViewModel mViewModel;

    protected TelneRaLandingInfoBindingBase(@Nullable Object _bindingComponent, @NonNull View _root,
                                                    int _localFieldCount
            , TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoText = infoText;
    }

    /** The disclaimer text, under the name the landing page reads it by. */
    public TextView getContentText() {
        return infoText;
    }

    public abstract void setViewModel(@Nullable CitibankConversionViewModel viewModel);
}
