/*
 * Binds the earn-point view model to the point conversion item. Three observable booleans switch
 * the visibility of a progress bar, a status text and a scroll view, a description LiveData fills
 * the headline and description texts, and a click on the content layout is forwarded to the
 * listener. Setters and change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings takes those bits and updates just the affected views. The bits are 0x1
 * conversionError, 0x2 conversionSuccess, 0x4 conversionLoading, 0x8 conversionDescription, 0x10
 * listener, 0x20 viewModel and 0x40 full invalidation.
 */
package app.ui.earnpoints;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointTelneRaDescriptionResponse;

import binding.TextBindingAdapter;
import earnpoint.EarnPointViewModel;
import listeners.ClickListener;
import util.ViewUtils;

public class TelneRaItemBindingImpl extends TelneRaItemBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views resolved by id fill slots 7 to 11; slots 0 to 6 (root, progress bar, status text,
     * scroll view, headline, description and content layout) are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.point_conversion_recyclerView, 7);
        sViewsWithIds.put(R.id.bottomLayout, 8);
        sViewsWithIds.put(com.parse.R.id.icon, 9);
        sViewsWithIds.put(R.id.arrow, 10);
        sViewsWithIds.put(R.id.earnPointHistoryText, 11);
    }
    /**
     * Stays all ones only until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * The base class has no public field for these views, so this binding keeps its own references
     * for executeBindings.
     */
    private final FrameLayout rootLayout;
    private final ProgressBar loadingProgress;
    private final TextView statusText;
    private final ScrollView contentScroll;
    /**
     * Created once per binding and attached once; it keeps working when the listener changes,
     * because onItemClick reads the listener field on each click.
     */
    private final View.OnClickListener contentClickCallback;

    public TelneRaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TelneRaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes four observed slots: 0 to 2 for the three booleans and 3 for the description
        // LiveData. These indices must match onFieldChange and the registration calls in
        // executeBindings.
        super(bindingComponent, root, 4
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            );
        // Clears the binding tags on the views that were located by tag, now that the mapping is
        // done.
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[1];
        this.loadingProgress.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.contentScroll = (ScrollView) bindings[3];
        this.contentScroll.setTag(null);
        this.headlineText.setTag(null);
        setRootTag(root);
        // Uses this binding as its handler with source id 1, and is created before invalidateAll
        // so that the first pass has a callback to attach.
        contentClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every update mask in executeBindings contains
                // 0x40, so this bit alone refreshes all views.
                mDirtyFlags = 0x40L;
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
        // Variable id 102 routes to setListener and 220 to setViewModel; anything else returns
        // false to signal that this layout does not hold the variable.
        if (102 == variableId) {
            setListener((LSEarnPointOnboardActivity.EarnPointListener) variable);
        }
        else if (220 == variableId) {
            setViewModel((EarnPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EarnPointViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    @Override
    public void setListener(LSEarnPointOnboardActivity.EarnPointListener listener) {
        this.listener = listener;
        synchronized(this) {
            // No mask in executeBindings contains 0x10, so a new listener causes a rebind pass
            // that changes no view; the click path reads the listener directly.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 conversionError, 1
        // conversionSuccess, 2 conversionLoading, 3 conversionDescription.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStatusVisibility((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelScrollVisibility((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((LiveData<LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(ObservableBoolean ViewModelConversionError, int fieldId) {
        // Only a change reported with field id 0 sets the bit; any other id returns false and
        // requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusVisibility(ObservableBoolean ViewModelConversionSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScrollVisibility(ObservableBoolean ViewModelConversionLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(LiveData<LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription> ViewModelConversionDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a change that lands during
        // binding sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EarnPointViewModel viewModel = this.viewModel;
        // The defaults (0, which is View.VISIBLE, and null) survive only when their block is
        // skipped, and then the matching view update below is skipped as well, because it uses the
        // same mask.
        int viewModelConversionErrorVisibility = 0;
        int viewModelConversionSuccessVisibility = 0;
        int viewModelConversionLoadingVisibility = 0;
        String viewModelDescriptionHeadline = null;
        String viewModelDescriptionDescription = null;

        // Mask 0x6f is every bit except the listener bit 0x10, so a listener-only change skips all
        // view model reads.
        if ((dirtyFlags & 0x6fL) != 0) {

            // Mask 0x61 covers full invalidation, a new view model or a conversionError change;
            // the same mask gates the view update further down.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewModelConversionError = null;
                boolean viewModelConversionErrorGet = false;
                if (viewModel != null) {
                    // read viewModel.conversionError
                    viewModelConversionError = viewModel.conversionError;
                }
                // Registering, or registering null, ties slot 0 to the current view model's
                // boolean, so later set() calls on it come back through onFieldChange.
                updateRegistration(0, viewModelConversionError);

                if (viewModelConversionError != null) {
                    // read viewModel.conversionError.get()
                    viewModelConversionErrorGet = viewModelConversionError.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelConversionErrorGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.conversionError.get() ? View.VISIBLE : View.INVISIBLE
                viewModelConversionErrorVisibility = (viewModelConversionErrorGet) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean viewModelConversionSuccess = null;
                boolean viewModelConversionSuccessGet = false;
                if (viewModel != null) {
                    // read viewModel.conversionSuccess
                    viewModelConversionSuccess = viewModel.conversionSuccess;
                }
                updateRegistration(1, viewModelConversionSuccess);

                if (viewModelConversionSuccess != null) {
                    // read viewModel.conversionSuccess.get()
                    viewModelConversionSuccessGet = viewModelConversionSuccess.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelConversionSuccessGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.conversionSuccess.get() ? View.VISIBLE : View.INVISIBLE
                viewModelConversionSuccessVisibility = (viewModelConversionSuccessGet) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelConversionLoading = null;
                boolean viewModelConversionLoadingGet = false;
                if (viewModel != null) {
                    // read viewModel.conversionLoading
                    viewModelConversionLoading = viewModel.conversionLoading;
                }
                updateRegistration(2, viewModelConversionLoading);

                if (viewModelConversionLoading != null) {
                    // read viewModel.conversionLoading.get()
                    viewModelConversionLoadingGet = viewModelConversionLoading.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelConversionLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.conversionLoading.get() ? View.VISIBLE : View.INVISIBLE
                viewModelConversionLoadingVisibility = (viewModelConversionLoadingGet) ? (View.VISIBLE) : (View.INVISIBLE);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription> viewModelDescription = null;
                LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription viewModelDescriptionGet = null;
                if (viewModel != null) {
                    // read viewModel.conversionDescription
                    viewModelDescription = viewModel.conversionDescription;
                }
                // Slot 3 is registered as LiveData rather than as an observable field, so value
                // changes arrive through a LiveData observer and reach onFieldChange with local id
                // 3.
                updateLiveDataRegistration(3, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.conversionDescription.getValue()
                    viewModelDescriptionGet = viewModelDescription.getValue();
                }

                // With no view model, no LiveData or no value yet, both strings stay null and are
                // still passed to the text setters below.
                if (viewModelDescriptionGet != null) {
                    // read viewModel.conversionDescription.getValue().headline
                    viewModelDescriptionHeadline = viewModelDescriptionGet.headline;
                    // read viewModel.conversionDescription.getValue().description
                    viewModelDescriptionDescription = viewModelDescriptionGet.description;
                }
            }
        }
        // Only full invalidation attaches the click callback, which happens once after
        // construction unless invalidateAll is called again.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewUtils.setOnClickListener(this.contentLayout, contentClickCallback);
        }
        // Mask 0x68 means a description change (0x8), a new view model (0x20) or full invalidation
        // (0x40) rewrites both texts together, since both come from the same description object.
        if ((dirtyFlags & 0x68L) != 0) {
            TextBindingAdapter.setText(this.descriptionText, viewModelDescriptionDescription);
            TextBindingAdapter.setText(this.headlineText, viewModelDescriptionHeadline);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.loadingProgress.setVisibility(viewModelConversionErrorVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.statusText.setVisibility(viewModelConversionSuccessVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.contentScroll.setVisibility(viewModelConversionLoadingVisibility);
        }
    }

    // Forwards clicks on the content layout to the listener
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        LSEarnPointOnboardActivity.EarnPointListener listener = this.listener;
        // A null listener makes the click do nothing; sourceId and view are not consulted, since
        // this binding creates only one callback.
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onTelneRaClick();
        }
    }
}
