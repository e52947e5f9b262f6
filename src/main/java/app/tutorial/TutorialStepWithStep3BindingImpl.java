/*
 * Connects the step-3 tutorial layout to TutorialStepWithStep3Binding with no data expressions.
 * Twelve ids map to slots 1 to 12, mapBindings fills a thirteen-slot array with the root at slot
 * 0, and the constructor casts each slot to its field. Every binding pass only clears the one
 * dirty flag.
 */
package app.tutorial;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TutorialStepWithStep3BindingImpl extends TutorialStepWithStep3Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // guideline_horizontal_step3 takes slot 3, so each later id sits one slot higher than in
        // TutorialStepBindingImpl; for example, btn_next is 11 here and 10 there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tutorial_step, 1);
        sViewsWithIds.put(R.id.guideline_horizontal, 2);
        sViewsWithIds.put(R.id.guideline_horizontal_step3, 3);
        sViewsWithIds.put(R.id.guideline_vertical, 4);
        sViewsWithIds.put(R.id.guideline_vertical_end, 5);
        sViewsWithIds.put(R.id.ll_tutorial_content, 6);
        sViewsWithIds.put(R.id.tv_tutorial_title, 7);
        sViewsWithIds.put(R.id.tv_tutorial_description, 8);
        sViewsWithIds.put(R.id.tv_tutorial_step, 9);
        sViewsWithIds.put(R.id.btn_skip, 10);
        sViewsWithIds.put(R.id.btn_next, 11);
        sViewsWithIds.put(R.id.tv_next, 12);
    }

    public TutorialStepWithStep3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TutorialStepWithStep3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. bindings[11] (btn_next) becomes roundWrapper, bindings[10] becomes
        // btnSkip, bindings[12] becomes tvNext and bindings[3] becomes guidelineHorizontalStep3.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's binding tag once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The single flag 0x1 marks the whole layout as needing a pass.
        synchronized(this) {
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
        // No slots are observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to bind, so resetting the flag is all it does.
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
