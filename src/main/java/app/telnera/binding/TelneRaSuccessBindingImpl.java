/*
 * Binds the success layout to a TelneRaViewModel: the seekbar progress LiveData decides whether
 * tvPointsInfo is visible. The root has its window insets bound once, against the app bar.
 * invalidateAll, setViewModel and changes of the observed LiveData set bits in dirtyFlags.
 * executeBindings then takes those bits, re-registers the observer and updates the views the bits
 * cover.
 */
package app.telnera.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class TelneRaSuccessBindingImpl extends TelneRaSuccessBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 2 to 9 of the ten-slot mapBindings array; slots 0 and 1, the root and
   * tvPointsInfo, come from their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.telneRaFormHeader, 3);
    sViewsWithIds.put(R.id.cl_container, 4);
    sViewsWithIds.put(R.id.ivSuccess, 5);
    sViewsWithIds.put(R.id.tv_mtrPoints, 6);
    sViewsWithIds.put(R.id.tv_deductPoints, 7);
    sViewsWithIds.put(R.id.tv_orderID, 8);
    sViewsWithIds.put(R.id.btnContinue, 9);
  }

  /**
   * Bits: 0x1 progress changed, 0x2 new view model, 0x4 full rebind. The field is all ones until
   * the constructor's invalidateAll sets it to 0x4, and every access holds the lock on this.
   */
  private long dirtyFlags = -1;

  public TelneRaSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private TelneRaSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares one observable slot: the progress LiveData handled by onFieldChange case 0.
    super(bindingComponent, root, 1
        , (LSAppBar) bindings[2]
        , (LSFooterActionButton) bindings[9]
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[5]
        , (LSTelneRaFormHeader) bindings[3]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        );
    this.rootLayout.setTag(null);
    this.tvPointsInfo.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 220 is the view model's variable id
    if (220 == variableId) {
      setViewModel((TelneRaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TelneRaViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 is inside mask 0x7, so a new view model re-reads the progress and resets the
      // visibility.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the progress LiveData; any other slot returns false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeRemainingPoints((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRemainingPoints(MutableLiveData<Integer> ViewModelSeekbarProgress,
      int fieldId) {
    // Only fieldId 0 sets bit 0x1 and reports a change.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change made during this pass triggers
    // another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelRemainingPointsGetValueInt0 = false;
    TelneRaViewModel viewModel = mViewModel;
    int viewModelRemainingPointsGetValueInt01 = 0;
    int viewModelRemainingPointsGetValueViewVISIBLEViewGONE = 0;
    MutableLiveData<Integer> viewModelRemainingPoints = null;
    java.lang.Integer viewModelRemainingPointsGetValue = null;


    if ((dirtyFlags & 0x7L) != 0) {


      if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          viewModelRemainingPoints = viewModel.getSeekbarProgress();
        }
        // Registers the current progress LiveData in slot 0 before reading it, so later updates
        // call onChangeRemainingPoints. A null view model registers null.
        updateLiveDataRegistration(0, viewModelRemainingPoints);


        if (viewModelRemainingPoints != null) {
          viewModelRemainingPointsGetValue = viewModelRemainingPoints.getValue();
        }


        // safeUnbox turns a null progress into 0.
        viewModelRemainingPointsGetValueInt01 = ViewDataBinding.safeUnbox(viewModelRemainingPointsGetValue);
        viewModelRemainingPointsGetValueInt0 = (viewModelRemainingPointsGetValueInt01) > (0);
        if((dirtyFlags & 0x7L) != 0) {
          if(viewModelRemainingPointsGetValueInt0) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }


        // Only a positive progress shows tvPointsInfo: 4 gives VISIBLE, while 0, a negative value
        // or null gives GONE, which also removes its layout space.
        viewModelRemainingPointsGetValueViewVISIBLEViewGONE = ((viewModelRemainingPointsGetValueInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Reached only on a full rebind, so the inset binding against appBar runs once per
      // invalidateAll, not on each progress change.
      WindowInsetsFrameLayout.bindWindowInsets(this.rootLayout, this.appBar, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.tvPointsInfo.setVisibility(viewModelRemainingPointsGetValueViewVISIBLEViewGONE);
    }
  }

}
