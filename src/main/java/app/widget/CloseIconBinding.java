/*
 * Binds a close-icon layout to three plain variables, color, iconId and message, with no observed
 * fields. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * takes and clears the bits and updates only the view whose own bit, or the full-rebind bit 0x8,
 * is set.
 */
package app.widget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.common.view.ViewExtensionsKt;
import binding.TextBindingAdapter;

public class CloseIconBinding extends RoundIconBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only closeV is looked up by id, into slot 4; slots 0 to 3 are found by mapBindings without
     * an id entry, and their tags are cleared in the constructor.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.closeV, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public CloseIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private CloseIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RoundWrapperView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.iconWrapper.setTag(null);
        this.colorView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit 0x8, so the first pass sets
        // all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Ids 56, 10 and 114 match the ids each setter notifies, and any other id returns false.
        // The int casts unbox, so a null or non-Integer value for color or iconId throws.
        if (56 == variableId) {
            setColor((int) variable);
        }
        else if (10 == variableId) {
            setIconId((int) variable);
        }
        else if (114 == variableId) {
            setMessage((CharSequence) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        synchronized(this) {
            // Bit map: 0x1 color, 0x2 iconId, 0x4 message, 0x8 full rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setIconId(int iconId) {
        this.iconId = iconId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(114);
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
        int color = this.color;
        int iconId = this.iconId;
        CharSequence message = this.message;
        // Each mask pairs one variable bit with 0x8. For example, after setMessage alone the flags
        // are 0x4, so only message2 is nonzero and only messageView is updated.
        long iconId2 = dirtyFlags & 0xaL;
        long color2 = dirtyFlags & 0x9L;
        long message2 = dirtyFlags & 0xcL;

        if (message2 != 0) {
            TextBindingAdapter.setText(this.messageView, message);
        }

        if (color2 != 0) {
            // color is applied to iconWrapper as a background color resource.
            ViewExtensionsKt.setBackgroundColorRes(this.iconWrapper, color);
        }

        if (iconId2 != 0) {
            // iconId is applied to colorView as an image resource.
            ViewExtensionsKt.setImageRes(this.colorView, iconId);
        }

    }
}
