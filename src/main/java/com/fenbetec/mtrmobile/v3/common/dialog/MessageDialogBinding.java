/*
 * Declares the views and eight variables of a message dialog binding. These are title, subtitle,
 * header, message and footer texts, cancel and confirm labels, and a maximum message height. The
 * abstract setters are implemented by a subclass that stores each value and schedules a rebind.
 * The getters return the stored values as last set, or null or 0 before any set.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {
  /**
   * Each view reference is final and is resolved once by the subclass constructor.
   */
  public final TextView titleView;

  public final ConstraintLayout contentLayout;

  public final TextView headerView;

  public final TextView messageView;

  public final ScrollView scrollView;

  public final ImageView iconView;

  public final TextView footerView;

  public final TextView subtitleView;

  /**
   * In MessageDialogBindingImpl this is slot 0 of the bindings, the root of the layout.
   */
  public final FrameLayout buttonContainer;

  public final TextView cancelView;

  public final TextView confirmView;

  /**
   * Header, footer and title are String, while the other texts are CharSequence. The setters and
   * setVariable casts must use these types.
   */
  protected String mHeaderText;

  protected String mFooterText;

  protected String mTitleText;

  /**
   * An int with a default of 0 until setMaxHeight runs.
   */
  protected int mMaxHeight;

  protected CharSequence mCancelText;

  protected CharSequence mConfirmText;

  protected CharSequence mMessageText;

  protected CharSequence mSubtitleText;

  protected MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout contentLayout, TextView headerView, TextView messageView,
      ScrollView scrollView, ImageView iconView, TextView footerView, TextView subtitleView,
      FrameLayout buttonContainer, TextView cancelView, TextView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.messageView = messageView;
    this.scrollView = scrollView;
    this.iconView = iconView;
    this.footerView = footerView;
    this.subtitleView = subtitleView;
    this.buttonContainer = buttonContainer;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  /**
   * Each setter must store its value and request a rebind so that the matching view updates.
   */
  public abstract void setHeaderText(String headerText);

  public abstract void setFooterText(String footerText);

  public abstract void setTitleText(String titleText);

  public abstract void setMaxHeight(int maxHeight);

  public abstract void setCancelText(CharSequence cancelText);

  public abstract void setConfirmText(CharSequence confirmText);

  public abstract void setMessageText(CharSequence messageText);

  public abstract void setSubtitleText(CharSequence subtitleText);

  /**
   * The getters return the stored values without touching any view.
   */
  public String getHeaderText() {
    return mHeaderText;
  }

  public String getFooterText() {
    return mFooterText;
  }

  public String getTitleText() {
    return mTitleText;
  }

  /**
   * Returns 0 if setMaxHeight was never called.
   */
  public int getMaxHeight() {
    return mMaxHeight;
  }

  public CharSequence getCancelText() {
    return mCancelText;
  }

  public CharSequence getConfirmText() {
    return mConfirmText;
  }

  public CharSequence getMessageText() {
    return mMessageText;
  }

  public CharSequence getSubtitleText() {
    return mSubtitleText;
  }
}
