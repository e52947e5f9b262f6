/*
 * Binds the welcome screen, whose only binding work is to set the top padding of an inner
 * ConstraintLayout to the status bar height on a full refresh. The constructor maps fifteen views
 * and keeps the root FrameLayout and that ConstraintLayout in private fields, since the base class
 * has no fields for them. It clears their layout tags and calls invalidateAll, which sets bit 0x2
 * and requests a rebind. executeBindings applies the padding and clears the bits, while
 * setViewModel only stores its argument.
 */
package app.onboarding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.BarHeightInitializer;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.exitinfo.viewmodel.MemberViewModel;
import androidx.databinding.adapters.ViewBindingAdapter;

public class WelcomeBindingImpl extends WelcomeBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  private final FrameLayout mboundView0;

  /**
   * Inner container that receives the status bar padding; mapBindings places it at index 1 by its
   * layout tag.
   */
  private final ConstraintLayout mboundView1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.backButtonContainer, 3);
    sViewsWithIds.put(R.id.backButton, 4);
    sViewsWithIds.put(R.id.svMain, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tv_desc, 7);
    sViewsWithIds.put(R.id.myImageView, 8);
    sViewsWithIds.put(R.id.roundWrapperView, 9);
    sViewsWithIds.put(R.id.registerButton, 10);
    sViewsWithIds.put(R.id.loginButton, 11);
    sViewsWithIds.put(R.id.space_between_btn, 12);
    sViewsWithIds.put(R.id.LoginWithFingerprint, 13);
    sViewsWithIds.put(R.id.tv_personal_information_collection_statement, 14);
  }

  public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Only the full-refresh bit triggers this. ViewBindingAdapter.setPaddingTop changes the top
    // padding and keeps the other three sides.
    if ((dirtyFlags & 0x2L) != 0L)
      ViewBindingAdapter.setPaddingTop(this.mboundView1, BarHeightInitializer.getStatusBarHeight()); 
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
    // Id 205 is the view model; null passes the cast, and other ids return false.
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

  private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices 2 to 14 follow the id table above; for example, 13 is the fingerprint login text and
    // 12 the space between the buttons.
    super(bindingComponent, root, 0, (TextView)bindings[13], (ImageView)bindings[4], (FrameLayout)bindings[3], (TextView)bindings[11], (ImageView)bindings[8], (TextView)bindings[10], (LinearLayout)bindings[2], (RoundWrapperView)bindings[9], (Space)bindings[12], (ScrollView)bindings[5], (TextView)bindings[7], (TextView)bindings[14], (TextView)bindings[6]);
    // invalidateAll below overwrites this -1 and leaves the flags at exactly 0x2.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (FrameLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout)bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
