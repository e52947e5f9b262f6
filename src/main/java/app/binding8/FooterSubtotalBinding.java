/*
 * Binds a shadowed footer so the footer button's enabled state follows a Boolean LiveData on
 * TicketPurchaseViewModel. setViewModel, invalidateAll and LiveData changes routed through
 * onFieldChange each set a dirty bit and ask for a rebind. executeBindings then takes the bits,
 * reads routeCombinedLiveData again, registers it as observed field 0 and pushes its value to
 * footerButton. Only tvSubtotal is looked up by id; the container and the button are found by
 * their tags.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.search3.TicketPurchaseViewModel;

public class FooterSubtotalBinding extends ShadowFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSubtotal, 2);
    }

    /**
     * 0x1 means the LiveData changed, 0x2 the view model was replaced and 0x4 a full invalidation;
     * -1 marks everything pending until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FooterSubtotalBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FooterSubtotalBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // bindings: 0 = shadowContainer, 1 = footerButton, 2 = tvSubtotal
        super(bindingComponent, root, 1,
                 (ShadowLayout) bindings[0],
                 (LSFooterActionButton) bindings[1],
                 (TextView) bindings[2]);
        // Clears the binding tags mapBindings used to locate these two views.
        this.shadowContainer.setTag(null);
        this.footerButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set by another thread during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean footerViewModelRouteCombinedLiveDataEnabled = false;
        TicketPurchaseViewModel viewModel = this.footerViewModel;
        LiveData<Boolean> enabledLiveData0 = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read footerViewModel.routeCombinedLiveData
                enabledLiveData0 = viewModel.routeCombinedLiveData;
            }
            // Registering on every pass keeps the observation on the current view model's
            // LiveData; with no view model it is given null.
            updateLiveDataRegistration(0, enabledLiveData0);
            Boolean enabledValue = null;
            if (enabledLiveData0 != null) {
                enabledValue = enabledLiveData0.getValue();
            }
            // A null view model, null LiveData or unset value all unbox to false, so the button is
            // disabled; a value of TRUE gives true.
            footerViewModelRouteCombinedLiveDataEnabled = safeUnbox(enabledValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.footerButton.setFooterButtonEnabled(footerViewModelRouteCombinedLiveDataEnabled);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending bits with 0x4, which still falls inside the 0x7 mask and
                // so forces the full update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 205 is the view model variable id; others return false.
        if (205 == variableId) {
            setViewModel((TicketPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TicketPurchaseViewModel viewModel) {
        this.footerViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of variable 205 before the rebind runs executeBindings with
        // bit 0x2 set.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(LiveData<Boolean> ViewModelRouteCombinedLiveDataEnabled, int fieldId) {
        // fieldId 0 signals a change of the LiveData's value; the true result tells the base class
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
