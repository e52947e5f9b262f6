/*
 * Toggles two indicator icons in a notification section from a home view model: one follows the
 * model's showContentFlag LiveData and the other its mobileNoUpdateRequired LiveData. setViewModel
 * stores the model and marks it dirty. executeBindings then reads each LiveData, registers this
 * binding as its observer under a local id, and sets the matching icon VISIBLE for true and GONE
 * otherwise. Later emissions come back through onFieldChange, which sets only that LiveData's bit,
 * so the next pass refreshes just its icon. Every flag change happens under the object's lock,
 * which executeBindings also takes before copying and clearing the flags.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.home.HomeViewModel;

import com.fenbetec.mtrmobile.R;

public class NotificationSectionBinding extends SimpleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 hold the two icons found through binding tags, so the mapped ids start at
        // 3 and 6 slots are requested in all.
        sViewsWithIds.put(R.id.ll_SectionHeader, 3);
        sViewsWithIds.put(R.id.ll_notification, 4);
        sViewsWithIds.put(R.id.ll_Data_Update, 5);
    }
    // views
    private final LinearLayout mRootLayout;

    public NotificationSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, matching local ids 0 and 1 used with
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.dataUpdateImage.setTag(null);
        this.notificationImage.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (109 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both masks used by executeBindings, so a new model re-registers and
            // re-reads both LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowContentFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMobileNoUpdateRequired((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowContentFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowContentFlag, int fieldId) {
        // Only field id 0 marks the icon dirty; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileNoUpdateRequired(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMobileNoUpdateRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = this.viewModel;
        int viewModelShowContentFlagVisibility = 0;
        int viewModelMobileNoUpdateRequiredVisibility = 0;

        // 0xd is showContentFlag, view model or full rebind, and it drives the notification icon;
        // 0xe swaps in mobileNoUpdateRequired and drives the data-update icon. For example, a
        // showContentFlag emission sets 0x1, so 0xd matches and 0xe does not, and only the
        // notification icon changes.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.showContentFlag
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowContentFlag = viewModel != null ? viewModel.showContentFlag : null;
                    // Registering even a null LiveData drops any observer left under id 0 from a
                    // previous model.
                    updateLiveDataRegistration(0, viewModelShowContentFlag);

                    java.lang.Boolean viewModelShowContentFlagGetValue = null;
                    if (viewModelShowContentFlag != null) {
                        viewModelShowContentFlagGetValue = viewModelShowContentFlag.getValue();
                    }

                    // Boolean.TRUE.equals treats a null model, a null LiveData or an unset value
                    // as false, so the icon stays GONE until true is posted.
                    boolean showContentFlag = Boolean.TRUE.equals(viewModelShowContentFlagGetValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(showContentFlag) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    viewModelShowContentFlagVisibility = showContentFlag ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.mobileNoUpdateRequired
                    LiveData<java.lang.Boolean> viewModelMobileNoUpdateRequired = viewModel != null ? viewModel.mobileNoUpdateRequired : null;
                    // Same registration for id 1, tying this LiveData to the second onFieldChange
                    // case.
                    updateLiveDataRegistration(1, viewModelMobileNoUpdateRequired);

                    java.lang.Boolean viewModelMobileNoUpdateRequiredGetValue = null;
                    if (viewModelMobileNoUpdateRequired != null) {
                        viewModelMobileNoUpdateRequiredGetValue = viewModelMobileNoUpdateRequired.getValue();
                    }

                    boolean mobileNoUpdateRequired = Boolean.TRUE.equals(viewModelMobileNoUpdateRequiredGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(mobileNoUpdateRequired) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    viewModelMobileNoUpdateRequiredVisibility = mobileNoUpdateRequired ? View.VISIBLE : View.GONE;
                }
        }
        // Each visibility is set only when its own mask matches, so the other icon keeps its
        // current state.
        if ((dirtyFlags & 0xeL) != 0) {
            this.dataUpdateImage.setVisibility(viewModelMobileNoUpdateRequiredVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.notificationImage.setVisibility(viewModelShowContentFlagVisibility);
        }
    }
    // dirty flags: 0x1 showContentFlag, 0x2 mobileNoUpdateRequired, 0x4 viewModel, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
