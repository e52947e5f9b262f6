/*
 * Keeps the bottom navigation bar in step with a HomeViewModel by showing the profile container
 * only while the model's shouldShowPass LiveData holds true. setViewModel and changes to that
 * LiveData each set a dirty bit and lead to a rebind. executeBindings then takes and clears the
 * bits under the lock, re-registers the LiveData for the current model and sets the visibility.
 * The LiveData is observed as local field 0, so its updates come back through onFieldChange and
 * updateLiveDataField.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;

import app.home.HomeViewModel;

public class BottomNavBindingImpl extends BottomNavBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final FrameLayout rootView;

  // State
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is missing here because llProfile is found through its binding tag rather than an id;
    // slot 0 is the root.
    sViewsWithIds.put(R.id.ll_home, 2);
    sViewsWithIds.put(R.id.iv_home, 3);
    sViewsWithIds.put(R.id.tv_home, 4);
    sViewsWithIds.put(R.id.ll_ride, 5);
    sViewsWithIds.put(R.id.iv_ride, 6);
    sViewsWithIds.put(R.id.tv_ride, 7);
    sViewsWithIds.put(R.id.ll_malls, 8);
    sViewsWithIds.put(R.id.iv_malls, 9);
    sViewsWithIds.put(R.id.tv_malls, 10);
    sViewsWithIds.put(R.id.ll_shops, 11);
    sViewsWithIds.put(R.id.iv_shops, 12);
    sViewsWithIds.put(R.id.tv_shops, 13);
    sViewsWithIds.put(R.id.ll_estore, 14);
    sViewsWithIds.put(R.id.iv_estore, 15);
    sViewsWithIds.put(R.id.tv_profile, 16);
    sViewsWithIds.put(R.id.iv_qrticket, 17);
  }

  public BottomNavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eighteen slots: 0 the root, 1 llProfile, and 2 to 17 the ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private BottomNavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, reserving one observer slot for shouldShowPass.
    super(bindingComponent, root, 1
        , (ImageView) bindings[15]
        , (ImageView) bindings[3]
        , (ImageView) bindings[9]
        , (ImageView) bindings[17]
        , (ImageView) bindings[6]
        , (ImageView) bindings[12]
        , (FrameLayout) bindings[14]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
    );
    // View Views
    {
      // Only the root and llProfile carry binding tags to clear; the other views were matched by
      // id.
      this.llProfile.setTag(null);
      this.rootView = (FrameLayout) bindings[0];
      this.rootView.setTag(null);
    }

    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, 0x1 marks a shouldShowPass change and 0x2 a new view
        // model; executeBindings acts on any of the three.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return updateLiveDataField((LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 109 is the variable id that setViewModel also notifies; any other id is rejected with false.
    if (109 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // Setter Caller
  @Override
  public void setViewModel(@Nullable HomeViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // ORs into the pending bits so that an earlier LiveData change is not lost.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelShouldShowPassAndroidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowPassGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShowPass = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeViewModel viewModel = mViewModel;
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {


      // Any of the three bits means the model or its LiveData may differ, so both are read again
      // together.
      if ((dirtyFlags & 0x7L) != 0) {

        // read viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // read viewModel
        HomeViewModel viewModel1 = mViewModel;
        // read viewModel.shouldShowPass
        viewModelShouldShowPass = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          if (viewModel != null) {
            // read viewModel.shouldShowPass
            viewModelShouldShowPass = viewModel1.shouldShowPass;
          }
        }

        // Registers the current LiveData at local slot 0 and replaces any earlier one; a null
        // model passes null, so nothing is observed.
        updateLiveDataRegistration(0, viewModelShouldShowPass);


        if (viewModelShouldShowPass != null) {
          // read viewModel.shouldShowPass.getValue()
          viewModelShouldShowPassAndroidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowPassGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowPass.getValue());
        }

        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelShouldShowPassAndroidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowPassGetValue) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
      }
    }
    // batch finished

    if ((dirtyFlags & 0x7L) != 0) {
      // Example: shouldShowPass holding true gives VISIBLE, while false, null or no view model
      // gives GONE, which also removes the container from layout.
      this.llProfile.setVisibility((viewModelShouldShowPassAndroidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowPassGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
  // LiveData Callbacks
  private boolean updateLiveDataField(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
    // Field id 0 is the whole-object change a LiveData reports. Returning true makes the base
    // class schedule a rebind; other ids are ignored.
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
}
