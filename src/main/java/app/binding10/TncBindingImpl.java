/*
 * Binds the terms screen layout, whose only binding work is applying window insets to the root
 * layout and app bar on a full bind. The view model is stored but observed nowhere, so
 * onFieldChange has nothing to react to and the dirty flags hold just the invalidation bit.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.profile.viewmodel.AccountCancellationViewModel;

public class TncBindingImpl extends TncBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.bottomBar, 2);
    sViewsWithIds.put(R.id.tv_accept_tnc, 3);
    sViewsWithIds.put(R.id.next, 4);
    sViewsWithIds.put(com.airbnb.lottie.R.id.image, 5);
    // Six views are found by id into slots 1 to 6; slot 0 is the root, for seven slots in all.
    sViewsWithIds.put(R.id.webview, 6);
  }

  // Dirty Flag
  private long dirtyFlags = -1L;
  public TncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is registered.
    super(bindingComponent, root, 0
        , (LSAppBar) bindings[1]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[5]
        , (Button) bindings[4]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        , (WebView) bindings[6]
        );
    // Only the root's lookup tag is cleared here; the other views were found by id.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the sole bit executeBindings tests.
        dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 220 is accepted; any other returns false.
    if (220 == variableId) {
      setViewModel((AccountCancellationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AccountCancellationViewModel viewModel) {
    // Stores the reference only; it sets no dirty bit and requests no rebind, and executeBindings
    // never reads it.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with no registered observables, no field change can need a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Insets are applied once per full invalidation.
        WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
    }
  }
}
