/*
 * Forwards playback-style calls to an IndicatorAnimationHandler built in the constructor: stop
 * cancels and then resets it, pause only cancels it, and setSpeed animates it to the given
 * progress value.
 */
package app.player;

import indicator.IndicatorAnimation;
import pager.indicator.IndicatorAnimationHandler;
import settings.DisplaySettings;

/**
 * Null-safe wrapper around an indicator animation handler.
 */
public class PlayerWrapper {
  private IndicatorAnimationHandler delegate;

  public PlayerWrapper(DisplaySettings displaySettings, IndicatorAnimation.AnimationListener animationListener) {
    this.delegate = new IndicatorAnimationHandler(displaySettings, animationListener);
  }

  public void stop() {
    if (delegate != null) {
      delegate.cancel();
      delegate.reset();
    }
  }

  public void pause() {
    if (delegate != null) {
      delegate.cancel();
    }
  }

  public void setSpeed(float progress) {
    if (delegate != null) {
      delegate.animateToProgress(progress);
    }
  }
}
