/*
 * Concrete binding for the collect-success layout. The constructor looks up every view by index
 * and schedules a full bind. Dirty bits record which input changed: the campaignName LiveData, the
 * view model, or a full invalidation. executeBindings uses them to write the formatted campaign
 * name into the first text view and viewModel.date into the second, touching only the views that
 * depend on the changed input.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSPrivilegePromotionDetailCollectSuccessBindingImpl extends LSPrivilegePromotionDetailCollectSuccessBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: app bar 3, snackbar 4, wallet button 5. Slot 0
    // is the root, and slots 1 and 2 are the id-less text views that mapBindings locates by their
    // tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 3);
    sViewsWithIds.put(R.id.snackbar, 4);
    sViewsWithIds.put(R.id.btnWallet, 5);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public LSPrivilegePromotionDetailCollectSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots, indexes 0 to 5, matching the mapping above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LSPrivilegePromotionDetailCollectSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed field, campaignName, which is local field 0.
    super(bindingComponent, root, 1
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar) bindings[4]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Clears the binding tags once the views have been captured.
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 (0x4) is included in both masks used by executeBindings, 0x7 and 0x6, so a full
        // invalidation rewrites both text views.
        mDirtyFlags = 0x4L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 205, the same id setViewModel passes to notifyPropertyChanged, is accepted. Any
    // other id returns false without changing anything.
    if (205 == variableId) {
      setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Flag 1 marks the view model itself as changed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelCampaignName((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCampaignName(androidx.lifecycle.LiveData ViewModelCampaignName, int fieldId) {
    switch (fieldId) {
      // fieldId 0 marks the campaignName LiveData as changed. It sets flag 0 and returns true so
      // that a rebind follows.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change that arrives while binding
    // marks fresh bits for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelDate = null;
    java.lang.String viewModelCampaignNameGetValue = null;
    java.lang.String stringValueOfViewModelCampaignNameGetValue = null;
    androidx.lifecycle.LiveData viewModelCampaignName = null;
    com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel viewModel = mViewModel;

    // Example: a new campaign name sets 0x1. That is nonzero under 0x7, so text view 1 is
    // recomputed, but 0x1 & 0x6 is zero, so the date view is left alone. A new view model sets
    // 0x2, which matches both masks.
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
              // read viewModel.date
              viewModelDate = viewModel.date;
              // read viewModel.campaignName
              viewModelCampaignName = viewModel.campaignName;
            }
            // Moves the LiveData observer to the current view model's campaignName. With a null
            // view model, the registration for slot 0 is dropped.
            updateLiveDataRegistration(0, viewModelCampaignName);


            if (viewModelCampaignName != null) {
              // read viewModel.campaignName.getValue()
              viewModelCampaignNameGetValue = (java.lang.String) viewModelCampaignName.getValue();
            }


        // If the view model or its LiveData is null, the description is formatted with a null
        // name.
        stringValueOfViewModelCampaignNameGetValue = mboundView1.getResources().getString(R.string.REDEEM_SUCCESS_DESCRIPTION, viewModelCampaignNameGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfViewModelCampaignNameGetValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDate);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.campaignName
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
