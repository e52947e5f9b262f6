/*
 * Abstract data binding for an empty-state screen. It keeps final references to an app bar, two
 * images, a content frame, a root layout and two labels, plus a bindable EditorState view model
 * that subclasses assign through setViewModel. The protected constructor passes the binding
 * component, root and local field count to ViewDataBinding before storing each view by position.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.editor.EditorState;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class SelfEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelSubtitle;

  @Bindable
  protected EditorState viewModel;

  protected SelfEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ImageView imageA, ImageView imageB, FrameLayout frameContent,
      LinearLayout layoutContent, TextView labelTitle, TextView labelSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageA = imageA;
    this.imageB = imageB;
    this.frameContent = frameContent;
    this.layoutContent = layoutContent;
    this.labelTitle = labelTitle;
    this.labelSubtitle = labelSubtitle;
  }

  /**
   * Accepts null, so expressions bound to the model must tolerate its absence.
   */
  public abstract void setViewModel(@Nullable EditorState viewModel);
}
