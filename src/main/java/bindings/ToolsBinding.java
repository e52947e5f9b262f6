/*
 * Binds a tools bar whose search views show or hide with visible, and whose label shows text or
 * falls back to "--". The setters store a value, set a dirty bit and request a rebind.
 * executeBindings then snapshots and clears the bits under the lock and applies only the groups
 * whose bits are set. Bit 0x1 is visible, 0x2 is text and 0x4 is a full invalidation. The
 * constructor triggers a full invalidation, so the first pass applies everything, including the
 * search container background.
 */
package bindings;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.view.ViewExtensionsKt;
import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;

public class ToolsBinding extends StatusBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts; slots 6 to 9 are found through this id table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusBarHeightV, 6);
    sViewsWithIds.put(R.id.allToolsV, 7);
    sViewsWithIds.put(R.id.searchV, 8);
    sViewsWithIds.put(R.id.promotionV, 9);
  }
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;
  public ToolsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, because visible and text are plain values set through setters
    // rather than observable objects.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (TextView) bindings[4]
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (View) bindings[6]
        , (TextView) bindings[5]
        );
    this.allToolsLabel.setTag(null);
    this.searchContainer.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.searchIcon.setTag(null);
    this.searchLabel.setTag(null);
    this.extraText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Variable id 76 routes to setVisible and 137 to setText, which are the same ids those setters
    // report through notifyPropertyChanged. Any other id returns false, so the caller knows it was
    // not handled.
    if (76 == variableId) {
      setVisible((Boolean) variable);
    }
    else if (137 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisible(Boolean visible) {
    this.visible = visible;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }
  @Override
  public void setText(String text) {
    this.text = text;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(137);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean visible = this.visible;
    String text = this.text;
    boolean textIsEmpty = false;
    boolean visibleValue;
    boolean hiddenValue;

    // Bit 0x1 or 0x4 recomputes visibility. safeUnbox turns a null visible into false, so on the
    // first pass with nothing set, the search icon, label and extra text get false and
    // allToolsLabel gets true.
    if ((dirtyFlags & 0x5L) != 0) {
        visibleValue = ViewDataBinding.safeUnbox(visible);
        hiddenValue = ViewDataBinding.safeUnbox(Boolean.valueOf(!visibleValue));
    } else {
        visibleValue = false;
        hiddenValue = false;
    }
    // Bit 0x2 or 0x4 recomputes the label text, and both empty and null text count as empty.
    if ((dirtyFlags & 0x6L) != 0) {

        textIsEmpty = TextUtils.isEmpty(text);

        if((dirtyFlags & 0x6L) != 0) {
            if(textIsEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // empty text is shown as "--"
        if (textIsEmpty) {
            text = "--";
        }
    } else {
        // When text is not dirty the local is nulled, but it is only used under the same 0x6
        // check, so the label keeps its current text.
        text = null;
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // allToolsLabel always gets the inverse of the value the three search views get.
        ViewExtensionsKt.setVisible(this.allToolsLabel, hiddenValue);
        ViewExtensionsKt.setVisible(this.searchIcon, visibleValue);
        ViewExtensionsKt.setVisible(this.searchLabel, visibleValue);
        ViewExtensionsKt.setVisible(this.extraText, visibleValue);
    }
    // Only a full invalidation (0x4) sets the background, so changes to visible or text never redo
    // it.
    if ((dirtyFlags & 0x4L) != 0) {
        FrameLayout searchContainer = this.searchContainer;
        ViewExtensionsKt.setGradientBackgroundDip(searchContainer, 0,
            ViewDataBinding.getColorFromResource(searchContainer, R.color.v3_color_black_mark70),
            ViewDataBinding.getColorFromResource(this.searchContainer, R.color.transparent), false, true, 0, 0.0F,
            false, 0.0F, false, false, false, false, false);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Example: setText("") sets only bit 0x2, so this pass skips the visibility block and
        // writes "--" into searchLabel.
        TextBindingAdapter.setText(this.searchLabel, text);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): visible
      flag 1 (0x2L): text
      flag 2 (0x4L): null
      flag 3 (0x8L): TextUtils.isEmpty(text) ? "--" : text
      flag 4 (0x10L): TextUtils.isEmpty(text) ? "--" : text
    flag mapping end*/
}
