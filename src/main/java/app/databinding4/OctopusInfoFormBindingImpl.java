/*
 * Binds the Octopus info form to an OctopusViewModel in both directions. Four observables from the
 * model (showUpdate, the Octopus number LiveData, the ride description LiveData and showVerify)
 * are registered in slots 0 to 3. A change in one of them sets its dirty bit, and executeBindings
 * re-reads only the sections whose mask includes a set bit, then pushes visibilities, texts and an
 * image to the views. In the other direction, a text watcher on the number view writes edits back
 * into the number LiveData. setViewModel sets a bit that is in every section mask.
 */
package app.databinding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.R;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.profile.viewModel.OctopusViewModel;

import app.common.time.ViewBindings;
import binding.TextBindingAdapter;

public class OctopusInfoFormBindingImpl extends OctopusInfoFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the views at slots 0 to 9 are located by binding tag, and the ids
        // below fill slots 10 to 16.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_OctopusInfo, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.et_OctopusNumber, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_CheckDigit, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.et_OctopusCheckDigital, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_OctopusInfoError, 15);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rlFooter, 16);
    }
    /**
     * Views that are bound here but not exposed by the base class.
     */
    private final RelativeLayout rootLayout;
    private final ImageView ivIcon;
    private final TextView tvOctopusDescription;
    private final TextView tvOctopusNumber;

    // Writes the edited number text back into the view model's live data
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of the number view. It reads the text at that moment and
            // reads mViewModel at call time, so it writes to whichever model is currently set.
            String TextBindingAdapter = TextViewBindingAdapter.getTextString(tvOctopusNumber);
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNullViewModelNull = false;
            OctopusViewModel viewModel = mViewModel;
            MutableLiveData<String> viewModelGetOctopusNoLive = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or a model whose number LiveData is null, the edit is dropped
            // and nothing is written.
            if (viewModelJavaLangObjectNull) {
                viewModelGetOctopusNoLive = viewModel.getOctopusNoLive();

                viewModelJavaLangObjectNullViewModelNull = (viewModelGetOctopusNoLive) != (null);
                if (viewModelJavaLangObjectNullViewModelNull) {

                    // setValue must run on the main thread. The new value fires the slot 1
                    // observer, sets bit 0x2 and triggers a rebind that writes the same text back,
                    // which TextViewBindingAdapter.setText skips because it is unchanged.
                    viewModelGetOctopusNoLive.setValue(TextBindingAdapter);
                }
            }
        }
    };

    // Dirty bits: 0x1 showUpdate, 0x2 octopus number, 0x4 ride description, 0x8 showVerify,
    // 0x10 view model, 0x20 full rebind
    private long mDirtyFlags = -1L;
    public OctopusInfoFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: ten tagged views (0 to 9) and seven views found by id (10 to 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OctopusInfoFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four observation slots used in onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 4
            , (LSFooterActionButton) bindings[8]
            , (LSFooterActionButton) bindings[9]
            , (EditText) bindings[14]
            , (EditText) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (ShadowLayout) bindings[16]
            , (ScrollView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings matched on; every tagged view is now held in a field.
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.llOctopusInfo.setTag(null);
        this.llOctopusInfoError.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvOctopusDescription = (TextView) bindings[7];
        this.tvOctopusDescription.setTag(null);
        this.tvOctopusNumber = (TextView) bindings[3];
        this.tvOctopusNumber.setTag(null);
        this.tvUpdateNotice.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // The first bind runs with only the full-rebind bit set, because invalidateAll overwrites
        // the initial -1L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask, so a full rebind recomputes every section; it is also the
                // only bit that attaches the text watcher.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending whenever any bit is set; executeBindings clears the flags at its start.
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
        // Only variable id 220 is routed to setViewModel; any other id returns false.
        if (220 == variableId) {
            setViewModel((OctopusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OctopusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes all four sections re-read, because the new model may return different
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls: 0 is showUpdate, 1 the number LiveData, 2 the
        // ride description and 3 showVerify.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeValue((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeDescription((LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription>) object, fieldId);
            case 3 :
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableFlag(ObservableBoolean ObservableFlag, int fieldId) {
        // Only field id 0, the whole-object change, sets bit 0x1; other ids return false and no
        // rebind follows.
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
    private boolean onChangeValue(MutableLiveData<String> Value, int fieldId) {
        // Bit 0x2 reruns the number section, which also drives every view that depends on whether
        // the number is empty.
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
    private boolean onChangeDescription(LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> Description, int fieldId) {
        // Bit 0x4 reloads the icon image and the description text.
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
    private boolean onChangeEmptyFlag(ObservableBoolean EmptyFlag, int fieldId) {
        // This handler serves slot 3, showVerify, so bit 0x8 refreshes the visibility of
        // tvDescription.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock means changes arriving while binding set new bits and
        // schedule another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSCMSEarnPointMTRRideDescriptionResponse.OctopusRewards descriptionIOctopusRewards = null;
        int viewModelShowUpdateVisibility0View8View0 = 0;
        String descriptionIOctopusRewardsGetImageURL = null;
        boolean viewModelEmptyFlag = false;
        LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> viewModelDescription = null;
        ObservableBoolean showVerify = null;
        String actionButtonText = null;
        int secondaryButtonVisibility = 0;
        int llOctopusInfoVisibility = 0;
        int llOctopusInfoErrorVisibility = 0;
        boolean viewModelShowUpdate0 = false;
        String tvOctopusNumberValue = null;
        MutableLiveData<String> viewModelOctopusNoLive = null;
        boolean viewModelShowVerify0 = false;
        ObservableBoolean showUpdate = null;
        String descriptionIOctopusRewardsDescription = null;
        LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription description = null;
        OctopusViewModel viewModel = mViewModel;

        // 0x3f covers all six defined bits; when none is set, no value is re-read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = showUpdate (0x1) | view model (0x10) | full rebind (0x20). A number change
            // alone (0x2) skips this section and leaves tvUpdateNotice as it was.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        showUpdate = viewModel.getShowUpdate();
                    }
                    // Re-registers slot 0 on the current ObservableBoolean; with no view model,
                    // null is passed and the previous registration is dropped.
                    updateRegistration(0, showUpdate);


                    if (showUpdate != null) {
                        viewModelShowUpdate0 = showUpdate.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelShowUpdate0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // True gives VISIBLE; false, including the case of a null observable, gives
                    // GONE.
                    viewModelShowUpdateVisibility0View8View0 = ((viewModelShowUpdate0) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x32 = number (0x2) | view model | full rebind.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelOctopusNoLive = viewModel.getOctopusNoLive();
                    }
                    // This is a LiveData registration, so changes are observed only while a
                    // lifecycle owner is set on the binding.
                    updateLiveDataRegistration(1, viewModelOctopusNoLive);


                    if (viewModelOctopusNoLive != null) {
                        tvOctopusNumberValue = viewModelOctopusNoLive.getValue();
                    }


                    // TextUtils.isEmpty treats null and "" alike, so a LiveData holding null
                    // counts as empty.
                    viewModelEmptyFlag = TextUtils.isEmpty(tvOctopusNumberValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelEmptyFlag) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(!viewModelEmptyFlag) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Worked case for an empty number: llOctopusInfo is VISIBLE,
                    // llOctopusInfoError is GONE, secondaryButton is VISIBLE and the action label
                    // is pro_octopus_btn_linkup. A non-empty number flips all three visibilities
                    // and uses v3_pro_octopus_btn_update.
                    llOctopusInfoErrorVisibility = ((viewModelEmptyFlag) ? (View.GONE) : (View.VISIBLE));
                    llOctopusInfoVisibility = ((viewModelEmptyFlag) ? (View.VISIBLE) : (View.GONE));
                    secondaryButtonVisibility = ((viewModelEmptyFlag) ? (View.VISIBLE) : (View.GONE));


                        actionButtonText = ((viewModelEmptyFlag) ? (actionButton.getResources().getString(com.fenbetec.mtrmobile.R.string.pro_octopus_btn_linkup)) : (actionButton.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_pro_octopus_btn_update)));
            }
            // 0x34 = description (0x4) | view model | full rebind. A null at any step (model,
            // LiveData, value or octopusRewards) leaves both the image URL and the text null.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelDescription = viewModel.getRideDescription();
                    }
                    updateLiveDataRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        description = viewModelDescription.getValue();
                    }


                    if (description != null) {
                        descriptionIOctopusRewards = description.octopusRewards;
                    }
                    if (descriptionIOctopusRewards != null) {
                        descriptionIOctopusRewardsDescription = descriptionIOctopusRewards.description;


                        descriptionIOctopusRewardsGetImageURL = descriptionIOctopusRewards.getImageURL();
                    }
            }
            // 0x38 = showVerify (0x8) | view model | full rebind.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        showVerify = viewModel.getShowVerify();
                    }
                    updateRegistration(3, showVerify);


                    if (showVerify != null) {
                        viewModelShowVerify0 = showVerify.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelShowVerify0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // Views are written only after all values are computed, and each group is gated by the
        // same mask that computed its values.
        if ((dirtyFlags & 0x32L) != 0) {
                this.actionButton.setText(actionButtonText);
                this.secondaryButton.setVisibility(secondaryButtonVisibility);
                this.llOctopusInfo.setVisibility(llOctopusInfoVisibility);
                this.llOctopusInfoError.setVisibility(llOctopusInfoErrorVisibility);
                TextViewBindingAdapter.setText(this.tvOctopusNumber, tvOctopusNumberValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // Called even when the URL is null, for example when the description has no
                // octopusRewards.
                ViewBindings.loadImageWhenLaidOut(this.ivIcon, descriptionIOctopusRewardsGetImageURL);
                TextViewBindingAdapter.setText(this.tvOctopusDescription, descriptionIOctopusRewardsDescription);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Attached only on a full rebind. setViewModel alone does not re-attach it, and
                // the listener still reaches a new model because it reads mViewModel when the text
                // changes.
                TextViewBindingAdapter.setTextWatcher(this.tvOctopusNumber, null, null, null, textListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                this.tvUpdateNotice.setVisibility(viewModelShowUpdateVisibility0View8View0);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // Computed inline from showVerify: true shows tvDescription, and false or a
                // missing observable hides it.
                this.tvDescription.setVisibility(viewModelShowVerify0 ? View.VISIBLE : View.GONE);
        }
    }
}
