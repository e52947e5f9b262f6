/*
 * Holds typed references to the views of the regular news cell layout, plus one bound data object,
 * a NewsFeedViewHolder.NewsItemViewModel. A subclass resolves the views and passes them to the
 * protected constructor, which stores each one in a final field. setData is left to that subclass,
 * while getData returns whatever is currently in the protected data field. The static inflate
 * methods create the cell_ls_news_item layout and return its binding; the shorter overload
 * supplies the default component from DataBindingUtil.
 */
package app.binding.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.NewsFeedViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.IndicatorView;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedReactionToggleButton2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

public abstract class NewsItemBinding extends ViewDataBinding {
  @NonNull
  public final LSBookmarkButton2 bookmarkButton;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LSNewsFeedReactionToggleButton2 reactionToggleButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final View actionsDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RelativeTimeTextView timeText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final LSShareButton2 shareButton;

  @NonNull
  public final LSShareButton2 repostButton;

  @NonNull
  public final ViewPager imagePager;

  /**
   * Protected so the subclass's setData can store the value. It is null until a value is stored.
   */
  protected NewsFeedViewHolder.NewsItemViewModel data;

  /**
   * Views arrive in a fixed parameter order that the subclass must match. The two LSShareButton2
   * parameters, shareButton then repostButton, share a type, so swapping them would still compile.
   */
  protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSBookmarkButton2 bookmarkButton, IndicatorView indicatorView,
      LSNewsFeedReactionToggleButton2 reactionToggleButton, TextView headerText,
      LinearLayout actionsLayout, View actionsDivider, View divider, TextView sourceText,
      LinearLayout footerLayout, FrameLayout mediaContainer, View bottomDivider, TextView contentText,
      RelativeTimeTextView timeText, TextView authorText, LSShareButton2 shareButton,
      LSShareButton2 repostButton, ViewPager imagePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkButton = bookmarkButton;
    this.indicatorView = indicatorView;
    this.reactionToggleButton = reactionToggleButton;
    this.headerText = headerText;
    this.actionsLayout = actionsLayout;
    this.actionsDivider = actionsDivider;
    this.divider = divider;
    this.sourceText = sourceText;
    this.footerLayout = footerLayout;
    this.mediaContainer = mediaContainer;
    this.bottomDivider = bottomDivider;
    this.contentText = contentText;
    this.timeText = timeText;
    this.authorText = authorText;
    this.shareButton = shareButton;
    this.repostButton = repostButton;
    this.imagePager = imagePager;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one. The result is the same binding the
    // four-argument form returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root yields a view tree with no parent; attachToRoot only has an effect when root is
    // non-null.
    return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.cell_ls_news_item, root, attachToRoot, component);
  }

  @Nullable
  public NewsFeedViewHolder.NewsItemViewModel getData() {
    return data;
  }

  public abstract void setData(@Nullable NewsFeedViewHolder.NewsItemViewModel data);
}
