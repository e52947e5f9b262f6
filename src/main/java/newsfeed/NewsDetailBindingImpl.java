/*
 * Binds the news detail layout, whose only dynamic work is giving the distance text a start icon.
 * The constructor maps the views into slots, passes them to the base class and marks everything
 * dirty. executeBindings then loads the drawable from the text's context and sets it as the start
 * drawable. No variable or observed field sets the flag again; only invalidateAll does.
 */
package newsfeed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import resources.DrawableUtils;

import app.ui.view.ViewExtensionsKt;

public class NewsDetailBindingImpl extends NewsDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 2 to 6. Slot 0 is the root LinearLayout and slot 1 the distance text, neither
    // of which is in this map.
    sViewsWithIds.put(R.id.howGo, 2);
    sViewsWithIds.put(R.id.ttpContainer, 3);
    sViewsWithIds.put(R.id.ttpIcon, 4);
    sViewsWithIds.put(R.id.name, 5);
    sViewsWithIds.put(R.id.address, 6);
  }

  public NewsDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 7 slots: the root, the distance text and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NewsDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields: no LiveData or observable is watched, so onFieldChange returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[5],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
        (android.widget.ImageView) bindings[4]
    );
    this.distanceText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value; executeBindings reads no variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable distanceTextAndroidContentContextGetDrawableR = null;
    android.content.Context distanceTextAndroidContentContext = null;

    // 0x1 is the only bit in use, set by invalidateAll. The icon is therefore loaded on the first
    // pass and again after each invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {


      distanceTextAndroidContentContext = distanceText.getContext();
      distanceTextAndroidContentContextGetDrawableR = DrawableUtils
          .getDrawable(distanceTextAndroidContentContext,
              R.drawable.v3_icon_news_feed_detail_page_ttp_go);
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ViewExtensionsKt
          .setStartDrawable(distanceText, distanceTextAndroidContentContextGetDrawableR, 12);
    }
  }

}
