/*
 * Binds the code scanner screen, whose single binding applies window insets to the root layout
 * beneath the app bar. There are no variables or observed fields. The constructor's invalidateAll
 * sets bit 0x1, and the first executeBindings pass clears it and binds the insets. Later passes do
 * nothing unless invalidateAll is called again.
 */
package app.databinding.scanner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class CodeScannerBindingImpl extends CodeScannerBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 hold views found by id; slot 0 is the root LinearLayout, the only view whose tag
   * the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.bar_code_view, 2);
    sViewsWithIds.put(R.id.fl_layout, 3);
    sViewsWithIds.put(R.id.txt_scan_text, 4);
  }

  private long mDirtyFlags = -1L;

  public CodeScannerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots cover indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CodeScannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
        , (com.budiyev.android.codescanner.CodeScannerView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this class sets; it stands for the pending inset binding.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so hasPendingBindings returns false once this
    // pass has taken them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // pad the root layout for the window insets under the app bar
      WindowInsetsFrameLayout.bindAppBarInsets(this.root, this.appBar, null);
    }
  }
}
