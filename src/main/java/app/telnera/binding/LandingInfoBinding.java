/*
 * Abstract binding for the included landing info layout. It holds the message TextView that a
 * concrete subclass passes in, and it declares setViewModel. TelneRaLandingBinding calls
 * setViewModel with its own view model on each pass that replaces the model or fully rebinds.
 */
package app.telnera.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaLandingViewModel;

public abstract class LandingInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView messageText;
    // variables
    @Nullable
    protected TelneRaLandingViewModel mViewModel;

    protected LandingInfoBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaLandingViewModel ViewModel);

}
