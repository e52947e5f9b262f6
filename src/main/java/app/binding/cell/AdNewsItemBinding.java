/*
 * Holds typed references to the views of the ad news cell layout, so callers read fields instead
 * of looking views up by id. A subclass resolves the views from an inflated tree and hands them to
 * the protected constructor, which stores each one in a final field. The static inflate methods
 * create the layout and return the binding built for it. The two overloads differ only in the
 * binding component passed on: the shorter one uses the default component from DataBindingUtil.
 */
package app.binding.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.LSNewsFeedItem;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2;

public abstract class AdNewsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adMainImage;

  @NonNull
  public final View itemDetail;

  @NonNull
  public final View lsBinding;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final View actionsSeparator;

  @NonNull
  public final View actionsSeparator2;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout linkLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout videoContentLayout;

  @NonNull
  public final LSShareButton2 shareButton;

  @NonNull
  public final LSNewsFeedItem newsFeedItem;

  /**
   * The parameter order fixes which view lands in which field, so a subclass must pass them in
   * exactly this order. _localFieldCount tells the base class how many observable fields it
   * tracks.
   */
  protected AdNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adMainImage, View itemDetail, View lsBinding, LinearLayout actionsLayout,
      View actionsSeparator, View actionsSeparator2, TextView categoryText,
      LinearLayout contentLayout, FrameLayout linkLayout, TextView subtitleText,
      TextView titleText, LinearLayout videoContentLayout, LSShareButton2 shareButton,
      LSNewsFeedItem newsFeedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adMainImage = adMainImage;
    this.itemDetail = itemDetail;
    this.lsBinding = lsBinding;
    this.actionsLayout = actionsLayout;
    this.actionsSeparator = actionsSeparator;
    this.actionsSeparator2 = actionsSeparator2;
    this.categoryText = categoryText;
    this.contentLayout = contentLayout;
    this.linkLayout = linkLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.videoContentLayout = videoContentLayout;
    this.shareButton = shareButton;
    this.newsFeedItem = newsFeedItem;
  }

  @NonNull
  public static AdNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both entry points inflate the same layout and
    // build the same binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates cell_ls_news_ad_item under root and returns the binding for that
    // layout. The view is attached only when attachToRoot is true and root is non-null; a null
    // root gives a view tree with no parent.
    return ViewDataBinding.<AdNewsItemBinding>inflateInternal(inflater, R.layout.cell_ls_news_ad_item, root, attachToRoot, component);
  }
}
