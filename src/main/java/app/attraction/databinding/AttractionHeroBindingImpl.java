/*
 * Binds the attraction's name into the hero header; the landmark image and plan-journey button are
 * only exposed to callers, not set here. setAttraction or invalidateAll set dirty bits and request
 * a rebind. executeBindings later takes and clears those bits under the lock, reads the attraction
 * from the view model and writes its name into tvName. With no child bindings or observed fields,
 * the dirty flags are its only pending state.
 */
package app.attraction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.Attraction;
import com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel;

import adapters.TextBindingAdapter;

public class AttractionHeroBindingImpl extends AttractionHeroBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivLandmarkImage, 2);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnPlanJourney, 3);
  }
  /**
   * Bit 0x1 means the model was replaced and 0x2 a full invalidation; starting at -1 marks
   * everything until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout llRoot;
  private final TextView tvName;

  public AttractionHeroBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root, 1 the name text, 2 the landmark image and 3 the button, the last
    // two matching the ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AttractionHeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[3]
      , (android.widget.ImageView) bindings[2]
      );
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvName = (android.widget.TextView) bindings[1];
    this.tvName.setTag(null);
    setRootTag(root);
    // Forces a first bind, so tvName starts as an empty string even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (205 == variableId) {
      setAttraction((com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAttraction(com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel Attraction) {
    this.mAttraction = Attraction;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change callback is ignored and reported as unhandled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the same lock means a setAttraction arriving mid-bind re-marks the flags
      // and gets its own pass.
      mDirtyFlags = 0;
    }
    AttractionRouteViewModel viewModel = mAttraction;
    long attractionDirty = dirtyFlags & 0x3L;
    boolean attractionNotNull = false;
    java.lang.String attractionNameEmpty = null;
    Attraction attraction;

    if (attractionDirty != 0L) {
      // read viewModel.attraction
      if (viewModel != null) {
        attraction = viewModel.attraction;
      }
      else {
        attraction = null;
      }
      // read viewModel.attraction != null
      if (attraction != null) {
        attractionNotNull = true;
      }
      if (attractionDirty != 0L) {
        // Only the non-null branch sets 0x8, and that bit is what permits the getName call below.
        if(attractionNotNull) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
    }
    else {
      attraction = null;
    }
    // read viewModel.attraction.name
    java.lang.String attractionName = ((dirtyFlags & 0x8L) != 0L && attraction != null) ? attraction.getName() : null;
    long textDirty = dirtyFlags & 0x3L;
    if (textDirty != 0L) {
      // Example: a null view model gives a null attraction, so tvName gets ""; an attraction whose
      // name is null passes that null through unchanged.
      attractionNameEmpty = attractionNotNull ? attractionName : "";
    }
    if (textDirty != 0L) {
      TextBindingAdapter.setText(this.tvName, attractionNameEmpty);
    }
  }
}
