/*
 * Binds an OctopusCardViewModel to a screen. Four observed view-model fields drive the link button
 * label, which input rows are shown, a reward image with its title and description, and two option
 * rows. Field changes set bits in mDirtyFlags under the instance lock. executeBindings consumes
 * those bits, re-registers each observer whose bit, the view-model bit or the full-rebind bit is
 * set, and updates only the views behind those bits. The number text view is two-way: an inverse
 * listener, installed on full rebind, writes user edits into octopusNumberLive, and that change
 * flows back in through local field 1.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel4.OctopusCardViewModel;
import bindingadapter.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class OctopusRewardBinding extends OctopusRewardBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Untagged views are located by id and stored at slots 11 to 18; slots 0 to 10 hold tagged
        // views.
        viewIdMap.put(R.id.tv_AddEditOctopusTutorial, 11);
        viewIdMap.put(R.id.tv_OctopusInfo, 12);
        viewIdMap.put(R.id.tv_OctopusNoTitle, 13);
        viewIdMap.put(R.id.et_OctopusNumber, 14);
        viewIdMap.put(R.id.ll_CheckDigit, 15);
        viewIdMap.put(R.id.et_OctopusCheckDigital, 16);
        viewIdMap.put(R.id.v_line, 17);
        viewIdMap.put(R.id.ll_MoreOption, 18);
    }
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView5;
    /**
     * Inverse listener for the two-way text binding on mboundView5: it reads the current text and
     * stores it in the view model's octopusNumberLive. If the view model or that LiveData is null,
     * the edit goes nowhere.
     */
    private InverseBindingListener listener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.octopusNumberLive.value
            //         is viewModel.octopusNumberLive.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextBindingAdapter.getTextString(mboundView5);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            OctopusCardViewModel viewModel = OctopusRewardBinding.this.viewModel;
            // viewModel.octopusNumberLive
            MutableLiveData<String> viewModelOctopusNumberLive = null;
            // viewModel.octopusNumberLive != null
            boolean viewModelOctopusNumberLiveJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOctopusNumberLive = viewModel.octopusNumberLive;

                viewModelOctopusNumberLiveJavaLangObjectNull = (viewModelOctopusNumberLive) != (null);
                if (viewModelOctopusNumberLiveJavaLangObjectNull) {

                    // The new value notifies observers, including local field 1 registered in
                    // executeBindings, so this binding re-reads it and refreshes the views that
                    // depend on whether the number is empty.
                    viewModelOctopusNumberLive.setValue(callbackArg_0);
                }
            }
        }
    };
    // bits 0-3: observed view-model fields, bit 4: view model, bit 5: full rebind
    private long mDirtyFlags = -1L;
    public OctopusRewardBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots cover the root, the other tagged views and the eight views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }
    private OctopusRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (LSFooterActionButton) bindings[10]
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
        this.linkButton.setTag(null);
        this.numberEdit.setTag(null);
        this.checkDigitLayout.setTag(null);
        this.tutorialText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.moreOptionsLayout.setTag(null);
        this.segLinkOctopus.setTag(null);
        setRootTag(root);
        // Ending with a full invalidation makes the first pass install the text watcher, which is
        // tied to the full-rebind bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the lone bit 0x20 replaces any partial bits; it matches every mask in
                // executeBindings.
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
        // 205 is the only accepted variable id; other ids return false.
        if (205 == variableId) {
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
            // Bit 0x10 is in every per-field mask, so a new view model re-reads all four fields
            // and re-registers their observers, but it does not reinstall the text watcher.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to bits by position: 0 is showUpdateButton (0x1), 1 is octopusNumberLive
        // (0x2), 2 is the earn-point description (0x4) and 3 is showRequestButton (0x8).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowUpdateButton((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOctopusNumberLiveValue((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEarnPointDescriptionLiveText((LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription>) object, fieldId);
            case 3 :
                return onChangeViewModelShowRequestButton((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowUpdateButton(ObservableBoolean ViewModelShowUpdateButton, int fieldId) {
        // Only field id 0, the whole-object change, sets a bit, and returning true tells the base
        // class to schedule a rebind; the other three handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOctopusNumberLiveValue(MutableLiveData<java.lang.String> ViewModelOctopusNumberLiveValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEarnPointDescriptionLiveText(LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> ViewModelEarnPointDescriptionLiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRequestButton(ObservableBoolean ViewModelShowRequestButton, int fieldId) {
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
        // Taking and clearing the flags under the lock lets changes raised during this pass queue
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowUpdateButtonViewVISIBLEViewGONE = 0;
        boolean viewModelShowUpdateButtonGet = false;
        boolean viewModelOctopusNumberLiveValueIsEmpty = false;
        int viewModelOctopusNumberLiveValueIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelEarnPointDescriptionLiveTextOctopusRewardsGetImageURL = null;
        boolean viewModelShowRequestButton = false;
        int viewModelShowRequestButtonViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEarnPointDescriptionLiveTextOctopusRewardsTitle = null;
        int viewModelOctopusNumberLiveValueIsEmptyViewVISIBLEViewGONE = 0;
        MutableLiveData<java.lang.String> viewModelOctopusNumberLive = null;
        // Reading the view model once into a local keeps all blocks of this pass on the same
        // instance.
        OctopusCardViewModel viewModel = this.viewModel;
        java.lang.String viewModelOctopusNumberLiveValue = null;
        ObservableBoolean viewModelShowUpdateButton = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.OctopusRewards viewModelEarnPointDescriptionLiveTextOctopusRewards = null;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> viewModelEarnPointDescriptionLive = null;
        ObservableBoolean viewModelShowRequestButton1 = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription viewModelEarnPointDescriptionLiveTextValue = null;
        java.lang.String viewModelEarnPointDescriptionLiveTextOctopusRewardsDescription = null;
        java.lang.String viewModelOctopusNumberLiveValueIsEmptyLinkButtonResourcesGetStringRString = null;
        java.lang.String viewModelOctopusNumberLiveValueString = null;

        // 0x3f covers all six low bits, so any pending change enters this block; the inner masks
        // then pick fields, for example 0x31 is showUpdateButton plus the view-model and
        // full-rebind bits.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showUpdateButton
                        viewModelShowUpdateButton = viewModel.showUpdateButton;
                    }
                // Registers local field 0 on the current flag, or drops the old one when there is
                // none; a missing flag reads as false, which hides the options row.
                updateRegistration(0, viewModelShowUpdateButton);

                    if (viewModelShowUpdateButton != null) {
                        // read viewModel.showUpdateButton.get()
                        viewModelShowUpdateButtonGet = viewModelShowUpdateButton.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= viewModelShowUpdateButtonGet
                        ? 0x200L
                        : 0x100L;
                }

                if(viewModelShowUpdateButtonGet) {
                        viewModelShowUpdateButtonViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                        viewModelShowUpdateButtonViewVISIBLEViewGONE = View.GONE;
                }
            }
            // Example: a text edit sets only 0x2, so this 0x32 block runs while the 0x31, 0x34 and
            // 0x38 blocks are skipped.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.octopusNumberLive
                        viewModelOctopusNumberLive = viewModel.octopusNumberLive;
                    }
                // Registering this LiveData as field 1 routes values written by the inverse
                // listener back into this binding.
                updateLiveDataRegistration(1, viewModelOctopusNumberLive);

                    if (viewModelOctopusNumberLive != null) {
                        // read viewModel.octopusNumberLive.value
                        viewModelOctopusNumberLiveValue = viewModelOctopusNumberLive.getValue();
                    }

                    // read TextUtils.isEmpty(viewModel.octopusNumberLive.value)
                    viewModelOctopusNumberLiveValueIsEmpty = android.text.TextUtils.isEmpty(viewModelOctopusNumberLiveValue);
                if((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= viewModelOctopusNumberLiveValueIsEmpty
                        ? 0x8800L
                        : 0x4400L;
                }

                if(viewModelOctopusNumberLiveValueIsEmpty) {
                        viewModelOctopusNumberLiveValueIsEmptyViewGONEViewVISIBLE = View.GONE;
                } else {
                        viewModelOctopusNumberLiveValueIsEmptyViewGONEViewVISIBLE = View.VISIBLE;
                }
                if(viewModelOctopusNumberLiveValueIsEmpty) {
                        viewModelOctopusNumberLiveValueIsEmptyViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                        viewModelOctopusNumberLiveValueIsEmptyViewVISIBLEViewGONE = View.GONE;
                }
                if((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= !viewModelOctopusNumberLiveValueIsEmpty
                        ? 0x80L
                        : 0x40L;
                }
                    // read TextUtils.isEmpty(viewModel.octopusNumberLive.value) ? pro_octopus_btn_linkup : pro_octopus_btn_update
                    viewModelOctopusNumberLiveValueIsEmptyLinkButtonResourcesGetStringRString = viewModelOctopusNumberLiveValueIsEmpty
                        ? this.linkButton.getResources().getString(R.string.pro_octopus_btn_linkup)
                        : this.linkButton.getResources().getString(R.string.pro_octopus_btn_update);
                    // read viewModel.octopusNumberLive.value
                    viewModelOctopusNumberLiveValueString = viewModelOctopusNumberLiveValue;
            }
            // Mask 0x34 re-reads viewModel.earnPointDescription and registers it as local field 2.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.earnPointDescriptionLive
                        viewModelEarnPointDescriptionLive = viewModel.earnPointDescription;
                    }
                updateLiveDataRegistration(2, viewModelEarnPointDescriptionLive);

                    if (viewModelEarnPointDescriptionLive != null) {
                        // read viewModel.earnPointDescriptionLive.value
                        viewModelEarnPointDescriptionLiveTextValue = viewModelEarnPointDescriptionLive.getValue();
                    }

                    // Each link in the chain from value to octopusRewards to its fields is
                    // null-checked; a null anywhere leaves the image URL, title and description
                    // null.
                    if (viewModelEarnPointDescriptionLiveTextValue != null) {
                        // read viewModel.earnPointDescriptionLive.value.octopusRewards
                        viewModelEarnPointDescriptionLiveTextOctopusRewards = viewModelEarnPointDescriptionLiveTextValue.octopusRewards;
                    }

                    if (viewModelEarnPointDescriptionLiveTextOctopusRewards != null) {
                        // read viewModel.earnPointDescriptionLive.value.octopusRewards.description
                        viewModelEarnPointDescriptionLiveTextOctopusRewardsDescription = viewModelEarnPointDescriptionLiveTextOctopusRewards.description;
                        // read viewModel.earnPointDescriptionLive.value.octopusRewards.title
                        viewModelEarnPointDescriptionLiveTextOctopusRewardsTitle = viewModelEarnPointDescriptionLiveTextOctopusRewards.title;
                        // read viewModel.earnPointDescriptionLive.value.octopusRewards.getImageURL()
                        viewModelEarnPointDescriptionLiveTextOctopusRewardsGetImageURL = viewModelEarnPointDescriptionLiveTextOctopusRewards.getImageURL();
                    }
            }
            // Mask 0x38 covers showRequestButton, registered as local field 3.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRequestButton
                        viewModelShowRequestButton1 = viewModel.showRequestButton;
                    }
                updateRegistration(3, viewModelShowRequestButton1);

                    if (viewModelShowRequestButton1 != null) {
                        // read viewModel.showRequestButton.get()
                        viewModelShowRequestButton = viewModelShowRequestButton1.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    dirtyFlags |= viewModelShowRequestButton
                        ? 0x2000L
                        : 0x1000L;
                }

                if(viewModelShowRequestButton) {
                        viewModelShowRequestButtonViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                        viewModelShowRequestButtonViewVISIBLEViewGONE = View.GONE;
                }
            }
        }
        // With an empty number, the edit field and tutorial are shown, the check-digit row is
        // hidden and the button reads pro_octopus_btn_linkup; a non-empty number flips all three
        // and uses pro_octopus_btn_update.
        if ((dirtyFlags & 0x32L) != 0) {

            this.linkButton.setText(viewModelOctopusNumberLiveValueIsEmptyLinkButtonResourcesGetStringRString);
            this.numberEdit.setVisibility(viewModelOctopusNumberLiveValueIsEmptyViewVISIBLEViewGONE);
            this.checkDigitLayout.setVisibility(viewModelOctopusNumberLiveValueIsEmptyViewGONEViewVISIBLE);
            this.tutorialText.setVisibility(viewModelOctopusNumberLiveValueIsEmptyViewVISIBLEViewGONE);
            // The same text view that shows the number feeds the inverse listener with user edits.
            TextBindingAdapter.setText(this.mboundView5, viewModelOctopusNumberLiveValueString);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Nulls from a missing rewards object are still pushed, so the image loader and text
            // adapter receive null.
            barcode.ViewBindings.loadImage(this.mboundView1, viewModelEarnPointDescriptionLiveTextOctopusRewardsGetImageURL);
            TextBindingAdapter.setText(this.mboundView2, viewModelEarnPointDescriptionLiveTextOctopusRewardsTitle);
            TextBindingAdapter.setText(this.mboundView3, viewModelEarnPointDescriptionLiveTextOctopusRewardsDescription);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watcher is installed only on full rebind, since the listener object never
            // changes; passes triggered by field changes leave it in place.
            TextBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, listener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The options row is visible only while showUpdateButton is true.
            this.moreOptionsLayout.setVisibility(viewModelShowUpdateButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The request row is visible only while showRequestButton is true; a null view model
            // or flag hides it.
            this.segLinkOctopus.setVisibility(viewModelShowRequestButtonViewVISIBLEViewGONE);
        }
    }
}
