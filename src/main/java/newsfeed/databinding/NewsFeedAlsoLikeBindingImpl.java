/*
 * Maps the inflated views into the base class fields and keeps pending work in a bit mask.
 * executeBindings pushes the view model's title LiveData value into videoType through
 * TextBindingAdapter. A new view model, a change in the title LiveData or invalidateAll each sets
 * a bit and schedules a rebind. On each pass, executeBindings re-reads the title and re-registers
 * the LiveData observer.
 */
package newsfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.viewHolder.AlsoLikeViewModel;

import adapters.TextBindingAdapter;

public class NewsFeedAlsoLikeBindingImpl extends NewsFeedAlsoLikeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views without binding expressions get fixed slots 2 and 3 in the array that mapBindings
    // fills; slots 0 and 1 come from binding tags in the layout.
    sViewsWithIds.put(R.id.ls_also_like_cover, 2);
    sViewsWithIds.put(R.id.ls_also_like_video_type, 3);
  }
  @NonNull
  private final ShadowLayout rootLayout;

  // dirty flags: 0x1L viewHolder.title, 0x2L viewHolder, 0x4L invalidate all
  private long mDirtyFlags = -1L;

  public NewsFeedAlsoLikeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the size of the bindings array: the root plus three child views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private NewsFeedAlsoLikeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, used for the title LiveData that executeBindings registers at index 0.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        );
    // Clearing the tags removes the binding markers once the views are mapped.
    this.videoType.setTag(null);
    this.rootLayout = (ShadowLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate-all bit; the 7L mask in executeBindings treats it like any
        // other change.
        mDirtyFlags = 4;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 220 is the same id that setViewHolder passes to notifyPropertyChanged; any other id is
    // reported as not set.
    if (220 == variableId) {
      setViewHolder((AlsoLikeViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewHolder(@Nullable AlsoLikeViewModel viewHolder) {
    this.mViewHolder = viewHolder;
    synchronized(this) {
        // Marks the view model bit and schedules a rebind, so the title is re-read even if the
        // same view model is set again.
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the title LiveData, so its changes are routed to onLiveDataChanged.
        return onLiveDataChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(MutableLiveData<String> LiveData, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the only change this marks dirty; returning true tells the base class to
      // schedule a rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a change arriving mid-bind sets fresh
      // bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    AlsoLikeViewModel viewHolder = mViewHolder;
    String viewHolderTitleGetValue = null;
    // Mask 7L covers all three bits, so any pending change re-reads the title.
    if ((dirtyFlags & 7L) != 0) {
      LiveData<String> viewHolderTitle = null;
      if (viewHolder != null) {
        viewHolderTitle = viewHolder.getTitle();
      }

      // Passing null when there is no view model or no title drops the observer on the previous
      // LiveData.
      updateLiveDataRegistration(0, viewHolderTitle);

      if (viewHolderTitle != null) {
        viewHolderTitleGetValue = viewHolderTitle.getValue();
      }
    }
    if ((dirtyFlags & 7L) != 0) {
      // With no view model, or a LiveData holding no value, null is passed to the adapter.
      TextBindingAdapter.setText(this.videoType, viewHolderTitleGetValue);
    }
  }
}
