/*
 * Holds typed references to nine views of a redemption collect layout and declares no bound
 * variables. A subclass maps the inflated view tree into an array and passes each view into the
 * protected constructor. The constructor stores each view in a final field, so the references are
 * fixed for the binding's life.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class RedemptionCollectBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout bottomButtonSection;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout preferredLanguageFrame;

  @NonNull
  public final RoundWrapperView collectIcon;

  @NonNull
  public final TextView sectionHeader;

  /**
   * rootLayout is a child view, not the binding's root; the root is passed separately as _root.
   */
  @NonNull
  public final RoundWrapperView rootLayout;

  @NonNull
  public final View scrim;

  @NonNull
  public final TextView collectButtonText;

  @NonNull
  public final TextView giftNameText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
   * passes 0.
   */
  protected RedemptionCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout bottomButtonSection, ImageView closeButton,
      FrameLayout preferredLanguageFrame, RoundWrapperView collectIcon, TextView sectionHeader,
      RoundWrapperView rootLayout, View scrim, TextView collectButtonText, TextView giftNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonSection = bottomButtonSection;
    this.closeButton = closeButton;
    this.preferredLanguageFrame = preferredLanguageFrame;
    this.collectIcon = collectIcon;
    this.sectionHeader = sectionHeader;
    this.rootLayout = rootLayout;
    this.scrim = scrim;
    this.collectButtonText = collectButtonText;
    this.giftNameText = giftNameText;
  }
}
