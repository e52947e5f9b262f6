/*
 * Binds the image layout: a FrameLayout root wrapping one blur-backed image. The constructor maps
 * two slots, hands the image to the base class, keeps the root, and invalidates so one empty
 * binding pass is scheduled; no variables are declared.
 */
package app.binding.overlay;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView;

public class ImageBindingImpl extends ImageBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The image sits in slot 1; the root at slot 0 needs no ID.
    sViewsWithIds.put(R.id.imageV, 1);
  }

  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ImageBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 2 is the slot count: the root plus the image.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
  }
  private ImageBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0
      , (com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView) bindings[1]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks pending work; 0x1 is the only bit used here.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Accepts every ID and stores nothing, since this layout has no variables.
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
