package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of lsticket_purchase_complete_toolbar: the complete page's top bar with its Done button.
 * No bindable variables.
 */
public abstract class LsticketPurchaseCompleteToolbarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnDone;

    protected LsticketPurchaseCompleteToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnDone
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
    }
}
