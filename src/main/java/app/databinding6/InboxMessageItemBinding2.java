/*
 * Binds one inbox message row: the message title is written into the body text view inside a swipe
 * layout that is the root. setMessage, or setVariable with id 219, stores the message, sets bit
 * 0x1 in dirtyFlags and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings
 * copies and clears the flags under the lock, and if either bit is set it reads the title and
 * passes it to TextBindingAdapter.bindText.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public class InboxMessageItemBinding2 extends InboxMessageItemBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Covers slots 2 to 5 only; slots 0 and 1, the swipe root and the body text, are filled by
     * mapBindings from the tagged views.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.row_delete, 2);
        viewsWithIds.put(R.id.img_delete, 3);
        viewsWithIds.put(R.id.main_layout, 4);
        viewsWithIds.put(R.id.tv_date, 5);
    }

    private long dirtyFlags = -1L;

    public InboxMessageItemBinding2(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 6, includes,
                                viewsWithIds));
    }

    public void setMessage(LSCRMGetInboxListResponse.MessageList Message) {
        this.mMessage = Message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 219 is the same id setVariable accepts for the message.
        notifyPropertyChanged(219);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing inside the lock means a setMessage that arrives during this pass
            // sets fresh bits and gets a pass of its own.
            this.dirtyFlags = 0;
        }
        LSCRMGetInboxListResponse.MessageList message = this.mMessage;
        java.lang.String messageInboxMessageTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves the title null, so bindText receives null; for example the
                // first pass after construction (flags 0x2, no message yet) binds null.
                if (message != null) {
                    messageInboxMessageTitle = message.inboxMessageTitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            binding.TextBindingAdapter.bindText(this.bodyText, messageInboxMessageTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; nothing is lost because
                // executeBindings treats 0x1 and 0x2 the same through mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (219 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under id
            // 219.
            setMessage((LSCRMGetInboxListResponse.MessageList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
        ) {
        return false;
    }

    private InboxMessageItemBinding2(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent constructor's parameter order; bindings[0], the root, is
        // the swipe layout.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (SwipeRevealLayout) bindings[0]
                , (RelativeTimeTextView) bindings[5]
                , (TextView) bindings[1]
                );
        this.swipeLayout.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
