/*
 * Data binding for the item_ticket_purchase layout, giving typed access to its icon, container and
 * title views. The static inflate methods inflate that layout through ViewDataBinding and return
 * the binding the data binding library creates for it. The three-argument form uses the default
 * binding component.
 */
package ticket3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketPurchaseItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView textTitle;

    /**
     * Subclasses call this with the views already looked up from the layout; the local field count
     * is passed on to ViewDataBinding.
     */
    protected TicketPurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIcon, ConstraintLayout container,
            TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.container = container;
        this.textTitle = textTitle;
    }

    @NonNull
    public static TicketPurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TicketPurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal's generic return is assigned to this type, so the binding created for
        // the layout must be a subclass of it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_ticket_purchase, root, attachToRoot, component);
    }
}
