/*
 * Binds a promotion list item whose image, title and tag views are looked up by id and passed to
 * PromotionListItemBinding, while the root FrameLayout is kept here. No expressions are bound:
 * executeBindings only clears mDirtyFlags. setPromotion stores the Promotion for variable id 146
 * without marking anything dirty.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;

public class PromotionItemBinding extends PromotionListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageV, 1);
        sViewsWithIds.put(R.id.titleV, 2);
        sViewsWithIds.put(R.id.tagV, 3);
    }

    private final FrameLayout frameLayout;

    /**
     * -1 keeps the binding pending until invalidateAll in the constructor sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public PromotionItemBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private PromotionItemBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // bindings: 0 = frameLayout, 1 = imageV, 2 = titleV, 3 = tagV
        super(bindingComponent, root, 0,
                 (ImageView) bindings[1],
                 (TextView) bindings[3],
                 (TextView) bindings[2]);
        // Slot 0 has no id entry and is found by tag; it is held here because the superclass
        // constructor does not receive it.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 146 is the promotion variable id; other ids return false.
        if (146 == variableId) {
            setPromotion((Promotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotion(Promotion promotion) {
        // Only the field changes; no view is updated and no rebind is requested.
        this.promotion = promotion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
