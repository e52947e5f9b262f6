/*
 * Binds one string to a TextView inside a FrameLayout root. setText, or setVariable with id 21,
 * stores the string, sets a dirty bit and requests a rebind. executeBindings later copies and
 * clears the flags under the lock and, if a relevant bit was set, passes the text to
 * TextBindingAdapter.setText. With no id table, the two views are taken by slot: 0 for the root
 * and 1 for the title.
 */
package app.databinding.items;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;

@SuppressLint("RestrictedApi")
public class TextItemBinding extends AbstractTextBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView titleView;

    /**
     * Bit 0 marks a changed text and bit 1 a full invalidate. -1 starts with both set.
     */
    private long dirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setText that lands after the
        // copy sets a fresh bit and causes another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String text = this.text;
        // The 0x3 mask covers both bits, so either invalidateAll (0x2) or setText (0x1) pushes the
        // text. For example, 0x2 & 0x3 = 0x2, which is nonzero, so the title is set even when text
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0 || false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 on its own marks a full rebind, which executeBindings treats the same as a
            // text change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(@NonNull int variableId, @Nullable Object object) {

        boolean variableSet = true;
        // 21 is the binding id of the text variable
        if (21 == variableId) {
            // The cast throws ClassCastException if a non-String is bound to id 21. Any other id
            // returns false.
            setText((String) object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

        @Override
    public void setText(String text) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // value. Observers of property 21 are notified before the rebind is requested.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, Object _boundItem, int _field) {
        return false;
    }

    //region Constructor
    private TextItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                                     @NonNull Object[] _bindings) {
        super(_bindingComponent, _root, 0);

        this.rootLayout = (FrameLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) _bindings[1];
        this.titleView.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }
    //endregion Constructor
}
