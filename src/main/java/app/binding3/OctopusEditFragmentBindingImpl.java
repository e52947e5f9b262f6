/*
 * Concrete binding for the octopus edit fragment layout that only locates views. mapBindings walks
 * the inflated tree once and places each view whose id is listed in viewsWithIds at that index.
 * The constructor then hands those views to the parent in the parent's parameter order. With no
 * variables and no observed fields, the flag word only records whether the first bind has run.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class OctopusEditFragmentBindingImpl extends OctopusEditFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id maps to an index in the 17-slot bindings array; index 0 is left for the root, which
     * has no entry here.
     */
    private static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    private final com.lihang.ShadowLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llLinkupOctopusFragment, 1);
        viewsWithIds.put(R.id.llHeader, 2);
        viewsWithIds.put(R.id.tvTitle, 3);
        viewsWithIds.put(R.id.ivCloseButton, 4);
        viewsWithIds.put(R.id.llContent, 5);
        viewsWithIds.put(R.id.rlOctopusApp, 6);
        viewsWithIds.put(R.id.ivOctopusApp, 7);
        viewsWithIds.put(R.id.tvOctopusAppTitle, 8);
        viewsWithIds.put(R.id.iv_click_linkByOctopusApp, 9);
        viewsWithIds.put(R.id.rlServicePoint, 10);
        viewsWithIds.put(R.id.ivServicePoint, 11);
        viewsWithIds.put(R.id.tvServicePointTitle, 12);
        viewsWithIds.put(R.id.tvServicePointDesc, 13);
        viewsWithIds.put(R.id.iv_click_linkByServicePoint, 14);
        viewsWithIds.put(R.id.llFooter, 15);
        viewsWithIds.put(R.id.btnNext, 16);
    }

    public OctopusEditFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private OctopusEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Arguments are picked by index, not in sequence: nextButton takes bindings[16], the index
        // given to btnNext above, and closeButton takes bindings[4], the index of ivCloseButton.
        super(bindingComponent, root, 0
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[16]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[5]
                , (com.lihang.ShadowLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (com.lihang.ShadowLayout) bindings[6]
                , (com.lihang.ShadowLayout) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
        // Clears the root's tag once it has been located.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit, set at construction and cleared by the first executeBindings.
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; the pass only marks the binding clean, so
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
