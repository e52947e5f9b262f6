/*
 * Connects the walk route card layout to the fields of RouteItemBinding. It maps eighteen view ids
 * plus the root into a nineteen-slot array, casts each slot to its view type, and passes the views
 * to the superclass constructor in that constructor's parameter order. The binding state is a
 * single dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.transit.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WalkRouteBindingImpl extends RouteItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 18 follow the order of these puts, and slot 0 is the root card; the slot numbers
    // here and in the constructor's casts must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.ll_bg, 1);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_suggested_route_title, 2);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.layoutEstimatedTime, 3);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_interchange_data, 4);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.llwalkTime, 5);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_walking_time, 6);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.ll_STT_View, 7);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_STT_Value, 8);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.iv_OblaLioIcon, 9);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.llwalkTime2, 10);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_walking_time2, 11);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.station_name_ll, 12);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.ll_Display_Route, 13);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.walk_case_ll, 14);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.station_start_name, 15);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.station_end_name, 16);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.walk_start, 17);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.walk_end, 18);
  }

  private long mDirtyFlags = -1L;

  public WalkRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the root plus the eighteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private WalkRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts are not in slot order: each one takes the slot of the view for that parameter. For
    // example, slot 9 (iv_OblaLioIcon) comes second, and slots 18 and 17 (walk_end, walk_start)
    // come last in that order. A mismatch fails with ClassCastException only where the view types
    // differ; otherwise a field silently gets the wrong view.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[17]
        );
    // Clears the root card's tag, then setRootTag attaches this binding to the root.
    this.rootCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is changed under the lock, so hasPendingBindings on another thread sees the write.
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
    // Accepts every variable id and stores nothing, since the layout has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no fields are observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all a rebind does; view contents are set only by code that uses the
    // fields.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
