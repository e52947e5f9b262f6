/*
 * Binds a ticket detail row layout with three mapped views and one view model variable. The
 * constructor hands the root, dot icon and status message to the base class, clears a tag and
 * triggers a first rebind. setVariable routes variable id 220 to setViewModel. The dirty flag only
 * records whether a pass is pending, and executeBindings clears it without touching any view.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;

public class TicketDetailBinding extends TicketDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        sIncludes = null;
        VIEW_IDS = new SparseIntArray();
        // Slot 0 is the root, so these two ids take 1 and 2, which matches the array size of 3
        // passed to mapBindings.
        VIEW_IDS.put(R.id.iv_dot, 1);
        VIEW_IDS.put(R.id.tv_status_msg, 2);
    }

    private long dirtyFlags = -1;

    public TicketDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, VIEW_IDS));

    }

    private TicketDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position: slot 1 (the dot) is an ImageView, slot 0 is the root
        // LinearLayout, and slot 2 (the status message) is a TextView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.ivBtnInfo.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object p_object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object p_object) {
        boolean _reserved;
        if (220 == variableId) {
            this.setViewModel((LSTicketDetailViewModel) p_object);
            _reserved = true;
        } else {
            _reserved = false;
        }
        return _reserved;
    }

    public void setViewModel(@Nullable LSTicketDetailViewModel viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
