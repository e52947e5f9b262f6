/*
 * Holds a message text and a progress bar, plus two bindable flags, loading and empty, that a
 * subclass can set.
 */
package app.binding8;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both flags start false by Java default. No setter exists in this class.
   */
  @Bindable
  protected boolean loading;

  @Bindable
  protected boolean empty;

  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.progressBar = progressBar;
  }
}
