/*
 * Abstract binding base holding a title TextView, an icon ImageView and a subtitle TextView, plus
 * a UserExperienceData model that subclasses bind through setModel.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.homepage.card.UserExperienceData;

public abstract class ArrowTextBinding extends ViewDataBinding {

    // views
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    // variables
    protected UserExperienceData model;

    /**
     * Passes the local field count to ViewDataBinding and stores the three views in the order
     * given.
     */
    protected ArrowTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleV
        , ImageView iconV
        , TextView subtitleV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleV;
        this.iconView = iconV;
        this.subtitleView = subtitleV;
    }
    public abstract void setModel(UserExperienceData Model);
}
