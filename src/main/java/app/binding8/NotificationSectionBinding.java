/*
 * Binds a HomeViewModel's two Boolean LiveData fields to the visibility of two icons in a
 * notification section. setViewModel, the LiveData change callbacks in onFieldChange and
 * invalidateAll each set bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the icons whose inputs
 * changed. isServiceNotAvailable drives primaryIcon and isEnableLocation drives secondaryIcon, and
 * each icon is VISIBLE only when its value is exactly Boolean.TRUE. Observers follow whichever
 * LiveData the current view model holds each time a pass reads it.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;

import home.HomeViewModel;

public class NotificationSectionBinding extends NotificationSectionBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views listed here are located by resource id rather than by binding tag. Each number
        // is that view's index in the bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_SectionHeader, 3);
        sViewsWithIds.put(R.id.ll_notification, 4);
        sViewsWithIds.put(R.id.ll_Data_Update, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // dirty flags: 0x1 viewModel.isEnableLocation, 0x2 viewModel.isServiceNotAvailable, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public NotificationSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: index 0 is the root layout, 1 and 2 are the
        // ImageViews, and 3 to 5 are the id-located views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots. Slot 0 is viewModel.isEnableLocation and slot 1 is
        // viewModel.isServiceNotAvailable, matching onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the binding tags now that these views are resolved; setRootTag then marks the
        // root as belonging to this binding.
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run both branches, so both icons get a visibility before
        // any view model is set. With no view model the values are null, which counts as false, so
        // both icons start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed, so any narrower pending bits are dropped.
                // Nothing is lost, because 0x8 is in both the 0xd and 0xe masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, when the flags start at -1 and then become 0x8,
            // until the first executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false. A value that is not a
        // HomeViewModel fails the cast with ClassCastException.
        if (100 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-reads and re-registers both LiveData
            // fields and updates both icons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onPrimaryFlagChanged((LiveData) object, fieldId);
            case 1 :
                return onSecondaryFlagChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryFlagChanged(LiveData ViewModel_isNearbyEnabled, int fieldId) {
        // Only fieldId 0 counts as a change. Setting 0x1 reruns just the isEnableLocation branch:
        // 0x1 & 0xd is non-zero while 0x1 & 0xe is zero, so only secondaryIcon is touched.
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
    private boolean onSecondaryFlagChanged(LiveData ViewModel_serviceUnavailable, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so both branches use the same object even if
        // setViewModel runs meanwhile.
        HomeViewModel viewModel = this.viewModel;
        int viewModelServiceUnavailableViewVISIBLEViewGONE = 0;
        int viewModelIsNearbyEnabledViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
                    if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.isEnableLocation
                        LiveData viewModelIsNearbyEnabled = (viewModel != null) ? viewModel.isEnableLocation : null;
                        // Moves slot 0's observer to the current LiveData. With no view model this
                        // passes null, so slot 0 is left observing nothing.
                        updateLiveDataRegistration(0, viewModelIsNearbyEnabled);
                        // read viewModel.isEnableLocation.getValue()
                        Boolean viewModelIsNearbyEnabledGetValue = (viewModelIsNearbyEnabled != null) ? (Boolean) viewModelIsNearbyEnabled.getValue() : null;
                        // A null LiveData and a null value both give false here, so the icon is
                        // GONE unless the value is exactly TRUE.
                        boolean viewModelIsNearbyEnabledGetValueTrue = Boolean.TRUE.equals(viewModelIsNearbyEnabledGetValue);
                        if ((dirtyFlags & 0xdL) != 0) {
                            if (viewModelIsNearbyEnabledGetValueTrue) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                        viewModelIsNearbyEnabledViewVISIBLEViewGONE = viewModelIsNearbyEnabledGetValueTrue ? View.VISIBLE : View.GONE;
                    }
                    if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel.isServiceNotAvailable
                        LiveData viewModelServiceUnavailable = (viewModel != null) ? viewModel.isServiceNotAvailable : null;
                        updateLiveDataRegistration(1, viewModelServiceUnavailable);
                        // read viewModel.isServiceNotAvailable.getValue()
                        Boolean viewModelServiceUnavailableGetValue = (viewModelServiceUnavailable != null) ? (Boolean) viewModelServiceUnavailable.getValue() : null;
                        boolean viewModelServiceUnavailableGetValueTrue = Boolean.TRUE.equals(viewModelServiceUnavailableGetValue);
                        if ((dirtyFlags & 0xeL) != 0) {
                            if (viewModelServiceUnavailableGetValueTrue) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        viewModelServiceUnavailableViewVISIBLEViewGONE = viewModelServiceUnavailableGetValueTrue ? View.VISIBLE : View.GONE;
                    }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a fresh view model whose isServiceNotAvailable holds true sets 0x4, so both
            // branches run. primaryIcon becomes VISIBLE, while secondaryIcon follows
            // isEnableLocation.
            this.primaryIcon.setVisibility(viewModelServiceUnavailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.secondaryIcon.setVisibility(viewModelIsNearbyEnabledViewVISIBLEViewGONE);
        }
    }
}
