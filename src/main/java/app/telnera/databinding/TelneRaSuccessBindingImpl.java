/*
 * Binds a success screen by finding the views of a ten-slot layout and handing them to
 * AbstractTelneRaScreenBinding. It keeps one value under observation: an integer LiveData read
 * from the view model. Setting the view model, or a change in that LiveData, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then clears the bits and shows or hides
 * titleText depending on whether the integer is above zero.
 */
package app.telnera.databinding;

import android.view.View;

import com.fenbetec.mtrmobile.R;

public class TelneRaSuccessBindingImpl extends AbstractTelneRaScreenBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 2 to 9. Slots 0 and 1 are not listed here, so mapBindings
     * locates them another way.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.telneRaFormHeader, 3);
        sViewsWithIds.put(R.id.cl_container, 4);
        sViewsWithIds.put(R.id.ivSuccess, 5);
        sViewsWithIds.put(R.id.tv_mtrPoints, 6);
        sViewsWithIds.put(R.id.tv_deductPoints, 7);
        sViewsWithIds.put(R.id.tv_orderID, 8);
        sViewsWithIds.put(R.id.btnContinue, 9);
    }
    /**
     * Bits: 0x1 means the observed LiveData changed, 0x2 a new view model was set and 0x4 a full
     * invalidation. Starting at -1 sets every bit, so the binding reports pending work before
     * invalidateAll narrows the flags to 0x4.
     */
    private  long mDirtyFlags = -1L;

    public TelneRaSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TelneRaSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed values, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.formContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (205 == variableId) {
            setViewModel((app.telnera.TelneRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.telnera.TelneRaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPoints((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPoints(androidx.lifecycle.MutableLiveData ViewModelPoints, int fieldId) {
        // Only field id 0 marks the binding dirty. Any other id reported for the LiveData returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while bindings run
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPoints = null;
        int viewModelPointsGet = 0;
        boolean titleTextIntegerIf = false;
        java.lang.Integer liveDataValueInt0 = null;
        boolean integerBoxedIntZeroCount0 = false;
        app.telnera.TelneRaViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelPoints = viewModel.getHeaderText();
                }
                // Re-points observed slot 0 at the current view model's LiveData, so a new view
                // model's value is the one watched from then on.
                updateLiveDataRegistration(0, viewModelPoints);

                if (viewModelPoints != null) {
                    liveDataValueInt0 = viewModelPoints.getValue();
                }

                // safeUnbox turns a null value, or a missing view model, into 0. Example: a value
                // of 3 gives true and VISIBLE, while null, 0 or -2 give false and GONE.
                viewModelPointsGet = androidx.databinding.ViewDataBinding.safeUnbox(liveDataValueInt0);
                integerBoxedIntZeroCount0 = (viewModelPointsGet) > (0);

            if((dirtyFlags & 0x7L) != 0) {
                if(integerBoxedIntZeroCount0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the title is shown only for a positive point count
                titleTextIntegerIf = integerBoxedIntZeroCount0 ? true : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE, unlike INVISIBLE, frees the title's space in the layout.
            this.titleText.setVisibility(((titleTextIntegerIf) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
}
