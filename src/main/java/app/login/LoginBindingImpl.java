/*
 * Binds three visibility values from the login view model onto a wrapper view, a form container
 * and a progress bar. Setting the model, or a change in one of its three watched values, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the values whose bits are set, re-registers their listeners, and
 * applies View.VISIBLE or View.INVISIBLE. invalidateAll marks everything, so the first pass covers
 * every view.
 */
package app.login;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.view.uicomponents.SpecialLinearLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import login.LoginViewModel;

public class LoginBindingImpl extends BaseLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the three views that have ids to slots 4 to 6 of the bindings array; slots 0 to 3 hold
   * the views without ids, which the private constructor takes.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rootLayout, 4);
    sViewsWithIds.put(R.id.ivBack, 5);
    sViewsWithIds.put(R.id.wvLogin, 6);
  }

  @NonNull
  @SuppressWarnings("unused")
  private final LinearLayout rootContainer;

  @NonNull
  @SuppressWarnings("unused")
  private final RoundWrapperView wrapperView;

  @NonNull
  @SuppressWarnings("unused")
  private final SpecialLinearLayout loginContainer;

  @NonNull
  @SuppressWarnings("unused")
  private final ProgressBar progressBar;

  /**
   * Bit layout: 0x1 busy changed, 0x2 formEnabled changed, 0x4 loadingState changed, 0x8 view
   * model replaced, 0x10 full invalidation. It starts at -1 (all bits set) until the constructor's
   * invalidateAll sets it to 0x10.
   */
  private long mDirtyFlags = -1;

  public LoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the four views without ids plus the three listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3 , (ImageView) bindings[5], (LinearLayout) bindings[4], (WebView) bindings[6]
        );
    this.rootContainer = (LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.wrapperView = (RoundWrapperView) bindings[1];
    this.wrapperView.setTag(null);
    this.loginContainer = (SpecialLinearLayout) bindings[2];
    this.loginContainer.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x10 alone matches every mask in executeBindings (0x19,
        // 0x1a, 0x1c), so all three views are refreshed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 205 is the same variable id that setViewModel passes to notifyPropertyChanged; any other id
    // is ignored and reported as not set.
    if (205 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is part of all three masks, so a new model (or null) causes every value to be re-read
      // and re-registered.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
    // executeBindings: 0 is busy, 1 is formEnabled, 2 is loadingState.
    switch (localFieldId) {
      case 0 :
        return onWrapperVisibleChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onContainerVisibleChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onProgressVisibleChanged((LoginViewModel.PendingCallsLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onWrapperVisibleChanged(ObservableBoolean ModelWrapperVisible, int fieldId) {
    // Only field id 0 (the observable as a whole) counts; returning true tells the base class that
    // a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onContainerVisibleChanged(ObservableBoolean ModelContainerVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onProgressVisibleChanged(LoginViewModel.PendingCallsLiveData ModelProgressVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears it under the lock, so a change that arrives during binding
      // sets fresh bits and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean modelWrapperVisible = null;
    boolean modelWrapperVisibleGet = false;
    int modelWrapperVisibleViewVISIBLEViewINVISIBLE = 0;
    ObservableBoolean modelContainerVisible = null;
    boolean modelContainerVisibleGet = false;
    int modelContainerVisibleViewVISIBLEViewINVISIBLE = 0;
    LiveData<Boolean> modelProgressVisible = null;
    Boolean modelProgressVisibleGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxModelProgressVisible = false;
    int modelProgressVisibleViewVISIBLEViewINVISIBLE = 0;
    // Read once, so all three sections work from the same model.
    LoginViewModel viewModel = mViewModel;

    // 0x1f is the union of all five source bits; when none of them is set, no view is touched.
    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.wrapperVisible
                modelWrapperVisible = viewModel.busy;
            }
        // Registers the binding on slot 0, so later changes to this observable reach
        // onWrapperVisibleChanged.
        updateRegistration(0, modelWrapperVisible);

        // With no model or no observable, the value stays false and the wrapper becomes INVISIBLE,
        // which keeps its layout space.
        if(modelWrapperVisible != null) {
            // read viewModel.wrapperVisible.get()
            modelWrapperVisibleGet = modelWrapperVisible.get();
        }
        if((dirtyFlags & 0x19L) != 0) {
            if(modelWrapperVisibleGet) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // read viewModel.wrapperVisible.get() ? View.VISIBLE : View.INVISIBLE
        modelWrapperVisibleViewVISIBLEViewINVISIBLE = ((modelWrapperVisibleGet) ? (View.VISIBLE) : (View.INVISIBLE));
      }
      if ((dirtyFlags & 0x1aL) != 0) {

            if (viewModel != null) {
                // read viewModel.containerVisible
                modelContainerVisible = viewModel.formEnabled;
            }
        // Slot 1 feeds onContainerVisibleChanged; a missing model or observable again gives
        // INVISIBLE.
        updateRegistration(1, modelContainerVisible);

        if(modelContainerVisible != null) {
            // read viewModel.containerVisible.get()
            modelContainerVisibleGet = modelContainerVisible.get();
        }
        if((dirtyFlags & 0x1aL) != 0) {
            if(modelContainerVisibleGet) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        // read viewModel.containerVisible.get() ? View.VISIBLE : View.INVISIBLE
        modelContainerVisibleViewVISIBLEViewINVISIBLE = ((modelContainerVisibleGet) ? (View.VISIBLE) : (View.INVISIBLE));
      }
      if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
                // read viewModel.progressVisible
                modelProgressVisible = viewModel.loadingState;
            }
        // Registers the LiveData in slot 2, so its changes reach onProgressVisibleChanged.
        updateLiveDataRegistration(2, modelProgressVisible);

        // getValue() may be null before any value is set; safeUnbox maps null to false, so the
        // progress bar is INVISIBLE in that case.
        if (modelProgressVisible != null) {
            // read viewModel.progressVisible.getValue()
            modelProgressVisibleGetValue = modelProgressVisible.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisible.getValue())
        androidxDatabindingViewDataBindingSafeUnboxModelProgressVisible = ViewDataBinding.safeUnbox(modelProgressVisibleGetValue);
        if((dirtyFlags & 0x1cL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxModelProgressVisible) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
        modelProgressVisibleViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxModelProgressVisible) ? (View.VISIBLE) : (View.INVISIBLE));
      }
    }
    // Example: a busy change alone sets 0x1, which matches only 0x19, so just the wrapper is
    // updated and the container and progress bar keep their visibility.
    if ((dirtyFlags & 0x19L) != 0) {
      this.wrapperView.setVisibility(modelWrapperVisibleViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.loginContainer.setVisibility(modelContainerVisibleViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.progressBar.setVisibility(modelProgressVisibleViewVISIBLEViewINVISIBLE);
    }
  }
}
