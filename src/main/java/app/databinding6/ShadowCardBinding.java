/*
 * Abstract binding base for a shadowed card row. It keeps two icons, a container, a label and the
 * ShadowLayout wrapper passed in by a subclass, and binds no variables of its own.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout container;
    public final TextView label;
    public final ShadowLayout shadowCard;

    protected ShadowCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, LinearLayout container, TextView label, ShadowLayout shadowCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.label = label;
        this.shadowCard = shadowCard;
    }
}
