/*
 * Binds a TicketMenu to a LinearLayout item holding an icon, a name and a ShadowLayout section.
 * setTicketMenu and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and applies the menu's two int values as an image
 * resource and a text resource.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;
import app.databinding6.TicketMenuItemBinding;

public class TicketMenuItemBinding2 extends TicketMenuItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only paymentSection is found by ID, into slot 3. The container (0), icon (1) and name
        // (2) are found by tag, which is why those three tags are cleared in the constructor.
        sViewsWithIds.put(R.id.paymentSection, 3);
    }
    // views
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final android.widget.TextView name;

    // runtime
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both views come from the same object even if setTicketMenu
        // runs during the pass.
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu ticketMenu = mTicketMenu;
        int ticketMenuName = 0;
        // Both values are resource ids held as ints. They stay 0 when ticketMenu is null and are
        // passed on unchanged in that case.
        int ticketMenuLocalUrl = 0;

        // 0x3 covers bit 0 (setTicketMenu) and bit 1 (invalidateAll).
        if ((dirtyFlags & 0x3) != 0) {



                if (ticketMenu != null) {
                    // read ticketMenu.name
                    ticketMenuName = ticketMenu.getName();
                    // read ticketMenu.localUrl
                    ticketMenuLocalUrl = ticketMenu.getLocalUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3) != 0) {

            this.icon.setImageResource(ticketMenuLocalUrl);
            this.name.setText(ticketMenuName);
        }
    }
    // dirtyFlag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticketMenu
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 99, the id that setTicketMenu reports, is accepted. Other ids return false, and
        // a value that is not a TicketMenu throws ClassCastException.
        if (99 == variableId) {
            setTicketMenu((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketMenu(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu TicketMenu) {
        this.mTicketMenu = TicketMenu;
        synchronized(this) {
            // The bit is ORed in, so other pending bits survive until executeBindings takes them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public TicketMenuItemBinding2(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
    ) {
        // There are four slots, 0 to 3, which is the highest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TicketMenuItemBinding2(
          @Nullable androidx.databinding.DataBindingComponent bindingComponent
        , @NonNull View root
        , Object[] bindings
    ) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[3]
            );
        // container is assigned by the superclass from slot 0, so its tag can be cleared only
        // after super returns.
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
