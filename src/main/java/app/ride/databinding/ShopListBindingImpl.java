/*
 * Binds the shop search list screen to a ShopSearchViewModel: the app bar shows the view model's
 * keyword, and window insets are applied across the root, app bar and list. setViewModel and
 * changes to the observed keyword LiveData set dirty bits and request a rebind, and
 * executeBindings reads those bits to decide what to refresh. Bit 1 marks a keyword change, bit 2
 * a new view model and bit 4 a full invalidation.
 */
package app.ride.databinding;

import com.fenbetec.mtrmobile.R;

/**
 * Data binding implementation for shop list
 */
public class ShopListBindingImpl extends ShopListBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    // Only the list is mapped by id; the app bar in slot 1 and the root in slot 0 are located by
    // their layout tags.
    viewsWithIds.put(R.id.shopList, 2);
  }

  private final android.widget.LinearLayout root;
  private long mDirtyFlags = -1L;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   */
  public ShopListBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // Three slots: root 0, app bar 1, list 2.
    this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                    bindingComponent, root, 3, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelKeywordGetValue = null;
    app.lifestyle.viewmodel2.ShopSearchViewModel viewModel = mViewModel;

    // Any of the three bits re-reads the keyword. After setViewModel alone (flags 2), 2 & 7 is
    // nonzero, so the observer moves to the new view model's keyword and the app bar text is
    // refreshed. 2 & 4 is zero, so the insets are skipped.
    if ((dirtyFlags & 7L) != 0) {
      androidx.lifecycle.LiveData viewModelKeyword = null;
      if (viewModel != null) {
        // read viewModel.keyword
        viewModelKeyword = viewModel.keyword;
      }
      // Registering slot 0 replaces the observer on the previous LiveData, and passing null
      // removes it when there is no view model.
      updateLiveDataRegistration(0, viewModelKeyword);

      if (viewModelKeyword != null) {
        // read viewModel.keyword.getValue()
        viewModelKeywordGetValue = (java.lang.String) viewModelKeyword.getValue();
      }
    }
    if ((dirtyFlags & 7L) != 0) {
      this.appBar.setText(viewModelKeywordGetValue);
    }
    if ((dirtyFlags & 4L) != 0) {
      com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.root, appBar, shopList);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 4 rather than all bits. Since 4 still passes the 7 mask, a full pass both rereads
      // the keyword and applies the insets.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
          int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          return onViewModelTextChanged(
                  (androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelTextChanged(
          androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    switch (fieldId) {
      // Field id 0 marks the keyword value as changed: it sets bit 1 and returns true, so a rebind
      // is requested.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(app.lifestyle.viewmodel2.ShopSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    // 220 is the same id that setVariable routes to setViewModel.
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (220 == variableId) {
      setViewModel((app.lifestyle.viewmodel2.ShopSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private ShopListBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // A local field count of 1 provides the single observed slot, which the keyword LiveData uses.
    super(
            bindingComponent,
            root,
            1,
            (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[2]);
    this.appBar.setTag(null);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
