/*
 * Binds the rewards privileges page. setAdapter marks 0x2, setViewModel marks 0x4, and the view
 * model's privilege list LiveData, observed as local field 0, marks 0x1 when it emits.
 * executeBindings snapshots and clears the flags, sets the app bar title, applies window insets on
 * a full rebind, and hands the adapter and the current list to the recycler view binder. Because
 * the adapter and the view model are separate variables, either can change alone and still refresh
 * the list.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

import java.util.List;

public class RewardsPrivilegesBindingImpl extends RewardsPrivilegesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  // 0x1: privilege list changed, 0x2: adapter, 0x4: view model, 0x8: full rebind
  private long dirtyFlags = -1;

  @Override
  public void setAdapter(@Nullable LSRewardsPrivilegesListAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Id 4 is the id that setVariable routes here.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LSRewardsPrivilegesViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds only the privilege list LiveData registered in executeBindings, which this
        // cast assumes.
        return onChangeViewModelPrivilegeList((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPrivilegeList(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion>> ViewModelPrivilegeList, int fieldId) {
    // Field id 0 is the only id treated as a list change.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LSRewardsPrivilegesListAdapter adapter = mAdapter;
    LSRewardsPrivilegesViewModel viewModel = mViewModel;
    List<PrivilegePromotion> viewModelPrivilegeList = null;
    String viewModelPageTitle = null;
    // 0xf covers every bit, so any pending change, even one that only swaps the adapter, re-reads
    // the LiveData and re-registers slot 0.
    if ((dirtyFlags & 0xfL) != 0) {
      LiveData<List<PrivilegePromotion>> viewModelPrivilegeListLiveData = null;
      if (viewModel != null) {
        viewModelPrivilegeListLiveData = viewModel.privilegeList;
      }
      // registered even when null so a previous observer is released
      updateLiveDataRegistration(0, viewModelPrivilegeListLiveData);
      if (viewModelPrivilegeListLiveData != null) {
        viewModelPrivilegeList = viewModelPrivilegeListLiveData.getValue();
      }
      // 0xc means view model or full rebind, so a list emission on its own does not re-query the
      // page title.
      if ((dirtyFlags & 0xcL) != 0) {
        if (viewModel != null) {
          viewModelPageTitle = viewModel.getPageTitle();
        }
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // binding
        this.appBar.setText(viewModelPageTitle);
    }
    // Insets are applied only when 0x8 is set, which happens through invalidateAll (as in the
    // constructor), not on later variable changes.
    if ((dirtyFlags & 0x8L) != 0) {
          com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // binding
        com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.recyclerView, adapter, viewModelPrivilegeList);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Overwriting with 0x8 still triggers every block, since 0x8 lies inside 0xf, 0xc and 0x8.
      dirtyFlags = 0x8L;
    }
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (4 == variableId) {
        setAdapter((LSRewardsPrivilegesListAdapter) variable);
      }
      else if (220 == variableId) {
        setViewModel((LSRewardsPrivilegesViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public RewardsPrivilegesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RewardsPrivilegesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 matches the single LiveData slot. bindings[1] is the app bar and
    // bindings[2] the recycler view, with the root at 0.
    super(bindingComponent, root, 1
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.appBar.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
