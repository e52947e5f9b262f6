/*
 * Binds a list screen. The ShopFilterViewModel's title goes into the app bar, and its items
 * LiveData list together with the SelectableAdapter goes to the RecyclerView through
 * MultiBindingAdapter.setAdapter. The two setters and an items emission each set their own dirty
 * bit and request a rebind. executeBindings snapshots and clears the bits under the lock,
 * re-registers the items LiveData, and rebinds only what the bits cover. Insets and the divider
 * decoration are applied only on a full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

import java.util.List;

import lifestyle.adapters.SelectableAdapter;
import app.common.ShopFilterViewModel;

public class ListScreenBindingImpl extends ListScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * Root layout; kept so insets can be applied to it relative to the app bar.
   */
  private final LinearLayout mboundView0;

  /**
   * Bits: 0x1 items LiveData, 0x2 adapter, 0x4 list view model, 0x8 full rebind.
   */
  private long mDirtyFlags = -1;

  public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: root at 0, app bar at 1, RecyclerView at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 LiveData slot, used for listViewModel.items.
    super(bindingComponent, root, 1
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.appBar.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is covered by every mask, so the first pass sets the title, insets, decoration and
      // adapter.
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
    // Variable id 4 selects the adapter setter and 220 the list view model setter; any other id
    // returns false.
    if (4 == variableId) {
      setViewModel((SelectableAdapter) variable);
    }
    else if (220 == variableId) {
      setListViewModel((ShopFilterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SelectableAdapter ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 falls only in the 0xf mask, so a new adapter rebinds the list but not the title.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setListViewModel(ShopFilterViewModel ListViewModel) {
    this.mListViewModel = ListViewModel;
    synchronized(this) {
      // 0x4 is in 0xc and 0xf, so a new list view model refreshes the title and the list.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the items LiveData registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeListViewModelItems((LiveData<List<SelectableAdapter.SelectableItem>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListViewModelItems(LiveData<List<SelectableAdapter.SelectableItem>> ListViewModelItems, int fieldId) {
    // Only fieldId 0 dirties the items bit; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    SelectableAdapter viewModel = mViewModel;
    ShopFilterViewModel listViewModel = mListViewModel;
    LiveData<List<SelectableAdapter.SelectableItem>> listViewModelItems = null;
    java.lang.String listViewModelTitle = null;
    List<SelectableAdapter.SelectableItem> listViewModelItemsGetValue = null;

    // 0xf runs on any change; the title is read here as well but is only applied under 0xc.
    if ((dirtyFlags & 0xfL) != 0) {



        if (listViewModel != null) {
          // read listViewModel.items
          listViewModelItems = listViewModel.items;
          // read listViewModel.title
          listViewModelTitle = listViewModel.title;
        }
        // Moves the observer to the current items LiveData; with no list view model, null is
        // registered and nothing is observed.
        updateLiveDataRegistration(0, listViewModelItems);


        // The list stays null until the LiveData has a value, and that null is still passed to
        // setAdapter.
        if (listViewModelItems != null) {
          // read listViewModel.items.getValue()
          listViewModelItemsGetValue = listViewModelItems.getValue();
        }
    }
    // 0xc: for example, an items emission gives dirty 0x1, and 0x1 & 0xc is 0, so the title is
    // left untouched.
    if ((dirtyFlags & 0xcL) != 0) {

      this.appBar.setText(listViewModelTitle);
    }
    // Done once per full rebind, never on data changes.
    if ((dirtyFlags & 0x8L) != 0) {

      WindowInsetsFrameLayout.applyInsets(this.mboundView0, this.appBar, null);
      InsetDividerDecoration.setInsetDecoration(this.recyclerView, true);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // Receives the adapter and the list together, so a change to either one rebinds both.
      MultiBindingAdapter.setAdapter(this.recyclerView, viewModel, listViewModelItemsGetValue);
    }
  }
}
