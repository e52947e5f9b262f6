/*
 * Holds the views of a video layout: a title TextView, a LinearLayout container, a FrameLayout and
 * the player view, each stored once by the constructor. No variables are bound, so callers
 * configure the player and the text directly.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  public final TextView titleText;

  public final LinearLayout container;

  public final FrameLayout frameLayout;

  public final LSYouTubePlayerView playerView;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout container, FrameLayout frameLayout,
      LSYouTubePlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.frameLayout = frameLayout;
    this.playerView = playerView;
  }
}
