/*
 * Concrete binding for the five-stamp group. It maps the root LinearLayout and the five included
 * stamp layouts from the inflated view, and it passes invalidation, pending-binding checks, the
 * lifecycle owner and rebinding on to each included binding. A dirty mask tracks changes, with
 * bits 0 to 4 for the five stamps and bit 5 for a full invalidate; executeBindings clears the mask
 * and rebinds all five children, whichever bits were set.
 */
package app.lanlero;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class LanleRoGroupBindingImpl extends LanleRoGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: index 0 is the root, and indices 1 to 5 hold the included
        // stamp layouts, all attached under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"cell_ls_tml_promotion_stamp_item", "cell_ls_tml_promotion_stamp_item", "cell_ls_tml_promotion_stamp_item", "cell_ls_tml_promotion_stamp_item", "cell_ls_tml_promotion_stamp_item"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {com.fenbetec.mtrmobile.R.layout.cell_ls_tml_promotion_stamp_item,
                com.fenbetec.mtrmobile.R.layout.cell_ls_tml_promotion_stamp_item,
                com.fenbetec.mtrmobile.R.layout.cell_ls_tml_promotion_stamp_item,
                com.fenbetec.mtrmobile.R.layout.cell_ls_tml_promotion_stamp_item,
                com.fenbetec.mtrmobile.R.layout.cell_ls_tml_promotion_stamp_item});
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;

    public LanleRoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a six-entry array using the include table; the
        // private constructor then reads its views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LanleRoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the count of observed local fields, one per included binding, and it matches
        // cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (StampItemBinding) bindings[1]
            , (StampItemBinding) bindings[2]
            , (StampItemBinding) bindings[3]
            , (StampItemBinding) bindings[4]
            , (StampItemBinding) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering each child as a contained binding is what lets its changes reach
        // onFieldChange here.
        setContainedBinding(this.firstStamp);
        setContainedBinding(this.secondStamp);
        setContainedBinding(this.thirdStamp);
        setContainedBinding(this.fourthStamp);
        setContainedBinding(this.fifthStamp);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 5 alone, then marks every child dirty as well, so the
                // next pass rebinds the whole group.
                mDirtyFlags = 0x20L;
        }
        firstStamp.invalidateAll();
        secondStamp.invalidateAll();
        thirdStamp.invalidateAll();
        fourthStamp.invalidateAll();
        fifthStamp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this mask is nonzero or any child still has pending work; the children
        // are checked in order, and the first true result returns.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstStamp.hasPendingBindings()) {
            return true;
        }
        if (secondStamp.hasPendingBindings()) {
            return true;
        }
        if (thirdStamp.hasPendingBindings()) {
            return true;
        }
        if (fourthStamp.hasPendingBindings()) {
            return true;
        }
        if (fifthStamp.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as handled while storing nothing, since this class declares no
        // variables of its own.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to all five children, so each child uses the group's lifecycle owner.
     */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstStamp.setLifecycleOwner(lifecycleOwner);
        secondStamp.setLifecycleOwner(lifecycleOwner);
        thirdStamp.setLifecycleOwner(lifecycleOwner);
        fourthStamp.setLifecycleOwner(lifecycleOwner);
        fifthStamp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order in which the children were registered, 0 for firstStamp
        // up to 4 for fifthStamp; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstStamp((StampItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondStamp((StampItemBinding) object, fieldId);
            case 2 :
                return onChangeThirdStamp((StampItemBinding) object, fieldId);
            case 3 :
                return onChangeFourthStamp((StampItemBinding) object, fieldId);
            case 4 :
                return onChangeFifthStamp((StampItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstStamp(StampItemBinding FirstStamp, int fieldId) {
        // Only fieldId 0, the whole-object change, sets this child's bit 0x1; any other property
        // id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondStamp(StampItemBinding SecondStamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdStamp(StampItemBinding ThirdStamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthStamp(StampItemBinding FourthStamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthStamp(StampItemBinding FifthStamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change that arrives during the
            // pass sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(firstStamp);
        executeBindingsOn(secondStamp);
        executeBindingsOn(thirdStamp);
        executeBindingsOn(fourthStamp);
        executeBindingsOn(fifthStamp);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstStamp
        flag 1 (0x2L): secondStamp
        flag 2 (0x4L): thirdStamp
        flag 3 (0x8L): fourthStamp
        flag 4 (0x10L): fifthStamp
        flag 5 (0x20L): null
    flag mapping end*/
}
