/*
 * Binds an inbox message row to the base class and accepts one variable, the message. The row is a
 * RelativeLayout root with an ImageView, an ImageButton and a TextView. setVariable routes that
 * variable's id to setMessage, which stores the message in the base-class field and does nothing
 * more. executeBindings writes nothing to the views; it only clears the pending bit set by
 * invalidateAll. The image id is taken from a library R class and the other two ids from the app's
 * own.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public class MessageItemBinding extends InboxBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R here is the imported library class, not the app's. The next two ids are qualified with
        // the app's full package to reach its own R.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.remove_button, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.token, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageButton) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMessage(@Nullable LSCRMGetInboxListResponse.MessageList Message) {
        super.message = Message;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the pending bit here. hasPendingBindings is true only until
            // executeBindings clears it.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other returns false. A value of another type makes the
        // cast throw ClassCastException, while null is stored as is.
        if (219 == variableId) {
            setMessage((LSCRMGetInboxListResponse.MessageList) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
