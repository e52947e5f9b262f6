/*
 * Abstract data-binding holder for a layout with two buttons, an icon and a title. A subclass
 * constructor passes in views already found in the inflated root, and this class keeps them as
 * final public fields for callers to use.
 */
package app.databinding6;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public final Button leftButton;
    public final Button rightButton;
    public final ImageView icon;
    public final TextView titleText;

    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button leftButton
        , Button rightButton
        , ImageView icon
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.icon = icon;
        this.titleText = titleText;
    }
    /**
     * Layout variables kept for subclasses to write and read; count is a boxed Integer, so it can
     * be null where an int could not.
     */
    protected String firstText;
    protected String secondText;
    protected String thirdText;
    protected String fourthText;
    protected Integer count;

}
