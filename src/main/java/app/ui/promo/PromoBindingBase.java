/*
 * Declares nine views and four bindable variables (count, subtitle, description and title) for the
 * promo layout. The views are public final and set once by the subclass constructor. The variables
 * are protected and written only through setters; the title and subtitle setters are declared
 * abstract here so callers can reach them through the base type.
 */
package app.ui.promo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class PromoBindingBase extends ViewDataBinding {
  @NonNull
  public final ShadowLayout btnFinish;

  @NonNull
  public final ShadowLayout btnOk;

  @NonNull
  public final ShadowLayout btnView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlBtnView;

  @NonNull
  public final TextView tvBtnView;

  @NonNull
  public final TextView tvProCodeEarn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Storage that the subclass setters write; each of the four may hold null.
   */
  protected Integer mCount;

  protected String mSubtitleText;

  protected String mDescription;

  protected String mTitleText;

  /**
   * Parameter order, not names, ties each slot to a field, so the subclass's super call must
   * follow it.
   */
  protected PromoBindingBase(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final ShadowLayout btnFinish,
      @NonNull final ShadowLayout btnOk, @NonNull final ShadowLayout btnView,
      @NonNull final RelativeLayout rootLayout, @NonNull final ImageView ivImage,
      @NonNull final RelativeLayout rlBtnView, @NonNull final TextView tvBtnView,
      @NonNull final TextView tvProCodeEarn, @NonNull final TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnOk = btnOk;
    this.btnView = btnView;
    this.rootLayout = rootLayout;
    this.ivImage = ivImage;
    this.rlBtnView = rlBtnView;
    this.tvBtnView = tvBtnView;
    this.tvProCodeEarn = tvProCodeEarn;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setSubtitleText(@Nullable String subtitleText);
}
