/*
 * Abstract binding base exposing two ImageViews, a RoundWrapperView and a TextView, with color,
 * message and iconId variables that a subclass binds through the three abstract setters.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class RoundIconBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final RoundWrapperView iconWrapper;
    public final ImageView colorView;
    public final TextView messageView;
    // variables
    protected int color;
    protected CharSequence message;
    protected int iconId;

    /**
     * The views are stored in parameter order: the first ImageView becomes iconView, the
     * RoundWrapperView iconWrapper, the second ImageView colorView, and the TextView messageView.
     */
    protected RoundIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeV
        , RoundWrapperView iconWrapper
        , ImageView colorV
        , TextView nextTrainMsgV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = closeV;
        this.iconWrapper = iconWrapper;
        this.colorView = colorV;
        this.messageView = nextTrainMsgV;
    }
    public abstract void setIconId(int iconId);
    public abstract void setColor(int color);
    public abstract void setMessage(CharSequence message);
}
