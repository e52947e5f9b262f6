package app.player;

import android.view.View;

/** Given the player view when it is expanded to full screen or collapsed back; answers whether it handled it. */
public interface ViewSizeListener {
    boolean shouldShowControls(View playerView);

    boolean shouldHideControls(View playerView);
}
