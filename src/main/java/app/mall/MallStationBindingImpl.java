/*
 * Binds a mall station card. setBookmarked stores the flag and marks a dirty bit, and the data
 * binding library later calls executeBindings, which picks the bookmarked or normal icon and, on a
 * full refresh, sets the icon's padding. The private constructor resolves five views with
 * mapBindings, clears their layout tags and calls invalidateAll, so the first binding pass applies
 * everything. Bit 0x1 of mDirtyFlags means the flag changed and bit 0x2 means a full refresh, and
 * every access to the bits is synchronized on this.
 */
package app.mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

import resources.DrawableUtils;
import binding.ImageBindingAdapter;
import app.ui.view.ViewExtensionsKt;

public class MallStationBindingImpl extends MallStationBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices 2 to 4 of the mapBindings result are these views found by id; index 0 is the root
    // and index 1 the tagged bookmark icon.
    sViewsWithIds.put(R.id.covertV, 2);
    sViewsWithIds.put(R.id.mallNameV, 3);
    sViewsWithIds.put(R.id.stationNameV, 4);
  }

  public MallStationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      // The flags are read and cleared under the lock, so a setter that runs during this pass sets
      // its bit for the next pass instead of losing it.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean bookmarked = this.mBookmarked;
    Drawable bookmarkDrawable = null;
    if ((dirtyFlags & 0x3L) != 0L) {
      if ((dirtyFlags & 0x3L) != 0L)
        if (bookmarked) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }  
      if (bookmarked) {
        Context context = this.bookmarkIcon.getContext();
        int resId = R.drawable.v3_icon_mtr_mall_bookmarked;
        bookmarkDrawable = DrawableUtils.getDrawable(context, resId);
      } else {
        Context context = this.bookmarkIcon.getContext();
        int resId = R.drawable.v3_icon_mtr_mall_bookmark_normal;
        bookmarkDrawable = DrawableUtils.getDrawable(context, resId);
      } 
    } 
    Drawable drawable = bookmarkDrawable;
    if ((0x3L & dirtyFlags) != 0L)
      ImageBindingAdapter.setImageDrawable(this.bookmarkIcon, drawable); 
    // Only a full refresh reapplies the padding. After setBookmarked(true) the snapshot is 0x1, so
    // the icon changes but this step is skipped.
    if ((dirtyFlags & 0x2L) != 0L)
      ViewExtensionsKt.setPaddingResource(this.bookmarkIcon, 10); 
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (150 == variableId) {
      // The Boolean is unboxed, so a null value throws NullPointerException; any other id returns
      // false.
      setBookmarked((Boolean)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  public void setBookmarked(boolean Bookmarked) {
    this.mBookmarked = Bookmarked;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(150);
    super.requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private MallStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[2], (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[4]);
    // invalidateAll below replaces this -1 and leaves the flags at exactly 0x2.
    this.mDirtyFlags = -1L;
    this.bookmarkIcon.setTag(null);
    this.shadowRoot = (ShadowLayout)bindings[0];
    this.shadowRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private final ShadowLayout shadowRoot;
}
