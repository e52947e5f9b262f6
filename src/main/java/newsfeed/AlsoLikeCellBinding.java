/*
 * Declares the also-like cell's views (blurred background, title, cover) and the view model it
 * shows, and inflates the cell layout into a binding. Both inflate overloads reach inflateInternal
 * with the same layout; the shorter one supplies the default binding component.
 */
package newsfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView;

import app.alsolike.AlsoLikeViewModel;

public abstract class AlsoLikeCellBinding extends ViewDataBinding {
  public final BlurBackgroundImageView backgroundImage;

  public final TextView titleText;

  public final ImageView coverImage;

  protected AlsoLikeViewModel mViewModel;

  /**
   * Stores the views the subclass located; they are final and set only here.
   */
  protected AlsoLikeCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurBackgroundImageView backgroundImage, TextView titleText, ImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.coverImage = coverImage;
  }

  public abstract void setViewModel(AlsoLikeViewModel viewModel);

  public AlsoLikeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This uses the default binding component.
   */
  public static AlsoLikeCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because inflateInternal builds the binding for this layout. attachToRoot
   * decides whether the inflated view is added to root.
   */
  public static AlsoLikeCellBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AlsoLikeCellBinding) ViewDataBinding
        .inflateInternal(inflater, R.layout.cell_ls_news_feed_also_like, root, attachToRoot, component);
  }
}
