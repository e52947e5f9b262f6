/*
 * Binds a to-prefix layout to four plain variables, title, message and hint text plus a text
 * color, with no observed fields. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings takes and clears the bits and touches only the views whose
 * bit, or the full-rebind bit 0x10, is set. The color value goes to a gradient background helper
 * on hintView.
 */
package app.widget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import app.common.view.ViewExtensionsKt;
import binding.TextBindingAdapter;

public class ToPrefixBinding extends PrefixTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only toPrefixV is looked up by id, into slot 4, and becomes extraView, which no binding here
     * updates; slots 0 to 3 have their tags cleared in the constructor.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toPrefixV, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public ToPrefixBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private ToPrefixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: title from slot 1, message from slot 3, hint from slot 2, extra from slot 4.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x10 replaces the initial all-ones value, so the first pass sets
            // all three texts and the background.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 148, 124, 149 and 125 match the ids each setter notifies, and an unknown id returns
        // false. A null or non-Integer value for textColor throws on the int cast.
        if (148 == variableId) {
            setTextColor((int) variable);
        }
        else if (124 == variableId) {
            setTitle((String) variable);
        }
        else if (149 == variableId) {
            setHint((String) variable);
        }
        else if (125 == variableId) {
            setMessage((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized(this) {
            // Bit map: 0x1 textColor, 0x2 title, 0x4 hint, 0x8 message, 0x10 full rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setTitle(String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setHint(String hintText) {
        this.hintText = hintText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    @Override
    public void setMessage(String messageText) {
        this.messageText = messageText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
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
            this.dirtyFlags = 0;
        }
        int textColor = this.textColor;
        String titleText = this.titleText;
        String hintText = this.hintText;
        String messageText = this.messageText;
        // Each mask joins one variable bit with 0x10. For example, setHint alone leaves the flags
        // at 0x4, so only hintText2 is nonzero and only hintView's text changes, while its
        // background stays as it is.
        long textColor2 = dirtyFlags & 0x11L;
        long hintText2 = dirtyFlags & 0x14L;
        long messageText2 = dirtyFlags & 0x18L;
        long titleText2 = dirtyFlags & 0x12L;

        if (titleText2 != 0) {
            TextBindingAdapter.setText(this.titleView, titleText);
        }

        if (messageText2 != 0) {
            TextBindingAdapter.setText(this.messageView, messageText);
        }

        if (hintText2 != 0) {
            TextBindingAdapter.setText(this.hintView, hintText);
        }

        if (textColor2 != 0) {
            // textColor is the only argument taken from the binding; all the others are fixed.
            ViewExtensionsKt.setGradientBackgroundDip(this.hintView, textColor, 0, 0, false, false, 0, 0.0f, false, 15.0f, true, false, false, false, false);
        }

    }
}
