/*
 * Abstract binding base that holds a Lottie animation view and a text label; a subclass
 * constructor supplies both, and the component, root and observed-field count go unchanged to
 * ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedIconBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView label;

    protected AnimatedIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LottieAnimationView animationView, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.label = label;
    }
}
