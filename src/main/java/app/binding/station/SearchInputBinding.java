/*
 * Binds a search field to a focused flag and a query. Focus picks the stroked or the unstroked
 * background, and the query becomes the hint, with a string resource used instead when the query
 * is empty. Each setter sets one dirty bit and requests a rebind, and executeBindings takes and
 * clears the bits and updates only what changed. The clear-icon size is applied only on a full
 * refresh.
 */
package app.binding.station;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class SearchInputBinding extends SearchInputBase  {
  private static final IncludedLayouts sIncludes = null;

  /**
   * The search icon is found by its id and placed at index 2; it receives no bindings here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.searchIconV, 2);
  }

  // views
  private final android.widget.FrameLayout container;

  // dirty flag
  private  long dirtyFlags = -1L;
  public SearchInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the frame root, 1 the edit text, 2 the icon found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.fenbetec.mtrmobile.v3.widget.CustomEditText) bindings[1]
      , (android.widget.ImageView) bindings[2]
      );
    this.container = (android.widget.FrameLayout) bindings[0];
    // Only the tagged views have their tags cleared; the icon was found by id, so it is left
    // alone.
    this.container.setTag(null);
    this.searchInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * 0x4 is part of the 0x5, 0x6 and 0x4 masks, so a full refresh reapplies the background, the
   * hint and the clear-icon size.
   */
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

  /**
   * Ids other than the two handled return false; a null passed for the focused flag fails the
   * unboxing cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (8 == variableId) {
      setFocused((boolean) variable);
    }
    else if (45 == variableId) {
      setQuery((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setFocused(boolean focused) {
    this.focused = focused;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setQuery(@Nullable String query) {
    this.query = query;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshotting and clearing the flags under the lock keeps a setter call made during this pass
    // from being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean focused = this.focused;
    java.lang.String query = this.query;
    boolean queryIsEmpty = false;
    java.lang.String hintText = null;
    android.graphics.drawable.Drawable backgroundDrawable = null;

    // 0x5 covers focus and full refresh. Example: focused true gives the stroked background, false
    // the unstroked one.
    if ((dirtyFlags & 0x5L) != 0) {
      if((dirtyFlags & 0x5L) != 0) {
        if(focused) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

      // read focused ? R.drawable.v3_search_bg : R.drawable.v3_search_no_stroke_bg
      backgroundDrawable = app.binding.checkbox.DrawableUtils.getDrawable(this.searchInput.getContext(), ((focused) ? (R.drawable.v3_search_bg) : (R.drawable.v3_search_no_stroke_bg)));
    }
    // Example: the query "abc" becomes the hint itself, while an empty or null query shows the
    // hint from the string resource.
    if ((dirtyFlags & 0x6L) != 0) {
      // read TextUtils.isEmpty(query)
      queryIsEmpty = android.text.TextUtils.isEmpty(query);
      if((dirtyFlags & 0x6L) != 0) {
        if(queryIsEmpty) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }


      // read TextUtils.isEmpty(query) ? searchInput.getResources().getString(R.string.v3_select_hr_station_hint) : query
      hintText = ((queryIsEmpty) ? (this.searchInput.getResources().getString(R.string.v3_select_hr_station_hint)) : (query));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      adapters.ViewBackgroundAdapter.setBackground(this.searchInput, backgroundDrawable);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.searchInput.setHint(hintText);
    }
    // Only a full refresh reaches this, because no setter sets bit 0x4; the size comes from a
    // dimension resource.
    if ((dirtyFlags & 0x4L) != 0) {

      this.searchInput.setClearIconSize(this.searchInput.getResources().getDimension(R.dimen._10dp));
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): focused
      flag 1 (0x2L): query
      flag 2 (0x4L): null
      flag 3 (0x8L): focused ? R.drawable.v3_search_bg : R.drawable.v3_search_no_stroke_bg (false)
      flag 4 (0x10L): focused ? R.drawable.v3_search_bg : R.drawable.v3_search_no_stroke_bg (true)
      flag 5 (0x20L): TextUtils.isEmpty(query) (false)
      flag 6 (0x40L): TextUtils.isEmpty(query) (true)
    flag mapping end*/
}
