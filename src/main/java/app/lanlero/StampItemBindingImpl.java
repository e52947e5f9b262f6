/*
 * Concrete binding for one stamp cell. It maps the inflated root into five slots and keeps a dirty
 * mask in which bit 0 is position, bit 2 is stamp and bit 3 is a full invalidate. executeBindings
 * writes a one-based index label and calls bindStampView for the stamp, each only when its bits
 * are set. setVariable routes numeric variable ids to the three setters.
 */
package app.lanlero;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StampItemBindingImpl extends StampItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get slots 2 to 4; slot 0 is the root, and slot 1 is the index text, which
        // has no id here and whose tag is cleared at construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStampBg, 2);
        sViewsWithIds.put(R.id.ivStamp, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
    }
    private final LinearLayout rootLayout;

    public StampItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StampItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes stampImage and slot 2 becomes stampBackground, so the slot numbers do not
        // follow the constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indexText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 139, 73 and 186 select position, selected and stamp; any other id returns false so
        // that the caller knows it was not handled, and the unboxing casts throw on a null
        // position or selected value.
        if (139 == variableId) {
            setPosition((int) variable);
        }
        else if (73 == variableId) {
            setSelected((boolean) variable);
        }
        else if (186 == variableId) {
            setStamp((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.selected = Selected;
    }
    public void setStamp(com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp Stamp) {
        this.stamp = Stamp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so the pass works from a snapshot and
        // later setter calls set fresh bits.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = this.position;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponStamp stamp = this.stamp;

        java.lang.String indexLabel = null;
        // Mask 0x9 covers bits 0 and 3, so the label is recomputed when position changes or after
        // invalidateAll; for example, position 0 gives "1".
        if ((dirtyFlags & 0x9L) != 0) {
            // one-based position shown as the stamp number
            indexLabel = java.lang.String.format("%s", position + 1);
        }
        // Mask 0xc covers bits 2 and 3, so the stamp view is rebound on a new stamp or a full
        // invalidate, but not on a position change alone.
        if ((dirtyFlags & 0xcL) != 0) {
            com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLStampGroupView.bindStampView(this.rootLayout, stamp, this.dateText, this.stampImage);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            binding.TextBindingAdapter.setText(this.indexText, indexLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 2 (0x4L): stamp
        flag 3 (0x8L): null
    flag mapping end*/
}
