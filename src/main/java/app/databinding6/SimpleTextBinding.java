/*
 * Binds a layout that is a single TextView to a String variable in both directions: setText pushes
 * a value into the view, and a text watcher copies edits from the view back into the variable.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

public class SimpleTextBinding extends TextLabelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id table, mapBindings finds only the tagged root, which is the text view itself, so
     * one slot suffices.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);

        this.textView.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 tracks the text variable and 0x2 means everything is dirty.
            mDirtyFlags = 0x02L;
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
        if (37 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String Text) {
        this.mLabel = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.mLabel;

        // Mask 0x3 runs on a text change or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

            binding.TextBindingAdapter.setText(this.textView, text);
        }
        // The watcher is attached only on a full invalidation, such as the first pass after
        // construction, not on every text change.
        if ((dirtyFlags & 0x2L) != 0) {
            binding.TextBindingAdapter.setTextWatcher(this.textView, null, null, null, textAttrChanged);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * invalidateAll schedules the first pass.
     */
    private androidx.databinding.InverseBindingListener textAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of text
            java.lang.String callbackArg_0 = binding.TextBindingAdapter.getTextString(textView);
            SimpleTextBinding target = SimpleTextBinding.this;
            java.lang.String text = target.mLabel;
            if (target != null) {
                // Writing back through setText marks bit 0x1 and requests a rebind, so the next
                // pass sends the view's text to it again.
                target.setText(callbackArg_0);
            }
        }
    };
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
