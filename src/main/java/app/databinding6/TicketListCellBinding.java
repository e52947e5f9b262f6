/*
 * Data-binding base for a ticket list cell holding three frame containers and a divider. The short
 * inflate adds the default binding component, and the long one inflates the fixed cell layout.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketListCellBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FrameLayout frameThird;

    @NonNull
    public final View divider;

    /**
     * The three FrameLayouts share a type, so a subclass must pass them in field order.
     */
    protected TicketListCellBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird, @NonNull View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.divider = divider;
    }

    @NonNull
    public static TicketListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TicketListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Passing the parent with attachToRoot false keeps the parent's layout params without
        // adding the view, which RecyclerView adapters require.
        return inflateInternal(inflater, R.layout.cell_ls_ticket_list, root, attachToRoot, component);
    }
}
