package ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for v3_bottom_dialog_common (BottomListDialog): the message (variable message, hidden
 * when null), the list and the cancel button. Slot 0 is the root, 1-3 the tagged views.
 */
public class BottomDialogCommonBinding extends ViewDataBinding {
    public final TextView messageText;
    public final RecyclerView recyclerView;
    public final TextView cancelButton;
    protected CharSequence mMessage;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomDialogCommonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private BottomDialogCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageText = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.cancelButton = (TextView) bindings[3];
        for (int i = 0; i <= 3; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setMessage(CharSequence message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public CharSequence getMessage() {
        return mMessage;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            messageText.setText(mMessage);
            messageText.setVisibility(mMessage == null ? View.GONE : View.VISIBLE);
        }
    }
}
