/*
 * Applies receiveVisible, mutedVisible and timeText to the row through dirty bits. Each setter
 * stores its value, sets one bit under the lock, announces its property id and requests a rebind.
 * executeBindings later copies and clears the bits under the same lock and updates only the views
 * whose inputs changed. The status icon follows receiveVisible and the barrier follows the inverse
 * of mutedVisible. The constructor maps six views from the root and marks a full refresh so the
 * first pass sets every view.
 */
package app.ptn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.view.ViewExtensionsKt;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;

public class PtnRowBindingImpl extends PtnRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    // views
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Maps the right tools container's view id to slot 5, the index the private constructor
        // reads it from.
        PtnRowBindingImpl.viewIds.put(R.id.rightToolsContainer, 5);
    }

    public PtnRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, PtnRowBindingImpl.includes, PtnRowBindingImpl.viewIds));
    }

    @Override
    public void setReceiveVisible(boolean receiveVisible) {
        this.mReceiveVisible = receiveVisible;
        synchronized (this) {
            // executeBindings resets the field at the start of a pass under this same lock, so a
            // value set during a pass keeps its bit for the next one.
            this.dirtyFlags = this.dirtyFlags | 0x1L;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setMutedVisible(boolean mutedVisible) {
        this.mMutedVisible = mutedVisible;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0x4L;
        }
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setTimeText(String timeText) {
        this.mTimeText = timeText;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0x2L;
        }
        this.notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewVisibility = false;
        boolean receiveVisible = this.mReceiveVisible;
        String timeText = this.mTimeText;
        boolean mutedVisible = this.mMutedVisible;
        boolean viewVisibilityReceiveVisible = false;
        boolean viewVisibilityMutedVisible = false;

        // 0xd combines receiveVisible, mutedVisible and the full-refresh bit, which are the inputs
        // of the left icon.
        if ((dirtyFlags & 0x000000000000000dL) != 0) {
            viewVisibilityReceiveVisible = !receiveVisible;
            if ((dirtyFlags & 0x000000000000000dL) != 0) {
                if (viewVisibilityReceiveVisible) {
                    // 0x20 and 0x10 only record which branch ran; they are set on the local copy,
                    // so they never reach the field.
                    dirtyFlags |= 0x0000000000000020L;
                } else {
                    dirtyFlags |= 0x0000000000000010L;
                }
            }
        }
        // 0x20 forces mutedVisible to be read when receiveVisible is false, because the left icon
        // then depends on it. Example: only setReceiveVisible(false) since the last pass gives
        // bits 0x1, mask 0xd matches, 0x20 is added, and the left icon shows if mutedVisible is
        // false.
        if ((dirtyFlags & 0x0000000000000020L) != 0) {
            viewVisibilityMutedVisible = !mutedVisible;
        } else if ((dirtyFlags & 0x000000000000000cL) != 0) {
            viewVisibilityMutedVisible = !mutedVisible;
        }

        if ((dirtyFlags & 0x000000000000000dL) != 0) {
            // the left icon shows only when neither receive nor muted is set
            viewVisibility = viewVisibilityReceiveVisible && viewVisibilityMutedVisible;
            ViewExtensionsKt.setVisible(this.leftIcon, viewVisibility);
        }
        if ((dirtyFlags & 0x000000000000000cL) != 0) {
            ViewExtensionsKt.setVisible(this.barrier, viewVisibilityMutedVisible);
        }
        // 0x9 means receiveVisible changed or a full refresh is pending.
        if ((dirtyFlags & 0x0000000000000009L) != 0) {
            ViewExtensionsKt.setVisible(this.statusIcon, receiveVisible);
        }
        // 0xa means timeText changed or a full refresh is pending; a null text goes to the adapter
        // unchanged.
        if ((dirtyFlags & 0x000000000000000aL) != 0) {
            TextBindingAdapter.setText(this.timeText, timeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a value of the wrong type throws
        // ClassCastException, and a null for a boolean id throws on unboxing.
        if (64 == variableId) {
            this.setReceiveVisible((boolean) variable);
        } else if (205 == variableId) {
            this.setTimeText((String) variable);
        } else if (72 == variableId) {
            this.setMutedVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): receiveVisible
        flag 1 (0x2L): timeText
        flag 2 (0x4L): mutedVisible
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fields = false;
        return fields;
    }

    private PtnRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field order: statusIcon is index 1, leftIcon 2, barrier 3, timeText
        // 4, the container 5 and the root layout 0.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (Barrier) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[4]);
        this.leftIcon.setTag(null);
        this.barrier.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
