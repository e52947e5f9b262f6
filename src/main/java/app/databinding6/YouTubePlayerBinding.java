/*
 * Base binding for a video player layout: a title text, a thumbnail image, a content layout, a
 * player frame, a custom player view and an overlay frame. It binds no variables and only keeps
 * the views that a subclass passes in.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

public abstract class YouTubePlayerBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout playerFrame;

  /**
   * A custom player view type that callers reach directly through this field.
   */
  @NonNull
  public final LSYouTubePlayerView playerView;

  @NonNull
  public final FrameLayout overlayFrame;

  protected YouTubePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView thumbnailImage, LinearLayout contentLayout,
      FrameLayout playerFrame, LSYouTubePlayerView playerView, FrameLayout overlayFrame) {
    // Each view is stored once in a final field and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.contentLayout = contentLayout;
    this.playerFrame = playerFrame;
    this.playerView = playerView;
    this.overlayFrame = overlayFrame;
  }

}
