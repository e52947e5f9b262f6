/*
 * Declares the two views an animation-and-message binding exposes, a Lottie animation view and a
 * text view. The constructor stores them in final fields.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieTextBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView message;

    /**
     * Subclasses pass the animation view first, then the message text.
     */
    protected LottieTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.message = message;
    }
}
