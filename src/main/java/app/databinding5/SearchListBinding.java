/*
 * Binds a search-list layout to a SelectSearchViewModel. It maps eight views, watches three
 * LiveData fields of the model (query, hint and results), and pushes their values into the search
 * box, the RecyclerView and the empty-state views. Observer callbacks and setViewModel OR a bit
 * into mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits,
 * clears them, and recomputes only the outputs whose mask meets them. Typed text flows back
 * through an InverseBindingListener into the model's query. The plain fields title, isFiltered and
 * getItems() are read only when the model is replaced or on a full rebind.
 */
package app.databinding5;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.mellavia.MellaViaAdapter;
import app.mellavia.MellaViaSelectAdapter;
import app.ixdara.SelectSearchViewModel;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import java.util.List;

public class SearchListBinding
  extends SearchListBindingBase
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // Writes the typed search text back into the view model's query
  private final InverseBindingListener searchTextListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      // Both the text and viewModel are read when the callback fires. A model swapped in later by
      // setViewModel therefore still receives edits, even though the listener is only attached on
      // a full rebind.
      String str = SearchBox.getSearchText(SearchListBinding.this.searchBox);
      SelectSearchViewModel localSelectSearchViewModel = SearchListBinding.this.viewModel;
      // A null model or a null searchQuery drops the edit instead of throwing.
      if (localSelectSearchViewModel != null)
      {
        MutableLiveData<String> localMutableLiveData = localSelectSearchViewModel.searchQuery;
        if (localMutableLiveData != null) {
          localMutableLiveData.setValue(str);
        }
      }
    }
  };
  /**
   * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
   * narrows it to 0x10. The bits are 0x1 query, 0x2 hint, 0x4 results, 0x8 model replaced and 0x10
   * full rebind.
   */
  private long mDirtyFlags = -1L;
  
  // Views that have an id but no binding expression, keyed to their index in the mapped views
  static
  {
    sViewsWithIds.put(R.id.rootLayout, 5);
    sViewsWithIds.put(R.id.ivCloseButton, 6);
    sViewsWithIds.put(R.id.tvNoItems, 7);
  }
  
  public SearchListBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }
  
  private SearchListBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // The 3 is the count of observable slots (0 query, 1 hint, 2 results) used by
    // updateLiveDataRegistration and onFieldChange. The array indices place each view in the base
    // constructor; for example, index 0, the root, becomes wrapperView.
    super(paramDataBindingComponent, paramView, 3, (ImageView)paramArrayOfObject[6], (RecyclerView)paramArrayOfObject[3], (LinearLayout)paramArrayOfObject[4], (LinearLayout)paramArrayOfObject[5], (RoundWrapperView)paramArrayOfObject[0], (SearchBox)paramArrayOfObject[2], (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[1]);
    // Views found through binding tags get their tags cleared. The three views matched by id
    // (indices 5 to 7) are left alone.
    this.recyclerView.setTag(null);
    this.noItemsLayout.setTag(null);
    this.wrapperView.setTag(null);
    this.searchBox.setTag(null);
    this.noItemsText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  private boolean onPlaceholderChanged(MutableLiveData<String> paramMutableLiveData, int paramInt)
  {
    // Only a whole-value change, reported as field id 0, marks the hint bit. Any other id returns
    // false, so no rebind is scheduled.
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
    }
    return true;
  }
  
  private boolean onSearchEntryChanged(SelectSearchViewModel.SearchResults paramSearchResults, int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4;
    }
    return true;
  }
  
  private boolean onSearchTextChanged(MutableLiveData<String> paramMutableLiveData, int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    return true;
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    // Reading and clearing under the lock means a change flagged while this pass runs survives for
    // the next pass.
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SelectSearchViewModel localSelectSearchViewModel = this.viewModel;
    boolean showEmpty = true;
    List localList = null;
    String query;
    boolean hasQuery;
    String title;
    String[] items;
    int searchBoxVisibility;
    boolean itemsLoaded;
    String hint;
    // 0x1F covers all five stored bits. The higher bits are set only on this local copy to
    // remember branch outcomes and never reach mDirtyFlags.
    if ((l & 0x1F) != 0L)
    {
      if ((l & 0x19) != 0L)
      {
        LiveData localQuery;
        if (localSelectSearchViewModel != null) {
          localQuery = localSelectSearchViewModel.searchQuery;
        } else {
          localQuery = null;
        }
        // Registering slot 0 on every pass moves the observer onto the current model's LiveData,
        // or drops it when the model or field is null.
        updateLiveDataRegistration(0, localQuery);
        if (localQuery != null) {
          query = (String)localQuery.getValue();
        } else {
          query = null;
        }
        hasQuery = !TextUtils.isEmpty(query);
      }
      else
      {
        hasQuery = false;
        query = null;
      }
      long l1 = l & 0x18;
      if (l1 != 0L)
      {
        boolean filtered;
        if (localSelectSearchViewModel != null)
        {
          filtered = localSelectSearchViewModel.isFiltered;
          title = localSelectSearchViewModel.title;
          items = localSelectSearchViewModel.getItems();
        }
        else
        {
          title = null;
          items = null;
          filtered = false;
        }
        if (l1 != 0L) {
          l |= filtered ? 64L : 32L;
        }
        searchBoxVisibility = filtered ? View.GONE : View.VISIBLE;
        // Null items means not loaded yet. The 0x100 marker set just below carries that into the
        // empty-state check.
        itemsLoaded = items != null;
        if ((l & 0x18) != 0L)
        {
          if (itemsLoaded) {
            l |= 0x100L;
          } else {
            l |= 0x80L;
          }
        }
      }
      else
      {
        title = null;
        items = null;
        searchBoxVisibility = 0;
        itemsLoaded = false;
      }
      if ((l & 0x1A) != 0L)
      {
        LiveData localHint;
        if (localSelectSearchViewModel != null) {
          localHint = localSelectSearchViewModel.searchHint;
        } else {
          localHint = null;
        }
        updateLiveDataRegistration(1, localHint);
        if (localHint != null) {
          hint = (String)localHint.getValue();
        } else {
          hint = null;
        }
      }
      else
      {
        hint = null;
      }
      if ((l & 0x1C) != 0L)
      {
        LiveData localResults;
        if (localSelectSearchViewModel != null) {
          localResults = localSelectSearchViewModel.resultsList;
        } else {
          localResults = null;
        }
        updateLiveDataRegistration(2, localResults);
        if (localResults != null) {
          localList = (List)localResults.getValue();
        }
      }
    }
    else
    {
      localList = null;
      query = null;
      hint = null;
      title = null;
      items = null;
      searchBoxVisibility = 0;
      hasQuery = false;
      itemsLoaded = false;
    }
    // The empty layout shows only once the items are loaded and there are none
    if ((l & 0x100L) == 0L || (items != null ? items.length : 0) != 0) {
      showEmpty = false;
    }
    long l2 = l & 0x18L;
    int emptyVisibility;
    if (l2 != 0L)
    {
      // For example, items = new String[0] sets 0x100 and has length 0, so showEmpty stays true
      // and the layout becomes VISIBLE (0). Null items leave showEmpty false and the layout GONE
      // (8).
      if (!itemsLoaded) {
        showEmpty = false;
      }
      if (l2 != 0L) {
        l |= showEmpty ? 1024L : 512L;
      }
      if (!showEmpty) {
        emptyVisibility = 8;
      } else {
        emptyVisibility = 0;
      }
    }
    else
    {
      emptyVisibility = 0;
    }
    if ((l & 0x1CL) != 0L)
    {
      // The same list, possibly null, is handed to both adapter binding helpers, in this order,
      // whenever results, model or full rebind is dirty.
      MellaViaSelectAdapter.bindItems(this.recyclerView, localList);
      MellaViaAdapter.bindItems(this.recyclerView, localList);
    }
    if ((l & 0x18L) != 0L)
    {
      this.noItemsLayout.setVisibility(emptyVisibility);
      this.searchBox.setVisibility(searchBoxVisibility);
      // title has no observer, so a later change to it only shows after setViewModel or
      // invalidateAll.
      TextBindingAdapter.setText(this.noItemsText, title);
    }
    if ((l & 0x19L) != 0L)
    {
      SearchBox.setSearchText(this.searchBox, query);
      this.searchBox.setClearIconVisibility(hasQuery);
    }
    if ((l & 0x10L) != 0L) {
      // The inverse listener is attached only on a full rebind (0x10), never on setViewModel.
      SearchBox.setTextChangeListener(this.searchBox, this.searchTextListener);
    }
    if ((l & 0x1AL) != 0L) {
      this.searchBox.setHints(hint);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
      return onSearchTextChanged((MutableLiveData)object, fieldId);
    case 1: 
      return onPlaceholderChanged((MutableLiveData)object, fieldId);
    case 2: 
      return onSearchEntryChanged((SelectSearchViewModel.SearchResults)object, fieldId);
    }
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Only variable id 220 is handled. Anything else returns false, telling the caller the
    // variable does not belong to this layout.
    if (220 == paramInt)
    {
      setViewModel((SelectSearchViewModel)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewModel(SelectSearchViewModel paramSelectSearchViewModel)
  {
    this.viewModel = paramSelectSearchViewModel;
    synchronized (this)
    {
      // 0x8 recomputes every output except the listener attachment. notifyPropertyChanged lets
      // callbacks registered on this binding see the new model.
      this.mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }
}
