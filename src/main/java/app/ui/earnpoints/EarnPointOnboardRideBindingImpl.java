/*
 * Binds the ride section of the earn-point onboarding screen to an EarnPointViewModel and an
 * EarnPointListener. It drives the visibility of the loading, status and content views, the ride
 * layouts and icons, and fills the ride description texts. Setters and observer callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock. For each group whose mask matches, it re-reads the view model, re-registers the
 * observer and writes the views. Five view model fields are observed through slots 0 to 4, each
 * slot owning one dirty bit, and clicks come back through onItemClick, which reads the listener
 * and view model at click time.
 */
package app.ui.earnpoints;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity;
import listeners.ClickListener;

/**
 * The four ClickListeners built in the constructor are given this object as handler, and
 * onItemClick dispatches on the numbers 1 to 4 they were created with.
 */
public class EarnPointOnboardRideBindingImpl extends RideItemBinding implements ClickListener.ClickHandler{

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id, each paired with its index in the bindings array (15 to 19); the
     * lower indexes are filled by mapBindings without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSubTitle2, 15);
        sViewsWithIds.put(R.id.tvTitle3, 16);
        sViewsWithIds.put(R.id.ivTicket, 17);
        sViewsWithIds.put(R.id.tvTitle4, 18);
        sViewsWithIds.put(R.id.ivPurchase, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Shown while transportLoading is true, otherwise INVISIBLE so it keeps its space.
     */
    @NonNull
    private final android.widget.ProgressBar loadingBar;
    /**
     * VISIBLE only when mtrRideEnabled holds true, otherwise GONE, always set together with
     * octopusLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout zalveLorLayout;
    /**
     * Follows transportFlag: VISIBLE when true, INVISIBLE when false or missing.
     */
    @NonNull
    private final android.widget.TextView statusText;
    /**
     * Follows transportSuccess: VISIBLE when true, INVISIBLE when false or missing.
     */
    @NonNull
    private final android.widget.ScrollView contentScroll;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout octopusLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Created with number 3 and set on endIconFrame; a click reaches onOctopusRewardClick.
     */
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    /**
     * Created with number 2 and set on iconImage; a click reaches onZalveLorIconClick with the
     * current maxNumber.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Created with number 4 and set on iconFrame; a click reaches onSeeHowItWorkClick.
     */
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * mapBindings walks the root and returns an array of 20 views indexed as the private
     * constructor expects.
     */
    public EarnPointOnboardRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private EarnPointOnboardRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots (0 to 4) used by updateRegistration and
        // updateLiveDataRegistration in executeBindings, so a newly observed field needs this
        // count raised.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        // Every view that executeBindings writes to, plus rootFrame, has its tag set to null once
        // it has been picked out of the bindings array.
        this.titleText.setTag(null);
        this.iconFrame.setTag(null);
        this.endIconFrame.setTag(null);
        this.iconImage.setTag(null);
        this.arrowIcon.setTag(null);
        // Indexes 0, 1, 2, 3, 6 and 12 are not passed to the base constructor, so this class keeps
        // them in its own fields.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.loadingBar = (android.widget.ProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        this.zalveLorLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.zalveLorLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.contentScroll = (android.widget.ScrollView) bindings[3];
        this.contentScroll.setTag(null);
        this.octopusLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.octopusLayout.setTag(null);
        this.pointsText.setTag(null);
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.timeText.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        thirdClickListener = new ClickListener(this, 3);
        secondClickListener = new ClickListener(this, 2);
        fourthClickListener = new ClickListener(this, 4);
        // Must come after the listeners are assigned: the first pass installs them under bit 0x80,
        // and this call replaces the field's initial -1 with just that bit.
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which appears in every mask in executeBindings. The next pass therefore
     * recomputes every value and reinstalls the click listeners, so overwriting any pending bits
     * loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, including the listener bit 0x20, even though that bit leads to no view
     * writes.
     */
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
     * Routes the generic variable ids to the typed setters; 102 and 220 are the same ids the
     * setters pass to notifyPropertyChanged. Any other id returns false so the caller knows this
     * layout has no such variable. A value of the wrong type fails the cast with
     * ClassCastException.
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
     * Stores the listener and marks bit 0x20. No mask in executeBindings includes 0x20, so no view
     * is rewritten. The new listener still takes effect because onItemClick reads the field on
     * every click, and a null listener makes every click do nothing.
     */
    @Override
    public void setListener(@Nullable LSEarnPointOnboardActivity.EarnPointListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Marks bit 0x40, which is in all five observer group masks but not in 0x80. The next pass
     * re-reads and re-registers every field of the new model and leaves the click listeners in
     * place. Passing null drops every registration and resets the views: transportLoading reads
     * false so loadingBar becomes INVISIBLE, and mtrRideEnabled reads false so both ride layouts
     * become GONE.
     */
    @Override
    public void setViewModel(@Nullable earnpoint.EarnPointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot an object was registered under in executeBindings: 0
     * transportSuccess, 1 transportLoading, 2 transportFlag, 3 mtrRideDescription, 4
     * mtrRideEnabled. Each handler sets the bit equal to its slot, whatever its name, and its
     * return value tells the base class whether a rebind is needed. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onZalveLorEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onOctopusEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onRideDataChanged((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription>) object, fieldId);
            case 4 :
                return onRideDescriptionChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Serves slot 0, so it reacts to transportSuccess. Field id 0 marks the whole value as changed
     * and sets 0x1, which only the 0xdf and 0xc1 masks include, so the next pass rewrites
     * contentScroll alone. Any other field id is ignored and returns false.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean ViewModelTransportLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 1 (transportLoading) and sets 0x2, which only the 0xdf and 0xc2 masks include,
     * so only loadingBar is rewritten.
     */
    private boolean onZalveLorEnabledChanged(androidx.databinding.ObservableBoolean ViewModelTransportFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 2 (transportFlag) and sets 0x4, matched by 0xdf and 0xc4, so only statusText is
     * rewritten.
     */
    private boolean onOctopusEnabledChanged(androidx.databinding.ObservableBoolean ViewModelTransportSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 3, the mtrRideDescription LiveData, and sets 0x8, matched by 0xdf and 0xc8, so
     * the four texts and the iconImage, arrowIcon, descriptionText and timeText visibilities are
     * rewritten.
     */
    private boolean onRideDataChanged(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> ViewModelMtrRideDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 4, the mtrRideEnabled LiveData, and sets 0x10, matched by 0xdf and 0xd0, so only
     * zalveLorLayout and octopusLayout are rewritten.
     */
    private boolean onRideDescriptionChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMtrRideEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Performs the rebind that requestRebind scheduled. The field is copied and cleared under the
     * lock first, so a change arriving while views are being written sets fresh bits and gets its
     * own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelMtrRideDescriptionOctopusRewardsTitle = null;
        java.lang.String viewModelMtrRideDescriptionDescription = null;
        androidx.databinding.ObservableBoolean viewModelTransportLoading = null;
        int viewModelTransportSuccessViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelMtrRideDescriptionOctopusRewardsShortDescription = null;
        int viewModelTransportLoadingViewVISIBLEViewINVISIBLE = 0;
        int viewModelTransportFlagViewVISIBLEViewINVISIBLE = 0;
        int viewModelMtrRideEnabledViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> viewModelMtrRideDescription = null;
        androidx.databinding.ObservableBoolean viewModelTransportFlag = null;
        boolean viewModelTransportFlagGetValue = false;
        boolean viewModelMtrRideDescriptionOctopusRewardsEnable = false;
        androidx.databinding.ObservableBoolean viewModelTransportSuccess = null;
        boolean viewModelTransportSuccessGetValue = false;
        boolean viewModelMtrRideDescriptionZalveLorEnable = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMtrRideEnabled = null;
        boolean viewModelMtrRideEnabledGetValue = false;
        earnpoint.EarnPointViewModel viewModel = this.viewModel;
        java.lang.String viewModelMtrRideDescriptionSubTitle = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.ZalveLor viewModelMtrRideDescriptionZalveLor = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription viewModelMtrRideDescriptionValue = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.OctopusRewards viewModelMtrRideDescriptionOctopusRewards = null;
        boolean viewModelTransportLoadingGetValue = false;
        int viewModelMtrRideDescriptionZalveLorEnableViewVISIBLEViewINVISIBLE = 0;
        int viewModelMtrRideDescriptionOctopusRewardsEnableViewVISIBLEViewINVISIBLE = 0;

        // 0xdf covers every input bit except the listener bit 0x20, so a pass caused only by
        // setListener skips all the reads below.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 is slot bit 0x1 plus the view model bit 0x40 and the full invalidate bit 0x80.
            // Each later group follows the same pattern with its own slot bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.transportSuccess
                        viewModelTransportSuccess = viewModel.transportSuccess;
                    }
                // Moves the slot 0 observer to the object now held by the view model, or drops it
                // when null, so a view model that swaps in a new ObservableBoolean is still
                // tracked.
                updateRegistration(0, viewModelTransportSuccess);


                if (viewModelTransportSuccess != null) {
                    // read viewModel.transportSuccess.get()
                    viewModelTransportSuccessGetValue = viewModelTransportSuccess.get();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelTransportSuccessGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A missing view model or field reads as false and gives INVISIBLE, which keeps
                // the view's space, unlike the GONE used for mtrRideEnabled.
                viewModelTransportSuccessViewVISIBLEViewINVISIBLE = ((viewModelTransportSuccessGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.transportLoading
                        viewModelTransportLoading = viewModel.transportLoading;
                    }
                updateRegistration(1, viewModelTransportLoading);


                if (viewModelTransportLoading != null) {
                    // read viewModel.transportLoading.get()
                    viewModelTransportLoadingGetValue = viewModelTransportLoading.get();
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelTransportLoadingGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                viewModelTransportLoadingViewVISIBLEViewINVISIBLE = ((viewModelTransportLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.transportFlag
                        viewModelTransportFlag = viewModel.transportFlag;
                    }
                updateRegistration(2, viewModelTransportFlag);


                if (viewModelTransportFlag != null) {
                    // read viewModel.transportFlag.get()
                    viewModelTransportFlagGetValue = viewModelTransportFlag.get();
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelTransportFlagGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                viewModelTransportFlagViewVISIBLEViewINVISIBLE = ((viewModelTransportFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mtrRideDescription
                        viewModelMtrRideDescription = viewModel.mtrRideDescription;
                    }
                // LiveData slots are only observed while a lifecycle owner is set on the binding;
                // without one, later values reach the views only through another rebind.
                updateLiveDataRegistration(3, viewModelMtrRideDescription);


                // getValue returns whatever the LiveData holds now, which is null before a first
                // value is set.
                if (viewModelMtrRideDescription != null) {
                    // read viewModel.mtrRideDescription.getValue()
                    viewModelMtrRideDescriptionValue = viewModelMtrRideDescription.getValue();
                }


                // With no description value, all four strings stay null and both enable flags stay
                // false. The zalveLor and octopusRewards views are then hidden.
                if (viewModelMtrRideDescriptionValue != null) {
                    // read viewModel.mtrRideDescription.getValue().zalveLor
                    viewModelMtrRideDescriptionZalveLor = viewModelMtrRideDescriptionValue.zalveLor;
                    // read viewModel.mtrRideDescription.getValue().octopusRewards
                    viewModelMtrRideDescriptionOctopusRewards = viewModelMtrRideDescriptionValue.octopusRewards;
                    // read viewModel.mtrRideDescription.getValue().description
                    viewModelMtrRideDescriptionDescription = viewModelMtrRideDescriptionValue.description;
                    // read viewModel.mtrRideDescription.getValue().title
                    viewModelMtrRideDescriptionSubTitle = viewModelMtrRideDescriptionValue.title;
                }


                // A null zalveLor or octopusRewards is treated as disabled.
                if (viewModelMtrRideDescriptionZalveLor != null) {
                    // read viewModel.mtrRideDescription.getValue().zalveLor.enable
                    viewModelMtrRideDescriptionZalveLorEnable = viewModelMtrRideDescriptionZalveLor.enable;
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelMtrRideDescriptionZalveLorEnable) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if (viewModelMtrRideDescriptionOctopusRewards != null) {
                    // read viewModel.mtrRideDescription.getValue().octopusRewards.shortDescription
                    viewModelMtrRideDescriptionOctopusRewardsShortDescription = viewModelMtrRideDescriptionOctopusRewards.shortDescription;
                    // read viewModel.mtrRideDescription.getValue().octopusRewards.enable
                    viewModelMtrRideDescriptionOctopusRewardsEnable = viewModelMtrRideDescriptionOctopusRewards.enable;
                    // read viewModel.mtrRideDescription.getValue().octopusRewards.title
                    viewModelMtrRideDescriptionOctopusRewardsTitle = viewModelMtrRideDescriptionOctopusRewards.title;
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelMtrRideDescriptionOctopusRewardsEnable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: zalveLor present with enable true and octopusRewards null give VISIBLE
                // for iconImage and timeText but INVISIBLE for arrowIcon and descriptionText.
                viewModelMtrRideDescriptionZalveLorEnableViewVISIBLEViewINVISIBLE = ((viewModelMtrRideDescriptionZalveLorEnable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                viewModelMtrRideDescriptionOctopusRewardsEnableViewVISIBLEViewINVISIBLE = ((viewModelMtrRideDescriptionOctopusRewardsEnable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mtrRideEnabled
                        viewModelMtrRideEnabled = viewModel.mtrRideEnabled;
                    }
                updateLiveDataRegistration(4, viewModelMtrRideEnabled);


                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet hides
                // both ride layouts.
                if (viewModelMtrRideEnabled != null) {
                    // read viewModel.mtrRideEnabled.getValue()
                    viewModelMtrRideEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMtrRideEnabled.getValue());
                }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelMtrRideEnabledGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // GONE rather than INVISIBLE, so the hidden ride layouts take no space.
                viewModelMtrRideEnabledViewVISIBLEViewGONE = ((viewModelMtrRideEnabledGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write block below uses the same mask as the block that computed its values, so a
        // view is never set from a default left by a group that was skipped.
        if ((dirtyFlags & 0xc8L) != 0) {

            // titleText shows the ride description's description field and pointsText its title.
            // dateText shows the octopusRewards shortDescription and descriptionText the
            // octopusRewards title.
            binding.TextBindingAdapter.setText(this.titleText, viewModelMtrRideDescriptionDescription);
            // iconImage and timeText follow zalveLor.enable. arrowIcon and descriptionText follow
            // octopusRewards.enable.
            this.iconImage.setVisibility(viewModelMtrRideDescriptionZalveLorEnableViewVISIBLEViewINVISIBLE);
            this.arrowIcon.setVisibility(viewModelMtrRideDescriptionOctopusRewardsEnableViewVISIBLEViewINVISIBLE);
            binding.TextBindingAdapter.setText(this.pointsText, viewModelMtrRideDescriptionSubTitle);
            binding.TextBindingAdapter.setText(this.dateText, viewModelMtrRideDescriptionOctopusRewardsShortDescription);
            binding.TextBindingAdapter.setText(this.descriptionText, viewModelMtrRideDescriptionOctopusRewardsTitle);
            this.descriptionText.setVisibility(viewModelMtrRideDescriptionOctopusRewardsEnableViewVISIBLEViewINVISIBLE);
            this.timeText.setVisibility(viewModelMtrRideDescriptionZalveLorEnableViewVISIBLEViewINVISIBLE);
        }
        // Click listeners are installed only on a full invalidate, which the constructor triggers.
        // The listener objects are final, so later passes have no reason to touch them.
        if ((dirtyFlags & 0x80L) != 0) {

            ui.ViewUtils.setOnClickListener(this.iconFrame, this.fourthClickListener);
            ui.ViewUtils.setOnClickListener(this.endIconFrame, this.thirdClickListener);
            ui.ViewUtils.setOnClickListener(this.iconImage, this.secondClickListener);
            ui.ViewUtils.setOnClickListener(this.arrowIcon, this.firstClickListener);
        }
        // Rewritten for slot bit 0x2 (transportLoading), a new view model or a full invalidate.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.loadingBar.setVisibility(viewModelTransportLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // zalveLorLayout and octopusLayout always share the same visibility.
            this.zalveLorLayout.setVisibility(viewModelMtrRideEnabledViewVISIBLEViewGONE);
            this.octopusLayout.setVisibility(viewModelMtrRideEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.statusText.setVisibility(viewModelTransportFlagViewVISIBLEViewINVISIBLE);
        }
        // Rewritten for slot bit 0x1 (transportSuccess), a new view model or a full invalidate.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.contentScroll.setVisibility(viewModelTransportSuccessViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        LSEarnPointOnboardActivity.EarnPointListener listener = this.listener;
            // listener != null
            boolean listenerJavaLangObjectNull = false;
            // viewModel.mtrRideDescription.getValue().zalveLor != null
            boolean viewModelMtrRideDescriptionZalveLorJavaLangObjectNull = false;
            // viewModel.mtrRideDescription.getValue().zalveLor.maxNumber
            int viewModelMtrRideDescriptionZalveLorMaxNumber = 0;
            // viewModel.mtrRideDescription.getValue().zalveLor
            com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.ZalveLor viewModelMtrRideDescriptionZalveLor = null;
            // viewModel.mtrRideDescription != null
            boolean viewModelMtrRideDescriptionJavaLangObjectNull = false;
            // viewModel.mtrRideDescription.getValue() != null
            boolean viewModelMtrRideDescriptionValueJavaLangObjectNull = false;
            // viewModel.mtrRideDescription
            androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> viewModelMtrRideDescription = null;
            // viewModel.mtrRideDescription.getValue()
            com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription viewModelMtrRideDescriptionValue = null;
            // viewModel
            earnpoint.EarnPointViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



        // Each case number matches the number given to one ClickListener in the constructor. Case
        // 1 is arrowIcon to onOctopusRewardsIconClick, 2 is iconImage to onZalveLorIconClick, 3 is
        // endIconFrame to onOctopusRewardClick and 4 is iconFrame to onSeeHowItWorkClick. Any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);



                if(listenerJavaLangObjectNull) {


                    // listener.onOctopusRewardsIconClick()
                    listener.onOctopusRewardsIconClick();
                }
                break;
            }
            // Needs the listener and the whole chain viewModel → mtrRideDescription → value →
            // zalveLor to be non-null. If any link is null, the click does nothing and maxNumber
            // is never sent as 0.
            case 2: {
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);



                // The description is read fresh at click time, not taken from the last bind, so
                // maxNumber reflects the LiveData's current value even if no rebind has run since
                // it changed.
                if((listenerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {

                    // read viewModel.mtrRideDescription
                    viewModelMtrRideDescription = viewModel.mtrRideDescription;

                    // viewModel.mtrRideDescription != null
                    viewModelMtrRideDescriptionJavaLangObjectNull = (viewModelMtrRideDescription) != (null);



                    if (viewModelMtrRideDescriptionJavaLangObjectNull) {


                        // read viewModel.mtrRideDescription.getValue()
                        viewModelMtrRideDescriptionValue = viewModelMtrRideDescription.getValue();

                        // viewModel.mtrRideDescription.getValue() != null
                        viewModelMtrRideDescriptionValueJavaLangObjectNull = (viewModelMtrRideDescriptionValue) != (null);



                        if (viewModelMtrRideDescriptionValueJavaLangObjectNull) {


                            // read viewModel.mtrRideDescription.getValue().zalveLor
                            viewModelMtrRideDescriptionZalveLor = viewModelMtrRideDescriptionValue.zalveLor;

                            // viewModel.mtrRideDescription.getValue().zalveLor != null
                            viewModelMtrRideDescriptionZalveLorJavaLangObjectNull = (viewModelMtrRideDescriptionZalveLor) != (null);



                            if (viewModelMtrRideDescriptionZalveLorJavaLangObjectNull) {


                                // read viewModel.mtrRideDescription.getValue().zalveLor.maxNumber
                                viewModelMtrRideDescriptionZalveLorMaxNumber = viewModelMtrRideDescriptionZalveLor.maxNumber;


                                // listener.onZalveLorIconClick(maxNumber)
                                listener.onZalveLorIconClick(viewModelMtrRideDescriptionZalveLorMaxNumber);
                            }
                        }
                    }
                }
                break;
            }
            // Only needs a listener and reads nothing from the view model.
            case 3: {
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);



                if(listenerJavaLangObjectNull) {


                    // listener.onOctopusRewardClick()
                    listener.onOctopusRewardClick();
                }
                break;
            }
            // Same pattern as case 3; a missing listener makes the click do nothing.
            case 4: {
                    // listener != null
                    listenerJavaLangObjectNull = (listener) != (null);



                if(listenerJavaLangObjectNull) {


                    // listener.onSeeHowItWorkClick()
                    listener.onSeeHowItWorkClick();
                }
                break;
            }
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.transportSuccess
        flag 1 (0x2L): viewModel.transportLoading
        flag 2 (0x4L): viewModel.transportFlag
        flag 3 (0x8L): viewModel.mtrRideDescription
        flag 4 (0x10L): viewModel.mtrRideEnabled
        flag 5 (0x20L): listener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.mtrRideDescription.getValue().octopusRewards.enable ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.mtrRideDescription.getValue().octopusRewards.enable ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.mtrRideEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.mtrRideEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.transportSuccess.get() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.transportSuccess.get() ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): viewModel.transportLoading.get() ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): viewModel.transportLoading.get() ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): viewModel.mtrRideDescription.getValue().zalveLor.enable ? View.VISIBLE : View.INVISIBLE
        flag 17 (0x20000L): viewModel.mtrRideDescription.getValue().zalveLor.enable ? View.VISIBLE : View.INVISIBLE
        flag 18 (0x40000L): viewModel.transportFlag.get() ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): viewModel.transportFlag.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
