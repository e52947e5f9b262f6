/*
 * Binds the points-conversion views to three LiveData values of a TelneRaViewModel. invalidateAll,
 * setViewModel and onFieldChange (called when an observed LiveData changes) each set a bit in
 * dirtyFlags. executeBindings then takes those bits, re-registers the observers and updates only
 * the views whose mask matches. The currency code fills tvPointsValue, and edits flow back through
 * the inverse listener. The seekbar progress sets the alpha of tvSectionTitle, and the points to
 * convert fill the edit text.
 */
package app.telnera.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import binding.TextBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel;

public class TelneRaBindingImpl extends TelneRaBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns layout ids to slots 4 to 12 of the mapBindings array; slots 0 to 3 are the views found
   * by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_points_convert_section, 4);
    sViewsWithIds.put(R.id.ll_citi_points, 5);
    sViewsWithIds.put(R.id.tilCitiPoints, 6);
    sViewsWithIds.put(R.id.ll_arrow, 7);
    sViewsWithIds.put(R.id.ll_mtr_points, 8);
    sViewsWithIds.put(R.id.view_seekbar, 9);
    sViewsWithIds.put(R.id.seek_bar, 10);
    sViewsWithIds.put(R.id.tv_min_points, 11);
    sViewsWithIds.put(R.id.tv_max_points, 12);
  }

  // Writes the text of tvPointsValue back into viewModel.getCurrencyCode()
  private InverseBindingListener minPointsTextViewandroidCited = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The edit is dropped unless both the view model and its currency code LiveData are
      // non-null.
      String callbackArg_0 = TextBindingAdapter.getTextString(tvPointsValue);
      // localize variables for thread safety
      MutableLiveData<String> viewModelCurrencyCode = null;
      boolean viewModelCurrencyCodeJavaLangObjectNull = false;
      TelneRaViewModel viewModel = mViewModel;


      viewModelCurrencyCodeJavaLangObjectNull = (viewModel) != (null);
      if (viewModelCurrencyCodeJavaLangObjectNull) {

        viewModelCurrencyCode = viewModel.getCurrencyCode();

        viewModelCurrencyCodeJavaLangObjectNull = (viewModelCurrencyCode) != (null);
        if (viewModelCurrencyCodeJavaLangObjectNull) {




          viewModelCurrencyCode.setValue(callbackArg_0);
        }
      }
    }
  };

  /**
   * Pending-work bits: 0x1 currency code, 0x2 seekbar progress, 0x4 points to convert, 0x8 new
   * view model, 0x10 full rebind. It starts as all ones until the constructor's invalidateAll sets
   * it to 0x10. Every access holds the lock on this.
   */
  private long dirtyFlags = -1;

  public TelneRaBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private TelneRaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 3 observable slots, one for each onFieldChange case. Each array index must match
    // sViewsWithIds; for example, slot 10 is R.id.seek_bar and becomes seekBar.
    super(bindingComponent, root, 3
        , (RelativeLayout) bindings[0]
        , (EditTextWithDelayedErrorState) bindings[1]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[8]
        , (SeekBar) bindings[10]
        , (TextInputLayout) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[9]
        );
    this.rootLayout.setTag(null);
    this.etCitiPoints.setTag(null);
    this.tvSectionTitle.setTag(null);
    this.tvPointsValue.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x10 alone is enough because 0x10 is part of every mask in executeBindings, so
      // all views rebind.
      dirtyFlags = 0x10L;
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
      // A value of another type throws ClassCastException here instead of returning false.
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
      // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model refreshes all three
      // LiveData-driven views. It does not repeat the setup that runs only on 0x10.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is the currency code, 1 the
    // seekbar progress, 2 the points to convert. Returning true makes the base class schedule a
    // rebind; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeMinPoints((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeRemainingPoints((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeTitle((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMinPoints(MutableLiveData<String> ViewModelCurrencyCode, int fieldId) {
    // Only fieldId 0 sets bit 0x1; any other id reports no change. The two handlers below follow
    // the same pattern with bits 0x2 and 0x4.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRemainingPoints(MutableLiveData<Integer> ViewModelSeekbarProgress,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(MutableLiveData<String> ViewModelPointsToConvert, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and gets its own pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelRemainingPointsGetValueInt0 = false;
    // localize variables for thread safety
    TelneRaViewModel viewModel = mViewModel;
    int viewModelRemainingPointsGetValueInt01 = 0;
    java.lang.String viewModelTitleGetValue1 = null;
    MutableLiveData<String> viewModelTitle = null;
    java.lang.String viewModelPointsToConvertGetValue = null;
    java.lang.Integer viewModelRemainingPointsGetValue = null;
    MutableLiveData<Integer> viewModelRemainingPoints = null;
    MutableLiveData<String> viewModelPointsToConvert = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          viewModelTitle = viewModel.getCurrencyCode();
        }
        // Registering before reading makes a later setValue on this LiveData reach
        // onChangeMinPoints. With a null view model, null is registered for slot 0.
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
          viewModelTitleGetValue1 = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          viewModelRemainingPoints = viewModel.getSeekbarProgress();
        }
        updateLiveDataRegistration(1, viewModelRemainingPoints);


        if (viewModelRemainingPoints != null) {
          viewModelRemainingPointsGetValue = viewModelRemainingPoints.getValue();
        }


        // safeUnbox maps a null progress to 0, so null or 0 gives false and 5 gives true.
        viewModelRemainingPointsGetValueInt01 = ViewDataBinding.safeUnbox(viewModelRemainingPointsGetValue);
        viewModelRemainingPointsGetValueInt0 = (viewModelRemainingPointsGetValueInt01) > (0);
        if((dirtyFlags & 0x1aL) != 0) {
          if(viewModelRemainingPointsGetValueInt0) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          viewModelPointsToConvert = viewModel.getPointsToConvert();
        }
        updateLiveDataRegistration(2, viewModelPointsToConvert);


        if (viewModelPointsToConvert != null) {
          viewModelPointsToConvertGetValue = viewModelPointsToConvert.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      TextBindingAdapter.setText(this.etCitiPoints, viewModelPointsToConvertGetValue);
    }
    // Only a full rebind reaches this block, so the input filters and the text watcher holding the
    // inverse listener are installed once, not on every LiveData change.
    if ((dirtyFlags & 0x10L) != 0) {

      EditTextWithDelayedErrorState.applyInputFilters(this.etCitiPoints, true);
      TextBindingAdapter.setTextWatcher(this.tvPointsValue, null, null, null, minPointsTextViewandroidCited);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      if (getBuildSdkInt() >= 11) {

        // Alpha 0 hides the title while it keeps its layout space; progress 3 gives 1.0f, and
        // progress 0 gives 0.0f.
        this.tvSectionTitle.setAlpha(viewModelRemainingPointsGetValueInt0 ? 1.0f : 0.0f);
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Together with the watcher installed above, this makes the currency code binding two-way.
      TextBindingAdapter.setText(this.tvPointsValue, viewModelTitleGetValue1);
    }
  }

}
