/*
 * Binds the promo layout's views and accepts four variables by id. mapBindings fills nine slots,
 * the root at 0 and eight views found by id at 1 to 8, which the constructor passes to the base
 * fields before invalidateAll sets bit 0x10. setVariable routes each known id to a setter that
 * only stores the value. executeBindings just clears the dirty bits, so this class writes no
 * stored variable to a view.
 */
package app.ui.promo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class PromoBindingImpl extends PromoBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The slot order here matches the base fields by name: tv_title is slot 2 and goes to tvTitle,
    // btn_finish is slot 8 and goes to btnFinish.
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_pro_code_earn, 3);
    sViewsWithIds.put(R.id.btn_view, 4);
    sViewsWithIds.put(R.id.rl_btn_view, 5);
    sViewsWithIds.put(R.id.tv_btn_view, 6);
    sViewsWithIds.put(R.id.btn_ok, 7);
    sViewsWithIds.put(R.id.btn_finish, 8);
  }

  // dirty flag
  private long mDirtyFlags = -1;

  public PromoBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PromoBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lihang.ShadowLayout) bindings[8]
        , (com.lihang.ShadowLayout) bindings[7]
        , (com.lihang.ShadowLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Only the root was found by its binding tag, so it alone has its tag cleared; the other eight
    // came from ids.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
    // variable ids from the generated BR class
    if (145 == variableId) {
      // A value of the wrong type fails the cast with ClassCastException; null passes through.
      setCount((java.lang.Integer) variable);
    }
    else if (129 == variableId) {
      setSubtitleText((java.lang.String) variable);
    }
    else if (53 == variableId) {
      setDescription((java.lang.String) variable);
    }
    else if (33 == variableId) {
      setTitleText((java.lang.String) variable);
    }
    else {
      // Unknown ids return false, so the caller can tell that the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  public void setCount(@Nullable final Integer Count) {
    this.mCount = Count;
  }

  @Override
  public void setSubtitleText(@Nullable final String SubtitleText) {
    this.mSubtitleText = SubtitleText;
  }

  public void setDescription(@Nullable final String Description) {
    this.mDescription = Description;
  }

  @Override
  public void setTitleText(@Nullable final String TitleText) {
    this.mTitleText = TitleText;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears every bit, including the 0x10 from invalidateAll, so hasPendingBindings turns false
    // after one pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
