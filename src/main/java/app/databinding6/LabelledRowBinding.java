package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a container, a label (the title) and a close icon, with no variables: the popup header
 * (v3_pop_header, bound by NameInfoBinding) that ScrollHeaderBinding and the dialogs include.
 */
public abstract class LabelledRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    /** The popup header's title (the label) and its close icon, as the dialogs read them. */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final View closeButton;

    protected LabelledRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout container, TextView label, View closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.titleText = label;
        this.closeButton = closeButton;
    }
}
