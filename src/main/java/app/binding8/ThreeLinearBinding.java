/*
 * Holds a title, three LinearLayout rows and a footer text for one layout, which a subclass sets
 * once. The class carries no variables.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeLinearBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView footerText;

  /**
   * The three rows share a type, so only argument order maps them to firstRow, secondRow and
   * thirdRow.
   */
  protected ThreeLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.footerText = footerText;
  }
}
