/*
 * Connects the tutorial step layout's twelve views to TutorialStepBinding with no data
 * expressions. A static table maps eleven ids to slots 1 to 11, mapBindings fills a twelve-slot
 * array with the root at slot 0, and the constructor casts each slot to its field. Binding passes
 * only reset the one dirty flag, so after a pass hasPendingBindings returns false until
 * invalidateAll sets the flag again.
 */
package app.tutorial;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TutorialStepBindingImpl extends TutorialStepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the tagged root ConstraintLayout; the ids below fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tutorial_step, 1);
        sViewsWithIds.put(R.id.guideline_horizontal, 2);
        sViewsWithIds.put(R.id.guideline_vertical, 3);
        sViewsWithIds.put(R.id.guideline_vertical_end, 4);
        sViewsWithIds.put(R.id.ll_tutorial_content, 5);
        sViewsWithIds.put(R.id.tv_tutorial_title, 6);
        sViewsWithIds.put(R.id.tv_tutorial_description, 7);
        sViewsWithIds.put(R.id.tv_tutorial_step, 8);
        sViewsWithIds.put(R.id.btn_skip, 9);
        // Slot 10 is passed on as the RoundWrapperView field roundWrapper.
        sViewsWithIds.put(R.id.btn_next, 10);
        sViewsWithIds.put(R.id.tv_next, 11);
    }

    public TutorialStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TutorialStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The slot order here, not the order of the id table, decides which
        // view each field gets; for example, bindings[9] is btnSkip and bindings[11] is tvNext.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's binding tag after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and setting it marks the layout as needing a pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this always reports no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; the views keep what the layout inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
