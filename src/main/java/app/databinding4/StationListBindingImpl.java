/*
 * Builds the station-list binding from an inflated layout. mapBindings collects the root and
 * eleven identified views into a twelve-slot array, and each slot is then passed to the base
 * constructor. With no variables or observable fields, the update cycle consists only of setting
 * and clearing a single dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class StationListBindingImpl extends StationListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers here must match the indices read in the private constructor. For example,
   * R.id.tv_Sort fills slot 4, which becomes the sortLabel field, and R.id.tv_StationList_Name
   * fills slot 3, which becomes tvStationListName.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar1, 1);
    sViewsWithIds.put(R.id.rl_StationList_Header, 2);
    sViewsWithIds.put(R.id.tv_StationList_Name, 3);
    sViewsWithIds.put(R.id.tv_Sort, 4);
    sViewsWithIds.put(R.id.elv_Facilities_StationList, 5);
    sViewsWithIds.put(R.id.lv_Facilities_StationList, 6);
    sViewsWithIds.put(R.id.sl_Sort_Filter, 7);
    sViewsWithIds.put(R.id.rl_Sort_Line, 8);
    sViewsWithIds.put(R.id.iv_Sort_Line_Tick, 9);
    sViewsWithIds.put(R.id.rl_Sort_Alphabet, 10);
    sViewsWithIds.put(R.id.iv_Sort_Alphabet_Tick, 11);
  }

  /**
   * -1 marks the binding pending until invalidateAll narrows it to the single bit 0x1.
   */
  private long dirtyFlags = -1;

  // methods
  public StationListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots cover the root at index 0 plus the eleven mapped ids at indices 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private StationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LSAppBar) bindings[1]
        , (ExpandableListView) bindings[5]
        , (ImageView) bindings[11]
        , (ImageView) bindings[9]
        , (ListView) bindings[6]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[0]
        , (ShadowLayout) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // rootLayout is the base-class field filled from slot 0, so it is already set when this line
    // runs. Its tag is cleared and then replaced by setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first rebind through requestRebind; executeBindings then resets the flag to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
