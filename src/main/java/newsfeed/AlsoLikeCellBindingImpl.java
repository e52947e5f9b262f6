/*
 * Keeps the also-like cell's title in step with the view model's headline LiveData. A new view
 * model or a headline change sets bits in mDirtyFlags and asks for a rebind. executeBindings then
 * reads and clears the bits, registers the headline LiveData as local field 0, and writes its
 * current value into the title through TextBindingAdapter.
 */
package newsfeed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView;

import adapters.TextBindingAdapter;

import app.alsolike.AlsoLikeViewModel;

public class AlsoLikeCellBindingImpl extends AlsoLikeCellBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ShadowLayout mboundView0;
  /**
   * Bit 0x1 means the headline value changed, 0x2 a new view model, 0x4 a full invalidation.
   * Starting at -1 sets every bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these two views are found by id, in slots 2 and 3. Slot 0, the root shadow layout, and
    // slot 1, the title, are not in this map.
    sViewsWithIds.put(R.id.ls_also_like_cover, 2);
    sViewsWithIds.put(R.id.ls_also_like_video_type, 3);
  }

  public AlsoLikeCellBindingImpl(
      DataBindingComponent bindingComponent, View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AlsoLikeCellBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 local field: the headline LiveData that executeBindings registers as field 0.
    super(bindingComponent, root, 1
        , (BlurBackgroundImageView) bindings[2],
        (android.widget.TextView) bindings[1],
        (android.widget.ImageView) bindings[3]
    );
    this.titleText.setTag(null);
    this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x4 so the first pass runs; with no view model yet, the title is set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // 205 is the binding variable id of the view model
    if (205 == variableId) {
      setViewModel((AlsoLikeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(AlsoLikeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x2 makes the next executeBindings call getHeadlineData on the new model and move the
      // registration to that LiveData.
      mDirtyFlags |= 0x2L;
    }
    // 205 is the same id that setVariable routes here.
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onLiveDataChanged((MutableLiveData) object, fieldId);
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String headlineDataGetValue = null;
    AlsoLikeViewModel viewModel = mViewModel;
    LiveData headlineData = null;

    // 0x7 covers all three bits, so any change re-reads the headline. For example, flags 0x1 from
    // a value change re-read the same LiveData's current value.
    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.getHeadlineData()
        headlineData = viewModel.getHeadlineData();
      }
      // A null headlineData, from a missing model or a model without one, drops any earlier
      // registration in slot 0, so an old headline no longer triggers rebinds.
      updateLiveDataRegistration(0, headlineData);

      if (headlineData != null) {
        // read viewModel.getHeadlineData().getValue()
        headlineDataGetValue = (java.lang.String) headlineData.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextBindingAdapter.setText(this.titleText, headlineDataGetValue);
    }
  }

  // Marks the headline binding dirty when the observed value changes
  private boolean onLiveDataChanged(MutableLiveData headlineData, int fieldId) {
    // Field id 0 is the whole-value change a LiveData reports. Returning true lets the caller
    // schedule the rebind that executeBindings performs.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
