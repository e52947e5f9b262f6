/*
 * Binds the card layout. mapBindings fills seven slots from the view tree, and the private
 * constructor casts them into the base fields and the root wrapper, clears their tags and calls
 * invalidateAll. That sets dirty bit 0x1 and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock and, when 0x1 was set, applies setPaddingResource to the icon
 * with the fixed argument 10. There are no variables or observed fields, so invalidateAll is the
 * only source of dirty bits.
 */
package app.ui.filter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.ui.view.ViewExtensionsKt;

public class CardBindingImpl extends CardBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id-found views fill slots 2 to 6. Slot 0 is the root wrapper and slot 1, the icon, is
    // located by its binding tag, so only those two get their tag cleared in the constructor.
    sViewsWithIds.put(R.id.titleWrapper, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.hintV, 4);
    sViewsWithIds.put(R.id.lineV, 5);
    sViewsWithIds.put(R.id.toMallBtn, 6);
  }

  // views
  @NonNull
  private final RoundWrapperView roundWrapper;

  // dirty flag
  private long mDirtyFlags = -1;

  public CardBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CardBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot number, not name, decides each field. titleView gets slot 3 (title), hintView gets slot
    // 4 (hintV) and containerLayout gets slot 2 (titleWrapper).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.icon.setTag(null);
    this.roundWrapper = (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[0];
    this.roundWrapper.setTag(null);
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
    // The snapshot and the reset happen together under the lock, so an invalidateAll arriving
    // mid-pass leaves its bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ViewExtensionsKt.setPaddingResource(this.icon, 10);
    }
  }
}
