/*
 * Binds a TutorialViewModel to the tutorial layout. Six LiveData fields drive the title and
 * description text, the info image, the visibility of two buttons and the step widget. setVariable
 * and setViewModel store the model and mark it dirty. Each observed LiveData has a slot whose
 * change handler ORs one bit into mDirtyFlags, and invalidateAll sets the full-refresh bit.
 * executeBindings copies and clears the flags, re-registers and reads only the LiveData whose bit,
 * model bit or full-refresh bit is set, then writes each view whose mask matches.
 */
package fentanix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lifestyle.tutorial.TutorialViewModel;

import com.fenbetec.mtrmobile.R;

import binding.TextBindingAdapter;

public class FentaNixBindingImpl extends FentaNixBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewIds;
        viewIds = new SparseIntArray();
        // Views found by id take slots 7 to 11. Slots 1 to 6 are the bound views found by their
        // tags, and slot 0 is the root.
        viewIds.put(R.ViewIds.tut_close_btn_view, 7);
        viewIds.put(R.ViewIds.tut_close_btn, 8);
        viewIds.put(R.ViewIds.tut_scrollView, 9);
        viewIds.put(R.ViewIds.tut_line, 10);
        viewIds.put(R.ViewIds.tut_bottom, 11);
        sViewsWithIds = viewIds;
    }
    // views
    @androidx.annotation.NonNull
    private final FrameLayout rootLayout;

    public FentaNixBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 slots, one for each index 0 to 11 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FentaNixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the LiveData observer slots 0 to 5 used by updateLiveDataRegistration and
        // onFieldChange. The casts follow FentaNixBinding's parameter order; for example, slot 4
        // becomes titleView and slot 1 infoImage.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.Button) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.tutorial.view.widget.LSMellaViaTutorialSteps) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root and these six views were found by their binding tags, which are cleared once
        // the mapping is done.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.infoImage.setTag(null);
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tutorialSteps.setTag(null);
        this.descriptionView.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from the view.
        setRootTag(root);
        // Sets only the full-refresh bit 0x80, replacing the all-ones initial value. Every block
        // mask includes 0x80, so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setViewModel or a LiveData change, means a
            // rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the id this binding uses for viewModel, the same id setViewModel announces. Any
        // other id returns false.
        if (220 == variableId) {
            setViewModel((TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 4 holds
        // viewModel.title (flag 0x10).
        switch (localFieldId) {
            // Each slot casts the object to the LiveData type registered for it in
            // executeBindings, so a slot number must name the same field in both places.
            case 0 :
                return onChangeViewModelImage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelActionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelStep((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelImage, int fieldId) {
        // LiveData changes arrive with fieldId 0. The handler marks only its own bit, here 0x1 for
        // imageRes, and returning true makes the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelDescription, int fieldId) {
        // Slot 1 is registered with viewModel.message, so bit 0x2 refreshes descriptionView.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSecondaryVisible, int fieldId) {
        // Slot 2 holds viewModel.isLast, and bit 0x4 drives the visibility of secondaryButton.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelActionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelActionVisible, int fieldId) {
        // Slot 3 holds viewModel.hasNext, and bit 0x8 drives the visibility of actionButton.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStep(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStep, int fieldId) {
        // Slot 5 is registered with viewModel.step, a MutableLiveData, and bit 0x20 refreshes
        // tutorialSteps.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable TutorialViewModel ViewModel) {
        // Every block mask includes 0x40, so a new model, or null, re-registers each LiveData slot
        // against the new model's fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Announces the change under 220, the same id that setVariable accepts.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change that arrives while the views are being written sets its bits again, so it
            // causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelImageInfoImage = 0;
        java.lang.Integer viewModelImageLiveDataGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStepLiveDataGetValue = 0;
        java.lang.String viewModelTitleLiveDataGetValueViewModelTitle = null;
        boolean viewModelIsLastLiveDataGetValue = false;
        boolean viewModelHasNextLiveDataGetValue = false;
        int viewModelIsLastViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelStepLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLast = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasNext = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStepLiveDataGetValueViewModelMessage = null;
        java.lang.String viewModelDescriptionLiveDataGetValueViewModelDescription = null;
        int viewModelHasNextViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStep = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = null;
        java.lang.Boolean viewModelHasNextLiveDataGetValue1 = null;
        TutorialViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIsLastLiveDataGetValue1 = null;

        // 0xff covers bits 0 to 7: the six field bits, the model bit and the full-refresh bit. If
        // none of them is set, no LiveData is read or re-registered.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is 0xc0, the full-refresh and model bits, plus one field bit: 0xc1 = 0x80
            // | 0x40 | 0x1. If only message changed, dirtyFlags is 0x2, so 0x2 & 0xc1 is 0 and the
            // image is neither read nor re-registered.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageRes
                        viewModelImage = viewModel.imageRes;
                    }
                    // Observes this LiveData in slot 0, replacing whatever the slot held before.
                    // With a null model, the slot is cleared and no longer observed.
                    updateLiveDataRegistration(0, viewModelImage);


                    // With no model or no value, safeUnbox turns the null Integer into 0, and 0 is
                    // what setImageResource then receives.
                    if (viewModelImage != null) {
                        // read viewModel.imageRes.getValue()
                        viewModelImageLiveDataGetValue = viewModelImage.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.imageRes.getValue())
                    viewModelImageInfoImage = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageLiveDataGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelDescription = viewModel.message;
                    }
                    updateLiveDataRegistration(1, viewModelDescription);


                    // A null model or a LiveData without a value leaves the description null for
                    // TextBindingAdapter.setText.
                    if (viewModelDescription != null) {
                        // read viewModel.message.getValue()
                        viewModelDescriptionLiveDataGetValueViewModelDescription = viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLast
                        viewModelIsLast = viewModel.isLast;
                    }
                    updateLiveDataRegistration(2, viewModelIsLast);


                    // A null isLast value unboxes to false, which makes secondaryButton GONE; true
                    // makes it VISIBLE.
                    if (viewModelIsLast != null) {
                        // read viewModel.isLast.getValue()
                        viewModelIsLastLiveDataGetValue1 = viewModelIsLast.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLast.getValue())
                    viewModelIsLastLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLastLiveDataGetValue1);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelIsLastLiveDataGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLast.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsLastViewVISIBLEViewGONE = ((viewModelIsLastLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNext
                        viewModelHasNext = viewModel.hasNext;
                    }
                    updateLiveDataRegistration(3, viewModelHasNext);


                    // hasNext works the same way for actionButton: true gives VISIBLE, and null or
                    // false gives GONE.
                    if (viewModelHasNext != null) {
                        // read viewModel.hasNext.getValue()
                        viewModelHasNextLiveDataGetValue1 = viewModelHasNext.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasNext.getValue())
                    viewModelHasNextLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNextLiveDataGetValue1);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelHasNextLiveDataGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasNext.getValue()) ? View.VISIBLE : View.GONE
                    viewModelHasNextViewVISIBLEViewGONE = ((viewModelHasNextLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd0 = full refresh | new viewModel | title changed. The title value is what
            // titleView shows.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // Despite its name, viewModelStepLiveDataGetValueViewModelMessage holds
                    // viewModel.title, and slot 4 observes it.
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelStepLiveDataGetValueViewModelMessage = viewModel.title;
                    }
                    updateLiveDataRegistration(4, viewModelStepLiveDataGetValueViewModelMessage);


                    if (viewModelStepLiveDataGetValueViewModelMessage != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleLiveDataGetValueViewModelTitle = viewModelStepLiveDataGetValueViewModelMessage.getValue();
                    }
            }
            // 0xe0 = 0x80 | 0x40 | 0x20. A null step, or one without a value, unboxes to 0 before
            // setStep.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.step
                        viewModelStep = viewModel.step;
                    }
                    updateLiveDataRegistration(5, viewModelStep);


                    if (viewModelStep != null) {
                        // read viewModel.step.getValue()
                        viewModelStepLiveDataGetValue = viewModelStep.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.step.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStepLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStepLiveDataGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // Each write reuses the mask that guarded the matching read above, so a view is
            // touched only when its value was recomputed.
            TextBindingAdapter.setText(this.titleView, viewModelTitleLiveDataGetValueViewModelTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // With imageRes null or without a value, this passes resource id 0.
            this.infoImage.setImageResource(viewModelImageInfoImage);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // actionButton follows hasNext and secondaryButton follows isLast.
            this.actionButton.setVisibility(viewModelHasNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.secondaryButton.setVisibility(viewModelIsLastViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.tutorialSteps.setStep(androidxDatabindingViewDataBindingSafeUnboxViewModelStepLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextBindingAdapter.setText(this.descriptionView, viewModelDescriptionLiveDataGetValueViewModelDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageRes
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.isLast
        flag 3 (0x8L): viewModel.hasNext
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.step
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.hasNext.getValue()?View.VISIBLE:View.GONE
        flag 9 (0x200L): viewModel.hasNext.getValue()?View.VISIBLE:View.GONE
        flag 10 (0x400L): viewModel.isLast.getValue()?View.VISIBLE:View.GONE
        flag 11 (0x800L): viewModel.isLast.getValue()?View.VISIBLE:View.GONE
    flag mapping end*/
}
