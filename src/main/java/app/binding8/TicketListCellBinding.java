/*
 * Binds a ticket list cell: left, centre and right FrameLayouts, a divider view and a card content
 * view. The frames and divider come in through the constructor, while cardContent is looked up by
 * id on the root. Callers get an instance from the inflate overloads, which inflate the
 * cell_ls_ticket_list layout.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class TicketListCellBinding extends ViewDataBinding {
    /**
     * Typed as a plain View and found by id, so it is null when the inflated layout has no view
     * with that id.
     */
    public final android.view.View cardContent;
    public final FrameLayout leftFrame;
    public final FrameLayout centerFrame;
    public final FrameLayout rightFrame;
    public final View dividerView;

    protected TicketListCellBinding(final Object _bindingComponent, final View _root,
                                    final int _localFieldCount, final FrameLayout leftFrame,
                                    final FrameLayout centerFrame, final FrameLayout rightFrame,
                                    final View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContent = _root.findViewById(com.fenbetec.mtrmobile.R.id.cardContent);
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.dividerView = dividerView;
    }

    public static TicketListCellBinding inflate(final LayoutInflater inflater,
                                                final ViewGroup root, final boolean attachToRoot) {
        // The default component is looked up, but the layout is inflated without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TicketListCellBinding inflate(final LayoutInflater inflater,
                                                final ViewGroup root, final boolean attachToRoot,
                                                final Object bindingComponent) {
        // The cast holds only while the binding generated for that layout extends this class.
        return (TicketListCellBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.cell_ls_ticket_list, root, attachToRoot, bindingComponent);
    }
}
