/*
 * Binds one selectable row: the item's label becomes the text, and a tick drawable sits at its
 * start while the item's selected ObservableBoolean is true. setItem dirties the item bit and
 * requests a rebind. A change to the registered ObservableBoolean arrives through onFieldChange
 * and dirties only the selection bit. executeBindings snapshots and clears the bits under the
 * lock, re-registers the observer on the current item's flag, and updates the drawable, the label
 * or both.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import lifestyle.adapters.SelectableAdapter;
import binding.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;

public class ItemEarnPointSelectTypeBindingImpl extends ItemEarnPointSelectTypeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // No id-only views exist, so mapBindings gets no id table.
    sViewsWithIds = null;
  }

  /**
   * Root frame; held only so its tag can be cleared.
   */
  private final FrameLayout mboundView0;

  /**
   * Bits: 0x1 selected flag, 0x2 item, 0x4 full rebind.
   */
  private long mDirtyFlags = -1;

  public ItemEarnPointSelectTypeBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots: the root frame at 0 and the text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemEarnPointSelectTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 observable slot, used for the item's selected flag.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is inside both binding masks, so the first pass sets label and drawable.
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
    // Any other variable id returns false.
    if (216 == variableId) {
      setItem((SelectableAdapter.SelectableItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(SelectableAdapter.SelectableItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // 0x2 is in both masks, so a new item refreshes the label and the tick.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the selected flag registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeItemSelected((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemSelected(androidx.databinding.ObservableBoolean ItemSelected, int fieldId) {
    // Only fieldId 0 dirties the selection bit; other ids return false.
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
    SelectableAdapter.SelectableItem item = mItem;
    Drawable itemSelectedBooleanSelectedDrawableItemT0 = null;
    java.lang.String itemLabel = null;
    ObservableBoolean itemSelected = null;
    boolean itemSelectedBooleanSelected = false;

    // 0x7 runs on any change. For example, when the user toggles selection, dirty is 0x1: this
    // block and the drawable update run, while 0x1 & 0x6 is 0, so the label is left as is.
    if ((dirtyFlags & 0x7L) != 0) {


        if (item != null) {
          // read item.label
          itemLabel = item.label;
          // read item.selected
          itemSelected = item.selected;
        }
        // Re-registering each pass moves the observer to the new item's flag; a null item
        // registers null, leaving slot 0 unobserved.
        updateRegistration(0, itemSelected);


        // A null item or flag leaves the value false, so no tick is shown.
        if (itemSelected != null) {
          // read item.selected.get()
          itemSelectedBooleanSelected = itemSelected.get();
        }

      if ((dirtyFlags & 0x7L) != 0) {
          dirtyFlags |= itemSelectedBooleanSelected ? 0x10L : 0x8L;
      }

        // Unselected rows pass a null drawable, which is how a previously selected recycled row
        // loses its tick.
        if (itemSelectedBooleanSelected) {
            // read item.selected ? @drawable/mtr_tnc_checkbox_tick : null
          itemSelectedBooleanSelectedDrawableItemT0 = DrawableUtils.getDrawable(this.text.getContext(), R.drawable.mtr_tnc_checkbox_tick);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextBindingAdapter.setDrawableStart(this.text, itemSelectedBooleanSelectedDrawableItemT0);
    }
    // 0x6: the label only changes with a new item or a full rebind.
    if ((dirtyFlags & 0x6L) != 0) {

      TextBindingAdapter.setText(this.text, itemLabel);
    }
  }
}
