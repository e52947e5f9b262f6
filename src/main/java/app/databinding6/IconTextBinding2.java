/*
 * Binds a row of an icon and a text to a single String variable, written through
 * TextBindingAdapter.setText. setText and setVariable store the text in the base-class field and
 * mark a dirty bit. requestRebind then leads to executeBindings, which reads and clears the flags
 * under the lock and updates the TextView outside it. Only the icon has an entry in sViewsWithIds.
 * The TextView at slot 1 and the root at slot 0 are found by mapBindings through their binding
 * tags.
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

import adapters.TextBindingAdapter;

public class IconTextBinding2 extends IconBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_Icon, 2);
    }
    // views
    @NonNull
    private final TextView textView;

    private long mDirtyFlags = -1L;

    public IconTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        // The TextView was found through its tag, so that tag is cleared once the view is held in
        // a field.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String t) {
        this.text = t;
        synchronized (this) {
            // Bit 0x1 marks the text as changed. invalidateAll uses 0x2, and executeBindings tests
            // both with the mask 0x3.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (205 == variableId) {
            // A value that is not a String makes this cast throw ClassCastException. Null is
            // passed on to setText.
            setText((String) variable);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String t = this.text;
        // Example: after setText("A") alone the flags are 0x1, and after invalidateAll they are
        // 0x2. Either value ANDed with 0x3 is nonzero, so the text is written. A null text goes to
        // the adapter as is.
        if ((dirtyFlags & 0x3) != 0) {
            TextBindingAdapter.setText(this.textView, t);
        }
    }
}
