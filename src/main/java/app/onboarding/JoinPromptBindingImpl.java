/*
 * Binds the join prompt, whose only binding work is to give rootFrame a margin equal to the status
 * bar height on a full refresh. The constructor maps thirteen views, clears the tags of the two
 * tagged ones and calls invalidateAll, which sets dirty bit 0x2 and requests a rebind.
 * executeBindings then applies the margin and clears the bits. setViewModel only stores its
 * argument and marks nothing dirty, so the margin is computed again only after another
 * invalidateAll.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.BarHeightInitializer;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.exitinfo.viewmodel.MemberViewModel;
import app.ui.view.ViewExtensionsKt;

public class JoinPromptBindingImpl extends JoinPromptBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentRootV, 2);
    sViewsWithIds.put(R.id.myImageView, 3);
    sViewsWithIds.put(R.id.backButton, 4);
    sViewsWithIds.put(R.id.titleContainer, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_desc, 7);
    sViewsWithIds.put(R.id.roundWrapperView, 8);
    sViewsWithIds.put(R.id.btn_join, 9);
    sViewsWithIds.put(R.id.btn_already_register, 10);
    sViewsWithIds.put(R.id.btn_not_now, 11);
    sViewsWithIds.put(R.id.tv_personal_information_collection_statement, 12);
  }

  public JoinPromptBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // The status bar height is read at bind time, so the value used is whatever
    // BarHeightInitializer reports when this pass runs.
    if ((dirtyFlags & 0x2L) != 0L)
      ViewExtensionsKt.setViewMarginDp(this.rootFrame, BarHeightInitializer.getStatusBarHeight()); 
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 205 selects the view model; the cast accepts null, and any other id returns false.
    if (205 == variableId) {
      setViewModel((MemberViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  public void setViewModel(@Nullable MemberViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  private JoinPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root LinearLayout and index 1 the tagged FrameLayout. Indices 2 to 12
    // follow the id table above; for example, 9 is the join button and 10 the already-registered
    // button.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (FrameLayout)bindings[1], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[11], (ConstraintLayout)bindings[2], (ImageView)bindings[3], (LinearLayout)bindings[0], (RoundWrapperView)bindings[8], (LinearLayout)bindings[5], (TextView)bindings[7], (TextView)bindings[12], (TextView)bindings[6]);
    this.mDirtyFlags = -1L;
    this.rootFrame.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
