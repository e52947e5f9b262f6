/*
 * Binds the octopus info card layout to an OctopusCardViewModel in both directions. The model's
 * number LiveData drives the number text, the footer button label and which of the link, detail
 * and points layouts show. The ride-description LiveData fills the icon, title and description,
 * and two ObservableBooleans toggle moreOptionText and titleText1. Each observable has its own
 * slot (0 to 3) and dirty bit (0x1 to 0x8); a new model sets 0x10 and a full invalidate 0x20, and
 * executeBindings refreshes only the sections whose bits are set.
 */
package app.binding10;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.profile.viewmodel.OctopusCardViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;

public class OctopusInfoBinding extends OctopusInfoFormBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Resource ids map to slots 11 to 18 of the bindings array; slots 0 to 10 are the views
        // without an id entry, whose tags the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_AddEditOctopusTutorial, 11);
        sViewsWithIds.put(R.id.tv_OctopusInfo, 12);
        sViewsWithIds.put(R.id.tv_OctopusNoTitle, 13);
        sViewsWithIds.put(R.id.et_OctopusNumber, 14);
        sViewsWithIds.put(R.id.ll_CheckDigit, 15);
        sViewsWithIds.put(R.id.et_OctopusCheckDigital, 16);
        sViewsWithIds.put(R.id.v_line, 17);
        sViewsWithIds.put(R.id.ll_MoreOption, 18);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView iconImage;
    private final android.widget.TextView titleText;
    private final android.widget.TextView descriptionText;
    private final android.widget.TextView octopusNumberText;


    public OctopusInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the 19-slot array that the
        // private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OctopusInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed slots, one for each case 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[17]
            );
        // Clears the tags that were used to locate these views during mapping; setRootTag then
        // links the root view back to this binding.
        this.footerButton.setTag(null);
        this.linkLayout.setTag(null);
        this.pointsLayout.setTag(null);
        this.detailLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.octopusNumberText = (android.widget.TextView) bindings[5];
        this.octopusNumberText.setTag(null);
        this.moreOptionText.setTag(null);
        this.titleText1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x20 alone is enough because every mask tested
                // in executeBindings includes it, so the whole layout refreshes and the text
                // watcher is installed.
                mDirtyFlags = 0x20L;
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
        // 220 is the id of the viewModel variable
        if (220 == variableId) {
            setViewModel((OctopusCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OctopusCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of the 0x31, 0x32, 0x34 and 0x38 masks but not the watcher's 0x20
            // check, so a new model refreshes every data section and re-registers all four
            // observables against the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding learn that variable 220 changed; requestRebind schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowDetail((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeOctopusNumber((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeRewardDescription((LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription>) object, fieldId);
            case 3 :
                return onChangeShowMore((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowDetail(ObservableBoolean ShowDetail, int fieldId) {
        // Field id 0 means the object as a whole changed; notifications for any other property id
        // return false, so no rebind follows. The other three handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOctopusNumber(MutableLiveData<String> OctopusNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardDescription(LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> RewardDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowMore(ObservableBoolean ShowMore, int fieldId) {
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
        // Snapshotting and zeroing the flags under the lock keeps a change that arrives while
        // views are being updated as fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OctopusCardViewModel viewModel = this.viewModel;
        int moreOptionVisibility = 0;
        String octopusNumberValue = null;
        String footerButtonText = null;
        String rewardDescriptionDescription = null;
        String rewardDescriptionTitle = null;
        String rewardImageUrl = null;
        int pointsVisibility = 0;
        int titleVisibility = 0;
        int linkVisibility = 0;
        // 0x3f covers bits 0x1 to 0x20, so any pending bit enters the value-reading block; when no
        // bits are set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Runs for 0x1, 0x10 or 0x20. The registration is redone every time so slot 0
                // follows the current model's field, and a null model or field unregisters it.
                if ((dirtyFlags & 0x31L) != 0) {
                        ObservableBoolean updatedOctopusVisible = null;
                        if (viewModel != null) {
                            // read viewModel.updatedOctopusVisible
                            updatedOctopusVisible = viewModel.updatedOctopusVisible;
                        }
                        updateRegistration(0, updatedOctopusVisible);

                        // A missing model or field falls back to false, which hides moreOptionText
                        // (GONE).
                        boolean updatedOctopusVisibleGet = false;
                        if (updatedOctopusVisible != null) {
                            // read viewModel.updatedOctopusVisible.get()
                            updatedOctopusVisibleGet = updatedOctopusVisible.get();
                        }
                        if((dirtyFlags & 0x31L) != 0) {
                            if(updatedOctopusVisibleGet) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                            moreOptionVisibility = updatedOctopusVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Runs for 0x2, 0x10 or 0x20 and derives four outputs from one string. Example:
                // the value "12345678" is not empty, so pointsLayout is VISIBLE, linkLayout and
                // detailLayout are GONE and the footer shows the update string; a null or empty
                // value gives the opposite visibilities and the link-up string.
                if ((dirtyFlags & 0x32L) != 0) {
                        MutableLiveData<String> octopusNumber = null;
                        if (viewModel != null) {
                            // read viewModel.octopusNumber
                            octopusNumber = viewModel.octopusNumber;
                        }
                        // Changes from this LiveData only arrive once a lifecycle owner has been
                        // set on this binding.
                        updateLiveDataRegistration(1, octopusNumber);

                        if (octopusNumber != null) {
                            // read viewModel.octopusNumber.getValue()
                            octopusNumberValue = octopusNumber.getValue();
                        }

                        boolean octopusNumberEmpty = TextUtils.isEmpty(octopusNumberValue);
                        if((dirtyFlags & 0x32L) != 0) {
                            if(octopusNumberEmpty) {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                            boolean octopusNumberPresent = !octopusNumberEmpty;
                            pointsVisibility = octopusNumberEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                            linkVisibility = octopusNumberEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                        if((dirtyFlags & 0x32L) != 0) {
                            if(octopusNumberPresent) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                            footerButtonText = octopusNumberPresent ? footerButton.getResources().getString(R.string.pro_octopus_btn_update) : footerButton.getResources().getString(R.string.pro_octopus_btn_linkup);
                }
                // Runs for 0x4, 0x10 or 0x20. Each step of the chain, from value to
                // octopusRewards, is null-checked; if any step is null, the image URL, title and
                // description all stay null and the views are set with null.
                if ((dirtyFlags & 0x34L) != 0) {
                        LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> rewardDescription = null;
                        if (viewModel != null) {
                            // read viewModel.rideDescription
                            rewardDescription = viewModel.rideDescription;
                        }
                        updateLiveDataRegistration(2, rewardDescription);

                        LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription rewardDescriptionValue = null;
                        if (rewardDescription != null) {
                            // read viewModel.rideDescription.getValue()
                            rewardDescriptionValue = rewardDescription.getValue();
                        }

                    LSCMSEarnPointMTRRideDescriptionResponse.OctopusRewards octopusRewards = null;
                    if (rewardDescriptionValue != null) {
                        // read viewModel.rideDescription.getValue().octopusRewards
                        octopusRewards = rewardDescriptionValue.octopusRewards;
                    }
                    if (octopusRewards != null) {
                        // read viewModel.rideDescription.getValue().octopusRewards.description
                        rewardDescriptionDescription = octopusRewards.description;
                        // read viewModel.rideDescription.getValue().octopusRewards.title
                        rewardDescriptionTitle = octopusRewards.title;
                        // read viewModel.rideDescription.getValue().octopusRewards.imageURL
                        rewardImageUrl = octopusRewards.getImageURL();
                    }
                }
                // Runs for 0x8, 0x10 or 0x20; slot 3 tracks boundOctopusVisible, and a missing
                // value falls back to false, hiding titleText1.
                if ((dirtyFlags & 0x38L) != 0) {
                        ObservableBoolean boundOctopusVisible = null;
                        if (viewModel != null) {
                            // read viewModel.boundOctopusVisible
                            boundOctopusVisible = viewModel.boundOctopusVisible;
                        }
                        updateRegistration(3, boundOctopusVisible);

                        boolean boundOctopusVisibleGet = false;
                        if (boundOctopusVisible != null) {
                            // read viewModel.boundOctopusVisible.get()
                            boundOctopusVisibleGet = boundOctopusVisible.get();
                        }
                        if((dirtyFlags & 0x38L) != 0) {
                            if(boundOctopusVisibleGet) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                            titleVisibility = boundOctopusVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // View writes use the same masks as the reads, so a value is applied only when its section
        // was computed above; otherwise the default locals are never written to the views.
        if ((dirtyFlags & 0x32L) != 0) {
            this.footerButton.setText(footerButtonText);
            this.linkLayout.setVisibility(linkVisibility);
            this.pointsLayout.setVisibility(pointsVisibility);
            // detailLayout shares linkVisibility, so it shows and hides together with linkLayout
            // and opposite to pointsLayout.
            this.detailLayout.setVisibility(linkVisibility);
            binding.TextBindingAdapter.setText(this.octopusNumberText, octopusNumberValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            app.common.time.ViewBindings.loadImageSimple(this.iconImage, rewardImageUrl);
            binding.TextBindingAdapter.setText(this.titleText, rewardDescriptionTitle);
            binding.TextBindingAdapter.setText(this.descriptionText, rewardDescriptionDescription);
        }
        // Only a full invalidate (0x20) installs the watcher; a model change alone leaves it in
        // place, which still works because the listener reads the current model on each call.
        if ((dirtyFlags & 0x20L) != 0) {
            binding.TextBindingAdapter.setTextWatcher(this.octopusNumberText, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.moreOptionText.setVisibility(moreOptionVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.titleText1.setVisibility(titleVisibility);
        }
    }
    // writes the edited octopus number back to viewModel.octopusNumber
    private InverseBindingListener textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String textWatcherGetTextString = binding.TextBindingAdapter.getText(octopusNumberText);
                OctopusCardViewModel viewModel = OctopusInfoBinding.this.viewModel;
                // A null model or a null number LiveData drops the edit without any effect.
                if (viewModel != null) {
                    MutableLiveData<String> viewModelOctopusNumber = viewModel.octopusNumber;
                    if (viewModelOctopusNumber != null) {
                        viewModelOctopusNumber.setValue(textWatcherGetTextString);
                    }
                }
            }
        };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
