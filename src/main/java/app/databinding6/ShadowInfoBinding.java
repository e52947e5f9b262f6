/*
 * Holds a shadowed card's title, subtitle and footer texts, a divider and a ConstraintLayout, with
 * five bindable values: three nullable strings and two flags, active and expanded. The concrete
 * subclass implements one setter for each value.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ShadowLayout shadowCard;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @Bindable
    protected String mTitle;

    /**
     * The primitive flags default to false until set, while the strings default to null.
     */
    @Bindable
    protected boolean mActive;

    @Bindable
    protected String mSubtitle;

    @Bindable
    protected String mFooter;

    @Bindable
    protected boolean mExpanded;

    /**
     * The three TextViews arrive as title, subtitle and footer, interleaved with the card and
     * divider; their shared type means a swap still compiles.
     */
    protected ShadowInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, ShadowLayout shadowCard, TextView subtitleView, View divider
        , TextView footerView, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.shadowCard = shadowCard;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.footerView = footerView;
        this.contentLayout = contentLayout;
    }

    /**
     * The text setters accept null; the boolean setters cannot receive null.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setActive(boolean active);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setFooter(@Nullable String footer);

    public abstract void setExpanded(boolean expanded);

}
