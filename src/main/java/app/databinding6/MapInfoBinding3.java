/*
 * Exposes a map info screen's views as final fields. These are a header and title, an included
 * progress card binding, four section layouts, a footer panel, a custom nested scroll view, a
 * bottom bar and a hint text. The constructor only stores them, and with no binding variables,
 * content is set by code that reads the fields.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.map_info.widget.MNestedScrollView;
import app.binding8.ProgressBinding;

public abstract class MapInfoBinding3 extends ViewDataBinding {
  public final LinearLayout header;

  public final TextView title;

  /**
   * The binding of an included layout rather than a view, so the card's own views are reached
   * through it.
   */
  public final ProgressBinding card;

  public final LinearLayout section1;

  public final LinearLayout section2;

  public final LinearLayout section3;

  public final LinearLayout section4;

  public final RelativeLayout footer;

  public final MNestedScrollView scrollView;

  public final LinearLayout bottomBar;

  public final TextView hint;

  protected MapInfoBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, TextView title, ProgressBinding card, LinearLayout section1,
      LinearLayout section2, LinearLayout section3, LinearLayout section4, RelativeLayout footer,
      MNestedScrollView scrollView, LinearLayout bottomBar, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.title = title;
    this.card = card;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.footer = footer;
    this.scrollView = scrollView;
    this.bottomBar = bottomBar;
    this.hint = hint;
  }
}
