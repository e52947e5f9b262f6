/*
 * Binds the points form by finding the views of an eighteen-slot layout, one of which is an
 * included convert layout with its own binding. It keeps two view-model values under observation:
 * a loading flag and a text LiveData. Setters and change callbacks only set bits in mDirtyFlags
 * and request a rebind; executeBindings later reads those bits to decide which views to update.
 * The included binding is invalidated, given the lifecycle owner, given the view model and
 * executed together with this one, so both layouts stay in step.
 */
package app.telnera.databinding;

import android.view.View;

import com.fenbetec.mtrmobile.R;

import adapters.TextBindingAdapter;

public class TelneRaFormBindingImpl extends TelneRaFormBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count and must equal the count passed to mapBindings. The include
        // sits inside slot 1, and its binding fills slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"item_point_conversion_convert"},
            new int[] {5},
            new int[] {com.fenbetec.mtrmobile.R.layout.item_point_conversion_convert});
        // Maps view ids to slots 6 to 17. Slots 0 to 4 are absent from this map; they are the five
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.telneRaFormHeader, 7);
        sViewsWithIds.put(R.id.clContent, 8);
        sViewsWithIds.put(R.id.llContent, 9);
        sViewsWithIds.put(R.id.cl_deduct_point_container, 10);
        sViewsWithIds.put(R.id.tv_deduct_points_title, 11);
        sViewsWithIds.put(R.id.tv_deduct_points, 12);
        sViewsWithIds.put(R.id.tv_available_points_title, 13);
        sViewsWithIds.put(R.id.tv_available_citi_points, 14);
        sViewsWithIds.put(R.id.section_separator, 15);
        sViewsWithIds.put(R.id.ll_btn_container, 16);
        sViewsWithIds.put(R.id.btnContinue, 17);
    }
    private final android.widget.RelativeLayout rlContainer;
    private final android.widget.FrameLayout flContainer;
    private final android.widget.ProgressBar progressBar;
    /**
     * Bits: 0x1 means the loading flag changed, 0x2 the included binding changed, 0x4 the text
     * LiveData changed, 0x8 a new view model was set and 0x10 a full invalidation. Starting at -1
     * sets every bit until the constructor's invalidateAll narrows them to 0x10.
     */
    private  long mDirtyFlags = -1L;

    public TelneRaFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TelneRaFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, matching the three cases in onFieldChange. Each cast
        // expects the slot to hold the view type the layout declares there.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (app.telnera.databinding.AbstractTelneRaFormBinding) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.tvTitle.setTag(null);
        this.rlContainer = (android.widget.RelativeLayout) bindings[1];
        this.rlContainer.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[3];
        this.flContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        setContainedBinding(this.itemTelneRaConvert);
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the child here means one call refreshes both layouts. hasPendingBindings
        // mirrors this by also asking the child.
        itemTelneRaConvert.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemTelneRaConvert.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 205, the id setViewModel announces, is accepted; any other id returns
        // false so the caller knows this layout has no such variable.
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
            // 0x8 lies inside every mask that reads the view model (0x19, 0x1c and 0x18). A new
            // view model therefore refreshes the loading views, the title and the included
            // binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemConvertBinding((app.telnera.databinding.AbstractTelneRaFormBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemConvertBinding(app.telnera.databinding.AbstractTelneRaFormBinding ItemConvertBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<android.text.SpannableString> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner governs when LiveData such as the text slot is observed, and passing it on
        // gives the included binding the same owner.
        itemTelneRaConvert.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so flags set while this method
        // runs start another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        android.text.SpannableString viewModelMessageNullMessage = null;
        boolean viewModelMessageIsNull = false;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<android.text.SpannableString> viewModelMessage = null;
        app.telnera.TelneRaViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelMessageNullMessage1 = null;

        // 0x1d is every bit except 0x2. A change reported only by the included binding touches
        // none of this layout's views and reaches only executeBindingsOn below.
        if ((dirtyFlags & 0x1dL) != 0) {

            // Example: a loading change alone (0x1) passes 0x19 but not 0x1c, so only the frame
            // and progress bar visibility are redone and the title is left as it is.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-points observed slot 0 at the current view model's flag. With no view model
                // the flag stays null and reads as false, which hides the loading views.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // loading content is shown while loading, otherwise hidden but keeps its space
                viewModelLoadingViewVISIBLEViewINVISIBLE = viewModelLoadingGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if(viewModel != null) {
                    viewModelMessage = viewModel.getTermsSpan();
                }
                // Slot 2 is re-pointed the same way at the view model's text LiveData, so a new
                // view model's text is the one watched from now on.
                updateLiveDataRegistration(2, viewModelMessage);

                if (viewModelMessage != null) {
                    viewModelMessageNullMessage = viewModelMessage.getValue();
                }
                viewModelMessageIsNull = viewModelMessageNullMessage == null;

                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelMessageIsNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // A null text, including when there is no view model, becomes an empty string before
            // it reaches the adapter.
            viewModelMessageNullMessage1 = viewModelMessageIsNull ? "" : viewModelMessageNullMessage;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextBindingAdapter.setText(this.tvTitle, viewModelMessageNullMessage1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.flContainer.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // 0x18 means a new view model or a full invalidation, and only then does the included
            // binding receive the view model.
            this.itemTelneRaConvert.setViewModel(viewModel);
        }
        // Runs the included binding's pending work in the same pass, whatever the flags above
        // were.
        executeBindingsOn(itemTelneRaConvert);
    }
}
