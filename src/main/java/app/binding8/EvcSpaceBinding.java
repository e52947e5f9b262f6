/*
 * Binds a space-count layout whose fifteen views, slots 0 to 14, are found through mapBindings,
 * with all but the root passed to TitleDetailBinding. No expressions are bound, so executeBindings
 * only clears mDirtyFlags. setVariable accepts id 195 as a title string, which is stored but
 * neither marks the binding dirty nor requests a rebind. With 0 observed fields, onFieldChange has
 * nothing to report and returns false.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class EvcSpaceBinding extends TitleDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each entry maps a layout id to its slot in the bindings array; slot 0, the root
     * ConstraintLayout, has no entry and is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 1);
        sViewsWithIds.put(R.id.left_top, 2);
        sViewsWithIds.put(R.id.ivSpace, 3);
        sViewsWithIds.put(R.id.lines, 4);
        sViewsWithIds.put(R.id.tvSpace, 5);
        sViewsWithIds.put(R.id.tvSlash, 6);
        sViewsWithIds.put(R.id.tvTotal, 7);
        sViewsWithIds.put(R.id.tv1, 8);
        sViewsWithIds.put(R.id.dividerEvc, 9);
        sViewsWithIds.put(R.id.evcContainer, 10);
        sViewsWithIds.put(R.id.tvEvcSpace, 11);
        sViewsWithIds.put(R.id.tvEvcSlash, 12);
        sViewsWithIds.put(R.id.tvEvcTotal, 13);
        sViewsWithIds.put(R.id.tvEvcLabel, 14);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true until invalidateAll in the constructor sets the single 0x2
     * bit.
     */
    private long mDirtyFlags = -1L;

    public EvcSpaceBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private EvcSpaceBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // bindings: 0 = rootLayout, 1 = left, 2 = left_top, 3 = ivSpace, 4 = lines, 5 = tvSpace, 6 = tvSlash, 7 = tvTotal, 8 = tv1, 9 = dividerEvc, 10 = evcContainer, 11 = tvEvcSpace, 12 = tvEvcSlash, 13 = tvEvcTotal, 14 = tvEvcLabel
        super(bindingComponent, root, 0,
                 (View) bindings[9],
                 (LinearLayout) bindings[10],
                 (ImageView) bindings[3],
                 (LinearLayout) bindings[1],
                 (LinearLayout) bindings[2],
                 (ImageView) bindings[4],
                 (TextView) bindings[8],
                 (TextView) bindings[14],
                 (TextView) bindings[12],
                 (TextView) bindings[11],
                 (TextView) bindings[13],
                 (TextView) bindings[6],
                 (TextView) bindings[5],
                 (TextView) bindings[7]);
        // Slot 0 is not passed to the superclass constructor, so the root is held here and its
        // lookup tag cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass just clears the flags, after which hasPendingBindings
        // returns false.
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
        // 195 is the title variable id; other ids return false.
        if (195 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // Only stores the value; no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.title = title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
