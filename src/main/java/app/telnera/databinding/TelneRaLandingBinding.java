/*
 * Fills the landing form's description from the view model's getFaqLiveData value, drives the
 * error/reload overlay from getStatus, and forwards the view model into the included header
 * binding. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock, updates just the views
 * whose bits are set, then runs the header's pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each also pass through to the header binding.
 */
package app.telnera.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.telnera.CitibankConversionViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import adapters.TextBindingAdapter;

/**
 * Binds the landing form to CitibankConversionViewModel: the description text, the
 * error/reload overlay state and the included landing info header.
 */
public class TelneRaLandingBinding extends TelneRaFormBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped from id to their slot (5 to 8) in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The overlay taken from slot 1. Only executeBindings touches it, passing it the view model's
     * status.
     */
    @NonNull
    private final LSErrorReloadOverlay mboundView2;

    static {
        // 9 is the total slot count, matching the mapBindings call below. The include sits inside
        // the view in slot 2, and its binding is stored in slot 4, which the constructor casts to
        // TelneRaLandingInfoBindingBase.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(2
                , new String[]{"view_ls_point_conversion_landing_info"}
                , new int[]{4}
                , new int[]{R.layout.view_ls_point_conversion_landing_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout1, 5);
        sViewsWithIds.put(R.id.appBar1, 6);
        sViewsWithIds.put(R.id.ll_btn_container, 7);
        sViewsWithIds.put(R.id.btnContinue, 8);
    }

    /**
     * Bit map: 0x1 means the landing message LiveData changed, 0x2 the header reported a change,
     * 0x4 the view model was replaced, and 0x8 a full invalidation. The constructor's
     * invalidateAll replaces the -1 start value before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public TelneRaLandingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns a 9-entry array, one object per slot,
        // which the private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TelneRaLandingBinding(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Two observable slots: slot 0 for the landing message LiveData and slot 1 for the header,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (LSAppBar) bindings[6], (LSFooterActionButton) bindings[8]
                , (TelneRaLandingInfoBindingBase) bindings[4]
                , (LinearLayout) bindings[7], (FrameLayout) bindings[0]
                , (LinearLayout) bindings[5], (ScrollView) bindings[2]
                , (TextView) bindings[3]);
        this.setContainedBinding(this.telneRaFormHeader);
        this.mboundView2 = (LSErrorReloadOverlay) bindings[1];
        // Tags on the bound views are cleared now that mapBindings has located them.
        this.mboundView2.setTag(null);
        this.contentFrame.setTag(null);
        this.mainScrollView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and requests the first bind, so every view gets its
        // initial value even before a view model is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones given to the registration calls. Returning true tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLandingMessage((LiveData<SpannableString>) object, fieldId);
            case 1:
                return onChangeLandingInfoBinding((TelneRaLandingInfoBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLandingMessage(LiveData<SpannableString> LandingMessage, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property id is ignored and returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeLandingInfoBinding(TelneRaLandingInfoBindingBase LandingInfoBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during the bind sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SpannableString landingMessage = null;
        Resource.Status noticeStatus = null;

        CharSequence errorText = null;
        CitibankConversionViewModel viewModel = this.viewModel;
        boolean errorStatus = false;

        // 0xd is 0x1|0x4|0x8: the message changed, the view model was replaced, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<SpannableString> landingMessageLiveData = viewModel != null ? viewModel.getFaqLiveData() : null;
            // Re-registering slot 0 moves the observer to the current view model's LiveData, or
            // drops it when the view model is null.
            updateLiveDataRegistration(0, landingMessageLiveData);

            if (landingMessageLiveData != null) {
                landingMessage = landingMessageLiveData.getValue();
            }
            errorStatus = landingMessage == null;
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= errorStatus ? 0x20L : 0x10L;
            }
            // 0xc is 0x4|0x8. getStatus is read, not observed, so the overlay state only refreshes
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null)
                    noticeStatus = viewModel.getStatus();
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // A null message is treated as the error case. For example, with viewModel null,
            // landingMessage stays null, errorStatus is true, and the description is set to an
            // empty string.
            errorText = errorStatus ? "" : landingMessage;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The header gets the same view model, possibly null, each time this binding's view
            // model changes.
            this.telneRaFormHeader.setViewModel(viewModel);
            this.mboundView2.setDisplayState(noticeStatus);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapter.setText(this.descriptionView, errorText);
        }
        // Runs the header's pending bindings after this binding's own, on every pass regardless of
        // dirtyFlags.
        ViewDataBinding.executeBindingsOn(telneRaFormHeader);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Earlier pending bits are covered by 0x8, which both masks
            // in executeBindings include.
            mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so both bindings refresh together.
        telneRaFormHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here as well.
        if (telneRaFormHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 205 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (205 == variableId) {
            setViewModel((CitibankConversionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CitibankConversionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 selects both the 0xd and the 0xc blocks. The message LiveData is therefore
            // re-registered, and the header and overlay are re-bound.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property id 205, the same id that setVariable accepts.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same owner, so LiveData registered inside it is observed under the
        // same lifecycle as this binding.
        this.telneRaFormHeader.setLifecycleOwner(lifecycleOwner);
    }
}
