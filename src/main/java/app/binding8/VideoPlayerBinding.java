/*
 * Abstract data-binding holder for a video layout, exposing a title, thumbnail, info LinearLayout,
 * player and overlay FrameLayouts and an LSYouTubePlayerView as final fields, all passed in by a
 * subclass and stored unchanged.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

   public final LinearLayout infoLayout;
   public final FrameLayout overlayContainer;
   public final LSYouTubePlayerView player;
   public final FrameLayout playerContainer;
   public final ImageView thumbnail;
   public final TextView titleText;

   /**
    * playerContainer and overlayContainer are both FrameLayouts, so a subclass must pass them in
    * this order.
    */
   protected VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView thumbnail, LinearLayout infoLayout, FrameLayout playerContainer, LSYouTubePlayerView player, FrameLayout overlayContainer) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.thumbnail = thumbnail;
      this.infoLayout = infoLayout;
      this.playerContainer = playerContainer;
      this.player = player;
      this.overlayContainer = overlayContainer;
   }
}
