/*
 * Declares a data-binding class for a feed item layout with fourteen views and two bindable
 * booleans, bookmarked and liked. The views are public final fields, assigned once in the
 * constructor in the order of its parameters. That order differs from the slot order the subclass
 * maps them from. The booleans are protected so that the subclass's executeBindings can read them
 * when choosing icons. The subclass stores values passed to the abstract setters and schedules a
 * rebind.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;

public abstract class ReplyItemBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout bookmarkButton;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FrameLayout likeButton;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final FrameLayout shareButton;

  @NonNull
  public final FrameLayout coverOverlay;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final RelativeTimeTextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Last value given to setBookmarked. ReplyItemBindingImpl reads it to choose between the
   * bookmarked and normal bookmark icon.
   */
  protected boolean bookmarked;

  /**
   * Last value given to setLiked, read to choose the like icon drawn beside the like count.
   */
  protected boolean liked;

  protected ReplyItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bookmarkButton, TextView categoryView, TextView contentView, TextView tagView,
      FrameLayout imageContainer, FrameLayout likeButton, TextView likeCountView,
      FrameLayout nativeAdContainer, FrameLayout shareButton, FrameLayout coverOverlay,
      TabLayout tabDots, RelativeTimeTextView timeView, TextView titleView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkButton = bookmarkButton;
    this.categoryView = categoryView;
    this.contentView = contentView;
    this.tagView = tagView;
    this.imageContainer = imageContainer;
    this.likeButton = likeButton;
    this.likeCountView = likeCountView;
    this.nativeAdContainer = nativeAdContainer;
    this.shareButton = shareButton;
    this.coverOverlay = coverOverlay;
    this.tabDots = tabDots;
    this.timeView = timeView;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  /**
   * In ReplyItemBindingImpl this stores the value, sets dirty bit 0x1, notifies property id 58 and
   * requests a rebind.
   */
  public abstract void setBookmarked(boolean bookmarked);

  /**
   * In ReplyItemBindingImpl this stores the value, sets dirty bit 0x2, notifies property id 66 and
   * requests a rebind.
   */
  public abstract void setLiked(boolean liked);
}
