/*
 * Abstract binding base exposing title, message, hint and extra text views. It holds title,
 * message, hint and textColor variables that subclasses apply through the four abstract setters.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PrefixTextBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView titleView;
    public final TextView messageView;
    public final TextView hintView;
    public final TextView extraView;
    // variables
    protected String titleText;
    protected String messageText;
    protected String hintText;
    /**
     * textColor stays 0 until setTextColor runs.
     */
    protected int textColor;

    /**
     * Stores the four views in the order given and passes the local field count to
     * ViewDataBinding.
     */
    protected PrefixTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView fromTitleV
        , TextView fromMessageV
        , TextView fromHintV
        , TextView fromExtraV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = fromTitleV;
        this.messageView = fromMessageV;
        this.hintView = fromHintV;
        this.extraView = fromExtraV;
    }
    public abstract void setTitle(String titleText);
    public abstract void setMessage(String messageText);
    public abstract void setTextColor(int textColor);
    public abstract void setHint(String hintText);

}
