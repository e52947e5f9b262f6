/*
 * Base binding for a date card: two shadow cards, a date layout and container, an icon, and label,
 * value and hint texts. The title, subtitle and date strings and an integer count are bindable
 * variables. Only the three strings have abstract setters in this class.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class TicketDateBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String date;

  /**
   * Boxed Integer, so it may hold null.
   */
  @Bindable
  protected Integer count;

  @NonNull
  public final ShadowLayout cardFirst;

  @NonNull
  public final ShadowLayout cardSecond;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final RelativeLayout dateContainer;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateValueText;

  @NonNull
  public final TextView dateHint;

  /**
   * Only the views are set here; the variables stay null until their setters run.
   */
  protected TicketDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardFirst, ShadowLayout cardSecond, RelativeLayout dateLayout,
      ImageView dateIcon, RelativeLayout dateContainer, TextView dateLabel,
      TextView dateValueText, TextView dateHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.dateLayout = dateLayout;
    this.dateIcon = dateIcon;
    this.dateContainer = dateContainer;
    this.dateLabel = dateLabel;
    this.dateValueText = dateValueText;
    this.dateHint = dateHint;
  }

  /**
   * Each of the three string setters accepts null.
   */
  public abstract void setTitle(
      @Nullable String title);

  public abstract void setSubtitle(
      @Nullable String subtitle);

  public abstract void setDate(
      @Nullable String date);

}
