/*
 * Abstract data binding for the also-like news feed cell: it exposes the cover, videoType and
 * badge views and holds the AlsoLikeViewModel, and inflate builds the cell layout through the data
 * binding runtime. The runtime returns the concrete subclass, which implements setViewHolder.
 */
package newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.viewHolder.AlsoLikeViewModel;

public abstract class NewsFeedAlsoLikeBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewHolder and read back by getViewHolder; it stays null until a
   * view model is set.
   */
  protected AlsoLikeViewModel mViewHolder;

  public final ImageView cover;

  public final TextView videoType;

  public final ImageView badge;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 1.
   */
  protected NewsFeedAlsoLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, TextView videoType, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.videoType = videoType;
    this.badge = badge;
  }

  @NonNull
  public static NewsFeedAlsoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component DataBindingUtil currently reports as its default.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsFeedAlsoLikeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates cell_ls_news_feed_also_like, creates the matching binding
    // implementation and returns it as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_news_feed_also_like, root, attachToRoot, component);
  }

  public AlsoLikeViewModel getViewHolder() {
    return mViewHolder;
  }

  public abstract void setViewHolder(@Nullable AlsoLikeViewModel viewHolder);
}
