/*
 * Base binding for a layout with four linear columns and a scroll view. A subclass constructor
 * hands all five in, they are exposed as final public fields, and no variables are bound.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollColumnBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout columnFirst;

  @NonNull
  public final LinearLayout columnSecond;

  @NonNull
  public final LinearLayout columnThird;

  @NonNull
  public final LinearLayout columnFourth;

  @NonNull
  public final ScrollView scrollView;

  protected ScrollColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout columnFirst, LinearLayout columnSecond, LinearLayout columnThird,
      LinearLayout columnFourth, ScrollView scrollView) {
    // The local field count goes straight to the base class; nothing here registers observers.
    super(_bindingComponent, _root, _localFieldCount);
    this.columnFirst = columnFirst;
    this.columnSecond = columnSecond;
    this.columnThird = columnThird;
    this.columnFourth = columnFourth;
    this.scrollView = scrollView;
  }

}
