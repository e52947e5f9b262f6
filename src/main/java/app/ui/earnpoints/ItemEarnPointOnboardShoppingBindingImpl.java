/*
 * Binds the shopping section of the earn-point onboarding screen to an EarnPointViewModel and an
 * EarnPointListener. Setters and observer callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and rewrites only the views whose
 * mask matches. Four view model fields are observed in slots 0 to 3, while memberId and userName
 * are plain reads refreshed only when a view model is set or everything is invalidated. Two click
 * listeners report back through onItemClick, which reads the listener at click time.
 */
package app.ui.earnpoints;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity;
import listeners.ClickListener;

/**
 * The two ClickListeners built in the constructor are given this object as handler, and
 * onItemClick dispatches on their numbers 1 and 2.
 */
public class ItemEarnPointOnboardShoppingBindingImpl extends ItemEarnPointOnboardShoppingBinding implements ClickListener.ClickHandler{

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id, each paired with its index in the bindings array (11 to 20).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bottomLayout, 11);
        sViewsWithIds.put(com.parse.R.id.icon, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.arrow, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.earnPointHistoryText, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.earn_point_functions, 15);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSubTitle1, 16);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rlQrCode, 17);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.qrCodeWrapper, 18);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTitle2, 19);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSubTitle2, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Follows shoppingLoading: VISIBLE when true, INVISIBLE when false or missing.
     */
    @NonNull
    private final android.widget.ProgressBar loadingBar;
    /**
     * Follows mellaViaTipVisible: VISIBLE when true, INVISIBLE when false or missing.
     */
    @NonNull
    private final android.widget.TextView statusText;
    /**
     * Follows shoppingSuccess: VISIBLE when true, INVISIBLE when false or missing.
     */
    @NonNull
    private final android.widget.ScrollView contentScroll;
    // variables
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Created with number 2 and set on actionLayout; a click reaches onShoppingSeeHowItWorkClick.
     * The first listener, number 1, is set on functionsLayout and reaches onBackClick.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * mapBindings returns an array of 21 views indexed as the private constructor expects.
     */
    public ItemEarnPointOnboardShoppingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemEarnPointOnboardShoppingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots (0 to 3) used in executeBindings, so a newly observed
        // field needs this count raised.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            );
        this.functionsLayout.setTag(null);
        this.tvShoppingDescription.setTag(null);
        this.ivPurchase.setTag(null);
        this.actionLayout.setTag(null);
        // Indexes 0, 1, 2 and 4 are not passed to the base constructor and are kept in this
        // class's own fields.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.loadingBar = (android.widget.ProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.contentScroll = (android.widget.ScrollView) bindings[4];
        this.contentScroll.setTag(null);
        this.tvTitle3.setTag(null);
        this.tvTitle4.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        // Must follow the listener assignments: the first pass installs them under bit 0x40, and
        // this call replaces the field's initial -1 with that bit.
        invalidateAll();
    }

    /**
     * Bit 0x40 appears in every mask in executeBindings, so the next pass recomputes everything
     * and reinstalls the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same routing as the ride binding. 102 goes to setListener and 220 to setViewModel, and any
     * other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (102 == variableId) {
            setListener((LSEarnPointOnboardActivity.EarnPointListener) variable);
        }
        else if (220 == variableId) {
            setViewModel((earnpoint.EarnPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x10, which no mask in executeBindings includes, so no view is rewritten.
     * onItemClick picks up the new listener on the next click.
     */
    @Override
    public void setListener(@Nullable LSEarnPointOnboardActivity.EarnPointListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Marks bit 0x20, which is in every group mask but not in 0x40. The next pass re-reads all
     * four observed fields plus memberId and userName, while the click listeners stay as they are.
     */
    @Override
    public void setViewModel(@Nullable earnpoint.EarnPointViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given in executeBindings. 0 is shoppingLoading, 1 is
        // shoppingDescription, 2 is shoppingSuccess and 3 is mellaViaTipVisible, each setting the
        // bit of the same position.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onShoppingDescriptionChanged((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onShoppingEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Serves slot 0, so it reacts to shoppingLoading. It sets 0x1, matched only by 0x6f and 0x61,
     * so just loadingBar is rewritten. Field ids other than 0 are ignored.
     */
    private boolean onVisibleChanged(androidx.databinding.ObservableBoolean ViewModelMellaViaTipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 1 (shoppingDescription) and sets 0x2, matched by 0x6f and 0x62, so only
     * tvShoppingDescription and tvTitle3 are rewritten.
     */
    private boolean onShoppingDescriptionChanged(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription> ViewModelShoppingDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 2, so it reacts to shoppingSuccess. It sets 0x4, matched by 0x6f and 0x64, so
     * only contentScroll is rewritten.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelShoppingLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 3 (mellaViaTipVisible) and sets 0x8, matched by 0x6f and 0x68, so only
     * statusText is rewritten.
     */
    private boolean onShoppingEnabledChanged(androidx.databinding.ObservableBoolean ViewModelShoppingSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears dirtyFlags under the lock before any view work, so changes during the pass
     * set fresh bits for another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelMemberId = null;
        androidx.databinding.ObservableBoolean viewModelMellaViaTipVisible = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelShoppingDescriptionDescription = null;
        boolean viewModelShoppingSuccess = false;
        androidx.databinding.ObservableBoolean viewModelShoppingLoading = null;
        androidx.databinding.ObservableBoolean viewModelShoppingSuccess1 = null;
        java.lang.String viewModelShoppingDescriptionTitle = null;
        int viewModelMellaViaTipVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription> viewModelShoppingDescription = null;
        int viewModelShoppingLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelShoppingLoadingGetValue = false;
        int viewModelShoppingSuccessViewVISIBLEViewINVISIBLE = 0;
        earnpoint.EarnPointViewModel viewModel = this.mViewModel;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription viewModelShoppingDescriptionValue = null;
        boolean viewModelMellaViaTipVisibleGetValue = false;

        // 0x6f covers every input bit except the listener bit 0x10.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shoppingLoading
                    viewModelShoppingLoading = viewModel.shoppingLoading;
                }
                // Moves the slot 0 observer to the current shoppingLoading object, or drops it
                // when the view model is null.
                updateRegistration(0, viewModelShoppingLoading);


                if (viewModelShoppingLoading != null) {
                    // read viewModel.shoppingLoading.get()
                    viewModelShoppingLoadingGetValue = viewModelShoppingLoading.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelShoppingLoadingGetValue) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                viewModelShoppingLoadingViewVISIBLEViewINVISIBLE = ((viewModelShoppingLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // memberId and userName have no observer slot, so a change to them on the same view
            // model reaches the views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.memberId
                    viewModelMemberId = viewModel.memberId;
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shoppingDescription
                    viewModelShoppingDescription = viewModel.shoppingDescription;
                }
                // LiveData slots are only observed while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(1, viewModelShoppingDescription);



                if (viewModelShoppingDescription != null) {
                    // read viewModel.shoppingDescription.getValue()
                    viewModelShoppingDescriptionValue = viewModelShoppingDescription.getValue();
                }

                // With no description value yet, both strings stay null and are passed to the text
                // adapter as null.
                if (viewModelShoppingDescriptionValue != null) {
                    // read viewModel.shoppingDescription.getValue().description
                    viewModelShoppingDescriptionDescription = viewModelShoppingDescriptionValue.description;
                    // read viewModel.shoppingDescription.getValue().title
                    viewModelShoppingDescriptionTitle = viewModelShoppingDescriptionValue.title;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shoppingSuccess
                    viewModelShoppingSuccess1 = viewModel.shoppingSuccess;
                }
                updateRegistration(2, viewModelShoppingSuccess1);


                if (viewModelShoppingSuccess1 != null) {
                    // read viewModel.shoppingSuccess.get()
                    viewModelShoppingSuccess = viewModelShoppingSuccess1.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelShoppingSuccess) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Example: shoppingSuccess false or missing gives INVISIBLE, so contentScroll
                // keeps its space but is not shown.
                viewModelShoppingSuccessViewVISIBLEViewINVISIBLE = ((viewModelShoppingSuccess) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mellaViaTipVisible
                    viewModelMellaViaTipVisible = viewModel.mellaViaTipVisible;
                }
                updateRegistration(3, viewModelMellaViaTipVisible);


                if (viewModelMellaViaTipVisible != null) {
                    // read viewModel.mellaViaTipVisible.get()
                    viewModelMellaViaTipVisibleGetValue = viewModelMellaViaTipVisible.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelMellaViaTipVisibleGetValue) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelMellaViaTipVisibleViewVISIBLEViewINVISIBLE = ((viewModelMellaViaTipVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            binding.TextBindingAdapter.setText(this.tvShoppingDescription, viewModelShoppingDescriptionDescription);
            binding.TextBindingAdapter.setText(this.tvTitle3, viewModelShoppingDescriptionTitle);
        }
        // memberId is passed to showEarnPointsQrCode with ivPurchase and also shown in tvTitle4,
        // and userName fills tvDescription. A null view model passes null to all three.
        if ((dirtyFlags & 0x60L) != 0) {

            app.common.time.ViewBindings.showEarnPointsQrCode(this.ivPurchase, viewModelMemberId);
            binding.TextBindingAdapter.setText(this.tvTitle4, viewModelMemberId);
            binding.TextBindingAdapter.setText(this.tvDescription, viewModelUserName);
        }
        // Listeners are installed only on a full invalidate, which the constructor triggers.
        if ((dirtyFlags & 0x40L) != 0) {

            ui.ViewUtils.setOnClickListener(this.functionsLayout, this.firstClickListener);
            ui.ViewUtils.setOnClickListener(this.actionLayout, this.secondClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.loadingBar.setVisibility(viewModelShoppingLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.statusText.setVisibility(viewModelMellaViaTipVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.contentScroll.setVisibility(viewModelShoppingSuccessViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        LSEarnPointOnboardActivity.EarnPointListener listener = this.mListener;



        // Case numbers match the ClickListener numbers from the constructor: 1 is functionsLayout
        // to onBackClick and 2 is actionLayout to onShoppingSeeHowItWorkClick. A missing listener
        // or unknown id does nothing.
        switch(sourceId) {
            case 1: {
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);



                if(listenerJavaLangObjectNull) {


                    // listener.onBackClick()
                    listener.onBackClick();
                }
                break;
            }
            case 2: {
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);



                if(listenerJavaLangObjectNull) {


                    // listener.onShoppingSeeHowItWorkClick()
                    listener.onShoppingSeeHowItWorkClick();
                }
                break;
            }
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.shoppingLoading
        flag 1 (0x2L): viewModel.shoppingDescription
        flag 2 (0x4L): viewModel.shoppingSuccess
        flag 3 (0x8L): viewModel.mellaViaTipVisible
        flag 4 (0x10L): listener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.mellaViaTipVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.mellaViaTipVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.shoppingLoading.get() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.shoppingLoading.get() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.shoppingSuccess.get() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): viewModel.shoppingSuccess.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
