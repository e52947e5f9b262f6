/*
 * Binds an editor screen to an EditorState. Six observable fields on the state (editor, alpha,
 * button enabled, header, button visibility and panel) drive the visibility, alpha and enabled
 * state of the mapped views and the app bar's text. Observer callbacks and setViewModel OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits and
 * recomputes only outputs whose masks they touch. The header and panel are combined, so the title
 * label and app bar text depend on both. The inset wiring runs only on a full rebind.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import editor.EditorState;

public class ZoomEditorBinding
  extends SelfEmptyStateBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Held only in this class. executeBindings shows or hides it with the editor flag.
   */
  private final FrameLayout contentFrame;
  /**
   * Starts as all ones until the constructor's invalidateAll sets 0x80. The bits are 0x1 editor,
   * 0x2 alpha, 0x4 enabled, 0x8 header, 0x10 button visibility, 0x20 panel, 0x40 model replaced
   * and 0x80 full rebind.
   */
  private long mDirtyFlags = -1L;
  
  // Views that have an id but no binding expression, keyed to their index in the mapped views
  static
  {
    sViewsWithIds.put(R.id.btnZoom, 6);
    sViewsWithIds.put(R.id.editorContainer, 7);
  }
  
  public ZoomEditorBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Eight views are mapped. Index 2 is the content frame, which this class keeps for itself.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }
  
  private ZoomEditorBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Six observable slots, 0 to 5, matching the updateRegistration calls in executeBindings.
    super(paramDataBindingComponent, paramView, 6, (LSAppBar)paramArrayOfObject[1], (ImageView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[6], (FrameLayout)paramArrayOfObject[7], (LinearLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[5]);
    this.appBar.setTag(null);
    this.imageA.setTag(null);
    this.contentFrame = ((FrameLayout)paramArrayOfObject[2]);
    this.contentFrame.setTag(null);
    this.layoutContent.setTag(null);
    this.labelTitle.setTag(null);
    this.labelSubtitle.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  private boolean onAlphaChanged(ObservableFloat paramObservableFloat, int paramInt)
  {
    // Only field id 0, a whole-value change, marks 0x2. Other ids return false and schedule
    // nothing.
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
    }
    return true;
  }
  
  private boolean onEditorVisibilityChanged(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    return true;
  }
  
  private boolean onEnabledChanged(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4;
    }
    return true;
  }
  
  private boolean onHeaderVisibilityChanged(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x8;
    }
    return true;
  }
  
  private boolean onLabelEnabledChanged(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x10;
    }
    return true;
  }
  
  private boolean onPanelVisibilityChanged(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    // 0x20 falls inside both the header mask 0xE8 and the panel mask 0xE0, so a panel change also
    // re-evaluates the title label.
    if (paramInt != 0) {
      return false;
    }
    synchronized (this)
    {
      this.mDirtyFlags |= 0x20;
    }
    return true;
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    // Reading and clearing under the lock means a change flagged mid-pass waits for the next one.
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    EditorState localEditorState = this.viewModel;
    float alpha = 0.0F;
    int frameVisibility;
    boolean enabled;
    boolean headerHidden;
    int subtitleVisibility;
    int buttonVisibility;
    ObservableBoolean localPanelVisible;
    boolean panelShown;
    boolean panelHidden;
    // 0xFF covers every stored bit. Higher bits are set only on this local copy to record which
    // branch was taken; for example, 0x400 means header shown and 0x20000 means panel hidden.
    if ((l & 0xFF) != 0L)
    {
      long editorFlags = l & 0xC1;
      if (editorFlags != 0L)
      {
        ObservableBoolean localEditorVisible;
        if (localEditorState != null) {
          localEditorVisible = localEditorState.editorVisible;
        } else {
          localEditorVisible = null;
        }
        // Each updateRegistration moves the slot's observer to the current state's field, or
        // removes it when the state or field is null.
        updateRegistration(0, localEditorVisible);
        boolean editorShown;
        if (localEditorVisible != null) {
          editorShown = localEditorVisible.get();
        } else {
          editorShown = false;
        }
        if (editorFlags != 0L) {
          l |= editorShown ? 524288L : 262144L;
        }
        // An editor that is not shown, or a missing state, hides the content frame (GONE).
        if (!editorShown) {
          frameVisibility = 8;
        } else {
          frameVisibility = 0;
        }
      }
      else
      {
        frameVisibility = 0;
      }
      if ((l & 0xC2) != 0L)
      {
        ObservableFloat localAlpha;
        if (localEditorState != null) {
          localAlpha = localEditorState.alpha;
        } else {
          localAlpha = null;
        }
        updateRegistration(1, localAlpha);
        if (localAlpha != null) {
          // alpha stays 0.0 when the state or field is null, so imageA becomes fully transparent.
          alpha = localAlpha.get();
        }
      }
      if ((l & 0xC4) != 0L)
      {
        ObservableBoolean localButtonEnabled;
        if (localEditorState != null) {
          localButtonEnabled = localEditorState.buttonEnabled;
        } else {
          localButtonEnabled = null;
        }
        updateRegistration(2, localButtonEnabled);
        if (localButtonEnabled != null) {
          enabled = localButtonEnabled.get();
        } else {
          enabled = false;
        }
      }
      else
      {
        enabled = false;
      }
      // 0xE8 includes the panel bit because the title label below needs the header result whenever
      // the panel changes.
      long headerFlags = l & 0xE8;
      if (headerFlags != 0L)
      {
        ObservableBoolean localHeaderVisible;
        if (localEditorState != null) {
          localHeaderVisible = localEditorState.headerVisible;
        } else {
          localHeaderVisible = null;
        }
        updateRegistration(3, localHeaderVisible);
        headerHidden = !(localHeaderVisible != null ? localHeaderVisible.get() : false);
        if (headerFlags != 0L)
        {
          if (headerHidden) {
            l |= 0x800L;
          } else {
            l |= 0x400L;
          }
        }
        if ((l & 0xC8) != 0L) {
          l |= headerHidden ? 8192L : 4096L;
        }
        // The subtitle hides with the header. This value is applied only under 0xC8, so a
        // panel-only change leaves the subtitle alone.
        if ((l & 0xC8) != 0L && headerHidden) {
          subtitleVisibility = 8;
        } else {
          subtitleVisibility = 0;
        }
      }
      else
      {
        headerHidden = false;
        subtitleVisibility = 0;
      }
      // Slot 4 holds buttonVisible, which controls imageA's visibility.
      long buttonFlags = l & 0xD0;
      if (buttonFlags != 0L)
      {
        ObservableBoolean localButtonVisible;
        if (localEditorState != null) {
          localButtonVisible = localEditorState.buttonVisible;
        } else {
          localButtonVisible = null;
        }
        updateRegistration(4, localButtonVisible);
        boolean buttonShown;
        if (localButtonVisible != null) {
          buttonShown = localButtonVisible.get();
        } else {
          buttonShown = false;
        }
        if (buttonFlags != 0L) {
          l |= buttonShown ? 32768L : 16384L;
        }
        if (!buttonShown) {
          buttonVisibility = 8;
        } else {
          buttonVisibility = 0;
        }
      }
      else
      {
        buttonVisibility = 0;
      }
      if ((l & 0xE0) != 0L)
      {
        if (localEditorState != null) {
          localPanelVisible = localEditorState.panelVisible;
        } else {
          localPanelVisible = null;
        }
        updateRegistration(5, localPanelVisible);
        if (localPanelVisible != null) {
          panelShown = localPanelVisible.get();
        } else {
          panelShown = false;
        }
        if ((l & 0x400) != 0L)
        {
          if (panelShown) {
            l |= 0x200L;
          } else {
            l |= 0x100L;
          }
        }
        panelHidden = !panelShown;
        if ((l & 0xE0) != 0L)
        {
          if (panelHidden) {
            l |= 0x20000L;
          } else {
            l |= 0x10000L;
          }
        }
      }
      else
      {
        panelHidden = false;
        localPanelVisible = null;
        panelShown = false;
      }
    }
    else
    {
      alpha = 0.0F;
      frameVisibility = 0;
      headerHidden = false;
      subtitleVisibility = 0;
      enabled = false;
      buttonVisibility = 0;
      panelHidden = false;
      localPanelVisible = null;
      panelShown = false;
    }
    // titleRes is read only when the panel is hidden and a state is present; otherwise it is 0.
    int titleRes = (l & 0x20000L) != 0L && localEditorState != null ? localEditorState.titleRes : 0;
    long headerShownFlags = l & 0x400L;
    int titleVisibility;
    // When only the header bit was dirty, the panel block above did not run. The panel flag is
    // therefore fetched and re-registered here to decide the title label.
    if (headerShownFlags != 0L)
    {
      if (localEditorState != null) {
        localPanelVisible = localEditorState.panelVisible;
      }
      updateRegistration(5, localPanelVisible);
      if (localPanelVisible != null) {
        panelShown = localPanelVisible.get();
      }
      if (headerShownFlags != 0L) {
        l |= panelShown ? 512L : 256L;
      }
      if (panelShown) {
        titleVisibility = 8;
      } else {
        titleVisibility = 0;
      }
    }
    else
    {
      titleVisibility = 0;
    }
    long labelFlags = l & 0xE8L;
    // Example: header shown and panel shown gives 8, header shown and panel hidden gives 0, and
    // header hidden gives 8 whatever the panel says.
    int labelVisibility = labelFlags != 0L ? !headerHidden ? titleVisibility : 8 : 0;
    long appBarFlags = l & 0xE0L;
    // A hidden panel shows the state's titleRes in the app bar. A shown panel uses a fixed string
    // resource.
    int appBarText = appBarFlags != 0L ? panelHidden ? titleRes : R.string.e1_mask_confirdental_information_header : 0;
    if (appBarFlags != 0L) {
      this.appBar.setText(appBarText);
    }
    // View.setAlpha exists only from API 11, hence the SDK check.
    if ((l & 0xC2L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
      this.imageA.setAlpha(alpha);
    }
    if ((l & 0xC4L) != 0L) {
      this.imageA.setEnabled(enabled);
    }
    if ((l & 0xD0L) != 0L) {
      this.imageA.setVisibility(buttonVisibility);
    }
    if ((l & 0xC1L) != 0L) {
      this.contentFrame.setVisibility(frameVisibility);
    }
    // 0x80 is only set by invalidateAll(), so the insets are wired once per full rebind
    if ((l & 0x80L) != 0L) {
      WindowInsetsFrameLayout.applyInsets(this.layoutContent, this.appBar, null);
    }
    if (labelFlags != 0L) {
      this.labelTitle.setVisibility(labelVisibility);
    }
    if ((l & 0xC8L) != 0L) {
      this.labelSubtitle.setVisibility(subtitleVisibility);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // This replaces the flags rather than ORing them. 0x80 lies in every output mask, so it
      // alone reruns everything, including the inset wiring.
      this.mDirtyFlags = 128L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Slot numbers are the first argument of updateRegistration. An unknown slot returns false and
    // schedules nothing.
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
      return onEditorVisibilityChanged((ObservableBoolean)object, fieldId);
    case 1: 
      return onAlphaChanged((ObservableFloat)object, fieldId);
    case 2: 
      return onEnabledChanged((ObservableBoolean)object, fieldId);
    case 3: 
      return onHeaderVisibilityChanged((ObservableBoolean)object, fieldId);
    case 4: 
      return onLabelEnabledChanged((ObservableBoolean)object, fieldId);
    case 5: 
      return onPanelVisibilityChanged((ObservableBoolean)object, fieldId);
    }
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Only variable id 220 is handled; other ids return false.
    if (220 == paramInt)
    {
      setViewModel((EditorState)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewModel(EditorState paramEditorState)
  {
    this.viewModel = paramEditorState;
    synchronized (this)
    {
      // 0x40 reruns every output except the inset wiring, which needs 0x80.
      this.mDirtyFlags |= 0x40;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }
}
