/*
 * Binds a ticket menu item: the variable's name and local image, both resource ids, are applied to
 * a text view and an image view inside a root container that also holds a payment section found by
 * id. Setting the menu marks bit 0x1 and schedules a pass; a full invalidation uses 0x2.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class TicketMenuBinding2 extends TicketMenuItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 3 is matched by id; slots 0–2, the container, image and text, are found by binding
        // tags.
        sViewsWithIds.put(R.id.paymentSection, 3);
    }

    private long mDirtyFlags = -1L;

    private final ImageView mboundView1;

    private final TextView mboundView2;

    public TicketMenuBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TicketMenuBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the root container from slot 0 and the payment section from slot 3;
        // slots 1 and 2 stay private fields here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (com.lihang.ShadowLayout) bindings[3]);

        this.container.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 108 is the ticket menu; other ids return false, and a wrong type makes the cast throw
        // ClassCastException.
        if (108 == variableId) {
            setTicketMenu((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTicketMenu(com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu TicketMenu) {
        // The field is written before the bit is raised, so a pass started by the rebind request
        // reads the new menu.
        this.mTicketMenu = TicketMenu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a concurrent setTicketMenu
            // from being lost.
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu ticketMenu = this.mTicketMenu;
        int ticketMenuName = 0;
        int ticketMenuLocalUrl = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null menu both ids stay 0 and are applied as 0 below.
            if (ticketMenu != null) {
                // read ticketMenu.getName()
                ticketMenuName = ticketMenu.getName();
                // read ticketMenu.getLocalUrl()
                ticketMenuLocalUrl = ticketMenu.getLocalUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mask 0x3 fires on a new menu or a full invalidation; a menu whose getLocalUrl
            // returns an image resource and getName a string resource sets both views from those
            // ids.
            this.mboundView1.setImageResource(ticketMenuLocalUrl);
            this.mboundView2.setText(ticketMenuName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
