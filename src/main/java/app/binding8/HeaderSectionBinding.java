/*
 * Holds the views of a header section: an icon, title and subtitle, ten LinearLayouts, four
 * dividers and a separator, a RoundWrapperView, a label, a caption and six value TextViews. A
 * subclass passes all 27 views by position, and the constructor stores each one in the field of
 * the same name. The PageStateViewModel has a protected slot, and the abstract setViewModel is
 * implemented in subclasses.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.PageStateViewModel;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class HeaderSectionBinding extends ViewDataBinding {
                    public final LinearLayout layoutA;
                    public final LinearLayout layoutC;
                    public final LinearLayout layoutJ;
                    public final LinearLayout layoutB;
                    public final LinearLayout layoutF;
                    public final LinearLayout layoutI;
                    public final View divider1;
                    public final LinearLayout layoutE;
                    public final TextView label;
                    public final LinearLayout layoutH;
                    public final View divider3;
                    public final LinearLayout layoutD;
                    public final LinearLayout layoutG;
                    public final View divider2;
                    public final RoundWrapperView roundWrapper;
                    public final View separator;
                    public final TextView caption;

                    public final ImageView icon;
        public final TextView subtitle;
                    public final View divider4;
                    public final TextView title;

                    public final TextView value1;
                    public final TextView value2;
                    public final TextView value3;
                    public final TextView value4;
                    public final TextView value5;
                    public final TextView value6;
  /**
   * Only subclasses assign this; no code in this class reads it.
   */
  protected PageStateViewModel mViewModel;

  /**
   * Parameters follow an order of their own, not field order, and the six value TextViews come
   * last after subtitle. The section has ten TextViews in all (title, label, caption, subtitle and
   * value1 to value6), so any swap among them compiles without error and shows text in the wrong
   * view.
   */
  protected HeaderSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView title, View divider1, View divider2, View divider3,
        View divider4, LinearLayout layoutA, LinearLayout layoutB, LinearLayout layoutC,
        LinearLayout layoutD, TextView label, LinearLayout layoutE, LinearLayout layoutF,
        LinearLayout layoutG, TextView caption, LinearLayout layoutH, LinearLayout layoutI,
        LinearLayout layoutJ, RoundWrapperView roundWrapper, View separator, TextView subtitle,
        TextView value1, TextView value2, TextView value3, TextView value4, TextView value5,
        TextView value6) {
    // The base constructor must run before the fields below can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.label = label;
    this.layoutE = layoutE;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
    this.caption = caption;
    this.layoutH = layoutH;
    this.layoutI = layoutI;
    this.layoutJ = layoutJ;
    this.roundWrapper = roundWrapper;
    this.separator = separator;
    this.subtitle = subtitle;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
  }

  /**
   * Implemented by a subclass; the protected mViewModel field is the slot for this model.
   */
  public abstract void setViewModel(PageStateViewModel viewModel);
}
