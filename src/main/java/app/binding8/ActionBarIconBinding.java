/*
 * Holds the two views of a layout that pairs the action bar widget with an icon image. A subclass
 * supplies both views to the constructor, and this class only stores them as final public fields.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ActionBarIconBinding extends ViewDataBinding {

    public final MTRActionBar actionBar;

    public final ImageView icon;

    protected ActionBarIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MTRActionBar actionBar
        , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.icon = icon;
    }

}
