/*
 * Binds one shadowed item view to a LoyaltyHomeItem, showing its title in the text view. Setting
 * the item sets bit 0x1, invalidateAll sets bit 0x2, and either bit makes executeBindings read
 * getTitle once and write it to the text view. No fields are observed, so a title change on the
 * same item shows only after setViewModel is called again or the binding is invalidated. The
 * shadow layout and the icon are resolved but never written here.
 */
package app.ui.shadow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ShadowItemBinding extends ShadowItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        // Fills slots 2 and 3 of the 4-entry array. Slots 0 and 1, the root and the text view, are
        // found by tag and have their tags cleared in the constructor.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bg_layout, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.iconV, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShadowItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShadowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root ConstraintLayout is kept in this class because the base class has no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted. Any other id returns false.
        if (33 == variableId) {
            setViewModel((loyalty.LoyaltyHomeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable loyalty.LoyaltyHomeItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is caught by the 0x3 mask in executeBindings, so the title is rewritten on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
            // Takes and clears the flags under the lock, so an item set during the pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewVM
        loyalty.LoyaltyHomeItem currentViewVM = mViewModel;
        // currentViewVM != null
        boolean currentViewVMJavaLangObjectNull = false;
        // currentViewVM != null ? currentViewVM.getTitle() : null
        java.lang.String currentViewVMGetTitleCurrentViewVMNullCurrentViewVMGetTitleNull = null;


        // Mask 0x3 covers either bit. For example, after setViewModel with an item whose title is
        // "A", the flags are 0x1 and "A" is read here.
        if ((dirtyFlags & 0x3L) != 0) {
            currentViewVMJavaLangObjectNull = (currentViewVM) != (null);
            currentViewVMGetTitleCurrentViewVMNullCurrentViewVMGetTitleNull = ((currentViewVMJavaLangObjectNull)?(currentViewVM.getTitle()):(null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item writes null text.
            binding.TextBindingAdapter.setTextValue(this.textView, currentViewVMGetTitleCurrentViewVMNullCurrentViewVMGetTitleNull);
        }
    }
}
