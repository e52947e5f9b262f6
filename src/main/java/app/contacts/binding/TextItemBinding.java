/*
 * Binds one string to a label inside a frame root, using a dirty-flag scheme. setText sets bit 0x1
 * and requests a rebind, invalidateAll sets 0x2, and executeBindings writes the label when either
 * bit is set.
 */
package app.contacts.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;

public class TextItemBinding extends TextItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap = null;
    private final FrameLayout rootLayout;
    private final TextView label;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, both slots of the two-entry array, the root and the label, come from
        // mapBindings alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsIdMap));
    }
    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Any id other than 21 returns false; a non-String value throws ClassCastException.
        if (21 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // Taking the snapshot and clearing it under the lock means a concurrent setText marks
            // its bit again for the following pass.
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // 0x3 covers the text bit and the invalidate-all bit, so even a setText(null) reaches the
        // adapter, with null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.label, text);
        }
    }
    private  long dirtyFlags = -1L;
}
