/*
 * Abstract binding base exposing an arrow ImageView, an icon ImageView and a message TextView, all
 * stored as passed and with no variables.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconArrowBinding extends ViewDataBinding {

    // views
    public final ImageView arrowView;
    public final ImageView iconView;
    public final TextView messageView;

    protected IconArrowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowv
        , ImageView iconv
        , TextView msgv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowView = arrowv;
        this.iconView = iconv;
        this.messageView = msgv;
    }
}
