/*
 * Binds the web page layout without any variables. The constructor looks up the root LinearLayout
 * and three views by id, and the binding's only state is a dirty flag that executeBindings clears.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.badge.view.ui.LSBadgeWebView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class WebPageBindingImpl extends WebPageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * The flag stays non-zero until executeBindings runs, which is how hasPendingBindings reports
   * pending work; invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout mRootLayout;

  static {
    // The values are positions in the bindings array filled by mapBindings. Index 0 is the root,
    // which is why the count passed is 4.
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.webview, 2);
    sViewsWithIds.put(R.id.progress, 3);
  }

  public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LSAppBar) bindings[1], (ProgressBar) bindings[3], (LSBadgeWebView) bindings[2]);

    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    // The layout has no variables, so every id is accepted and ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // This only resets the flag, since there are no expressions to re-evaluate.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
