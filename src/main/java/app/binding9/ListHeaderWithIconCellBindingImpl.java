/*
 * Binds an Integer title and an Integer icon to a ListHeaderWithIconCell. setTitle marks bit 0x1
 * and setIcon marks 0x2, and each schedules a rebind; invalidateAll marks 0x4. executeBindings
 * passes only the changed values to the cell's bindIcon and bindTitle helpers, and passes both on
 * a full rebind.
 */
package app.binding9;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.parse.R;

public class ListHeaderWithIconCellBindingImpl extends ListHeaderWithIconCellBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 1 is the icon and slot 2 the title; slot 0, the root cell, has no entry.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
  }
  private long mDirtyFlags = -1L;
  /**
   * Root cell that receives both values; it is kept private rather than exposed as a field.
   */
  private final com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderWithIconCell mboundView0;

  public ListHeaderWithIconCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ListHeaderWithIconCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderWithIconCell) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // 205 routes to setTitle and 55 to setIcon. The casts accept null but throw ClassCastException
    // for any non-Integer value.
    if (205 == variableId) {
      setTitle((Integer) variable);
    }
    else if (55 == variableId) {
      setIcon((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(Integer Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
  @Override
  public void setIcon(Integer Icon) {
    this.mIcon = Icon;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Values are read after the lock is released; a setter that runs in between sets its bit
        // again, which schedules another pass.
        Integer title = mTitle;
        Integer icon = mIcon;

    // Example: setIcon alone gives 0x2. Then 0x2 & 0x6 binds the icon, while 0x2 & 0x5 is zero and
    // the title is left as it was.
    if ((dirtyFlags & 0x6L) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderWithIconCell.bindIcon(this.mboundView0, icon);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderWithIconCell.bindTitle(this.mboundView0, title);
    }
  }
}
