/*
 * Holds typed references to the views of the news detail screen, plus three bound variables
 * (bookmarked, liked and a NewsDetailViewModel). It declares the setters through which callers
 * push those variables. A concrete subclass supplies the views to the constructor and implements
 * the setters so that each change leads to a rebind of the affected views.
 */
package newsfeed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import lifestyle.news.detail.NewsDetailViewModel;

/**
 * Views are public final fields, so callers reach them directly without lookups, and each one
 * stays fixed for the life of the binding once the constructor has run.
 */
public abstract class NewsFeedDetailBinding extends ViewDataBinding {
  public final FrameLayout adContainer;

  public final LSAppBar appBar;

  public final FrameLayout bookmarkBtn;

  public final TextView bookmarkText;

  public final LinearLayout content;

  public final FrameLayout likeBtn;

  public final TextView likeText;

  public final LSFooterActionButton loginBtn;

  public final TextView actionText;

  public final LinearLayout actionButtonWrapper;

  public final TextView alsoLikeText;

  public final RecyclerView alsoLikeContents;

  public final Group group;

  public final TextView categoryText;

  public final LinearLayout contentContainer;

  public final FrameLayout contentFrame;

  public final FrameLayout langNotMatchContainer;

  public final LSFooterActionButton joinBtn;

  public final LinearLayout langNotMatchLayout;

  public final ScrollView scrollContent;

  public final RelativeTimeTextView publishTime;

  public final TextView headlineText;

  public final LinearLayout operateContainer;

  public final LinearLayout newsContainer;

  public final ConstraintLayout scrollContentContainer;

  public final FrameLayout shareBtn;

  public final TextView shareText;

  public final View spaceView;

  public final TextView langNotMatchText;

  /**
   * Current bookmark state. Only the subclass setter writes it, and the binding pass reads it to
   * pick the bookmark icon.
   */
  protected boolean bookmarked;

  /**
   * Current like state. Only the subclass setter writes it, and the binding pass reads it to pick
   * the like icon.
   */
  protected boolean liked;

  /**
   * Source of the LiveData streams observed during binding. It may be null; the subclass then
   * drops its observers and binds empty values.
   */
  protected NewsDetailViewModel viewModel;

  /**
   * The root view and the local field count go to ViewDataBinding, and the count must match the
   * number of observer slots the subclass registers. Each view argument is stored as given, so the
   * subclass must pass them in exactly this order: swapping two views of the same type would
   * compile and bind the wrong widget.
   */
  protected NewsFeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, LSAppBar appBar, FrameLayout bookmarkBtn, TextView bookmarkText,
      LinearLayout content, FrameLayout likeBtn, TextView likeText, LSFooterActionButton loginBtn,
      TextView actionText, LinearLayout actionButtonWrapper, TextView alsoLikeText,
      RecyclerView alsoLikeContents, Group group, TextView categoryText,
      LinearLayout contentContainer, FrameLayout contentFrame, FrameLayout langNotMatchContainer,
      LSFooterActionButton joinBtn, LinearLayout langNotMatchLayout, ScrollView scrollContent,
      RelativeTimeTextView publishTime, TextView headlineText, LinearLayout operateContainer,
      LinearLayout newsContainer, ConstraintLayout scrollContentContainer, FrameLayout shareBtn,
      TextView shareText, View spaceView, TextView langNotMatchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.appBar = appBar;
    this.bookmarkBtn = bookmarkBtn;
    this.bookmarkText = bookmarkText;
    this.content = content;
    this.likeBtn = likeBtn;
    this.likeText = likeText;
    this.loginBtn = loginBtn;
    this.actionText = actionText;
    this.actionButtonWrapper = actionButtonWrapper;
    this.alsoLikeText = alsoLikeText;
    this.alsoLikeContents = alsoLikeContents;
    this.group = group;
    this.categoryText = categoryText;
    this.contentContainer = contentContainer;
    this.contentFrame = contentFrame;
    this.langNotMatchContainer = langNotMatchContainer;
    this.joinBtn = joinBtn;
    this.langNotMatchLayout = langNotMatchLayout;
    this.scrollContent = scrollContent;
    this.publishTime = publishTime;
    this.headlineText = headlineText;
    this.operateContainer = operateContainer;
    this.newsContainer = newsContainer;
    this.scrollContentContainer = scrollContentContainer;
    this.shareBtn = shareBtn;
    this.shareText = shareText;
    this.spaceView = spaceView;
    this.langNotMatchText = langNotMatchText;
  }

  /**
   * In the subclass shown, each setter stores the value, marks its dirty bit and requests a
   * rebind, so views change on the next binding pass rather than at once.
   */
  public abstract void setBookmarked(boolean bookmarked);

  public abstract void setLiked(boolean liked);

  public abstract void setViewModel(NewsDetailViewModel viewModel);
}
