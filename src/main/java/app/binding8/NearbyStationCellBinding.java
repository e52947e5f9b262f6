/*
 * Binds a nearby-station layout to the views declared by NearbyStationBinding2, and binds no
 * variables. The public constructor maps the tree into seven slots, with the root in slot 0 and
 * six id-mapped views in slots 1 to 6. The private constructor passes six of them to the parent in
 * its parameter order and keeps the root LinearLayout itself. The dirty flag starts at -1, is set
 * by invalidateAll, and is cleared by executeBindings.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

public class NearbyStationCellBinding extends NearbyStationBinding2 {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * For example, id content maps to slot 2 and is passed first as a RelativeLayout, while
   * locationCell maps to slot 1 and is passed fourth as a NearbyStationCell.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.locationCell, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.label, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.v3_search_start_location, 6);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout rootLayout8;

  public NearbyStationCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private NearbyStationCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the actual view class in the layout; otherwise construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[2]
      , (ImageView) bindings[3]
      , (TextView) bindings[4]
      , (NearbyStationCell) bindings[1]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      );
    this.rootLayout8 = (LinearLayout) bindings[0];
    this.rootLayout8.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so the first executeBindings runs after
    // construction.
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
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
