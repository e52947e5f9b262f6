/*
 * Turns a header's highlight, badge count, badge limit and title into background colour, title
 * text and styling on a ListHeaderCell. The setters set bits 0x1 for highlight, 0x2 for count, 0x4
 * for limit and 0x8 for title, and invalidateAll sets 0x10. executeBindings takes a copy of the
 * bits and calls only the ListHeaderCell helpers whose masks those bits touch. The badge count
 * decides both the background colour and the count passed to updateStyle.
 */
package app.binding9;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class ListHeaderCellBindingImpl extends ListHeaderCellBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 and 2 hold the background layout and the title; slot 0 is the root ListHeaderCell,
    // kept in mboundView0.
    sViewsWithIds.put(R.id.bg_ll, 1);
    sViewsWithIds.put(com.parse.R.id.title, 2);
  }
  private long mDirtyFlags = -1L;
  /**
   * Root cell, not exposed as a public field; every helper call in executeBindings targets it.
   */
  private final com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell mboundView0;

  public ListHeaderCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ListHeaderCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
    // These ids match the ids the setters pass to notifyPropertyChanged. The casts unbox, so null
    // for a boolean or int variable throws.
    if (122 == variableId) {
      setHighlighted((boolean) variable);
    }
    else if (57 == variableId) {
      setBadgeCount((int) variable);
    }
    else if (60 == variableId) {
      setBadgeLimit((int) variable);
    }
    else if (205 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHighlighted(boolean Highlighted) {
    this.mHighlighted = Highlighted;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(122);
    super.requestRebind();
  }
  @Override
  public void setBadgeCount(int BadgeCount) {
    this.mBadgeCount = BadgeCount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  @Override
  public void setBadgeLimit(int BadgeLimit) {
    this.mBadgeLimit = BadgeLimit;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(205);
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
        boolean highlighted = mHighlighted;
        int badgeCount = mBadgeCount;
        int badgeLimit = mBadgeLimit;
        String title = mTitle;
        boolean hasBadge = false;
        int backgroundColor = 0;

    // Mask 0x16 means count, limit or full rebind; only then is hasBadge recomputed, and otherwise
    // it stays false.
    if ((dirtyFlags & 0x16L) != 0) {
      // Example: a badgeCount of 3 gives hasBadge true, a white background and 3 passed to
      // updateStyle. A count of 0 or -2 gives the v3_color_ECF0F3 background and passes 0.
      hasBadge = badgeCount > 0;
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= hasBadge ? 0x40L : 0x20L;
      }
      if ((dirtyFlags & 0x12L) != 0) {
        dirtyFlags |= hasBadge ? 0x100L : 0x80L;
      }
      // Mask 0x12 means count or full rebind, so a limit change alone leaves the background as it
      // was.
      if ((dirtyFlags & 0x12L) != 0) {
        // white background while a badge is shown
        backgroundColor = getColorFromResource(this.mboundView0, hasBadge ? R.color.white : R.color.v3_color_ECF0F3);
      }
    }
    // a badge count below one is passed on as zero
    if ((dirtyFlags & 0x16L) == 0 || !hasBadge) {
      badgeCount = 0;
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // The colour int is converted to a ColorDrawable before it is set as the background.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
    }
    // Runs on a title change (0x8) or a full rebind; a null title is passed on as is.
    if ((dirtyFlags & 0x18L) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell.bindTitle(this.mboundView0, title);
    }
    // Runs on a highlight change (0x1) or a full rebind.
    if ((dirtyFlags & 0x11L) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell.setTitleStyle(this.mboundView0, highlighted);
    }
    // Runs for count or limit changes, so a new limit restyles the cell with the current count.
    if ((dirtyFlags & 0x16L) != 0) {
      com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell.updateStyle(this.mboundView0, badgeCount, badgeLimit);
    }
  }
}
