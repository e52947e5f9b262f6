/*
 * Connects the suggested route layout to the fields of SuggestedRouteBinding. The constructor maps
 * the view tree into an eleven-slot array and hands the slots to the superclass. Because the
 * layout declares no variables, the binding state is a single dirty flag, set by invalidateAll and
 * cleared by executeBindings.
 */
package app.transit.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SuggestedRouteBindingImpl extends SuggestedRouteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts are used.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ten views take slots 1 to 10; slot 0 is the root card, read in the constructor as
    // bindings[0].
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.ll_bg, 1);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_suggested_route_title, 2);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.layoutEstimatedTime, 3);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_interchange_data, 4);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_walking_time, 5);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.ll_STT_View, 6);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.tv_STT_Value, 7);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.iv_OblaLioIcon, 8);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.station_name_ll, 9);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.ViewIds.recyclerView, 10);
  }

  /**
   * Starts at -1, so a new instance counts as having pending bindings; the constructor then sets
   * it to 1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SuggestedRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 11 is the root plus the ten mapped views and must grow if another id is added to
    // the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private SuggestedRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The bindings[] indices must match the slots in sViewsWithIds. For example, slot 8 is
    // iv_OblaLioIcon and feeds oblaLioIcon.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.rootCard.setTag(null);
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
    // Only clears the flag; no view values are set here.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
