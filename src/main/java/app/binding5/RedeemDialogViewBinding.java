/*
 * Binds a redeem dialog layout that has no variables or observables: the constructor maps the five
 * views and tags the root, and a rebind pass only clears the pending flag.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class RedeemDialogViewBinding extends RedeemDialogBaseBinding {
  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final FrameLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    // Entries 1 to 4 are looked up by id; entry 0, the root FrameLayout, is found by its tag.
    sViewsWithIds.put(R.id.rl_RedeemDialogView, 1);
    sViewsWithIds.put(R.id.iv_banner, 2);
    sViewsWithIds.put(R.id.tv_description, 3);
    sViewsWithIds.put(R.id.tv_done, 4);

  }

  public RedeemDialogViewBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
  }

  private RedeemDialogViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0, since nothing is observed; onFieldChange accordingly reports no change
    // for every slot.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (Button) bindings[4]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single 0x1 bit only makes hasPendingBindings report true until the next
      // executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is updated here; the flag is cleared under the same lock invalidateAll uses.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
