/*
 * Exposes a shadowed card with a caption TextView and left and right ImageViews; no bindable
 * variables are declared.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding4 extends ViewDataBinding {

    @NonNull
    public final ShadowLayout cardShadow;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView caption;

    /**
     * The two ImageViews come as leftIcon then rightIcon; because they share a type, a swapped
     * call would compile.
     */
    protected ShadowCardBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout cardShadow, ImageView leftIcon, ImageView rightIcon, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardShadow = cardShadow;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.caption = caption;
    }

}
