/*
 * Holds a card layout's views and a HomeViewModel slot for subclasses to bind; it does no binding
 * itself.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;

public abstract class MenuCardBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;
    public final android.widget.ImageView iconView;
    public final LSCardView cardView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    protected HomeViewModel mViewModel;

    /**
     * Arguments come as card, icon, container, title, subtitle, unlike the field order. The two
     * TextViews are easy to swap unnoticed.
     */
    protected MenuCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSCardView cardView
        , android.widget.ImageView iconView
        , android.widget.LinearLayout container
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
