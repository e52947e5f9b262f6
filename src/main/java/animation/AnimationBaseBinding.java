/*
 * Holds the Lottie animation view of an inflated layout as a public field, so callers can reach it
 * directly; the binding subclass supplies the view.
 */
package animation;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationBaseBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  protected AnimationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }
}
