/*
 * Shows a success or failure icon at the start of statusText, chosen from the view model's
 * updateSuccess LiveData, and applies window insets to the root and app bar on a full bind.
 * setViewModel and LiveData changes set bits in dirtyFlags and ask for a rebind; executeBindings
 * copies and clears them, re-registers the LiveData and reloads the drawable.
 */
package app.binding10;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.profile.viewmodel.OctopusUpdateViewModel;

public class SuccessBindingImpl extends SuccessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.success_detail, 3);
    // Three views are found by id into slots 2 to 4; slot 0 is the root and slot 1 statusText,
    // both found by tag, for five slots in all.
    sViewsWithIds.put(R.id.submitBtn, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // Dirty Flag
  private long dirtyFlags = -1L;
  public SuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is reserved, for the updateSuccess observer; slot 3 becomes titleText and
    // slot 1 statusText.
    super(bindingComponent, root, 1
        , (LSAppBar) bindings[2]
        , (LSFooterActionButton) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits: 0x1 updateSuccess changed, 0x2 view model replaced, 0x4 full invalidation, the
        // only bit that applies the insets.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 220 is taken; any other returns false.
    if (220 == variableId) {
      setViewModel((OctopusUpdateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable OctopusUpdateViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 is inside mask 0x7, so a new model reloads the icon but does not reapply the
      // insets.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the updateSuccess LiveData registered in executeBindings.
        return onIconStateChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onIconStateChanged(MutableLiveData<Boolean> LiveData,
      int fieldId) {
    switch (fieldId) {
      // Only field id 0 is acted on; it sets 0x1 and returns true so a rebind follows.
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the shared flags in one locked step so later changes start a new pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // success or failure icon shown beside statusText
    Drawable statusDrawable = null;
    // viewModel.updateSuccess
    MutableLiveData<Boolean> viewModelUpdateSuccess1 = null;
    // viewModel
    OctopusUpdateViewModel viewModel = this.viewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUpdateSuccessGetValue = false;

    // 0x7 covers all three bits, so any pending change reloads the icon.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // read viewModel.updateSuccess
            viewModelUpdateSuccess1 = viewModel.updateSuccess;
        }
        // Passing null when there is no view model unregisters the previous LiveData from slot 0.
        updateLiveDataRegistration(0, viewModelUpdateSuccess1);

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.updateSuccess.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelUpdateSuccessGetValue = ViewDataBinding.safeUnbox(viewModelUpdateSuccess1 != null ? viewModelUpdateSuccess1.getValue() : null);
        if((dirtyFlags & 0x7L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelUpdateSuccessGetValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // safeUnbox turns a null Boolean into false, so a missing view model, missing LiveData or
        // unset value all pick icon_fail; only a stored true picks icon_success.
        statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusText.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxViewModelUpdateSuccessGetValue) ? (R.drawable.icon_success) : (R.drawable.icon_fail)));
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Runs only on full invalidation, after construction and after each invalidateAll call.
        WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Runs under the same 0x7 test that computed statusDrawable, so the value written is
        // always the one just loaded.
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.statusText, statusDrawable);
    }
  }
}
