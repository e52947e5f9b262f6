/*
 * Concrete binding for the search-results layout. mapBindings fills a six-slot array: slot 0 is
 * the root LinearLayout, and slots 1 to 5 are the ids in the static table. The constructor hands
 * the slots to the base class in that class's parameter order. There are no variables, so a bind
 * pass only clears the dirty flag.
 */
package app.binding.station;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class SearchResultsBindingImpl extends SearchResultsBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    includes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchResultTitleV, 1);
    sViewsWithIds.put(R.id.search_result_tip, 2);
    sViewsWithIds.put(R.id.searchRv, 3);
    sViewsWithIds.put(R.id.searchNoResultV, 4);
    sViewsWithIds.put(R.id.tvNoItems, 5);
  }

  private long mDirtyFlags = -1L;
  public SearchResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
  }
  private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: root (0), no-result panel (4),
    // tip (2), title row (1), list (3), no-items text (5).
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // Only the root has its tag cleared; the other five views are found through the id table.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
