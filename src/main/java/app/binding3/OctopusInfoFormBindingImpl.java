/*
 * Binds the octopus information form to an OctopusViewModel. Two observable booleans control
 * notice visibility, the octopus number LiveData switches the form between a link-up state and an
 * update state, and a ride description LiveData supplies the reward image and text. Each source
 * has its own observed slot and dirty bit, and setViewModel sets a separate bit. executeBindings
 * re-reads only the sources whose bit or the view-model bit is set, then applies the results to
 * views. Text typed into the number view flows back to the number LiveData through numberWatcher,
 * which is attached on the first pass.
 */
package app.binding3;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;

import app.octopus.OctopusViewModel;

import barcode.ViewBindings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;

public class OctopusInfoFormBindingImpl extends OctopusInfoFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    // bindings
    private InverseBindingListener numberWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the bound text view's current text so it can be written into the view model's
            // octopus number LiveData, making the binding two-way.
            String numberValue = TextBindingAdapter.getTextString(octopusNumberView);
            // Set it to source
            OctopusViewModel viewModel = OctopusInfoFormBindingImpl.this.viewModel;
            // With no view model, or no LiveData from it, the typed text is dropped.
            if (viewModel != null) {
                MutableLiveData<String> octopusNo = viewModel.getOctopusNoLiveData();
                // this is source variable set
                if (octopusNo != null) {
                    // setValue fires the slot 1 observer, which sets bit 0x2 and schedules a pass
                    // that writes the value back into the same view.
                    octopusNo.setValue(numberValue);
                }
            }
        }
    };
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The index 3 view has no id mapping; it displays the number and is the view numberWatcher
     * reads, separate from octopusNumberField at index 12.
     */
    @NonNull
    private final TextView octopusNumberView;
    /**
     * Shows the reward description taken from the ride description.
     */
    @NonNull
    private final TextView descriptionView;
    // variables
    private long dirtyFlags = -1L;

    static {
        // Indexes 1 to 9 are not listed here; the constructor clears the tags on the views taken
        // from them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 10);
        viewsWithIds.put(R.id.tv_OctopusInfo, 11);
        viewsWithIds.put(R.id.et_OctopusNumber, 12);
        viewsWithIds.put(R.id.ll_CheckDigit, 13);
        viewsWithIds.put(R.id.et_OctopusCheckDigital, 14);
        viewsWithIds.put(R.id.tv_OctopusInfoError, 15);
        viewsWithIds.put(R.id.rlFooter, 16);
    }

    public OctopusInfoFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private OctopusInfoFormBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Four observed fields: slot 0 showUpdateNotice, slot 1 the octopus number, slot 2 the
        // ride description and slot 3 showSetupNotice, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[9]
                , (android.widget.EditText) bindings[14]
                , (android.widget.EditText) bindings[12]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (com.lihang.ShadowLayout) bindings[16]
                , (android.widget.ScrollView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[4]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rewardImage.setTag(null);
        this.linkLayout.setTag(null);
        this.hintLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.octopusNumberView = (android.widget.TextView) bindings[3];
        this.octopusNumberView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[7];
        this.descriptionView.setTag(null);
        this.errorView.setTag(null);
        this.footerDescView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidation bit. Every mask in executeBindings includes it, so the
            // first pass evaluates everything and also attaches numberWatcher.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same id 205 that the including binding uses for its view model.
        if (205 == variableId) {
            setViewModel((OctopusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OctopusViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is the view-model bit and is also in every source mask, because a new model
            // means every source has to be fetched again.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type that executeBindings registered in that slot;
        // unknown slots are ignored.
        switch (localFieldId) {
            case 0:
                return onEditVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onNumberChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onRewardChanged((LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription>) object, fieldId);
            case 3:
                return onCheckDigitVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEditVisibleChanged(ObservableBoolean EditVisible, int fieldId) {
        // Only field id 0 counts; it sets bit 0x1 for slot 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNumberChanged(MutableLiveData<String> Number, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onRewardChanged(LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> Reward, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckDigitVisibleChanged(ObservableBoolean CheckDigitVisible, int fieldId) {
        // Slot 3 holds showSetupNotice, so bit 0x8 drives the footer description.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock; changes that arrive mid-pass set new bits
            // and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OctopusViewModel viewModel = this.viewModel;
        // These defaults stand when a block is skipped; each value is applied to a view only under
        // the same mask that computes it.
        int errorViewVisibility = 0;
        java.lang.String stringValue = null;
        int linkLayoutVisibility = 0;
        java.lang.String primaryButtonText = null;
        java.lang.String rewardDescription = null;
        java.lang.String rewardImageURL = null;
        int hintLayoutVisibility = 0;
        int footerDescViewVisibility = 0;
        int secondaryButtonVisibility = 0;

        // 0x3f is any of the six input bits: 0x1 update notice, 0x2 number, 0x4 ride description,
        // 0x8 setup notice, 0x10 view model and 0x20 invalidation.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is update notice, view model or invalidation.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean editVisible = null;
                if (viewModel != null) {
                    // read viewModel.showUpdateNotice
                    editVisible = viewModel.getShowUpdateNotice();
                }
                // Re-points slot 0 at the current boolean, or at null when there is no view model,
                // so a previously observed model no longer triggers rebinds.
                updateRegistration(0, editVisible);

                boolean editVisibleValue = false;
                if (editVisible != null) {
                    // read viewModel.showUpdateNotice.get()
                    editVisibleValue = editVisible.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (editVisibleValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Example: showUpdateNotice true makes errorView VISIBLE; false or a missing model
                // makes it GONE.
                errorViewVisibility = ((editVisibleValue) ? View.VISIBLE : View.GONE);
            }
            // 0x32 is number, view model or invalidation.
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<String> numberValue = null;
                if (viewModel != null) {
                    // read viewModel.octopusNoLiveData
                    numberValue = viewModel.getOctopusNoLiveData();
                }
                // Slot 1 observes the LiveData through the binding's lifecycle owner.
                updateLiveDataRegistration(1, numberValue);

                if (numberValue != null) {
                    // read viewModel.octopusNoLiveData.getValue()
                    stringValue = numberValue.getValue();
                }

                // read TextUtils.isEmpty(viewModel.octopusNoLiveData.getValue())
                boolean numberEmpty = TextUtils.isEmpty(stringValue);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (numberEmpty) {
                        dirtyFlags |= 0x22000L;
                    } else {
                        dirtyFlags |= 0x11000L;
                    }
                }
                boolean numberNotEmpty = !numberEmpty;
                // An empty number (null or "") selects the link-up state: "" gives hintLayout GONE
                // and linkLayout VISIBLE, while a non-empty value such as "12345678" gives the
                // reverse.
                hintLayoutVisibility = ((numberEmpty) ? View.GONE : View.VISIBLE);
                linkLayoutVisibility = ((numberEmpty) ? View.VISIBLE : View.GONE);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (numberNotEmpty) {
                        dirtyFlags |= 0x280L;
                    } else {
                        dirtyFlags |= 0x140L;
                    }
                }
                // The secondary button shows only in the empty state. The primary label switches
                // from pro_octopus_btn_linkup when empty to v3_pro_octopus_btn_update once a
                // number exists.
                secondaryButtonVisibility = ((numberNotEmpty) ? View.GONE : View.VISIBLE);
                primaryButtonText = ((numberNotEmpty) ? primaryButton.getResources().getString(R.string.v3_pro_octopus_btn_update) : primaryButton.getResources().getString(R.string.pro_octopus_btn_linkup));
            }
            // 0x34 is ride description, view model or invalidation.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> rideDescription = null;
                if (viewModel != null) {
                    // read viewModel.rideDescription
                    rideDescription = viewModel.getRideDescription();
                }
                updateLiveDataRegistration(2, rideDescription);

                LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription rewardValue = null;
                if (rideDescription != null) {
                    // read viewModel.rideDescription.getValue()
                    rewardValue = rideDescription.getValue();
                }

                LSCMSEarnPointMTRRideDescriptionResponse.OctopusRewards octopusRewards = null;
                // Each step is null-checked, so a missing value or a missing octopusRewards leaves
                // both the description and the URL null.
                if (rewardValue != null) {
                    // read viewModel.rideDescription.getValue().octopusRewards
                    octopusRewards = rewardValue.octopusRewards;
                }
                if (octopusRewards != null) {
                    // read viewModel.rideDescription.getValue().octopusRewards.description
                    rewardDescription = octopusRewards.description;
                    // read viewModel.rideDescription.getValue().octopusRewards.imageURL
                    rewardImageURL = octopusRewards.getImageURL();
                }
            }
            // 0x38 is setup notice, view model or invalidation; slot 3 is the observable returned
            // by getShowSetupNotice.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean setupVisible = null;
                if (viewModel != null) {
                    // read viewModel.showSetupNotice
                    setupVisible = viewModel.getShowSetupNotice();
                }
                updateRegistration(3, setupVisible);

                boolean setupVisibleValue = false;
                if (setupVisible != null) {
                    // read viewModel.showSetupNotice.get()
                    setupVisibleValue = setupVisible.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (setupVisibleValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.showSetupNotice.get() ? View.VISIBLE : View.GONE
                footerDescViewVisibility = ((setupVisibleValue) ? View.VISIBLE : View.GONE);
            }
        }
        // Views are written only after all values are computed, each under the mask that produced
        // its value.
        if ((dirtyFlags & 0x32L) != 0) {
            this.primaryButton.setText(primaryButtonText);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
            this.linkLayout.setVisibility(linkLayoutVisibility);
            this.hintLayout.setVisibility(hintLayoutVisibility);
            // Pushes the LiveData value into the view that numberWatcher reads, which closes the
            // two-way loop.
            TextBindingAdapter.setText(this.octopusNumberView, stringValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null URL from a missing reward is passed straight to the loader.
            ViewBindings.loadImageAtViewWidth(this.rewardImage, rewardImageURL);
            TextBindingAdapter.setText(this.descriptionView, rewardDescription);
        }
        // Only the invalidation bit attaches the watcher, so it is installed on the first pass and
        // again after invalidateAll, not on every number change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextBindingAdapter.setTextWatcher(this.octopusNumberView, null, null, null, numberWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.errorView.setVisibility(errorViewVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.footerDescView.setVisibility(footerDescViewVisibility);
        }
    }
}
