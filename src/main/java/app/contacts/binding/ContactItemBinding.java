/*
 * Shows a contact row's name and detail strings in two text views. Each setter stores its value,
 * sets a dirty bit (0x1 for name, 0x2 for detail) and requests a rebind. executeBindings then
 * takes and clears the bits under a lock and writes only the text views they select. The
 * constructor maps the views once and marks everything dirty, so the first pass fills both texts.
 */
package app.contacts.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import adapter.TextBindingAdapter;

public class ContactItemBinding extends ContactItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap;

    static {
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.ll_contact_item, 3);
        viewsIdMap.put(R.id.lineV, 4);
    }
    private final FrameLayout llContactItem;
    private final TextView nameText;
    private final TextView detailText;

    public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: the frame root and both text views at 0 to 2, then the
        // container and divider at 3 and 4 through viewsIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsIdMap));
    }
    private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.llContactItem = (android.widget.FrameLayout) bindings[0];
        this.llContactItem.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[2];
        this.detailText.setTag(null);
        setRootTag(root);
        // The 0x4 bit is in both masks used by executeBindings, so the first pass writes name and
        // detail even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a value that is not a String throws
        // ClassCastException.
        if (193 == variableId) {
            setName((String) variable);
        }
        else if (123 == variableId) {
            setDetail((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setDetail(String Detail) {
        this.detail = Detail;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock means a setter that runs after this point sets its bit
            // again, and the next pass picks it up.
            this.dirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.String detail = this.detail;
        // 0x5 is the name bit plus the invalidate-all bit. After only setName the mask is 0x1, so
        // this branch runs while the detail check (0x1 & 0x6 = 0) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.detailText, detail);
        }
    }
    private  long dirtyFlags = -1L;
}
